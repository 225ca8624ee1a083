/*
 * Holds one holiday product record as plain Serializable state: city IDs and names, booking
 * limits, prices, dates and image URLs. Each field is stored and returned unchanged by its own
 * getter and setter. No method validates, converts or links fields, so keeping related values
 * consistent is up to whoever fills the object. Unset int fields read as 0 and unset String and
 * array fields as null, so callers must tell a missing value from a real zero or empty value
 * themselves.
 */
package com.cynerix.android.model;

import java.io.Serializable;

public class HomeFourHoliday implements Serializable{
	/**
	 * Java serialization compares this number with the one recorded in a serialized stream, so
	 * changing it makes previously written instances fail to deserialize with
	 * InvalidClassException. The value only counts within this class, so another class using the
	 * same number has no effect.
	 */
	private static final long serialVersionUID = -5621060489562327040L;
	/**
	 * Fields keep capitalized names while the accessors follow bean naming, so code that reads
	 * fields directly sees ActivityID, whereas bean introspection of getActivityID reports the
	 * property activityID.
	 */
	private int ActivityID;
	private int BeginCityID;
	private String DepartCityName;
	private String DepartureDate;
	/**
	 * Despite the List suffix this is a single String; the class never splits or parses it, so any
	 * separator format is a matter between producer and consumer.
	 */
	private String DepartureDateList;
	private int DestCityId;
	private String DestCityName;
	/**
	 * Start and end times are plain Strings with no parsing or ordering check, so
	 * EffectiveStartTime is not guaranteed to precede EffectiveEndTime.
	 */
	private String EffectiveEndTime;
	private String EffectiveStartTime;
	private String EndTime;
	private int GroupID;
	private String[] ImageUrlList;
	private String InputDate;
	/**
	 * Nothing keeps MinBookingNum at or below MaxBookingNum, and both read 0 when never set.
	 */
	private int MaxBookingNum;
	private int MinBookingNum;
	/**
	 * onlineTime is the one field here whose name starts lowercase, so any access by field name
	 * must use that exact spelling.
	 */
	private String onlineTime;
	/**
	 * Prices are whole ints and this class applies no unit or scale to them, unlike
	 * SingleRoomPrice, which is kept as text.
	 */
	private int OrginalPrice;
	private int ProductDays;
	private String ProductDept;
	private String ProductDescription;
	private int ProductID;
	private int ProductInterFlag;
	private String ProductName;
	private String ProductNo;
	private int ProductStatus;
	private String ProductSubName;
	private int ProductSubType;
	private int ProductType;
	private String ProductWebsiteDisplayUrl;
	private int PromotionalPrice;
	/**
	 * Purchased and remaining counts are independent ints; setting one does not adjust the other
	 * or compare it with MaxBookingNum.
	 */
	private int PruchasedNum;
	private String SalesChannel;
	/**
	 * Kept as a String, so a caller needing arithmetic must parse it and handle null or
	 * non-numeric text.
	 */
	private String SingleRoomPrice;
	private String StartBookingTime;
	private int SurplusNum;
	public int getActivityID() {
		return ActivityID;
	}
	public int getBeginCityID() {
		return BeginCityID;
	}
	public String getDepartCityName() {
		return DepartCityName;
	}
	public String getDepartureDate() {
		return DepartureDate;
	}
	public String getDepartureDateList() {
		return DepartureDateList;
	}
	public int getDestCityId() {
		return DestCityId;
	}
	public String getDestCityName() {
		return DestCityName;
	}
	public String getEffectiveEndTime() {
		return EffectiveEndTime;
	}
	public String getEffectiveStartTime() {
		return EffectiveStartTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public int getGroupID() {
		return GroupID;
	}
	/**
	 * Returns the stored array itself, not a copy, so writing into the returned array changes this
	 * object's state.
	 */
	public String[] getImageUrlList() {
		return ImageUrlList;
	}
	public String getInputDate() {
		return InputDate;
	}
	public int getMaxBookingNum() {
		return MaxBookingNum;
	}
	public int getMinBookingNum() {
		return MinBookingNum;
	}
	
	public String getOnlineTime() {
		return onlineTime;
	}
	public int getOrginalPrice() {
		return OrginalPrice;
	}
	public int getProductDays() {
		return ProductDays;
	}
	public String getProductDept() {
		return ProductDept;
	}
	public String getProductDescription() {
		return ProductDescription;
	}
	public int getProductID() {
		return ProductID;
	}
	public int getProductInterFlag() {
		return ProductInterFlag;
	}
	public String getProductName() {
		return ProductName;
	}
	public String getProductNo() {
		return ProductNo;
	}
	public int getProductStatus() {
		return ProductStatus;
	}
	public String getProductSubName() {
		return ProductSubName;
	}
	public int getProductSubType() {
		return ProductSubType;
	}
	public int getProductType() {
		return ProductType;
	}
	public String getProductWebsiteDisplayUrl() {
		return ProductWebsiteDisplayUrl;
	}
	
	public int getPromotionalPrice() {
		return PromotionalPrice;
	}
	public int getPruchasedNum() {
		return PruchasedNum;
	}
	public String getSalesChannel() {
		return SalesChannel;
	}
	public String getSingleRoomPrice() {
		return SingleRoomPrice;
	}
	public String getStartBookingTime() {
		return StartBookingTime;
	}
	public int getSurplusNum() {
		return SurplusNum;
	}
	public void setActivityID(int activityID) {
		ActivityID = activityID;
	}
	public void setBeginCityID(int beginCityID) {
		BeginCityID = beginCityID;
	}
	public void setDepartCityName(String departCityName) {
		DepartCityName = departCityName;
	}
	public void setDepartureDate(String departureDate) {
		DepartureDate = departureDate;
	}
	
	public void setDepartureDateList(String departureDateList) {
		DepartureDateList = departureDateList;
	}
	public void setDestCityId(int destCityId) {
		DestCityId = destCityId;
	}
	public void setDestCityName(String destCityName) {
		DestCityName = destCityName;
	}
	public void setEffectiveEndTime(String effectiveEndTime) {
		EffectiveEndTime = effectiveEndTime;
	}
	public void setEffectiveStartTime(String effectiveStartTime) {
		EffectiveStartTime = effectiveStartTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public void setGroupID(int groupID) {
		GroupID = groupID;
	}
	/**
	 * Keeps the caller's array reference, so later changes the caller makes to that array show
	 * through getImageUrlList.
	 */
	public void setImageUrlList(String[] imageUrlList) {
		ImageUrlList = imageUrlList;
	}
	public void setInputDate(String inputDate) {
		InputDate = inputDate;
	}
	public void setMaxBookingNum(int maxBookingNum) {
		MaxBookingNum = maxBookingNum;
	}
	public void setMinBookingNum(int minBookingNum) {
		MinBookingNum = minBookingNum;
	}
	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}
	public void setOrginalPrice(int orginalPrice) {
		OrginalPrice = orginalPrice;
	}
	public void setProductDays(int productDays) {
		ProductDays = productDays;
	}
	public void setProductDept(String productDept) {
		ProductDept = productDept;
	}
	public void setProductDescription(String productDescription) {
		ProductDescription = productDescription;
	}
	public void setProductID(int productID) {
		ProductID = productID;
	}
	public void setProductInterFlag(int productInterFlag) {
		ProductInterFlag = productInterFlag;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public void setProductNo(String productNo) {
		ProductNo = productNo;
	}
	public void setProductStatus(int productStatus) {
		ProductStatus = productStatus;
	}
	public void setProductSubName(String productSubName) {
		ProductSubName = productSubName;
	}
	public void setProductSubType(int productSubType) {
		ProductSubType = productSubType;
	}
	public void setProductType(int productType) {
		ProductType = productType;
	}
	public void setProductWebsiteDisplayUrl(String productWebsiteDisplayUrl) {
		ProductWebsiteDisplayUrl = productWebsiteDisplayUrl;
	}
	public void setPromotionalPrice(int promotionalPrice) {
		PromotionalPrice = promotionalPrice;
	}
	public void setPruchasedNum(int pruchasedNum) {
		PruchasedNum = pruchasedNum;
	}
	public void setSalesChannel(String salesChannel) {
		SalesChannel = salesChannel;
	}
	public void setSingleRoomPrice(String singleRoomPrice) {
		SingleRoomPrice = singleRoomPrice;
	}
	public void setStartBookingTime(String startBookingTime) {
		StartBookingTime = startBookingTime;
	}
	public void setSurplusNum(int surplusNum) {
		SurplusNum = surplusNum;
	}
	
	
}
