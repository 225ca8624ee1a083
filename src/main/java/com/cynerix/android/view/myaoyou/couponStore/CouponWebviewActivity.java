/*
 * Shows the coupon's usable-merchant web page. initData wires the back button and calls
 * checkNetworkAndLoad. When offline, this shows the base class's no-network view 44 dp below the
 * top. Each retry sleeps 1 s on a worker thread and sends what=1 to reloadHandler, which reruns
 * the check on the main thread. When online, loadWebContent reads the coupon from
 * "CouponStoreItemVo", configures webView, and loads canUseMerUrl if it is not empty.
 */
package com.cynerix.android.view.myaoyou.couponStore;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.ViewIds;
import com.cynerix.android.model.adapter.myaoyou.CouponDetailInfoBean;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

import java.io.Serializable;

public class CouponWebviewActivity extends BaseActivity<HomeViewModel> {

    @Override
    public void initData() {
        // The back button only finishes this activity; web history is not walked back.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponWebviewActivity.this.finish();
            }
        });
        checkNetworkAndLoad();
    }
    //---加载H5
    private WebView webView;
    @Override
    public void initViews() {
        webView=(WebView) findViewById(ViewIds.couponWebView);
        backButton=(TextView) findViewById(ViewIds.backButton);
    }
    //检查网络是否正常
    public void checkNetworkAndLoad(){
        if(!isNetworkAvailable()){
            // The top margin of 44 dp leaves that strip uncovered by the no-network view.
            FrameLayout.LayoutParams fl=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            fl.setMargins(0,common.dpToPxInt(44),0,0);
            noNetwork_bg.setLayoutParams(fl);
            showNoNetworkView(new NetworkStackFactory() {
                @Override
                public void onRetry() {
                    // The one-second wait runs off the UI thread, and the recheck goes through
                    // reloadHandler because views must be touched on the main thread.
                    new Thread() {
                        public void run() {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                // An interrupted sleep is only printed, and the retry message is
                                // still sent.
                                e.printStackTrace();
                            }

                            reloadHandler.sendEmptyMessage(1);
                        }
                    }.start();
                }
            });
        }else{
            loadWebContent();
        }
    }
    //加载可用商户页面
    public void loadWebContent(){
        // With no extra, nothing is configured and no page loads.
        Serializable item=getIntent().getSerializableExtra("CouponStoreItemVo");
        if(item!=null){
            storeItem=(CouponDetailInfoBean.Data.CouponStoreList) item;
            // JavaScript and DOM storage are on, and file access is off.
            webView.getSettings().setJavaScriptEnabled(true);
            WebSettings webSettings = webView.getSettings();
            webView.getSettings().setDomStorageEnabled(true);
            String dir = getApplicationContext().getCacheDir().getAbsolutePath();
            webView.getSettings().setAllowFileAccess(false);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.getSettings().setGeolocationEnabled(true);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            LinearLayout ll=new LinearLayout(CouponWebviewActivity.this);
            ll.setLayoutParams(layoutParams);
            webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Keeps remote debugging off for every WebView in the process, not just this one.
            WebView.setWebContentsDebuggingEnabled(false);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                }
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
                @Override
                public void onPageFinished(WebView view, String url) {
                    // The loading overlay is hidden once a page finishes.
                    noNetwork_Loading_bg.setVisibility(View.GONE);
                }

                @Override
                public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                    // JavaScript is switched on again on every key event and every URL override.
                    view.getSettings().setJavaScriptEnabled(true);
                    return super.shouldOverrideKeyEvent(view, event);
                }
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.getSettings().setJavaScriptEnabled(true);
                    // Hyphens are stripped from tel: links ("tel:12-34" becomes "tel:1234") before
                    // they are opened with ACTION_VIEW. Returning true stops the WebView from
                    // loading them. Other URLs go to super, which returns false, so the WebView
                    // loads them itself.
                    if (url.startsWith("tel:")) {
                        //如果是电话号码则跳转到电话界面
                        url = url.replaceAll("-", "");
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Deferring to super keeps the default, which cancels the load on an SSL
                    // error.
                    super.onReceivedSslError(view, handler, error);
                }
            });
            // An empty URL loads nothing, and a null one throws.
            if(!storeItem.getCanUseMerUrl().equals("")){
                webView.loadUrl(storeItem.getCanUseMerUrl());
            }
        }
    }
    private CouponDetailInfoBean.Data.CouponStoreList storeItem=null;
    /**
     * Runs on the Looper of the thread that builds the activity and reacts only to what == 1, the
     * retry signal.
     */
    private Handler reloadHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                checkNetworkAndLoad();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initPage so that webView and backButton resolve.
        setContentView(ResourceIdsMain.activityCouponWebview);
        baseTitleBar.setVisibility(View.GONE);
        initPage();
    }
    private TextView backButton;
}
