/*
 * Video content of messageType 4 with event chatMessage; obtain stores the local path under uri,
 * which getUri reads back.
 */
package com.sytenix.oslib.model.message.content;

import org.json.JSONObject;

/**
 * 视频消息 (messageType 4)
 * uri 为待上传的本地文件路径
 */
public class VideoMessage extends OnlineServiceMessage {

    public VideoMessage(JSONObject messageBody) {
        super(messageBody);
    }

    private VideoMessage() {
        super(EVENT_CHAT_MESSAGE, 4);
    }

    public static VideoMessage obtain(String localPath) {
        VideoMessage message = new VideoMessage();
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
