/*
 * Stores server replies in a static map keyed by request URL, as JSON text, shared by every caller
 * in the process. saveJson writes the text and getJson rebuilds a JSONObject from it on each read.
 * isNotify compares a fresh reply with the stored text without saving it, so a caller that wants
 * the new reply kept must call saveJson as well.
 */
package com.cynerix.android.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 接口应答的内存缓存（按请求地址保存 JSON 文本，进程结束即失效）
 */
public abstract class CacheUtil {

    /**
     * ConcurrentHashMap rejects null keys and values, which is why every method returns early on a
     * null URL or JSON.
     */
    private static final Map<String, String> CACHE = new ConcurrentHashMap<String, String>();

    /**
     * 读取缓存的应答，没有时返回 null
     */
    public static JSONObject getJson(String url) {
        if (url == null) {
            return null;
        }
        String text = CACHE.get(url);
        if (text == null) {
            return null;
        }
        try {
            // Each call parses a new object, so changes a caller makes to it do not reach the
            // cache.
            return new JSONObject(text);
        } catch (JSONException e) {
            // Text that fails to parse is dropped so later calls do not try it again.
            CACHE.remove(url);
            return null;
        }
    }

    public static void saveJson(String url, JSONObject json) {
        if (url == null || json == null) {
            return;
        }
        // A second save for the same URL replaces the first.
        CACHE.put(url, json.toString());
    }

    /**
     * 新应答与缓存中的内容相同时返回 true（调用方无需刷新界面）
     */
    public static boolean isNotify(String url, JSONObject json) {
        if (url == null || json == null) {
            return false;
        }
        String cached = CACHE.get(url);
        // The comparison is on the full text, so the same data with keys in another order counts
        // as different; a missing entry gives false.
        return cached != null && cached.equals(json.toString());
    }

    public static void clear() {
        CACHE.clear();
    }
}
