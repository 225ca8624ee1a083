/*
 * Represents one member coupon built from JSON: init copies the number, description and date text
 * as given, and turns the cash-back amount into a whole-number string.
 */
package com.cynerix.android.model;

import java.math.BigDecimal;

import org.json.JSONObject;

public class MemberCouponVo extends BaseVo{
	private static final long serialVersionUID = 4053398923166773291L;
	private String couponsNo; // 优惠编号		
	private String couponsDes; // 优惠内容		
	private String couponsVaildDate; // 优惠使用开始日期		
	private String minusMoney;//返现金额
	
	
	public String getMinusMoney() {
		return minusMoney;
	}

	public void setMinusMoney(String minusMoney) {
		this.minusMoney = minusMoney;
	}

	public String getCouponsNo() {
		return couponsNo;
	}

	public void setCouponsNo(String couponsNo) {
		this.couponsNo = couponsNo;
	}

	public String getCouponsDes() {
		return couponsDes;
	}

	public void setCouponsDes(String couponsDes) {
		this.couponsDes = couponsDes;
	}

	public String getCouponsVaildDate() {
		return couponsVaildDate;
	}

	public void setCouponsVaildDate(String couponsVaildDate) {
		this.couponsVaildDate = couponsVaildDate;
	}

	public MemberCouponVo(JSONObject object) {
		super(object);
	}

	@Override
	protected void init(JSONObject object) {
		if(null!=object)
		{
			this.setCouponsNo(object.optString("CouponsNo"));
			// optDouble falls back to 0 when MinusMoney is missing or not numeric. ROUND_UP rounds
			// away from zero to no decimals, so 12.3 becomes "13", 12.0 stays "12" and 0 gives
			// "0". Because BigDecimal(double) keeps the exact binary value, any fraction at all,
			// however small, moves the result up by one.
			this.setMinusMoney(new BigDecimal(object.optDouble("MinusMoney",0)).setScale(0, BigDecimal.ROUND_UP).toString());
			this.setCouponsDes(object.optString("CouponsDes"));
			this.setCouponsVaildDate(object.optString("CouponsVaildDate"));
		}
	}

	public MemberCouponVo() {
		super(null);
	}

}
