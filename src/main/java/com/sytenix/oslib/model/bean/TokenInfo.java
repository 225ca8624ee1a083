/*
 * Visitor token parsed from JSON by fromJson into four read-only strings; UserInfo.toJson reads
 * its endpointId.
 */
package com.sytenix.oslib.model.bean;

import org.json.JSONObject;

/**
 * 访客 token
 */
public class TokenInfo {
    private String accessToken;
    private String appId;
    private String userId;
    private String endpointId;

    public static TokenInfo fromJson(JSONObject json) {
        TokenInfo info = new TokenInfo();
        // Null JSON yields an object whose four fields are all null, rather than a null result.
        if (json != null) {
            info.accessToken = json.optString("accessToken", null);
            info.appId = json.optString("appId", null);
            info.userId = json.optString("userId", null);
            info.endpointId = json.optString("endpointId", null);
        }
        return info;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public String getEndpointId() {
        return endpointId;
    }
}
