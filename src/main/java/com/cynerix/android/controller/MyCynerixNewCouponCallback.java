/*
 * Receives coupon results through three methods: one bound coupon, the full coupon list, and one
 * item coupon.
 */
package com.cynerix.android.controller;

import com.cynerix.android.model.CouponNewBean;

import java.util.List;

public interface MyCynerixNewCouponCallback {
	public void onReceivedBindingCoupon(CouponNewBean couponNewBean);
	public void onReceivedAllCoupon(List<CouponNewBean> list);
	public void onReceivedItemCoupon(CouponNewBean couponNewBean);
}
