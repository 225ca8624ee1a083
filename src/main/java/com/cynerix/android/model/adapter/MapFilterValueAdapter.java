/*
 * Lists plain strings in Android's built-in one-line row, putting the string at each position into
 * text1. The list is held by reference, so every method reads the caller's current list.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 地图筛选值列表适配器（国家、城市、机构、类型等字符串列表），getItem 返回该行的字符串
 */
public class MapFilterValueAdapter extends BaseAdapter {
    private Context context;
    private List<String> values;

    public MapFilterValueAdapter(Context context, List<String> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        return values == null ? 0 : values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, android.R.layout.simple_list_item_1, null);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(values.get(position));
        return convertView;
    }
}
