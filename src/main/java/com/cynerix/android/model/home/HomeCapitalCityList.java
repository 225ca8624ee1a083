package com.cynerix.android.model.home;

import com.cynerix.android.model.BaseVo;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页省会城市列表
 */
public class HomeCapitalCityList extends BaseVo {

    private static final long serialVersionUID = 1L;

    private List<HomeCapitalCityItemVo> capitalCityList;
    private String version;

    public HomeCapitalCityList() {
    }

    public HomeCapitalCityList(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        // capitalCityList: element type HomeCapitalCityItemVo has no JSON constructor; filled by the caller
        version = jsonObj.optString("Version");
    }

    public List<HomeCapitalCityItemVo> getCapitalCityList() {
        return capitalCityList;
    }

    public String getVersion() {
        return version;
    }
}
