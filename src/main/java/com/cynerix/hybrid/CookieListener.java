package com.cynerix.hybrid;

/**
 * 页面通过 js 接口 "cookie" 写入会员ID Cookie 后的回调
 */
public interface CookieListener {
    /**
     * @param type 页面写入的会员ID
     */
    void onCookieChanged(String type);
}
