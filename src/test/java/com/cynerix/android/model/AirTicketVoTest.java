package com.cynerix.android.model;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A flight leg of a tour, read from the tour detail's AirTicketList. */
@RunWith(RobolectricTestRunner.class)
public class AirTicketVoTest {

    /** Times come as 0930 or 09:30; a leg whose arrival time is not given yet still reads. */
    @Test
    public void aLegWithoutArrivalTimeReadsItsOtherFields() throws Exception {
        AirTicketVo leg = new AirTicketVo(new JSONObject()
                .put("FlightNo", "CA925").put("DepartCityName", "北京").put("DepartTime", "0930"));
        assertEquals("CA925", leg.getFlightNo());
        assertEquals("09:30", leg.getDepartTime());
        assertEquals("", leg.getArrivelTime());
    }
}
