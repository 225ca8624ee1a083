/*
 * Holds one voucher: an id, an amount, an optional description, number and valid date, plus a
 * selection flag that starts false. The JSON constructor parses only the id and the amount; the
 * other fields are set through setters.
 */
package com.cynerix.android.model;

import java.util.Date;

import org.json.JSONObject;

public class VoucherVo extends BaseVo {
	
	/**
	 * Fixed serialization id checked when a stored instance is read back.
	 */
	private static final long serialVersionUID = 5076266886816328020L;
	
	private int voucherId;
	private String description;
	private Date vaildDate;
	private int couponMoney;
	private boolean isSelected = false;
	
	private String voucherNo;
	
	
	public int getCouponMoney() {
		return couponMoney;
	}
	public String getDescription() {
		return description;
	}
	public Date getVaildDate() {
		return vaildDate;
	}
	public int getVocherId() {
		return voucherId;
	}
	
	public String getVoucherNo() {
		return voucherNo;
	}
	public boolean isSelected() {
		return isSelected;
	}
	
	public void setCouponMoney(int couponMoney) {
		this.couponMoney = couponMoney;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public void setVaildDate(Date vaildDate) {
		this.vaildDate = vaildDate;
	}
	public void setVocherId(int id) {
		this.voucherId = id;
	}

	public void setVoucherNo(String voucherNo) {
		this.voucherNo = voucherNo;
	}

	public VoucherVo() {
		// Passes an empty JSONObject rather than null, so the base class receives a non-null
		// object.
		super(new JSONObject());
	}
	public VoucherVo(JSONObject json) {
		super(json);
		if(json != null){
			// optInt turns a missing or non-numeric VoucherCode into 0. The code is stored as the
			// voucher id, which getVocherId returns.
			setVocherId(json.optInt("VoucherCode"));
			setCouponMoney(json.optInt("CouponMoney"));

		}
	}
	@Override
	protected void init(JSONObject json) {
		
	}
	

}
