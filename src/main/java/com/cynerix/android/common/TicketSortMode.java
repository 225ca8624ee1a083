/*
 * Integer codes for sort direction in ticket lists.
 */
package com.cynerix.android.common;

/**
 * 门票 排序类型
 */
public class TicketSortMode {
	/**
	 * Same numbers as SortTypeEnum: Ascend 0, Descend 1.
	 */
	public static final int ASCEND = 0;
	public static final int DESCEND = 1;
}
