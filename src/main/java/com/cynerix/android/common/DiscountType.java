package com.cynerix.android.common;

/**
 * 折扣订单类型简易封装
 */
public class DiscountType {
	/**
	 * 客人下的单
	 */
	public static final int NORMAL = 0;
	/**
	 * 抢购订单
	 */
	public static final int GRAB_DISCOUNT = 1;
	/**
	 * 星期四订单
	 */
	public static final int THURSDAY_DISCOUNT = 2;
	/**
	 * 普通折扣订单
	 */
	public static final int NORMAL_DISCOUNT = 3;

}
