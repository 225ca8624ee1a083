/*
 * Lists departure-city search results, one row per city, with a city line and a country line whose
 * content depends on whether the results are abroad. getCount and getItem read the list through
 * getList, so setList changes what the rows show. getView reuses rows through a ViewHolder stored
 * in the view's tag and sets both lines on every call.
 */
package com.cynerix.android.model.adapter.flyticket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.flyticket.FlyDepartCitySortVo;

import cityIcon.StringChecker;

import java.util.List;

/**
 * 出发城市搜索结果列表的adapter
 *
 */
public class FlyDepartCitySearchAdapter extends BaseAdapter {
    private List<FlyDepartCitySortVo> list;
    private Context context;

    /**
     * Fixed at construction. It decides both whether the city code is appended and whether a
     * country line can appear.
     */
    private boolean isAbroad;

    public FlyDepartCitySearchAdapter(Context context, List<FlyDepartCitySortVo> list, boolean isAbroad) {
        this.context = context;
        this.list = list;
        this.isAbroad = isAbroad;
    }

    public int getCount() {
        if (getList() != null) {
            return getList().size();
        }
        return 0;
    }

    /**
     * Returns null only for a null or empty list; arg0 must otherwise be a valid index.
     */
    public Object getItem(int arg0) {
        if (this.getCount() != 0) {
            return getList().get(arg0);
        }
        return null;
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    class ViewHolder {
        public TextView tv_depart_city_search;
        public TextView tv_depart_country_search;
    }

    public View getView(int arg0, View arg1, ViewGroup arg2) {
        ViewHolder holder = null;
        if (arg1 == null) {
            arg1 = View.inflate(context, ResourceIdsMain.item_depart_city_search, null);
            holder = new ViewHolder();
            holder.tv_depart_city_search = (TextView) arg1.findViewById(ResourceIds2.tv_depart_city_search);
            holder.tv_depart_country_search = (TextView) arg1.findViewById(ResourceIds2.tv_depart_country_search);
            arg1.setTag(holder);
        } else {
            holder = (ViewHolder) arg1.getTag();
        }

        // getView assumes a non-null item at arg0, which holds for positions below getCount.
        FlyDepartCitySortVo cityName = (FlyDepartCitySortVo) getItem(arg0);
        // For abroad results the city code is appended, as in "Tokyo TYO". When the code is empty,
        // only the city name is shown.
        if (isAbroad) {
            if (!StringChecker.isEmpty(cityName.getCityCode())) {
                holder.tv_depart_city_search.setText(cityName.getCityName()+" "+cityName.getCityCode());
            } else {
                holder.tv_depart_city_search.setText(cityName.getCityName());
            }
        }else {
            holder.tv_depart_city_search.setText(cityName.getCityName());
        }

        // The country line is shown only for abroad results with a country name; with an empty
        // name, the country line is hidden.
        if (!StringChecker.isEmpty(cityName.getCountryCnName())) {
            // Domestic rows still get the country text set, even though the view stays hidden.
            holder.tv_depart_country_search.setText(cityName.getCountryCnName());
            if (isAbroad){
                holder.tv_depart_country_search.setVisibility(View.VISIBLE);
            }else {
                holder.tv_depart_country_search.setVisibility(View.GONE);
            }

        } else {
            // Clearing the text as well keeps a recycled row from holding an old country name.
            holder.tv_depart_country_search.setText("");
            holder.tv_depart_country_search.setVisibility(View.GONE);
        }


        return arg1;
    }

    /**
     * @return the list
     */
    public List<FlyDepartCitySortVo> getList() {
        return list;
    }

    /**
     * @param list the list to set
     */
    public void setList(List<FlyDepartCitySortVo> list) {
        // Only swaps the reference; the caller must call notifyDataSetChanged before the rows
        // change.
        this.list = list;
    }

}
