/*
 * A callback that receives a MyScrollView's current and previous scroll offsets.
 */
package com.cynerix.android.view.widget;

/**
 * 重写ScrollView滑动的接口
 */

public interface ScrollViewListener {

    void onScrollChangeListener(MyScrollView scrollView, int x, int y, int oldx, int oldy);
}
