/*
 * Shows an HTML snippet passed in the launching intent inside a WebView, under a title, and
 * reports the viewed item to the manager controller. onCreate stores the intent extras in fields
 * before calling init(), and bindViews reads those fields to fill the page. onResume and onPause
 * open and close a page-view record in Umeng analytics under a name built from the page title.
 */
package com.cynerix.android.view.manager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.imp.ManagerControllerImp;
import com.cynerix.android.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class ManagerRecommendContentActivity extends BaseActivity {

	/**
	 * Keys for the intent extras. onCreate reads "title", "proMoID" and "proType" as literal
	 * strings, and the last two are the same values as PROMOID and PROTYPE.
	 */
	public static final String CONTENT = "content";
	public static final String PAGE_TITLE = "page_title";
	public static final String PROTYPE = "proType";
	public static final String PRODUCT_PIC_URL = "product_pic_url";
	public static final String PROMOID = "proMoID";
	private ManagerControllerImp controllerImp;
	private TextView mContentTitle;
	public WebView recommendContent;
	private Button managerHomeButton;
	public String recContent;
	public String title;
	public String pageTitle;
	private int proType;
	private int proMoID;
	public String titles;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_recommend_content);
		recContent = this.getIntent().getStringExtra(CONTENT);
		title = this.getIntent().getStringExtra("title");
		pageTitle = this.getIntent().getStringExtra(PAGE_TITLE);
		// A missing item id defaults to 0 and a missing type defaults to 4. Both are passed to
		// AccessToRecommendFun at the end of bindViews.
		proMoID = this.getIntent().getIntExtra("proMoID", 0);
		proType = this.getIntent().getIntExtra("proType", 4);
		
		init();
	}

	@Override
	public void findViews() {
		controllerImp = new ManagerControllerImp(this);
		recommendContent = (WebView) findViewById(R.id.manager_recommend_list_item_intro);
		managerHomeButton = (Button) findViewById(R.id.manager_recommend_view_btn);
		mContentTitle = (TextView) findViewById(R.id.manager_web_view_title);

	}

	@SuppressLint("SetJavaScriptEnabled")
	public void bindViews() {
		// The literal text "null" counts as no content, so the WebView loads an empty page with an
		// empty base URL.
		if(recContent.equals("null")){
			recommendContent.loadDataWithBaseURL("", "", "text/html", "utf-8", "");
		}else{
			recommendContent.loadDataWithBaseURL("", recContent, "text/html", "utf-8", "");
		}
		// The title follows the same rule: the text "null" shows an empty title.
		if(title.equals("null")){
			mContentTitle.setText("");
		}else{
			mContentTitle.setText(title);
		}
		
		managerHomeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Loads the same HTML again, with "null" mapped to an empty string, before the settings
		// below are applied.
		recommendContent.loadDataWithBaseURL("", recContent.equals("null") ? "" : recContent, "text/html",
				"utf-8", "");
		WebSettings webSettings = recommendContent.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBlockNetworkImage(false);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		webSettings.setDomStorageEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Returning true after view.loadUrl(url) keeps every link the user follows inside this
		// WebView.
		recommendContent.setWebViewClient(new WebViewClient(){
			   @Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
			    view.loadUrl(url);
			    return true;

			   }

		});
		// Reports the view of this item, using the id and type taken from the intent.
		controllerImp.AccessToRecommendFun(proMoID, proType);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The analytics page name is pageTitle plus a fixed suffix. onPause ends a page with the
		// same name, so each start has a matching end.
		MobclickAgent.onPageStart(pageTitle + "详情");
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(pageTitle + "详情");
	}

}
