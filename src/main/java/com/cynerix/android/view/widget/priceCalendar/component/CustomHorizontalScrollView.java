/*
 * Extends HorizontalScrollView to pass every onOverScrolled call on to one optional listener, with
 * the same scroll position and clamp flags. This lets outside code follow the scroll offset and
 * notice when the strip hits either edge.
 */
package com.cynerix.android.view.widget.priceCalendar.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 价格日历的月份标签条：滚动（含滚到边缘）时把位置交给 OnOverScrolledListener
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {

    public interface OnOverScrolledListener {
        void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
    }

    /**
     * Only one listener is kept; setting another replaces it, and null turns the forwarding off.
     */
    private OnOverScrolledListener onOverScrolledListener;

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnOverScrolledListener(OnOverScrolledListener listener) {
        this.onOverScrolledListener = listener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // The superclass call runs first, so the strip has already moved to scrollX when the
        // listener is told.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (onOverScrolledListener != null) {
            onOverScrolledListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }
}
