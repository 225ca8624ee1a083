/*
 * Shows one order's detail page in a WebView and hands the user back to native screens when that
 * page moves on. onCreate builds the page address from the order id extra and, when a user is
 * stored as logged in, the escaped member id, then loads it and installs the page and dialog
 * clients. onPageStarted records each new address in pageUrl and redirects to the order list or
 * home screen for certain addresses. The JavaScript bridge, registered as "webinfo", reads pageUrl
 * in login to accept a member id only from an https page on the same host as webUrl. The back key
 * walks WebView history before leaving for the order list.
 */
package com.cynerix.android.view.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.R;
import com.cynerix.android.business.imp.MyCynerixBusinessImp;
import com.cynerix.android.common.Settings;
import com.cynerix.android.model.MemberVo;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.MyCynerixOrderActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;

/*
 * 订单-web活动界面
 */
@SuppressLint("SetJavaScriptEnabled")
@NBSInstrumented
public class OrderWebActivity extends Activity {

	private WebView web;
	private int mainorderis;

	private CynerixApplication cynerixApplication;
	private String localUrl = "https://mmy.tour-portal.example/OrderList/OrderDetail?mainorderid=";

	private MyCynerixBusinessImp myCynerixBusinessImp;
	private String webUrl;
	// 当前页面地址（onPageStarted 记下）：登录桥只认本页所在站点的 https 页面
	private volatile String pageUrl;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Pages in the WebView history are revisited first; only with no history left does back
		// open the order list, and finish keeps this screen off the back stack.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
			web.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回前一个activity
			Intent intent = new Intent(cynerixApplication,
					MyCynerixOrderActivity.class);
			intent.putExtra("login_myorder", false);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_webinfo);
		cynerixApplication = (CynerixApplication) getApplication();
		myCynerixBusinessImp = new MyCynerixBusinessImp();
		web = (WebView) findViewById(R.id.webView1);

		web.getSettings().setJavaScriptEnabled(true);// 启用js
		web.getSettings().setDomStorageEnabled(true);// 启用dom
		web.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);// 8MB缓存大小
		String appCachePath = getApplicationContext().getCacheDir()
				.getAbsolutePath();
		web.getSettings().setAppCachePath(appCachePath);
		web.getSettings().setAllowFileAccess(true); // 可以读取文件缓存(manifest生效)
		web.getSettings().setAppCacheEnabled(true); // 启用缓存
		web.getSettings().setBuiltInZoomControls(true);// 显示放大缩小controler
		web.getSettings().setSupportZoom(true);// 可以缩放
		web.addJavascriptInterface(new DemoJavaScriptInterface(), "webinfo");

		// The order id comes from the "suborderId" extra and falls back to 0 when it is absent.
		mainorderis = getIntent().getIntExtra("suborderId", 0);
		// 获得登录用户id
		String userIdStr = cynerixApplication.getUserAgent().getUserId();
		// A raw plus in a query string is read as a space, so it is escaped to keep the member id
		// intact.
		userIdStr = userIdStr.replace("+", "%2B");
		// 如果登录用户id为0则表示当前无用户登录，为空默认为0
		if ("0".equals(Settings.getSharedPreference("user_id", "0"))) {
			// For example, order 42 with stored user id "0" gives localUrl +
			// "42&devicetype=android", with no memberid parameter.
			webUrl = localUrl + mainorderis + "&devicetype=android";
		} else {
			webUrl = localUrl + mainorderis + "&memberid=" + userIdStr
					+ "&devicetype=android";
		}
		web.loadUrl(webUrl);

		web.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				pageUrl = url;

				// The two checks are independent: the notify address or any order-list page leaves
				// for the native order list, and a home-page address leaves for HomeActivity.
				if ("http://api.tour-portal.example/Service/Mobile/APIMobileService20.svc/BCNotify"
						.equals(url)
						|| url.startsWith("https://mmy.tour-portal.example/orderlist")) {

					Intent intent = new Intent(OrderWebActivity.this,
							MyCynerixOrderActivity.class);
					intent.putExtra("login_myorder", false);
					startActivity(intent);
					finish();
				}

				if (url.startsWith("https://m.tour-portal.example/?")) {
					Intent intent = new Intent(OrderWebActivity.this,
							HomeActivity.class);
					startActivity(intent);
					finish();
				}
			}

			@Override
			public boolean shouldOverrideKeyEvent(WebView view,
					android.view.KeyEvent event) {
				view.getSettings().setJavaScriptEnabled(true);
				return super.shouldOverrideKeyEvent(view, event);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Re-enables JavaScript on every navigation, then returns the default result so
				// the WebView loads the URL itself.
				view.getSettings().setJavaScriptEnabled(true);
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		web.setWebChromeClient(new WebChromeClient() {
			// Returning true stops the WebView from drawing its own alert; the dialog cannot be
			// dismissed any other way, so the OK button always confirms the JsResult and the
			// page's script, blocked until then, resumes.
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				AlertDialog.Builder builderAlert = new AlertDialog.Builder(
						OrderWebActivity.this)
						.setTitle("")
						.setMessage(message)
						.setPositiveButton("ok",
								new DialogInterface.OnClickListener() {
									// 点击“确认”后的操作
									public void onClick(
											DialogInterface dialog, int which) {
										result.confirm();
									}
								});
				builderAlert.setCancelable(false);
				builderAlert.create();
				builderAlert.show();
				return true;
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		NBSApplicationStateMonitor.getInstance().activityStarted();
	}

	@Override
	protected void onStop() {
		super.onStop();
		NBSApplicationStateMonitor.getInstance().activityStopped();
	}

	/**
	 * Methods here are called from page script and run off the UI thread, which lets login make
	 * its network request directly.
	 */
	final class DemoJavaScriptInterface {
		// 供js调用的方法
		@JavascriptInterface
		public String infoctivity(String msg) {
			return "";
		}

		@JavascriptInterface
		public void closeActivity(String hiden) {
			// "1" only closes; "2" goes through the int overload to reach the order list; any
			// other string does nothing.
			if ("1".equals(hiden)) {
				OrderWebActivity.this.finish();
			} else if ("2".equals(hiden)) {
				closeActivity(2);
			}
		}

		@JavascriptInterface
		public void closeActivity() {
			OrderWebActivity.this.finish();
		}

		@JavascriptInterface
		public void closeActivity(int falg) {
			// Flag 1 closes, flag 2 opens the order list and closes, and any other value only
			// logs.
			Log.e("webview", "123456");
			if (falg == 1) {
				OrderWebActivity.this.finish();
			}

			if (falg == 2) {
				Intent intent = new Intent(OrderWebActivity.this,
						MyCynerixOrderActivity.class);
				intent.putExtra("login_myorder", false);
				startActivity(intent);
				finish();
			}
		}

		@JavascriptInterface
		public String login(String memberid, String name) {
			String strRet = "";
			CookieManager.getInstance();
			// String.valueOf turns a null pageUrl into the text "null", which parses with no
			// scheme, so the https check fails instead of throwing.
			Uri page = Uri.parse(String.valueOf(pageUrl));
			if (webUrl != null && "https".equals(page.getScheme())
					&& Uri.parse(webUrl).getHost().equals(page.getHost())) {
				// The new id is stored and the headers refreshed before the member lookup, which
				// sends cynerixApplication.getHeaders().
				Settings.setSharedPreference("user_id", memberid);
				Settings.setSharedPreference("login_name", name);
				cynerixApplication.getUserAgent().setUserId(memberid);
				cynerixApplication.refreshHeader();

				MemberVo memberVo = null;
				// Any of the four exceptions leaves memberVo null; its message is then overwritten
				// by "login fail" below.
				try {
					memberVo = myCynerixBusinessImp
							.getMemberInfo(cynerixApplication.getHeaders());
				} catch (TimeOutException e) {
					strRet = e.getMessage();
				} catch (BadServerException e) {
					strRet = e.getMessage();
				} catch (NetworkErrorException e) {
					strRet = e.getMessage();
				} catch (UnauthorizedException e) {
					strRet = e.getMessage();
				}

				if (memberVo != null) {
					Settings.setSharedPreference("user_name",
							memberVo.getName());
					Settings.setSharedPreference("user_email",
							memberVo.getEmail());
					Settings.setSharedPreference("user_phone",
							memberVo.getMobile());

					Log.e("login", "member info loaded");

				} else {
					// Rolls the stored and in-memory user id back to "0", the not-logged-in value,
					// so a failed lookup leaves no half-finished login.
					Settings.setSharedPreference("user_id", "0");
					cynerixApplication.getUserAgent().setUserId("0");
					cynerixApplication.refreshHeader();
					strRet = "login fail";
				}
			}
			// Returns "" on success or when the page check rejects the call, and "login fail" when
			// the member lookup fails.
			return strRet;
		}
	}

}
