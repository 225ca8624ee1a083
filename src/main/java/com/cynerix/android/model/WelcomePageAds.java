/*
 * Parses welcome-screen ad settings from a JSON object holding an advertises array. Only the first
 * element is used. Its id, name, picture URL, end time and Android link are copied into fields,
 * and the display time is fixed at 3. Any JSON failure is printed and leaves the fields at their
 * defaults.
 */
package com.cynerix.android.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelcomePageAds extends BaseVo {
	/**
	 * Fixed serialization id checked when a stored instance is read back.
	 */
	private static final long serialVersionUID = 4578026186284612447L;

	private String adName;
	private int adsId;
	private String imageUrl;
	private int showTime;
	private String inputDate;
	private int isUsed;
	private int endTime;
	private String jumpUrl;

	public String getAdName() {
		return adName;
	}

	public int getAdsId() {
		return adsId;
	}

	public int getEndTime() {
		return endTime;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getInputDate() {
		return inputDate;
	}

	public int getIsUsed() {
		return isUsed;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public int getShowTime() {
		return showTime;
	}

	@Override
	protected void init(JSONObject json) {
		if (json == null) {
			return;
		}
		try {
			// getJSONArray throws JSONException when advertises is missing or is not an array; the
			// outer catch then prints it and leaves every field unset.
			JSONArray jsons = json.getJSONArray("advertises");
			if (jsons == null || jsons.length() == 0) {
				return;
			}
			JSONObject item = null;
			try {
				// Only the first ad is read; any later entries in the array are ignored.
				item = jsons.getJSONObject(0);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}

			// If getJSONObject(0) failed, init has already returned above, so item
			// is not null here.
			setAdsId(item.optInt("adId"));
			setAdName(item.isNull("adName") ? ""
					: item.optString("adName"));
			setImageUrl(item.optString("picUrl"));
			setEndTime(item.optInt("endtime"));

			// Display time is fixed at 3 and does not come from the JSON.
			setShowTime(3);
			// The same endtime key fills both the integer end time and this string, so the string
			// keeps the raw text even when optInt yields 0.
			setInputDate(item.optString("endtime"));
			setJumpUrl(item.optString("androidUrl"));

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}

	public void setAdsId(int adsId) {
		this.adsId = adsId;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setInputDate(String inputDate) {
		this.inputDate = inputDate;
	}

	public void setIsUsed(int isUsed) {
		this.isUsed = isUsed;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public void setShowTime(int showTime) {
		this.showTime = showTime;
	}

	public WelcomePageAds() {
		super(null);
	}

	public WelcomePageAds(JSONObject json) {
		super(json);
	}
}
