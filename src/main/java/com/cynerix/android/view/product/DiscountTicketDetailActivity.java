/*
 * Shows the detail page of a discounted scenic-spot ticket product and only allows booking once a
 * countdown, measured against server time, has run out. onCreate reads the ProductVo extra, and
 * bindViews goes through noDataShowRefresh, which either shows a retry page or wires every
 * listener and then asks TicketControllerImp for the detail. The detail callback fills the views,
 * stores viewSpotDetailVo and asks CommonControllerImp for the server time. That callback sets
 * canbook and starts mThread, which posts countdown text to handler once a minute and sets isPay
 * when the start time is reached. The booking and price-bar clicks read isPay, canbook and the
 * ticket packages, while the share and favorite methods reuse the stored detail.
 */
package com.cynerix.android.view.product;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnDateReceivedCallback;
import com.cynerix.android.controller.callback.OnTicketControllerCallback;
import com.cynerix.android.controller.imp.CommonControllerImp;
import com.cynerix.android.controller.imp.TicketControllerImp;
import com.cynerix.android.dao.imp.MyFavoritesDaoImp;
import com.cynerix.android.model.MyFavoritesVo;
import com.cynerix.android.model.ProductFilterTicketBean;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.TicketOrderReturnVo;
import com.cynerix.android.model.TicketPackageVo;
import com.cynerix.android.model.ViewSpotDataVo;
import com.cynerix.android.model.ViewSpotDetailVo;
import com.cynerix.android.model.ViewSpotVo;
import com.cynerix.android.util.StringUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonImagePagerActivity;
import com.cynerix.android.view.common.CommonWebActivity;
import com.cynerix.android.view.common.HomeActivity;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DiscountTicketDetailActivity extends BaseActivity {

	/**
	 * Intent extra key whose value onCreate casts to ProductVo; the same object is later passed to
	 * getDiscountTicketDetail and supplies the activity id for favorites.
	 */
	public final static String EXTRA_TICKET_DETAIL = "ticket_detail";
	public final static String EXTRA_TICKET_TITLE = "ticket_title";

	private TicketControllerImp ticketControllerImp;
	private ProductVo productVo = null;


	private ImageView bannerView;
	private TextView bannerTotal;
	private TextView spotTitleTextView;
	private TextView themeTextView;
	private TextView openTimeTextView;
	private TextView addressTextView;
	private TextView ticketPriceTextView;
	private TextView noticeTextView;
	private TextView viewSpotDescTextView;
	private TextView transportTextView;
	private View ticketPriceDetailBar;
	private View locationButton;
	private TextView moreNoticeButton;
	private Button bookButton;
	private Button goBackButton;
	private Button shareButton;
	/**
	 * Whether the booking notice is expanded to its full multi-entry text (true) or collapsed to
	 * the first entry in two lines (false); the more-notice click flips it.
	 */
	private boolean isMore = false;
	/**
	 * Written by the countdown thread: false while the start time is still ahead, true once the
	 * gap reaches zero. Both booking clicks refuse to proceed while it is false.
	 */
	private boolean isPay = false;
	/**
	 * Condition that keeps the countdown loop running. The loop clears it when less than a minute
	 * remains, and onDestroy clears it to stop the worker.
	 */
	private Boolean isBoolean = true;

	private LinearLayout descLayout;
	private LinearLayout transportLayout;

	private ViewSpotDetailVo viewSpotDetailVo;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	private SocializeListeners.SnsPostListener mSnsPostListener;
	private CynerixButton cynerixButton;
	private MyFavoritesDaoImp myFavoritesDaoImp;

	/**
	 * Collapsed notice text, the first book-notice entry's name and value. It is restored when an
	 * expanded notice is folded back.
	 */
	private String noticeStr;
	private CommonControllerImp commonControllerImp;
	/**
	 * Server time from the host-time callback, used as "now" by the countdown; it stays null until
	 * that callback arrives.
	 */
	private Date dateAxis = null;
	/**
	 * True while the server time is before the detail's end time. It stays true until the
	 * host-time callback has run, and only the book button checks it.
	 */
	boolean canbook = true;
	/**
	 * Created on the activity's thread, so a message sent from the retry worker runs
	 * noDataShowRefresh back on that thread; the message's what value is ignored.
	 */
	Handler handlerNoResult = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			noDataShowRefresh();
		}
	};

	// 倒计时线程：每分钟刷新一次距离开始预订的剩余时间，到点后开放预订
	private Thread mThread = new Thread(

		new Runnable() {
			@Override
			public void run() {


				// Locks on this screen's instance, so countdowns of separate instances do not block
				// each other.
				synchronized (DiscountTicketDetailActivity.this) {
					// Both calendars are read in milliseconds only. viewSpotDetailVo and dateAxis
					// must already be set, which the host-time callback ensures before it starts
					// this thread.
					Calendar startCalendar = Calendar.getInstance();
					startCalendar.setTime(viewSpotDetailVo.getStartBookDate());
					Calendar nowCalendar = Calendar.getInstance();
					nowCalendar.setTime(dateAxis);

					long gapTime = startCalendar.getTimeInMillis()- nowCalendar.getTimeInMillis();
					while (( gapTime) > 0 && isBoolean) {
						try {

							// Splits the remaining milliseconds into whole days, hours and
							// minutes. For gapTime 90,061,000: day = 1, hours = 3,661,000 /
							// 3,600,000 = 1, minute = 61,000 / 60,000 = 1.
							int minute = (int) (gapTime % (3600000) / (60000));
							int hours = (int) (gapTime % (86400000) / (3600000));
							int day = (int) ( gapTime / (86400000));
							// The sum is zero only when less than a full minute remains, for
							// example gapTime 59,000. In that case the loop stops and the booking
							// state opens at once, without sleeping the last seconds.
							int timeSum = minute + hours + day;
							String gapStr = "即将开始距离开始时间还有" + day + "天" + hours + "小时" + minute + "分钟";
							isPay = false;
							Message msg = Message.obtain();
							msg.what = 0;
							msg.obj = gapStr;
							// The text goes to the activity's handler, because only that thread
							// may touch bookButton.
							handler.sendMessage(msg);
							if (timeSum != 0) {
								// Sleeps a minute, then subtracts exactly 60,000 ms instead of
								// re-reading any clock, so the displayed gap drifts by the time
								// each pass takes. An interrupt lands in the catch below without
								// subtracting; the while test then fails if isBoolean was cleared.
								Thread.sleep(60000);
								gapTime -= 60000;
							} else {
								isBoolean = false;
								gapTime = 0;
								break;
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Reached when the gap was already zero or negative on entry, when the final
					// minute was hit, or when the loop exited with time left. Only the first two
					// send the open message, because an exit with time left keeps gapTime above
					// zero.
					if (gapTime <= 0) {
						Message msg = Message.obtain();
						msg.what = 1;
						handler.sendMessage(msg);
						isPay = true;
					}
				}
			}
		}
	);

	/**
	 * Applies the countdown thread's messages: what 0 shows the remaining-time text on the
	 * countdown background, and what 1 switches bookButton to its normal style with the booking
	 * label.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				String gapStr = msg.obj + "";
				bookButton.setBackgroundResource(R.drawable.ticket_order_total);

				Spannable WordtoSpan = new SpannableString(gapStr);
				// The first four characters, the leading "即将开始" of the thread's text, are drawn at
				// 16dp and the rest at 14dp; dip2px converts both sizes to pixels.
				WordtoSpan.setSpan(new AbsoluteSizeSpan(dip2px(DiscountTicketDetailActivity.this, 16)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				WordtoSpan.setSpan(new AbsoluteSizeSpan(dip2px(DiscountTicketDetailActivity.this, 14)), 4, gapStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				bookButton.setText(WordtoSpan);
			}else if(msg.what == 1){
				bookButton.setBackgroundResource(R.drawable.btn_next_step_selector);
				bookButton.setText("预订");
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseTitleText.setText(getResources().getString(R.string.spot_view_detail_title));
		baseShareButton.setVisibility(View.VISIBLE);
		setContentView(R.layout.activity_ticket_detail);
		// getExtras() must be non-null and hold EXTRA_TICKET_DETAIL; productVo is used again by
		// the detail request and by shareShoucang.
		productVo = (ProductVo ) this.getIntent().getExtras().get(EXTRA_TICKET_DETAIL);

		ticketControllerImp = new TicketControllerImp(this);
		initImageOptions();


		imageLoader = ImageLoader.getInstance();

		init();

		// Built after init() and used only to dismiss its dialog on pause and before the notice
		// expands, so those calls check it for null.
		cynerixButton =new CynerixButton(this,productVo.getDiscountType(),productVo.getProductType());
	}

	@Override
	public void findViews() {
		// Looks up every view and controller that bindViews attaches listeners to, so it has to
		// run before bindViews.
		myFavoritesDaoImp=new MyFavoritesDaoImp(this);
		commonControllerImp = new CommonControllerImp(this);
		bannerView = (ImageView) findViewById(R.id.ticket_detail_image);
		bannerTotal = (TextView)findViewById(R.id.ticket_detail_image_num);
		spotTitleTextView = (TextView) findViewById(R.id.ticket_detail_title);
		themeTextView = (TextView) findViewById(R.id.ticket_detail_theme);
		openTimeTextView = (TextView) findViewById(R.id.ticket_detail_opentime);
		addressTextView = (TextView) findViewById(R.id.ticket_detail_address);
		ticketPriceTextView = (TextView)findViewById(R.id.ticket_detail_price);
		noticeTextView = (TextView) findViewById(R.id.ticket_detail_notice);
		moreNoticeButton = (TextView) findViewById(R.id.ticket_detail_notice_more);
		transportTextView = (TextView) findViewById(R.id.ticket_detail_tranport_title);
		ticketPriceDetailBar = findViewById(R.id.ticket_detail_price_bar);
		bookButton = (Button) findViewById(R.id.ticket_payfor);
		locationButton = findViewById(R.id.location_layout);

		descLayout = (LinearLayout) findViewById(R.id.desc_layout);
		transportLayout = (LinearLayout) findViewById(R.id.transport_layout);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reads only the base activity of the topmost task. If that is HomeActivity, the page just
		// finishes; otherwise HomeActivity is started first so that going back lands on it. The
		// method returns false for every key code.
		if (keyCode == KeyEvent.KEYCODE_BACK) {//判断是否到达首页，如果到达，返回按钮就退出到首页
			Intent intent = null;
			intent = new Intent(this, HomeActivity.class);
			ActivityManager am = ( ActivityManager)getSystemService(ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> appTask =  am.getRunningTasks(1);
			if(appTask.size()>0 && appTask.get(0).baseActivity.equals(intent.getComponent())) {
				//当取到的栈顶的Activity是HomeActivity的情况下finish当前Activity
				finish();
			}else {
				this.startActivity(intent);
				this.finish();
			}
		}
		return false;
	}

	@Override
	public void bindViews() {
		// Every listener and the detail request are set up inside noDataShowRefresh, so the retry
		// path reruns the whole binding.
		noDataShowRefresh();
	}


	/**
	 * 无网络重连控件初始化
	 */
	public void noDataShowRefresh() {
		// With no network, the loading view is dismissed and a retry page is shown. Its refresh
		// waits one second on a worker thread, then posts to handlerNoResult, which calls this
		// method again on the activity's thread.
		if (!showNoNetWork()) {
			if (loadingView != null)
				loadingView.dismiss();
			showNoNetworkPage(new OnRefreshNetwork() {
				@Override
				public void onClickRefresh() {
					new Thread(){
						@Override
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
			// From here the network is available: the retry background is hidden, loading is
			// shown, the listeners are attached, and the detail request goes out last, once its
			// callback is in place.
			if(noNetwork_Loading_bg!=null && noNetwork_Loading_bg.getVisibility() == View.VISIBLE) {
				noNetwork_Loading_bg.setVisibility(View.GONE);
			}
			showLoadingView();
			baseTitleBackLayout.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					Intent intent = null;
					intent = new Intent(DiscountTicketDetailActivity.this, HomeActivity.class);
					ActivityManager am = ( ActivityManager)getSystemService(ACTIVITY_SERVICE);
					List<ActivityManager.RunningTaskInfo> appTask =  am.getRunningTasks(1);
					if(appTask.size()>0 && appTask.get(0).baseActivity.equals(intent.getComponent())) {
						//当取到的栈顶的Activity是HomeActivity的情况下finish当前Activity

						DiscountTicketDetailActivity.this.setResult(1, getIntent());
						DiscountTicketDetailActivity.this.finish();
					}else {
						DiscountTicketDetailActivity.this.startActivity(intent);
						DiscountTicketDetailActivity.this.finish();
					}
				}});
			locationButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					Intent intent = new Intent(DiscountTicketDetailActivity.this, TicketDetailMapActivity.class);

					// Copies name, address, city, price, id and coordinates into a ViewSpotVo for
					// the map screen; the coordinates are narrowed to float with floatValue.
					ViewSpotVo viewSpotVo = new ViewSpotVo();
					viewSpotVo.setTitle(viewSpotDetailVo.getProductName());
					viewSpotVo.setAddress(viewSpotDetailVo.getAddress());
					viewSpotVo.setCityName(viewSpotDetailVo.getCity().getCityName());
					viewSpotVo.setLowestPrice(viewSpotDetailVo.getLowestPrice());
					viewSpotVo.setViewSpotId(viewSpotDetailVo.getViewSpotId());
					viewSpotVo.setLatitude(viewSpotDetailVo.getLatitude().floatValue());
					viewSpotVo.setLongitude(viewSpotDetailVo.getLongitude().floatValue());
					intent.putExtra("ticket_detail_vo", viewSpotVo);
					startActivity(intent);
				}

			});
			bookButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// The checks go in this order: the countdown is over (isPay), the lowest price
					// is above zero, at least one ticket package exists, and server time is before
					// the end time (canbook). A price of zero or below shows a dialog and closes
					// the page.
					if(isPay) {
						if (Integer.valueOf(viewSpotDetailVo.getLowestPrice()) > 0) {
							if(viewSpotDetailVo!=null && viewSpotDetailVo.getTicketList()!=null && viewSpotDetailVo.getTicketList().size()>0) {
							if(canbook){
								Intent intent = new Intent(DiscountTicketDetailActivity.this, DiscountTicketSelectActivity.class);
								// The package list is cast to ArrayList for the extra, so
								// getTicketList must return an ArrayList at run time.
								intent.putExtra("ticket_list", (ArrayList<TicketPackageVo>)viewSpotDetailVo .getTicketList());
								DiscountTicketDetailActivity.this.startActivity(intent);
							}else {
								showTipWindow(getString(R.string.product_discount_ticket_not_info),false);
							}
							
							} else {
								showDialogBox(getString(R.string.ticket_not_book));
								
							}
						} else {
							showDialogBox(getString(R.string.ticket_not_book));
							finish();
						}
					}else{
						showDialogBox(getResources().getString(R.string.common_activity_not_start));
					}
				}
			});
			baseShareButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					mShareView.showShare(1);
				}
			});

			ticketPriceDetailBar.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// Uses the same gates as the book button, except that it asks isBookTicket
					// whether any package holds tickets, in place of the package-count and canbook
					// checks.
					if(!isPay){
						showDialogBox(getString(R.string.ticket_dicount_not_book));
					}else {
						if (Integer.valueOf(viewSpotDetailVo.getLowestPrice()) > 0) {
							if(isBookTicket()){
								Intent intent = new Intent(DiscountTicketDetailActivity.this, DiscountTicketSelectActivity.class);
								intent.putExtra("ticket_list",
										(ArrayList<TicketPackageVo>) viewSpotDetailVo.getTicketList());
								startActivity(intent);
							}else{
								showTipWindow(getString(R.string.product_discount_ticket_not_info), false);
							}
	
						} else {
							showDialogBox(getString(R.string.ticket_not_book));
							finish();
						}
					}
				}
			});
			transportTextView.setOnClickListener(new View.OnClickListener(){
	
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					Intent intent = new Intent(DiscountTicketDetailActivity.this, CommonWebActivity.class);
					// Mode 1005 with the view's text as title and the traffic HTML as data; the
					// same mode shows the summary below.
					intent.putExtra("WebActivity", 1005);
					intent.putExtra("title", "" + DiscountTicketDetailActivity.this.transportTextView.getText().toString());
					intent.putExtra("web_data", viewSpotDetailVo.getTraffic());
					startActivity(intent);
				}
	
			});
	
			viewSpotDescTextView = (TextView) findViewById(R.id.ticket_detail_desc);
			viewSpotDescTextView.setOnClickListener(new View.OnClickListener(){
	
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					if (viewSpotDetailVo != null) {
						Intent intent = new Intent(DiscountTicketDetailActivity.this, CommonWebActivity.class);
						intent.putExtra("WebActivity", 1005);
						intent.putExtra("title", "" + DiscountTicketDetailActivity.this.viewSpotDescTextView.getText().toString());
						intent.putExtra("web_data", viewSpotDetailVo.getSummary());
						startActivity(intent);
					}
				}
	
			});
	
			moreNoticeButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					if(cynerixButton!=null)
						cynerixButton.dismissDialog();
					String notice = "";
					if(viewSpotDetailVo!=null){
						// Builds the full notice from every entry, dropping one trailing CRLF from
						// name and value and skipping entries whose value is blank. For entries
						// ("A", "x\r\n") and ("B", " "), the result is "A\nx\n", which trims to
						// "A\nx".
						for(int i = 0;i<viewSpotDetailVo.getBookNoticeList().size();i++){
							String name = viewSpotDetailVo.getBookNoticeList().get(i).getValueName();
							String content = viewSpotDetailVo.getBookNoticeList().get(i).getValue().toString();
	
							if(name.length()>=2 && ((name.substring(name.length()-2,name.length())).equals("\r\n"))){
								name=  name.substring( 0, name.length()-2 );
							}
							if(content.length()>=2 && ((content.substring(content.length()-2,content.length())).equals("\r\n"))){
								content =  content.substring(0, content.length()-2 );
							}
							if(!content.trim().equals("")){
								notice  +=name+"\n";
								notice +=content+"\n";
							}
						}
						noticeTextView.setText(""+notice.trim());
	
					}
	
					// The toggle decides the final text: collapsing restores noticeStr in two
					// ellipsized lines, and expanding shows the rebuilt text with no line limit.
					if(isMore){
						isMore=false;
						noticeTextView.setText(noticeStr);
						noticeTextView.setMaxLines(2);
						noticeTextView.setEllipsize(TextUtils.TruncateAt.END);
						noticeTextView.invalidate();
	
	
					}else{
						noticeTextView.setText(""+notice.trim());
						noticeTextView.setMaxLines(Integer.MAX_VALUE);
						noticeTextView.setEllipsize(null);
						noticeTextView.invalidate();
						isMore=true;
					}
	
				}});
			commonControllerImp.setOnDateReceivedCallback(new OnDateReceivedCallback() {
				@Override
				public void onReceived(Date date) {
					// dateAxis is stored even when null, but the end-time check and the countdown
					// start only happen for a non-null date.
					dateAxis = date;
					if(date!=null){
						Date endbook =viewSpotDetailVo.getEndTime();

						if(endbook.getTime() > date.getTime())
							canbook = true;
						else
							canbook=false;

						// Starts the countdown with dateAxis as "now". A Thread object can only be
						// started once, so this callback is expected to fire a single time.
						mThread.start();

					}
				}
	
			}
			);
			ticketControllerImp.setOnTicketControllerCallback(new OnTicketControllerCallback() {
	
				@Override
				public void onTicketDetail(ViewSpotDetailVo viewSpotDetailVo) {
					if(viewSpotDetailVo!=null){
						// A null detail and an invalid one each show their own dialog, and in both
						// cases the loading view stays up.
						if(viewSpotDetailVo.isVoVaild()){
						DiscountTicketDetailActivity.this.viewSpotDetailVo = viewSpotDetailVo;
						bannerTotal.setText(String.format(getString(R.string.ticket_detail_pic_total_num),viewSpotDetailVo.getImageList().size()));
						DiscountTicketDetailActivity.this.getIntent().getExtras().getString(EXTRA_TICKET_TITLE);
						spotTitleTextView.setText(""+ DiscountTicketDetailActivity.this.viewSpotDetailVo.getProductName());
						String themeContent="";
						// Theme names are joined without a separator, so the themes "A" and "B"
						// display as "AB".
						for (int i = 0; i<viewSpotDetailVo.getThemeList().size();i++){
							themeContent =themeContent+viewSpotDetailVo.getThemeList().get(i).getThemeName();
						}
						themeTextView.setText(getString(R.string.filter_spot_view_theme)+ ": " + themeContent);
						openTimeTextView.setText(getString(R.string.product_ticket_open_time)+ ": " + viewSpotDetailVo.getBusinessHours());
						addressTextView.setText(""+viewSpotDetailVo.getAddress());
						ticketPriceTextView.setText("￥" + viewSpotDetailVo.getLowestPrice());
						// The collapsed notice shows only the first book-notice entry, so the list
						// must be non-empty; the image list below needs at least one entry too.
						noticeTextView.setText(viewSpotDetailVo.getBookNoticeList().get(0).getValueName()+"\n"+viewSpotDetailVo.getBookNoticeList().get(0).getValue());
						noticeTextView.setMaxLines(2);
						noticeTextView.setEllipsize(TextUtils.TruncateAt.END);
						noticeTextView.invalidate();
						noticeStr = viewSpotDetailVo.getBookNoticeList().get(0).getValueName()+"\n"+viewSpotDetailVo.getBookNoticeList().get(0).getValue();
	
						// A null first URL becomes an empty string, which the image options map to
						// the ic_default placeholder.
						String imageUrl = (viewSpotDetailVo.getImageList().get(0).getImageUrl()==null)?"":viewSpotDetailVo.getImageList().get(0).getImageUrl().trim();
						imageLoader.displayImage(imageUrl, bannerView, options, new SimpleImageLoadingListener());
						// Asks for server time only after viewSpotDetailVo is stored, because the
						// date callback reads its end time and the countdown reads its start time.
						commonControllerImp.getHostTime();

						// The transport and description sections are hidden when their HTML is
						// null, empty, or the literal text "null".
						if((DiscountTicketDetailActivity.this.viewSpotDetailVo.getTraffic() == null) || (DiscountTicketDetailActivity.this.viewSpotDetailVo.getTraffic().equals("")) || 
								(DiscountTicketDetailActivity.this.viewSpotDetailVo.getTraffic().equals("null")) ) {
							transportLayout.setVisibility(View.GONE);
						}
						if((DiscountTicketDetailActivity.this.viewSpotDetailVo.getSummary() == null) || (DiscountTicketDetailActivity.this.viewSpotDetailVo.getSummary().equals("")) ||
								(DiscountTicketDetailActivity.this.viewSpotDetailVo.getSummary().equals("null")) ) {
							descLayout.setVisibility(View.GONE);
						}

						loadingView.dismiss();
						}
						else{
							showDataIsInvaildDialog();
						}
					}
					else
						showDataIsNullDialog();
				}
	
				@Override
				public void onTicketMoreRefresh(ViewSpotDataVo viewSpotDataVo) {
	
				}
	
				@Override
				public void onTicketUpdateRefresh(ViewSpotDataVo viewSpotDataVo) {
	
				}
	
				@Override
				public void onTicketOrderSumited(TicketOrderReturnVo ticketOrderReturnVo) {
	
				}
	
				@Override
				public void onTicketProductFilter(
						List<ProductFilterTicketBean> data) {
	
				}
	
			});
	
			bannerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// Passes every image URL, in list order, to the full-screen pager; nothing
					// happens before the detail has loaded or when it has no images.
					if(viewSpotDetailVo!=null && viewSpotDetailVo.getImageList()!=null && viewSpotDetailVo.getImageList().size()>0){
						String[] urls = new String[viewSpotDetailVo.getImageList().size()];
						for (int i=0 ;i<viewSpotDetailVo.getImageList().size();i++){
							urls[i] = viewSpotDetailVo.getImageList().get(i).getImageUrl();
						}
						Intent intent = new Intent(DiscountTicketDetailActivity.this, CommonImagePagerActivity.class);
						intent.putExtra("image_array", urls);
						DiscountTicketDetailActivity.this.startActivity(intent);
					}
	
				}
			});
		
			ticketControllerImp.getDiscountTicketDetail(productVo);
		}
	}



	@Override
	protected void onDestroy() {
		// Clears isBoolean, then wakes the worker from its sleep, so the loop stops and no further
		// messages reach the destroyed views.
		isBoolean = false;
		if(mThread.getState() != Thread.State.TERMINATED){
			mThread.interrupt();
		}
		super.onDestroy();
	}

	/**
	 * Returns true at the first package whose own ticket list is non-empty, and false when every
	 * package is empty or there are none. For packages holding 0 and 3 tickets, the second one
	 * returns true.
	 */
	private boolean isBookTicket(){
		boolean isBook = false;
		for(int i = 0;i<viewSpotDetailVo.getTicketList().size();i++){
			if(viewSpotDetailVo.getTicketList().get(i).getTicketList().size()>0){
				isBook=true;
			}else{
				isBook=false;
			}
			if(isBook){
				return isBook;
			}
		}
		return isBook;
	}

	private void initImageOptions() {
		// Universal Image Loader settings for the banner: a placeholder for an empty URI, another
		// image on failure, disk caching, exact scaling, RGB_565 at two bytes per pixel, EXIF
		// orientation, and a 200 ms fade-in.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_default)
		.showImageOnFail(R.drawable.default_product_bg)
		.resetViewBeforeLoading(true)
		.cacheOnDisc(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.considerExifParams(true)
		.displayer(new FadeInBitmapDisplayer(200))
		.build();
	}
	/**
	 * Unregisters any earlier share listener so that only one is active, then posts a Sina Weibo
	 * share of text, download link and app icon. The new listener toasts success on code 200 and
	 * failure otherwise, then removes itself.
	 */
	public void sinaShake(ViewSpotDetailVo hotelProductDetailVo){

		if(mSnsPostListener != null){
			controller.unregisterListener(mSnsPostListener);
		}

		String strSinaTitle = getResources().getString(R.string.common_share_sina_title);
		String strSingleTitle = getResources().getString(R.string.common_share_single_title);
		String strDownUrl = getResources().getString(R.string.common_app_down_url);
		String strContent = strSinaTitle + strSingleTitle + hotelProductDetailVo.getProductName() + "只需" +
				hotelProductDetailVo.getLowestPrice()+ "元...立即下载星河出行App查看" + strDownUrl;
		controller.setShareContent(strContent);
		Bitmap bmpAppIcon =  NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ic_share_app_icon);
		UMImage urlImage = new UMImage(this, bmpAppIcon);	
		controller.setShareMedia(urlImage);
		controller.getConfig().setSsoHandler(new SinaSsoHandler());
		mSnsPostListener = new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,SocializeEntity entity) {
				if(eCode == 200){
					Toast.makeText(cynerixApplication,
							getResources().getString(
									R.string.common_share_sina_success),
									Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(cynerixApplication,
							getResources().getString(
									R.string.common_share_sina_fail),
									Toast.LENGTH_SHORT).show();
				}

				controller.unregisterListener(mSnsPostListener);
			}
		};

		controller.registerListener(mSnsPostListener);
		controller.postShare(this, SHARE_MEDIA.SINA,null);
	}

	/**
	 * Registers a WeChat handler with appID and appSecret, then shares to a friend with the fixed
	 * text, a title built from name and lowest price, the download URL as target, and the app
	 * icon.
	 */
	public void weixin(ViewSpotDetailVo hotelProductDetailVo){
		if(mSnsPostListener != null){
			controller.unregisterListener(mSnsPostListener);
		}

		UMWXHandler wxHandler = new  UMWXHandler(this,appID,appSecret);
		wxHandler.addToSocialSDK();

		//设置微信好友分享内容
		String strWeixinContent = getResources().getString(R.string.common_share_weixin_title);
		String strSingleTitle = getResources().getString(R.string.common_share_single_title);
		String strDownUrl = getResources().getString(R.string.common_app_down_url);
		String strWeixinTitle = strSingleTitle + hotelProductDetailVo.getProductName() + "只需" +
				hotelProductDetailVo.getLowestPrice()+ "元...立即下载星河出行App查看";
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		//设置分享文字
		weixinContent.setShareContent(strWeixinContent);
		//设置title
		weixinContent.setTitle(strWeixinTitle);
		//设置分享内容跳转URL
		weixinContent.setTargetUrl(strDownUrl);
		//设置分享图片
		Bitmap bmpAppIcon =  NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ic_share_app_icon);
		UMImage urlImage = new UMImage(this, bmpAppIcon);	
		weixinContent.setShareImage(urlImage);

		controller.setShareMedia(weixinContent);

		mSnsPostListener = new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,SocializeEntity entity) {
				if(eCode == 200){
					Toast.makeText(cynerixApplication,
							getResources().getString(
									R.string.common_share_weixin_success),
									Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(cynerixApplication,
							getResources().getString(
									R.string.common_share_weixin_fail),
									Toast.LENGTH_SHORT).show();
				}

				controller.unregisterListener(mSnsPostListener);
			}
		};

		controller.registerListener(mSnsPostListener);
		controller.postShare(this, SHARE_MEDIA.WEIXIN,null);

	}

	/**
	 * Same as weixin, except that setToCircle(true) sends the share to WeChat Moments through
	 * CircleShareContent.
	 */
	public void weixinFriends(ViewSpotDetailVo hotelProductDetailVo){
		if(mSnsPostListener != null){
			controller.unregisterListener(mSnsPostListener);
		}

		UMWXHandler wxCircleHandler = new UMWXHandler(this,appID,appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		//设置微信朋友圈分享内容
		String strWeixinContent = getResources().getString(R.string.common_share_weixin_title);
		String strSingleTitle = getResources().getString(R.string.common_share_single_title);
		String strDownUrl = getResources().getString(R.string.common_app_down_url);
		String strWeixinTitle = strSingleTitle + hotelProductDetailVo.getProductName() + "只需" +
				hotelProductDetailVo.getLowestPrice()+ "元...立即下载星河出行App查看";

		CircleShareContent circleMedia = new CircleShareContent();
		//设置分享文字
		circleMedia.setShareContent(strWeixinContent);
		//设置分享内容超链接
		circleMedia.setTargetUrl(strDownUrl);
		//设置title
		circleMedia.setTitle(strWeixinTitle);
		//设置分享图片
		Bitmap bmpAppIcon =  NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ic_share_app_icon);
		UMImage urlImage = new UMImage(this, bmpAppIcon);	
		circleMedia.setShareImage(urlImage);

		controller.setShareMedia(circleMedia);

		mSnsPostListener = new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,SocializeEntity entity) {
				if(eCode == 200){
					Toast.makeText(cynerixApplication,
							getResources().getString(
									R.string.common_share_friend_success),
									Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(cynerixApplication,
							getResources().getString(
									R.string.common_share_friend_fail),
									Toast.LENGTH_SHORT).show();
				}

				controller.unregisterListener(mSnsPostListener);
			}
		};

		controller.registerListener(mSnsPostListener);
		controller.postShare(this,SHARE_MEDIA.WEIXIN_CIRCLE,null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(cynerixButton!=null)
			cynerixButton.dismissDialog();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Logs the "bannerDetail" analytics event every time the activity comes back from being
		// stopped.
		MobclickAgent.onEvent(cynerixApplication,"bannerDetail");
	}
	//分享到新浪微博
	@Override
	public void shareXinlang() {
		// Every share entry point returns early until the detail has loaded, because the share
		// text is built from viewSpotDetailVo.
		if (viewSpotDetailVo == null) return;
		sinaShake(viewSpotDetailVo);
	}
	//分享到微信好友
	@Override
	public void shareWeixin() {
		if (viewSpotDetailVo == null) return;
		weixin(viewSpotDetailVo);
	}
	//分享到微信朋友圈
	@Override
	public void sharePengyou() {
		if (viewSpotDetailVo == null) return;
		weixinFriends(viewSpotDetailVo);
	}
	//分享到信息
	@Override
	public void shareDuanxin() {
		if (viewSpotDetailVo == null) return;
		String strSingleTitle = getResources().getString(R.string.common_share_single_title);
		String strDownUrl = getResources().getString(R.string.common_app_down_url);
		String strDuanxin = strSingleTitle + viewSpotDetailVo.getProductName() + "只需" +
				viewSpotDetailVo.getLowestPrice()+ "元...立即下载星河出行App查看" + strDownUrl;
		sendSMS(strDuanxin);
	}
	//分享链接
	@Override
	public void shareLianjie() {
		if (viewSpotDetailVo == null) return;
		String strCopyUrl = getResources().getString(R.string.common_share_copy_url_success);
		String strDownUrl = getResources().getString(R.string.common_app_down_url);
		String strSingleTitle = getResources().getString(R.string.common_share_single_title);
		String strUrlContent = strSingleTitle + viewSpotDetailVo.getProductName() + "只需" +
				viewSpotDetailVo.getLowestPrice()+ "元...立即下载星河出行App查看" + strDownUrl;
		StringUtils.copyToClipboard(this, strUrlContent);
		Toast.makeText(this, strCopyUrl, Toast.LENGTH_LONG).show();
	}
	@Override
	public void shareShoucang(){
		boolean isFavorites = true;
		// A user id of "0" opens the login page with request code 5; onActivityResult calls this
		// method again after a successful login.
		if("0".equals(cynerixApplication.getUserAgent().getUserId())){
			Intent intent = new Intent(this,MyCynerixLoginActivity.class);
			intent.putExtra("login_page_type", 1);
			startActivityForResult(intent, 5);
		}else{
			List<MyFavoritesVo> favoriteList = myFavoritesDaoImp.getAll();
			// Once an entry matches this view spot's id with product type 26, isFavorites stays
			// false for the rest of the scan. Saving under type 26 therefore makes a second
			// attempt show the already-favorited dialog.
			for(MyFavoritesVo myFavoritesVo:favoriteList){
				if(isFavorites){
					if (myFavoritesVo.getProductID() == viewSpotDetailVo.getViewSpotId() && myFavoritesVo.getProductType()==26) {
						isFavorites = false;
					}else{
						isFavorites = true;
					}
				}	
			}
			if(isFavorites){
				MyFavoritesVo favoritesVo = new MyFavoritesVo();
				favoritesVo.setUserID(cynerixApplication.getUserAgent().getUserId());
				favoritesVo.setActivityID(productVo.getActivityId());
				favoritesVo.setProductID(viewSpotDetailVo.getViewSpotId());
				favoritesVo.setProductType(26);
				favoritesVo.setProductNo("");
				favoritesVo.setProductName(viewSpotDetailVo.getProductName());
				if(viewSpotDetailVo.getCity()!=null){
					favoritesVo.setProductSubName(viewSpotDetailVo.getCity().getCityName());
				}
				if(viewSpotDetailVo.getImageList()!=null && viewSpotDetailVo.getImageList().size()>0){
					favoritesVo.setImageUrl(viewSpotDetailVo.getImageList().get(0).getImageUrl());
				}
				favoritesVo.setCurrentPrice(viewSpotDetailVo.getLowestPrice());
				favoritesVo.setDiscountType(2);

				favoritesVo.setChannelType(3);
				favoritesVo.setBannerProduct(1);
				// The remark packs address, latitude, longitude and city name, separated by
				// commas. A missing city leaves the last field empty.
				favoritesVo.setRemark(viewSpotDetailVo.getAddress()+","+viewSpotDetailVo.getLatitude()+","+viewSpotDetailVo.getLongitude()+","+(viewSpotDetailVo.getCity()!=null?viewSpotDetailVo.getCity().getCityName():""));
				myFavoritesDaoImp.save(favoritesVo);
				showDialogBox(getString(R.string.common_add_to_favorite_succed));

			}else{
				showDialogBox(getString(R.string.common_add_to_favoriteed));
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case 5:
			// 登录成功后继续收藏
			if(resultCode == RESULT_OK){
				shareShoucang();
			}
			break;
		}
	}
	
}
