/*
 * Draws a floating section header over the top of the list without adding it as a child. The view
 * measures the header and lays it out itself. The adapter, when it implements PinnedHeaderAdapter,
 * decides for the first visible row whether the header is hidden, fixed at the top or being pushed
 * off. configureHeaderView applies that decision after each layout and whenever the caller invokes
 * it while scrolling. dispatchDraw paints the header last, over the rows.
 */
package com.cynerix.aoyouframework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 带悬浮分组头的 ListView：列表顶部始终画着当前分组的标题，下一个分组到来时把它顶上去。
 * 分组信息由适配器通过 {@link PinnedHeaderAdapter} 提供；适配器同时作为滚动监听，
 * 在 onScroll 中调用 {@link #configureHeaderView(int)}。
 */
public class PinnedHeaderListView extends ListView {

	/**
	 * 适配器需要实现的接口，position 为适配器中的位置（不含 ListView 的 header）
	 */
	public interface PinnedHeaderAdapter {
		/** 不显示悬浮头 */
		int PINNED_HEADER_GONE = 0;
		/** 悬浮头完整显示在顶部 */
		int PINNED_HEADER_VISIBLE = 1;
		/** 悬浮头正被下一个分组顶上去 */
		int PINNED_HEADER_PUSHED_UP = 2;

		/**
		 * The position given here already excludes the list's own header views.
		 */
		int getPinnedHeaderState(int position);

		void configurePinnedHeader(View header, int position);
	}

	/**
	 * Drawn by this list but never attached as a child, so its measure, layout and draw are all
	 * done here.
	 */
	private View mHeaderView;
	/**
	 * Checked by dispatchDraw; false means no header is painted.
	 */
	private boolean mHeaderViewVisible;
	private int mHeaderViewWidth;
	private int mHeaderViewHeight;
	/**
	 * Null when the adapter does not implement the interface; configureHeaderView then does
	 * nothing.
	 */
	private PinnedHeaderAdapter mAdapter;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置悬浮分组头（不加入列表，由列表自己绘制）
	 */
	public void setPinnedHeaderView(View view) {
		mHeaderView = view;
		if (mHeaderView != null) {
			// Fading edges are turned off while a header is set.
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	/**
	 * 设置悬浮分组头；visible 为 false 时先不显示，等第一次滚动配置后再显示
	 */
	public void setPinnedHeader(View view, boolean visible) {
		setPinnedHeaderView(view);
		// A null view is never marked visible, whatever the argument.
		mHeaderViewVisible = visible && view != null;
	}

	public View getPinnedHeaderView() {
		return mHeaderView;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Recomputed on every setAdapter call, so replacing the adapter also replaces or clears
		// the header source.
		mAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			// The header is measured with the list's own specs after the list itself.
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
			mHeaderViewWidth = mHeaderView.getMeasuredWidth();
			mHeaderViewHeight = mHeaderView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mHeaderView != null) {
			mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
			// Re-syncs the header with the first visible row after each layout, since rows may
			// have moved without a scroll.
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	/**
	 * 按列表中第一个可见位置（含 ListView header）更新悬浮头的内容和位置
	 */
	public void configureHeaderView(int position) {
		if (mHeaderView == null || mAdapter == null) {
			return;
		}
		// Converts a list position into an adapter position, for example first visible 1 with one
		// list header gives adapter position 0.
		int adapterPosition = position - getHeaderViewsCount();
		if (adapterPosition < 0) {
			// 还停留在列表自带的 header 区域，不显示悬浮头
			mHeaderViewVisible = false;
			invalidate();
			return;
		}
		int state = mAdapter.getPinnedHeaderState(adapterPosition);
		switch (state) {
			case PinnedHeaderAdapter.PINNED_HEADER_GONE: {
				mHeaderViewVisible = false;
				break;
			}
			case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE: {
				mAdapter.configurePinnedHeader(mHeaderView, adapterPosition);
				if (mHeaderView.getTop() != 0) {
					mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
				}
				mHeaderViewVisible = true;
				break;
			}
			case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP: {
				View firstView = getChildAt(0);
				int y = 0;
				if (firstView != null) {
					int bottom = firstView.getBottom();
					int headerHeight = mHeaderView.getHeight();
					// The header is pushed up only as far as the first row's bottom goes into it.
					// Bottom 30 and header 50 give y = -20, so the header shows only its lower 30
					// px.
					y = bottom < headerHeight ? bottom - headerHeight : 0;
				}
				mAdapter.configurePinnedHeader(mHeaderView, adapterPosition);
				// Layout runs only when the offset changed, which avoids a relayout on every
				// scroll frame.
				if (mHeaderView.getTop() != y) {
					mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
				}
				mHeaderViewVisible = true;
				break;
			}
			default:
				// An unknown state leaves visibility as it was.
				break;
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mHeaderViewVisible && mHeaderView != null) {
			// Drawn after the children, so the header covers the rows under it.
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}
}
