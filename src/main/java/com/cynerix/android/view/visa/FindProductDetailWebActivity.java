/*
 * Shows a product page in a WebView and connects it to native screens, sharing and a local
 * favorites store. onCreate reads the product URL from the Intent and parses the product type, ID
 * and abroad flag from it. bindViews then configures the WebView, adds the member ID when a user
 * is stored, and loads the page. Page JavaScript calls the "webinfo" bridge to navigate or to open
 * the share popup. share() builds tourDetailVo, which later favorites saving and share posts read.
 * The share methods swap one SnsPostListener in and out of the shared controller.
 */
package com.cynerix.android.view.visa;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.dao.imp.MyFavoritesDaoImp;
import com.cynerix.android.model.MyFavoritesVo;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonSearchActivity;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.MyCynerixHomeActivity;
import com.cynerix.android.view.myaoyou.MyCynerixLoginActivity;
import com.cynerix.android.view.product.TourDayPriceActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.MailShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.EmailHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情网页
 */
@SuppressLint("SetJavaScriptEnabled")
public class FindProductDetailWebActivity extends BaseActivity {
	/**传递产品URL的Intent键*/
	public static final String PRODUCT_URL = "product_url";
	private WebView productView;
	/**
	 * Lowercased in onCreate; bindViews may append "?memberid=…", so it can differ from shareUrl.
	 */
	private String webUrl = null;
	/**
	 * Holds the split pieces of the URL; it stays null when neither product pattern matches, and
	 * the ID fields then keep 0.
	 */
	private String[] url;
	private MyFavoritesDaoImp myFavoritesDaoImp;
	/**
	 * Copy of the Intent URL taken before lowercasing and before the member ID is appended; the
	 * share methods put it in posts as the link.
	 */
	private String shareUrl;
	/**
	 * Listener from the latest WeChat or Sina share, kept so the next share can unregister it
	 * first and only one share shows result toasts.
	 */
	private SocializeListeners.SnsPostListener mSnsPostListener;

	private final String FREE_REG = "package/p";
	private final String GROUP_REG = "group/g";
	/**
	 * productType is 4 for a "package/p" URL and 1 for a "group/g" URL; productID and is_abroad
	 * come from the digits around the "i" that follows.
	 */
	private int productType,productID,is_abroad;
	/**
	 * Rebuilt by each bridge call to share() or to closeActivity() with flag 6 or a duration; the
	 * favorites code in onActivityResult reads the instance share() leaves.
	 */
	private TourDetailVo tourDetailVo;
	/**
	 * Set on the first 404/500 redirect so the error screen opens once; onResume clears it when
	 * this screen comes back into view.
	 */
	private boolean isError = false;
	@Override
	protected void onResume(){
		super.onResume();
		/******发起页面加载时，重置error标志******/
		isError = false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webinfo);

		Intent intent = getIntent();
		webUrl = intent.getStringExtra(PRODUCT_URL);
		// Taken before toLowerCase so shared links keep their original case.
		shareUrl = webUrl;
		if (webUrl != null) {
			webUrl = webUrl.toLowerCase();
			if (webUrl.contains(FREE_REG)) {
				productType = 4;
				url = webUrl.split(FREE_REG);
			} else if (webUrl.contains(GROUP_REG)) {
				productType = 1;
				url = webUrl.split(GROUP_REG);
			}
			if (url != null) {
				url = url[1].split("i");
				productID = Integer.parseInt(url[0]);
				is_abroad = Integer.parseInt(url[1]);
			}
		}
		if (baseTitleBar != null) {
			baseTitleBar.setVisibility(View.GONE);
		}

		// The loading view stays up until the WebViewClient's onPageFinished dismisses it.
		showLoadingView();
		init();
	}

	@Override
	public void findViews() {

		myFavoritesDaoImp = new MyFavoritesDaoImp(this);
		productView = (WebView) findViewById(R.id.webView1);
	}

	@Override
	public void bindViews() {
		// JavaScript must be on for the page to reach the "webinfo" bridge and to raise the alerts
		// handled below.
		productView.getSettings().setJavaScriptEnabled(true);
		productView.getSettings().setDomStorageEnabled(true);
		productView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024); // 8MB
		String appCachePath = getApplicationContext().getCacheDir()
				.getAbsolutePath();
		productView.getSettings().setAppCachePath(appCachePath);
		productView.getSettings().setAllowFileAccess(true);
		productView.getSettings().setAppCacheEnabled(true);
		// Page scripts call the DemoJavaScriptInterface methods as webinfo.share(...),
		// webinfo.closeActivity(...) and webinfo.errorActivity().
		productView.addJavascriptInterface(new DemoJavaScriptInterface(),
				"webinfo");

		// A literal '+' in a query string is read as a space, so it is encoded as %2B to keep the
		// ID intact.
		String userIdStr = cynerixApplication.getUserAgent().getUserId()
				.replace("+", "%2B");
		// A stored user_id of "0" (also the default) means no one is logged in, and then the
		// member ID is not added.
		if (!"0".equals(Settings.getSharedPreference("user_id",
				"0"))) {
			webUrl = webUrl + "?memberid=" + userIdStr;
		}
		productView.loadUrl(webUrl);
		productView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Reduces a redirect URL to the path of the page it came from. Example:
				// ".../404.html?url=/package/p123i0?memberid=5" splits on "=" and keeps
				// "/package/p123i0?memberid", then cutting at "?" leaves "/package/p123i0".
				String hurl = url;
				if (hurl.indexOf("=") > -1) {
					hurl = hurl.split("=", -1)[1];
				}
				if (hurl.indexOf("?") > -1) {
					hurl = hurl.split("[?]")[0];
				}
				/************在开始加载网页时，检测是否发生404或者500错误**************/
				if(url.indexOf("404.html") > -1 || url.indexOf("500.html") > -1){
					// Redirects can start several loads; the flag lets only the first one stop
					// loading and open WebViewErrorActivity.
					if(isError == false){
						isError = true;
						/******停止当前的web页面加载*******/
						view.stopLoading();
						Intent intent = new Intent(FindProductDetailWebActivity.this, WebViewErrorActivity.class);
						startActivity(intent);
						String u = webUrl.replace("http://m.travel.example", "");
						if (u.indexOf("?") > -1) {
							u = u.split("[?]")[0];
						}
						if (hurl.toLowerCase().equals(u.toLowerCase())){
							finish();
						}
					}
				}
			}
			
			@Override
			public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
				view.getSettings().setJavaScriptEnabled(true);
				return super.shouldOverrideKeyEvent(view, event);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Any load error opens the error screen and closes this one, so the user lands
				// back on the error screen's caller rather than a broken page.
				Intent intent = new Intent();
				intent.setClass(cynerixApplication, WebViewErrorActivity.class);
				startActivity(intent);
				finish();
			}

			// 点击网页中的电话超链接，拨打电话
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.getSettings().setJavaScriptEnabled(true);
				// tel: links go to the system through ACTION_VIEW, and returning true keeps the
				// WebView from trying to load them. Every other URL goes to the default handling,
				// which lets the WebView load it.
				if (url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(url));
					startActivity(intent);
				} else {
					return super.shouldOverrideUrlLoading(view, url);
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Dismisses the loading view shown in onCreate; it runs for every page that
				// finishes, including later navigations.
				if (loadingView != null) {
					loadingView.dismiss();
				}
			}
		});
		productView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				// Replaces the WebView's alert with a native dialog. The page's script waits until
				// result.confirm() is called, which happens only from the OK button.
				AlertDialog.Builder builderAlert = new AlertDialog.Builder(
						FindProductDetailWebActivity.this).setTitle("")
						.setMessage(message).setPositiveButton("ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										result.confirm();
									}
								});
				// Not cancelable, so back or an outside tap cannot close it without confirming the
				// JsResult.
				builderAlert.setCancelable(false);
				builderAlert.create();
				builderAlert.show();
				// Returning true tells the WebView the alert was handled here, so it shows no
				// dialog of its own.
				return true;
			}
		});

	}

	/**
	 * 分享
	 * 
	 * @param tourDetailVo
	 *            相关Vo
	 * @param imgUrl
	 *            图片地址
	 */
	public void showShareTip(final TourDetailVo tourDetailVo, final String imgUrl) {

		// 初始化分享popup页面
		View priceLayout = View.inflate(this, R.layout.activity_share_layout,
				null);
		Button cancelButton = (Button) priceLayout
				.findViewById(R.id.cancel_btn);
		Button sinaButton = (Button) priceLayout
				.findViewById(R.id.share_sina_btn);
		Button weixinButton = (Button) priceLayout
				.findViewById(R.id.share_weixin_btn);
		Button weixinFriendsButton = (Button) priceLayout
				.findViewById(R.id.share_weixin_friends_btn);
		Button mailButton = (Button) priceLayout
				.findViewById(R.id.share_mail_btn);
		Button collectButton = (Button) priceLayout
				.findViewById(R.id.share_collect_btn);

		// A full-screen, focusable popup; focusable lets it take touches and the back key away
		// from the page beneath.
		final PopupWindow popupWindow = new PopupWindow(priceLayout,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		// 设置背景才能响应back
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// Anchored to the first child of the content view, at the bottom of the screen.
		popupWindow.showAtLocation(((ViewGroup) this
				.findViewById(android.R.id.content)).getChildAt(0),
				Gravity.BOTTOM, 0, 0);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		sinaButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sinaShake(tourDetailVo, imgUrl);
				popupWindow.dismiss();
			}
		});
		weixinButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				weixin(tourDetailVo, imgUrl);
				popupWindow.dismiss();
			}
		});
		weixinFriendsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				weixinFriends(tourDetailVo, imgUrl);
				popupWindow.dismiss();
			}
		});
		mailButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendMail(tourDetailVo, imgUrl);
				popupWindow.dismiss();
			}
		});
		collectButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 如果用户未登录
				if ("0".equals(cynerixApplication.getUserAgent().getUserId())) {
					// A user ID of "0" means not logged in. The popup closes, and the login screen
					// is opened with request code 5, which onActivityResult handles by saving the
					// favorite after a successful login.
					popupWindow.dismiss();
					// 未登录则调登录页面
					Intent intent = new Intent(FindProductDetailWebActivity.this,
							MyCynerixLoginActivity.class);
					intent.putExtra("login_page_type", 1);
					startActivityForResult(intent, 5);
				} else {
					// 如果用户已登录则获取本地收藏数据
					List<MyFavoritesVo> favoriteList = myFavoritesDaoImp
							.getAll();
					// Stays true only while every stored item has a different product ID; the
					// first match sets it to false, and the "isFavorites &&" test keeps it false.
					// An empty list leaves it true, so the product is saved.
					boolean isFavorites = true;
					// 验证是否已收藏
					for (MyFavoritesVo item : favoriteList) {
						if (isFavorites
								&& item.getProductID() != tourDetailVo
										.getProductId()) {
							isFavorites = true;
						} else {
							isFavorites = false;
						}
					}

					if (isFavorites) {
						// 未收藏就收藏
						MyFavoritesVo favoritesVo = new MyFavoritesVo();
						favoritesVo.setUserID(cynerixApplication.getUserAgent()
								.getUserId());
						favoritesVo.setProductID(tourDetailVo.getProductId());
						favoritesVo.setProductType(CommonTool
								.ConvertProductType(tourDetailVo
										.getProductType()));
						// Every favorite saved from this screen gets sub-type 1 and the is_abroad
						// value parsed from the URL in onCreate.
						favoritesVo
								.setProductSubType(1);
						favoritesVo
								.setProductName(tourDetailVo.getProductName());
						favoritesVo.setProductSubName(tourDetailVo
								.getProductSubName());
						favoritesVo.setImageUrl(imgUrl);
						favoritesVo.setCurrentPrice(tourDetailVo
								.getCurrentPrice());
						favoritesVo.setOriginalPrice(tourDetailVo
								.getOriginalPrice());
						favoritesVo.setIs_abroad(is_abroad);
						myFavoritesDaoImp.save(favoritesVo);
						showDialogBox(getString(R.string.common_add_to_favorite_succed));
					} else {
						showDialogBox(getString(R.string.common_add_to_favoriteed));
					}
					popupWindow.dismiss();
				}
			}
		});
	}

	/**
	 * 分享邮箱
	 */
	protected void sendMail(TourDetailVo tourDetailVo, String imageUrl) {
		// Drops any WeChat or Sina listener still registered so that its toast cannot fire for
		// this mail share.
		if (mSnsPostListener != null) {
			// 注销监听
			controller.unregisterListener(mSnsPostListener);
		}
		Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("plain/text");
		// The resource is a format string whose placeholder receives the price wrapped in a red
		// font tag. Concatenating the Html.fromHtml result turns it into plain text, so the color
		// does not carry into the message.
		String price = getResources().getString(
				R.string.common_shake_context_tour);
		String htmlCode = "<font color=\"red\"> "
				+ tourDetailVo.getCurrentPrice() + " </font>";
		String context = String.format(price, htmlCode);
		String emailTheme = tourDetailVo.getProductName();
		// 添加email分享作为Social sdk
		EmailHandler emailHandler = new EmailHandler();
		// Registers the email platform with the social SDK before postShare uses
		// SHARE_MEDIA.EMAIL.
		emailHandler.addToSocialSDK();
		UMImage urlImage = null;
		// With a null image URL the mail is sent without an image.
		if (imageUrl != null) {
			urlImage = new UMImage(this, imageUrl);
		}
		MailShareContent mailContent = null;
		if (urlImage != null) {
			mailContent = new MailShareContent(urlImage);
		} else {
			mailContent = new MailShareContent();
		}

		mailContent.setTitle(emailTheme);

		// The page link is added only when the Intent carried a URL.
		if (shareUrl != null) {
			mailContent.setShareContent("#示例假期#" + emailTheme + ","
					+ Html.fromHtml(context)
					+ getString(R.string.common_shake_context_tour_url)
					+ shareUrl);
		} else {
			mailContent.setShareContent("#示例假期#" + emailTheme + ","
					+ Html.fromHtml(context));
		}

		controller.setShareMedia(mailContent);

		// Posted with no listener, so a mail share shows no result toast.
		controller.postShare(this, SHARE_MEDIA.EMAIL, null);
	}

	/**
	 * 分享到微信朋友圈
	 */
	protected void weixinFriends(TourDetailVo tourDetailVo, String imageUrl) {

		// Only one SnsPostListener should be registered, otherwise an earlier share's toast would
		// fire again.
		if (mSnsPostListener != null) {
			// 注销监听
			controller.unregisterListener(mSnsPostListener);
		}

		// setToCircle(true) makes the same WeChat handler post to Moments instead of a chat.
		UMWXHandler wxCircleHandler = new UMWXHandler(this, appID, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		String price = getResources().getString(
				R.string.common_shake_context_tour);
		String htmlCode = "<font color=\"red\"> "
				+ tourDetailVo.getCurrentPrice() + " </font>";
		String context = String.format(price, htmlCode);
		String wxCircleTitle = tourDetailVo.getProductName();
		CircleShareContent circleMedia = new CircleShareContent();
		if (shareUrl != null) {
			circleMedia.setShareImage(new UMImage(this, imageUrl));
			circleMedia.setTargetUrl(shareUrl);
			circleMedia.setShareContent("#示例假期#" + tourDetailVo.getProductName());
			circleMedia.setTitle(tourDetailVo.getProductName());
		} else {
			circleMedia.setShareContent("#示例假期#" + tourDetailVo.getProductName());
			circleMedia.setTitle(tourDetailVo.getProductName());
		}
		controller.setShareMedia(circleMedia);

		// The listener unregisters itself after the first result. A status code of 200 counts as
		// success; any other code is shown in the failure toast.
		mSnsPostListener = new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA arg0, int arg1,
					SocializeEntity arg2) {
				if (arg1 == 200) {
					Toast.makeText(cynerixApplication, "分享朋友圈成功",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(cynerixApplication, "分享朋友圈失败" + arg1,
							Toast.LENGTH_SHORT).show();
				}
				controller.unregisterListener(mSnsPostListener);
			}
		};
		// Registered on the controller before postShare, so the result reaches this listener.
		controller.registerListener(mSnsPostListener);
		controller.postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE, null);
	}

	/**
	 * 微信
	 */
	protected void weixin(TourDetailVo tourDetailVo, String imageUrl) {

		if (mSnsPostListener != null) {
			// 注销监听
			controller.unregisterListener(mSnsPostListener);
		}

		// The same WeChat handler as weixinFriends without setToCircle, so the post goes to a
		// chat.
		UMWXHandler wxHandler = new UMWXHandler(this, appID, appSecret);
		wxHandler.addToSocialSDK();
		String price = getResources().getString(
				R.string.common_shake_context_tour);
		String htmlCode = "<font color=\"red\"> "
				+ tourDetailVo.getCurrentPrice() + " </font>";
		String context = String.format(price, htmlCode);
		String wxTitle = tourDetailVo.getProductName();

		WeiXinShareContent weixinContent = new WeiXinShareContent();
		if (shareUrl != null) {
			weixinContent.setShareImage(new UMImage(this, imageUrl));
			weixinContent.setTargetUrl(shareUrl);
			weixinContent.setShareContent("#示例假期#"
					+ tourDetailVo.getProductName());
			weixinContent.setTitle(tourDetailVo.getProductName());
		} else {
			weixinContent.setShareContent("#示例假期#"
					+ tourDetailVo.getProductName());
			weixinContent.setTitle(tourDetailVo.getProductName());
		}
		controller.setShareMedia(weixinContent);
		// Same self-unregistering result listener as in weixinFriends, with WeChat chat messages.
		mSnsPostListener = new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA arg0, int arg1,
					SocializeEntity arg2) {
				if (arg1 == 200) {
					Toast.makeText(cynerixApplication, "微信分享成功",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(cynerixApplication, "微信分享失败" + arg1,
							Toast.LENGTH_SHORT).show();
				}
				controller.unregisterListener(mSnsPostListener);
			}
		};
		controller.registerListener(mSnsPostListener);
		controller.postShare(this, SHARE_MEDIA.WEIXIN, null);
	}

	protected void sinaShake(TourDetailVo tourDetailVo, String imageUrl) {
		if (mSnsPostListener != null) {
			// 注销监听
			controller.unregisterListener(mSnsPostListener);
		}
		String price = getResources().getString(
				R.string.common_shake_context_tour);
		String htmlCode = "<font color=\"red\"> "
				+ tourDetailVo.getCurrentPrice() + " </font>";
		String context = String.format(price, htmlCode);
		String emailTheme = tourDetailVo.getProductName();
		// The text matches the mail body: hashtag, product name, price text and, when there is
		// one, the page link.
		if (shareUrl != null) {
			controller.setShareContent("#示例假期#" + emailTheme + ","
					+ Html.fromHtml(context)
					+ getString(R.string.common_shake_context_tour_url)
					+ shareUrl);
		} else {
			controller.setShareContent("#示例假期#" + emailTheme + ","
					+ Html.fromHtml(context));
		}

		UMImage urlImage = null;
		if (imageUrl != null) {
			// 去掉图片地址中的查询参数
			int queryIndex = imageUrl.lastIndexOf("?");
			String url = queryIndex > -1 ? imageUrl.substring(0, queryIndex) : imageUrl;
			urlImage = new UMImage(this, url);
		}
		MailShareContent mailContent = null;
		if (urlImage != null) {
			mailContent = new MailShareContent(urlImage);
		} else {
			mailContent = new MailShareContent();
		}

		// Only the image is set as media; the text was already set on the controller above. A null
		// imageUrl passes null here.
		controller.setShareMedia(urlImage);
		mSnsPostListener = new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA arg0, int arg1,
					SocializeEntity arg2) {
				if (arg1 == 200) {
					Toast.makeText(cynerixApplication, "分享sina微博成功",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(cynerixApplication, "分享sina微博失败" + arg1,
							Toast.LENGTH_SHORT).show();
				}
				controller.unregisterListener(mSnsPostListener);
			}
		};
		// The listener is passed to postShare instead of being registered, but it still
		// unregisters itself when done.
		controller.postShare(this, SHARE_MEDIA.SINA, mSnsPostListener);
	}

	/**
	 * 登录返回后收藏当前产品
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 5 comes only from the collect button's login launch. On success the same
		// duplicate check and save run again, using the tourDetailVo that share() built.
		if (resultCode == RESULT_OK && requestCode == 5) {
			// 获取本地收藏数据
			List<MyFavoritesVo> favoriteList = myFavoritesDaoImp.getAll();
			boolean isFavorites = true;
			// 验证是否已收藏
			for (MyFavoritesVo item : favoriteList) {
				if (isFavorites
						&& item.getProductID() != tourDetailVo.getProductId()) {
					isFavorites = true;
				} else {
					isFavorites = false;
				}
			}

			if (isFavorites) {
				// 未收藏就收藏
				MyFavoritesVo favoritesVo = new MyFavoritesVo();
				favoritesVo.setUserID(cynerixApplication.getUserAgent()
						.getUserId());
				favoritesVo.setProductID(tourDetailVo.getProductId());
				favoritesVo.setProductType(CommonTool
						.ConvertProductType(tourDetailVo.getProductType()));
				favoritesVo.setProductSubType(1);
				favoritesVo.setProductName(tourDetailVo.getProductName());
				favoritesVo.setProductSubName(tourDetailVo.getProductSubName());
				// share() always stores the page's image as the only list entry, so index 0 is
				// that image.
				favoritesVo.setImageUrl(tourDetailVo.getImageUrlList().get(0));
				favoritesVo.setCurrentPrice(tourDetailVo.getCurrentPrice());
				favoritesVo.setOriginalPrice(tourDetailVo.getOriginalPrice());
				favoritesVo.setIs_abroad(is_abroad);
				myFavoritesDaoImp.save(favoritesVo);
				showDialogBox(getString(R.string.common_add_to_favorite_succed));
			} else {
				showDialogBox(getString(R.string.common_add_to_favoriteed));
			}
		}
	}

	final class DemoJavaScriptInterface {
		/**
		 * JS调用方法（跳转错误页并关闭当前页）
		 */
		@JavascriptInterface
		public void errorActivity() {
			// Lets page script close this screen and show the same error screen used for load
			// failures.
			Intent intent = new Intent();
			intent.setClass(cynerixApplication, WebViewErrorActivity.class);
			startActivity(intent);
			finish();
		}

		/**
		 * JS调用方法（按标志跳转页面）
		 */
		@JavascriptInterface
		public void closeActivity(int flag) {
			// Flags: 1 opens the home screen and closes this one, 2 does nothing, 3 closes, 4
			// opens search, 5 opens the member home, 6 opens the price calendar. Any other value
			// is ignored.
			if (flag == 1) {
				Intent intent = new Intent(FindProductDetailWebActivity.this,
						HomeActivity.class);
				startActivity(intent);
				finish();
			} else if (flag == 2) {
				// 不处理
			} else if (flag == 3) {
				finish();
			} else if (flag == 4) {
				Intent intent = new Intent(FindProductDetailWebActivity.this,
						CommonSearchActivity.class);
				startActivity(intent);
			} else if (flag == 5) {
				Intent intent = new Intent(FindProductDetailWebActivity.this,
						MyCynerixHomeActivity.class);
				startActivity(intent);
			} else if (flag == 6) {
				Intent intent = new Intent(FindProductDetailWebActivity.this,
						TourDayPriceActivity.class);
				// Sends only the URL-parsed ID and the converted product type; the calendar
				// receives no name or price.
				tourDetailVo = new TourDetailVo();
				tourDetailVo.setProductId(productID);
				tourDetailVo.setProductType(CommonTool
						.ConvertProductType(productType));
				intent.putExtra("extra_ticket", tourDetailVo);
				startActivity(intent);
			}

		}

		/**
		 * JS调用方法（行程页面购买）
		 */
		@JavascriptInterface
		public void closeActivity(int flag, String dur) {
			// The flag argument is ignored. It always opens the price calendar with the chosen
			// trip length. A dur that is not a whole number makes Integer.parseInt throw.
			Intent intent = new Intent(FindProductDetailWebActivity.this,
					TourDayPriceActivity.class);
			tourDetailVo = new TourDetailVo();
			tourDetailVo.setProductId(productID);
			tourDetailVo.setProductType(CommonTool
					.ConvertProductType(productType));
			tourDetailVo.setDurationDay(Integer.parseInt(dur));
			intent.putExtra("extra_ticket", tourDetailVo);
			startActivity(intent);

		}

		/**
		 * JS调用方法（分享）
		 */
		@JavascriptInterface
		public void share(String productName, String productSubName,
				String marketPrice, String price, final String imgUrl,
				String title) {
			// Replaces tourDetailVo on each call, so a later favorite or share uses the latest
			// product data the page sent.
			tourDetailVo = new TourDetailVo();
			// Name, title and sub-name arrive URL-encoded from the page and are decoded here. The
			// prices and the image URL are stored as received.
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
			// A one-element list, which onActivityResult relies on when it reads index 0.
			List<String> imageList = new ArrayList<String>();
			imageList.add(imgUrl);
			tourDetailVo.setImageUrlList(imageList);
			// The share popup touches views, so it is shown on the UI thread rather than the
			// bridge thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showShareTip(tourDetailVo, imgUrl);
				}
			});
		}
	}

}
