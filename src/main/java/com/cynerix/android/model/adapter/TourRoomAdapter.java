package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cynerix.android.model.RoomVo;
import java.util.ArrayList;
import java.util.List;

/**
 * 酒店下的房型列表：房型名与间数
 */
public class TourRoomAdapter extends BaseAdapter {

    private final Context context;
    private List<RoomVo> list;

    public TourRoomAdapter(Context context, List<RoomVo> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<RoomVo>() : list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RoomVo getItem(int position) {
        return list.get(position);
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
        RoomVo item = getItem(position);
        holder.text.setText(item.getRoomTypeName() + (item.getRoomCount() == null ? "" : "  x" + item.getRoomCount()));
        return convertView;
    }

    private static class ViewHolder {
        TextView text;
    }
}

