/*
 * Hosts a WebView page screen: the launching intent supplies the URL, an optional title and a flag
 * that hides the back button, and initData cleans the URL and hands it to initWebView. http and
 * https navigations stay in this WebView. Other schemes go to an installed app or, if none
 * resolves, to an external browser with the current page address. Long-pressing an image loads it
 * with Glide and decodes a QR code from it; a decoded http(s) link is offered in a bottom dialog.
 * Back and the back button step back through the WebView history before finishing, while the close
 * button finishes at once.
 */
package com.cynerix.android.view.website;

import com.google.zxing.common.HybridBinarizer;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.links.AppUtils;

import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Hashtable;

import qrcode.BitmapLuminanceSource;
import textutil.StringUtils;

public class ThirdWebActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {
   private View backButton;
   private View closeButton;
   private WebView webView;
   private TextView titleView;
   /**
    * Loads the image asynchronously as a Bitmap and decodes it when it arrives. A failed load or a
    * bitmap with no readable QR code gives no feedback, because decodeQrBitmap returns null and
    * the null checks fall through silently.
    */
   private void decodeQrFromUrl(String imgUrl) {
      Glide.with(this).asBitmap().load(imgUrl).into(new SimpleTarget() {
         @Override
         public void onResourceReady(Object resource, Transition transition) {
            decodeBitmap((Bitmap) resource, transition);
         }
         public void decodeBitmap(Bitmap bitmap, Transition transition) {
            if (bitmap != null) {
               Result result = decodeQrBitmap(bitmap);
               if (result != null) {
                  String text = result.getText();
                  if (text != null && !text.equals("")) {
                     // Any text containing an http: or https: scheme counts as a link. The two
                     // fixed addresses compared next get a toast instead of the dialog, and every
                     // other link goes to showUrlDialog.
                     if (text.contains("http:") || text.contains("https:")) {
                        if (text.equals("http://weixin.qq.com/r/RUy7ox3EsEDPrVnA9xlX") || text.equals("https://weixin.qq.com/r/RUy7ox3EsEDPrVnA9xlX")) {
                           ToastUtils.showTextToast(ThirdWebActivity.this, "无法打开微信公众号");
                        } else {
                           showUrlDialog(text);
                        }
                        return;
                     }
                     // Reached only for non-empty decoded text with no http scheme, which is
                     // reported as an unrecognised QR code.
                     ToastUtils.showTextToast(ThirdWebActivity.this, "未能识别出图片中的二维码");
                  }
               }
            }
         }
      });
   }
   /**
    * Shared by the hardware back key and the back button, so both walk the page history first and
    * only close the screen from the first page.
    */
   private void goBackOrFinish() {
      if (webView.canGoBack()) {
         webView.goBack();
      } else {
         finish();
      }
   }
   // 从图片中解析二维码
   public static Result decodeQrBitmap(Bitmap bitmap) {
      // Asks ZXing to read the payload as UTF-8, then binarizes the bitmap with HybridBinarizer
      // for a single QR reader. Checksum, format and not-found failures are printed and turn into
      // a null return, so callers must null-check.
      Hashtable<DecodeHintType, String> hints = new Hashtable<>();
      hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      int[] pixels = new int[width * height];
      bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
      BitmapLuminanceSource source = new BitmapLuminanceSource(bitmap);
      BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
      try {
         QRCodeReader reader = new QRCodeReader();
         return reader.decode(binaryBitmap, hints);
      } catch (ChecksumException e) {
         e.printStackTrace();
      } catch (FormatException e) {
         e.printStackTrace();
      } catch (NotFoundException e) {
         e.printStackTrace();
      }
      return null;
   }
   private void initWebView(String url) {
      // Enables JavaScript here and DOM storage below so loaded pages can run scripts and use
      // localStorage. Pinch zoom is allowed while the on-screen zoom buttons stay hidden.
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setDisplayZoomControls(false);
      webView.setHorizontalScrollBarEnabled(false);
      webView.setVerticalScrollBarEnabled(false);

      // webview文字显示比例
      webView.getSettings().setTextZoom(100);

      webView.getSettings().setDefaultTextEncodingName("utf-8");

      webView.getSettings().setDomStorageEnabled(true);
      String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
      webView.getSettings().setAllowFileAccess(false);
      webView.getSettings().setBuiltInZoomControls(true);
      webView.getSettings().setSupportZoom(true);

      webView.setSaveEnabled(false);

      // Applies only above Lollipop, so from API 22 up, https pages may load http subresources.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
         webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
      }

      webView.getSettings().setBlockNetworkImage(false);
      // Takes these three names out of the JavaScript interfaces the loaded page can call.
      webView.removeJavascriptInterface("searchBoxJavaBridge");
      webView.removeJavascriptInterface("accessibility");
      webView.removeJavascriptInterface("accessibilityTraversal");
      // With LOAD_NO_CACHE, each load goes to the network rather than to the HTTP cache.
      webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
      webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

      // Geolocation is enabled, with its database kept in the app-private database directory.
      String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
      webView.getSettings().setGeolocationEnabled(true);
      webView.getSettings().setGeolocationDatabasePath(dir);

      // setWebContentsDebuggingEnabled is static, so when Settings.IS_DEBUG is set it opens every
      // WebView in the process to remote debugging, not just this one.
      if (Settings.IS_DEBUG) {
         WebView.setWebContentsDebuggingEnabled(true);
      }

      // 拦截非 http(s) 的 URL，交给第三方应用处理
      webView.setWebViewClient(new WebViewClient() {
         // Returns true on every path, including after an exception, so the WebView never loads
         // the URL on its own here; http(s) URLs are loaded explicitly with loadUrl instead.
         @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
               if (url.startsWith("http:") || url.startsWith("https:")) {
                  // 正常网页
                  LogUtil.info("ThirdWebActivity:本地打开url==" + url);
                  webView.loadUrl(url);
               } else {
                  // For any other scheme, such as an app deep link, a browsable VIEW intent is
                  // built and resolved against installed activities.
                  Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                  intent.addCategory(Intent.CATEGORY_BROWSABLE);
                  // 检查是否有应用可以处理（未安装）
                  if (intent.resolveActivity(getPackageManager()) != null) {
                     // App 已安装 → 直接打开
                     startActivity(intent);
                     LogUtil.info("ThirdWebActivity:已安装---打开第三方应用url==" + url);
                  } else {
                     // App 未安装 → 用当前页面地址打开外部浏览器
                     LogUtil.info("ThirdWebActivity:未安装---打开第三方应用url==" + url);

                     // When no app handles the scheme, the WebView steps back one page if it can,
                     // and the address it then reports is opened in the external browser.
                     if (webView.canGoBack()){
                        webView.goBack();
                     }

                     String weburl = webView.getUrl();
                     Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(weburl));
                     startActivity(browserIntent);
                  }
               }
            } catch (Exception e) {
               LogUtil.error("ThirdWebActivity:打开第三方应用出错url==" + url);
               e.printStackTrace();
            }
            return true; // true 表示我们处理了，不让 WebView 自己加载
         }
      });

      // Each title reported by a page replaces the title that initData took from the intent extra.
      webView.setWebChromeClient(new WebChromeClient() {
         @Override
         public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            titleView.setText(title);
         }
      });

      webView.loadUrl(url);
      // The long-press handler is attached after the first load starts. It reads the hit test
      // result of whatever page is showing when the press happens.
      bindLongClickHandler(webView);
   }
   private void bindLongClickHandler(WebView webView) {
      webView.setOnLongClickListener(new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View v) {
            // Only image hits are handled, and their extra value is passed to decodeQrFromUrl.
            // Returning false leaves the long press unconsumed, so the WebView's default handling
            // still runs.
            WebView.HitTestResult result = webView.getHitTestResult();
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                  || result.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE
                  || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
            {
               decodeQrFromUrl(result.getExtra());
            }
            return false;
         }
      });
   }
   private void showUrlDialog(final String url) {
      // Builds a bottom-anchored dialog that offers to open the decoded link.
      final Dialog dialog = new Dialog(ThirdWebActivity.this, ExtraResourceIds.dialogStyle);
      LinearLayout layout = (LinearLayout)LayoutInflater.from(ThirdWebActivity.this).inflate(ResourceIdsMain.dialogOpenUrl, null);
      //"打开链接"点击事件
      layout.findViewById(ResourceIds2.btnOpenUrl).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dialog.dismiss();
            // Internal URLs reopen in a new instance of this activity via start4; anything else
            // goes to OldWapTempActivity under the same url extra key. The dialog is dismissed
            // first in both cases.
            if (AppUtils.isInternalUrl(url)){
               ThirdWebActivity.start4(ThirdWebActivity.this, url);
            }else{
               Intent intent = new Intent(ThirdWebActivity.this, OldWapTempActivity.class);
               intent.putExtra("url", url);
               startActivity(intent);
            }
         }
      });
      //"取消"点击事件
      layout.findViewById(ResourceIds2.btnCancel).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dialog.dismiss();
         }
      });
      //将布局设置给Dialog
      dialog.setContentView(layout);
      //获取对话框的窗体
      Window dialogWindow = dialog.getWindow();
      //设置Dialog从窗体底部弹出
      dialogWindow.setGravity(Gravity.BOTTOM);
      //获得窗体的属性
      WindowManager.LayoutParams lp = dialogWindow.getAttributes();
      lp.x = 0;//设置x坐标
      lp.y = 0;//设置y坐标
      // The dialog spans the full screen width. measure(0, 0) passes UNSPECIFIED specs, so the
      // height is the layout's natural content height.
      lp.width = getResources().getDisplayMetrics().widthPixels;
      layout.measure(0, 0);
      lp.height = layout.getMeasuredHeight();
      lp.alpha = 9f; // 透明度
      //将属性设置给窗体
      dialogWindow.setAttributes(lp);
      dialog.show();//显示对话框
   }
   /**
    * Passes only the URL, so the title comes from the page and the back button stays visible.
    */
   public static void start4(Context context,String url) {
      Intent intent = new Intent(context, ThirdWebActivity.class);
      intent.putExtra("url", url);
      context.startActivity(intent);
   }

   @Override
   public void initData() {
      backButton.setOnClickListener(this);
      closeButton.setOnClickListener(this);
      Intent intent = getIntent();
      // Only the exact value No_back hides the back button; a missing or different value leaves it
      // shown.
      String isHasBackTemp = intent.getStringExtra("isHasback");
      if(!StringUtils.isEmpty(isHasBackTemp)){
         if (isHasBackTemp.equals("No_back")){
            backButton.setVisibility(View.GONE);
         }
      }
      String titleTemp = intent.getStringExtra("title");
      if(!StringUtils.isEmpty(titleTemp)){
         titleView.setText(titleTemp);
      }
      String urlTemp = intent.getStringExtra("url");
      // Spaces are removed from a non-empty URL, so a path segment x y becomes xy. A null or empty
      // URL is passed to initWebView unchanged.
      if(urlTemp != null && !urlTemp.equals("")){
         urlTemp = urlTemp.replaceAll(" ", "");
      }
         initWebView(urlTemp);
   }

   @Override
   public void initView() {
      // Views are looked up once here. initData and initWebView dereference these fields, so this
      // lookup has to run before them.
      backButton = findViewById(ResourceIds2.btnBack);
      closeButton = findViewById(ResourceIds2.btnClose);
      webView = findViewById(ResourceIds2.webView);
      titleView = (TextView) findViewById(ResourceIds2.tvTitle);
   }

   @Override
   public void onBackPressed() {
      goBackOrFinish();
   }
   @Override
   public void onClick(View v) {
      if (v == backButton) {
         goBackOrFinish();
      } else if (v == closeButton) {
         finish();
      }
   }
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Hides the shared title bar, leaving this layout's back, close and title views as the only
      // header.
      baseTitleBar.setVisibility(View.GONE);
      setContentView(ResourceIdsMain.activityThirdWeb);

      Constants.isCountryDataReady=true;
      init();
   }
}
