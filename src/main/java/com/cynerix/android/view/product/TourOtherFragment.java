/*
 * Shows one web page in a fragment, loaded either from a URL or from an HTML string passed in its
 * arguments, with JavaScript, DOM storage and zoom turned on.
 */
package com.cynerix.android.view.product;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynerix.android.R;
import com.cynerix.android.view.base.BaseFragment;
import com.mato.sdk.proxy.Proxy;

public class TourOtherFragment extends BaseFragment {
	
	private WebView webView;

	public static final String EXTRA_WEB_DATA="web_data";
	/**
	 * Must equal WEB_URL_DATA or WEB_HTML_DATA; any other value loads nothing, and a missing one
	 * throws in bindViews.
	 */
	public static final String EXTRA_WEB_DATA_TYPE="web_type";
	public static final String WEB_URL_DATA="url_data";
	public static final String WEB_HTML_DATA="html_data";
	
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_tour_other_info, container, false);
		return this.initView(view);
	}


	@Override
	public void findViews(View view) {
		webView = (WebView) view.findViewById(R.id.tour_other_web);
		Proxy.supportWebview(this.getActivity());
	}

	@Override
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	public void bindViews() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setBlockNetworkImage(false);
		webView.getSettings().setBlockNetworkLoads(false);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setSupportZoom(true);
		// An empty WebViewClient keeps link clicks inside this WebView instead of passing them to
		// another app.
		webView.setWebViewClient(new WebViewClient() {
		});
		WebSettings settings = webView.getSettings();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		if(this.getArguments().getString(EXTRA_WEB_DATA_TYPE).equals(WEB_URL_DATA)){
			webView.loadUrl(this.getArguments().getString(EXTRA_WEB_DATA));
		}else if(this.getArguments().getString(EXTRA_WEB_DATA_TYPE).equals(WEB_HTML_DATA)){
			// The HTML is decoded as utf-8 with an empty base URL, so relative links in it have no
			// base to resolve against.
			webView.loadDataWithBaseURL("",this.getArguments().getString(EXTRA_WEB_DATA), "text/html", "utf-8","");
		}
	}
}
