/*
 * Visa country parsed from JSON into an id, name, image URL and group id; init also marks the
 * object through setVoVaild when the id is missing or not positive.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

/**
 * 签证国家：编号、名称、国旗图片地址和分组
 */
public class VisaVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private int countryID;
	private String groupID;
	private String countryName;
	private String countryUrl;

	public VisaVo() {
		super(null);
	}

	public VisaVo(JSONObject jsonObj) {
		super(jsonObj);
	}

	@Override
	protected void init(JSONObject jsonObj) {
		if (jsonObj == null) {
			return;
		}
		countryID = jsonObj.optInt("CountryID");
		countryName = jsonObj.optString("CountryName");
		countryUrl = jsonObj.optString("CountryUrl");
		// GroupID is read as text while CountryID is read as a number, so a numeric group id
		// arrives in its string form.
		groupID = jsonObj.optString("GroupID");
		// 没有国家编号的条目视为无效
		if (countryID <= 0) {
			setVoVaild(false);
		}
	}

	public int getCountryID() {
		return countryID;
	}

	public String getGroupID() {
		return groupID;
	}

	public String getCountryName() {
		return countryName;
	}

	public String getCountryUrl() {
		return countryUrl;
	}
}
