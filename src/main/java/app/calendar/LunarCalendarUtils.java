/*
 * Converts a Gregorian date to lunar text by letting ICU's ChineseCalendar compute the cycle year,
 * month, leap flag and day, then mapping each to Chinese names from fixed tables.
 */
package app.calendar;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * 公历转农历（用系统的 ChineseCalendar 计算）
 */
public class LunarCalendarUtils {

    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};

    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};

    private static final String[] DAYS = {
            "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    private LunarCalendarUtils() {
    }

    /**
     * @param year  公历年
     * @param month 公历月（1-12）
     * @param day   公历日
     * @return {干支年（如“甲辰”）, 农历月（如“正月”，闰月前加“闰”）, 农历日（如“初八”）}
     */
    public static String[] lunarDate(int year, int month, int day) {
        // Noon keeps the instant well inside the given day in the default time zone, which both
        // calendars use.
        GregorianCalendar gc = new GregorianCalendar(year, month - 1, day, 12, 0, 0);
        ChineseCalendar cc = new ChineseCalendar(gc.getTime());
        // ChineseCalendar.YEAR 是六十年周期中的序号（1 为甲子）
        int cycleYear = cc.get(ChineseCalendar.YEAR) - 1;
        // For example, YEAR 41 gives cycleYear 40, GAN[40 % 10] is 甲 and ZHI[40 % 12] is 辰, so the
        // year reads 甲辰.
        String yearText = GAN[cycleYear % 10] + ZHI[cycleYear % 12];
        // ChineseCalendar months count from 0, so 0 maps to 正月.
        int lunarMonth = cc.get(ChineseCalendar.MONTH);
        boolean leap = cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        String monthText = (leap ? "闰" : "") + MONTHS[lunarMonth];
        int lunarDay = cc.get(ChineseCalendar.DAY_OF_MONTH);
        // Lunar days run from 1 to 30, so day 1 maps to DAYS[0], 初一.
        String dayText = DAYS[lunarDay - 1];
        return new String[]{yearText, monthText, dayText};
    }
}
