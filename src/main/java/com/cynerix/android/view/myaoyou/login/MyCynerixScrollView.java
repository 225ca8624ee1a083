/*
 * Extends ScrollView to report scroll states and a reached-bottom event to one ScrollListener.
 * onTouchEvent tracks whether a finger is down; onScrollChanged reports TOUCH_SCROLL while
 * touching and SETTLING otherwise, and re-arms a delayed check on settleHandler. When that check
 * finds getScrollY unchanged since the last recorded position, it reports IDLE, and onReachBottom
 * as well if the end of the content is in view.
 */
package com.cynerix.android.view.myaoyou.login;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * MyCynerixScrollView
 *
 * - 模块：myCynerixLogin
 */

public class MyCynerixScrollView extends ScrollView {

    // 回调给 ScrollListener 的滚动状态
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    private static final int SCROLL_STATE_SETTLING = 2;

    private boolean touching = false;   //是否触摸滚动
    private int lastScrollY = 0;        //记录最后滚动的位置，惯用于判断是否停止滚动
    /**
     * Only one listener is held: setOnScrollListener replaces it, and setting null stops all
     * callbacks.
     */
    private ScrollListener scrollListener;

    public MyCynerixScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only vertical changes report a state, but once a listener is set, onScrolled is called for
     * every change, including horizontal-only ones.
     */
    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (scrollListener == null) {
            return;
        }
        if (touching) {
            if (top != oldTop) {
                scrollListener.onScrollStateChanged(this, SCROLL_STATE_TOUCH_SCROLL);
            }
        } else {
            if (top != oldTop) {
                scrollListener.onScrollStateChanged(this, SCROLL_STATE_SETTLING);
                lastScrollY = top;
                // The pending check is restarted on each scroll step. IDLE fires only once a delayed
                // check finds the Y position unchanged.
                settleHandler.removeMessages(0);
                settleHandler.sendEmptyMessageDelayed(0, ViewConfiguration.getScrollDefaultDelay());
            }
        }
        scrollListener.onScrolled(left, top, oldLeft, oldTop);
    }

    /**
     * A Handler built without a Looper uses the looper of the thread that creates the view.
     * Message 0 is the single pending settle check.
     */
    private Handler settleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //判断是否停止滚动
            if (scrollListener != null && lastScrollY == getScrollY()) {
                // A message may be queued from onTouchEvent before any listener is set.
                scrollListener.onScrollStateChanged(MyCynerixScrollView.this, SCROLL_STATE_IDLE);
                //监听到滚动到底部
                if (getScrollY() + getHeight() >= computeVerticalScrollRange()) {
                    // Bottom test: the scroll offset plus the view height reaches the content
                    // range, e.g. 600 + 800 >= 1400.
                    scrollListener.onReachBottom();
                }
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only touch state is tracked here; every event still goes to ScrollView, and its result
        // is returned.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // Recording the position at release lets a fling-free lift end in IDLE after the
                // same delay, which a fling's first frame comes within.
                lastScrollY = getScrollY();
                settleHandler.removeMessages(0);
                settleHandler.sendEmptyMessageDelayed(0, ViewConfiguration.getScrollDefaultDelay());
                break;

            // Both DOWN and MOVE mark touching, so scroll changes during a drag report
            // TOUCH_SCROLL.
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;

            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface ScrollListener {

        void onScrollStateChanged(MyCynerixScrollView view, int scrollState);

        void onReachBottom();

        void onScrolled(int left, int top, int oldLeft, int oldTop);
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Lets a listener override only onScrollStateChanged; the other two callbacks do nothing by
     * default.
     */
    public static abstract class ScrollListenerAdapter implements ScrollListener {
        @Override
        public void onReachBottom() {
        }

        @Override
        public void onScrolled(int left, int top, int oldLeft, int oldTop) {
        }
    }

}
