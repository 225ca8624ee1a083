/*
 * Starts the 60-second resend lockout for an SMS code request once the number passes a format
 * check. The button is disabled first. PayActivity and AccountActivity hosts get a java.util.Timer
 * task stored in their aaTimerTask field. Any other host with a button counts down on the button
 * itself with a CountDownTimer that restores the button at the end.
 */
package app.payment2;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import com.unionpay.upomp.lthj.plugin.ui.AccountActivity;
import com.unionpay.upomp.lthj.plugin.ui.BaseActivity;
import com.unionpay.upomp.lthj.plugin.ui.PayActivity;

import java.util.Timer;

/**
 * 插件交易的公共操作
 */
public class TransactionHelper {

    private TransactionHelper() {
    }

    /**
     * 请求短信验证码：检查手机号后开始按钮倒计时（60 秒内不能再次获取）。
     *
     * @param mobile   手机号
     * @param mac      手机信息认证码，可为空
     * @param txnType  交易类型（2 账户、5 绑卡、7 修改手机号 ...）
     * @param context  上下文
     * @param activity 发起请求的插件界面
     * @param button   获取验证码按钮
     */
    public static void requestSmsCode(String mobile, String mac, int txnType, Context context,
                                      BaseActivity activity, Button button) {
        // Needs exactly 11 digits starting with 1 after trimming, e.g. " 12345678901 " passes,
        // while "1234567890" (10 digits) shows the toast and returns before the button or any
        // timer is touched.
        if (TextUtils.isEmpty(mobile) || !mobile.trim().matches("1\\d{10}")) {
            Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled before branching, so further taps are ignored while the lockout runs; in this
        // class only the button countdown below re-enables it.
        if (button != null) {
            button.setEnabled(false);
        }
        if (activity instanceof PayActivity) {
            PayActivity payActivity = (PayActivity) activity;
            // A new task is made only when none is stored, so a call while aaTimerTask is still
            // set schedules no second timer.
            if (payActivity.aaTimerTask == null) {
                payActivity.a = 60;
                payActivity.aaTimerTask = new PayCountdownTask(payActivity);
                // The first run is immediate, then one every 1000 ms on the Timer's own background
                // thread, not the UI thread.
                new Timer().schedule(payActivity.aaTimerTask, 0, 1000);
            }
        } else if (activity instanceof AccountActivity) {
            AccountActivity accountActivity = (AccountActivity) activity;
            if (accountActivity.aaTimerTask == null) {
                accountActivity.a = 60;
                accountActivity.aaTimerTask = new AccountCountdownTask(accountActivity);
                new Timer().schedule(accountActivity.aaTimerTask, 0, 1000);
            }
        } else if (button != null) {
            startButtonCountdown(context, button);
        }
    }

    /**
     * 其他界面没有自己的倒计时任务，直接在按钮上倒计时
     */
    private static void startButtonCountdown(final Context context, final Button button) {
        new CountDownTimer(60 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left plus the suffix text; integer division truncates, so 59,800
                // ms shows 59.
                button.setText((millisUntilFinished / 1000) + context.getString(ResourceIds.countdownSuffixText()));
            }

            @Override
            public void onFinish() {
                // Runs once after 60 s, re-enabling the button and showing the resend text.
                button.setEnabled(true);
                button.setText(context.getString(ResourceIds.resendCodeText()));
            }
        }.start();
    }
}
