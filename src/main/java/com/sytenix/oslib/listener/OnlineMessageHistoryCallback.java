/*
 * Delivers history messages as a list, or an integer error code plus message text.
 */
package com.sytenix.oslib.listener;

import com.sytenix.oslib.model.message.OnlineMessage;

import java.util.List;

/**
 * 历史消息回调
 */
public interface OnlineMessageHistoryCallback {
    void onSuccess(List<OnlineMessage> messages);

    void onError(int errorCode, String errorMessage);
}
