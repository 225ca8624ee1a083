/*
 * A two-state toggle button: one TextView built in code is styled as selected or unselected with
 * different backgrounds and text colors. Hint text and color come from XML attributes at
 * construction, while padding, text size, line limit and the click handler are applied in
 * onAttachedToWindow. A tap flips the state, restyles the text and reports the new state with the
 * button's stored id to an OnSelectChangeListener. A custom click listener replaces that toggle,
 * and with enablePress false the toggle handler is not installed.
 */
package com.cynerix.aoyouframework.widget.dimorphism_button;

import resources.ColorIds;
import resources.ProductCache;
import resources.SearchListContract;
import resources.ProductListHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.UiHelper;

public class DimorphismButton extends RelativeLayout {
	/**
	 * 是否选中
	 */
	private boolean selected = false;
	/**
	 * Read from XML with the gray text color as fallback; stays 0 when the button is built without
	 * attributes.
	 */
	private int hintColor;
	private String hintText;
	/**
	 * 展示文字的textView
	 */
	private TextView textView;
	/**
	 * 默认最大行数为2
	 */
	private int maxLines = 2;
	/**
	 * 本按钮的Id
	 */
	private int buttonId;
	/**
	 * 标志本按钮是否响应点击事件
	 */
	private boolean enablePress = true;
	/**
	 * 自定义点击事件，优先级大于默认事件
	 */
	private View.OnClickListener customClickListener;
	/**
	 * 选择状态变化时的回调
	 */
	private OnSelectChangeListener selectListener;

	/**
	 * Returns the id kept by the overridden setId, which does not call super.setId.
	 */
	@Override
	public int getId() {
		return buttonId;
	}

	public String getText() {
		return textView.getText().toString();
	}

	private UiHelper uiHelper;

	@Override
	public boolean isSelected() {
		return selected;
	}

	public DimorphismButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	public DimorphismButton(Context context) {
		super(context);
		initAttributes(null);
	}

	/**
	 * Only the attribute path reads hint settings; the TextView is created here so that setText
	 * and the other setters work before the view is attached.
	 */
	private void initAttributes(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, ProductListHelper.DimorphismButton);
			hintText = typedArray.getString(ProductListHelper.DimorphismButton_hintText);
			hintColor = typedArray.getColor(ProductListHelper.DimorphismButton_hintColor, getResources().getColor(ColorIds.text_gray));
			typedArray.recycle();
		}
		uiHelper = new UiHelper(getContext());
		textView = new TextView(getContext());
		textView.setEllipsize(TextUtils.TruncateAt.END);
	}

	private void setHintAndColor(String str1, int rhs) {
		textView.setHint(str1);
		textView.setHintTextColor(rhs);
	}

	/**
	 * Called on attach, on each default tap and from setIsSelected; it overwrites any color set by
	 * setHighLight.
	 */
	private void updateStyle() {
		if (!selected) {
			textView.setBackground(getResources().getDrawable(SearchListContract.space_button_corner));
			textView.setTextColor(getResources().getColor(ColorIds.lightGray));
		} else {
			textView.setBackground(getResources().getDrawable(SearchListContract.space_button_cynerix));
			textView.setTextColor(getResources().getColor(ColorIds.homepageButtonOnTextColor));
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Clears children so that attaching again does not add the TextView twice.
		removeAllViews();
		// setTextSize(float) takes scaled pixels, so the dimension is passed through
		// uiHelper.pxToDp rather than given raw.
		textView.setTextSize(uiHelper.pxToDp(getResources().getDimension(ProductCache.base_text_size_normal5)));
		textView.setTextColor(getResources().getColor(ColorIds.lightGray));
		setHintAndColor(hintText, hintColor);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		textView.setPadding(
				getResources().getDimensionPixelOffset(ProductCache.dp_30),
				getResources().getDimensionPixelOffset(ProductCache.dp_18),
				getResources().getDimensionPixelOffset(ProductCache.dp_30),
				getResources().getDimensionPixelOffset(ProductCache.dp_18));

		textView.setLayoutParams(layoutParams);
		// maxLines is applied only here, so setTxtRowNum takes effect at the next attach.
		textView.setMaxLines(maxLines);
		textView.setGravity(Gravity.CENTER);
		addView(textView);
		updateStyle();
		// With enablePress false no listener is installed here, though one already set by
		// setCustOnClickListener remains.
		if (enablePress) {
			// A custom listener replaces the toggle, so taps then neither change the state nor
			// notify selectListener.
			if (customClickListener != null) {
				setOnClickListener(customClickListener);
			} else {
				setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						selected = !selected;
						updateStyle();
						if (selectListener != null) {
							selectListener.onSelectChanged(selected, buttonId);
						}
					}
				});
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 设置自定义点击事件
	 */
	public void setCustOnClickListener(OnClickListener listener) {
		// Installed at once and again on attach, so it works whether it is set before or after the
		// view is attached.
		setClickable(true);
		customClickListener = listener;
		setOnClickListener(listener);
	}

	/**
	 * Set whether the default click handling is installed
	 *
	 * @param enablePress whether this component react to the click event
	 */
	public void setEnablePress(boolean enablePress) {
		// Read only in onAttachedToWindow, so a change applies at the next attach.
		this.enablePress = enablePress;
	}

	public void setEvent(OnSelectChangeListener onClickListener) {
		this.selectListener = onClickListener;
	}

	public void setHighLight(int color) {
		// Zero means no highlight; any other value is used as a color resource id, not as a color
		// value.
		if (color != 0) {
			textView.setTextColor(getResources().getColor(color));
		}
	}

	@Override
	public void setId(int id) {
		this.buttonId = id;
	}

	/**
	 * Restyles at once without calling selectListener.
	 */
	public void setIsSelected(boolean isSelected) {
		this.selected = isSelected;
		updateStyle();
	}

	public void setText(String txt) {
		textView.setText(txt);
	}

	public void setTxtRowNum(int num) {
		this.maxLines = num;
	}

	/**
	 * Receives the state after a default tap, together with the id stored by setId.
	 */
	public interface OnSelectChangeListener {
		void onSelectChanged(boolean newState, int id);
	}


}
