/*
 * Maps one flight departure city from a JSON object whose keys vary in case and spelling. For each
 * field it tries several alternative keys through the opt helper or nested optInt fallbacks. The
 * three-argument constructor sets cityType to 1 for international or 0 otherwise, then calls init
 * itself; the other constructors leave cityType at 0. isHot and orderNum are never read from JSON
 * and change only through their setters.
 */
package com.cynerix.android.model.flyticket;

import com.cynerix.android.model.BaseVo;
import org.json.JSONObject;

/**
 * 机票出发城市（国内/国际），接口城市列表的元素，也保存在本地城市表中
 */
public class FlyDepartCitySortVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private int channelID;
	private String cityCode;
	private int cityID;
	private String cityName;
	private String cityNamePY;
	private String countryCnName;
	private String ecityName;
	private String groupWord;
	private int isHot;
	private int orderNum;
	private String phone;
	private String url;
	private int cityType;
	private String cityEnName;
	private String countryEnName;

	public FlyDepartCitySortVo() {
		super(null);
	}

	public FlyDepartCitySortVo(JSONObject jsonObj) {
		super(jsonObj);
	}

	@Override
	protected void init(JSONObject jsonObj) {
		if (jsonObj == null) {
			return;
		}
		// The innermost optInt is evaluated first and becomes the fallback, so "CityID" wins, then
		// "cityID", then "cityId", then 0. For example, {"cityId": 12} gives 12.
		setCityID(jsonObj.optInt("CityID", jsonObj.optInt("cityID", jsonObj.optInt("cityId"))));
		setCityCode(opt(jsonObj, "CityCode", "cityCode"));
		// The city name falls back to "CityCnName" when neither "CityName" nor "cityName" has
		// text.
		setCityName(opt(jsonObj, "CityName", "cityName", "CityCnName"));
		setCityNamePY(opt(jsonObj, "CityNamePY", "cityNamePY", "CityPinYin"));
		setEcityName(opt(jsonObj, "EcityName", "ecityName"));
		setGroupWord(opt(jsonObj, "GroupWord", "groupWord"));
		setChannelID(jsonObj.optInt("ChannelID", jsonObj.optInt("channelID")));
		setPhone(opt(jsonObj, "Phone", "phone"));
		setUrl(opt(jsonObj, "Url", "url"));
		// cityEnName and countryEnName have no setters, so init assigns them directly.
		cityEnName = opt(jsonObj, "CityEnName", "cityEnName");
		setCountryCnName(opt(jsonObj, "CountryCnName", "countryCnName"));
		countryEnName = opt(jsonObj, "CountryEnName", "countryEnName");
	}

	/**
	 * 国际出发地（international 为 true 时城市类型为 1）
	 */
	public FlyDepartCitySortVo(JSONObject jsonObj, boolean international) {
		super(null);
		// init never touches cityType, so the value set here survives parsing.
		this.cityType = international ? 1 : 0;
		// super receives null, and the object is parsed by this explicit call instead.
		init(jsonObj);
	}

	/**
	 * 依次取第一个非空的键值，都没有时为空串
	 */
	private static String opt(JSONObject json, String... keys) {
		for (String key : keys) {
			String value = json.optString(key);
			// The literal text "null", which optString can return for a JSON null, counts as
			// missing, so the next key is tried. For example, {"CityName":null,"cityName":"X"}
			// gives "X".
			if (value.length() > 0 && !"null".equals(value)) {
				return value;
			}
		}
		// Returns "" rather than null, so the string fields read through opt are never null after
		// init runs on a non-null object.
		return "";
	}

	public int getChannelID() {
		return channelID;
	}

	public void setChannelID(int channelID) {
		this.channelID = channelID;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public int getCityID() {
		return cityID;
	}

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityNamePY() {
		return cityNamePY;
	}

	public void setCityNamePY(String cityNamePY) {
		this.cityNamePY = cityNamePY;
	}

	public String getCountryCnName() {
		return countryCnName;
	}

	public void setCountryCnName(String countryCnName) {
		this.countryCnName = countryCnName;
	}

	public String getEcityName() {
		return ecityName;
	}

	public void setEcityName(String ecityName) {
		this.ecityName = ecityName;
	}

	public String getGroupWord() {
		return groupWord;
	}

	public void setGroupWord(String groupWord) {
		this.groupWord = groupWord;
	}

	public int getIsHot() {
		return isHot;
	}

	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getCityType() {
		return cityType;
	}

	public String getCityEnName() {
		return cityEnName;
	}

	public String getCountryEnName() {
		return countryEnName;
	}
}
