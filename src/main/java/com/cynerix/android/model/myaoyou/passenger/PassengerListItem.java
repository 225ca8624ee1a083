/*
 * One mutable Serializable bean that carries traveller, invoice and address fields side by side
 * for every list type. Nothing here enforces which fields go with which passengerType, so any
 * combination can be set and read back.
 */
package com.cynerix.android.model.myaoyou.passenger;

import java.io.Serializable;

/**
 * 常用旅客/收货地址/发票抬头列表中的一项（passengerType：1 旅客，2 发票，3 地址）
 */
public class PassengerListItem implements Serializable {

	/**
	 * Because the serialVersionUID is fixed at 1, adding fields later stays compatible with data
	 * serialized earlier, and fields absent from old data load with their default values.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * choose is a plain flag that is false by default. As a non-transient field, it is serialized
	 * along with the rest of the item.
	 */
	private boolean choose;
	/**
	 * cityID and provinceId are primitive ints, so an unset value reads as 0, not null.
	 */
	private int cityID;
	private String cityName;
	private String englishName;
	/**
	 * inviceType is an int that defaults to 0 when never set.
	 */
	private int inviceType;
	private String invoiceAddress;
	private String invoiceBank;
	private String invoiceBankAccount;
	private String invoiceNo;
	private String invoicePhone;
	private String invoiceTag;
	private String mobliePhone;
	private String passengerDescription;
	/**
	 * passengerGUID and passengerId are separate strings, and nothing here links one to the other.
	 */
	private String passengerGUID;
	private String passengerId;
	private String passengerName;
	/**
	 * There is no range check, so any int can be set, including values outside the 1 to 3 codes in
	 * the class note.
	 */
	private int passengerType;
	private int provinceId;
	private String provinceName;
	/**
	 * sex and sexText are independent, so setting one does not update the other.
	 */
	private String sex;
	private String sexText;
	private String travelType;
	private String memberID;

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}

	public int getCityID() {
		return cityID;
	}

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public void setInviceType(int inviceType) {
		this.inviceType = inviceType;
	}

	public String getInvoiceAddress() {
		return invoiceAddress;
	}

	public void setInvoiceAddress(String invoiceAddress) {
		this.invoiceAddress = invoiceAddress;
	}

	public String getInvoiceBank() {
		return invoiceBank;
	}

	public void setInvoiceBank(String invoiceBank) {
		this.invoiceBank = invoiceBank;
	}

	public String getInvoiceBankAccount() {
		return invoiceBankAccount;
	}

	public void setInvoiceBankAccount(String invoiceBankAccount) {
		this.invoiceBankAccount = invoiceBankAccount;
	}

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	public String getInvoicePhone() {
		return invoicePhone;
	}

	public void setInvoicePhone(String invoicePhone) {
		this.invoicePhone = invoicePhone;
	}

	public String getInvoiceTag() {
		return invoiceTag;
	}

	public void setInvoiceTag(String invoiceTag) {
		this.invoiceTag = invoiceTag;
	}

	public String getMobliePhone() {
		return mobliePhone;
	}

	public void setMobliePhone(String mobliePhone) {
		this.mobliePhone = mobliePhone;
	}

	public String getPassengerDescription() {
		return passengerDescription;
	}

	public void setPassengerDescription(String passengerDescription) {
		this.passengerDescription = passengerDescription;
	}

	public String getPassengerGUID() {
		return passengerGUID;
	}

	public void setPassengerGUID(String passengerGUID) {
		this.passengerGUID = passengerGUID;
	}

	public String getPassengerId() {
		return passengerId;
	}

	public void setPassengerId(String passengerId) {
		this.passengerId = passengerId;
	}

	public String getPassengerName() {
		return passengerName;
	}

	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

	/**
	 * The class offers no named constants for the type codes, so any check has to compare this raw
	 * int.
	 */
	public int getPassengerType() {
		return passengerType;
	}

	public void setPassengerType(int passengerType) {
		this.passengerType = passengerType;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSexText() {
		return sexText;
	}

	public void setSexText(String sexText) {
		this.sexText = sexText;
	}

	public String getTravelType() {
		return travelType;
	}

	public void setTravelType(String travelType) {
		this.travelType = travelType;
	}

	public String getMemberID() {
		return memberID;
	}

	public void setMemberID(String memberID) {
		this.memberID = memberID;
	}
}
