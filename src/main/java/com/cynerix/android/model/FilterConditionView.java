/*
 * Holds the filter conditions for a product search: a price range, a flag, a departure date range
 * as strings, an instant confirmation switch and a map of selected filter item ids for each item
 * type.
 */
package com.cynerix.android.model;

import java.io.Serializable;

public class FilterConditionView implements Serializable {

	private static final long serialVersionUID = -876306081635842246L;
	/**
	 * Both prices default to 0.0 when never set, and nothing here checks that MinPrice does not
	 * exceed MaxPrice.
	 */
	private double MaxPrice;

	private double MinPrice;
	private int InterFlag;

	private String EndDepartDate;
	private String StartDepartDate;

	private boolean IsInstantConfirm;

	/**
	 * 筛选项：键为筛选项类型（FilterItemType），值为选中的筛选项id列表
	 */
	private java.util.HashMap<String, java.util.List<Integer>> FilterItemList;

	/**
	 * The getter returns the stored map itself, so callers that add or remove ids change this
	 * condition. The map and each list in it must be Serializable for the object to serialize.
	 */
	public java.util.HashMap<String, java.util.List<Integer>> getFilterItemList() {
		return FilterItemList;
	}

	public void setFilterItemList(java.util.HashMap<String, java.util.List<Integer>> filterItemList) {
		FilterItemList = filterItemList;
	}

	public String getEndDepartDate() {
		return EndDepartDate;
	}

	public int getInterFlag() {
		return InterFlag;
	}

	public double getMaxPrice() {
		return MaxPrice;
	}

	public double getMinPrice() {
		return MinPrice;
	}

	public String getStartDepartDate() {
		return StartDepartDate;
	}

	public boolean isIsInstantConfirm() {
		return IsInstantConfirm;
	}

	public void setEndDepartDate(String EndDepartDate) {
		this.EndDepartDate = EndDepartDate;
	}

	public void setInterFlag(int InterFlag) {
		this.InterFlag = InterFlag;
	}

	public void setIsInstantConfirm(boolean IsInstantConfirm) {
		this.IsInstantConfirm = IsInstantConfirm;
	}

	public void setMaxPrice(double MaxPrice) {
		this.MaxPrice = MaxPrice;
	}

	public void setMinPrice(double MinPrice) {
		this.MinPrice = MinPrice;
	}

	public void setStartDepartDate(String StartDepartDate) {
		this.StartDepartDate = StartDepartDate;
	}
}
