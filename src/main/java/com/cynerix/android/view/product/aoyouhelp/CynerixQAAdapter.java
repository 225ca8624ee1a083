/*
 * Builds on the shared text-row adapter so each row shows the post title from textOf and, below
 * it, a second line with the asker's nickname and reply count. getView reuses the base row and
 * adds or reuses that second TextView. The type passed in is only stored for callers to read.
 */
package com.cynerix.android.view.product.aoyouhelp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cynerix.android.model.adapter.TextRowAdapter;
import com.cynerix.android.model.aoyouhelp.PreciousModelVo;
import java.util.List;

/**
 * 遨游帮问答列表：每行一个帖子，标题下是提问人和回复数（type 为 1 时是首页精选问答，0 为搜索/更多列表）
 */
public class CynerixQAAdapter extends TextRowAdapter<PreciousModelVo> {

    private final int type;

    public CynerixQAAdapter(Context context, int resource, List<PreciousModelVo> list, int type) {
        super(context, list);
        this.type = type;
    }

    @Override
    protected CharSequence textOf(PreciousModelVo item) {
        return item.getTitle();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on the base adapter's row being a LinearLayout whose first child is the
        // title.
        LinearLayout row = (LinearLayout) super.getView(position, convertView, parent);
        TextView info;
        // A fresh row has only the title child, so the info line is added once; a recycled row
        // already holds it at index 1 and is only updated.
        if (row.getChildCount() < 2) {
            info = new TextView(context);
            info.setPadding(24, 0, 24, 16);
            row.addView(info);
        } else {
            info = (TextView) row.getChildAt(1);
        }
        PreciousModelVo item = getItem(position);
        // A nickname "abc" with 3 replies shows "abc  3回复"; a null nickname prints as "null".
        info.setText(item.getUser_nick_name() + "  " + item.getReplies() + "回复");
        return row;
    }

    public int getType() {
        return type;
    }
}
