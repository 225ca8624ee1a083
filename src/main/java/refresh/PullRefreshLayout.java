/*
 * A plain FrameLayout with the code and XML-inflation constructors. It adds no refresh behaviour
 * of its own and serves as the type passed to OnRefreshListener.
 */
package refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 下拉刷新容器，刷新时把自己交给 refreshcallback.OnRefreshListener
 */
public class PullRefreshLayout extends FrameLayout {

    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
