package com.cynerix.android.view.common;

import android.view.View;
import android.widget.ImageView;

/**
 * Row click of the product result lists: the row position, the row's picture (the fragments cut
 * their opening animation from it) and the clicked row view.
 */
public interface IRecyclerOnItemClick {
    void onItemClick(int position, ImageView imageView, View view);
}
