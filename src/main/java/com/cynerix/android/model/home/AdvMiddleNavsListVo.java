/*
 * Builds the middle-navigation advert list from Data.ChannelMiddleNav.AdvertList of a home-content
 * JSON object. When the passed object is null, it loads the cached home content instead. Each
 * array element becomes one AdvChannelNavsVo, kept in array order.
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

public class AdvMiddleNavsListVo extends BaseVo {

    private List<AdvChannelNavsVo> listAdvChannelNavsVo;

    public AdvMiddleNavsListVo(JSONObject j, Context c) {
        super(j, c);
    }

    public List<AdvChannelNavsVo> getListAdvChannelNavsVo() {
        return listAdvChannelNavsVo;
    }

    @Override
    protected void init(JSONObject j) throws JSONException {
        // Created before any check, so an early return leaves an empty list rather than null.
        listAdvChannelNavsVo = new ArrayList<>();
        if (j == null) {
            try {
                // A null or empty cache string is skipped, and a string that fails to parse is
                // caught and printed, so j stays null and the method returns with no entries.
                String jsonStr = getDbCache(DBCacheType.HOME.getCode(), DBCacheSubType.HOME_CONTENT.getCode(), context);
                if (jsonStr != null && !jsonStr.equals(""))
                    j = new JSONObject(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (j == null || j.getInt("ReturnCode") == -2)
            return;
        JSONObject jsonObject = j.getJSONObject("Data").getJSONObject("ChannelMiddleNav");
        JSONArray jsonArray = jsonObject.getJSONArray("AdvertList");
        AdvChannelNavsVo advChannelNavsVo;
        for (int a = 0; a < jsonArray.length(); a++) {
            advChannelNavsVo = new AdvChannelNavsVo(jsonArray.getJSONObject(a));
            listAdvChannelNavsVo.add(advChannelNavsVo);
        }
    }
}
