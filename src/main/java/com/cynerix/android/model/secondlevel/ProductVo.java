/*
 * Holds one product's display data as plain fields with getters and setters. It has no JSON
 * parsing of its own, so every value comes from whoever calls the setters. Its fields match the
 * product keys that RecommendProductVo reads, including the two label lists. Int fields start at
 * 0, and String and List fields start at null until set.
 */
package com.cynerix.android.model.secondlevel;

import java.util.List;

public class ProductVo {
	 private int beginCityId;
	    private String beginCityName;
	    /**
	     * Stored as passed: the setter keeps the caller's list reference and the getter returns
	     * that same list, so changes made through either side are shared.
	     */
	    private List<String> dataLabelList;
	    /**
	     * Follows the same sharing rule as dataLabelList and is null when no labels were set.
	     */
	    private List<String> featuresLabelList;
	    private int interFlag;
	    private String picUrl;
	    private int productCornerMarkId;
	    private String productDoc;
	    /**
	     * Spelled productID here, matching the accessor names getProductID and setProductID.
	     */
	    private int  productID;
	    private String productName;
	    private int productPrice;
	    private String productSubName;
	    private int productSubType;
	    private int productType;
	    private String productUrl;
	    private int sortNo;
	    /**
	     * Named starLevel here, while RecommendProductVo stores the same JSON value as startLevel.
	     */
	    private int starLevel;
	    
		 public int getBeginCityId() {
			return beginCityId;
		}
		public String getBeginCityName() {
			return beginCityName;
		}
		public List<String> getDataLabelList() {
			return dataLabelList;
		}
		public List<String> getFeaturesLabelList() {
			return featuresLabelList;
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
		public int getProductID() {
			return productID;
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
		public int getStarLevel() {
			return starLevel;
		}
		public void setBeginCityId(int beginCityId) {
			this.beginCityId = beginCityId;
		}
		public void setBeginCityName(String beginCityName) {
			this.beginCityName = beginCityName;
		}
		public void setDataLabelList(List<String> dataLabelList) {
			this.dataLabelList = dataLabelList;
		}
		public void setFeaturesLabelList(List<String> featuresLabelList) {
			this.featuresLabelList = featuresLabelList;
		}
		public void setInterFlag(int interFlag) {
			this.interFlag = interFlag;
		}
		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}
		public void setProductCornerMarkId(int productCornerMarkId) {
			this.productCornerMarkId = productCornerMarkId;
		}
		public void setProductDoc(String productDoc) {
			this.productDoc = productDoc;
		}
		public void setProductID(int productID) {
			this.productID = productID;
		}
		public void setProductName(String productName) {
			this.productName = productName;
		}
		public void setProductPrice(int productPrice) {
			this.productPrice = productPrice;
		}
		public void setProductSubName(String productSubName) {
			this.productSubName = productSubName;
		}
		public void setProductSubType(int productSubType) {
			this.productSubType = productSubType;
		}
		public void setProductType(int productType) {
			this.productType = productType;
		}
		public void setProductUrl(String productUrl) {
			this.productUrl = productUrl;
		}

		public void setSortNo(int sortNo) {
			this.sortNo = sortNo;
		}
		public void setStarLevel(int starLevel) {
			this.starLevel = starLevel;
		}
	    

}
