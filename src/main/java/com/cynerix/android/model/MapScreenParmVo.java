/*
 * Serializable screen filter holding city, country and a distance unit, all as strings.
 */
package com.cynerix.android.model;

import java.io.Serializable;

/**
 * ATM/地图筛选参数：城市、国家、距离单位（"0" 米/千米，"1" 英里）
 */
public class MapScreenParmVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String city;
	private String country;
	/**
	 * A String, so compare it with equals, e.g. "1".equals(getUnit()), not with ==.
	 */
	private String unit;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
