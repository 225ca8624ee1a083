/*
 * Reads a visa section: the title, subtitle and link become strings, empty when missing or null,
 * and up to six HomeVisaItemVo entries come from visaInfoList. The items are collected in a local
 * list and stored only afterwards. visaItemList therefore stays null when the object is null or
 * the array is absent.
 */
package com.cynerix.android.model.home;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页签证
 *
 */
public class HomeVisaVo extends BaseVo {
	
	/**
	 * 主标题
	 */
	private String visaTitle; 

	/**
	 * 副标题
	 */
    private String visaSubTitle;

	/**
	 * 跳转链接
	 */
    private String spaceUrLAndroid;
	/**
	 * 签证list
	 */
	private List<HomeVisaItemVo> visaItemList;


	public HomeVisaVo(JSONObject jsonObject) {
		super(jsonObject);
	}




	public String getSpaceUrLAndroid() {
		return spaceUrLAndroid;
	}




	public List<HomeVisaItemVo> getVisaItemList() {
		return visaItemList;
	}




	public String getVisaSubTitle() {
		return visaSubTitle;
	}




	public String getVisaTitle() {
		return visaTitle;
	}




	@Override
	protected void init(JSONObject jsonObject) {
		if (jsonObject != null) {
			setVisaTitle(jsonObject.isNull("visaTitle") ? "" : jsonObject.optString("visaTitle"));
			setVisaSubTitle(jsonObject.isNull("visaSubTitle") ? "" : jsonObject.optString("visaSubTitle"));
			setSpaceUrLAndroid(jsonObject.isNull("spaceUrLAndroid") ? "" : jsonObject.optString("spaceUrLAndroid"));
			
			// optJSONArray returns null when the key is missing or not an array, which skips the
			// item list entirely.
			JSONArray jsonArray = jsonObject.optJSONArray("visaInfoList");
			if (jsonArray != null) {
				List<HomeVisaItemVo> list = new ArrayList<>();
				// 最多取前6个签证
				for (int i = 0; i < jsonArray.length() && i < 6; i++) {
					try {
						list.add(new HomeVisaItemVo(jsonArray.getJSONObject(i)));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				setVisaItemList(list);
			}
		}
	}




	public void setSpaceUrLAndroid(String spaceUrLAndroid) {
		this.spaceUrLAndroid = spaceUrLAndroid;
	}




	public void setVisaItemList(List<HomeVisaItemVo> visaItemList) {
		this.visaItemList = visaItemList;
	}




	public void setVisaSubTitle(String visaSubTitle) {
		this.visaSubTitle = visaSubTitle;
	}




	public void setVisaTitle(String visaTitle) {
		this.visaTitle = visaTitle;
	}

	
}
