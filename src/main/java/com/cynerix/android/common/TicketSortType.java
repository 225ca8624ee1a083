package com.cynerix.android.common;

/**
 * 门票 排序方式 销量、价格
 */
public class TicketSortType {
	/**
	 * Codes start at 1; these match SortByEnum Sale and Price.
	 */
	public static final int SALE = 1;
	public static final int PRICE = 2;

}
