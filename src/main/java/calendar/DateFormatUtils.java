/*
 * Forwards formatMillis unchanged to DateUtils2.formatMillis, so both give the same string for the
 * same value.
 */
package calendar;

import app.calendar.DateUtils2;

/**
 * 日期格式化（同 app.calendar.DateUtils2）
 */
public abstract class DateFormatUtils {

    /** 毫秒数格式化为 yyyy-MM-dd */
    public static String formatMillis(Long ms) {
        return DateUtils2.formatMillis(ms);
    }
}
