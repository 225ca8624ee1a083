/*
 * Shows a web page under the shared title bar, picked either by an integer tag or by a title and
 * URL put in the Intent by the two static show helpers. onCreate shows the loading view and calls
 * init; findViews prepares the WebView, and bindViews reads the tag, sets the title and, when
 * NetTools reports a connection, starts loading. The WebViewClient posts handler messages at page
 * start and finish, and the finish message dismisses the loading view. onResume and onPause report
 * the page to MobclickAgent under the current title text.
 */
package com.cynerix.android.view.product.overseapay;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynerix.android.R;
import com.cynerix.android.util.NetTools;
import com.cynerix.android.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class OspWebViewActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Intent extra keys written by show and read back in bindViews, initTitle and initContent.
	 */
	public static final String TAG = "OspWebViewActivity";
	public static final String URL = "url";
	public static final String TITLE = "title";
	public static final String WEB_DATA = "web_data";
	/**
	 * Accepted values of the TAG extra; any other value, including the -1 default, takes the
	 * default branches, which read TITLE and URL.
	 */
	public static final int TAG_TELEPHONE = 1000;
	public static final int TAG_QUESTION = 1001;
	public static final int TAG_SHOPS = 1002;
	public static final int TAG_POINTS_RULES = 1003;
	public static final int TAG_VISA_INFORMATION = 1004;
	public static final int TAG_WEB_SHOW_HTML = 1005;
	
	/**
	 * Handler codes used only as msg.what; sharing numbers with the tag values has no effect
	 * because the two are never compared.
	 */
	protected static final int MSG_SHOW_DIALOG = 1000;
	protected static final int MSG_CANCEL_DIALOG = 1001;
	
	private WebView webView;
	private int tag;
	private String sUrl = "";
	private String sTitle = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		if (baseTitleText != null) {
			baseTitleText.setText("广告详情");
		}
		showLoadingView();
		init();
	}
	
	/**
	 * Starts with only a tag, so title and address come from the tables in initTitle and
	 * initContent.
	 */
	public static void show(Context context,int source){
		Intent intent = new Intent(context,OspWebViewActivity.class);
		intent.putExtra(TAG, source);
		context.startActivity(intent);
	}
	
	/**
	 * No TAG extra is set, so bindViews reads -1 and both switches use TITLE and URL.
	 */
	public static void show(Context context,String title,String url){
		Intent intent = new Intent(context,OspWebViewActivity.class);
		intent.putExtra(TITLE, title);
		intent.putExtra(URL, url);
		context.startActivity(intent);
	}

	@SuppressLint("SetJavaScriptEnabled") @TargetApi(Build.VERSION_CODES.FROYO) 
	@Override
	public void findViews() {
		webView = (WebView) findViewById(R.id.web_View);
		webView.getSettings().setJavaScriptEnabled(true);
		// Routes page start and finish to the handler and keeps link navigation inside this
		// WebView.
		webView.setWebViewClient(client);
	}

	@Override
	public void bindViews() {
		baseTitleBackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OspWebViewActivity.this.finish();
			}
		});
		
		// -1 when the screen was opened through the title-and-URL overload.
		tag = getIntent().getIntExtra(TAG, -1);
		
		initTitle(tag);
		// The title is set in all cases; content loads only when NetTools reports a connection.
		if(NetTools.isConnect(this)){
			initContent(tag);
		}
	}
	
	
	

	/**
	 * Stores the title in sTitle and shows it; the last two cases both read the TITLE extra.
	 */
	public void initTitle(int tag){
		switch (tag) {
		case TAG_TELEPHONE:
			sTitle = getString(R.string.more_custom_service_tel);
			baseTitleText.setText(sTitle);
			break;
		case TAG_QUESTION:
			sTitle = getString(R.string.more_qa);
			baseTitleText.setText(sTitle);
			break;
		case TAG_SHOPS:
			sTitle = getString(R.string.more_cynerix_shops);
			baseTitleText.setText(sTitle);
			break;
		case TAG_POINTS_RULES:
			sTitle = getString(R.string.myaoyou_bonus_points_rule);
			baseTitleText.setText(sTitle);
			break;
		case TAG_VISA_INFORMATION:
			sTitle = getString(R.string.manager_visa);
			baseTitleText.setText(sTitle);
			break;
		case TAG_WEB_SHOW_HTML:
			sTitle = getIntent().getStringExtra(TITLE);
			baseTitleText.setText(sTitle);
			break;
		default:
			sTitle = getIntent().getStringExtra(TITLE);
			baseTitleText.setText(sTitle);
			break;
		}
	}

	/**
	 * Fixed addresses for the known tags; the HTML tag renders the WEB_DATA extra with empty base
	 * and history URLs; the default loads the URL extra.
	 */
	public void initContent(int tag){
		switch (tag) {
		case TAG_TELEPHONE:
			sUrl = "http://activity.tourco.example/m_phone/ipad_pages/PhoneNumber.html";
			webView.loadUrl(sUrl);
			break;
		case TAG_QUESTION:
			sUrl = "http://activity.tourco.example/m_phone/ipad_pages/faq.html";
			webView.loadUrl(sUrl);
			break;
		case TAG_SHOPS:
			sUrl = "http://m.tourco.example/zepto/";
			webView.loadUrl(sUrl);
			break;
		case TAG_POINTS_RULES:
			sUrl = "http://activity.tourco.example/m_phone/ipad_pages/point.html";
			webView.loadUrl(sUrl);
			break;
		case TAG_VISA_INFORMATION:
			sUrl = "http://activity.tourco.example/m_phone/ipad_pages/point.html";
			webView.loadUrl(sUrl);
			break;
		case TAG_WEB_SHOW_HTML:
			String content = getIntent().getStringExtra(WEB_DATA);
			webView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
			break;
		default:
			sUrl = getIntent().getStringExtra(URL);
			webView.loadUrl(sUrl);
			break;
		}
	}

	@Override
	public void onClick(View v) {

	}

	WebViewClient client = new WebViewClient() {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			handler.sendEmptyMessage(MSG_SHOW_DIALOG);
			super.onPageStarted(view, url, favicon);
		}
		@Override
		public void onPageFinished(WebView webview, String url) {
			handler.sendEmptyMessage(MSG_CANCEL_DIALOG);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// tel: links go to the system through ACTION_VIEW; all other URLs reload in this view.
			// Returning true tells WebView the app handled the navigation.
			if (url.startsWith("tel:")) {   
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));   
                startActivity(intent);   
            } else{
            	view.loadUrl(url);
            }  
            
            return true;
		}
		
		@Override
		public void onReceivedSslError(WebView view,
				SslErrorHandler handler,
				SslError error) {
			// Cancelling stops the load of any page whose certificate check fails.
			handler.cancel();

		}

	};

	/**
	 * Created on the main thread with the no-argument constructor, so messages run on the main
	 * looper, where dismissing the loading view is allowed.
	 */
	@SuppressLint("HandlerLeak") Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SHOW_DIALOG:
				break;
			case MSG_CANCEL_DIALOG:
				loadingView.dismiss();
				break;
			}
		};
	};

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Uses the title text at resume, matching the name sent from onPause as long as the title
		// does not change in between.
		MobclickAgent.onPageStart("" + baseTitleText.getText());
		
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("" + baseTitleText.getText());
	}
}
