/*
 * Shows the detail page for one scenic-spot ticket product. A summary object arrives in the
 * intent, and the ticket controller is asked for the full detail. Its callback fills the views and
 * stores the result in viewSpotDetailVo. Every later click, share and favorite action reads that
 * stored detail and does nothing, or shows a dialog, until it arrives. Without a network a refresh
 * page is shown instead. Its retry waits one second on a worker thread, then re-enters
 * noDataShowRefresh through handlerNoResult on the main thread. The three social share methods
 * share one post-listener field, and each replaces the last listener.
 */
package com.cynerix.android.view.product;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnTicketControllerCallback;
import com.cynerix.android.controller.imp.TicketControllerImp;
import com.cynerix.android.dao.imp.MyFavoritesDaoImp;
import com.cynerix.android.model.MyFavoritesVo;
import com.cynerix.android.model.ProductFilterTicketBean;
import com.cynerix.android.model.TicketOrderReturnVo;
import com.cynerix.android.model.ViewSpotDataVo;
import com.cynerix.android.model.ViewSpotDetailVo;
import com.cynerix.android.model.ViewSpotVo;
import com.cynerix.android.util.StringUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonImagePagerActivity;
import com.cynerix.android.view.common.CommonWebActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.widget.CynerixButton;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state is filled in two stages: findViews looks up the widgets, then noDataShowRefresh
 * attaches handlers and requests data. Fields read by click handlers must therefore tolerate the
 * detail still being null.
 */
public class TicketDetailActivity extends BaseActivity {
	/**
	 * Intent extra key under which the launcher must put the ViewSpotVo summary this screen loads.
	 */
	public static final String EXTRA_TICKET_DETAIL = "ticket_detail";
	private TextView spotTitleTextView;
	private ImageView bannerView;
	private TextView bannerTotal;
	private TextView themeTextView;
	private TextView openTimeTextView;
	private TextView addressTextView;
	private TextView ticketPriceTextView;
	private TextView noticeTextView;
	private TextView transportTextView;
	private TextView viewSpotDescTextView;
	private Button bookButton;

	private Button shareButton;
	private Button goBackButton;

	private LinearLayout descLayout;
	private LinearLayout transportLayout;

	private View ticketPriceDetailBar;
	private View locationButton;

	private MyFavoritesDaoImp myFavoritesDaoImp;
	/**
	 * Two-line collapsed notice text (first notice entry only), restored when the expanded notice
	 * is folded again.
	 */
	private String noticeStr;
	// 用来监听分享时的回调结果
	private SocializeListeners.SnsPostListener mSnsPostListener;

	private ImageLoader imageLoader;

	/**
	 * Taken from the intent. Its latitude and longitude are overwritten once the detail arrives,
	 * so the map screen gets the detail's position.
	 */
	private ViewSpotVo viewSpotVo = null;
	/**
	 * Null until onTicketDetail accepts a valid result; every handler and share method checks it
	 * before use.
	 */
	private ViewSpotDetailVo viewSpotDetailVo;
	private TicketControllerImp ticketControllerImp;
	private TextView moreNoticeButton;
	/**
	 * True while the notice view shows every notice entry at full height, false while it is
	 * clipped to two lines.
	 */
	private boolean isMore = false;
	private DisplayImageOptions options; // DisplayImageOptions是用于设置图片显示的类
	private CynerixButton cynerixButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseTitleText.setText(getResources().getString(R.string.spot_view_detail_title));
		baseShareButton.setVisibility(View.VISIBLE);
		setContentView(R.layout.activity_ticket_detail);
		// With no extras at all getExtras() returns null and this line throws, so callers must
		// always supply EXTRA_TICKET_DETAIL.
		viewSpotVo = (ViewSpotVo) getIntent().getExtras().get(EXTRA_TICKET_DETAIL);
		ticketControllerImp = new TicketControllerImp(this);
		// viewSpotVo, ticketControllerImp, options and imageLoader are all set before init();
		// noDataShowRefresh and its detail callback read each of them.
		initImageOptions();
		imageLoader = ImageLoader.getInstance();
		init();
		cynerixButton = new CynerixButton(this, 0, 26);
	}

	@Override
	public void findViews() {
		// Only shareShoucang uses this DAO, to read and save local favorites.
		myFavoritesDaoImp = new MyFavoritesDaoImp(this);

		bannerView = (ImageView) findViewById(R.id.ticket_detail_image);
		bannerTotal = (TextView) findViewById(R.id.ticket_detail_image_num);
		spotTitleTextView = (TextView) findViewById(R.id.ticket_detail_title);
		themeTextView = (TextView) findViewById(R.id.ticket_detail_theme);
		openTimeTextView = (TextView) findViewById(R.id.ticket_detail_opentime);
		addressTextView = (TextView) findViewById(R.id.ticket_detail_address);
		ticketPriceTextView = (TextView) findViewById(R.id.ticket_detail_price);
		noticeTextView = (TextView) findViewById(R.id.ticket_detail_notice);
		moreNoticeButton = (TextView) findViewById(R.id.ticket_detail_notice_more);
		transportTextView = (TextView) findViewById(R.id.ticket_detail_tranport_title);
		viewSpotDescTextView = (TextView) findViewById(R.id.ticket_detail_desc);

		ticketPriceDetailBar = findViewById(R.id.ticket_detail_price_bar);
		bookButton = (Button) findViewById(R.id.ticket_payfor);

		locationButton = findViewById(R.id.location_layout);
		descLayout = (LinearLayout) findViewById(R.id.desc_layout);
		transportLayout = (LinearLayout) findViewById(R.id.transport_layout);

	}

	@Override
	public void bindViews() {
		noDataShowRefresh();
	}

	/**
	 * 无网络时显示刷新页面，有网络时绑定事件并加载景点详情
	 */
	public void noDataShowRefresh() {
		// When showNoNetWork() is false, the loading view is dropped and a refresh page is shown;
		// otherwise handlers are bound and the detail request is sent.
		if (!showNoNetWork()) {
			if (loadingView != null) {
				loadingView.dismiss();
			}
			showNoNetworkPage(new OnRefreshNetwork() {

				@Override
				public void onClickRefresh() {
					// The one-second pause runs off the main thread; the UI work is handed back
					// through handlerNoResult because views may only be touched on the main
					// thread.
					new Thread() {
						public void run() {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							handlerNoResult.sendEmptyMessage(1);
						}
					}.start();
				}
			});

		} else {
			// Hides the no-network overlay left from an earlier failed attempt before loading
			// starts again.
			if (noNetwork_Loading_bg != null && noNetwork_Loading_bg.getVisibility() == View.VISIBLE) {
				noNetwork_Loading_bg.setVisibility(View.GONE);
			}

			showLoadingView();

			locationButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					Intent intent = new Intent(TicketDetailActivity.this, TicketDetailMapActivity.class);
					intent.putExtra("ticket_detail_vo", viewSpotVo);
					startActivity(intent);
				}
			});

			bookButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// A user id of "0" or "USERID" means nobody is logged in, so booking goes to
					// the login screen instead.
					if ("0".equals(cynerixApplication.getUserAgent().getUserId())
							|| "USERID".equals(cynerixApplication.getUserAgent().getUserId())) {
						Intent intent = new Intent(TicketDetailActivity.this, MyCynerixLoginActivity.class);
						intent.putExtra("login_page_type", 1);
						startActivity(intent);
					} else {
						// Booking needs the detail loaded, a lowest price above zero (parsed as a
						// whole number) and a non-empty ticket list; any other case shows the
						// not-bookable dialog.
						if (viewSpotDetailVo != null && Integer.valueOf(viewSpotDetailVo.getLowestPrice()) > 0) {
							if (viewSpotDetailVo != null && viewSpotDetailVo.getTicketList() != null
									&& viewSpotDetailVo.getTicketList().size() > 0) {
								Intent intent = new Intent(TicketDetailActivity.this, TicketSelectActivity.class);
								// The cast lets the list go through the Serializable putExtra
								// overload; the selection screen reads it as "ticket_list".
								intent.putExtra("ticket_list", (ArrayList) viewSpotDetailVo.getTicketList());
								startActivity(intent);
							} else {
								showDialogBox(getString(R.string.ticket_not_book));
							}
						} else {
							showDialogBox(getString(R.string.ticket_not_book));
						}
					}
				}
			});

			baseShareButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// The share popup calls back into shareXinlang, shareWeixin and the other
					// share* overrides below.
					mShareView.showShare(1); // 显示分享的弹出框
				}
			});

			ticketPriceDetailBar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					if (viewSpotDetailVo == null) {
						return;
					}
					// Unlike the book button, this path does not check the ticket list or login. A
					// price of zero or less shows the dialog and also finishes this screen.
					if (Integer.valueOf(viewSpotDetailVo.getLowestPrice()) > 0) {
						Intent intent = new Intent(TicketDetailActivity.this, TicketSelectActivity.class);
						intent.putExtra("ticket_list", (ArrayList) viewSpotDetailVo.getTicketList());
						startActivity(intent);
					} else {
						showDialogBox(getString(R.string.ticket_not_book));
						finish();
					}

				}
			});
			transportTextView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					if (viewSpotDetailVo == null) {
						return;
					}
					// Traffic and summary text are handed to the shared web screen as raw data
					// under type 1005, with the tapped label as the title.
					Intent intent = new Intent(TicketDetailActivity.this, CommonWebActivity.class);
					intent.putExtra("WebActivity", 1005);
					intent.putExtra("title", transportTextView.getText().toString() + "");
					intent.putExtra("web_data", viewSpotDetailVo.getTraffic());
					startActivity(intent);
				}
			});

			viewSpotDescTextView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					if (viewSpotDetailVo != null) {
						Intent intent = new Intent(TicketDetailActivity.this, CommonWebActivity.class);
						intent.putExtra("WebActivity", 1005);
						intent.putExtra("title", viewSpotDescTextView.getText().toString() + "");
						intent.putExtra("web_data", viewSpotDetailVo.getSummary());
						startActivity(intent);
					}
				}
			});

			// 更多须知
			moreNoticeButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// Dismisses the floating button's dialog, if one is showing, so it does not
					// cover the expanded notice.
					if (cynerixButton != null) {
						cynerixButton.dismissDialog();
					}
					// Rebuilds the full notice from all entries. A trailing "\r\n" is cut from
					// each name and value, and entries whose value is blank are skipped. Example:
					// ("Hours","9-17\r\n") and ("Tip","  ") give "Hours\n9-17\n", trimmed to
					// "Hours\n9-17".
					String notice = "";
					if (viewSpotDetailVo != null) {
						for (int i = 0; i < viewSpotDetailVo.getBookNoticeList().size(); i++) {
							String name = viewSpotDetailVo.getBookNoticeList().get(i).getValueName();
							String content = viewSpotDetailVo.getBookNoticeList().get(i).getValue().toString();
							if (name.length() >= 2 && name.substring(name.length() - 2, name.length()).equals("\r\n")) {
								name = name.substring(0, name.length() - 2);
							}
							if (content.length() >= 2
									&& content.substring(content.length() - 2, content.length()).equals("\r\n")) {
								content = content.substring(0, content.length() - 2);
							}

							if (!content.trim().equals("")) { // 只显示有值得，去掉空数据
								notice = notice + name + "\n";
								notice = notice + content + "\n"; // 没有就不显示

							}

						}
						noticeTextView.setText(notice.trim() + "");
					}

					// Toggles between two states. Folding restores noticeStr clipped to two lines
					// with an ellipsis. Unfolding shows the rebuilt text with no line limit. The
					// text set just above is overwritten by whichever branch runs.
					if (isMore) {
						isMore = false;
						noticeTextView.setText(noticeStr);
						noticeTextView.setMaxLines(2);
						noticeTextView.setEllipsize(TextUtils.TruncateAt.END);
						noticeTextView.invalidate();
					} else {
						noticeTextView.setText(notice.trim() + "");
						noticeTextView.setMaxLines(Integer.MAX_VALUE);
						noticeTextView.setEllipsize(null);
						noticeTextView.invalidate();
						isMore = true;
					}

				}
			});

			// Only onTicketDetail does any work; the other callback methods belong to list and
			// order screens and are left empty here.
			ticketControllerImp.setOnTicketControllerCallback(new OnTicketControllerCallback() {
				@Override
				public void onTicketProductFilter(List<ProductFilterTicketBean> pb) {
				};

				@Override
				public void onTicketUpdateRefresh(ViewSpotDataVo data) {
				};

				@Override
				public void onTicketOrderSumited(TicketOrderReturnVo sumitOrderReturn) {
				};

				@Override
				public void onTicketMoreRefresh(ViewSpotDataVo data) {
				};

				@Override
				public void onTicketDetail(ViewSpotDetailVo vo) {
					if (vo != null) {
						// Invalid or null results go to the base-class dialogs, and the loading
						// view is dismissed only on the valid path.
						if (vo.isVoVaild()) {
							viewSpotDetailVo = vo;
							// The image count fills the format string, so for a detail with 5
							// images it shows that number.
							bannerTotal.setText(String.format(getString(R.string.ticket_detail_pic_total_num), vo.getImageList().size()));
							spotTitleTextView.setText(vo.getProductName() + "");
							viewSpotVo.setLatitude(vo.getLatitude().floatValue());
							viewSpotVo.setLongitude(vo.getLongitude().floatValue());
							String themeContent = "";
							// Theme names are joined with no separator: themes "Park" and "Lake"
							// give "ParkLake".
							for (int i = 0; i < vo.getThemeList().size(); i++) {
								themeContent = themeContent + vo.getThemeList().get(i).getThemeName();
							}
							themeTextView.setText(getString(R.string.filter_spot_view_theme) + ": " + themeContent);
							openTimeTextView.setText(getString(R.string.product_ticket_open_time) + ": " + vo.getBusinessHours());
							addressTextView.setText(vo.getAddress() + "");
							ticketPriceTextView.setText("￥" + vo.getLowestPrice());
							// Reads entry 0 of the notice list and, below, entry 0 of the image
							// list; both lists must hold at least one item for this path.
							noticeTextView.setText(vo.getBookNoticeList().get(0).getValueName() + "\n"
									+ vo.getBookNoticeList().get(0).getValue());
							noticeTextView.setMaxLines(2);
							noticeTextView.setEllipsize(TextUtils.TruncateAt.END);
							noticeTextView.invalidate();
							noticeStr = vo.getBookNoticeList().get(0).getValueName() + "\n"
									+ vo.getBookNoticeList().get(0).getValue();
							// A null first URL becomes "", which the image options map to the
							// empty-URI placeholder.
							String imageUrl = vo.getImageList().get(0).getImageUrl() == null ? ""
									: vo.getImageList().get(0).getImageUrl().trim();
							imageLoader.displayImage(imageUrl, bannerView, options, new SimpleImageLoadingListener());
							// Transport and description sections are hidden when their text is
							// null, empty or the literal string "null". They are never shown again
							// if a later result has text.
							if (viewSpotDetailVo.getTraffic() == null || viewSpotDetailVo.getTraffic().equals("")
									|| viewSpotDetailVo.getTraffic().equals("null")) {
								transportLayout.setVisibility(View.GONE);
							}

							if (viewSpotDetailVo.getSummary() == null || viewSpotDetailVo.getSummary().equals("")
									|| viewSpotDetailVo.getSummary().equals("null")) {
								descLayout.setVisibility(View.GONE);
							}

							loadingView.dismiss();
						} else {
							showDataIsInvaildDialog();
						}
					} else {
						showDataIsNullDialog();
					}

				}
			});

			bannerView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					if (viewSpotDetailVo != null && viewSpotDetailVo.getImageList() != null
							&& viewSpotDetailVo.getImageList().size() > 0) {

						// All image URLs are copied into an array because the pager screen takes
						// them as a String[] extra named "image_array".
						String[] urls = new String[viewSpotDetailVo.getImageList().size()];

						for (int i = 0; i < viewSpotDetailVo.getImageList().size(); i++) {
							urls[i] = viewSpotDetailVo.getImageList().get(i).getImageUrl();
						}
						Intent intent = new Intent(TicketDetailActivity.this, CommonImagePagerActivity.class);
						intent.putExtra("image_array", urls);
						startActivity(intent);
					}
				}
			});

			// Sent only after the callback above is registered, so the result always has a
			// receiver.
			ticketControllerImp.getViewSpotDetail(viewSpotVo);

		}
	}

	/**
	 * Builds the options used for the banner image. Empty URIs and failed loads get different
	 * placeholders, and each load clears the view first so an old image never lingers.
	 */
	private void initImageOptions() {
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_default) // 设置图片Uri为空时显示的图片
				.showImageOnFail(R.drawable.default_product_bg)
				// 设置图片加载或解码过程中发生错误显示的图片
				.resetViewBeforeLoading(true) // 设置图片在下载前是否重置，复位
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.imageScaleType(ImageScaleType.EXACTLY) // 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.displayer(new FadeInBitmapDisplayer(200)).build();
	}

	/**
	 * 新浪微博分享
	 */
	public void sinaShake(final ViewSpotDetailVo vo) {
		// Unregisters the previous share's listener first, so a completion from an earlier share
		// cannot fire a second toast.
		if (mSnsPostListener != null) {
			controller.unregisterListener(mSnsPostListener);
		}
		String strSinaTitle = getResources().getString(R.string.common_share_sina_title);
		String strSingleTitle = getResources().getString(R.string.common_share_single_title);
		String strDownUrl = getResources().getString(R.string.common_app_down_url);
		// Example: product "Lake Park" with lowest price "80" yields the two title strings, then
		// "Lake Park只需80元...立即下载示例App查看", then the download link.
		String strContent = strSinaTitle + strSingleTitle + vo.getProductName() + "只需" +vo.getLowestPrice()+ "元...立即下载示例App查看"
				+ strDownUrl;

		controller.setShareContent(strContent);
		// The app icon, not the spot's banner, is used as the shared image on every share path.
		Bitmap bmpAppIcon = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ic_share_app_icon);
		UMImage urlImage = new UMImage(TicketDetailActivity.this, bmpAppIcon);
		controller.setShareMedia(urlImage);
		// 设置新浪微博 SSO
		controller.getConfig().setSsoHandler(new SinaSsoHandler());

		mSnsPostListener = new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
				// A completion code of 200 counts as success; any other code shows the failure
				// toast.
				if (eCode == 200) {
					Toast.makeText(cynerixApplication,
							getResources().getString(R.string.common_share_sina_success), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(cynerixApplication,
							getResources().getString(R.string.common_share_sina_fail), Toast.LENGTH_SHORT).show();
				}
				// Clears the media and drops this listener after each share, so the next share
				// starts from an empty controller state.
				controller.setShareMedia(null);
				controller.unregisterListener(mSnsPostListener);

			}
		};
		controller.postShare(TicketDetailActivity.this, SHARE_MEDIA.SINA, mSnsPostListener);

	}

	/**
	 * 微信平台分享
	 */
	public void weixin(final ViewSpotDetailVo vo) {
		if (mSnsPostListener != null) {
			controller.unregisterListener(mSnsPostListener);
		}
		// A fresh WeChat handler is registered with appID and appSecret on each share, before the
		// content is set.
		UMWXHandler wxHandler = new UMWXHandler(TicketDetailActivity.this, appID, appSecret);
		wxHandler.addToSocialSDK();
		String strWeixinContent = getResources().getString(R.string.common_share_weixin_title);
		String strSingleTitle = getResources().getString(R.string.common_share_single_title);
		String strDownUrl = getResources().getString(R.string.common_app_down_url);
		// WeChat uses the title string as body text. The product and price line becomes the title,
		// and the download link is the target URL rather than part of the text.
		String strWeixinTitle = strSingleTitle + vo.getProductName() + "只需"+ vo.getLowestPrice() + "元...立即下载示例App查看";
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(strWeixinContent);
		weixinContent.setTitle(strWeixinTitle);
		weixinContent.setTargetUrl(strDownUrl);
		Bitmap bmpAppIcon = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ic_share_app_icon);
		UMImage urlImage = new UMImage(TicketDetailActivity.this, bmpAppIcon);
		weixinContent.setShareImage(urlImage);
		controller.setShareMedia(weixinContent);
		mSnsPostListener = new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
				if (eCode == 200) {
					Toast.makeText(cynerixApplication, getResources().getString(R.string.common_share_weixin_success), Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(cynerixApplication,
							getResources().getString(R.string.common_share_weixin_fail), Toast.LENGTH_SHORT).show();
				}
				controller.setShareMedia(null);
				controller.unregisterListener(mSnsPostListener);

			}
		};
		controller.postShare(TicketDetailActivity.this, SHARE_MEDIA.WEIXIN, mSnsPostListener);
	}

	/**
	 * 微信朋友圈分享
	 */
	public void weixinFriends(final ViewSpotDetailVo vo) {
		if (mSnsPostListener != null) {
			controller.unregisterListener(mSnsPostListener);
		}
		UMWXHandler wxCircleHandler = new UMWXHandler(TicketDetailActivity.this, appID, appSecret);
		// Same flow as weixin, but this handler is marked for the friends-circle target and the
		// content is CircleShareContent.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		String strWeixinContent = getResources().getString(R.string.common_share_weixin_title);
		String strSingleTitle = getResources().getString(R.string.common_share_single_title);
		String strDownUrl = getResources().getString(R.string.common_app_down_url);
		String strWeixinTitle = 
				strSingleTitle + vo.getProductName() + "只需"+ vo.getLowestPrice() + "元...立即下载示例App查看";
		// 支持微信朋友圈
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(strWeixinContent);
		circleMedia.setTargetUrl(strDownUrl);
		circleMedia.setTitle(strWeixinTitle);

		Bitmap bmpAppIcon = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ic_share_app_icon);
		UMImage urlImage = new UMImage(this, bmpAppIcon);
		circleMedia.setShareImage(urlImage);
		controller.setShareMedia(circleMedia);
		mSnsPostListener = new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
				if (eCode == 200) {
					Toast.makeText(cynerixApplication, getResources().getString(R.string.common_share_friend_success), Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(cynerixApplication,
							getResources().getString(R.string.common_share_friend_fail), Toast.LENGTH_SHORT).show();
				}
				controller.setShareMedia(null);
				controller.unregisterListener(mSnsPostListener);

			}
		};
		controller.postShare(TicketDetailActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, mSnsPostListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the floating button's dialog so it is not left over another screen.
		if (cynerixButton != null) {
			cynerixButton.dismissDialog();
		}
		/* umeng统计接口 */
		MobclickAgent.onPause(this);
		// Page start and end use the same page name so the analytics tool can pair them into one
		// visit.
		MobclickAgent.onPageEnd("门票产品详情"); // 手动统计页面

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Counted on every resume, including returns from the login, map and image screens.
		MobclickAgent.onEvent(cynerixApplication, "bannerDetail");
		/* umeng 统计接口 */
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("门票产品详情"); // 统计页面

	}

	@Override
	public void shareXinlang() {
		// Each share action silently does nothing until the detail has loaded.
		if (viewSpotDetailVo == null) {
			return;
		}
		sinaShake(viewSpotDetailVo);
	}

	@Override
	public void shareWeixin() {
		if (viewSpotDetailVo == null) {
			return;
		}
		weixin(viewSpotDetailVo);
	}

	@Override
	public void sharePengyou() {
		if (viewSpotDetailVo == null) {
			return;
		}
		weixinFriends(viewSpotDetailVo);
	}

	@Override
	public void shareDuanxin() {
		if (viewSpotDetailVo == null) {
			return;
		}
		String strSingleTitle = getResources().getString(R.string.common_share_single_title);
		String strDownUrl = getResources().getString(R.string.common_app_down_url);
		// Same text as the Sina post without the Sina title prefix; it is handed to the base-class
		// sendSMS.
		String strDuanxin = strSingleTitle + viewSpotDetailVo.getProductName() + "只需"+ viewSpotDetailVo.getLowestPrice() + "元...立即下载示例App查看" + strDownUrl;
		sendSMS(strDuanxin);
	}

	@Override
	public void shareLianjie() {
		if (viewSpotDetailVo == null) {
			return;
		}
		String strCopyUrl = getResources().getString(R.string.common_share_copy_url_success);
		String strDownUrl = getResources().getString(R.string.common_app_down_url);
		String strSingleTitle = getResources().getString(R.string.common_share_single_title);
		String strUrlContent = strSingleTitle + viewSpotDetailVo.getProductName() + "只需"+ viewSpotDetailVo.getLowestPrice() + "元...立即下载示例App查看" + strDownUrl;
		// The full text, download link included, is copied, then a long toast confirms the copy.
		StringUtils.copyToClipboard(this, strUrlContent);
		Toast.makeText(this, strCopyUrl, Toast.LENGTH_LONG).show();
	}

	@Override
	public void shareShoucang() {
		// A user id of "0" or "USERID" is sent to login here, as for booking. Request code 5 lets
		// onActivityResult retry the favorite after a successful login.
		if ("0".equals(cynerixApplication.getUserAgent().getUserId())
				|| "USERID".equals(cynerixApplication.getUserAgent().getUserId())) {

			if ("0".equals(cynerixApplication.getUserAgent().getUserId()) || "USERID".equals(cynerixApplication.getUserAgent().getUserId())) {
				Intent intent = new Intent(TicketDetailActivity.this, MyCynerixLoginActivity.class);
				intent.putExtra("login_page_type", 1);
				startActivityForResult(intent, 5);
			}

		} else {
			// Logged-in users can only save once the detail has loaded.
			if (viewSpotDetailVo == null) {
				return;
			}
			boolean isFavorites = true;
			List<MyFavoritesVo> favoriteList = myFavoritesDaoImp.getAll();
			for (MyFavoritesVo myFavoritesVo : favoriteList) {
				// 一旦找到已收藏的同一景点，就保持为已收藏
				if (isFavorites && (myFavoritesVo.getProductID() != viewSpotDetailVo.getViewSpotId()
						|| myFavoritesVo.getProductType() != 26)) {
					isFavorites = true;
				} else {
					isFavorites = false;
				}
			}
			// Saves only when no stored favorite matched this spot id with product type 26;
			// otherwise the already-saved dialog is shown.
			if (isFavorites) {
				MyFavoritesVo favoritesVo = new MyFavoritesVo();
				favoritesVo.setUserID(cynerixApplication.getUserAgent().getUserId());
				favoritesVo.setProductID(viewSpotDetailVo.getViewSpotId());
				favoritesVo.setProductType(26);
				favoritesVo.setProductNo("");
				favoritesVo.setProductName(viewSpotDetailVo.getProductName());
				if (viewSpotDetailVo.getCity() != null) {
					favoritesVo.setProductSubName(viewSpotDetailVo.getCity().getCityName());
				}
				if (viewSpotDetailVo.getImageList() != null && viewSpotDetailVo.getImageList().size() > 0) {
					favoritesVo.setImageUrl(viewSpotDetailVo.getImageList().get(0).getImageUrl());
				}
				favoritesVo.setOriginalPrice(viewSpotDetailVo.getLowestPrice());
				favoritesVo.setCurrentPrice("");
				favoritesVo.setDiscountType(0);
				// The remark packs address, latitude, longitude and city into one comma-joined
				// string. Example: "Road 1,30.5,114.3,CityA"; with no city it ends in a trailing
				// comma.
				favoritesVo.setRemark(viewSpotDetailVo.getAddress() + "," + viewSpotDetailVo.getLatitude() + "," + viewSpotDetailVo.getLongitude() + ","
						+ (viewSpotDetailVo.getCity() != null ? viewSpotDetailVo.getCity().getCityName() : ""));
				myFavoritesDaoImp.save(favoritesVo);
				showDialogBox(getString(R.string.common_add_to_favorite_succed));
			} else {
				showDialogBox(getString(R.string.common_add_to_favoriteed));
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled logins and other request codes are ignored.
		if(requestCode == 5 && resultCode == RESULT_OK){
			shareShoucang();
		}
	}

	/**
	 * Created with no Looper argument during construction, so its messages run on the main thread.
	 * The message number is not read; any message re-runs noDataShowRefresh.
	 */
	Handler handlerNoResult = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			noDataShowRefresh();
		};
	};
}
