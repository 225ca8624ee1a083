/*
 * A Gallery subclass that adds no behaviour: scrolling, selection and clicks all come from the
 * deprecated Gallery widget, and the three constructors only forward to it.
 */
package com.cynerix.android.view.product.aoyouhelp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 横向滑动的列表（条目来自 BaseAdapter，点击回调 AdapterView.OnItemClickListener）
 */
@SuppressWarnings("deprecation")
public class HorizontalListView extends Gallery {

	public HorizontalListView(Context context) {
		super(context);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
