/*
 * Runnable that performs splash start-up in order: it loads the native library from the app's lib
 * directory, registers a VisaFragment with the activity, and records the "test" extra in
 * BankCardSession. It then hands the "xml" extra to SplashActivity.a. Only when that returns true
 * does it pass the data file path to SplashActivity.b and start BottomDataThread.
 */
package app.payment2;

import android.content.Intent;
import android.os.Bundle;

import com.unionpay.upomp.lthj.plugin.ui.SplashActivity;

public class NativeLibLoader implements Runnable {

    final SplashActivity activity;

    public NativeLibLoader(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String unipayLibPath = "/data/data/" + activity.getPackageName() + "/lib/liblthj_unipaybusiness20140213.so";

        try {
            System.load(unipayLibPath);
        } catch (Exception | UnsatisfiedLinkError e) {
            SplashActivity.a(activity, "没有找到liblthj_unipaybusiness20140213.so");
        }

        VisaFragment vf = new VisaFragment(activity);
        SplashActivity.a(activity, vf);

        Intent intent = activity.getIntent();

        Bundle data = intent.getExtras();

        // Test mode defaults to false when the extra is absent.
        boolean isTest = data.getBoolean("test", false);
        BankCardSession.getInstance().setTestMode(isTest);

        byte[] xmlData = data.getByteArray("xml");

        // On false the method returns early, so BottomDataThread never starts and its message to
        // the splash handler is never sent.
        if(!(SplashActivity.a(activity, xmlData))) {
            return;
        }

        SplashActivity.b(activity, "/data/data/" + activity.getPackageName() + "/" + BankCardSession.getInstance().dataFileName);
        new BottomDataThread(activity).start();
    }
}
