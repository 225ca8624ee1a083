/*
 * Runs the hotel home page's network calls. Each method builds a JSON request body and sends it
 * through the given activity's volleyHelper to a fixed API path. In the JsonCallback, each method
 * turns the reply into view objects for the caller's ResultCallback. The two ad loaders share one
 * endpoint and differ only in the space string and how they parse the reply, and the two search
 * methods share one reply type. The class keeps no fields, so the calls can run in any order, and
 * every result arrives later through a callback rather than as a return value.
 */
package com.cynerix.android.controller.imp.hotel;

import android.content.Context;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.model.hotel.ElongCitySearchInfoVo;
import com.cynerix.android.model.hotel.ElongFixAdVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import callback.JsonCallback;
import callback.ResultCallback;

import app.links.AppUtils;

import app.storage.StorageHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.helper.BaseContextHelper;

/**
 * 艺龙首页控制器接口实现
 */

public class ElongHomeControllerImp extends BaseContextHelper{
    /**
     * The context goes only to BaseContextHelper; the methods below use the activity passed to
     * each call, or the application context.
     */
    public ElongHomeControllerImp(Context context){
        super(context);
    }

    /**
     * 获取首页banner数据
     * @param activity
     */
    public void loadHomeBanners(BaseActivity activity, final ResultCallback callback ){
        // The request picks an ad space: the city from the current sub-station, the hotel home
        // banner channel, the ad type, and a fixed space string that sets this request apart from
        // loadFixedAds.
        JSONObject jsonRequest=new JSONObject();
        try {
            jsonRequest.put("cityId", AppUtils.getSubStationId(CynerixApplication.getMContext()));
            jsonRequest.put("channelTypeid", SpaceElementChannel.ELONG_HOME_BANNER);
            jsonRequest.put("type", SpaceElementType.SPACE_TYPE_ADS);
            jsonRequest.put("space","52e643d2-7c8b-41e6-9a19-935ab11f19ad");
        }catch(JSONException e){
            // A failed put is only printed, and the request is still sent with whatever keys were
            // set before it.
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/element/GetElementSpace", jsonRequest, new JsonCallback(){
            @Override
            public void callback(JSONObject data) {

                try {
                    // The caller's callback runs only when ReturnCode is 0; any other code ends
                    // here and the caller hears nothing.
                    if (data.getInt("ReturnCode") == 0) {
                        List<IndexBannerVo> indexBannerVoList=new ArrayList<IndexBannerVo>();
                        if(data.getJSONObject("Data")!=null) {
                            // Each element of Data.advertises becomes one IndexBannerVo, in server
                            // order, so an empty array still gives a callback with an empty list.
                            JSONArray advertisesList = data.getJSONObject("Data").getJSONArray("advertises");
                            if(advertisesList==null)
                                return ;
                            for(int i=0;i<advertisesList.length();i++){
                                JSONObject jsonObject=advertisesList.getJSONObject(i);
                                indexBannerVoList.add(new IndexBannerVo(jsonObject));
                            }

                        }
                        callback.callback(indexBannerVoList);
                    }
                } catch (JSONException e) {
                    // Parse failures, such as a missing ReturnCode or Data key, are printed and
                    // the caller's callback is not called.
                    e.printStackTrace();
                }

            }
            @Override
            public void errorMeg(String message) {

            }
        });

    }

    /**
     * 获取城市搜索查询信息
     * @param activity
     */
    public void searchByCityName(BaseActivity activity, String cityName,String cityId,final ResultCallback callback){
        JSONObject jsonRequest=new JSONObject();
        try {
            // Keyword carries the city name here, and both values go in as given; org.json drops a
            // key whose value is null.
            jsonRequest.put("Keyword", cityName);
            jsonRequest.put("CityId", cityId);
        }catch(JSONException e){
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/hotel/GetSearchInfoByCityName", jsonRequest, new JsonCallback(){
            @Override
            public void callback(JSONObject data) {

                try {
                    if (data.getInt("ReturnCode") == 0) {
                        if(data.getString("Data")==null)
                            return;
                        // Gson maps the whole reply, ReturnCode included, not just Data, so
                        // ElongCitySearchInfoVo must match the top-level shape of the reply.
                        ElongCitySearchInfoVo elongCitySearchInfoVo=new Gson().fromJson(data.toString(),ElongCitySearchInfoVo.class);
                        callback.callback(elongCitySearchInfoVo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.log("devuser","目的地搜索查询异常...");
                }

            }
            @Override
            public void errorMeg(String message) {
                // Transport errors are only logged; the caller's callback is not invoked.
                LogUtil.log("devuser","目的地搜索查询失败...");
            }
        });
    }

    /**
     * 获取固定广告版位信息
     * @param activity
     */
    public void loadFixedAds(BaseActivity activity ,final ResultCallback callback ){
        JSONObject jsonRequest=new JSONObject();
        try {
            // The channel and type are the same as in the banner request; only the space string
            // differs, which selects a different ad slot.
            jsonRequest.put("cityId", AppUtils.getSubStationId(CynerixApplication.getMContext()));
            jsonRequest.put("channelTypeid", SpaceElementChannel.ELONG_HOME_BANNER);
            jsonRequest.put("type", SpaceElementType.SPACE_TYPE_ADS);
            jsonRequest.put("space","0631fbe1-aa07-47de-b63a-4b5e03361b20");
        }catch(JSONException e){
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/element/GetElementSpace", jsonRequest, new JsonCallback(){
            @Override
            public void callback(JSONObject data) {

                try {
                    if (data.getInt("ReturnCode") == 0) {
                        List<ElongFixAdVo> elongFixAdVoList=new ArrayList<ElongFixAdVo>();
                        if(data.getJSONObject("Data")!=null) {
                            // getString returns the advertises array as JSON text for Gson to
                            // parse; the anonymous TypeToken keeps the List<ElongFixAdVo> element
                            // type that generic erasure would otherwise lose.
                            String advertisesInfo =  data.getJSONObject("Data").getString("advertises");
                            elongFixAdVoList=new Gson().fromJson(advertisesInfo, new TypeToken<List<ElongFixAdVo>>(){}.getType());

                        }
                        callback.callback(elongFixAdVoList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void errorMeg(String message) {

            }
        });
    }

    /**
     * 获取关键字搜索查询信息
     * @param activity
     */
    public void searchByKeyword(BaseActivity activity, String keyword, String cityId, final ResultCallback callback){
        JSONObject jsonRequest=new JSONObject();
        try {
            jsonRequest.put("Keyword", keyword);
            jsonRequest.put("CityId", cityId);
        }catch(JSONException e){
            e.printStackTrace();
        }
        // The request and parsing match searchByCityName, but against the keyword endpoint, and
        // the reply is read into the same ElongCitySearchInfoVo type.
        activity.volleyHelper.run("/api40/hotel/GetSearchInfoByKeyword", jsonRequest, new JsonCallback(){
            @Override
            public void callback(JSONObject data) {

                try {
                    if (data.getInt("ReturnCode") == 0) {
                        if(data.getString("Data")==null)
                            return;
                        ElongCitySearchInfoVo keywordSearchInfoVo=new Gson().fromJson(data.toString(),ElongCitySearchInfoVo.class);
                        callback.callback(keywordSearchInfoVo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.log("devuser","艺龙酒店关键字搜索查询异常...");

                }

            }
            @Override
            public void errorMeg(String message) {
                LogUtil.log("devuser","艺龙酒店关键字搜索查询失败...");
            }
        });

    }

    /**
     * 获取酒店城市列表并存储到本地
     */
    public void loadHotelCityList(final BaseActivity activity, final ResultCallback successCallback, final ResultCallback failCallback){
        // The city list request takes no parameters, so an empty JSON object is sent.
        JSONObject jsonRequest=new JSONObject();
        activity.volleyHelper.run("/api40/Hotel/GetHotelCityList", jsonRequest, new JsonCallback(){
            @Override
            public void callback(JSONObject data) {

                try {
                    // The null check sends a missing reply to failCallback with null instead of
                    // throwing.
                    if (data!=null&&data.getInt("ReturnCode") == 0) {
                        if(data.getString("Data")!=null){
                            // The Data text is stored under the key "hotelCityData" before success
                            // is reported, so a success handler can read it back from storage.
                            StorageHelper.writeString(activity, data.getString("Data"), "hotelCityData", false);
                            LogUtil.log("devuser","已存储城市数据到手机");
                            // successCallback receives the full reply object, not just Data.
                            successCallback.callback(data);

                        }

                    }else{
                        // failCallback's argument depends on the path: null here for a null reply
                        // or a non-zero code, the JSONException for a parse error, and the message
                        // string for a transport error, so handlers must check its type.
                        failCallback.callback(null);
                    }
                } catch (JSONException e) {
                    LogUtil.log("devuser","获取数据失败");
                    failCallback.callback(e);
                    e.printStackTrace();
                }

            }
            @Override
            public void errorMeg(String message) {
                LogUtil.log("devuser","获取数据失败2");
                failCallback.callback(message);
            }
        });
    }


}
