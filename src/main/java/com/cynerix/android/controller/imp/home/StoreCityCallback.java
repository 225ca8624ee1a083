/*
 * Handles the reply listing cities that have chain stores: it parses them, finds the entry whose
 * name equals cityName, and requests that city's stores, handing itself to StoreInfoCallback so
 * the distance step can read currentLocation and controllerCallback. controllerCallback receives a
 * string: "" when no store request is started or errorMeg runs, otherwise whatever
 * StoreInfoCallback reports.
 */
package com.cynerix.android.controller.imp.home;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.chainstore.ChainStoreCityItemVo;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过城市名称去获取门店信息
 */
class StoreCityCallback implements IVolleyCallback {

    /**
     * These package-private fields have no constructor, so they must be assigned before a reply
     * arrives; cityName is compared with equals and must be non-null whenever the city list is
     * non-empty.
     */
    String cityName;
    LocationUtils.LocationInfo currentLocation;
    IControllerCallback controllerCallback;
    BaseActivity activity;

    @Override
    public void callback(JSONObject result) throws JSONException {
        List<ChainStoreCityItemVo> list = new ArrayList<ChainStoreCityItemVo>();
        // A non-zero ReturnCode leaves the list empty. In that case controllerCallback receives
        // an empty string.
        if (result.optInt("ReturnCode") == 0) {
            // 数据成功的情况下
            JSONArray tempJsonObject;
            JSONObject islandItem;
            try {
                tempJsonObject = result.getJSONArray("Data");
                if (tempJsonObject != null) {
                    for (int i = 0; i < tempJsonObject.length(); i++) {
                        islandItem = tempJsonObject.optJSONObject(i);
                        ChainStoreCityItemVo vo = new ChainStoreCityItemVo(islandItem);
                        list.add(vo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        boolean requested = false;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Matching is exact and case-sensitive, and each matching entry starts its own
                // store request, so duplicate city names lead to more than one result through
                // controllerCallback.
                if (cityName.equals(list.get(i).getCityName())) {
                    JSONObject cityObject = new JSONObject();
                    cityObject.put("CityId", list.get(i).getCityId());
                    VolleyHelper volleyHelper = new VolleyHelper(activity);
                    volleyHelper.run("/api40/Store/GetStoreInfoByCityId", cityObject, new StoreInfoCallback(this));
                    requested = true;
                }
            }
        }
        // This "" is sent only when no store request was started, so the caller always gets an
        // answer.
        if (!requested) {
            controllerCallback.callback("");
        }
    }


    @Override
    public void errorMeg(String errorCode) {
        // A failed city request answers with "", the same value as an unmatched city, so the
        // caller cannot tell the two apart.
        controllerCallback.callback("");
    }
}
