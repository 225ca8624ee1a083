/*
 * Plain holder for one offer; BrandDetailVo fills it key by key from JSON, and the class itself
 * does no parsing.
 */
package com.cynerix.android.model.obleria;

import java.io.Serializable;

public class CouponsItemVo implements Serializable {
	/** 品牌id */
	private int BrandId = 0;
	/** 活动id */
	private int ActivityId;
	/** 活动名称 */
	private String ActivityName;
	/** 活动开始时间 */
	private String BeginTime;
	/** 活动结束时间 */
	private String EndTime;
	/** 是否领取 */
	private boolean IsGet;
	/** 已领取数量 */
	private int TotalGet;
	/** 活动详情 */
	private String ActivityDetail;
	/** 活动规则 */
	private String ActivityRule;
	/** 可用商家名称 */
	private String CanUseMerchantName;
	/** 可用商家Id */
	private int CanUseMerchantId;
	/** logoPic */
	private String logo;

	public String getActivityDetail() {
		return ActivityDetail;
	}

	public int getActivityId() {
		return ActivityId;
	}

	public String getActivityName() {
		return ActivityName;
	}

	public String getActivityRule() {
		return ActivityRule;
	}

	/**
	 * Times are kept as the strings from the JSON, with no parsing and no ordering check against
	 * EndTime.
	 */
	public String getBeginTime() {
		return BeginTime;
	}

	/**
	 * Returns 0 for items built by BrandDetailVo, which never calls setBrandId.
	 */
	public int getBrandId() {
		return BrandId;
	}

	public int getCanUseMerchantId() {
		return CanUseMerchantId;
	}

	public String getCanUseMerchantName() {
		return CanUseMerchantName;
	}

	public String getEndTime() {
		return EndTime;
	}

	/**
	 * Filled from the "LogoPic" key by BrandDetailVo.
	 */
	public String getLogo() {
		return logo;
	}

	/**
	 * Comes from "TotalGet"; 0 when that key is missing.
	 */
	public int getTotalGet() {
		return TotalGet;
	}


	/**
	 * Getter for the IsGet flag; its name drops the "Is" prefix, and the matching setter is
	 * setGet.
	 */
	public boolean isGet() {
		return IsGet;
	}
	
	public void setActivityDetail(String activityDetail) {
		ActivityDetail = activityDetail;
	}

	public void setActivityId(int activityId) {
		ActivityId = activityId;
	}

	public void setActivityName(String activityName) {
		ActivityName = activityName;
	}

	public void setActivityRule(String activityRule) {
		ActivityRule = activityRule;
	}

	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}

	public void setBrandId(int brandId) {
		BrandId = brandId;
	}

	public void setCanUseMerchantId(int canUseMerchantId) {
		CanUseMerchantId = canUseMerchantId;
	}

	public void setCanUseMerchantName(String canUseMerchantName) {
		CanUseMerchantName = canUseMerchantName;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public void setGet(boolean isGet) {
		IsGet = isGet;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}


	public void setTotalGet(int totalGet) {
		TotalGet = totalGet;
	}

}
