/*
 * Receives the JSON string that checkPageReady's readiness script produces and logs it under the
 * WebView tag.
 */
package com.cynerix.hybrid;

import android.webkit.ValueCallback;

import com.cynerix.lib_base.utils.LogUtil;

class PageStateCallback implements ValueCallback<String> {
    final BaseHybridActivity activity;

    PageStateCallback(BaseHybridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String result) {
        this.logPageStatus(result);
    }

    public void logPageStatus(String json) {
        LogUtil.info("WebView", "页面状态: " + json);
    }
}
