/*
 * Turns an order's JSON into a flat list of flights and a flat list of hotel stays. init maps each
 * AirProductList entry to an AirTicketVo. It maps each room of each HotelProductList entry to its
 * own HotelVo, then stores both lists through the setters. With a non-null object both lists end
 * up non-null, and empty when their array key is missing. With null, init sets nothing, and the
 * getters return null unless the setters are called.
 */
package com.cynerix.android.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderAirTicketAndHotelVo extends BaseVo {

	private static final long serialVersionUID = -2814704996297640671L;

	public OrderAirTicketAndHotelVo(JSONObject jsonObj) {
		super(jsonObj);
	}

	public List<AirTicketVo> getAirTicketList() {
		return airTicketList;
	}

	public List<HotelVo> getHotelList() {
		return hotelList;
	}

	@Override
	protected void init(JSONObject jsonObj) {
		if (null != jsonObj) {
			JSONArray airTicketArray = jsonObj.optJSONArray("AirProductList");
			List<AirTicketVo> airTicketList = new ArrayList<AirTicketVo>();
			if (airTicketArray != null) {
				for (int i = 0; i < airTicketArray.length(); i++) {
					JSONObject airObject = airTicketArray.optJSONObject(i);
					AirTicketVo airTicketVo = new AirTicketVo();
					// Every ticket built here gets content type 1, and no other value is assigned
					// in this class.
					airTicketVo.setAirContentType(1);
					airTicketVo.setAirLineName(airObject.optString("AirlineName"));
					airTicketVo.setArrivelAirportName(airObject.optString("ArrivePortName"));
					airTicketVo.setArrivelCityName(airObject.optString("ArriveCityName"));
					airTicketVo.setArrivelTime(airObject.optString("ArriveTime"));
					airTicketVo.setCabinType(airObject.optString("FlightCabinText"));
					// NoOfDay becomes the day of the tour. A missing key gives 0.
					airTicketVo.setDayOfTour(airObject.optInt("NoOfDay"));
					airTicketVo.setDepartAirportName(airObject.optString("LeavePortName"));
					airTicketVo.setDepartCityName(airObject.optString("LeaveCityName"));
					airTicketVo.setDepartTime(airObject.optString("LeaveTime"));
					airTicketVo.setFlightNo(airObject.optString("FlightNo"));
					airTicketVo.setPlaneTypeDesc(airObject.optString("PlaneTypeText"));
					airTicketList.add(airTicketVo);
				}
			}
			// Stored even when empty, so a parsed order never leaves airTicketList null.
			setAirTicketList(airTicketList);

			JSONArray hotelArray = jsonObj.optJSONArray("HotelProductList");
			List<HotelVo> hotelList = new ArrayList<HotelVo>();
			if (hotelArray != null) {
				for (int i = 0; i < hotelArray.length(); i++) {
					JSONObject hotelObj = hotelArray.optJSONObject(i);
					// A hotel entry without HotelProductRoomList contributes no HotelVo at all.
					JSONArray roomArray = hotelObj.optJSONArray("HotelProductRoomList");
					if (roomArray != null) {
						// one HotelVo per room entry
						for (int m = 0; m < roomArray.length(); m++) {
							// A fresh room list per iteration means each HotelVo gets its own
							// one-element list. For example, a hotel with rooms R1 and R2 becomes
							// two HotelVo objects sharing name and star level, one holding R1 and
							// the other R2.
							List<RoomVo> roomList = new ArrayList<RoomVo>();
							HotelVo hotel = new HotelVo();
							hotel.setHotelName(hotelObj.optString("HotelName"));
							hotel.setHotelEnglishName(hotelObj.optString("HotelNameEng"));
							// optDouble returns NaN for a missing or non-numeric StarLevel, and
							// the float cast keeps it as Float.NaN.
							hotel.setMyaoyouStarLevel((float) hotelObj.optDouble("StarLevel"));
							JSONObject roomObj = roomArray.optJSONObject(m);
							RoomVo room = new RoomVo();
							room.setCheckInDay(roomObj.optInt("StartDay"));
							room.setCheckOutDay(roomObj.optInt("EndDay"));
							room.setRoomTypeName(roomObj.optString("RoomName"));
							// RoomCount is kept as a string, so a numeric JSON value is converted
							// to its text form.
							room.setRoomCount(roomObj.optString("RoomCount"));
							roomList.add(room);

							hotel.setRoomList(roomList);
							hotelList.add(hotel);
						}
					}
				}
			}
			setHotelList(hotelList);
		}
	}

	public void setAirTicketList(List<AirTicketVo> airTicketList) {
		this.airTicketList = airTicketList;
	}

	public void setHotelList(List<HotelVo> hotelList) {
		this.hotelList = hotelList;
	}

	private List<AirTicketVo> airTicketList;

	private List<HotelVo> hotelList;

}
