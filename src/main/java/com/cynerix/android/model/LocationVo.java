/*
 * Serializable place record: city name, address, latitude, longitude and a range, each written
 * through a setter.
 */
package com.cynerix.android.model;

import java.io.Serializable;

/**
 * 位置：城市名、地址、经纬度和搜索半径
 */
public class LocationVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String address;
	private String cityName;
	/**
	 * Coordinates and range are doubles that default to 0.0, so an unset location reads as 0,0
	 * rather than null.
	 */
	private double latitude;
	private double longitude;
	private double range;

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getRange() {
		return range;
	}

	public void setRange(double range) {
		this.range = range;
	}
}
