/*
 * Turns one keyword JSON object into a flat value holding an id, name, sort number and link. Each
 * key that is absent or JSON null falls back to 0 or an empty string.
 */
package com.cynerix.android.model.homeImgTxtCube;

import org.json.JSONException;
import org.json.JSONObject;

public class ImgTxtCubeDataItemVo {
	private int id;//	Int	是	10039	ID
	private String keyWordName;//	String	是	关键字1	关键字名称
	private String linkUrl;//	String	是	跳转链接(后续内容待定)
	/**
	 * ImgTxtCubeDataVo uses this value as the key of its lookup table, so two items with the same
	 * value collide there.
	 */
	private int sortNo;//	Int	是	1	排序
	private String spaceUrlAndroid;//	String	是	Android跳转链接
    
	public ImgTxtCubeDataItemVo(JSONObject jo) throws JSONException
	{
		this.id = jo.isNull("id")?0:jo.getInt("id");
		this.keyWordName = jo.isNull("keyWordName")?"":jo.getString("keyWordName");
		// Reads the same spaceUrLAndroid key as spaceUrlAndroid below, so both fields start out
		// equal; no linkUrl key is read.
		this.linkUrl = jo.isNull("spaceUrLAndroid")?"":jo.getString("spaceUrLAndroid");
		this.sortNo = jo.isNull("sortNo")?0:jo.getInt("sortNo");
		this.spaceUrlAndroid = jo.isNull("spaceUrLAndroid")?"":jo.getString("spaceUrLAndroid");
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
