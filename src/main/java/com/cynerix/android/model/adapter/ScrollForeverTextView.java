/*
 * Reports itself as focused at all times, so a TextView set to marquee keeps scrolling even when
 * another view holds focus.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 实现TextView跑马灯效果
 */
public class ScrollForeverTextView extends TextView {
    public ScrollForeverTextView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public boolean isFocused() {
        return true;
    }
}
