/*
 * Parses a space id and a list of image-result groups from one JSON object, building one
 * DestResultImgListItemVo per element of the listappElementSpace array.
 */
package com.cynerix.android.model.destination;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DestImgResultListVo {
    private List<DestResultImgListItemVo> lisDestListItemVo = new ArrayList<>();
    private String spaceGUid;

    /**
     * A null object leaves spaceGUid null and the list empty; a missing or JSON-null key gives an
     * empty spaceGUid and no items.
     */
    public DestImgResultListVo(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            String empty = "";
            this.spaceGUid = jsonObject.isNull("spaceGUid") ? empty : jsonObject.getString("spaceGUid");
            JSONArray array = jsonObject.isNull("listappElementSpace") ? null : jsonObject.getJSONArray("listappElementSpace");
            if (array != null && array.length() != 0) {
                for (int i = 0; i < array.length(); i++) {
                    // Throws JSONException if an array element is not an object, which aborts
                    // construction; items keep the array's order.
                    this.lisDestListItemVo.add(new DestResultImgListItemVo(array.getJSONObject(i)));
                }
            }
        }
    }

    public List<DestResultImgListItemVo> getLisDestListItemVo() {
        return this.lisDestListItemVo;
    }

    public String getSpaceGUid() {
        return this.spaceGUid;
    }

    public void setLisDestListItemVo(List<DestResultImgListItemVo> list) {
        this.lisDestListItemVo = list;
    }

    public void setSpaceGUid(String spaceGUid) {
        this.spaceGUid = spaceGUid;
    }
}
