/*
 * Receives each selection change together with the item and its index.
 */
package app.grid.select;

public interface SelectionListener {

    void onItemSelected(boolean selected, SelectableItem item, int index);
}
