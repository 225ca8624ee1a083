/*
 * Serializable city choice for ticket filters, holding a city id, cityName and cityNameEN, each
 * written through its setter.
 */
package com.cynerix.android.model;

import java.io.Serializable;

/**
 * 门票筛选条件中的城市
 */
public class ProductFilterTicketBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int cityID;
	private String cityName;
	private String cityNameEN;

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCityNameEN(String cityNameEN) {
		this.cityNameEN = cityNameEN;
	}
}
