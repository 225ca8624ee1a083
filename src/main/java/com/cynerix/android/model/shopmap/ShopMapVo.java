/*
 * Holds a city id, city name and map URL. init is empty and no constructor takes JSON, so values
 * come only from the setters.
 */
package com.cynerix.android.model.shopmap;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

public class ShopMapVo  extends BaseVo {
	
	//CityId	int	城市ID  
//	CityName	string	城市
//	CityUrl	string	地图URL（地址）
	
	private int cityId;
	private String cityName;
	private String cityUrl;
	
	public int getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCityUrl() {
		return cityUrl;
	}

	

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCityUrl(String cityUrl) {
		this.cityUrl = cityUrl;
	}

	@Override
	protected void init(JSONObject jsonObject) {

	}

}
