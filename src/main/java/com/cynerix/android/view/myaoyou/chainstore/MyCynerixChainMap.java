/*
 * Shows chain stores on a Baidu map. It can show one selected store with a detail panel, or every
 * store from a passed list as a marker, and it locates the user to center the map. Intent extras
 * choose the mode in bindViews. The location listener shares mapFlag and isFirstLoc with the code
 * that starts the location client, so only the first fix after each start moves the camera: zoom
 * 13 for list mode, zoom 17 after the location button. Stores without coordinates are geocoded by
 * address, and the geocoder callback draws their markers. Search, marker taps and the navigation
 * buttons all act on listChainStoreItem.
 */
package com.cynerix.android.view.myaoyou.chainstore;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.R;
import com.cynerix.android.common.contract.Constants;
import app.listeners.FinishClickListener;
import com.cynerix.android.model.chainstore.ChainStoreItemVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.android.util.UIUtils;
import com.cynerix.android.util.ViewUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.util.AppUtils;
import textutil.StringUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.net.URISyntaxException;
import java.util.List;

/**
 * Activity that also receives geocoder callbacks, because bindViews registers it as the GeoCoder
 * listener.
 */
public class MyCynerixChainMap extends BaseActivity<HomeViewModel> implements OnGetGeoCoderResultListener {

    private MapView mMapView;
    private Button locationBtn;
    private LinearLayout mapDetailll;
    private LinearLayout guidanceMaplll;
    private LinearLayout phoneMaplll;
    private TextView itemMapName,itemMapAddress;
    private EditText mapSeachEdt;
    /**
     * Store the detail panel, dialing and navigation act on. It is set from the intent item extra,
     * from a search match or from a tapped marker.
     */
    private ChainStoreItemVo listChainStoreItem;
    /**
     * Stores from the intent list extra. It stays null when that extra is missing, and search and
     * marker matching then do nothing.
     */
    private List<ChainStoreItemVo> listChainStoreList;
    /**
     * City name from the intent, used to scope geocoding requests for stores that have no
     * coordinates.
     */
    private String mapCity;

    // 定位相关
    private LocationClient mLocClient;
    /**
     * Selects how onReceiveLocation draws a fix. It is 0 until set, which only records the
     * position; 2 is set by the location button and 3 by updateMapState.
     */
    private int mapFlag;
    public CynerixLocationListenner myListener = new CynerixLocationListenner();
    /**
     * Latest device position from the location client, used as the start point for web navigation.
     * It is null until the first fix arrives.
     */
    private LatLng startLatLoaction;
    /**
     * Only assigned in the guidance fallback, just before web navigation starts.
     */
    private LatLng endLatLoaction;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private InfoWindow mInfoWindow;
    private BaiduMap mBaiduMap;
    private PopupWindow window;
    /**
     * Cleared before each editor action and set only when searchChainStore finds a match.
     */
    private Boolean seachResultFlag = false;

    // 地理编码相关
    private GeoCoder mSearch = null;

    private BitmapDescriptor mCurrentMarker;

    @Override
    protected boolean isCustomStatusBarColor() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cynerix_chain_map);
        // Title bar widgets come from BaseActivity; bindViews later gives both the back button and
        // the right button a FinishClickListener.
        baseTitleText.setText(R.string.more_cynerix_shops);
        baseTitleBackLayout.setVisibility(View.VISIBLE);
        baseTitleBackBtn.setBackgroundResource(R.drawable.icon_left_back_button_4);
        baseTitleRightButton.setVisibility(View.VISIBLE);
        baseTitleRightButton.setImageResource(R.drawable.icon_chain_store_list_4);
        init();
    }

    @Override
    public void findViews() {
        mMapView = findViewById(R.id.chain_map);
        locationBtn = findViewById(R.id.location_btn);
        mapDetailll = findViewById(R.id.map_detai_ll);
        guidanceMaplll = findViewById(R.id.guidance_map_ll);
        phoneMaplll = findViewById(R.id.phone_map_ll);
        // bindViews works on mBaiduMap right away, so findViews has to have run before it.
        mBaiduMap = mMapView.getMap();
        itemMapName = findViewById(R.id.map_name_txt);
        itemMapAddress = findViewById(R.id.map_address_txt);
        mapSeachEdt =findViewById(R.id.map_seach_edt);
    }

    @Override
    public void bindViews() {
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 开启定位图层
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // Location layer in NORMAL mode, with direction shown (true) and the default location icon
        // (null).
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        // The listener is registered before the client is started at the end of this method, so no
        // fix is missed.
        mLocClient.registerLocationListener(myListener);
        // 地理编码使用
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        baseTitleBackBtn.setOnClickListener(new FinishClickListener(this));
        baseTitleRightButton.setOnClickListener(new FinishClickListener(this));
        locationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting isFirstLoc lets the next fix recenter the map once; with mapFlag 2 the
                // listener uses zoom 17.
                isFirstLoc = true;
                LocationClientOption option = new LocationClientOption();
                option.setOpenGps(true);// 打开gps
                option.setCoorType("bd09ll"); // 设置坐标类型
                // Asks for a new fix every 1000 ms, so onReceiveLocation keeps firing; isFirstLoc
                // keeps later fixes from moving the camera again.
                option.setScanSpan(1000);
                option.disableCache(true);//禁止启用缓存定位
                mLocClient.setLocOption(option);
                mLocClient.start();
                mapFlag = 2;
            }
        });
        guidanceMaplll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks a navigation target by installed packages. With both map apps installed a
                // chooser popup opens, with one installed that app opens directly, and with
                // neither web navigation runs from the last fix to the store's coordinates.
                if(AppUtils.isAvilible(CynerixApplication.getMContext(),"com.baidu.BaiduMap")&&
                        AppUtils.isAvilible(CynerixApplication.getMContext(),"com.autonavi.minimap")){
                    showPopwindow();
                }else if(AppUtils.isAvilible(CynerixApplication.getMContext(),"com.baidu.BaiduMap")){
                    openBaiduMap();
                }else if(AppUtils.isAvilible(CynerixApplication.getMContext(),"com.autonavi.minimap")) {
                    openGaodeMap();
                }else {
                    // Web navigation needs numeric store coordinates. Without them a toast appears
                    // instead, and openBaiduMapWap still does nothing while no fix has arrived.
                    if(!StringUtils.isEmpty(listChainStoreItem.getLatitude())&&!StringUtils.isEmpty(listChainStoreItem.getLongitude())) {
                        endLatLoaction = new LatLng(new Double(listChainStoreItem.getLatitude()), new Double(listChainStoreItem.getLongitude()));
                        openBaiduMapWap(startLatLoaction,endLatLoaction);
                    }else {
                        UIUtils.showToast(getActivity(),R.string.chain_map_error);
                    }
                }
            }
        });

        phoneMaplll.setOnClickListener(v -> {
            if (!StringUtils.isEmpty(listChainStoreItem.getStorePhone())){
                // Several numbers may be joined by "/", and only the first is dialed:
                // "010-1111/010-2222" dials "010-1111". The else branch covers strings made only
                // of slashes, where split returns an empty array.
                String[] phone = listChainStoreItem.getStorePhone().split("/");
                if (phone != null && phone.length > 0){
                    SystemUtils.phoneTo(getActivity(),phone[0]);
                }else {
                    SystemUtils.phoneTo(getActivity(),listChainStoreItem.getStorePhone());
                }
            }
        });

        // Extras decide the mode. An item extra shows that store in detail even when a list is
        // also passed, and a list alone draws every store and then locates the user.
        Intent intent = getIntent();
        if (intent.getSerializableExtra(Constants.CHAIN_STORE_CITY) != null){
            mapCity = (String) intent.getSerializableExtra(Constants.CHAIN_STORE_CITY);
        }
        if (intent.getSerializableExtra(Constants.CHAIN_STORE_LIST) != null ){
            listChainStoreList = (List<ChainStoreItemVo>) intent.getSerializableExtra(Constants.CHAIN_STORE_LIST);
        }
        if (intent.getSerializableExtra(Constants.CHAIN_STORE_ITEM) != null){
            listChainStoreItem = (ChainStoreItemVo) intent.getSerializableExtra(Constants.CHAIN_STORE_ITEM);
            showMapDetail(mapCity);
        }
        // Each showMapList call sets zoom 13 and centers on its store, so the map ends on the last
        // store with coordinates. The first fix started by updateMapState then moves it to the
        // user.
        if (intent.getSerializableExtra(Constants.CHAIN_STORE_LIST) != null && intent.getSerializableExtra(Constants.CHAIN_STORE_ITEM) == null){
            for (ChainStoreItemVo itemVo :listChainStoreList){
                showMapList(mapCity,itemVo);
            }
            updateMapState();
        }

        mapSeachEdt.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            //当actionId为搜索或发送，或按下回车键时触发搜索
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The keyboard toggle runs for every editor action, before the action type is
                // checked.
                InputMethodManager imm = (InputMethodManager) CynerixApplication.getMContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                seachResultFlag = false;
                // For IME send or search actions event is null, so the Enter check only applies to
                // hardware key events.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Clearing removes all list markers, so after a search only the matched
                    // store's marker, or its geocoded marker, remains.
                    mBaiduMap.clear();
                    searchChainStore(mapSeachEdt.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });


        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(final Marker marker) {
                // Finds the tapped store by recomputing each stored coordinate with the same
                // COMMON conversion used when the markers were drawn, then comparing exactly.
                // Markers placed from geocode results have no matching stored coordinates, so
                // listChainStoreItem stays as it was.
                if (listChainStoreList != null && listChainStoreList.size() != 0){
                    for (int i = 0; i < listChainStoreList.size();i++){
                        if(!StringUtils.isEmpty(listChainStoreList.get(i).getLatitude())&&!StringUtils.isEmpty(listChainStoreList.get(i).getLongitude())) {
                            LatLng commonLatLng = new LatLng(new Double(listChainStoreList.get(i).getLatitude()),new Double(listChainStoreList.get(i).getLongitude()));
                            LatLng converLatLng = new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON).coord(commonLatLng).convert();
                            if (converLatLng.latitude == marker.getPosition().latitude && converLatLng.longitude == marker.getPosition().longitude){
                                listChainStoreItem = listChainStoreList.get(i);
                                showMapDetail(mapCity);
                                break;
                            }
                        }
                    }
                }
                LatLng latLng = marker.getPosition();
                // This runs after showMapDetail, so it also removes the marker that call just
                // added, leaving only the info window at the tapped position.
                mBaiduMap.clear();
                //创建InfoWindow展示的view
                mInfoWindow = new InfoWindow(getInfoWindoView(), latLng, -47);
                //显示InfoWindow
                mBaiduMap.showInfoWindow(mInfoWindow);
                // Returning true marks the tap as handled.
                return true;
            }

        });

        // Starts locating for every mode. In detail mode mapFlag is still 0, so fixes only update
        // startLatLoaction. In list mode updateMapState has already started the client with the
        // same options.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        option.disableCache(true);//禁止启用缓存定位
        mLocClient.setLocOption(option);
        mLocClient.start();

    }

    /**
     * Same start-up as the location button but with mapFlag 3, so the first fix animates to the
     * user at zoom 13 instead of 17.
     */
    private void updateMapState(){
        isFirstLoc = true;
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        option.disableCache(true);//禁止启用缓存定位
        mLocClient.setLocOption(option);
        mLocClient.start();
        mapFlag = 3;
    }

    private View getInfoWindoView() {
        // Inflated fresh for each marker tap with no parent and no listeners, so the info window
        // only displays the layout.
        return LayoutInflater.from(CynerixApplication.getMContext()).inflate(R.layout.chain_map_pop, null);
    }


    /**
     * The first store whose name contains the text wins. For names "East Gate" and "West Gate",
     * the query "Gate" selects "East Gate". An empty query matches the first store, since
     * indexOf("") is 0. A null or empty list gives no toast.
     */
    private void searchChainStore(String cityAddress){
        if (listChainStoreList != null && listChainStoreList.size() != 0){
            for (int i = 0; i < listChainStoreList.size();i++){
                if (listChainStoreList.get(i).getStoreName().indexOf(cityAddress) != -1){
                    listChainStoreItem = listChainStoreList.get(i);
                    showMapDetail(mapCity);
                    seachResultFlag = true;
                    break;
                }
            }
            if (seachResultFlag == false){
                UIUtils.showToast(getActivity(),R.string.no_search_result_chain_store);
                hideMapDetail();
            }
        }
    }

    /**
     * Bottom map padding and a raised location button keep the marker and the button clear of the
     * detail panel that becomes visible here. The map zooms to 17 before centering on the store.
     */
    private void showMapDetail(String city)  {

        mBaiduMap.setViewPadding(0, 0, 0, common.dip2px(150));
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(17);
        mBaiduMap.setMapStatus(u);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(common.dip2px(45), common.dip2px(45));
        int pixel = UIUtils.getScreenHeight(this) - common.dip2px(352);
        layoutParams.setMargins(common.dip2px(15), pixel, 0, 0);
        locationBtn.setLayoutParams(layoutParams);
        mapDetailll.setVisibility(View.VISIBLE);
        itemMapName.setText(listChainStoreItem.getStoreName());
        itemMapAddress.setText(listChainStoreItem.getStoreAddress());


        // Stored coordinates are converted from the COMMON type before plotting. A non-numeric
        // latitude or longitude makes new Double throw NumberFormatException.
        if(!StringUtils.isEmpty(listChainStoreItem.getLatitude())&&!StringUtils.isEmpty(listChainStoreItem.getLongitude())) {
            LatLng commonLatLng = new LatLng(new Double(listChainStoreItem.getLatitude()),new Double(listChainStoreItem.getLongitude()));

            CoordinateConverter converter  = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.COMMON);
            converter.coord(commonLatLng);
            LatLng desLatLng = converter.convert();
            OverlayOptions options = new MarkerOptions().position(desLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_chain_map_popup_4));
            mBaiduMap.addOverlay(options);
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(desLatLng);
            mBaiduMap.setMapStatus(update);
        }else {
            //发起地址编码请求
            mSearch.geocode(new GeoCodeOption().city(city).address(listChainStoreItem.getStoreAddress()));
        }
    }

    /**
     * List version of showMapDetail: zoom 13, list marker icon and no detail panel. It is called
     * once per store.
     */
    private void showMapList(String city,ChainStoreItemVo itemVo)  {

        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(13);
        mBaiduMap.setMapStatus(u);
        if(!StringUtils.isEmpty(itemVo.getLatitude())&&!StringUtils.isEmpty(itemVo.getLongitude())) {
            LatLng commonLatLng = new LatLng(new Double(itemVo.getLatitude()),new Double(itemVo.getLongitude()));
            CoordinateConverter converter  = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.COMMON);
            converter.coord(commonLatLng);
            LatLng desLatLng = converter.convert();
            OverlayOptions options = new MarkerOptions().position(desLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_chain_marka_map_4));
            mBaiduMap.addOverlay(options);
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(desLatLng);
            mBaiduMap.setMapStatus(update);
        }else {
            //发起地址编码请求
            mSearch.geocode(new GeoCodeOption().city(city).address(itemVo.getStoreAddress()));
        }
    }

    /**
     * Undoes showMapDetail's layout: no bottom padding, location button back to its lower
     * position, and the panel hidden.
     */
    private void hideMapDetail() {
        mBaiduMap.setViewPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(common.dip2px(45), common.dip2px(45));
        int pixel = UIUtils.getScreenHeight(this) - common.dip2px(213);
        layoutParams.setMargins(common.dip2px(6), pixel, 0, 0);
        locationBtn.setLayoutParams(layoutParams);
        mapDetailll.setVisibility(View.GONE);
    }


    private void showPopwindow(){
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pv = layoutInflater.inflate(R.layout.pop_chain_map_guid_list, null);
        window = new PopupWindow(pv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup receives touches and the back key while it is shown; the color
        // drawable gives it a translucent dark background.
        window.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(cd);
        window.setAnimationStyle(R.style.popupAnimation);
        // Anchored to the map view and placed at the bottom of the screen.
        window.showAtLocation((View) findViewById(R.id.chain_map),
                Gravity.BOTTOM, 0, 0);
        Button baiduMapGuidance =  pv.findViewById(R.id.baidu_map_guidance);
        Button gaodeMapGuidance =  pv.findViewById(R.id.gaode_map_guidance);
        Button cancelBtn =  pv.findViewById(R.id.map_guidance_cancel);
        baiduMapGuidance.setOnClickListener(v ->
            openBaiduMap()
        );
        gaodeMapGuidance.setOnClickListener(v ->
            openGaodeMap()
        );
        cancelBtn.setOnClickListener(v ->
            ViewUtils.dismissPopup(window, false)
        );
    }
    /**
     * Builds an intent: URI for the Baidu Map app. It gives driving mode, the URI-encoded store
     * address as destination, and the intent's city extra as region. Only URISyntaxException from
     * parsing is caught and shown as a toast.
     */
    private void openBaiduMap() {
        Intent intent = getIntent();
        try {
            startActivity(Intent.getIntent("intent://map/direction?" +
                    "origin="+   //起点不传值默认选择当前位置
                    "&destination="+Uri.encode(listChainStoreItem.getStoreAddress())+
                    "&mode=driving&" +          //导航路线方式
                    "region="+(String) intent.getSerializableExtra(Constants.CHAIN_STORE_CITY)+
                    "&src=遨游旅行#Intent;" +
                    "scheme=bdapp;package=com.baidu.BaiduMap;end"));

        } catch (URISyntaxException e) {
            UIUtils.showToast(this, "应用打开失败：" + e.getMessage());
        }
    }

    /**
     * Opens Baidu web navigation between two points, and silently does nothing if either point is
     * null.
     */
    private void openBaiduMapWap(LatLng startLatLoaction,LatLng endLatLoaction) {
        if (startLatLoaction != null && endLatLoaction != null){
            NaviParaOption para = new NaviParaOption().startPoint(startLatLoaction).
                    endPoint(endLatLoaction);
            BaiduMapNavigation.openWebBaiduMapNavi(para, this);
        }
    }

    private void openGaodeMap() {
        // Passes the store's latitude and longitude strings unchanged, without the COMMON
        // conversion applied to map markers. setPackage limits the VIEW intent to that one app.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://navi?sourceApplication=遨游旅行&lat="+listChainStoreItem.getLatitude()+"&lon="+listChainStoreItem.getLongitude()+"&&dev=1&style=2"));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }



    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A failed or missing result is dropped silently, so that store simply gets no marker.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址有误或者网络不通
            return;
        }
        OverlayOptions options = new MarkerOptions().position(result.getLocation()).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_chain_marka_map_4));
        mBaiduMap.addOverlay(options);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(result.getLocation());
        mBaiduMap.setMapStatus(update);
        // %f prints six decimals, for example "纬度：39.915000 经度：116.404000".
        UIUtils.showToast(this, String.format("纬度：%f 经度：%f",
                result.getLocation().latitude, result.getLocation().longitude));
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址有误或者网络不通
            return;
        }
        // Draws the reverse-geocoded position with the list icon and toasts its address.
        OverlayOptions options = new MarkerOptions().position(result.getLocation()).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_chain_marka_map_4));
        mBaiduMap.addOverlay(options);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(result.getLocation());
        mBaiduMap.setMapStatus(update);
        UIUtils.showToast(this,result.getAddress());
    }

    /**
     * Shared between the location listener and the code paths that start the client. It starts
     * true so the first fix after launch can move the camera in list mode.
     */
    boolean isFirstLoc = true;// 是否首次更新位置标志
    /**
     * Runs for each fix, about once a second given the 1000 ms scan span.
     */
    public class CynerixLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后，不再处理定位结果
            if (location == null || mMapView == null){
                return;
            }else {
                // Recorded for every fix, whatever mapFlag is, so web navigation can use the
                // latest position.
                startLatLoaction = new LatLng(location.getLatitude(),location.getLongitude());

                if (mapFlag == 3){
                    // Updates the location dot with the fix's accuracy radius and a fixed
                    // direction of 100.
                    MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                            .direction(100).latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    mBaiduMap.setMyLocationData(locData);
                    mBaiduMap.setMyLocationConfigeration( new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                            true,null));
                    // After the location button, the first fix (isFirstLoc true) animates to the
                    // user and sets the flag false. Later fixes only move the dot, until the
                    // button or updateMapState resets it.
                    if (isFirstLoc) {
                        isFirstLoc = false;
                        LatLng ll = new LatLng(location.getLatitude(),location.getLongitude());
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(ll).zoom(13.0f);
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    }
                }

                // Same as the mapFlag 3 branch but with zoom 17.0f for the first fix.
                if (mapFlag == 2){
                    MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                            .direction(100).latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    mBaiduMap.setMyLocationData(locData);
                    mBaiduMap.setMyLocationConfigeration( new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                            true,null));
                    if (isFirstLoc) {
                        isFirstLoc = false;
                        LatLng ll = new LatLng(location.getLatitude(),location.getLongitude());
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(ll).zoom(17.0f);
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    }
                }
            }



        }

        public void onReceivePoi(BDLocation poiLocation) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to the MapView, as the map SDK's lifecycle handling requires.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();

    }

    @Override
    protected void onDestroy() {
        // Location updates and the geocoder are released before the map, so no callback draws on a
        // destroyed map.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        // The location layer is turned off while mBaiduMap is still valid, before the MapView is
        // destroyed.
        mBaiduMap.setMyLocationEnabled(false);
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        // With mMapView null, any later location callback returns at its null check.
        mMapView = null;
    }

}
