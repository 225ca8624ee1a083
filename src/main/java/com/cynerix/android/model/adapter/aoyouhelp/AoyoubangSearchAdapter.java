package com.cynerix.android.model.adapter.aoyouhelp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cynerix.android.model.aoyouhelp.AYBangClassificationType;
import java.util.ArrayList;
import java.util.List;

/**
 * 遨游帮搜索页的分类标签宫格：每格显示分类名
 */
public class AoyoubangSearchAdapter extends BaseAdapter {

    private final Context context;
    private List<AYBangClassificationType> list;

    public AoyoubangSearchAdapter(Context context, int resource, List<AYBangClassificationType> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<AYBangClassificationType>() : list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public AYBangClassificationType getItem(int position) {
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
        AYBangClassificationType item = getItem(position);
        holder.text.setText(item.getClassificationType_name());
        return convertView;
    }

    private static class ViewHolder {
        TextView text;
    }
}

