// Stand-in for an app-side addition to Android-PullToRefresh (com.handmark.pulltorefresh.library,
// not part of the 2.1.1 apklib): a PullToRefreshScrollView whose refreshable view is the
// fling-reporting ScrollView a_2. Everything else (modes, listeners, onRefreshComplete) is the
// library's PullToRefreshScrollView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class AoyouPullToRefreshScrollView extends PullToRefreshScrollView {

    public AoyouPullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new a_2(context, attrs);
        scrollView.setId(R.id.scrollview);
        return scrollView;
    }
}
