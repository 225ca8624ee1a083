/*
 * Holds a rank search request's source number, take count and a JSONArray of keywords.
 * getLabelIDList and setLabelIDList read and write the KeyWordList field.
 */
package com.cynerix.android.model.search;

import org.json.JSONArray;

public class RankSearchParamVo {
	private int SourceFrom;
	private int TakeNumber;
	private JSONArray KeyWordList;
	
	public JSONArray getLabelIDList() {
		return KeyWordList;
	}
	public int getSourceFrom() {
		return SourceFrom;
	}
	public int getTakeNumber() {
		return TakeNumber;
	}
	public void setLabelIDList(JSONArray labelIDList) {
		KeyWordList = labelIDList;
	}
	public void setSourceFrom(int sourceFrom) {
		SourceFrom = sourceFrom;
	}
	public void setTakeNumber(int takeNumber) {
		TakeNumber = takeNumber;
	}

}
