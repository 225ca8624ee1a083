/*
 * Receives getClientInfo's raw JSON answer, or the exception of a failed request.
 */
package com.sytenix.oslib.listener;

import org.json.JSONObject;

/**
 * 在线用户信息回调
 */
public interface GetOnlineClientInfoListener {
    void onSuccess(JSONObject clientInfo);

    void onError(Exception e);
}
