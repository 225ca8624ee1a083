/*
 * Plain holder for the fields of a currency-exchange booking: branch, currency, amount, pick-up
 * date and customer identity. It does no JSON parsing; every value is a String that callers set
 * and read through the paired setters and getters, one field at a time.
 */
package com.cynerix.android.model.moneychange;

public class MoneyExchangeBookingParamVo  {
	/**
	 * Branch name and id are stored separately, and nothing here checks that they describe the
	 * same branch.
	 */
	private String BranchName;
	private String BranchId;
	private String Address;// 网点地址
	private String OpenTime;// 营业时间
	private String CurrencyType;// 币种型号
	private String CurrencyName;// 币种名称
	/**
	 * The amount is text, so no number parsing or rounding happens in this class.
	 */
	private String TranAmount;// 兑换金额
	/**
	 * The pick-up date is kept in whatever string form the setter receives.
	 */
	private String ExtractDate;// 取款日期
	private String CustomName;// 客户中文名
	private String CrtType;// 证件类型
	private String CrtNo;// 证件号码
	private String Phone;// 客户手机
	/**
	 * Nothing in this class requires any field to be set; unset fields stay null.
	 */
	private String MemberId;// 会员编号

	public String getAddress() {
		return Address;
	}

	public String getBranchId() {
		return BranchId;
	}

	public String getBranchName() {
		return BranchName;
	}

	public String getCrtNo() {
		return CrtNo;
	}

	public String getCrtType() {
		return CrtType;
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

	public String getExtractDate() {
		return ExtractDate;
	}

	public String getMemberId() {
		return MemberId;
	}

	public String getOpenTime() {
		return OpenTime;
	}

	public String getPhone() {
		return Phone;
	}

	public String getTranAmount() {
		return TranAmount;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public void setBranchId(String branchId) {
		BranchId = branchId;
	}

	public void setBranchName(String branchName) {
		BranchName = branchName;
	}

	public void setCrtNo(String crtNo) {
		CrtNo = crtNo;
	}

	public void setCrtType(String crtType) {
		CrtType = crtType;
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

	public void setExtractDate(String extractDate) {
		ExtractDate = extractDate;
	}

	public void setMemberId(String memberId) {
		MemberId = memberId;
	}

	public void setOpenTime(String openTime) {
		OpenTime = openTime;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public void setTranAmount(String tranAmount) {
		TranAmount = tranAmount;
	}
}
