package com.cynerix.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.home.ui.OnScrollChangedListener;

/**
 * 可以监听滚动位置变化的ScrollView
 * Every scroll change is reported to the registered listeners: the full position (x, y, oldx, oldy)
 * to the scroll view listeners, and the vertical offset alone to the OnScrollListener.
 */
public class MyScrollView extends ScrollView {

    /**
     * Receives the new vertical scroll offset.
     */
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    private OnScrollChangedListener scrollChangedListener;
    private ScrollViewListener scrollViewListener;
    private OnScrollListener onScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(OnScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(this, x, y, oldx, oldy);
        }
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChangeListener(this, x, y, oldx, oldy);
        }
        if (onScrollListener != null) {
            onScrollListener.onScroll(y);
        }
    }
}
