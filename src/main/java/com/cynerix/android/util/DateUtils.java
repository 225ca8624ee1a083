/*
 * Reformats date strings and dates through the SimpleDateFormat patterns in Pattern, all funnelled
 * through formatDate. Parse failures do not escape the string methods: formatSqlDate and
 * reformatDate return an empty string, while format returns null.
 */
package com.cynerix.android.util;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 日期解析工具类
 */
public abstract class DateUtils {

    /**
     * Date.valueOf accepts only yyyy-[m]m-[d]d, so anything else, including a trailing time part,
     * throws IllegalArgumentException and yields an empty string.
     */
    public static String formatSqlDate(String sqlDate, DateUtils.Pattern pattern) {
        try {
            return formatDate(Date.valueOf(sqlDate), pattern);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    public static String reformatDate(String oldDate, DateUtils.Pattern fromPattern, DateUtils.Pattern endPattern) {
        if (oldDate == null) {
            return "";
        }
        try {
            // A mismatch between text and pattern gives an empty string; SimpleDateFormat parses
            // leniently and ignores text after the matched prefix.
            SimpleDateFormat dataFormater = new SimpleDateFormat(fromPattern.pattern);
            java.util.Date date = dataFormater.parse(oldDate);
            return formatDate(date, endPattern);
        } catch (IllegalArgumentException | ParseException e) {
            return "";
        }
    }

    // 根据指定的日期格式将日期格式化为字符串
    public static String formatDate(java.util.Date date, Pattern pattern) {
        // A new formatter is built per call because SimpleDateFormat is not thread-safe. It uses
        // the default locale, which decides the weekday text of MM_Month_dd_Day_E.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern.pattern);
        return dateFormat.format(date);
    }

    /**
     * Formats a date text that starts with "yyyy-MM-dd" (a time part after it is ignored). A null
     * or unparsable text returns null.
     */
    public static String format(String dateText, Pattern pattern) {
        if (dateText == null) {
            return null;
        }
        try {
            return formatDate(new SimpleDateFormat("yyyy-MM-dd").parse(dateText.trim()), pattern);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatNow(Pattern pattern) {
        return formatDate(new java.util.Date(), pattern);
    }

    public enum Pattern {
        MM_Month_dd_Day("MM月dd日"),
        YYYY_Year_MM_Month_dd_Day("yyyy-MM-dd"),
        MM_Month_dd_Day_E("MM-dd/E"),
        yyyy_Year_MM_Month_dd_Day_HH_mm_ss("yyyy-MM-dd HH:mm:ss"),
        yyyy_Year_MM_Month_dd_Day_HH_mm("yyyy-MM-dd HH:mm"),
        yyyy_Year_MM_Month_dd_Day_T_HH_mm_ss("yyyy-MM-dd'T'HH:mm:ss"),
        d_Day("d日"),
        dd_Day("dd"),
        M_Month("M月"),
        MM_Month("MM");

        String pattern;

        Pattern(String pattern) {
            this.pattern = pattern;
        }
    }
}
