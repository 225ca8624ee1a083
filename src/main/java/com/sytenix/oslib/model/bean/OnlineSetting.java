/*
 * Final-field wrapper around settings JSON, built only through fromJson; a null input becomes an
 * empty object, so getJson never returns null.
 */
package com.sytenix.oslib.model.bean;

import org.json.JSONObject;

/**
 * 在线客服设置，原始字段保存在 json 里
 */
public class OnlineSetting {
    private final JSONObject json;

    private OnlineSetting(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public static OnlineSetting fromJson(JSONObject json) {
        return new OnlineSetting(json);
    }

    public JSONObject getJson() {
        return json;
    }
}
