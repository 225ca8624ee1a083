// Stand-in for the UnionPay UPOMP plugin (not served by any registry): the plugin's start screen.
// Member names as the callers use them: b = handler told when the bottom data is loaded,
// a(x) = go on after loading (closes: there is no plugin to go on to), a(x, text) = error message,
// a(x, fragment) = keeps the merchant-side helper, a(x, xml) = takes the order XML (false if none),
// b(x, path) = data file location.
package com.unionpay.upomp.lthj.plugin.ui;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class SplashActivity extends BaseActivity {
    public final Handler b = new Handler(Looper.getMainLooper());

    private byte[] bottomData;
    private byte[] orderXml;
    private Object fragment;
    private String dataFilePath;

    public void initBottomData(byte[] data) {
        this.bottomData = data;
    }

    public static void a(SplashActivity activity) {
        activity.finish();
    }

    public static void a(final SplashActivity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void a(SplashActivity activity, Object fragment) {
        activity.fragment = fragment;
    }

    public static boolean a(SplashActivity activity, byte[] xml) {
        activity.orderXml = xml;
        return xml != null && xml.length > 0;
    }

    public static void b(SplashActivity activity, String path) {
        activity.dataFilePath = path;
    }
}
