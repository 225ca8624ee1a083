/*
 * Single-method listener taking an OnlineMessage, so a lambda can implement it.
 */
package com.sytenix.oslib.listener;

import com.sytenix.oslib.model.message.OnlineMessage;

/**
 * 在线消息监听
 */
public interface OnlineMessageListener {
    void onMessage(OnlineMessage message);
}
