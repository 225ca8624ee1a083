/*
 * Dialog button on the splash screen that wakes a thread waiting on the PluginHelper.a lock, then
 * finishes the activity.
 */
package app.payment2;

import android.content.DialogInterface;

import com.unionpay.upomp.lthj.plugin.ui.SplashActivity;
import com.unionpay.upomp.lthj.util.PluginHelper;

public class SplashExitDialogListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    public SplashExitDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // notify must be called while holding the same monitor, or it throws
        // IllegalMonitorStateException; only one waiting thread is woken.
        synchronized (PluginHelper.a) {
            PluginHelper.a.notify();
        }
        activity.finish();
    }
}
