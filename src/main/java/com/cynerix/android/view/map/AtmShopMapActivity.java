/*
 * Shows a Baidu map centred on the device position and marks nearby shops or ATMs around it. A
 * toggle picks which of the two is shown, and a search box sends a keyword search. The location
 * client reports fixes, and the first fix centres the map, stores a LocationVo and asks
 * amapControllerImp for nearby items. Its listeners then clear the map and draw the markers.
 * Search replies go through mapControllerImp, which opens ShopSearchListActivity when shops were
 * found or AtmSearchListActivity when only ATMs were, then closes this screen. bindViews uses the
 * map, client and controllers that findViews creates, so findViews must run first.
 */
package com.cynerix.android.view.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.MapControllerCallback;
import com.cynerix.android.controller.callback.OnAtmListReceivedListener;
import com.cynerix.android.controller.callback.OnShopListReceivedListener;
import com.cynerix.android.controller.imp.AmapControllerImp;
import com.cynerix.android.controller.imp.MapControllerImp;
import com.cynerix.android.model.AtmVo;
import com.cynerix.android.model.LocationVo;
import com.cynerix.android.model.MapBankVo;
import com.cynerix.android.model.MapSearchInfoVo;
import com.cynerix.android.model.ShopVo;
import com.cynerix.android.view.base.BaseActivity;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AtmShopMapActivity extends BaseActivity {
	// 地图控件引用对象
	private MapView mMapView;
	// 地图百度对象
	private BaiduMap mBaiduMap;
	
	//第一次定位
	private boolean isFirstLoc = true; 
	
	// 定位基本参数
	private MyLocationConfiguration.LocationMode mCurrentMode;
	private BitmapDescriptor mCurrentMarker;
	private LocationClient mLocClient;
	
	private AmapControllerImp amapControllerImp;
	private MapControllerImp mapControllerImp;
	
	private ToggleButton switcherButton;
	private EditText searchBox;
	
	/**
	 * Null until the first fix arrives, so a toggle flipped earlier only changes isAtm and the
	 * first fix then uses it.
	 */
	private LocationVo location;
	
	/**
	 * Starts false, so shops are requested first; a checked toggle means ATMs.
	 */
	private boolean isAtm = false;
	/**
	 * Holds the text last searched, passed on as SEARCHKEY so the list screen can repeat the
	 * search when paging.
	 */
	private String keyWord;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_atm_map);
		init();
	}
 
	@Override
	public void findViews() {
		// 初始化地图控件
		mMapView = (MapView) findViewById(R.id.ticket_map);
		
		// 初始化地图百度对象
		mBaiduMap = mMapView.getMap();
		mLocClient = new LocationClient(this);
		amapControllerImp = new AmapControllerImp(this);	
		
		switcherButton = (ToggleButton) findViewById(R.id.atm_shop_switcher);	
		
		searchBox = (EditText) findViewById(R.id.search_box);
		mapControllerImp = new MapControllerImp(this);
		
		keyWord = "";
	}

	@Override
	public void bindViews() {
		
		// 开启定位图层   
		mBaiduMap.setMyLocationEnabled(true); 
		
		//地图定位参数设置
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		// Zoom is set once here, before any fix, and later recentring keeps this level.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f); 
		mBaiduMap.setMapStatus(msu);
		
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode,true,mCurrentMarker));
        
		mLocClient.registerLocationListener(new BDLocationListener(){

			@Override
			public void onReceiveLocation(BDLocation location) {				
				//map view 销毁后不在处理新接收的位置
				if (location == null || mMapView == null)
					return;
				// Accuracy comes from the fix radius, but the direction is fixed at 100 rather
				// than read from the device.
				MyLocationData locData = new MyLocationData.Builder()
							.accuracy(location.getRadius())
							// 此处设置开发者获取到的方向信息，顺时针0-360
							.direction(100).latitude(location.getLatitude())
							.longitude(location.getLongitude()).build();
					mBaiduMap.setMyLocationData(locData);
					// Only the first fix recentres the map and sends a nearby query. Later fixes,
					// arriving every second from the scan span below, just move the location dot,
					// so the map isn't pulled back while the user pans and no query repeats.
					if (isFirstLoc) {
						isFirstLoc = false;
						LatLng ll = new LatLng(location.getLatitude(),
								location.getLongitude());
						MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
						mBaiduMap.animateMapStatus(u);
						
						LocationVo locationVo = new LocationVo();
						locationVo.setLatitude(location.getLatitude());
						locationVo.setLongitude(location.getLongitude());
						locationVo.setCityName(location.getCity());
						// Every nearby query uses this fixed range of 1000.0, whatever the city.
						locationVo.setRange(1000.0);
						AtmShopMapActivity.this.location = locationVo;
						if(isAtm){
							amapControllerImp.getNearbyAtmList(locationVo);
						}else{
							amapControllerImp.getNearbyShopList(locationVo);
						}
					}
			}

			@Override
			public void onReceivePoi(BDLocation poiLocation) {
				
				
			}
			
		});
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for repeated fixes every 1000 ms instead of a single one.
		option.setScanSpan(1000);
		option.setAddrType("all");
		mLocClient.setLocOption(option);
		// The client is started only after the listener is registered, so the first fix has a
		// handler.
		mLocClient.start();
		
		amapControllerImp.setOnNearbyAtmReceivedListener(new OnAtmListReceivedListener(){

			@Override
			public void onReceived(List<AtmVo> aimListVo) {
				if(aimListVo != null){
					// The map is cleared before new markers are drawn, so shop and ATM markers
					// never mix. A null list leaves the old markers in place.
					mBaiduMap.clear();
					amapControllerImp.setAtmMarker(mBaiduMap, aimListVo);
				}	
			}
			
		});
		
		amapControllerImp.setOnNearbyShopReceivedListener(new OnShopListReceivedListener(){

			@Override
			public void onReceived(List<ShopVo> ShopListVo) {
				if(ShopListVo != null){
					mBaiduMap.clear();
					amapControllerImp.setShopMarker(mBaiduMap, ShopListVo);
				}
				
			}
			
		});
		
		switcherButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				isAtm = isChecked;
				if(location != null){
					if(isAtm){
						amapControllerImp.getNearbyAtmList(location);
					}else{
						amapControllerImp.getNearbyShopList(location);
					}
				}				
			}
			
		});
		
		searchBox.setOnKeyListener(new View.OnKeyListener(){

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
				// Only the key-down half of Enter starts a search; the key-up event falls through
				// and returns false.
				if(KeyEvent.KEYCODE_ENTER == keyCode
						&& event.getAction() ==  KeyEvent.ACTION_DOWN){
					EditText etext =(EditText)v;
					String searchContent = etext.getText().toString();
					keyWord = searchContent;
					if(searchContent != null){
						showLoadingView();
						// A new search always asks for page 1.
						mapControllerImp.getSearchinfo(searchContent, 1);
					}
					// Returning true marks the Enter press as handled, so the box doesn't process
					// it further.
					flag=true;
				}
				return flag;
			}
			
		});
		
		mapControllerImp.setMapControllerCallback(new MapControllerCallback() {
			
			@Override
			public void onReceivedBankList(List<MapBankVo> bankVoList) {
				
			}

			@Override
			public void onReceivedOrganizationList(
					ArrayList<String> organizationList) {
				
			}

			@Override
			public void onReceivedCityList(ArrayList<String> cityArrayList) {
				
			}

			@Override
			public void onReceivedCountryList(ArrayList<String> countryArrayList) {
				
			}

			@Override
			public void onReceivedTerms(String txtString) {
				
			}

			@Override
			public void onReceivedPMTypeList(ArrayList<String> PMTypeList) {
				
			}

			@Override
			public void onReceivedPMList(List<ShopVo> shopVoList) {
				
			}

			@Override
			public void onReceivedSearchInfo(MapSearchInfoVo searchInfo) {
				if(searchInfo != null){
				
					// With no ATMs and no shops, a toast is shown and the map stays open.
					if(searchInfo.getListAtm().size() <= 0 && searchInfo.getListPm().size() <= 0) {
							Toast.makeText(AtmShopMapActivity.this, "没有搜索到数据", Toast.LENGTH_SHORT).show();
					}else {
						// When both lists have entries, shops win and the ATM results are dropped.
						// The stored shop filter preferences are emptied so the list opens
						// unfiltered.
						if(searchInfo.getListPm().size() > 0){
							Intent intent = new Intent();
							Settings.setSharedPreference("map_country", "");
							Settings.setSharedPreference("map_city", "");		
							Settings.setSharedPreference("map_unit", "");
							intent.setClass(AtmShopMapActivity.this, ShopSearchListActivity.class);
							
							intent.putExtra("SEARCHKEY", keyWord);
							intent.putExtra("SEARCHPMLIST",searchInfo);
							startActivity(intent);
							finish();
							
						}else if(searchInfo.getListAtm().size() > 0){
							Intent intent = new Intent();
							// Same reset for the ATM filter preferences before opening the ATM
							// list.
							Settings.setSharedPreference("atm_country", "");
							Settings.setSharedPreference("atm_city", "");
							Settings.setSharedPreference("atm_unit", "");
							intent.setClass(AtmShopMapActivity.this, AtmSearchListActivity.class);
							intent.putExtra(AtmSearchListActivity.SEARCHKEY, keyWord);
							intent.putExtra(AtmSearchListActivity.SEARCHPMLIST, searchInfo);
							
							startActivity(intent);
							finish();				
						}
						
					}
					
					// The loading view is dismissed on every reply, including after finish() has
					// been called.
					loadingView.dismiss();
				}else{
					loadingView.dismiss();
				}
			}

			@Override
			public void onReceivedATMList(List<AtmVo> atmList) {
				
			}
			
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page timing starts here and is ended in onPause, so each visit is counted
		// once.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("优惠地图_地图查看");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("优惠地图_地图查看");
	}
	
	@Override
	protected void onDestroy() {
		// 退出时停止定位
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		// Once mMapView is null, onReceiveLocation returns early for any fix delivered after
		// destruction.
		mMapView = null;
		super.onDestroy();
	}
	
}
