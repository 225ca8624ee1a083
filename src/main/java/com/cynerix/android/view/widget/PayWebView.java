/*
 * A WebView that applies the same settings from every constructor. JavaScript is turned on, saving
 * of form data and passwords is turned off, and zoom is disabled.
 */
package com.cynerix.android.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

@SuppressLint("SetJavaScriptEnabled")
public class PayWebView extends WebView {

	public PayWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWebView();
	}

	public PayWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWebView();
	}

	public PayWebView(Context context) {
		super(context);
		initWebView();
	}

	/**
	 * Every constructor calls this, so views inflated from XML and views created in code get
	 * identical settings.
	 */
	private void initWebView() {
		setWebViewSetting();
	}

	// 设置网页显示时的一些属性
	@SuppressLint("NewApi")
	private void setWebViewSetting() {
		WebSettings settings = this.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSaveFormData(false);
		settings.setSavePassword(false);
		settings.setSupportZoom(false);
	}
}
