/*
 * Read-only holder for one destination city: its id, Chinese name and English name as strings,
 * with getters only and no setters or constructor, so values arrive only through reflection-based
 * parsing.
 */
package com.cynerix.android.model.hotel;

import java.io.Serializable;

/**
 * 酒店目的地城市（Gson 解析，字段名即 JSON 键）：城市编号、中文名、英文名
 */
public class ElongDestCityInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cityId;
	private String cityName;
	private String cityNameEn;

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCityNameEn() {
		return cityNameEn;
	}
}
