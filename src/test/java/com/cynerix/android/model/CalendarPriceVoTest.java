package com.cynerix.android.model;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A day of a ticket's price calendar, read from the calendar's SalesItemViewList. */
@RunWith(RobolectricTestRunner.class)
public class CalendarPriceVoTest {

    /** A price with cents shows as the next whole yuan, never below what the day costs. */
    @Test
    public void aPriceWithCentsIsRoundedUp() throws Exception {
        CalendarPriceVo day = new CalendarPriceVo(new JSONObject()
                .put("CyneRix_Price", 1299.6).put("TPPID", 7).put("TicketID", 3001)
                .put("Dep_Date", "/Date(1798761600000+0800)/"));
        assertEquals("1300", day.getPrice());
    }
}
