/*
 * Reads and writes WebView cookies for the H5 host through CookieManager. The page calls getCookie
 * and setCookie through the JavaScript bridge. Native code calls removeCookie and the
 * three-argument setCookie, which stores a localPath cookie for any URL. Writing or removing the
 * member ID cookie reports the new value to the optional CookieListener. Every CookieManager
 * failure is caught and printed, so none of these methods throws from cookie access.
 */
package com.cynerix.hybrid;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;

/**
 * 给H5站点写入 WebView Cookie，告诉页面本地离线资源的位置
 */
public class CookieHelper {
    /**
     * 会员ID的 Cookie 名称
     */
    public final String memberIDKey = "memberid";

    /**
     * The application context is kept, so the helper does not hold an Activity.
     */
    private final Context context;
    /**
     * Only the two-argument constructor sets it; it may stay null.
     */
    private CookieListener listener;

    public CookieHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * @param listener 页面通过 js 接口写入 Cookie 后回调，可为 null
     */
    public CookieHelper(Context context, CookieListener listener) {
        this(context);
        this.listener = listener;
    }

    /**
     * 读取 H5 站点（HybridConfig.HOST）下名为 name 的 Cookie 值，不存在时返回空字符串
     */
    @JavascriptInterface
    public String getCookie(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        try {
            // CookieManager returns every cookie for the host as one string such as "a=1;
            // memberid=42".
            String cookies = CookieManager.getInstance().getCookie(HybridConfig.HOST);
            if (cookies == null) {
                return "";
            }
            for (String pair : cookies.split(";")) {
                String item = pair.trim();
                int index = item.indexOf('=');
                // Only the part before the first '=' is compared, so "memberid=42" matches name
                // memberid and returns "42". Entries with no name part are skipped.
                if (index > 0 && item.substring(0, index).trim().equals(name)) {
                    return item.substring(index + 1).trim();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 删除 H5 站点下名为 name 的 Cookie（写入一个已过期的同名 Cookie），如退出登录时删除会员ID
     */
    public void removeCookie(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            // An empty value with Max-Age=0 makes the stored cookie expire at once.
            cookieManager.setCookie(HybridConfig.HOST, name + "=; Max-Age=0");
            // flush writes the change to persistent storage instead of waiting for the periodic
            // sync.
            cookieManager.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is told even if the write above threw.
        if (listener != null && memberIDKey.equals(name)) {
            listener.onCookieChanged("");
        }
    }

    /**
     * 页面写入 H5 站点下的 Cookie；写入会员ID时把它交给 listener
     */
    @JavascriptInterface
    public void setCookie(String name, String value) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookies must be accepted, or setCookie is ignored.
            cookieManager.setAcceptCookie(true);
            // A null value is stored as an empty cookie value.
            cookieManager.setCookie(HybridConfig.HOST, name + "=" + (value == null ? "" : value));
            cookieManager.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 页面登录后写入会员ID：页面的会员就是本地的会员
        if (listener != null && memberIDKey.equals(name)) {
            // Called from the page, this runs on the WebView's JavaScript bridge thread, not the
            // main thread, and the listener runs there too.
            listener.onCookieChanged(value == null ? "" : value);
        }
    }

    /**
     * @param url    站点地址
     * @param value  本地资源路径
     * @param maxAge 有效秒数，0 表示会话Cookie
     */
    public void setCookie(String url, String value, int maxAge) {
        if (TextUtils.isEmpty(url) || value == null) {
            return;
        }
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // The cookie name is always localPath, whatever url is given.
            String cookie = "localPath=" + value;
            // A zero or negative maxAge adds no Max-Age, so the cookie lasts only for the session.
            // A value of 3600 gives "localPath=...; Max-Age=3600".
            if (maxAge > 0) {
                cookie = cookie + "; Max-Age=" + maxAge;
            }
            cookieManager.setCookie(url, cookie);
            cookieManager.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
