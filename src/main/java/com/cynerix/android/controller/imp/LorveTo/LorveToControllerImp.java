/*
 * Builds request parameters for the visa screen and sends them through a VolleyHelper, leaving
 * response handling to the IVolleyCallback each caller passes in. The helper is created once in
 * the constructor and reused by both request methods.
 */
package com.cynerix.android.controller.imp.LorveTo;

import android.content.Context;

import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
import com.cynerix.android.controller.imp.BaseControllerImp;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签证 界面的controller类
 *
 */
public class LorveToControllerImp extends BaseControllerImp {
    private VolleyHelper volleyHelper;
    private Context context;

    public LorveToControllerImp(Context context) {
        super(context);
        this.context = context;
        volleyHelper = new VolleyHelper(context);

    }

    /**
     * 获取 签证处理 数据信息
     */
    public void getVisaDepartCityData(IVolleyCallback callback) {
        // Sends an empty parameter object, so the request carries no filters.
        JSONObject params = new JSONObject();

        volleyHelper.run("/api40/element/GetVisaAll", params, callback);
    }


    public void getVisaHotDepartCityData(IVolleyCallback callback) {

        JSONObject params = new JSONObject();
        try {

            // These are fixed query values. A JSONException from put is printed and the request is
            // then not sent, so the caller's callback never fires.
            params.put("cityId", 1);
            params.put("channelTypeid", SpaceElementChannel.LORVETO);
            params.put("type", SpaceElementType.KEY_WORD);
            params.put("space", "bd82a754-5602-4ff3-a7eb-265b418f5e08");

            volleyHelper.run("/api40/element/GetElementSpace", params, callback);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
