/*
 * Content for the chatQueue event: received bodies are wrapped as they are, and obtain builds a
 * body holding only the event, with no messageType.
 */
package com.sytenix.oslib.model.message.content;

import org.json.JSONObject;

/**
 * 排队播报
 */
public class ChatQueueMessage extends OnlineServiceMessage {

    public ChatQueueMessage(JSONObject messageBody) {
        super(messageBody);
    }

    private ChatQueueMessage() {
        super("chatQueue", null);
    }

    public static ChatQueueMessage obtain() {
        return new ChatQueueMessage();
    }
}
