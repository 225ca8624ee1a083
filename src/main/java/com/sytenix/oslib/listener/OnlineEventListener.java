/*
 * Session events, one method per event kind; every method but withdraw gets the full
 * OnlineMessage, while withdraw gets only a message unique ID. None of the fifteen methods has a
 * default, so implementers must provide all of them.
 */
package com.sytenix.oslib.listener;

import com.sytenix.oslib.model.message.OnlineMessage;

/**
 * 在线会话事件监听
 */
public interface OnlineEventListener {
    void chatOpen(OnlineMessage message);

    void chatClose(OnlineMessage message);

    void chatQueue(OnlineMessage message);

    void chatBridge(OnlineMessage message);

    void robotBridge(OnlineMessage message);

    void chatInvestigation(OnlineMessage message);

    void chatLeaveMessage(OnlineMessage message);

    void chatInquiry(OnlineMessage message);

    void chatSwitch(OnlineMessage message);

    void chatLocation(OnlineMessage message);

    void chatResponse(OnlineMessage message);

    void triggerQuickAccess(OnlineMessage message);

    void triggerToolBar(OnlineMessage message);

    void withdraw(String messageUniqueId);

    void chatLeadingWords(OnlineMessage message);
}
