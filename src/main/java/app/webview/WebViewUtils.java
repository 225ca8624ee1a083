/*
 * Prepares a WebView by removing three named JavaScript interfaces, turning off password saving
 * and file access, then turning JavaScript on. A null view or null settings ends configuration
 * early.
 */
package app.webview;

import android.webkit.WebSettings;
import android.webkit.WebView;

import logging.LogUtils;

public abstract class WebViewUtils {
    private static void disableUnsafeSettings(WebSettings settings) {
        // An exception from any setter is logged and the remaining setters here are skipped, yet
        // configure still goes on to enable JavaScript.
        try {
            settings.setSavePassword(false);
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        } catch (Exception e) {
            LogUtils.i("WebViewUtils", "Exception", e);
        }
    }

    public static void configure(final WebView webView) {
        if (webView == null) {
            return;
        }
        // Runs before the settings are read, so the interfaces are removed even when settings turn
        // out null.
        removeJavascriptBridges(webView);
        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }
        disableUnsafeSettings(settings);
        enableJavaScript(settings);
    }

    private static void enableJavaScript(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
    }

    private static void removeJavascriptBridges(WebView webView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }
}
