/*
 * Content for the chatLeaveMessageReturn event: obtain builds a body holding only the event;
 * fromJson has no case for this event, so received bodies are typed by messageType.
 */
package com.sytenix.oslib.model.message.content;

import org.json.JSONObject;

/**
 * 切换留言
 */
public class ChatLeaveMessageReturnMessage extends OnlineServiceMessage {

    public ChatLeaveMessageReturnMessage(JSONObject messageBody) {
        super(messageBody);
    }

    private ChatLeaveMessageReturnMessage() {
        super("chatLeaveMessageReturn", null);
    }

    public static ChatLeaveMessageReturnMessage obtain() {
        return new ChatLeaveMessageReturnMessage();
    }
}
