/*
 * Turns a label's category-total JSON object into two lists: category counts from
 * SearchCategoryTotalList and filter groups from FilterItemList. Each element goes to
 * SearchCategoryTotalListVo or SearchFilterItemListVo. SearchLabelHomeCategoryVo also hands the
 * same source object to SearchOtherLabelCategoryTotalVo.
 */
package com.cynerix.android.model.newsaerch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchLabelCategoryTotalVo implements Serializable {

	private List<SearchCategoryTotalListVo> searchCategoryTotalListVos;

	private List<SearchFilterItemListVo> searchFilterItemListVos;

	public SearchLabelCategoryTotalVo(JSONObject js) {

		// With a null object both lists stay null. Otherwise each is at least empty, because an
		// absent or non-array key just skips the loop.
		if (js != null) {

			JSONArray list = js.optJSONArray("SearchCategoryTotalList");
			List<SearchCategoryTotalListVo> searchSug = new ArrayList<SearchCategoryTotalListVo>();
			if (list != null && list.length() > 0) {
				int n = list.length();
				for (int i = 0; i < n; i++) {
					// optJSONObject gives null for a non-object element, and the entry is still
					// added with default fields, so each list's size matches its array's length.
					JSONObject curData = list.optJSONObject(i);
					searchSug.add(new SearchCategoryTotalListVo(curData));
				}
			}
			setSearchCategoryTotalListVos(searchSug);

			JSONArray list2 = js.optJSONArray("FilterItemList");
			List<SearchFilterItemListVo> searchSug2 = new ArrayList<SearchFilterItemListVo>();
			if (list2 != null && list2.length() > 0) {
				int n = list2.length();
				for (int i = 0; i < n; i++) {
					JSONObject curData = list2.optJSONObject(i);
					searchSug2.add(new SearchFilterItemListVo(curData));
				}
			}
			setSearchFilterItemListVos(searchSug2);
		}
	}

	public List<SearchCategoryTotalListVo> getSearchCategoryTotalListVos() {
		return searchCategoryTotalListVos;
	}

	public List<SearchFilterItemListVo> getSearchFilterItemListVos() {
		return searchFilterItemListVos;
	}

	public void setSearchCategoryTotalListVos(List<SearchCategoryTotalListVo> searchCategoryTotalListVos) {
		this.searchCategoryTotalListVos = searchCategoryTotalListVos;
	}

	public void setSearchFilterItemListVos(List<SearchFilterItemListVo> searchFilterItemListVos) {
		this.searchFilterItemListVos = searchFilterItemListVos;
	}

}
