/*
 * Carries the app's sharing settings, three app identifiers or keys and a redirect URL, as a plain
 * object that Gson fills; each @SerializedName names the capitalized JSON key read for its field,
 * so renaming a field is harmless but editing an annotation changes which key is read.
 */
package com.cynerix.android.model;

import com.google.gson.annotations.SerializedName;

public class AppShareClientConfigVo {
	@SerializedName("WeixinAppID")
	private String weixinAppID;
	@SerializedName("QqID")
	private String qqID;
	@SerializedName("WeiboAppKey")
	private String weiboAppKey;
	@SerializedName("WeiboRedirectUrl")
	private String weiboRedirectUrl;
	public String getQqID() {
		return qqID;
	}
	public String getWeiboAppKey() {
		return weiboAppKey;
	}
	public String getWeiboRedirectUrl() {
		return weiboRedirectUrl;
	}
	public String getWeixinAppID() {
		return weixinAppID;
	}
	public void setQqID(String qqID) {
		this.qqID = qqID;
	}
	public void setWeiboAppKey(String weiboAppKey) {
		this.weiboAppKey = weiboAppKey;
	}
	public void setWeiboRedirectUrl(String weiboRedirectUrl) {
		this.weiboRedirectUrl = weiboRedirectUrl;
	}
	public void setWeixinAppID(String weixinAppID) {
		this.weixinAppID = weixinAppID;
	}


}
