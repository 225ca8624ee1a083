/*
 * Close result: onSuccess carries nothing, and a failure gives only a message string.
 */
package com.sytenix.oslib.listener;

/**
 * 关闭会话回调
 */
public interface CloseSessionListener {
    void onSuccess();

    void onFailure(String ex);
}
