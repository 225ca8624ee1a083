package camera;

/**
 * Screen side of PermissionHelper: which permissions taking a photo needs, under which request
 * code they are asked for, and what happens once they are granted or refused.
 */
public interface OnPermissionCallback {

    int getPermissionRequestCode();

    String[] getRequiredPermissions();

    /** All required permissions are granted: start the camera. */
    void openCamera();

    void onCameraPermissionDenied();
}
