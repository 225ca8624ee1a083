/*
 * Read-only holder for an uploaded resource, built through fromJson, which copies fileKey,
 * fileName, fileSize and url out of the given JSON and keeps the whole object for any fields it
 * does not map.
 */
package com.sytenix.oslib.model.bean;

import org.json.JSONObject;

/**
 * 上传后的资源信息
 */
public class ResourceInfo {
    private String fileKey;
    private String fileName;
    private long fileSize;
    private String url;
    private JSONObject json;

    public static ResourceInfo fromJson(JSONObject json) {
        ResourceInfo info = new ResourceInfo();
        // A null argument becomes an empty object, so getJson never returns null; the string
        // fields then fall back to null and fileSize to 0.
        info.json = json == null ? new JSONObject() : json;
        info.fileKey = info.json.optString("fileKey", null);
        info.fileName = info.json.optString("fileName", null);
        info.fileSize = info.json.optLong("fileSize", 0);
        info.url = info.json.optString("url", null);
        return info;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getUrl() {
        return url;
    }

    /** 服务端返回的全部字段 */
    public JSONObject getJson() {
        return json;
    }
}
