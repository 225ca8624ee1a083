/*
 * Keeps at most one row of this list in the slid-open state by watching each touch-down in
 * onInterceptTouchEvent. The static lastSlideView is shared by every instance of the class.
 * Adapters can also read it and close it. onDetachedFromWindow clears it so the static field does
 * not hold on to a detached row.
 */
package com.cynerix.aoyouframework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import app.ui.dialog.SlideView;

/**
 * 条目可左滑（SlideView）的列表：同一时间只让一个条目保持展开。
 * 按下某个条目时，之前展开的其他条目收起；lastSlideView 记录最近一次按下的条目，
 * 适配器绑定数据时也会把它收起。
 */
public class CynerixSwipeListView extends ListView {

	/** 最近一次按下的可滑动条目，没有时为 null */
	public static SlideView lastSlideView;

	public CynerixSwipeListView(Context context) {
		super(context);
	}

	public CynerixSwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CynerixSwipeListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// pointToPosition returns an adapter position, while getChildAt needs a visible index.
			// For example, first visible 10 and touched 12 give child 2.
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
			SlideView touched = child instanceof SlideView ? (SlideView) child : null;
			// Touching a non-SlideView row, or empty space, gives null here, so the previously
			// open row is still shrunk.
			if (lastSlideView != null && lastSlideView != touched) {
				lastSlideView.shrink();
			}
			lastSlideView = touched;
		}
		// The touch is only observed; interception is left to ListView.
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// 静态引用不能留住已离开窗口的条目
		if (lastSlideView != null && (indexOfChild(lastSlideView) >= 0 || lastSlideView.getParent() == null)) {
			lastSlideView = null;
		}
	}
}
