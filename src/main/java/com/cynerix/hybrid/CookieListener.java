package com.cynerix.hybrid;

/**
 * 页面通过 js 接口 "cookie" 写入 Cookie 后的回调
 */
public interface CookieListener {
    /**
     * @param type 被写入的 Cookie 名称
     */
    void onCookieChanged(String type);
}
