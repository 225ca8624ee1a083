/*
 * Turns a banner-list response into a list of IndexBannerVo objects and hands it to the controller
 * callback. Only a ReturnCode of 0 is handled, and any JSONException is printed with no callback
 * made.
 */
package com.cynerix.android.controller.imp.LorveTo;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签证banner广告信息回调
 *
 */
class BannerCallback implements IVolleyCallback {
    /**
     * Receives the parsed list. It is dereferenced without a null check, so it must be assigned
     * before a successful response arrives.
     */
    IControllerCallback controllerCallback;

    @Override
    public void callback(JSONObject result) {
        try {
            if (result.getInt("ReturnCode") == 0) {

                List<IndexBannerVo> banners = new ArrayList<>();
                if (result.getJSONObject("Data") != null) {

                    JSONArray datas = result.getJSONObject("Data").getJSONArray("advertises");

                    // Returning here skips the controller callback entirely rather than reporting
                    // an empty list.
                    if (datas == null) return;
                    for (int i = 0; i < datas.length(); i++) {
                        JSONObject jsonObject = datas.getJSONObject(i);
                        IndexBannerVo guide = new IndexBannerVo(jsonObject);
                        banners.add(guide);
                    }
                }
                controllerCallback.callback(banners);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void errorMeg(String err) {

    }
}
