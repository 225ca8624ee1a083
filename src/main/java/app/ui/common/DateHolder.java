/*
 * One mutable Date field satisfies two DateItem interfaces from different packages.
 */
package app.ui.common;

import java.util.Date;

public class DateHolder implements daterange.DateItem, notifyContainer.DateItem {
    private Date date;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
