/*
 * Holder for a theme list row: check icon, name text, option value and a selection flag.
 */
package com.cynerix.android.view.product.tourlist;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * listview上holder，避免重复查找数据
 *
 */
public class ItemHold {
    public ImageView imageView;
    public TextView textView;
    public int val;
    public boolean isSelected;
}
