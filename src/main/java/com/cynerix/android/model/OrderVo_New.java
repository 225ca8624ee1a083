/*
 * Holds one entry of an order list and reads it from JSON in init. Every numeric value goes
 * through optInt and every date through optString, so amounts arrive as whole numbers and dates
 * stay as raw text. OrderDetailVo differs here, since it parses dates and keeps money as
 * BigDecimal. Missing keys leave 0, an empty string or false.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

/**
 * 新主订单实体类
 */
public class OrderVo_New extends  BaseVo  {
	private static final long serialVersionUID = 130202799930336105L;
	/**
	 * Fields without a modifier are package-private, so other classes in this package can read or
	 * change them without the accessors.
	 */
	String BookingDate;
	int BookingStatus;
	String CancelDate;
	int CashTotal;
	int DiscoutAmount;
	String EndDate;
	String MainOrderID;
	int OnlinePayStatus;
	int OrderMoney;
	String OrderName;
	String OrderNO;
	int OrderNum;
	int OrderSubType;
	int OrderType;
	int PaidAmount;
	int SourceType;
	String StartDate;
	String SubOrderID;
	int travelerCount;
	int NeedPay;
	int SubSourceType;
	int StatusEnum;
	String StatusEnumText;
	/**
	 * Boxed Boolean: null on an object made with the no-arg constructor, and true or false once
	 * init has run on a non-null JSON.
	 */
	private Boolean IsExistTripNotice;
	private String TripNoticeWapUrl;
	
	/**
	 * Takes no JSON, so unlike the other constructor it hands none to the base class; callers fill
	 * the object through the setters.
	 */
	public OrderVo_New(){}

	public OrderVo_New(JSONObject json) {
		super(json);
	}

	public String getBookingDate() {
		return BookingDate;
	}

	public int getBookingStatus() {
		return BookingStatus;
	}

	public String getCancelDate() {
		return CancelDate;
	}

	public int getCashTotal() {
		return CashTotal;
	}

	public int getDiscoutAmount() {
		return DiscoutAmount;
	}

	public String getEndDate() {
		return EndDate;
	}

	public String getMainOrderID() {
		return MainOrderID;
	}

	public int getOnlinePayStatus() {
		return OnlinePayStatus;
	}

	public int getOrderMoney() {
		return OrderMoney;
	}

	public String getOrderName() {
		return OrderName;
	}

	public String getOrderNO() {
		return OrderNO;
	}

	public int getOrderNum() {
		return OrderNum;
	}

	public int getOrderSubType() {
		return OrderSubType;
	}

	public int getOrderType() {
		return OrderType;
	}

	public int getPaidAmount() {
		return PaidAmount;
	}

	public int getSourceType() {
		return SourceType;
	}

	public String getStartDate() {
		return StartDate;
	}

	public String getSubOrderID() {
		return SubOrderID;
	}

	public int getTravelerCount() {
		return travelerCount;
	}
	

	
	
	public int getNeedPay() {
		return NeedPay;
	}
	public int getSubSourceType() {
		return SubSourceType;
	}
	public int getStatusEnum() {
		return StatusEnum;
	}
	public String getStatusEnumText() {
		return StatusEnumText;
	}
	public Boolean getExistTripNotice() {
		return IsExistTripNotice;
	}
	public String getTripNoticeWapUrl() {
		return TripNoticeWapUrl;
	}
	@Override
	protected void init(JSONObject json) {
			// A null json leaves every field unchanged.
			if(json!=null){
				// BookingDate, EndDate, StartDate and CancelDate are stored as the raw JSON text;
				// no date parsing happens here.
				this.setBookingDate(json.optString("BookingDate"));
				this.setBookingStatus(json.optInt("BookingStatus"));
				// CashTotal, DiscoutAmount, OrderMoney, PaidAmount and NeedPay are read with
				// optInt, so a fractional amount is cut to its whole part: 99.9 becomes 99.
				this.setCashTotal(json.optInt("CashTotal"));
				this.setDiscoutAmount(json.optInt("DiscoutAmount"));
				this.setEndDate(json.optString("EndDate"));
				this.setMainOrderID(json.optString("MainOrderID"));
				this.setOnlinePayStatus(json.optInt("OnlinePayStatus"));
				this.setOrderMoney(json.optInt("OrderMoney"));
				this.setOrderName(json.optString("OrderName"));
				this.setOrderNO(json.optString("OrderNO"));
				this.setOrderNum(json.optInt("OrderNum"));
				this.setOrderSubType(json.optInt("OrderSubType"));
				this.setOrderType(json.optInt("OrderType"));
				this.setPaidAmount(json.optInt("PaidAmount"));
				this.setSourceType(json.optInt("SourceType"));
				this.setStartDate(json.optString("StartDate"));
				// SubOrderID and MainOrderID are kept as strings, so a numeric value such as 12345
				// comes back as "12345".
				this.setSubOrderID(json.optString("SubOrderID"));
				// The key lookup is case-sensitive and this key starts with a lower-case t, unlike
				// the keys around it, so only travelerCount is matched.
				this.setTravelerCount(json.optInt("travelerCount"));
				this.setCancelDate(json.optString("CancelDate"));
				// SubSourceType is read from json, so it stays 0 only when the key is missing.
				this.setSubSourceType(json.optInt("SubSourceType"));
				this.setStatusEnum(json.optInt("StatusEnum"));
				this.setNeedPay(json.optInt("NeedPay"));
				this.setStatusEnumText(json.optString("StatusEnumText"));
				// optBoolean gives false when the key is missing, so after init the boxed field is
				// never null.
				this.setExistTripNotice(json.optBoolean("IsExistTripNotice"));
				this.setTripNoticeWapUrl(json.optString("TripNoticeWapUrl"));
			}
	}


	public void setBookingDate(String bookingDate) {
		BookingDate = bookingDate;
	}

	public void setBookingStatus(int bookingStatus) {
		BookingStatus = bookingStatus;
	}

	public void setCancelDate(String cancelDate) {
		CancelDate = cancelDate;
	}

	public void setCashTotal(int cashTotal) {
		CashTotal = cashTotal;
	}

	public void setDiscoutAmount(int discoutAmount) {
		DiscoutAmount = discoutAmount;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public void setMainOrderID(String mainOrderID) {
		MainOrderID = mainOrderID;
	}

	public void setOnlinePayStatus(int onlinePayStatus) {
		OnlinePayStatus = onlinePayStatus;
	}

	public void setOrderMoney(int orderMoney) {
		OrderMoney = orderMoney;
	}

	public void setOrderName(String orderName) {
		OrderName = orderName;
	}

	public void setOrderNO(String orderNO) {
		OrderNO = orderNO;
	}

	public void setOrderNum(int orderNum) {
		OrderNum = orderNum;
	}

	public void setOrderSubType(int orderSubType) {
		OrderSubType = orderSubType;
	}

	public void setOrderType(int orderType) {
		OrderType = orderType;
	}

	public void setPaidAmount(int paidAmount) {
		PaidAmount = paidAmount;
	}

	public void setSourceType(int sourceType) {
		SourceType = sourceType;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public void setSubOrderID(String subOrderID) {
		SubOrderID = subOrderID;
	}
	

	public void setTravelerCount(int travelerCount) {
		this.travelerCount = travelerCount;
	}

	
	public void setNeedPay(int needPay) {
		NeedPay = needPay;
	}
	
	public void setSubSourceType(int subSourceType) {
		SubSourceType = subSourceType;
	}
	
	public void setStatusEnum(int statusEnum) {
		StatusEnum = statusEnum;
	}
	public void setStatusEnumText(String statusEnumText) {
		StatusEnumText = statusEnumText;
	}
	public void setExistTripNotice(Boolean isExistTripNotice) {
		IsExistTripNotice = isExistTripNotice;
	}
	public void setTripNoticeWapUrl(String tripNoticeWapUrl) {
		TripNoticeWapUrl = tripNoticeWapUrl;
	}
	
}
