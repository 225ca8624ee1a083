/*
 * Holds one home-page destination city: id, name, guid and two spelling forms of the name. The
 * fields are read from JSON in init and exposed through getters only.
 */
package com.cynerix.android.model.home;

import com.cynerix.android.model.BaseVo;
import org.json.JSONObject;

/**
 * 首页目的地城市
 */
public class HomeDestCityItemVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private int cityId;
    private String cityName;
    private String guid;
    private String jianpin;
    private String pinyin;

    public HomeDestCityItemVo() {
    }

    public HomeDestCityItemVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        // Field names differ from their keys: the id comes from "DepartureCityID", the name from
        // "DepartrueCityName" and jianpin from "jianping". Each key is matched exactly as written.
        cityId = jsonObj.optInt("DepartureCityID");
        cityName = jsonObj.optString("DepartrueCityName");
        guid = jsonObj.optString("Guid");
        jianpin = jsonObj.optString("jianping");
        pinyin = jsonObj.optString("pinyin");
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getGuid() {
        return guid;
    }

    public String getJianpin() {
        return jianpin;
    }

    public String getPinyin() {
        return pinyin;
    }
}
