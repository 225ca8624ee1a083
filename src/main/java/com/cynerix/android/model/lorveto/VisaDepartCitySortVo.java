/*
 * One city entry for the visa departure-city list, filled by the two-argument constructor from
 * either of two JSON shapes. Regular entries take name, id, url, English name and cityNamePY from
 * visa keys. Hot entries set only the name and a city id parsed from an embedded JSON string, and
 * fix both English name and cityNamePY to "*". init is empty, so the one-argument constructor
 * fills none of these fields.
 */
package com.cynerix.android.model.lorveto;

import android.text.TextUtils;

import com.cynerix.android.model.BaseVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *         签证模块 用户出发地城市接口
 * 
 */
public class VisaDepartCitySortVo extends BaseVo {

	
	private String cityName; // 城市名称
	private int cityID; // 城市ID
	private String url; // 跳转地址
	private String phone; // 电话号码
	private int orderNum;
	private String ecityName; // 英文城市名
	private String groupWord; // 字母索引
	private String cityNamePY; // 英文城市名拼音
	private int channelID;
	private String cityCode;

	//判断是否是热门
	private int isHot;
	private boolean isHotCity;
	
	@Override
	protected void init(JSONObject jsonObject) {
	}

	public VisaDepartCitySortVo() {
	}

	public VisaDepartCitySortVo(JSONObject jsonObject) {
		super(jsonObject);
	}

	public int getChannelID() {
		return channelID;
	}
	
	public String getCityCode() {
		return cityCode;
	}

	public int getCityID() {
		return cityID;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCityNamePY() {
		return cityNamePY;
	}

	public String getEcityName() {
		return ecityName;
	}

	public String getGroupWord() {
		return groupWord;
	}

	public int getIsHot() {
		return isHot;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public String getPhone() {
		return phone;
	}

	public String getUrl() {
		return url;
	}

	public void setChannelID(int channelID) {
		this.channelID = channelID;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCityNamePY(String cityNamePY) {
		this.cityNamePY = cityNamePY;
	}

	public void setEcityName(String ecityName) {
		this.ecityName = ecityName;
	}

	public void setGroupWord(String groupWord) {
		this.groupWord = groupWord;
	}

	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Lists every field, including isHotCity, which has no getter.
	 */
	@Override
	public String toString() {
		return "VisaDepartCitySortVo{" +
				"isHotCity=" + isHotCity +
				", cityName='" + cityName + '\'' +
				", cityID=" + cityID +
				", url='" + url + '\'' +
				", phone='" + phone + '\'' +
				", orderNum=" + orderNum +
				", ecityName='" + ecityName + '\'' +
				", groupWord='" + groupWord + '\'' +
				", cityNamePY='" + cityNamePY + '\'' +
				", channelID=" + channelID +
				", cityCode='" + cityCode + '\'' +
				", isHot=" + isHot +
				'}';
	}
	/**
	 * Calls super(jsonObject) before the fields below are set. jsonObject must not be null, since
	 * the first isNull call would throw NullPointerException.
	 */
	public VisaDepartCitySortVo(JSONObject jsonObject, boolean isHotCity)
	{
		super(jsonObject);
		this.isHotCity = isHotCity ;
		if (isHotCity == false) {
			this.setCityName(jsonObject.isNull("visaName")?"":jsonObject.optString("visaName"));
			// A missing "visaid" gives city id 0.
			this.setCityID(jsonObject.optInt("visaid"));
			// Picks the key to read: "Url" when it holds a value, otherwise "visaurl". For
			// example, {"Url":null,"visaurl":"a"} gives "a", and when both are absent optString
			// returns "".
			this.setUrl(jsonObject.optString(jsonObject.isNull("Url")?"visaurl":"Url"));
			this.setEcityName(jsonObject.isNull("eCountryName")?"":jsonObject.optString("eCountryName"));
			this.setCityNamePY(jsonObject.isNull("fullCountryName")?"":jsonObject.optString("fullCountryName"));
		} else {
			
			this.setCityName(jsonObject.isNull("keyWordName")?"":jsonObject.optString("keyWordName"));
			// Both names are fixed to "*" for hot entries, whatever the JSON contains.
			this.setEcityName("*");
			this.setCityNamePY("*");
			// This field holds JSON text, which is parsed on its own: "{\"cityID\":12}" gives city
			// id 12. Empty text leaves the id at 0, and malformed text throws JSONException, which
			// is caught below and also leaves 0.
			String spaceUrLAndroidString = jsonObject.isNull("spaceUrLAndroid")?"":jsonObject.optString("spaceUrLAndroid");
			try {
				if (!TextUtils.isEmpty(spaceUrLAndroidString)) {
					JSONObject object = new JSONObject(spaceUrLAndroidString);
					int cityId = object.optInt("cityID");
					this.setCityID(cityId);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
}
