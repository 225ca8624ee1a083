/*
 * Plain holder for a merchant's details and its offers; it has no JSON constructor, so every field
 * stays null or 0 until set through the setters.
 */
package com.cynerix.android.model.obleria;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ObleriaDetailVo implements Serializable {
	/**
	 * 0 until setMerchantId is called.
	 */
	private int MerchantId;
	private String MerchantName;
	/** 宣传图片lst */
	private ArrayList<String> StorePicUrlLst;
	/** 地址 */
	private String Address;
	/** 网址 */
	private String NetAddress;
	/** 电话 */
	private String TelNo;
	/** 营业时间 */
	private String DutyTime;
	/** 介绍 */
	private String Introduce;
	/** 优惠列表 */
	private List<CouponsItemVo> ActivityViewList;

	/**
	 * Returns the stored list itself, so a caller's changes alter this object; null until
	 * setActivityViewList is called.
	 */
	public List<CouponsItemVo> getActivityViewList() {
		return ActivityViewList;
	}

	public String getAddress() {
		return Address;
	}

	public String getDutyTime() {
		return DutyTime;
	}

	public String getIntroduce() {
		return Introduce;
	}

	public int getMerchantId() {
		return MerchantId;
	}

	public String getMerchantName() {
		return MerchantName;
	}

	public String getNetAddress() {
		return NetAddress;
	}

	/**
	 * Returns the stored picture list itself; null until setStorePicUrlLst is called.
	 */
	public ArrayList<String> getStorePicUrlLst() {
		return StorePicUrlLst;
	}

	public String getTelNo() {
		return TelNo;
	}

	public void setActivityViewList(List<CouponsItemVo> activityViewList) {
		ActivityViewList = activityViewList;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public void setDutyTime(String dutyTime) {
		DutyTime = dutyTime;
	}

	public void setIntroduce(String introduce) {
		Introduce = introduce;
	}

	public void setMerchantId(int merchantId) {
		MerchantId = merchantId;
	}

	public void setMerchantName(String merchantName) {
		MerchantName = merchantName;
	}

	public void setNetAddress(String netAddress) {
		NetAddress = netAddress;
	}

	/**
	 * Stores the given list by reference without copying it.
	 */
	public void setStorePicUrlLst(ArrayList<String> storePicUrlLst) {
		StorePicUrlLst = storePicUrlLst;
	}

	public void setTelNo(String telNo) {
		TelNo = telNo;
	}

}
