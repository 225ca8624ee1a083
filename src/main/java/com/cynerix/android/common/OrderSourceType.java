package com.cynerix.android.common;

/**
 * 订单来源类型
 */
public class OrderSourceType {

		/**
		 * 全部
		 */
		public static final int ORDER_ALL = 0;
		/**
		 * 优惠订单
		 */
		public static final int ORDER_DISCOUNT = 1;
		/**
		 * 正常订单
		 */
		public static final int ORDER_NORMAL = 2;
		/**
		 * 门票
		 */
		public static final int ORDER_TICKET = 3;
}
