/*
 * Shows the browsing-history web page named by the "web_url" extra under a fixed title. A missing
 * or empty URL leaves the web view blank, and each view is null-checked, so the page still opens
 * if the layout lacks one.
 */
package com.cynerix.android.view.common;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

/**
 * 浏览历史网页：加载 extra "web_url"
 */
public class MyCynerixHistoryWebActivity extends BaseActivity<HomeViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cynerix_history_web);
        TextView title = (TextView) findViewById(R.id.my_cynerix_history_web_title);
        if (title != null) {
            title.setText("浏览历史");
        }
        View back = findViewById(R.id.my_cynerix_history_web_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        WebView webView = (WebView) findViewById(R.id.my_cynerix_history_web_webview);
        if (webView != null) {
            String url0 = getIntent().getStringExtra("web_url");
            if (url0 != null && url0.length() > 0) {
                webView.loadUrl(url0);
            }
        }
    }
}
