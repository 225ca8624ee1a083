/*
 * Serializable holder for one destination entry: city names, an image, a jump number, the owning
 * theme and a depart-city id. It is not a BaseVo, so nothing here parses JSON; each field is
 * filled through its setter and stays null or 0 until then.
 */
package com.cynerix.android.model;

import java.io.Serializable;

/**
 * 目的地频道的一个目的地：城市名、拼音、图片、跳转编号，以及所属主题和出发城市
 */
public class ContentVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cityName;
	private int departcityId;
	private String enName;
	private String imageUrl;
	/**
	 * Holds an int, not text; it is stored and returned unchanged.
	 */
	private int jumpUrl;
	/**
	 * The theme fields repeat on each entry, so one entry still carries its theme when taken out
	 * of a DestinationTheme list.
	 */
	private int themeId;
	private String themeImage;
	private String themeName;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public int getDepartcityId() {
		return departcityId;
	}

	public void setDepartcityId(int departcityId) {
		this.departcityId = departcityId;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getJumpUrl() {
		return jumpUrl;
	}

	public void setJumpUrl(int jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public int getThemeId() {
		return themeId;
	}

	public void setThemeId(int themeId) {
		this.themeId = themeId;
	}

	public String getThemeImage() {
		return themeImage;
	}

	public String getThemeName() {
		return themeName;
	}

	public void setThemeImage(String themeImage) {
		this.themeImage = themeImage;
	}

	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}
}
