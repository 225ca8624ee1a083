/*
 * Carries the filters for looking up add-on products of a tour as a Serializable value object. It
 * holds only plain fields with getters and setters, and nothing checks them or ties them to each
 * other. Callers fill it from the chosen departure and the product before the lookup.
 */
package com.cynerix.android.view.product;

import java.io.Serializable;
import java.util.Date;

/**
 * 自由行加购产品查询参数（TourControllerImp / TourBusinessImp 的 getAdditionProductList 使用）
 */
public class TourAdditionParam implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 产品id
	 */
	private int productId;
	/**
	 * 出发日期（价格日历中第一天）
	 */
	private Date departDate;
	/**
	 * 结束日期（出发日期 + 行程天数 - 1）
	 */
	private Date endDate;
	/**
	 * 产品出发地id
	 */
	private String productDepartId;
	/**
	 * 目的地城市id
	 */
	private int destCityId;
	/**
	 * 确认方式：2 即时确认，1 二次确认
	 */
	private int confirmFlag;
	/**
	 * 境内外：2 境外，1 境内
	 */
	private int foreignFlag;

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public Date getDepartDate() {
		return departDate;
	}

	public void setDepartDate(Date departDate) {
		this.departDate = departDate;
	}

	/**
	 * No setter checks the range against departDate. For a 3-day trip departing on day 10, the
	 * caller is expected to set day 12.
	 */
	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getProductDepartId() {
		return productDepartId;
	}

	public void setProductDepartId(String productDepartId) {
		this.productDepartId = productDepartId;
	}

	public int getDestCityId() {
		return destCityId;
	}

	public void setDestCityId(int destCityId) {
		this.destCityId = destCityId;
	}

	public int getConfirmFlag() {
		return confirmFlag;
	}

	public void setConfirmFlag(int confirmFlag) {
		this.confirmFlag = confirmFlag;
	}

	public int getForeignFlag() {
		return foreignFlag;
	}

	public void setForeignFlag(int foreignFlag) {
		this.foreignFlag = foreignFlag;
	}
}
