/*
 * Draws the adapter's item views onto its own canvas instead of adding them as children, and
 * caches them by index. The shared float position, counted in rows, is moved by touch drags and by
 * a ValueAnimator. Each change of position is rounded into currentItem through updateCurrent,
 * which alone tells the change listeners. startScrolling and finishScrolling bracket each drag or
 * animation. A DataSetObserver on the adapter drops the cached views and row height whenever the
 * data changes.
 */
package com.cynerix.android.view.widget.wheelPicker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.cynerix.android.view.widget.wheelPicker.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件
 * Shows setVisibleItems rows of the adapter's item views with the current item in the middle between
 * two lines. Dragging and flinging scroll it, it snaps to the nearest item, a tap on a row above or
 * below moves to that row and a tap on the middle row reports a click. Changing, scrolling and
 * clicking listeners are told as the current item changes.
 */
public class WheelView extends View {

	private static final int LINE_COLOR = 0xFFDDDDDD;
	private static final int DEFAULT_ITEM_HEIGHT_DP = 40;

	private WheelViewAdapter viewAdapter;
	/**
	 * At least 1; setVisibleItems clamps smaller counts to 1, so the row-height division never
	 * divides by zero.
	 */
	private int visibleItems = 5;
	/**
	 * Index of the row nearest to position; only updateCurrent writes it.
	 */
	private int currentItem;
	/** 当前位置（以行为单位，滚动时为小数） */
	private float position;
	/**
	 * True between startScrolling and finishScrolling, so each scroll is reported started and
	 * finished only once.
	 */
	private boolean scrolling;
	/**
	 * Set once a drag passes the touch slop; until then a touch may still be a tap.
	 */
	private boolean moved;
	private float downY;
	private float lastY;
	private VelocityTracker velocityTracker;
	private ValueAnimator animator;
	private final Paint linePaint = new Paint();
	/**
	 * Cache of adapter views keyed by item index, filled on demand by itemView and
	 * naturalItemHeight.
	 */
	private final SparseArray<View> itemViews = new SparseArray<View>();
	/**
	 * Cached natural row height; 0 means not measured yet.
	 */
	private int itemHeight;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

	/**
	 * Adapter changes, whether data changed or invalidated, both rebuild the cached views through
	 * resetItems.
	 */
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			resetItems();
		}

		@Override
		public void onInvalidated() {
			resetItems();
		}
	};

	public WheelView(Context context) {
		super(context);
		init();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		linePaint.setColor(LINE_COLOR);
		// One dp at the screen density, but never thinner than 1 px.
		linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
	}

	public void setVisibleItems(int count) {
		visibleItems = Math.max(1, count);
		requestLayout();
		invalidate();
	}

	public int getVisibleItems() {
		return visibleItems;
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		if (viewAdapter != null) {
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
		}
		// Views from the old adapter must not be reused, so the cache and the cached row height
		// are dropped.
		itemViews.clear();
		itemHeight = 0;
		cancelAnimation();
		int count = itemCount();
		// The old current index is kept and only clamped into the new range; for example, index 7
		// with a 5-item adapter becomes 4.
		int index = count == 0 ? 0 : clamp(currentItem, 0, count - 1);
		position = index;
		updateCurrent(index);
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	public void setCurrentItem(int index, boolean animated) {
		int count = itemCount();
		if (count == 0) {
			return;
		}
		index = clamp(index, 0, count - 1);
		// Animation is used only when it moves somewhere; with nothing to animate the jump is
		// immediate.
		if (animated && index != currentItem) {
			startScrolling();
			animateTo(index);
		} else {
			cancelAnimation();
			position = index;
			updateCurrent(index);
			invalidate();
			// Ends any scroll that was under way, such as an animation cut short by this jump, and
			// tells the scroll listeners.
			finishScrolling();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void removeScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.remove(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	public void removeClickingListener(OnWheelClickedListener listener) {
		clickingListeners.remove(listener);
	}

	private void resetItems() {
		itemViews.clear();
		itemHeight = 0;
		int count = itemCount();
		// Only a current index that is now past the end is moved, to the last item; an in-range
		// index stays even though its item may have changed.
		if (count > 0 && currentItem >= count) {
			cancelAnimation();
			position = count - 1;
			updateCurrent(count - 1);
			finishScrolling();
		}
		requestLayout();
		invalidate();
	}

	private int itemCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private static int clamp(int v, int min, int max) {
		return Math.max(min, Math.min(max, v));
	}

	private int contentWidth() {
		return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
	}

	/** 取得（并测量、布局）第index行的View */
	private View itemView(int index, int width) {
		View view = itemViews.get(index);
		if (view == null) {
			view = viewAdapter.getItem(index, null, null);
			if (view == null) {
				return null;
			}
			itemViews.put(index, view);
		}
		// Every call measures and lays out the view again at the current row height, since the
		// view size may have changed since it was cached.
		int h = rowHeight(width);
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		view.layout(0, 0, width, h);
		return view;
	}

	/** 行高：可见区域按可见行数平分；尚未布局时取第一行内容的高度 */
	private int rowHeight(int width) {
		// Once laid out, the rows split the padded height evenly; for example, 200 px over 5
		// visible rows gives 40 px rows.
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		if (h > 0) {
			return Math.max(1, h / visibleItems);
		}
		return naturalItemHeight(width);
	}

	private int naturalItemHeight(int width) {
		if (itemHeight > 0) {
			return itemHeight;
		}
		// Fallback of 40 dp, used when there are no items or the first item has no view or no
		// height.
		int fallback = (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
		if (itemCount() == 0) {
			return fallback;
		}
		View first = itemViews.get(0);
		if (first == null) {
			first = viewAdapter.getItem(0, null, null);
			if (first == null) {
				return fallback;
			}
			itemViews.put(0, first);
		}
		// With a known width, the first item may be at most that wide; otherwise its width is left
		// free.
		int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		first.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemHeight = first.getMeasuredHeight() > 0 ? first.getMeasuredHeight() : fallback;
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int rowHeight = naturalItemHeight(width - getPaddingLeft() - getPaddingRight());
		// Asks for exactly visibleItems rows plus padding; for example, 40 px rows and 5 items
		// give 200 px.
		int wantedHeight = rowHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		// A preferred width of 100 dp plus padding, which the parent's width spec can override.
		int wantedWidth = (int) (100 * getResources().getDisplayMetrics().density) + getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = contentWidth();
		int rowHeight = rowHeight(width);
		float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		int count = itemCount();
		if (count > 0 && width > 0) {
			// One extra row on each side covers rows that are only partly visible; with position 2
			// and 5 visible rows, first is floor(-0.5)-1 = -2 and last is ceil(4.5)+1 = 6, which
			// are then clamped to the item range.
			int first = (int) Math.floor(position - visibleItems / 2f) - 1;
			int last = (int) Math.ceil(position + visibleItems / 2f) + 1;
			for (int i = Math.max(0, first); i <= Math.min(count - 1, last); i++) {
				View view = itemView(i, width);
				if (view == null) {
					continue;
				}
				// Puts the centre of row i at (i - position) rows from the view centre, so the row
				// equal to position sits between the two lines.
				float top = centerY + (i - position) * rowHeight - rowHeight / 2f;
				int save = canvas.save();
				// The clip keeps rows from drawing into the padding while they scroll past the
				// edges.
				canvas.clipRect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getHeight() - getPaddingBottom());
				canvas.translate(getPaddingLeft(), top);
				view.draw(canvas);
				canvas.restoreToCount(save);
			}
		}
		// The two lines frame the middle row and are drawn even when there are no items.
		canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false when disabled or empty lets the touch go to other views.
		if (!isEnabled() || itemCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		// At least 1 px, so the drag and fling maths below never divide by zero.
		int rowHeight = Math.max(1, rowHeight(contentWidth()));
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				cancelAnimation();
				downY = event.getY();
				lastY = downY;
				moved = false;
				if (getParent() != null) {
					// Keeps a scrolling parent from taking over the vertical drag; the hold is
					// released on up or cancel.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				return true;
			case MotionEvent.ACTION_MOVE: {
				float dy = event.getY() - lastY;
				lastY = event.getY();
				// Movement is ignored until the finger has travelled past the system touch slop
				// from the down point.
				if (!moved && Math.abs(event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
					moved = true;
				}
				if (moved && dy != 0) {
					startScrolling();
					// A drag can pull 0.4 rows past either end; with 5 items, position stays
					// within -0.4 to 4.4.
					position = Math.max(-0.4f, Math.min(itemCount() - 0.6f, position - dy / rowHeight));
					updateCurrent(clamp(Math.round(position), 0, itemCount() - 1));
					invalidate();
				}
				return true;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				// Velocity in pixels per second, because of the 1000 unit.
				velocityTracker.computeCurrentVelocity(1000);
				float velocity = velocityTracker.getYVelocity();
				velocityTracker.recycle();
				velocityTracker = null;
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				int target = Math.round(position);
				if (moved) {
					if (Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
						// A fling carries on for about a quarter second at release speed; for
						// example, -2000 px/s with 40 px rows from position 2 gives round(2 +
						// 12.5) = 15 before clamping.
						target = Math.round(position - velocity * 0.25f / rowHeight);
					}
				} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
					float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
					float offset = event.getY() - centerY;
					// Tap distance from the centre in rows; for example, 50 px below the centre
					// with 40 px rows gives round(1.25) = 1, the next row.
					int rows = Math.round(offset / rowHeight);
					if (rows == 0) {
						// 点击中间一行
						notifyClicked(currentItem);
					} else {
						target = currentItem + rows;
					}
				}
				// Fling and tap targets can fall outside the items, so they are brought back into
				// range.
				target = clamp(target, 0, itemCount() - 1);
				// Compares the whole-number target with the float position; a position already
				// exactly on the target starts no animation.
				if (target != position) {
					startScrolling();
					animateTo(target);
				}
				return true;
			}
			default:
				return true;
		}
	}

	private void animateTo(final int index) {
		cancelAnimation();
		animator = ValueAnimator.ofFloat(position, index);
		// Duration grows 60 ms per row on a 120 ms base and stops at 600 ms; for example, 3 rows
		// take 300 ms.
		animator.setDuration((long) Math.min(600, 120 + 60 * Math.abs(index - position)));
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator a) {
				position = (Float) a.getAnimatedValue();
				// currentItem follows the rounded position during the animation, so change
				// listeners fire for each row passed.
				updateCurrent(clamp(Math.round(position), 0, Math.max(0, itemCount() - 1)));
				invalidate();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			// Canceling an animator also calls onAnimationEnd, so this flag keeps a canceled run
			// from snapping to its target and ending the scroll.
			private boolean cancelled;

			@Override
			public void onAnimationCancel(Animator animation) {
				cancelled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (cancelled) {
					return;
				}
				position = index;
				updateCurrent(index);
				invalidate();
				finishScrolling();
			}
		});
		animator.start();
	}

	private void cancelAnimation() {
		if (animator != null) {
			// The field is cleared before cancel, so animator never refers to an animation that
			// has been canceled.
			ValueAnimator running = animator;
			animator = null;
			running.cancel();
		}
	}

	private void updateCurrent(int index) {
		// Repeated values are ignored, so each listener hears only real changes.
		if (index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		// Listeners are called over a copy, so they can add or remove listeners during the
		// callback.
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, old, index);
		}
	}

	private void notifyClicked(int index) {
		for (OnWheelClickedListener listener : new ArrayList<OnWheelClickedListener>(clickingListeners)) {
			listener.onItemClicked(this, index);
		}
	}

	private void startScrolling() {
		if (scrolling) {
			return;
		}
		scrolling = true;
		for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
			listener.onScrollingStarted(this);
		}
	}

	private void finishScrolling() {
		if (!scrolling) {
			return;
		}
		scrolling = false;
		for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
			listener.onScrollingFinished(this);
		}
	}
}
