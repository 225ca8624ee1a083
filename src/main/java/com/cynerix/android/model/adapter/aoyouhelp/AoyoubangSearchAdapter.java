/*
 * Shows each AYBangClassificationType by its classification name, one per cell. It reuses
 * TextRowAdapter's code-built text row and its row recycling.
 */
package com.cynerix.android.model.adapter.aoyouhelp;

import android.content.Context;
import com.cynerix.android.model.adapter.TextRowAdapter;
import com.cynerix.android.model.aoyouhelp.AYBangClassificationType;
import java.util.List;

/**
 * 遨游帮搜索页的分类标签宫格：每格显示分类名
 */
public class AoyoubangSearchAdapter extends TextRowAdapter<AYBangClassificationType> {

    public AoyoubangSearchAdapter(Context context, int resource, List<AYBangClassificationType> list) {
        super(context, list);
    }

    @Override
    protected CharSequence textOf(AYBangClassificationType item) {
        return item.getClassificationType_name();
    }
}
