/*
 * Callback that receives an error value of type T when an operation fails.
 */
package com.cynerix.android.impl;

public interface IFailCallback<T> extends IBaseCallback {

    void onFail(T error);
}
