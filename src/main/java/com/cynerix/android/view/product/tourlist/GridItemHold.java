/*
 * View holder for a date grid cell: its text view, the bound option value and whether the cell is
 * drawn selected.
 */
package com.cynerix.android.view.product.tourlist;

import android.widget.TextView;

public class GridItemHold {
    public TextView btnItem;
    public int val;
    public boolean selected;
}
