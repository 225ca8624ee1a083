/*
 * File content of messageType 3 with event chatMessage; obtain stores the local path under uri,
 * which getUri reads back.
 */
package com.sytenix.oslib.model.message.content;

import org.json.JSONObject;

/**
 * 文件消息 (messageType 3)
 * uri 为待上传的本地文件路径
 */
public class FileMessage extends OnlineServiceMessage {

    public FileMessage(JSONObject messageBody) {
        super(messageBody);
    }

    private FileMessage() {
        super(EVENT_CHAT_MESSAGE, 3);
    }

    public static FileMessage obtain(String localPath) {
        FileMessage message = new FileMessage();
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
