/*
 * Counts down a verification-code button. The constructor disables clicks on parent, and each tick
 * shows the grey style with the seconds left. onFinish restores the clickable orange style and the
 * original label.
 */
package com.cynerix.android.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.cynerix.android.R;

/**
 * 验证码按钮倒计时
 */

public class TimeCountCynerixToHouse extends CountDownTimer {
    private View parent;
    private TextView textView;
    private Context context;

    public TimeCountCynerixToHouse(long millisInFuture, long countDownInterval, View parent, TextView textView, Context context) {
        super(millisInFuture, countDownInterval);
        this.parent = parent;
        this.textView = textView;
        this.context = context;
        this.parent.setClickable(false);
    }

    @Override
    public void onFinish() {
        parent.setClickable(true);
        parent.setBackgroundResource(R.drawable.activity_chain_store_to_house_verification_code_enable_shape);
        textView.setTextColor(context.getResources().getColor(R.color.adaptation_four_ff5523));
        textView.setText("获取验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Clicks are disabled again on every tick, not only in the constructor.
        parent.setClickable(false);
        parent.setBackgroundResource(R.drawable.activity_chain_store_to_house_verification_code_shape);
        textView.setTextColor(context.getResources().getColor(R.color.adaptation_four_999999));
        // Integer division truncates, so 59,400 ms left shows 59.
        textView.setText("重新发送" + millisUntilFinished / 1000);
    }
}
