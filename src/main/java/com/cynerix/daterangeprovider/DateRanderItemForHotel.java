package com.cynerix.daterangeprovider;

import android.content.Context;

import java.util.Date;

/**
 * Day cell of the hotel calendar (DateRanderForHotel): a DateRanderItem whose days between the
 * check-in and depart dates are shown in range.
 */
public class DateRanderItemForHotel extends DateRanderItem {

    public DateRanderItemForHotel(Context context, Date today) {
        super(context, today);
    }
}
