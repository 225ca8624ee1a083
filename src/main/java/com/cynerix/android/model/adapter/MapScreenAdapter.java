/*
 * Shows each MapSScreenParmVo in Android's built-in two-line row, with the parameter name on the
 * first line and its value on the second. Rows are inflated once and reused. Both lines are set on
 * each call, so a recycled row never shows an older condition.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.model.MapSScreenParmVo;

import java.util.List;

/**
 * 地图筛选条件列表适配器：每行显示条件名（国家/城市/机构或类型）和当前选中的值
 */
public class MapScreenAdapter extends BaseAdapter {
    private Context context;
    private List<MapSScreenParmVo> list;

    public MapScreenAdapter(Context context, List<MapSScreenParmVo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, android.R.layout.simple_list_item_2, null);
        }
        // Positions come from the list view and stay below getCount, so the list is non-null here.
        MapSScreenParmVo vo = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(vo.getParameterName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(vo.getParametervalue());
        return convertView;
    }
}
