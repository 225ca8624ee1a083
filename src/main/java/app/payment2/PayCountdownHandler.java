/*
 * Turns countdown ticks into button updates on the pay screen. Each message carries the remaining
 * count as a string. At zero or above, the control that PayActivity.c returns is disabled and
 * shows the count plus a suffix. Below zero it is re-enabled with the resend label.
 */
package app.payment2;

import android.os.Handler;
import android.os.Message;

import com.unionpay.upomp.lthj.plugin.ui.PayActivity;

public class PayCountdownHandler extends Handler {
    final PayActivity activity;

    public PayCountdownHandler(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String s = (String) msg.obj;
        // Nothing is updated while that lookup yields null.
        if (PayActivity.c(this.activity) != null) {
            int i = Integer.parseInt(s);
            // PayCountdownTask sends "-1" on its final run, which re-enables the control; "0"
            // still shows "0" plus the suffix.
            if (i < 0) {
                PayActivity.c(activity).setEnabled(true);
                PayActivity.c(activity).setText(activity.getString(ResourceIds.resendCodeText()));
            } else {
                PayActivity.c(activity).setEnabled(false);
                String text = s + activity.getString(ResourceIds.countdownSuffixText());
                PayActivity.c(activity).setText(text);
            }
        }
    }
}
