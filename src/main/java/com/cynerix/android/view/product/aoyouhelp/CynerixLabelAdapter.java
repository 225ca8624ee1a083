/*
 * Shows each string in the shared list as one text row.
 */
package com.cynerix.android.view.product.aoyouhelp;

import android.content.Context;
import android.widget.ListView;
import com.cynerix.android.model.adapter.TextRowAdapter;
import java.util.List;

/**
 * 遨游帮标签列表：每行一个标签，数据与页面共用同一个列表
 */
public class CynerixLabelAdapter extends TextRowAdapter<String> {

    public CynerixLabelAdapter(Context context, int resource, List<String> list, ListView listView) {
        super(context, list);
    }

    /**
     * Returns the string as it is, without trimming or formatting.
     */
    @Override
    protected CharSequence textOf(String item) {
        return item;
    }
}
