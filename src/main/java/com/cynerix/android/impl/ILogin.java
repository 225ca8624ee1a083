/*
 * Single-method contract for anything that can start the login flow on request.
 */
package com.cynerix.android.impl;

public interface ILogin {

    /**
     * 如果没有登录，则弹出登录页面，如果已经登录，则不弹出
     */
    void login();
}
