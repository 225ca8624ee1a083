/*
 * One overseas discount city, filled by init from the City, DiscountCount and PicUrl keys of an
 * org.json object.
 */
package com.cynerix.android.model.overseapay;

import com.cynerix.android.model.BaseVo;
import org.json.JSONObject;

/**
 * 境外优惠城市：城市名、图片和优惠数量
 */
public class ChoiceCityInfoVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private int discountCount;
	private String city;
	private String picUrl;

	/**
	 * Passes a null object up to BaseVo; init returns early on null, so the strings stay null and
	 * the count stays 0.
	 */
	public ChoiceCityInfoVo() {
		super(null);
	}

	public ChoiceCityInfoVo(JSONObject jsonObj) {
		super(jsonObj);
	}

	@Override
	protected void init(JSONObject jsonObj) {
		if (jsonObj == null) {
			return;
		}
		city = jsonObj.optString("City");
		// optInt returns 0 for a missing or non-numeric DiscountCount; for example, "abc" becomes
		// 0.
		discountCount = jsonObj.optInt("DiscountCount");
		picUrl = jsonObj.optString("PicUrl");
	}

	public int getDiscountCount() {
		return discountCount;
	}

	public String getCity() {
		return city;
	}

	public String getPicUrl() {
		return picUrl;
	}
}
