/*
 * Generic single-argument callback that hands a typed result back in one call.
 */
package com.cynerix.android.controller.callback;

/**
 * 控制器异步自动回调接口
 */
public interface IControllerCallback<T> {
    void callback(T result);
}
