package com.cynerix.android.view.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.MapControllerCallback;
import com.cynerix.android.controller.imp.MapControllerImp;
import com.cynerix.android.model.AtmVo;
import com.cynerix.android.model.MapATMBankInfoVo;
import com.cynerix.android.model.MapBankVo;
import com.cynerix.android.model.MapScreenParmVo;
import com.cynerix.android.model.MapSearchInfoVo;
import com.cynerix.android.model.ShopVo;
import com.cynerix.android.model.adapter.MapSearchATMAdapter;
import com.cynerix.android.view.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/******************************************************************************
 * 地图查询页，展示搜索到的ATM列表
 ******************************************************************************/
public class AtmSearchListActivity extends BaseActivity{
	/** 显示ATM列表listView*/
	private ListView atmlistView;
	public static Activity atmListActivity;
	public static final String ATM_SCREEN_LIST = "ATM_SCREEN_LIST";
	/**筛选按钮*/
	private TextView screenTextView;
	public MapControllerImp mapControllerImp;
 
	/*** ATM列表 */
	private List<AtmVo> atmList;
	/** 页码序号 */ 
	private int pageIndex = 1;
	/** 页面显示条数 */
    private int pageSize = 20;
    public String country = "";
    public String city = "香港";
    public static final String BANKORINSTITUTION = "";
    public String atmScreenType = "";
    public static final String SEARCHKEY = "SEARCHKEY";
	private MapSearchInfoVo listatmList;
	// ATM搜索lsit
	public static final String SEARCHPMLIST = "SEARCHPMLIST";
	
	public static final int SCREEN = 1;
	/** 下拉列表 */
	private PullToRefreshListView pullView;
	public MapScreenParmVo atmScreenParmVo;
	private List<MapATMBankInfoVo> searchatmlist;
	private String keyword;
	public MapSearchATMAdapter searchatmadapter;
	public String atmType="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Holds this instance in a static field so other screens can reach the open ATM list. It
		// is overwritten by each new instance.
		atmListActivity = this;
		baseTitleText.setText(getResources()
				.getString(R.string.map_atm_search));
		baseCouponAdd.setText(getResources().getString(R.string.map_screen_title));
		baseCouponAdd.setVisibility(View.VISIBLE);
		setContentView(R.layout.activity_privilege_atmlist);
	 
		mapControllerImp =new MapControllerImp(this);
		atmList = new ArrayList<AtmVo>();
		searchatmlist = new ArrayList<MapATMBankInfoVo>();
		atmScreenParmVo = new MapScreenParmVo();
		// This is null when the screen is opened without search results. bindViews and the item
		// click handler branch on that.
		listatmList = (MapSearchInfoVo)getIntent().getSerializableExtra(SEARCHPMLIST);
		// getExtras() must be non-null here, so every caller has to pass at least one extra.
		keyword = (String)getIntent().getExtras().getSerializable(SEARCHKEY);
		// Both fields start from the same extra ("" when it is absent, so no type is sent as a
		// condition). atmType keeps the original value, and onActivityResult resets atmScreenType
		// back to it before applying a new filter.
		atmType=atmScreenType = getIntent().getExtras().getString(BANKORINSTITUTION, "");
		// The loading view is shown before init() so that bindViews can dismiss it at once when
		// results were handed in through the intent.
		this.showLoadingView();
		init();
		
	}

	/* (non-Javadoc)
	 * @see com.cynerix.android.view.base.BaseActivity#findViews()
	 */
	@Override
	public void findViews() {
		pullView = (PullToRefreshListView) findViewById(R.id.activity_atm_listview_pull);
		atmlistView = pullView.getRefreshableView();
	}

	/* (non-Javadoc)
	 * @see com.cynerix.android.view.base.BaseActivity#bindViews()
	 */
	@Override
	public void bindViews() {
		mapControllerImp.setBankOrinstitution(atmType);
		// Passed-in results fill the adapter's list directly. Without them the loading view stays
		// until a search callback arrives.
		if(listatmList!=null){
			searchatmlist.addAll(listatmList.getListAtm());
			if (loadingView != null) {
				loadingView.dismiss();
			}
		}
		// This seeds the filter values that the refresh listeners trim and compare: "unlimited"
		// for both, as the list holds the keyword's search until a filter is picked.
		atmScreenParmVo.setCity(getString(R.string.map_screen_unlimited));
		atmScreenParmVo.setUnit(getString(R.string.map_screen_unlimited));
		// listView单击事件监听
		atmlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row type is checked. MapATMBankInfoVo rows are copied into a new AtmVo.
				// Otherwise the row is cast to AtmVo directly.
				if(parent.getItemAtPosition(position) instanceof MapATMBankInfoVo){
					//查询数据
					//取出点击事件信息
					MapATMBankInfoVo atmBankInfoVo = (MapATMBankInfoVo) parent.getItemAtPosition(position);
					//创建ATM单元
					AtmVo viewSpotVo = new AtmVo();
					//填充数据
					viewSpotVo.setAtmAdresss(atmBankInfoVo.getAtmadresss());
					viewSpotVo.setAtmBankOrInstitution(atmBankInfoVo.getAtmbankorinstitution());
					viewSpotVo.setAtmID(atmBankInfoVo.getAtmid());
					
					//转入详细页
					mapControllerImp.gotoATMInfoActivityList("", viewSpotVo);
				}else{
					//取出点击事件信息 
					AtmVo viewSpotVo = (AtmVo) parent.getItemAtPosition(position);
					mapControllerImp.gotoATMInfoActivityList("", viewSpotVo);
				}
				
			}
		});
		// BOTH enables pull-down and pull-up on the list.
		pullView.setMode(PullToRefreshBase.Mode.BOTH);
		pullView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// When both city and unit are the "unlimited" choice, only the keyword search through
				// searchAction is sent. Otherwise only the ATM list is requested, by city and type.
				// The list starts again from the first page.
				pageIndex = 1;
				atmList.removeAll(atmList);
				searchatmlist.clear();
				searchatmadapter.notifyDataSetChanged();
				if(atmScreenParmVo.getCity().trim().equals(getString(R.string.map_screen_unlimited))&&
						atmScreenParmVo.getUnit().trim().equals(getString(R.string.map_screen_unlimited))){
					searchAction();
				}else{
					mapControllerImp.getATMList(city, atmScreenType, pageSize, pageIndex);
				}
				
			}
 
			/***
			 * 上拉刷新
			 */
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page is advanced before the request, so the first pull-up asks for page 2.
				// A pull-down or a new filter resets it.
				pageIndex ++;
				if(atmScreenParmVo.getCity().trim().equals(getString(R.string.map_screen_unlimited))&&
						atmScreenParmVo.getUnit().trim().equals(getString(R.string.map_screen_unlimited))){
					searchAction();
				}else{
					mapControllerImp.getATMList(city, atmScreenType, pageSize, pageIndex);
				}
			}
			
		});
		
		// The adapter is bound to searchatmlist, the list filled from the intent and search results.
		searchatmadapter = new MapSearchATMAdapter(searchatmlist, this);
		atmlistView.setAdapter(searchatmadapter);
		// 筛选按钮回调
		baseCouponAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				gotoParam(v);
			}
		});
		mapControllerImp.setMapControllerCallback(new MapControllerCallback() {		
				
				@Override
				public void onReceivedPMList(List<ShopVo> pmList) {					
				}
				
				@Override
				public void onReceivedBankList(List<MapBankVo> bankList) {					
				}

				@Override
				public void onReceivedOrganizationList(
						ArrayList<String> organizationList) {								
				}

				@Override
				public void onReceivedCityList(ArrayList<String> cityArrayList) {								
				}

				@Override
				public void onReceivedCountryList(
						ArrayList<String> countryArrayList) {								
				}

				@Override
				public void onReceivedTerms(String txtString) {								
				}

				@Override
				public void onReceivedSearchInfo(MapSearchInfoVo searchInfo) {
					if(searchInfo!=null){
					// Each search result is copied field by field into a new AtmVo and appended,
					// so earlier pages stay in atmList.
					for(int i = 0;i<searchInfo.getListAtm().size();i++){
							AtmVo atmVo = new AtmVo();
							atmVo.setAtmAdresss(searchInfo.getListAtm().get(i).getAtmadresss());
							atmVo.setAtmBankOrInstitution(searchInfo.getListAtm().get(i).getAtmbankorinstitution());
							atmVo.setAtmID(searchInfo.getListAtm().get(i).getAtmid());
							atmList.add(atmVo);
							searchatmlist.add(searchInfo.getListAtm().get(i));
						}
						searchatmadapter.notifyDataSetChanged();
						loadingView.dismiss();
					}else{
						loadingView.dismiss();
					}
					// The refresh indicator is stopped whether or not results arrived.
					pullView.onRefreshComplete();
				}

				@Override
				public void onReceivedPMTypeList(ArrayList<String> pmTypeList) {
					
				}

				@Override
				public void onReceivedATMList(List<AtmVo> atmList) {
					if(atmList!=null){
					// The filtered ATMs are copied into the search rows the adapter shows.
					for(int i = 0;i<atmList.size();i++){
							MapATMBankInfoVo atmBankInfoVo = new MapATMBankInfoVo();
							atmBankInfoVo.setAtmadresss(atmList.get(i).getAtmAdresss());
							atmBankInfoVo.setAtmbankorinstitution(atmList.get(i).getAtmBankOrInstitution());
							searchatmlist.add(atmBankInfoVo);
						}
						searchatmadapter.notifyDataSetChanged();
					}
					loadingView.dismiss();
					pullView.onRefreshComplete();
				}
 
		 });
	
	}

	public void searchAction() {
		mapControllerImp.getSearchinfo(keyword, pageIndex);
	}

	@Override
	protected void onDestroy() {
		if (atmListActivity == this) {
			atmListActivity = null;
		}
		super.onDestroy();
	}

	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// If the filter screen returns no data, this throws. The catch below then leaves the
			// current filter and list untouched.
			atmScreenParmVo = (MapScreenParmVo)data.getSerializableExtra(ATM_SCREEN_LIST);
			
			// Reset to the defaults before applying the returned filter, so a choice made in an
			// earlier visit does not carry over when "unlimited" is picked now.
			city = "香港";
			country = "";
			atmScreenType = atmType;
			if(!atmScreenParmVo.getCity().trim().equals(getString(R.string.map_screen_unlimited))){
				city = atmScreenParmVo.getCity();
			}

			if(!atmScreenParmVo.getUnit().trim().equals(getString(R.string.map_screen_unlimited))){
				atmScreenType = atmScreenParmVo.getUnit();
			}
			// Clears the earlier results before the new request and starts again from the first page.
			pageIndex = 1;
			atmList.removeAll(atmList);
			searchatmlist.clear();
			searchatmadapter.notifyDataSetChanged();
			this.showLoadingView();
				if(atmScreenParmVo.getCity().trim().equals(getString(R.string.map_screen_unlimited))&&
						atmScreenParmVo.getUnit().trim().equals(getString(R.string.map_screen_unlimited))){
					mapControllerImp.getSearchinfo(keyword, pageIndex);
				}else{
					mapControllerImp.getATMList(city, atmScreenType, pageSize, pageIndex);
				}
			
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	public void gotoParam(View view) {
		// SCREEN is the request code. onActivityResult does not check it.
		mapControllerImp.gotoATMParamActivity(SCREEN);
	}

}
