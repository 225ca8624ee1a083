/*
 * Content for the chatOffline event: obtain builds a body holding only the event; fromJson has no
 * case for it, so received bodies are typed by messageType.
 */
package com.sytenix.oslib.model.message.content;

import org.json.JSONObject;

/**
 * 访客离线
 */
public class ChatOfflineMessage extends OnlineServiceMessage {

    public ChatOfflineMessage(JSONObject messageBody) {
        super(messageBody);
    }

    private ChatOfflineMessage() {
        super("chatOffline", null);
    }

    public static ChatOfflineMessage obtain() {
        return new ChatOfflineMessage();
    }
}
