/*
 * Receives the picked dates as a raw List after a calendar selection.
 */
package notifyContainer;

import java.util.List;

/**
 * 酒店日历选择入住/离店日期后的回调，selectedDates 为选中的日期列表
 */
public interface DateSelectCallback {
    void onDatesSelected(List selectedDates);
}
