/*
 * Wraps the flight endpoints behind one VolleyHelper made in the constructor. Each method builds a
 * JSON body, from fixed values or the caller's own for notices, and posts it to one path. The
 * server reply goes straight to the caller's IVolleyCallback without parsing. The helper is the
 * only shared state, so the methods can be called in any order.
 */
package com.cynerix.android.controller.imp.airticket;

import android.content.Context;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AirTicketControllerImp {

    private VolleyHelper volleyHelper;

    private Context context;

    public AirTicketControllerImp(Context context) {
        this.context = context;
        volleyHelper = new VolleyHelper(this.context);
    }

    /**
     * 判断是否是可以预定状态
     * @param volleyCallback
     */
    public void checkIsCanBookAir(final IVolleyCallback volleyCallback) {
        try {
            JSONObject param = new JSONObject();
            param.put("RequestUrl", "m.cynerix.com/flight/home.html");
            // The anonymous callback forwards success and error to the caller unchanged.
            volleyHelper.run("/api40/flight/checkUrlState", param, new IVolleyCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException {
                    volleyCallback.callback(response);
                }

                @Override
                public void errorMeg(String error) {
                    volleyCallback.errorMeg(error);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取机票页banner
     * @param volleyCallback
     */
    public void getBannerData(final IVolleyCallback volleyCallback) {
        JSONObject param = new JSONObject();
        try {
            // The body matches the other element-space requests: city from the application
            // context, the flight-banner channel, the ad element type and a fixed space id. A
            // build failure skips the request.
            param.put("cityId", CommonTool.getSubStationID(CynerixApplication.getMContext()));
            param.put("channelTypeid", SpaceElementChannel.AIR_TICKET_BANNER);
            param.put("type", SpaceElementType.SPACE_TYPE_ADS);
            param.put("space", "9d083fd6-0967-4dc9-9c5c-8f35659c04fb");
            volleyHelper.run("/api40/element/GetElementSpace", param, volleyCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 热门机票接口
     * @param volleyCallback
     */
    public void getHotCityData(final IVolleyCallback volleyCallback) {
        JSONObject param = new JSONObject();
        try {
            // Asks for 14 low-price entries. The request is sent after the try block, so it goes
            // out whether or not this put succeeds.
            param.put("RequestDataCount",14);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/flight/getQueryFlightLowPrice", param, volleyCallback);
    }

    /**
     * 国际机票特价航班列表
     * @param volleyCallback
     */
    public void getInterHotCityData(final IVolleyCallback volleyCallback) {
        JSONObject param = new JSONObject();
        try {
            // Requests page 1 with 8 flights per page.
            param.put("PageSize",8);
            param.put("PageIndex",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/Flight/GetInternationalSpecialPriceFlight", param, volleyCallback);
    }

    /**
     * 获取机票公告
     * @param volleyCallback
     */
    public void getNoticeData(JSONObject param,final IVolleyCallback volleyCallback) {
        // The caller owns the body, which is posted unchanged with no fields added.
        volleyHelper.run("/api40/Flight/getFlightNotices", param, volleyCallback);
    }
}
