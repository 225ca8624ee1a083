/*
 * Centres a Baidu map on the device's first location fix, then shows scenic spots within range of
 * it as markers. The location listener draws each accepted fix on the my-location layer. On the
 * first fix it also centres the map and asks the controller for spots near that position, then
 * unregisters itself, so only one fix is handled. The spots arrive through the controller listener
 * registered later in bindViews, which adds them as markers. The location client itself keeps
 * running until onDestroy stops it.
 */
package com.cynerix.android.view.product;

import android.os.Bundle;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnViewSpotListReceivedListener;
import com.cynerix.android.controller.imp.AmapControllerImp;
import com.cynerix.android.model.LocationVo;
import com.cynerix.android.model.ViewSpotVo;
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

import java.util.List;

public class TicketMapActivity extends BaseActivity {

	private BaiduMap mBaiduMap;
	// UI相关
	private MyLocationConfiguration.LocationMode mCurrentMode;
	private BitmapDescriptor mCurrentMarker;
	private LocationClient mLocClient;
	private MapView mMapView;
	private boolean isFirstLoc = true;
	private AmapControllerImp amapControllerImp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addActivity(this);
		setContentView(R.layout.activity_ticket_map);
		init();
	}

	@Override
	public void findViews() {
		mMapView = (MapView) findViewById(R.id.ticket_map);
		mBaiduMap = mMapView.getMap();
		amapControllerImp = new AmapControllerImp(TicketMapActivity.this);
		mLocClient = new LocationClient(this);
	}

	@Override
	public void bindViews() {
		mBaiduMap.setMyLocationEnabled(true);
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		// 地图初始化
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f);
		mBaiduMap.setMapStatus(msu);
		// 定位图层初始化
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				mCurrentMode, true, mCurrentMarker));
		mLocClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// map view 销毁后不在处理新接收的位置
				if (location != null && mMapView != null) {
					MyLocationData locData = new MyLocationData.Builder()
							.accuracy(location.getRadius())
							// 此处设置开发者获取到的方向信息，顺时针0-360
							.direction(100).latitude(location.getLatitude())
							.longitude(location.getLongitude()).build();
					mBaiduMap.setMyLocationData(locData);

					if (isFirstLoc) {
						isFirstLoc = false;
						LatLng ll = new LatLng(location.getLatitude(),
								location.getLongitude());
						MapStatusUpdate u = MapStatusUpdateFactory
								.newLatLng(ll);
						mBaiduMap.animateMapStatus(u);
						LocationVo locationVo = new LocationVo();
						locationVo.setLatitude(location.getLatitude());
						locationVo.setLongitude(location.getLongitude());
						// The search uses a range of 1000 around the fix, with the province passed
						// as the city name.
						locationVo.setRange(1000);
						locationVo.setCityName(location.getProvince());
						amapControllerImp.getViewSpotListByPosition(locationVo);
					}
					// Unregistering after the first handled fix means isFirstLoc is only ever seen
					// true once.
					mLocClient.unRegisterLocationListener(this);
				}
			}

			@Override
			public void onReceivePoi(BDLocation poiLocation) {
			}
		});
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		// "all" asks for address details with each fix, which getProvince above reads.
		option.setAddrType("all");
		mLocClient.setLocOption(option);
		mLocClient.start();
		
		amapControllerImp.setOnViewSpotListReceivedListener(new OnViewSpotListReceivedListener() {
			
			@Override
			public void onReceived(List<ViewSpotVo> list) {
				// A null reply is ignored; an empty list is passed on as is.
				if (list != null) {
					amapControllerImp.setAddViewSpotMarker(mBaiduMap, list);
				}
			}
		});

	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The map view is destroyed here, like the detail map screen.
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}

}
