/*
 * Interface grouping enable, checked and reset operations with getters for dimensions and
 * last-updated date.
 */
package app.ui.common;

import java.util.Date;

public interface StatusHolder {
    void setEnable(boolean enabled);
    int[] getDimensions();
    void setChecked(boolean checked);
    Date getLastUpdated();
    void reset();
}
