/*
 * Parses one home-page time-limited sale column from JSON: its titles, a more link, a server time
 * and the product array. Product JSON objects are passed one at a time to the
 * TimeAttackListItemDataVo constructor. The first product is kept in its own field and the rest go
 * into a list in array order. All parsing happens in the constructor, so both product holders are
 * filled once it returns, unless a setter later replaces them.
 */
package com.cynerix.android.model.homeTimeAttack;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页限时特卖  商品详情列表实体类
 */
public class TimeAttackDataVo {

	private String columnName;
	private String columnSubName;
	private String moreUrl;
	/**
	 * Seconds since the epoch; when currentTime is missing the constructor takes the device clock
	 * in milliseconds divided by 1000, e.g. 5,500 ms becomes 5.
	 */
	private long currentTime;
	/**
	 * Stays null when the product array is missing, null or empty, so callers must check it before
	 * use.
	 */
	private TimeAttackListItemDataVo timeAttackListItemDataVo;
	/**
	 * Holds products from index 1 onward, e.g. a three-element array yields two entries here; it
	 * stays empty when the array has zero or one element.
	 */
	private List<TimeAttackListItemDataVo> timeAttackListItemDataVoList = new ArrayList<TimeAttackListItemDataVo>();

	public TimeAttackDataVo(JSONObject jsonObject) throws JSONException {
		currentTime = jsonObject.isNull("currentTime")?new Date().getTime()/1000:jsonObject.getLong("currentTime");
		// The more link is read from the androidUrl key.
		moreUrl = jsonObject.isNull("androidUrl")?"":jsonObject.getString("androidUrl");
		columnName = jsonObject.isNull("columnName")?"":jsonObject.getString("columnName");
		columnSubName = jsonObject.isNull("columnSubName")?"":jsonObject.getString("columnSubName");
		
		JSONArray jsonArray = jsonObject.isNull("listqiangProduct")?null:jsonObject.getJSONArray("listqiangProduct");
		
		
		if(jsonArray != null && jsonArray.length() !=0)
		{
			// 第一个商品单独保存，其余的放入列表
			JSONObject jsonObject1 = jsonArray.getJSONObject(0);
			timeAttackListItemDataVo = new TimeAttackListItemDataVo(jsonObject1);
			
			if(jsonArray.length()>1)
			{
				for (int i = 1; i < jsonArray.length(); i++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					TimeAttackListItemDataVo vo = new TimeAttackListItemDataVo(jsonObject2);
					timeAttackListItemDataVoList.add(vo);
				}
			}
			
			
		}
		
		
	}


	public String getColumnName() {
		return columnName;
	}

	public String getColumnSubName() {
		return columnSubName;
	}

	public long getCurrentTime() {
		return currentTime;
	}

	public String getMoreUrl() {
		return moreUrl;
	}

	public TimeAttackListItemDataVo getTimeAttackListItemDataVo() {
		return timeAttackListItemDataVo;
	}

	public List<TimeAttackListItemDataVo> getTimeAttackListItemDataVoList() {
		return timeAttackListItemDataVoList;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public void setColumnSubName(String columnSubName) {
		this.columnSubName = columnSubName;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	public void setMoreUrl(String moreUrl) {
		this.moreUrl = moreUrl;
	}

	public void setTimeAttackListItemDataVo(
			TimeAttackListItemDataVo timeAttackListItemDataVo) {
		this.timeAttackListItemDataVo = timeAttackListItemDataVo;
	}

	public void setTimeAttackListItemDataVoList(
			List<TimeAttackListItemDataVo> timeAttackListItemDataVoList) {
		this.timeAttackListItemDataVoList = timeAttackListItemDataVoList;
	}

}
