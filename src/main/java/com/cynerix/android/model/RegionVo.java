/*
 * One city group read from JSON: init fills only the group id and name, while the city list and
 * version are written afterwards through setters, so both stay null until the caller sets them.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

import java.util.List;

/**
 * 城市分组（如"华北"、"热门"）：分组编号、名称、所含城市，以及城市数据的版本号
 */
public class RegionVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private int regionId;
	private String regionName;
	/** 城市数据版本（接口 "Ver"，由调用方写入） */
	private String version;
	private List<CityVo> cityList;

	public RegionVo(JSONObject jsonObj) {
		super(jsonObj);
	}

	/**
	 * 只读取分组信息，城市列表由调用方解析 "GroupCityList" 后写入
	 */
	@Override
	protected void init(JSONObject jsonObj) {
		if (jsonObj != null) {
			setRegionId(jsonObj.optInt("GroupID"));
			// optString yields an empty string rather than null for a missing name, so trim()
			// cannot fail here; " North " becomes "North".
			setRegionName(jsonObj.optString("GroupName").trim());
		}
	}

	public int getRegionId() {
		return regionId;
	}

	public void setRegionId(int regionId) {
		this.regionId = regionId;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public List<CityVo> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityVo> cityList) {
		this.cityList = cityList;
	}
}
