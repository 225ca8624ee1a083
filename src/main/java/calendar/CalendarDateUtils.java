package calendar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date parts of the price calendar's departure dates ("yyyy-MM-dd", optionally followed by a
 * time, or "yyyy/MM/dd").
 */
public final class CalendarDateUtils {

    private static final Pattern DATE = Pattern.compile("(\\d{4})[-/](\\d{1,2})[-/](\\d{1,2})");

    private CalendarDateUtils() {
    }

    /** Day of month of the date, or 1 when the text holds no date. */
    public static int parseDayOfMonth(String date) {
        if (date == null) {
            return 1;
        }
        Matcher matcher = DATE.matcher(date);
        return matcher.find() ? Integer.parseInt(matcher.group(3)) : 1;
    }
}
