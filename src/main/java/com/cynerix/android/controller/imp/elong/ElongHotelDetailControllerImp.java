/*
 * Fetches hotel data from two backend endpoints through the activity's volleyHelper and passes the
 * parsed results to callbacks supplied by the caller. Both requests treat a ReturnCode of 0 as
 * success and read their payload from the response's Data field. The recommendation request
 * serializes its parameter object with Gson and turns Data into a list of HotelListView. The
 * detail request builds its body from three fields, maps Data to a HotelDetailRoomVo, and sends
 * failure text to a separate error callback.
 */
package com.cynerix.android.controller.imp.elong;

import android.content.Context;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.controller.imp.BaseControllerImp;
import com.cynerix.android.model.hotel.HotelDetailRoomParamVo;
import com.cynerix.android.model.hotel.HotelDetailRoomVo;
import com.cynerix.android.model.hotel.HotelListView;
import com.cynerix.android.model.hotel.RecommendParamVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ElongHotelDetailControllerImp extends BaseControllerImp {
    public ElongHotelDetailControllerImp(Context appcontext) {
        super(appcontext);
    }

    /**
     * Gson output is re-parsed into an org.json JSONObject because volleyHelper.run takes one; the
     * result arrives later through callback, not as a return value.
     */
    public void getGetRecommendHotelList(final IControllerCallback<List<HotelListView>> callback, RecommendParamVo param, BaseActivity ba) {
        Gson json = new Gson();
        String jsonStr = json.toJson(param);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            ba.volleyHelper.run("/api40/Hotel/GetRecommendHotelList", jsonObject, new IVolleyCallback() {
                @Override
                public void callback(JSONObject o) {
                    try {
                        int code=o.getInt("ReturnCode");
                        // Only ReturnCode 0 reaches the callback; any other code ends the handler
                        // without calling it.
                        if(code==0){
                            String dataStr = o.getString("Data");
                            List<HotelListView> dataModel =null;
                            // An empty Data string leaves dataModel null, so the callback receives
                            // null; a Data value of "[]" yields an empty list instead.
                            if(dataStr!=null && dataStr.length()>0){
                                dataModel =  new ArrayList<>();
                                Gson json = new Gson();
                                JsonParser jsonPar = new JsonParser();
                                JsonArray arr = jsonPar.parse(dataStr).getAsJsonArray();
                                for (JsonElement j : arr) {
                                    // Each array element is mapped on its own, so the list keeps
                                    // the server's order.
                                    dataModel.add(new Gson().fromJson(j, HotelListView.class));
                                }
                            }
                            callback.callback(dataModel);
                        }
                    } catch (JSONException e) {
                        // A missing ReturnCode or Data field ends here without calling the
                        // callback.
                        e.printStackTrace();
                    }
                }

                // Transport errors reported by volleyHelper lead to no callback call in this
                // method.
                @Override
                public void errorMeg(String error) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The success callback gets the parsed detail. The error callback gets the server Message, a
     * JSONException message, or a fixed string on transport failure.
     */
    public void getHotelDetail( final IControllerCallback<HotelDetailRoomVo> callback,final IControllerCallback<String> errorCallback,HotelDetailRoomParamVo param, BaseActivity ba) {
        JSONObject paramStr = new JSONObject();
        try {
            paramStr.put("arrivalDate",param.getArrivalDate());
            paramStr.put("departureDate",param.getDepartureDate());
            // If a put throws, the request is still sent with whichever keys were already added.
            paramStr.put("hotelId",param.getHotelId());
        }catch (JSONException e) {
            e.printStackTrace();
        }
        ba.volleyHelper.run("/api40/Hotel/GetHotelDetail", paramStr, new IVolleyCallback() {
            @Override
            public void callback(JSONObject o) {
                try {
                    int code = o.getInt("ReturnCode");
                    if(code==0){
                        // A Data value that is not a JSON object throws here, and its message goes
                        // to errorCallback.
                        Object data = o.getJSONObject("Data");
                        String returncode =o.getString("ReturnCode");
                        if(data==null || !"0".equals(returncode)){
                            errorCallback.callback(o.getString("Message"));
                            return;
                        }
                        // Data is read again as text so that Gson can map it onto
                        // HotelDetailRoomVo.
                        String dataStr =o.getString("Data");
                        HotelDetailRoomVo dataModel = null;
                        if(dataStr!=null && dataStr!=""){
                            dataModel = new Gson().fromJson(dataStr, HotelDetailRoomVo.class);
                        }
                        callback.callback(dataModel);
                    }else{
                        errorCallback.callback(o.getString("Message"));
                    }
                } catch (JSONException e) {
                    errorCallback.callback(e.getMessage());
                }
            }
            @Override
            public void errorMeg(String error) {
                // A fixed message string is sent, and the error text passed in by volleyHelper is
                // not forwarded.
                errorCallback.callback("接口出错了");
            }
        });
    }
}
