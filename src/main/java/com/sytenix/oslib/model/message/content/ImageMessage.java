/*
 * Image content of messageType 2 with event chatMessage; obtain stores the local path under uri,
 * which getUri reads back.
 */
package com.sytenix.oslib.model.message.content;

import org.json.JSONObject;

/**
 * 图片消息 (messageType 2)
 * uri 为待上传的本地文件路径
 */
public class ImageMessage extends OnlineServiceMessage {

    public ImageMessage(JSONObject messageBody) {
        super(messageBody);
    }

    private ImageMessage() {
        super(EVENT_CHAT_MESSAGE, 2);
    }

    public static ImageMessage obtain(String localPath) {
        ImageMessage message = new ImageMessage();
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
