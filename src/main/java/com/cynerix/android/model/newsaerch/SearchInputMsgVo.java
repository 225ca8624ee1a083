/*
 * Parses a whole search-input response: after checking ReturnCode, it reads the Data object into
 * label home categories, one search category, recommended products and unmatched keywords. Each
 * nested object is built by its own constructor from the matching JSON node, so parsing flows down
 * through SearchLabelHomeCategoryVo, SearchSearchCategoryVo and SearchRecommendProductVo. Callers
 * should check isHasData before using the getters, because the lists stay null when nothing was
 * parsed.
 */
package com.cynerix.android.model.newsaerch;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchInputMsgVo implements Serializable {

	/**
	 * Starts at -1, which marks an object whose Data was never read. Once Data is read, a missing
	 * LabelListType becomes 0.
	 */
	private int LabelListType = -1;

	private List<SearchLabelHomeCategoryVo> labelHomeCategorys;

	private SearchSearchCategoryVo searchSearchCategoryVo;

	private List<SearchRecommendProductVo> recommendProductVos;

	private List<String> disMatchedKeywords;

	private boolean isHasData = false;

	public SearchInputMsgVo(JSONObject js) {
		// optInt returns 0 for a missing ReturnCode, so a response without that key is parsed as a
		// success. A null or non-zero response leaves every field at its default, with isHasData
		// false.
		if (js != null && js.optInt("ReturnCode") == 0) {
			JSONObject jsData = js.optJSONObject("Data");
			if (jsData != null) {
				setHasData(true);

				setLabelListType(jsData.optInt("LabelListType"));

				JSONArray list = jsData.optJSONArray("LabelHomeCategory");
				List<SearchLabelHomeCategoryVo> searchSug = new ArrayList<SearchLabelHomeCategoryVo>();
				if (list != null && list.length() > 0) {
					int n = list.length();
					for (int i = 0; i < n; i++) {
						JSONObject curData = list.optJSONObject(i);
						searchSug.add(new SearchLabelHomeCategoryVo(curData));
					}
				}
				setLabelHomeCategorys(searchSug);

				JSONObject searchCategory = jsData.optJSONObject("SearchCategory");
				// Built even when SearchCategory is absent, giving a non-null object with
				// CategoryID 0 and a null filter list.
				setSearchSearchCategoryVo(new SearchSearchCategoryVo(searchCategory));

				JSONArray RecommendProductList = jsData.optJSONArray("RecommendProduct");
				List<SearchRecommendProductVo> searchRecommendProductList = new ArrayList<SearchRecommendProductVo>();
				if (RecommendProductList != null && RecommendProductList.length() > 0) {
					int n = RecommendProductList.length();
					for (int i = 0; i < n; i++) {
						// A non-object element gives null here, and that constructor turns it into
						// an entry with default fields instead of skipping it.
						JSONObject curData = RecommendProductList.optJSONObject(i);
						searchRecommendProductList.add(new SearchRecommendProductVo(curData));
					}
				}
				setRecommendProductVos(searchRecommendProductList);

				JSONArray disMatchedKeywordsList = jsData.optJSONArray("DisMatchedKeywords");
				List<String> disMatched = new ArrayList<String>();
				if (disMatchedKeywordsList != null && disMatchedKeywordsList.length() > 0) {
					int n = disMatchedKeywordsList.length();
					for (int i = 0; i < n; i++) {
						// Missing or empty strings are dropped, so for ["a", "", "b"] the list
						// holds two keywords.
						String curData = disMatchedKeywordsList.optString(i);
						if(!TextUtils.isEmpty(curData)){
							disMatched.add(curData);
						}
					}
				}
				setDisMatchedKeywords(disMatched);

			} else {
				setHasData(false);
			}

		}
	}

	public List<String> getDisMatchedKeywords() {
		return disMatchedKeywords;
	}

	public List<SearchLabelHomeCategoryVo> getLabelHomeCategorys() {
		return labelHomeCategorys;
	}

	public int getLabelListType() {
		return LabelListType;
	}

	public List<SearchRecommendProductVo> getRecommendProductVos() {
		return recommendProductVos;
	}

	public SearchSearchCategoryVo getSearchSearchCategoryVo() {
		return searchSearchCategoryVo;
	}

	public boolean isHasData() {
		return isHasData;
	}

	public void setDisMatchedKeywords(List<String> disMatchedKeywords) {
		this.disMatchedKeywords = disMatchedKeywords;
	}

	public void setHasData(boolean isHasData) {
		this.isHasData = isHasData;
	}

	public void setLabelHomeCategorys(List<SearchLabelHomeCategoryVo> labelHomeCategorys) {
		this.labelHomeCategorys = labelHomeCategorys;
	}

	public void setLabelListType(int labelListType) {
		LabelListType = labelListType;
	}

	public void setRecommendProductVos(List<SearchRecommendProductVo> recommendProductVos) {
		this.recommendProductVos = recommendProductVos;
	}

	public void setSearchSearchCategoryVo(SearchSearchCategoryVo searchSearchCategoryVo) {
		this.searchSearchCategoryVo = searchSearchCategoryVo;
	}

}
