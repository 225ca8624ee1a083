/*
 * Hosts a web page in an Activity with a native header bar, a share panel and a JavaScript bridge.
 * onCreate stacks HeaderBase above a WebView inside a RelativeLayout, configures the WebView,
 * registers a CookieHelper as "cookie" and the activity itself as "action", installs the page and
 * chrome clients, and then calls onWebViewReady. Page script calls the @JavascriptInterface
 * methods, and most of them forward to protected hooks that subclasses override. Results go back
 * to the page through callAppCallback, callBookingJs or evaluateJs, each of which loads a
 * javascript: URL on the UI thread. A pending file chooser is held in the static uploadCallback
 * until onActivityResult or the camera permission result answers it.
 */
package com.cynerix.hybrid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.common.MemoryCache;
import app.common.PreferenceStore;
import app.common.UiHelper;

import cityIcon.StringChecker;

import com.cynerix.android.util.NetTools;
import com.cynerix.hybrid.header.EnumHeaderSingleMulti;
import com.cynerix.hybrid.share.ShareBar;
import com.cynerix.hybrid.share.ShareManager;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtil;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import shareplatform.ShareData;
import dataLoaded.UmengShareHelper;

import com.cynerix.hybrid.header.FunctionEventBase;
import com.cynerix.hybrid.header.HeaderBase;
import com.cynerix.hybrid.header.ItemEntity;

import com.google.android.gms.security.ProviderInstaller;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must implement the login, app-page and image-gallery hooks, and they pass the app
 * version through a constructor so that loadUrlWithVersion can append it.
 */
public abstract class BaseHybridActivity extends Activity implements Serializable {
    private static final long serialVersionUID = 3597126883593617301L;
    protected UiHelper common;
    /**
     * Share panel controller; handler message 1, invokeAYShare and the share initialisers all
     * drive it.
     */
    public ShareManager shareBussiness = new ShareManager();
    /**
     * Response cache used by requestWithCache: a body is stored under url+source and its save time
     * in milliseconds under url+source+"time".
     */
    public PreferenceStore sharePreferenceHelper = new PreferenceStore(this);
    /**
     * Set only by setupShare. onActivityResult and onNewIntent dereference it, so setupShare has
     * to run before either of them is called.
     */
    public UmengShareHelper shareUmeng;
    /**
     * Inserted into a quoted script argument by exec(String) when the page asks for key
     * "get_air_ticket"; a null value reaches the page as the text null.
     */
    public String airTicketData;
    public ShareBar mShareView;
    /**
     * Created in onCreate and destroyed in onDestroy; the script helpers check it for null before
     * use.
     */
    protected WebView webView;
    protected HeaderBase headerBase;
    private String appVersion;
    /**
     * Builds the JSON strings sent back to the page: base bodies, error bodies for the offline
     * case and exception bodies.
     */
    protected ExceptionJson exceptionJson = new ExceptionJson();
    private CookieHelper cookie;
    private String className;
    /**
     * Prefixed to every relative path that invoke receives before the request goes through the
     * cache.
     */
    private String host = HybridConfig.HOST;
    /**
     * Root content view. setupShare adds the ShareBar to it, so setupShare needs onCreate to have
     * run first.
     */
    private RelativeLayout layout;
    /**
     * Initial visibility of the native header, applied in onCreate through headerBase.setIsShow.
     */
    protected boolean hasHeader = true;
    /**
     * When false, appendHeadParam adds isHead=1 to the page URLs it handles.
     */
    private boolean hasWapHeader = true;
    /**
     * Directory under getFilesDir() where loadLocalOrRemote looks for local copies of pages.
     */
    private String directory = "cynerix/www";
    /**
     * from and forward keep the matching fields of the last "login" exec call.
     */
    private String from = "";
    private String forward = "";
    boolean isback = false;
    private boolean isFlag = true;
    /**
     * Camera output file. startCameraCapture sets it and handleCameraResult reads it after the
     * camera activity returns.
     */
    private File picturefile;
    private String imageUrl;
    private Bitmap bmpShare = null;
    private MemoryCache commonCache = new MemoryCache();
    // what 1: show the share panel, what 2: tint the status bar with the given color
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            int what = message.what;
            if (what != 1) {
                if (what == 2) {
                    String obj = (String) message.obj;
                    // An empty colour string falls back to white, so setStatusBar("") gives
                    // "#ffffff".
                    String color = obj.isEmpty() ? "#ffffff" : obj;
                    try {
                        BaseHybridActivity.this.getWindow().setStatusBarColor(Color.parseColor(color));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    // Dark status-bar icons are requested for every colour, including dark ones.
                    BaseHybridActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else {
                // Message 1 opens the share panel and closes any open header popup.
                BaseHybridActivity.this.shareBussiness.show();
                BaseHybridActivity.this.headerBase.removePop();
            }
            // Returning false lets Handler's own handleMessage run after this callback.
            return false;
        }
    });
    /**
     * Assigned in both constructors.
     */
    private final String IMAGE_TYPE;
    protected ShareBar.OnShareClickListener onShareClickListener = null;
    protected List<ItemEntity> itemEntitys = new ArrayList<>();
    private FunctionEventBase functionEventBase;
    /**
     * Request code for the camera permission prompt; onRequestPermissionsResult matches on it.
     */
    private int PERMISSION_REQUEST_CAMERA = 88;
    protected HashMap<String, Integer> callbackWhat = new HashMap<>();
    private int intType = 1;
    private String picKey = "R.drawable.ic_share_app_icon";
    /**
     * Static, so a chooser opened from any instance replaces a pending callback from another. Each
     * handler sets it back to null after answering, because a chooser accepts only one
     * onReceiveValue.
     */
    public static ValueCallback uploadCallback;
    /**
     * Installs or updates the security provider through Play services and then builds a TLSv1.2
     * context. Every failure is only logged, so onCreate goes on regardless.
     */
    private void setupTls() {
        try {
            ProviderInstaller.installIfNeeded(this);
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
            sslContext.createSSLEngine();
        } catch (GooglePlayServicesRepairableException e) {
            LogUtil.error("TLS", "Google Play Services needs update:" + e);
        } catch (GooglePlayServicesNotAvailableException e) {
            LogUtil.error("TLS", "Google Play Services not available:" + e);
        } catch (Exception e) {
            LogUtil.error("TLS", "TLS setup failed:" + e);
        }
    }

    protected abstract void onLoginStarted(String postData);
    protected abstract void onAppPageRequest(String data);
    protected abstract void showImageGallery(ArrayList images, int currentIndex);

    /**
     * hasHeader sets the header's initial visibility in onCreate; hasWapHeader set to false makes
     * appendHeadParam add isHead=1.
     */
    public BaseHybridActivity(boolean hasWapHeader, boolean hasHeader, String appVersion) {
        IMAGE_TYPE = "image/*";
        this.hasHeader = hasHeader;
        this.hasWapHeader = hasWapHeader;
        this.appVersion = appVersion;
    }

    /**
     * Keeps both header flags at their default of true.
     */
    public BaseHybridActivity(String appVersion) {
        IMAGE_TYPE = "image/*";
        this.appVersion = appVersion;
    }

    /**
     * Builds the header menu for HeaderBase.init. "more" has only a PARENT entry, and share,
     * favorite, my_favorite, history, home, search and tel each have a CHILD and a PARENT entry,
     * giving fifteen items in this order.
     */
    private void setupHeaderItems() {
        ItemEntity item1 = new ItemEntity();
        item1.itemType = "more";
        item1.enumHeaderSingleMulti = EnumHeaderSingleMulti.PARENT;
        item1.pic = ShareIcons.MORE;
        item1.title = "更多";
        this.itemEntitys.add(item1);

        ItemEntity item2 = new ItemEntity();
        item2.itemType = "share";
        item2.enumHeaderSingleMulti = EnumHeaderSingleMulti.CHILD;
        item2.pic = ShareIcons.SHARE_CHILD;
        item2.title = "分享";
        this.itemEntitys.add(item2);

        ItemEntity item3 = new ItemEntity();
        item3.itemType = "share";
        item3.enumHeaderSingleMulti = EnumHeaderSingleMulti.PARENT;
        item3.pic = ShareIcons.SHARE_PARENT;
        item3.title = "分享";
        this.itemEntitys.add(item3);

        ItemEntity item4 = new ItemEntity();
        item4.itemType = "favorite";
        item4.enumHeaderSingleMulti = EnumHeaderSingleMulti.CHILD;
        item4.pic = ShareIcons.FAVORITE_CHILD;
        item4.title = "收藏";
        this.itemEntitys.add(item4);

        ItemEntity item5 = new ItemEntity();
        item5.itemType = "favorite";
        item5.enumHeaderSingleMulti = EnumHeaderSingleMulti.PARENT;
        item5.pic = ShareIcons.FAVORITE_PARENT;
        item5.title = "收藏";
        this.itemEntitys.add(item5);

        ItemEntity item6 = new ItemEntity();
        item6.itemType = "my_favorite";
        item6.enumHeaderSingleMulti = EnumHeaderSingleMulti.CHILD;
        item6.pic = ShareIcons.MY_FAVORITE_CHILD;
        item6.title = "我的收藏";
        this.itemEntitys.add(item6);

        ItemEntity item7 = new ItemEntity();
        item7.itemType = "my_favorite";
        item7.enumHeaderSingleMulti = EnumHeaderSingleMulti.PARENT;
        item7.pic = ShareIcons.MY_FAVORITE_PARENT;
        item7.title = "我的收藏";
        this.itemEntitys.add(item7);

        ItemEntity item8 = new ItemEntity();
        item8.itemType = "history";
        item8.enumHeaderSingleMulti = EnumHeaderSingleMulti.CHILD;
        item8.pic = ShareIcons.HISTORY_CHILD;
        item8.title = "我的足迹";
        this.itemEntitys.add(item8);

        ItemEntity item9 = new ItemEntity();
        item9.itemType = "history";
        item9.enumHeaderSingleMulti = EnumHeaderSingleMulti.PARENT;
        item9.pic = ShareIcons.HISTORY_PARENT;
        item9.title = "我的足迹";
        this.itemEntitys.add(item9);

        ItemEntity item10 = new ItemEntity();
        item10.itemType = "home";
        item10.enumHeaderSingleMulti = EnumHeaderSingleMulti.CHILD;
        item10.pic = ShareIcons.HOME_CHILD;
        item10.title = "首页";
        this.itemEntitys.add(item10);

        ItemEntity item11 = new ItemEntity();
        item11.itemType = "home";
        item11.enumHeaderSingleMulti = EnumHeaderSingleMulti.PARENT;
        item11.pic = ShareIcons.HOME_PARENT;
        item11.title = "首页";
        this.itemEntitys.add(item11);

        ItemEntity item12 = new ItemEntity();
        item12.itemType = "search";
        item12.enumHeaderSingleMulti = EnumHeaderSingleMulti.CHILD;
        item12.pic = ShareIcons.SEARCH_CHILD;
        item12.title = "搜索";
        this.itemEntitys.add(item12);

        ItemEntity item13 = new ItemEntity();
        item13.itemType = "search";
        item13.enumHeaderSingleMulti = EnumHeaderSingleMulti.PARENT;
        item13.pic = ShareIcons.SEARCH_PARENT;
        item13.title = "搜索";
        this.itemEntitys.add(item13);

        ItemEntity item14 = new ItemEntity();
        item14.itemType = "tel";
        item14.enumHeaderSingleMulti = EnumHeaderSingleMulti.CHILD;
        item14.pic = ShareIcons.TEL_CHILD;
        item14.title = "电话";
        this.itemEntitys.add(item14);

        ItemEntity item15 = new ItemEntity();
        item15.itemType = "tel";
        item15.enumHeaderSingleMulti = EnumHeaderSingleMulti.PARENT;
        item15.pic = ShareIcons.TEL_PARENT;
        item15.title = "电话";
        this.itemEntitys.add(item15);
    }

    private void setupWebView() {
        // The page client trims spaces from URLs, sends tel: links to the dialer and gives the
        // other events to the protected hooks.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Logs each resource request and then lets WebView load it normally.
                LogUtil.info("WebView", "请求资源: " + request.getUrl());
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.error("BaseHybridActivity", "BaseHybridActivity - onPageStarted: url = " + url);
                // Removes every space, for example "tel: 010 123" becomes "tel:010123"; isTelUrl
                // then calls toLowerCase, so url must be non-null here.
                if (url != null && !url.equals("")) {
                    url = url.replaceAll(" ", "");
                }
                if (!BaseHybridActivity.this.isTelUrl(url)) {
                    // The hook sees the URL with isHead=1 appended when hasWapHeader is false. The
                    // page itself is not reloaded, and the value the hook returns is not used.
                    url = BaseHybridActivity.this.appendHeadParam(url);
                    BaseHybridActivity.this.onPageStartedHook(view, url, favicon);
                    super.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && !url.equals("")) {
                    url = url.replaceAll(" ", "");
                }
                if (BaseHybridActivity.this.isTelUrl(url)) {
                    // Tel links open the dialer, and returning true keeps WebView from navigating
                    // to them.
                    BaseHybridActivity.this.telClick(url);
                    return true;
                } else {
                    view.getSettings().setJavaScriptEnabled(true);
                    // A subclass takes over a URL by returning true from shouldOverrideCustomUrl;
                    // otherwise WebView loads it.
                    if (BaseHybridActivity.this.shouldOverrideCustomUrl(view, url)) {
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload forwards to the string overload so that both API
                // paths share the same rules.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                view.getSettings().setJavaScriptEnabled(true);
                BaseHybridActivity.this.onKeyEventHook(view, event);
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.error("BaseHybridActivity", "BaseHybridActivity - onPageFinished: url = " + url);
                if (url != null && !url.equals("")) {
                    url = url.replaceAll(" ", "");
                }
                if (!BaseHybridActivity.this.isTelUrl(url)) {
                    url = BaseHybridActivity.this.appendHeadParam(url);
                    BaseHybridActivity.this.onPageFinishedHook(view, url);
                }
                // Turns network image loading back on once each page finishes.
                BaseHybridActivity.this.webView.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.error("BaseHybridActivity", "BaseHybridActivity - onReceivedError: url = " + failingUrl);
                // Subclasses handle load failures through onReceivedErrorHook, after logging and
                // the default behaviour.
                BaseHybridActivity.this.onReceivedErrorHook(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtil.error("BaseHybridActivity", "HTTP错误: " + errorResponse.getStatusCode() + " for " + request.getUrl());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load that hit the certificate error; mixed content is then
                // set to always allowed for later loads.
                if (handler != null) {
                    handler.cancel();
                }
                BaseHybridActivity.this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                // Every client-certificate request is declined, so a page that requires one fails
                // to load.
                request.cancel();
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                BaseHybridActivity.this.onProgressHook(view, newProgress);
                // Each progress report from 70 to 99 schedules a separate check, so reports at 70,
                // 85 and 95 run the readiness script three times.
                if (newProgress >= 70 && newProgress < 100) {
                    BaseHybridActivity.this.checkPageReady();
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                if (url != null && !url.equals("")) {
                    url = url.replaceAll(" ", "");
                }
                BaseHybridActivity.this.showJsAlert(view, url, message, result);
                // Returning true means the app shows the dialog; showJsAlert must call confirm on
                // result or the page's alert() never returns.
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                if (url != null && !url.equals("")) {
                    url = url.replaceAll(" ", "");
                }
                BaseHybridActivity.this.showJsConfirm(view, url, message, result);
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView1, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    uploadCallback = filePathCallback;
                    if (fileChooserParams.isCaptureEnabled()) {
                        // A result of 0 is PERMISSION_GRANTED; otherwise the prompt's answer
                        // arrives in onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(BaseHybridActivity.this, "android.permission.CAMERA") == 0) {
                            BaseHybridActivity.this.startCameraCapture();
                        } else {
                            ActivityCompat.requestPermissions(BaseHybridActivity.this, new String[]{"android.permission.CAMERA"}, BaseHybridActivity.this.PERMISSION_REQUEST_CAMERA);
                        }
                    } else {
                        BaseHybridActivity.this.startPickImage();
                    }
                }
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Produces lines like "x is undefined (Line: 12, Source: page.js)" and routes them
                // by level: ERROR to error, WARNING to warn, everything else to info.
                String logMessage = String.format("%s (Line: %d, Source: %s)", consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
                switch (consoleMessage.messageLevel()) {
                    case ERROR:
                        LogUtil.error("WebView", logMessage);
                        break;
                    case WARNING:
                        LogUtil.warn("WebView", logMessage);
                        break;
                    default:
                        LogUtil.info("WebView", logMessage);
                }
                // Returning true stops WebView from writing the same message to the log itself.
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // The answer is passed with retain set to false, so the same origin is asked again
                // next time.
                new AlertDialog.Builder(BaseHybridActivity.this).setTitle("提示").setMessage(origin + " 请求获取您的位置")
                        .setPositiveButton("确认", (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton("取消", (dialog, which) -> callback.invoke(origin, false, false))
                        .setCancelable(false).show();
            }
        });
    }

    private void addCookieInterface() {
        // The listener passes cookie change notices to the overridable onCookieChanged.
        this.cookie = new CookieHelper(this, new CookieListener() {
            @Override
            public void onCookieChanged(String type) {
                BaseHybridActivity.this.onCookieChanged(type);
            }
        });
        this.addJsInterface(this.cookie, "cookie");
    }

    private void addActionInterface() {
        // Publishes this activity's @JavascriptInterface methods to the page as window.action.
        this.addJsInterface(this, "action");
    }

    private void startPickImage() {
        // Request code 12 sends the chosen image to handleImagePickResult.
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        this.startActivityForResult(intent, 12);
    }

    private void startCameraCapture() {
        // Photos go to a MyPictures folder in the public Pictures directory, which is created if
        // it is missing.
        File captureDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyPictures");
        if (!captureDir.exists()) {
            captureDir.mkdirs();
        }
        // A millisecond timestamp in the name gives each capture its own file.
        this.picturefile = new File(captureDir + File.separator + "IvMG_" + System.currentTimeMillis() + ".jpg");
        Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Above M the file is shared through the FileProvider authority as a content URI. Flag 1
        // is FLAG_GRANT_READ_URI_PERMISSION, granted here to this app's own package.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri uri = FileProvider.getUriForFile(this, getResources().getString(R.string.file_provider_authority), this.picturefile);
            grantUriPermission(this.getPackageName(), uri, 1);
            captureIntent.putExtra("output", uri);
        } else {
            captureIntent.putExtra("output", Uri.fromFile(this.picturefile));
        }
        // Request code 11 sends the camera result to handleCameraResult.
        this.startActivityForResult(captureIntent, 11);
    }

    private void handleImagePickResult(int resultCode, Intent data) {
        // When nothing is pending, for example because the chooser was already answered, the
        // result is dropped.
        if (BaseHybridActivity.uploadCallback == null) {
            return;
        }

        // A cancelled or empty pick becomes null, which tells WebView that the chooser returned no
        // file.
        Uri selectedImage = (data != null && resultCode == RESULT_OK) ? data.getData() : null;
        if (selectedImage != null) {
            // The content URI is turned into a filesystem path by FilePathUtil and handed to the
            // page as a file URI.
            String path = FilePathUtil.getPath(this, selectedImage);
            Uri result = Uri.fromFile(new File(path));
            BaseHybridActivity.uploadCallback.onReceiveValue(new Uri[]{result});
            BaseHybridActivity.uploadCallback = null;
        } else {
            BaseHybridActivity.uploadCallback.onReceiveValue(null);
            BaseHybridActivity.uploadCallback = null;
        }
    }

    private void handleCameraResult(int resultCode) {
        if (BaseHybridActivity.uploadCallback == null) {
            return;
        }

        if (resultCode == RESULT_OK) {
            // Delivers a file URI for picturefile even when the camera was given a FileProvider
            // URI.
            Uri result = Uri.fromFile(this.picturefile);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                BaseHybridActivity.uploadCallback.onReceiveValue(new Uri[]{result});
            } else {
                BaseHybridActivity.uploadCallback.onReceiveValue(result);
            }
            BaseHybridActivity.uploadCallback = null;
        } else {
            BaseHybridActivity.uploadCallback.onReceiveValue(null);
            BaseHybridActivity.uploadCallback = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == this.PERMISSION_REQUEST_CAMERA) {
            // The camera opens only when exactly one result comes back and it is 0 (granted).
            if (grantResults.length == 1 && grantResults[0] == 0) {
                ToastUtil.showMessage(this, "已授权相机权限");
                this.startCameraCapture();
            } else {
                ToastUtil.showMessage(this, "您未授权相机权限~");
                // On denial the pending chooser is answered with null so that the page is not left
                // waiting.
                if (BaseHybridActivity.uploadCallback != null) {
                    BaseHybridActivity.uploadCallback.onReceiveValue(null);
                    BaseHybridActivity.uploadCallback = null;
                }
            }
        }
    }

    /**
     * Matching ignores case, so "TEL:123" and "tel:123" both count as phone links.
     */
    private boolean isTelUrl(String url) {
        url = url.toLowerCase();
        return url.startsWith("tel:");
    }

    /**
     * With hasWapHeader false, "a.html" becomes "a.html?isHead=1" and "a.html?x=1" becomes
     * "a.html?x=1&isHead=1"; nothing checks for an existing isHead, so each call appends another.
     * With the flag true the URL is returned unchanged.
     */
    protected String appendHeadParam(String url) {
        return !this.hasWapHeader ? (url.indexOf("?") > -1 ? url + "&" : url + "?") + "isHead=1" : url;
    }

    private void checkPageReady() {
        (new Handler()).postDelayed(() -> this.webView.evaluateJavascript("(function() { return {    readyState: document.readyState,    imagesLoaded: Array.from(document.images).every(img => img.complete),    scriptsLoaded: Array.from(document.scripts).every(script => script.readyState === 'loaded' || script.readyState === 'complete') }; })();", new PageStateCallback(this)), 2000L);
    }

    // Recursively deletes files older than expirationTime and returns how many were removed
    private int deleteExpiredFiles(File folder, long expirationTime) {
        int deletedCount = 0;

        try {
            if (folder != null && folder.isDirectory()) {
                File[] files = folder.listFiles();
                // If listFiles returns null, the exception is caught below and the count reached
                // so far is returned.
                int count = files.length;

                for (int i = 0; i < count; ++i) {
                    File file = files[i];
                    if (file.isDirectory()) {
                        // Recursing first empties a subdirectory, which lets the delete below
                        // remove the directory itself, since a non-empty directory cannot be
                        // deleted.
                        deletedCount += this.deleteExpiredFiles(file, expirationTime);
                    }

                    // A file counts only when it is older than expirationTime and the delete
                    // succeeds.
                    if (file.lastModified() < expirationTime && file.delete()) {
                        ++deletedCount;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deletedCount;
    }

    /**
     * Sends a cached body first when gzip is 1 and the entry is fresh, then requests over the
     * network whenever a connection exists, so the page can receive two callbacks for the same
     * index.
     */
    private void requestWithCache(int index, String url, String source, int gzip, long expirationTime) {
        String oldTime = this.sharePreferenceHelper.getString(url + source + "time", "");
        boolean cacheValid = false;
        if (!TextUtils.isEmpty(oldTime)) {
            long lastTime = Long.parseLong(oldTime);
            // Age is now minus the saved time; with the default expiry of 3600000, an entry saved
            // ten minutes ago (600000 ms) is fresh. A stored time that is not numeric makes
            // parseLong throw out of this method.
            cacheValid = System.currentTimeMillis() - lastTime < expirationTime;
        }

        if (gzip == 1 && cacheValid) {
            // oldTime is reused here to hold the cached body.
            oldTime = this.sharePreferenceHelper.getString(url + source, "");
            if (!TextUtils.isEmpty(oldTime)) {
                String result = this.exceptionJson.baseJson();

                try {
                    JSONObject obj = new JSONObject(result);
                    // The cached body goes into the base JSON as a string under "Data".
                    obj.put("Data", oldTime);
                    this.callAppCallback(String.valueOf(index), obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if (!NetTools.isNetworkAvailable(this)) {
            // When offline, the page gets an error body on the same callback index instead of a
            // request.
            String errorResult = this.exceptionJson.errorResponse(this.getResources().getString(R.string.network_error));
            this.callAppCallback(String.valueOf(index), errorResult);
        } else {
            this.onRequestData(index, url, source, gzip);
        }

    }

    public void onMemberIdReceived(String memberId) {
    }

    /**
     * Answers with an error body when offline; otherwise it hands the request to
     * requestDataProvider with caching turned off (0).
     */
    private void postData(String index, String url, String postParam) {
        if (!NetTools.isNetworkAvailable(this)) {
            String errorResult = this.exceptionJson.errorResponse(this.getResources().getString(R.string.network_error));
            this.callAppCallback(String.valueOf(index), errorResult);
        } else {
            this.requestDataProvider(index, url, postParam, 0);
        }

    }

    /**
     * By default this only logs its arguments; subclasses override it to run the real request.
     */
    protected void requestDataProvider(String what, String datakey, String param, int isUseCache) {
        LogUtil.error("BaseHybridActivity--->dataProvider", "what:" + what + " datakey:" + datakey + " param:" + param + " isUseCache:" + isUseCache);
    }

    protected void onOpenCamera(int isUseCache) {
    }

    protected void onOpenPhoto(int isUseCache) {
    }

    protected String execNative(String key, String param) {
        // Whatever this returns goes straight back to the page from exec(key, param); the default
        // is an empty string.
        return "";
    }

    protected void onPagePop() {
    }

    protected void onPayment(String postData) {
    }

    /**
     * Needs onCreate to have built layout. The ShareBar is added to fill the whole root layout,
     * drawn above the page.
     */
    protected void setupShare(UmengShareHelper shareUmeng, String text, String title) {
        this.shareUmeng = shareUmeng;
        this.shareBussiness.init(this, this.layout, shareUmeng);
        this.shareUmeng.setShareText(text, title);
        this.mShareView = new ShareBar(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.mShareView.setLayoutParams(layoutParams);
        this.layout.addView(this.mShareView);
    }

    protected void loadShareContent() {
        // Asks the page to call getShareContentForHybrid, which is expected to hand share data
        // back over the bridge.
        this.evaluateJs("getShareContentForHybrid();");
    }

    public void shareFromJson(String jsonValue) {
        if (jsonValue.indexOf("file://" + this.getFilesDir() + "/cynerix/www/") > -1) {
            jsonValue = jsonValue.replace("file://" + this.getFilesDir() + "/cynerix/www/", "http://");
        }

        if (jsonValue.equals("")) {
            ToastUtil.showMessage(this, "必须提供分享内容");
        } else {
            try {
                JSONObject jObject = new JSONObject(jsonValue);
                ShareData data = new ShareData();
                String otherJson = jObject.optString("otherJson");
                // otherJson "bonus" limits sharing to two channels; every other value gets the
                // full list of eight.
                if (!TextUtils.isEmpty(otherJson) && otherJson.equals("bonus")) {
                    data.shareTypes = new String[]{"weixin_share", "pengy_share"};
                } else {
                    data.shareTypes = new String[]{"weixin_share", "qq_friends", "pengy_share", "weixin_collect", "weib_share", "qq_zone", "duanx_share", "lianjie_share"};
                }

                // A missing or empty picUrl falls back to the built-in default share image.
                data.imageUrl = !jObject.isNull("picUrl") && !jObject.getString("picUrl").isEmpty() ? jObject.getString("picUrl") : "http://images1.cynerix.com/share/hotelchannel.png";
                data.shareUrl = jObject.isNull("linkUrl") ? "" : jObject.getString("linkUrl");

                try {
                    // Content and title are URL-decoded as UTF-8, so a "+" becomes a space.
                    data.shareText = URLDecoder.decode(jObject.isNull("content") ? "" : jObject.getString("content"), "utf8");
                    data.shareTitle = URLDecoder.decode(jObject.isNull("title") ? "" : jObject.getString("title"), "utf8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                CookieHelper ck = new CookieHelper(this);
                data.memberId = ck.getCookie("memberid");
                // initWithData is posted to the UI thread because this method can be reached from
                // the bridge thread.
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseHybridActivity.this.shareBussiness.initWithData(data, BaseHybridActivity.this.onShareClickListener);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON shows the parser's message as a toast.
                ToastUtil.showMessage(this, String.valueOf(e.getMessage()));
            }
        }
    }

    protected void loadUrlWithVersion(String url) {
        // Tel URLs go to the dialer. Any other URL gets appVersion appended unless the text
        // "appVersion" already appears anywhere in it, and then gets appendHeadParam.
        if (url != null && url != "") {
            if (!this.isTelUrl(url)) {
                if (!url.contains("appVersion")) {
                    // For example "p.html" with appVersion "X" and hasWapHeader false becomes
                    // "p.html?appVersion=X&isHead=1".
                    url = (url.indexOf("?") > -1 ? url + "&" : url + "?") + "appVersion=" + this.appVersion;
                }

                url = this.appendHeadParam(url);
                this.webView.loadUrl(url);
            } else {
                this.telClick(url);
            }

        }
    }

    /**
     * The hooks below default to no-ops for subclasses to override.
     */
    protected void onProgressHook(WebView view, int newProgress) {
    }

    protected void onPageFinishedHook(WebView view, String url) {
    }

    protected String onPageStartedHook(WebView view, String url, Bitmap favicon) {
        // Returns the URL unchanged; the page client ignores the returned value.
        return url;
    }

    protected void onReceivedErrorHook(WebView view, int errorCode, String description, String failingUrl) {
    }

    // Loads the locally stored copy of the page when it exists, otherwise the given url
    public void loadLocalOrRemote(String url) {
        File cacheDir = this.getCacheDir();
        // With the cutoff set to now, every file in the cache directory modified before this call
        // is deleted before the page loads.
        long expirationTime = System.currentTimeMillis();
        this.deleteExpiredFiles(cacheDir, expirationTime);
        String path = url.replaceAll("http://", "");
        String localFile = "file://" + this.getFilesDir() + File.separator + this.directory + File.separator + path;
        // Group 1 keeps everything before the first ? or #, which leaves the file path to check.
        Pattern p = Pattern.compile("^([^?#]+)");
        Matcher m = p.matcher(localFile);
        String localFilePath = "";
        if (m.find()) {
            localFilePath = m.group(1);
        }

        String[] uris = localFilePath.split("\\?");
        // Removing the scheme gives a plain path that File.exists can test.
        localFilePath = uris[0].replace("file://", "");
        File file = new File(localFilePath);
        if (file.exists()) {
            // The local copy is loaded with its query string kept.
            this.loadUrlWithVersion(localFile);
        } else {
            this.loadUrlWithVersion(url);
        }

    }

    protected void saveBase64Image(String dataURL) {
    }

    protected void setFunctionEvent(FunctionEventBase functionEventBase) {
        this.functionEventBase = functionEventBase;
        this.functionEventBase.bindShareManager(this.shareBussiness);
    }

    protected void onCookieChanged(String type) {
    }

    /**
     * A long press offers to save an image only when it is a base64 data image; saving is left to
     * saveBase64Image.
     */
    protected void setupLongClick(WebView webView) {
        final WebView targetView = webView;
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult hitTestResult = targetView.getHitTestResult();
                final String extra = hitTestResult.getExtra();
                if (!TextUtils.isEmpty(extra) && extra.contains(";base64,")) {
                    // Non-image hits return false so that WebView's default long-press handling
                    // still runs.
                    if (hitTestResult.getType() != WebView.HitTestResult.IMAGE_TYPE && hitTestResult.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        return false;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(BaseHybridActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            BaseHybridActivity.this.saveBase64Image(extra);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    builder.create().show();
                }

                // The press is consumed when extra is empty or not base64, and after the dialog is
                // shown.
                return true;
            }
        });
    }

    @JavascriptInterface
    public void androidPostData(String param) {
        LogUtil.debug("androidPostData-->param" + ":" + param);

        try {
            JSONObject jsonObj = new JSONObject(param);
            String index = jsonObj.getString("index");
            String url = jsonObj.getString("url");
            String postParam = jsonObj.getString("postParam");
            this.postData(index, url, postParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    protected void onKeyEventHook(WebView view, KeyEvent event) {
    }

    protected boolean shouldOverrideCustomUrl(WebView view, String url) {
        return false;
    }

    public void handleOnlineService(String data) {
        LogUtil.error("1openOnlineService", "data:" + data);
    }

    @JavascriptInterface
    public void closeMeAndRedirectNative() {
        // finish runs on the UI thread because bridge calls arrive on another thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseHybridActivity.this.finish();
            }
        });
    }

    protected void showJsAlert(WebView view, String url, String message, final JsResult result) {
        // The dialog cannot be dismissed by tapping outside, so only "ok" ends it and confirm
        // unblocks the page's alert().
        AlertDialog.Builder b = (new AlertDialog.Builder(this)).setTitle("").setMessage(message).setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        });
        b.setCancelable(false);
        b.create();
        b.show();
    }

    protected void refreshCommon() {
        this.common.showBlockingDialog();
    }

    @JavascriptInterface
    public void displayNativeTitle(String json) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    final String title = jsonObj.optString("title");
                    BaseHybridActivity.this.headerBase.setTitleContent(title);
                    BaseHybridActivity.this.headerBase.setIsShow(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @JavascriptInterface
    public void displayShareWithContent(String json) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    final boolean isShared = jsonObj.optBoolean("isShared");
                    BaseHybridActivity.this.headerBase.setIsSharedButtonDisplay(isShared);
                    if (isShared) {
                        BaseHybridActivity.this.shareFromJson(json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    protected void showJsConfirm(WebView view, String url, String message, final JsResult result) {
        // "ok" makes the page's confirm() return true and "cancel" makes it return false.
        AlertDialog.Builder b = (new AlertDialog.Builder(this)).setTitle("").setMessage(message).setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.cancel();
                dialog.dismiss();
            }
        });
        b.setCancelable(false);
        b.create();
        b.show();
    }

    protected void onWebViewReady(WebView webView) {
    }

    @JavascriptInterface
    public String exec(String key, String param) {
        try {
            if (key.toLowerCase().equals("login")) {
                try {
                    JSONObject jsonObj = new JSONObject(param);
                    this.from = jsonObj.optString("from");
                    this.forward = jsonObj.optString("forward");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                this.onLoginStarted(param);
            }

            return this.execNative(key, URLDecoder.decode(param, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return this.exceptionJson.exceptionResponse(e.getMessage());
        }
    }

    // Keeps text size independent of the system font scale
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Replacing the configuration with defaults resets every field, not only the font scale,
        // so a scale of 1.3 becomes 1.0.
        if (config.fontScale != 1.0F) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }

        return res;
    }

    @JavascriptInterface
    public void goBack() {
        if (!NetTools.isNetworkAvailable(this)) {
            this.finish();
            // The exit animation applies only when animation is enabled and its level is above 2.
            if (AnimConfig.ANIM_ENABLED && AnimConfig.ANIM_LEVEL > 2) {
                this.overridePendingTransition(AnimRes.ENTER, AnimRes.EXIT);
            }

        } else {
            String command = this.headerBase.getBackDivPageCommond();
            if (command != null && !command.equals("")) {
                this.evaluateJs(command);
                this.headerBase.resetBackDivPageCommond();
            } else {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (BaseHybridActivity.this.webView.canGoBack()) {
                            BaseHybridActivity.this.webView.goBack();
                        } else {
                            // Tells the page before closing. The try block keeps a page without
                            // api from raising an error, and runOnUiThread runs it ahead of finish
                            // because this code is already on the UI thread.
                            BaseHybridActivity.this.evaluateJs("try{api.checkIsLogin(false);}catch (e){}");
                            BaseHybridActivity.this.finish();
                            if (AnimConfig.ANIM_ENABLED && AnimConfig.ANIM_LEVEL > 2) {
                                BaseHybridActivity.this.overridePendingTransition(AnimRes.ENTER, AnimRes.EXIT);
                            }
                        }

                    }
                });
            }
        }
    }

    @JavascriptInterface
    public void initHybridHeader(final String json) {
        if (!json.equals("")) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseHybridActivity.this.headerBase.initHeaderData(json);
                }
            });
        }
    }

    @JavascriptInterface
    public void initShareDialog(String json) {
        // An empty string shows a toast; anything else is parsed by ShareManager on the UI thread.
        if (json.equals("")) {
            ToastUtil.showMessage(this, "必须提供分享内容");
        } else {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseHybridActivity.this.shareBussiness.initFromJson(json, BaseHybridActivity.this.onShareClickListener);
                }
            });
        }
    }

    @JavascriptInterface
    public void invoke(int index, String url, String source, int gzip) {
        // The default expiry of 3600000 ms is one hour.
        this.invoke(index, url, source, gzip, 3600000);
    }

    @JavascriptInterface
    public void invoke(int index, String url, String source, int gzip, int expire) {
        // A missing leading slash is added, so "api/list" becomes host + "/api/list".
        if (url.indexOf("/") != 0) {
            url = "/" + url;
        }

        url = this.host + url;
        this.requestWithCache(index, url, source, gzip, (long) expire);
    }

    @JavascriptInterface
    public void invokeAYShare(String jsonValue) {
        LogUtil.error("invokeAYShare", "jsonValue:" + jsonValue);
        if (jsonValue.indexOf("file://" + this.getFilesDir() + "/cynerix/www/") > -1) {
            jsonValue = jsonValue.replace("file://" + this.getFilesDir() + "/cynerix/www/", "http://");
        }

        if (jsonValue.equals("")) {
            ToastUtil.showMessage(this, "必须提供分享内容");
        } else {
            try {
                JSONObject jObject = new JSONObject(jsonValue);
                ShareData data = new ShareData();
                String otherJson = jObject.optString("otherJson");
                if (!TextUtils.isEmpty(otherJson) && otherJson.equals("bonus")) {
                    data.shareTypes = new String[]{"weixin_share", "pengy_share"};
                } else {
                    data.shareTypes = new String[]{"weixin_share", "qq_friends", "pengy_share", "weixin_collect", "weib_share", "qq_zone", "duanx_share", "lianjie_share"};
                }

                data.imageUrl = !jObject.isNull("picUrl") && !jObject.getString("picUrl").isEmpty() ? jObject.getString("picUrl") : "http://images1.cynerix.com/share/hotelchannel.png";
                data.shareUrl = jObject.isNull("linkUrl") ? "" : jObject.getString("linkUrl");
                if (!data.imageUrl.contains("http:") && !data.imageUrl.contains("https:")) {
                    data.imageUrl = "http:" + data.imageUrl;
                }

                if (!data.shareUrl.contains("http:") && !data.shareUrl.contains("https:")) {
                    data.shareUrl = "http:" + data.shareUrl;
                }

                try {
                    data.shareText = URLDecoder.decode(jObject.isNull("content") ? "" : jObject.getString("content"), "utf8");
                    data.shareTitle = URLDecoder.decode(jObject.isNull("title") ? "" : jObject.getString("title"), "utf8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                CookieHelper ck = new CookieHelper(this);
                data.memberId = ck.getCookie("memberid");
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.error("invokeAYShare", "runOnUiThread");
                        BaseHybridActivity.this.shareBussiness.initWithData(data, BaseHybridActivity.this.onShareClickListener);
                        BaseHybridActivity.this.shareBussiness.show();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showMessage(this, String.valueOf(e.getMessage()));
            }
        }
    }

    public void onInvoiceJson(String json) {
        LogUtil.debug("toAppNative-->json:" + json);
    }

    protected void addJsInterface(Object jsObj, String jsObjName) {
        // The name becomes a global object in the page's JavaScript.
        LogUtil.debug("注册JavascriptInterface2接口-->object:" + jsObj.toString() + " objName:" + jsObjName);
        this.webView.addJavascriptInterface(jsObj, jsObjName);
    }

    protected void onTelDialed(String tel) {
    }

    public void onBundleVersion() {
    }

    public void onVideoPlay(String videoJson) {
    }

    protected void callBookingCallback(String data) {
        // Calls both api.Bookingcallback and this.Bookingcallback, each with 'toLocalPlayBooking'
        // and the data as quoted string arguments.
        this.callBookingJs("api.Bookingcallback", data);
        this.callBookingJs("this.Bookingcallback", data);
    }

    public void onLocalPlayBooking() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both share helpers see every result before the image request codes are handled, so
        // shareUmeng must already be set.
        this.shareUmeng.onActivityResult(requestCode, resultCode, data);
        this.shareBussiness.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11:
                this.handleCameraResult(resultCode);
                break;
            case 12:
                this.handleImagePickResult(resultCode, data);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1.0F) {
            // getResources() resets a changed font scale to the default
            this.getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paints the window background behind the views built below.
        View rootView = this.findViewById(android.R.id.content).getRootView();
        rootView.setBackgroundColor(this.getResources().getColor(ColorRes.PAGE_BG));
        this.className = getClass().getName();
        this.common = new UiHelper(this);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        LinearLayout mLinearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLinearLayout.setLayoutParams(mLayoutParams);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        this.layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams llLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.layout.setLayoutParams(llLp);
        this.headerBase = new HeaderBase(this);
        this.headerBase.setIsShow(this.hasHeader);
        this.headerBase.setParentLayout(this.layout);
        this.setupHeaderItems();
        this.headerBase.init(this.itemEntitys);
        // The header gets whatever setFunctionEvent stored before this point; a later
        // setFunctionEvent call does not update the header.
        this.headerBase.setFunctionEventBase(this.functionEventBase);
        this.headerBase.setShareButtonOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseHybridActivity.this.openShareDialog();
            }
        });
        mLinearLayout.addView(this.headerBase);
        // The WebView is created from the application context, not from the activity.
        this.webView = new WebView(this.getApplication());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setAllowContentAccess(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Cached resources are used whenever present, even expired ones, before the network is
        // tried.
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);
        // A fixed 100% zoom keeps page text at the same size whatever the system font scale.
        this.webView.getSettings().setTextZoom(100);
        this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.webView.getSettings().setDefaultTextEncodingName("utf-8");
        this.getApplicationContext().getCacheDir().getAbsolutePath();
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setSavePassword(false);
        this.webView.setSaveEnabled(false);
        // Removes these interface names from the page.
        this.webView.removeJavascriptInterface("searchBoxJavaBridge");
        this.webView.removeJavascriptInterface("accessibility");
        this.webView.removeJavascriptInterface("accessibilityTraversal");
        // Both bridges are registered before any page loads, so the first page can use
        // window.cookie and window.action.
        this.addCookieInterface();
        this.addActionInterface();
        this.setupWebView();
        this.webView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        this.webView.getSettings().setGeolocationEnabled(true);
        // Mixed content and the TLS setup apply only from API 22.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            this.setupTls();
        }

        this.webView.getSettings().setGeolocationDatabasePath(dir);
        if (HybridConfig.DEBUG) {
            // Remote debugging of page contents is on only in debug configuration.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        LinearLayout.LayoutParams webViewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.webView.setLayoutParams(webViewLp);
        mLinearLayout.addView(this.webView);
        this.layout.addView(mLinearLayout);
        // Subclasses get the fully configured WebView before it becomes the content view.
        this.onWebViewReady(this.webView);
        this.loadShareContent();
        this.setContentView(this.layout);
        this.setupLongClick(this.webView);
        // Starts with a white status bar; the page can change it later through setStatusBar.
        this.setStatusBar("#ffffff");
    }

    protected void onRequestData(int index, String url, String source, int gzip) {
    }

    protected void loadCommonData() {
        this.common.dismissDialog();
    }

    @JavascriptInterface
    public void toIDCardOCR(String data) {
    }

    @JavascriptInterface
    public void toLocalPlayBooking() {
        this.onLocalPlayBooking();
    }

    @Override
    protected void onDestroy() {
        this.isback = true;
        // Child views are removed before destroy, and super.onDestroy runs last.
        this.webView.removeAllViews();
        this.webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        // Key code 4 is BACK; repeats are ignored, so holding the key triggers goBack only once.
        // Returning false for every key marks none as handled.
        if (keyCoder == 4 && event.getRepeatCount() == 0) {
            this.goBack();
        }

        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A one-shot flag: it is cleared after the first intent reaches the share helper.
        if (UiHelper.debugEnabled) {
            UiHelper.debugEnabled = false;
            this.shareUmeng.onNewIntent(intent);
        }

    }

    @JavascriptInterface
    public void toBundleVersion() {
        this.onBundleVersion();
    }

    @JavascriptInterface
    public void toVideoPlay(String videoJson) {
        this.onVideoPlay(videoJson);
    }

    @JavascriptInterface
    public void openCamera(int isUseCache) {
        this.onOpenCamera(isUseCache);
    }

    @JavascriptInterface
    public void openShareDialog() {
        Message message = new Message();
        // Message 1 is handled on the main-looper handler, which shows the share panel and closes
        // the header popup.
        message.what = 1;
        this.handler.sendMessage(message);
    }

    protected void callBookingJs(String funName, String data) {
        final String funName2 = funName;
        final String data2 = data;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (BaseHybridActivity.this.webView != null) {
                    // For example, with funName "api.Bookingcallback" and data "d" it runs
                    // api.Bookingcallback('toLocalPlayBooking','d').
                    BaseHybridActivity.this.webView.loadUrl("javascript:" + (funName2 == null ? "" : funName2) + "('" + "toLocalPlayBooking" + "','" + (data2 != null ? data2 : "") + "');");
                }

            }
        });
    }

    @JavascriptInterface
    public void openPhoto(int isUseCache) {
        this.onOpenPhoto(isUseCache);
    }

    @JavascriptInterface
    public void payment(String postData) {
        this.onPayment(postData);
    }

    @JavascriptInterface
    public void openOnlineService(String data) {
        // Escapes ampersands, so "a=1&b=2" becomes "a=1%26b=2".
        this.handleOnlineService(data.replace("&", "%26"));
    }

    @JavascriptInterface
    public void pagePop() {
        this.onPagePop();
    }

    @JavascriptInterface
    public void pageBack(String isUseCache) {
        // The argument is passed on but ignored by goBack(String).
        this.goBack(isUseCache);
    }

    protected void callAppCallback(String what, String data) {
        this.callAppCallbackRaw("api.appcallback", what, data);
    }

    protected void callAppCallbackRaw(String functionName, final String what, String data) {
        final String functionName2 = functionName;
        final String data2 = data;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (BaseHybridActivity.this.webView != null) {
                    // what is quoted but data is inserted as it stands, so data must be a
                    // JavaScript expression; what "3" with {"a":1} runs
                    // api.appcallback('3',{"a":1}).
                    BaseHybridActivity.this.webView.loadUrl("javascript:" + (functionName2 == null ? "" : functionName2) + "('" + what + "'," + (data2 != null ? data2 : "") + ");");
                }

            }
        });
    }

    protected void handleLogin(String postData) {
    }

    protected void evaluateJs(String script) {
        final String script2 = script;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (BaseHybridActivity.this.webView != null) {
                    // A null script loads just "javascript:", which does nothing.
                    BaseHybridActivity.this.webView.loadUrl("javascript:" + (script2 == null ? "" : script2));
                }

            }
        });
    }

    @JavascriptInterface
    public void setHybridHeaderVisible(boolean visible) {
        final boolean flag = visible;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // false uses GONE, so the WebView takes over the header's space.
                int visibility = flag ? View.VISIBLE : View.GONE;
                BaseHybridActivity.this.headerBase.setVisibility(visibility);
            }
        });
    }

    @JavascriptInterface
    public void setStatusBar(String obj) {
        // null is ignored; an empty string reaches the handler and becomes white.
        if (obj != null) {
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = obj;
            this.handler.sendMessage(msg);
        }

    }

    @JavascriptInterface
    public void showImages(String json) {
        if (!TextUtils.isEmpty(json)) {
            final ArrayList<String> images = new ArrayList<>();
            int index = 0;

            try {
                JSONObject jObject = new JSONObject(json);
                index = jObject.optInt("current");
                JSONArray jArray = jObject.optJSONArray("images");
                if (jArray != null && jArray.length() > 0) {
                    int len = jArray.length();

                    for (int i = 0; i < len; ++i) {
                        String url = jArray.optString(i);
                        if (!TextUtils.isEmpty(url)) {
                            if (!url.contains("http:") && !url.contains("https:")) {
                                Pattern p = Pattern.compile("^//images([\\d]+)\\.aoyou\\.com");
                                Matcher m = p.matcher(url);
                                if (m.find()) {
                                    url = "https:" + url;
                                    images.add(url);
                                }
                            } else {
                                images.add(url);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The gallery opens even when parsing failed or the list is empty, using the index
            // parsed so far (0 if none).
            final int index1 = index;
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseHybridActivity.this.showImageGallery(images, index1);
                }
            });
        }

    }

    @JavascriptInterface
    public void telClick(String telNumber) {
        final String telNumber2 = telNumber;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String tel = telNumber2;
                // A bare number gets the scheme added, so "123" becomes "tel:123". ACTION_DIAL
                // only fills in the dialer, and the number is not called.
                if (tel.indexOf("tel:") == -1) {
                    tel = "tel:" + tel;
                }

                Uri uri = Uri.parse(tel);
                Intent phoneIntent = new Intent("android.intent.action.DIAL", uri);
                BaseHybridActivity.this.startActivity(phoneIntent);
                BaseHybridActivity.this.onTelDialed(tel);
            }
        });
    }

    @JavascriptInterface
    public void toAppPage(String data) {
        this.onAppPageRequest(data);
    }

    @JavascriptInterface
    public void toCopy(String str) {
        ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("text", str);
        cm.setPrimaryClip(mClipData);
        // The copied text goes under the label "text", and a toast confirms the copy.
        ToastUtil.showMessage(this, "已复制到剪切板");
    }

    @JavascriptInterface
    public void toInvoice(String json) {
        this.onInvoiceJson(json);
    }

    @JavascriptInterface
    public void toLogin(String postData) {
        this.handleLogin(postData);
    }

    @JavascriptInterface
    public void toMemberid(String data) {
        this.onMemberIdReceived(data);
    }

    @JavascriptInterface
    public void toNative(String json) {
        this.onInvoiceJson(json);
    }

    @JavascriptInterface
    public String exec(String json) {
        if (!StringChecker.isEmpty(json)) {
            try {
                JSONObject jo = new JSONObject(json);
                String key = jo.isNull("key") ? "" : jo.optString("key");
                String what = jo.isNull("what") ? "0" : jo.optString("what");
                if ("get_air_ticket".equals(key)) {
                    this.evaluateJs("api.appcallback('" + what + "','" + this.airTicketData + "')");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    @JavascriptInterface
    public void goBack(String isHeader) {
        this.goBack();
    }
}
