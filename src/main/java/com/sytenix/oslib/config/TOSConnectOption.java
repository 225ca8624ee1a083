/*
 * Mutable holder of a visitor's connection details, each field exposed through a plain getter and
 * setter with no validation or defaults.
 */
package com.sytenix.oslib.config;

import java.util.Map;

/**
 * 访客连接参数
 */
public class TOSConnectOption {
    /**
     * Every field stays null until its setter is called; nothing here checks that any required one
     * is filled.
     */
    private String visitorId;
    private String nickname;
    private String headUrl;
    private String mobile;
    private String externalId;
    private Map<String, Object> advanceParams;
    private Map<String, Object> customerFields;

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public Map<String, Object> getAdvanceParams() {
        return advanceParams;
    }

    /**
     * Both maps are stored and returned as the very references passed in, so later changes by the
     * caller show through the getters.
     */
    public void setAdvanceParams(Map<String, Object> advanceParams) {
        this.advanceParams = advanceParams;
    }

    public Map<String, Object> getCustomerFields() {
        return customerFields;
    }

    public void setCustomerFields(Map<String, Object> customerFields) {
        this.customerFields = customerFields;
    }
}
