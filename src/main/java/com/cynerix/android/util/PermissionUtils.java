/*
 * Gates actions behind the storage permissions that each Android version needs: READ_MEDIA_IMAGES
 * from API 33 (TIRAMISU) on, and WRITE_EXTERNAL_STORAGE up to API 28 (P). Where a permission is
 * not needed, its getter returns an empty array, the has-check reports granted, and the request
 * method calls onGranted at once with all set to true. Callers can therefore use one path on every
 * version. The runWith methods run the action directly when nothing needs asking; otherwise they
 * request through XXPermissions and run it only after a full grant.
 */
package com.cynerix.android.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.Collections;
import java.util.List;

public abstract class PermissionUtils {

    public static boolean isAndroid13OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean isLegacyStorageEra() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.P;
    }

    /**
     * Example: on API 30 this returns an empty array, so image checks pass without asking.
     */
    public static String[] getImagePermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{"android.permission.READ_MEDIA_IMAGES"} : new String[0];
    }

    public static String[] getLegacyStoragePermissions() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ? new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"} :  new String[0];
    }

    public static boolean hasImagePermissions(Context context) {
        String[] perms = getImagePermissions();
        // The length check comes first, so XXPermissions is never asked about an empty array.
        return perms.length == 0 ||  XXPermissions.isGranted(context, perms);
    }

    public static boolean hasLegacyStoragePermissions(Context context) {
        return !isLegacyStorageEra() ||  XXPermissions.isGranted(context, getLegacyStoragePermissions());
    }

    public static void requestImagePermissions(Activity activity,
                                               OnPermissionCallback callback) {
        String[] perms = getImagePermissions();
        if (perms.length == 0) {
            callback.onGranted(Collections.emptyList(), true);
            return;
        }
        XXPermissions.with(activity).permission(perms).request(callback);
    }

    public static void requestLegacyStoragePermissions(Activity activity,
                                                       OnPermissionCallback callback) {
        if (!isLegacyStorageEra()) {
            callback.onGranted(Collections.emptyList(), true);
            return;
        }
        XXPermissions.with(activity).permission(getLegacyStoragePermissions()).request(callback);
    }

    /**
     * A denial or a partial grant drops the action silently, because onDenied does nothing;
     * callers learn of a refusal only by the action not running.
     */
    public static void runWithImagePermission(Activity activity, final Runnable action) {
        if (!isAndroid13OrLater() || hasImagePermissions(activity)) {
            action.run();
            return;
        }
        requestImagePermissions(activity, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    action.run();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
            }
        });
    }

    /**
     * Example: on API 28 without the grant, a request goes out, and the action runs from onGranted
     * only when all is true.
     */
    public static void runWithLegacyStoragePermission(Activity activity, final Runnable action) {
        if (!isLegacyStorageEra() || hasLegacyStoragePermissions(activity)) {
            action.run();
            return;
        }
        requestLegacyStoragePermissions(activity, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    action.run();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
            }
        });
    }
}
