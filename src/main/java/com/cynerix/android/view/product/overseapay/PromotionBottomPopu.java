/*
 * A full-width PopupWindow whose height fits its content; it takes focus and closes on a touch
 * outside it, and where it appears is left to the caller's show call.
 */
package com.cynerix.android.view.product.overseapay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 优惠页底部的下拉框：从底部弹出的 PopupWindow，内容由页面给出
 */
public class PromotionBottomPopu extends PopupWindow {

	public PromotionBottomPopu(Context context, View contentView) {
		super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setOutsideTouchable(true);
	}
}
