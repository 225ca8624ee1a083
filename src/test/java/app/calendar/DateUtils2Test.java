package app.calendar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The calendar's date helpers. */
public class DateUtils2Test {

    /** A departure date sent without its time is not a date-time: no day is read (0), as the other parses give up. */
    @Test
    public void aDateWithoutItsTimeGivesNoDayOfMonth() {
        assertEquals(0, DateUtils2.parseDayOfMonth("2026-12-20"));
    }
}
