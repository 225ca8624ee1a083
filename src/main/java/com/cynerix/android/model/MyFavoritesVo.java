/*
 * Serializable record of one favourite product: ids, type codes, names, prices, image and owner.
 * It is not a BaseVo and parses no JSON, so values come only through its setters, and each field
 * has a getter and a setter.
 */
package com.cynerix.android.model;

import java.io.Serializable;

/**
 * 我的收藏（本地 T_MY_FAVORITES 表的一行）：收藏的产品及其展示信息
 */
public class MyFavoritesVo implements Serializable {

	/**
	 * Fixed at 1L, so serialized instances still read back after fields are added; fields absent
	 * from old data come back as null or 0.
	 */
	private static final long serialVersionUID = 1L;

	private int activityID;
	/**
	 * An int, and its getter isBannerProduct returns that int, so test it against a number rather
	 * than as a boolean.
	 */
	private int bannerProduct;
	private int channelType;
	/**
	 * currentPrice and originalPrice are text, kept exactly as set; no arithmetic is done on them
	 * here.
	 */
	private String currentPrice;
	private String departCity;
	private int discountType;
	private int elementType;
	/**
	 * id is kept apart from productID and productNo; the class stores all three and never derives
	 * one from another.
	 */
	private int id;
	private String imageUrl;
	/**
	 * An int flag, not a boolean; nothing here limits it to 0 or 1.
	 */
	private int is_abroad;
	private String originalPrice;
	private int productID;
	private String productName;
	private String productNo;
	private String productSubName;
	private int productSubType;
	private int productType;
	private String remark;
	private int searchType;
	/**
	 * userID is a String, so favourites for one user are matched by string comparison.
	 */
	private String userID;

	public int getActivityID() {
		return activityID;
	}

	public void setActivityID(int activityID) {
		this.activityID = activityID;
	}

	public int isBannerProduct() {
		return bannerProduct;
	}

	public void setBannerProduct(int bannerProduct) {
		this.bannerProduct = bannerProduct;
	}

	public int getChannelType() {
		return channelType;
	}

	public void setChannelType(int channelType) {
		this.channelType = channelType;
	}

	public String getCurrentPrice() {
		return currentPrice;
	}

	public void setCurrentPrice(String currentPrice) {
		this.currentPrice = currentPrice;
	}

	public String getDepartCity() {
		return departCity;
	}

	public void setDepartCity(String departCity) {
		this.departCity = departCity;
	}

	public int getDiscountType() {
		return discountType;
	}

	public void setDiscountType(int discountType) {
		this.discountType = discountType;
	}

	public int getElementType() {
		return elementType;
	}

	public void setElementType(int elementType) {
		this.elementType = elementType;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getIs_abroad() {
		return is_abroad;
	}

	public void setIs_abroad(int is_abroad) {
		this.is_abroad = is_abroad;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public int getProductID() {
		return productID;
	}

	public void setProductID(int productID) {
		this.productID = productID;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductNo() {
		return productNo;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public String getProductSubName() {
		return productSubName;
	}

	public void setProductSubName(String productSubName) {
		this.productSubName = productSubName;
	}

	public int getProductSubType() {
		return productSubType;
	}

	public void setProductSubType(int productSubType) {
		this.productSubType = productSubType;
	}

	public int getProductType() {
		return productType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getSearchType() {
		return searchType;
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}
}
