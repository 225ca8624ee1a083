/*
 * Send callbacks; on a normal return sendMessage calls either onError alone, or onProgress with 0
 * followed by onSuccess.
 */
package com.sytenix.timclientlib.callback;

import com.sytenix.timclientlib.model.bean.TIMMessage;

/**
 * 消息发送回调
 */
public interface TSendMessageCallback {
    void onError(TIMMessage message, int errorCode, String errorMessage);

    void onProgress(TIMMessage message, int progress);

    void onSuccess(TIMMessage message);
}
