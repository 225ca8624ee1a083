/*
 * Holds a city search request's source number, take count and JSONArray of label IDs. Values are
 * set and read only through plain accessors, with no checks, so unset ints read 0 and the array
 * reads null.
 */
package com.cynerix.android.model.search;

import org.json.JSONArray;

public class CitySearchParamVo {
	private int SourceFrom;
	private int TakeNumber;
	private JSONArray LabelIDList;
	
	public JSONArray getLabelIDList() {
		return LabelIDList;
	}
	public int getSourceFrom() {
		return SourceFrom;
	}
	public int getTakeNumber() {
		return TakeNumber;
	}
	public void setLabelIDList(JSONArray labelIDList) {
		LabelIDList = labelIDList;
	}
	public void setSourceFrom(int sourceFrom) {
		SourceFrom = sourceFrom;
	}
	public void setTakeNumber(int takeNumber) {
		TakeNumber = takeNumber;
	}
}
