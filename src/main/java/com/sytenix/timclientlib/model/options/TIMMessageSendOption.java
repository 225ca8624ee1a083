/*
 * Pairs a target id with the message to send; content holds a whole TIMMessage, not a TextMessage.
 * Both are null until set.
 */
package com.sytenix.timclientlib.model.options;

import com.sytenix.timclientlib.model.bean.TIMMessage;

/**
 * 消息发送参数
 */
public class TIMMessageSendOption {
    private String targetId;
    private TIMMessage content;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public TIMMessage getContent() {
        return content;
    }

    public void setContent(TIMMessage content) {
        this.content = content;
    }
}
