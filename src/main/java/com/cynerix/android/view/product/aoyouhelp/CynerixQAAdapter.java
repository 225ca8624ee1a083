package com.cynerix.android.view.product.aoyouhelp;

import android.content.Context;
import com.cynerix.android.model.adapter.TextRowAdapter;
import com.cynerix.android.model.aoyouhelp.PreciousModelVo;
import java.util.List;

/**
 * 遨游帮问答列表：每行一个帖子（type 为 1 时是首页精选问答，0 为搜索/更多列表）
 */
public class CynerixQAAdapter extends TextRowAdapter<PreciousModelVo> {

    private final int type;

    public CynerixQAAdapter(Context context, int resource, List<PreciousModelVo> list, int type) {
        super(context, list);
        this.type = type;
    }

    @Override
    protected CharSequence textOf(PreciousModelVo item) {
        return "#" + item.getTopic_id();
    }

    public int getType() {
        return type;
    }
}
