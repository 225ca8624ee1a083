/*
 * Turns one coupon from JSON into its fields in init: code, description, id, name and a
 * whole-number prize string. The three text setters map the literal word NULL in any letter case
 * to an empty string, and init trims before calling them. validFrom and validTo are not read from
 * JSON and stay null until set.
 */
package com.cynerix.android.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class LuckyCouponVo extends BaseVo {
	
	private static final long serialVersionUID = -2981225777890033788L;
	
	private String couponCode; // 优惠券码
	private String couponDesc; // 优惠券描述
	private int couponID; // 优惠券ID
	private String couponName; // 优惠券名称
	private String prize; // 优惠金额
	private Date validFrom; // 有效期始
	private Date validTo; // 有效期末
	
	public LuckyCouponVo() {
		super(null);
		
	}
	public LuckyCouponVo(JSONObject json){
		super(json);
	}
	public String getCouponCode() {
		return couponCode;
	}
	public String getCouponDesc() {
		return couponDesc;
	}
	public int getCouponID() {
		return couponID;
	}
	public String getCouponName() {
		return couponName;
	}
	public String getPrize() {
		return prize;
	}
	public Date getValidFrom() {
		return validFrom;
	}
	public Date getValidTo() {
		return validTo;
	}
	
	@Override
	protected void init(JSONObject json) {
		if(json!=null){
			setCouponCode(json.optString("CouponCode").trim());
			setCouponDesc(json.optString("CouponDesc").trim());
			// optInt gives 0 when CouponID is missing or not numeric.
			setCouponID(json.optInt("CouponID"));
			setCouponName(json.optString("CouponName").trim());
			// A missing or non-numeric "Prize" leaves the prize empty, because optString gives ""
			// for a missing key and the BigDecimal constructor cannot parse it; ROUND_UP rounds
			// away from zero, so 10.2 becomes "11".
			try {
				setPrize(new BigDecimal(json.optString("Prize").trim()).setScale(0, BigDecimal.ROUND_UP).toString());
			} catch (NumberFormatException e) {
				setPrize("");
			}
		}
	}
	public void setCouponCode(String couponCode) {
		// The setter compares without trimming, so "null" becomes an empty string while " null"
		// passed directly is kept as is; through init the value is already trimmed. A null
		// argument is stored as null.
		if(couponCode!=null){
			if("NULL".equals(couponCode.toUpperCase(Locale.getDefault()))){
				this.couponCode="";
			}else{
				this.couponCode = couponCode;
			}
		}else{
			this.couponCode = couponCode;
		}
	}
	public void setCouponDesc(String couponDesc) {
		if(couponDesc!=null){
			if("NULL".equals(couponDesc.toUpperCase(Locale.getDefault()))){
				this.couponDesc="";
			}else{
				this.couponDesc = couponDesc;
			}
		}else{
			this.couponDesc = couponDesc;
		}
	}
	public void setCouponID(int couponID) {
		this.couponID = couponID;
	}
	public void setCouponName(String couponName) {
		if(couponName!=null){
			if("NULL".equals(couponName.toUpperCase(Locale.getDefault()))){
				this.couponName="";
			}else{
				this.couponName = couponName;
			}
		}else{
			this.couponName = couponName;
		}
	}
	/**
	 * Stores the text as given, with no NULL mapping, unlike the other text setters.
	 */
	public void setPrize(String prize) {
		this.prize = prize;
	}
	public void setValidFrom(Date validFrom) {
		this.validFrom = validFrom;
	}
	public void setValidTo(Date validTo) {
		this.validTo = validTo;
	}
	
}
