/*
 * Reads a title plus two space ids from one JSON object, choosing each id by the spaceType of the
 * entries in listguidAndType.
 */
package com.cynerix.android.model.destination;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DestIndexVo {
    private String androidUrl;
    /**
     * Never set from JSON; false until setIsSelected is called.
     */
    private boolean isSelected;
    private String guidImg;
    private String guidTxt;
    private String title;

    public DestIndexVo(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            String empty = "";
            this.title = jsonObject.isNull("title") ? empty : jsonObject.getString("title");
            JSONArray array = jsonObject.isNull("listguidAndType") ? null : jsonObject.getJSONArray("listguidAndType");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // A missing spaceType counts as 0, so that entry sets neither id. With entries
                    // of types 2, 3 and 2 in that order, guidImg ends as the third entry's
                    // spaceGuid and guidTxt as the second's, since later matches overwrite earlier
                    // ones.
                    int spaceType = item.isNull("spaceType") ? 0 : item.getInt("spaceType");
                    if (spaceType == 2) {
                        this.guidImg = item.isNull("spaceGuid") ? empty : item.getString("spaceGuid");
                    } else if (spaceType == 3) {
                        this.guidTxt = item.isNull("spaceGuid") ? empty : item.getString("spaceGuid");
                    }
                    // Written for every entry whatever its type, so after the loop it holds the
                    // last entry's androidUrl, or an empty string if that entry lacks one.
                    this.androidUrl = item.isNull("androidUrl") ? empty : item.getString("androidUrl");
                }
            }
        }
    }

    public String getGuidImg() {
        return this.guidImg;
    }

    public String getGuidTxt() {
        return this.guidTxt;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setGuidImg(String guidImg) {
        this.guidImg = guidImg;
    }

    public void setGuidTxt(String guidTxt) {
        this.guidTxt = guidTxt;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
