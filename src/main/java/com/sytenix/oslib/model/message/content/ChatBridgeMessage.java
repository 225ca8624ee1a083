/*
 * Content for the chatBridge event: received bodies are wrapped as they are, and obtain builds a
 * body holding only the event, with no messageType.
 */
package com.sytenix.oslib.model.message.content;

import org.json.JSONObject;

/**
 * 会话转接（人工接入）
 */
public class ChatBridgeMessage extends OnlineServiceMessage {

    public ChatBridgeMessage(JSONObject messageBody) {
        super(messageBody);
    }

    private ChatBridgeMessage() {
        super("chatBridge", null);
    }

    public static ChatBridgeMessage obtain() {
        return new ChatBridgeMessage();
    }
}
