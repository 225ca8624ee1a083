package com.cynerix.android.view.map;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynerix.android.R;
import com.cynerix.android.view.base.BaseActivity;

/**
 * 谷歌地图
 */
public class GoogleMapActivity extends BaseActivity {
	public static final String EXTRA_KEY_WORD = "key_word";
	/**
	 * The search term is URL-encoded before it is appended, so spaces and reserved characters
	 * in it are escaped.
	 */
	public static final String MAP_URL = "http://ditu.google.cn/maps?output=classic&dg=ctry&q=";
	private WebView mWebView;
	private String keyWord;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseTitleText.setText(getResources().getString(
				R.string.map_detail_title));
		setContentView(R.layout.activity_map);
		// This is null when the intent has no extra, and the map is then loaded with an empty
		// query.
		keyWord = getIntent().getStringExtra(EXTRA_KEY_WORD);
		init();
	}

	@Override
	public void findViews() {
		mWebView = (WebView) findViewById(R.id.webView1);
	}
    @SuppressLint("SetJavaScriptEnabled")
	@Override
	public void bindViews() {
		final WebSettings mSettings = mWebView.getSettings();
		mSettings.setJavaScriptEnabled(true);// 打开Javascript的使用权限
		mSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过Javascript打开新的窗口.
		mSettings.setSupportZoom(true); // 支持缩放
		mSettings.setBuiltInZoomControls(true); // 显示放大缩小按钮
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url,
					String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});
		// Every link is loaded inside this WebView instead of handing it to an external browser,
		// and returning true stops the default handling.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		// This assumes keyWord was set before init(), which is why onCreate reads the extra first.
		mWebView.loadUrl(MAP_URL + (keyWord == null ? "" : Uri.encode(keyWord)));

	}

}
