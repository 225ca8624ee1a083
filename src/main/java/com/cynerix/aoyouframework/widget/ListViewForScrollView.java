/*
 * Only forwards its three constructors to MyListView, so it inherits that class's full-height
 * measuring unchanged.
 */
package com.cynerix.aoyouframework.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 订单填写页里嵌在 ScrollView 中的列表，与 MyListView 相同：按全部行的高度显示。
 */
public class ListViewForScrollView extends MyListView {

	public ListViewForScrollView(Context context) {
		super(context);
	}

	public ListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
