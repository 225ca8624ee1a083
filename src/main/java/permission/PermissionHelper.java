/*
 * Runs the runtime permission flow for a LocalFragment callback. requestPermission calls
 * onCameraRequested at once when every required permission is already granted; otherwise it asks
 * the system with the callback's request code. The activity must pass its
 * onRequestPermissionsResult arguments to handlePermissionResult. That method returns false for
 * any other request code, and otherwise calls exactly one of onCameraRequested or
 * onPermissionDenied.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 运行时权限申请：已全部获得时直接回调，否则向系统申请，结果由 Activity 的
 * onRequestPermissionsResult 交给 handlePermissionResult
 */
public class PermissionHelper {

    private final Activity activity;
    private final LocalFragment callback;

    public PermissionHelper(Activity activity, LocalFragment callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void requestPermission() {
        String[] permissions = callback.getRequiredPermissions();
        if (hasAll(permissions)) {
            callback.onCameraRequested();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, callback.getRequestCode());
        }
    }

    /**
     * @return 请求码属于本 helper 时返回 true（已处理），否则 false
     */
    public boolean handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != callback.getRequestCode()) {
            return false;
        }
        // An empty or null result array counts as denied, because an empty array would pass the
        // loop untouched. Example: {GRANTED, DENIED} breaks at the second entry and leads to
        // onPermissionDenied.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            callback.onCameraRequested();
        } else {
            callback.onPermissionDenied();
        }
        return true;
    }

    private boolean hasAll(String[] permissions) {
        // A null permission list means nothing is required, so the callback runs directly. An
        // empty array also returns true, through the loop.
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
