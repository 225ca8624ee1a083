/*
 * Builds the list of adverts from a JSON reply by turning each entry of its Data array into an
 * AdvVo.
 */
package com.cynerix.android.model.showadv;

import com.cynerix.android.model.BaseVo;
import com.cynerix.android.model.home.AdvVo;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告列表
 */
public class ShowAdvertListVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private List<AdvVo> advertList;

    public ShowAdvertListVo() {
    }

    public ShowAdvertListVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        // The list is created before the array is checked. A reply without Data, or with a Data
        // value that is not an array, therefore gives an empty list rather than null; only a null
        // object leaves the list null.
        advertList = new ArrayList<>();
        JSONArray advertListArray = jsonObj.optJSONArray("Data");
        if (advertListArray != null) {
            for (int i = 0; i < advertListArray.length(); i++) {
                // optJSONObject returns null for an entry that is not an object, and that null is
                // passed to AdvVo as is.
                advertList.add(new AdvVo(advertListArray.optJSONObject(i)));
            }
        }
    }

    public List<AdvVo> getAdvertList() {
        return advertList;
    }
}
