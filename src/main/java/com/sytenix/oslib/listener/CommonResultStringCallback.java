/*
 * Delivers a String result on success, or the Exception on failure.
 */
package com.sytenix.oslib.listener;

/**
 * 字符串结果回调
 */
public interface CommonResultStringCallback {
    void onSuccess(String result);

    void onError(Exception e);
}
