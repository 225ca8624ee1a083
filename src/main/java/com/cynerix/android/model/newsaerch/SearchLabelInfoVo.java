/*
 * Holds a label's item list, a country string and filter groups. The object is filled either
 * through setters after the no-argument constructor or all at once from a JSON object.
 */
package com.cynerix.android.model.newsaerch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchLabelInfoVo implements Serializable {

	private List<SearchLabelItemListVo> searchLabelItemListVos;

	private String Country;

	private List<SearchFilterItemListVo> filterItemListVos;

	/**
	 * Leaves all three fields null until the setters are called.
	 */
	public SearchLabelInfoVo() {
	}

	public String getCountry() {
		return Country;
	}

	public List<SearchFilterItemListVo> getFilterItemListVos() {
		return filterItemListVos;
	}

	public List<SearchLabelItemListVo> getSearchLabelItemListVos() {
		return searchLabelItemListVos;
	}

	public void setCountry(String country) {
		Country = country;
	}

	public void setFilterItemListVos(List<SearchFilterItemListVo> filterItemListVos) {
		this.filterItemListVos = filterItemListVos;
	}

	public void setSearchLabelItemListVos(List<SearchLabelItemListVo> searchLabelItemListVos) {
		this.searchLabelItemListVos = searchLabelItemListVos;
	}

	/**
	 * A null object leaves every field null. Otherwise both lists are non-null, and Country is an
	 * empty string when the key is missing.
	 */
	public SearchLabelInfoVo(JSONObject js) {
		if (js != null) {

			JSONArray list = js.optJSONArray("LabelItemList");
			List<SearchLabelItemListVo> searchSug = new ArrayList<SearchLabelItemListVo>();
			if (list != null && list.length() > 0) {
				int n = list.length();
				for (int i = 0; i < n; i++) {
					// A non-object element yields null, which SearchLabelItemListVo accepts and
					// turns into an entry with LabelId 0 and null names.
					JSONObject curData = list.optJSONObject(i);
					searchSug.add(new SearchLabelItemListVo(curData));
				}
			}
			setSearchLabelItemListVos(searchSug);

			// optString yields an empty string, not null, when Country is missing.
			setCountry(js.optString("Country"));

			JSONArray list2 = js.optJSONArray("FilterItemList");
			List<SearchFilterItemListVo> searchSug2 = new ArrayList<SearchFilterItemListVo>();
			if (list2 != null && list2.length() > 0) {
				int n = list2.length();
				for (int i = 0; i < n; i++) {
					JSONObject curData = list2.optJSONObject(i);
					searchSug2.add(new SearchFilterItemListVo(curData));
				}
			}
			setFilterItemListVos(searchSug2);
		}
	}

}
