/*
 * Handles the depart-city response. When ReturnCode is 0 it parses Data into a list of sorted
 * depart cities. If the local T_HOME_DEPARTCITY table exists, it has the controller empty that
 * table and insert the new list. Any other code, a missing table or a JSON error leaves the table
 * as it was.
 */
package com.cynerix.android.controller.imp;

import com.cynerix.android.dao.imp.homecitys.DBHomeDepartCityHelper;
import com.cynerix.android.model.home.HomeDepartCityAllListVo;
import com.cynerix.android.model.home.HomeDepartCitySortVo;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class DepartCityCallback implements IVolleyCallback {
    /**
     * Supplies the context and the delete and save methods, and must be assigned before callback
     * runs.
     */
    StartControllerImp controller;

    @Override
    public void callback(JSONObject response) {
        try {
            int returnCode = response.getInt("ReturnCode");
            if (returnCode == 0) {
                JSONObject dataJSON = response.getJSONObject("Data");
                HomeDepartCityAllListVo allList = new HomeDepartCityAllListVo(dataJSON);
                List<HomeDepartCitySortVo> departCityList = allList.getDepartCityList();

                DBHomeDepartCityHelper dbHomeDepartCityHelper = new DBHomeDepartCityHelper(controller.context);
                if (dbHomeDepartCityHelper.tabIsExist("T_HOME_DEPARTCITY")) {
                    // The delete comes before the save so that the table holds only the new list
                    // instead of old and new rows together.
                    controller.deleteHomeCityAll();
                    controller.saveHomeCity(departCityList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorMeg(String error) {

    }
}
