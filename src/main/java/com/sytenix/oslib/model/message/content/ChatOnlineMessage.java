/*
 * Content for the chatOnline event: obtain builds a body holding only the event; fromJson has no
 * case for it, so received bodies are typed by messageType.
 */
package com.sytenix.oslib.model.message.content;

import org.json.JSONObject;

/**
 * 访客上线
 */
public class ChatOnlineMessage extends OnlineServiceMessage {

    public ChatOnlineMessage(JSONObject messageBody) {
        super(messageBody);
    }

    private ChatOnlineMessage() {
        super("chatOnline", null);
    }

    public static ChatOnlineMessage obtain() {
        return new ChatOnlineMessage();
    }
}
