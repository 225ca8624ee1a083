/*
 * IM message model used both for outgoing messages built by obgain and for incoming messages built
 * by fromJson from the wire JSON; toJson writes the same format. Outgoing messages start with
 * direction 1 and status 0, incoming ones with direction 2 and status 1. messageUUID, sent as
 * "uniqueId", is the key MessageDispatcher uses to drop repeated deliveries.
 */
package com.sytenix.timclientlib.model.bean;

import com.sytenix.timclientlib.model.message.TextMessage;

import java.util.UUID;

import org.json.JSONObject;

/**
 * IM消息
 * direction: 1 发送, 2 接收; status: -1 失败, 0 发送中, 1 成功
 */
public class TIMMessage {
    private String messageId;
    private String messageUUID;
    private String objectName;
    private TextMessage content;
    private String msgFrom;
    private String targetId;
    private int conversationType;
    private int status;
    private Long sendTime;
    private int direction;

    public TIMMessage(String messageId, String messageUUID, String objectName, TextMessage content,
                      String msgFrom, String targetId, int conversationType, int status,
                      Long sendTime, int direction) {
        this.messageId = messageId;
        this.messageUUID = messageUUID;
        this.objectName = objectName;
        this.content = content;
        this.msgFrom = msgFrom;
        this.targetId = targetId;
        this.conversationType = conversationType;
        this.status = status;
        this.sendTime = sendTime;
        this.direction = direction;
    }

    /** 复制构造 */
    protected TIMMessage(TIMMessage other) {
        // Copies field by field, so the TextMessage is shared with other, and editing it changes
        // both messages.
        this(other.messageId, other.messageUUID, other.objectName, other.content, other.msgFrom,
                other.targetId, other.conversationType, other.status, other.sendTime, other.direction);
    }

    /**
     * 新建一条待发送的消息
     */
    public static TIMMessage obgain(String msgFrom, TextMessage content) {
        // Starts with no messageId, target or sendTime, and sets a fresh random UUID, objectName
        // "text" and conversationType 3. Each call therefore gets a distinct uniqueId.
        return new TIMMessage(null, UUID.randomUUID().toString(), "text", content, msgFrom, null, 3, 0, null, 1);
    }

    public String getMessageId() {
        return messageId;
    }

    public String getObjectName() {
        return objectName;
    }

    public TextMessage getContent() {
        return content;
    }

    protected void setContent(TextMessage content) {
        this.content = content;
    }

    public String getMsgFrom() {
        return msgFrom;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getConversationType() {
        return conversationType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getSendTime() {
        return sendTime;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public String getMessageUUID() {
        return messageUUID;
    }

    public void setMessageUUID(String messageUUID) {
        this.messageUUID = messageUUID;
    }

    public int getDirection() {
        return direction;
    }

    /** 线上传输格式 */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("messageId", messageId);
            json.put("uniqueId", messageUUID);
            json.put("objectName", objectName);
            // A null content is written as an empty object. JSONObject.put with a null value
            // removes the key, so a null messageId, to or sendTime is absent from the output.
            // status and direction are never written.
            json.put("content", content == null ? new JSONObject() : content.toJson());
            json.put("from", msgFrom);
            json.put("to", targetId);
            json.put("conversationType", conversationType);
            json.put("sendTime", sendTime);
        } catch (Exception ignore) {
        }
        return json;
    }

    /** 解析收到的消息 (direction 2) */
    public static TIMMessage fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        String uniqueId = json.optString("uniqueId", null);
        // messageId falls back to uniqueId when it is absent, so {"uniqueId":"u1"} gives messageId
        // "u1".
        String messageId = json.optString("messageId", uniqueId);
        TextMessage content = TextMessage.fromJson(json.optJSONObject("content"));
        // When "content" is not a JSON object, for example a plain string, that string becomes the
        // text of a new TextMessage. A missing content becomes empty text.
        if (content == null) {
            content = TextMessage.obtain(json.optString("content", ""));
        }
        // sendTime stays null when it is missing or JSON null, rather than defaulting to 0.
        Long sendTime = json.has("sendTime") && !json.isNull("sendTime") ? json.optLong("sendTime") : null;
        // A missing objectName defaults to "text" and a missing conversationType to 3, the same
        // values obgain uses.
        return new TIMMessage(messageId, uniqueId, json.optString("objectName", "text"), content,
                json.optString("from", null), json.optString("to", null),
                json.optInt("conversationType", 3), 1, sendTime, 2);
    }
}
