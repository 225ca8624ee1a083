/*
 * Mutable description of the current visitor, filled through setters and turned into a request
 * body by toJson, with the optional token supplying the endpointId. The setters store the maps by
 * reference, so later changes to a map show up in the next toJson.
 */
package com.sytenix.oslib.model.bean;

import java.util.Map;

import org.json.JSONObject;

/**
 * 当前访客
 */
public class UserInfo {
    private String visitorId;
    private String visitorName;
    private String headerUrl;
    private String externalId;
    private Map<String, Object> extraInfo;
    private Map<String, Object> customerFields;
    private TokenInfo tokenInfo;

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Map<String, Object> getCustomerFields() {
        return customerFields;
    }

    public void setCustomerFields(Map<String, Object> customerFields) {
        this.customerFields = customerFields;
    }

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(TokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    /** visitor_ready 请求体 */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // Any exception from the JSON calls is swallowed and the object built so far is returned;
        // for example, a failure converting extraInfo leaves customerFields and endpointId out.
        try {
            // These three keys are written unconditionally, but org.json's put removes a key whose
            // value is null, so an unset name simply does not appear.
            json.put("visitorId", visitorId);
            json.put("visitorName", visitorName);
            json.put("headerUrl", headerUrl);
            if (externalId != null) {
                json.put("externalId", externalId);
            }
            // The optional parts are converted only when set; an unset map adds no key at all.
            if (extraInfo != null) {
                json.put("extraInfo", new JSONObject(extraInfo));
            }
            if (customerFields != null) {
                json.put("customerFields", new JSONObject(customerFields));
            }
            if (tokenInfo != null) {
                // The endpoint id comes from the token, so without setTokenInfo the body has no
                // endpointId.
                json.put("endpointId", tokenInfo.getEndpointId());
            }
        } catch (Exception ignore) {
        }
        return json;
    }
}
