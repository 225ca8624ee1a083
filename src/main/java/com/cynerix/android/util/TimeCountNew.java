/*
 * A CountDownTimer for the code-sending control. Each tick disables the clickable layout, writes
 * the seconds left into the text and shows the tip view, and onFinish reverses all three. Each
 * view is checked for null on its own, so any of them can be omitted.
 */
package com.cynerix.android.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * 发送验证码的倒计时（新版页面）：计时中按钮不可点、按钮文字显示剩余秒数，并显示"已发送"提示；
 * 结束后按钮恢复为"重新获取"，提示隐藏。
 */
public class TimeCountNew extends CountDownTimer {

	private final View sendLayout;
	private final TextView sendText;
	private final View tipView;
	private final Context context;

	public TimeCountNew(long millisInFuture, long countDownInterval, View sendLayout, TextView sendText,
			View tipView, Context context) {
		super(millisInFuture, countDownInterval);
		this.sendLayout = sendLayout;
		this.sendText = sendText;
		this.tipView = tipView;
		this.context = context;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (sendLayout != null) {
			sendLayout.setClickable(false);
			sendLayout.setEnabled(false);
		}
		if (sendText != null) {
			// Shows whole seconds with an s suffix, e.g. 30000 ms left shows 30s.
			sendText.setText(millisUntilFinished / 1000 + "s");
		}
		if (tipView != null) {
			tipView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFinish() {
		if (sendText != null) {
			sendText.setText("重新获取");
		}
		if (sendLayout != null) {
			sendLayout.setClickable(true);
			sendLayout.setEnabled(true);
		}
		if (tipView != null) {
			tipView.setVisibility(View.GONE);
		}
	}
}
