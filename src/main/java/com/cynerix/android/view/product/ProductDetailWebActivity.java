/*
 * Shows a tour product's detail page in a WebView and links the page to native screens, sharing
 * and favorites. onCreate works out product type, id and abroad flag, either by parsing a
 * passed-in URL or from separate intent extras, and builds sitWebUrl, the link used for sharing.
 * bindViews builds the URL actually loaded, adding device, member and calendar parameters, and
 * wires the WebView clients. Page scripts call back through the "webinfo" object: share() fills
 * tourDetailVo and opens the share panel, and the shareXinlang, shareWeixin and sharePengyou
 * overrides fetch the image on a worker thread and hand tourDetailVo to handler, which runs the
 * matching share on the main thread. Favorites are saved locally after a duplicate check, going
 * through login with request code 5 when the user id is "0".
 */
package com.cynerix.android.view.product;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.OnProductIsCombinedReceivedCallback;
import com.cynerix.android.controller.imp.TourControllerImp;
import com.cynerix.android.dao.imp.MyFavoritesDaoImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.MyFavoritesVo;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.util.StringUtils;
import com.cynerix.android.util.TakePhotoTools;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonSearchActivity;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.MyCynerixHomeActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.visa.WebViewErrorActivity;
import com.mato.sdk.proxy.Proxy;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.net.URLDecoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 接收参数用
 * URL 优先于以product参数为主的参数
 * url 符合产品详情格式时，从中解析出 product_id, is_abroad, product_type
 */
@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
public class ProductDetailWebActivity extends BaseActivity
{
	// Intent extra keys; of these, onCreate reads only URL, PRODUCT_TYPE, PRODUCT_ID, IS_ABROAD,
	// IMG_URL, IS_HYBRID and PRODUCT_DEPART_ID.
	public static final String PRODUCT_TYPE = "product_type";
	public static final String PRODUCT_ID = "product_id";
	public static final String IS_ABROAD = "is_abroad";
	public static final String PRODUCT_DEPART_ID = "product_Depart_Id";
	public static final String IMG_URL = "IMG_URL";
	public static final String PAGE = "page";
	public static final String URL = "url";
	public static final String IS_HYBRID = "is_hybrid";
	public static final String IS_Combined = "is_combined";
	
	private WebView productWeb;
	private CynerixApplication cynerixApplication;
	private String webUrl = "http://m.tourshop.example/Domestic";
	// Shareable product link: either the passed-in URL as given, or the base plus the
	// Group/Package path, without memberid or usecalender. onCreate sets it on both of its paths.
	private String sitWebUrl = null;
	private int is_hybrid = 0;// 是否需要保留客户端页面，如果是1则保留，如果是0则不保留
	// productType 1 or 3 selects a Group page and 4 a Package page. is_abroad is the digit after
	// "i" in the product path.
	private int productType, productID, is_abroad;
	// imageUrl is replaced by the page's share() call and is read by the share and favorite
	// methods.
	private String imageUrl, productDepartId;// 分享对应的头图片
	// Filled by the page's share() call, or replaced by a bare one in the price-calendar calls.
	// The share and favorite methods read it, so it must be set before they run.
	private TourDetailVo tourDetailVo;
	private MyFavoritesDaoImp myFavoritesDaoImp;
	private boolean isError = false;//用户防止多次跳转到错误页
	boolean is_combined = false;//是否是组合产品
	
	// Set in onCreate from the URL extra, which is null when absent. onCreate and bindViews treat
	// null and empty alike as "no URL given".
	private String url = ""; //传入的url

	// 在主线程中执行分享
	Handler handler = new Handler()
	{
		// Created as a field, so it binds to the looper of the thread constructing the activity,
		// the main thread. This is what moves the share calls off the worker threads that fetch
		// the image.
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// msg.obj is the tourDetailVo whose share image a worker thread has just set. msg.what
			// picks the target, and unknown codes are ignored.
			TourDetailVo tourDetailVo = (TourDetailVo) msg.obj;
			switch (msg.what)
			{
				case SHARE_SINA:
					sinaShake(tourDetailVo);
					break;
				case SHARE_WEIXIN:
					weixin(tourDetailVo);
					break;
				case Friends:
					weixinFriends(tourDetailVo);
					break;
				default:
					break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is always consumed here. An open share panel is closed first; otherwise the page's
		// layerBack() script runs and the page decides, e.g. through closeActivity, whether to
		// leave. Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK&&this.mShareView.getIsShowShare())
		{
			// 返回键退出
			this.mShareView.hideShare();
		}else if(keyCode == KeyEvent.KEYCODE_BACK){
			productWeb.loadUrl("javascript:layerBack()");
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reset so that a 404/500 page reached after returning from the error screen opens it
		// again. onPageStarted sets this flag to stop repeated launches.
		isError = false;
		MobclickAgent.onPageStart("正价产品详情页面"); // 统计页面 umeng
		MobclickAgent.onResume(this); // umeng
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webinfo);
		if (baseTitleBar != null)
		{
			baseTitleBar.setVisibility(View.GONE);

		}
		showLoadingView();
		

		url = getIntent().getStringExtra(URL);
		if(url != null && !url.equals("")){
			sitWebUrl = url;
			// Matches e.g. "/DomesticGroup/G123i2": group 1 "G" gives type 1, group 2 "123" the
			// id, and group 3 "2" is_abroad. Only one digit is taken for is_abroad. With no match,
			// type, id and abroad stay 0 and is_hybrid is never read.
			String patternStr = "/[dD]omestic[a-zA-Z]+/(g|G|P|p)([\\d]+)i([\\d])";
			 Pattern pattern = Pattern.compile(patternStr); 
             Matcher m = pattern.matcher(url);
             if(m.find()){
            	 String ptype = m.group(1);
            	 String pid = m.group(2);
            	 String internal = m.group(3);
            	 if(ptype.toLowerCase().equals("g")){
            		 productType = 1;
            	 }else if(ptype.toLowerCase().equals("p")){
            		 productType = 4;
            	 }
            	 // The matched digits always parse, but an id above the int range makes
            	 // Integer.valueOf throw NumberFormatException.
            	 productID = Integer.valueOf(pid);
            	 is_abroad = Integer.valueOf(internal);
            	 imageUrl = "";
             }
		}else{
			productType = getIntent().getIntExtra(PRODUCT_TYPE, 0);
			productID = getIntent().getIntExtra(PRODUCT_ID, 0);
			is_abroad = getIntent().getIntExtra(IS_ABROAD, 0);
			imageUrl = getIntent().getStringExtra(IMG_URL);
			is_hybrid = getIntent().getIntExtra(IS_HYBRID, 0);
			productDepartId = getIntent().getStringExtra(PRODUCT_DEPART_ID);
			if (productType == 4)
			{
				sitWebUrl = webUrl + "Package/P" + productID + "i" + is_abroad;
			}
			else
			{
				sitWebUrl = webUrl + "Group/G" + productID + "i" + is_abroad;
			}
		}
		
		// bindViews registers the combined-product callback on this controller, so it has to exist
		// before bindViews runs.
		tourControllerImp = new TourControllerImp(ProductDetailWebActivity.this);

		
		

		// bindViews dereferences cynerixApplication for the user id, so this must be assigned
		// before it runs.
		cynerixApplication = (CynerixApplication) getApplication();
		init();

	}
	private TourControllerImp tourControllerImp;
	
	@Override
	public void findViews()
	{

		myFavoritesDaoImp = new MyFavoritesDaoImp(this);
		productWeb = (WebView) findViewById(R.id.webView1);// 实例化WebView对象
		Proxy.supportWebview(this);
	}

	@Override
	public void bindViews()
	{
		// JavaScript has to stay on for the "webinfo" bridge and for the layerBack() call made on
		// the back key.
		this.productWeb.getSettings().setJavaScriptEnabled(true);
		this.productWeb.getSettings().setDomStorageEnabled(true);
		// Allows an 8 MB application cache (1024 * 1024 * 8 bytes), stored in the app's cache
		// directory.
		this.productWeb.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
		String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
		this.productWeb.getSettings().setAppCachePath(appCachePath);
		this.productWeb.getSettings().setAllowFileAccess(true);
		this.productWeb.getSettings().setAppCacheEnabled(true);
		productWeb.getSettings().setBuiltInZoomControls(true);
		productWeb.getSettings().setSupportZoom(true);
		// 在js中调用本地java方法
		this.productWeb.addJavascriptInterface(new DemoJavaScriptInterface(), "webinfo");
		this.productWeb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		 // Remote debugging of page content is switched on only when Settings.IS_DEBUG is true,
		 // and only on API 19 and up, where the call exists.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //4.4
     		WebView.setWebContentsDebuggingEnabled(Settings.IS_DEBUG); //4.4 调试版打开H5调试模式
         }
		
		// A '+' in the user id is written as %2B, because a literal '+' in a query string decodes
		// to a space.
		String userIdStr = cynerixApplication.getUserAgent().getUserId().replace("+", "%2B");
		if(url != null && !url.equals("")){
			webUrl = url;
			if (webUrl.toLowerCase().indexOf("devicetype=") == -1)
			{
				if (webUrl.indexOf("?") > -1)
				{
					webUrl += "&devicetype=android";
				}
				else
				{
					webUrl = url + "?devicetype=android";
				}
			}
		}else{
			//初始化正价页面
			if ("0".equals(Settings.getSharedPreference("user_id", "0")))
			{
				// 类型1、3使用 Group 地址，类型4使用 Package 地址，且两个值都不为零
				if ((productType == 1 || productType == 3) && productID != 0 && is_abroad != 0)
				{
					// A stored user_id of "0" means not logged in, so no memberid is sent. If the
					// type isn't 1, 3 or 4, or the id or abroad value is 0, no branch matches and
					// webUrl stays the bare base, getting only usecalender below.
					webUrl = webUrl + "Group/G" + productID + "i" + is_abroad + "?devicetype=android";
				}
				else if (productType == 4 && productID != 0 && is_abroad != 0)
				{
					webUrl = webUrl + "Package/P" + productID + "i" + is_abroad + "?devicetype=android";
				}
			}
			else
			{
				if ((productType == 1 || productType == 3) && productID != 0 && is_abroad != 0)
				{
					// For a logged-in user the escaped id goes into memberid, e.g.
					// "…DomesticGroup/G12i1?memberid=ab%2Bc&devicetype=android".
					webUrl = webUrl + "Group/G" + productID + "i" + is_abroad + "?memberid=" + userIdStr + "&devicetype=android";
				}
				else if (productType == 4 && productID != 0 && is_abroad != 0)
				{
					webUrl = webUrl + "Package/P" + productID + "i" + is_abroad + "?memberid=" + userIdStr + "&devicetype=android";
				}
			}
		}
		

		// Appended on every path, using & or ? depending on whether a query already exists. For
		// example, "…G12i1?devicetype=android" gains "&usecalender=1", while the bare base becomes
		// "…Domestic?usecalender=1".
		webUrl += (webUrl.indexOf("?") > -1 ? "&" : "?") + "usecalender=1";
		productWeb.loadUrl(webUrl);// 载入网页
		productWeb.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				String hurl = url;
			
				// hurl pulls out the page that led to the error: the text between the first and
				// second '=', then cut at any '?'. For example,
				// "…/404.html?url=/DomesticGroup/G12i1" gives "/DomesticGroup/G12i1". A URL
				// without '=' keeps its full text.
				if (hurl.indexOf("=") > -1) {
					hurl = hurl.split("=", -1)[1];
				}
				if (hurl.indexOf("?") > -1) {
					hurl = hurl.split("[?]")[0];
				}
				// Only the first 404/500 page since onResume opens the error screen. The activity
				// also finishes when the failing page is this product page itself; otherwise it
				// stays open behind the error screen.
				if ((url.indexOf("404.html") > -1 || url
						.indexOf("500.html") > -1) && !isError) {
					isError = true;
					view.stopLoading();
					Intent intent = new Intent(
							ProductDetailWebActivity.this,
							WebViewErrorActivity.class);
					startActivity(intent);
					try {
						String u = webUrl.replace(
								"http://m.tourshop.example", "");
						if (u.indexOf("?") > -1) {
							u = u.split("[?]")[0];
						}
						if (hurl.toLowerCase().equals(u.toLowerCase())) {
							finish();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
			@Override
			public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event)
			{
				view.getSettings().setJavaScriptEnabled(true);
				return super.shouldOverrideKeyEvent(view, event);
			}
			// 错误页的处理跳转错误页
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{ // 断网或者网络连接超时
				// Unlike the 404/500 path, this one isn't guarded by isError, and it always
				// finishes the activity after opening the error screen.
				super.onReceivedError(view, errorCode, description, failingUrl);
				Intent intent = new Intent();
				intent.setClass(cynerixApplication, WebViewErrorActivity.class);
				startActivity(intent);
				finish();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				boolean flag = true;
				view.getSettings().setJavaScriptEnabled(true);
				// tel: links open the dialer through ACTION_VIEW and return true so the WebView
				// doesn't try to load them. The loading view is dismissed because no page will
				// finish. Other URLs take the default handling, which returns false and lets the
				// WebView load them in place.
				if (url.startsWith("tel:"))
				{// 处理拨打电话
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
					if (loadingView != null)
					{
						loadingView.dismiss();
					}
				}
				else
				{
					flag = super.shouldOverrideUrlLoading(view, url);
				}
				return flag;
			}

			// when the webView page load completed
			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
				// A failure while dismissing the loading view is caught and only logged, so it
				// can't escape this WebView callback.
				try
				{
					if (loadingView != null)
					{
						loadingView.dismiss();
					}
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
			

			// 证书错误时不继续加载
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel();
			}
		});
		productWeb.setWebChromeClient(new WebChromeClient() {

			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

				// Page alerts become a native dialog with an empty title. Returning true tells the
				// WebView the alert is handled, and result.confirm() on OK lets the script
				// continue. The dialog is non-cancelable, so OK is the only way to release the
				// script.
				AlertDialog.Builder builderAlert = new AlertDialog.Builder( ProductDetailWebActivity.this)
						.setTitle("").setMessage(message)
						.setPositiveButton("ok",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {

										result.confirm();
									}
								});
				builderAlert.setCancelable(false);
				builderAlert.create();
				builderAlert.show();

				return true;
			}

		});
		
		// The reported flag is kept in is_combined, and both closeActivity variants pass it to the
		// price-calendar screen. The loading view is also dismissed when the flag arrives.
		tourControllerImp.setOnProductIsCombinedReceivedCallback(new OnProductIsCombinedReceivedCallback() {
			
			@Override
			public void onReceived(Boolean isCombined) {
				if (loadingView != null) {
					loadingView.dismiss();
				}
				is_combined = isCombined;
				
			}
		});
	}
	
	// The replacements run in this order so that a leading devicetype keeps the '?' for what
	// follows. For example, "…G1i1?devicetype=android&usecalender=1" becomes
	// "…G1i1?usecalender=1", a lone "?devicetype=android" is dropped entirely, and
	// "a=1&devicetype=android&b=2" becomes "a=1&b=2". All matches ignore case.
	private String removeDeviceType(String shareUrl){
		return shareUrl.replaceAll("(?i)\\?devicetype=android&", "?").replaceAll("(?i)\\?devicetype=android","").replaceAll("(?i)devicetype=android&","").replaceAll("(?i)&devicetype=android","");
	}
	// Values for msg.what, dispatched by handler.
	private static final int SHARE_SINA = 1;
    private static final int SHARE_WEIXIN = 2;
    private static final int Friends = 3;
	//微信朋友圈分享
	protected void weixinFriends(TourDetailVo tourDetailVo) {
		// 如果已经绑定监听，先移除
			if (mSnsPostListener != null)
			{
				// Only one share listener is kept. The previous one, from any share target, is
				// unregistered before a new one replaces mSnsPostListener.
				controller.unregisterListener(mSnsPostListener);
			}
			String strWeixinContent = getResources().getString(R.string.common_share_weixin_title);
			// setToCircle(true) sets this handler up for WEIXIN_CIRCLE posting; appID and
			// appSecret are passed through unchanged.
			UMWXHandler wxCircleHandler = new UMWXHandler(ProductDetailWebActivity.this, appID, appSecret);
			wxCircleHandler.setToCircle(true);
			wxCircleHandler.addToSocialSDK();
			CircleShareContent circleMedia = new CircleShareContent();
			// The else branch, with no image or link, applies only when sitWebUrl is null. The
			// image here is the bitmap fetched into tourDetailVo by sharePengyou.
			if (sitWebUrl != null)
			{
				circleMedia
						.setShareImage(new UMImage(ProductDetailWebActivity.this, tourDetailVo.getShareimg()));
				circleMedia.setTargetUrl(removeDeviceType(sitWebUrl));
				circleMedia.setShareContent(strWeixinContent);
				circleMedia.setTitle(tourDetailVo.getProductName());

			}
			else
			{
				circleMedia.setShareContent(strWeixinContent);
				circleMedia.setTitle(tourDetailVo.getProductName());
			}
			controller.setShareMedia(circleMedia);
			// 绑定分享的监听
			mSnsPostListener = new SocializeListeners.SnsPostListener() {
				@Override
				public void onStart()
				{
					
				}
				@Override
				public void onComplete(SHARE_MEDIA arg0, int arg1,
						SocializeEntity arg2)
				{
					// A status code of 200 counts as success, and any other code shows the failure
					// text. The listener then unregisters itself so it doesn't fire for the next
					// share.
					if (arg1 == 200)
					{
						Toast.makeText(ProductDetailWebActivity.this.cynerixApplication, getResources().getString(R.string.common_share_friend_success),
								Toast.LENGTH_SHORT).show();
					}
					else
					{
						Toast.makeText(ProductDetailWebActivity.this.cynerixApplication, getResources().getString(R.string.common_share_friend_fail),
								Toast.LENGTH_SHORT).show();
					}
					// 移除监听
					controller.unregisterListener(mSnsPostListener);

				}
			};
			// 绑定监听消息
			controller.registerListener(mSnsPostListener);
			// 发送数据到朋友圈
			controller.postShare(ProductDetailWebActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, null);

		
	}

	// Same flow as weixinFriends but for a chat share: no setToCircle, WeiXinShareContent,
	// SHARE_MEDIA.WEIXIN, and the WeChat success and failure texts.
	protected void weixin(TourDetailVo tourDetailVo) {
		// 如果已经绑定监听，先移除
				if (mSnsPostListener != null)
				{
					controller.unregisterListener(mSnsPostListener);
				}
				String strWeixinContent = getResources().getString(R.string.common_share_weixin_title);
				UMWXHandler wxHandler = new UMWXHandler(ProductDetailWebActivity.this, appID, appSecret);
				wxHandler.addToSocialSDK();
				WeiXinShareContent weixinContent = new WeiXinShareContent();
				if (sitWebUrl != null)
				{
					weixinContent
							.setShareImage(new UMImage(ProductDetailWebActivity.this, tourDetailVo.getShareimg()));
					weixinContent.setTargetUrl(removeDeviceType(sitWebUrl));
					weixinContent.setShareContent(strWeixinContent);
					weixinContent.setTitle(tourDetailVo.getProductName());

				}
				else
				{
					weixinContent.setShareContent(strWeixinContent);
					weixinContent.setTitle(tourDetailVo.getProductName());
				}
				controller.setShareMedia(weixinContent);
				// 绑定分享的监听
				mSnsPostListener = new SocializeListeners.SnsPostListener() {
					@Override
					public void onStart()
					{
						
					}
					@Override
					public void onComplete(SHARE_MEDIA arg0, int arg1,
							SocializeEntity arg2)
					{
						if (arg1 == 200)
						{
							Toast.makeText(ProductDetailWebActivity.this.cynerixApplication, getResources().getString(R.string.common_share_weixin_success),
									Toast.LENGTH_SHORT).show();
						}
						else
						{
							Toast.makeText(ProductDetailWebActivity.this.cynerixApplication, getResources().getString(R.string.common_share_weixin_fail),
									Toast.LENGTH_SHORT).show();
						}
						// 移除监听
						controller.unregisterListener(mSnsPostListener);

					}
				};
				// 绑定监听消息
				controller.registerListener(mSnsPostListener);
				// 发送数据到微信
				controller.postShare(ProductDetailWebActivity.this, SHARE_MEDIA.WEIXIN, null);
		
	}

	//新浪分享
	protected void sinaShake(TourDetailVo tourDetailVo) {
		// 如果已经绑定监听，先移除
		if (mSnsPostListener != null)
		{
			controller.unregisterListener(mSnsPostListener);
		}
		// 分享的内容信息
		String strSinaTitle = getResources().getString(R.string.common_share_sina_title);
		// The text is the title string, product name and cleaned link joined with no separator.
		// removeDeviceType needs sitWebUrl to be non-null here.
		String strContent = strSinaTitle + tourDetailVo.getProductName() + removeDeviceType(sitWebUrl);
		controller.setShareContent(strContent);
		UMImage urlImage = null;
		// The image is attached only when imageUrl is non-null, but the bitmap used is the one
		// fetched into tourDetailVo. With no image, null media is set, replacing any earlier
		// media.
		if (imageUrl != null)
		{
			urlImage = new UMImage(ProductDetailWebActivity.this, tourDetailVo.getShareimg());
		}
		controller.setShareMedia(urlImage);
		// A new SinaSsoHandler is installed on the controller's config before each Weibo post.
		controller.getConfig().setSsoHandler(new SinaSsoHandler());

		// 绑定分享的监听
		mSnsPostListener = new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart()
			{
				
			}
			@Override
			public void onComplete(SHARE_MEDIA arg0, int arg1,
					SocializeEntity arg2)
			{
				// Unlike the WeChat paths, this listener is never registered with controller but
				// is passed straight to postShare. It still unregisters itself on completion, with
				// the same 200-means-success rule.
				if (arg1 == 200)
				{
					Toast.makeText(ProductDetailWebActivity.this.cynerixApplication, getResources().getString(R.string.common_share_sina_success),
							Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(ProductDetailWebActivity.this.cynerixApplication, getResources().getString(R.string.common_share_sina_fail),
							Toast.LENGTH_SHORT).show();
				}
				// 移除监听
				controller.unregisterListener(mSnsPostListener);

			}
		};
		// 发送到新浪
		controller.postShare(ProductDetailWebActivity.this, SHARE_MEDIA.SINA, mSnsPostListener);
		
		
	}

	// Exposed to page scripts as "webinfo". WebView calls @JavascriptInterface methods on its own
	// background thread rather than the main thread, which is why share() moves its UI work onto
	// the UI thread.
	final class DemoJavaScriptInterface
	{
		DemoJavaScriptInterface()
		{
		}

		/**
		 * 切换到预订页面
		 */
		@JavascriptInterface
		public void openBooking(String url)
		{
			// The booking URL chosen by the page and the current productType go to
			// TourOrderWebActivity under the extras "URL" and "productType".
			Intent intent = new Intent(ProductDetailWebActivity.this, TourOrderWebActivity.class);
			intent.putExtra("productType", productType);
			intent.putExtra("URL", url);
			startActivity(intent);
		}

		/**
		 * 错误页的处理
		 */
		@JavascriptInterface
		public void errorActivity()
		{
			// Same handling as onReceivedError: open the error screen and finish this activity.
			Intent intent = new Intent();
			intent.setClass(cynerixApplication, WebViewErrorActivity.class);
			startActivity(intent);
			finish();
		}

		/**
		 * 根据flag关闭当前页面或跳转到其他页面
		 */
		@JavascriptInterface
		public void closeActivity(int flag)
		{
			// Flags 1 and 3 to 6 act; 2, and any value outside 1 to 6, does nothing. Only 1 and 3
			// finish this screen.
			if (flag == 1)
			{// 表示回到首页
				Intent intent = new Intent(ProductDetailWebActivity.this, HomeActivity.class);
				// The static pendingHomeTab is set to 0 before HomeActivity starts.
				HomeActivity.pendingHomeTab = 0;
				startActivity(intent);
				finish();
			}
			else if (flag == 2)
			{// 不做处理
			}
			else if (flag == 3)
			{// 关闭当前页面
				// is_hybrid can be 1 only through the IS_HYBRID extra on the no-URL path. In that
				// case the home screen is opened before this one finishes.
				if (is_hybrid == 1)
				{
					Intent intent = new Intent(ProductDetailWebActivity.this, HomeActivity.class);
					startActivity(intent);
				}
				finish();

			}
			else if (flag == 4)
			{
				// 跳转到搜索页面
				Intent intent = new Intent(ProductDetailWebActivity.this, CommonSearchActivity.class);
				startActivity(intent);
			}
			else if (flag == 5)
			{
				// 跳转到个人中心页面
				Intent intent = new Intent(ProductDetailWebActivity.this, MyCynerixHomeActivity.class);
				startActivity(intent);
			}
			else if (flag == 6)
			{
				// 价格日历页面
				Intent intent = new Intent(ProductDetailWebActivity.this, TourDayPriceActivity.class);
				// This replaces tourDetailVo with a new object holding only the id and converted
				// type. The name, prices and city set by share() are gone until the page calls
				// share() again.
				tourDetailVo = new TourDetailVo();
				tourDetailVo.setProductId(productID);
				tourDetailVo.setProductType(CommonTool.ConvertProductType(productType));
				intent.putExtra("extra_ticket", tourDetailVo);
				intent.putExtra("is_combined", is_combined);
				startActivity(intent);
			}
		}
		/**
		 * 打开价格日历页面，并传入天数
		 */
		@JavascriptInterface
		public void closeActivity(int flag,String dur)
		{
				// 价格日历页面
				Intent intent = new Intent(ProductDetailWebActivity.this, TourDayPriceActivity.class);
				tourDetailVo = new TourDetailVo();
				tourDetailVo.setProductId(productID);
				tourDetailVo.setProductType(CommonTool.ConvertProductType(productType));
				intent.putExtra("is_combined", is_combined);
				// The flag argument is ignored here. A dur that isn't a plain integer makes
				// Integer.parseInt throw NumberFormatException.
				tourDetailVo.setDurationDay(Integer.parseInt(dur));
				intent.putExtra("extra_ticket", tourDetailVo);
				startActivity(intent);
		}

		/**
		 * 分享
		 */
		@JavascriptInterface
		public void share(String productName, String productSubName, String marketPrice, String price, String imgUrl, String title)
		{		
		}
		/**
		 * 分享
		 */
		@JavascriptInterface
		public void share(String productName, String productSubName, String marketPrice, String price, String imgUrl, String title,
				String departCity, String str1, String str2, String str3, String str4)
		{
			tourDetailVo = new TourDetailVo();
			// Name, title, sub-name and departure city are URL-decoded. Prices are stored as
			// passed, and the raw productType is stored, which the favorite code later converts
			// with ConvertProductType.
			String decodedName = URLDecoder.decode(productName);
			String decodedTitle = URLDecoder.decode(title);
			String decodedSubName = URLDecoder.decode(productSubName);
			tourDetailVo.setProductName(decodedName);
			tourDetailVo.setCurrentPrice(price);
			tourDetailVo.setProductId(productID);
			tourDetailVo.setProductType(productType);
			tourDetailVo.setProductSubName(decodedSubName);
			tourDetailVo.setProductTitle(decodedTitle);
			tourDetailVo.setOriginalPrice(marketPrice);
			CityVo cityVo = new CityVo();
			cityVo.setCityName(URLDecoder.decode(departCity));
			tourDetailVo.setDepartureCity(cityVo);
			// imageUrl is replaced and the share panel shown only on the UI thread, so the share
			// methods read the new image URL.
			runOnUiThread(new Runnable() {
				@Override
				public void run()
				{
					// 更新界面
					imageUrl = imgUrl;
					mShareView.showShare(1);
				}
			});
		}
	}
	/**
	 * 登录返回后添加到收藏夹
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 5 is the login started by shareShoucang. Only RESULT_OK continues to the
		// save.
		if (requestCode == 5 && resultCode == Activity.RESULT_OK) //成功后，添加到收藏夹
		{
			// 判断在详情页登录再次收藏
			List<MyFavoritesVo> favoriteList = myFavoritesDaoImp.getAll();
			// The flag turns false at the first saved favorite with the same product id and stays
			// false after that. For example, saved ids [5, 7] with current id 7 give false
			// (already saved), while current id 9 gives true. An empty list gives true.
			boolean isFavorites = true;
			for (MyFavoritesVo myFavoritesVo : favoriteList)
			{

				if (isFavorites == true && myFavoritesVo.getProductID() != tourDetailVo.getProductId())
				{
					isFavorites = true;
				}
				else
				{
					isFavorites = false;
				}
			}
			if (isFavorites == true)
			{
				MyFavoritesVo favoritesVo = new MyFavoritesVo();
				// The departure city isn't copied on this path, unlike in shareShoucang.
				favoritesVo.setUserID(cynerixApplication.getUserAgent().getUserId());
				favoritesVo.setProductID(tourDetailVo.getProductId());
				favoritesVo.setProductType(CommonTool.ConvertProductType(tourDetailVo.getProductType()));
				favoritesVo.setProductSubType(1);
				favoritesVo.setProductName(tourDetailVo.getProductName());
				favoritesVo.setProductSubName(tourDetailVo.getProductSubName());
				favoritesVo.setImageUrl(imageUrl);
				favoritesVo.setCurrentPrice(tourDetailVo.getCurrentPrice());
				favoritesVo.setOriginalPrice(tourDetailVo.getOriginalPrice());
				favoritesVo.setIs_abroad(is_abroad);
				myFavoritesDaoImp.save(favoritesVo);
				showDialogBox(getString(R.string.common_add_to_favorite_succed));
			}
			else
			{
				showDialogBox(getString(R.string.common_add_to_favoriteed));

			}
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Ends the same page-statistics name started in onResume.
		MobclickAgent.onPageEnd("正价产品详情页面");
		MobclickAgent.onPause(this);
		
	}

	// 分享到新浪微博
	@Override
	public void shareXinlang()
	{
		Runnable runnableSinaShare = new Runnable()
		{
			public void run()
			{
				// Runs off the main thread; the filled tourDetailVo then goes to handler, which
				// calls sinaShake on the main thread. tourDetailVo must already be set by share().
				Bitmap img = TakePhotoTools.getPicByUrl(imageUrl);
				tourDetailVo.setShareimg(img);
				Message msg = new Message();
				msg.obj = tourDetailVo;
				msg.what = SHARE_SINA;
				handler.sendMessage(msg);
			}
		};
		new Thread(runnableSinaShare).start();
	}
	
	// 分享到微信
	@Override
	public void shareWeixin()
	{
		Runnable runnableSinaShare = new Runnable()
		{
			public void run()
			{
				// Same hand-off as shareXinlang, with SHARE_WEIXIN so handler calls weixin.
				Bitmap img = TakePhotoTools.getPicByUrl(imageUrl);
				tourDetailVo.setShareimg(img);
				Message msg = new Message();
				msg.obj = tourDetailVo;
				msg.what = SHARE_WEIXIN;
				handler.sendMessage(msg);
			}
		};
		new Thread(runnableSinaShare).start();
	}
	@Override
	public void sharePengyou()
	{
		Runnable runnableSinaShare = new Runnable()
		{
			public void run()
			{
				// Same hand-off, with Friends so handler calls weixinFriends.
				Bitmap img = TakePhotoTools.getPicByUrl(imageUrl);
				tourDetailVo.setShareimg(img);
				Message msg = new Message();
				msg.obj = tourDetailVo;
				msg.what = Friends;
				handler.sendMessage(msg);
			}
		};
		new Thread(runnableSinaShare).start();
	}
	@Override
	public void shareDuanxin()
	{
		// The SMS text is the product name followed directly by the link without devicetype.
		String strContent = tourDetailVo.getProductName()+removeDeviceType(sitWebUrl);
		sendSMS(strContent);
	}

	@Override
	public void shareLianjie()
	{
		// Copies the product name and cleaned link joined with no separator, then confirms with a
		// long toast. Nothing happens when sitWebUrl is null.
		if (sitWebUrl != null)
		{
			String strCopyUrl = getResources().getString(R.string.common_share_copy_url_success);
			String url_share = removeDeviceType(sitWebUrl);
			StringUtils.copyToClipboard(this, tourDetailVo.getProductName() + url_share);
			Toast.makeText(this, strCopyUrl, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 收藏，未登录时先跳转到登录页面
	 */
	@Override
	public void shareShoucang()
	{
		// 判断是否登录
		if ("0".equals(cynerixApplication.getUserAgent().getUserId()))
		{
			// 跳转到登录页面进行登录操作
			Intent intent = new Intent(this, MyCynerixLoginActivity.class);
			// A user id of "0" means not logged in. Login opens with login_page_type 1 and request
			// code 5, and onActivityResult finishes the save.
			intent.putExtra("login_page_type", 1);
			startActivityForResult(intent, 5);
		}
		else
		{
			// 判断在详情页登录再次收藏
			List<MyFavoritesVo> favoriteList = myFavoritesDaoImp.getAll();
			// Same duplicate check as onActivityResult: true only when no saved favorite has this
			// product id.
			boolean isFavorites = true;
			for (MyFavoritesVo myFavoritesVo : favoriteList)
			{

				if (isFavorites == true && myFavoritesVo.getProductID() != tourDetailVo.getProductId())
				{
					isFavorites = true;
				}
				else
				{
					isFavorites = false;
				}
			}
			if (isFavorites == true)
			{
				MyFavoritesVo favoritesVo = new MyFavoritesVo();
				favoritesVo.setUserID(cynerixApplication.getUserAgent().getUserId());
				favoritesVo.setProductID(tourDetailVo.getProductId());
				favoritesVo.setProductType(CommonTool.ConvertProductType(tourDetailVo.getProductType()));
				favoritesVo.setProductSubType(1);
				favoritesVo.setProductName(tourDetailVo.getProductName());
				favoritesVo.setProductSubName(tourDetailVo.getProductSubName());
				favoritesVo.setImageUrl(imageUrl);
				favoritesVo.setCurrentPrice(tourDetailVo.getCurrentPrice());
				favoritesVo.setOriginalPrice(tourDetailVo.getOriginalPrice());
				favoritesVo.setIs_abroad(is_abroad);
				// Needs the departure city set by share(). A tourDetailVo rebuilt by the
				// price-calendar calls has none.
				favoritesVo.setDepartCity(tourDetailVo.getDepartureCity().getCityName());
				myFavoritesDaoImp.save(favoritesVo);
				showDialogBox(getString(R.string.common_add_to_favorite_succed));
			}
			else
			{
				showDialogBox(getString(R.string.common_add_to_favoriteed));

			}
		}
	}
	
	// Single slot for the current share listener, replaced by each share method and unregistered
	// from controller when its share completes.
	private SocializeListeners.SnsPostListener mSnsPostListener;
	
	

}
