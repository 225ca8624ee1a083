/*
 * Shows a web page in a WebView and closes or redirects itself based on which URLs the page
 * reaches. onCreate builds the start address from the stored user id, or takes the one passed in
 * the intent, and sets up the WebView. It installs a client whose onPageStarted checks every
 * navigation, and a chrome client that shows page alerts as native dialogs. A white full-screen
 * layer and a progress HUD cover the content until the first page finishes loading. Page script
 * can close the screen or open the orders screen through the "webinfo" bridge, and isError (reset
 * in onResume) limits error-screen launches from onPageStarted.
 */
package com.cynerix.android.view.product;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.MyCynerixOrderNewActivity;
import com.cynerix.android.view.visa.WebViewErrorActivity;
import com.mato.sdk.proxy.Proxy;
import com.cynerix.aoyouframework.zprogresshud.ZProgressHUD;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("JavascriptInterface")
public class CostomWebActivity extends BaseActivity {
	/**
	 * Default start address; onCreate appends query parameters to it or replaces it with the
	 * intent URL, and onPageStarted compares later navigations against the final value.
	 */
	private String customUrl = "http://m.cynerix.com/CustomTravel";
	private WebView customWeb;
	private String url;
	private CynerixApplication cynerixApplication;
	/**
	 * Set when a non-empty URL arrived in the URL extra; it changes which page counts as the exit
	 * page in onPageStarted.
	 */
	private boolean comefromProductList = false;
	public static final String URL = "CUSTOMZATION_URL";
	private ZProgressHUD loadingView;
	/**
	 * Makes a 404/500 page start open the error screen only once until onResume clears it.
	 */
	private boolean isError = false;

	/**
	 * Registered as "webinfo"; WebView calls its annotated methods from page script on a
	 * background thread, not the UI thread.
	 */
	public class JsInterface {
		@JavascriptInterface
		public void closeActivity(int falg) {
			Log.e("webview", "123456");
			if (falg == 1)
				CostomWebActivity.this.finish();
			/**
			 * 跳转我的订单
			 */
			if (falg == 2) {
				Intent intent = new Intent(CostomWebActivity.this,
						MyCynerixOrderNewActivity.class);
				intent.putExtra("login_myorder", false);
				startActivity(intent);
				CostomWebActivity.this.finish();
			}
			if (falg == 3) {
				CostomWebActivity.this.finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_custom);
		baseTitleBar.setVisibility(View.GONE);
		url = getIntent().getStringExtra(URL);
		// Called after setContentView so the overlay it adds sits above the layout.
		showLoadingView();
		cynerixApplication = (CynerixApplication) getApplication();
		customWeb = (WebView) findViewById(R.id.custom_webinfo);

		customWeb.getSettings().setJavaScriptEnabled(true); // 设置支持javascript脚本
		customWeb.getSettings().setBuiltInZoomControls(true);
		customWeb.getSettings().setSupportZoom(true);
		customWeb.getSettings().setDomStorageEnabled(true);
		customWeb.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);

		String appCachePath = getApplicationContext().getCacheDir()
				.getAbsolutePath();
		customWeb.getSettings().setAppCachePath(appCachePath);
		customWeb.getSettings().setAllowFileAccess(true);

		customWeb.addJavascriptInterface(new JsInterface(), "webinfo");

		customWeb.getSettings().setAppCacheEnabled(true);
		String userId = cynerixApplication.getUserAgent().getUserId();
		// Encodes a plus sign so it stays literal in the query string instead of being decoded as
		// a space, e.g. "a+b" becomes "a%2Bb".
		String userIdStr = userId.replace("+", "%2B");

		// A stored user id of "0" (also the default when none is stored) means no member, so only
		// devicetype is appended.
		if ("0".equals(Settings.getSharedPreference(
				"user_id", "0"))) {
			customUrl = customUrl + "?devicetype=android";

		} else {
			customUrl = customUrl + "?memberid=" + userIdStr
					+ "&devicetype=android";

		}

		// An intent URL replaces the built address entirely, dropping the memberid and devicetype
		// parameters.
		if (url != null && !url.equals("")) {
			customUrl = url;
			comefromProductList = true;
		}
		customWeb.loadUrl(customUrl);
		customWeb.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;

			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// When the start address contains "dzorder" (any case), reaching the custom-travel
				// root closes the screen.
				if (customUrl.toLowerCase().indexOf("dzorder") > -1) {
					if (url.toLowerCase().equals(
							"http://m.cynerix.com/CustomTravel/".toLowerCase())) {
						finish();
					}
				}
				// hurl keeps the text after the first "=" and cuts it at "?", e.g.
				// ".../404.html?from=/CustomTravel/Index" gives "/CustomTravel/Index".
				String hurl = url;
				if (hurl.indexOf("=") > -1) {
					hurl = hurl.split("=", -1)[1];
				}
				if (hurl.indexOf("?") > -1) {
					hurl = hurl.split("[?]")[0];
				}
				// On the first error page, stops loading and opens the error screen; it also
				// finishes if the page before the error (hurl) is the start address with host and
				// query removed.
				if ((url.indexOf("404.html") > -1 || url.indexOf("500.html") > -1)
						&& !isError) {
					isError = true;
					view.stopLoading();
					Intent intent = new Intent(CostomWebActivity.this,
							WebViewErrorActivity.class);
					startActivity(intent);
					String u = customUrl.replace("http://m.cynerix.com", "");
					if (u.indexOf("?") > -1) {
						u = u.split("[?]")[0];
					}
					if (hurl.toLowerCase().equals(u.toLowerCase())) {
						finish();
					}
				} else {
					// Otherwise, reaching the site root closes the screen and opens home; when
					// started from a product list, the custom-travel root is the exit page instead
					// and home is not opened.
					String uLimit = "http://m.cynerix.com/";
					if (comefromProductList) {
						uLimit = "http://m.cynerix.com/CustomTravel/";
						if (url.toLowerCase()
								.equals("http://m.cynerix.com/CustomTravel/"
										.toLowerCase())) {
							finish();
						}
					}
					if (url.toLowerCase().equals(uLimit.toLowerCase())) {
						if (!comefromProductList) {
							Intent intent = new Intent(CostomWebActivity.this,
									HomeActivity.class);
							startActivity(intent);

						}
						finish();
					}
				}
			}

			@Override
			public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
				// Turns JavaScript back on for every key event before normal handling.
				view.getSettings().setJavaScriptEnabled(true);
				return super.shouldOverrideKeyEvent(view, event);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);

				// Any load error replaces this screen with the error screen.
				Intent intent = new Intent();
				intent.setClass(cynerixApplication,
						WebViewErrorActivity.class);
				startActivity(intent);
				finish();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Each finished page dismisses the HUD; its dismiss listener then hides the white
				// layer.
				if (loadingView != null) {
					loadingView.dismiss();
				}
				// A finished 404/500 page is stepped back over in history.
				if (url.indexOf("404.html") > -1
						|| url.indexOf("500.html") > -1) {
					customWeb.goBack();
				}

			}

		});

		customWeb.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {

				// Page script stays blocked until OK is pressed, because result.confirm runs only
				// there and the dialog can't be cancelled; returning true stops WebView from
				// showing its own alert.
				AlertDialog.Builder builderAlert = new AlertDialog.Builder(
						CostomWebActivity.this).setTitle("")
						.setMessage(message)
						.setPositiveButton("ok", new OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								result.confirm();
							}
						});

				builderAlert.setCancelable(false);
				builderAlert.create();
				builderAlert.show();
				return true;
			}
		});

		Proxy.supportWebview(this);
	}

	@Override
	public void bindViews() {

	}

	@Override
	public void findViews() {

	}

	@Override
	public void showLoadingView() {
		// White layer added over the content with addContentView, hidden once the HUD is
		// dismissed.
		final LinearLayout layout = new LinearLayout(this);
		layout.setBackgroundColor(Color.WHITE);
		addContentView(layout, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		loadingView = ZProgressHUD.getInstance(this);
		loadingView.setSpinnerType(0);
		loadingView.show();
		// Back while loading dismisses the HUD and closes the screen; other keys return false and
		// pass through.
		loadingView.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				boolean flag = false;
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
					CostomWebActivity.this.finish();
					flag = true;
				}
				return flag;
			}
		});
		loadingView.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				layout.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Back walks web history unless the current page is the custom-travel index, where default
		// handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && customWeb.canGoBack()
				&& !customWeb.getUrl().equalsIgnoreCase(
						"http://m.cynerix.com/CustomTravel/Index")) {
			customWeb.goBack();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the guard so an error page can open the error screen again after the user
		// returns.
		isError = false;
		// Page tracking is opened here and closed in onPause under the same page name.
		MobclickAgent.onPageStart("定制频道页");
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("定制频道页");
		MobclickAgent.onPause(this);
	}

}
