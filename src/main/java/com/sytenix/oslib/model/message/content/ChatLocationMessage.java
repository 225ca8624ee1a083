/*
 * Content for the chatLocation event: received bodies are wrapped as they are, and obtain builds a
 * body holding only the event, with no messageType.
 */
package com.sytenix.oslib.model.message.content;

import org.json.JSONObject;

/**
 * 排队位置
 */
public class ChatLocationMessage extends OnlineServiceMessage {

    public ChatLocationMessage(JSONObject messageBody) {
        super(messageBody);
    }

    private ChatLocationMessage() {
        super("chatLocation", null);
    }

    public static ChatLocationMessage obtain() {
        return new ChatLocationMessage();
    }
}
