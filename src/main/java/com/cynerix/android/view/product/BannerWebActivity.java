/*
 * Shows a web page: the URL extra is loaded into a WebView under the TITLE extra, and the title
 * defaults to "活动"; the back view finishes the activity.
 */
package com.cynerix.android.view.product;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

/**
 * 广告横幅落地页：标题取 TITLE，加载 URL（TYPE 为活动类型）
 */
public class BannerWebActivity extends BaseActivity<HomeViewModel> {

    /**
     * Extra keys for callers building the Intent; onCreate reads TITLE and URL.
     */
    public static final String TYPE = "type";

    public static final String URL = "url";

    public static final String TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_web);
        TextView title = (TextView) findViewById(R.id.banner_web_title);
        String titleText = getIntent().getStringExtra(TITLE);
        if (title != null) {
            // Only a null title gets the default; an empty string is shown as an empty title.
            title.setText(titleText == null ? "活动" : titleText);
        }
        View back = findViewById(R.id.banner_web_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        WebView webView = (WebView) findViewById(R.id.banner_web_webview);
        if (webView != null) {
            String url0 = getIntent().getStringExtra(URL);
            // A null or empty URL leaves the WebView without a loaded page.
            if (url0 != null && url0.length() > 0) {
                webView.loadUrl(url0);
            }
        }
    }
}
