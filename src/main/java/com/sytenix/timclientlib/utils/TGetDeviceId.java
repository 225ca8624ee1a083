/*
 * Returns ANDROID_ID when it is available. Otherwise it returns a random 32-character hex id kept
 * in the private SharedPreferences "tim_device", so the fallback id stays the same across
 * launches. A null context gives "".
 */
package com.sytenix.timclientlib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备标识：ANDROID_ID，取不到时用本地保存的随机标识
 */
public class TGetDeviceId {
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignore) {
        }
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("tim_device", Context.MODE_PRIVATE);
        id = sp.getString("device_id", null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            // apply writes asynchronously, so the id may be returned before it reaches disk.
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
