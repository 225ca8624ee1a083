package com.cynerix.android.common;

/**
 * 产品是否在移动端销售
 */
public class SalesChannel {
	/**
	 * 不在移动端销售
	 */
	public static final int SALES_NOT_ON_MOBILPHONE = 0;
	/**
	 * 在移动端销售
	 */
	public static final int SALES_ON_MOBILPHONE = 3;

}
