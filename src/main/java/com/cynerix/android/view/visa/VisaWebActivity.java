/*
 * Runs a web flow inside a WebView and hands parts of it over to native screens. onCreate builds
 * the start address, configures the view and installs a WebViewClient. That client checks every
 * page start, sending error pages, the order-list and notify addresses and the site root to native
 * activities. A JavaScript bridge named "webinfo" lets page script close the screen, open the
 * order list or log a member in. Login is accepted only while pageUrl, written by onPageStarted,
 * is an https page on webUrl's host.
 */
package com.cynerix.android.view.visa;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.R;
import com.cynerix.android.business.imp.MyCynerixBusinessImp;
import com.cynerix.android.common.Settings;
import com.cynerix.android.model.MemberVo;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.MyCynerixOrderNewActivity;
import com.mato.sdk.proxy.Proxy;
import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;

@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
@SuppressWarnings("deprecation")
public class VisaWebActivity extends BaseActivity {
    // Intent extra key. A non-empty value replaces the default start address and sets
    // comefromProductList.
    public static final String URL = "CUSTOMZATION_URL";

    private WebView web;

    private String url;
    // Default start address, given query parameters in onCreate; its host is also the only host
    // login() accepts.
    private String webUrl = "https://m.travelsite.example/Certificate";
    // 当前页面地址（onPageStarted 记下）：登录桥只认本页所在站点的 https 页面
    private volatile String pageUrl;
    private CynerixApplication cynerixApplication;
    private boolean comefromProductList = false;
    // Latched by the first 404/500 page so the error screen opens once; onResume clears it.
    private boolean isError = false;
    private MyCynerixBusinessImp myCynerixBusinessImp;

    // Outside the payment index page, Back steps through WebView history or finishes when there is
    // none. On that page the key falls through to super, which routes Back to onBackPressed.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        String currentUrl = web.getUrl();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Case-insensitive contains test: both sides are lowercased, and -1 means the payment
            // index is not in the address.
            if (currentUrl.toLowerCase().indexOf("mpay.travelsite.example/Payment/Index".toLowerCase()) == -1) {
                if (web.canGoBack()) {
                    web.goBack();
                    return true;
                } else {
                    finish();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    //处理回退之后的事情
    @Override
    public void onBackPressed() {
        String currentUrl = web.getUrl();
        if (currentUrl.toLowerCase().indexOf("mpay.travelsite.example/Payment/Index".toLowerCase()) > -1) {
            Intent intent = new Intent(VisaWebActivity.this, MyCynerixOrderNewActivity.class);
            intent.putExtra("login_myorder", false);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset so a later error page can open the error screen again after returning from it.
        isError = false;

    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webinfo);
        baseTitleBar.setVisibility(View.GONE);
        url = getIntent().getStringExtra(URL);

        showLoadingView();
        cynerixApplication = (CynerixApplication) getApplication();
        myCynerixBusinessImp = new MyCynerixBusinessImp();
        web = (WebView) findViewById(R.id.webView1);
        // 设置web基础属性
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        // 8 MB application cache kept under the app's cache directory.
        web.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir()
                .getAbsolutePath();
        web.getSettings().setAppCachePath(appCachePath);
        web.getSettings().setAllowFileAccess(true);
        web.getSettings().setAppCacheEnabled(true);

        web.getSettings().setBuiltInZoomControls(true);
        web.getSettings().setSupportZoom(true);

        // Page script reaches DemoJavaScriptInterface as window.webinfo.
        web.addJavascriptInterface(new DemoJavaScriptInterface(),
                "webinfo");

        String userIdStr = cynerixApplication.getUserAgent().getUserId();
        // A raw '+' in a query string reads as a space, so it is sent as %2B.
        userIdStr = userIdStr.replace("+", "%2B");
        // Stored user_id "0" means no login, so only devicetype is sent; otherwise for example
        // "?memberid=a%2Bb&devicetype=android" is appended.
        if ("0".equals(Settings.getSharedPreference("user_id", "0"))) {
            webUrl += "?devicetype=android";
        } else {
            webUrl += "?memberid=" + userIdStr + "&devicetype=android";
        }
        // The extra replaces the whole address, dropping the memberid query built above.
        if (url != null && !url.equals("")) {
            comefromProductList = true;
            webUrl = url;
        }
        web.loadUrl(webUrl);
        Log.e("orerd", cynerixApplication.getHeaders().toString());
        web.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded before any branching so login() checks the page now loading.
                pageUrl = url;

                // hurl is the path carried in the first query value. For
                // ".../404.html?from=/Certificate/Index?x=1", splitting at "=" gives
                // "/Certificate/Index?x", and cutting at "?" gives "/Certificate/Index".
                String hurl = url;
                if (hurl.indexOf("=") > -1) {
                    hurl = hurl.split("=", -1)[1];
                }
                if (hurl.indexOf("?") > -1) {
                    hurl = hurl.split("[?]")[0];
                }
                if ((url.indexOf("404.html") > -1 || url.indexOf("500.html") > -1)
                        && !isError) {
                    isError = true;
                    view.stopLoading();
                    Intent intent = new Intent(VisaWebActivity.this,
                            WebViewErrorActivity.class);
                    startActivity(intent);
                    // u is webUrl's path without host or query, for example "/Certificate". If the
                    // failing path equals it, ignoring case, the start page itself failed, so the
                    // screen closes.
                    String u = webUrl.replace("https://m.travelsite.example", "");
                    if (u.indexOf("?") > -1) {
                        u = u.split("[?]")[0];

                    }
                    if (hurl.toLowerCase().equals(u.toLowerCase())) {
                        finish();
                    }

                } else {
                    // The notify endpoint or the order list hands over to the native order list.
                    if ("http://api.travelsite.example/Service/Mobile/APIMobileService20.svc/BCNotify".equals(url)
                            || url.startsWith("https://mmy.travelsite.example/orderlist")) {
                        Intent intent = new Intent(VisaWebActivity.this,
                                MyCynerixOrderNewActivity.class);
                        intent.putExtra("login_myorder", false);
                        startActivity(intent);
                        finish();
                    }
                    if (comefromProductList) {
                        String p = webUrl;
                    }
                    // Reaching the site root returns to the native home screen.
                    if (url.equals("https://m.travelsite.example/"))
                    {
                    	Intent intent = new Intent(VisaWebActivity.this,HomeActivity.class);
                    	startActivity(intent);
                        finish();
                    }
                    if (comefromProductList) {
                        // The test is reversed: it is true when url is a prefix of the index
                        // address. For example, ".../Certificate" or ".../certificate/index" both
                        // finish the screen.
                        if ("https://m.travelsite.example/Certificate/Index".toLowerCase().startsWith(url.toLowerCase())) {
                            finish();
                        }
                    }

                }
            }

            // The loading dialog is dismissed with any failure swallowed; an error page that still
            // finished loading is stepped back out of.
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    if (loadingView != null) {
                        loadingView.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (url.indexOf("404.html") > -1 || url.indexOf("500.html") > -1) {
                    web.goBack();
                }
            }

            // Any load error reported here replaces this screen with the error screen.
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Intent intent = new Intent();
                intent.setClass(cynerixApplication,
                        WebViewErrorActivity.class);
                startActivity(intent);
                finish();

            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {

                view.getSettings().setJavaScriptEnabled(true);
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.getSettings().setJavaScriptEnabled(true);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Any certificate error aborts that load; no choice is offered to the user.
                handler.cancel();
            }

        });
        web.setWebChromeClient(new WebChromeClient() {
            // Replaces the system alert with a dialog that cannot be cancelled. Page script waits
            // on the JsResult until OK calls confirm(). Returning true tells the WebView the alert
            // was handled.
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                //把系统自带的确定框换成我们自己的
                AlertDialog.Builder builderAlert = new AlertDialog.Builder(VisaWebActivity.this)
                        .setTitle("")
                        .setMessage(message)
                        .setPositiveButton("ok",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        result.confirm();
                                    }
                                });
//                              对话框是否可以被取消
                builderAlert.setCancelable(false);
//                              创建一个alert
                builderAlert.create();
//                              显示对话框
                builderAlert.show();
                return true;
            }
        });
        Proxy.supportWebview(this);

    }

    // Methods marked @JavascriptInterface are callable from page script and run on the WebView's
    // JavaScript thread.
    final class DemoJavaScriptInterface {
        //关闭当前界面
        @JavascriptInterface
        public void closeActivity(String flag) {
            // String flag "1" finishes, "2" goes through the int overload's order-list case, and
            // other values do nothing.
            if ("1".equals(flag))
                finish();
            else if ("2".equals(flag))
                closeActivity(2);
        }

        @JavascriptInterface
        public void closeActivity() {
            finish();
        }

        //关闭当前界面，2时先跳转到我的订单
        @JavascriptInterface
        public void closeActivity(int falg) {

            Log.e("webview", "123456");
            switch (falg) {
                case 1:
                    finish();
                    break;
                case 2:
                    Intent intent = new Intent(VisaWebActivity.this, MyCynerixOrderNewActivity.class);
                    intent.putExtra("login_myorder", false);
                    startActivity(intent);
                    finish();
                    break;
                case 3:
                    finish();
                    break;
                default:
                    break;
            }
        }

        @JavascriptInterface
        public String infoctivity(String value) {
            return "";
        }

        @JavascriptInterface
        public String login(String memberid, String name) {

            MemberVo memberVo = null;
            // String.valueOf turns a null pageUrl into "null", which has no https scheme and is
            // rejected.
            Uri page = Uri.parse(String.valueOf(pageUrl));
            if (!"https".equals(page.getScheme()) || !Uri.parse(webUrl).getHost().equals(page.getHost())) {
                return "";
            }
            Settings.setSharedPreference("user_id", memberid);
            Settings.setSharedPreference("login_name", name);
            cynerixApplication.getUserAgent().setUserId(memberid);
            // Runs after setUserId and before getHeaders() is read for the member lookup.
            cynerixApplication.refreshHeader();

            String strRet = "";
            try {
                memberVo = myCynerixBusinessImp.getMemberInfo(cynerixApplication.getHeaders());
                if (memberVo != null) {
                    LogTools.e(this, memberVo.getName());
                }
            } catch (TimeOutException e) {
                strRet = e.getMessage();
            } catch (BadServerException e) {
                strRet = e.getMessage();
            } catch (NetworkErrorException e) {
                strRet = e.getMessage();
            } catch (UnauthorizedException e) {
                strRet = e.getMessage();
            }
            // Null means a caught exception or an empty result, so any exception message is
            // replaced by "login fail".
            if (memberVo != null) {
                Settings.setSharedPreference("user_name", memberVo.getName());
                Settings.setSharedPreference("user_email", memberVo.getEmail());
                Settings.setSharedPreference("user_phone", memberVo.getMobile());
                Log.e("login", "member info loaded");
            } else {
                Settings.setSharedPreference("user_id", "0");
                cynerixApplication.getUserAgent().setUserId("0");
                cynerixApplication.refreshHeader();
                strRet = "login fail";
            }
            return strRet;
        }

    }

    @Override
    public void findViews() {
    }

    @Override
    public void bindViews() {
    }

}
