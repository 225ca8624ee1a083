/*
 * Text payload of a message, with an optional extra. toJson and fromJson map it to the object
 * nested under "content" in the TIMMessage JSON.
 */
package com.sytenix.timclientlib.model.message;

import org.json.JSONObject;

/**
 * 文本消息内容：文本 + 附加信息 extra
 */
public class TextMessage {
    private String content;
    private String extra;

    public TextMessage() {
    }

    public TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // A null text is written as "" and a null extra is left out, so fromJson of the output
            // gives back "" rather than null.
            json.put("content", getContent() == null ? "" : getContent());
            if (getExtra() != null) {
                json.put("extra", getExtra());
            }
        } catch (Exception ignore) {
        }
        return json;
    }

    public static TextMessage fromJson(JSONObject json) {
        if (json == null) {
            // Returning null here lets TIMMessage.fromJson fall back to a plain-string content.
            return null;
        }
        TextMessage message = new TextMessage(json.optString("content", ""));
        if (json.has("extra") && !json.isNull("extra")) {
            message.setExtra(json.optString("extra"));
        }
        return message;
    }
}
