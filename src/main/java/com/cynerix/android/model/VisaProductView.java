/*
 * Plain data holder for one visa product as shown in a preview: identifiers, name, region, price,
 * destination, visa type, application materials, stay, validity, entry count, interview flag and
 * an image. It has no logic. Each private field is read and written through a matching getter and
 * setter with no checks, so null strings and zero numbers pass through unchanged.
 */
package com.cynerix.android.model;

/**
 * 签证产品预览model
 * 
 */
public class VisaProductView {
	/**
	 * 产品ID
	 */
	private int ProductID;
	/**
	 * 产品类别
	 */
	private int ProductType;
	/**
	 * 产品名称
	 */
	private String ProductName;
	/**
	 * 签证地区
	 */
	private String VisaArea;
	/**
	 * 提前预定天数
	 */
	private int PreBookDate;
	/**
	 * 售价
	 */
	private double SalePrice;
	/**
	 * 国家Id
	 */
	private int VisaCountryID;
	/**
	 * 签证国家，城市名称
	 */
	private String VisaCountryName;
	/**
	 * 签证类型Id
	 */
	private int VisaTypeID;
	/**
	 * 签证类型名称
	 */
	private String VisaTypeName;
	/**
	 * 申请资料
	 */
	private String ApplyData;
	/**
	 * 停留时间
	 */
	private String StayDay;
	/**
	 * 有效期
	 */
	private String VisaValidDate;
	/**
	 * 入境次数
	 */
	private String EntryCount;
	/**
	 * 是否需要面试
	 */
	private boolean NeedInterview;
	
	/**
	 * Image reference for the product, kept as a plain string and returned as is by
	 * getProductImage. It has no default and stays null until set.
	 */
	private String ProductImage;

	/**
	 * Accessors follow bean naming, so the capitalized field ProductID is exposed as the property
	 * productID. The other fields follow the same pattern, with isNeedInterview for the boolean.
	 */
	public int getProductID() {
		return ProductID;
	}

	public void setProductID(int productID) {
		ProductID = productID;
	}

	public int getProductType() {
		return ProductType;
	}

	public void setProductType(int productType) {
		ProductType = productType;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getVisaArea() {
		return VisaArea;
	}

	public void setVisaArea(String visaArea) {
		VisaArea = visaArea;
	}

	public int getPreBookDate() {
		return PreBookDate;
	}

	public void setPreBookDate(int preBookDate) {
		PreBookDate = preBookDate;
	}

	public double getSalePrice() {
		return SalePrice;
	}

	/**
	 * The price is a double with no rounding or range check, so any value, including a negative
	 * one, is stored as given.
	 */
	public void setSalePrice(double salePrice) {
		SalePrice = salePrice;
	}

	public int getVisaCountryID() {
		return VisaCountryID;
	}

	public void setVisaCountryID(int visaCountryID) {
		VisaCountryID = visaCountryID;
	}

	public String getVisaCountryName() {
		return VisaCountryName;
	}

	public void setVisaCountryName(String visaCountryName) {
		VisaCountryName = visaCountryName;
	}

	public int getVisaTypeID() {
		return VisaTypeID;
	}

	public void setVisaTypeID(int visaTypeID) {
		VisaTypeID = visaTypeID;
	}

	public String getVisaTypeName() {
		return VisaTypeName;
	}

	public void setVisaTypeName(String visaTypeName) {
		VisaTypeName = visaTypeName;
	}

	public String getApplyData() {
		return ApplyData;
	}

	public void setApplyData(String applyData) {
		ApplyData = applyData;
	}

	public String getStayDay() {
		return StayDay;
	}

	public void setStayDay(String stayDay) {
		StayDay = stayDay;
	}

	public String getVisaValidDate() {
		return VisaValidDate;
	}

	public void setVisaValidDate(String visaValidDate) {
		VisaValidDate = visaValidDate;
	}

	public String getEntryCount() {
		return EntryCount;
	}

	public void setEntryCount(String entryCount) {
		EntryCount = entryCount;
	}

	public boolean isNeedInterview() {
		return NeedInterview;
	}

	public void setNeedInterview(boolean needInterview) {
		NeedInterview = needInterview;
	}

	public String getProductImage() {
		return ProductImage;
	}

	public void setProductImage(String productImage) {
		ProductImage = productImage;
	}
}
