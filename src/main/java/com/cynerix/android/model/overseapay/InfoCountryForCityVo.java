/*
 * A country and its city names, read by init from the Country key and the City array, with setters
 * that can replace either value afterwards.
 */
package com.cynerix.android.model.overseapay;

import com.cynerix.android.model.BaseVo;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一个国家及其城市名称列表（境外优惠城市选择）
 */
public class InfoCountryForCityVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private ArrayList<String> city;
	private String country;

	public InfoCountryForCityVo() {
		super(null);
	}

	public InfoCountryForCityVo(JSONObject jsonObj) {
		super(jsonObj);
	}

	@Override
	protected void init(JSONObject jsonObj) {
		// On null, init returns before the list is made, so city stays null; a non-null object
		// always gets a list.
		if (jsonObj == null) {
			return;
		}
		country = jsonObj.optString("Country");
		// The list is made before the array lookup, so a missing or non-array City key gives an
		// empty list rather than null.
		city = new ArrayList<String>();
		JSONArray cities = jsonObj.optJSONArray("City");
		if (cities != null) {
			for (int i = 0; i < cities.length(); i++) {
				city.add(cities.optString(i));
			}
		}
	}

	public ArrayList<String> getCity() {
		return city;
	}

	/**
	 * Stores the caller's list itself rather than a copy.
	 */
	public void setCity(ArrayList<String> city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}
}
