package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cynerix.android.model.CityVo;
import java.util.ArrayList;
import java.util.List;

/**
 * 行前必备添加页的城市列表（城市名），列表可整体替换
 */
public class ManagerEssentialItemCityAdapter extends BaseAdapter {

    private final Context context;
    private List<CityVo> cityList;

    public ManagerEssentialItemCityAdapter(Context context, List<CityVo> cityList) {
        this.context = context;
        this.cityList = cityList == null ? new ArrayList<CityVo>() : cityList;
    }

    @Override
    public int getCount() {
        return cityList == null ? 0 : cityList.size();
    }

    @Override
    public CityVo getItem(int position) {
        return cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            holder = new ViewHolder();
            holder.text = new TextView(context);
            holder.text.setPadding(24, 16, 24, 16);
            layout.addView(holder.text);
            layout.setTag(holder);
            convertView = layout;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CityVo item = getItem(position);
        holder.text.setText(item.getCityName());
        return convertView;
    }

    public List<CityVo> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityVo> cityList) {
        this.cityList = cityList == null ? new ArrayList<CityVo>() : cityList;
    }

    private static class ViewHolder {
        TextView text;
    }
}

