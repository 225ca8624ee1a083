/*
 * One call gives the unread count, last message text and a success flag together.
 */
package com.sytenix.oslib.listener;

/**
 * 未读消息回调
 */
public interface UnReadMessageListener {
    void callBack(int unreadCount, String lastMessage, boolean success);
}
