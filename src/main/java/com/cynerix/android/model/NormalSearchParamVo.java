/*
 * Extends SearchParamVo with a keyword, a list of DisMatchedKeywords strings, a list of label ids,
 * a label type and a subtype. All of these are set by the caller through setters, and toString
 * renders them as text.
 */
package com.cynerix.android.model;

import java.util.List;

public class NormalSearchParamVo extends SearchParamVo {

	private String KeyWord;

	private List<String> DisMatchedKeywords;

	private List<Integer> LableID;

	private int LabelType;

	private int SubType;

	public List<String> getDisMatchedKeywords() {
		return DisMatchedKeywords;
	}

	public String getKeyWord() {
		return KeyWord;
	}

	public int getLabelType() {
		return LabelType;
	}

	public List<Integer> getLableID() {
		return LableID;
	}

	public int getSubType() {
		return SubType;
	}

	public void setDisMatchedKeywords(List<String> disMatchedKeywords) {
		DisMatchedKeywords = disMatchedKeywords;
	}

	public void setKeyWord(String keyWord) {
		KeyWord = keyWord;
	}

	public void setLabelType(int labelType) {
		LabelType = labelType;
	}

	public void setLableID(List<Integer> lableID) {
		LableID = lableID;
	}

	public void setSubType(int subType) {
		SubType = subType;
	}

	@Override
	public String toString() {
		// Lists that were never set print as null. Only this class's own fields appear, not those
		// inherited from SearchParamVo.
		return "NormalSearchParamVo{" + "KeyWord='" + KeyWord + '\''
				+ ", DisMatchedKeywords=" + DisMatchedKeywords + ", LableID="
				+ LableID + ", LabelType=" + LabelType + ", SubType=" + SubType
				+ '}';
	}
}
