/*
 * An ExpandableListView that measures its full content height, because it swaps the height spec
 * for an AT_MOST limit of Integer.MAX_VALUE >> 2.
 */
package com.cynerix.aoyouframework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 
 * 展开ExpandableListView(此为竖向衡量一屏幕内所有显示)
 */
public class CustomExpandableListView extends ExpandableListView {

	public CustomExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
	// The shift keeps the size within the 30 bits MeasureSpec gives it, since the top two bits
	// hold the mode.
	int heightMeasureSpecCustom = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
			MeasureSpec.AT_MOST);
	super.onMeasure(widthMeasureSpec, heightMeasureSpecCustom);

}

}
