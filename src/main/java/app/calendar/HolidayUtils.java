/*
 * Maps a Gregorian date to a Chinese holiday name, or to an empty string when none applies.
 * getHolidayName first looks up fixed-date holidays by a numeric key built from month and day.
 * Only when that finds nothing does it try the date-dependent ones: a computed Qingming day in
 * April and Sunday-based days in May and June.
 */
package app.calendar;

import android.text.TextUtils;

import java.util.Calendar;

/**
 * 按公历日期取节日名称
 */
public abstract class HolidayUtils {

    /**
     * Only days 4 to 6 are checked and the month is not, so the caller limits it to April; y / 4
     * is integer division. For 2024, y is 24, and 24 * 0.2422 + 4.81 - 6 truncates to 4, so April
     * 4 matches.
     */
    public static String getQingMing(int year, int day) {
        if (day >= 4 && day <= 6) {
            if (year <= 1999) {
                int y = year - 1900;
                if ((int) (y * 0.2422 + 5.59 - y / 4) == day) {
                    return "清明节";
                }
            } else {
                int y = year - 2000;
                if ((int) (y * 0.2422 + 4.81 - y / 4) == day) {
                    return "清明节";
                }
            }
        }

        return "";
    }


    /**
     * Takes a 0-based month as Calendar does; returns 0 for Sunday through 6 for Saturday.
     */
    public static int getFirstDayOfWeek(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, 1);
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }


    public static String getHolidayName(int year, int month, int day) {
        String holiday = "";
        // The key is month times 10 for one-digit days or times 100 for two-digit days, plus the
        // day: Oct 1 gives 101, Dec 25 gives 1225 and Mar 8 gives 38.
        float identifier = month * (float) Math.pow(10, (day / 10) >= 1 ? 2 : 1) + day;

        switch ((int) identifier) {
            case 11:
                holiday = "元旦";
                break;
            case 38:
                holiday = "妇女节";
                break;
            case 41:
                holiday = "愚人节";
                break;
            case 51:
                holiday = "劳动节";
                break;
            case 54:
                holiday = "青年节";
                break;
            case 61:
                holiday = "儿童节";
                break;
            case 71:
                holiday = "建党节";
                break;
            case 81:
                holiday = "建军节";
                break;
            case 101:
                holiday = "国庆节";
                break;
            case 214:
                holiday = "情人节";
                break;
            case 312:
                holiday = "植树节";
                break;
            case 512:
                holiday = "护士节";
                break;
            case 910:
                holiday = "教师节";
                break;
            case 1111:
                holiday = "光棍节";
                break;
            case 1224:
                holiday = "平安夜";
                break;
            case 1225:
                holiday = "圣诞节";
                break;
        }


        if (TextUtils.isEmpty(holiday)){

            if (month == 4){
                holiday = getQingMing(year,day);
            }else if (month == 5){
                if (day == getNthSundayOfMonth(year, month, 1)) {
                    holiday = "母亲节";
                }
            }else if (month == 6){
                if (day == getNthSundayOfMonth(year, month, 2)) {
                    holiday = "父亲节";
                }
            }
        }

        return holiday;
    }


    /**
     * Converts the 1-based month to 0-based and maps Sunday to 7; the formula gives the (nth +
     * 1)-th Sunday. For example, May 2024 starts on Wednesday (3), and nth 1 gives 7 + 8 - 3 = 12,
     * the second Sunday.
     */
    private static int getNthSundayOfMonth(int year, int month, int nth) {
        int firstDay = getFirstDayOfWeek(year, month - 1);
        int weekdayNumber = (firstDay == 0 ? 7 : firstDay);
        return 7 * nth + 8 - weekdayNumber;
    }
}
