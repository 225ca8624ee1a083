/*
 * Turns each incoming text payload into either a kick-out notice or a TIMMessage and posts it to
 * the listener held by TIMBaseManager. Payloads starting with "[PING]" are dropped, and non-JSON
 * payloads are logged and dropped. Messages whose uniqueId is among the 200 most recent are
 * skipped. The listener is looked up when the posted task runs, not when the payload arrives.
 */
package com.sytenix.timclientlib.manager;

import android.os.Handler;
import android.os.Looper;

import com.sytenix.timclientlib.listener.TIMConnectStatusListener;
import com.sytenix.timclientlib.listener.TIMReceiveMessageListener;
import com.sytenix.timclientlib.model.bean.TIMMessage;
import com.sytenix.timclientlib.utils.TLogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把收到的 MQTT 文本分发给接收监听（主线程）；objectName 为 "kickOut" 的消息通知被踢下线。
 * 同一条消息 (uniqueId) 只分发一次。
 */
public class MessageDispatcher {
    private static final int RECENT_LIMIT = 200;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The map is insertion-ordered (accessOrder false), so lookups do not refresh an entry. The
     * oldest id is evicted once a 201st id is added.
     */
    private final Map<String, Boolean> recentIds = new LinkedHashMap<String, Boolean>(16, 0.75f, false) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Boolean> eldest) {
            return size() > RECENT_LIMIT;
        }
    };

    private static class SingletonHolder {
        static final MessageDispatcher INSTANCE = new MessageDispatcher();
    }

    public static MessageDispatcher getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void dispatchMessage(String payload) {
        if (payload == null || payload.startsWith("[PING]")) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(payload);
        } catch (JSONException e) {
            TLogUtils.e("unknown message: " + payload);
            return;
        }
        // Kick-out messages are never parsed into a TIMMessage and skip the duplicate check.
        if ("kickOut".equals(json.optString("objectName"))) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TIMConnectStatusListener listener = TIMBaseManager.getInstance().getConnectStatusListener();
                    if (listener != null) {
                        listener.onKickOut();
                    }
                }
            });
            return;
        }
        final TIMMessage message = TIMMessage.fromJson(json);
        String uniqueId = message.getMessageUUID();
        // Messages without a uniqueId are never treated as duplicates and are dispatched every
        // time. The check and the insert share one lock, so two threads delivering the same id
        // dispatch it only once.
        if (uniqueId != null) {
            synchronized (recentIds) {
                if (recentIds.containsKey(uniqueId)) {
                    return;
                }
                recentIds.put(uniqueId, Boolean.TRUE);
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TIMReceiveMessageListener listener = TIMBaseManager.getInstance().getReceiveMessageListener();
                if (listener != null) {
                    listener.onReceived(message, 0);
                }
            }
        });
    }
}
