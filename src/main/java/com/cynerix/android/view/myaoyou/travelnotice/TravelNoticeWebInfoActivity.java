/*
 * Opens a travel-notice page in the inherited WebView. It takes the URL from the launching intent
 * and appends devicetype and memberid query parameters when the URL lacks them. It also exposes a
 * bridge through which page script can close the activity.
 */
package com.cynerix.android.view.myaoyou.travelnotice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.hybrid.core.BaseWebActivity;

/**
 * 旅行须知 - 展示旅行web
 */
@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public class TravelNoticeWebInfoActivity extends BaseWebActivity {

    String strUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before loadUrl so the page loaded below can call webinfo.closeActivity().
        webView.addJavascriptInterface(new WebInfoBridge(), "webinfo");

        strUrl = getIntent().getStringExtra("traveel_notice_url");
        if (strUrl.toLowerCase().indexOf("devicetype=") == -1) {
            if (strUrl.indexOf("?") > -1) {
                strUrl = strUrl + "&devicetype=android";
            } else {
                strUrl = strUrl + "?devicetype=android";
            }
        }
        if (strUrl.toLowerCase().indexOf("memberid=") == -1) {
            CynerixApplication application = new CynerixApplication(TravelNoticeWebInfoActivity.this);
            if (strUrl.indexOf("?") > -1) {
                strUrl = strUrl + "&memberid=" + application.getUserAgent().getUserId();
            } else {
                strUrl = strUrl + "?memberid=" + application.getUserAgent().getUserId();
            }
        }
        webView.loadUrl(strUrl);
    }

    final class WebInfoBridge {
        @JavascriptInterface
        public void closeActivity() {
            // 退出
            finish();
        }
    }
}
