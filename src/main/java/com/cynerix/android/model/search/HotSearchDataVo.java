/*
 * Builds a hot-search block from a JSONObject. Three display strings come from the top-level
 * object, and keyword entries come from the keyWords array inside the inherited dataObj. Only the
 * first group of that array is used: its name goes to keyWordTypeName, and each of its entries
 * becomes a HotSearchDataItemVo. Every entry is stored twice, once in list order and once in a
 * Hashtable keyed by sortNo, so callers can walk the list or look an entry up by sort number.
 */
package com.cynerix.android.model.search;

import com.cynerix.android.model.BasicVo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotSearchDataVo extends BasicVo{
    private List<HotSearchDataItemVo> hotSearchDataItemVoList;
    /**
     * Entries that share a sortNo keep only the last one here, while the list keeps them all.
     * Example: sortNo values 1, 2, 1 give a list of three and a table of two, with key 1 pointing
     * at the third entry.
     */
    private Hashtable<Integer,HotSearchDataItemVo> hotSearchDataListItemVoHash;
    private String keyWordTypeName;
    private String sapceImgUrl;
    private String spaceDoc;
    private String spaceName;

    public HotSearchDataVo(JSONObject data) throws JSONException{
        super(data);
        sapceImgUrl = data.isNull("sapceImgUrl") ? "" : data.getString("sapceImgUrl");
        spaceDoc = data.isNull("spaceDoc") ? "" : data.getString("spaceDoc");
        spaceName = data.isNull("spaceName") ? "" : data.getString("spaceName");

        // Both collections are created before the dataObj check. The getters therefore return
        // empty containers rather than null when there is nothing to parse.
        hotSearchDataItemVoList = new ArrayList<HotSearchDataItemVo>();
        hotSearchDataListItemVoHash = new Hashtable<Integer,HotSearchDataItemVo>();

        if (dataObj != null) {
            // optJSONArray returns null when the key is absent or not an array, so the
            // null check below guards that case.
            JSONArray dataArray = dataObj.optJSONArray("keyWords");
            if (dataArray != null && dataArray.length() != 0) {
                // optString gives an empty string if the group lacks keyWordTypeName.
                // keyWordTypeName itself stays null when dataObj is null or the outer array is
                // empty.
                keyWordTypeName = dataArray.getJSONObject(0).optString("keyWordTypeName");
                // getJSONArray throws JSONException when the first group has no keyWords array,
                // which aborts the whole constructor.
                JSONArray hotSearchItem = dataArray.getJSONObject(0).getJSONArray("keyWords");
                if (hotSearchItem != null && hotSearchItem.length() > 0) {
                    for (int i = 0;i < hotSearchItem.length();i ++) {
                        HotSearchDataItemVo hotSearchDataItemVo = new HotSearchDataItemVo(hotSearchItem.getJSONObject(i));
                        hotSearchDataItemVoList.add(hotSearchDataItemVo);
                        // Autoboxes the int sortNo as the Hashtable key; put replaces any earlier
                        // entry under that key.
                        hotSearchDataListItemVoHash.put(hotSearchDataItemVo.getSortNo(), hotSearchDataItemVo);
                    }
                }
            }
        }
    }
    
    public Hashtable<Integer,HotSearchDataItemVo> getHotSearchDataListItemVoHash(){
    	return hotSearchDataListItemVoHash;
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
    public List<HotSearchDataItemVo> gethotSearchDataItemVoList(){
    	return hotSearchDataItemVoList;
    }
	public void setHotSearchDataListItemVoHash(
			Hashtable<Integer,HotSearchDataItemVo> hotSearchDataListItemVoHash) {
		this.hotSearchDataListItemVoHash = hotSearchDataListItemVoHash;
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
	public void sethotSearchDataItemVoList(List<HotSearchDataItemVo> hotSearchDataItemVoList) {
		this.hotSearchDataItemVoList = hotSearchDataItemVoList;
	}

}
