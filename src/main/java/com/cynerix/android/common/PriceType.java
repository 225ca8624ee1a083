/*
 * Integer codes for the three price period kinds: long term, staged and date range.
 */
package com.cynerix.android.common;

public class PriceType {
	public static final int LONG_TIME=1;//长期
	public static final int STEP_TIME=2;//阶段
	public static final int DATE_TIME=3;//时间区域
}
