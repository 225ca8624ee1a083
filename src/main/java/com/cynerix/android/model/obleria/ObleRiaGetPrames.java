/*
 * Query parameters for discount merchant lists and details, covering paging, keywords, brand,
 * activity, channel, area, member and coupon filters. The int fields default to 0, the boolean to
 * false, and the string and list fields to null.
 */
package com.cynerix.android.model.obleria;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠商户列表/详情的查询参数：区域、分页、关键字、品牌、活动、渠道等
 */
public class ObleRiaGetPrames implements Serializable {

	private static final long serialVersionUID = 1L;

	private int activityId;
	private int brandId;
	private int channelType;
	private String keyWords;
	/**
	 * pageNo and pageRows have no range checks, so zero or negative values are stored as given.
	 */
	private int pageNo;
	private int pageRows;
	/**
	 * areaId, memberName, specialStore, couponId and activityIdList have getters only. Within this
	 * class they stay at their defaults (0, null, false or null) unless they are set by
	 * reflection.
	 */
	private int areaId;
	private String memberName;
	private boolean specialStore;
	private int couponId;
	/**
	 * activityIdList is separate from the single activityId, and nothing keeps the two in step.
	 */
	private List<Integer> activityIdList;

	public int getActivityId() {
		return activityId;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public int getChannelType() {
		return channelType;
	}

	public void setChannelType(int channelType) {
		this.channelType = channelType;
	}

	public String getKeyWords() {
		return keyWords;
	}

	public void setKeyWords(String keyWords) {
		this.keyWords = keyWords;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageRows() {
		return pageRows;
	}

	public void setPageRows(int pageRows) {
		this.pageRows = pageRows;
	}

	public int getAreaId() {
		return areaId;
	}

	public String getMemberName() {
		return memberName;
	}

	public boolean isSpecialStore() {
		return specialStore;
	}

	public int getCouponId() {
		return couponId;
	}

	public List<Integer> getActivityIdList() {
		return activityIdList;
	}
}
