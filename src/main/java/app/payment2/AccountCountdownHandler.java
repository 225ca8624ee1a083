/*
 * Turns countdown ticks into button updates on the account screen. Each message carries the
 * remaining count as a string. At zero or above, the control that AccountActivity.b returns is
 * disabled and shows the count plus a suffix. Below zero it is re-enabled with the resend label.
 */
package app.payment2;

import android.os.Handler;
import android.os.Message;

import com.unionpay.upomp.lthj.plugin.ui.AccountActivity;

public class AccountCountdownHandler extends Handler {
    final AccountActivity activity;

    public AccountCountdownHandler(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String s = (String) msg.obj;
        // Nothing is updated while that lookup yields null.
        if (AccountActivity.b(this.activity) != null) {
            // parseInt throws on non-numeric text; AccountCountdownTask always sends an int turned
            // into a string.
            int i = Integer.parseInt(s);
            // "-1" is the last value the task sends before it resets, so "-1" re-enables the
            // control while "0" still shows "0" plus the suffix.
            if (i < 0) {
                AccountActivity.b(activity).setEnabled(true);
                AccountActivity.b(activity).setText(activity.getString(ResourceIds.resendCodeText()));
            } else {
                AccountActivity.b(activity).setEnabled(false);
                String str = s + activity.getString(ResourceIds.countdownSuffixText());
                AccountActivity.b(activity).setText(str);
            }
        }
    }
}
