package camera;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the permissions a photo needs before the camera opens. takePhoto opens the camera at
 * once when everything is granted, else requests the missing permissions; the screen forwards
 * onRequestPermissionsResult to handleResult.
 */
public class PermissionHelper {

    private final Activity activity;
    private final OnPermissionCallback callback;

    public PermissionHelper(Activity activity, OnPermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void takePhoto() {
        String[] permissions = callback.getRequiredPermissions();
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            callback.openCamera();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, callback.getPermissionRequestCode());
        }
    }

    /** Returns true when the result belonged to this helper's request. */
    public boolean handleResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != callback.getPermissionRequestCode()) {
            return false;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            callback.openCamera();
        } else {
            callback.onCameraPermissionDenied();
        }
        return true;
    }
}
