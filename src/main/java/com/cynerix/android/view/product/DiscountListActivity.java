/*
 * Shows a paged list of discounted travel products and lets the user narrow it by departure city,
 * product class, travel month and destination. Each change builds a DiscountSearchParam from
 * shared fields (departCityVo, destCityVo, tourType, salesChannel, selectMonthList) and sends it
 * through DiscountControllerImp. Results come back through callbacks registered in bindViews,
 * which fill the TourListAdapter and, while they are still empty, load the departure and
 * destination city lists. Pull-down reloads every page already shown in one request and pull-up
 * fetches the next page; the loadingMore flag tells the result callback whether to append or
 * replace. Filters are edited in CommonFilterActivity and decoded back into the shared fields in
 * onActivityResult, and tapping a product opens a detail screen chosen by its discount and product
 * type.
 */
package com.cynerix.android.view.product;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cynerix.android.R;
import com.cynerix.android.common.FilterItemType;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.OnCityVoListReceived;
import com.cynerix.android.controller.callback.OnTourSearchResultReceivedCallback;
import com.cynerix.android.controller.imp.DiscountControllerImp;
import com.cynerix.android.dao.imp.DepartCityDaoImp;
import com.cynerix.android.dao.imp.DestCityDaoImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.DestCityVo;
import com.cynerix.android.model.DiscountSearchParam;
import com.cynerix.android.model.FilterItemValueVo;
import com.cynerix.android.model.FilterItemVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.TourSearchResult;
import com.cynerix.android.model.adapter.FilterListAdapter;
import com.cynerix.android.model.adapter.TourListAdapter;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonFilterActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DiscountListActivity extends BaseActivity {
	
	/**
	 * Used three ways: as the request code when opening the filter screen, as the result code that
	 * onActivityResult matches, and, turned into the string "4399", as the key of the extra the
	 * returned filter list is read from.
	 */
	public static final int FILTER_REQUEST_CODE = 4399;
	/**
	 * Current departure city. It starts as an "all" entry with ID 0 and is replaced by the city
	 * picked in the departure popup; its ID goes into every search.
	 */
	private CityVo departCityVo;
	/**
	 * Current destination. ID 0 is the value decodeFilterResult sets when no destination is
	 * chosen; a chosen one comes from getFilterChoiceCityVo.
	 */
	private CityVo destCityVo;
	private LinearLayout classPanel;
	private ListView discountListView;
	private RelativeLayout filterButton;
	private DiscountControllerImp discoutControllerImp;
	private PopupWindow popupWindow;
	private PullToRefreshListView pullListView;
	private RelativeLayout classButton;
	private TextView classifyText;
	private TextView classifyTitle;
	private RelativeLayout closeClassPanelButton;
	private RelativeLayout selectCity;
	private Button departSelectBtn;
	private Button backButton;
	private TextView departCity;
	/**
	 * Filter items last returned by CommonFilterActivity. Once set, they are sent back to the
	 * filter screen instead of a freshly built default list, so earlier choices reappear.
	 */
	private List<FilterItemVo> filterList;
	/**
	 * Month numbers 1 to 12 decoded from the filter result and sent with every search and reload.
	 */
	private List<Integer> selectMonthList;
	private List<String> priceList;
	/**
	 * Together with tourType this encodes the category panel choice: 0/0 is all, tourType 4 or 3
	 * picks a class, and salesChannel 3 with tourType 0 picks the service button.
	 */
	private int salesChannel;
	private int tourType;
	/**
	 * Holds the page index that searchMoreAction advances; searchAction replaces it, which
	 * restarts paging from the default index.
	 */
	private DiscountSearchParam searchParam;
	
	private RelativeLayout headLayout;
	private TextView filterCircle;
	private TourListAdapter tourListAdapter;
	private DestCityDaoImp destCityDaoImp;
	private List<CityVo> destCityList;
	private DepartCityDaoImp departCityDaoImp;
	/**
	 * Row under the list that is shown when a page comes back empty or a destination filter is
	 * set; tapping it opens the regular product list.
	 */
	private View footer;
	/**
	 * Set only by searchMoreAction; the result callback reads it to choose append over replace and
	 * then resets it.
	 */
	private boolean loadingMore;
	
	/**
	 * Departure cities for the popup. The list callback puts the current departCityVo at index 0.
	 */
	private List<CityVo> departCityList;
	
	private ToggleButton classAllButton;
	private ToggleButton classFreeButton;
	private ToggleButton classGroupButton;
	private ToggleButton classServiceButton;
	public static final  String EXTRA_DESTINATION_TYPE = "destination_type";
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addActivity(this);
		
		baseSelectDepartCity.setVisibility(View.VISIBLE);
		baseTitleText.setVisibility(View.GONE);
		
		setContentView(R.layout.activity_discount_product_list);
		
		discoutControllerImp = new DiscountControllerImp(this);
		// Both class fields start at 0, the same "all" values the all-category button sets.
		tourType = 0;
		salesChannel = 0;
		
		init();
	}
	
	@Override
	public void findViews() {
		// The lists are created empty here so the size() checks in click handlers and callbacks
		// work before any city list has arrived.
		departCityList = new ArrayList<CityVo>();
		destCityList = new ArrayList<CityVo>();
		selectMonthList = new ArrayList<Integer>();
		priceList = new ArrayList<String>();
		destCityVo = new CityVo();
		departCityVo = new CityVo();
		classifyText = (TextView)findViewById(R.id.ticket_price_arrow);
		filterCircle = (TextView)findViewById(R.id.ticket_filter_circle);
		classifyTitle = (TextView)findViewById(R.id.item_classify_title);
		classButton = (RelativeLayout)findViewById(R.id.tour_class);
		filterButton = (RelativeLayout)findViewById(R.id.tour_filter);
		pullListView = (PullToRefreshListView)findViewById(R.id.tour_list);
		discountListView = pullListView.getRefreshableView();
		classPanel = (LinearLayout)findViewById(R.id.tour_list_category_panel);
		closeClassPanelButton = (RelativeLayout)findViewById(R.id.tour_list_panel_close);
		classAllButton = (ToggleButton)findViewById(R.id.product_search_result_activity_category_all);
		classFreeButton = (ToggleButton)findViewById(R.id.product_search_result_activity_category_free);
		classGroupButton = (ToggleButton)findViewById(R.id.product_search_result_activity_category_group);
		classServiceButton = (ToggleButton)findViewById(R.id.product_search_result_activity_category_service);
		
		searchParam = new DiscountSearchParam();
		
		// Inflated here but attached to the list and given its click handler in bindViews.
		footer = View.inflate(this, R.layout.discount_footer, null);
		
		destCityDaoImp = new DestCityDaoImp(this);
		departCityDaoImp = new DepartCityDaoImp(this);
		
	}

	@Override
	public void bindViews() {

		//加入当前菜单标题
		classifyTitle.setText(getString(R.string.product_type_all));
		
		
		
		//下拉刷新上拉加载更多事件
		pullListView.setMode(Mode.BOTH);
		// Pull-down reloads everything shown so far and pull-up asks for the next page; the search
		// callback ends the refresh animation in both cases.
		pullListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				updateAction();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				searchMoreAction();
			}
			
		});
		
		// Both cities start as the "all" entry with ID 0, so the first search carries no city
		// restriction.
		departCityVo.setCityID(0);
		departCityVo.setCityName(getString(R.string.common_category_all));
		destCityVo.setCityID(0);
		destCityVo.setCityName(getString(R.string.common_category_all));
		
		classButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// The same button opens and closes the category panel, swapping the arrow drawable
				// to match.
				if(classPanel.getVisibility() == View.VISIBLE){
					classPanel.setVisibility(View.GONE);
					classifyText.setBackgroundResource(R.drawable.product_classify);
				}else{
					classPanel.setVisibility(View.VISIBLE);
					classifyText.setBackgroundResource(R.drawable.product_classify_up);
				}
			}
		});
		
		classSearchLogic();
		
		
		closeClassPanelButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				classPanel.setVisibility(View.GONE);
				classifyText.setBackgroundResource(R.drawable.product_classify);
			}
		});
		baseSelectDepartCity.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// The popup opens only after the result callback has loaded the departure list;
				// before that a tap does nothing.
				if(departCityList != null && departCityList.size() > 0)
				{
					showDepartCityWindow();
					baseTourDepartSelect.setBackgroundResource(R.drawable.ic_public_up_drop_arrow);
				}
			}
		});
		filterButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				Intent intent = new Intent(DiscountListActivity.this,CommonFilterActivity.class);
				intent.putExtra("reqest_code", FILTER_REQUEST_CODE);
				// Prefer the last returned filter items so the filter screen shows the current
				// choices; otherwise a default list is built.
				if(filterList != null){
					intent.putExtra("city_list", (ArrayList)filterList);
				}else{
					intent.putExtra("city_list", (ArrayList)getFilterItemList());
				}
				if(departCityVo!=null){
					intent.putExtra("depart_city", departCityVo);
				}
				startActivityForResult(intent, FILTER_REQUEST_CODE);
			}
		});
		tourListAdapter = new TourListAdapter(this,new ArrayList<ProductVo>());
		tourListAdapter.setNormalList(false);
		discountListView.setAdapter(tourListAdapter);
		
		//设置目的地城市Vo，并且跳转到普通产品列表
		footer.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				try{
					
					// The departure city is resolved by ID from the local table and the
					// destination by name; either lookup may return null.
					int departCityID=departCityVo.getCityID();
					CityVo startVo = departCityDaoImp.findCityByCityID(departCityID);
					String cityName = destCityVo.getCityName();
					CityVo destVo = destCityDaoImp.findCityByName(cityName);
					//若根据城市名称能找到Dao中的城市，则获取，否则新建一个
					if(destVo==null){
						// An unmatched destination becomes an empty CityVo, so the product list
						// still opens with the name passed separately.
						destVo = new CityVo();
					}
					if(destVo!=null){
						
						destVo.setCityID(destVo.getCityID());
						// The name is blanked inside the Vo; the product list receives it only
						// through the "cityName" extra.
						destVo.setCityName("");
						if(startVo==null){
							// Without a table match, the departure city falls back to the one
							// saved in shared preferences, ID default 1, with a fixed default
							// name.
							startVo = new CityVo(Settings.getSharedPreferenceAsInt("depart_city_id", 1));
							startVo.setCityName(Settings.getSharedPreference("depart_city_name", "北京"));
						}
						Intent intent = new Intent(DiscountListActivity.this,TourListActivity.class);
						intent.putExtra("cityName", cityName);
						intent.putExtra("dest_city", destVo);
						intent.putExtra("depart_city", startVo);
						// Destination type 2 marks a foreign destination, 1 any other.
						intent.putExtra(EXTRA_DESTINATION_TYPE, destVo.isForeignFlag() ? 2 : 1);
						startActivity(intent);
						// finish() removes this list from the back stack, so going back from the
						// product list does not return here.
						finish();
					}
				}catch(Exception e){
					// Any exception from the lookups or the launch is caught and reported to the
					// user with a dialog instead of crashing the screen.
					e.printStackTrace();
					showDialogBox("抱歉！没有找到相关度假产品，建议您重新搜索");
				}
			}
		});
		// Added once and hidden at once; later code only toggles its visibility.
		discountListView.addFooterView(footer);
		//设置空FootView
		footer.setVisibility(View.GONE);
		
		//配置点击事件
		discountListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				ProductVo tempVo = (ProductVo)arg0.getItemAtPosition(arg2);
				// Only discount types 1 and 2 open a detail screen; any other type does nothing
				// except close the category panel below.
				switch(tempVo.getDiscountType()){
				case 1:
				case 2:
					if(tempVo.getProductType()==6){
						LogTools.e(this, "getProductSubType=" + tempVo.getProductSubType());
						// For product type 6, subtype 4 opens the visa detail, subtypes 0 to 3 and
						// 5 to 9 open the service detail, and any other subtype is only printed.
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
						{
							Intent intent = new Intent(DiscountListActivity.this,DiscountNativeServiceDetailActivity.class);
							intent.putExtra("tour_product", tempVo);
							startActivity(intent);
							break;
						}
						case 4: {// 签证
							Intent intent = new Intent(DiscountListActivity.this,DiscountVisaDetailActivity.class);
							intent.putExtra("tour_product", tempVo);
							startActivity(intent);
							break;
						}
						default:
							System.out.println("抢游惠单项， getProductSubType():"+tempVo.getProductSubType());
						}
					}
					else if(tempVo.getProductType()==26){
						//门票单项
						Intent intent = new Intent(DiscountListActivity.this,DiscountTicketDetailActivity.class);
						// Ticket products use the "ticket_detail" key; every other detail screen
						// here receives "tour_product".
						intent.putExtra("ticket_detail", tempVo);
						startActivity(intent);
					}
					else {
						Intent intent = new Intent(DiscountListActivity.this,DiscountDetailActivity.class);
						intent.putExtra("tour_product", tempVo);
						startActivity(intent);
					}

					break;
				default:
					break;
				}
				// Any tap on a row also closes an open category panel.
				if(classPanel.getVisibility() == View.VISIBLE){
					classPanel.setVisibility(View.GONE);
					classifyText.setBackgroundResource(R.drawable.product_classify);
				}
			}	
		});
		
		discoutControllerImp.setOnTourSearchResultReceivedCallback(new OnTourSearchResultReceivedCallback() {
			
			@Override
			public void onReceived(TourSearchResult results) {
				// Ends the pull animation first so it stops whether or not results arrived.
				pullListView.onRefreshComplete();
				
				if(results!=null && results.getProductList()!=null){
					loadingView.dismiss();
					// A "load more" result is appended to the adapter list; any other response
					// replaces the whole list.
					if(!loadingMore){
						tourListAdapter.getTourLsit().clear();
					}
					loadingMore = false;
					tourListAdapter.getTourLsit().addAll(results.getProductList());
					// An empty page shows the footer, also after a load-more request; this
					// overrides the visibility decodeFilterResult set for the destination filter,
					// since every filter change ends in a search.
					if(results.getProductList().size() == 0){
						footer.setVisibility(View.VISIBLE);
					}else{
						footer.setVisibility(View.GONE);
					}
					
					tourListAdapter.notifyDataSetChanged();
					
				}else{
					loadingView.dismiss();
				}
				//获得出发地城市列表
				if(departCityList==null||departCityList.size()==0){
					discoutControllerImp.getDiscountDepartCityList();
				}
				//根据出发地获得目的地城市列表
				if(departCityVo!=null&&(destCityList==null||destCityList.size()==0)){
					discoutControllerImp.getDiscountDestCityList(departCityVo);
				}
			}
		});
		
		//获得出发地城市列表的数据接收
		discoutControllerImp.setOnCityVoListReceived(new OnCityVoListReceived() {
			
			@Override
			public void onReceived(List<CityVo> departCityList) {
				//填充 出发地城市下拉框
				DiscountListActivity.this.departCityList = departCityList;
				if(DiscountListActivity.this.departCityList!=null){
					DiscountListActivity.this.departCityList.add(0, departCityVo);
				}else{
					DiscountListActivity.this.departCityList = new ArrayList<CityVo>();
					DiscountListActivity.this.departCityList.add(0, departCityVo);
				}
			}
			
			@Override
			public void onReceived_Dest(List<DestCityVo> destCityList) {
			}
		});
		discoutControllerImp.setOnDestCityVoListReceived(new OnCityVoListReceived() {

			@Override
			public void onReceived(List<CityVo> destCityList) {
				//保存目的地城市列表
				DiscountListActivity.this.destCityList = destCityList;

			}
			@Override
			public void onReceived_Dest(List<DestCityVo> destCityList) {
				
			}
		});
		
		//返回首页
		baseTitleBackBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Opens the home screen without finishing this activity.
				Intent intent = new Intent(DiscountListActivity.this,HomeActivity.class);
				startActivity(intent);


			}
		});
		
		// The first search runs last, after the callbacks above are registered, so its result has
		// a handler.
		searchAction();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The same page name is used in onResume and onPause so every start is paired with an end.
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
	
	/**
	 * Starts a new search: a fresh parameter object resets the page index, loadingMore false makes
	 * the result replace the list, and the title shows the departure city name. The price list is
	 * cleared after the request is sent.
	 */
	public void searchAction(){
		loadingMore = false;
		showLoadingView();
		baseTourDepartCity.setText(""+departCityVo.getCityName());
		searchParam = new DiscountSearchParam();
		searchParam.setDepartCityId(departCityVo.getCityID());
		searchParam.setDestCityId(destCityVo.getCityID());
		searchParam.setProductType(tourType);
		searchParam.setMontheList(selectMonthList);
		searchParam.setPriceSection(priceList);
		searchParam.setSalesChannel(salesChannel);
		discoutControllerImp.searchDiscount(searchParam);
		priceList.clear();
	}
	
	/**
	 * Asks for the page after the last one, reusing the last search's criteria, and marks the
	 * result to be appended.
	 */
	public void searchMoreAction(){
		loadingMore = true;
		searchParam.setPageIndex(searchParam.getPageIndex()+1);
		discoutControllerImp.searchDiscount(searchParam);
	}
	
	/**
	 * Reloads every page shown so far in one request: the page size becomes pageIndex times
	 * pageSize, e.g. index 3 with size 10 requests 30 items. searchParam is left as it was, so the
	 * next load-more continues from index 4.
	 */
	public void updateAction(){
		loadingMore = false;
		DiscountSearchParam updateParam = new DiscountSearchParam();
		updateParam.setDepartCityId(departCityVo.getCityID());
		updateParam.setDestCityId(destCityVo.getCityID());
		updateParam.setProductType(tourType);
		updateParam.setMontheList(selectMonthList);
		updateParam.setPriceSection(priceList);
		updateParam.setSalesChannel(salesChannel);
		updateParam.setPageSize(searchParam.getPageIndex()*searchParam.getPageSize());
		discoutControllerImp.searchDiscount(updateParam);
	}


	public void showDepartCityWindow(){
		View customsFilterPopWindow = View.inflate(this, R.layout.tour_depart_city_list, null);
		// A new focusable popup is built on each open, listing the current departCityList.
		popupWindow = new PopupWindow(customsFilterPopWindow, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT,true);
		// A background drawable is set so that touches outside the popup can dismiss it on
		// platform versions that need one.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		ListView cityListView = (ListView)customsFilterPopWindow.findViewById(R.id.tour_depart_list);
		
		FilterListAdapter adapter = new FilterListAdapter(this, getCityFilterItemList());
		cityListView.setAdapter(adapter);
		cityListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FilterItemVo itemVo = (FilterItemVo) parent.getAdapter().getItem(position);
				// Each row carries its CityVo inside the item value built by
				// getCityFilterItemList.
				FilterItemValueVo valueVo = (FilterItemValueVo) itemVo.getItemValue();
				departCityVo = (CityVo) valueVo.getValue();
				// The search runs with the new city before dismissal; dismissal then fires the
				// listener that restores the down arrow.
				searchAction();
				popupWindow.dismiss();
			}
			
		});
		RelativeLayout closeLayout = (RelativeLayout)customsFilterPopWindow.findViewById(R.id.tour_depart_list_panel_close);
		closeLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				popupWindow.dismiss();
			}
		});
		
		popupWindow.showAsDropDown(baseTitleBar);
		// Registered after showing, but it still runs on any later dismissal, whether by row,
		// close button or outside touch.
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				baseTourDepartSelect.setBackgroundResource(R.drawable.ic_public_down_drop_arrow);
			}
		});
	}

	/**
	 * Wraps each departure city as a filter row named after the city; departCityList must not be
	 * null, which the popup's size check ensures.
	 */
	public List<FilterItemVo> getCityFilterItemList(){
		List<FilterItemVo> list = new ArrayList<FilterItemVo>();
		for(int i=0;i< departCityList.size();i++){
			FilterItemVo filterItemVo = new FilterItemVo();
			filterItemVo.setItemName(departCityList.get(i).getCityName());
			filterItemVo.setItemType(FilterItemType.FILTER_STRING_ARROW);
			FilterItemValueVo  filterItemValueVo = new FilterItemValueVo();
			filterItemValueVo.setValueName("");
			filterItemValueVo.setValue(departCityList.get(i));
			filterItemVo.setItemValue(filterItemValueVo);
			// One value object serves as both current and default value of the row.
			filterItemVo.setItemDefaultValue(filterItemValueVo);
			list.add(filterItemVo);
		}
		return list;
	}
	
	/**
	 * Binds the four category buttons. Each sets tourType and salesChannel, runs a new search,
	 * checks itself and unchecks the other three by hand, then closes the panel and updates the
	 * title.
	 */
	public void classSearchLogic(){
		classAllButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				tourType = 0;
				salesChannel = 0;
				searchAction();
				classAllButton.setChecked(true);
				classFreeButton.setChecked(false);
				classGroupButton.setChecked(false);
				classServiceButton.setChecked(false);
				classPanel.setVisibility(View.GONE);
				classifyText.setBackgroundResource(R.drawable.product_classify);
				classifyTitle.setText(getString(R.string.product_type_all));
			}
		});
		classFreeButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				tourType = 4;
				salesChannel = 0;
				searchAction();
				classFreeButton.setChecked(true);
				classAllButton.setChecked(false);
				classGroupButton.setChecked(false);
				classServiceButton.setChecked(false);
				classPanel.setVisibility(View.GONE);
				classifyText.setBackgroundResource(R.drawable.product_classify);
				classifyTitle.setText(getString(R.string.product_type_free));
			}
		});
		classGroupButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				tourType = 3;
				salesChannel = 0;
				searchAction();
				classGroupButton.setChecked(true);
				classAllButton.setChecked(false);
				classFreeButton.setChecked(false);
				classServiceButton.setChecked(false);
				classPanel.setVisibility(View.GONE);
				classifyText.setBackgroundResource(R.drawable.product_classify);
				classifyTitle.setText(getString(R.string.product_type_group));
			}
		});
		classServiceButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				tourType = 0;
				salesChannel = 3;
				searchAction();
				classServiceButton.setChecked(true);
				classAllButton.setChecked(false);
				classFreeButton.setChecked(false);
				classGroupButton.setChecked(false);
				classPanel.setVisibility(View.GONE);
				classifyText.setBackgroundResource(R.drawable.product_classify);
				classifyTitle.setText(getString(R.string.product_type_phone_privilege));
			}
		});
		
	}

	/*
	 * 获取过滤条件
	 */
	public List<FilterItemVo> getFilterItemList(){
		// Builds the default filter items: item 1 lists travel months and item 2 lists
		// destinations; decodeFilterResult expects the destination item at index 1.
		List<FilterItemVo> list = new ArrayList<FilterItemVo>();
		
		List<FilterItemValueVo> monthList = new ArrayList<FilterItemValueVo>();
		List<FilterItemValueVo>  destList = new ArrayList<FilterItemValueVo> ();
		
		// The "no limit" value, the same object placed first and last in the month list and used
		// as item 1's current and default value.
		FilterItemValueVo fv = new FilterItemValueVo();
		fv.setValue(true);
		fv.setValueName(getString(R.string.common_filter_nolimit));


		
		FilterItemVo item1 = new FilterItemVo();
		item1.setItemId(1);
		item1.setItemName(getString(R.string.common_departure_date));
		item1.setItemType(FilterItemType.FILTER_STRING_PRICE_ARROW);
		item1.setItemValue(fv);
		item1.setItemDefaultValue(fv);
		
		// Calendar.MONTH is zero-based. With April (3) the loop adds 4 to 9, then -9 for "after
		// September"; with November (10) it adds 11, 12, 1, 2, 3, 4, then -4.
		int month = Calendar.getInstance().get(Calendar.MONTH);
		monthList.add(fv);
		List<Integer> tempMonthList = new ArrayList<Integer>();
		for(int i = month; i < month+7; i++){
			if(i == month+6){
				tempMonthList.add(-1*((i%12==0)?12:i%12));
			}else{
				tempMonthList.add(((i+1)%12==0?12:(i+1)%12));
			}
		}
		for (int i = 0; i < tempMonthList.size(); i++) {
			FilterItemValueVo valueVo = new FilterItemValueVo();
			valueVo.setValue(false);
			// Positive entries are named as a month number; the negative last entry is named as
			// its month plus the "after" text.
			if(tempMonthList.get(i) > 0){
				valueVo.setValueName(String.valueOf(tempMonthList.get(i)) + getString(R.string.calendar_month));
			}else{
				valueVo.setValueName(tempMonthList.get(i)*-1 + getString(R.string.calendar_month) + getString(R.string.calendar_after));
			}
			monthList.add(valueVo);
		}
		monthList.add(fv);
		
		
		item1.setValueList(monthList);
	

		FilterItemVo item2 = new FilterItemVo();
		item2.setItemId(2);
		item2.setItemName(getString(R.string.common_filter_destination));
		item2.setItemType(FilterItemType.FILTER_STRING_PRICE_ARROW);
		FilterItemValueVo fv2 = new FilterItemValueVo();
		fv2.setValue(-1);
		fv2.setValueName(getString(R.string.common_filter_nolimit));
		item2.setItemValue(fv2);
		item2.setItemDefaultValue(fv2);
		// With a loaded list, the values are a "no limit" entry with value -1, one entry per city
		// ID, then fv2; a null list leaves only fv2.
		if(destCityList!=null){
			FilterItemValueVo valueVo = new FilterItemValueVo();
			valueVo.setValue(-1);
			valueVo.setValueName(getString(R.string.common_filter_nolimit));
			destList.add(valueVo);
			for(int i=0;i< destCityList.size();i++){
				valueVo = new FilterItemValueVo();
				valueVo.setValue(destCityList.get(i).getCityID());
				valueVo.setValueName(""+destCityList.get(i).getCityName());
				destList.add(valueVo);
			}
		}
		destList.add(fv2);
		item2.setValueList(destList);
		
		list.add(item1);
		list.add(item2);
		
		return list;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on the result code, which must equal FILTER_REQUEST_CODE for the filter
		// list to be read.
		switch (resultCode) {
		case FILTER_REQUEST_CODE:
			// The list is stored under the key "4399", the constant turned into a string.
			List<FilterItemVo> list = (List<FilterItemVo>) data.getSerializableExtra(FILTER_REQUEST_CODE + "");
			decodeFilterResult(list);
			Log.e("执行了", "执行了");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Copies the returned filter into the search fields, reloads the destination list, shows the
	 * filter marker when any filter is set and runs a new search. A null list is ignored.
	 */
	public void decodeFilterResult(List<FilterItemVo> list){
		if(list!=null){
			this.filterList = list;
			for(int i=0;i<list.size();i++){
				if(list.get(i).getItemId() == 1){
					FilterItemValueVo monthValue = (FilterItemValueVo)list.get(i).getItemValue();
					selectMonthList.clear();
					// The month value name is a comma-separated list; an empty name or the "no
					// limit" name leaves selectMonthList empty.
					if(monthValue.getValueName() != null && !monthValue.getValueName().equals("") && !monthValue.getValueName().equals(getString(R.string.common_filter_nolimit))){
						String[] monthStrList = monthValue.getValueName().split(",");
						for(int j=0;j<monthStrList.length;j++){
							// A piece like "9" plus the month and "after" texts expands to the six
							// months that follow: 10, 11, 12, 1, 2, 3, with 0 mapped to 12.
							if(monthStrList[j].contains(new StringBuilder().append(getString(R.string.calendar_month)).append(getString(R.string.calendar_after)) )){
								String month = monthStrList[j].replace(getString(R.string.calendar_month) + getString(R.string.calendar_after), "");
								try {
									// A piece whose number cannot be parsed adds nothing and is
									// skipped silently.
									int after = Integer.parseInt(month);
									for(int m = after+1; m<(after +1 + 6); m++ ){
										if(m%12==0){
											selectMonthList.add(12);
										}else{
											selectMonthList.add((m%12));
										}
									}
								} catch (Exception e) {
									
								}
							}else if(monthStrList[j] != null && !monthStrList[j].trim().equals("")){
								// Other non-blank pieces must be bare numbers; Integer.valueOf
								// throws NumberFormatException otherwise, and nothing here catches
								// it.
								selectMonthList.add(Integer.valueOf(monthStrList[j]));
							}
						}
					}
				}
				if(list.get(i).getItemId() == 2){
					FilterItemValueVo destCityValue = (FilterItemValueVo)list.get(i).getItemValue();
					// The destination value must be an Integer; -1 means no limit, any other value
					// is looked up as a city ID.
					if((Integer)destCityValue.getValue() > -1){
						destCityVo = getFilterChoiceCityVo((Integer)destCityValue.getValue());
						footer.setVisibility(View.VISIBLE);
					}else{
						// No destination resets the ID of the current destCityVo to 0 instead of
						// replacing the object.
						destCityVo.setCityID(0);
						footer.setVisibility(View.GONE);
					}
					
					
				}
				
			}
			// Reloads destinations for the current departure city; the result replaces
			// destCityList through the destination callback.
			discoutControllerImp.getDiscountDestCityList(departCityVo);
			// Assumes the destination item is at index 1, as getFilterItemList builds it; the
			// marker shows when a month or a destination is chosen.
			if(selectMonthList.size()>0 || Integer.valueOf(((FilterItemValueVo)list.get(1).getItemValue()).getValue().toString())>-1){
				filterCircle.setVisibility(View.VISIBLE);
			}else{
				filterCircle.setVisibility(View.INVISIBLE);
			}
			
			searchAction();
		}
	}
	
	
	/**
	 * Linear search of destCityList by ID; with no match or no list it returns a new CityVo with
	 * ID 0 and no name.
	 */
	public CityVo getFilterChoiceCityVo(int cityId){
		if(destCityList!=null){
			for (int i = 0; i < destCityList.size(); i++) {
				if(destCityList.get(i).getCityID() == cityId){
					return destCityList.get(i);
				}
			}
		}
		CityVo cityVo = new CityVo();
		cityVo.setCityID(0);
		return cityVo;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// An open popup is dismissed so its window is not left attached to a destroyed activity.
		if(popupWindow!=null && popupWindow.isShowing())
			popupWindow.dismiss();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//返回键时跳转到首页
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Back opens the home screen, and the key still goes to the default handling
			// afterwards.
			Intent intent = new Intent(DiscountListActivity.this,HomeActivity.class);
			startActivity(intent);
		}
		return super.onKeyDown(keyCode, event);
	}

}
