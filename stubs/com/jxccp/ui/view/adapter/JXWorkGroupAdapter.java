// Stand-in for the Jiaxin (jxccp) customer-service SDK (not served by any registry): workgroup list adapter (one text row per group).
package com.jxccp.ui.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jxccp.im.chat.mcs.entity.JXWorkgroup;

import java.util.List;

public class JXWorkGroupAdapter extends BaseAdapter {
    public interface OnEnterGroupListener {
        void onEnter(String workCode, String skillsName);
    }

    private final Context context;
    private final List<JXWorkgroup> groups;
    private OnEnterGroupListener listener;

    public JXWorkGroupAdapter(Context context, List<JXWorkgroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    public void setOnEnterGroupListener(OnEnterGroupListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public JXWorkgroup getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        final JXWorkgroup group = getItem(position);
        row.setText(group.getDisplayName());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEnter(group.getMcsId(), group.getDisplayName());
                }
            }
        });
        return row;
    }
}
