/*
 * Parses one cube block: four descriptive strings, plus the keyword items nested inside the first
 * entry of its keyWords array. Each item is built as an ImgTxtCubeDataItemVo and stored twice. One
 * copy goes into a list that keeps JSON order, the other into a table keyed by its sort number.
 * Both collections exist from construction on and stay empty when either keyword array is empty.
 */
package com.cynerix.android.model.homeImgTxtCube;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImgTxtCubeDataVo {
	private String sapceImgUrl;//	String	是	模块图片URL
	private String spaceDoc;//	String	是	模块描述
	private String spaceName;//	String	是	类名称	类名称
	private String spaceUrlAndroid;//	String	是		跳转链接(后续内容待定)
	
	private List<ImgTxtCubeDataItemVo> imgTxtCubeDataItemVoList;//	List<[keyWords]>	是	Json类型	关键字标签
	/**
	 * Maps sortNo to item. On a repeated sortNo the later item replaces the earlier one here,
	 * while the list keeps both; for example, sortNos 1, 1, 2 give three list entries and two
	 * table entries.
	 */
	private Hashtable<Integer,ImgTxtCubeDataItemVo> imgTxtDataListItemVoHash;
	/**
	 * Stays null when the outer keyWords array is empty, since the constructor returns before
	 * setting it.
	 */
	private String keyWordTypeName;

	public ImgTxtCubeDataVo(JSONObject jo) throws JSONException
	{
		this.sapceImgUrl = jo.isNull("sapceImgUrl")?"":jo.getString("sapceImgUrl");
		this.spaceDoc = jo.isNull("spaceDoc")?"":jo.getString("spaceDoc");
		this.spaceName = jo.isNull("spaceName")?"":jo.getString("spaceName");
		this.spaceUrlAndroid = jo.isNull("spaceUrLAndroid")?"":jo.getString("spaceUrLAndroid");
		// Both collections are created before the early returns below, so their getters return
		// empty rather than null collections.
		imgTxtCubeDataItemVoList = new ArrayList<ImgTxtCubeDataItemVo>();
		imgTxtDataListItemVoHash = new Hashtable<Integer, ImgTxtCubeDataItemVo>();
		// getJSONArray throws JSONException when keyWords is absent or not an array; only an empty
		// array takes the early return.
		JSONArray ja = jo.getJSONArray("keyWords");
		if(ja == null || ja.length() == 0)
		{
			return;
		}
		// Only the first outer entry is read; any further entries in the outer array are ignored.
		keyWordTypeName = ja.getJSONObject(0).optString("keyWordTypeName");
		// This inner array is also named keyWords and is required inside the first outer entry; if
		// it is absent, the call throws.
		JSONArray jaKeyWords = ja.getJSONObject(0).getJSONArray("keyWords");
		
		if(jaKeyWords == null || jaKeyWords.length() <= 0 )
		{
			return;
		}
		for(int i=0; i< jaKeyWords.length();i++)
		{
			// A failure in any item's constructor propagates and aborts this whole object.
			ImgTxtCubeDataItemVo imgTexProductListItemVo = new ImgTxtCubeDataItemVo(jaKeyWords.getJSONObject(i));
			imgTxtCubeDataItemVoList.add(imgTexProductListItemVo);
			imgTxtDataListItemVoHash.put(imgTexProductListItemVo.getSortNo(), imgTexProductListItemVo);
		}
	}
	
	public List<ImgTxtCubeDataItemVo> getImgTxtCubeDataItemVoList() {
		return imgTxtCubeDataItemVoList;
	}
	public Hashtable<Integer, ImgTxtCubeDataItemVo> getImgTxtDataListItemVoHash() {
		return imgTxtDataListItemVoHash;
	}
	public String getKeyWordTypeName() {
		return keyWordTypeName;
	}
	
	public String getSapceImgUrl() {
		return sapceImgUrl;
	}
	public String getSpaceDoc() {
		return spaceDoc;
	}
	public String getSpaceName() {
		return spaceName;
	}
	public String getSpaceUrlAndroid() {
		return spaceUrlAndroid;
	}
	public void setImgTxtCubeDataItemVoList(
			List<ImgTxtCubeDataItemVo> imgTxtCubeDataItemVoList) {
		this.imgTxtCubeDataItemVoList = imgTxtCubeDataItemVoList;
	}
	public void setImgTxtDataListItemVoHash(
			Hashtable<Integer, ImgTxtCubeDataItemVo> imgTxtDataListItemVoHash) {
		this.imgTxtDataListItemVoHash = imgTxtDataListItemVoHash;
	}
	public void setKeyWordTypeName(String keyWordTypeName) {
		this.keyWordTypeName = keyWordTypeName;
	}
	public void setSapceImgUrl(String sapceImgUrl) {
		this.sapceImgUrl = sapceImgUrl;
	}
	public void setSpaceDoc(String spaceDoc) {
		this.spaceDoc = spaceDoc;
	}
	public void setSpaceName(String spaceName) {
		this.spaceName = spaceName;
	}

	public void setSpaceUrlAndroid(String spaceUrlAndroid) {
		this.spaceUrlAndroid = spaceUrlAndroid;
	}

}
