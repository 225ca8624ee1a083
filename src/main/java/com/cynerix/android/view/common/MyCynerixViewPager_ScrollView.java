package com.cynerix.android.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * Vertical scroll page of the search screen's ViewPager: it takes over a touch only when the finger
 * moves more up/down than sideways, so horizontal swipes still turn the pager's pages.
 */
public class MyCynerixViewPager_ScrollView extends ScrollView {

    private final int touchSlop;
    private float downX;
    private float downY;

    public MyCynerixViewPager_ScrollView(Context context) {
        this(context, null);
    }

    public MyCynerixViewPager_ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                if (dx > touchSlop && dx > dy) {
                    // A sideways move belongs to the ViewPager.
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
