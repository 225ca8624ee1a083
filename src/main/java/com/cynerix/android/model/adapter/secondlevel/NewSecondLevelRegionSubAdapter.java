/*
 * Backs a grid of city names for one region, taken from that region's list of RegionItemVo. Each
 * cell is a plain TextView that opens the city's Android link through AppUtils when tapped. A null
 * region or a null list gives an empty grid. Views are recycled by checking that convertView is a
 * TextView, without any holder.
 */
package com.cynerix.android.model.adapter.secondlevel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.model.secondlevel.NewSecondLevelRegionListVo;
import com.cynerix.android.model.secondlevel.RegionItemVo;
import app.links.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版二级页展开某个区域后的下级城市宫格：每格一个城市名，点击打开该城市的链接
 */
public class NewSecondLevelRegionSubAdapter extends BaseAdapter {

    private final Context context;
    private final List<RegionItemVo> list;
    private final String channelName;

    public NewSecondLevelRegionSubAdapter(Context context, NewSecondLevelRegionListVo regionVo, String channelName) {
        this.context = context;
        // The region's own list is kept by reference when present.
        this.list = regionVo == null || regionVo.getList() == null ? new ArrayList<RegionItemVo>() : regionVo.getList();
        this.channelName = channelName;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RegionItemVo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // The instanceof test is also false for a null convertView, so a new TextView is built in
        // that case.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            textView.setPadding(16, 16, 16, 16);
        }
        // The item is final so the click lambda captures this cell's city. The listener is
        // replaced on every call, so a recycled view never keeps an older city's link.
        final RegionItemVo item = list.get(position);
        textView.setText(item.getName());
        // 点击城市打开其链接
        textView.setOnClickListener(v -> new AppUtils().openActivityFromJson(context, item.getAndroidLinkUrl()));
        return textView;
    }
}
