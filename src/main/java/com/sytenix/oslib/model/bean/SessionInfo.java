/*
 * Session snapshot parsed from JSON by fromJson; status is the only field that can change
 * afterwards, through setStatus.
 */
package com.sytenix.oslib.model.bean;

import org.json.JSONObject;

/**
 * 会话信息
 * status: 1 连接中, 3 排队, 4 人工, 5 留言, 6 评价, 7 结束, 8 机器人
 */
public class SessionInfo {
    private String mainUniqueId;
    private String visitorId;
    private int status;

    public static SessionInfo fromJson(JSONObject json) {
        SessionInfo info = new SessionInfo();
        if (json != null) {
            info.mainUniqueId = json.optString("mainUniqueId", null);
            info.visitorId = json.optString("visitorId", null);
            // With null JSON or no status key the status stays 0, which is not one of the codes
            // listed on the class.
            info.status = json.optInt("status", 0);
        }
        return info;
    }

    public String getMainUniqueId() {
        return mainUniqueId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
