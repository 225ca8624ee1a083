/*
 * Enum of order list item types, each bound to an integer code whose decimal text toString()
 * returns.
 */
package com.cynerix.android.common;

/**
 * 订单列表项类型
 */
public enum OrderItemType {

	/**
	 * 订单号
	 */
	ORDER_NO(1);


	/**
	 * Holds the code given in the constructor; ORDER_NO stores 1.
	 */
	private int nCode;

	private OrderItemType(int _nCode) {
		this.nCode = _nCode;
	}

	/**
	 * Returns the code as text, so ORDER_NO becomes "1"; this type has no accessor for the raw
	 * int.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.nCode);
	}

}
