/*
 * Parses API date strings into Date objects and formats them back; tDateStrToString chains
 * stringConvertDate and dateToString. Parsing first tries the /Date(millis)/ form, then each entry
 * of PATTERNS in order. Every failure ends in null rather than an exception.
 */
package com.cynerix.android.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期转换工具。接口日期有两种写法："/Date(毫秒[+时区])/" 和 "yyyy-MM-dd'T'HH:mm:ss"。
 */
public abstract class DateTools {

    /**
     * "/Date(1438430400000)/" 或 "/Date(1438430400000+0800)/"，毫秒是 UTC 时间戳，时区部分忽略
     */
    private static final Pattern MS_DATE = Pattern.compile("Date\\((-?\\d+)([+-]\\d{4})?\\)");

    /**
     * Order matters: SimpleDateFormat.parse stops at the end of the pattern and ignores trailing
     * text, so a shorter pattern placed earlier would accept a longer string and drop its time.
     * For example, "2015-08-01 10:30" fails the first three patterns and matches the fourth.
     */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd"};

    /**
     * 接口日期字符串转 Date，空串或无法解析时返回 null
     */
    public static Date stringConvertDate(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        String str = dateStr.trim();
        Matcher matcher = MS_DATE.matcher(str);
        // Uses find rather than matches, so the surrounding slashes and other wrapping text are
        // tolerated. Only group 1, the millisecond count, is used.
        if (matcher.find()) {
            try {
                return new Date(Long.parseLong(matcher.group(1)));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        for (String pattern : PATTERNS) {
            Date date = parse(str, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /**
     * 按指定格式输出，date 为 null 时返回空串
     */
    public static String dateToString(Date date, String format) {
        if (date == null) {
            return "";
        }
        // A new formatter per call means no SimpleDateFormat is shared between threads. Output
        // uses the default locale and time zone.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * Date 转 Calendar，date 为 null 时返回 null
     */
    public static Calendar dateConvertCalendar(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * 按指定格式解析，失败时返回 null
     */
    public static Date StrToDate(String str, String format) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return parse(str.trim(), format);
    }

    /**
     * "yyyy-MM-dd'T'HH:mm:ss"（或 /Date()/）格式的日期字符串转为指定格式，无法解析时返回空串
     */
    public static String tDateStrToString(String dateStr, String format) {
        return dateToString(stringConvertDate(dateStr), format);
    }

    private static Date parse(String str, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Non-lenient, so out-of-range fields such as month 13 fail instead of rolling over into
        // the next year.
        format.setLenient(false);
        try {
            return format.parse(str);
        } catch (ParseException e) {
            return null;
        }
    }
}
