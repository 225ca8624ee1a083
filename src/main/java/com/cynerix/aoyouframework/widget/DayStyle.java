/*
 * Maps Calendar day-of-week constants to short Chinese weekday labels through a static table built
 * once when the class loads.
 */
package com.cynerix.aoyouframework.widget;

import java.util.Calendar;

public class DayStyle {
	
	private static final String[] vecStrWeekDayNames = getWeekDayNames();
	
	public DayStyle() {

	}
	
	/**
	 * Valid input is Calendar.SUNDAY through SATURDAY (1 to 7); 0, 8 and 9 return null, and values
	 * outside 0 to 9 throw ArrayIndexOutOfBoundsException.
	 */
	public static String getWeekDayName(int iWeekDay) {
		return vecStrWeekDayNames[iWeekDay];
	}
	
	private static String[] getWeekDayNames() {
		String[] result = new String[10];
		
		result[Calendar.SUNDAY] = "周日";
		result[Calendar.MONDAY] = "周一";
		result[Calendar.TUESDAY] = "周二";
		result[Calendar.WEDNESDAY] = "周三";
		result[Calendar.THURSDAY] = "周四";
		result[Calendar.FRIDAY] = "周五";
		result[Calendar.SATURDAY] = "周六";
		
		return result;
	}
	
}
