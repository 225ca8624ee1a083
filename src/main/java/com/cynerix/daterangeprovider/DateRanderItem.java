/*
 * Binds one date to a TextView in a calendar row and tracks three display flags: checked, inRange
 * and enabled. The enabled flag can be narrowed by setEnable but never widened past the range
 * fixed in bind. Every setter ends in refresh, which recolours the cell. A tap on an enabled cell
 * checks it and passes the date and this holder to the listener, which can use the StatusHolder
 * methods to reset or disable other cells.
 */
package com.cynerix.daterangeprovider;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import app.ui.common.ColorRes;
import app.ui.common.StatusHolder;

/**
 * One day cell of the DateRander calendar: shows the day of month ("今天" for today), can be
 * picked only between enableStart and enableEnd, and reports a tap to its listener.
 */
public class DateRanderItem implements StatusHolder, View.OnClickListener {

    /**
     * Receives the tapped date and the holder, so the caller can keep the holder and reset it
     * later.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(Date date, StatusHolder currentHolder);
    }

    /**
     * Fields are protected so subclasses such as the hotel cell can read the state.
     */
    protected Context context;
    protected Date today;
    protected Date date;
    protected TextView cell;
    /**
     * Fixed in bind and restored by reset; the upper bound for enabled.
     */
    protected boolean enabledInRange;
    protected boolean enabled;
    protected boolean checked;
    protected boolean inRange;
    private OnDateSelectedListener onDateSelectedListener;

    public DateRanderItem(Context context, Date today) {
        this.context = context;
        this.today = today;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    /**
     * Creates the cell for date and adds it to row (column is the weekday slot, Sunday = 0).
     */
    public void bind(TableRow row, int column, Date date, Date enableStart, Date enableEnd) {
        // bind must run before the other methods have any visible effect, because refresh returns
        // early while cell is null.
        this.date = date;
        cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        // The padding is in raw pixels, not dp.
        cell.setPadding(0, 24, 0, 24);
        // Width 0 with stretch on lets the table share the row width between columns.
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
        params.column = column;
        cell.setLayoutParams(params);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // The today text appears only when both dates hold the same millisecond, for example both
        // at midnight of the same day.
        if (today != null && today.getTime() == date.getTime()) {
            cell.setText("今天");
        } else {
            cell.setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
        }
        // A null bound leaves that side open. With start 1 and end 10 of a month, day 10 is
        // enabled and day 11 is not.
        enabledInRange = (enableStart == null || date.getTime() >= enableStart.getTime())
                && (enableEnd == null || date.getTime() <= enableEnd.getTime());
        enabled = enabledInRange;
        cell.setOnClickListener(this);
        row.addView(cell);
        // The table gives each of the seven columns an equal share, skipped ones too.
        ((TableLayout) row.getParent()).setStretchAllColumns(true);
        refresh();
    }

    @Override
    public void onClick(View v) {
        // Disabled cells ignore taps and do not notify the listener.
        if (!enabled) {
            return;
        }
        // The cell is checked before the listener runs, so the listener already sees the selected
        // colours.
        setChecked(true);
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(date, this);
        }
    }

    @Override
    public void setEnable(boolean enabled) {
        // Passing true enables the cell only if its date is inside the range.
        this.enabled = enabled && enabledInRange;
        refresh();
    }

    @Override
    public int[] getDimensions() {
        int[] location = new int[2];
        // An unbound cell reports {0, 0}.
        if (cell != null) {
            cell.getLocationOnScreen(location);
        }
        return location;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    public void setInRange(boolean inRange) {
        this.inRange = inRange;
        refresh();
    }

    @Override
    public Date getLastUpdated() {
        return date;
    }

    @Override
    public void reset() {
        // Clears the selection state and undoes any earlier setEnable(false) inside the range.
        checked = false;
        inRange = false;
        enabled = enabledInRange;
        refresh();
    }

    protected void refresh() {
        if (cell == null) {
            return;
        }
        // Checked wins over inRange, and inRange wins over the enabled or hint colour, so a
        // checked day inside a range still uses the primary colour.
        if (checked) {
            cell.setBackgroundColor(context.getResources().getColor(ColorRes.colorPrimary));
            cell.setTextColor(Color.WHITE);
        } else if (inRange) {
            cell.setBackgroundColor(context.getResources().getColor(ColorRes.colorBackground));
            cell.setTextColor(context.getResources().getColor(ColorRes.colorText));
        } else {
            cell.setBackgroundColor(Color.TRANSPARENT);
            cell.setTextColor(context.getResources().getColor(enabled ? ColorRes.colorText : ColorRes.colorHint));
        }
    }
}
