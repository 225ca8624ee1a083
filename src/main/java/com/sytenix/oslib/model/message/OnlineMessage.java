/*
 * Adapts IM messages to the online-service model. The constructor replaces the IM text content
 * with an OnlineServiceMessage parsed from its extra, and of converts any IM message without
 * wrapping it twice. obtain builds an outgoing message stamped with the current session and
 * visitor taken from OnlineServiceClient. The typed getters read back through that converted
 * content.
 */
package com.sytenix.oslib.model.message;

import android.text.TextUtils;

import com.sytenix.oslib.OnlineServiceClient;
import com.sytenix.oslib.model.bean.SessionInfo;
import com.sytenix.oslib.model.bean.UserInfo;
import com.sytenix.oslib.model.message.content.OnlineServiceMessage;
import com.sytenix.timclientlib.TIMClient;
import com.sytenix.timclientlib.model.bean.TIMMessage;
import com.sytenix.timclientlib.model.message.TextMessage;
import com.sytenix.timclientlib.model.options.TIMConnectOption;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线客服消息：内容是 OnlineServiceMessage
 * 从 IM 收到的文本消息，其 extra 是在线消息的 JSON body
 */
public class OnlineMessage extends TIMMessage {

    public OnlineMessage(TIMMessage message) {
        super(message);
        // Converting here means an OnlineMessage holds an OnlineServiceMessage or null as content,
        // which the cast in getOnlineContent relies on.
        setContent(toOnlineContent(message.getContent()));
    }

    /**
     * 新建要发送的消息；发送者是当前 IM 用户，并带上当前会话与访客
     */
    public static OnlineMessage obtain(OnlineServiceMessage content) {
        SessionInfo session = OnlineServiceClient.getCurrentSessionInfo();
        UserInfo user = OnlineServiceClient.getCurrentUserInfo();
        try {
            // Ids are filled in only when the content lacks them and the current session or
            // visitor has one, so values the caller set win; they go into the body because the
            // body travels as the IM extra.
            if (session != null && content.getMainUniqueId() == null && session.getMainUniqueId() != null) {
                content.put("mainUniqueId", session.getMainUniqueId());
            }
            if (user != null && content.getString("visitorId") == null && user.getVisitorId() != null) {
                content.put("visitorId", user.getVisitorId());
            }
        } catch (JSONException ignore) {
        }
        TIMConnectOption option = TIMClient.getConnectOption();
        // The sender is the IM connect user when connect options exist, otherwise the visitor id,
        // otherwise null.
        String from = option != null ? option.getUserId() : (user != null ? user.getVisitorId() : null);
        return new OnlineMessage(TIMMessage.obgain(from, content));
    }

    /**
     * null 仍为 null；已是 OnlineMessage 的原样返回
     */
    public static OnlineMessage of(TIMMessage message) {
        if (message == null) {
            return null;
        }
        if (message instanceof OnlineMessage) {
            return (OnlineMessage) message;
        }
        return new OnlineMessage(message);
    }

    public OnlineServiceMessage getOnlineContent() {
        return (OnlineServiceMessage) getContent();
    }

    public Integer getOnlineMessageType() {
        OnlineServiceMessage content = getOnlineContent();
        return content == null ? null : content.getMessageType();
    }

    public String getEvent() {
        OnlineServiceMessage content = getOnlineContent();
        return content == null ? null : content.getEvent();
    }

    private static OnlineServiceMessage toOnlineContent(TextMessage content) {
        if (content == null) {
            return null;
        }
        if (content instanceof OnlineServiceMessage) {
            return (OnlineServiceMessage) content;
        }
        // Example: an extra of {"event":"withdraw",...} becomes a WithdrawMessage, while an empty
        // extra or text that is not JSON falls through to a plain TextMessage of messageType 1
        // carrying the IM content text.
        String extra = content.getExtra();
        if (!TextUtils.isEmpty(extra)) {
            try {
                return OnlineServiceMessage.fromJson(new JSONObject(extra));
            } catch (JSONException ignore) {
                // plain text below
            }
        }
        return com.sytenix.oslib.model.message.content.TextMessage.obtain(content.getContent());
    }
}
