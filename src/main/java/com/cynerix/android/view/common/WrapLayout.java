/*
 * Lays children out left to right and starts a new row when a child would overflow the width taken
 * in the last measure pass. onMeasure measures every child, groups them into rows, stores the
 * available width in pwidth and sizes the view to its widest row and the sum of its row heights.
 * onLayout repeats the same wrap rule against pwidth, so it depends on onMeasure having run first.
 * Children carry this class's LayoutParams, which hold margins and a gravity read from XML.
 */
package com.cynerix.android.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.android.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 可换行排列子view的布局控件
 * */
public class WrapLayout extends ViewGroup {
	/**
	 * Width size from the most recent widthMeasureSpec; it is 0 until the first measure, and
	 * onLayout wraps rows against it.
	 */
	private int pwidth;

	public static class LayoutParams extends MarginLayoutParams {
		/**
		 * Read from XML or passed in, but nothing in this class's layout code reads it.
		 */
		public int gravity = -1;

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
			TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.WrapLayout);
			// Index 0 is the first attribute declared in the WrapLayout styleable; -1 is kept when
			// it is absent.
			gravity = a.getInt(0, -1);
			a.recycle();
		}

		public LayoutParams(int width, int height, int gravity) {
			super(width, height);
			this.gravity = gravity;
		}

		public LayoutParams(int width, int height) {
			this(width, height, -1);
		}

		/**
		 * Copying constructors leave gravity at its default of -1.
		 */
		public LayoutParams(android.view.ViewGroup.LayoutParams source) {
			super(source);
		}

		public LayoutParams(android.view.ViewGroup.MarginLayoutParams source) {
			super(source);
		}
	}

	public WrapLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WrapLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WrapLayout(Context context) {
		super(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Log.i("yjz", "onLayout");
		int cCount = getChildCount();
		int childLeft = 0;
		int childTop = 0;
		int childRight = 0;
		int childBottom = 0;
		for (int i = 0; i < cCount; i++) {
			View child = getChildAt(i);
			// checkLayoutParams and the generate methods make children's params this type, so the
			// cast holds.
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			childLeft += lp.leftMargin;
			// childRight is where the next child starts: this child's left edge plus its width and
			// right margin.
			childRight = childLeft + width + lp.rightMargin;
			// childTop is the top of the current row and childBottom the bottom of its tallest
			// child so far, margins included.
			if (i == 0) {
				childBottom = childTop + lp.topMargin + height + lp.bottomMargin;
			}
			// wrap to a new row when the child does not fit the remaining width
			if (childRight > pwidth) {
				childLeft = 0;
				// The new row starts at the previous row's bottom, which is taken from the tallest
				// child on that row.
				childTop = childBottom;
				childBottom = childTop + lp.topMargin + height + lp.bottomMargin;

				childLeft += lp.leftMargin;
				childRight = childLeft + width + lp.rightMargin;
			}
			// Keeps childBottom at the tallest child on the row. For example, children 30 and 45
			// high with no margins end the row at 45.
			childBottom = Math.max(childBottom, childTop + lp.topMargin + height + lp.bottomMargin);
			// The child sits inside its margins. With pwidth 100 and widths 40, 50 and 30, the
			// first two share a row at x 0 and 40; the third would end at 120, so it moves to the
			// next row at x 0.
			child.layout(childLeft, childTop + lp.topMargin, childLeft + width, childTop + lp.topMargin + height);
			childLeft = childRight;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size set here is replaced by the setMeasuredDimension call at the end.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Log.i("yjz", "onMeasure");
		int cCount = getChildCount();
		int cWidth = 0;
		// Only the size is kept; the spec mode is not consulted.
		pwidth = MeasureSpec.getSize(widthMeasureSpec);
		Log.i("yjz", String.valueOf(pwidth));
		int cHeightSpec = 0;
		int cWidthSpec = 0;
		HashMap<Integer, Integer> hm = new HashMap<Integer, Integer>();
		int row = 0;
		HashMap<Integer, Integer> rhm = new HashMap<Integer, Integer>();
		for (int i = 0; i < cCount; i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			measureChildWithMargins(child, -2, 0, -2, 0);
			Log.i("yjz", "child" + String.valueOf(i) + " width:" + child.getMeasuredWidth() + "   " + String.valueOf(cWidth));
			// Same wrap test as onLayout: the child's width plus margins, added to the current row
			// width, exceeds pwidth.
			if (child.getMeasuredWidth() + cWidth + lp.leftMargin + lp.rightMargin > pwidth) {
				cWidth = 0;
				// After the reset this is the child's own width plus margins, the width of the new
				// row so far.
				cWidthSpec = child.getMeasuredWidth() + cWidth + lp.leftMargin + lp.rightMargin;
				row++;
			} else {
				cWidthSpec = child.getMeasuredWidth() + cWidth + lp.leftMargin + lp.rightMargin;
			}
			// hm maps each row to its tallest child height including vertical margins.
			cHeightSpec = Math.max(hm.get(row) == null ? 0 : hm.get(row), child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
			hm.put(row, cHeightSpec);
			cWidth = cWidthSpec;
			// rhm keeps the latest width for each row, so the last write is that row's full width.
			rhm.put(row, cWidth);
		}
		// Summing the row heights gives the measured height, for example rows 30 and 45 high give
		// 75.
		Iterator<Map.Entry<Integer, Integer>> it = hm.entrySet().iterator();
		int aheight = 0;
		while (it.hasNext()) {
			Integer val = 0;
			Map.Entry<Integer, Integer> entry = it.next();
			val = entry.getValue();
			aheight += Integer.parseInt(String.valueOf(val));
		}
		// cWidth still holds the last row's width; this loop raises it to the widest row.
		Iterator<Map.Entry<Integer, Integer>> rit = rhm.entrySet().iterator();
		while (rit.hasNext()) {
			Integer val = 0;
			Map.Entry<Integer, Integer> entry = rit.next();
			val = entry.getValue();
			int wid = Integer.parseInt(String.valueOf(val));
			if (wid > cWidth) {
				cWidth = wid;
			}
		}
		Log.i("yjz", String.valueOf(cWidth));
		setMeasuredDimension(cWidth, aheight);
	}

	@Override
	protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
		// Children added without params fill the parent in both directions.
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
		// Margins are kept when the source params already carry them.
		if (p instanceof MarginLayoutParams) {
			return new LayoutParams((MarginLayoutParams) p);
		}
		return new LayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
		// Only this class's LayoutParams pass, so other params are converted through
		// generateLayoutParams before use.
		return p instanceof LayoutParams;
	}
}
