/*
 * Shows one scenic spot, passed in through the intent, as a marker on a Baidu map while a location
 * client runs in the background. If the spot has coordinates, the marker is placed and the map
 * centred on it directly. If both coordinates are 0, or placing the marker throws, the controller
 * is asked for the spot's position, and the reply, handled by the listener registered at the end
 * of bindViews, places the markers instead. Tapping a marker closes the screen, and onDestroy
 * stops the location client and nulls the map view that the location callback checks.
 */
package com.cynerix.android.view.product;

import android.os.Bundle;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnViewSpotListReceivedListener;
import com.cynerix.android.controller.imp.AmapControllerImp;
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
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TicketDetailMapActivity extends BaseActivity {
	/**
	 * Intent extra key under which the caller passes the ViewSpotVo; onCreate reads it through
	 * getExtras(), so the intent must carry extras.
	 */
	public static final String EXTRA_TICKET_DETAIL_VO = "ticket_detail_vo";
	private BaiduMap mBaiduMap;
	// UI相关
	private MyLocationConfiguration.LocationMode mCurrentMode;
	private BitmapDescriptor mCurrentMarker;
	private AmapControllerImp amapControllerImp;
	private ViewSpotVo ticketVo;
	private LocationClient mLocClient;
	private MapView mMapView;
	private boolean isFirstLoc = true;
	private List<ViewSpotVo> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addActivity(this);
		setContentView(R.layout.activity_ticket_map);
		// The value must be a ViewSpotVo or the cast throws; a missing key leaves ticketVo null,
		// and then nothing is placed on the map.
		ticketVo = (ViewSpotVo) getIntent().getExtras().get(EXTRA_TICKET_DETAIL_VO);
		init();
	}
	@Override
	public void findViews() {
		mMapView = (MapView) findViewById(R.id.ticket_map);
		mBaiduMap = mMapView.getMap();
		// bindViews uses the map, controller and location client created here, so findViews must
		// run before it.
		amapControllerImp = new AmapControllerImp(TicketDetailMapActivity.this);
		mLocClient = new LocationClient(this);
	}
	@Override
	public void bindViews() {
		mBaiduMap.setMyLocationEnabled(true);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        //地图初始化
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f);
        // Zoom 16 is applied before any centring, so the later animateMapStatus calls only move
        // the centre and keep this zoom.
        mBaiduMap.setMapStatus(msu);
        //定位图层初始化
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
        //定位初始化
    
		mLocClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// map view 销毁后不在处理新接收的位置
				if (location != null && mMapView == null)
					return;
			}
			@Override
			public void onReceivePoi(BDLocation poiLocation) {
			}
		});

		// Any marker tap closes the screen; returning true marks the tap as handled.
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			
			@Override
			public boolean onMarkerClick(Marker arg0) {
				TicketDetailMapActivity.this.finish();
				return true;
			}
		});
		
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a fix every 1000 ms until onDestroy stops the client.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		
		list = new ArrayList<ViewSpotVo>();
		list.clear();
		
		if (ticketVo != null) {
			// A position of exactly 0,0 is treated as unknown, so the position is looked up
			// instead of placing a marker there.
			if (ticketVo.getLatitude() == 0 && ticketVo.getLongitude() == 0) {
				amapControllerImp.getViewSpotPosition(ticketVo);
			}else {
				list.add(ticketVo);
				try {
					amapControllerImp.setAddViewSpotMarker(mBaiduMap, list);
					// Centres on the single spot just added, at its own latitude and longitude.
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(list.get(0).getLatitude(), list.get(0).getLongitude()));
					mBaiduMap.animateMapStatus(u);
				} catch (Exception e) {
					amapControllerImp.getViewSpotPosition(ticketVo);
				}
			}
		}
		
		// The parameter list shadows the field, so only the delivered list is used. Null or empty
		// replies are ignored, and a reply whose markers fail to place starts another position
		// lookup for the same spot.
		amapControllerImp.setOnViewSpotListReceivedListener(new OnViewSpotListReceivedListener() {
			@Override
			public void onReceived(List<ViewSpotVo> list) {
				if (list != null && list.size() > 0) {
					try {
						amapControllerImp.setAddViewSpotMarker(mBaiduMap, list);
						// Centres on the first spot of the reply.
						MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(list.get(0).getLatitude(), list.get(0).getLongitude()));
						mBaiduMap.animateMapStatus(u);
					} catch (Exception e) {
						amapControllerImp.getViewSpotPosition(ticketVo);
					}
				}
			}
		});
	}

	@Override
	protected void onPause() {
		// The map view is paused before the superclass call, and the page end sent to analytics
		// pairs with the onPageStart in onResume under the same name.
		mMapView.onPause();
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("地图");
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("地图");
	}

	@Override
	protected void onDestroy() {
		// The location client is stopped first so no more fixes arrive while the map is torn down.
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mBaiduMap.clear();
		mMapView.onDestroy();
		// Cleared so the location callback can tell the view is gone.
		mMapView = null;
		super.onDestroy();
	}

}
