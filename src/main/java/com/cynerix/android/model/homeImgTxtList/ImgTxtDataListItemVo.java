/*
 * Parses one space entry: four strings plus its products array, with each element turned into an
 * ImgTexProductListItemVo in array order. ImgTxtDataListVo builds these entries from its
 * listappElementSpace array, making this the middle level of a three-level tree.
 */
package com.cynerix.android.model.homeImgTxtList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImgTxtDataListItemVo {
	private String spaceName;//	String	是	住四季	类名称
	private String spaceDoc;//	String	是	住四季	类描述
	private String spaceImgUrl;//	String	是	图片URL
	private String spaceUrlAndroid;//	String	是	/v1/product/GetAreaProducts?seasonType=1	浏览详情URL
	private List<ImgTexProductListItemVo> imgTexProductListItemVoList;//	List<[products]>	是	JSON类型	产品内容
	public ImgTxtDataListItemVo(JSONObject jo) throws JSONException
	{
		this.spaceName = jo.isNull("spaceName")?"":jo.getString("spaceName");   
		this.spaceDoc = jo.isNull("spaceDoc")?"":jo.getString("spaceDoc"); 
		this.spaceImgUrl = jo.isNull("spaceImgUrl")?"":jo.getString("spaceImgUrl"); 
		// The key is spelled spaceUrLAndroid with a capital L; a response that spells it
		// spaceUrlAndroid leaves this field empty.
		this.spaceUrlAndroid = jo.isNull("spaceUrLAndroid")?"":jo.getString("spaceUrLAndroid"); 
		// Unlike the strings above, products is required: getJSONArray throws JSONException when
		// it is absent, null or not an array, while an empty array just gives an empty list.
		JSONArray ja = jo.getJSONArray("products");
		imgTexProductListItemVoList = new ArrayList<ImgTexProductListItemVo>();
		for(int i=0; i< ja.length();i++)
		{
			// A bad element throws out of the loop, so one malformed product aborts this entry and
			// the parent that is building it.
			ImgTexProductListItemVo imgTexProductListItemVo = new ImgTexProductListItemVo(ja.getJSONObject(i));
			imgTexProductListItemVoList.add(imgTexProductListItemVo);
		}
	}
	
	/**
	 * Returns the field itself, in JSON order; nothing here sorts by sortNo.
	 */
	public List<ImgTexProductListItemVo> getImgTexProductListItemVoList() {
		return imgTexProductListItemVoList;
	}
	public String getSpaceDoc() {
		return spaceDoc;
	}
	public String getSpaceImgUrl() {
		return spaceImgUrl;
	}
	public String getSpaceName() {
		return spaceName;
	}
	public String getSpaceUrlAndroid() {
		return spaceUrlAndroid;
	}
	public void setImgTexProductListItemVoList(
			List<ImgTexProductListItemVo> imgTexProductListItemVoList) {
		this.imgTexProductListItemVoList = imgTexProductListItemVoList;
	}
	public void setSpaceDoc(String spaceDoc) {
		this.spaceDoc = spaceDoc;
	}
	public void setSpaceImgUrl(String spaceImgUrl) {
		this.spaceImgUrl = spaceImgUrl;
	}
	public void setSpaceName(String spaceName) {
		this.spaceName = spaceName;
	}
	public void setSpaceUrlAndroid(String spaceUrlAndroid) {
		this.spaceUrlAndroid = spaceUrlAndroid;
	}

}
