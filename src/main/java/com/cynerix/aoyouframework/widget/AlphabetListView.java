/*
 * bindListView stores the list, the lookup callback and the labels. onMeasure sizes the strip from
 * the text size and the label count. onDraw and onTouchEvent both split the padded height evenly
 * into one slot per label. A press or drag maps the finger's Y to a slot, highlights it and calls
 * scrollTo. scrollTo asks the PositionListener for an adapter position and selects it in the
 * ListView, counting its header views. Lifting the finger clears the highlight.
 */
package com.cynerix.aoyouframework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖排的字母索引条：按 bindListView 传入的索引项逐行绘制，按下或滑过某一项时
 * 通过 PositionListener 查出该项在适配器中的位置，并让绑定的 ListView 跳过去。
 * 位置 0 视为列表顶部（连同 ListView 自带的 header 一起显示，如“热门”“历史”）。
 */
public class AlphabetListView extends View {

	/**
	 * 由适配器实现：返回索引项对应的适配器位置，未知项返回 0
	 */
	public interface PositionListener {
		int getPosition(String alphabet);
	}

	/**
	 * 与 PositionListener 相同，部分适配器使用这个名字
	 */
	public interface AlphabetPositionListener extends PositionListener {
	}

	/**
	 * Kept as a copy of the list given to bindListView, so later changes to the caller's list do
	 * not reach the strip.
	 */
	private final List<String> alphabets = new ArrayList<String>();
	private ListView listView;
	private ListAdapter adapter;
	private PositionListener positionListener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * -1 means no label is highlighted; it is set while a finger is down and cleared on up or
	 * cancel.
	 */
	private int selectedIndex = -1;
	private int textColor = Color.parseColor("#666666");
	private int selectedTextColor = Color.parseColor("#FF6600");

	public AlphabetListView(Context context) {
		super(context);
		init();
	}

	public AlphabetListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AlphabetListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
	}

	/**
	 * 绑定列表：alphabets 为要显示的索引项，listener 把索引项换成适配器位置
	 */
	public void bindListView(ListView listView, ListAdapter adapter, PositionListener listener, List<String> alphabets) {
		this.listView = listView;
		this.adapter = adapter;
		this.positionListener = listener;
		this.alphabets.clear();
		if (alphabets != null) {
			this.alphabets.addAll(alphabets);
		}
		selectedIndex = -1;
		requestLayout();
		invalidate();
	}

	public List<String> getAlphabets() {
		return alphabets;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is 2.5 text sizes; height is 1.6 text sizes per label, and at least one label high
		// even with no labels.
		int desiredWidth = (int) (paint.getTextSize() * 2.5f) + getPaddingLeft() + getPaddingRight();
		int width = resolveSize(desiredWidth, widthMeasureSpec);
		int desiredHeight = (int) (paint.getTextSize() * 1.6f * Math.max(alphabets.size(), 1))
				+ getPaddingTop() + getPaddingBottom();
		int height = resolveSize(desiredHeight, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int size = alphabets.size();
		if (size == 0) {
			return;
		}
		float itemHeight = getItemHeight();
		float x = getWidth() / 2f;
		Paint.FontMetrics fm = paint.getFontMetrics();
		// fm.top is negative, so this places the text's full height in the middle of its slot.
		float baselineOffset = (itemHeight - (fm.bottom - fm.top)) / 2f - fm.top;
		for (int i = 0; i < size; i++) {
			paint.setColor(i == selectedIndex ? selectedTextColor : textColor);
			String text = alphabets.get(i);
			// 较长的项（如“热门”）只画前两个字，避免超出索引条
			if (text != null && text.length() > 2) {
				text = text.substring(0, 2);
			}
			canvas.drawText(text == null ? "" : text, x, getPaddingTop() + i * itemHeight + baselineOffset, paint);
		}
	}

	private float getItemHeight() {
		int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		// Every label gets an equal share of the padded height, matching the slots used for touch.
		return alphabets.isEmpty() ? 0 : (float) contentHeight / alphabets.size();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (alphabets.isEmpty()) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE: {
				float itemHeight = getItemHeight();
				if (itemHeight <= 0) {
					return true;
				}
				// Slot from Y; for example, 10 px top padding, 50 px slots and y = 130 give (120 /
				// 50) = 2, the third label.
				int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
				if (index < 0) {
					index = 0;
				} else if (index >= alphabets.size()) {
					index = alphabets.size() - 1;
				}
				// The list is moved only when the finger enters a new label, not on every move
				// event.
				if (index != selectedIndex) {
					selectedIndex = index;
					scrollTo(alphabets.get(index));
					invalidate();
				}
				return true;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				selectedIndex = -1;
				invalidate();
				// Calls performClick once per gesture, so accessibility click handling still runs.
				performClick();
				return true;
			default:
				return true;
		}
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}

	/**
	 * 让绑定的列表跳到索引项所在的位置
	 */
	public void scrollTo(String alphabet) {
		if (listView == null || positionListener == null) {
			return;
		}
		int position = positionListener.getPosition(alphabet);
		// A position of 0 or less goes to the very top, so header views show too; other positions
		// are moved past the ListView's header views, which come before adapter items.
		if (position <= 0) {
			listView.setSelection(0);
		} else {
			listView.setSelection(position + listView.getHeaderViewsCount());
		}
	}
}
