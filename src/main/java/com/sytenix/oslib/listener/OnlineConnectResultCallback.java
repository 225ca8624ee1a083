/*
 * Abstract class: subclasses must handle success and coded errors, while onAuthentication defaults
 * to doing nothing.
 */
package com.sytenix.oslib.listener;

/**
 * 连接结果回调；只鉴权不连接时回调 onAuthentication
 */
public abstract class OnlineConnectResultCallback {

    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);

    public void onAuthentication(String authentication) {
    }
}
