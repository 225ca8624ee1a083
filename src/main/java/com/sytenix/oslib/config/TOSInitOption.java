/*
 * Mutable start-up settings with plain getters and setters and no validation; object fields start
 * null, enterpriseId at 0 and both flags at false.
 */
package com.sytenix.oslib.config;

import java.util.Map;

/**
 * 初始化参数
 */
public class TOSInitOption {
    private String onlineUrl;
    private String apiUrl;
    private String accessId;
    private String accessSecret;
    private long enterpriseId;
    private boolean apiVersion2;
    private boolean debug;
    private Map<String, Object> advanceParams;

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getAccessId() {
        return accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public String getAccessSecret() {
        return accessSecret;
    }

    public void setAccessSecret(String accessSecret) {
        this.accessSecret = accessSecret;
    }

    public long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    /**
     * Boolean getters follow the JavaBeans is-prefix convention, so bean-style tools see the
     * properties as apiVersion2 and debug.
     */
    public boolean isApiVersion2() {
        return apiVersion2;
    }

    public void setApiVersion2(boolean apiVersion2) {
        this.apiVersion2 = apiVersion2;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public Map<String, Object> getAdvanceParams() {
        return advanceParams;
    }

    /**
     * The map is kept by reference: changes the caller makes after setting it are visible through
     * getAdvanceParams.
     */
    public void setAdvanceParams(Map<String, Object> advanceParams) {
        this.advanceParams = advanceParams;
    }
}
