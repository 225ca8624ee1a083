/*
 * Names the festival for a Gregorian date. A fixed solar festival takes priority, then a lunar
 * festival found through android.icu ChineseCalendar (API 24 and up), then the eve of the lunar
 * new year, and finally, if requested, the lunar day name. Comparisons use only month and day, so
 * every year is handled the same way.
 */
package notifyContainer;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 节日名称：公历节日和农历节日（春节、元宵、端午、七夕、中秋、重阳、除夕）
 */
public class FestivalHelper {

    private static final String[] LUNAR_DAYS = {
            "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    /**
     * @param year         公历年
     * @param month        公历月（1-12）
     * @param day          公历日
     * @param showLunarDay 没有节日时是否返回农历日（如“初八”）
     * @return 节日名称；没有节日且 showLunarDay 为 false 时返回空串
     */
    public String getFestival(int year, int month, int day, boolean showLunarDay) {
        String solar = getSolarFestival(month, day);
        if (solar != null) {
            return solar;
        }
        // Noon keeps the instant well away from midnight, so the conversion lands on the intended
        // day.
        GregorianCalendar gc = new GregorianCalendar(year, month - 1, day, 12, 0, 0);
        ChineseCalendar cc = new ChineseCalendar(gc.getTime());
        // ChineseCalendar months start at 0, so 1 is added before comparing with the 1-based
        // festival table.
        int lunarMonth = cc.get(ChineseCalendar.MONTH) + 1;
        int lunarDay = cc.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        // Leap months are skipped, so the fifth day of a leap fifth month is not reported as 端午节.
        if (!leap) {
            String lunar = getLunarFestival(lunarMonth, lunarDay);
            if (lunar != null) {
                return lunar;
            }
        }
        // 除夕：第二天是正月初一
        gc.add(Calendar.DAY_OF_MONTH, 1);
        // Checking the next day avoids needing to know whether the last lunar month has 29 or 30
        // days; when it has 29, 廿九 is the eve.
        ChineseCalendar next = new ChineseCalendar(gc.getTime());
        if (next.get(ChineseCalendar.MONTH) == 0 && next.get(ChineseCalendar.DAY_OF_MONTH) == 1
                && next.get(ChineseCalendar.IS_LEAP_MONTH) == 0) {
            return "除夕";
        }
        // lunarDay runs from 1 to 30, matching the table's 30 entries.
        if (showLunarDay && lunarDay >= 1 && lunarDay <= LUNAR_DAYS.length) {
            return LUNAR_DAYS[lunarDay - 1];
        }
        return "";
    }

    private static String getSolarFestival(int month, int day) {
        if (month == 1 && day == 1) return "元旦";
        if (month == 2 && day == 14) return "情人节";
        if (month == 3 && day == 8) return "妇女节";
        if (month == 5 && day == 1) return "劳动节";
        if (month == 6 && day == 1) return "儿童节";
        if (month == 10 && day == 1) return "国庆节";
        if (month == 12 && day == 25) return "圣诞节";
        return null;
    }

    private static String getLunarFestival(int month, int day) {
        if (month == 1 && day == 1) return "春节";
        if (month == 1 && day == 15) return "元宵节";
        if (month == 5 && day == 5) return "端午节";
        if (month == 7 && day == 7) return "七夕";
        if (month == 8 && day == 15) return "中秋节";
        if (month == 9 && day == 9) return "重阳节";
        return null;
    }
}
