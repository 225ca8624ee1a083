package com.beldatia.calender;

/**
 * Fills an empty day cell with its default content view.
 */
public interface DayViewAdapter {

    /** Make a default day cell view. */
    void makeCellView(CalendarCellView parent);
}
