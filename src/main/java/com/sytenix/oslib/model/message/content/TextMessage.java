/*
 * Plain text content of messageType 1 with event chatMessage; obtain stores the text in the body's
 * content field and turns null into an empty string.
 */
package com.sytenix.oslib.model.message.content;

import org.json.JSONObject;

/**
 * 文本消息 (messageType 1)
 */
public class TextMessage extends OnlineServiceMessage {

    public TextMessage(JSONObject messageBody) {
        super(messageBody);
    }

    private TextMessage() {
        super(EVENT_CHAT_MESSAGE, 1);
    }

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        try {
            message.put("content", text == null ? "" : text);
        } catch (Exception ignore) {
        }
        return message;
    }
}
