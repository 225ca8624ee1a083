/*
 * Parses a branch-list response into three views of the same branches: the flat list in array
 * order, the distinct city names in first-seen order, and one city entry per name holding that
 * city's branches. The JSON constructor fills the flat list and city names in one pass, then
 * groups branches by city in a second loop. The no-argument constructor leaves networkList null
 * while the two city lists start empty.
 */
package com.cynerix.android.model.moneychange;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网点信息响应数据源
 */
public class MoneyExchangeNetworkInfoVo {
	private String RtnCode;// 接口返回码
	private String RtnMsg;// 接口返回码说明
	private int TotalCount;// 总记录数
	private int CurCount;// 当前数量
	private List<MoneyExchangeNetworkItemVo> networkList;// 网点明细
	private List<String> cityList = new ArrayList<String>();// 城市列表
	private List<MoneyExchangeNetworkCityItemVo> cityBranchList = new ArrayList<MoneyExchangeNetworkCityItemVo>();// 城市网点列表

	public MoneyExchangeNetworkInfoVo() {
		super();
	}

	public List<MoneyExchangeNetworkCityItemVo> getCityBranchList() {
		return cityBranchList;
	}

	public List<String> getCityList() {
		return cityList;
	}

	public int getCurCount() {
		return CurCount;
	}

	public List<MoneyExchangeNetworkItemVo> getNetworkList() {
		return networkList;
	}

	public String getRtnCode() {
		return RtnCode;
	}

	public String getRtnMsg() {
		return RtnMsg;
	}

	public int getTotalCount() {
		return TotalCount;
	}

	public void setCityBranchList(
			List<MoneyExchangeNetworkCityItemVo> cityBranchList) {
		this.cityBranchList = cityBranchList;
	}

	public void setCityList(List<String> cityList) {
		this.cityList = cityList;
	}

	public void setCurCount(int curCount) {
		CurCount = curCount;
	}

	public void setNetworkList(List<MoneyExchangeNetworkItemVo> networkList) {
		this.networkList = networkList;
	}

	public void setRtnCode(String rtnCode) {
		RtnCode = rtnCode;
	}

	public void setRtnMsg(String rtnMsg) {
		RtnMsg = rtnMsg;
	}

	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}

	public MoneyExchangeNetworkInfoVo(JSONObject jsonObject)
			throws JSONException {
		super();
		// A null jsonObject leaves every field at its initial value, so networkList stays null.
		if (jsonObject != null) {
			this.setRtnCode(jsonObject.optString("RtnCode"));
			this.setRtnMsg(jsonObject.optString("RtnMsg"));
			this.setTotalCount(jsonObject.optInt("TotalCount"));
			this.setCurCount(jsonObject.optInt("CurCount"));
			JSONArray array = null;
			// isNull is true for a missing key and for a JSON null, so array stays null and both
			// loops are skipped, leaving all three lists empty.
			if(!jsonObject.isNull("Frame")){
				array = jsonObject.optJSONArray("Frame");
			}
			List<MoneyExchangeNetworkItemVo> networkList = new ArrayList<MoneyExchangeNetworkItemVo>();// 网点明细
			List<String> cityList = new ArrayList<String>();// 城市列表
			List<MoneyExchangeNetworkCityItemVo> cityBranchList = new ArrayList<MoneyExchangeNetworkCityItemVo>();// 城市网点列表
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.optJSONObject(i);
					MoneyExchangeNetworkItemVo moneyExchangeNetworkItemVo = new MoneyExchangeNetworkItemVo(
							item);
					networkList.add(moneyExchangeNetworkItemVo);
					String city = moneyExchangeNetworkItemVo.getCity();
					// contains compares with equals, so a repeated city name is kept once, in the
					// order first met; a branch with no City key adds the empty string as a city.
					if (!cityList.contains(city)) {
						cityList.add(city);
					}
				}
				// 对城市列表进行遍历
				if (cityList.size() > 0) {
					// Grouping scans the whole branch list once per city, so the work grows with
					// cities times branches; for branches A1, B1, A2 in cities A and B it yields
					// A:[A1, A2] and B:[B1].
					for (int i = 0; i < cityList.size(); i++) {
						String cityItem = cityList.get(i);
						MoneyExchangeNetworkCityItemVo moneyExchangeNetworkCityItemVo = new MoneyExchangeNetworkCityItemVo();
						moneyExchangeNetworkCityItemVo.setCityName(cityItem);
						// 对网点列表，得到一个城市的网点列表
						List<MoneyExchangeNetworkItemVo> cityNetworkList = new ArrayList<MoneyExchangeNetworkItemVo>();
						for (int j = 0; j < networkList.size(); j++) {
							MoneyExchangeNetworkItemVo netItem = networkList
									.get(j);
							if (cityItem.equals(netItem.getCity())) {
								cityNetworkList.add(netItem);
							}
						}
						// 设置给城市网点列表
						moneyExchangeNetworkCityItemVo
								.setCityNetWorkList(cityNetworkList);
						cityBranchList.add(moneyExchangeNetworkCityItemVo);
					}
				}
			}
			// The three lists are replaced even when no branches were read, so an object parsed
			// from non-null JSON never has a null networkList.
			this.setCityList(cityList);
			this.setNetworkList(networkList);
			this.setCityBranchList(cityBranchList);
		}

	}
}
