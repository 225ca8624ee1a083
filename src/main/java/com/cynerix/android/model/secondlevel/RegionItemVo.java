/*
 * Holds one link entry built from a JSON object: a display name plus an Android link and a general
 * link, each read with optString.
 */
package com.cynerix.android.model.secondlevel;

import java.io.Serializable;

import org.json.JSONObject;

public class RegionItemVo implements Serializable{
	private String name;
	private String AndroidLinkUrl;
	private String LinkUrl;
	
	public RegionItemVo(JSONObject object) {
		// A null object leaves all three fields null; otherwise, missing keys yield empty strings.
		if (object == null) {
			return;
		}
		
		// The name comes from the key "KeyWordName".
		setName(object.optString("KeyWordName"));
		setAndroidLinkUrl(object.optString("AndroidLinkUrl"));
		setLinkUrl(object.optString("LinkUrl"));
	}
	public String getAndroidLinkUrl() {
		return AndroidLinkUrl;
	}
	public String getLinkUrl() {
		return LinkUrl;
	}
	public String getName() {
		return name;
	}
	public void setAndroidLinkUrl(String androidLinkUrl) {
		AndroidLinkUrl = androidLinkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
