/*
 * Connectivity check based on the active NetworkInfo. A null context, a missing
 * ConnectivityManager or no active network all report false, and isNetworkAvailable is an alias
 * for isConnect.
 */
package com.cynerix.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public abstract class NetTools {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isConnect(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnect(context);
    }
}
