/*
 * Adds the adult and child air-ticket prices, the room price, the adult, child and room counts,
 * and the air-ticket and hotel stock to a calendar price entry. The JSON constructor hands the
 * object to CalendarPriceVo and reads none of these eight fields itself, so they hold values only
 * once the setters fill them.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

public class TourFreeCalendarPriceVo extends CalendarPriceVo{

	private static final long serialVersionUID = 264039005564487273L;

	private String audltAirTicketPrice;
	private String childAirTicketPrice;
	private String roomPrice;
	private int audltNum;
	private int childNum;
	private int roomNum;
	private int airTicketStock;
	private int hotelStock;
	
	/**
	 * Has no explicit super call, so it runs CalendarPriceVo's no-argument constructor.
	 */
	public TourFreeCalendarPriceVo() {
	}

	public TourFreeCalendarPriceVo(JSONObject obj) {
		super(obj);
	}

	public int getAirTicketStock() {
		return airTicketStock;
	}

	public String getAudltAirTicketPrice() {
		return audltAirTicketPrice;
	}

	public int getAudltNum() {
		return audltNum;
	}

	public String getChildAirTicketPrice() {
		return childAirTicketPrice;
	}

	public int getChildNum() {
		return childNum;
	}

	public int getHotelStock() {
		return hotelStock;
	}

	public int getRoomNum() {
		return roomNum;
	}
	
	public String getRoomPrice() {
		return roomPrice;
	}

	public void setAirTicketStock(int airTicketStock) {
		this.airTicketStock = airTicketStock;
	}
	
	public void setAudltAirTicketPrice(String audltAirTicketPrice) {
		this.audltAirTicketPrice = audltAirTicketPrice;
	}
	
	public void setAudltNum(int audltNum) {
		this.audltNum = audltNum;
	}

	public void setChildAirTicketPrice(String childAirTicketPrice) {
		this.childAirTicketPrice = childAirTicketPrice;
	}
	
	public void setChildNum(int childNum) {
		this.childNum = childNum;
	}

	public void setHotelStock(int hotelStock) {
		this.hotelStock = hotelStock;
	}

	public void setRoomNum(int roomNum) {
		this.roomNum = roomNum;
	}
	
	public void setRoomPrice(String roomPrice) {
		this.roomPrice = roomPrice;
	}
}
