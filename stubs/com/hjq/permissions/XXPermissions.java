// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served here): checks
// permissions with the platform, asks for missing ones through a headless fragment, and opens the
// app's system settings page.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        if (names != null) {
            permissions.addAll(Arrays.asList(names));
        }
        return this;
    }

    /**
     * Reports granted permissions at once. Missing ones are requested from the system when the
     * context is an activity; otherwise they are reported as denied.
     */
    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            (isGranted(context, name) ? granted : missing).add(name);
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted(granted, true);
            }
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                if (!granted.isEmpty()) {
                    callback.onGranted(granted, false);
                }
                callback.onDenied(missing, false);
            }
            return;
        }
        // The library asks for special permissions such as MANAGE_EXTERNAL_STORAGE by opening
        // their settings page, but this stub passes every requested name, including ones already
        // granted, to requestPermissions.
        RequestFragment.start(activity, new ArrayList<>(permissions), callback);
    }

    public static boolean isGranted(Context context, String... names) {
        if (names == null) {
            return true;
        }
        for (String name : names) {
            if (!isGranted(context, name)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Context context, String name) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(name)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            return isGranted(context, Permission.READ_EXTERNAL_STORAGE)
                    && isGranted(context, Permission.WRITE_EXTERNAL_STORAGE);
        }
        return context.checkPermission(name, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void startPermissionActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // No settings screen on this device.
        }
    }

    /**
     * The library opens a settings page chosen for the given permissions, but this stub ignores
     * names and always opens the app details page.
     */
    public static void startPermissionActivity(Context context, String... names) {
        startPermissionActivity(context);
    }

    /**
     * As with the varargs overload, this stub ignores the list, while the library picks a settings
     * page that fits the given permissions.
     */
    public static void startPermissionActivity(Context context, List<String> names) {
        startPermissionActivity(context);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Headless fragment that owns one system permission request. */
    public static final class RequestFragment extends Fragment {
        private static int nextCode = 1;
        private List<String> requested = Collections.emptyList();
        private OnPermissionCallback callback;
        private int requestCode;

        static void start(Activity activity, List<String> names, OnPermissionCallback callback) {
            RequestFragment fragment = new RequestFragment();
            fragment.requested = names;
            fragment.callback = callback;
            fragment.requestCode = (nextCode++ & 0xff) + 1;
            FragmentManager manager = activity.getFragmentManager();
            manager.beginTransaction().add(fragment, "XXPermissions" + fragment.requestCode).commitAllowingStateLoss();
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            requestPermissions(requested.toArray(new String[0]), requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] names, int[] results) {
            if (code != requestCode) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String name : requested) {
                (isGranted(getActivity() != null ? getActivity() : getContext(), name) ? granted : denied).add(name);
            }
            OnPermissionCallback target = callback;
            callback = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (target == null) {
                return;
            }
            if (!granted.isEmpty()) {
                target.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                boolean never = false;
                Activity activity = getActivity();
                if (activity != null) {
                    for (String name : denied) {
                        if (!activity.shouldShowRequestPermissionRationale(name)) {
                            never = true;
                        }
                    }
                }
                target.onDenied(denied, never);
            }
        }
    }
}
