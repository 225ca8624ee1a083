/*
 * Bundles a calendar's daily prices and festivals in one Serializable object; both lists are
 * public and start null.
 */
package com.cynerix.android.view.widget.priceCalendar.bean;

import java.io.Serializable;
import java.util.List;

public class PriceCalendarInfo implements Serializable {
    public List<DailyMinPrice> dailyMinPrices;
    public List<Festival> festivals;

    /**
     * Returns a raw List, so callers cast each element to DailyMinPrice themselves.
     */
    public List getDailyMinPrices() {
        return dailyMinPrices;
    }

    public void setDailyMinPrices(List dailyMinPrices) {
        this.dailyMinPrices = dailyMinPrices;
    }

}
