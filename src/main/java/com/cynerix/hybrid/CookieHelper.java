package com.cynerix.hybrid;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

/**
 * 给H5站点写入 WebView Cookie，告诉页面本地离线资源的位置
 */
public class CookieHelper {
    private final Context context;

    public CookieHelper(Context context) {
        this.context = context.getApplicationContext();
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
            String cookie = "localPath=" + value;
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
