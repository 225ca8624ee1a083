/*
 * Parses the top level of a space listing: a name, description, image, next-index number and the
 * listappElementSpace array. Each array element becomes an ImgTxtDataListItemVo, which in turn
 * builds its own products. A single constructor call therefore parses the whole tree, and it fails
 * as a whole on any JSONException raised below it.
 */
package com.cynerix.android.model.homeImgTxtList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImgTxtDataListVo {
	private String spaceName;//	String	是	住四季	类名称
	private String spaceDoc;//	String	是	住四季	类描述
	private String spaceImgUrl;//	String	是	图片URL
	private int  spaceNextIndex;//	int		下一个年份相差值例如:(2015是2013其中一个值 Nextindex=1 则下一个2014) 已加载过的年数	0
	private List<ImgTxtDataListItemVo> imgTxtListItemVoList;//	List<[listappElementSpace]>	是	JSON类型	大类下面	
	public ImgTxtDataListVo(JSONObject jo) throws JSONException
	{
		this.spaceName = jo.isNull("spaceName")?"":jo.getString("spaceName");   
		this.spaceDoc = jo.isNull("spaceDoc")?"":jo.getString("spaceDoc"); 
		this.spaceImgUrl = jo.isNull("spaceImgUrl")?"":jo.getString("spaceImgUrl"); 
		// This key starts with a capital S, unlike the other keys read here; an absent or null
		// value gives 0.
		this.spaceNextIndex = jo.isNull("SpaceNextIndex")?0:jo.getInt("SpaceNextIndex"); 
		// A required array: getJSONArray throws when it is missing, while an empty array leaves
		// the list empty.
		JSONArray ja = jo.getJSONArray("listappElementSpace");
		imgTxtListItemVoList = new ArrayList<ImgTxtDataListItemVo>();
		for(int i=0; i< ja.length();i++)
		{
			ImgTxtDataListItemVo imgTxtListItemVo = new ImgTxtDataListItemVo(ja.getJSONObject(i));
			imgTxtListItemVoList.add(imgTxtListItemVo);
		}
	}
	
	/**
	 * Entries keep the order of the JSON array.
	 */
	public List<ImgTxtDataListItemVo> getImgTxtListItemVoList() {
		return imgTxtListItemVoList;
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
	public int getSpaceNextIndex() {
		return spaceNextIndex;
	}
	public void setImgTxtListItemVoList(
			List<ImgTxtDataListItemVo> imgTxtListItemVoList) {
		this.imgTxtListItemVoList = imgTxtListItemVoList;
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
	public void setSpaceNextIndex(int spaceNextIndex) {
		this.spaceNextIndex = spaceNextIndex;
	}
	

}
