/*
 * Builds one combined departure-city list from two JSON arrays. Entries from "city" come first
 * with isHot 0, then entries from "hotcity" with isHot 1. init overrides the BaseVo hook and fills
 * the list, and getDepartCityList returns it.
 */
package com.cynerix.android.model.home;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeDepartCityAllListVo extends BaseVo {

    /**
     * Null only when init received a null object. Otherwise it is a list, which may be empty.
     */
    private List<HomeDepartCitySortVo> departCityList;

    public HomeDepartCityAllListVo(JSONObject jsonObject) {
        super(jsonObject);
    }

    public List<HomeDepartCitySortVo> getDepartCityList() {
        return departCityList;
    }

    @Override
    protected void init(JSONObject jsonObject) {
        // The list is set even when both arrays are missing, so callers then get an empty list
        // rather than null.
        if (jsonObject != null) {
            JSONArray departCityArray;
            List<HomeDepartCitySortVo> tmpList = new ArrayList<HomeDepartCitySortVo>();

            // A missing "city" key makes optJSONArray return null, and that section is skipped
            // without error.
            departCityArray = jsonObject.optJSONArray("city");
            if (departCityArray != null) {
                for (int i = 0; i < departCityArray.length(); i++) {
                    HomeDepartCitySortVo departCityTmp;
                    // The try is inside the loop, so one element that is not an object is skipped
                    // and the remaining cities are still read.
                    try {
                        departCityTmp = new HomeDepartCitySortVo(departCityArray.getJSONObject(i));
                        departCityTmp.setIsHot(0);
                        tmpList.add(departCityTmp);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A city present in both arrays is added twice: once with isHot 0 and once with isHot
            // 1. Nothing removes the duplicate.
            departCityArray = jsonObject.optJSONArray("hotcity");
            if (departCityArray != null) {
                for (int i = 0; i < departCityArray.length(); i++) {
                    HomeDepartCitySortVo departCityTmp;
                    try {
                        departCityTmp = new HomeDepartCitySortVo(departCityArray.getJSONObject(i));
                        departCityTmp.setIsHot(1);
                        tmpList.add(departCityTmp);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            this.setDepartCityList(tmpList);
        }
    }

    public void setDepartCityList(List<HomeDepartCitySortVo> departCityList) {
        this.departCityList = departCityList;
    }
}
