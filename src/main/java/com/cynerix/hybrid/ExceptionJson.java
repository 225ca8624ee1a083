/*
 * Builds the JSON strings returned to the H5 pages. Every public method ends in build, which sets
 * ReturnCode and Message. The codes are "0" for success, "-3" for network failure and "-1" for
 * local errors.
 */
package com.cynerix.hybrid;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回给H5页面的JSON结果，格式与页面约定：ReturnCode + Message（+ Data）
 */
public class ExceptionJson {

    /**
     * 成功结果的基础JSON，调用方再放入 Data
     */
    public String baseJson() {
        // For example, this produces {"ReturnCode":"0","Message":""}.
        return build("0", "");
    }

    /**
     * 网络不可用等请求失败，ReturnCode 为 "-3"
     */
    public String errorResponse(String message) {
        // Same output as DisconnectionExceptionJson.
        return DisconnectionExceptionJson(message);
    }

    /**
     * 断网时的结果，ReturnCode 为 "-3"
     */
    public String DisconnectionExceptionJson(String message) {
        return build("-3", message);
    }

    /**
     * 本地处理异常，ReturnCode 为 "-1"
     */
    public String SystemExceptionJson(String message) {
        return build("-1", message);
    }

    /**
     * 本地处理异常，ReturnCode 为 "-1"
     */
    public String exceptionResponse(String message) {
        // Same output as SystemExceptionJson.
        return SystemExceptionJson(message);
    }

    private String build(String returnCode, String message) {
        JSONObject object = new JSONObject();
        try {
            // The code is stored as a string, not a number, so the page must compare it as "-3"
            // and not -3.
            object.put("ReturnCode", returnCode);
            // A null message becomes "", so Message is always present.
            object.put("Message", message == null ? "" : message);
        } catch (JSONException e) {
            // Any failure is only printed, and the JSON built up to that point is still returned.
            e.printStackTrace();
        }
        return object.toString();
    }
}
