/*
 * Shows a hotel city picker: a list of domestic cities grouped by the first letter of their
 * English names, topped by a header panel with the located city and recently picked cities. The
 * city JSON is read from the stored string "hotelCityData". When that is empty, the screen asks
 * the controller to load it and builds the list once the load succeeds. Picking the located city,
 * a history entry or a list row returns newCityName and newCityId with result code 100 and closes
 * the screen. History and list picks are also written back to history. When location is marked as
 * failed, a refresh link requests location permission, and a permanent denial leads to a settings
 * dialog.
 */
package com.cynerix.android.view.hotel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.controller.imp.hotel.ElongHomeControllerImp;
import com.cynerix.android.model.adapter.hotel.CityHistoryGridViewAdapter;
import com.cynerix.android.model.adapter.hotel.PinnedHeaderListViewHotelAdapter;
import com.cynerix.android.model.hotel.ElongDestCityInfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.util.HotelHistoryUtils;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.widget.AlphabetListViewForHotel;
import com.cynerix.aoyouframework.widget.PinnedHeaderListView;
import com.cynerix.lib_base.utils.ToastUtils;
import app.storage.StorageHelper;
import callback.ResultCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 艺龙城市列表
 */
public class ElongCityListActivity extends BaseActivity<HomeViewModel> implements Serializable {
    /**
     * Stays null until buildCityList succeeds. Both load paths in onCreate check it so the list
     * and its header are built only once.
     */
    private PinnedHeaderListViewHotelAdapter<ElongDestCityInfoVo> departCitysAdapter; //国内城市adapter

    private PinnedHeaderListView lv_depart_city_list = null; //国内城市pinneredListView
    private AlphabetListViewForHotel depart_city_alphabetlistview; //国内城市字母列表

    /**
     * Holds the cities as parsed from JSON, in their original order, before grouping.
     */
    private List<ElongDestCityInfoVo> departCityList; //国内城市list

    private TreeMap<String, List<ElongDestCityInfoVo>> departCityMaps;  //国内城市以Map结构存储

    /**
     * Keeps the most recent settings dialog so its button listeners can dismiss it.
     */
    private Dialog dialog;

    private LinearLayout svSearchCity;

    private ElongHomeControllerImp homeControllerImp;

    private StatusBarUtils statusBarUtil;

    /**
     * Header inflated in initViews. It holds the current-city and history views and is attached to
     * the list only in buildCityList.
     */
    private View headView;

    private TextView currentCity;
    private TextView refreshLocation;
    private GridView gvCityHistory;
    private TextView btnClose;
    private LinearLayout rlHotelHistoryView;


    @Override
    public void bindListeners() {
        svSearchCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ElongCityListActivity.this, ElongCitySearchActivity.class);
                startActivity(intent);
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both calls fill in views inside headView, which initViews must already have inflated.
        setupCurrentCity();
        setupCityHistory();
    }

    @Override
    public void initViews() {
        statusBarUtil = new StatusBarUtils();
        statusBarUtil.enableShortEdgesCutout(this);
        statusBarUtil.setLightStatusBarMode(this);

        // The header is inflated without a parent because ListView.addHeaderView attaches it
        // later.
        headView = LayoutInflater.from(this).inflate(ResourceIdsMain.elong_city_list_header, null, false);
        currentCity = headView.findViewById(ResourceIds2.tv_current_city);
        refreshLocation = headView.findViewById(ResourceIds2.tv_refresh_location);
        gvCityHistory = headView.findViewById(ResourceIds2.gv_city_history);
        rlHotelHistoryView = headView.findViewById(ResourceIds2.rl_hotel_history_view);

        lv_depart_city_list = findViewById(ResourceIds2.lv_depart_city_list);

        depart_city_alphabetlistview = findViewById(ResourceIds2.depart_city_alphabetlistview);
        svSearchCity = findViewById(ResourceIds2.sv_search_city);
        btnClose = findViewById(ResourceIds2.btn_close);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activity_elong_city_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        baseTitleBar.setVisibility(View.GONE);
        // The controller is created before initActivity and before the city-data check below, both
        // of which may use it.
        homeControllerImp = new ElongHomeControllerImp(this);
        initActivity();

        String cityData = StorageHelper.readString(this, "hotelCityData");
        if (cityData.isEmpty()) {
            showLoading();
            // The load is asynchronous; its success callback hides the loading view and builds the
            // list from the cached city data.
            homeControllerImp.loadHotelCityList(this, new ResultCallback<JSONObject>() {
                public void onCityListLoaded(JSONObject result) {
                    hideLoading();
                    String loadedData = StorageHelper.readString(ElongCityListActivity.this, "hotelCityData");
                    // The null check skips building when the synchronous path below has already
                    // built the list. Without it, the header would be added twice.
                    if (!loadedData.isEmpty() && departCitysAdapter == null) {
                        parseDepartCities(loadedData);
                    }
                }

                @Override
                public void callback(JSONObject result) {
                    onCityListLoaded(result);
                }
            }, new ResultCallback() {
                @Override
                public void callback(Object errorInfo) {
                    hideLoading();
                    showLoadFailed();
                }
            });
            // Storage is read again after the load starts. If the data is already stored at this
            // point, the list is built below. Otherwise the success callback builds it.
            cityData = StorageHelper.readString(this, "hotelCityData");
        }

        //城市列表显示处理
        if (!cityData.isEmpty() && departCitysAdapter == null) {
            parseDepartCities(cityData);
        }

    }

    /**
     * 设置当前定位城市
     */
    private void setupCurrentCity() {
        // When the flag is true but the keys are missing, the fallbacks "北京" and "0101" are shown
        // and returned.
        boolean hotelLocateStatus = sharePreferenceHelper.getBoolean("hotel_locate_status", false);
        if (hotelLocateStatus) {
            String cityName = sharePreferenceHelper.getString("hotel_city_by_gps", "北京");
            String cityCode = sharePreferenceHelper.getString("hotel_city_code_by_gps", "0101");
            String currentCityName = sharePreferenceHelper.getString("hotel_current_city_name", "");
            currentCity.setText(cityName);
            // The located city is highlighted only when it matches the stored current city name
            // exactly.
            if (cityName.equals(currentCityName)) {
                currentCity.setSelected(true);
            }
            currentCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("newCityName", cityName);
                    intent.putExtra("newCityId", cityCode);
                    setResult(100, intent);
                    finish();
                }
            });
        } else {
            currentCity.setText("定位失败");
            refreshLocation.setVisibility(View.VISIBLE);
            refreshLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action passed is empty, so a grant changes nothing on this screen. Only
                    // a denial has a visible effect.
                    requestLocationPermission(() -> {
                    });
                }
            });
        }
    }

    /**
     * 解析城市列表，按首字母分组后展示
     */
    private void parseDepartCities(String citys) {
        departCityList = new ArrayList<ElongDestCityInfoVo>();
        Gson gson = new Gson();
        // A TypeToken is needed so that Gson can build a typed List of ElongDestCityInfoVo from
        // the JSON array.
        departCityList = gson.fromJson(citys, new TypeToken<List<ElongDestCityInfoVo>>() {
        }.getType());

        //按首字母分组
        TreeMap<String, List<ElongDestCityInfoVo>> citiesMap = new TreeMap<String, List<ElongDestCityInfoVo>>();
        for (int i = 0; i < departCityList.size(); i++) {
            ElongDestCityInfoVo model = departCityList.get(i);
            String nameEn = model.getCityNameEn();
            // Cities with an empty English name are skipped and never appear in the list.
            if (!nameEn.isEmpty()) {
                String firstCityNameEn = nameEn.substring(0, 1);
                // Only the first character is used, upper-cased; for example, "beijing" becomes
                // "B".
                firstCityNameEn = firstCityNameEn.toUpperCase();

                // Initials outside A–Z, such as a digit or a Chinese character, are dropped, so
                // those cities are not listed.
                if (isAlphabetInitial(firstCityNameEn)) {
                    // Within a letter, cities keep their JSON order. The TreeMap sorts the letter
                    // keys from A to Z.
                    if (citiesMap.containsKey(firstCityNameEn)) {
                        citiesMap.get(firstCityNameEn).add(departCityList.get(i));
                    } else {
                        List<ElongDestCityInfoVo> cities = new ArrayList<>();
                        cities.add(departCityList.get(i));
                        citiesMap.put(firstCityNameEn, cities);
                    }
                }
            }
        }

        buildCityList(citiesMap);
    }

    /**
     * The check is a substring search in the 26 letters. With the single-character input used
     * here, it acts as a membership test.
     */
    private boolean isAlphabetInitial(String firstCityNameEn) {
        String str = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        return str.indexOf(firstCityNameEn) > -1;
    }

    private void setupCityHistory() {
        final LinkedList<ElongDestCityInfoVo> cityHistory = HotelHistoryUtils.loadList(sharePreferenceHelper, "hotel_city_hisotry_list", "", ElongDestCityInfoVo.class);
        // With no saved history, the history panel is hidden and the header shows only the current
        // city.
        if (CollectionUtils.isNotEmpty(cityHistory)) {
            rlHotelHistoryView.setVisibility(View.VISIBLE);
            CityHistoryGridViewAdapter cityHistoryAdapter = new CityHistoryGridViewAdapter(this, cityHistory);
            gvCityHistory.setAdapter(cityHistoryAdapter);
            gvCityHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes straight into cityHistory because the grid adapter was
                    // built from that same list.
                    String cityName = cityHistory.get(position).getCityName();
                    String cityId = cityHistory.get(position).getCityId();
                    // The picked entry is written to history again before it is returned.
                    HotelHistoryUtils.addCityHistory(sharePreferenceHelper, cityHistory.get(position));
                    Intent intent = new Intent();
                    intent.putExtra("newCityName", cityName);
                    intent.putExtra("newCityId", cityId);
                    setResult(100, intent);
                    finish();
                }
            });
        } else {
            rlHotelHistoryView.setVisibility(View.GONE);
        }
    }

    /**
     * 组装PinnedHeaderListView，适配器 国内部分
     */
    private void buildCityList(TreeMap<String, List<ElongDestCityInfoVo>> citiesMap) {
        // For an empty map, no header, adapter or click listener is attached, and
        // departCitysAdapter stays null.
        if (citiesMap != null && citiesMap.size() >= 1) {
            // The header is added before setAdapter, so it takes list position 0 and shifts city
            // rows by one.
            lv_depart_city_list.addHeaderView(headView);
            departCitysAdapter = new PinnedHeaderListViewHotelAdapter<>(this, citiesMap, lv_depart_city_list, depart_city_alphabetlistview);
            // The same adapter serves as both scroll listener and data source.
            lv_depart_city_list.setOnScrollListener(departCitysAdapter);
            lv_depart_city_list.setAdapter(departCitysAdapter);
            lv_depart_city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the header. getItemAtPosition applies the header offset, so
                    // position 1 returns the first city.
                    if (position > 0) {
                        ElongDestCityInfoVo cityInfo = (ElongDestCityInfoVo) lv_depart_city_list.getItemAtPosition(position);
                        String cityName = cityInfo.getCityName();
                        String cityId = cityInfo.getCityId();
                        HotelHistoryUtils.addCityHistory(sharePreferenceHelper, cityInfo);
                        Intent intent = new Intent();
                        intent.putExtra("newCityName", cityName);
                        intent.putExtra("newCityId", cityId);
                        setResult(100, intent);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 权限申请
     */
    private void requestLocationPermission(final Runnable action) {
        // If permission is already held, the action runs immediately and no request is made.
        if (LocationUtils.hasLocationPermission(this)) {
            action.run();
        } else {
            LocationUtils.requestLocationPermission(this, new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // The action runs only when every requested permission was granted. A partial
                    // grant does nothing.
                    if (all) {
                        action.run();
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // A permanent denial can no longer be asked for in-app, so the user is offered
                    // the settings page. Otherwise a toast is shown and the located status is
                    // cleared.
                    if (never) {
                        showLocationSettingsDialog();
                    } else {
                        showLocationUnavailable();
                    }
                }
            });
        }
    }

    /**
     * 跳转权限界面
     */
    private void showLocationSettingsDialog() {
        // A new dialog is built on each call, and the field is pointed at it so that both buttons
        // dismiss the one shown.
        dialog = new Dialog(this, ExtraResourceIds.dialog_style);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vd = inflater.inflate(ResourceIdsMain.dialog_location_permission, null);
        TextView btnCancel = (TextView) vd.findViewById(ResourceIds2.btn_cancel);
        TextView btnSure = (TextView) vd.findViewById(ResourceIds2.btn_sure);
        String popTitle = "未开启定位";
        dialog.setTitle(popTitle);
        dialog.setContentView(vd);
        dialog.show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // XXPermissions opens the system permission page for the location permissions. The
                // dialog is then closed.
                XXPermissions.startPermissionActivity(ElongCityListActivity.this, LocationUtils.LOCATION_PERMISSIONS);
                dialog.dismiss();
            }
        });

    }

    /**
     * 提示无法获取定位权限
     */
    private void showLocationUnavailable() {
        ToastUtils.showTextToast(ElongCityListActivity.this, "无法获取定位权限");
        // Storing false makes setupCurrentCity show the "定位失败" branch the next time it runs.
        sharePreferenceHelper.putBoolean("hotel_locate_status", false);
    }
}
