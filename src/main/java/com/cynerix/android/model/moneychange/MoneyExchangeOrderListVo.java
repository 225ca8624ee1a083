/*
 * Holds the short form of a currency-exchange order shown in a list: number, currency, status,
 * branch, pick-up date and amount. The JSON constructor copies nine string keys through the
 * setters. The empty constructor leaves them all null.
 */
package com.cynerix.android.model.moneychange;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyExchangeOrderListVo {
	private String ForwardId;// 订单号
	private String CurrencyType;// 币种型号
	private String CurrencyName;// 币种名称
	private String CurrencyEnName;// 币种英文名
	/**
	 * Status is a String here, while the detail view reads the same key as an int, so code
	 * comparing statuses must use the form each class keeps.
	 */
	private String Status;// 订单状态
	private String BranchId;// 网点编号
	private String BranchName;// 网点名称
	private String ExtractDate;// 取款日期
	/**
	 * Filled from the same Amount key that the detail view stores as orderAmount.
	 */
	private String Amount;// 订单金额

	public String getAmount() {
		return Amount;
	}

	public String getBranchId() {
		return BranchId;
	}

	public String getBranchName() {
		return BranchName;
	}

	public String getCurrencyEnName() {
		return CurrencyEnName;
	}

	public String getCurrencyName() {
		return CurrencyName;
	}

	public String getCurrencyType() {
		return CurrencyType;
	}

	public String getExtractDate() {
		return ExtractDate;
	}

	public String getForwardId() {
		return ForwardId;
	}

	public String getStatus() {
		return Status;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public void setBranchId(String branchId) {
		BranchId = branchId;
	}

	public void setBranchName(String branchName) {
		BranchName = branchName;
	}

	public void setCurrencyEnName(String currencyEnName) {
		CurrencyEnName = currencyEnName;
	}

	public void setCurrencyName(String currencyName) {
		CurrencyName = currencyName;
	}

	public void setCurrencyType(String currencyType) {
		CurrencyType = currencyType;
	}

	public void setExtractDate(String extractDate) {
		ExtractDate = extractDate;
	}

	public void setForwardId(String forwardId) {
		ForwardId = forwardId;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public MoneyExchangeOrderListVo() {
		super();
	}

	public MoneyExchangeOrderListVo(JSONObject jsonObject) throws JSONException {
		super();
		// Missing keys become empty strings, and only a null jsonObject leaves the fields null.
		// None of the opt calls throw, so the declared JSONException does not arise from this
		// body.
		if (jsonObject != null) {
			this.setForwardId(jsonObject.optString("ForwardId"));
			this.setCurrencyType(jsonObject.optString("CurrencyType"));
			this.setCurrencyName(jsonObject.optString("CurrencyName"));
			this.setCurrencyEnName(jsonObject.optString("CurrencyEnName"));
			this.setStatus(jsonObject.optString("Status"));
			this.setBranchId(jsonObject.optString("BranchId"));
			this.setBranchName(jsonObject.optString("BranchName"));
			this.setExtractDate(jsonObject.optString("ExtractDate"));
			this.setAmount(jsonObject.optString("Amount"));
		}
	}
}
