/*
 * Thin static wrapper that passes date reformatting straight to DateUtils2.convertDateFormat.
 */
package com.cynerix.android.util;

/**
 * 日期格式转换
 */
public abstract class DateFormatUtils {

	/**
	 * "yyyy-MM-dd'T'HH:mm:ss" 格式的日期转为指定格式，解析失败时返回 null
	 */
	public static String convertDateFormat(String date, String format) {
		return DateUtils2.convertDateFormat(date, format);
	}
}
