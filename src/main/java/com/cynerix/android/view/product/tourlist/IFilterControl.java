/*
 * Operations each filter panel provides: hideSign, reset and initData.
 */
package com.cynerix.android.view.product.tourlist;

/**
 * 所有筛选操作的控制接口
 *
 */
public interface IFilterControl {

    void hideSign();

    void reset();

    void initData();
}
