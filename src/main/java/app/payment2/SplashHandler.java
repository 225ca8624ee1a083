package app.payment2;

import android.os.Handler;
import android.os.Message;

import com.unionpay.upomp.lthj.plugin.ui.SplashActivity;

/**
 * Handler whose every message, whatever its content, triggers the static SplashActivity.a on the
 * activity it was built with.
 */
public class SplashHandler extends Handler {
    final SplashActivity activity;

    public SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        SplashActivity.a(activity);
    }
}
