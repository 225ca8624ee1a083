/*
 * Declares one listener method through which an implementer is handed a list of CouponStoreDaoVo
 * objects.
 */
package com.cynerix.android.controller.callback.couponstore;

import com.cynerix.android.model.couponstore.CouponStoreDaoVo;

import java.util.List;

public interface MyCynerixCouponStoreDaoCallback {
    public void onReceivedCounponStoreList(List<CouponStoreDaoVo> couponStoreList );
}
