/*
 * Supplies TextRowAdapter with the text for each ZLPInfoVo row, which is the item's subject; the
 * context and list are passed to the base class as given.
 */
package com.cynerix.android.model.adapter.overseapay;

import android.content.Context;
import com.cynerix.android.model.adapter.TextRowAdapter;
import com.cynerix.android.model.overseapay.ZLPInfoVo;
import java.util.List;

/**
 * 境外支付优惠的横向列表：每项显示一个提到该城市的旅行问题（标题）
 */
public class HorizontalListViewAdapter extends TextRowAdapter<ZLPInfoVo> {

    public HorizontalListViewAdapter(Context context, List<ZLPInfoVo> list) {
        super(context, list);
    }

    @Override
    protected CharSequence textOf(ZLPInfoVo item) {
        return item.getSubject();
    }
}
