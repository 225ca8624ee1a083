package com.cynerix.android.view.widget.priceCalendar.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the price calendar.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * Month and day ("MM-dd") of a date given as "yyyy-MM-dd" or "yyyy/MM/dd" (a time part after
     * the date is ignored). Text that does not parse is returned unchanged; null gives "".
     */
    public static String getMonthDay(String date) {
        if (date == null) {
            return "";
        }
        String day = date.trim();
        if (day.length() >= 10) {
            day = day.substring(0, 10);
        }
        day = day.replace('/', '-');
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            in.setLenient(false);
            Date parsed = in.parse(day);
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }
}
