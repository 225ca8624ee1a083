/*
 * Holds one city entry with the same fields and JSON keys as ChainStoreAreaItemVo, filled through
 * its override of the BaseVo init method.
 */
package com.cynerix.android.model.chainstore;

import com.cynerix.android.model.BaseVo;

import java.io.Serializable;

import org.json.JSONObject;

public class ChainStoreCityItemVo extends BaseVo implements Serializable {
	private int cityId;
	private String CityName;
	private int cityDisorder;

	public ChainStoreCityItemVo() {

	}

	public int getCityDisorder() {
		return cityDisorder;
	}

	public int getCityId() {
		return cityId;
	}

	public String getCityName() {
		return CityName;
	}

	/**
	 * Reads lowercase "id" but capitalised "Name" and "Disorder"; a missing int key gives 0 and a
	 * missing name gives an empty string.
	 */
	@Override
	protected void init(JSONObject json) {

		if (json != null) {
			setCityId(json.optInt("id"));
			setCityName(json.optString("Name"));
			setCityDisorder(json.optInt("Disorder"));
		}

	}

	public void setCityDisorder(int cityDisorder) {
		this.cityDisorder = cityDisorder;
	}

	public void setCityId(int id) {
		this.cityId = id;
	}

	public void setCityName(String name) {
		CityName = name;
	}

	/**
	 * The JSON goes to BaseVo unchanged; this class reads it only in init.
	 */
	public ChainStoreCityItemVo(JSONObject json) {
		super(json);
	}

}
