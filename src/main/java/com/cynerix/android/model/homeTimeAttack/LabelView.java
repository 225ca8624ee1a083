/*
 * Builds one label of a home-page time-limited sale product from a JSON object and exposes its id,
 * name, type and sort number through plain accessors; the constructor is the only place that reads
 * JSON.
 */
package com.cynerix.android.model.homeTimeAttack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页限时特卖  商品标签view  实体类
 */
public class LabelView {

	private int LabelID;
	private String LabelName;
	private int LabelType;
	private int SortNo;

	/**
	 * Each key that is absent or JSON null falls back to 0 or the empty string; a present value of
	 * the wrong type makes getInt or getString throw JSONException, so construction fails as a
	 * whole.
	 */
	public LabelView(JSONObject jsonObject) throws JSONException {
		LabelID = jsonObject.isNull("labelID")?0:jsonObject.getInt("labelID");
		LabelName = jsonObject.isNull("labelName")?"":jsonObject.getString("labelName");
		LabelType = jsonObject.isNull("labelType")?0:jsonObject.getInt("labelType");
		SortNo = jsonObject.isNull("sortNo")?0:jsonObject.getInt("sortNo");
	}

	public int getLabelID() {
		return LabelID;
	}

	public String getLabelName() {
		return LabelName;
	}

	public int getLabelType() {
		return LabelType;
	}

	public int getSortNo() {
		return SortNo;
	}

	public void setLabelID(int labelID) {
		LabelID = labelID;
	}

	public void setLabelName(String labelName) {
		LabelName = labelName;
	}

	public void setLabelType(int labelType) {
		LabelType = labelType;
	}

	public void setSortNo(int sortNo) {
		SortNo = sortNo;
	}

}
