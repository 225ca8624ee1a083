/*
 * Extends the timclientlib TResultCallback, not the generic one in this package, restating its
 * onSuccess and onFailure.
 */
package com.sytenix.oslib.listener;

import com.sytenix.timclientlib.callback.TResultCallback;

/**
 * 断开连接回调
 */
public interface OnlineDisconnectListener extends TResultCallback {
    @Override
    void onSuccess();

    @Override
    void onFailure(Exception e);
}
