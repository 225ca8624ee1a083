package com.cynerix.android.view.product.aoyouhelp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cynerix.android.model.aoyouhelp.PreciousModelVo;
import java.util.ArrayList;
import java.util.List;

/**
 * 遨游帮问答列表：每行一个帖子（type 为 1 时是首页精选问答，0 为搜索/更多列表）
 */
public class CynerixQAAdapter extends BaseAdapter {

    private final Context context;
    private List<PreciousModelVo> list;
    private final int type;

    public CynerixQAAdapter(Context context, int resource, List<PreciousModelVo> list, int type) {
        this.context = context;
        this.list = list == null ? new ArrayList<PreciousModelVo>() : list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public PreciousModelVo getItem(int position) {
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
        PreciousModelVo item = getItem(position);
        holder.text.setText("#" + item.getTopic_id());
        return convertView;
    }

    public int getType() {
        return type;
    }

    private static class ViewHolder {
        TextView text;
    }
}

