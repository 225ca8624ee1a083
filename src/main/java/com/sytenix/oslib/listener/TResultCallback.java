/*
 * Generic success and error pair: a typed result, or the failure's Exception.
 */
package com.sytenix.oslib.listener;

/**
 * 通用结果回调
 */
public interface TResultCallback<T> {
    void onSuccess(T result);

    void onError(Exception e);
}
