/*
 * Keeps the member id and device id and builds the User-Agent header text from them. The header
 * also carries the app's build values and the device's Android release and model. The setters
 * normalise their input so generateUA never appends "null": a missing app or device id becomes an
 * empty string, and a missing or empty member id becomes "0".
 */
package com.cynerix.android.network;

import android.os.Build;

import com.cynerix.android.BuildConfig;
import com.garsatec.library.network.IUserAgent;

/**
 * 请求头User-Agent<br>
 * 1.保存当前会员ID（未登录为"0"）和设备ID
 * 2.生成每个请求带的User-Agent：应用、版本、渠道、系统、机型、会员ID、设备ID
 */
public class UserAgent implements IUserAgent {

	private static final long serialVersionUID = 1L;

	/** 应用标识（APPLICATION_ID） */
	private String appId = BuildConfig.APPLICATION_ID;
	/** 会员ID，未登录为"0" */
	private String userId = "0";
	/** 设备ID */
	private String deviceId = "";

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId == null ? "" : appId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		// Example: setUserId("") and setUserId(null) both store "0", so logging out can pass
		// either; any non-empty value, such as "0 ", is kept as given.
		this.userId = (userId == null || userId.length() == 0) ? "0" : userId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId == null ? "" : deviceId;
	}

	/**
	 * 例：com.cynerix.android/6.1.18 (216; AY_360_Android; Android 14; Pixel) UserID/0 DeviceID/xxx
	 */
	@Override
	public String generateUA() {
		// The fields are read on every call, so the text reflects the userId and deviceId set most
		// recently before this call.
		StringBuilder ua = new StringBuilder();
		ua.append(appId).append('/').append(BuildConfig.VERSION_NAME);
		ua.append(" (").append(BuildConfig.VERSION_CODE);
		ua.append("; ").append(BuildConfig.FLAVOR);
		ua.append("; Android ").append(Build.VERSION.RELEASE);
		// Build.MODEL is appended as is, so any spaces in the model name appear inside the
		// parentheses.
		ua.append("; ").append(Build.MODEL).append(')');
		ua.append(" UserID/").append(userId);
		ua.append(" DeviceID/").append(deviceId);
		return ua.toString();
	}
}
