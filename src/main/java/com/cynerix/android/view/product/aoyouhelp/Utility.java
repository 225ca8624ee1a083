/*
 * Gives a ListView or GridView a height that fits every row by measuring each adapter view in
 * advance and writing the total into its layout params, so the widget does not need to scroll by
 * itself inside an outer scroll container. Both public grid methods hand off to the same private
 * routine.
 */
package com.cynerix.android.view.product.aoyouhelp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 列表/宫格放进 ScrollView 时，按子项实际高度撑开控件
 */
public class Utility {

	/**
	 * ListView 的高度设为全部子项高度之和（加分割线）
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		if (listView == null) {
			return;
		}
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is inflated fresh with no convertView and measured with spec 0
			// (UNSPECIFIED), so the work grows with the item count.
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows: 3 rows of 100px with 2px dividers give 300 + 2*2 = 304;
		// an empty adapter gives 0.
		int height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
		if (params == null) {
			// With no existing params, a new set is created that matches the parent's width.
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		} else {
			params.height = height;
		}
		listView.setLayoutParams(params);
	}

	/**
	 * GridView 按列数计算行数，高度 = 每行最高子项之和
	 */
	public static void seGridviewHeightBasedOnChildrenNew(GridView gridView, Context context, int numColumns) {
		setGridHeight(gridView, numColumns);
	}

	/**
	 * 同上（弹窗里的城市宫格）
	 */
	public static void seGridviewHeightBasedOnChildren1(GridView gridView, Context context, int numColumns) {
		setGridHeight(gridView, numColumns);
	}

	private static void setGridHeight(GridView gridView, int numColumns) {
		// Returns early because a column count of zero or less would loop forever in the row walk
		// and divide by zero in the row count.
		if (gridView == null || gridView.getAdapter() == null || numColumns <= 0) {
			return;
		}
		ListAdapter adapter = gridView.getAdapter();
		int count = adapter.getCount();
		int totalHeight = 0;
		// Rows are walked in chunks of numColumns, and each row counts as tall as its tallest
		// cell: 5 items in 2 columns form rows [0,1], [2,3] and [4].
		for (int row = 0; row * numColumns < count; row++) {
			int rowHeight = 0;
			for (int col = 0; col < numColumns && row * numColumns + col < count; col++) {
				View item = adapter.getView(row * numColumns + col, null, gridView);
				item.measure(0, 0);
				rowHeight = Math.max(rowHeight, item.getMeasuredHeight());
			}
			totalHeight += rowHeight;
		}
		// Ceiling division: 5 items in 2 columns gives (5+1)/2 = 3 rows, so 2 vertical gaps are
		// added.
		int rows = (count + numColumns - 1) / numColumns;
		totalHeight += gridView.getVerticalSpacing() * Math.max(0, rows - 1);
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalHeight);
		} else {
			params.height = totalHeight;
		}
		gridView.setLayoutParams(params);
	}
}
