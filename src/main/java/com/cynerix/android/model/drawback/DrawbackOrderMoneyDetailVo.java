/*
 * Holds one money detail row of a drawback order, parsed from a JSON object whose capitalized keys
 * match the field names. Fields are public and also have getters and setters. DrawbackOrderItemVo
 * reads RefundTaxRMB from each row to build its total.
 */
package com.cynerix.android.model.drawback;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawbackOrderMoneyDetailVo {

	public int No;
	public String Date;
	public String OrderNo;
	public Double RefundTax; //原始税金
	public Double Fee; //手续费
	public Double ExchangeRate;// 汇率
	public Double RefundTaxRMB;//折合人民币
	public Double ReturnCash;// 税金返现
	public Double All;// 税金返现账户总额

	/**
	 * With this constructor every Double field stays null until it is set.
	 */
	public DrawbackOrderMoneyDetailVo() {}

	public int getNo() {
		return No;
	}

	public String getDate() {
		return Date;
	}

	public String getOrderNo() {
		return OrderNo;
	}

	public Double getRefundTax() {
		return RefundTax;
	}

	public Double getFee() {
		return Fee;
	}

	public Double getExchangeRate() {
		return ExchangeRate;
	}

	public Double getRefundTaxRMB() {
		return RefundTaxRMB;
	}

	public Double getReturnCash() {
		return ReturnCash;
	}

	public Double getAll() {
		return All;
	}

	public void setNo(int no) {
		No = no;
	}

	public void setDate(String date) {
		Date = date;
	}

	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}

	public void setRefundTax(Double refundTax) {
		RefundTax = refundTax;
	}

	public void setFee(Double fee) {
		Fee = fee;
	}

	public void setExchangeRate(Double exchangeRate) {
		ExchangeRate = exchangeRate;
	}

	public void setRefundTaxRMB(Double refundTaxRMB) {
		RefundTaxRMB = refundTaxRMB;
	}

	public void setReturnCash(Double returnCash) {
		ReturnCash = returnCash;
	}

	public void setAll(Double all) {
		All = all;
	}

	/**
	 * optDouble returns NaN for a missing or non-numeric key, and the result is boxed. After
	 * parsing, each Double field is therefore non-null but may hold NaN. A null argument leaves
	 * all Double fields null and No at 0.
	 */
	public DrawbackOrderMoneyDetailVo(JSONObject jsonObject) throws JSONException {
		if (null != jsonObject) {
			setNo(jsonObject.optInt("No"));
			setDate(jsonObject.optString("Date"));
			setOrderNo(jsonObject.optString("OrderNo"));
			setRefundTax(jsonObject.optDouble("RefundTax"));
			setFee(jsonObject.optDouble("Fee"));
			setExchangeRate(jsonObject.optDouble("ExchangeRate"));
			setRefundTaxRMB(jsonObject.optDouble("RefundTaxRMB"));
			setReturnCash(jsonObject.optDouble("ReturnCash"));
			setAll(jsonObject.optDouble("All"));
		}
	}
}
