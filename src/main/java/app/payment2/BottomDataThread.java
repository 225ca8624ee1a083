/*
 * Background thread that passes its stored bytes to SplashActivity.initBottomData and then sends
 * an empty message 0 to the splash's handler b.
 */
package app.payment2;

import com.unionpay.upomp.lthj.plugin.ui.SplashActivity;

public class BottomDataThread extends Thread {

    final SplashActivity splash;
    private byte[] bottomData;

    public BottomDataThread(SplashActivity splash) {
        this.splash = splash;
    }

    /**
     * Must be called before start() to have any effect. NativeLibLoader starts the thread without
     * calling it, so there initBottomData receives null.
     */
    public void setBottomData(byte[] data) {
        this.bottomData = data;
    }

    @Override
    public void run() {
        if (bottomData != null) {
            splash.initBottomData(bottomData);
        } else {
            splash.initBottomData(null);
        }

        splash.b.sendEmptyMessage(0);
    }

}
