/*
 * Shows one visa product's HTML content in a WebView under the product name, both taken from the
 * Intent that ManagerVisaCountryActivity builds. bindViews blanks the page and the title when they
 * hold the literal text "null", widens inline images, and keeps followed links inside the same
 * WebView.
 */
package com.cynerix.android.view.manager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class ManagerVisaCountryContentActivity extends BaseActivity {
	
	public String mContent;
	private String title;
	
	public int countryid;
	public int visatypeid;
	
	public WebView visaContent;
	private Button managerHomeButton;
	private TextView mContentTitle;
	
	public final static String PRODUCT_PIC_URL = "product_pic_url";
	public final static String CONTENT = "content";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_visa_content);
		// A missing ID extra reads as 0; bindViews uses the two strings read below.
		this.countryid = getIntent().getIntExtra("mcountryid", 0);
		this.visatypeid = getIntent().getIntExtra("mvisatypeid", 0);
		this.title = getIntent().getStringExtra("productName");
		this.mContent = getIntent().getStringExtra("mContent");
		
		init();
	}

	@Override
	public void findViews() {
		// 页面元素初始化
		visaContent = (WebView) findViewById(R.id.manager_visa_list_item_intro);
		managerHomeButton = (Button) findViewById(R.id.manager_visa_view_btn);
		mContentTitle = (TextView) findViewById(R.id.manager_web_view_title);
		// 页面元素初始化
	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	public void bindViews() {
		// The literal text "null" loads an empty document rather than showing the word.
		if (mContent.equals("null")) {
			visaContent.loadDataWithBaseURL("", "", "text/html", "utf-8", "");
		} else {
			// 给所有img标签加上宽度100%的样式
			if (mContent.contains("<img")) {
				String wantAppend = "  style=\"width:100%\" ";
				// replaceAll takes a regex, but "<img" has no special characters, so it matches
				// literally; for example <img src="a.png"> becomes <img  style="width:100%"
				// src="a.png">, which fits each image to the view width.
				mContent = mContent.replaceAll("<img", "<img" + wantAppend);
			}
			// The content is loaded as inline HTML in UTF-8 rather than fetched from a URL.
			visaContent.loadDataWithBaseURL("", mContent, "text/html", "utf-8", "");
		}
		
		if (title.equals("null")) {
			mContentTitle.setText("");
		} else {
			mContentTitle.setText(title);
		}

		managerHomeButton.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 步骤1：配置WebView支持JavaScript
		visaContent.getSettings().setJavaScriptEnabled(true);

		// 步骤2：允许加载网络图片和网络资源
		visaContent.getSettings().setBlockNetworkImage(false);
		visaContent.getSettings().setBlockNetworkLoads(false);
		visaContent.getSettings().setDomStorageEnabled(true);
		WebSettings webSettings = visaContent.getSettings();
		// SINGLE_COLUMN asks the WebView to reflow the content into the screen width.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		visaContent.setWebViewClient(new WebViewClient() {
			// 覆盖shouldOverrideUrlLoading 方法
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps each followed link in this WebView
				// instead of handing it to an outside browser.
				view.loadUrl(url);// 使用当前WebView处理页面跳转
				return true;// return true; 表示已自行处理该url
			}
		});
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		//友盟
		MobclickAgent.onResume(this);
		// This page name must match the onPageEnd call in onPause.
		MobclickAgent.onPageStart("签证须知详情");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		//友盟
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("签证须知详情");
	}
}
