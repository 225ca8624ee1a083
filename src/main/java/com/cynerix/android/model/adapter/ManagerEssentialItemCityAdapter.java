/*
 * Shows one CityVo per row by its city name, using TextRowAdapter's row and recycling. The list
 * can be read back or swapped whole.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import com.cynerix.android.model.CityVo;
import java.util.ArrayList;
import java.util.List;

/**
 * 行前必备添加页的城市列表（城市名），列表可整体替换
 */
public class ManagerEssentialItemCityAdapter extends TextRowAdapter<CityVo> {

    public ManagerEssentialItemCityAdapter(Context context, List<CityVo> cityList) {
        super(context, cityList);
    }

    @Override
    protected CharSequence textOf(CityVo item) {
        return item.getCityName();
    }

    public List<CityVo> getCityList() {
        return list;
    }

    public void setCityList(List<CityVo> cityList) {
        // A null list is replaced with an empty one. The list view redraws only after
        // notifyDataSetChanged.
        this.list = cityList == null ? new ArrayList<CityVo>() : cityList;
    }
}
