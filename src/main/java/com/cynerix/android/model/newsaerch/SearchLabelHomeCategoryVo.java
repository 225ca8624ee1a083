/*
 * Groups one label home category: label info plus two category-total views, each built from a
 * sub-object of the given JSON.
 */
package com.cynerix.android.model.newsaerch;

import java.io.Serializable;

import org.json.JSONObject;

public class SearchLabelHomeCategoryVo implements Serializable {

	private SearchLabelInfoVo labelInfoVos;

	private SearchLabelCategoryTotalVo labelCategoryTotalVos;

	private SearchOtherLabelCategoryTotalVo labelOtherCategoryTotalVos;

	public SearchLabelHomeCategoryVo(JSONObject js) {
		if (js != null) {
			JSONObject searchLabelInfo = js.optJSONObject("LabelInfo");
			// The child is built even when LabelInfo is absent, so the getter is non-null whenever
			// js was non-null, though the child's lists are then null.
			setLabelInfoVos(new SearchLabelInfoVo(searchLabelInfo));
			
			JSONObject SearchLabelCategoryTotal = js.optJSONObject("LabelCategoryTotal");
			// Both views read the same LabelCategoryTotal object. One takes
			// SearchCategoryTotalList and the other takes SearchOtherCategoryTotalList, and each
			// parses FilterItemList into its own separate list.
			setLabelCategoryTotalVos(new SearchLabelCategoryTotalVo(SearchLabelCategoryTotal));
			setLabelOtherCategoryTotalVos(new SearchOtherLabelCategoryTotalVo(SearchLabelCategoryTotal));
		}
	}

	public SearchLabelCategoryTotalVo getLabelCategoryTotalVos() {
		return labelCategoryTotalVos;
	}

	public SearchLabelInfoVo getLabelInfoVos() {
		return labelInfoVos;
	}

	public SearchOtherLabelCategoryTotalVo getLabelOtherCategoryTotalVos() {
		return labelOtherCategoryTotalVos;
	}

	public void setLabelCategoryTotalVos(SearchLabelCategoryTotalVo labelCategoryTotalVos) {
		this.labelCategoryTotalVos = labelCategoryTotalVos;
	}

	public void setLabelInfoVos(SearchLabelInfoVo labelInfoVos) {
		this.labelInfoVos = labelInfoVos;
	}

	public void setLabelOtherCategoryTotalVos(SearchOtherLabelCategoryTotalVo labelOtherCategoryTotalVos) {
		this.labelOtherCategoryTotalVos = labelOtherCategoryTotalVos;
	}

}
