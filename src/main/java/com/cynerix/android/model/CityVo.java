/*
 * Describes a city or destination for city lookup, filled from JSON by init or through setters.
 * init reads only the id, the name, both image URLs, the two pinyin forms and the label type. The
 * region, English name, coordinates, hits, sub-station id, location flags and isGspOrCapital are
 * left for callers to set. The int constructor produces an object that carries only the id, and
 * toString prints every instance field.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

/**
 * 这个是给城市查找处的城市实体类
 */
public class CityVo extends BaseVo {
	private static final long serialVersionUID = -916601393266290801L;

	/**
	 * 城市或目的地 所在的区域
	 */
	private RegionVo region;
	/**
	 * 是否是国外的
	 */
	private boolean foreignFlag;
	/**
	 * 城市或目的地的id值
	 */
	private int cityID;
	/**
	 * 城市或目的地的名称
	 */
	private String cityName;
	/**
	 * 城市或目的地的英文名称
	 */
	private String cityNameEn;
	/**
	 * 拼音全称
	 */
	private String pinyin;
	/**
	 * 拼音简称
	 */
	private String jianPin;
	/**
	 * 城市图片
	 */
	private String imageUrl;
	/**
	 * HoverImageUrl
	 */
	private String hoverImageUrl;
	/**
	 * (纬度)
	 */
	private Float latitude;
	/**
	 * (经度)
	 */
	private Float longitude;
	/**
	 * 热度
	 */
	private int hits;
	/**
	 * 城市跟子城市LABEL标识
	 */
	private int labelType;
	/**
	 * 子站点ID
	 */
	private int subStationId;
	/**
	 * 首次定位失败
	 */
	private boolean firstLocationFail;
	/**
	 * 首次定位成功
	 */
	private boolean firstLocationSuccess;
	/**
	 * 是否是国际城市（国外、国内）
	 */
	private int isGspOrCapital;

	@Override
	protected void init(JSONObject jsonObject) {
		if (jsonObject != null) {
			// A missing CityID is read as -1 instead of the usual optInt default of 0.
			setCityID(jsonObject.optInt("CityID", -1));
			setCityName(jsonObject.optString("CityName").trim());
			// ImageUrl is used when it has text. Only when it is empty or absent (optString then
			// returns an empty string) is ImgUrl read instead, and the chosen value is trimmed
			// either way.
			setImageUrl(("".equals(jsonObject.optString("ImageUrl")) ? jsonObject
					.optString("ImgUrl") : jsonObject.optString("ImageUrl"))
					.trim());
			setHoverImageUrl(jsonObject.optString("HoverImageUrl").trim());
			setPinyin(jsonObject.optString("pinyin").trim());
			// The JSON key is jianping, and its value is stored in jianPin.
			setJianPin(jsonObject.optString("jianping").trim());
			setLabelType(jsonObject.optInt("LabelType"));
		}
	}

	public CityVo(JSONObject jsonObject) {
		super(jsonObject);
	}

	/**
	 * Passes null to BaseVo, and init does nothing with a null object, so every field keeps its
	 * default.
	 */
	public CityVo(){
		super(null);
	}
	/**
	 * Sets only cityID. Strings, the region and the Float coordinates stay null, and the other
	 * numbers and flags stay 0 or false.
	 */
	public CityVo(int cityId) {
		super(null);
		this.cityID = cityId;
	}

	public int getCityID() {
		return cityID;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCityNameEn() {
		return cityNameEn;
	}

	public int getHits() {
		return hits;
	}

	public String getHoverImageUrl() {
		return hoverImageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getIsGspOrCapital() {
		return isGspOrCapital;
	}

	public String getJianPin() {
		return jianPin;
	}

	public int getLabelType() {
		return labelType;
	}

	/**
	 * Latitude and longitude are boxed Floats, so they stay null until a setter gives them a
	 * value.
	 */
	public Float getLatitude() {
		return latitude;
	}

	public Float getLongitude() {
		return longitude;
	}

	public String getPinyin() {
		return pinyin;
	}

	public RegionVo getRegion() {
		return region;
	}

	public int getSubStationId() {
		return subStationId;
	}

	public boolean isFirstLocationFail() {
		return firstLocationFail;
	}

	public boolean isFirstLocationSuccess() {
		return firstLocationSuccess;
	}

	public boolean isForeignFlag() {
		return foreignFlag;
	}

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCityNameEn(String cityNameEn) {
		this.cityNameEn = cityNameEn;
	}

	public void setFirstLocationFail(boolean firstLocationFail) {
		this.firstLocationFail = firstLocationFail;
	}

	public void setFirstLocationSuccess(boolean firstLocationSuccess) {
		this.firstLocationSuccess = firstLocationSuccess;
	}

	public void setForeignFlag(boolean foreignFlag) {
		this.foreignFlag = foreignFlag;
	}

	public void setHits(int hits) {
		this.hits = hits;
	}

	public void setHoverImageUrl(String hoverImageUrl) {
		this.hoverImageUrl = hoverImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setIsGspOrCapital(int isGspOrCapital) {
		this.isGspOrCapital = isGspOrCapital;
	}

	public void setJianPin(String jianPin) {
		this.jianPin = jianPin;
	}

	public void setLabelType(int labelType) {
		this.labelType = labelType;
	}

	public void setLatitude(Float latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(Float longitude) {
		this.longitude = longitude;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public void setRegion(RegionVo region) {
		this.region = region;
	}

	public void setSubStationId(int subStationId) {
		this.subStationId = subStationId;
	}

	@Override
	public String toString() {
		// String fields are wrapped in single quotes. A null string prints as 'null', and a null
		// region or coordinate prints as null.
		return "CityVo{" +
				"region=" + region +
				", foreignFlag=" + foreignFlag +
				", cityID=" + cityID +
				", cityName='" + cityName + '\'' +
				", cityNameEn='" + cityNameEn + '\'' +
				", pinyin='" + pinyin + '\'' +
				", jianPin='" + jianPin + '\'' +
				", imageUrl='" + imageUrl + '\'' +
				", hoverImageUrl='" + hoverImageUrl + '\'' +
				", latitude=" + latitude +
				", longitude=" + longitude +
				", hits=" + hits +
				", labelType=" + labelType +
				", subStationId=" + subStationId +
				", firstLocationFail=" + firstLocationFail +
				", firstLocationSuccess=" + firstLocationSuccess +
				", isGspOrCapital=" + isGspOrCapital +
				'}';
	}
}
