/*
 * Parses one keyword entry from JSON in its constructor. Absent or null keys become 0 or "", while
 * a present int key holding a non-numeric value makes getInt throw JSONException out to the
 * caller.
 */
package com.cynerix.android.model.secondlevel;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyWordPassItemVo {
	private int id;
	private String keyWordName;
	private int sortNo;
	private String linkUrl;
	private String spaceUrlAndroid;
	
	public KeyWordPassItemVo(JSONObject jsonObject) throws JSONException{
		setId(jsonObject.isNull("id")?0:jsonObject.getInt("id"));
		setKeyWordName(jsonObject.isNull("keyWordName")?"":jsonObject.getString("keyWordName"));
		setLinkUrl(jsonObject.isNull("linkUrl")?"":jsonObject.getString("linkUrl"));
		setSortNo(jsonObject.isNull("sortNo")?0:jsonObject.getInt("sortNo"));
		// Key lookup is case-sensitive, so only a key spelled exactly "spaceUrLAndroid" fills this
		// field; any other spelling leaves it "".
		setSpaceUrlAndroid(jsonObject.isNull("spaceUrLAndroid")?"":jsonObject.getString("spaceUrLAndroid"));
	}

	public int getId() {
		return id;
	}

	public String getKeyWordName() {
		return keyWordName;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public int getSortNo() {
		return sortNo;
	}

	public String getSpaceUrlAndroid() {
		return spaceUrlAndroid;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setKeyWordName(String keyWordName) {
		this.keyWordName = keyWordName;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setSortNo(int sortNo) {
		this.sortNo = sortNo;
	}

	public void setSpaceUrlAndroid(String spaceUrlAndroid) {
		this.spaceUrlAndroid = spaceUrlAndroid;
	}
}
