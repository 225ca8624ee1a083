/*
 * Shows one of three remote pages, chosen by an int type extra, in a WebView with a title bar and
 * a single button. onCreate reads the type and opens the loading dialog. bindViews sets the title,
 * loads the page only when NetTools reports a connection, and closes the dialog once the page
 * finishes. The button steps back through the page history and closes the screen when the history
 * is empty.
 */
package com.cynerix.android.view.manager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.util.NetTools;
import com.cynerix.android.view.base.BaseActivity;

public class ManagerWebViewActivity extends BaseActivity {

	//Intent 传值
	public static final String MANAGER_WEB_VIEW_TYPE = "manager_web_view_type";
	public static final int MANAGER_WEB_VIEW_VISA = 1;
	public static final int MANAGER_WEB_VIEW_RECOMMEND = 2;
	public static final int MANAGER_WEB_VIEW_STRATEGY = 3;

	//界面UI
	private WebView managerWebView;
	private TextView managerWebViewTitle;
	private Button managerWebViewBtn;

	/**
	 * Stays 0 when the extra is missing, which selects the default title and page.
	 */
	private int type = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_web_view);
		type = getIntent().getIntExtra(MANAGER_WEB_VIEW_TYPE, 0);

		showLoadingView();
		init();
	}

	@Override
	public void findViews() {
		managerWebView = (WebView) findViewById(R.id.manager_web_view);
		managerWebViewTitle = (TextView) findViewById(R.id.manager_web_view_title);
		managerWebViewBtn = (Button) findViewById(R.id.manager_web_view_btn);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void bindViews() {
		initTitle();
		// 从服务器获取Html页面内容
		if (NetTools.isConnect(this)) {
			loadManagerContent();
		} else {
			// With no connection nothing is loaded, so onPageFinished never runs and the dialog
			// has to be closed here.
			loadingView.dismiss();
		}
		managerWebView.getSettings().setJavaScriptEnabled(true);
		managerWebView.setWebViewClient(new WebViewClient() {

		    @Override
		    public void onPageFinished(WebView view, String url) {
		        super.onPageFinished(view, url);
		        loadingView.dismiss();
		        switch (type) {
				case MANAGER_WEB_VIEW_VISA: {
					// Only the visa type tracks navigation: the first page keeps the fixed visa
					// title, and any deeper page shows its own HTML title.
					if (!view.canGoBack()) {
						managerWebViewTitle.setText(getString(R.string.manager_visa));
					} else {
						managerWebViewTitle.setText(view.getTitle());
					}
				}
					break;
				default:
					break;
				}
		        // The button icon matches the click handler below: the manager icon when a tap
		        // will close the screen, the back icon when it will go back a page.
		        if (!view.canGoBack()){
		        	managerWebViewBtn.setBackgroundResource(R.drawable.btn_manager_selector);
		        } else {
		        	managerWebViewBtn.setBackgroundResource(R.drawable.btn_goback_selector);
		        }
		    }
		});

		managerWebViewBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (managerWebView.canGoBack()) {
					managerWebView.goBack();
				} else {
					finish();
				}
			}
		});
	}

	private void initTitle() {
		switch (type) {
		case MANAGER_WEB_VIEW_VISA:
			managerWebViewTitle.setText(getString(R.string.manager_visa));
			break;
		case MANAGER_WEB_VIEW_RECOMMEND:
			managerWebViewTitle.setText(getString(R.string.manager_recommend));
			break;
		case MANAGER_WEB_VIEW_STRATEGY:
			managerWebViewTitle.setText(getString(R.string.manager_strategy));
			break;
		default:
			// Fallback title shown when no known type was passed.
			managerWebViewTitle.setText("未传递参数");
			break;
		}
	}

	private void loadManagerContent() {
		switch (type) {
		case MANAGER_WEB_VIEW_VISA:
			managerWebView.loadUrl("http://m.travelshop.example/visa");
			break;
		case MANAGER_WEB_VIEW_RECOMMEND:
			managerWebView.loadUrl("http://m.travelshop.example/tuijian/index1.html");
			break;
		case MANAGER_WEB_VIEW_STRATEGY:
			managerWebView.loadUrl("http://m.travelshop.example/tuijian/index2.html");
			break;
		default:
			// Any unknown type, including the default 0, loads a fallback page.
			managerWebView.loadUrl("http://www.baidu.com");
			break;
		}
	}
}
