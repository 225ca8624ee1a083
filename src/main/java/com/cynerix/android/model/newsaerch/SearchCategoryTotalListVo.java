/*
 * Holds one entry of a category count list read from a JSON object: an id, a display name, a
 * product total and a column source type. The constructor copies each field once, and plain
 * getters and setters expose it.
 */
package com.cynerix.android.model.newsaerch;

import java.io.Serializable;

import org.json.JSONObject;

public class SearchCategoryTotalListVo implements Serializable {

	private int SearchCategoryID;

	private String SearchCategoryName;

	private int ProductTotal;

	private int ColumnSourceType;

	/**
	 * A null object leaves every int at 0 and the name null. Otherwise a missing key gives 0 or an
	 * empty string through optInt and optString.
	 */
	public SearchCategoryTotalListVo(JSONObject js) {
		if (js != null) {

			setSearchCategoryID(js.optInt("SearchCategoryID"));

			setSearchCategoryName(js.optString("SearchCategoryName"));

			setProductTotal(js.optInt("ProductTotal"));

			setColumnSourceType(js.optInt("ColumnSourceType"));

		}
	}

	public int getColumnSourceType() {
		return ColumnSourceType;
	}

	public int getProductTotal() {
		return ProductTotal;
	}

	public int getSearchCategoryID() {
		return SearchCategoryID;
	}

	public String getSearchCategoryName() {
		return SearchCategoryName;
	}

	public void setColumnSourceType(int columnSourceType) {
		ColumnSourceType = columnSourceType;
	}

	public void setProductTotal(int productTotal) {
		ProductTotal = productTotal;
	}

	public void setSearchCategoryID(int searchCategoryID) {
		SearchCategoryID = searchCategoryID;
	}

	public void setSearchCategoryName(String searchCategoryName) {
		SearchCategoryName = searchCategoryName;
	}

}
