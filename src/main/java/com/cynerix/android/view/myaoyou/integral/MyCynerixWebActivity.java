/*
 * Shows the web page whose address arrives in the url intent extra, with a back button that
 * finishes the activity. initView binds the button and the WebView. initData wires the button and,
 * only when the extra is present, passes the address to loadUrl.
 */
package com.cynerix.android.view.myaoyou.integral;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.utils.LogUtil;

/**
 * 加载传入url的网页
 */
public class MyCynerixWebActivity extends BaseActivity<HomeViewModel> {

    private ImageView backButton;//返回按钮

    private WebView webView;


    private void loadUrl(String url) {
        LogUtil.log("MyCynerixWebActivity", url);
        if (url != null) {
            webView.loadUrl(url);
            // Returning true after loading the link in the same view keeps every followed link
            // inside this WebView instead of handing it to another app.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            // Enables JavaScript. Cached content is used whenever it is available, even if
            // expired, and the network is used only on a cache miss.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    @Override
    public void initData() {
        // Relies on initView having already bound backButton.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String loadUrlString = getIntent().getStringExtra("url");
        if (loadUrlString != null) {
            loadUrl(loadUrlString);
        }
    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(ResourceIds2.webBack);
        webView = (WebView) findViewById(ResourceIds2.webView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activityMyCynerixWeb);
        baseTitleBar.setVisibility(View.GONE);
        initPage();
    }

}
