/*
 * Delivers a chat-info JSONObject on success, or the failure's Exception.
 */
package com.sytenix.oslib.listener;

import org.json.JSONObject;

/**
 * 会话信息回调
 */
public interface ChatInfoCallback {
    void onSuccess(JSONObject result);

    void onError(Exception e);
}
