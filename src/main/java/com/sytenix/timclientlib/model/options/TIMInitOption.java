/*
 * Plain holder for initialization settings, stored by TIMBaseManager.init. The booleans default to
 * false, and the URL and advanceParams default to null until set. setAdvanceParams keeps the
 * caller's map reference, so later changes to that map show through getAdvanceParams.
 */
package com.sytenix.timclientlib.model.options;

import java.util.Map;

/**
 * IM初始化参数
 */
public class TIMInitOption {
    private String apiUrl;
    private boolean apiVersion2;
    private boolean debug;
    private Map<String, Object> advanceParams;

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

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

    public void setAdvanceParams(Map<String, Object> advanceParams) {
        this.advanceParams = advanceParams;
    }
}
