/*
 * Response holder for a payment request. When built from JSON it fills only the pay URL. The other
 * fields stay at their defaults until a caller sets them.
 */
package com.cynerix.android.model.Payment;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

public class PaymentAlipayTnVo extends BaseVo {
	private double YBorderId;
	private String OrderId;
	private String Merchantaccount;
	private String ImgHexStr;
	private String PayUrl;
	
	public String getImgHexStr() {
		return ImgHexStr;
	}
	public String getMerchantaccount() {
		return Merchantaccount;
	}
	public String getOrderId() {
		return OrderId;
	}
	public String getPayUrl() {
		return PayUrl;
	}
	public double getYBorderId() {
		return YBorderId;
	}
	public void setImgHexStr(String imgHexStr) {
		ImgHexStr = imgHexStr;
	}
	public void setMerchantaccount(String merchantaccount) {
		Merchantaccount = merchantaccount;
	}
	public void setOrderId(String orderId) {
		OrderId = orderId;
	}
	public void setPayUrl(String payUrl) {
		PayUrl = payUrl;
	}
	public void setYBorderId(double yBorderId) {
		YBorderId = yBorderId;
	}
	public PaymentAlipayTnVo() {
		// Builds an empty instance with no JSON, so every field keeps its default.
		super(null);
	}
	public PaymentAlipayTnVo(JSONObject json) {
		super(json);
		if(json != null){
			// Both an explicit JSON null and a missing payurl key store an empty string, so the
			// URL is never null after this line.
			setPayUrl(json.isNull("payurl") ? "" : json.optString("payurl"));
		}
	}
	/**
	 * Parsing is done in the constructor, so this override is left empty.
	 */
	@Override
	protected void init(JSONObject json) {
	}
}
