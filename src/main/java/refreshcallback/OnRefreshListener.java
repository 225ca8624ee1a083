/*
 * Called when a pull-to-refresh fires, receiving the PullRefreshLayout that triggered it.
 */
package refreshcallback;

import refresh.PullRefreshLayout;

/**
 * 下拉刷新触发时的回调
 */
public interface OnRefreshListener {
    void onRefresh(PullRefreshLayout layout);
}
