/*
 * Coupon callbacks deliver a count, a member coupon list, a raw JSON string from adding a coupon,
 * and a list of valid vouchers.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.MemberCouponVo;
import com.cynerix.android.model.VoucherVo;

import java.util.List;

public interface MyCynerixCouponCallback {
	public void onReceivedCouponCount(int couponCount);

	public void onReceivedCouponlist(List<MemberCouponVo> list);

	public void onReceivedAddCoupon(String jsonStr);

	void onReceiverCouponValidlist(List<VoucherVo> list);
}
