/*
 * Parses the top level of a keyword result: a space id and, from its keyWords array, one
 * DestResultTxtListItemVo per group, which in turn reads its own nested keyWords array of entries.
 */
package com.cynerix.android.model.destination;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DestResultTxtListVo {
    private List<DestResultTxtListItemVo> lisDestListItemVo = new ArrayList<>();
    private String spaceGUid;

    /**
     * A null object leaves spaceGUid null; a missing key gives an empty string; a missing or empty
     * array leaves the list empty.
     */
    public DestResultTxtListVo(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            String empty = "";
            this.spaceGUid = jsonObject.isNull("spaceGUid") ? empty : jsonObject.getString("spaceGUid");
            JSONArray array = jsonObject.isNull("keyWords") ? null : jsonObject.getJSONArray("keyWords");
            if (array != null && array.length() != 0) {
                for (int i = 0; i < array.length(); i++) {
                    // Any JSONException from a group propagates out of this constructor.
                    this.lisDestListItemVo.add(new DestResultTxtListItemVo(array.getJSONObject(i)));
                }
            }
        }
    }

    public List<DestResultTxtListItemVo> getLisDestListItemVo() {
        return this.lisDestListItemVo;
    }

    public String getSpaceGUid() {
        return this.spaceGUid;
    }

    public void setLisDestListItemVo(List<DestResultTxtListItemVo> list) {
        this.lisDestListItemVo = list;
    }

    public void setSpaceGUid(String spaceGUid) {
        this.spaceGUid = spaceGUid;
    }
}
