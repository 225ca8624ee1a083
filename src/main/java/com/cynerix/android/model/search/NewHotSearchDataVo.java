/*
 * Builds every hot-search keyword group from a JSONObject, whereas HotSearchDataVo keeps only the
 * first. Three display strings come from the top-level object, and the keyWords array inside the
 * inherited dataObj is walked in order. Each group becomes a HoteSearchListItem holding its type
 * name, type sort number and a list of HotSearchDataItemVo entries. The finished list reaches the
 * field through setHoteSearchListItems only after all groups are built, and no sorting is applied.
 */
package com.cynerix.android.model.search;

import com.cynerix.android.model.BasicVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewHotSearchDataVo extends BasicVo {
    private String sapceImgUrl;
    private String spaceDoc;
    private String spaceName;
    private List<HoteSearchListItem> hoteSearchListItems;

    public NewHotSearchDataVo(JSONObject data) throws JSONException {
        super(data);
        sapceImgUrl = data.isNull("sapceImgUrl") ? "" : data.getString("sapceImgUrl");
        spaceDoc = data.isNull("spaceDoc") ? "" : data.getString("spaceDoc");
        spaceName = data.isNull("spaceName") ? "" : data.getString("spaceName");
        if (dataObj != null) {
            // optJSONArray returns null when "keyWords" is absent or not an array.
            JSONArray jsonArray = dataObj.optJSONArray("keyWords");
            // This local list shadows the field of the same name and reaches it only through the
            // setter call after the loop.
            List<HoteSearchListItem> hoteSearchListItems = new ArrayList<HoteSearchListItem>();
            // A missing or empty array returns here and leaves the list null.
            if (jsonArray == null || jsonArray.length() <= 0) {
                return;
            }else {
                int length = jsonArray.length();
                for(int i=0;i<length;i++){
                    JSONObject item = jsonArray.optJSONObject(i);
                    HoteSearchListItem searchListItem = new HoteSearchListItem();
                    // optString and optInt give an empty string and 0 when a group lacks these
                    // keys, rather than throwing.
                    searchListItem.setKeyWordTypeName(item.optString("keyWordTypeName"));
                    searchListItem.setSortNoType(item.optInt("sortNoType"));
                    JSONArray keyWords = item.optJSONArray("keyWords");
                    // Each group gets its own list, left empty when the group has no keyWords
                    // array, so parsed groups never carry a null list. Example: groups
                    // [{keyWordTypeName A, sortNoType 2, keyWords [x, y]}, {keyWordTypeName B}]
                    // yield A with two entries and sortNoType 2, and B with none and sortNoType 0.
                    List<HotSearchDataItemVo> itemList = new ArrayList<HotSearchDataItemVo>();
                    if(keyWords != null && keyWords.length()>0){
                        for (int j=0;j<keyWords.length();j++){
                            HotSearchDataItemVo itemVo = new HotSearchDataItemVo(keyWords.optJSONObject(j));
                            itemList.add(itemVo);
                        }
                    }
                    searchListItem.setList(itemList);
                    hoteSearchListItems.add(searchListItem);
                }
            }
            setHoteSearchListItems(hoteSearchListItems);
        }
    }

    public List<HoteSearchListItem> getHoteSearchListItems() {
        return hoteSearchListItems;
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

    public void setHoteSearchListItems(List<HoteSearchListItem> hoteSearchListItems) {
        this.hoteSearchListItems = hoteSearchListItems;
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
}
