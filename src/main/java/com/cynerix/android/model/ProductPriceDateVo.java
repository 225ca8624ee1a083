/*
 * Carries the price details for one departure date: room price, adult and child air prices,
 * display price, booking deadline and hotel stock. All of them are strings, so values pass through
 * without numeric parsing.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

/**
 * 
 * 详情价格实体类
 */
public class ProductPriceDateVo extends BaseVo {

	private static final long serialVersionUID = -8319400853766812881L;
	/**
	 * The no-argument form hands BaseVo a null object and leaves every field to the setters.
	 */
	public ProductPriceDateVo() {
		super(null);
	}

	public ProductPriceDateVo(JSONObject json) {
		super(json);
	}

	private String roomPrice;//房间的价格

	private String reserveDeadLine;//机票预订截止时间

	private String departDate;//该日期

	private String showPrice;//显示的价格

	private String adultAirPrice;//成人的机票价格

	private String childAirPrice;//儿童的机票价格

	private String hotelStock;//酒店库存

	public String getAdultAirPrice() {
		return adultAirPrice;
	}

	public String getChildAirPrice() {
		return childAirPrice;
	}

	public String getDepartDate() {
		return departDate;
	}

	public String getHotelStock() {
		return hotelStock;
	}

	public String getReserveDeadLine() {
		return reserveDeadLine;
	}

	public String getRoomPrice() {
		return roomPrice;
	}

	public String getShowPrice() {
		return showPrice;
	}

	public void setAdultAirPrice(String adultAirPrice) {
		this.adultAirPrice = adultAirPrice;
	}

	public void setChildAirPrice(String childAirPrice) {
		this.childAirPrice = childAirPrice;
	}

	public void setDepartDate(String departDate) {
		this.departDate = departDate;
	}

	public void setHotelStock(String hotelStock) {
		this.hotelStock = hotelStock;
	}

	public void setReserveDeadLine(String reserveDeadLine) {
		this.reserveDeadLine = reserveDeadLine;
	}

	public void setRoomPrice(String roomPrice) {
		this.roomPrice = roomPrice;
	}

	public void setShowPrice(String showPrice) {
		this.showPrice = showPrice;
	}

	/**
	 * Reads nothing from the JSON object, so an instance built from JSON keeps every field null
	 * until its setters are called.
	 */
	@Override
	protected void init(JSONObject object) {

	}

}
