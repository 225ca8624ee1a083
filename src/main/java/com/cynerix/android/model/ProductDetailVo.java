/*
 * Adds to the base product data the details a product page shows: departure dates, cities,
 * schedule, fee and booking texts, flights, hotels and add-on services. It only stores and returns
 * values. The JSON constructor forwards to BaseProductVo, and init is empty, so the fields
 * declared here stay null or 0 until their setters run.
 */
package com.cynerix.android.model;

import java.util.List;

import org.json.JSONObject;

/**
 * 产品详情
 * 
 */
public class ProductDetailVo extends BaseProductVo {
	/**
	 * Fixed so that serialized instances stay readable as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 7173368391811892970L;
	/**
	 * 产品的开团日期
	 */
	private List<ProductPriceDateVo> departDateList;
	/**
	 * 目的地City信息
	 */
	private CityVo destCity;
	/**
	 * 返回City
	 */
	private CityVo returnCity;
	/**
	 * 产品天数
	 */
	private int duration;
	/**
	 * 其它信息
	 */
	private String otherInfo;
	/**
	 * 产品行程
	 */
	private List<ScheduleVo> scheduleList;
	/**
	 * 包含的费用说明
	 */
	private List<DescriptionVo> feeInclude;
	/**
	 * 不包含的费用说明
	 */
	private List<DescriptionVo> feeExclude;
	/**
	 * 预订政策
	 */
	private List<DescriptionVo> bookingPolicy;
	/**
	 * 套票的航班
	 */
	private List<AirTicketVo> airTicketList;
	/**
	 * 开始时间
	 */
	private String startTime;
	/**
	 * 成团数
	 */
	private int soldCount;
	/**
	 * 产品网址
	 */
	private String productWebsiteUrl;
	/**
	 * 确认方式
	 */
	private int confirmType;
	
	/**
	 * 酒店信息
	 */
	private List<HotelVo> hotelList;
	
	/**
	 * 加购服务
	 */
	private List<ProductVo> additionServices;

	/**
	 * A list of plain strings, unlike the other detail lists, which hold typed view objects.
	 */
	private List<String> specialPremiumList;
	
	public List<ProductVo> getAdditionServices() {
		return additionServices;
	}

	public List<AirTicketVo> getAirTicketList() {
		return airTicketList;
	}

	public List<DescriptionVo> getBookingPolicy() {
		return bookingPolicy;
	}

	public int getConfirmType() {
		return confirmType;
	}

	public List<ProductPriceDateVo> getDepartDateList() {
		return departDateList;
	}

	/**
	 * Overrides the base accessor to return the destCity field declared in this class, which
	 * setDestCity below also writes.
	 */
	@Override
	public CityVo getDestCity() {
		return destCity;
	}

	public int getDuration() {
		return duration;
	}

	public List<DescriptionVo> getFeeExclude() {
		return feeExclude;
	}

	public List<DescriptionVo> getFeeInclude() {
		return feeInclude;
	}

	public List<HotelVo> getHotelList() {
		return hotelList;
	}

	public String getOtherInfo() {
		return otherInfo;
	}

	public String getProductWebsiteUrl() {
		return productWebsiteUrl;
	}

	public CityVo getReturnCity() {
		return returnCity;
	}

	public List<ScheduleVo> getScheduleList() {
		return scheduleList;
	}

	public int getSoldCount() {
		return soldCount;
	}
	
	public List<String> getSpecialPremiumList() {
		return specialPremiumList;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setAdditionServices(List<ProductVo> additionServices) {
		this.additionServices = additionServices;
	}

	public void setAirTicketList(List<AirTicketVo> airTicketList) {
		this.airTicketList = airTicketList;
	}

	public void setBookingPolicy(List<DescriptionVo> bookingPolicy) {
		this.bookingPolicy = bookingPolicy;
	}

	public void setConfirmType(int confirmType) {
		this.confirmType = confirmType;
	}

	public void setDepartDateList(List<ProductPriceDateVo> departDateList) {
		this.departDateList = departDateList;
	}

	/**
	 * Writes this class's own destCity field, matching the overridden getter so the two always
	 * agree.
	 */
	@Override
	public void setDestCity(CityVo destCity) {
		this.destCity = destCity;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setFeeExclude(List<DescriptionVo> feeExclude) {
		this.feeExclude = feeExclude;
	}

	public void setFeeInclude(List<DescriptionVo> feeInclude) {
		this.feeInclude = feeInclude;
	}

	public void setHotelList(List<HotelVo> hotelList) {
		this.hotelList = hotelList;
	}

	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}

	public void setProductWebsiteUrl(String productWebsiteUrl) {
		this.productWebsiteUrl = productWebsiteUrl;
	}

	public void setReturnCity(CityVo returnCity) {
		this.returnCity = returnCity;
	}

	public void setScheduleList(List<ScheduleVo> scheduleList) {
		this.scheduleList = scheduleList;
	}

	public void setSoldCount(int soldCount) {
		this.soldCount = soldCount;
	}
	
	public void setSpecialPremiumList(List<String> specialPremiumList) {
		this.specialPremiumList = specialPremiumList;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * Passes null to the base class and sets no detail fields.
	 */
	public ProductDetailVo() {
		super(null);
	}

	/**
	 * Empty, so no detail fields are read from JSON here.
	 */
	@Override
	protected void init(JSONObject jsonObject) {
	}

	/**
	 * Forwards the JSON to BaseProductVo only; the detail fields must be set through setters.
	 */
	public ProductDetailVo(JSONObject jsonObject) {
		super(jsonObject);
	}

}
