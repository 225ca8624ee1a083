/*
 * Holds the fields of one holiday product offer as plain values, with a no-argument constructor
 * and a getter and setter for each data field, and no validation, parsing or conversion anywhere.
 * Dates and times are kept as strings, prices and counts as ints, and flights, hotels and schedule
 * as single strings, so any formatting is left to whoever fills or reads the object. The products
 * list holds further instances of the same class, so one instance can act as a container for a
 * list of offers.
 */
package com.cynerix.android.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeWednesdayAndFridayHoliday implements Serializable {
	/**
	 * Fixed stream version for Java serialization: changing it makes objects written under the old
	 * value fail to deserialize with InvalidClassException, while adding or removing fields under
	 * the same value only leaves missing fields at their defaults.
	 */
	private static final long serialVersionUID = -5621060489562327040L;

	private int ActivityID;// 活动ID
	private String ActivityPanicName;// 活动显示名称
	private String AdditionServices;// 附加服务
	private String AirTicketList;// 航班
	/**
	 * Like every int field here it starts at 0 until its setter runs, so an object whose setter
	 * was never called reads as having no automatic clearing.
	 */
	private int AotuClearBookTime;// 此字段如果不是0的话，表示自动清除挂单的时间。
	private int BeginCityID;// 出发城市
	private int ChannelType;// 渠道类型
	private String DepartCityName;// 出发城市名称
	private String DepartureDate;// 出发时间
	/**
	 * DepartureDateList and DepartureStr are stored independently: setting one never updates the
	 * other, so a caller that changes the dates must set both to keep them matching.
	 */
	private ArrayList<String> DepartureDateList;// 出发时间List
	private String DepartureStr;// 出发时间list组成的string
	private int DestCityId;// 目的地城市
	private String DestCityName;// 目的地名称
	private int DiscountFLag;// 折扣标记
	private String EffectiveEndTime;// 有效结束时间
	private String EffectiveStartTime;// 有效开始时间
	private String EndTime;// 结束时间
	private int GroupID;// 分组ID
	private String HotelList;// 住宿
	/**
	 * Declared as ArrayList rather than List, so its setter accepts only ArrayList instances;
	 * ArrayList itself is serializable, which lets this list be written with the rest of the
	 * object.
	 */
	private ArrayList<String> ImageUrlList;// 图片集
	private String InputDate;// 开始时间
	private int MaxBookingNum;// 最高预订数
	private int MinBookingNum;// 最低预订数
	/**
	 * Prices are whole ints, so a fractional amount cannot be stored; a value such as 1999.5 must
	 * be rounded by the caller before setting.
	 */
	private int OrginalPrice;// 原始价格
	private int PanicType;
	private String PicFileURL;// 图片地址
	private int ProductDays;// 行程天数
	private String ProductDept;// 团号
	private String ProductDescription;// 产品描述
	private String ProductFeature;// 产品特色
	private int ProductID;// 产品ID
	private int ProductInterFlag;// 国内海外标记
	private String ProductName;// 产品名称,Title
	private String ProductNo;// 产品编号
	private int ProductNum;// 产品数量
	private int ProductStatus;// 产品状态
	private String ProductSubName;// 产品别名
	private int ProductSubType;// 类型
	private int ProductType;// 产品类型
	private String ProductWebsiteDisplayUrl;// 产品网站展示地址
	private int PromotionalPrice;// 销售价格
	private int PruchasedNum;// 购买数量
	private int SalesChannel;// 销售渠道
	private String ScheduleList;// 行程
	private int SingleRoomPrice;// 单房差
	private String StartBookingTime;// 开始预定天数
	private int SurplusNum;// 当天余票数

	/**
	 * Package-private, unlike the other fields, so classes in the same package can read or replace
	 * the list without the accessors. For the whole object to serialize, the list assigned here
	 * and every element in it must be serializable, since the field is typed only as List.
	 */
	List<HomeWednesdayAndFridayHoliday> products;

	/**
	 * The only lower-case field; its setter assigns through this because the parameter has the
	 * same name and would otherwise shadow the field.
	 */
	private String onlineTime;

	/**
	 * Leaves every field at its Java default: 0 for the ints and null for the strings and lists,
	 * so getters such as getImageUrlList return null until a setter has run.
	 */
	public HomeWednesdayAndFridayHoliday() {

	}

	public int getActivityID() {
		return ActivityID;
	}

	public String getActivityPanicName() {
		return ActivityPanicName;
	}

	public String getAdditionServices() {
		return AdditionServices;
	}

	public String getAirTicketList() {
		return AirTicketList;
	}

	public int getAotuClearBookTime() {
		return AotuClearBookTime;
	}

	public int getBeginCityID() {
		return BeginCityID;
	}

	public int getChannelType() {
		return ChannelType;
	}

	public String getDepartCityName() {
		return DepartCityName;
	}

	public String getDepartureDate() {
		return DepartureDate;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing dates through the result
	 * changes this object; the same holds for getImageUrlList and getProducts.
	 */
	public ArrayList<String> getDepartureDateList() {
		return DepartureDateList;
	}

	public String getDepartureStr() {
		return DepartureStr;
	}

	public int getDestCityId() {
		return DestCityId;
	}

	public String getDestCityName() {
		return DestCityName;
	}

	public int getDiscountFLag() {
		return DiscountFLag;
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

	public String getHotelList() {
		return HotelList;
	}

	public ArrayList<String> getImageUrlList() {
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

	public int getPanicType() {
		return PanicType;
	}

	public String getPicFileURL() {
		return PicFileURL;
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

	public String getProductFeature() {
		return ProductFeature;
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

	public int getProductNum() {
		return ProductNum;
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

	public List<HomeWednesdayAndFridayHoliday> getProducts() {
		return products;
	}

	public int getPromotionalPrice() {
		return PromotionalPrice;
	}

	public int getPruchasedNum() {
		return PruchasedNum;
	}

	public int getSalesChannel() {
		return SalesChannel;
	}

	public String getScheduleList() {
		return ScheduleList;
	}

	public int getSingleRoomPrice() {
		return SingleRoomPrice;
	}

	public String getStartBookingTime() {
		return StartBookingTime;
	}

	public int getSurplusNum() {
		return SurplusNum;
	}

	/**
	 * The field names start with an upper-case letter and the parameters with a lower-case one, so
	 * the bare assignment reaches the field; renaming a parameter to match its field would turn it
	 * into a self-assignment that leaves the field unchanged.
	 */
	public void setActivityID(int activityID) {
		ActivityID = activityID;
	}

	public void setActivityPanicName(String activityPanicName) {
		ActivityPanicName = activityPanicName;
	}

	public void setAdditionServices(String additionServices) {
		AdditionServices = additionServices;
	}

	public void setAirTicketList(String airTicketList) {
		AirTicketList = airTicketList;
	}

	public void setAotuClearBookTime(int aotuClearBookTime) {
		AotuClearBookTime = aotuClearBookTime;
	}

	public void setBeginCityID(int beginCityID) {
		BeginCityID = beginCityID;
	}

	public void setChannelType(int channelType) {
		ChannelType = channelType;
	}

	public void setDepartCityName(String departCityName) {
		DepartCityName = departCityName;
	}

	public void setDepartureDate(String departureDate) {
		DepartureDate = departureDate;
	}

	/**
	 * Stores the caller's list by reference, so later changes the caller makes to that list show
	 * up in this object.
	 */
	public void setDepartureDateList(ArrayList<String> departureDateList) {
		DepartureDateList = departureDateList;
	}

	public void setDepartureStr(String departureStr) {
		DepartureStr = departureStr;
	}

	public void setDestCityId(int destCityId) {
		DestCityId = destCityId;
	}

	public void setDestCityName(String destCityName) {
		DestCityName = destCityName;
	}

	public void setDiscountFLag(int discountFLag) {
		DiscountFLag = discountFLag;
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

	public void setHotelList(String hotelList) {
		HotelList = hotelList;
	}

	public void setImageUrlList(ArrayList<String> imageUrlList) {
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

	public void setPanicType(int panicType) {
		PanicType = panicType;
	}

	public void setPicFileURL(String picFileURL) {
		PicFileURL = picFileURL;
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

	public void setProductFeature(String productFeature) {
		ProductFeature = productFeature;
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

	public void setProductNum(int productNum) {
		ProductNum = productNum;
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

	/**
	 * Stores the reference as given, including null, so getProducts can return null and callers
	 * must check before iterating.
	 */
	public void setProducts(List<HomeWednesdayAndFridayHoliday> products) {
		this.products = products;
	}

	public void setPromotionalPrice(int promotionalPrice) {
		PromotionalPrice = promotionalPrice;
	}

	public void setPruchasedNum(int pruchasedNum) {
		PruchasedNum = pruchasedNum;
	}

	public void setSalesChannel(int salesChannel) {
		SalesChannel = salesChannel;
	}

	public void setScheduleList(String scheduleList) {
		ScheduleList = scheduleList;
	}

	public void setSingleRoomPrice(int singleRoomPrice) {
		SingleRoomPrice = singleRoomPrice;
	}

	public void setStartBookingTime(String startBookingTime) {
		StartBookingTime = startBookingTime;
	}

	public void setSurplusNum(int surplusNum) {
		SurplusNum = surplusNum;
	}
}
