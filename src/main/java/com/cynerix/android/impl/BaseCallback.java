/*
 * Implements both success and failure callbacks with empty bodies, so subclasses override only the
 * side they need.
 */
package com.cynerix.android.impl;

public class BaseCallback<Response, Error> implements ISuccessCallback<Response>, IFailCallback<Error> {

    @Override
    public void onFail(Error error) {

    }

    @Override
    public void onSuccess(Response response) {

    }
}
