/*
 * Content for the chatLeaveQueue event: obtain builds a body holding only the event; fromJson has
 * no case for it, so received bodies are typed by messageType.
 */
package com.sytenix.oslib.model.message.content;

import org.json.JSONObject;

/**
 * 取消排队
 */
public class ChatLeaveQueueMessage extends OnlineServiceMessage {

    public ChatLeaveQueueMessage(JSONObject messageBody) {
        super(messageBody);
    }

    private ChatLeaveQueueMessage() {
        super("chatLeaveQueue", null);
    }

    public static ChatLeaveQueueMessage obtain() {
        return new ChatLeaveQueueMessage();
    }
}
