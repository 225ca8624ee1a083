/*
 * Shows a web page or an HTML snippet passed in the intent, under a title. A non-empty "url" takes
 * priority; "web_data" is loaded only when there is no url, and with neither the view stays blank.
 * Each view is looked up and null-checked, so a layout that lacks the title, back button or web
 * view still opens.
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
 * 通用网页页：显示 extra "title"，加载 extra "url"；没有地址时把 extra "web_data"（HTML 片段，如景点介绍、交通说明）显示出来
 */
public class CommonWebActivity extends BaseActivity<HomeViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        TextView title = (TextView) findViewById(R.id.common_web_title);
        String titleText = getIntent().getStringExtra("title");
        if (title != null) {
            // Falls back to "详情" when no title extra is given.
            title.setText(titleText == null ? "详情" : titleText);
        }
        View back = findViewById(R.id.common_web_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        WebView webView = (WebView) findViewById(R.id.common_web_webview);
        if (webView != null) {
            String url0 = getIntent().getStringExtra("url");
            String html = getIntent().getStringExtra("web_data");
            if (url0 != null && url0.length() > 0) {
                webView.loadUrl(url0);
            } else if (html != null) {
                // The snippet is loaded as UTF-8 HTML with no base URL and no history URL.
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }
        }
    }
}
