/*
 * Builds a brand with its offers from one JSON object: the brand keys go to plain fields, and each
 * element of "ActivityViewLst" is copied key by key into a new CouponsItemVo. The list is stored
 * by reference and returned as is by its getter.
 */
package com.cynerix.android.model.obleria;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrandDetailVo implements Serializable {
	/** 品牌id */
	private int BrandId;
	/** 品牌名称 */
	private String BrandName;
	/** 品牌英文名 */
	private String EngBrandName;
	/** 品牌图片 */
	private String PicUrl;
	/** 活动优惠 */
	private List<CouponsItemVo> ActivityViewLst;

	public BrandDetailVo(JSONObject jo) {
		if (jo != null) {
			this.setBrandId(jo.optInt("BrandId"));
			this.setBrandName(jo.optString("BrandName"));
			this.setEngBrandName(jo.optString("EngBrandName"));
			this.setPicUrl(jo.optString("PicUrl"));

			// optJSONArray returns null when the key is missing or not an array, which the check
			// below treats the same as an empty array.
			JSONArray array = jo.optJSONArray("ActivityViewLst");
			// Created before the check so that a non-null object always leaves the brand with a
			// list, empty when there are no offers.
			List<CouponsItemVo> ActivityViewLst = new ArrayList<CouponsItemVo>();

			if (null != array && array.length() > 0) {
				int size = array.length();
				for (int i = 0; i < size; i++) {
					JSONObject couponsItemJo = array.optJSONObject(i);
					// BrandId is not set here, so each item keeps its default of 0.
					CouponsItemVo item = new CouponsItemVo();
					item.setActivityId(couponsItemJo.optInt("ActivityId"));
					item.setActivityName(couponsItemJo.optString("ActivityName"));
					item.setBeginTime(couponsItemJo.optString("BeginTime"));
					item.setEndTime(couponsItemJo.optString("EndTime"));
					// The JSON key is "IsGet"; optBoolean gives false when it is missing.
					item.setGet(couponsItemJo.optBoolean("IsGet"));
					item.setTotalGet(couponsItemJo.optInt("TotalGet"));
					item.setActivityDetail(couponsItemJo
							.optString("ActivityDetail"));
					item.setActivityRule(couponsItemJo.optString("ActivityRule"));
					item.setCanUseMerchantName(couponsItemJo
							.optString("CanUseMerchantName"));
					item.setCanUseMerchantId(couponsItemJo
							.optInt("CanUseMerchantId"));
					// The image comes from the "LogoPic" key, not a "Logo" key.
					item.setLogo(couponsItemJo.optString("LogoPic"));

					ActivityViewLst.add(item);
				}
			}
			this.setActivityViewLst(ActivityViewLst);
		}
	}

	public List<CouponsItemVo> getActivityViewLst() {
		return ActivityViewLst;
	}

	public int getBrandId() {
		return BrandId;
	}

	public String getBrandName() {
		return BrandName;
	}

	public String getEngBrandName() {
		return EngBrandName;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setActivityViewLst(List<CouponsItemVo> activityViewLst) {
		ActivityViewLst = activityViewLst;
	}

	public void setBrandId(int brandId) {
		BrandId = brandId;
	}

	public void setBrandName(String brandName) {
		BrandName = brandName;
	}

	public void setEngBrandName(String engBrandName) {
		EngBrandName = engBrandName;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

}
