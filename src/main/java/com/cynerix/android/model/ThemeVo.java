/*
 * Ticket theme parsed from JSON into an id and a name, with read-only getters and a toString for
 * logging.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

/**
 * 门票主题（编号和名称）
 */
public class ThemeVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private int themeId;
	private String themeName;

	public ThemeVo() {
		super(null);
	}

	public ThemeVo(JSONObject jsonObj) {
		super(jsonObj);
	}

	@Override
	protected void init(JSONObject jsonObj) {
		if (jsonObj == null) {
			return;
		}
		// Accepts either key casing: optInt("ThemeID", fallback) returns the fallback when
		// "ThemeID" is absent, so {"ThemeId":7} gives 7, and with neither key the result is 0.
		themeId = jsonObj.optInt("ThemeID", jsonObj.optInt("ThemeId"));
		themeName = jsonObj.optString("ThemeName");
	}

	@Override
	public String toString() {
		return "ThemeVo{themeId=" + themeId + ", themeName='" + themeName + "'}";
	}

	public int getThemeId() {
		return themeId;
	}

	public String getThemeName() {
		return themeName;
	}
}
