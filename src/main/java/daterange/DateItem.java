/*
 * Exposes the Date of one selected calendar day as a list element for callbacks.
 */
package daterange;

import java.util.Date;

/**
 * 日历里被选中的一天，回调列表里的元素（app.ui.common.DateHolder 实现它）
 */
public interface DateItem {
    Date getDate();
}
