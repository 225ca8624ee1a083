/*
 * One message for the discover or message-center feed, filled either by Gson through the
 * SerializedName keys or by init from an org.json object that uses the same keys. Start, end and
 * current times are longs, so they can be compared directly.
 */
package com.cynerix.android.model.message;

import com.cynerix.android.model.BaseVo;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * 发现/消息中心的一条消息（JSON 或 Gson 解析，键与 MessageInfo 相同）；时间为服务端的时间戳
 */
public class MessageFindItemVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	@SerializedName("title")
	private String title;
	@SerializedName("subTitle")
	private String subTitle;
	@SerializedName("imageUrl")
	private String imageUrl;
	@SerializedName("goUrl")
	private String goUrl;
	@SerializedName("startTime")
	private long startTime;
	@SerializedName("endTime")
	private long endTime;
	/** 服务端当前时间，用于判断消息是否过期 */
	@SerializedName("currentTime")
	private long currentTime;

	/**
	 * Hands the object up to the BaseVo constructor; this class has no no-argument constructor of
	 * its own.
	 */
	public MessageFindItemVo(JSONObject jsonObj) {
		super(jsonObj);
	}

	@Override
	protected void init(JSONObject jsonObj) {
		// A null object leaves every field at its default, which means null strings and zero
		// times.
		if (jsonObj != null) {
			// optString returns an empty string for a missing key, so after init with a non-null
			// object the strings are empty rather than null.
			title = jsonObj.optString("title");
			subTitle = jsonObj.optString("subTitle");
			imageUrl = jsonObj.optString("imageUrl");
			goUrl = jsonObj.optString("goUrl");
			// optLong returns 0 for a missing or unparsable key; for example, an object with no
			// endTime gives endTime 0.
			startTime = jsonObj.optLong("startTime");
			endTime = jsonObj.optLong("endTime");
			currentTime = jsonObj.optLong("currentTime");
		}
	}

	public String getTitle() {
		return title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getGoUrl() {
		return goUrl;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public long getCurrentTime() {
		return currentTime;
	}
}
