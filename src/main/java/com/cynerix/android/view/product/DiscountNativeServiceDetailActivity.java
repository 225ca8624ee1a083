/*
 * Shows the detail page of a discounted local service product and gates its booking button until a
 * server-defined start time. Loading is a chain of callbacks. The discount detail comes first.
 * Then the normal detail arrives and gets the discount's activity id, booking limits, prices and
 * dates copied onto it. For calendar-priced products (price type 3), the day price list is fetched
 * before anything is drawn. Once a valid normal detail arrives, the server time is requested, and
 * a background countdown thread posts messages to a main-thread handler; it sets isPay, which the
 * booking and list handlers read. Share, favorite and dial actions are overrides and listeners
 * that act on the loaded normal detail.
 */
package com.cynerix.android.view.product;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.FilterItemType;
import com.cynerix.android.controller.callback.OnDateReceivedCallback;
import com.cynerix.android.controller.callback.OnDayPriceReceivedCallback;
import com.cynerix.android.controller.callback.OnServerPhoneReceivedCallback;
import com.cynerix.android.controller.callback.OnTourDetailReceivedCallbakc;
import com.cynerix.android.controller.imp.CommonControllerImp;
import com.cynerix.android.controller.imp.DiscountControllerImp;
import com.cynerix.android.controller.imp.TourControllerImp;
import com.cynerix.android.dao.imp.MyFavoritesDaoImp;
import com.cynerix.android.model.CalendarPriceVo;
import com.cynerix.android.model.DescriptionVo;
import com.cynerix.android.model.FilterItemValueVo;
import com.cynerix.android.model.FilterItemVo;
import com.cynerix.android.model.MonthPriceVo;
import com.cynerix.android.model.MyFavoritesVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.model.adapter.FilterListAdapter;
import com.cynerix.android.util.AppUtils;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.util.StringUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonImagePagerActivity;
import com.cynerix.android.view.common.CommonWebActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.widget.CynerixButton;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Shared state runs from the discount detail, through the merged normal detail, to the flags isPay
 * and isNotSellOut that the click handlers check. The countdown thread writes isPay and the UI
 * thread reads it.
 */
public class DiscountNativeServiceDetailActivity extends BaseActivity {
	private ListView detailItemListView;
	private TextView imageCountTextView;
	private TextView salesTextView;
	private TextView titleTextView;
	private TextView subTextView;
	private TextView orginalPriceTextView;
	private TextView currentPriceTextView;
	private TextView useDateTextView;
	private TextView tourSpecialBrief;
	/**
	 * Created at the end of onCreate, after init(), so the listeners that call dismissDialog check
	 * it for null first.
	 */
	private CynerixButton cynerixButton = null; // 选项弹框
	private TextView nativeServiceDateDivider;
	private RelativeLayout nativeServiceDatelayout;
	private Button telephoneButton;
	private Button moreButton;
	private Button bookButton;
	private ImageView detailImage;

	private Button goBackButton;
	private Button shareButton; // 分享按钮

	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	private FilterListAdapter detailAdapter;

	private CommonControllerImp commonControllerImp;
	private TourControllerImp tourControllerImp;
	private DiscountControllerImp discountControllerImp;
	private ScrollView scrollView;
	private Handler handler = new Handler();
	private SocializeListeners.SnsPostListener mSnsPostListener; // 分享监听回调

	/**
	 * Toggled by the more button: false means the brief shows 2 lines with an end ellipsis, true
	 * means all lines.
	 */
	private boolean isMore = false;// 展开/收起标志
	/**
	 * Starts false and stays false until the countdown thread finishes with no time left, so
	 * booking is refused before the server time has even arrived.
	 */
	private boolean isPay = false; // 当前点击预定界面是否启动
	/**
	 * Starts true. Set false when a price type 1 or 2 product is not in stock, or when the day
	 * price list comes back empty.
	 */
	private boolean isNotSellOut = true;// 是不是售完了

	/**
	 * Set by the discount detail callback, the first step of the loading chain. Its activity id,
	 * booking limits, prices and dates are copied onto normalTourDetailVo.
	 */
	private TourDetailVo discountTourDetailVo;// 特卖便民服务返回的对象
	private CalendarPriceVo calendarPriceVo;

	/**
	 * Volatile because onDestroy writes it on the UI thread while the countdown thread reads it in
	 * its loop condition.
	 */
	private volatile boolean isTimeAxis = true; // 对比时间线程的停止标志
	/**
	 * Server time from the host time callback. It is written before the countdown thread starts,
	 * and the thread measures the gap to the start booking date from it.
	 */
	private Date dateAxis = null; // 记录从接口获取的时间

	/**
	 * Passed unchanged as the third argument of getServicePhoine when the telephone button is
	 * tapped.
	 */
	private int TYPE = 1;// 客服电话请求类型
	/**
	 * Set by the normal detail callback and then overlaid with discount values. Every click, share
	 * and favorite path reads it.
	 */
	private TourDetailVo normalTourDetailVo;// 普通便民服务返回的对象
	private ProductVo tourVo;

	public static final String EXTRA_TOUR = "tour_product";
	public static final String EXTRA_ORGINAL_PRICE = "discount_single_orginal_price";
	public static final String EXTRA_CYNERIX_PRICE = "discount_single_cynerix_price";

	private MyFavoritesDaoImp myFavoritesDaoImp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addActivity(this);
		// The base title bar gets this page's title, and its share and telephone buttons are made
		// visible; their listeners are attached later in noDataShowRefresh.
		baseTitleText.setText(getResources().getString(
				R.string.product_detail));
		baseShareButton.setVisibility(View.VISIBLE);
		baseTourDetailTelephone.setVisibility(View.VISIBLE);

		setContentView(R.layout.activity_tour_native_service_detail);

       tourVo= (ProductVo) this.getIntent().getSerializableExtra(EXTRA_TOUR);
		imageLoader = ImageLoader.getInstance();

		initImageOptions();
		init();

		// Uses the discount type and product type taken from the intent's product.
		cynerixButton = new CynerixButton(this, tourVo.getDiscountType(),
				tourVo.getProductType());
	}

	// 初始化组件
	@Override
	public void findViews() {

		detailItemListView = (ListView) findViewById(R.id.tour_detail_item_list);
		imageCountTextView = (TextView) findViewById(R.id.ticket_detail_image_num);
		salesTextView = (TextView) findViewById(R.id.tour_sales);
		titleTextView = (TextView) findViewById(R.id.tour_name);
		subTextView = (TextView) findViewById(R.id.tour_subname);
		tourSpecialBrief = (TextView) findViewById(R.id.tour_special_brief);
		moreButton = (Button) findViewById(R.id.tour_special_more);
		bookButton = (Button) findViewById(R.id.ticket_payfor);
		detailImage = (ImageView) findViewById(R.id.tour_detail_image);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);

		orginalPriceTextView = (TextView) findViewById(R.id.service_orginal_price);
		currentPriceTextView = (TextView) findViewById(R.id.service_cynerix_price);
		useDateTextView = (TextView) findViewById(R.id.service_use_date);
		nativeServiceDatelayout = (RelativeLayout) findViewById(R.id.native_service_layout);
		nativeServiceDateDivider = (TextView) findViewById(R.id.native_service_divider);
		commonControllerImp = new CommonControllerImp(this);

	}

	@Override
	public void bindViews() {
		// Hands all further setup to noDataShowRefresh, which either shows the no-network page or
		// wires the listeners and starts loading.
		noDataShowRefresh();
	}

	// 监听物理按键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, getRunningTasks(1) returns only the foreground task. If its bottom activity is
		// HomeActivity, the page just finishes with result 1; otherwise it starts HomeActivity
		// first so back does not leave the app.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent mainIntent = new Intent(this, HomeActivity.class);
			ActivityManager am = (ActivityManager) this
					.getSystemService(ACTIVITY_SERVICE);
			List<RunningTaskInfo> appTask = am.getRunningTasks(1);
			if (appTask.size() > 0
					&& appTask.get(0).baseActivity
							.equals(mainIntent.getComponent())) {
				setResult(1);
				this.finish();
			} else {
				startActivity(mainIntent);
				this.finish();
			}
		}
		// Returns false for every key, the back key included, so the event is reported as
		// unhandled.
		return false;
	}

	/**
	 * Built when the activity is constructed on the main thread, so the retry thread's message
	 * runs noDataShowRefresh on the UI thread.
	 */
	Handler handlerNoResult = new Handler() {
		public void handleMessage(android.os.Message msg) {
			noDataShowRefresh();// 无数据

		};
	};

	// 服务器繁忙重新请求数据
	public void noDataShowRefresh() {
		// When showNoNetWork() returns false, only the refresh page is wired; none of the
		// controllers, listeners or requests below are set up.
		if (!showNoNetWork()) {
			if (loadingView != null) {
				loadingView.dismiss();
			}
			showNoNetworkPage(new OnRefreshNetwork() {
				@Override
				public void onClickRefresh() {
					// The retry waits one second on a worker thread, then posts back through
					// handlerNoResult. This repeats on each tap until showNoNetWork() returns
					// true.
					new Thread() {
						@Override
						public void run() {
							try {
								sleep(1000);
							} catch (InterruptedException e) {

								e.printStackTrace();
							}
							handlerNoResult.sendEmptyMessage(1);
						}
					}.start();
				}
			});
		} else {
			if (noNetwork_Loading_bg != null
					&& noNetwork_Loading_bg.getVisibility() == View.VISIBLE) {
				noNetwork_Loading_bg.setVisibility(View.GONE);
			}
			showLoadingView();
			// Same home-or-finish decision as onKeyDown, but this path passes the current intent
			// back with result 1.
			baseTitleBackLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					Intent mainIntent = new Intent(
							DiscountNativeServiceDetailActivity.this,
							HomeActivity.class);
					ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
					List<RunningTaskInfo> appTask = am.getRunningTasks(1);

					if (appTask.size() > 0
							&& appTask.get(0).baseActivity
									.equals(mainIntent.getComponent())) {
						// 任务栈底是首页时，直接关闭当前页面返回
						setResult(1, getIntent());
						finish();
					} else {
						// 否则跳转到首页
						startActivity(mainIntent);
						DiscountNativeServiceDetailActivity.this.finish();
					}
				}
			});
			// The controllers, calendarPriceVo, the favorites DAO and the adapter are created only
			// in this branch. Code that uses them, such as shareShoucang, relies on this branch
			// having run.
			tourControllerImp = new TourControllerImp(this);
			discountControllerImp = new DiscountControllerImp(this);
			calendarPriceVo = new CalendarPriceVo();
			myFavoritesDaoImp = new MyFavoritesDaoImp(this);
			detailAdapter = new FilterListAdapter(this,
					new ArrayList<FilterItemVo>());

			detailImage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// The image viewer opens only after the normal detail has loaded with at least
					// one image. The list is copied into a String array because that is the form
					// the "image_array" extra takes.
					if (normalTourDetailVo != null
							&& normalTourDetailVo.getImageUrlList() != null
							&& normalTourDetailVo.getImageUrlList().size() > 0) {
						//传给图片查看器的是一个图片数组
						String[] urls = new String[normalTourDetailVo
								.getImageUrlList().size()];
						for (int i = 0; i < normalTourDetailVo
								.getImageUrlList().size(); i++) {
							urls[i] = normalTourDetailVo.getImageUrlList()
									.get(i);
						}
						Intent intent = new Intent(
								DiscountNativeServiceDetailActivity.this,
								CommonImagePagerActivity.class);
						intent.putExtra("image_array",
								urls);
						startActivity(intent);
					}
				}
			});

			// 点击更多信息
			moreButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// Any open options dialog is closed before the brief expands or collapses.
					if (cynerixButton != null) {
						cynerixButton.dismissDialog();
					}
					if (normalTourDetailVo != null
							&& normalTourDetailVo.getProductFeature() != null) {
						// Collapsing sets the same 2-line, end-ellipsis state that updateDataView
						// applies, so the two stay in step.
						if (!isMore) {
							tourSpecialBrief.setMaxLines(Integer.MAX_VALUE);
							tourSpecialBrief.setEllipsize(null);
							isMore = true;
						} else {
							isMore = false;
							tourSpecialBrief.setMaxLines(2);
							tourSpecialBrief.setEllipsize(TruncateAt.END);
							tourSpecialBrief.invalidate();
						}
					}
				}
			});

			// 点击预定
			bookButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// A user id of "0" or "USERID" is treated as not logged in. The login page is
					// started without a request code, so onActivityResult does not run for it.
					if ("0".equals(cynerixApplication.getUserAgent().getUserId())
							|| "USERID".equals(cynerixApplication.getUserAgent()
									.getUserId())) {
						Intent intent = new Intent(
								DiscountNativeServiceDetailActivity.this,
								MyCynerixLoginActivity.class);
						intent.putExtra("login_page_type",
								1);
						startActivity(intent);
					} else {
						// The sold-out check comes before the start-time check, so a sold-out
						// product shows the sell-out tip even while the countdown is still
						// running.
						if (isNotSellOut) {// 判断是否售罄
							if (isPay) {// 判断计算时间结果
								// 有日历价格时进入每日价格页面，否则直接进入下单页面
								if (normalTourDetailVo.getMonthPriceList() != null
										&& normalTourDetailVo
												.getMonthPriceList().size() > 0
										&& normalTourDetailVo
												.getMonthPriceList().get(0)
												.getDayPriceList() != null
										&& normalTourDetailVo
												.getMonthPriceList().get(0)
												.getDayPriceList().size() > 0
										&& normalTourDetailVo
												.getMonthPriceList().get(0)
												.getDayPriceList().get(0)
												.getPriceType() == 3) {
									Intent priceIntent = new Intent(
											DiscountNativeServiceDetailActivity.this,
											DiscountNativeServiceDayPriceActivity.class);
									priceIntent.putExtra(
											"extra_detail",
											normalTourDetailVo);
									startActivity(priceIntent);
								} else {

									// For in-stock products the booking limits come from the
									// detail, which already holds the discount's values. Otherwise
									// the maximum is fixed at 99 and the minimum is left as it
									// was.
									if (normalTourDetailVo.isStock()) {
										calendarPriceVo
												.setMaxBookNum(normalTourDetailVo
														.getMaxBookingNum());
										calendarPriceVo
												.setMinBookNum(normalTourDetailVo
														.getMinBookingNum());
									} else {
										calendarPriceVo.setMaxBookNum(99);
									}
									// The order date is the effective end time, so a non-calendar
									// product is ordered against the end of its valid period.
									calendarPriceVo
											.setDate(normalTourDetailVo
													.getEffectiveEndTime());
									calendarPriceVo
											.setActivityId(normalTourDetailVo
													.getActivityId());

									Intent intent = new Intent(
											DiscountNativeServiceDetailActivity.this,
											DiscountNativeServiceOrderActivity.class);
									intent.putExtra(
											"native_service_detail",
											calendarPriceVo);
									intent.putExtra(
											"sub_type",
											normalTourDetailVo
													.getProductSubType());
									intent.putExtra(
											"extra_detail",
											normalTourDetailVo);
									intent.putExtra(
											"native_service_type", 1);
									startActivity(intent);
								}
							} else {
								showDialogBox(getResources()
										.getString(
												R.string.common_activity_not_start));
							}
						} else {
							showTipWindow(
									getResources().getString(
											R.string.common_sell_out), false);

						}
					}
				}
			});

			detailItemListView.setAdapter(detailAdapter);
			detailItemListView
					.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// In this branch getDetailList has put a date row at position 0, so
							// every other row is offset by one. Example: date, notice, fee and
							// other-info rows give a size of 4; tapping position 3 gives 4-(3+1)=0
							// and opens the web page, while tapping position 1 sends page_position
							// 0.
							if (ListUtil.isNotEmpty(normalTourDetailVo
									.getMonthPriceList())
									&& ListUtil.isNotEmpty(normalTourDetailVo
											.getMonthPriceList())
									&& normalTourDetailVo.getMonthPriceList()
											.get(0).getDayPriceList() != null
									&& normalTourDetailVo.getMonthPriceList()
											.get(0).getDayPriceList().size() > 0
									&& (normalTourDetailVo.getProductSubType() == 4 || normalTourDetailVo
											.getMonthPriceList().get(0)
											.getDayPriceList().get(0)
											.getPriceType() == 3)) {
								// The date row repeats the booking gates: sold out first, then
								// isPay.
								if (position == 0) {
									if (isNotSellOut) {// 判断是否售罄
										if (isPay) {// 判断计算时间结果
											Intent intent = new Intent(
													DiscountNativeServiceDetailActivity.this,
													DiscountNativeServiceDayPriceActivity.class);
											intent.putExtra(
													"extra_detail",
													normalTourDetailVo);
											startActivity(intent);
										} else {
											showDialogBox(getResources()
													.getString(
															R.string.common_activity_not_start));
										}
									} else {
										showTipWindow(
												getResources()
														.getString(
																R.string.common_sell_out),
												false);

									}
								}

								else if (detailAdapter.getList().size()
										- (position + 1) == 0
										&& !TextUtils
												.isEmpty(normalTourDetailVo
														.getOtherInfo())) {
									Intent intent = new Intent(
											DiscountNativeServiceDetailActivity.this,
											CommonWebActivity.class);
									intent.putExtra(
											"WebActivity",
											1005);
									intent.putExtra(
											"title",
											""
													+ normalTourDetailVo
															.getOtherInfoTitle());
									intent.putExtra(
											"web_data",
											normalTourDetailVo.getOtherInfo());
									startActivity(intent);
								} else {
									Intent intent = new Intent(
											DiscountNativeServiceDetailActivity.this,
											TourNativeServiceDetailItemActivity.class);
									intent.putExtra(
											"page_position",
											position - 1);
									intent.putExtra(
											"detail_vo",
											normalTourDetailVo);
									startActivity(intent);
								}
							} else {
								// Without a date row the positions map directly, and no row is
								// sent to the web page; even the other-info row opens the item
								// page.
								Intent intent = new Intent(
										DiscountNativeServiceDetailActivity.this,
										TourNativeServiceDetailItemActivity.class);
								intent.putExtra(
										"page_position",
										position);
								intent.putExtra(
										"detail_vo",
										normalTourDetailVo);
								startActivity(intent);
							}
						}
					});

			// 获取客服电话回调
			tourControllerImp
					.setOnServerPhoneReceivedCallback(new OnServerPhoneReceivedCallback() {
						@Override
						public void onReceived(String phone) {
							// A non-empty number is dialled straight away with ACTION_CALL, which
							// needs the CALL_PHONE permission.
							if (phone != null && !phone.equals("")
									&& !phone.equals(null)) {
								Intent intent = new Intent("android.intent.action.CALL", Uri
										.parse("tel:" + phone));
								startActivity(intent);
							}
						}
					});

			tourControllerImp
					.setOnTourDetailReceivedCallbakc(new OnTourDetailReceivedCallbakc() {
						@Override
						public void onReceived(TourDetailVo vo) {
							// In this class the normal detail is requested only from the discount
							// callback after a valid discount detail, so discountTourDetailVo is
							// set when this runs.
							if (vo != null) {
								if (vo.isVoVaild()) {// 判断数据的正确性
									// 获取服务器时间，用于倒计时线程
									commonControllerImp.getHostTime();
									normalTourDetailVo = vo;
									normalTourDetailVo
											.setActivityId(discountTourDetailVo
													.getActivityId());
									normalTourDetailVo
											.setMinBookingNum(discountTourDetailVo
													.getMinBookingNum());
									normalTourDetailVo
											.setMaxBookingNum(discountTourDetailVo
													.getMaxBookingNum());
									// 判断售价类型（1：无限期；2长期；3有日历优惠）
									switch (normalTourDetailVo.getPriceType()) {
									case 1:
									case 2:
										normalTourDetailVo
												.setEffectiveStartTime(discountTourDetailVo
														.getEffectiveStartTime());
										normalTourDetailVo
												.setEffectiveEndTime(discountTourDetailVo
														.getEffectiveEndTime());
										normalTourDetailVo
												.setCurrentPrice(discountTourDetailVo
														.getCurrentPrice());
										normalTourDetailVo
												.setOriginalPrice(discountTourDetailVo
														.getOriginalPrice());
										normalTourDetailVo
												.setDepartHeadThreeDay(discountTourDetailVo
														.getDepartHeadThreeDay());
										// Only these two types can be marked sold out here; for
										// type 3 it is decided by whether the day price list is
										// empty.
										if (!normalTourDetailVo.isStock()) {
											isNotSellOut = false;
										}
										updateDataView(normalTourDetailVo);
										loadingView.dismiss();
										break;
									case 3:
										// Uses the intent's product, not the received detail, for
										// the day price request.
										discountControllerImp
												.getDiscountDayPriceList(tourVo);
										break;
									}
								} else {
									showDataIsInvaildDialog();
								}
							} else {
								showDataIsNullDialog();
							}
						}
					});

			discountControllerImp
					.setOnDayPriceReceivedCallback(new OnDayPriceReceivedCallback() {
						@Override
						public void onStartDescription(String startingDescription) {
						}

						@Override
						public void onReceived(List<MonthPriceVo> list) {
							// 判断是否有日历价格，是否卖完
							if (ListUtil.isNotEmpty(list)) {
								for (MonthPriceVo monthPriceVo : list) {
									if (ListUtil.isNotEmpty(monthPriceVo
											.getDayPriceList())) {
										for (CalendarPriceVo priceVo : monthPriceVo
												.getDayPriceList()) {
											priceVo.setPriceType(normalTourDetailVo
													.getPriceType());
										}
									}
								}
								// Both branches copy the same discount fields and redraw; they
								// differ only in the sell-out flag they set at the end.
								normalTourDetailVo.setMonthPriceList(list);
								normalTourDetailVo
										.setCurrentPrice(discountTourDetailVo
												.getCurrentPrice());
								normalTourDetailVo
										.setOriginalPrice(discountTourDetailVo
												.getOriginalPrice());
								normalTourDetailVo
										.setDepartHeadThreeDay(discountTourDetailVo
												.getDepartHeadThreeDay());
								normalTourDetailVo
										.setMinBookingNum(discountTourDetailVo
												.getMinBookingNum());
								normalTourDetailVo
										.setMaxBookingNum(discountTourDetailVo
												.getMaxBookingNum());
								updateDataView(normalTourDetailVo);
								loadingView.dismiss();
								isNotSellOut = true;
							} else {
								// An empty or null month list is still stored, so the calendar
								// checks in the click handlers fall through to the non-calendar
								// paths.
								normalTourDetailVo.setMonthPriceList(list);
								normalTourDetailVo
										.setCurrentPrice(discountTourDetailVo
												.getCurrentPrice());
								normalTourDetailVo
										.setOriginalPrice(discountTourDetailVo
												.getOriginalPrice());
								normalTourDetailVo
										.setDepartHeadThreeDay(discountTourDetailVo
												.getDepartHeadThreeDay());
								normalTourDetailVo
										.setMinBookingNum(discountTourDetailVo
												.getMinBookingNum());
								normalTourDetailVo
										.setMaxBookingNum(discountTourDetailVo
												.getMaxBookingNum());
								updateDataView(normalTourDetailVo);
								loadingView.dismiss();
								isNotSellOut = false;
							}
						}
					});
			discountControllerImp
					.setOnTourDetailReceivedCallbakc(new OnTourDetailReceivedCallbakc() {
						@Override
						public void onReceived(TourDetailVo vo) {
							// Stored before the null check so the later callbacks can read it.
							discountTourDetailVo = vo;
							if (discountTourDetailVo != null) {
								SimpleDateFormat sDateFormat = new SimpleDateFormat(
										"yyyy-MM-dd HH:mm:ss");
								if (discountTourDetailVo.getStartBookDate() != null) {
									sDateFormat
											.format(discountTourDetailVo
													.getStartBookDate());
								}
								sDateFormat
										.format(DateTools
												.stringConvertDate("/Date(1438430400000)/"));
								// Only a valid discount detail moves the chain on to the normal
								// detail request.
								if (vo.isVoVaild()) {// 判断数据的正确性
									// 获取普通的便民服务情况
									tourControllerImp
											.getTourNativeServiceDetail(tourVo);
								} else {
									showDataIsInvaildDialog();// 错误信息对话框
								}
							} else {
								showDataIsNullDialog();// 错误信息对话框
							}
						}
					});

			// 获取系统时间回调
			commonControllerImp
					.setOnDateReceivedCallback(new OnDateReceivedCallback() {
						@Override
						public void onReceived(Date date) {
							// Stored before the null check; the countdown thread reads this field,
							// not the callback argument.
							dateAxis = date;
							if (date != null) {
								// 开启线程
								mThread.start();
							} else {
								showDataIsNullDialog();// 错误信息对话框
							}
						}
					});

			// Starts the loading chain: discount detail, then normal detail, then the host time
			// and, for type 3, the day prices.
			discountControllerImp.getDiscountDetail(tourVo);

			// 联系客服
			baseTourDetailTelephone
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSEventTrace.onClickEvent(v);
							if (normalTourDetailVo != null) {
								// Does nothing until the normal detail has loaded; the number
								// arrives in the callback registered above.
								tourControllerImp.getServicePhoine(
										normalTourDetailVo.getProductDepartId(),
										normalTourDetailVo.getProductType(), TYPE);
							}
						}
					});

			// 分享按钮
			baseShareButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					mShareView.showShare(1);
				}
			});
		}
	}

	// 对比时间的线程
	private Thread mThread = new Thread(new Runnable() {
		@Override
		public void run() {
			// The lock is on this page instance, so each page runs its own countdown.
			synchronized (DiscountNativeServiceDetailActivity.this) {
				Calendar startCalendar = Calendar.getInstance();
				startCalendar.setTime(discountTourDetailVo.getStartBookDate());
				Calendar nowCalendar = Calendar.getInstance();
				nowCalendar.setTime(dateAxis);
				// Milliseconds from server time to the start booking date. If that date has
				// passed, the loop is skipped and booking opens at once.
				long gapTime = startCalendar.getTimeInMillis()
						- nowCalendar.getTimeInMillis();// 时间差
				while (gapTime > 0 && isTimeAxis) {
					try {
						// Example: gapTime 95,400,000 ms gives minute = 1,800,000/60,000 = 30,
						// hours = 9,000,000/3,600,000 = 2 and day = 1, shown as 1 day 2 hours 30
						// minutes. 24*60*60*1000 is 86,400,000, which fits in an int.
						int minute = (int) ((gapTime % (60 * 60 * 1000)) / (60 * 1000));// 分钟
						int hours = (int) ((gapTime % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000));// 小时
						int day = (int) (gapTime / (24 * 60 * 60 * 1000));// 天数
						// When under one minute is left, all three parts are 0, so the loop ends
						// at once and booking opens without waiting out those remaining seconds.
						int timeSum = day + hours + minute;
						String gapStr = "即将开始距离开始时间还有" + day + "天" + hours
								+ "小时" + minute + "分钟";
						// Cleared on every pass so booking stays refused while the text is
						// counting down.
						isPay = false;
						// 发给handler显示文本
						Message msg = Message.obtain();
						msg.what = 0;
						msg.obj = gapStr;
						handlerTimeAxis.sendMessage(msg);

						if (timeSum != 0) {
							// The gap is counted down locally, one minute per sleep, rather than
							// by asking for the server time again.
							Thread.sleep(60 * 1000);// 线程睡眠一分钟
							gapTime -= 60 * 1000;
						} else {
							isTimeAxis = false;
							gapTime = 0;
						}

					} catch (InterruptedException e) {
						// The interrupt from onDestroy ends the loop with time still left, so the
						// booking-ready message below is not sent.
						isTimeAxis = false;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Booking opens only when the count reached zero, not when it stopped early.
				if (gapTime <= 0) {
					// 发给handler提示可以点击立即预定去到预订页
					Message msg = Message.obtain();
					msg.what = 1;
					handlerTimeAxis.sendMessage(msg);
					isPay = true;
				}
			}
		}
	});

	/**
	 * Attached to the main thread, so the countdown thread's messages update the button safely.
	 * what 0 carries the countdown text, and what 1 restores the booking look.
	 */
	private Handler handlerTimeAxis = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				String gapStr = "" + msg.obj;
				bookButton.setBackgroundResource(R.drawable.ticket_order_total);
				Spannable WordtoSpan = new SpannableString(gapStr);
				// The first 4 characters are drawn at 16dip and the rest at 14dip, with dip2px
				// converting each size to pixels.
				WordtoSpan.setSpan(new AbsoluteSizeSpan(dip2px(
						DiscountNativeServiceDetailActivity.this, 16)), 0, 4,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				WordtoSpan.setSpan(new AbsoluteSizeSpan(dip2px(
						DiscountNativeServiceDetailActivity.this, 14)), 4,
						gapStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				bookButton.setText(WordtoSpan);
			} else if (msg.what == 1) {
				bookButton.setBackgroundResource(R.drawable.btn_next_step_selector);
				bookButton.setText("预订");
			}
		}

	};

	@Override
	protected void onDestroy() {
		// 停止倒计时线程
		if (mThread.getState() != Thread.State.TERMINATED) {
			mThread.interrupt();
		}
		isTimeAxis = false;
		super.onDestroy();
	}

	// 更新界面
	public void updateDataView(TourDetailVo vo) {
		if (vo != null) {
			LogTools.e(this, "getTourNativeServiceDetail subType>>>>>>>>>>>>:"
					+ vo.getProductSubType());
			String moneyLabel = getString(R.string.common_money_label_cn);
			orginalPriceTextView.setText(moneyLabel + vo.getOriginalPrice());
			currentPriceTextView.setText(moneyLabel + vo.getCurrentPrice());
			// setFlags replaces all paint flags with strike-through plus anti-aliasing, marking
			// the original price as crossed out.
			orginalPriceTextView.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

			// 判断售价类型（1：无限期；2长期；3有日历优惠）
			switch (vo.getPriceType()) {
			case 1:
				useDateTextView
						.setText(getString(R.string.product_single_consignee_long_useful));
				break;
			case 2:
				useDateTextView
						.setText(DateTools.dateToString(
								vo.getEffectiveStartTime(), "yyyy-MM-dd")
								+ getString(R.string.manager_wish_list_from_to)
								+ DateTools.dateToString(
										vo.getEffectiveEndTime(), "yyyy-MM-dd"));
				break;
			case 3:
				// Calendar products hide the validity row, because their dates come from the day
				// prices instead.
				nativeServiceDateDivider.setVisibility(View.GONE);
				nativeServiceDatelayout.setVisibility(View.GONE);
				break;
			default:
				break;
			}

			if (vo.getMonthPriceList() != null
					&& vo.getMonthPriceList().size() > 0
					&& vo.getMonthPriceList().get(0).getDayPriceList() != null
					&& vo.getMonthPriceList().get(0).getDayPriceList().size() > 0) {
				// The first day entry replaces the calendarPriceVo created in noDataShowRefresh,
				// with its quantity set to 1. The non-calendar booking path writes into whichever
				// object is current.
				calendarPriceVo = vo.getMonthPriceList().get(0)
						.getDayPriceList().get(0);
				calendarPriceVo.setNum(1);
			}

			// A missing image list is counted as zero images.
			imageCountTextView.setText(String.format(
					getString(R.string.ticket_detail_pic_total_num),
					vo.getImageUrlList() == null ? 0 : vo.getImageUrlList().size()));
			salesTextView.setText(String.format(
					getString(R.string.product_has_order), vo.getSales()));
			titleTextView.setText("" + vo.getProductName());
			subTextView.setText("" + vo.getProductSubName());
			if (vo.getProductFeature() != null
					&& vo.getProductFeature().size() > 0) {
				// Only the first feature is shown. Example: element "Highlights" and description
				// "Free shuttle" give "Highlights\nFree shuttle"; an empty element adds no
				// newline.
				String specialString = "";
				specialString += vo.getProductFeature().get(0).getElement()
						.trim();
				if (!vo.getProductFeature().get(0).getElement().trim()
						.equals("")) {
					specialString += "\n";
				}
				specialString += vo.getProductFeature().get(0).getDescription()
						.trim();
				tourSpecialBrief.setText(specialString);
				tourSpecialBrief.setMaxLines(2);
				tourSpecialBrief.setEllipsize(TruncateAt.END);
				tourSpecialBrief.invalidate();
			}
			if (vo.getImageUrlList() != null && vo.getImageUrlList().size() > 0) {
				// A null first URL becomes an empty string, which the loader shows with the
				// empty-URI drawable from options.
				String s = vo.getImageUrlList().get(0) == null ? ""
						: vo.getImageUrlList().get(0).trim(); // 拿到的URL
				imageLoader.displayImage(s, detailImage, options,
						new SimpleImageLoadingListener());
			}

			LogTools.e(this, "getTourNativeServiceDetail subType>>>>>>>>>>>>2:"
					+ vo.getProductSubType());
			detailAdapter.setList(getDetailList(vo));
			detailAdapter.notifyDataSetChanged();

			// The list sits inside a ScrollView, so its height is set from its children after the
			// data changes. The scroll to the top is posted so it runs after the current message.
			AppUtils.setListViewHeightBasedOnChildren(detailItemListView);
			handler.post(new Runnable() {
				// 把滚动条滚动到顶部
				@Override
				public void run() {
					scrollView.fullScroll(ScrollView.FOCUS_UP);
				}
			});
		}
	}

	/**
	 * Rows come in a fixed order: date (calendar only), booking notice, fees, tour notice, other
	 * info. The list click handler's position offset and its last-row check depend on this order.
	 */
	public List<FilterItemVo> getDetailList(TourDetailVo vo) {
		List<FilterItemVo> list = new ArrayList<FilterItemVo>();
		// 如果返回的是日历价格，同时把所有的预定时间提取出来显示，最多显示三条日子
		if (vo.getMonthPriceList() != null
				&& vo.getMonthPriceList().size() > 0
				&& vo.getMonthPriceList().get(0).getDayPriceList() != null
				&& vo.getMonthPriceList().get(0).getDayPriceList().size() > 0) {
			String dateString = "";
			int limit = 0;
			for (int i = 0; i < vo.getMonthPriceList().size(); i++) {
				for (int j = 0; j < vo.getMonthPriceList().get(i)
						.getDayPriceList().size(); j++) {
					if (vo.getMonthPriceList().get(i).getDayPriceList().get(j)
							.getPriceType() == 3) {
						// Collects at most the first three type-3 days across all months, each as
						// "MM-dd" plus a space. Example: three days give "08-01 08-02 08-03 ".
						// Later days are scanned but skipped.
						if (limit < 3){
							limit++;
							dateString += DateTools.dateToString(vo
									.getMonthPriceList().get(i).getDayPriceList()
									.get(j).getDate(), "MM-dd")
									+ " ";
						}
					}
				}
			}
			// The date row is added only when the first day of the first month is type 3, matching
			// the offset rule in the list click handler.
			switch (vo.getMonthPriceList().get(0).getDayPriceList().get(0)
					.getPriceType()) {
			case 3:
				list.add(getFilterItemVo(
						getString(R.string.product_depart_date),
						R.drawable.ic_public_date, dateString));

				break;

			}
		}

		if (ListUtil.isNotEmpty(vo.getBookNotice())) {
			list.add(getFilterItemVo(
					getString(R.string.product_buy_attention),
					R.drawable.ic_public_book_notice, ""));
		}

		if (ListUtil.isNotEmpty(vo.getFeeIncludeList())) {
			list.add(getFilterItemVo(getString(R.string.product_cost_info_2),
					R.drawable.ic_public_fee, ""));
		}

		if (vo.getTourNotice() != null && !"".equals(vo.getTourNotice())) {
			list.add(getFilterItemVo(
					getString(R.string.product_single_attention_matters),
					R.drawable.ic_public_attention, ""));
		}
		if (vo.getOtherInfoTitle() != null && !"".equals(vo.getOtherInfoTitle())) {
			list.add(getFilterItemVo( vo.getOtherInfoTitle(),R.drawable.ic_public_other, ""));
		}
		return list;
	}

	/**
	 * Every row shares one layout type (icon, text, arrow). The same value object is used as both
	 * the current and the default value.
	 */
	public FilterItemVo getFilterItemVo(String title, int res, String valueName) {
		FilterItemVo filterItemVo = new FilterItemVo();
		filterItemVo.setItemType(FilterItemType.FILTER_ICON_STRING_ARROW);
		filterItemVo.setItemName(title);
		filterItemVo.setIconResourceId(res);
		FilterItemValueVo filterItemValueVo = new FilterItemValueVo();
		filterItemValueVo.setValueName(valueName);
		filterItemVo.setItemValue(filterItemValueVo);
		filterItemVo.setItemDefaultValue(filterItemValueVo);
		return filterItemVo;
	}

	// 设置图片
	private void initImageOptions() {
		// Empty URIs show ic_default and failed loads show default_product_bg. Images are cached
		// in memory and on disk and decoded as RGB_565.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_default)
				.showImageOnFail(R.drawable.default_product_bg)
				.resetViewBeforeLoading(true).cacheInMemory(true)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.build();
	}

	// 新浪分享
	public void sinaShake(TourDetailVo vo) {
		String strSinaTitle = getResources().getString(
				R.string.common_share_sina_title);
		// The previous listener is removed first so only one share listener is registered at a
		// time.
		if (mSnsPostListener != null) {
			controller.unregisterListener(mSnsPostListener);
		}
		if (vo.getWebsiteDisplayUrl() != null
				&& !vo.getWebsiteDisplayUrl().equals("")
				&& !vo.getWebsiteDisplayUrl().equals("null")) {
			String url_share = vo.getWebsiteDisplayUrl().replace(" ", ""); // 拿到的URL
			String strContent = strSinaTitle + vo.getProductName() + "只需"
					+ vo.getCurrentPrice() + "元" + url_share;

			controller.setShareContent(strContent);
			// Over 140 characters, the text becomes the long title plus a shortened URL. If
			// "price" occurs past index 0, the URL is cut at the first "." after it, or failing
			// that the first "&"; otherwise the full URL is kept.
			if (strContent.length() > 140) {
				String strSinaLongTitle = getResources().getString(
						R.string.common_share_sina_long_title);
				int intPriceIndex = url_share.indexOf("price");
				String strShortUrl = url_share;
				if (intPriceIndex > 0) {
					int intSubPointIndex = url_share.indexOf(".", intPriceIndex); // 此方法有瑕疵，有可能有其他的.小数点出现在price的后面
					int intSubParmIndex = url_share.indexOf("&", intPriceIndex);
					if (intSubPointIndex > 0) {
						strShortUrl = url_share.substring(0, intSubPointIndex);
					} else if (intSubParmIndex > 0) {
						strShortUrl = url_share.substring(0, intSubParmIndex);
					}
				}

				String strShortLong = strSinaLongTitle + strShortUrl;
				controller.setShareContent(strShortLong);
			}
		} else {
			String strContent = strSinaTitle + vo.getProductName() + "只需"
					+ vo.getCurrentPrice() + "元";
			controller.setShareContent(strContent);
		}
		// The share image is the first image of the intent's product, not of the loaded detail, so
		// that list must be non-empty.
		UMImage urlImage = new UMImage(this, tourVo.getImageUrlList().get(0));
		controller.setShareMedia(urlImage);
		controller.getConfig().setSsoHandler(new SinaSsoHandler());
		mSnsPostListener = new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode,
					SocializeEntity eData) {
				if (stCode == 200) {
					Toast.makeText(
							cynerixApplication,
							getResources().getString(
									R.string.common_share_sina_success),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(
							cynerixApplication,
							getResources().getString(
									R.string.common_share_sina_fail),
							Toast.LENGTH_SHORT).show();
				}
				// The listener removes itself once the share completes, so a later share starts
				// with no stale listener.
				controller.unregisterListener(mSnsPostListener);
			}
		};
		controller.registerListener(mSnsPostListener);
		// The listener is passed in through registerListener, so postShare is given null here.
		controller.postShare(this, SHARE_MEDIA.SINA, null);
	}

	// 微信分享
	public void weixin(TourDetailVo vo) {
		if (mSnsPostListener != null) {
			controller.unregisterListener(mSnsPostListener);
		}

		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(this, appID, appSecret);
		wxHandler.addToSocialSDK();

		WeiXinShareContent weixinContent = new WeiXinShareContent();

		String strWeixinContent = getResources().getString(
				R.string.common_share_weixin_title);
		// The title is built as name + "只需" + price + "元", and the fixed string resource becomes
		// the body text.
		String strTitle = vo.getProductName() + "只需" + vo.getCurrentPrice()
				+ "元";
		weixinContent.setTitle(strTitle);
		weixinContent.setShareContent(strWeixinContent);

		UMImage urlImage = new UMImage(this, tourVo.getImageUrlList().get(0));
		// The target URL is set whenever it is non-null, with spaces removed; unlike the Sina
		// path, it has no empty or "null" check.
		if (vo.getWebsiteDisplayUrl() != null) {
			String strTargetUrl = vo.getWebsiteDisplayUrl().replace(" ", ""); // 拿到的URL
			weixinContent.setTargetUrl(strTargetUrl);
		}
		weixinContent.setShareImage(urlImage);
		controller.setShareMedia(weixinContent);
		mSnsPostListener = new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode,
					SocializeEntity eData) {
				if (stCode == 200) {
					Toast.makeText(
							cynerixApplication,
							getResources().getString(
									R.string.common_share_weixin_success),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(
							cynerixApplication,
							getResources().getString(
									R.string.common_share_weixin_fail),
							Toast.LENGTH_SHORT).show();
				}
				controller.unregisterListener(mSnsPostListener);
			}
		};
		controller.postShare(this, SHARE_MEDIA.WEIXIN, mSnsPostListener);
	}

	public void weixinFriends(TourDetailVo vo) {
		if (mSnsPostListener != null) {
			controller.unregisterListener(mSnsPostListener);
		}
		String strWeixinContent = getResources().getString(
				R.string.common_share_weixin_title);
		// 添加微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this, appID, appSecret);
		// The same handler type with setToCircle(true) posts to WeChat moments instead of a chat.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		CircleShareContent circleMedia = new CircleShareContent();
		String strTitle = vo.getProductName() + "只需" + vo.getCurrentPrice()
				+ "元";
		circleMedia.setTitle(strTitle);
		circleMedia.setShareContent(strWeixinContent);
		UMImage urlImage = new UMImage(this, tourVo.getImageUrlList().get(0));
		circleMedia.setShareImage(urlImage);
		if (vo.getWebsiteDisplayUrl() != null) {
			String strTargetUrl = vo.getWebsiteDisplayUrl().replace(" ", ""); // 拿到的URL
			circleMedia.setTargetUrl(strTargetUrl);
		}
		controller.setShareMedia(circleMedia);
		mSnsPostListener = new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode,
					SocializeEntity eData) {
				if (stCode == 200) {
					Toast.makeText(
							cynerixApplication,
							getResources().getString(
									R.string.common_share_friend_success),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(
							cynerixApplication,
							getResources().getString(
									R.string.common_share_friend_fail),
							Toast.LENGTH_SHORT).show();
				}
			}
		};
		controller.postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE, mSnsPostListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (cynerixButton != null) {
			cynerixButton.dismissDialog();
		}
		// Page statistics are ended only when a product was passed in. Sub type 1 and every other
		// sub type are logged under different page names, matching onResume.
		if (tourVo != null) {
			MobclickAgent.onPause(this);
			// 友盟页面统计
			if (tourVo.getProductSubType() == 1) {
				MobclickAgent.onPageEnd("抢优惠门票详情");
			}else{
				MobclickAgent.onPageEnd("当地游产品详情");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This event is logged on every resume, even without a product.
		MobclickAgent.onEvent(cynerixApplication, "bannerDetail");
		if (tourVo != null) {
			MobclickAgent.onResume(this);
			// 友盟页面统计
			if (tourVo.getProductSubType() == 1) {
				MobclickAgent.onPageStart("抢优惠门票详情");
			}else{
				MobclickAgent.onPageStart("当地游产品详情");
			}
		}
	}

	/** 分享 */
	@Override
	public void shareXinlang() {
		// The share hooks do nothing until the normal detail has loaded.
		if (normalTourDetailVo != null) {
			sinaShake(normalTourDetailVo);
		}
	}

	@Override
	public void shareWeixin() {
		if (normalTourDetailVo != null) {
			weixin(normalTourDetailVo);
		}
	}

	@Override
	public void sharePengyou() {
		if (normalTourDetailVo != null) {
			weixinFriends(normalTourDetailVo);
		}
	}

	@Override
	public void shareDuanxin() {
		// An SMS is sent only when the detail has a usable URL; the message is the name, price and
		// URL.
		if (normalTourDetailVo != null
				&& normalTourDetailVo.getWebsiteDisplayUrl() != null
				&& !normalTourDetailVo.getWebsiteDisplayUrl().equals("")
				&& !normalTourDetailVo.getWebsiteDisplayUrl().equals("null")) {
			String url_share = normalTourDetailVo.getWebsiteDisplayUrl()
					.replace(" ", ""); // 拿到的URL
			String strContent = normalTourDetailVo.getProductName() + "只需"
					+ normalTourDetailVo.getCurrentPrice() + "元" + url_share;

			sendSMS(strContent);
		}
	}

	@Override
	public void shareShoucang() {
		// Logged-out users are sent to login with request code 5. onActivityResult calls this
		// method again after a RESULT_OK.
		if ("0".equals(cynerixApplication.getUserAgent().getUserId())
				|| "USERID".equals(cynerixApplication.getUserAgent().getUserId())) {
			Intent intent = new Intent(this, MyCynerixLoginActivity.class);
			intent.putExtra("login_page_type",
					1);
			startActivityForResult(intent, 5);
		} else 
		{
			List<MyFavoritesVo> favoriteList = myFavoritesDaoImp.getAll();
			boolean isFavorites = true;
			// The first favorite with the same product id and the intent's discount type sets the
			// flag false. The guard then skips all later entries, so one match is final.
			for (MyFavoritesVo myFavoritesVo : favoriteList) {
				if(isFavorites){
					if (myFavoritesVo.getProductID() == normalTourDetailVo
							.getProductId() && myFavoritesVo.getDiscountType()==tourVo.getDiscountType()) {
						isFavorites = false;
					}else{
						isFavorites = true;
					}
				}
			}
			if (isFavorites) {
				// Any exception while building or saving, such as a missing image list or
				// departure city, is printed and no dialog is shown.
				try {
					MyFavoritesVo favoritesVo = new MyFavoritesVo();
					favoritesVo.setUserID(cynerixApplication.getUserAgent()
							.getUserId());
					favoritesVo.setActivityID(normalTourDetailVo
							.getActivityId());
					favoritesVo.setProductID(normalTourDetailVo.getProductId());
					favoritesVo
							.setProductType(99);
					favoritesVo.setProductNo(normalTourDetailVo
							.getProductNo());
					favoritesVo.setProductName(normalTourDetailVo
							.getProductName());
					favoritesVo.setProductSubName(normalTourDetailVo
							.getProductSubName());
					favoritesVo.setImageUrl(normalTourDetailVo
							.getImageUrlList().get(0));
					favoritesVo.setOriginalPrice(normalTourDetailVo
							.getOriginalPrice());
					favoritesVo.setCurrentPrice(normalTourDetailVo
							.getCurrentPrice());
					favoritesVo
							.setDiscountType(2);
					favoritesVo.setProductSubType(normalTourDetailVo
							.getProductOrginalType());
					favoritesVo.setChannelType(normalTourDetailVo
							.getChannelType());
					favoritesVo.setBannerProduct(1);
					favoritesVo.setRemark(normalTourDetailVo.getSurplusNum()
							+ "");
					// The departure city must be non-null here; otherwise the catch below swallows
					// the error.
					favoritesVo.setDepartCity(normalTourDetailVo
							.getDepartureCity().getCityName());
					myFavoritesDaoImp.save(favoritesVo);
					showDialogBox(getString(R.string.common_add_to_favorite_succed));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				showDialogBox(getString(R.string.common_add_to_favoriteed));
			}
		}
	}

	@Override
	public void shareLianjie() {
		String strCopyUrl = getResources().getString(
				R.string.common_share_copy_url_success);
		if (normalTourDetailVo != null
				&& normalTourDetailVo.getWebsiteDisplayUrl() != null
				&& !normalTourDetailVo.getWebsiteDisplayUrl().equals("")
				&& !normalTourDetailVo.getWebsiteDisplayUrl().equals("null")) {
			String url_share = normalTourDetailVo.getWebsiteDisplayUrl()
					.replace(" ", ""); // 拿到的URL
			String strUrlContent = normalTourDetailVo.getProductName() + "只需"
					+ normalTourDetailVo.getCurrentPrice() + "元" + url_share;
			StringUtils.copyToClipboard(this, strUrlContent);
			// The name, price and URL are copied together, not just the URL, and the copy is
			// confirmed with a long toast.
			Toast.makeText(this, strCopyUrl, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 5 comes only from shareShoucang's login redirect, so a successful login
		// retries adding the favorite.
		if (requestCode == 5 && resultCode == RESULT_OK) {
			shareShoucang();
		}
	}

}
