package permission;

/**
 * PermissionHelper 的回调方：提供要申请的权限和请求码，权限全部获得后执行 onCameraRequested()
 */
public interface LocalFragment {

    /** ActivityCompat.requestPermissions 使用的请求码 */
    int getRequestCode();

    /** 需要的权限 */
    String[] getRequiredPermissions();

    /** 权限全部获得后调用 */
    void onCameraRequested();

    /** 有权限被拒绝时调用 */
    void onPermissionDenied();
}
