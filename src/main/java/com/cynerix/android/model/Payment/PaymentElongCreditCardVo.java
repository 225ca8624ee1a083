/*
 * Mutable holder for one card payment request: order ID, amount, card number, security code,
 * expiry year and month, holder name, and ID document type and number, each with a plain getter
 * and setter. Fields start at 0 or an empty string, so the string getters return non-null values
 * unless a setter was given null.
 */
package com.cynerix.android.model.Payment;

public class PaymentElongCreditCardVo {

	private int ErpOrderId = 0;			//订单ID
	private int Amount = 0;				//支付金额
	private String CardNo = "";			//信用卡号
	private String CVV = "";			//信用卡安全码
	/**
	 * Year and month are kept as separate ints, and the setters store any value with no range
	 * check. An expiry that was never set reads as 0.
	 */
	private int ExpirationYear = 0;		//信用卡过期年份
	private int ExpirationMonth = 0;	//信用卡过期月份
	private String HolderName = "";		//持卡者姓名 英文
	private String IdType = "";			//证件类型 1： 身份证 2：护照， 3：港澳通行证 4：军官证
	private String IdNo = "";			//证件号码

	public int getAmount() {
		return Amount;
	}

	public String getCVV() {
		return CVV;
	}

	public String getCardNo() {
		return CardNo;
	}

	public int getErpOrderId() {
		return ErpOrderId;
	}

	public int getExpirationMonth() {
		return ExpirationMonth;
	}

	public int getExpirationYear() {
		return ExpirationYear;
	}

	public String getHolderName() {
		return HolderName;
	}

	public String getIdNo() {
		return IdNo;
	}

	public String getIdType() {
		return IdType;
	}

	public void setAmount(int amount) {
		Amount = amount;
	}

	public void setCVV(String cVV) {
		CVV = cVV;
	}

	public void setCardNo(String cardNo) {
		CardNo = cardNo;
	}

	public void setErpOrderId(int erpOrderId) {
		ErpOrderId = erpOrderId;
	}

	public void setExpirationMonth(int expirationMonth) {
		ExpirationMonth = expirationMonth;
	}

	public void setExpirationYear(int expirationYear) {
		ExpirationYear = expirationYear;
	}

	public void setHolderName(String holderName) {
		HolderName = holderName;
	}

	public void setIdNo(String idNo) {
		IdNo = idNo;
	}

	public void setIdType(String idType) {
		IdType = idType;
	}

}
