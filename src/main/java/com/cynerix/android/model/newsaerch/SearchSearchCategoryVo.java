/*
 * Holds the search category for a response: its ID and the filter groups parsed from
 * FilterItemList, each through SearchFilterItemListVo.
 */
package com.cynerix.android.model.newsaerch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchSearchCategoryVo implements Serializable {

	private List<SearchFilterItemListVo> filterItemListVos;

	/**
	 * Stays 0 when the JSON object is null, and optInt also gives 0 when the key is missing, so 0
	 * covers both cases.
	 */
	private int CategoryID = 0;

	public SearchSearchCategoryVo(JSONObject js) {
		if (js != null) {

			setCategoryID(js.optInt("CategoryID"));

			// An absent or non-array FilterItemList gives an empty list, while a null object
			// leaves the list null.
			JSONArray list = js.optJSONArray("FilterItemList");
			List<SearchFilterItemListVo> searchSug = new ArrayList<SearchFilterItemListVo>();
			if (list != null && list.length() > 0) {
				int n = list.length();
				for (int i = 0; i < n; i++) {
					JSONObject curData = list.optJSONObject(i);
					searchSug.add(new SearchFilterItemListVo(curData));
				}
			}
			setFilterItemListVos(searchSug);
		}
	}

	public int getCategoryID() {
		return CategoryID;
	}

	public List<SearchFilterItemListVo> getFilterItemListVos() {
		return filterItemListVos;
	}

	public void setCategoryID(int categoryID) {
		CategoryID = categoryID;
	}

	public void setFilterItemListVos(List<SearchFilterItemListVo> filterItemListVos) {
		this.filterItemListVos = filterItemListVos;
	}

}
