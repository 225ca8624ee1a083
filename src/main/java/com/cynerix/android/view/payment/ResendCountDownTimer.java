/*
 * Counts down the wait before a verification code can be sent again, changing the send button on
 * every tick. Each tick shows the remaining seconds and disables the button in the disabled color.
 * Finishing restores the label, the click and the enabled color. The button and activity are
 * reached through the callback's click listener.
 */
package com.cynerix.android.view.payment;

import android.os.CountDownTimer;

import com.cynerix.android.ColorOrDimenIds;

class ResendCountDownTimer extends CountDownTimer {
    final SendCodeCallback callback;

    ResendCountDownTimer(SendCodeCallback sendCodeCallback, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.callback = sendCodeCallback;
    }

    @Override
    public void onFinish() {
        callback.clickListener.button.setText("获取验证码");
        callback.clickListener.button.setClickable(true);
        callback.clickListener.button.setTextColor(callback.clickListener.activity.getResources().getColor(ColorOrDimenIds.sendCodeEnabled));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the seconds, so 59,500 ms left shows 59.
        callback.clickListener.button.setText("重新发送: " +  millisUntilFinished/1000);
        callback.clickListener.button.setClickable(false);
        callback.clickListener.button.setTextColor(callback.clickListener.activity.getResources().getColor(ColorOrDimenIds.sendCodeDisabled));
    }
}
