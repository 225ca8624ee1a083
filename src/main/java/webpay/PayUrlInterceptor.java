/*
 * Decides per URL whether the WebView loads it or the system opens it. Empty or scheme-less URLs,
 * and those with http, https, about or javascript, return false. Any other scheme is sent out as
 * an ACTION_VIEW intent and returns true.
 */
package webpay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

/**
 * 支付页面的地址拦截：http/https 地址交给 WebView 自己加载；其它协议（银行/支付 App 的 scheme、tel: 等）
 * 交给系统打开对应的 App。只负责跳转，不判断支付结果。
 */
public class PayUrlInterceptor {

    private final Activity activity;

    public PayUrlInterceptor(Activity activity) {
        this.activity = activity;
    }

    /**
     * @return true 表示地址已被处理，WebView 不再加载
     */
    public boolean interceptUrl(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "about".equalsIgnoreCase(scheme) || "javascript".equalsIgnoreCase(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // If the system cannot start the intent, the exception is caught and the method still
            // returns true.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有可以打开该地址的 App：地址仍视为已处理，页面停留在当前位置
        }
        return true;
    }
}
