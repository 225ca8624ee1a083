/*
 * Builds the default day cell: a TextView themed with the calendar-date style that mirrors its
 * parent's state, added to the parent and registered as its day-of-month text.
 */
package com.beldatia.calender;

import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.cynerix.android.R;

public class DefaultDayViewAdapter implements DayViewAdapter {
    @Override
    public void makeCellView(CalendarCellView parent) {
        TextView view =
                new TextView(new ContextThemeWrapper(parent.getContext(), R.style.CalendarCell_CalendarDate));
        view.setDuplicateParentStateEnabled(true);
        parent.addView(view);
        parent.setDayOfMonthTextView(view);
    }
}
