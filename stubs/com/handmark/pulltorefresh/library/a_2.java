// Stand-in for an app-side addition to Android-PullToRefresh (com.handmark.pulltorefresh.library,
// not part of the 2.1.1 apklib): the ScrollView inside AoyouPullToRefreshScrollView. It reports
// each fling's vertical velocity to its scroll listener. The names a_2 / b_2 / a(int) are the
// decompiler's names as the app uses them; the original names are not known.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class a_2 extends ScrollView {

    /** Scroll listener: a(velocityY) is called on each fling, onScroll(scrollY) on each scroll change. */
    public interface b_2 {
        void a(int velocityY);

        default void onScroll(int scrollY) {
        }
    }

    private b_2 onScrollListener;

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(b_2 listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
        if (onScrollListener != null) {
            onScrollListener.a(velocityY);
        }
    }
}
