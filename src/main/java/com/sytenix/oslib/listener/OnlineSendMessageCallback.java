/*
 * Only the three OnlineMessage methods are abstract, so an anonymous class that implements just
 * those also handles the IM layer's TIMMessage calls.
 */
package com.sytenix.oslib.listener;

import com.sytenix.oslib.model.message.OnlineMessage;
import com.sytenix.timclientlib.model.bean.TIMMessage;

/**
 * 在线消息发送回调
 * IM 层回调的是 TIMMessage，默认方法把它转成 OnlineMessage 后交给对应的方法
 */
public interface OnlineSendMessageCallback {
    void onError(OnlineMessage message, int errorCode, String errorMessage);

    void onProgress(OnlineMessage message, int progress);

    void onSuccess(OnlineMessage message);

    /**
     * Overriding any of these defaults skips the conversion, and the matching OnlineMessage method
     * is then not called unless the override calls it.
     */
    default void onError(TIMMessage message, int errorCode, String errorMessage) {
        onError(OnlineMessage.of(message), errorCode, errorMessage);
    }

    default void onProgress(TIMMessage message, int progress) {
        onProgress(OnlineMessage.of(message), progress);
    }

    default void onSuccess(TIMMessage message) {
        onSuccess(OnlineMessage.of(message));
    }
}
