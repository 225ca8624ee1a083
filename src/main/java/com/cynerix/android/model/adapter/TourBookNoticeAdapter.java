package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cynerix.android.model.DescriptionVo;
import java.util.ArrayList;
import java.util.List;

/**
 * 跟团游预订须知列表：每项显示条目名与说明
 */
public class TourBookNoticeAdapter extends BaseAdapter {

    private final Context context;
    private List<DescriptionVo> list;

    public TourBookNoticeAdapter(Context context, List<DescriptionVo> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<DescriptionVo>() : list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public DescriptionVo getItem(int position) {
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
        DescriptionVo item = getItem(position);
        holder.text.setText(item.getElement() == null ? item.getDescription() : item.getElement() + "\n" + item.getDescription());
        return convertView;
    }

    private static class ViewHolder {
        TextView text;
    }
}

