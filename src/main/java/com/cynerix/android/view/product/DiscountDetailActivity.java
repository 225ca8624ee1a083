/*
 * Shows one discount product: it takes a ProductVo from the launching intent, asks the discount
 * controller for the full TourDetailVo, and fills the header, prices, feature text, cover image
 * and a list of detail entries from it. Once a valid detail arrives it requests the server time,
 * and a background thread counts down from that time to the product's start-booking date. The
 * thread posts texts to the book button through a handler and sets isPay when the countdown ends.
 * The book button and the first list entry allow booking only when isPay is true and
 * hasDepartDates, which getDetailList sets, is also true. The share and favorite hooks build their
 * content from the loaded detail.
 */
package com.cynerix.android.view.product;

import android.app.ActivityManager;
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
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.FilterItemType;
import com.cynerix.android.controller.callback.OnDateReceivedCallback;
import com.cynerix.android.controller.callback.OnServerPhoneReceivedCallback;
import com.cynerix.android.controller.callback.OnTourDetailReceivedCallbakc;
import com.cynerix.android.controller.imp.CommonControllerImp;
import com.cynerix.android.controller.imp.DiscountControllerImp;
import com.cynerix.android.controller.imp.TourControllerImp;
import com.cynerix.android.dao.imp.MyFavoritesDaoImp;
import com.cynerix.android.model.FilterItemValueVo;
import com.cynerix.android.model.FilterItemVo;
import com.cynerix.android.model.MyFavoritesVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.model.adapter.FilterListAdapter;
import com.cynerix.android.util.AppUtils;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.StringUtils;
import com.cynerix.android.util.TakePhotoTools;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonImagePagerActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.widget.CynerixButton;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 特卖详情Activity
 * 
 */
public class DiscountDetailActivity extends BaseActivity{
	/**
	 * Key under which the launching intent passes the ProductVo; onCreate reads the same literal
	 * key.
	 */
	public static final String EXTRA_TOUR = "tour_product";
	/**
	 * Stays null until the detail callback accepts a valid reply, so click handlers and share
	 * methods either check it or rely on isPay, which only turns true after it is set.
	 */
	private TourDetailVo tourDetailVo;
	/**
	 * Supplies the detail request, the channel type copied onto the detail before booking, and the
	 * product type that picks the analytics page names.
	 */
	private ProductVo tourVo;
	private TourControllerImp tourControllerImp;
	private DiscountControllerImp discountControllerImp;
	private CommonControllerImp commonControllerImp;
	private TextView imageCountTextView;
	private TextView departCityTextView;
	private TextView salesTextView;
	private TextView titleTextView;
	private TextView subTextView;
	private TextView orginalPriceTextView;
	private TextView currentPriceTextView;
	private TextView tourSpecial;
	private TextView tourSpecialBrief;
	private Button moreButton;
	private TextView bookButton;
	private FilterListAdapter detailAdapter;
	private ListView detailItemListView;
	private ImageView detailImage;
	/**
	 * Used only to post the scroll-to-top after the list is refilled.
	 */
	private Handler handler = new Handler();
	private ScrollView scrollView;
	private MyFavoritesDaoImp myFavoritesDaoImp;
	/**
	 * Written by the countdown thread and read by click handlers on the main thread; turns true
	 * only after the countdown reaches its last minute or finds the start date already past.
	 */
	private boolean isPay = false;
	/**
	 * True means there are departure dates; getDetailList sets it to false when
	 * the date text comes out empty or "null".
	 */
	private boolean hasDepartDates = true;
	/**
	 * Passed as the last argument of the service phone request; nothing here changes it.
	 */
	private int TYPE = 1;
	private ImageLoader imageLoader;
	private CynerixButton cynerixButton;//分享底部按钮
	private Button shareButton;
	private Button telephoneButton;
	private Button goBackButton;
	/**
	 * Cleared by onDestroy on the main thread and by the countdown thread itself; volatile so each
	 * side sees the other's write.
	 */
	private volatile boolean isTimeAxis=true;
	/**
	 * Server time from the date callback; the countdown measures from it, not from the device
	 * clock.
	 */
	private Date dateAxis = null;
	private DisplayImageOptions options;
	private SocializeListeners.SnsPostListener mSnsPostListener;
	
	/**
	 * Records which of the two feature views holds the full feature text; the more button flips
	 * it.
	 */
	private boolean isMore;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseTitleText.setText(getResources().getString(R.string.product_detail));
		baseTourDetailTelephone.setVisibility(View.VISIBLE);
		baseShareButton.setVisibility(View.VISIBLE); 
		setContentView(R.layout.activity_discount_detail);
		
		// Must be present: tourVo is dereferenced without a null check here, in the detail
		// request, and in onResume and onPause.
		tourVo = (ProductVo)getIntent().getSerializableExtra("tour_product");
		// Built before any image can load, since updateDataView passes these options to the
		// loader.
		initImageOptions();
		imageLoader = ImageLoader.getInstance();		
		init();	
		// Created after init(), so listeners that run before this line see a null cynerixButton;
		// they check for null first.
		cynerixButton = new CynerixButton(this, tourVo.getDiscountType(), tourVo.getProductType());
		
	}

	@Override
	public void findViews() {
		// Controllers and the DAO exist before noDataShowRefresh registers its callbacks on them.
		tourControllerImp = new TourControllerImp(this);
		discountControllerImp = new DiscountControllerImp(this);
		commonControllerImp = new CommonControllerImp(this);
		myFavoritesDaoImp = new MyFavoritesDaoImp(this);
		// Starts empty; updateDataView replaces the list with getDetailList's entries.
		detailAdapter = new FilterListAdapter(this, new ArrayList<FilterItemVo>());
		detailItemListView = (ListView)findViewById(R.id.tour_detail_item_list);
		imageCountTextView = (TextView)findViewById(R.id.ticket_detail_image_num);
		departCityTextView =(TextView)findViewById(R.id.tour_depart_city_name);
		salesTextView = (TextView)findViewById(R.id.tour_num);
		titleTextView = (TextView)findViewById(R.id.tour_name);
		subTextView = (TextView)findViewById(R.id.tour_subname);
		tourSpecial = (TextView)findViewById(R.id.tour_special);
		tourSpecialBrief = (TextView)findViewById(R.id.tour_special_brief);
		moreButton = (Button)findViewById(R.id.tour_special_more);
		bookButton = (TextView) findViewById(R.id.ticket_payfor);
		detailImage = (ImageView)findViewById(R.id.tour_detail_image);
		scrollView = (ScrollView)findViewById(R.id.scrollView1);
		
		orginalPriceTextView = (TextView)findViewById(R.id.service_orginal_price);
		currentPriceTextView = (TextView)findViewById(R.id.service_cynerix_price);
		departCityTextView = (TextView)findViewById(R.id.tour_depart_city_name);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// If the top task's root is already HomeActivity, finishing is enough; otherwise
		// HomeActivity is started first, so the screen always ends on HomeActivity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent mainIntent = new Intent(DiscountDetailActivity.this,HomeActivity.class);
			ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> appTask = manager.getRunningTasks(1);
			if (appTask.size() > 0&& appTask.get(0).baseActivity.equals(mainIntent.getComponent())) {

				finish();
			} else {
				startActivity(mainIntent);
				finish();
			}
		}
		return false;
	}
	
	@Override
	public void bindViews() {	
		// All loading starts in noDataShowRefresh, which the retry path also runs again.
		noDataShowRefresh();
	}
	
	//--------------------------点击事件---------------------------
	public void noDataShowRefresh(){
		// When showNoNetWork returns false, only the no-network page with a refresh action is
		// shown; none of the listeners below are installed and no detail is requested.
		if(!showNoNetWork()){ 
			if(loadingView!=null){
				loadingView.dismiss();
			}
			showNoNetworkPage(new OnRefreshNetwork() {
				public void onClickRefresh() { 
					//没网或者获取详情API含有异常时走到这里
					new Thread(){
						// The retry waits one second off the main thread, then handlerNoResult,
						// created with the activity on the main thread, calls noDataShowRefresh
						// there so the whole check repeats.
						public void run(){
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
		}else{
			if(noNetwork_Loading_bg!=null && noNetwork_Loading_bg.getVisibility()==View.VISIBLE){
				noNetwork_Loading_bg.setVisibility(View.GONE);
			}
			setNeedShowNoNetwork(false); 
			// The loading view stays up until the detail callback accepts valid data and dismisses
			// it.
			showLoadingView();
			
			//页面初始化                                                                                   
			baseTitleBackLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Same routing as the back key, but when an existing HomeActivity task is
					// found it also sets result code 1 with the original intent.
					Intent mainIntent = new Intent(DiscountDetailActivity.this,HomeActivity.class);
					ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
					List<ActivityManager.RunningTaskInfo> appTask = manager.getRunningTasks(1);
					if (appTask.size() > 0
							&& appTask.get(0).baseActivity.equals(mainIntent.getComponent())) {
						setResult(1, getIntent());
						finish();
					} else {
						startActivity(mainIntent);
						finish();
					}
				}
			});
			
			detailImage.setOnClickListener(new View.OnClickListener() {	       
				public void onClick(View v) {
					if(tourDetailVo!=null){
						if(tourDetailVo.getImageUrlList()!=null&&tourDetailVo.getImageUrlList().size()>0){
							// Copies the URL list into the array CommonImagePagerActivity reads
							// under image_array; a missing or empty list opens no pager.
							String[] urls = new String[tourDetailVo.getImageUrlList().size()];
							for(int i=0;i<tourDetailVo.getImageUrlList().size();i++){
								urls[i] = tourDetailVo.getImageUrlList().get(i);
							}
							Intent intent = new Intent(DiscountDetailActivity.this,CommonImagePagerActivity.class);
							intent.putExtra("image_array", urls);		
							startActivity(intent);
						}
					}
				}
			});
			
			moreButton.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					if (cynerixButton != null) {
						cynerixButton.dismissDialog();
					}
					if(tourDetailVo!=null){
						if(tourDetailVo.getProductFeature()!=null){
							// Both branches show every feature as element then description, one
							// per line; the toggle only moves the full text between tourSpecial
							// and tourSpecialBrief and empties the other. Before the first tap,
							// tourSpecialBrief holds only the first feature set by updateDataView.
							String specialString="";
							for (int i = 0; i < tourDetailVo.getProductFeature().size(); i++) {
								specialString += tourDetailVo.getProductFeature().get(i).getElement() + "\n";
								specialString += tourDetailVo.getProductFeature().get(i).getDescription() + "\n";
							}
							if(isMore){
								tourSpecialBrief.setText(specialString.trim());
								tourSpecial.setText("");
								isMore = false;
							}else{
								isMore = true;
								tourSpecial.setText(specialString.trim());
								tourSpecialBrief.setText("");
							}							
						}
					}
				}});
			
			bookButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The sold-out check comes first, then the countdown: a product without
					// departure dates shows the sold-out tip even after isPay turns true. List
					// position 0 repeats this exact logic.
					if (hasDepartDates) {
						if (isPay) {
							Intent intent = new Intent(DiscountDetailActivity.this,DiscountDayPriceActivity.class);
							// tourDetailVo is non-null here because isPay only turns true in the
							// countdown, which reads it. The intent summary's channel type is
							// copied onto the detail before it is passed on.
							tourDetailVo.setChannelType(tourVo.getChannelType());
							intent.putExtra("extra_ticket",tourDetailVo);
							startActivity(intent);
						} else {
							showDialogBox(getResources().getString(R.string.common_activity_not_start));
						}
					} else {
						showTipWindow(getResources().getString(R.string.common_sell_out), false);
					}
				}
			});		
			
			baseShareButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mShareView.showShare(SHARE_SINA);
				}
			});
			
			detailItemListView.setAdapter(detailAdapter);
			detailItemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Position 0 is always the departure-date entry, since getDetailList adds it
					// first.
					if (position == 0) {
						if (hasDepartDates) {
							if (isPay) {
								Intent intent = new Intent(DiscountDetailActivity.this,DiscountDayPriceActivity.class);
								tourDetailVo.setChannelType(tourVo.getChannelType());
								intent.putExtra("extra_ticket",tourDetailVo);
								startActivity(intent);
							} else {
								showDialogBox(getResources().getString(R.string.common_activity_not_start));
							}
						} else {
							showTipWindow(getResources().getString(R.string.common_sell_out), false);
						}
			
					} else {
						// Other positions are shifted by one so the page index counts from the
						// entry after the date; the order in which getDetailList adds entries
						// therefore decides which page opens.
						Intent intent = new Intent(DiscountDetailActivity.this,DiscountDetailItemActivity.class);
						intent.putExtra("page_position", position - 1);
						intent.putExtra("discount_vo", tourDetailVo);
						startActivity(intent);
		
					}
				}
			});
			discountControllerImp.setOnTourDetailReceivedCallbakc(new OnTourDetailReceivedCallbakc() {
				public void onReceived(TourDetailVo vo) {
					if(vo!=null){
						// Requests the server time, whose callback starts the countdown that reads
						// the detail stored on the next line.
						if(vo.isVoVaild()){
							commonControllerImp.getHostTime();
							tourDetailVo = vo;			
							updateDataView(vo);
							// Dismissed only on the valid path; the invalid and null cases show
							// their dialogs instead.
							loadingView.dismiss();
						}else{
							showDataIsInvaildDialog();//弹框 
						}				
					}else{
						showDataIsNullDialog();//弹框
					}
					
				}
			});
			
			commonControllerImp.setOnDateReceivedCallback(new OnDateReceivedCallback() {
				public void onReceived(Date date) {
		
					// Stored even when null; a null time shows the null-data dialog and the
					// countdown never starts, so isPay stays false and booking stays blocked.
					dateAxis = date;
					if (date != null) {
						// mThread is a single Thread object and a Thread can be started only once,
						// so this callback must arrive at most once per screen.
						mThread.start();
					} else {
						showDataIsNullDialog();
					}
				}
			});
			
			
			tourControllerImp.setOnServerPhoneReceivedCallback(new OnServerPhoneReceivedCallback() {
				public void onReceived(String phone) {
					// A null or empty number dials nothing; ACTION_CALL places the call directly
					// rather than opening the dialer.
					if (!TextUtils.isEmpty(phone)) {
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
						startActivity(intent);
					}
				}
			});
			
			baseTourDetailTelephone.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Ignored until the detail has loaded, since the request needs its depart ID
					// and product type.
					if (tourDetailVo != null) tourControllerImp.getServicePhoine(tourDetailVo.getProductDepartId(), tourDetailVo.getProductType(), TYPE);
				}
			});
			
			// Uses the intent's summary; the reply arrives in the detail callback registered
			// above.
			discountControllerImp.getDiscountDetail(tourVo);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Interrupting wakes the countdown from its one-minute sleep; the flag, cleared first, then
		// ends the loop.
		isTimeAxis = false;
		if(mThread.getState()!=Thread.State.TERMINATED){
			mThread.interrupt();
		}
		super.onDestroy();
	}	
	
	//获取当前时间的线程,计算时间轴
	private Thread mThread = new Thread(new Runnable() {
		public void run() {
			
			// Locks on this screen's instance, so countdowns of separate instances do not block
			// each other.
			synchronized (DiscountDetailActivity.this) {
				// Milliseconds from the server time to the start-booking date; zero or negative
				// means booking is already open, so the loop is skipped.
				long time;
				
				// 产品可以预订的时间
				Calendar calendarStart = Calendar.getInstance();
				// The start-booking date comes from the stored detail and the current time from
				// the date callback; neither is null-checked here.
				calendarStart.setTime(tourDetailVo.getStartBookDate());

				// 系统当前时间
				Calendar calendarOrt = Calendar.getInstance();
				calendarOrt.setTime(dateAxis);
				
				
				// 时间差
				time = (calendarStart.getTimeInMillis() - calendarOrt.getTimeInMillis());

				// 时间大于零
				while (time > 0 && isTimeAxis) {

					try {
						// Example: time = 90,061,000 ms gives days = 90,061,000 / 86,400,000 = 1,
						// hours = 3,661,000 / 3,600,000 = 1 and minutes = 61,000 / 60,000 = 1, so
						// the text carries 1, 1 and 1; leftover seconds are dropped.
						int minutes = (int) (time  % (1000 * 60 * 60 ) / (1000 * 60));  
						int hours = (int) (time % (1000 * 60 * 60 * 24) / (1000 * 60 * 60));
						int days = (int) (time / (1000 * 60 * 60 * 24));
		
						// Cleared on every tick so booking stays blocked while a countdown is
						// shown.
						isPay = false;
						Message  msg = Message.obtain();
						msg.what = 0;
						msg.obj = "即将开始距离开始时间还有" + days + "天" + hours
							+ "小时" + minutes + "分钟";
						// Sent through handlerTimeAxis because this runs on a worker thread and
						// only the main thread may change bookButton.
						handlerTimeAxis.sendMessage(msg);
						
						//如果时间小于1分钟
						if( minutes +hours +days ==0){
							// All three at zero means under one minute is left; the loop ends at
							// once and time is forced to 0 so the open message below is sent
							// without waiting out the last seconds.
							isTimeAxis = false;
							time = 0;
						}else{
							// Ticks once per minute and lowers time by the same amount, so the
							// shown text follows local sleeps rather than re-reading the server
							// time.
							Thread.sleep(1000 * 60);
							time -= (1000 * 60);
						}
						
					} catch (Exception e) {
						// An interrupt from onDestroy lands here; with isTimeAxis already false
						// the loop ends with time still positive, so the open message is not sent.
						e.printStackTrace();
					}
				}

				// Reached when the countdown finished or the start date had already passed; the
				// button switches to its booking state and isPay turns true.
				if (time <= 0) {

					Message  msg = Message.obtain();
					msg.what = 1;  
					//isPay 专用标识为   true时才可以支付  
					handlerTimeAxis.sendMessage(msg);  //仅做方法时间轴方法回调使用
					isPay = true;	
				}
			}
		}
	});

	private Handler handlerTimeAxis = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// what 0 carries the countdown text; what 1 restores the normal book button.
			if (msg.what == 0) {
				String gapStr = "" + msg.obj;
				bookButton
						.setBackgroundResource(R.drawable.ticket_order_total);
				Spannable WordtoSpan = new SpannableString(gapStr);
				// The first four characters are drawn at 16 dip and the rest at 14 dip; the
				// countdown prefix is always longer than four characters, so the span bounds hold.
				WordtoSpan.setSpan(new AbsoluteSizeSpan(dip2px(DiscountDetailActivity.this, 16)),0, 4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				WordtoSpan.setSpan(new AbsoluteSizeSpan(dip2px(DiscountDetailActivity.this, 14)),4, gapStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				bookButton.setText(WordtoSpan);
			} else if (msg.what == 1) {
				bookButton.setBackgroundResource(R.drawable.btn_next_step_selector);
				bookButton.setText("预订");
			}
		};
	};
			
	public void updateDataView(TourDetailVo vo) {	
		if(vo!=null){
			// Departure city and product fields are read without null checks, so the detail must
			// carry them. A missing image list counts as zero images.
			departCityTextView.setText(getString(R.string.common_departure_city)+getString(R.string.common_colon)+vo.getDepartureCity().getCityName());
			imageCountTextView.setText(String.format(getString(R.string.ticket_detail_pic_total_num), vo.getImageUrlList() == null ? 0 : vo.getImageUrlList().size()));
			salesTextView.setText(getString(R.string.product_code)+getString(R.string.common_colon)+vo.getProductId());
			titleTextView.setText(""+vo.getProductName());
			subTextView.setText(""+vo.getProductSubName());																																																							
			
			orginalPriceTextView.setText(getString(R.string.common_money_label_cn)+vo.getOriginalPrice());
			// setFlags replaces all paint flags with strike-through plus anti-alias, so the
			// original price shows struck out.
			orginalPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
			orginalPriceTextView.getPaint().setAntiAlias(true);
			currentPriceTextView.setText(getString(R.string.common_money_label_cn)+vo.getCurrentPrice());	
			currentPriceTextView.getPaint().setAntiAlias(true);
		
			if(vo.getProductFeature()!=null&&vo.getProductFeature().size()>0){
				String specialString="";
				// Only the first feature is shown at first; the more button builds the full text.
				for (int i = 0; i < 1; i++) {
					specialString += vo.getProductFeature().get(i).getElement() + "\n";
					specialString += vo.getProductFeature().get(i).getDescription() + "\n";
				}
				tourSpecialBrief.setText(specialString);
			}
			if(vo.getImageUrlList()!=null&&vo.getImageUrlList().size()>0){
				String s;
				// A null first URL becomes an empty string, which the image loader treats as an
				// empty URI and answers with the ic_default image set in initImageOptions.
				if(vo.getImageUrlList().get(0)==null) s="";
				else s = vo.getImageUrlList().get(0).trim();
				imageLoader.displayImage(s, detailImage, options, new SimpleImageLoadingListener());
			}
								
			// Rebuilding the list also recomputes hasDepartDates. The height helper runs after
			// notifyDataSetChanged so it sees the new entries.
			detailAdapter.setList(getDetailList(vo));
			detailAdapter.notifyDataSetChanged();		
			AppUtils.setListViewHeightBasedOnChildren(detailItemListView);	
				
			// Posted rather than called directly so the scroll to the top runs after the new
			// content has been laid out.
			handler.post(new Runnable() {
				public void run() {
					scrollView.fullScroll(ScrollView.FOCUS_UP);
				}
			});
		}
	}
	
	public List<FilterItemVo> getDetailList(TourDetailVo vo){
		List<FilterItemVo> list = new ArrayList<FilterItemVo>();
		String time = "";
		// getDepartHeadThreeDay must be non-null. Each date is a slash-separated group; of every
		// three parts the first is dropped and the second and third are joined by a dash.
		String date = vo.getDepartHeadThreeDay();
		// Without spaces the whole string is one run of parts: for a/b/c/d/e/f, indices 1, 2, 4
		// and 5 are kept, giving b-ce-f with no separator between groups.
		if(date.indexOf(" ")==-1){
			String[] dates = date.split("/");
			for (int i = 0; i < dates.length; i++) {
				if(i%3>0){
					time += dates[i];
					if(i%3==1){
						time += "-";
					}
				}
			}
		}else{
			// With spaces each token is handled alone, so a/b/c d/e/f becomes b-c e-f; a token
			// with no slash is copied unchanged.
			String[] dates = date.split(" ");
			int dateLenth = dates.length;
			for (int i = 0; i < dates.length; i++) {
				String[] titmes = dates[i].split("/");
				
				if(titmes.length==1){
					time += titmes[0];
				}else{
					for (int j = 0; j < titmes.length; j++) {
						if(j%3>0){
							time += titmes[j];
							if(j%3==1){
								time += "-";
							}
						}
					}
				}
				// dateLenth counts down so a space follows every token but the last.
				if(dateLenth>1){
					time += " ";
					dateLenth--;
				}
			}
		}

		// This also sets hasDepartDates as a side effect, so building the list decides whether booking
		// is allowed.
		if(time!=null&&!time.equals("")&&!time.equals("null")){
			hasDepartDates = true;
		}else{
			hasDepartDates = false;
		}
		// Added first so it is always at list position 0, which the item click handler relies on.
		list.add(getFilterItemVo(getString(R.string.product_depart_date), R.drawable.ic_public_date, time));	
		
		//如果是自由行，需要显示以下几个item	
		if(vo.getProductType() == 4){
			if(ListUtil.isNotEmpty(vo.getAirTicketList())){//乘机人證件表
				list.add(getFilterItemVo(getString(R.string.product_passenger_ticket), R.drawable.ic_public_air, ""));
			}
			if(ListUtil.isNotEmpty(vo.getHotelList())){//酒店信息表
				list.add(getFilterItemVo(getString(R.string.product_hotel_info), R.drawable.ic_public_hotel, ""));
			}
		}

		// The route entry uses one title for type 4 and another for types 3 and 1; any other type
		// gets no route entry even when it has a schedule.
		if(ListUtil.isNotEmpty(vo.getScheduleList())){
			if (vo.getProductType() == 4) {
				list.add(getFilterItemVo(getString(R.string.product_route_of_travel), R.drawable.ic_public_trip, ""));
			}else if(vo.getProductType() == 3||vo.getProductType() == 1){
				list.add(getFilterItemVo(getString(R.string.product_route_of_travel_group_tour), R.drawable.ic_public_trip, ""));
			}
		}		
		//feeIncludeList
		if (ListUtil.isNotEmpty(vo.getFeeIncludeList()) || ListUtil.isNotEmpty(vo.getFeeExcludeList())) {
			// One cost entry stands for both included and excluded fees; type 4 uses a separate
			// title.
			if (vo.getProductType() == 4) {
				list.add(getFilterItemVo(getString(R.string.product_cost_info_2), R.drawable.ic_public_fee, ""));
			} else {
				list.add(getFilterItemVo(getString(R.string.product_cost_info), R.drawable.ic_public_fee, ""));
			}
		}
		if(ListUtil.isNotEmpty(vo.getBookNotice())){//bookNotice
			list.add(getFilterItemVo(getString(R.string.product_attention), R.drawable.ic_public_book_notice, ""));
		}			
		// getOtherInfo must be non-null; an empty string or the text null hides this entry.
		if(!vo.getOtherInfo().equals("")&&!vo.getOtherInfo().equals("null")){
			list.add(getFilterItemVo(getString(R.string.product_other_info), R.drawable.ic_public_other, ""));
		}		
		
		return list;
	}
	
	/**
	 * Every entry uses the icon-text-arrow type, and one value object serves as both current and
	 * default value; entries other than the date pass an empty value.
	 */
	public FilterItemVo getFilterItemVo(String title,int res,String valueName){	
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
	
	private void initImageOptions() {
		// Empty URIs show ic_default and failed loads show default_product_bg; RGB_565 uses two
		// bytes per pixel instead of four, and images are cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_default)
				.showImageOnFail(R.drawable.default_product_bg)
				.resetViewBeforeLoading(true).cacheInMemory(true)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
								.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.build();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onResume and onPause choose page names with the same product type checks, so each page
		// start has a matching end; types other than 3 and 4 record no page.
		MobclickAgent.onEvent(cynerixApplication, "bannerDetail");
		MobclickAgent.onResume(this);
		if (tourVo.getProductType() == 3) {
			MobclickAgent.onPageStart("抢优惠跟团游");
		}else if (tourVo.getProductType() == 4) {
			MobclickAgent.onPageStart("抢优惠自由行详情");
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (cynerixButton != null) {
			cynerixButton.dismissDialog();
		}
		MobclickAgent.onPause(this);
		if (tourVo.getProductType() == 3) {
			MobclickAgent.onPageEnd("抢优惠跟团游");
		}else if (tourVo.getProductType() == 4) {
			MobclickAgent.onPageEnd("抢优惠自由行详情");
		}
	}
	
	/**
	 * First product image, downloaded once by shareXinlang and reused for later Sina shares.
	 */
	Bitmap bmpShare = null;
	/**
	 * Created with the activity on the main thread, so sinaShare runs there once the worker thread
	 * has finished.
	 */
	Handler handlerShare = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			//分享到新浪微博
			case SHARE_SINA:
				sinaShare();
				
			default:
				break;
			}

		};
	};
	
	// 延时后重新检查网络并加载页面
	Handler handlerNoResult = new Handler() {
		public void handleMessage(Message msg) {
			noDataShowRefresh();
		};
	};
	
	SocializeListeners.SnsPostListener shareListener = new SocializeListeners.SnsPostListener() {

		@Override
		public void onStart() {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int stCode,SocializeEntity entity) {
			if (stCode == 200) {
				showDialogBox("分享成功");
			} else {
				showDialogBox("分享失败");
			}
		}
	};
	
	/**
	 * Also the what value that shareXinlang's worker thread sends to handlerShare.
	 */
	private final static int SHARE_SINA = 1;
	
	@Override
	public void shareXinlang() {
		if (tourDetailVo == null) return;
		Runnable runnableSinaShare = new Runnable() {
			public void run() {		
				Bitmap img;
				// A cached bitmap or a missing image list skips the download, but the message is
				// still sent, so sharing goes ahead without a bitmap.
				if(bmpShare==null&&tourDetailVo.getImageUrlList()!=null&&tourDetailVo.getImageUrlList().size()>0){
					img = TakePhotoTools.getPicByUrl(tourDetailVo.getImageUrlList().get(0));
					bmpShare = img;
				}
				Message msg = new Message();
				msg.what = 1;
				handlerShare.sendMessage(msg);
			}
		};

		// Runs on a new thread so fetching the bitmap from its URL stays off the main thread.
		new Thread(runnableSinaShare).start();
		
	}
	
	void  sinaShare(){
		String strSinaTitle = getResources().getString(R.string.common_share_sina_title);
		// A null, empty or literal null website URL leaves the link out of the text; otherwise
		// spaces are stripped and the URL appended.
		if(tourDetailVo.getWebsiteDisplayUrl()!=null&&!tourDetailVo.getWebsiteDisplayUrl().equals("")&&!(tourDetailVo.getWebsiteDisplayUrl().equals("null"))){
			String url_share = tourDetailVo.getWebsiteDisplayUrl().replace(" ", "");
			String strContent = strSinaTitle+tourDetailVo.getProductName()+"只需"+tourDetailVo.getCurrentPrice()+"元"+url_share;	
			controller.setShareContent(strContent);
			// Text over 140 characters is replaced by the long title plus a shortened URL, cut at
			// the first dot after price, or at the first ampersand after it when no dot follows.
			// Example: p?q=1&price=9.5&k=2 has price at 6 and a dot at 13, giving p?q=1&price=9; a
			// URL without price, or with it at index 0, is kept whole.
			if(strContent.length()>140){
				String strSinaLongTitle = getResources().getString(R.string.common_share_sina_long_title);
				int intPriceIndex = url_share.indexOf("price");  		
				int intSubPointIndex = 0;
				int intSubParmIndex = 0;
	     		String strShortUrl = url_share;
	     		
	     		if(intPriceIndex > 0)
	     		{
	     			intSubPointIndex = url_share.indexOf(".",intPriceIndex);
	     			intSubParmIndex = url_share.indexOf("&",intPriceIndex);
	     			if(intSubPointIndex > 0)
	     				strShortUrl = url_share.substring(0,intSubPointIndex);
	     			else if(intSubParmIndex > 0)
	     				strShortUrl = url_share.substring(0,intSubParmIndex);
	     		}
	     		String strShortLong = strSinaLongTitle + strShortUrl;
	     		controller.setShareContent(strShortLong);
			}
		}else{
			String strContent = strSinaTitle+tourDetailVo.getProductName()+"只需"+tourDetailVo.getCurrentPrice()+"元";
			controller.setShareContent(strContent);
		}
		
		UMImage urlImage = null;
		// Prefers the downloaded bitmap and falls back to the first image URL; with neither, null
		// media is set.
		if(bmpShare!=null){
			urlImage = new UMImage(DiscountDetailActivity.this, bmpShare);
		}else if(tourDetailVo.getImageUrlList()!=null&&tourDetailVo.getImageUrlList().size()>0){
			urlImage =  new UMImage(DiscountDetailActivity.this,tourDetailVo.getImageUrlList().get(0));
		}			
		controller.setShareMedia(urlImage);		
		controller.getConfig().setSsoHandler(new SinaSsoHandler());		
		
		// The listener unregisters itself after one result; the WeChat methods also remove any
		// still-registered earlier listener before adding theirs.
		mSnsPostListener = new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode,SocializeEntity entity) {
				if (stCode == 200) {
					Toast.makeText(cynerixApplication,	getResources().getString(R.string.common_share_sina_success), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(cynerixApplication,getResources().getString(R.string.common_share_sina_fail),Toast.LENGTH_SHORT).show();
				}
				controller.unregisterListener(this);
			}
		};

		controller.registerListener(mSnsPostListener);
		controller.postShare(this,SHARE_MEDIA.SINA, null);		
	}

	@Override
	public void shareWeixin() {		
		if (tourDetailVo == null) return;
		// Removes a listener from an earlier share that is still registered, so two listeners
		// never react to this share.
		if(mSnsPostListener!=null){
			controller.unregisterListener(mSnsPostListener);
		}
		String strWeixinContent = getResources().getString(R.string.common_share_weixin_title);
		String strTitle = tourDetailVo.getProductName()+"只需"+tourDetailVo.getCurrentPrice()+"元";
		// A new WeChat handler is created and added to the SDK on every share, using appID and
		// appSecret.
		UMWXHandler wxHandler = new UMWXHandler(DiscountDetailActivity.this, appID, appSecret);
		wxHandler.addToSocialSDK();
		
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setTitle(strTitle);
		//设置分享文字内容
		weixinContent.setShareContent(strWeixinContent);
		UMImage urlImage = null;
		if(tourDetailVo.getImageUrlList()!=null&&tourDetailVo.getImageUrlList().size()>0){
			urlImage = new UMImage(DiscountDetailActivity.this,tourDetailVo.getImageUrlList().get(0));
		}
	     //设置点击信息的跳转页面
	     String strTargetUrl = displayUrlForShare();
	     // A null website URL becomes an empty target URL through displayUrlForShare.
	     weixinContent.setTargetUrl(strTargetUrl);
		// 设置缩略图
		weixinContent.setShareImage(urlImage);
		controller.setShareMedia(weixinContent);

		mSnsPostListener = new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode,SocializeEntity entity) {
				if (stCode == 200) {
					Toast.makeText(cynerixApplication, getResources().getString(R.string.common_share_weixin_success), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(cynerixApplication, getResources().getString(R.string.common_share_weixin_fail),Toast.LENGTH_SHORT).show();
				}
				// Clears the share media after each WeChat result so the next share starts without
				// it.
				controller.setShareMedia(null);
				controller.unregisterListener(this);
			}
		};
		controller.registerListener(mSnsPostListener);		
        controller.postShare(this,SHARE_MEDIA.WEIXIN, null);
	}

	@Override
	public void sharePengyou() {	
		if (tourDetailVo == null) return;
		if(mSnsPostListener!=null){
			controller.unregisterListener(mSnsPostListener);
		}
		String strWeixinContent = getResources().getString(R.string.common_share_weixin_title);
		UMWXHandler wxCircleHandler = new UMWXHandler(DiscountDetailActivity.this, appID, appSecret);
		// setToCircle sends this share to WeChat moments; the rest mirrors shareWeixin but with
		// CircleShareContent.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		
		CircleShareContent circleMedia = new CircleShareContent();
		String strTitle = tourDetailVo.getProductName()+"只需"+tourDetailVo.getCurrentPrice()+"元";
		circleMedia.setTitle(strTitle);
		circleMedia.setShareContent(strWeixinContent);
		
		UMImage urlImage = null;
		if(tourDetailVo.getImageUrlList()!=null&&tourDetailVo.getImageUrlList().size()>0){
			urlImage = new UMImage(DiscountDetailActivity.this,tourDetailVo.getImageUrlList().get(0));
		}
	    circleMedia.setShareImage(urlImage);
	    String strTargetUrl = displayUrlForShare();
	    circleMedia.setTargetUrl(strTargetUrl);
		controller.setShareMedia(circleMedia);

		mSnsPostListener = new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode,SocializeEntity entity) {
				if (stCode == 200) {
					Toast.makeText(cynerixApplication, getResources().getString(R.string.common_share_friend_success), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(cynerixApplication, getResources().getString(R.string.common_share_friend_fail),Toast.LENGTH_SHORT).show();
				}
				controller.setShareMedia(null);
				controller.unregisterListener(this);
			}
		};
		controller.registerListener(mSnsPostListener);	
        controller.postShare(this,SHARE_MEDIA.WEIXIN_CIRCLE,null);

	}

	private String displayUrlForShare() {
		// Null becomes empty and all spaces are removed, so callers can append the result to share
		// text without a null check.
		String url = tourDetailVo.getWebsiteDisplayUrl();
		return url == null ? "" : url.replace(" ", "");
	}

	@Override
	public void shareDuanxin() {
		if (tourDetailVo == null) return;
		String url_share = displayUrlForShare();
		// Same name, price and link text as shareLianjie, handed to sendSMS.
		String strContent = tourDetailVo.getProductName()+"只需"+tourDetailVo.getCurrentPrice()+"元"+url_share;
		sendSMS(strContent);
	}

	@Override
	public void shareShoucang() {
		// User ID 0 means not logged in: the login screen opens with request code 5, and
		// onActivityResult calls this method again after a successful login.
		if("0".equals(cynerixApplication.getUserAgent().getUserId())){
			Intent intent = new Intent(this, MyCynerixLoginActivity.class);
			intent.putExtra("login_page_type", 1);
			startActivityForResult(intent, 5);
		}else{
			//判断是否已经收藏
			List<MyFavoritesVo> favoriteList = myFavoritesDaoImp.getAll();
			boolean isFavorites = true;
			// Starts true and turns false at the first stored favorite with the same product ID;
			// once false it stays false, because the first test in the condition then fails.
			for(MyFavoritesVo myFavoritesVo : favoriteList){
				if (isFavorites && myFavoritesVo.getProductID() != tourDetailVo.getProductId()) {
					isFavorites = true;
				}else{
					isFavorites = false;
				}
			}
			// Only a product not yet stored is saved; otherwise the already-saved dialog shows.
			if(isFavorites){
				//保存到我的收藏对象
				try {
					MyFavoritesVo favoritesVo = new MyFavoritesVo();
					favoritesVo.setUserID(cynerixApplication.getUserAgent().getUserId());//用户id
					favoritesVo.setProductID(tourDetailVo.getProductId());
					favoritesVo.setProductType(tourDetailVo.getProductType());					
					favoritesVo.setProductNo(tourDetailVo.getProductNo());
					favoritesVo.setProductName(tourDetailVo.getProductName());
					favoritesVo.setProductSubName(tourDetailVo.getProductSubName());
					favoritesVo.setActivityID(tourDetailVo.getActivityId());
					//URL
					favoritesVo.setImageUrl(ListUtil.isNotEmpty(tourDetailVo.getImageUrlList()) ? tourDetailVo.getImageUrlList().get(0) : "");					
					favoritesVo.setOriginalPrice(tourDetailVo.getOriginalPrice());					
					favoritesVo.setCurrentPrice(tourDetailVo.getCurrentPrice());					
					// A discount type of 0 is replaced by one derived from the tag: tag 0 saves
					// type 1 and any other tag saves type 2.
					if(tourDetailVo.getDiscountType()!=0){
						favoritesVo.setDiscountType(tourDetailVo.getDiscountType());//优惠类型
					}else{
						favoritesVo.setDiscountType(tourDetailVo.getDiscountTag()==0?1:2);
					}					
					favoritesVo.setBannerProduct(1);//是不是bannner   
					favoritesVo.setChannelType(tourDetailVo.getChannelType());					
					favoritesVo.setDepartCity(tourDetailVo.getDepartureCity() == null ? "" : tourDetailVo.getDepartureCity().getCityName());										
					
					// The remark holds the remaining count for type 1 and the start-booking date
					// as yyyy,MM,dd for type 2, testing the detail's own type rather than the
					// derived one; other types save no remark.
					if(tourDetailVo.getDiscountType()==1){
						favoritesVo.setRemark(""+tourDetailVo.getSurplusNum());//备注
					}else if(tourDetailVo.getDiscountType()==2){
						favoritesVo.setRemark(DateTools.dateToString(tourDetailVo.getStartBookDate(), "yyyy,MM,dd"));
					}
					
					myFavoritesDaoImp.save(favoritesVo);
					showDialogBox(getString(R.string.common_add_to_favorite_succed));
				} catch (Exception e) {
					// A failure while saving is only printed, and the success dialog is skipped.
					e.printStackTrace();
				}				
			}else{
				showDialogBox(getString(R.string.common_add_to_favoriteed));
			}
		}

	}

	@Override
	public void shareLianjie() {
		if (tourDetailVo == null) return;
		String strCopyUrl = getResources().getString(R.string.common_share_copy_url_success);
		String url_share = displayUrlForShare();
		String strUrlContent = tourDetailVo.getProductName()+"只需"+tourDetailVo.getCurrentPrice()+"元"+url_share;
		StringUtils.copyToClipboard(this, strUrlContent);
		Toast.makeText(this,strCopyUrl, Toast.LENGTH_LONG).show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the login started by shareShoucang uses code 5; RESULT_OK retries the favorite.
		if(requestCode==5 && resultCode==RESULT_OK){
			shareShoucang();
		}
	}
}
