package com.cynerix.android.util.permission;

/**
 * Like PermissionInterface, plus a hook to show a dialog before the first location request.
 */
public interface PermissionInterfaceForHotel {
    /**
    *@function 获取请求权限的请求码
    */
    int getPermissionsRequestCode();

    /***
     *@function 获取权限集合
     */
    String[] getPermissions();
    /**
     *@function 请求权限成功后的回调
     */
    void requestPermissionsSuccess();

    /**
     *@function 请求权限失败后的回调
     */
    void requestPermissionsFail();

    /**
     * 展示权限弹窗
     */
    void requestPermissionDialog();
}
