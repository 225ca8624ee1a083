/*
 * Builds a two-level keyword tree from JSON, using one class for both levels. The outer object
 * carries the space text and a list of group objects, and each group carries a type name and its
 * KeyWordPassItemVo items. All parsing happens in the JSON constructor, and a JSONException from a
 * missing "keyWords" array or a malformed item aborts the whole construction.
 */
package com.cynerix.android.model.secondlevel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KeyWordPassListVo {
	private String KeyWordTypeName;
	private String spaceName;
	private String spaceDoc;
	private String sapceImgUrl;
	
	private List<KeyWordPassListVo> KeyWordPassListVo;
	private List<KeyWordPassItemVo> keyWordPassItemVoList;
	
	public KeyWordPassListVo(JSONObject jsonObject) throws JSONException {
		setSapceImgUrl(jsonObject.isNull("sapceImgUrl")?"":jsonObject.getString("sapceImgUrl"));
		setSpaceDoc(jsonObject.isNull("spaceDoc")?"":jsonObject.getString("spaceDoc"));
		setSpaceName(jsonObject.isNull("spaceName")?"":jsonObject.getString("spaceName"));
		
		// The group list starts empty here, so an empty "keyWords" array yields an empty list
		// rather than null.
		setKeyWordPassListVo(new ArrayList<KeyWordPassListVo>());
		JSONArray jsonArray=jsonObject.getJSONArray("keyWords");
		if(jsonArray!=null&&jsonArray.length()!=0){
			for(int i=0;i<jsonArray.length();i++){
				KeyWordPassListVo keyWordPassListVo=new KeyWordPassListVo();
				
				// The outer object's own type name is overwritten on every pass and then copied to
				// the group, so after the loop it holds the last group's name.
				setKeyWordTypeName(jsonArray.getJSONObject(i).isNull("keyWordTypeName")?"":jsonArray.getJSONObject(i).getString("keyWordTypeName"));
				keyWordPassListVo.setKeyWordTypeName(getKeyWordTypeName());
				
				// Each group must itself contain a "keyWords" array, or getJSONArray throws. For
				// example, {"keyWordTypeName":"A","keyWords":[{...},{...}]} becomes one child with
				// type "A" and two items.
				JSONArray keyWordpassItemVoArr=jsonArray.getJSONObject(i).getJSONArray("keyWords");
				List<KeyWordPassItemVo> keyWordPassItemVoList=new ArrayList<KeyWordPassItemVo>();
				if(keyWordpassItemVoArr!=null&&keyWordpassItemVoArr.length()!=0){
					for(int j=0;j<keyWordpassItemVoArr.length();j++){
						KeyWordPassItemVo keyWordPassItemVo=new KeyWordPassItemVo(keyWordpassItemVoArr.getJSONObject(j));
						keyWordPassItemVoList.add(keyWordPassItemVo);
					}
				}
				keyWordPassListVo.setKeyWordPassItemVoList(keyWordPassItemVoList);
				// This name resolves to the list field, not the class, because a variable name
				// shadows a type of the same name.
				KeyWordPassListVo.add(keyWordPassListVo);
			}
		}
	}

	public List<KeyWordPassItemVo> getKeyWordPassItemVoList() {
		return keyWordPassItemVoList;
	}

	public List<KeyWordPassListVo> getKeyWordPassListVo() {
		return KeyWordPassListVo;
	}

	public String getKeyWordTypeName() {
		return KeyWordTypeName;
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

	public void setKeyWordPassItemVoList(List<KeyWordPassItemVo> keyWordPassItemVoList) {
		this.keyWordPassItemVoList = keyWordPassItemVoList;
	}

	public void setKeyWordPassListVo(List<KeyWordPassListVo> keyWordPassListVo) {
		KeyWordPassListVo = keyWordPassListVo;
	}

	public void setKeyWordTypeName(String keyWordTypeName) {
		KeyWordTypeName = keyWordTypeName;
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

	public KeyWordPassListVo() {
	}
}
