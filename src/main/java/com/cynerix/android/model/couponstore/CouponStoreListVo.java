/*
 * Wraps a list of coupon items; the list is stored and returned by reference and is null until
 * set.
 */
package com.cynerix.android.model.couponstore;

import java.util.List;

public class CouponStoreListVo {
    private List<CouponStoreItemVo> CouponStoreList;

    public List<CouponStoreItemVo> getCouponStoreList() {
        return this.CouponStoreList;
    }

    public void setCouponStoreList(List<CouponStoreItemVo> list) {
        this.CouponStoreList = list;
    }
}
