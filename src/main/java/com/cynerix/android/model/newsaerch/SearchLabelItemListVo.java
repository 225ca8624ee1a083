/*
 * Holds one label entry read from JSON: an id, a name and a parent label name, with plain
 * accessors.
 */
package com.cynerix.android.model.newsaerch;

import java.io.Serializable;

import org.json.JSONObject;

public class SearchLabelItemListVo implements Serializable {
	private int LabelId;

	private String LabelName;

	private String ParentLabelName;

	/**
	 * With a null object LabelId stays 0 and both names stay null. With a non-null object, missing
	 * names become empty strings.
	 */
	public SearchLabelItemListVo(JSONObject js) {
		if (js != null) {
			
			setLabelId(js.optInt("LabelId"));
			
			setLabelName(js.optString("LabelName"));
			
			setParentLabelName(js.optString("ParentLabelName"));
			
		}
	}

	public int getLabelId() {
		return LabelId;
	}

	public String getLabelName() {
		return LabelName;
	}

	public String getParentLabelName() {
		return ParentLabelName;
	}

	public void setLabelId(int labelId) {
		LabelId = labelId;
	}

	public void setLabelName(String labelName) {
		LabelName = labelName;
	}

	public void setParentLabelName(String parentLabelName) {
		ParentLabelName = parentLabelName;
	}

}
