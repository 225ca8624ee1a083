package com.cynerix.android.view.myaoyou;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

/**
 * 我的傲游 - 旅游顾问（客服中心）。设备绑定检查通过后由我的傲游页打开，extras：
 * "result_data"（接口返回的数据）与 "result_msg"（接口提示语）。
 * 数据是网址时在页内 WebView 打开，否则把提示语和数据以文字显示。
 */
public class MyCynerixTravelAdviserActivity extends BaseActivity<HomeViewModel> {

    private TextView msgView;
    private TextView dataView;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaoyou_travel_adviser);
        // baseTitleText is a base-class field that may be null, so the title is set only when it
        // exists.
        if (baseTitleText != null) {
            baseTitleText.setText("旅游顾问");
        }
        init();
    }

    @Override
    protected void findViews() {
        msgView = (TextView) findViewById(R.id.tv_travel_adviser_msg);
        dataView = (TextView) findViewById(R.id.tv_travel_adviser_data);
        webView = (WebView) findViewById(R.id.wv_travel_adviser);
    }

    @Override
    public void initData() {
        String msg = getIntent().getStringExtra("result_msg");
        String data = getIntent().getStringExtra("result_data");
        msgView.setText(msg == null ? "" : msg);
        // An empty or null message is hidden with GONE, so no blank row remains.
        msgView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        if (data != null && (data.startsWith("http://") || data.startsWith("https://"))) {
            dataView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient keeps link taps loading inside this WebView.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(data);
        } else {
            // This branch leaves the WebView's visibility as the layout set it.
            dataView.setText(data == null ? "" : data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while the WebView is shown and has history; otherwise the
        // normal activity back runs.
        if (webView != null && webView.getVisibility() == View.VISIBLE && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
