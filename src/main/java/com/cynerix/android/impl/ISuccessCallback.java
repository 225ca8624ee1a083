/*
 * Callback that receives a result of type T, typed as an IBaseCallback.
 */
package com.cynerix.android.impl;

public interface ISuccessCallback<T> extends IBaseCallback {

    void onSuccess(T result);
}
