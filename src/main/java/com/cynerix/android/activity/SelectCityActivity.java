/*
 * Lets the user pick a departure city, stores the choice as the current city info, then reports a
 * result through PageRouter. The full city list comes from the view model, or from the local store
 * when the server sends none. It is shown alphabetically under a header holding the located city,
 * up to three recent picks and hot cities, and typing filters it into a separate result list.
 * Locating runs from LocationUtils callbacks into the view model, whose reverse lookup lands in
 * onLocationReceived; the locating flag marks that the user is waiting, so the located city is
 * applied then. Every selection path ends in applyCity.
 */
package com.cynerix.android.activity;

import app.listeners.FinishClickListener;
import app.listeners.SimpleTextWatcher;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.settings.PageRouter;
import com.cynerix.android.dialog.MessageDialog;
import com.cynerix.android.model.adapter.home.HomeHotCityGridViewAdapter;
import com.cynerix.android.model.adapter.home.HomeNewDepartCityGridViewAdapter;
import com.cynerix.android.model.adapter.home.HomeNewDepartCitySearchAdapter;
import com.cynerix.android.model.adapter.home.PinnedHeaderListViewAdapter;
import com.cynerix.android.model.home.HomeFragmentDeptVo;
import com.cynerix.android.model.home.HotCityVo;
import com.cynerix.android.model.home.LocationCityInfo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.util.CityMatcher;
import com.cynerix.android.util.TextUtil;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.android.util.ViewHelper;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.widget.AlphabetListView;
import com.cynerix.aoyouframework.widget.PinnedHeaderListView;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtil;

import app.database.HomeDeptCityStore;
import app.home.db.HistoryDepartCityDao;
import app.home.db.NewHomeDeptCityDao;
import app.links.CityInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SelectCityActivity extends BaseActivity<HomeViewModel> {
    /**
     * Set while a locate started by the user waits for the reverse lookup. onLocationReceived
     * applies the located city only when it is set, and onDestroy clears it.
     */
    private boolean locating;
    private PinnedHeaderListView pinnedListView;
    private PinnedHeaderListViewAdapter departCityAdapter;
    private EditText searchEdit;
    private RelativeLayout searchBarLayout;
    private ListView searchResultList;
    /**
     * Kept as one instance so that onDestroy unregisters the same callback observeData registered;
     * each fix goes on to onLocationResult.
     */
    private final LocationUtils.LocationCallback locationCallback = (lat, lng) -> onLocationResult(lat, lng);
    /**
     * Reused across edits: cleared on each text change and handed to the search adapter, and the
     * result click listener indexes it by position.
     */
    List searchResults = new ArrayList();
    /**
     * Holds every departure city, level-1 or not, from the server or the local store. Searching
     * and the recent-city coordinate lookup scan it, and it is null until loadDepartCities runs.
     */
    private List departCityList;
    private LinearLayout newDepartLayout;
    private LinearLayout hotCityLayout;
    private GridView newDepartGrid;
    private GridView hotCityGrid;
    private Button locateButton;
    private LinearLayout locateLayout;
    private ImageView clearButton;
    protected AlphabetListView alphabetList;
    private TextView emptyText;
    private View emptyView;


    public Context getActivityContext() {
        return this;
    }

    // Lets LocationPermissionCallback start locating once permission is granted.
    static void startLocationSearch(SelectCityActivity activity) {
        activity.startLocation();
    }

    @Override
    public void observeData() {
        super.observeData();
        // Registered here and removed in onDestroy, so fixes reach this activity only while it
        // exists.
        LocationUtils.addCallback(locationCallback);
        mViewModel.getHotCityListBean().observe(this, hotCityVos -> {
            renderHotCities((List<HotCityVo>) hotCityVos);
        });
        // Filled by getLocalCityInfo after a fix, so this is where every locate attempt finishes.
        mViewModel.getLocationCityInfo().observe(this, locationCityInfo -> {
            onLocationReceived((LocationCityInfo) locationCityInfo);
        });
        mViewModel.getHomeDeptCityList().observe(this, new Observer<List<HomeFragmentDeptVo>>() {
            @Override
            public void onChanged(List<HomeFragmentDeptVo> homeFragmentDeptVos) {
                loadDepartCities(homeFragmentDeptVos);
            }
        });// 出发城市
    }

    protected void requestDepartCities() {
        // The dialog stays up until loadDepartCities dismisses it once the city list arrives.
        cynerixLoadingDialog.setLoadingMessage(0, "");
        cynerixLoadingDialog.show();
        mViewModel.addContext(this);
        mViewModel.getHomeDeptCity(-1);
    }


    @Override
    public void initViews() {
        findViewById(R.id.rd_icon_left).setOnClickListener(new FinishClickListener(this));

        pinnedListView = (PinnedHeaderListView) findViewById(R.id.swipe_list);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchBarLayout = (RelativeLayout) findViewById(R.id.search_bar_layout);
        searchResultList = (ListView) findViewById(R.id.search_result_list);
        clearButton = (ImageView) findViewById(R.id.clear_search_image_button);
        emptyText = (TextView) findViewById(R.id.empty_text);
        emptyView = findViewById(R.id.empty_view);


        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires afterTextChanged, which clears the results and
                // hides the same views again.
                searchEdit.setText("");
                ViewHelper.setVisibilityAll(View.GONE, clearButton, searchBarLayout);
            }
        });

        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Results are rebuilt from scratch on every edit. Blank text, as judged by
                // TextUtil.isBlank, only hides the search bar and clear button and stops here.
                searchResults.clear();
                String str = searchEdit.getText().toString();

                boolean empty = TextUtil.isBlank(str);
                ViewHelper.setVisibilityAll(empty ? View.GONE : View.VISIBLE, searchBarLayout, clearButton);
                if (empty) {
                    return;
                }

                HomeFragmentDeptVo matchingCity;

                // Each city is offered to CityMatcher, which returns the city to list or null, so
                // results keep the order of departCityList. This needs departCityList to be loaded
                // first.
                for (int i = 0; i < departCityList.size(); ++i) {
                    matchingCity = CityMatcher.findMatchingCity(str, (HomeFragmentDeptVo) departCityList.get(i));
                    if (matchingCity != null) {
                        searchResults.add(matchingCity);
                    }
                }

                // Either the result list or the empty-state views are shown, never both.
                if (CollectionUtils.isNotEmpty(searchResults)) {
                    HomeNewDepartCitySearchAdapter arrayAdapter = new HomeNewDepartCitySearchAdapter(getContext(), searchResults);
                    searchResultList.setAdapter(arrayAdapter);
                    ViewHelper.setVisibilityAll(View.GONE, emptyText, emptyView);
                    ViewHelper.setVisibilityAll(View.VISIBLE, searchResultList);
                } else {
                    searchResultList.setAdapter(null);
                    ViewHelper.setVisibilityAll(View.VISIBLE, emptyText, emptyView);
                    ViewHelper.setVisibilityAll(View.GONE, searchResultList);
                }
            }
        });

        searchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (CollectionUtils.isNullOrEmpty(searchResults)) {
                    return;
                }
                // position indexes searchResults, the same list the adapter shows; a search pick
                // is also saved to history.
                HomeFragmentDeptVo app = (HomeFragmentDeptVo) searchResults.get(position);
                applyCity(app, true);
            }
        });

        alphabetList = (AlphabetListView) findViewById(R.id.alphabet_list);

        // The header must be built here, before requestDepartCities: it is added to pinnedListView
        // ahead of setAdapter in loadDepartCities, and renderHotCities uses its grid and layout.
        initHeaderViews();

        requestDepartCities();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dept_city_view);
        baseTitleBar.setVisibility(View.GONE);
        initTitleBar();
        LocationUtils.getDefaultInstance(this).refresh();
    }

    @Override
    protected void onDestroy() {
        // Stops fixes reaching this activity through the callback, which holds a reference to it.
        LocationUtils.removeCallback(locationCallback);
        locating = false;
        super.onDestroy();
    }

    private void openSettings(String arg0) {
        // The string passed by the dialog callback is ignored.
        SystemUtils.openAppSettings(SelectCityActivity.this);
    }

    private void onLocationResult(double latitude, double longitude) {
        // A fix can still arrive while the activity is closing; a finishing activity skips the
        // lookup.
        if (isFinishing()) {
            return;
        }

        // The view model takes longitude first, then latitude. Its answer comes back through
        // getLocationCityInfo to onLocationReceived.
        mViewModel.getLocalCityInfo(longitude,latitude);
    }

    private void onLocateClick(View bt) {
        checkLocationPermission();
    }

    private void onLocationReceived(LocationCityInfo info) {
        // A null lookup result or a finishing activity leaves everything unchanged.
        if ((info != null) & (!isFinishing())) {
            LocationUtils.getDefaultInstance(this).updateCity(info.getCityName(), info.getDepartCity(), info.getERPCityId(), info.getLatitude(), info.getLongitude());
            // Records that GPS has resolved a city, which lets the next startLocation apply it at
            // once without waiting.
            this.sharePreferenceHelper.putBoolean("gps_city_iscan_find", true);
            if (locateButton != null) {
                locateButton.setText(info.getCityName());
            }
            // Only a locate the user started through startLocation applies the city and returns a
            // result; lookups from other fixes only update LocationUtils and the button label.
            if (this.locating) {
                this.locating = false;
                applyCity(null, false);
            }

        }
    }

    private void startLocation() {
        // Fast path: a city was resolved by GPS before and LocationUtils still holds a location,
        // so the current city is applied immediately with no new lookup.
        boolean found = sharePreferenceHelper.getBoolean("gps_city_iscan_find", false);
        LocationUtils.LocationInfo info = LocationUtils.getLocationInfo();
        if (found && info != null) {
            this.locating = false;
            applyCity(null, false);
            LocationUtils.getDefaultInstance(this).rebindIfPermitted();
        } else {
            // Otherwise mark the wait, show progress text, and either resolve the known
            // coordinates or ask for a fresh fix; onLocationReceived completes the selection.
            this.locating = true;
            ToastUtil.showTextToast(this, "正在定位…");
            if (locateButton != null) {
                locateButton.setText("定位中…"); //先显示定位中
            }
            if (info != null) {
                mViewModel.getLocalCityInfo(info.getLongitude(), info.getLatitude());
            } else {
                LocationUtils.getDefaultInstance(this).refresh();
            }
        }
    }

    private void onNewDepartCityClick(AdapterView adapterView, View view, int position, long id) {
        HomeFragmentDeptVo vo = (HomeFragmentDeptVo) newDepartGrid.getItemAtPosition(position);
        // A recent city is stored without coordinates: they are taken from the same city in the list.
        for (int i = 0; departCityList != null && i < departCityList.size(); i++) {
            HomeFragmentDeptVo city = (HomeFragmentDeptVo) departCityList.get(i);
            // The first city with the same departCity wins; with no match, vo keeps whatever
            // coordinates it already had.
            if (city.getDepartCity() == vo.getDepartCity()) {
                vo.setLatitude(city.getLatitude());
                vo.setLongitude(city.getLongitude());
                break;
            }
        }
        // Passes false, so picking a recent city writes no new history entry.
        applyCity(vo, false);
        return;
    }

    private void onHotCityClick(AdapterView adapterView, View view, int position, long id) {
        HotCityVo vo = (HotCityVo) hotCityGrid.getItemAtPosition(position);//当查询热门城市的时候
        // The hot city's id is matched in the local city store to fill departCity and coordinates.
        // With no match those stay at the new object's defaults, while the name and ERP id still
        // come from the hot city.
        HomeFragmentDeptVo cityVo = new HomeDeptCityStore(this).findCityByLabelId(vo.getCityID());
        HomeFragmentDeptVo homeFragmentDeptVo = new HomeFragmentDeptVo();
        homeFragmentDeptVo.setCityName(vo.getCityName());
        if (cityVo != null) {
            homeFragmentDeptVo.setDepartCity(cityVo.getDepartCity());
            homeFragmentDeptVo.setLatitude(cityVo.getLatitude());
            homeFragmentDeptVo.setLongitude(cityVo.getLongitude());
        }
        homeFragmentDeptVo.setERPCityId(vo.getERPCityId());
        LogUtil.log("选择热门城市" + homeFragmentDeptVo.getCityName());
        applyCity(homeFragmentDeptVo, true);
    }

    private void loadDepartCities(List<HomeFragmentDeptVo> homeFragmentDeptVos) {
        // An empty server list falls back to HomeDeptCityStore. A non-empty list is written
        // through NewHomeDeptCityDao.replaceAll and used directly.
        if (homeFragmentDeptVos.isEmpty()) {
            LogUtil.log("获取城市数据为空===" + homeFragmentDeptVos.size());
            // 1、查询数据库
            HomeDeptCityStore store = new HomeDeptCityStore(this);
            departCityList = store.queryAllCities();
            LogUtil.log("departCityList===" + departCityList.toString());
        } else {
            // 2、网络查询数据
            LogUtil.log("homeFragmentDeptVos.size===" + homeFragmentDeptVos.size());
            NewHomeDeptCityDao homeDeptCityDao = new NewHomeDeptCityDao(this);
            homeDeptCityDao.replaceAll(homeFragmentDeptVos);//保存查询到的城市
            departCityList = homeFragmentDeptVos;
        }
        // LinkedHashMap keeps sections in the order their letters are first met. For example,
        // Beijing, Baoding, Shanghai gives B:[Beijing, Baoding] then S:[Shanghai].
        LinkedHashMap<String, List<HomeFragmentDeptVo>> cityListMap = new LinkedHashMap<>();
        List<HomeFragmentDeptVo> cityVoList = null;
        //渲染列表
        HomeFragmentDeptVo cityVo;
        for (int i = 0; i < departCityList.size(); ++i) {
            cityVo = (HomeFragmentDeptVo) departCityList.get(i);
            // Only geoLevel 1 cities go into the alphabetical list; the others stay searchable
            // through departCityList.
            if (cityVo.getGeoLevel() != 1) {
                continue;
            }
            String key;
            // Keyed by the English name's first character as given, case unchanged, so each
            // level-1 city needs a non-empty English name.
            key = cityVo.getCityEnName().substring(0, 1);
            if (!cityListMap.containsKey(key)) {
                cityListMap.put(key, new ArrayList<>());
            }
            cityVoList = cityListMap.get(key);
            cityVoList.add(cityVo);
        }
        // The same adapter is set as scroll listener and adapter, and it receives the alphabet
        // view.
        departCityAdapter = new PinnedHeaderListViewAdapter(this, cityListMap, pinnedListView, alphabetList);
        pinnedListView.setOnScrollListener(departCityAdapter);
        pinnedListView.setAdapter(departCityAdapter);

        pinnedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count the header view added in initHeaderViews; a null item, such as
                // that header row, is ignored.
                HomeFragmentDeptVo item = (HomeFragmentDeptVo) pinnedListView.getItemAtPosition(position);
                if (item == null) {
                    return;
                }
                applyCity(item, true);
            }
        });
        // Closes the dialog opened by requestDepartCities, on both the server and the local-store
        // path.
        cynerixLoadingDialog.dismissLoading();//移除加载框
    }

    private void renderHotCities(List<HotCityVo> hotCityVos) {
        LogUtil.log("object===" + hotCityVos.toString());
        List<HotCityVo> hotCitys = hotCityVos;
        boolean notEmptyHot = CollectionUtils.isNotEmpty(hotCitys);
        LogUtil.log("notEmptyHot===" + notEmptyHot);
        // An empty hot list hides the whole section and sets no adapter or click listener.
        if (notEmptyHot) {
            LogUtil.log("hotCitys===" + hotCitys.toString());
            HomeHotCityGridViewAdapter hotCityGridViewAdapter = new HomeHotCityGridViewAdapter(getContext(), hotCitys);
            hotCityGrid.setAdapter(hotCityGridViewAdapter);
            hotCityGrid.setOnItemClickListener((parent, view, position, id) -> this.onHotCityClick(parent, view, position, id));
        }
        hotCityLayout.setVisibility(notEmptyHot ? View.VISIBLE : View.GONE);
    }

    /**
     * The dialog's string is ignored; the outcome comes back to LocationPermissionCallback.
     */
    private void requestLocationPermission(String arg0) {
        LocationUtils.requestLocationPermission(this, new LocationPermissionCallback(this));
    }

    /**
     * Loads the current city info from LocationUtils, overwrites it with vo's fields, saves it
     * back, optionally records history, then reports the result.
     */
    private void applyCity(HomeFragmentDeptVo vo, boolean isSaveHistory) {
        LocationUtils instance = LocationUtils.getDefaultInstance(this);
        CityInfo cityInfo = instance.loadCityInfo();
        if (vo != null) { //当是当前定位城市时，该vo 为空
            LogUtil.log("TabLayoutActivity-----------item.getERPCityId() = " + vo.getERPCityId());
            cityInfo.setCityName(vo.getCityName());
            cityInfo.setDepartCity(vo.getDepartCity());
            cityInfo.setERPCityId(vo.getERPCityId());
            // The stored coordinates belong to the stored city: home looks the city up again from them.
            cityInfo.setLatitude(vo.getLatitude());
            cityInfo.setLongitude(vo.getLongitude());
        } else {
            LogUtil.log("TabLayoutActivity-----------item.geteRPCityId() = " + cityInfo.getERPCityId());
            cityInfo.setCityName(cityInfo.getCityName());
            cityInfo.setDepartCity(cityInfo.getDepartCity());
            cityInfo.setERPCityId(cityInfo.getERPCityId());
        }
        LocationUtils.getDefaultInstance(this).saveCityInfo(cityInfo);
        // The chosen ERP city id is also kept in preferences under depart_city_id.
        this.sharePreferenceHelper.putInt("depart_city_id", cityInfo.getERPCityId());
        // Callers pass true only with a non-null vo, so history never receives a null city.
        if (isSaveHistory) {
            HistoryDepartCityDao dao = new HistoryDepartCityDao(this.getContext());
            dao.saveHistoryCity(vo);
        }
        // Reports the SELECT_CITY result code through PageRouter only after the city is stored.
        PageRouter.setResult(this, Settings.CODE.SELECT_CITY.resultCode, true);
    }

    private void initNewDepartCities() {
        HistoryDepartCityDao historyDepartCityDao = new HistoryDepartCityDao(this.getContext());
        CityInfo cityInfo = LocationUtils.getDefaultInstance(this.getActivityContext()).loadCityInfo();
        // 初始化预定城市名称
        locateButton.setText(cityInfo.getCityName());
        locateButton.setOnClickListener(view -> onLocateClick(view));

        // The same recent cities are what onNewDepartCityClick reads back from the grid.
        List<HomeFragmentDeptVo> city = historyDepartCityDao.getHistoryCities(3);//3 设置显示三个历史城市数据
        boolean notEmpty = CollectionUtils.isNotEmpty(city);
        if (notEmpty) {
            HomeNewDepartCityGridViewAdapter newDepartVo = new HomeNewDepartCityGridViewAdapter(getContext(), city);
            newDepartGrid.setAdapter(newDepartVo);
            newDepartGrid.setOnItemClickListener((parent, view, position, id) -> onNewDepartCityClick(parent, view, position, id));
        }
        // The recent-city section is hidden when there is no history yet.
        newDepartLayout.setVisibility(notEmpty ? View.VISIBLE : View.GONE);
    }

    private void initHeaderViews() {
        View headerView = View.inflate(getContext(), R.layout.vw_new_depart_city_view, null);
        newDepartLayout = (LinearLayout) headerView.findViewById(R.id.home_new_dep_city_layout);//历史查询城市布局
        hotCityLayout = (LinearLayout) headerView.findViewById(R.id.home_hot_city_layout);//热门出发城市布局
        newDepartGrid = (GridView) headerView.findViewById(R.id.home_new_depart_grid);//历史查询城市表格体
        locateButton = (Button) headerView.findViewById(R.id.locate_button);
        locateLayout = (LinearLayout) headerView.findViewById(R.id.home_locate_city_layout);//当前定位城市布局
        hotCityGrid = (GridView) headerView.findViewById(R.id.home_hot_city_grid);//热门出发城市表格体

        // initNewDepartCities uses locateButton, newDepartGrid and newDepartLayout, so it must
        // follow the lookups above.
        initNewDepartCities();
        // The answer arrives via getHotCityListBean in renderHotCities, which needs hotCityGrid
        // and hotCityLayout assigned above.
        mViewModel.getHotCityList();

        // Added before loadDepartCities sets the adapter, so the header scrolls as the list's
        // first row.
        pinnedListView.addHeaderView(headerView);
        pinnedListView.setPinnedHeaderView(LayoutInflater.from(this).inflate(R.layout.layout_search_header, pinnedListView, false));
    }

    private void checkLocationPermission() {
        if (LocationUtils.hasLocationPermission(this)) {
            startLocation();
        } else {
            // Set by LocationPermissionCallback after a denial with do-not-ask-again. The app can
            // no longer ask, so the dialog offers to open the app settings instead.
            if (this.sharePreferenceHelper.getBoolean("FORBIDDEN_ACCESS_FINE_LOCATION", false)) {
                MessageDialog.showDialogWithText(this, "打开设置", arg0 -> this.openSettings((String) arg0));
            } else {
                // Otherwise a dialog leads to the runtime request, whose outcome
                // LocationPermissionCallback handles.
                MessageDialog.showDialog(this, arg0 -> this.requestLocationPermission((String) arg0));
            }
        }
    }

}
