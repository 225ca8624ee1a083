/*
 * Parses the home-page capital city reply into a list of HomeCapitalCityItemVo plus a version
 * string. init copies each item's fields by hand. Both values are read-only after parsing.
 */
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
        // HomeCapitalCityItemVo has no JSON constructor, so the items are read here; a reply without
        // the array leaves the list null
        JSONArray cities = jsonObj.optJSONArray("CapitalCityList");
        if (cities != null) {
            capitalCityList = new ArrayList<HomeCapitalCityItemVo>();
            for (int i = 0; i < cities.length(); i++) {
                JSONObject item = cities.optJSONObject(i);
                // Elements that are not JSON objects are skipped, so the list can be shorter than
                // the array.
                if (item == null) {
                    continue;
                }
                // Ids default to 0 and strings to "" when an item lacks the key.
                HomeCapitalCityItemVo city = new HomeCapitalCityItemVo();
                city.setCityId(item.optInt("CityId"));
                city.setCityName(item.optString("CityName"));
                city.setProvinceName(item.optString("ProvinceName"));
                city.setLetter(item.optString("Letter"));
                city.setSubStationId(item.optInt("SubStationId"));
                capitalCityList.add(city);
            }
        }
        // The version sits at the top level beside the array, not on each item. It is read even
        // when the array is missing.
        version = jsonObj.optString("Version");
    }

    public List<HomeCapitalCityItemVo> getCapitalCityList() {
        return capitalCityList;
    }

    public String getVersion() {
        return version;
    }
}
