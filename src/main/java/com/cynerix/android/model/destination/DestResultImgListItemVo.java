/*
 * Parses one image-result group: its spaceName (stored as title), its space id, and a
 * DestImgCityItemVo for each element of the advertises array.
 */
package com.cynerix.android.model.destination;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DestResultImgListItemVo {
    private List<DestImgCityItemVo> lisResult = new ArrayList<>();
    private String spaceGUid;
    private String title;

    /**
     * A null object leaves title and spaceGUid null and the list empty; missing or JSON-null keys
     * become empty strings.
     */
    public DestResultImgListItemVo(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            String empty = "";
            this.title = jsonObject.isNull("spaceName") ? empty : jsonObject.getString("spaceName");
            this.spaceGUid = jsonObject.isNull("spaceGUid") ? empty : jsonObject.getString("spaceGUid");
            // isNull is true both for an absent key and for an explicit JSON null, so either case
            // skips the loop rather than letting getJSONArray throw.
            JSONArray array = jsonObject.isNull("advertises") ? null : jsonObject.getJSONArray("advertises");
            if (array != null && array.length() != 0) {
                for (int i = 0; i < array.length(); i++) {
                    this.lisResult.add(new DestImgCityItemVo(array.getJSONObject(i)));
                }
            }
        }
    }

    public List<DestImgCityItemVo> getLisResult() {
        return this.lisResult;
    }

    public String getSpaceGUid() {
        return this.spaceGUid;
    }

    public String getTitle() {
        return this.title;
    }

    public void setLisResult(List<DestImgCityItemVo> list) {
        this.lisResult = list;
    }

    public void setSpaceGUid(String spaceGUid) {
        this.spaceGUid = spaceGUid;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
