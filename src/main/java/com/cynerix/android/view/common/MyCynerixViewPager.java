package com.cynerix.android.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager used by the image pager screen. Pinch-zoomed child images can hand the pager a
 * pointer index it no longer tracks; such touch events are dropped instead of crashing.
 */
public class MyCynerixViewPager extends ViewPager {

    public MyCynerixViewPager(Context context) {
        super(context);
    }

    public MyCynerixViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
