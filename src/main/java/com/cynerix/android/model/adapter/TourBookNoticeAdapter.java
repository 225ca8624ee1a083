/*
 * Shows each booking-notice DescriptionVo as its element name above its description, in
 * TextRowAdapter's single text row.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import com.cynerix.android.model.DescriptionVo;
import java.util.List;

/**
 * 跟团游预订须知列表：每项显示条目名与说明
 */
public class TourBookNoticeAdapter extends TextRowAdapter<DescriptionVo> {

    public TourBookNoticeAdapter(Context context, List<DescriptionVo> list) {
        super(context, list);
    }

    @Override
    protected CharSequence textOf(DescriptionVo item) {
        // With no element, only the description shows. For example, element "Visa" with
        // description "Apply early" gives two lines.
        return item.getElement() == null ? item.getDescription() : item.getElement() + "\n" + item.getDescription();
    }
}
