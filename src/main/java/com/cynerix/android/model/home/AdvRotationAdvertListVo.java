/*
 * Fills the rotating-advert list from Data.RotationAdvert.AdvertList of a home-content JSON
 * object, or of the cached home content when none is passed. It creates one AdvChannelNavsVo for
 * each array element, in order.
 */
package com.cynerix.android.model.home;

import android.content.Context;

import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvRotationAdvertListVo extends BaseVo {

    private List<AdvChannelNavsVo> listAdvChannelNavsVo;//轮播广告
    public AdvRotationAdvertListVo(JSONObject j, Context c) {
        super(j, c);
    }

    public List<AdvChannelNavsVo> getListAdvChannelNavsVo() {
        return listAdvChannelNavsVo;
    }

    @Override
    protected void init(JSONObject j) throws JSONException {
        listAdvChannelNavsVo = new ArrayList<>();
        if (j == null) {
            try {
                String jsonStr = getDbCache(DBCacheType.HOME.getCode(), DBCacheSubType.HOME_CONTENT.getCode(), context);
                if (jsonStr != null && !jsonStr.equals(""))
                    j = new JSONObject(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A null object or a ReturnCode of -2 ends parsing with the empty list made above; if
        // ReturnCode is present but RotationAdvert is not, org.json throws JSONException out of
        // init.
        if (j == null || j.getInt("ReturnCode") == -2)
            return;
        JSONObject jsonObject = j.getJSONObject("Data").getJSONObject("RotationAdvert");
        JSONArray jsonArray = jsonObject.getJSONArray("AdvertList");
        AdvChannelNavsVo advChannelNavsVo;
        // For an AdvertList of three objects, this loop adds three entries at indexes 0 to 2; an
        // element that is not an object makes getJSONObject throw.
        for (int a = 0; a < jsonArray.length(); a++) {
            advChannelNavsVo = new AdvChannelNavsVo(jsonArray.getJSONObject(a));
            listAdvChannelNavsVo.add(advChannelNavsVo);
        }
    }
}
