/*
 * Passes the unread count and the last message text together in one call.
 */
package com.sytenix.oslib.listener;

/**
 * 未读数与最后一条消息回调
 */
public interface OnLastMessageListener {
    void onLastMessage(int unreadCount, String lastMessage);
}
