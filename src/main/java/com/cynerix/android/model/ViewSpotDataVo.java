/*
 * Ticket search result holding scenic spots and the city and theme lists used as filters, all set
 * by the caller after construction; it declares no init override of its own.
 */
package com.cynerix.android.model;

import java.util.List;
import org.json.JSONObject;

/**
 * 门票搜索结果：景点列表、可筛选的主题和城市，以及接口返回码
 */
public class ViewSpotDataVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private List<CityVo> cityList;
	private List<ThemeVo> themeList;
	private List<ViewSpotVo> viewSpotList;

	public ViewSpotDataVo() {
		super(null);
	}

	public ViewSpotDataVo(JSONObject jsonObj) {
		super(jsonObj);
	}

	public void setReturnCode(int returnCode) {
		// returnCode is declared in BaseVo, not here; this setter lets the caller record the
		// response code on the result.
		this.returnCode = returnCode;
	}

	public List<CityVo> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityVo> cityList) {
		this.cityList = cityList;
	}

	public List<ThemeVo> getThemeList() {
		return themeList;
	}

	public void setThemeList(List<ThemeVo> themeList) {
		this.themeList = themeList;
	}

	public List<ViewSpotVo> getViewSpotList() {
		return viewSpotList;
	}

	public void setViewSpotList(List<ViewSpotVo> viewSpotList) {
		this.viewSpotList = viewSpotList;
	}
}
