/*
 * Connection settings: app and user ids, an access token and free-form string tags, stored on
 * TIMBaseManager by setConnectOption.
 */
package com.sytenix.timclientlib.model.options;

import java.util.HashMap;
import java.util.Map;

/**
 * IM连接参数
 */
public class TIMConnectOption {
    private String appId;
    private String userId;
    private String accessToken;
    /**
     * getTags returns this live HashMap, so callers can change tags through it and its iteration
     * order is not fixed. setTag with an existing key replaces the value.
     */
    private final Map<String, String> tags = new HashMap<>();

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setTag(String key, String value) {
        tags.put(key, value);
    }

    public String getTag(String key) {
        return tags.get(key);
    }

    public Map<String, String> getTags() {
        return tags;
    }

    /** 不含 accessToken，可用于日志 */
    @Override
    public String toString() {
        // Tags are printed through Map.toString.
        return "TIMConnectOption{appId=" + appId + ", userId=" + userId + ", tags=" + tags + "}";
    }
}
