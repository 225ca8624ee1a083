/*
 * Defines an item that a selection grid can label, select and identify.
 */
package app.grid.select;

public interface SelectableItem {

    String getDisplayText();
    boolean isSelected();
    void setIsSelected(boolean selected);
    int getId();
}
