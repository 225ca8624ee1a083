/*
 * Outcome callback; when given one, disconnect calls exactly one of the two methods.
 */
package com.sytenix.timclientlib.callback;

/**
 * 通用结果回调（如断开连接）
 */
public interface TResultCallback {
    void onSuccess();

    void onFailure(Exception e);
}
