/*
 * Shows a city's chain stores in a list with city and area dropdown filters, a distance sort
 * toggle, name search and tap-to-navigate. Startup runs setupViews, which asks for location
 * permission; once it is granted, locateCity records the located city name and calls
 * presenter.loadCities. The presenter answers through three callbacks: the city callback picks a
 * city and requests its areas and stores, the store callback computes each store's distance from
 * the saved origin and hands the list to showSortedStores, and the area callback fills the area
 * label. Filters and search then change what storeAdapter shows, either locally from allStores or
 * by asking the presenter again, while int state fields track which dropdown is open and whether
 * the list is sorted. Searches run on a worker thread and post their results back to the main
 * thread through ActivityHandler.
 */
package com.cynerix.android.view.myaoyou.chainstore;

import app.listeners.SimpleTextWatcher;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.ChainStoreHelper;
import app.links.CityInfo;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.AnimationStyles;
import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.adapter.chainstore.MyCynerixChainStoreAdapter;
import com.cynerix.android.model.adapter.chainstore.MyCynerixChainStoreCityAreaAdapter;
import com.cynerix.android.model.chainstore.ChainStoreAreaItemVo;
import com.cynerix.android.model.chainstore.ChainStoreCityItemVo;
import com.cynerix.android.model.chainstore.ChainStoreItemVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.android.util.ViewHelper;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.lib_base.utils.DistanceUtils;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import com.cynerix.android.util.StringUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import callback.AreaCallback;
import callback.CityCallback;
import callback.StoreCallback;

/**
 * Acts as the click listener for the filter headers and the to-house entry; onClick routes each
 * click by view id.
 */
public class MyCynerixChainStoreActivity extends BaseActivity<HomeViewModel> implements OnClickListener {
    /**
     * Created in setupViews; it loads cities, areas and stores and hands the results to the
     * callbacks registered there.
     */
    private ChainStoreHelper presenter;

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    private LinearLayout cityFilterLayout, areaFilterLayout, sortFilterLayout;
    private TextView cityText, areaText, sortText;
    private ImageView cityArrow, areaArrow, sortArrow;
    private RecyclerView storeList;
    private LinearLayout dropdownContainer;
    private ListView dropdownList;
    private LinearLayout toHouseLayout;
    private PopupWindow navPopup;
    private EditText searchInput;

    /**
     * cityFilterState and areaFilterState are 1 while that dropdown is open and 0 otherwise, and
     * each toggle or dropdown pick clears the other one. sortState is 1 while the list shows
     * distance order. filterType tells the dropdown's item handler whether it lists cities (0) or
     * areas (1). All four start at 0.
     */
    private int cityFilterState, areaFilterState, sortState, filterType = 0;

    /**
     * Origin for distance calculations; initLocation sets it once and it is never replaced
     * afterwards.
     */
    private LocationUtils.LocationInfo location;
    /**
     * Stores of the most recently loaded city, as received by the store callback; showSortedStores
     * reorders this same list in place, and area filtering and searches read from it.
     */
    private List<ChainStoreItemVo> allStores;
    /**
     * Created empty in setupViews and refilled only in the sorting branch of showSortedStores;
     * openHouseList passes it to the next screen.
     */
    private List<ChainStoreItemVo> storesForHouse;
    /**
     * Snapshot of the list order taken just before sorting, so turning the sort off can restore
     * it.
     */
    private List<ChainStoreItemVo> unsortedStores;
    private List<ChainStoreCityItemVo> cityList;
    private List<ChainStoreAreaItemVo> areaList;
    /**
     * City id used when the all-areas entry reloads stores; it starts at 1, the same id
     * selectDefaultCity uses as its fallback, and changes only when a city is picked from the
     * dropdown.
     */
    private int selectedCityId = 1;
    /**
     * The list's only adapter; every filter, search and sort swaps its list and calls
     * notifyDataSetChanged.
     */
    private MyCynerixChainStoreAdapter storeAdapter;
    /**
     * Rebuilt each time the city or area dropdown opens.
     */
    private MyCynerixChainStoreCityAreaAdapter cityAreaAdapter;
    /**
     * Holds the city name found by locateCity; selectDefaultCity matches the loaded cities against
     * it.
     */
    private CityVo currentCity;
    /**
     * Lets locateCity run its lookup only until the first run completes.
     */
    boolean needsLocate = true;

    /**
     * Receives search results from the worker thread started by searchStores.
     */
    private final ActivityHandler uiHandler = new ActivityHandler(this);

    /**
     * Static and holding only a weak reference, so a queued message does not keep a finished
     * activity reachable; it is built on the main looper so handleMessage can touch views.
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference<MyCynerixChainStoreActivity> activityRef;

        ActivityHandler(MyCynerixChainStoreActivity activity) {
            super(Looper.getMainLooper());
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MyCynerixChainStoreActivity activity = activityRef.get();
            // Results that arrive after the activity is gone or finishing are dropped.
            if (activity == null || activity.isFinishing()) return;

            // A null or empty result shows a toast and leaves the current list on screen
            // unchanged.
            if (msg.obj == null || ((List<ChainStoreItemVo>) msg.obj).size() == 0) {
                ToastUtil.showResToast(activity.getActivityContext(), AppResourceIds.noDataMessage);
                return;
            }
            activity.storeAdapter.setList((List<ChainStoreItemVo>) msg.obj);
            activity.storeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds the filter headers, search box, store list and dropdown, and makes this activity the
     * click listener of the four tappable headers.
     */
    @Override
    public void findViews() {
        cityFilterLayout = findViewById(ResourceIds2.cityFilterLayout);
        areaFilterLayout = findViewById(ResourceIds2.areaFilterLayout);
        sortFilterLayout = findViewById(ResourceIds2.sortFilterLayout);
        cityText = findViewById(ResourceIds2.cityFilterText);
        areaText = findViewById(ResourceIds2.areaFilterText);
        sortText = findViewById(ResourceIds2.sortFilterText);
        cityArrow = findViewById(ResourceIds2.cityFilterArrow);
        areaArrow = findViewById(ResourceIds2.areaFilterArrow);
        sortArrow = findViewById(ResourceIds2.sortFilterArrow);
        searchInput = findViewById(ResourceIds2.storeSearchInput);
        storeList = findViewById(ResourceIds2.storeRecyclerView);
        dropdownContainer = findViewById(ResourceIds2.filterDropdownLayout);
        dropdownList = findViewById(ResourceIds2.filterDropdownList);
        toHouseLayout = findViewById(ResourceIds2.toHouseLayout);
        cityFilterLayout.setOnClickListener(this);
        areaFilterLayout.setOnClickListener(this);
        sortFilterLayout.setOnClickListener(this);
        toHouseLayout.setOnClickListener(this);
    }

    /**
     * 城市筛选项点击
     */
    public void toggleCityFilter() {
        // A second tap on an open city dropdown closes it.
        if (cityFilterState == 1) {
            cityText.setTextColor(getResources().getColor(ColorIds.filterTextNormal));
            cityArrow.setImageResource(ResourceIds.filterArrowCollapsed);
            dropdownContainer.setVisibility(View.GONE);
            cityFilterState = 0;
        } else {
            cityText.setTextColor(getResources().getColor(ColorIds.filterTextSelected));
            cityArrow.setImageResource(ResourceIds.filterArrowExpanded);
            areaText.setTextColor(getResources().getColor(ColorIds.filterTextNormal));
            areaArrow.setImageResource(ResourceIds.filterArrowCollapsed);
            // With no loaded cities the dropdown stays hidden, but the state below still becomes
            // 1, so the next tap takes the closing branch.
            if (cityList != null && cityList.size() != 0) {
                // A new adapter is built on each opening and is given the city label currently
                // shown.
                cityAreaAdapter = new MyCynerixChainStoreCityAreaAdapter(this, cityList, 0);
                cityAreaAdapter.setSelectCityAreaName(cityText.getText().toString());
                dropdownList.setAdapter(cityAreaAdapter);
                dropdownContainer.setVisibility(View.VISIBLE);
            }
            // Opening the city list also marks the area dropdown closed, because both share
            // dropdownContainer and dropdownList.
            filterType = 0;
            cityFilterState = 1;
            areaFilterState = 0;
        }
    }

    /**
     * 区域筛选项点击
     */
    public void toggleAreaFilter() {
        if (areaFilterState == 1) {
            areaText.setTextColor(getResources().getColor(ColorIds.filterTextNormal));
            areaArrow.setImageResource(ResourceIds.filterArrowCollapsed);
            dropdownContainer.setVisibility(View.GONE);
            areaFilterState = 0;
        } else {
            areaText.setTextColor(getResources().getColor(ColorIds.filterTextSelected));
            areaArrow.setImageResource(ResourceIds.filterArrowExpanded);
            cityText.setTextColor(getResources().getColor(ColorIds.filterTextNormal));
            cityArrow.setImageResource(ResourceIds.filterArrowCollapsed);
            // As with cities, an empty area list keeps the dropdown hidden while the state still
            // flips to open.
            if (areaList != null && areaList.size() != 0) {
                cityAreaAdapter = new MyCynerixChainStoreCityAreaAdapter(this, areaList, 1);
                cityAreaAdapter.setSelectCityAreaName(areaText.getText().toString());
                dropdownList.setAdapter(cityAreaAdapter);
                dropdownContainer.setVisibility(View.VISIBLE);
            }
            // filterType 1 makes dropdown picks index into areaList instead of cityList.
            filterType = 1;
            areaFilterState = 1;
            cityFilterState = 0;
        }
    }

    /**
     * 距离排序筛选项点击
     */
    public void toggleSortByDistance() {
        // Turning the sort off puts back the order captured when it was turned on.
        if (sortState == 1) {
            sortText.setTextColor(getResources().getColor(ColorIds.filterTextNormal));
            sortArrow.setImageResource(ResourceIds.filterArrowCollapsed);
            sortState = 0;
            storeAdapter.setList(unsortedStores);
            storeAdapter.notifyDataSetChanged();
        } else {
            sortText.setTextColor(getResources().getColor(ColorIds.filterTextSelected));
            sortArrow.setImageResource(ResourceIds.filterArrowExpanded);
            sortState = 1;

            List<ChainStoreItemVo> sortedList = new ArrayList<>();
            // Both copies come from what the adapter currently shows, so the sort applies equally
            // to a filtered or searched list and to the full one.
            unsortedStores = new ArrayList<>();
            unsortedStores.addAll(storeAdapter.getList());
            sortedList.addAll(storeAdapter.getList());

            // Bubble sort by parsed distance; equal values are never swapped, so ties keep their
            // order. For example, distances 2.5, 0.0, 1.2 become 0.0, 1.2, 2.5 after two swaps in
            // the first pass, and the second pass changes nothing.
            for (int i = 0; i < sortedList.size(); i++) {
                for (int j = 0; j < sortedList.size() - 1 - i; j++) {
                    // Missing or unparsable distances count as 0.0 and therefore end up first.
                    double currentDistance = parseDistance(sortedList.get(j).getKm());
                    double nextDistance = parseDistance(sortedList.get(j + 1).getKm());
                    if (currentDistance > nextDistance) {
                        ChainStoreItemVo temp = sortedList.get(j);
                        sortedList.set(j, sortedList.get(j + 1));
                        sortedList.set(j + 1, temp);
                    }
                }
            }
            storeAdapter.setList(sortedList);
            storeAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 显示排序后的店铺列表
     */
    public void showSortedStores(List<ChainStoreItemVo> sortedList) {
        // Receives each fresh store list from the store callback; null or empty input changes
        // nothing.
        if (sortedList == null || sortedList.size() == 0) return;
        // If sorting was on, the new list is shown in the order given and the sort indicator is
        // turned off.
        if (sortState == 1) {
            sortText.setTextColor(getResources().getColor(ColorIds.filterTextNormal));
            sortArrow.setImageResource(ResourceIds.filterArrowCollapsed);
            sortState = 0;
            storeAdapter.setList(sortedList);
            storeAdapter.notifyDataSetChanged();
        } else {
            sortText.setTextColor(getResources().getColor(ColorIds.filterTextSelected));
            sortArrow.setImageResource(ResourceIds.filterArrowExpanded);
            sortState = 1;
            // Copies the incoming order before sorting, because the loop below reorders the passed
            // list itself, which is allStores when called from the store callback.
            unsortedStores = new ArrayList<>();
            unsortedStores.addAll(sortedList);
            // The same ascending bubble sort as in toggleSortByDistance, with ties kept in place.
            for (int i = 0; i < sortedList.size(); i++) {
                for (int j = 0; j < sortedList.size() - 1 - i; j++) {
                    double currentDistance = parseDistance(sortedList.get(j).getKm());
                    double nextDistance = parseDistance(sortedList.get(j + 1).getKm());
                    if (currentDistance > nextDistance) {
                        ChainStoreItemVo temp = sortedList.get(j);
                        sortedList.set(j, sortedList.get(j + 1));
                        sortedList.set(j + 1, temp);
                    }
                }
            }
            // The to-house list is refreshed only here, so it reflects the last sorted store load,
            // not later filters or searches.
            storesForHouse.clear();
            storesForHouse.addAll(sortedList);
            storeAdapter.setList(sortedList);
            storeAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 跳转到到家列表
     */
    public void openHouseList() {
        // Without a logged-in session, the login screen opens for a result instead.
        if (!UserSessionManager.getInstance(this).isLoggedIn()) {
            startActivityForResult(new Intent(this, MyCynerixLoginActivity.class), RequestCodeEnum.NEED_LOGIN.getCode());
        } else {
            Intent intent = new Intent(this, CynerixToHouseActivity.class);
            // storesForHouse is created as an ArrayList in setupViews, so the Serializable cast
            // holds.
            intent.putExtra("get_chain_store_list", (Serializable) storesForHouse);
            startActivity(intent);
        }
    }


    /**
     * A retry restarts the whole chain: cities first, then the chosen city's areas and stores
     * through the callbacks.
     */
    @Override
    public void onRetryRequest() {
        super.onRetryRequest();
        presenter.loadCities();
    }

    // 由 onCreate 在 setContentView 之后调用
    public void setupViews() {
        // The loading view stays until the store callback shows either content or the empty view.
        showLoadingView();
        currentCity = new CityVo();
        // presenter and currentCity must exist before checkLocationPermission below, because it
        // can call locateCity at once, and locateCity uses both.
        presenter = new ChainStoreHelper(this);
        final MyCynerixChainStoreActivity activity = this;
        storeAdapter = new MyCynerixChainStoreAdapter(this, new ArrayList<>());
        storeAdapter.setChainStorePhoneClick(this::dialStorePhone);

        // Must exist before any store load reaches showSortedStores, which clears and refills it.
        storesForHouse = new ArrayList<>();
        storeList.setLayoutManager(new LinearLayoutManager(activity));
        storeList.setAdapter(storeAdapter);
        storeAdapter.setOnItemClickListener(this::onStoreItemClick);
        checkLocationPermission();
        searchInput.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's send or search action and a hardware Enter key; any other
                // action returns false and is left to the widget.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A blank query searches for a fixed placeholder text instead of the empty
                    // string, so only store names that contain that text are listed.
                    if (searchInput.getText().toString().trim().equals("")) {
                        searchStores("无数据");
                    } else {
                        searchStores(searchInput.getText().toString().trim());
                    }
                    // Search results arrive in the unsorted order of allStores, so the sort
                    // indicator is reset to match.
                    sortText.setTextColor(getResources().getColor(ColorIds.filterTextNormal));
                    sortArrow.setImageResource(ResourceIds.filterArrowCollapsed);
                    sortState = 0;
                    // Hides the keyboard once the search has started.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

                    return true;
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box searches for the empty string, which String.contains matches
                // for every non-empty store name, so the full list comes back.
                if (searchInput.getText().toString().trim().equals("")) {
                    searchStores(searchInput.getText().toString().trim());
                }
            }
        });
        baseTitleRightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Tapping the container outside the list rows closes the dropdown and resets both the city
        // and area headers.
        dropdownContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dropdownContainer.setVisibility(View.GONE);
                cityText.setTextColor(getResources().getColor(ColorIds.filterTextNormal));
                cityArrow.setImageResource(ResourceIds.filterArrowCollapsed);
                areaText.setTextColor(getResources().getColor(ColorIds.filterTextNormal));
                areaArrow.setImageResource(ResourceIds.filterArrowCollapsed);
                cityFilterState = 0;
                areaFilterState = 0;

            }
        });
        dropdownList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // filterType, set by the last toggle, tells which list the dropdown currently
                // holds.
                if (filterType == 0) {
                    //选中城市,获取城市所有的门店信息

                    cityText.setText(cityList.get(position).getCityName());
                    cityText.setTextColor(getResources().getColor(ColorIds.filterTextNormal));
                    cityArrow.setImageResource(ResourceIds.filterArrowCollapsed);
                    sortText.setTextColor(getResources().getColor(ColorIds.filterTextNormal));
                    sortArrow.setImageResource(ResourceIds.filterArrowCollapsed);
                    sortState = 0;

                    // Remembered so the all-areas entry can reload this city later.
                    selectedCityId = cityList.get(position).getCityId();

                    presenter.loadAreasByCity(cityList.get(position).getCityId());//根据城市id查询该城市下的所有区域
                    // Areas and stores load separately; because sortState was reset to 0 above,
                    // the store callback sorts the new list by distance.
                    presenter.loadStoresByCity(cityList.get(position).getCityId());
                    cityFilterState = 0;
                } else {//显示区域
                    if (position <= areaList.size()) {
                        // The all-areas row is recognized by its text matching the allAreasLabel
                        // resource, not by its position or id.
                        if (!activity.getResources().getString(AppResourceIds.allAreasLabel).equals(areaList.get(position).getCityName())) {
                            //指定区域
                            areaText.setTextColor(getResources().getColor(ColorIds.filterTextNormal));
                            areaArrow.setImageResource(ResourceIds.filterArrowCollapsed);
                            areaText.setText(areaList.get(position).getCityName());
                            sortText.setTextColor(getResources().getColor(ColorIds.filterTextNormal));
                            sortArrow.setImageResource(ResourceIds.filterArrowCollapsed);
                            sortState = 0;
                            areaFilterState = 0;
                            // A specific area filters the already loaded allStores locally,
                            // keeping stores whose getArId equals the area's getCityId; no request
                            // is made.
                            List<ChainStoreItemVo> list = new ArrayList<ChainStoreItemVo>();
                            for (int i = 0; i < allStores.size(); i++) {
                                if (areaList.get(position).getCityId() == allStores.get(i).getArId()) {
                                    list.add(allStores.get(i));
                                }
                            }

                            storeAdapter.setList(list);
                            storeAdapter.notifyDataSetChanged();
                        } else {
                            //全部区域
                            areaText.setTextColor(getResources().getColor(ColorIds.filterTextNormal));
                            areaArrow.setImageResource(ResourceIds.filterArrowCollapsed);
                            areaText.setText(areaList.get(position).getCityName());
                            sortText.setTextColor(getResources().getColor(ColorIds.filterTextNormal));
                            sortArrow.setImageResource(ResourceIds.filterArrowCollapsed);
                            sortState = 0;
                            areaFilterState = 0;
                            // All areas reload the whole city from the presenter, and the store
                            // callback sorts the result by distance again.
                            presenter.loadStoresByCity(selectedCityId);
                        }
                    } else {

                        areaText.setTextColor(getResources().getColor(ColorIds.filterTextNormal));
                        areaArrow.setImageResource(ResourceIds.filterArrowCollapsed);
                    }

                }
                // Every pick closes the dropdown, whichever branch ran.
                dropdownContainer.setVisibility(View.GONE);
            }

        });
        presenter.setCityCallback(new CityCallback() {
            @Override
            public void onCitiesLoaded(List<ChainStoreCityItemVo> cityInfos) {
                // The city and its stores are chosen from the list as received, before the
                // reordering below.
                selectDefaultCity(cityInfos);
                cityList = cityInfos;
                if (cityList == null || cityList.size() == 0) return;
                // Moves each entry named like the defaultCityName resource to the front as a new
                // object holding its id, name and disorder value. Removing at i and inserting at 0
                // shifts the earlier entries up by one, so the entry now at i was already checked
                // and the loop can continue from i + 1.
                for (int i = 0; i < cityList.size(); i++) {
                    if (cityList.get(i).getCityName().equals(getResources().getString(AppResourceIds.defaultCityName))) {
                        ChainStoreCityItemVo temp = new ChainStoreCityItemVo();
                        temp.setCityId(cityList.get(i).getCityId());
                        temp.setCityName(cityList.get(i).getCityName());
                        temp.setCityDisorder(cityList.get(i).getCityDisorder());
                        cityList.remove(i);
                        cityList.add(0, temp);
                    }
                }
            }
        });
        presenter.setStoreCallback(new StoreCallback() {
            @Override
            public void onStoresLoaded(List<ChainStoreItemVo> stores) {
                // Keeps the received list itself; showSortedStores below reorders it in place.
                allStores = stores;
                if (allStores == null || allStores.size() <= 0) {
                    showEmptyView();
                    storeList.setVisibility(View.GONE);
                    ToastUtil.showResToast(getActivityContext(), AppResourceIds.noDataMessage);
                } else {
                    // Ensures the distance origin exists before the loop reads it.
                    initLocation();
                    storeList.setVisibility(View.VISIBLE);
                    for (int i = 0; i < allStores.size(); i++) {
                        final ChainStoreItemVo storesInfo = allStores.get(i);
                        String lat = storesInfo.getLatitude();
                        String lon = storesInfo.getLongitude();

                        // Stores missing either coordinate get distance 0.0 and so sort first.
                        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
                            storesInfo.setKm("0.0");
                            continue;
                        }

                        try {
                            // 尝试解析经纬度
                            final double storesLatitude = Double.parseDouble(lat);
                            final double storesLongitude = Double.parseDouble(lon);

                            // 创建位置信息对象并计算距离
                            LocationUtils.LocationInfo placeLocation = new LocationUtils.LocationInfo(
                                    storesLatitude,
                                    storesLongitude,
                                    new ArrayList<>()
                            );
                            // The helper takes longitude before latitude for both points; the
                            // result is stored in its string form, which parseDistance reads back
                            // when sorting.
                            double km = DistanceUtils.calculateDistance(
                                    location.getLongitude(),
                                    location.getLatitude(),
                                    placeLocation.getLongitude(),
                                    placeLocation.getLatitude()
                            );
                            storesInfo.setKm(km + "");
                        } catch (NumberFormatException e) {
                            // 处理无法解析为数字的情况
                            storesInfo.setKm("0.0");
                        }
                    }
                    // Only a non-empty load replaces the loading view with the content view.
                    showContentView();
                }
                // Runs on both branches; with an empty list it returns at once.
                showSortedStores(allStores);
            }
        });
        presenter.setAreaCallback(new AreaCallback() {
            @Override
            public void onAreasLoaded(List<ChainStoreAreaItemVo> areas) {
                // The area label starts at the first area returned.
                areaList = areas;
                if (areaList == null || areaList.size() == 0) return;
                areaText.setText(areaList.get(0).getCityName());
            }
        });

    }


    /**
     * 查询门店
     *
     * @param searchStoreName 门店名字
     */
    public void searchStores(final String searchStoreName) {
        // Copies allStores on the calling thread, so the worker reads a fixed list even if a store
        // callback replaces the field in the meantime.
        final List<ChainStoreItemVo> stores = allStores == null ? null : new ArrayList<>(allStores);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null obj tells handleMessage there is nothing to show.
                Message msg = new Message();
                if (stores == null || stores.size() == 0) {
                    msg.obj = null;
                    uiHandler.sendMessage(msg);
                    return;
                }
                List<ChainStoreItemVo> cityStoreList = new ArrayList<ChainStoreItemVo>();
                for (int i = 0; i < stores.size(); i++) {
                    String storeName = stores.get(i).getStoreName();
                    if (!TextUtils.isEmpty(storeName)) {
                        // Case-sensitive substring match; stores without a name never match.
                        if (storeName.contains(searchStoreName)) {
                            cityStoreList.add(stores.get(i));
                        }
                    }
                }

                msg.obj = cityStoreList;
                uiHandler.sendMessage(msg);
            }
        }).start();

    }

    /**
     * 根据定位或者默认城市加载城市信息
     */
    public void selectDefaultCity(List<ChainStoreCityItemVo> cityInfos) {
        // With no cities, or none named like currentCity, it falls back to the defaultCityName
        // label and city id 1.
        if (cityInfos == null || cityInfos.size() == 0) {
            cityText.setText(getResources().getString(AppResourceIds.defaultCityName));
            presenter.loadAreasByCity(1);
            presenter.loadStoresByCity(1);
            return;
        }
        for (int i = 0; i < cityInfos.size(); i++) {
            // The first city whose name equals the located city name wins, and its areas and
            // stores are requested.
            if (cityInfos.get(i).getCityName().equals(currentCity.getCityName())) {
                cityText.setText(cityInfos.get(i).getCityName());
                presenter.loadAreasByCity(cityInfos.get(i).getCityId());
                presenter.loadStoresByCity(cityInfos.get(i).getCityId());
                return;
            }
        }
        cityText.setText(getResources().getString(AppResourceIds.defaultCityName));
        presenter.loadAreasByCity(1);
        presenter.loadStoresByCity(1);
    }

    /**
     * 筛选项点击事件处理
     */

    @Override
    public void onClick(View view) {
        // Routes clicks from the four headers wired in findViews.
        int id = view.getId();
        if (id == ResourceIds2.cityFilterLayout) {
            toggleCityFilter();

        } else if (id == ResourceIds2.areaFilterLayout) {
            toggleAreaFilter();

        } else if (id == ResourceIds2.sortFilterLayout) {
            toggleSortByDistance();

        } else if (id == ResourceIds2.toHouseLayout) {
            openHouseList();

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is set up before setContentView, and then initialize and setupViews run in
        // that order.
        baseTitleBar.setVisibility(View.VISIBLE);//标题栏
        baseTitleText.setText(getResources().getString(AppResourceIds.chainStoreTitle));
        baseTitleBackLayout.setVisibility(View.VISIBLE);//返回上一页
        baseTitleBackBtn.setBackgroundResource(ResourceIds.backIcon);
        setContentView(ResourceIdsMain.activityLayout);
        initialize();
        setupViews();
    }


    @Override
    protected void onDestroy() {
        // 清理Handler消息队列
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void checkLocationPermission() {
        // With permission already granted, the location lookup starts at once.
        if (LocationUtils.hasLocationPermission(this)) {
            locateCity();
            return;
        }
        // From API 23 a custom explanation dialog comes first, and the system request starts only
        // when its confirm text is tapped; older versions request directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final Dialog dialog = new Dialog(this, AnimationStyles.dialogTheme);
            // Touches outside the dialog do not close it.
            dialog.setCanceledOnTouchOutside(false);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(ResourceIdsMain.permissionDialogLayout, null);
            LinearLayout loadingLayout = dialogView.findViewById(ResourceIds2.permissionDialogLoading);
            LinearLayout permissionLayout = dialogView.findViewById(ResourceIds2.permissionDialogContent);
            TextView bodyText = dialogView.findViewById(ResourceIds2.permissionDialogMessage);
            bodyText.setText("获取附近门店需要调用定位权限");
            permissionLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            TextView confirmText = dialogView.findViewById(ResourceIds2.permissionDialogConfirm);
            dialog.setContentView(dialogView);
            dialog.show();
            confirmText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestLocationPermission();
                    dialog.dismiss();
                }
            });
        } else {
            requestLocationPermission();
        }
    }

    private void initLocation() {
        // Runs at most once; later calls keep the first origin.
        if (location != null) return;
        //定位门店位置
        try {
            // Uses the coordinates of the city returned by loadCityInfo; any exception, including
            // one caused by a null result, falls back to the fixed coordinates below.
            CityInfo selectedCity = LocationUtils.getDefaultInstance(this).loadCityInfo();
            location = new LocationUtils.LocationInfo(selectedCity.getLatitude(), selectedCity.getLongitude(), new ArrayList<>());
        } catch (Exception e) {
            // 使用默认坐标
            location = new LocationUtils.LocationInfo(39.943844, 116.439023, new ArrayList<>());
        }
    }

    private void locateCity() {
        try {
            // After a completed run the flag is false, so later permission grants do not reload
            // cities.
            if (!needsLocate) return;
            currentCity.setCityName(LocationUtils.getDefaultInstance(this).getCity());
            cityText.setText(LocationUtils.getDefaultInstance(this).getCity());
            initLocation();

            // Starts the city request that drives the rest of the loading chain.
            presenter.loadCities();
            needsLocate = false;

        } catch (Exception e) {
            // On failure needsLocate can stay true, so a later call may try again, and the
            // distance origin is still set up.
            e.printStackTrace();
            initLocation();
        }
    }

    private void dialStorePhone(String phoneNumber) {
        LogUtil.d("phone==" + phoneNumber);
        // Only the part before the first slash is dialed: for "A/B" that is A, and a number
        // without a slash is used whole.
        String[] split = phoneNumber.split("/");
        SystemUtils.callPhone(getActivityContext(), split[0]);
    }

    private void onStoreItemClick(int position, ChainStoreItemVo storeInfo) {
        // Tapping a store row starts navigation to that store.
        navigateWithAvailableMap(storeInfo);
    }

    private void onBaiduNavClick(ChainStoreItemVo storeInfo, View v) {
        // Each popup button first dismisses the shared popup, then acts.
        ViewHelper.dismissPopup(navPopup);
        openBaiduMap(storeInfo);
    }

    private void onAmapNavClick(ChainStoreItemVo storeInfo, View v) {
        ViewHelper.dismissPopup(navPopup);
        openAmap(storeInfo);
    }

    private void onCancelNavClick(View v) {
        ViewHelper.dismissPopup(navPopup);
    }

    private void openBaiduMap(ChainStoreItemVo storeInfo) {
        {
            try {
                // Builds a direction URI from the literal origin text to the store, naming the
                // destination by its encoded address and fixing it by latitude and longitude; any
                // failure to start an activity is caught and shown as a toast.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                StringBuilder sBuilder = new StringBuilder();
                sBuilder.append("baidumap").append("://map/direction?");
                sBuilder.append("origin=我的位置");
                sBuilder.append("&destination=name:").append(Uri.encode(storeInfo.getStoreAddress()))
                        .append("|latlng:").append(storeInfo.getLatitude())
                        .append(",").append(storeInfo.getLongitude());
                sBuilder.append("&mode=driving&sy=0&index=0&target=1");
                intent.setData(Uri.parse(sBuilder.toString()));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showTextToast(this, "应用打开失败：");
            }
        }
    }

    private void openAmap(ChainStoreItemVo storeInfo) {
        {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Setting the package limits the intent to that one app; the store name is
                // URI-encoded as the destination label.
                intent.setPackage("com.autonavi.minimap");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                StringBuilder sBuilder = new StringBuilder();
                sBuilder.append("androidamap://route?sourceApplication=")
                        .append(AppResourceIds.sourceAppName)
                        .append("&sname=我的位置&dlat=").append(storeInfo.getLatitude())
                        .append("&dlon=").append(storeInfo.getLongitude())
                        .append("&dname=").append(Uri.encode(storeInfo.getStoreName()))
                        .append("&dev=0&m=0&t=0");
                intent.setData(Uri.parse(sBuilder.toString()));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showTextToast(this, "应用打开失败：");
            }
        }
    }

    private void navigateWithAvailableMap(ChainStoreItemVo storeInfo) {
        // If both map apps are installed, the chooser popup is shown; if only one is installed, it
        // opens directly; if neither is, a toast is shown.
        if (StringUtils.isPackageInstalled(CynerixApplication.getMContext(), "com.baidu.BaiduMap") &&
                StringUtils.isPackageInstalled(CynerixApplication.getMContext(), "com.autonavi.minimap")) {
            showNavigationPopup(storeInfo);
        } else if (StringUtils.isPackageInstalled(CynerixApplication.getMContext(), "com.baidu.BaiduMap")) {
            openBaiduMap(storeInfo);
        } else if (StringUtils.isPackageInstalled(CynerixApplication.getMContext(), "com.autonavi.minimap")) {
            openAmap(storeInfo);
        } else {
            ToastUtil.showResToast(getActivityContext(), AppResourceIds.noMapAppTip);
        }
    }

    private double parseDistance(String distanceStr) {
        // Empty or unparsable text maps to 0.0 instead of throwing, so sorting never fails on bad
        // data.
        if (TextUtils.isEmpty(distanceStr)) {
            return 0.0;
        }
        try {
            return Double.parseDouble(distanceStr);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    private void requestLocationPermission() {
        LocationUtils.requestLocationPermission(MyCynerixChainStoreActivity.this, new OnPermissionCallback() { //动态获取定位权限
            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                // A permanent denial opens the system permission settings page; an ordinary denial
                // closes this screen.
                if (doNotAskAgain) { //用户勾选了“不再询问”
                    ToastUtil.showTextToast(MyCynerixChainStoreActivity.this, "被永久拒绝授权，请手动授予定位权限");
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(MyCynerixChainStoreActivity.this, permissions);
                } else {
                    ToastUtil.showTextToast(MyCynerixChainStoreActivity.this, "获取定位权限失败");
                    finish();
                }
            }

            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                // A partial grant only shows a toast and does not start the location lookup.
                if (!allGranted) {
                    ToastUtil.showTextToast(MyCynerixChainStoreActivity.this, "获取定位权限失败");
                    return;
                }
                // Records a flag in shared preferences under the key shown, then starts locating.
                sharePreferenceHelper.putString("isPopFilePermission", "yes"); //存储定位权限标示
                ToastUtil.showTextToast(MyCynerixChainStoreActivity.this, "获取定位权限成功");
                locateCity();
            }
        });
    }

    private void showNavigationPopup(ChainStoreItemVo storeInfo) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(ResourceIdsMain.navPopupLayout, null);

        // Each tap builds a new full-screen popup and stores it in navPopup, which the button
        // handlers dismiss; being focusable, it takes touches and the back key while open.
        navPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        navPopup.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        navPopup.setBackgroundDrawable(dw);
        navPopup.setAnimationStyle(AnimationStyles.popupAnimation);
        // Anchored at the bottom of the activity's root view.
        navPopup.showAtLocation((View) findViewById(ResourceIds2.chainStoreRoot), Gravity.BOTTOM, 0, 0);
        final MyCynerixChainStoreActivity activity = this;
        Button baiduBtn = contentView.findViewById(ResourceIds2.navBaiduButton);
        Button amapBtn = contentView.findViewById(ResourceIds2.navAmapButton);
        Button cancelBtn = contentView.findViewById(ResourceIds2.navCancelButton);
        // The handlers capture this store, so each button navigates to the row that was tapped.
        baiduBtn.setOnClickListener(v -> activity.onBaiduNavClick(storeInfo, v));
        amapBtn.setOnClickListener(v -> activity.onAmapNavClick(storeInfo, v));
        cancelBtn.setOnClickListener(v -> activity.onCancelNavClick(v));
    }
}
