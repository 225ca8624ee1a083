package com.beldatia.calender;

import java.util.Date;

/** Decorate a calendar cell in some way before it is displayed. */
public interface CalendarCellDecorator {
    /**
     * Decorate a calendar cell.
     *
     * @param cellView The cell view that is about to be displayed
     * @param date The date that this cell represents
     */
    void decorate(CalendarCellView cellView, Date date);
}
