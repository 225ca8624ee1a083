/*
 * Shows a paged list of discounted products, fetched through DiscountControllerImp, with a sort
 * panel, a filter screen opened for a result, pull-down refresh and loading of further pages on
 * scroll. bindViews calls noDataShowRefresh. When offline, it shows a retry page whose button
 * re-runs the check; otherwise it calls setData, which wires every listener and the result
 * callback and then starts the first search. searchAction builds a fresh DiscountSearchParam from
 * the sort and filter fields. updateAction and searchMoreAction only change the page index of that
 * same object, so they depend on searchAction having run first. The callback replaces or extends
 * the adapter's list according to isdownrefresh.
 */
package com.cynerix.android.view.product;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.OnDiscountHotSearchResultReceivedCallback;
import com.cynerix.android.controller.imp.DiscountControllerImp;
import com.cynerix.android.dao.imp.DepartCityDaoImp;
import com.cynerix.android.dao.imp.DestCityDaoImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.CityVoNew;
import com.cynerix.android.model.DiscountSearchParam;
import com.cynerix.android.model.HomeWednesdayAndFridayHoliday;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.adapter.TourlistNewAdapter;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.view.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DiscountListNewActivity extends BaseActivity  {
	private ListView discountListView;
	private TourlistNewAdapter tourListAdapter;
	private PullToRefreshListView pullListView;
	
	/**
	 * Runs the list searches; its results come back through the callback registered at the end of
	 * setData.
	 */
	private DiscountControllerImp discoutControllerImp;
	
	private int tourType;
	/**
	 * Set to 3 in onCreate and sent unchanged with every search.
	 */
	private int salesChannel;
	/**
	 * True when the next result should replace the list (a page 1 load); false when it should be
	 * appended (a later page).
	 */
	boolean isdownrefresh = true;
	/**
	 * Null until searchAction first runs; later page loads and refreshes reuse and mutate this one
	 * object.
	 */
	private DiscountSearchParam searchParam;

	private List<CityVo> departCityList;
	private List<CityVo> destCityList;
	/**
	 * searchAction passes this list and priceList into every request, so both must be allocated
	 * before the first search.
	 */
	private List<Integer> selectMonthList;
	private List<String> priceList;

	private CityVo destCityVo;
	private CityVo departCityVo;
	public final static String EXTRA_DESTINATION_TYPE = "destination_type";
	
	public final static int FILTER_REQUEST_CODE = 4399;
	
	/**
	 * Times the automatic hiding of the no-network banner; errorAlert clears its pending callbacks
	 * so that each error restarts the three-second timer.
	 */
	private Handler h;
	private RelativeLayout noNetwork;
	
	/**
	 * Total product count taken from the first item of the latest non-empty result; the callback
	 * compares the list size against it.
	 */
	int num = 0;
	/**
	 * These filter values go to DiscountFilterActivity and come back in onActivityResult. A cityid
	 * of 0 means no departure city is chosen, and the item-click fallback then reads the saved
	 * preference.
	 */
	int canbuy = 0;
	int cityid = 0;
	String cityName = "全部";
	int ProductType = 0;
	int destcityid = 0;
	String destcityName = "全部";
	
	RelativeLayout tour_class;
	TextView item_classify_title;
	RelativeLayout tour_filter;
	TextView item_filter_title;
	
	RelativeLayout discount_bottom_layout;
	RelativeLayout sorttype_item_default_rl;
	TextView sorttype_item_default_tv;
	ImageView sorttype_item_default_iv;
	
	RelativeLayout item_price_asc_rl;
	TextView item_price_asc_tv;
	ImageView item_price_asc_select_iv;
	
	RelativeLayout item_price_desc_rl;
	TextView item_price_desc_tv;
	ImageView item_price_desc_select_iv;
	
	RelativeLayout sorttype_item_01_rl;
	TextView sorttype_item_01_tv;
	ImageView sorttype_item_01_iv;
	
	RelativeLayout sorttype_item_02_rl;
	TextView sorttype_item_02_tv;
	ImageView sorttype_item_02_iv;
	
	RelativeLayout sorttype_item_03_rl;
	TextView sorttype_item_03_tv;
	ImageView sorttype_item_03_iv;
	
	RelativeLayout sorttype_item_04_rl;
	TextView sorttype_item_04_tv;
	ImageView sorttype_item_04_iv;
	
	View discount_sort_v;
	
	/**
	 * Index 0 to 4 of the chosen sort row; it selects the highlighted row in the panel and is sent
	 * as the search sort type.
	 */
	int sorttype = 0;
	String producttypeName = "全部";
	boolean IsSale = false;
	
	/**
	 * Created on the main thread during construction, so messages from the retry thread are
	 * handled on the UI thread; any message, whatever its what value, re-runs the network check.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			noDataShowRefresh();
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseTitleText.setText(getResources().getString(R.string.common_discount_title));
		setContentView(R.layout.activity_discount_new_product_list);
		this.discoutControllerImp = new DiscountControllerImp(this);
		ProductType = 0;
		salesChannel = 3;
		// Destination city and sale flag come from the launching intent; a missing destcityid
		// defaults to 0.
		destcityid = getIntent().getIntExtra("destcityid", 0);
		IsSale = getIntent().getBooleanExtra("IsSale", false);
		destcityName = getIntent().getStringExtra("destcityName");
		// A zero id or an empty name resets the label to the default text, so the filter screen
		// always gets a name. A nonzero id with an empty name keeps the id.
		if(destcityid == 0 || TextUtils.isEmpty(destcityName)){
			destcityName = "全部";
		}
		h = new Handler();
		setNeedShowNoNetwork(false);
		showLoadingView();
		init();
	}
	
	@Override
	public void findViews() {
		// Fresh empty lists and CityVo holders; searchAction and the item-click handler read these
		// later.
		this.departCityList = new ArrayList<CityVo>();
        this.destCityList = new ArrayList<CityVo>();
        this.selectMonthList = new ArrayList<Integer>();
        this.priceList = new ArrayList<String>();
        this.destCityVo = new CityVo();
        this.departCityVo = new CityVo();
		pullListView = (PullToRefreshListView) findViewById(R.id.discount_list);
		// Item positions in discountListView include the pull-to-refresh header, which is why the
		// item-click handler subtracts one.
		discountListView = pullListView.getRefreshableView();
		tour_class = (RelativeLayout) findViewById(R.id.tour_class);
		item_classify_title = (TextView) findViewById(R.id.item_classify_title);
		item_classify_title.setText("综合排序");
		tour_filter = (RelativeLayout) findViewById(R.id.tour_filter);
		item_filter_title = (TextView) findViewById(R.id.item_filter_title);
		
		discount_bottom_layout = (RelativeLayout) findViewById(R.id.discount_bottom_layout);
		sorttype_item_default_rl = (RelativeLayout) findViewById(R.id.sorttype_item_default_rl);
		sorttype_item_default_tv = (TextView) findViewById(R.id.sorttype_item_default_tv);
		sorttype_item_default_iv = (ImageView) findViewById(R.id.sorttype_item_default_iv);
		
		sorttype_item_01_rl = (RelativeLayout) findViewById(R.id.sorttype_item_01_rl);
		sorttype_item_01_tv = (TextView) findViewById(R.id.sorttype_item_01_tv);
		sorttype_item_01_iv = (ImageView) findViewById(R.id.sorttype_item_01_iv);
		
		sorttype_item_02_rl = (RelativeLayout) findViewById(R.id.sorttype_item_02_rl);
		sorttype_item_02_tv = (TextView) findViewById(R.id.sorttype_item_02_tv);
		sorttype_item_02_iv = (ImageView) findViewById(R.id.sorttype_item_02_iv);
		
		sorttype_item_03_rl = (RelativeLayout) findViewById(R.id.sorttype_item_03_rl);
		sorttype_item_03_tv = (TextView) findViewById(R.id.sorttype_item_03_tv);
		sorttype_item_03_iv = (ImageView) findViewById(R.id.sorttype_item_03_iv);
		
		sorttype_item_04_rl = (RelativeLayout) findViewById(R.id.sorttype_item_04_rl);
		sorttype_item_04_tv = (TextView) findViewById(R.id.sorttype_item_04_tv);
		sorttype_item_04_iv = (ImageView) findViewById(R.id.sorttype_item_04_iv);
		
		discount_sort_v = findViewById(R.id.discount_sort_v);
		noNetwork = (RelativeLayout) findViewById(R.id.no_network1);
	}
	
	@Override
	public void bindViews() {
		noDataShowRefresh();
	}
	
	/**
	 * When showNoNetWork() returns false, the loading dialog is dismissed and the retry page is
	 * shown; otherwise the list is set up and loaded.
	 */
	public void noDataShowRefresh() {
		if (!this.showNoNetWork()) {
	    	if(loadingView!=null){
	    		loadingView.dismiss();
			}
	    	showNoNetworkPage(new BaseActivity.OnRefreshNetwork() {
	  				@Override
	  				public void onClickRefresh() {
	  					// The one-second wait runs on a background thread so the UI stays
	  					// responsive; the handler message is how control returns to the main
	  					// thread to check again.
	  					new Thread() {
	  						public void run() {
	  							try {
	  								Thread.sleep(1000);
	  							} catch (InterruptedException e) {
	  								e.printStackTrace();
	  							}
	  							handler.sendEmptyMessage(1);
	  						};
	  					}.start();

	  				}
	  			});
	  		}else{
	  			setData();
	  		}
	}
	
	/**
	 * Registers the listeners, installs the adapter and the result callback, then issues the first
	 * search. Every listener is in place before any result can arrive.
	 */
	public void setData() {
		// Opens the sort panel and highlights the row matching sorttype: that row gets orange text
		// and a visible tick, the other four get black text and a hidden tick. For example,
		// sorttype 2 highlights row 02.
		tour_class.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				discount_bottom_layout.setVisibility(View.VISIBLE);
				if(sorttype == 0){
					sorttype_item_default_tv.setTextColor(getResources().getColor(R.color.myaoyou_orangle));
					sorttype_item_01_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
					sorttype_item_02_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
					sorttype_item_03_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
					sorttype_item_04_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
					sorttype_item_default_iv.setVisibility(View.VISIBLE);
					sorttype_item_01_iv.setVisibility(View.GONE);
					sorttype_item_02_iv.setVisibility(View.GONE);
					sorttype_item_03_iv.setVisibility(View.GONE);
					sorttype_item_04_iv.setVisibility(View.GONE);
				}else if(sorttype == 1){
					sorttype_item_default_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
					sorttype_item_01_tv.setTextColor(getResources().getColor(R.color.myaoyou_orangle));
					sorttype_item_02_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
					sorttype_item_03_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
					sorttype_item_04_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
					sorttype_item_default_iv.setVisibility(View.GONE);
					sorttype_item_01_iv.setVisibility(View.VISIBLE);
					sorttype_item_02_iv.setVisibility(View.GONE);
					sorttype_item_03_iv.setVisibility(View.GONE);
					sorttype_item_04_iv.setVisibility(View.GONE);
				}else if(sorttype == 2){
					sorttype_item_default_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
					sorttype_item_01_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
					sorttype_item_02_tv.setTextColor(getResources().getColor(R.color.myaoyou_orangle));
					sorttype_item_03_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
					sorttype_item_04_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
					sorttype_item_default_iv.setVisibility(View.GONE);
					sorttype_item_01_iv.setVisibility(View.GONE);
					sorttype_item_02_iv.setVisibility(View.VISIBLE);
					sorttype_item_03_iv.setVisibility(View.GONE);
					sorttype_item_04_iv.setVisibility(View.GONE);
				}else if(sorttype == 3){
					sorttype_item_default_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
					sorttype_item_01_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
					sorttype_item_02_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
					sorttype_item_03_tv.setTextColor(getResources().getColor(R.color.myaoyou_orangle));
					sorttype_item_04_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
					sorttype_item_default_iv.setVisibility(View.GONE);
					sorttype_item_01_iv.setVisibility(View.GONE);
					sorttype_item_02_iv.setVisibility(View.GONE);
					sorttype_item_03_iv.setVisibility(View.VISIBLE);
					sorttype_item_04_iv.setVisibility(View.GONE);
				}else if(sorttype == 4){
					sorttype_item_default_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
					sorttype_item_01_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
					sorttype_item_02_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
					sorttype_item_03_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
					sorttype_item_04_tv.setTextColor(getResources().getColor(R.color.myaoyou_orangle));
					sorttype_item_default_iv.setVisibility(View.GONE);
					sorttype_item_01_iv.setVisibility(View.GONE);
					sorttype_item_02_iv.setVisibility(View.GONE);
					sorttype_item_03_iv.setVisibility(View.GONE);
					sorttype_item_04_iv.setVisibility(View.VISIBLE);
				}
			}
		});
		
		tour_filter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Sends the current filter state so the filter screen starts from it; request code
				// 1 is the one onActivityResult checks.
				Intent intent = new Intent(DiscountListNewActivity.this, DiscountFilterActivity.class);
				intent.putExtra("canbuy", canbuy);
				intent.putExtra("cityid", cityid);
				intent.putExtra("ProductType", ProductType);
				intent.putExtra("destcityid", destcityid);
				intent.putExtra("destcityName", destcityName);
				intent.putExtra("cityName", cityName);
				intent.putExtra("producttypeName", producttypeName);
				startActivityForResult(intent, 1);
			}
		});
		
		// Tapping this view closes the sort panel without changing the sort.
		discount_sort_v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				NBSEventTrace.onClickEvent(arg0);
				discount_bottom_layout.setVisibility(View.GONE);
			}
		});
		//默认排序
        sorttype_item_default_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				discount_bottom_layout.setVisibility(View.GONE);
				// Choosing the sort already in use only closes the panel. A different choice
				// stores the new index and restarts the search from page 1, or shows the error
				// banner when offline.
				if(sorttype != 0){
					item_classify_title.setText("综合排序");
					sorttype = 0;
					isNoNetWork();
				}
			}
		});
        //最新上线
        sorttype_item_01_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				discount_bottom_layout.setVisibility(View.GONE);
				if(sorttype != 1){
					item_classify_title.setText("最新上线");
					sorttype = 1;
					isNoNetWork();
				}
			}
		});
        //价格从低到高
        sorttype_item_02_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				discount_bottom_layout.setVisibility(View.GONE);
				if(sorttype != 2){
					item_classify_title.setText("价格从低到高");
					sorttype = 2;
					isNoNetWork();
				}
			}
		});
        sorttype_item_03_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				discount_bottom_layout.setVisibility(View.GONE);
				if(sorttype != 3){
					sorttype = 3;
					isNoNetWork();
				}
			}
		});
        sorttype_item_04_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				discount_bottom_layout.setVisibility(View.GONE);
				if(sorttype != 4){
					sorttype = 4;
					isNoNetWork();
				}
			}
		});
		
		// 产品列表子项
		discountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ProductVo tempVo = new ProductVo();
				// Positions are offset by one, so position 1 maps to list index 0. A position at
				// or past the data, such as position 21 with 20 items, goes to the else branch.
				if (position - 1 < tourListAdapter.getTourLsit().size()) {
					HomeWednesdayAndFridayHoliday obj = tourListAdapter.getTourLsit().get(position-1);
					tempVo.setOriginalPrice(obj.getOrginalPrice() + "");
					tempVo.setCurrentPrice(obj.getPromotionalPrice() + "");
					tempVo.setActivityId(obj.getActivityID());
					tempVo.setProductTitle(obj.getProductName());
					tempVo.setProductId(obj.getProductID());
					tempVo.setProductType(obj.getProductType());
					tempVo.setProductSubType(obj.getProductSubType());
					// Every product opened from this list is marked with discount type 2.
					tempVo.setDiscountType(2);
					tempVo.setChannelType(obj.getChannelType());
					CityVo cityVo = new CityVo();
					cityVo.setCityName(obj.getDepartCityName());
					tempVo.setDepartureCity(cityVo);
					List<String> iamge_urls = new ArrayList<String>();
					// The image URLs are copied into a new list, and a null source gives an empty
					// list.
					if (obj.getImageUrlList() != null) {
						iamge_urls.addAll(obj.getImageUrlList());
					}
					tempVo.setImageUrlList(iamge_urls);

					// Product type 6 routes by sub type: 4 opens the visa detail; 0 to 3 and 5 to
					// 9 open the service detail; any other sub type is only printed. Type 26 opens
					// the ticket detail under a different extra key, and every other type opens
					// the general detail.
					if (tempVo.getProductType() == 6) {
						LogTools.e(this, "getProductSubType=" + tempVo.getProductSubType());
						switch (tempVo.getProductSubType()) {
							case 0:
							case 1:
							case 2:
							case 3:
							case 5:
							case 6:
							case 7:
							case 8:
							case 9:
								Intent intent = new Intent(DiscountListNewActivity.this, DiscountNativeServiceDetailActivity.class);
								intent.putExtra("tour_product", tempVo);
								startActivity(intent);
								break;
							case 4:// 签证
								intent = new Intent(DiscountListNewActivity.this, DiscountVisaDetailActivity.class);
								intent.putExtra("tour_product", tempVo);
								startActivity(intent);
								break;
							default:
								System.out.println("抢游惠单项， getProductSubType():" + tempVo.getProductSubType());
								break;
						}
					} else if (tempVo.getProductType() == 26) {// 门票
						Intent intent = new Intent(DiscountListNewActivity.this, DiscountTicketDetailActivity.class);
						intent.putExtra("ticket_detail", tempVo);
						startActivity(intent);
					} else {
						Intent intent = new Intent(DiscountListNewActivity.this,
								DiscountDetailActivity.class);
						intent.putExtra("tour_product", tempVo);
						startActivity(intent);
					}
				}else{
					// A tap past the data opens the full tour list only when a destination city is
					// set; otherwise it does nothing.
					if(destcityid != 0){
						DestCityDaoImp dao = new DestCityDaoImp(DiscountListNewActivity.this);
						// Stays 1 if looking up the destination by name throws, for example when
						// no city has that name.
						int destcityid_new = 1;
						try {
							destcityid_new = dao.findCityByName(destcityName).getCityID();
						} catch (Exception e) {
							e.printStackTrace();
						}
						Intent intent = new Intent(DiscountListNewActivity.this, TourListActivity.class);
						CityVoNew city = new CityVoNew();
						int newCityid = 0;
						String newCityName = null;
						// With no departure filter, the saved depart_city_id preference (default
						// 1) is used and its name is looked up; this also overwrites the
						// departCityVo field.
						if(cityid == 0){
							newCityid = Settings.getSharedPreferenceAsInt("depart_city_id", 1);
							DepartCityDaoImp departCityDaoImp = new DepartCityDaoImp(DiscountListNewActivity.this);
							departCityVo = departCityDaoImp.findCityByCityID(newCityid);
							newCityName = departCityVo.getCityName();
						}else{
							newCityid = cityid;
							newCityName = cityName;
						}
						city.setCityid(newCityid);
						city.setCityName(newCityName);
						city.setDestcityid(destcityid_new);
						city.setDestCityName(destcityName);
						city.setProductType(ProductType);
						intent.putExtra("DISCOUNT_EXTRA", city);
						startActivity(intent);
					}
				}
			}
		});
		
		tourListAdapter = new TourlistNewAdapter(this, new ArrayList<HomeWednesdayAndFridayHoliday>());
		tourListAdapter.setDestcityid(destcityid);
		tourListAdapter.setNormalList(false);
		discountListView.setAdapter(tourListAdapter);
		// 下拉列表
		pullListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Offline, the banner is shown and the refresh indicator is closed after a second.
				// Online, page 1 is reloaded with the last search's filters.
				if (!showNoNetWork()) {
					errorAlert();
				} else {
					updateAction();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				searchMoreAction();
			}

		});
		// 滚动
		discountListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			// 滚动状态改变
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 空闲
						// When scrolling stops with the last row visible, one more page is
						// requested; each such stop issues a new request.
						if (view.getLastVisiblePosition() == view.getCount() - 1) {
							searchMoreAction();
						}
						break;
					case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
						break;
				}

			}

			// 滚动
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
		discoutControllerImp.setOnDiscountHotReceived(new OnDiscountHotSearchResultReceivedCallback() {

			@Override
			public void onReceived(List<HomeWednesdayAndFridayHoliday> result) {
				// A non-null result ends the refresh, hides the overlays and, on a page 1 load,
				// clears the list before appending. With num = 45 and pages of 20, sizes go 20,
				// 40, 45, and setShowMore(true) is set only at 45. An empty result keeps the
				// previous num.
				if (result != null) {
					pullListView.onRefreshComplete();
					if (noNetwork_Loading_bg != null && noNetwork_Loading_bg.getVisibility() == View.VISIBLE) {
						noNetwork_Loading_bg.setVisibility(View.GONE);
					}
					if(loadingView!=null){
				    	loadingView.dismiss();
					}
					if (isdownrefresh) {
						tourListAdapter.getTourLsit().clear();
					}
					if (result.size() > 0)
						num = result.get(0).getProductNum();
					tourListAdapter.getTourLsit().addAll(result);
					tourListAdapter.setDestcityid(destcityid);
					if (tourListAdapter.getTourLsit().size() >= num) {
						tourListAdapter.setShowMore(true);
					} else {
						tourListAdapter.setShowMore(false);
					}
					tourListAdapter.notifyDataSetChanged();
				}else{
					pullListView.onRefreshComplete();
					if(loadingView!=null){
				    	loadingView.dismiss();
					}
				}
			}

			@Override
			public void OnCity2LableId(int lableId) {

			}

			@Override
			public void OnLableId2CityId(int cityId) {

			}

		});
		// This adapter, with an empty list, is the one the callback fills, and destcityid is
		// passed to it.
		tourListAdapter = new TourlistNewAdapter(this, new ArrayList<HomeWednesdayAndFridayHoliday>());
		tourListAdapter.setNormalList(false);
		tourListAdapter.setDestcityid(destcityid);
		discountListView.setAdapter(tourListAdapter);
		searchAction();
	}
	
	/**
	 * Used after a sort change: offline shows the banner, online runs a full search from page 1.
	 */
	public void isNoNetWork(){
		if (!this.showNoNetWork()) {
			errorAlert();
		} else {
			searchAction();
		}
	}
	
	// 错误提示
	private void errorAlert() {
		// 显示加载错误
		pullListView.postDelayed(new Runnable() {
			@Override
			public void run() {
				pullListView.onRefreshComplete();
			}
		}, 1000);
		noNetwork.setVisibility(View.VISIBLE);
		h.removeCallbacksAndMessages(null);
		h.postDelayed(new Runnable() {
			@Override
			public void run() {
				hideErrorAlert();
			}
		}, 3000);
		closeLoadingView();
	}

	/**
	 * 关闭加载
	 */
	private void closeLoadingView() {
		dismissLoadingDlg();
	}

	/**
	 * 隐藏错误提示
	 */
	private void hideErrorAlert() {
		noNetwork.setVisibility(View.GONE);
	}

	/**
	 * Starts a new search: page 1, 20 per page, with the current sort and all filter fields. The
	 * list will be replaced because isdownrefresh is true. priceList is cleared once the request
	 * has been issued.
	 */
	public void searchAction() {
		isdownrefresh = true;
		searchParam = new DiscountSearchParam();
		searchParam.setProductType(ProductType);
		searchParam.setPageIndex(1);
		searchParam.setPageSize(20);
		searchParam.setMontheList(selectMonthList);
		searchParam.setPriceSection(priceList);
		searchParam.setSalesChannel(salesChannel);
		searchParam.setSortType(sorttype);
		searchParam.setDestCityId(destcityid);
		searchParam.setDepartCityId(cityid);
		searchParam.setIsSale(IsSale);
		searchParam.setIsSoldOut(canbuy);
		discoutControllerImp.searchNewDiscountList(searchParam);
		priceList.clear();
	}

	/**
	 * Keeps the filters and sort of the last searchAction and only resets the page to 1; it needs
	 * searchParam to be non-null.
	 */
	public void updateAction() {
		isdownrefresh = true;
		searchParam.setPageIndex(1);
		discoutControllerImp.searchNewDiscountList(searchParam);
	}

	public void searchMoreAction() {
		// Appending mode plus the next page index, for example pageIndex 1 becomes 2. The index
		// advances before the request is sent, even if that request later returns null.
		isdownrefresh = false;
		searchParam.setPageIndex(searchParam.getPageIndex() + 1);
		discoutControllerImp.searchNewDiscountList(searchParam);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The same page name is passed to onPageStart here and onPageEnd in onPause, so the
		// analytics page start and end match up.
		MobclickAgent.onPageStart("抢优惠产品列表");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("抢优惠产品列表");
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open sort panel and consumes the key; only when the panel is hidden
		// does it reach the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && discount_bottom_layout .getVisibility() == View.VISIBLE){
			discount_bottom_layout .setVisibility(View.GONE);
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onActivityResult(int req, int res, Intent data) {
		// Only request code 1 with result code 1 is applied; that path reads extras, so data must
		// be non-null. The new filter values replace the old ones, and a full search restarts from
		// page 1 with the current sort kept.
		if(req== 1 && res == 1){
			canbuy = data.getIntExtra("canbuy", 0);
			cityid = data.getIntExtra("cityid", 0);
			ProductType = data.getIntExtra("ProductType", 0);
			destcityid = data.getIntExtra("destcityid", 0);
			destcityName = data.getStringExtra("destcityName");
			cityName = data.getStringExtra("cityName");
			producttypeName = data.getStringExtra("producttypeName");
			searchAction();
		}
		super.onActivityResult(req, res, data);
	}

}
