/*
 * Turns a finished upload into a send: the resource JSON is merged into the stored message's
 * content, and the merged content's extra goes out through OnlineServiceClient as an empty
 * TextMessage. Before each report to the caller, the message status is set to -1 on failure, 0
 * during progress or 1 on success. The caller's callback may be null.
 */
package com.sytenix.oslib.listener.impl;

import com.sytenix.oslib.OnlineServiceClient;
import com.sytenix.oslib.listener.OnlineSendMessageCallback;
import com.sytenix.oslib.listener.SendResourceListener;
import com.sytenix.oslib.model.bean.ResourceInfo;
import com.sytenix.oslib.model.message.OnlineMessage;
import com.sytenix.oslib.model.message.content.OnlineServiceMessage;
import com.sytenix.timclientlib.model.bean.TIMMessage;
import com.sytenix.timclientlib.model.message.TextMessage;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源上传完成后，把资源信息写入消息内容并经 IM 发出；
 * 上传进度 (0..1) 换算为百分比回调
 */
public class SendResourceListenerImpl implements SendResourceListener {
    private final OnlineMessage message;
    private final OnlineSendMessageCallback listener;

    public SendResourceListenerImpl(OnlineMessage message, OnlineSendMessageCallback listener) {
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void onSuccess(ResourceInfo resourceInfo) {
        OnlineServiceMessage content = message.getOnlineContent();
        try {
            // A null ResourceInfo merges nothing, and the message is still sent with its existing
            // content.
            JSONObject info = resourceInfo == null ? new JSONObject() : resourceInfo.getJson();
            Iterator<String> keys = info.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                content.put(key, info.opt(key));
            }
        } catch (JSONException e) {
            // A JSONException during the merge goes down the upload-failure path: the message is
            // marked failed and nothing is sent.
            onFailure(e);
            return;
        }
        // The text itself is empty; the resource data travels only in the extra taken from the
        // merged content.
        TextMessage textMessage = TextMessage.obtain("");
        textMessage.setExtra(content.getExtra());
        TIMMessage timMessage = TIMMessage.obgain(message.getMsgFrom(), textMessage);
        // The UUID and send time come from the stored message, so the outgoing TIMMessage carries
        // the same identity as the caller's message.
        timMessage.setMessageUUID(message.getMessageUUID());
        timMessage.setSendTime(message.getSendTime());
        OnlineServiceClient.sendMessage(timMessage, new OnlineSendMessageCallback() {
            @Override
            public void onError(OnlineMessage m, int errorCode, String errorMessage) {
                // The IM layer's message m is ignored; status and report always use the stored
                // message.
                message.setStatus(-1);
                if (listener != null) {
                    listener.onError(message, errorCode, errorMessage);
                }
            }

            @Override
            public void onProgress(OnlineMessage m, int progress) {
                message.setStatus(0);
                if (listener != null) {
                    listener.onProgress(message, progress);
                }
            }

            @Override
            public void onSuccess(OnlineMessage m) {
                message.setStatus(1);
                if (listener != null) {
                    listener.onSuccess(message);
                }
            }
        });
    }

    @Override
    public void onFailure(Exception e) {
        message.setStatus(-1);
        if (listener != null) {
            // Upload failures reach the caller as error code -1, with empty text when no exception
            // is given.
            listener.onError(message, -1, e == null ? "" : e.getMessage());
        }
    }

    @Override
    public void onProgress(float progress, long networkSpeed) {
        message.setStatus(0);
        if (listener != null) {
            // Truncated to a whole percent, e.g. 0.456 gives 45 and 1.0 gives 100; networkSpeed is
            // not passed on.
            listener.onProgress(message, (int) (progress * 100));
        }
    }
}
