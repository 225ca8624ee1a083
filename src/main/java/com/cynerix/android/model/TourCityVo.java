/*
 * Holds one city entry read from JSON: its ID, names, image address, sort order, a numeric Url
 * value and a colour flag. The init override reads each field with a fallback, and the
 * constructors that pass null leave every field at its Java default.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

public class TourCityVo extends BaseVo {

	private int intCityID;
	private String strCityName;
	private int intSortNo;
	private String strImgUrl;
	private int intUrl;
	private String strName;
	private boolean blnIsChangeColor;
	
	public TourCityVo() {
		super(null);
	}

	public TourCityVo(int intID) {
		super(null);
	}
	
	public TourCityVo(JSONObject obj) {
		super(obj);
	}

	public int getIntCityID() {
		return intCityID;
	}

	public int getIntSortNo() {
		return intSortNo;
	}

	public int getIntUrl() {
		return intUrl;
	}

	public String getStrCityName() {
		return strCityName;
	}

	public String getStrImgUrl() {
		return strImgUrl;
	}

	public String getStrName() {
		return strName;
	}

	/**
	 * Missing numbers get -1 instead of 0, so a caller can tell an absent CityID, SortNo or Url
	 * from a real 0. Missing text becomes an empty string, and a missing IsChangeColor becomes
	 * false. A null object leaves the IDs at 0, the strings null and the flag false.
	 */
	@Override
	protected void init(JSONObject obj) {
		if (null != obj) {
			this.setIntCityID(obj.optInt("CityID", -1));
			this.setStrCityName(obj.optString("CityName"));
			this.setStrImgUrl(obj.optString("ImgUrl"));
			this.setIntSortNo(obj.optInt("SortNo", -1));
			this.setBlnIsChangeColor(obj.optBoolean("IsChangeColor", false));
			this.setStrName(obj.optString("Name"));
			this.setIntUrl(obj.optInt("Url", -1));
		}
	}

	public boolean isBlnIsChangeColor() {
		return blnIsChangeColor;
	}

	public void setBlnIsChangeColor(boolean blnIsChangeColor) {
		this.blnIsChangeColor = blnIsChangeColor;
	}

	public void setIntCityID(int intCityID) {
		this.intCityID = intCityID;
	}

	public void setIntSortNo(int intSortNo) {
		this.intSortNo = intSortNo;
	}

	public void setIntUrl(int intUrl) {
		this.intUrl = intUrl;
	}

	public void setStrCityName(String strCityName) {
		this.strCityName = strCityName;
	}

	public void setStrImgUrl(String strImgUrl) {
		this.strImgUrl = strImgUrl;
	}

	public void setStrName(String strName) {
		this.strName = strName;
	}

	@Override
	public String toString() {
		return "";
	}

}
