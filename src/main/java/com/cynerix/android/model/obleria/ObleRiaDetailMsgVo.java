/*
 * Holds the full detail of one coupon, filled by the constructor from a single JSON object. Scalar
 * keys are copied through the setters, and each "MerchantLst" element becomes an ObleRiaBeanVo,
 * the type nested in ObleRiaListVo, carrying only its merchant and activity ids. A null object
 * leaves every reference field null and both int fields 0.
 */
package com.cynerix.android.model.obleria;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynerix.android.model.obleria.ObleRiaListVo.ObleRiaBeanVo;

/**
 * 优惠券详情信息信息实体
 * 
 */
public class ObleRiaDetailMsgVo implements Serializable {

	/**
	 * Java runs field initialisation before this body, so the fields being declared lower down
	 * does not change what it stores.
	 */
	public ObleRiaDetailMsgVo(JSONObject json) {
		if (json != null) {
			// The coupon id is read as a string; a missing key gives an empty string, not null.
			setCouponId(json.optString("CouponId"));
			setBrandPicUrl(json.optString("BrandPicUrl"));
			setActivityName(json.optString("ActivityName"));
			setBarCode(json.optString("BarCode"));
			setBarCodeDesc(json.optString("BarCodeDesc"));
			setQrCode(json.optString("QrCode"));
			setQrCodeDesc(json.optString("QrCodeDesc"));
			setMemberName(json.optString("MemberName"));
			setValidTime(json.optString("ValidTime"));
			setInvalidTime(json.optString("InvalidTime"));
			// optJSONArray gives null for a missing or non-array key; both that and an empty array
			// lead to an empty merchant list.
			JSONArray array = json.optJSONArray("MerchantLst");
			ArrayList<ObleRiaBeanVo> List = new ArrayList<ObleRiaListVo.ObleRiaBeanVo>();
			if (array != null && array.length() > 0) {
				int size = array.length();
				for (int i = 0; i < size; i++) {
					JSONObject object = array.optJSONObject(i);
					// Only MerchantId and ActivityId are copied; any other keys in a merchant
					// element are ignored.
					ObleRiaBeanVo listVo = new ObleRiaBeanVo();
					listVo.setMerchantId(object.optInt("MerchantId"));
					listVo.setActivityId(object.optInt("ActivityId"));
					List.add(listVo);
				}
			}
			// Always set once the JSON is non-null, so getMerchantLst then returns an empty list
			// rather than null when there are no merchants.
			setMerchantLst(List);
			setActivityDetail(json.optString("ActivityDetail"));
			setActivityRule(json.optString("ActivityRule"));
			setCanUseMerchantName(json.optString("CanUseMerchantName"));
			// A missing status or type key gives 0 from optInt, which cannot be told apart from a
			// real 0 in the data.
			setCouponStatus(json.optInt("CouponStatus"));
			setCouponType(json.optInt("CouponType"));
			setActivityMemo(json.optString("ActivityMemo"));
			setOnlineAddress(json.optString("OnlineAddress"));
		}
	}

	/** 券id */
	private String couponId;
	/** 品牌图片Url */
	private String brandPicUrl;
	/** 活动名 */
	private String activityName;
	/** 条形码 */
	private String barCode;
	/** 条形码描述 */
	private String barCodeDesc;
	/** 二维码 */
	private String qrCode;
	/** 二维码描述 */
	private String qrCodeDesc;
	/** 会员昵称 */
	private String memberName;
	/** 优惠券有效期从 */
	private String validTime;
	/** 优惠券有效期到 */
	private String invalidTime;
	/** 商家列表 */
	private ArrayList<ObleRiaBeanVo> merchantLst;
	/** 活动详情 */
	private String activityDetail;
	/** 活动规则 */
	private String activityRule;
	/** 可用商家名字 */
	private String canUseMerchantName;
	/** 券状态 */
	private int couponStatus;
	/** 券类型 */
	private int couponType;
	/** 活动优惠说明 */
	private String activityMemo;
	/** 网址 */
	private String onlineAddress;

	public String getActivityDetail() {
		return activityDetail;
	}

	public String getActivityMemo() {
		return activityMemo;
	}

	public String getActivityName() {
		return activityName;
	}

	public String getActivityRule() {
		return activityRule;
	}

	public String getBarCode() {
		return barCode;
	}

	public String getBarCodeDesc() {
		return barCodeDesc;
	}

	public String getBrandPicUrl() {
		return brandPicUrl;
	}

	public String getCanUseMerchantName() {
		return canUseMerchantName;
	}

	public String getCouponId() {
		return couponId;
	}

	public int getCouponStatus() {
		return couponStatus;
	}

	public int getCouponType() {
		return couponType;
	}

	/**
	 * Kept as the raw string; nothing here checks it against validTime.
	 */
	public String getInvalidTime() {
		return invalidTime;
	}

	public String getMemberName() {
		return memberName;
	}

	/**
	 * Returns the stored list itself, so changes made by a caller show up in this object.
	 */
	public ArrayList<ObleRiaBeanVo> getMerchantLst() {
		return merchantLst;
	}

	public String getOnlineAddress() {
		return onlineAddress;
	}

	public String getQrCode() {
		return qrCode;
	}

	public String getQrCodeDesc() {
		return qrCodeDesc;
	}

	public String getValidTime() {
		return validTime;
	}

	public void setActivityDetail(String activityDetail) {
		this.activityDetail = activityDetail;
	}

	public void setActivityMemo(String activityMemo) {
		this.activityMemo = activityMemo;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public void setActivityRule(String activityRule) {
		this.activityRule = activityRule;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public void setBarCodeDesc(String barCodeDesc) {
		this.barCodeDesc = barCodeDesc;
	}

	public void setBrandPicUrl(String brandPicUrl) {
		this.brandPicUrl = brandPicUrl;
	}

	public void setCanUseMerchantName(String canUseMerchantName) {
		this.canUseMerchantName = canUseMerchantName;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public void setCouponStatus(int couponStatus) {
		this.couponStatus = couponStatus;
	}

	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}

	public void setInvalidTime(String invalidTime) {
		this.invalidTime = invalidTime;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	/**
	 * Replaces the list wholesale; the constructor calls it once after building the list.
	 */
	public void setMerchantLst(ArrayList<ObleRiaBeanVo> merchantLst) {
		this.merchantLst = merchantLst;
	}

	public void setOnlineAddress(String onlineAddress) {
		this.onlineAddress = onlineAddress;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public void setQrCodeDesc(String qrCodeDesc) {
		this.qrCodeDesc = qrCodeDesc;
	}

	public void setValidTime(String validTime) {
		this.validTime = validTime;
	}

}
