/*
 * Timer task that ticks the account countdown. Each run sends the activity's current count a to
 * the handler from AccountActivity.d, then lowers it by one. After a value below zero has been
 * sent, it cancels itself and resets a to 60.
 */
package app.payment2;

import android.os.Message;

import com.unionpay.upomp.lthj.plugin.ui.AccountActivity;

import java.util.TimerTask;

public class AccountCountdownTask extends TimerTask {
    final AccountActivity activity;

    public AccountCountdownTask(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        // The message is built before a changes, so the handler shows the value of this tick.
        msg.obj = activity.a + "";
        AccountActivity.d(activity).sendMessage(msg);


        int remaining;
        // Starting from a = 1, runs send "1", "0", "-1"; the run that sends "-1" cancels the task
        // and resets a to 60.
        if (activity.a < 0) {
            activity.aaTimerTask.cancel();
            activity.aaTimerTask = null;
            remaining = 60;
        } else {
            remaining = activity.a-1;
        }

        activity.a = remaining;
    }
}
