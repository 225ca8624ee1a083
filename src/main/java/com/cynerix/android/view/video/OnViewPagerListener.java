/*
 * Callbacks a pager reports: setup finished, page released, page selected.
 */
package com.cynerix.android.view.video;

public interface OnViewPagerListener {

    //初始化完成
    void onInitComplete();

    //释放
    void onPageRelease(boolean isNext,int position);

    void onPageSelected(int position, boolean isBottom);
}
