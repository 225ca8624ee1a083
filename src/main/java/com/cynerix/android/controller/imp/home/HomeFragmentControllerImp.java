/*
 * Fetches the home screen's departure cities: one request posts Version -1 to the depart-city
 * endpoint, and the JsonCallback turns each object of Data.DepartCitys into a HomeFragmentDeptVo,
 * in array order, before passing the list on.
 */
package com.cynerix.android.controller.imp.home;

import android.content.Context;

import callback.JsonCallback;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.controller.imp.BaseControllerImp;
import com.cynerix.android.model.home.HomeFragmentDeptVo;
import com.cynerix.android.network.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页（Fragment）的基础数据：出发城市列表
 */
public class HomeFragmentControllerImp extends BaseControllerImp {
    private Context context;

    public HomeFragmentControllerImp(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 首页出发城市列表；请求失败或返回码不为 0 时回调空列表
     */
    public void getHomeDeptCity(final IControllerCallback<List<HomeFragmentDeptVo>> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("Version", -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new VolleyHelper(context).run("/api40/HomePage/GetDepartCityList", params, new JsonCallback() {
            @Override
            public void callback(JSONObject response) throws JSONException {
                List<HomeFragmentDeptVo> list = new ArrayList<>();
                // optInt with a -1 default makes a missing or non-numeric ReturnCode count as
                // failure; a null response is checked first.
                if (response != null && response.optInt("ReturnCode", -1) == 0) {
                    JSONObject data = response.optJSONObject("Data");
                    // A missing Data or DepartCitys leaves cities null, so the loop runs zero
                    // times; three objects in the array give a list of three.
                    JSONArray cities = data == null ? null : data.optJSONArray("DepartCitys");
                    for (int i = 0; cities != null && i < cities.length(); i++) {
                        // An element that is not an object throws out of callback before the list
                        // is delivered, so the caller gets nothing.
                        list.add(new HomeFragmentDeptVo(cities.getJSONObject(i)));
                    }
                }
                callback.callback(list);
            }

            @Override
            public void errorMeg(String response) {
                callback.callback(new ArrayList<HomeFragmentDeptVo>());
            }
        });
    }
}
