/*
 * Listens for connectivity broadcasts. Every broadcast first refreshes the global
 * image-compression flag from the Wi-Fi state. A CONNECTIVITY_CHANGE broadcast is then compared
 * with the last state and type recorded in NetworkState. A changed pair is recorded and pushed to
 * both static lists, listeners and mListeners, but only when it concerns the active network or no
 * network is active.
 */
package com.cynerix.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.BaseBundle;
import android.text.TextUtils;

import java.util.ArrayList;

import app.links.AppUtils;

/**
 * 监听网络状态改变
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * Each entry is cast to NetworkChangeListener when notifying, so any other object stored here
     * throws ClassCastException on the next change.
     */
    public static ArrayList listeners=new ArrayList();
    private static String ANDROID_NET_CHANGE_ACTION="android.net.conn.CONNECTIVITY_CHANGE"; //网络状态变化广播

    @Override
    public void onReceive(Context context, Intent intent) {

        updateWifiStatus(context);

        String action = intent.getAction();
        if (TextUtils.isEmpty(action) || !ANDROID_NET_CHANGE_ACTION.equals(action)) {
            return;
        }
        BaseBundle bundle = intent.getExtras();
        if(bundle!=null) {
            // getState is called below without a null check, so the broadcast must carry
            // EXTRA_NETWORK_INFO.
            NetworkInfo networkInfo = (NetworkInfo) bundle.get(ConnectivityManager.EXTRA_NETWORK_INFO);
            NetworkInfo.State state = networkInfo.getState();
            int type = networkInfo.getType();
            // Null means nothing has been recorded yet, so the first broadcast always goes on to
            // notify. Later ones stop here when both state and type equal the last recorded pair.
            if (NetworkState.state == null) {
                NetworkState.state = state;
                NetworkState.type = type;
            } else if (NetworkState.state == state && NetworkState.type == networkInfo.getType()) {
                return;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo != null) {
                    // When another network is active, a broadcast about a different type is
                    // ignored and not recorded, e.g. mobile disconnecting while Wi-Fi stays
                    // active.
                    if (activeNetInfo.getType() == type) {
                        NetworkState.state = state;
                        NetworkState.type = type;
                        if (listeners.size()>0)//通知
                            for (Object aListener : listeners) {
                                NetworkChangeListener ml = (NetworkChangeListener) aListener;
                                ml.onNetworkChanged();
                            }
                        notifyHandlers();
                    }
                } else {
                    // No active network, e.g. after the last connection dropped: record and notify
                    // whatever the type.
                    NetworkState.state = state;
                    NetworkState.type = type;
                    if (listeners.size()>0)//通知
                        for (Object aListener : listeners) {
                            NetworkChangeListener ml = (NetworkChangeListener) aListener;
                            ml.onNetworkChanged();
                        }
                    notifyHandlers();
                }
            }
        }
    }

    // -----------private start-------
    // 遍历网络更新标记：遇到已连接的 Wi-Fi 即停下并置为 true，没有则置为 false（没有网络时不变）
    private void updateWifiStatus(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network[] allNetworks = connectivityManager.getAllNetworks();
            if (allNetworks != null) {
                for (int i = 0; i < allNetworks.length; i++) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(allNetworks[i]);
                    // A null NetworkInfo, for a network gone between the two calls, counts as a
                    // non-Wi-Fi entry.
                    if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
                        AppUtils.enableImageCompress = true;
                        break;
                    } else {
                        AppUtils.enableImageCompress = false;
                    }
                }
            }
        }
    }
    // -----------private end-------

    /**
     * 页面级的网络变化监听（加入 mListeners），与 NetworkChangeListener 同时收到通知
     */
    public interface netEventHandler {
        void onNetChange();
    }

    public static ArrayList<netEventHandler> mListeners = new ArrayList<netEventHandler>();

    private static void notifyHandlers() {
        // Iterates a copy so a handler can remove itself from mListeners during onNetChange.
        for (netEventHandler handler : new ArrayList<netEventHandler>(mListeners)) {
            handler.onNetChange();
        }
    }

    public interface NetworkChangeListener{
        /**
         * 网络状态改变
         */
        void onNetworkChanged();
    }

    /**
     * Static so the last delivered pair outlives each receiver instance; type is meaningful only
     * once state is non-null.
     */
    abstract static class NetworkState {
        public static int type;
        public static NetworkInfo.State state;
    }
}
