/*
 * Parses one keyword group: keyWordTypeName becomes the title, and each object in the group's
 * keyWords array becomes a DestTxtCityItemVo, in array order.
 */
package com.cynerix.android.model.destination;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DestResultTxtListItemVo {
    private List<DestTxtCityItemVo> lisDestListItemVo = new ArrayList<>();
    private String title;

    /**
     * A null object leaves title null and the list empty; an absent or empty keyWords array also
     * leaves the list empty.
     */
    public DestResultTxtListItemVo(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            String empty = "";
            this.title = jsonObject.isNull("keyWordTypeName") ? empty : jsonObject.getString("keyWordTypeName");
            JSONArray array = jsonObject.isNull("keyWords") ? null : jsonObject.getJSONArray("keyWords");
            if (array != null && array.length() != 0) {
                for (int i = 0; i < array.length(); i++) {
                    // A non-object element throws JSONException and stops the whole group from
                    // being built.
                    this.lisDestListItemVo.add(new DestTxtCityItemVo(array.getJSONObject(i)));
                }
            }
        }
    }

    public List<DestTxtCityItemVo> getLisDestListItemVo() {
        return this.lisDestListItemVo;
    }

    public String getTitle() {
        return this.title;
    }

    public void setLisDestListItemVo(List<DestTxtCityItemVo> list) {
        this.lisDestListItemVo = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
