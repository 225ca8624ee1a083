/*
 * Provides date helpers for a calendar view: formatting and parsing between Date, millisecond
 * timestamps and strings, day counts, month lengths, and Chinese day labels. Parsing and
 * formatting use SimpleDateFormat in the default time zone, and Calendar supplies the date fields.
 * Many failures are caught and become 0, an empty string or null. Day labels compare against local
 * midnight from the shared yyyy-MM-dd format, then fall back to a FestivalHelper name and then to
 * a short weekday name. buildFestival combines a lunar day from LunarCalendarUtils with a solar
 * holiday name from HolidayUtils.
 */
package app.calendar;

import android.text.TextUtils;

import com.cynerix.android.view.widget.priceCalendar.bean.Festival;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import notifyContainer.FestivalHelper;

public abstract class DateUtils2 {
    /**
     * Index 0 is blank so Calendar.DAY_OF_WEEK values, Sunday 1 through Saturday 7, index the
     * weekday names directly.
     */
    static final String[] WEEKDAY_NAMES = new String[]{"",
            "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * Shared by daysBetween and both day-label methods; parsing with this day-precision pattern
     * yields local midnight, which the today and tomorrow equality checks depend on.
     */
    private static SimpleDateFormat DATE_FORMAT =    new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String formatMillis(Long ms){
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(ms));
    }


    /**
     * Counts from the current moment, so a negative number gives a past date.
     */
    public static String getDateAfterDays(int numberOfDay){
        Date date = addDays(new Date(),numberOfDay);
        return formatDate(date,"yyyy-MM-dd");
    }

   public static String getToday(){
        return formatDate(new Date(),"yyyy-MM-dd");
    }


    public static String formatDate(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Only the format call is guarded: errors such as a null date give an empty string, while
        // an invalid pattern already threw from the constructor.
        try {
            return sdf.format(date);
        } catch (Exception e) {
            return "";
        }
    }
   /**
    * The input must look like 2024-05-12T08:00:00, read in the default zone. If parsing fails,
    * this returns 0.
    */
   public static int parseDayOfMonth(String dateString){
        int dayOfMonth = 0;
        TimeZone aDefault = TimeZone.getDefault();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(aDefault.getID()));
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return dayOfMonth;
        }
        dayOfMonth = getDayOfMonth(date);
        return dayOfMonth;
    }

   public static int getDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }



   /**
    * Both strings become local midnights and the absolute day difference is returned, so argument
    * order does not matter; unparseable input also returns 0, the same as two equal dates.
    */
   public static int daysBetween(String startDayStr, String endDayStr) {
        try {
            long d1 = DATE_FORMAT.parse(startDayStr).getTime();
            long d2 = DATE_FORMAT.parse(endDayStr).getTime();
            return Math.abs(daysBetweenMillis(d2, d1));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

   public static int getDaysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // Calendar months are 0-based, hence month - 1; day 1 keeps the date from overflowing into
        // the next month, and February 2024 then gives 29.
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

   /**
    * Type 1 makes the holiday lookup use the given day itself, and the null map makes
    * buildFestival look up the lunar day.
    */
   public static Festival getFestivalOn(int year, int month, int day){
        return buildFestival(year, month, day, 1, null);
    }
    public static int getMonth(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH) + 1;
    }
    /**
     * Month and day are not zero-padded, so 2024-05-12T08:00:00 gives 5月12日; unparseable input
     * gives an empty string.
     */
    public static String formatMonthDay(String dateString){
        TimeZone aDefault = TimeZone.getDefault();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(aDefault.getID()));
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return month+"月"+day+"日";
    }


   /**
    * This returns d1 minus d2 in calendar days. Across year boundaries it adds or subtracts the
    * lengths of the earlier years in between. For example, Jan 2 2025 and Dec 31 2024 give 2 - 366 + 366 = 2.
    */
   public static int daysBetweenMillis(long d1, long d2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(d1);

        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(d2);

        int year1 = c1.get(Calendar.YEAR);
        int year2 = c2.get(Calendar.YEAR);

        int day1 = c1.get(Calendar.DAY_OF_YEAR);
        int day2 = c2.get(Calendar.DAY_OF_YEAR);

        if (year1 - year2 > 0) {
            return day1 - day2 + daysInYears(year2, year1);
        } else if (year1 - year2 < 0) {
            return day1 - day2 - daysInYears(year1, year2);
        }
        return day1 - day2;
    }

    /**
     * Sums the actual year lengths from fromYear up to but not including toYear, so 2024 to 2026
     * gives 366 + 365 = 731, and 0 when fromYear is not below toYear.
     */
    private static int daysInYears(int fromYear, int toYear) {
        Calendar c = Calendar.getInstance();
        int days = 0;
        for (int y = fromYear; y < toYear; y++) {
            c.set(y, Calendar.JANUARY, 1);
            days += c.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        return days;
    }



   public static int getYear(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.YEAR);
    }


    /**
     * Type 0 passes day - 1 to the holiday lookup and any other type passes day. A non-null map
     * skips the lunar lookup. A non-empty solar holiday name becomes the festival name; otherwise
     * a non-empty lunar day does.
     */
    private static Festival buildFestival(int year, int month, int day, int type, Map<String, String[]> lookupHolidayFile) {
        Festival festival = new Festival();
        if (lookupHolidayFile == null) {
            String[] dates = LunarCalendarUtils.lunarDate(year, month, day);
            festival.setLunarDay(dates[2]);
        }
        if (type == 0) {
            festival.setSolarDay(HolidayUtils.getHolidayName(year, month, day - 1));
        } else {
            festival.setSolarDay(HolidayUtils.getHolidayName(year, month, day));
        }
        if (!TextUtils.isEmpty(festival.getSolarDay())) {
            festival.setFestivalName(festival.getSolarDay());
            return festival;
        }
        if (!TextUtils.isEmpty(festival.getLunarDay())) {
            festival.setFestivalName(festival.getLunarDay());
        }
        return festival;
    }
 /**
  * A null date counts from now; adding to DAY_OF_YEAR carries into the year, so Dec 31 plus 1
  * gives Jan 1 of the next year.
  */
 public static Date addDays(Date date, int number) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        c.add(Calendar.DAY_OF_YEAR, number);
        return c.getTime();
    }
    /**
     * startDate must equal local midnight exactly to match today or tomorrow; any other timestamp,
     * even later today, falls through to the festival name and then the weekday. On an error the
     * stack trace is printed and the label set so far is returned.
     */
    public static String getDayLabel(long startDate) {
        String dayLabel = "";
        try {
            // Formatting and then parsing the current date truncates it to local midnight.
            long today = DATE_FORMAT.parse(DATE_FORMAT.format(new Date())).getTime();

            Calendar cal = Calendar.getInstance();
            cal.setTime(DATE_FORMAT.parse(DATE_FORMAT.format(new Date())));
            cal.add(Calendar.DATE, 1);
            long tomorrow = cal.getTime().getTime();
            if (startDate == today) {
                dayLabel = "今天";
            } else if (startDate == tomorrow) {
                dayLabel = "明天";
            } else {
                cal.setTime(new Date(startDate));
                dayLabel = (new FestivalHelper()).getFestival(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH)+1,cal.get(Calendar.DAY_OF_MONTH), false);

                if (dayLabel.length() == 0) {
                    String weekStrings[] = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
                    dayLabel = weekStrings[cal.get(Calendar.DAY_OF_WEEK) - 1];
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayLabel;
    }
    /**
     * Gives the same labels as getDayLabel, but reads the date from a yyyy-MM-dd string; parse
     * reads from the start, so any text after the date part is not used.
     */
    public static String getDayLabelFromString(String time) {
        String dayLabel = "";
        try {
            long today = DATE_FORMAT.parse(DATE_FORMAT.format(new Date())).getTime();
            long time_ = DATE_FORMAT.parse(time).getTime();
            Calendar cal = Calendar.getInstance();
            cal.setTime(DATE_FORMAT.parse(DATE_FORMAT.format(new Date())));
            cal.add(Calendar.DATE, 1);
            long tomorrow = cal.getTime().getTime();
            if (time_ == today) {
                dayLabel = "今天";
            } else if (time_ == tomorrow) {
                dayLabel = "明天";
            } else {
                cal.setTime(DATE_FORMAT.parse(time));
                dayLabel = (new FestivalHelper()).getFestival(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), false);
                if (dayLabel.length() == 0) {
                    String weekStrings[] = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
                    dayLabel = weekStrings[cal.get(Calendar.DAY_OF_WEEK) - 1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayLabel;
    }
   // 日期 String 转 Date
    public static Date parseDate(String dateStr, String format) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            // Strict parsing rejects impossible dates such as 2024-02-30 with yyyy-MM-dd; parse
            // failures and null input return null.
            sdf.setLenient(false);
            date = sdf.parse(dateStr);
        } catch (Exception e) {

        }
        return date;
    }

}
