package com.cynerix.aoyouframework.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.ui3.MessageDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public abstract class NetTools {
    // loopback proxy ports that are not treated as a configured proxy
    private static List<Integer> localPorts = new ArrayList<Integer>() {
        {
            add(8123);
            add(8124);
            add(8125);
            add(8126);
            add(8127);
            add(8128);
            add(8129);
            add(8130);
            add(8131);
            add(8132);
            add(8133);
        }
    };

    private static String localHost = "127.0.0.1";

    public static void showDialogWhenProxy(Context activity, String msg, String gotoSetting, DialogInterface.OnClickListener listener) {
        if (isProxySet(activity))
            showDialog(activity, msg, gotoSetting, listener);

    }

    public static HttpURLConnection openConnection(URL url, boolean useProxy) throws IOException {
        // A direct connection is opened first and replaced when useProxy is true, so only the
        // replacement follows the system proxy settings.
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        if (useProxy)
            urlConnection = (HttpURLConnection) url.openConnection();
        return urlConnection;
    }

    /**
     * 打开图片等资源的连接：调试时允许走系统代理（便于抓包），正式环境直连不走代理
     */
    public static HttpURLConnection getHttpsUrlConnection(URL url, boolean debug) throws IOException {
        return openConnection(url, debug);
    }

    public static boolean isNetworkConnected(Context mContext) {
        // The context must be an Activity; any other Context fails with ClassCastException at this
        // cast.
        Activity activity = (Activity)mContext;

        if (activity.getApplication() != null) {
            ConnectivityManager manager = (ConnectivityManager) activity.getApplication().getSystemService(Activity.CONNECTIVITY_SERVICE);
            if (manager == null)
                return false;

            // Returns true at the first CONNECTED network whose type is Wi-Fi or mobile. Connected
            // networks of other types are passed over, so a device with only those reports false.
            NetworkInfo networkinfo[] = manager.getAllNetworkInfo();

            if (networkinfo != null)
                for (int i = 0; i < networkinfo.length; i++)
                    if (networkinfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        if (networkinfo[i].getType() == ConnectivityManager.TYPE_WIFI)
                            return true;
                        if (networkinfo[i].getType() == ConnectivityManager.TYPE_MOBILE)
                            return true;
                    }
        }
        return false;
    }

    public static boolean isProxySet(Context context) {
        String host = android.net.Proxy.getDefaultHost();
        int port = android.net.Proxy.getDefaultPort();

        if (host == null || host.trim().equals(""))
            return false;

        if (host.equals(localHost) && localPorts.contains(port))
            return false;

        return isSystemProxyConfigured(context);
    }

    private static boolean isSystemProxyConfigured(Context context) {
        String host = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        // A missing port property becomes -1 and counts as not configured; a non-numeric value
        // makes parseInt throw NumberFormatException.
        int port = Integer.parseInt((portStr != null ? portStr : "-1"));

        return !TextUtils.isEmpty(host) && (port != -1);
    }

    public static void showDialog(Context context, String msg, String gotoSetting, DialogInterface.OnClickListener gotoSettingListener) {
        try {
            Dialog dialog = new MessageDialog.Builder(context)
                    .setMessage(msg)
                    .setNegativeButton(gotoSetting, gotoSettingListener)
                    .build();
            // Back presses and outside taps do not dismiss the dialog; the negative button is the
            // only action it offers.
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only logged, so no dialog
            // appears and the caller is not told.
            e.printStackTrace();
        }
    }

}
