/*
 * Collects the adverts of the home page's channel top navigation, one AdvTopNavsVo per element of
 * Data.ChannelTopNav.AdvertList. When no JSON is passed, it reads the same HOME/HOME_CONTENT cache
 * entry as the other home list types, so all of them can be built from one cached home response.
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

/**
 *
 *
 * "ChannelTopNav": {
 "AdvertList": [
 {
 "AdvertImage": "",
 "AdvertId": 0,
 "AdvertDesc": "",
 "AdvertSubTitle": "",
 "AdvertTitle": "",
 "AndroidUrl": "",
 "BgColor": "",
 "MarkName": "",
 "MarkPic": "",
 "ValidEndDate": "",
 "ValidStartDate": "",
 }
 }

 */

public class ChannelTopNavListVo extends BaseVo {




    private List<AdvTopNavsVo> listAdvTopNavs;

    public ChannelTopNavListVo(JSONObject json, Context context) {
        super(json, context);
    }

    /**
     * This constructor does not assign listAdvTopNavs, so the getter returns null for an instance
     * made this way unless init runs.
     */
    public ChannelTopNavListVo() {

    }


    public List<AdvTopNavsVo> getListAdvTopNavs() {
        return listAdvTopNavs;
    }

    @Override
    protected void init(JSONObject json) throws JSONException {
        listAdvTopNavs = new ArrayList<>();

        // Only the cache lookup depends on this unbraced if. A null or empty cache string keeps
        // json null.
        if (json == null)
            try {
                String dbJson = getDbCache(DBCacheType.HOME.getCode(),DBCacheSubType.HOME_CONTENT.getCode(),context);
                if(dbJson!=null && !dbJson.equals("")){
                    json = new JSONObject(dbJson);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        // A ReturnCode of -2 skips parsing and leaves the list empty. Any other code requires
        // Data.ChannelTopNav.AdvertList, or getJSONObject and getJSONArray throw JSONException. An
        // AdvertList of three objects gives three items in array order.
        if (json != null && json.getInt("ReturnCode")!=-2) {
            JSONObject jsonObj = json.getJSONObject("Data").getJSONObject("ChannelTopNav");
            JSONArray jsonArray = jsonObj.getJSONArray("AdvertList");
            for (int i = 0; i < jsonArray.length(); i++) {
                AdvTopNavsVo vo = new AdvTopNavsVo(jsonArray.getJSONObject(i));
                listAdvTopNavs.add(vo);
            }

        }

    }

}
