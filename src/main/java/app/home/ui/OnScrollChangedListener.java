/*
 * Callback for scroll position changes of a MyScrollView.
 */
package app.home.ui;

import com.cynerix.android.view.widget.MyScrollView;

public interface OnScrollChangedListener {
    void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);
}
