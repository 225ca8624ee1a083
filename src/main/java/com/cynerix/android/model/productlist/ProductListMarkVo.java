/*
 * Holds one corner mark parsed from JSON: its integer id and its name, with plain getters and
 * setters.
 */
package com.cynerix.android.model.productlist;

import org.json.JSONException;
import org.json.JSONObject;

// 角标样式
public class ProductListMarkVo {
    private int CornerMarkID;//角标ID
    private String CornerMarkName;//角标名字

    /**
     * A null argument leaves the id 0 and the name null. A missing key gives 0 or "", and optInt
     * and optString do not throw.
     */
    public ProductListMarkVo(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            setCornerMarkID(jsonObject.optInt("CornerMarkID"));
            setCornerMarkName(jsonObject.optString("CornerMarkName"));
        }
    }

    public int getCornerMarkID() {
        return CornerMarkID;
    }

    public String getCornerMarkName() {
        return CornerMarkName;
    }

    public void setCornerMarkID(int cornerMarkID) {
        CornerMarkID = cornerMarkID;
    }

    public void setCornerMarkName(String cornerMarkName) {
        CornerMarkName = cornerMarkName;
    }
}
