/*
 * Eagerly created singleton reached through INSTANCE; getSystemVersion builds a tag from
 * Build.VERSION.RELEASE.
 */
package com.cynerix.lib_base.data.local;

import android.os.Build;

/**
 * 当前设备/用户的信息，单例（Kotlin object 的写法：UserManager.INSTANCE）
 */
public final class UserManager {

    public static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    /**
     * 系统版本标识：android + 去掉点的系统版本号，如 android1411
     */
    public String getSystemVersion() {
        // A null release gives just android; release 8.1.0 gives android810.
        String release = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
        return "android" + release.replace(".", "");
    }
}
