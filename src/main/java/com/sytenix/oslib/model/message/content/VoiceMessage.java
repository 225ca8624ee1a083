/*
 * Voice content of messageType 7 with event chatMessage; obtain stores the local path under uri,
 * which getUri reads back.
 */
package com.sytenix.oslib.model.message.content;

import org.json.JSONObject;

/**
 * 语音消息 (messageType 7)
 * uri 为待上传的本地文件路径
 */
public class VoiceMessage extends OnlineServiceMessage {

    public VoiceMessage(JSONObject messageBody) {
        super(messageBody);
    }

    private VoiceMessage() {
        super(EVENT_CHAT_MESSAGE, 7);
    }

    public static VoiceMessage obtain(String localPath) {
        VoiceMessage message = new VoiceMessage();
        try {
            // A null path leaves uri out of the body, since org.json's put drops null values, so
            // getUri then returns null.
            message.put("uri", localPath);
        } catch (Exception ignore) {
        }
        return message;
    }

    public String getUri() {
        return getString("uri");
    }
}
