/*
 * Hosts the discovery channel inside a WebView fragment. createView builds a local file URL for
 * the home page, configures JavaScript, DOM storage and the app cache, installs the web clients,
 * and loads the page only when the network check passes. shouldOverrideUrlLoading routes link
 * clicks to the banner screen, the product-detail screen or the external browser, and error pages
 * divert to an error activity. Page script reaches native code through bridge objects named
 * webinfo, cookie and action. A data request from invoke goes out through Volley, and its reply
 * returns to the page through callCallback, callJs and the handler, which runs a javascript: URL.
 */
package com.cynerix.android.view.find;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.hybrid.CookieHelper;
import com.cynerix.hybrid.ExceptionJson;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.product.BannerDetailActivity;
import com.cynerix.android.view.product.ProductDetailWebActivity;
import com.cynerix.android.view.visa.WebViewErrorActivity;
import com.mato.sdk.proxy.Proxy;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
public class FindWebActivity extends BaseFragment implements Serializable {

	private static final long serialVersionUID = 3597126883593617301L;

	// Builds the JSON error payloads handed back to page callbacks when the device is offline, a
	// request fails or an exec value cannot be decoded.
	protected ExceptionJson exceptionJson = new ExceptionJson();
	// 请求的主路径：域名/IP + 端口号
	private String host = "http://mservice.tours.example";
	// 首页URl地址
	private String webUrl;
	{
		// Home page address. createView replaces any cityid parameter on it, and onPageStarted
		// compares each loaded URL with it to restore the title bar.
		webUrl = "http://m.tours.example/s/discovery/index.html?devicetype=android";
	}
	// Path marker: createView keeps everything after it in webUrl to build the local home file
	// path.
	String strDirBanner = "s/discovery/";
	// 发现频道本地url
	String strUrlHome = "";

	private WebView findWeb;
	private Activity activity;
	private CookieHelper cookie;
	private RelativeLayout noNetwork_bg;
	private RelativeLayout titleLayout;
	private TextView titleText;
	private RelativeLayout backLayout;
	private ImageView bottom_find_iv;
	private Button clickRefre;
	// Set in createView and cleared by the first onStart, so that start does not reload the page
	// createView has just loaded.
	private boolean isFristLogin;
	// Departure city read from shared preferences in createView, defaulting to 1, and appended to
	// webUrl.
	private int cityid;
	// Intent extra key under which ProductDetailWebActivity receives the clicked URL in its
	// original case.
	public static final String URL = "url";
	// 标志变量：是否已转向错误页
	private boolean isError = false;

	// Substrings that mark product pages on the mobile site; shouldOverrideUrlLoading sends links
	// containing either one to the product detail screen.
	private final String FREE_REG = "package/p";
	private final String GROUP_REG = "group/g";
	// Prefix of banner links, checked against lower-cased URLs. BANNER_SPLITE is a regex matching
	// :// with an optional c before it, used to cut the activity id out of such links.
	private final String BANNER_REG = "rec";
	private final String BANNER_SPLITE = "c?://";

	// 上一次拦截的url及其时间
	String strInterceptUrlPre = "";
	// Starts at construction time and is refreshed on every intercepted URL, giving the two-second
	// repeat window its reference point.
	long lInterceptUrlPreTime = System.currentTimeMillis();

	@Override
	public void bindViews() {

	}

	@Override
	public void findViews(View fragmentView) {

	}

	// Must run before the other methods here, since they all use findWeb and the views found here.
	@Override
	public View createView(LayoutInflater inflater,
			ViewGroup container) {
		isFristLogin = true;
		View uiMain = inflater.inflate(R.layout.activity_find_webinfo,
				container, false);
		findWeb = (WebView) uiMain.findViewById(R.id.find_web);
		titleText = (TextView) uiMain.findViewById(R.id.base_title_text);
		titleLayout = (RelativeLayout) uiMain.findViewById(R.id.title_bar);
		noNetwork_bg = (RelativeLayout) uiMain.findViewById(R.id.dialog_nonetworkshow);
		clickRefre = (Button) uiMain.findViewById(R.id.dialog_clickrefresh);
		cityid =  Settings.getSharedPreferenceAsInt("depart_city_id", 1);
		// Cutting at &cityid= before appending drops any earlier value, so repeated calls never
		// stack the parameter. For example, city 12 turns ...?devicetype=android into
		// ...?devicetype=android&cityid=12.
		webUrl = webUrl.split("&cityid=")[0] + "&cityid=" + cityid;
		backLayout = (RelativeLayout) uiMain.findViewById(R.id.title_back_layout);
		// 添加自定义的JS
		findWeb.getSettings().setJavaScriptEnabled(true);
		findWeb.getSettings().setDefaultTextEncodingName("utf-8");

		// Exposes DemoJavaScriptInterface to page script as window.webinfo.
		findWeb.addJavascriptInterface(new DemoJavaScriptInterface(),
				"webinfo");

		// 支持WEBVIEW 本地缓存
		findWeb.getSettings().setDomStorageEnabled(true);
		// Caps the WebView app cache at 8 MB (1024 * 1024 * 8 bytes), stored under the app's cache
		// directory set below.
		findWeb.getSettings().setAppCacheMaxSize(1024 * 1024 * 8); // 缓存总量
		// 设置webview缓存目录
		String appCachePath = getActivity().getApplicationContext()
				.getCacheDir().getAbsolutePath();
		findWeb.getSettings().setAppCachePath(appCachePath);
		findWeb.getSettings().setAllowFileAccess(true); // 允许访问文件
		findWeb.getSettings().setAppCacheEnabled(true); // 开启缓存机制
		initWebEvent();
		backLayout.setVisibility(View.GONE);
		// 首页直接加载本地url
		String directory = "tours/www";
		String strParm = webUrl.substring(
				webUrl.indexOf(strDirBanner) + strDirBanner.length(),
				webUrl.length());
		String urlparam_banner = "m.tours.example/s/discovery/" + strParm;
		String strTemp = urlparam_banner.substring(0,
				urlparam_banner.indexOf("?"));
		strUrlHome = "file://" + getActivity().getFilesDir()
				+ File.separator + directory + "/" + urlparam_banner;
		// 请求之前先进行网络连接检测
		if (isNetworkConnectedOk(getActivity())) {
			showLoadingView();
			refreshPage(strUrlHome);
		} else {
			Message msg = new Message();
			msg.what = 2;
			handlerSetBackLayout.sendMessage(msg);
		}
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Hides the back bar and tells the page to close its layer, as onGoBack does.
				onGoBack();
			}
		});
		// 重新刷新页面的逻辑
		clickRefre.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Hides the no-network panel (code 3) and reloads the local home page from
				// scratch.
				showLoadingView();
				Message msg = new Message();
				msg.what = 3;
				handlerSetBackLayout.sendMessage(msg);
				refreshPage(strUrlHome);
			}
		});

		Proxy.supportWebview(getActivity());
		return initView(uiMain);
	}

	public void onStart() {
		// Only later starts, with Settings.fragmentTag equal to 1, reload the home page or show
		// the no-network panel. Any other tag leaves the WebView as it was.
		if (isFristLogin) {
			isFristLogin = false;
		} else {
			if (Settings.fragmentTag == 1) {
				if (isNetworkConnectedOk(getActivity())) {
					// 请求之前先进行网络连接检测
					if (isNetworkConnectedOk(getActivity())) {
						showLoadingView();
						backLayout.setVisibility(View.GONE);
						refreshPage(strUrlHome);
					} else {
						Message msg = new Message();
						msg.what = 2;
						handlerSetBackLayout.sendMessage(msg);
					}
				} else {
					Message msg = new Message();
					msg.what = 2;
					handlerSetBackLayout.sendMessage(msg);
				}
			}
		}
		super.onStart();
	}

	// 处理页面返回键导致的布局背景
	public void onGoBack() {
		backLayout.setVisibility(View.GONE);
		// The handler turns this into javascript:layerBack('1',1); the first argument is quoted
		// and the second is inserted as written.
		callJs("layerBack", "1", "1");
	}

	// Bridge object registered as webinfo. Methods lacking @JavascriptInterface, such as
	// closeActivity(int), are not exposed to page script on platforms that require the annotation.
	final class DemoJavaScriptInterface {

		@JavascriptInterface
		public void closeActivity() {
		}

		public void closeActivity(int flag) {
		}

		/**
		 * 显示返回按钮
		 */
		@JavascriptInterface
		public void hideTitle() {
			// Bridge calls arrive on a WebView background thread, so the back-bar change is posted
			// to handlerSetBackLayout as code 1 instead of being made here.
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (backLayout != null && backLayout.getVisibility() == View.GONE) {
						 Message msg = new Message();
						 msg.what = 1;
						 handlerSetBackLayout.sendMessage(msg);
					}
				}
			}).start();
		}

		@JavascriptInterface
		public void displayTitle() {
		}

		/**
		 * 错误提示
		 */
		@JavascriptInterface
		public void errorActivity() {
			Intent intent = new Intent();
			intent.setClass(getActivity(), WebViewErrorActivity.class);
			startActivity(intent);
		}
	}

	// Tells the page to close its layer, dismisses any loading dialog and hides the back bar.
	// Returning false leaves the key event unconsumed.
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		callJs("layerBack", "1", "1");
		if (loadingView != null) {
			loadingView.dismiss();
		}
		if (backLayout != null && backLayout.getVisibility() == View.VISIBLE) {
			backLayout.setVisibility(View.GONE);
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause, so the analytics agent times each visit to this page.
		MobclickAgent.onPageStart("发现频道页"); // 统计页面
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("发现频道页"); // 统计页面
		MobclickAgent.onPause(getActivity());
	}

	/**
	 * 为url追加devicetype参数
	 */
	private String formatUrl(String url) {
		// The check ignores case, so an existing DeviceType= also counts. For example, a.html
		// becomes a.html?devicetype=android, and a.html?x=1 becomes a.html?x=1&devicetype=android.
		if (url.toLowerCase().indexOf("devicetype=") == -1) {
			if (url.indexOf("?") > -1) {
				url += "&devicetype=android";
			} else {
				url += "?devicetype=android";
			}
		}
		return url;
	}

	private void initWebEvent() {
		findWeb.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				url = url.toLowerCase();
				String hurl = url;
				if (hurl.indexOf("=") > -1) {
					hurl = hurl.split("=", -1)[1];
				}
				if (hurl.indexOf("?") > -1) {
					hurl = hurl.split("[?]")[0];
				}
				//错误页面直接转向自定义的错误页面
				if (((url.indexOf("404.html") > -1) || (url.indexOf("500.html") > -1)) && !isError) {
					isError = true;
					view.stopLoading();
					Intent intent = new Intent(getActivity(), WebViewErrorActivity.class);
					startActivity(intent);
					String u = webUrl.replace("http://m.tours.example", "");
					if (u.indexOf("?") > -1) {
						u = u.split("[?]")[0];
					}
				} else {
					// 回到首页时恢复标题栏
					if (url != null
							&& url.equalsIgnoreCase(webUrl)) {
						// Loading the home page again restores the channel title, hides the back
						// bar and shows the title bar.
						titleText.setText(R.string.find_tip);
						if (backLayout != null
								&& backLayout.getVisibility() == View.VISIBLE) {
							backLayout.setVisibility(View.GONE);
						}
						if (titleLayout != null
								&& titleLayout.getVisibility() == View.GONE) {
							titleLayout.setVisibility(View.VISIBLE);
						}
					}
					super.onPageStarted(view, url, favicon);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {

				if (url.indexOf("404.html") != -1 && url.indexOf("500.html") == -1) {
				}
				// 错误页面返回上一页
				if ((url.indexOf("404.html") > -1)
						|| (url.indexOf("500.html") > -1)) {
					// Leaving a 404 or 500 page steps the WebView back to the previous entry.
					findWeb.goBack();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// A failing URL that starts with rec opens the banner screen with a fixed activity
				// id; any other failure opens the error screen.
				if (failingUrl.toLowerCase().startsWith(BANNER_REG)) {
					Intent intent = new Intent(getActivity(),
						BannerDetailActivity.class);
					IndexBannerVo bannerVo = new IndexBannerVo();
					bannerVo.setActivityId(567);
					intent.putExtra("banner_activity_obj", bannerVo);
					startActivity(intent);
                } else {
                	Intent intent = new Intent();
                	intent.setClass(getActivity(), WebViewErrorActivity.class);
                	startActivity(intent);
				}
			}

			@Override
			public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
				// Re-enables JavaScript and lets shouldOverrideKeyEventOverride see the key before
				// the default handling.
				view.getSettings().setJavaScriptEnabled(true);
				shouldOverrideKeyEventOverride(view, event);
				return super.shouldOverrideKeyEvent(view, event);
			}

			// webview url连接跳转提供处理
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				String urlLow = url.toLowerCase();
				// 两秒内重复的相同url不再处理
				if (strInterceptUrlPre.equals(urlLow)) {
					if (lInterceptUrlPreTime != 0) {
						long lCurrent = System.currentTimeMillis();
						long intPeriod = lCurrent - lInterceptUrlPreTime;
						lInterceptUrlPreTime = lCurrent;
						strInterceptUrlPre = urlLow;
						if (intPeriod < 2000) { // 截取两次间时间间隔小于2s
							return true;
						}
					}
				} else {
					strInterceptUrlPre = urlLow;
					lInterceptUrlPreTime = System.currentTimeMillis();
				}
				boolean bValue = false;
				if (urlLow.toLowerCase().startsWith(BANNER_REG)) {
					String activityId = urlLow.split(BANNER_SPLITE)[1].split("[/?#]")[0];
					Intent intent = new Intent(getActivity(),
						BannerDetailActivity.class);
					IndexBannerVo bannerVo = new IndexBannerVo();
					// The id segment must be decimal digits, since parseInt throws
					// NumberFormatException on anything else.
					bannerVo.setActivityId(Integer.parseInt(activityId));
					intent.putExtra("banner_activity_obj", bannerVo);
					startActivity(intent);
					bValue = true;
				} else if ((urlLow.toLowerCase().startsWith("http://m.tours.example") && urlLow.toLowerCase().contains(FREE_REG))
						|| (urlLow.toLowerCase().startsWith("http://m.tours.example") 
						&& urlLow.toLowerCase().contains(GROUP_REG))) {
					Intent intent = new Intent(getActivity(), ProductDetailWebActivity.class);
					// Passes url rather than urlLow, so the detail screen gets paths and query
					// values in their original case.
					intent.putExtra(URL, url);
					startActivity(intent);
					bValue = true;
				} else if ((urlLow.startsWith("http://") || urlLow.startsWith("https://"))
						&& !urlLow.startsWith("http://m.tours.example/")
						&& !urlLow.startsWith("https://m.tours.example/")) {
					// Any other http or https host opens in an external app via ACTION_VIEW, and
					// the WebView stays on its current page.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					bValue = true;
				} else {
					// Remaining URLs, including file: pages and pages on the mobile site itself,
					// fall back to the default handling.
					bValue = super.shouldOverrideUrlLoading(view, url);
				}
				return bValue;
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Cancelling makes the WebView refuse any resource whose certificate check failed.
				handler.cancel();
			}
		});

		findWeb.setWebChromeClient(new WebChromeClient() {

			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {

				// Returning true tells the WebView the app shows the dialog itself; the JsResult
				// is then settled by a dialog button.
				JsAlert(view, url, message, result);

				return true;
			}

			public boolean onJsConfirm(WebView view, String url,
					String message, final JsResult result) {

				JsComfirm(view, url, message, result);
				return true;
			};
		});
	}

	protected String pageStartedOverride(WebView view, String url, Bitmap favicon) {
		return url;
	}

	protected void pageFinishedOverride(WebView view, String url) {
	}

	protected void receivedErrorOverride(WebView view, int errorCode,
			String description, String failingUrl) {
	}

	// Called from the client's shouldOverrideKeyEvent before the default handling; it is empty
	// here.
	protected void shouldOverrideKeyEventOverride(WebView view, KeyEvent event) {

	}

	protected boolean shouldOverrideUrlLoadingOverride(WebView view, String url) {
		return false;
	}

	protected void receivedSslErrorOverride(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}

	protected void JsAlert(WebView view, String url, String message,final JsResult result) {
		AlertDialog.Builder builderAlert = new AlertDialog.Builder(getActivity()).setTitle("")
				.setMessage(message).setPositiveButton("ok",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								result.confirm();

							}
						});
		// Being non-cancelable means the page's alert only ends through OK, which confirms the
		// JsResult.
		builderAlert.setCancelable(false);
		builderAlert.create();
		builderAlert.show();

	}

	protected void JsComfirm(WebView view, String url, String message,final JsResult result) {
		AlertDialog.Builder builderAlert = new AlertDialog.Builder(getActivity())
				.setTitle("").setMessage(message).setPositiveButton("ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								result.confirm();
							}
						})
				.setNegativeButton("cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Cancel reports false to the page's confirm(); OK above reports
								// true. Since the dialog cannot be dismissed otherwise, one of the
								// two always runs.
								result.cancel();
								dialog.dismiss();
							}
						});

		builderAlert.setCancelable(false);
		builderAlert.create();
		builderAlert.show();

	}

	public void refreshPage(String url) {
		// Loads the URL first and then registers the cookie and action bridges again under the
		// same names, with a new CookieHelper on every call.
		loadUrl(url);
		// 添加cookie，action 处理
		registCookieEvent();
		registAction();
	}

	protected void loadUrl(String url) {
		// A null URL is ignored.
		if (url == null || url == "") {
			return;
		}
		url = formatUrl(url);
		findWeb.loadUrl(url);
	}

	protected void addJavascriptInterface(Object object) {
		findWeb.addJavascriptInterface(object,
				getJavascriptName(object.getClass().getName()));
	}

	protected void addJavascriptInterface(Object object, String objName) {
		findWeb.addJavascriptInterface(object, objName);
	}

	private String getJavascriptName(String name) {
		String[] arr = name.split("[.]");
		// Keeps the text after the last dot of the class name, so a.b.Foo is exposed to script as
		// Foo.
		return arr[arr.length - 1];
	}

	private void registCookieEvent() {
		cookie = new CookieHelper(getActivity());
		addJavascriptInterface(cookie, "cookie");
	}

	private void registAction() {
		// Registers this fragment as window.action, exposing invoke and exec to page script.
		addJavascriptInterface(this, "action");
	}

	@JavascriptInterface
	public void invoke(final int what, String url, String param,
			int isUseCache) {
		// Both list and /list become host + /list. The request id what travels to dataProvider and
		// comes back as the first callback argument.
		if (url.indexOf("/") != 0) {
			url = "/" + url;
		}
		url = host + url;

		dataProvider(what, url, param, isUseCache);
	}

	protected void dataProvider(final int what, String url, String param,
			int isUseCache) {
		// 判断请求的网络是否正常
		if (!isNetworkConnectedOk(getActivity())) {
			// Offline requests fail at once: the page callback receives a disconnection JSON built
			// from the login-timeout string, and nothing is queued.
			String disconnect_json = exceptionJson
					.DisconnectionExceptionJson(getResources().getString(
							R.string.myaoyou_login_timeout));
			callCallback(String.valueOf(what), disconnect_json);
		} else {
			JSONObject jsonObject = null;
			try {
				// If param is not valid JSON, the stack trace is printed and jsonObject stays null
				// when the request is built.
				jsonObject = NBSJSONObjectInstrumentation.init(param);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			VolleyHttpRequest vhr = new VolleyHttpRequest(
					cynerixApplication.getHeaders(), url, jsonObject,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							// Passes the response JSON text as the second callback argument, keyed
							// by the caller's what.
							callCallback(String.valueOf(what), !(response instanceof JSONObject) ? response.toString() : (NBSJSONObjectInstrumentation.toString(response)));
						}

					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// A failed request reports the error message (the text null when it is
							// missing) as a system-exception JSON under the same what.
							callCallback(String.valueOf(what), exceptionJson
									.SystemExceptionJson(String.valueOf(error.getMessage())));
						}
					});
			// Tags the request with the host activity's class name in the shared request queue.
			cynerixApplication.addToRequestQueue(vhr,
					getActivity().getClass().getName());
		}

	}

	public void back() {
		getActivity().finish();
	}

	@JavascriptInterface
	public String exec(String key, String jvalue) {
		try {
			// Page values arrive URL-encoded in UTF-8, so a%20b or a+b both become a b. An
			// encoding error returns a system-exception JSON instead of running the key.
			jvalue = URLDecoder.decode(jvalue, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return exceptionJson.SystemExceptionJson(e.getMessage());
		}

		return execute(key, jvalue);

	}

	protected String execute(String key, String jvalue) {
		// Keys are matched case-insensitively. opendetail shows the back bar, listfinished
		// dismisses the loading dialog, and networkerror also shows the no-network panel. Unknown
		// keys do nothing, and every call returns an empty string.
		key = key.toLowerCase();
		Message msg = new Message();
		if (key.equals("opendetail")) {
			msg.what = 1;
			handlerSetBackLayout.sendMessage(msg);
		} else if (key.equals("listfinished")) {

			if (loadingView != null) {
				loadingView.dismiss();
			}
		} else if (key.equals("networkerror")) {
			if (loadingView != null) {
				loadingView.dismiss();
			}
			// 网络错误
			msg.what = 2;
			handlerSetBackLayout.sendMessage(msg);
		}
		return "";
	}

	// Handles UI visibility codes posted from bridge threads and lifecycle methods: 0 hides the
	// back bar, 1 shows it, 2 shows the no-network panel and 3 hides it. Other codes are ignored.
	Handler handlerSetBackLayout = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				backLayout.setVisibility(View.GONE);
				break;
			case 1:
				backLayout.setVisibility(View.VISIBLE);
				break;
			case 2:
				noNetwork_bg.setVisibility(View.VISIBLE);
				break;
			case 3:
				noNetwork_bg.setVisibility(View.GONE);
				break;
			}
		}
	};

	// For example, callJs("api.callback", "5", "{\"a\":1}") ends up running
	// javascript:api.callback('5',{"a":1}). The what value is quoted, while jsonParam must already
	// be a valid JavaScript expression.
	protected void callJs(String funtionName, String what, String jsonParam) {
		Parameter parameter = new Parameter();
		parameter.funtionName = funtionName;
		parameter.jsonParam = jsonParam;
		parameter.what = what;
		Message msg = new Message();
		msg.obj = parameter;
		msg.what = 1;
		handler.sendMessage(msg);
	}

	// Posts code 2, which runs the named function with no arguments.
	protected void callJs(String funtionName) {
		Message msg = new Message();
		Parameter parameter = new Parameter();
		parameter.funtionName = funtionName;
		msg.obj = parameter;
		msg.what = 2;
		handler.sendMessage(msg);
	}

	protected void callCallback(String what, String jresult) {
		// Routes every data reply to the page's api.callback, with the request id first and the
		// JSON result second.
		callJs("api.callback", what, jresult);
	}

	// Carries the function name and its two arguments from callJs to the handler inside
	// Message.obj.
	public class Parameter {
		public String funtionName;
		public String jsonParam;
		public String what;
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every message posted to this handler carries a Parameter, so the cast holds for both
			// codes.
			Parameter para = (Parameter) msg.obj;
			switch (msg.what) {
			case 1:
				// Running a javascript: URL makes the WebView evaluate the call in the current
				// page instead of navigating away from it.
				findWeb.loadUrl("javascript:" + para.funtionName + "('"
						+ para.what + "'," + para.jsonParam + ");");
				break;
			case 2:
				findWeb.loadUrl("javascript:" + para.funtionName + "();");
				break;
			}
		}
	};

}
