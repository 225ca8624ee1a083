/*
 * Builds a dialog of three NumberPickers for year, month and day and keeps the chosen date in
 * three int fields. Every change goes through clampSelection, which forces the date into the
 * configured start–end range, and refreshWheels, which narrows each wheel's bounds to match; the
 * year and month listeners run both because later wheels depend on earlier ones. Setters may be
 * called before show(), and show() builds a fresh dialog each time.
 */
package datepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * 年月日滚轮选择框（个人资料里选生日）：三个滚轮依次为年、月、日，可设可选范围与初始日期。
 * 滚动时回调 OnWheelScrollListener2（first = 日、middle = 月、last = 年，item 为两位或四位的文字），
 * 点“确定”时回调 OnDateSelectedListener(年, 月, 日)，月、日补零为两位。
 */
public class WheelDatePicker {

    public interface OnDateSelectedListener {
        void onDateSelected(String year, String month, String day);
    }

    public interface OnWheelScrollListener2 {
        /** 日滚轮 */
        void onFirstScroll(int position, String item);

        /** 月滚轮 */
        void onMiddleScroll(int position, String item);

        /** 年滚轮 */
        void onLastScroll(int position, String item);
    }

    private final Activity activity;
    private int topPadding;
    private int startYear = 1900, startMonth = 1, startDay = 1;
    /**
     * The default range is 1900-01-01 through 2100-12-31; months and days are 1-based.
     */
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private String titleText = "";
    private OnDateSelectedListener onDateSelectedListener;
    private OnWheelScrollListener2 onWheelScrollListener;
    private AlertDialog dialog;
    /**
     * These are null until show() creates them; refreshWheels returns early while they are null.
     */
    private NumberPicker yearWheel, monthWheel, dayWheel;

    public WheelDatePicker(Activity activity) {
        this.activity = activity;
        Calendar now = Calendar.getInstance();
        selectedYear = now.get(Calendar.YEAR);
        // Calendar months start at 0, so January becomes 1 here.
        selectedMonth = now.get(Calendar.MONTH) + 1;
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
    }

    /** 顶部留白（dp） */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /**
     * Range setters do not clamp or redraw; the selection is clamped on the next setSelectedItem
     * or show().
     */
    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        clampSelection();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    public void setOnWheelScrollListener(OnWheelScrollListener2 listener) {
        this.onWheelScrollListener = listener;
    }

    public void setTitleText(String text) {
        titleText = text == null ? "" : text;
        // Once the dialog exists, its title is updated in place.
        if (dialog != null) {
            dialog.setTitle(titleText);
        }
    }

    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        return pad(selectedMonth);
    }

    public String getSelectedDay() {
        return pad(selectedDay);
    }

    public void show() {
        // Clamping first keeps the fields equal to what the wheels will display after their bounds
        // are set.
        clampSelection();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);
        int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topPadding,
                activity.getResources().getDisplayMetrics());
        root.setPadding(0, top, 0, 0);

        yearWheel = new NumberPicker(activity);
        monthWheel = new NumberPicker(activity);
        dayWheel = new NumberPicker(activity);
        root.addView(yearWheel);
        root.addView(monthWheel);
        root.addView(dayWheel);
        refreshWheels();

        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedYear = newVal;
            // Year changes can shrink the month and day bounds: with range start 2000-03-15 and
            // selection 2001-01-10, moving to 2000 lifts the month to 3 and the day to 15.
            clampSelection();
            refreshWheels();
            if (onWheelScrollListener != null) {
                // Position is the offset from the wheel minimum, e.g. 1990 on a wheel starting at
                // 1900 gives 90; the text is the four-digit year.
                onWheelScrollListener.onLastScroll(newVal - yearWheel.getMinValue(), getSelectedYear());
            }
        });
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedMonth = newVal;
            clampSelection();
            refreshWheels();
            if (onWheelScrollListener != null) {
                onWheelScrollListener.onMiddleScroll(newVal - monthWheel.getMinValue(), getSelectedMonth());
            }
        });
        // Nothing depends on the day, so its listener only stores the value and reports it.
        dayWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedDay = newVal;
            if (onWheelScrollListener != null) {
                onWheelScrollListener.onFirstScroll(newVal - dayWheel.getMinValue(), getSelectedDay());
            }
        });

        // With no title set, the clamped date becomes the title and stays in titleText, so later
        // show() calls keep that first date.
        if (titleText.length() == 0) {
            titleText = getSelectedYear() + "-" + getSelectedMonth() + "-" + getSelectedDay();
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(titleText)
                .setView(root)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    // The confirm button reads the fields at click time, so it returns the date
                    // last shown on the wheels.
                    if (onDateSelectedListener != null) {
                        onDateSelectedListener.onDateSelected(getSelectedYear(), getSelectedMonth(), getSelectedDay());
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Bounds are set in the order year, month, day because the month and day bounds read the year
     * and month already selected.
     */
    private void refreshWheels() {
        if (yearWheel == null) {
            return;
        }
        yearWheel.setMinValue(startYear);
        yearWheel.setMaxValue(endYear);
        yearWheel.setValue(selectedYear);
        // The month range narrows only at the range's edge years; other years offer 1 to 12.
        int minMonth = selectedYear == startYear ? startMonth : 1;
        int maxMonth = selectedYear == endYear ? endMonth : 12;
        monthWheel.setMinValue(minMonth);
        monthWheel.setMaxValue(maxMonth);
        monthWheel.setValue(selectedMonth);
        dayWheel.setMinValue(minDay());
        dayWheel.setMaxValue(maxDay());
        dayWheel.setValue(selectedDay);
    }

    private void clampSelection() {
        selectedYear = Math.max(startYear, Math.min(endYear, selectedYear));
        int minMonth = selectedYear == startYear ? startMonth : 1;
        int maxMonth = selectedYear == endYear ? endMonth : 12;
        selectedMonth = Math.max(minMonth, Math.min(maxMonth, selectedMonth));
        selectedDay = Math.max(minDay(), Math.min(maxDay(), selectedDay));
    }

    private int minDay() {
        return (selectedYear == startYear && selectedMonth == startMonth) ? startDay : 1;
    }

    private int maxDay() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selectedYear, selectedMonth - 1, 1);
        // getActualMaximum gives the month length, e.g. 29 for February 2024 and 28 for February
        // 2023; the day is set to 1 so the lenient Calendar cannot roll into the next month.
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (selectedYear == endYear && selectedMonth == endMonth) {
            days = Math.min(days, endDay);
        }
        return days;
    }

    private static String pad(int value) {
        // Locale.US keeps ASCII digits, so 3 becomes "03".
        return String.format(Locale.US, "%02d", value);
    }
}
