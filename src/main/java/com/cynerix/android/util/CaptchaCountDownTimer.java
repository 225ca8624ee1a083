/*
 * Drives a captcha resend wait. The constructor disables the button, and each tick keeps it
 * disabled with the counting background and text colour while showing the seconds left. onFinish
 * restores the enabled look and the original prompt, and the countdown runs only after the caller
 * calls start().
 */
package com.cynerix.android.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;

public class CaptchaCountDownTimer extends CountDownTimer {
    private TextView label;
    private View button;
    private Context context;

    public CaptchaCountDownTimer(final long millisInFuture, final long timeInterval, final View button, final TextView label, final Context context) {
        super(millisInFuture, timeInterval);
        this.button = button;
        this.label = label;
        this.context = context;
        // Disabled here already, so the button can't be pressed between creating the timer and its
        // first tick.
        this.button.setClickable(false);
    }

    @Override
    public void onFinish() {
        this.button.setClickable(true);
        this.button.setBackgroundResource(ResourceIds.captchaButtonEnabledBg);
        this.label.setTextColor(this.context.getResources().getColor(ColorOrDimenIds.captchaTextEnabledColor));
        this.label.setText("获取验证码");
    }

    @Override
    public void onTick(final long duration) {
        this.button.setClickable(false);
        this.button.setBackgroundResource(ResourceIds.captchaButtonCountingBg);
        this.label.setTextColor(this.context.getResources().getColor(ColorOrDimenIds.captchaTextCountingColor));
        // Integer division truncates, so 59,500 ms remaining shows as 59.
        this.label.setText("重新发送" + duration / 1000L);
    }


}
