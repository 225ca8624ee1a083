/*
 * Parses "yyyy-MM-dd'T'HH:mm:ss" strings and turns them into a month-day string, a weekday name
 * for the device locale, or a Chinese weekday name. Every formatter goes through parseDate, so
 * each one throws ParseException on input that does not fit the pattern.
 */
package com.cynerix.lib_base.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 日期工具类
 */
object DateUtil {

    /**
     * 将日期字符串转换为"月-日"格式（如"12-25"）
     * @param dateDate 日期字符串，格式为"yyyy-MM-dd'T'HH:mm:ss"
     * @return 格式化后的日期字符串，格式为"MM-dd"
     */
    fun formatMonthDay(dateDate: String): String {
        // The year and time parts are dropped, so any timestamp becomes just its two-digit month
        // and day.
        val date = parseDate(dateDate)
        val format = SimpleDateFormat("MM-dd", Locale.getDefault())
        return format.format(date)
    }

    /**
     * 获取指定日期是星期几
     * @param date 日期字符串，格式为"yyyy-MM-dd'T'HH:mm:ss"
     * @return 当前语言环境下星期几的名称
     */
    fun getWeekday(date: String): String {
        // The Calendar round-trip leaves the instant unchanged; the weekday name still depends on
        // Locale.getDefault().
        val parsedDate = parseDate(date)
        val calendar = Calendar.getInstance()
        calendar.time = parsedDate
        val format = SimpleDateFormat("EEEE", Locale.getDefault())
        return format.format(calendar.time)
    }

    /**
     * 将星期序号"1"~"7"映射为中文星期，其他值原样返回
     */
    fun toChineseWeekday(sdate:String):String {
        // Calendar.DAY_OF_WEEK gives "1" (Sunday) to "7" (Saturday), matching the branches below.
        return when (val weekday = Calendar.getInstance().apply { time = parseDate(sdate) }.get(Calendar.DAY_OF_WEEK).toString()) {
            "1" -> "星期日"
            "2" -> "星期一"
            "3" -> "星期二"
            "4" -> "星期三"
            "5" -> "星期四"
            "6" -> "星期五"
            "7" -> "星期六"
            else -> weekday
        }

    }

    /**
     * 解析日期字符串为Date对象
     * @param strDate 日期字符串，格式为"yyyy-MM-dd'T'HH:mm:ss"
     * @return 解析后的Date对象
     */
    fun parseDate(strDate: String): Date {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe. It
        // uses the default time zone, and it ignores any text after the seconds.
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(strDate)
    }
}
