/*
 * Maps one home departure city from JSON in init. The no-argument constructor starts it empty so
 * that code can fill it through setters, and every field has both a getter and a setter. isHot is
 * not read from JSON, so it keeps 0 unless set.
 */
package com.cynerix.android.model.home;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

/**
 * 首页出发城市（分站）：接口 "city"/"hotcity" 数组的元素，也保存在 T_HOME_DEPARTCITY 表中
 */
public class HomeDepartCitySortVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private int cityId; // 城市ID
	private String cityName; // 城市名称
	private String sortLetters; // 字母索引（英文城市名首字母，表字段 ecityname）
	private String ecityNameEvery; // 城市名全拼
	private String fullCityName; // 城市全称
	private String url; // 跳转地址
	private String phone; // 分站电话
	private int orderNum; // 排序
	private int isHot; // 是否热门（1 热门）
	private int subStationId; // 分站ID

	public HomeDepartCitySortVo() {
		// Passes null to BaseVo, and the fields stay at their defaults until setters run.
		super(null);
	}

	public HomeDepartCitySortVo(JSONObject jsonObject) {
		super(jsonObject);
	}

	@Override
	protected void init(JSONObject jsonObject) {
		// A null object leaves every field at its default. Missing keys give 0 or "".
		if (jsonObject != null) {
			setCityId(jsonObject.optInt("cityID"));
			setCityName(jsonObject.optString("cityName"));
			// sortLetters takes the raw ecityName value as sent; no single letter is derived here,
			// so whatever the reply holds becomes the index.
			setSortLetters(jsonObject.optString("ecityName"));
			setEcityNameEvery(jsonObject.optString("ecityNameEvery"));
			setFullCityName(jsonObject.optString("fullCityName"));
			setUrl(jsonObject.optString("url"));
			// "Phone" and "SubStationID" use capitalised keys while the other keys are lower camel
			// case. A key with different casing reads as absent.
			setPhone(jsonObject.optString("Phone"));
			setOrderNum(jsonObject.optInt("orderNum"));
			setSubStationId(jsonObject.optInt("SubStationID"));
		}
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getEcityNameEvery() {
		return ecityNameEvery;
	}

	public void setEcityNameEvery(String ecityNameEvery) {
		this.ecityNameEvery = ecityNameEvery;
	}

	public String getFullCityName() {
		return fullCityName;
	}

	public void setFullCityName(String fullCityName) {
		this.fullCityName = fullCityName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public int getIsHot() {
		return isHot;
	}

	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}

	public int getSubStationId() {
		return subStationId;
	}

	public void setSubStationId(int subStationId) {
		this.subStationId = subStationId;
	}
}
