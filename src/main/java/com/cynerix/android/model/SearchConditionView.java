/*
 * Serializable search condition holding label IDs, searched product types, a departure city ID, a
 * keyword, product types and excluded product types. The fixed serialVersionUID keeps saved
 * instances readable as long as field changes stay compatible.
 */
package com.cynerix.android.model;

import java.io.Serializable;

public class SearchConditionView implements Serializable {
	private static final long	serialVersionUID	= -5481747225797103114L;
	/**
	 * LabelIDList, SearchProductTypeList, ProductTypeList and KeyWord start null, and DepartCityID
	 * starts at 0, until set.
	 */
	private java.util.List<java.lang.Integer> LabelIDList;
	private java.util.List<java.lang.Integer> SearchProductTypeList;
	private int DepartCityID;
	private String KeyWord;
	/**
	 * 产品类型列表（为空时不上送）
	 */
	private java.util.List<java.lang.Integer> ProductTypeList;
	/**
	 * 排除的产品类型列表：请求中总是上送（可为空数组），所以默认是空列表而不是 null
	 */
	private java.util.List<java.lang.Integer> ExcludeProductTypeList = new java.util.ArrayList<java.lang.Integer>();

	public java.util.List<java.lang.Integer> getProductTypeList() {
		return ProductTypeList;
	}

	public void setProductTypeList(java.util.List<java.lang.Integer> productTypeList) {
		ProductTypeList = productTypeList;
	}

	public java.util.List<java.lang.Integer> getExcludeProductTypeList() {
		return ExcludeProductTypeList;
	}

	public int getDepartCityID() {
		return DepartCityID;
	}

	public String getKeyWord() {
		return KeyWord;
	}

	public java.util.List<java.lang.Integer> getLabelIDList() {
		return LabelIDList;
	}

	public java.util.List<java.lang.Integer> getSearchProductTypeList() {
		return SearchProductTypeList;
	}

	public void setDepartCityID(int departCityID) {
		DepartCityID = departCityID;
	}

	public void setKeyWord(String keyWord) {
		KeyWord = keyWord;
	}

	public void setLabelIDList(java.util.List<java.lang.Integer> labelIDList) {
		LabelIDList = labelIDList;
	}

	public void setSearchProductTypeList(java.util.List<java.lang.Integer> searchProductTypeList) {
		SearchProductTypeList = searchProductTypeList;
	}

	/**
	 * Replaces the default empty list with whatever is passed, null included, so the non-null
	 * default only holds while this setter is not given null.
	 */
	public void setExcludeProductTypeList(java.util.List<java.lang.Integer> excludeProductTypeList) {
		ExcludeProductTypeList = excludeProductTypeList;
	}
}
