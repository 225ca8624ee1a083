package com.cynerix.android.model.adapter.overseapay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cynerix.android.model.overseapay.ZLPInfoVo;
import java.util.ArrayList;
import java.util.List;

/**
 * 境外支付优惠的横向列表：每项显示一条优惠（编号）
 */
public class HorizontalListViewAdapter extends BaseAdapter {

    private final Context context;
    private List<ZLPInfoVo> list;

    public HorizontalListViewAdapter(Context context, List<ZLPInfoVo> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<ZLPInfoVo>() : list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ZLPInfoVo getItem(int position) {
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
        ZLPInfoVo item = getItem(position);
        holder.text.setText(item.getTid());
        return convertView;
    }

    private static class ViewHolder {
        TextView text;
    }
}

