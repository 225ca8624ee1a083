/*
 * Builds the list of bottom-navigation adverts from a home-content JSON object. When no object is
 * passed, it uses the cached home content instead. It reads Data.ChannelBottomNav.AdvertList and
 * turns each element, in order, into an AdvChannelNavsVo.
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

public class AdvBottomNavsListVo extends BaseVo {

    private List<AdvChannelNavsVo> listAdvChannelNavsVo;

    public AdvBottomNavsListVo(JSONObject j, Context c) {
        super(j, c);
    }

    public List<AdvChannelNavsVo> getListAdvChannelNavsVo() {
        return listAdvChannelNavsVo;
    }

    @Override
    protected void init(JSONObject j) throws JSONException {
        // The list is created before any check, so after init runs getListAdvChannelNavsVo returns
        // an empty list rather than null even when parsing stops early.
        listAdvChannelNavsVo = new ArrayList<>();
        if (j == null) {
            try {
                String jsonstr = getDbCache(DBCacheType.HOME.getCode(), DBCacheSubType.HOME_CONTENT.getCode(), context);
                if (jsonstr != null && !jsonstr.equals(""))
                    j = new JSONObject(jsonstr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // With no usable input or a ReturnCode of -2, the method returns with the list still
        // empty; a missing ReturnCode, Data, ChannelBottomNav or AdvertList key makes org.json
        // throw JSONException out of init instead.
        if (j == null || j.getInt("ReturnCode") == -2)
            return;
        JSONObject jsonObject = j.getJSONObject("Data").getJSONObject("ChannelBottomNav");
        JSONArray jsonArray = jsonObject.getJSONArray("AdvertList");
        AdvChannelNavsVo advChannelNavsVo;
        for (int a = 0; a < jsonArray.length(); a++) {
            advChannelNavsVo = new AdvChannelNavsVo(jsonArray.getJSONObject(a));
            listAdvChannelNavsVo.add(advChannelNavsVo);
        }
    }
}
