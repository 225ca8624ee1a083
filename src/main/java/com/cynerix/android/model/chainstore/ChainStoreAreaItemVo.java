/*
 * Holds one area entry (id, name and "Disorder" value) and fills it from JSON through its override
 * of the BaseVo init method.
 */
package com.cynerix.android.model.chainstore;

import com.cynerix.android.model.BaseVo;

import java.io.Serializable;

import org.json.JSONObject;

public class ChainStoreAreaItemVo extends BaseVo implements Serializable {
	private int cityId;
	private String CityName;
	private int cityDisorder;

	public ChainStoreAreaItemVo() {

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
	 * The id comes from lowercase "id" while the other keys are capitalised; a missing int key
	 * gives 0 and a missing "Name" gives an empty string.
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

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	/**
	 * Hands the JSON to BaseVo; this class reads it only in init.
	 */
	public ChainStoreAreaItemVo(JSONObject json) {
		super(json);
	}

}
