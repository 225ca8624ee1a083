/*
 * Holds one recommended product entry from JSON: a label id, a label name and a search keyword.
 */
package com.cynerix.android.model.newsaerch;

import java.io.Serializable;

import org.json.JSONObject;

public class SearchRecommendProductVo implements Serializable {
	private int LabelId;

	private String LabelName;

	private String Keyword;

	/**
	 * A null object keeps LabelId 0 and both strings null. On a non-null object, missing keys give
	 * 0 or empty strings.
	 */
	public SearchRecommendProductVo(JSONObject js) {
		if (js != null) {

			setLabelId(js.optInt("LabelId"));

			setLabelName(js.optString("LabelName"));

			setKeyword(js.optString("Keyword"));

		}
	}

	public String getKeyword() {
		return Keyword;
	}

	public int getLabelId() {
		return LabelId;
	}

	public String getLabelName() {
		return LabelName;
	}

	public void setKeyword(String keyword) {
		Keyword = keyword;
	}

	public void setLabelId(int labelId) {
		LabelId = labelId;
	}

	public void setLabelName(String labelName) {
		LabelName = labelName;
	}

}
