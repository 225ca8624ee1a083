/*
 * Shows the detail screen for a discounted group-visa product passed in as a ProductVo, and holds
 * its booking button back behind a countdown to the booking start. When the network is up,
 * noDataShowRefresh chains three requests. The discount detail fills tempTourDetailVo. The tour
 * detail then becomes tourDetailVo, with the discount's activity id, prices and dates copied over.
 * Finally the day-price months are attached, and the last two stages each redraw through
 * updateDataView. The tour-detail stage also asks for the server time, whose callback starts
 * mThread to count down to the discount's start booking date, posting text to handlerTimeAxis once
 * a minute. The share and favourite hooks read the loaded tourDetailVo, and most of them do
 * nothing while it is still null.
 */
package com.cynerix.android.view.product;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils.TruncateAt;
import android.text.style.AbsoluteSizeSpan;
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
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.myaoyou.MyCynerixMoreQAActivity;
import com.cynerix.android.view.widget.CynerixButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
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
 * 本类为团签国家详情页面
 *
 */
public class DiscountVisaDetailActivity extends BaseActivity{
	
	private ListView detailItemListView;		//优惠签证列表项列表
	
	private ImageView detailImage;		//图片标签
	
	/**
	 * Intent key for the ProductVo read in onCreate; that same object is passed to every request
	 * below and supplies the share images.
	 */
	public static final String EXTRA_TOUR = "tour_product";
	public static final String EXTRA_ORGINAL_PRICE = "discount_single_orginal_price";
	public static final String EXTRA_CYNERIX_PRICE = "discount_single_cynerix_price";
	
	private ScrollView scrollView;		//主滚动条
	
	private Button moreButton;		//扩展按钮
	private TextView titleTextView;		//标题
	private TextView subTextView;			//副标题
	private TextView imageCountTextView;	//图片张数
	private TextView salesTextView;		//销量
	private TextView tourSpecialBrief;
	
	private Button bookButton;		//预定按钮
	
	private TextView orginalPriceTextView;	//原价
	private TextView currentPriceTextView;		//奥悠价
	
	private CynerixButton cynerixButton;
	
	/**
	 * True while the feature text is collapsed to two lines, so the next More click expands it;
	 * updateDataView sets it back to true on every redraw.
	 */
	private boolean isMore;		//是否点击更多
		
	private TourControllerImp tourControllerImp;
	private CommonControllerImp commonControllerImp;
	
	private DisplayImageOptions options;
	
	/**
	 * The merged detail shown on screen and handed to the booking and item pages; null until the
	 * tour-detail request returns a valid result.
	 */
	private TourDetailVo tourDetailVo;
	private TextView useDateTextView;
	private TextView useDateTitleTextView;
	private TextView useDateColonTextView;
	private RelativeLayout nativeServiceDatelayout;
	private TextView nativeServiceDateDivider;
	
	private CalendarPriceVo calendarPriceVo;
	
	private FilterListAdapter detailAdapter;		//详情列表适配器
	
	/**
	 * Result of the discount-detail request. Its activity id, prices, effective dates and depart
	 * dates override the tour detail, and its start booking date drives the countdown. The request
	 * chain only reaches those uses after this has been set from a valid reply.
	 */
	private TourDetailVo tempTourDetailVo;
	private ProductVo tourVo;
	
	private MyFavoritesDaoImp myFavoritesDaoImp;
	
	private DiscountControllerImp discountControllerImp;
	
	/**
	 * Set by the countdown thread once the start booking time is reached; the book button only
	 * opens the day-price page while it is true.
	 */
	private boolean isPay = false;
    /**
     * Keeps the countdown loop running; cleared by onDestroy or when under one minute remains.
     */
    private boolean isTimeAxis = true; 
    /**
     * Server time from getHostTime, used as the countdown's starting point rather than the device
     * clock.
     */
    private Date dateAxis = null;
	
	/**
	 * Bound to the UI thread that builds the activity, so a retry posted from the background
	 * sleeper thread re-enters noDataShowRefresh on the UI thread.
	 */
	Handler handlerNoResult = new Handler(){
		public void handleMessage(android.os.Message msg) {
			noDataShowRefresh();
		}
	};
	/**
	 * 分享 sina微信回调
	 */
	private SnsPostListener mSnsPostListener;
	
	private ImageLoader imageLoader;

	private Button goBackButton;		//返回按钮

	private Button telephoneButton;	//电话咨询

	private Button shareButton;		//分享按钮
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseTitleText.setText(getResources().getString(R.string.product_detail));
		baseShareButton.setVisibility(View.VISIBLE);
		baseTourDetailTelephone.setVisibility(View.VISIBLE);
		
		setContentView(R.layout.activity_tour_native_service_detail);
		
		// Read before init() and before the CynerixButton, which takes its discount and product
		// type from this object.
		tourVo = (ProductVo) getIntent().getSerializableExtra(EXTRA_TOUR);
		
		imageLoader = ImageLoader.getInstance();
		initImageOptions();
		init();
		// This is created after init(), so click handlers set up during init() check cynerixButton
		// for null before dismissing its dialog.
		cynerixButton = new CynerixButton(this,tourVo.getDiscountType(),tourVo.getProductType());
		
		
	}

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
		useDateTitleTextView = (TextView) findViewById(R.id.service_use_date_title);
		useDateColonTextView = (TextView) findViewById(R.id.service_use_date_colon);
		nativeServiceDatelayout = (RelativeLayout) findViewById(R.id.native_service_layout);
		nativeServiceDateDivider = (TextView) findViewById(R.id.native_service_divider);
		
		// Built once here; noDataShowRefresh later registers the date callback on it, and the
		// tour-detail callback calls getHostTime on it.
		commonControllerImp = new CommonControllerImp(this);
	}

	@Override
	public void bindViews() {
		noDataShowRefresh();
	}

	/**
	 * 判断是否有网络
	 */
	public void noDataShowRefresh(){

		// A false result takes the no-network branch, which hides the loading view and shows a
		// page with a refresh action.
		boolean bIfNetWork = showNoNetWork();
		if(!bIfNetWork){
			if(loadingView != null){
				loadingView.dismiss();

			}

			showNoNetworkPage(new OnRefreshNetwork() {

				@Override
				public void onClickRefresh() {
					
					// The retry waits one second on a worker thread and then posts to
					// handlerNoResult, which runs this method again; the message's what value is
					// not read.
					new Thread() {

						@Override
						public void run() {

							try {
								Thread.sleep(1000);
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
							handlerNoResult.sendEmptyMessage(1);
						}
					}.start();
				}
			});

		} else {
			
			//判断如无网首页的无图界面是否已显示
			if(noNetwork_Loading_bg != null && noNetwork_Loading_bg.getVisibility() == View.VISIBLE){
				noNetwork_Loading_bg.setVisibility(View.GONE);
			}
			// Controllers, adapter and listeners are created anew on every pass through this
			// branch, so a retry after a network failure starts from fresh objects.
			showLoadingView();
			tourControllerImp = new TourControllerImp(this);
			discountControllerImp = new DiscountControllerImp(this);
			calendarPriceVo = new CalendarPriceVo();
			myFavoritesDaoImp = new MyFavoritesDaoImp(this);
			detailAdapter = new FilterListAdapter(this, new ArrayList<FilterItemVo>());

			detailImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Copies the image URLs into an array for the pager; with no loaded detail or
					// no images the tap does nothing.
					if(tourDetailVo != null && tourDetailVo.getImageUrlList() != null
							&& tourDetailVo.getImageUrlList().size() > 0){

						String[] urls = new String[tourDetailVo.getImageUrlList().size()];
						for(int i = 0 ; i < tourDetailVo.getImageUrlList().size() ; i++){
							urls[i] = tourDetailVo.getImageUrlList().get(i);
						}

						Intent intent = new Intent(DiscountVisaDetailActivity.this,CommonImagePagerActivity.class);
						intent.putExtra("image_array", urls);
						startActivity(intent);

					}
				}
			});

			moreButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(cynerixButton!=null){
						cynerixButton.dismissDialog();
					}

					if(tourDetailVo != null && tourDetailVo.getProductFeature() != null){

						// Example: after a redraw isMore is true, so the first click lifts the
						// line limit and sets it false; the next click clamps the text to two
						// lines with an end ellipsis again.
						if(isMore){
							//展开
							tourSpecialBrief.setMaxLines(Integer.MAX_VALUE);
							tourSpecialBrief.setEllipsize(null);
							isMore = false;
						} else {
							//收回
							isMore = true;
							tourSpecialBrief.setMaxLines(2);
							tourSpecialBrief.setEllipsize(TruncateAt.END);
							tourSpecialBrief.invalidate();
						}
					}

				}
			});

			bookButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// isPay turns true only when the countdown thread finishes, so before the
					// start booking time the user gets the not-started dialog instead.
					if(isPay) {
						Intent intent = new Intent(DiscountVisaDetailActivity.this,DiscountVisaDayPriceActivity.class);
						intent.putExtra("extra_detail", tourDetailVo);
						startActivity(intent);
					} else {
						showDialogBox(getResources().getString(R.string.common_activity_not_start));
					}
				}
			});

			detailItemListView.setAdapter(detailAdapter);
			detailItemListView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Row 0 is always the departure-date row that getDetailList adds first, and it
					// opens the day-price calendar. Later rows pass position - 1, so the item page
					// gets a zero-based index into the optional rows that follow.
					if(position == 0){

						Intent intent = new Intent(DiscountVisaDetailActivity.this,DiscountVisaDayPriceActivity.class);
						intent.putExtra("extra_detail", tourDetailVo);
						startActivity(intent);
					} else {
						Intent intent = new Intent(DiscountVisaDetailActivity.this,TourNativeServiceDetailItemActivity.class);
						intent.putExtra("page_position", position - 1);
						intent.putExtra("detail_vo", tourDetailVo);
						startActivity(intent);
					}
				}
			});

			tourControllerImp.setOnTourDetailReceivedCallbakc(new OnTourDetailReceivedCallbakc() {

				@Override
				public void onReceived(TourDetailVo vo) {

					// Reached only after a valid discount detail, so tempTourDetailVo is already
					// set here.
					if(vo != null){
						if (vo.isVoVaild()) {
							// Server time is requested before the merge; its callback is what
							// starts the booking countdown.
							commonControllerImp.getHostTime();
							tourDetailVo = vo;
							tourDetailVo.setActivityId(tempTourDetailVo.getActivityId());
							// Price type 3 makes updateDataView hide the use-date row, and the
							// activity id, prices and dates are taken from the discount detail
							// rather than the tour detail.
							tourDetailVo.setPriceType(3);
							tourDetailVo.setEffectiveStartTime(tempTourDetailVo.getEffectiveStartTime());
							tourDetailVo.setEffectiveEndTime(tempTourDetailVo.getEffectiveEndTime());
							tourDetailVo.setCurrentPrice(tempTourDetailVo.getCurrentPrice());
							tourDetailVo.setOriginalPrice(tempTourDetailVo.getOriginalPrice());
							tourDetailVo.setDepartHeadThreeDay(tempTourDetailVo.getDepartHeadThreeDay());
							
							updateDataView(tourDetailVo);
							// Day prices are requested only after the first redraw; their callback
							// redraws again with the months attached.
							discountControllerImp.getDiscountVisaDayPriceList(tourVo);
							loadingView.dismiss();
						} else {
							showDataIsInvaildDialog();
						}
					} else {
						showDataIsNullDialog();
					}

				}
			});

			discountControllerImp.setOnDayPriceReceivedCallback(new OnDayPriceReceivedCallback() {

				@Override
				public void onStartDescription(String startingDescription) {

				}

				@Override
				public void onReceived(List<MonthPriceVo> monthPriceVos) {
					// Each day price takes the detail's price type before the months are stored.
					// An empty or null result still stores the list and redraws, so the loading
					// view is dismissed in both branches.
					if(ListUtil.isNotEmpty(monthPriceVos)){
						for(MonthPriceVo monthPriceVo : monthPriceVos){
							if(ListUtil.isNotEmpty(monthPriceVo.getDayPriceList())){
								for(CalendarPriceVo calendarVo : monthPriceVo.getDayPriceList()){
									calendarVo.setPriceType(tourDetailVo.getPriceType());
								}
							}
						}
						tourDetailVo.setMonthPriceList(monthPriceVos);
						tourDetailVo.setCurrentPrice(tempTourDetailVo.getCurrentPrice());
						tourDetailVo.setOriginalPrice(tempTourDetailVo.getOriginalPrice());
						tourDetailVo.setDepartHeadThreeDay(tempTourDetailVo.getDepartHeadThreeDay());
						updateDataView(tourDetailVo);
						loadingView.dismiss();
					}else{
						tourDetailVo.setMonthPriceList(monthPriceVos);
						tourDetailVo.setCurrentPrice(tempTourDetailVo.getCurrentPrice());
						tourDetailVo.setOriginalPrice(tempTourDetailVo.getOriginalPrice());
						tourDetailVo.setDepartHeadThreeDay(tempTourDetailVo.getDepartHeadThreeDay());
						updateDataView(tourDetailVo);
						loadingView.dismiss();
					}
				}
			});

			discountControllerImp.setOnTourDetailReceivedCallbakc(new OnTourDetailReceivedCallbakc() {

				@Override
				public void onReceived(TourDetailVo vo) {
					// First stage of the chain, started by getDiscountDetail below. Only a valid
					// result moves on to the tour-detail request.
					tempTourDetailVo = vo;
					if(tempTourDetailVo != null){
						if (tempTourDetailVo.isVoVaild()) {
							tourControllerImp.getTourNativeServiceDetail(tourVo);
						} else {
							showDataIsInvaildDialog();
						}
					} else {
						showDataIsNullDialog();
					}
				}
			});
			// All three callbacks of the chain are registered above before this first request is
			// made.
			discountControllerImp.getDiscountDetail(tourVo);
			
			baseTourDetailTelephone.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					 Intent intent = new Intent(DiscountVisaDetailActivity.this, MyCynerixMoreQAActivity.class);
		             intent.putExtra("TYPE", "1");
		             startActivity(intent);
				}
			});
			
			baseShareButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mShareView.showShare(1);
				}
			});
			
			commonControllerImp.setOnDateReceivedCallback(new OnDateReceivedCallback() {
				@Override
				public void onReceived(Date date) {
					// A null server time shows the data-is-null dialog and the countdown never
					// starts, so isPay stays false and booking stays closed.
					dateAxis = date;
					if(date != null){
						mThread.start();
					} else {
						DiscountVisaDetailActivity.this.showDataIsNullDialog();
					}
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		// Clearing isTimeAxis ends the countdown loop at its next check, and the interrupt cuts
		// short its one-minute sleep. The loop then exits with l still positive, so no enable
		// message is posted.
		isTimeAxis = false;
		if (mThread.getState() != Thread.State.TERMINATED) {
	        mThread.interrupt();
	     }
		super.onDestroy();
	}

	/**
	 * 更新数据视图
	 * @param vo
	 */
	public void updateDataView(TourDetailVo vo) {
		if (vo != null) {
			LogTools.e(this,"getTourNativeServiceDetail subType>>>>>>>>>>>>:" + vo.getProductSubType());
			String moneyLabel = getString(R.string.common_money_label_cn);
			// Prices are shown as-is after the currency label.
			orginalPriceTextView.setText(moneyLabel + vo.getOriginalPrice());
			currentPriceTextView.setText(moneyLabel + vo.getCurrentPrice());
			
			// setFlags replaces all paint flags with strike-through plus anti-aliasing, marking
			// the original price as crossed out.
			orginalPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

			// Both callers here pass a detail whose price type was set to 3, so only the third
			// case runs and hides the use-date row and its divider. Types 1 and 2 would fill the
			// date text instead.
			switch (vo.getPriceType()) {
			//普通领取
			case 1:
				useDateTextView.setText(getString(R.string.product_single_consignee_long_useful));
				break;
			//有效期
			case 2:
				useDateTextView.setText(DateTools.dateToString(vo.getEffectiveStartTime(),"yyyy-MM-dd")
						+ getString(R.string.manager_wish_list_from_to)
						+ DateTools.dateToString(vo.getEffectiveEndTime(), "yyyy-MM-dd"));
				break;
			//已定日期
			case 3:
				nativeServiceDateDivider.setVisibility(View.GONE);
				nativeServiceDatelayout.setVisibility(View.GONE);
				break;
			}
			// Sub type 4 also hides the date value, title and colon, whatever the price type.
			if(vo.getProductSubType() == 4){
				useDateTextView.setVisibility(View.GONE);
				useDateTitleTextView.setVisibility(View.GONE);
				useDateColonTextView.setVisibility(View.GONE);
			}
			
			// The first day of the first month becomes calendarPriceVo with a count of 1; with no
			// months or no days the previous value is kept.
			if(vo.getMonthPriceList() != null && vo.getMonthPriceList().size() > 0){
				if(vo.getMonthPriceList().get(0).getDayPriceList() != null && vo.getMonthPriceList().get(0).getDayPriceList().size() > 0){
					calendarPriceVo = vo.getMonthPriceList().get(0).getDayPriceList().get(0);
					calendarPriceVo.setNum(1);
				}
			}
			// A missing image list counts as zero images. Further down, the same list is
			// null-checked before its first entry is used.
			imageCountTextView.setText(String.format(getString(R.string.ticket_detail_pic_total_num), vo.getImageUrlList() == null ? 0 : vo.getImageUrlList().size()));
			salesTextView.setText(String.format(getString(R.string.product_has_order), vo.getSales()));
			titleTextView.setText("" + vo.getProductName());
			subTextView.setText("" + vo.getProductSubName());
			if(vo.getProductFeature() != null && vo.getProductFeature().size() > 0){
				// Only the first feature is shown: its trimmed element, then a line break when the
				// element is not blank, then its trimmed description. For example, element ' A '
				// and description 'B' give A, a break, then B, and a blank element gives just B.
				String specialString = "";
				specialString += vo.getProductFeature().get(0).getElement().trim();
				if(!vo.getProductFeature().get(0).getElement().trim().equals("")){
					specialString += "\n";
				}
				specialString += vo.getProductFeature().get(0).getDescription().trim();
				tourSpecialBrief.setText(specialString);
				// Every redraw collapses the text and resets isMore, so an expanded feature closes
				// again when the day prices arrive.
				isMore = true;
				tourSpecialBrief.setMaxLines(2);
				tourSpecialBrief.setEllipsize(TruncateAt.END);
				tourSpecialBrief.invalidate();
			}
			if(vo.getImageUrlList() != null && vo.getImageUrlList().size() > 0){
				// A null first URL becomes an empty string, which the display options show as the
				// empty-URI image.
				String s = vo.getImageUrlList().get(0) == null ? "":vo.getImageUrlList().get(0).trim();
				imageLoader.displayImage(s, detailImage, options, new SimpleImageLoadingListener());
			}


			LogTools.e(this,"getTourNativeServiceDetail subType>>>>>>>>>>>>2:" + vo.getProductSubType());
			// The detail rows are rebuilt from scratch on every redraw.
			detailAdapter.setList(getDetailList(vo));
			detailAdapter.notifyDataSetChanged();
			AppUtils.setListViewHeightBasedOnChildren(detailItemListView);

			// Posted so the scroll to the top runs after the current UI message, once the new
			// content and list height are in place.
			handler.post(new Runnable() {      
				@Override
				public void run() {
					scrollView.fullScroll(ScrollView.FOCUS_UP);
				}
			});
		}

	}

	/**
	 * Created with the activity on the UI thread; used only to post the scroll to the top.
	 */
	private Handler handler = new Handler();

	/**
	 * Builds the detail rows. The departure-date row always comes first, followed by booking
	 * notice, fee information, tour notice and the other-info title, each added only when that
	 * data is present.
	 */
	public List<FilterItemVo> getDetailList(TourDetailVo vo){
		List<FilterItemVo> list = new ArrayList<FilterItemVo>();
		
		// departHeadThreeDay must be non-null. In each '/'-separated group the field at every
		// index divisible by 3 is dropped, and the next two fields are joined with '-'.
		// Space-separated groups are joined with single spaces. Example: 'a/b/c d/e/f' gives 'b-c
		// e-f', and 'a/b/c' alone gives 'b-c'.
		String datdStrings = vo.getDepartHeadThreeDay();
		String datedStr = "";
		if(datdStrings.indexOf(" ") == -1){
			String[] arTemp = datdStrings.split("/");
			for(int i = 0; i < arTemp.length; i++){
				if(i%3 > 0){
					datedStr += arTemp[i];
					if(i%3 == 1){
						datedStr += "-";
					}
				}
			}
			
		} else {
			String[] arMonth = datdStrings.split(" ");
			int tempElths = arMonth.length;
			for(int i = 0; i < arMonth.length; i++){
				String month = arMonth[i];
				String[] arTemp = month.split("/");
				for(int j = 0; j < arTemp.length; j++){
					if(j%3 > 0){
						datedStr += arTemp[j];
						if(j%3 == 1){
							datedStr += "-";
						}
					}
				}
				// tempElths counts the groups still to come, so a space follows every group except
				// the last.
				if(tempElths > 1){
					datedStr += " ";
					tempElths--;
				}
			}
		}

		// Only the date row carries a value; the other rows pass an empty string and show just a
		// title and icon.
		list.add(getFilterItemVo(getString(R.string.product_depart_date),R.drawable.ic_public_date,datedStr));

		if(ListUtil.isNotEmpty(vo.getBookNotice())){
			list.add(getFilterItemVo(getString(R.string.product_buy_attention),R.drawable.ic_public_book_notice,""));
		}
		if(ListUtil.isNotEmpty(vo.getFeeIncludeList()) || ListUtil.isNotEmpty(vo.getFeeExcludeList())){
			list.add(getFilterItemVo(getString(R.string.product_cost_info_2),R.drawable.ic_public_fee,""));
		}

		// Tour notice and other-info title count as present only when non-null and non-empty; the
		// other-info row uses the title text itself as its label.
		if(vo.getTourNotice() != null && !"".equals(vo.getTourNotice())){
			list.add(getFilterItemVo(getString(R.string.product_single_attention_matters),R.drawable.ic_public_other,""));

		}
		if(vo.getOtherInfoTitle() != null && ! "".equals(vo.getOtherInfoTitle())){
			list.add(getFilterItemVo(vo.getOtherInfoTitle(),R.drawable.ic_public_other,""));
		}
		
		return list;
	}

	/**
	 * 获取详情列表项VO
	 * @param title
	 * @param res
	 * @param valueName
	 * @return
	 */
	public FilterItemVo getFilterItemVo(String title,int res,String valueName){
		// Every row is given the icon-text-arrow item type, and the same value object is set as
		// both the item value and its default.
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

	/**
	 * 初始化加载图片配置
	 */
	private void initImageOptions() {
		// Empty URLs show ic_default and failed loads default_product_bg. Images are cached in
		// memory and on disk and decoded as RGB_565, at two bytes per pixel.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_default)
		.showImageOnFail(R.drawable.default_product_bg)
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
		.build();
	}
	
	/**
	 * 新浪微博分享
	 */
	public void sinaShake(TourDetailVo vo){
		String strSinaTitle = getResources().getString(R.string.common_share_sina_title);
		
		// The previous share listener is unregistered first, so only the listener built below
		// stays registered on the controller.
		if(mSnsPostListener != null ){
			controller.unregisterListener(mSnsPostListener);
		}
		
		// A URL that is null, empty or the literal text 'null' counts as missing, and the shared
		// text then omits the link.
		if (vo.getWebsiteDisplayUrl() != null && !vo.getWebsiteDisplayUrl().equals("") && !vo.getWebsiteDisplayUrl().equals("null")) {
			
			// 去掉url中多余的空格
			String url_share = vo.getWebsiteDisplayUrl().replace(" ", "");
			// 微博至多140字
			String strContent = strSinaTitle + vo.getProductName() +"只需"+ vo.getCurrentPrice()+"元" + url_share;
			
			// The full text is set first and replaced below only when it is longer than 140 chars,
			// as counted in UTF-16 units by length().
			controller.setShareContent(strContent);
			// 如果小于140字直接分享，否则使用长链接短分享
			if (strContent.length() > 140) {
				
				String strSinaLongTitle = getResources().getString(R.string.common_share_sina_long_title);
				// Example: for 'AAApriceBB.CC&DD', 'price' is at 3 and the first '.' after it is
				// at 10, so the link is cut to 'AAApriceBB'. With no '.' after it, the link is cut
				// at the first '&'. If 'price' is absent or at index 0, the link is kept whole.
				int intPriceIndex = url_share.indexOf("price");
				String strShortUrl = url_share;
				if (intPriceIndex > 0) {
					int intSubPointIndex = url_share.indexOf(".", intPriceIndex);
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
			
			String strContent = strSinaTitle + vo.getProductName() +"只需"+ vo.getCurrentPrice()+"元";
			controller.setShareContent(strContent);
		
		}
		
		//设置图片
		UMImage urlImage = new UMImage(DiscountVisaDetailActivity.this, tourVo.getImageUrlList().get(0));
		// The image comes from the intent's ProductVo rather than the loaded detail, so that
		// product must carry at least one image URL.
		controller.setShareMedia(urlImage);
		controller.getConfig().setSsoHandler(new SinaSsoHandler());
		
		// This listener unregisters itself after a result; status code 200 counts as success and
		// any other code as failure.
		mSnsPostListener = new SnsPostListener() {
			
			@Override
			public void onStart() {

			}
			
			@Override
			public void onComplete(SHARE_MEDIA arg0, int stCode, SocializeEntity arg2) {
				if (stCode == 200) {
					Toast.makeText(cynerixApplication, getResources().getString(R.string.common_share_sina_success), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(cynerixApplication, getResources().getString(R.string.common_share_sina_fail), Toast.LENGTH_SHORT).show();
				}
				controller.unregisterListener(mSnsPostListener);
			}
		};
		// Registered on the controller, so postShare is given null instead of a listener.
		controller.registerListener(mSnsPostListener);
		
		controller.postShare(DiscountVisaDetailActivity.this, SHARE_MEDIA.SINA,null);
	}
	
	public void weixin(TourDetailVo vo){
		
		if(mSnsPostListener != null ){
			controller.unregisterListener(mSnsPostListener);
		}
		
		// 添加微信平台  
		UMWXHandler wxHandler = new UMWXHandler(DiscountVisaDetailActivity.this, appID	, appSecret);  
		// The WeChat handler is built and added to the SDK every time this share runs, using the
		// appID and appSecret fields the class inherits.
		wxHandler.addToSocialSDK();

		//设置微信好友分享内容
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		
		String strWeixinContent = getResources().getString(R.string.common_share_weixin_title);
		
		String strTitle = vo.getProductName()+"只需"+ vo.getCurrentPrice()+"元";
		
		// The title carries product name and current price, and the body is the fixed share title
		// string.
		weixinContent.setTitle(strTitle);
		
		weixinContent.setShareContent(strWeixinContent);
		
		UMImage urlImage = new UMImage(DiscountVisaDetailActivity.this, tourVo.getImageUrlList().get(0));
		
		// Unlike the Sina and SMS paths, this checks the URL only for null, not for "" or "null",
		// before use.
		if (vo.getWebsiteDisplayUrl() != null) {
			String strTargetUrl = vo.getWebsiteDisplayUrl().replace(" ", "");

			weixinContent.setTargetUrl(strTargetUrl);
		}
		//设置分享图片
		weixinContent.setShareImage(urlImage);
		controller.setShareMedia(weixinContent);
		
		mSnsPostListener = new SnsPostListener() {
			@Override
			public void onStart() {
			}
			
			@Override
			public void onComplete(SHARE_MEDIA arg0, int stCode, SocializeEntity arg2) {
				
				if (stCode == 200) {
					Toast.makeText(cynerixApplication, getResources().getString(R.string.common_share_weixin_success), Toast.LENGTH_SHORT).show();;
				} else {
					Toast.makeText(cynerixApplication, getResources().getString(R.string.common_share_weixin_fail), Toast.LENGTH_SHORT).show();
				}
				controller.unregisterListener(mSnsPostListener);
			}
		};
		// Here the listener is handed to postShare directly rather than registered, unlike the
		// Sina and circle paths.
		controller.postShare(DiscountVisaDetailActivity.this, SHARE_MEDIA.WEIXIN, mSnsPostListener);
	}
	
	public void weixinFriends(TourDetailVo vo){
		
		if(mSnsPostListener != null ){
			controller.unregisterListener(mSnsPostListener);
		}
		
		String strWeixinContent = getResources().getString(R.string.common_share_weixin_title);
		
		// 添加微信平台  
		UMWXHandler wxCircleHandler = new UMWXHandler(DiscountVisaDetailActivity.this,appID,appSecret);  
		// Marks this handler for the circle share that postShare targets below with
		// SHARE_MEDIA.WEIXIN_CIRCLE.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK(); 
		
		CircleShareContent circleMedia = new CircleShareContent();
		
		//商品标题
		String strTitle = vo.getProductName()+"只需"+ vo.getCurrentPrice()+"元";
		circleMedia.setTitle(strTitle);
		circleMedia.setShareContent(strWeixinContent);
		
		UMImage urlImage = new UMImage(DiscountVisaDetailActivity.this, tourVo.getImageUrlList().get(0));
		circleMedia.setShareImage(urlImage);
		
		
		if (vo.getWebsiteDisplayUrl() != null) {
			String strTargetUrl = vo.getWebsiteDisplayUrl().replace(" ", "");
			circleMedia.setTargetUrl(strTargetUrl);
		}
		
		controller.setShareMedia(circleMedia);
		
		
		mSnsPostListener = new SnsPostListener() {
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onComplete(SHARE_MEDIA arg0, int stCode, SocializeEntity arg2) {
				if (stCode == 200) {
					Toast.makeText(cynerixApplication, getResources().getString(R.string.common_share_friend_success), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(cynerixApplication, getResources().getString(R.string.common_share_friend_fail), Toast.LENGTH_SHORT).show();
				}
				controller.unregisterListener(mSnsPostListener);
			}
		};
		controller.registerListener(mSnsPostListener);
		controller.postShare(DiscountVisaDetailActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, null);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Closes the button's dialog when leaving the screen; the analytics page end pairs with
		// onPageStart in onResume under the same page name.
		if(cynerixButton!=null){
			cynerixButton.dismissDialog();
		}
		MobclickAgent.onPause( this);
		MobclickAgent.onPageEnd("抢优惠签证详情");
	}
	
	@Override
    protected void onResume() {
    	super.onResume();
    	MobclickAgent.onEvent(cynerixApplication, "bannerDetail");
    	MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("抢优惠签证详情");
    }
	
	/**
	 * 友盟分享 重写
	 */
	@Override
	public void shareXinlang() {
		// This share hook and the other null-checked ones return early until the tour detail has
		// loaded.
		if (tourDetailVo == null) return;
		sinaShake(tourDetailVo);
	}

	@Override
	public void shareWeixin() {
		if (tourDetailVo == null) return;
		weixin(tourDetailVo);
	}

	@Override
	public void sharePengyou() {
		if (tourDetailVo == null) return;
		weixinFriends(tourDetailVo);
	}

	@Override
	public void shareDuanxin() {
		if (tourDetailVo == null) return;
		// Only a real URL produces an SMS; without one nothing is sent and no message is shown.
		if (tourDetailVo.getWebsiteDisplayUrl() != null && !tourDetailVo.getWebsiteDisplayUrl().equals("") && !tourDetailVo.getWebsiteDisplayUrl().equals("null")) {
			
			// 去掉url中多余的空格
			String url_share = tourDetailVo.getWebsiteDisplayUrl().replace(" ", "");
			String strContent = tourDetailVo.getProductName() + "只需"+ tourDetailVo.getCurrentPrice()+"元" + url_share;
			sendSMS(strContent);
		
		}
	}

	@Override
	public void shareShoucang() {
		// User id '0' is treated as not logged in. Login then opens with request code 5, and
		// onActivityResult runs this method again on success.
		if ("0".equals(cynerixApplication.getUserAgent().getUserId())) {
			Intent intent = new Intent(this,MyCynerixLoginActivity.class);
			intent.putExtra("login_page_type", 1);
			startActivityForResult(intent, 5);
		} else {
			List<MyFavoritesVo> favoriteList = myFavoritesDaoImp.getAll();
			// isFavorites stays true only while each saved favourite has a different product id.
			// Once one matches it turns false, and the && keeps it false. An empty list leaves it
			// true, so the product is saved.
			boolean isFavorites = true;
			for(MyFavoritesVo myFavoritesVo : favoriteList){
				if(isFavorites && myFavoritesVo.getProductID() != tourDetailVo.getProductId()){
					isFavorites = true;
				} else {
					isFavorites = false;
				}
			}
			if(isFavorites){
				try {
					MyFavoritesVo favoritesVo = new MyFavoritesVo();
					favoritesVo.setUserID(cynerixApplication.getUserAgent().getUserId());
					favoritesVo.setActivityID(tourDetailVo.getActivityId());
					favoritesVo.setProductID(tourDetailVo.getProductId());
					favoritesVo.setProductType(tourDetailVo.getProductType());
					favoritesVo.setProductNo(tourDetailVo.getProductNo());
					favoritesVo.setProductName(tourDetailVo.getProductName());
					favoritesVo.setProductSubName(tourDetailVo.getProductSubName());
					// Falls back to an empty image URL when the detail has no images.
					favoritesVo.setImageUrl(ListUtil.isNotEmpty(tourDetailVo.getImageUrlList()) ? tourDetailVo.getImageUrlList().get(0) : "");
					favoritesVo.setOriginalPrice(tourDetailVo.getOriginalPrice());
					favoritesVo.setCurrentPrice(tourDetailVo.getCurrentPrice());
					favoritesVo.setDiscountType(tourDetailVo.getDiscountType());
					favoritesVo.setProductSubType(tourDetailVo.getProductOrginalType());
					favoritesVo.setChannelType(tourDetailVo.getChannelType());
					favoritesVo.setBannerProduct(1);
					favoritesVo.setChannelType(tourDetailVo.getChannelType());
					favoritesVo.setRemark(tourDetailVo.getSurplusNum()+"");
					favoritesVo.setDepartCity(tourDetailVo.getDepartureCity() == null ? "" : tourDetailVo.getDepartureCity().getCityName());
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
		if (tourDetailVo == null) return;
		String strCopyUrl = getResources().getString(R.string.common_share_copy_url_success);
		
		if (tourDetailVo.getWebsiteDisplayUrl() != null && !tourDetailVo.getWebsiteDisplayUrl().equals("") && !tourDetailVo.getWebsiteDisplayUrl().equals("null")) {
			
			String url_share = tourDetailVo.getWebsiteDisplayUrl().replace(" ", "");
			String strUrlContent =  tourDetailVo.getProductName() + "只需"+ tourDetailVo.getCurrentPrice()+"元" + url_share;
			// Copies name, price and URL as one string; without a real URL nothing is copied and
			// no toast appears.
			StringUtils.copyToClipboard(DiscountVisaDetailActivity.this, strUrlContent);
			Toast.makeText(this, strCopyUrl, Toast.LENGTH_LONG).show();
		}
	}
    
    /**
     * 线程不停的运行来完成时间轴效果
     */
    private Thread mThread = new Thread(new Runnable() {
		@Override
		public void run() {
		    // Locks on this screen's instance, so countdowns of separate instances do not block
		    // each other.
		    synchronized (DiscountVisaDetailActivity.this) 
		    {

		        Calendar c1 = Calendar.getInstance();
		        
		        c1.setTime(tempTourDetailVo.getStartBookDate());
		        Calendar c2 = Calendar.getInstance();
		        c2.setTime(dateAxis);
		        // Countdown length in ms is the start booking date minus the server time. If it is
		        // zero or negative, the loop is skipped and booking is enabled at once.
		        long l = c1.getTimeInMillis() - c2.getTimeInMillis();  
		        
		        while(l > 0 && isTimeAxis) {
		        	try {
		        		
		        		// Example: l = 90,061,000 ms gives 1 day, 1 hour and 1 minute, and the
		        		// extra second is dropped. The int products stay in range, the largest
		        		// being 86,400,000.
		        		int iMinute = (int) (l % (1000 * 60 * 60) / (1000 * 60));
		        		int iHour = (int) (l % (1000 * 60 * 60 * 24) / (1000 * 60* 60));
		        		int iDay = (int) (l / (1000 * 60* 60 * 24));
		        		// iTotal is zero only when all three parts are zero, that is, under one
		        		// minute remains; then the loop ends instead of sleeping again.
		        		int iTotal = iMinute + iHour + iDay;
		        		String strTime = "";
		        		strTime = "即将开始距离开始时间还有" + iDay + "天" + iHour + "小时" + iMinute + "分钟";
		        		isPay = false;
			            Message msg = Message.obtain();
			            msg.what = 0;
			            msg.obj = strTime;
			            handlerTimeAxis.sendMessage(msg);
			            if (iTotal != 0) {
			            	// Each tick sleeps one minute and takes one minute off l rather than
			            	// reading the time again.
			            	Thread.sleep(1000 * 60);
			            	l -= 1000 * 60;
			            } else {
			            	isTimeAxis = false;
			            	l = 0;
			            }
			        } catch (Exception e) {
			            e.printStackTrace();
			        }
		        }
		        // True only when the countdown ran out, not when onDestroy stopped it; isPay is
		        // set after the enable message is posted.
		        if(l <= 0){
		        	Message msg = Message.obtain();
		        	msg.what = 1;
		        	handlerTimeAxis.sendMessage(msg);
		        	isPay = true;
		        }
		    }
		}
	});
    
    /**
     * 处理时间轴的更新
     */
    private Handler handlerTimeAxis = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 carries the countdown text. The first four characters are drawn at 16dp and
            // the rest at 14dp, so the text must be at least four characters long, which its fixed
            // prefix ensures.
            if(msg.what == 0) {
            	String str = "" + msg.obj;
				bookButton.setBackgroundResource(R.drawable.ticket_order_total);
				
				Spannable WordtoSpan = new SpannableString(str);  
				WordtoSpan.setSpan(new AbsoluteSizeSpan(dip2px(DiscountVisaDetailActivity.this, 16)), 0, 4,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				WordtoSpan.setSpan(new AbsoluteSizeSpan(dip2px(DiscountVisaDetailActivity.this, 14)), 4, str.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				bookButton.setText(WordtoSpan);
            }else if(msg.what == 1){
            	// what 1 restores the normal button text and background, and interrupts the
            	// countdown thread if it is still alive.
            	bookButton.setBackgroundResource(R.drawable.btn_next_step_selector);
				bookButton.setText("预订");
            	if(mThread.isAlive()){
					mThread.interrupt();
				}
            }
        };
    };

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes and cancelled logins are ignored.
		if (requestCode == 5 && resultCode == RESULT_OK) {
			shareShoucang();
		}
	}
}
