/*
 * Fetches the home-page open-screen advertisement. The constructor builds a VolleyHelper from the
 * given context. getAdvertDataFormNetwork fills a JSON body with city, channel, element type and a
 * fixed space id, posts it to the open-screen endpoint, and hands the raw reply to the caller's
 * callback.
 */
package com.cynerix.android.controller.imp.advertisement;

import android.content.Context;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告接口调用业务逻辑实现类
 */
public class AdvertControllerImp {

    private VolleyHelper volleyHelper;

    private Context context;


    public AdvertControllerImp(Context context) {
        this.context = context;
        volleyHelper = new VolleyHelper(this.context);
    }


    /**
     * 获取开屏广告数据
     */
    public void getAdvertDataFormNetwork(final IVolleyCallback volleyCallback) {

        JSONObject param = new JSONObject();
        try {
            // The city id is read through the application-wide context, not the context passed to
            // the constructor.
            param.put("cityId", CommonTool.getSubStationID(CynerixApplication.getMContext()));
            param.put("channelTypeid", SpaceElementChannel.HOME);
            param.put("type", SpaceElementType.SPACE_TYPE_ADS);
            param.put("space", "2E361968-0C9E-4FE0-BEB6-B10F13AAD68C");

            // The request goes out only after every field is set; a JSONException while building
            // the body skips it, and the callback is never called.
            volleyHelper.run("/api40/HomePage/GetOpenScreenAdvertisement", param, volleyCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
