/*
 * Static helpers that check and request runtime permissions only on Android M (API 23) and later.
 * Below M, permissions are granted at install, so they count as held and no request is made.
 */
package com.cynerix.android.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    /**
     * Example: for {CAMERA, RECORD_AUDIO} with only CAMERA granted, it returns {RECORD_AUDIO}.
     */
    public static String[] getDeniedPermissions(Context context, String[] requestPermissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> deniedPermissions = new ArrayList<>();

            for (String permission : requestPermissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }

            int deniedSize = deniedPermissions.size();
            if (deniedSize > 0) {
                return deniedPermissions.toArray(new String[deniedSize]);
            }

        }
        // Gives null rather than an empty array both when all permissions are held and below M, so
        // callers must check for null.
        return null;
    }

    public static boolean hasPermission(Context context, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Below M this does nothing, and so no permission-result callback will follow.
     */
    public static void requestPermissions(Activity activity, String[] requestPermissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(requestPermissions, requestCode);
        }
    }

}
