/*
 * Carries the filters for a tour search as a BaseParam: months, tour type, departure city id, day
 * count, a label id, a price range, a title and special label ids. It only stores values and
 * checks none of them, so a low limit above the high limit, or a null list, is passed on exactly
 * as given. Int filters that are never set stay 0, and lists that are never set stay null.
 */
package com.cynerix.android.model;

import java.util.List;

public class TourSearchParam extends BaseParam {

	private static final long serialVersionUID = -3152139367842225213L;

	private List<Integer> Months; // 月份列，
	private int tourType;    // 线路分类
	private int departCityID; // 出发地
	
	private int tourDuration; // 跟团旅行天数
	
	
	
	private int labelID;
	/**
	 * Both ends of the price range are whole numbers and are 0 until set.
	 */
	private int priceLowLimit;
	private int priceHighLimit;
	private String title;
	private List<Integer> specialLabelIDList;//特殊标签列表
	
	public int getDepartCityID() {
		return departCityID;
	}

	public int getLabelID() {
		return labelID;
	}

	public List<Integer> getMonths() {
		return Months;
	}

	public int getPriceHighLimit() {
		return priceHighLimit;
	}

	public int getPriceLowLimit() {
		return priceLowLimit;
	}

	public List<Integer> getSpecialLabelIDList() {
		return specialLabelIDList;
	}

	public String getTitle() {
		return title;
	}

	public int getTourDuration() {
		return tourDuration;
	}

	public int getTourType() {
		return tourType;
	}

	public void setDepartCityID(int departCityID) {
		this.departCityID = departCityID;
	}
	
	public void setLabelID(int labelID) {
		this.labelID = labelID;
	}
	
	public void setMonths(List<Integer> months) {
		Months = months;
	}
	
	public void setPriceHighLimit(int priceHighLimit) {
		this.priceHighLimit = priceHighLimit;
	}
	
	public void setPriceLowLimit(int priceLowLimit) {
		this.priceLowLimit = priceLowLimit;
	}
	
	public void setSpecialLabelIDList(List<Integer> specialLabelIDList) {
		this.specialLabelIDList = specialLabelIDList;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setTourDuration(int tourDuration) {
		this.tourDuration = tourDuration;
	}
	
	public void setTourType(int tourType) {
		this.tourType = tourType;
	}
}
