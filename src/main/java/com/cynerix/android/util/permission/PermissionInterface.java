package com.cynerix.android.util.permission;

/**
 * Callbacks a caller supplies so a permission result can be matched and answered.
 */
public interface PermissionInterface {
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
}
