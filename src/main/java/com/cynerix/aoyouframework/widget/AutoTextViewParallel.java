/*
 * Extends TextSwitcher so that, on each setText, the old line slides up out of view while the new
 * line slides up into place from below. Each line is a single-line, end-ellipsized TextView from
 * makeView. Both slide animations are built once in the constructor and installed as the in and
 * out animations. next and its two aliases put these same instances back if other animations were
 * set meanwhile.
 */
package com.cynerix.aoyouframework.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 滚动公告：单行文字自下而上平移切换（新旧两行同时移动）。
 * 先调用 next()/prepareSwitch()/prepareNext() 装好向上的切换动画，再 setText 显示下一条。
 */
public class AutoTextViewParallel extends TextSwitcher implements ViewSwitcher.ViewFactory {

	/**
	 * In milliseconds; the in and out animations share it, so the two lines move together.
	 */
	private static final long DURATION = 500;

	private final Context mContext;
	private final Animation mInUp;
	private final Animation mOutUp;

	public AutoTextViewParallel(Context context) {
		this(context, null);
	}

	public AutoTextViewParallel(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// The new line starts one of its own heights below and ends in place.
		mInUp = createAnim(1.0f, 0f);
		// The old line moves from its place to one height above, clearing the view.
		mOutUp = createAnim(0f, -1.0f);
		// setFactory 会立即创建两个子 View，makeView 需要 mContext
		setFactory(this);
		setInAnimation(mInUp);
		setOutAnimation(mOutUp);
	}

	private Animation createAnim(float fromYRatio, float toYRatio) {
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, fromYRatio, Animation.RELATIVE_TO_SELF, toYRatio);
		animation.setDuration(DURATION);
		// With fillAfter off, neither view keeps the end offset after its animation is done.
		animation.setFillAfter(false);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		return animation;
	}

	@Override
	public View makeView() {
		TextView t = new TextView(mContext);
		t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		t.setSingleLine(true);
		t.setEllipsize(TextUtils.TruncateAt.END);
		// Text size is in sp, the unit TextView.setTextSize uses by default.
		t.setTextSize(14);
		t.setTextColor(Color.parseColor("#333333"));
		return t;
	}

	/**
	 * 下一次 setText 时向上切换
	 */
	public void next() {
		// Compares by identity, so only the exact instances built in the constructor count as
		// already set.
		if (getInAnimation() != mInUp) {
			setInAnimation(mInUp);
		}
		if (getOutAnimation() != mOutUp) {
			setOutAnimation(mOutUp);
		}
	}

	public void prepareSwitch() {
		next();
	}

	public void prepareNext() {
		next();
	}
}
