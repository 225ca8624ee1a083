/*
 * Produces per-install identifiers and a few device facts. getDeviceId and getUserGuid share one
 * SharedPreferences file and each caches its first value there, so later calls return that value
 * unchanged. getDeviceIdSecondary reads the network interfaces directly and caches nothing.
 */
package com.cynerix.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 设备标识相关工具
 */
public abstract class DeviceIdUtils {

    private static final String PREFS_NAME = "cynerix";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_USER_GUID = "user_guid";

    /**
     * 设备ID：优先使用 ANDROID_ID，取不到时生成一个 UUID 并保存，之后一直返回同一个值
     */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String saved = prefs.getString(KEY_DEVICE_ID, null);
        // Once an ID is saved, it is returned as is and ANDROID_ID is not read again.
        if (!TextUtils.isEmpty(saved)) {
            return saved;
        }
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 部分机型返回固定的 9774d56d682e549c，不能作为唯一标识
        if (TextUtils.isEmpty(id) || "9774d56d682e549c".equals(id)) {
            // The fallback is 32 hex characters: the UUID with its four dashes removed.
            id = UUID.randomUUID().toString().replace("-", "");
        }
        // apply writes asynchronously; the value is returned at once either way.
        prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        return id;
    }

    /**
     * 微信支付的设备信息（设备ID）
     */
    public static String getDeviceIdPrimary(Context context) {
        return getDeviceId(context);
    }

    /**
     * 微信支付的终端IP：本机第一个非回环的 IPv4 地址，取不到时为空串
     */
    public static String getDeviceIdSecondary(Context context) {
        try {
            // Interfaces and addresses are walked in enumeration order, and the first non-loopback
            // IPv4 address found is returned, so with several networks up the result depends on
            // that order. Any exception, including a null enumeration, yields the empty string.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                List<InetAddress> addresses = Collections.list(networkInterface.getInetAddresses());
                for (InetAddress address : addresses) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 本机安装的用户GUID（浏览、收藏记录用），首次调用时生成并保存
     */
    public static String getUserGuid(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String guid = prefs.getString(KEY_USER_GUID, null);
        if (TextUtils.isEmpty(guid)) {
            // Unlike the device ID, the GUID keeps its dashes (36 characters).
            guid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_USER_GUID, guid).apply();
        }
        return guid;
    }

    /**
     * 是否平板（屏幕尺寸为 large 及以上）
     */
    public static boolean isTabletDevice(Context context) {
        // context must not be null here. Only the size bits of screenLayout are compared, so large
        // and xlarge both count as tablets.
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 价格（元，整数）转为展示用字符串
     */
    public static String formatPrice(int price) {
        return String.valueOf(price);
    }
}
