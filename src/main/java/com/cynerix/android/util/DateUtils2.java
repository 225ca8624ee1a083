/*
 * Converts between Date, Calendar and text. It formats with a caller's pattern, reads a
 * millisecond timestamp embedded in a string, and parses fixed date and date-time patterns in the
 * device's default time zone. Each call builds its own SimpleDateFormat, so no formatter is shared
 * between threads. A failed parse is printed and returned as null, except in parseMsDate, which
 * falls back to the epoch.
 */
package com.cynerix.android.util;

import com.cynerix.android.common.contract.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;

public abstract class DateUtils2 {
    /**
     * Uses the default time zone and locale, and a null date throws NullPointerException from
     * setTime.
     */
    public static Calendar toCalendar(final Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar;
    }

    public static String formatDate(Date date, String formatString){

        if (date != null) {
            SimpleDateFormat datef = new SimpleDateFormat(formatString, Locale.getDefault());
            return datef.format(date);
        }
        return "";
    }

    public static Date parseMsDate(String dateStr) {
        Matcher matcher = Constants.datePattern.matcher(dateStr);
        // lookingAt needs the match to begin at the first character but allows text after it.
        if (matcher.lookingAt()) {
            // Takes the digits between the parentheses, so "/Date(1500000000000)/" gives that
            // millisecond value. A zone suffix such as "+0800" inside the parentheses is left out.
            long timestamp = Long.parseLong(matcher.group(1));
            return new Date(timestamp);
        } else {
            // 无匹配返回时间戳为 0 的日期
            return new Date(0L);
        }
    }

    /**
     * 按默认时区解析 yyyy-MM-dd'T'HH:mm:ss 格式的日期并转为指定格式
     * @param result 待转换的日期字符串
     * @param dateFormat 输出格式
     * @return 转换后的字符串，解析失败时为 null
     */
    public static String convertDateFormat(String result,String dateFormat){
        // Looking up the default zone by its id gives the same zone as TimeZone.getDefault(). The
        // output format also uses the default zone, so the wall-clock time is kept.
        TimeZone GmTtiome = TimeZone.getTimeZone(TimeZone.getDefault().getID());
        SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        d.setTimeZone(GmTtiome);
        try {
            // parse reads from the start and ignores trailing text, so fractional seconds or a
            // zone suffix after the seconds are dropped rather than rejected.
            Date date1 = d.parse(result);
            SimpleDateFormat outFormat = new SimpleDateFormat(dateFormat);
            return outFormat.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 解析日期格式 yyyy-MM-dd'T'HH:mm:ss
     * @param inputDate 日期字符串
     * @return 解析得到的日期，失败时为 null
     */
    public static Date parseIsoDateTime(String inputDate) {
        TimeZone GmTtiome = TimeZone.getTimeZone(TimeZone.getDefault().getID());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setTimeZone(GmTtiome);
        try {
            return format.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static Date parseDate(String inputDate) {
        TimeZone GmTtiome = TimeZone.getTimeZone(TimeZone.getDefault().getID());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(GmTtiome);
        try {
            // Parsing is lenient by default, so out-of-range fields roll over, for example a month
            // of 13 moves into the next year.
            return format.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }
}
