package app.payment2;

import android.os.Message;

import com.unionpay.upomp.lthj.plugin.ui.PayActivity;

import java.util.TimerTask;

/**
 * Timer task that ticks the pay screen countdown. Each run sends the current count a to the
 * handler from PayActivity.g, then lowers it by one. After a negative value has been sent, it
 * cancels itself and resets a to 60.
 */
public class PayCountdownTask extends TimerTask {
    final PayActivity activity;

    public PayCountdownTask(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.obj = activity.a + "";
        PayActivity.g(activity).sendMessage(msg);

        int remaining;
        // Starting from a = 2, runs send "2", "1", "0", "-1"; the last of these cancels the task
        // and sets a back to 60.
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
