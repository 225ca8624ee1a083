/*
 * Checks how DateTools and DateUtils turn the API's date strings into dates and display text, with
 * the default time zone set to Asia/Shanghai before each test and restored after it, so results
 * don't depend on the machine's zone.
 */
package com.cynerix.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The dates the API sends ("/Date(ms+zone)/", "yyyy-MM-dd'T'HH:mm:ss") as the order and product screens show them. */
public class DateToolsTest {
    /**
     * The zone from before the test; setDefault is process-wide, so it must be put back.
     */
    private TimeZone saved;

    @Before
    public void chinaTime() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void bothApiDateFormsParseToTheSameInstant() {
        Date ms = DateTools.stringConvertDate("/Date(1438430400000+0800)/");
        assertEquals(1438430400000L, ms.getTime());
        // 1438430400000 ms is 2015-08-01 12:00 UTC, which is 20:00 in Shanghai, so the zoneless
        // string gives the same instant only under the zone set above.
        assertEquals(ms, DateTools.stringConvertDate("2015-08-01T20:00:00"));
        assertEquals("2015-08-01 20:00", DateTools.tDateStrToString("2015-08-01 20:00:00", "yyyy-MM-dd HH:mm"));
    }

    @Test
    public void missingOrBadDatesGiveNullOrEmptyInsteadOfThrowing() {
        assertNull(DateTools.stringConvertDate(""));
        assertNull(DateTools.stringConvertDate("soon"));
        assertEquals("", DateTools.tDateStrToString(null, "yyyy-MM-dd"));
    }

    @Test
    public void reformatDateTurnsAnApiDateIntoTheDepartureDayAndBlankForNoDate() {
        assertEquals("2015-08-01", DateUtils.reformatDate("2015-08-01T00:00:00",
                DateUtils.Pattern.yyyy_Year_MM_Month_dd_Day_T_HH_mm_ss, DateUtils.Pattern.YYYY_Year_MM_Month_dd_Day));
        // A date-only string doesn't match the input pattern with its T and time, so the result is
        // empty rather than an exception.
        assertEquals("", DateUtils.reformatDate("2015-08-01",
                DateUtils.Pattern.yyyy_Year_MM_Month_dd_Day_T_HH_mm_ss, DateUtils.Pattern.YYYY_Year_MM_Month_dd_Day));
        // a member without a birthday: MainActivity and the user-info load pass null here
        assertEquals("", DateUtils.reformatDate(null,
                DateUtils.Pattern.yyyy_Year_MM_Month_dd_Day_T_HH_mm_ss, DateUtils.Pattern.YYYY_Year_MM_Month_dd_Day));
        assertEquals("08月01日", DateUtils.formatSqlDate("2015-08-01", DateUtils.Pattern.MM_Month_dd_Day));
    }
}
