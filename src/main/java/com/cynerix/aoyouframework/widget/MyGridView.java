/*
 * Grid that reports a height tall enough for all of its rows, so a scrolling parent can do the
 * scrolling instead of the grid.
 */
package com.cynerix.aoyouframework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌在 ScrollView 中的 GridView：一次测量出所有格子，按全部内容的高度显示
 */
public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The incoming height spec is ignored. MAX_VALUE >> 2 is the largest size that fits beside
		// the mode bits of a MeasureSpec, and AT_MOST lets the grid size itself to the sum of its
		// rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
