/*
 * A CountDownTimer that keeps one button disabled while it runs and re-enables it when it ends.
 */
package com.cynerix.android.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 发送验证码按钮的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复为"重新发送"
 */
public class TimeCount extends CountDownTimer {

	private final TextView sendButton;
	private final Context context;

	public TimeCount(long millisInFuture, long countDownInterval, TextView sendButton, Context context) {
		super(millisInFuture, countDownInterval);
		this.sendButton = sendButton;
		this.context = context;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// With a null button both callbacks return early, so the timer still runs but changes
		// nothing.
		if (sendButton == null) {
			return;
		}
		sendButton.setClickable(false);
		sendButton.setEnabled(false);
		// Integer division shows whole seconds left, so 59800 ms remaining reads as 59.
		sendButton.setText(millisUntilFinished / 1000 + "秒后重发");
	}

	@Override
	public void onFinish() {
		if (sendButton == null) {
			return;
		}
		sendButton.setText("重新发送");
		sendButton.setClickable(true);
		sendButton.setEnabled(true);
	}
}
