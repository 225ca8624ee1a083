/*
 * Holds one product parsed from JSON by init, which overrides BaseVo's hook. The JSON constructor
 * passes the object to BaseVo, and the no-argument one leaves strings null and ints 0. Every key
 * is read with optInt or optString, so parsing never throws: absent keys give 0 or "", and a
 * non-numeric value in an int key gives 0, while a numeric string such as "12" gives 12.
 */
package com.cynerix.android.model.secondlevel;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

public class ProductItemVo extends BaseVo {
	private int productId;
	private String productName;
	private String picUrl;
	private int interFlag;//是否国际 0 国内 1国际
	private int productType;//产品类型
	private int  productSubType;//产品子类型
	private int    beginCityId;//出发城市Id
	private int    sortNo;//顺序号
	private String   productUrl;//产品详情链接URL
	private String   productSubName;//产品子类型名称
	private String   productDoc;//产品描述
	/**
	 * Kept as a whole int; optInt truncates a fractional JSON value, so 99.9 becomes 99.
	 */
	private int productPrice;//价格
	private int startLevel;//星级
	private String beginCityName;//出发城市名称
	/**
	 * A single string here, unlike the label lists that CustomMaintainVo parses from
	 * "featuresLabelList" and "dataLabelList".
	 */
	private String featuresLabel;//产品属性Detail数据接口里返回
	private String dateLabel;//产品属性Detail数据接口里返回
	/**
	 * Read from the key "ProductCornerMarkId" with a capital P; key lookups are case-sensitive.
	 */
	private int productCornerMarkId;//右上角标签

	public ProductItemVo() {
	}

	public int getBeginCityId() {
		return beginCityId;
	}
	public String getBeginCityName() {
		return beginCityName;
	}
	public String getDateLabel() {
		return dateLabel;
	}
	public String getFeaturesLabel() {
		return featuresLabel;	
	}
	public int getInterFlag() {
		return interFlag;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public int getProductCornerMarkId() {
		return productCornerMarkId;
	}
	public String getProductDoc() {
		return productDoc;
	}
	public int getProductId() {
		return productId;
	}
	public String getProductName() {
		return productName;
	}
	public int getProductPrice() {
		return productPrice;
	}
	public String getProductSubName() {
		return productSubName;
	}
	public int getProductSubType() {
		return productSubType;
	}
	public int getProductType() {
		return productType;
	}
	public String getProductUrl() {
		return productUrl;
	}
	public int getSortNo() {
		return sortNo;
	}
	public int getStartLevel() {
		return startLevel;
	}
	@Override
	protected void init(JSONObject josn) {
		// A null object returns before any setter runs, so the current field values are kept.
		if (josn == null) {
			return;
		}
		setBeginCityId(josn.optInt("beginCityId"));
		setBeginCityName(josn.optString("beginCityName"));
		setDateLabel(josn.optString("dateLabel"));
		setFeaturesLabel(josn.optString("featuresLabel"));
		setInterFlag(josn.optInt("interFlag"));
		setPicUrl(josn.optString("picUrl"));
		setProductDoc(josn.optString("productDoc"));
		// Some JSON keys differ from the field names: "productID" fills productId and "starLevel"
		// fills startLevel, so renaming a field must not change these key strings.
		setProductId(josn.optInt("productID"));
		setProductName(josn.optString("productName"));
		setProductPrice(josn.optInt("productPrice"));
		setProductSubName(josn.optString("productSubName"));
		setProductSubType(josn.optInt("productSubType"));
		setProductType(josn.optInt("productType"));
		setSortNo(josn.optInt("sortNo"));
		setStartLevel(josn.optInt("starLevel"));
		setProductUrl(josn.optString("productUrl"));
		setProductCornerMarkId(josn.optInt("ProductCornerMarkId"));
	}
	public void setBeginCityId(int beginCityId) {
		this.beginCityId = beginCityId;
	}
	public void setBeginCityName(String beginCityName) {
		this.beginCityName=beginCityName;
	}
	public void setDateLabel(String dateLabel) {
		this.dateLabel=dateLabel;
	}
	public void setFeaturesLabel(String featuresLabel) {
		this.featuresLabel=featuresLabel;
	}
	public void setInterFlag(int interFlag) {
		this.interFlag=interFlag;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl=picUrl;
	}
	public void setProductCornerMarkId(int productCornerMarkId) {
		this.productCornerMarkId=productCornerMarkId;
	}
	public void setProductDoc(String productDoc) {
		this.productDoc=productDoc;
	}
	public void setProductId(int productId) {
		this.productId=productId;
	}
	public void setProductName(String productName) {
		this.productName=productName;
	}
	public void setProductPrice(int productPrice) {
		this.productPrice=productPrice;
	}
	public void setProductSubName(String productSubName) {
		this.productSubName=productSubName;
	}
	public void setProductSubType(int productSubType) {
		this.productSubType=productSubType;
	}
	public void setProductType(int productType) {
		this.productType=productType;
	}
	public void setProductUrl(String productUrl) {
		this.productUrl=productUrl;
	}
	public void setSortNo(int sortNo) {
		this.sortNo=sortNo;
	}
	public void setStartLevel(int startLevel) {
		this.startLevel=startLevel;
	}
	public ProductItemVo(JSONObject josn) {
		super(josn);
	}


}
