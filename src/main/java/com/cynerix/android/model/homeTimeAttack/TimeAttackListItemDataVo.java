/*
 * Parses one product of the time-limited sale from JSON into names, prices, times, links, type
 * codes, a spare quota and a list of LabelView objects. The constructor reads every field, then
 * builds each label by passing the matching element of the labelViews array to the LabelView
 * constructor and appending it in array order. Missing or null keys fall back to empty strings,
 * zero, or, for the two time fields, the current device time in seconds. Only a wrongly typed
 * value or a non-object label element ends construction, with JSONException.
 */
package com.cynerix.android.model.homeTimeAttack;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页限时特卖  商品详情item项 实体类
 */
public class TimeAttackListItemDataVo {
	private String productSubName;
	private long discountEndTime;
	private String productName;
	/**
	 * Prices are whole ints; getInt truncates a fractional JSON number, e.g. 99.9 becomes 99.
	 */
	private int bigprice;
	private int interFlag;
	private int beginCityId;
	private int smallprice;
	private long openTime;
	private String picurl;
	private String androidUrl;
	private String productUrl;
	private int productType;
	private int starLevel;
	private int id;
	private int spareQuota;
	/**
	 * Starts empty and stays empty when labelViews is absent or null, because the constructor then
	 * loops over a fresh empty JSONArray.
	 */
	private List<LabelView> labelViews = new ArrayList<LabelView>();

	public TimeAttackListItemDataVo(JSONObject jsonObject) throws JSONException {
		productSubName = jsonObject.isNull("productSubName")?"":jsonObject.getString("productSubName");
		// Both time fields default to the device clock in whole seconds (milliseconds / 1000), so
		// a missing value reads as the moment of parsing rather than zero.
		discountEndTime = jsonObject.isNull("discountEndTime")?new Date().getTime()/1000:jsonObject.getLong("discountEndTime");
		productName = jsonObject.isNull("productName")?"":jsonObject.getString("productName");
		bigprice = jsonObject.isNull("bigprice")?0:jsonObject.getInt("bigprice");
		interFlag = jsonObject.isNull("interFlag")?0:jsonObject.getInt("interFlag");
		beginCityId = jsonObject.isNull("beginCityId")?0:jsonObject.getInt("beginCityId");
		// The value is read from the key samllprice as spelled; a JSON object with any other
		// spelling leaves the field at 0.
		smallprice = jsonObject.isNull("samllprice")?0:jsonObject.getInt("samllprice");
		openTime = jsonObject.isNull("openTime")?new Date().getTime()/1000 :jsonObject.getLong("openTime");
		picurl = jsonObject.isNull("picurl")?"":jsonObject.getString("picurl");
		androidUrl = jsonObject.isNull("androidUrl")?"":jsonObject.getString("androidUrl");
		productUrl = jsonObject.isNull("productUrl")?"":jsonObject.getString("productUrl");
		productType = jsonObject.isNull("productType")?0:jsonObject.getInt("productType");
		starLevel = jsonObject.isNull("starLevel")?0:jsonObject.getInt("starLevel");
		id = jsonObject.isNull("id")?0:jsonObject.getInt("id");
		
		// Substituting an empty array lets the loop below run without a null check.
		JSONArray jsonArray = jsonObject.isNull("labelViews") ? new JSONArray() : jsonObject.getJSONArray("labelViews");
		
		for (int i = 0; i < jsonArray.length(); i++) {
			// Each element must be a JSON object; getJSONObject throws JSONException otherwise,
			// which aborts the whole item.
			JSONObject jsonObject1 = jsonArray.getJSONObject(i);
			LabelView labelView = new LabelView(jsonObject1);
			labelView.setLabelID(labelView.getLabelID());
			labelView.setLabelName(labelView.getLabelName());
			labelView.setLabelType(labelView.getLabelType());
			labelViews.add(labelView);
		}
		
		spareQuota = jsonObject.isNull("spareQuota")?0:jsonObject.getInt("spareQuota");
	}

	public String getAndroidUrl() {
		return androidUrl;
	}

	public int getBeginCityId() {
		return beginCityId;
	}

	public int getBigprice() {
		return bigprice;
	}

	public long getDiscountEndTime() {
		return discountEndTime;
	}

	public int getId() {
		return id;
	}

	public int getInterFlag() {
		return interFlag;
	}

	public List<LabelView> getLabelViews() {
		return labelViews;
	}

	public long getOpenTime() {
		return openTime;
	}

	public String getPicurl() {
		return picurl;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductSubName() {
		return productSubName;
	}


	public int getProductType() {
		return productType;
	}

	public String getProductUrl() {
		return productUrl;
	}

	public int getSmallprice() {
		return smallprice;
	}

	public int getSpareQuota() {
		return spareQuota;
	}

	public int getStarLevel() {
		return starLevel;
	}

	public void setAndroidUrl(String androidUrl) {
		this.androidUrl = androidUrl;
	}

	public void setBeginCityId(int beginCityId) {
		this.beginCityId = beginCityId;
	}

	public void setBigprice(int bigprice) {
		this.bigprice = bigprice;
	}

	public void setDiscountEndTime(long discountEndTime) {
		this.discountEndTime = discountEndTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInterFlag(int interFlag) {
		this.interFlag = interFlag;
	}

	public void setLabelViews(List<LabelView> labelViews) {
		this.labelViews = labelViews;
	}

	public void setOpenTime(long openTime) {
		this.openTime = openTime;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductSubName(String productSubName) {
		this.productSubName = productSubName;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public void setProductUrl(String productUrl) {
		this.productUrl = productUrl;
	}

	public void setSmallprice(int smallprice) {
		this.smallprice = smallprice;
	}

	public void setSpareQuota(int spareQuota) {
		this.spareQuota = spareQuota;
	}

	public void setStarLevel(int starLevel) {
		this.starLevel = starLevel;
	}

}
