/*
 * A GridView that takes its column count from the numColumns layout attribute and keeps the cells
 * of each visible row at equal height. The attribute is either a literal or an integer resource,
 * and a resource is re-read on each configuration change. After every layout, and on scrolls that
 * change the first visible position, adjustRowHeights raises each row's shorter children to the
 * tallest child's height.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class AutoGridView extends GridView {
	private int numColumnsResId;
	private int numColumns = 1;

	public AutoGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readColumnsAttribute(attrs);
	}

	/**
	 * Matches the attribute by its bare name. A resource reference is stored and resolved in
	 * updateColumnCount, while a literal is clamped to at least 1. With no such attribute, the
	 * count stays 1.
	 */
	private void readColumnsAttribute(AttributeSet attrs) {
		int attrsCount = attrs.getAttributeCount();
		if (attrsCount > 0) {
			for (int i = 0; i < attrsCount; i++) {
				String attrName = attrs.getAttributeName(i);
				if (attrName != null && attrName.equals("numColumns")) {
					numColumnsResId = attrs.getAttributeResourceValue(i, 0);
					if (numColumnsResId == 0) {
						numColumns = Math.max(1, attrs.getAttributeIntValue(i, 1));
					}
					updateColumnCount();
					return;
				}
			}
		}
	}

	private int firstVisiblePosition = 0;

	private void adjustRowHeights() {
		if (getAdapter() != null) {
			// Groups visible children by numColumns, starting from child 0. For example, with
			// three columns and heights 100, 140 and 120, the first and third children get a
			// minimum height of 140, which takes effect on a later layout.
			for (int count = 0; count < getChildCount(); count = count + numColumns) {
				int mtx = 0;
				for (int i = count; i < count + numColumns; i++) {
					View childAt = getChildAt(i);
					if (childAt != null && childAt.getHeight() > mtx) {
						mtx = childAt.getHeight();
					}
				}
				if (mtx > 0) {
					for (int i = count; i < count + numColumns; i++) {
						View childAt = getChildAt(i);
						if (childAt != null && childAt.getHeight() != mtx) {
							childAt.setMinimumHeight(mtx);
						}
					}

				}
			}
		}
	}

	/**
	 * 根据资源文件重新计算列数
	 */
	private void updateColumnCount() {
		if (numColumnsResId != 0) {
			numColumns = getContext().getResources().getInteger(numColumnsResId);
		}
	}

	@Override
	public int getNumColumns() {
		return numColumns;
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		// Re-reading the resource lets qualifier-specific integers change the column count, for
		// example on rotation. setNumColumns then re-selects the saved first visible position.
		updateColumnCount();
		setNumColumns(numColumns);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		adjustRowHeights();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		int fisrtPosTemp = getFirstVisiblePosition();
		if (firstVisiblePosition != fisrtPosTemp) {
			firstVisiblePosition = fisrtPosTemp;
			adjustRowHeights();
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public void setNumColumns(int numColumns) {
		this.numColumns = numColumns;
		super.setNumColumns(numColumns);
		setSelection(firstVisiblePosition);
	}

}
