/*
 * Holds one currency-exchange order as read from a JSON object: order number and dates, amount and
 * rate, currency, branch and customer details. The JSON constructor copies each key through its
 * setter. The no-argument constructor leaves every field at its default, for the caller to fill
 * with setters.
 */
package com.cynerix.android.model.moneychange;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyExchangeOrderDetailVo {
	private String ForwardId;// 订单号
	private String OrderDate;// 下单日期
	/**
	 * Amount and rate stay as text, so any conversion to numbers is left to the caller.
	 */
	private String orderAmount;// 订单金额
	private String exchangeRate;// 汇率
	private String CurrencyType;// 币种型号
	private String CurrencyName;// 币种名称
	private String CurrencyEnName;// 币种英文名
	/**
	 * Status is the only int field, unlike the list view, which keeps the same key as a String.
	 */
	private int Status;// 订单状态
	/**
	 * The exchange date and pick-up date come from separate keys and stay unparsed strings, with
	 * no check on their order.
	 */
	private String TranDate;// 兑换日期
	private String BranchId;// 网点编号
	private String BranchName;// 网点名称
	private String BranchAddress;// 网点地址
	private String BranchInfo;// 网点营业时间
	private String ExtractDate;// 取款日期
	private String CustomName;// 客户中文名
	private String CrtNo;// 证件号码
	private String Phone;// 客户手机

	public String getBranchAddress() {
		return BranchAddress;
	}

	public String getBranchId() {
		return BranchId;
	}

	public String getBranchInfo() {
		return BranchInfo;
	}

	public String getBranchName() {
		return BranchName;
	}

	public String getCrtNo() {
		return CrtNo;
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

	public String getCustomName() {
		return CustomName;
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public String getExtractDate() {
		return ExtractDate;
	}

	public String getForwardId() {
		return ForwardId;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public String getOrderDate() {
		return OrderDate;
	}

	public String getPhone() {
		return Phone;
	}

	public int getStatus() {
		return Status;
	}

	public String getTranDate() {
		return TranDate;
	}

	public void setBranchAddress(String branchAddress) {
		BranchAddress = branchAddress;
	}

	public void setBranchId(String branchId) {
		BranchId = branchId;
	}

	public void setBranchInfo(String branchInfo) {
		BranchInfo = branchInfo;
	}

	public void setBranchName(String branchName) {
		BranchName = branchName;
	}

	public void setCrtNo(String crtNo) {
		CrtNo = crtNo;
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

	public void setCustomName(String customName) {
		CustomName = customName;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public void setExtractDate(String extractDate) {
		ExtractDate = extractDate;
	}

	public void setForwardId(String forwardId) {
		ForwardId = forwardId;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setOrderDate(String orderDate) {
		OrderDate = orderDate;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public void setTranDate(String tranDate) {
		TranDate = tranDate;
	}

	public MoneyExchangeOrderDetailVo() {
		super();
	}

	public MoneyExchangeOrderDetailVo(JSONObject jsonObject)
			throws JSONException {
		super();
		// A null jsonObject sets nothing. Otherwise each missing string key yields an empty
		// string, so the string getters return null only when no JSON was given.
		if (jsonObject != null) {
			this.setForwardId(jsonObject.optString("ForwardId"));
			this.setCurrencyType(jsonObject.optString("CurrencyType"));
			this.setCurrencyName(jsonObject.optString("CurrencyName"));
			this.setCurrencyEnName(jsonObject.optString("CurrencyEnName"));
			// optInt turns a missing or non-numeric Status into 0, so a status of 0 cannot be told
			// apart from an absent one.
			this.setStatus(jsonObject.optInt("Status"));
			this.setBranchId(jsonObject.optString("BranchId"));
			this.setBranchName(jsonObject.optString("BranchName"));
			this.setBranchAddress(jsonObject.optString("BranchAddress"));
			this.setBranchInfo(jsonObject.optString("BranchInfo"));
			this.setExtractDate(jsonObject.optString("ExtractDate"));
			this.setTranDate(jsonObject.optString("TranDate"));
			this.setCustomName(jsonObject.optString("CustomName"));
			this.setPhone(jsonObject.optString("Phone"));
			this.setCrtNo(jsonObject.optString("CrtNo"));
			this.setOrderDate(jsonObject.optString("OrderDate"));
			// The JSON keys are Amount and ExchangeRate, while the fields are orderAmount and
			// exchangeRate; a key renamed on either side silently yields an empty string.
			this.setOrderAmount(jsonObject.optString("Amount"));
			this.setExchangeRate(jsonObject.optString("ExchangeRate"));

		}
	}
}
