package com.cynerix.android.common.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import app.links.AppUtils;

/**
 * Sets the global image compression flag from the state of every network when a broadcast arrives.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each network in the array is visited in turn, and each pass sets the flag again. The
        // visit stops at the first connected Wi-Fi network, so the flag then stays true.
        Network[] mNetworks = connectivityManager.getAllNetworks();
        for (int index = 0; index < mNetworks.length; index++) {
            NetworkInfo info = connectivityManager.getNetworkInfo(mNetworks[index]);
            if (info == null) {
                continue;
            }
            String msg = info.getTypeName() + " connect is " + info.isConnected();
            // The flag becomes true only for a Wi-Fi network that is connected.
            if (info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected()) {
                AppUtils.enableImageCompress = true;
                break;
            } else {
                AppUtils.enableImageCompress = false;
            }
        }


    }
}
