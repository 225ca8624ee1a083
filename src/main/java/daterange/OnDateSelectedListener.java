/*
 * Callback receiving the raw list of dates chosen in a calendar.
 */
package daterange;

import java.util.List;

/**
 * 日历选择日期后的回调，selectedDates 为选中的日期列表
 */
public interface OnDateSelectedListener {
    void onDateSelected(List selectedDates);
}
