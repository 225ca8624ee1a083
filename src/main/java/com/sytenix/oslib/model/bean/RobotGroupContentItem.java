/*
 * Wraps one item of a robot group message: fromJson keeps the JSON (an empty object when given
 * null) and pulls out answerSource, which is null when absent.
 */
package com.sytenix.oslib.model.bean;

import org.json.JSONObject;

/**
 * 机器人组合消息中的一项
 */
public class RobotGroupContentItem {
    private String answerSource;
    private JSONObject json;

    public static RobotGroupContentItem fromJson(JSONObject json) {
        RobotGroupContentItem item = new RobotGroupContentItem();
        item.json = json == null ? new JSONObject() : json;
        item.answerSource = item.json.optString("answerSource", null);
        return item;
    }

    public String getAnswerSource() {
        return answerSource;
    }

    public JSONObject getJson() {
        return json;
    }
}
