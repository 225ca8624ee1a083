/*
 * Receives incoming messages on the main thread, and MessageDispatcher always passes error 0.
 */
package com.sytenix.timclientlib.listener;

import com.sytenix.timclientlib.model.bean.TIMMessage;

/**
 * IM消息接收监听
 */
public interface TIMReceiveMessageListener {
    void onReceived(TIMMessage msg, int error);
}
