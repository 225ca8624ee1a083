/*
 * Base content type for online-service messages. All state lives in one JSON body, read and
 * written through getString, put and the typed getters. getContent and getExtra are overridden so
 * the IM layer sees the body's content field as the text and the whole body as the extra. fromJson
 * picks the subclass for a received body, and subclasses build outgoing bodies through the
 * protected event and messageType constructor.
 */
package com.sytenix.oslib.model.message.content;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线客服消息内容：全部字段保存在 JSON body 中（event / messageType / senderType /
 * mainUniqueId / messageUniqueId / content ...），经 IM 发送时 body 作为文本消息的 extra。
 * messageType: 1 文本, 2 图片, 3 文件, 4 视频, 5 机器人富文本, 7 语音, 10 卡片
 */
public class OnlineServiceMessage extends com.sytenix.timclientlib.model.message.TextMessage {

    protected static final String EVENT_CHAT_MESSAGE = "chatMessage";

    private JSONObject body;

    /**
     * Keeps the text both in the parent and in the body; a null text becomes an empty content
     * field.
     */
    public OnlineServiceMessage(String content) {
        super(content);
        body = new JSONObject();
        try {
            body.put("content", content == null ? "" : content);
        } catch (JSONException ignore) {
        }
    }

    /**
     * The parent text is left empty because getContent reads from the body instead; a null body
     * becomes an empty object, so body is never null.
     */
    public OnlineServiceMessage(JSONObject messageBody) {
        super("");
        body = messageBody == null ? new JSONObject() : messageBody;
    }

    /** 新建要发送的消息 */
    protected OnlineServiceMessage(String event, Integer messageType) {
        this((JSONObject) null);
        try {
            body.put("event", event);
            // Event-only messages pass null here, which leaves messageType out of the body.
            if (messageType != null) {
                body.put("messageType", messageType.intValue());
            }
        } catch (JSONException ignore) {
        }
    }

    /**
     * 按 event / messageType 解析成对应的消息类型
     */
    public static OnlineServiceMessage fromJson(JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // The event is checked first, so {"event":"chatQueue","messageType":1} becomes
        // ChatQueueMessage, not TextMessage; other events fall through to the messageType switch,
        // where a missing type reads as -1 and gives the base class.
        String event = json.optString("event", "");
        switch (event) {
            case "withdraw":
                return new WithdrawMessage(json);
            case "chatQueue":
                return new ChatQueueMessage(json);
            case "chatLocation":
                return new ChatLocationMessage(json);
            case "chatBridge":
                return new ChatBridgeMessage(json);
            default:
                break;
        }
        int type = json.optInt("messageType", -1);
        switch (type) {
            case 1:
                return new TextMessage(json);
            case 2:
                return new ImageMessage(json);
            case 3:
                return new FileMessage(json);
            case 4:
                return new VideoMessage(json);
            case 7:
                return new VoiceMessage(json);
            case 5:
                // Type 5 becomes a robot group only when content, after trimming, starts with '['
                // (an array in text form); other type 5 bodies stay as the base class.
                if (json.optString("content", "").trim().startsWith("[")) {
                    return new RobotGroupMessage(json);
                }
                return new OnlineServiceMessage(json);
            default:
                return new OnlineServiceMessage(json);
        }
    }

    public JSONObject getBody() {
        return body;
    }

    public void setBody(JSONObject body) {
        this.body = body == null ? new JSONObject() : body;
    }

    /** @return the field as text, or null when absent or null */
    public String getString(String key) {
        // JSON objects and arrays come back as their JSON text and other values via
        // String.valueOf, so a number 3 returns "3".
        if (!body.has(key) || body.isNull(key)) {
            return null;
        }
        Object value = body.opt(key);
        if (value instanceof JSONObject || value instanceof JSONArray) {
            return value.toString();
        }
        return String.valueOf(value);
    }

    public void put(String key, Object value) throws JSONException {
        body.put(key, value);
    }

    @Override
    public String getContent() {
        String content = getString("content");
        return content == null ? "" : content;
    }

    /** 发送时的附加信息即 body 本身 */
    @Override
    public String getExtra() {
        return body.toString();
    }

    @Override
    public void setExtra(String extra) {
        // A null extra leaves the body unchanged, the same as text that does not parse as a JSON
        // object.
        if (extra == null) {
            return;
        }
        try {
            body = new JSONObject(extra);
        } catch (JSONException ignore) {
            // not a body: keep the current one
        }
    }

    public String getEvent() {
        return getString("event");
    }

    public Integer getMessageType() {
        return getIntegerOrNull("messageType");
    }

    public Integer getSenderTypeOrNull() {
        return getIntegerOrNull("senderType");
    }

    public String getMainUniqueId() {
        return getString("mainUniqueId");
    }

    public String getMessageUniqueId() {
        return getString("messageUniqueId");
    }

    public void setMessageUniqueId(String messageUniqueId) {
        try {
            // Passing null removes the key, since org.json's put drops null values.
            body.put("messageUniqueId", messageUniqueId);
        } catch (JSONException ignore) {
        }
    }

    private Integer getIntegerOrNull(String key) {
        if (!body.has(key) || body.isNull(key)) {
            return null;
        }
        Object value = body.opt(key);
        // Numbers are truncated, so 2.7 gives 2; other values are trimmed and parsed as text, so "
        // 5 " gives 5 and "abc" gives null.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.valueOf(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
