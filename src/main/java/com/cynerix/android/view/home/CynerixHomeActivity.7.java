package com.cynerix.android.view.home;

import hotsearch.HotSearchLoader;

import cache.DbCacheManager;

import db.DepartCityDao;

import app.links.AppUtils;

import app.member.MemberApiClient;

import callback.ResultCallback;

import app.ui.dialog.ConfirmDialog;

import device.DeviceIdUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.adapter.home.HomeProductRecommendAdapter;
import com.cynerix.android.model.adapter.home.PinnedHeaderListViewAdapter;
import com.cynerix.android.model.home.HomeChannelItemVo;
import com.cynerix.android.model.home.HomeDepartCityListVo;
import com.cynerix.android.model.home.HomeDepartCitySortVo;
import com.cynerix.android.model.home.HomeProductRecommendListVo;
import com.cynerix.android.model.message.MessageFindListVo;
import com.cynerix.android.model.search.HotSearchDataItemVo;
import com.cynerix.android.model.search.HotSearchDataVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.receiver.NetBroadcastReceiver;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.common.CommonSearchNewActivity;
import com.cynerix.android.view.myaoyou.MyCynerixTravelAdviserActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.MessageRedPointView;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.aoyouframework.widget.AlphabetListView;
import com.cynerix.aoyouframework.widget.MyListView;
import com.cynerix.aoyouframework.widget.PinnedHeaderListView;
import com.cynerix.lib_base.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * Home screen fragment: shows the departure city picker, banner, hot search, channel adverts,
 * recommended products and find messages, and redraws the city-dependent parts when the network
 * comes back.
 */
public class CynerixHomeActivity extends BaseFragment<HomeViewModel> implements
        NetBroadcastReceiver.NetworkChangeListener, View.OnClickListener {
    private RelativeLayout rootLayout;
    private LinearLayout cityPickerLayout;
    private PinnedHeaderListView cityListView;
    private String advertFileName;
    private ListView departureListView;
    private PinnedHeaderListViewAdapter cityListAdapter;
    private TextView cityView;
    protected AlphabetListView alphabetIndexList;
    private RelativeLayout scanLayout;
    private LinearLayout cityLayout;
    private ImageView categoryIcon0;
    private TextView channel9Text;
    private DepartCityDao cityDao;
    private ImageView categoryIcon6;
    private RelativeLayout hotSearchLayout;
    private ImageView clearSearchButton;
    private ImageView cityArrowIcon;
    private ImageView channelBadge4;
    private ImageView channelBadge5;
    private LinearLayout channelMoreContainer;
    private BaseActivity baseActivity;
    private List bannerItems;
    private ImageView channelBadge6;
    private TextView hotTagsTitle;
    private AutoScrollViewPager bannerPager;
    private TextView departCityView;
    private RelativeLayout accountBannerLayout;
    private TextView lowerTextThree;
    private LinearLayout bannerGroup;
    private TextView headerTitle;
    private TextView searchEmptyText;
    private TextView lowerTextFive;
    private View lowerView;
    private RelativeLayout bannerContainer;
    TextView footerTextTwo;
    private MessageRedPointView messageRedPoint;
    private ImageView channelBadge7;
    private TextView titleLabel;
    private LinearLayout navLayoutOne;
    private ImageView channelBadge8;
    private PopupWindow popupWindow;
    private ImageView channelBadge11;
    private RelativeLayout searchBarLayout;
    private ImageView categoryIcon5;
    private ImageView bannerPlaceholder;
    private LinearLayout cityListGroup;
    private TextView channelName15;
    private TextView hotTagsTextView;
    private LinearLayout searchHeaderGroup;
    private ListView departCityList;
    private RelativeLayout footerLayoutThree;
    private TextView depsTitleText;
    private MyListView productListView;
    private ConfirmDialog loadingDialog;
    private TextView bannerHintView;
    private RelativeLayout footerLayoutFour;
    private HomeProductRecommendAdapter productRecommendAdapter;
    private RelativeLayout footerLayoutFive;
    private final int pageSize;
    private CityVo currentCity;
    final int animationStyleRes;
    private boolean bannerStarted;
    private int bannerCount;
    boolean isLoggedInCheck;
    boolean cityChanged;
    private boolean showingHolidayTabs;
    private boolean isLoadingData;
    private AppUtils homeStatusHelper;
    private boolean hasLoadedCity;
    private HotSearchDataVo hotSearchData;
    private Dialog advertDialog;
    private int scrollOffset;
    private int lastLoadedTab;
    private Handler handler;

    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = alpha;
        getActivity().getWindow().setAttributes(params);
    }

    /**
     * Same as setWindowAlpha, but also toggles the dim-behind flag, so that a full alpha of 1.0
     * turns the dimming off and any other value turns it on.
     */
    public void setWindowAlphaWithFlag(float alpha) {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = alpha;
        // flag 2 dims the content behind the window
        if (alpha == 1.0F) {
            getActivity().getWindow().clearFlags(2);
        } else {
            getActivity().getWindow().addFlags(2);
        }
        getActivity().getWindow().setAttributes(params);
    }

    /**
     * Checks the user id and device code before opening the travel adviser page. The loading
     * dialog stays on screen in its failed state when the callback gets null, and closes on any
     * real answer.
     */
    public void requestTravelAdviser() {
        String userId = sharePreferenceHelper.getString("user_id", "");
        String deviceCode = DeviceIdUtils.getDeviceId(getActivity());
        try {
            // Status 0 is the loading state. The null branch in the callback sets status 3 instead
            // of dismissing the dialog.
            cynerixLoadingDialog.setStatus(0, "");
            cynerixLoadingDialog.show();
            new MemberApiClient(getActivity()).checkDeviceCode(userId, deviceCode, new ResultCallback() {
                public void handleResult(MemberApiClient.TravelAdviserInfo info) {
                    if (info == null) {
                        cynerixLoadingDialog.setStatus(3, "");
                        return;
                    }
                    cynerixLoadingDialog.dismissDialog();
                    // Only return code 0 opens the adviser page. Any other code shows the server
                    // message as a toast, and a null message shows as the text "null".
                    if (info.returnCode == 0) {
                        Intent intent = new Intent(getActivity(), MyCynerixTravelAdviserActivity.class);
                        intent.putExtra("result_data", info.data);
                        intent.putExtra("result_msg", info.message);
                        startActivity(intent);
                    } else {
                        ToastUtil.showTextToast(getActivity(), String.valueOf(info.message));
                    }
                }

                @Override
                public void callback(Object result) {
                    handleResult((MemberApiClient.TravelAdviserInfo) result);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs right after the request is sent, before any answer arrives, so the transition
        // applies no matter how the request turns out.
        getActivity().overridePendingTransition(R.anim.page_enter, R.anim.page_exit);
        // Clearing lastLoadedTab keeps onActivityResult from starting a second adviser request
        // after a later login.
        lastLoadedTab = -1;
    }

    /**
     * Removes a cached advert image from the advdatastorage folder on external storage. Nothing
     * happens unless the storage state is "mounted", and a missing file is skipped.
     */
    public void deleteAdvertFile(Context context, String fileName) {
        if (Environment.getExternalStorageState().equals("mounted")) {
            File file = null;
            try {
                // If getCanonicalPath throws, file stays null and the File is built from fileName
                // alone.
                file = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + "/advdatastorage");
            } catch (IOException e) {
                e.printStackTrace();
            }
            File imageFile = new File(file, fileName);
            if (imageFile.exists()) {
                imageFile.delete();
            }
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Runs when connectivity returns and checkNetwork passes for the attached fragment. It resets
     * the home state and reloads the holiday tabs for the saved city.
     */
    @Override
    public void onNetworkChanged() {
        if (isAdded() && checkNetwork(getActivity(), lowerView)) {
            dismissLoadingDialog();
            resetHomeState();
            int cityId = LocationUtils.getDefaultInstance(getContext()).getCustomCityId();
            HomeDepartCitySortVo cityVo = cityDao.getCityById(cityId);
            // If the saved city id is not in the local city table, the default departure city id
            // named "北京" is used instead.
            if (cityVo != null) {
                currentCity = new CityVo();
                currentCity.setCityID(cityVo.getCityId());
                currentCity.setCityName(cityVo.getCityName());
            } else {
                currentCity = new CityVo();
                currentCity.setCityID(Settings.DEFAULT_DEPARTURE_CITY_ID);
                currentCity.setCityName("北京");
            }
            setCityName(currentCity.getCityName());
            loadHolidayTabs(currentCity.getCityID());
            // cityChanged is set to true so other code can see that the city-dependent content was
            // rebuilt.
            isLoggedInCheck = false;
            cityChanged = true;
        }
    }

    /**
     * Builds a new cache manager on every call. The JSON methods below treat a null result as "no
     * cached data".
     */
    public String getCachedHomeData(int dcpType, int subType) {
        DbCacheManager dbManager = new DbCacheManager(getActivity());
        return dbManager.getCacheData(dcpType, subType);
    }

    public void onSearchClick(View view) {
        Settings.searchSource = 1;
        Intent intent = new Intent(getActivity(), CommonSearchNewActivity.class);
        intent.putExtra("umeng_search_tag", "首页");
        intent.putExtra("depart_city", currentCity);
        // Only the first hot search item goes to the search page, and only when the list exists
        // and is not empty.
        if (hotSearchData != null && hotSearchData.gethotSearchDataItemVoList() != null && hotSearchData.gethotSearchDataItemVoList().size() > 0) {
            intent.putExtra("home_search_activity", (Serializable) hotSearchData.gethotSearchDataItemVoList().get(0));
        }
        homeStatusHelper.startActivityWithAnim(baseActivity, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 passes the returned intent straight on to startActivity when the result is
        // OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            startActivity(data);
        }
        // Request 1 is the scan result. Both RESULT_OK and the custom code 300 carry a SCAN_RESULT
        // extra, and data is read without a null check.
        if (requestCode == 1) {
            isLoadingData = false;
            if (resultCode == Activity.RESULT_OK || resultCode == 300) {
                String scanResult = data.getStringExtra("SCAN_RESULT");
                handleScanResult(scanResult);
            }
        } else if (requestCode == RequestCodeEnum.NEED_HOME_LOGIN.getCode()) {
            // After the home login flow, the adviser request starts again only if tab 3 was the
            // last tab and a real user id is now stored. The default value "0" means not logged
            // in.
            if (lastLoadedTab == 3 && !sharePreferenceHelper.getString("user_id", "0").equals("0")) {
                requestTravelAdviser();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == hotTagsTitle) {
            openOldWebPage(getString(R.string.help_hottag_title), "https://m.tour-portal.example/help/lydjzz.html");

        } else if (view == departCityView) {
            openOldWebPage(getString(R.string.add_recommend_title), "https://m.tour-portal.example/help/htfb.html");

        } else if (view == lowerTextThree) {
            openOldWebPage(getString(R.string.question_update_title), "https://m.tour-portal.example/help/qyfs.html");

        } else if (view == headerTitle) {
            openOldWebPage(getString(R.string.help_mail_title), "https://m.tour-portal.example/help/fpsm.html");

        } else if (view == lowerTextFive) {
            openOldWebPage(getString(R.string.help_agency_title), "https://m.tour-portal.example/help/lybx.html");

        } else if (view == bannerContainer) {
            Intent intent = new Intent(getActivity(), ThirdWebActivity.class);
            intent.putExtra("url", "http://www.beian.gov.cn/portal/registerSystemInfo?recordcode=00000000000000");
            startActivity(intent);

        }
    }

    /**
     * Removes every pending handler callback and message and closes open dialogs, so nothing runs
     * or shows on a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (advertDialog != null && advertDialog.isShowing()) {
            advertDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * When the fragment is hidden, the banner stops, the popup closes and any advert dialog is
     * dropped. When it is shown again, the banner restarts and the red point and city are
     * refreshed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (bannerPager != null) {
                bannerPager.b0();
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                // showingHolidayTabs is reset only when the popup was actually showing.
                showingHolidayTabs = false;
            }

            if (advertDialog != null) {
                // forget the shown advert and remove its cached file
                int subStationId = AppUtils.getSubStationId(getActivity());
                // The advert record is kept per substation under the key "home_adv_record"
                // followed by the substation id.
                String recordKey = "home_adv_record" + subStationId;
                String recordValue = sharePreferenceHelper.getString(recordKey, "");
                if (!TextUtils.isEmpty(advertFileName)) {
                    if (!TextUtils.isEmpty(recordValue) && recordValue.contains(advertFileName)) {
                        // Replacing the file name in the record with "aaa" means the stored record
                        // no longer contains this advert's name.
                        recordValue = recordValue.replace(advertFileName, "aaa");
                        sharePreferenceHelper.putString(recordKey, recordValue);
                    }
                    deleteAdvertFile(getActivity(), advertFileName);
                }
                advertDialog.dismiss();
            }
            return;
        }

        if (bannerPager != null) {
            bannerPager.a0();
        }
        messageRedPoint.refresh();
        updateCurrentCity();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerPager != null) {
            bannerPager.b0();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner restarts on resume only when fragmentTag is 0. onHiddenChanged handles the
        // other case.
        if (Settings.fragmentTag == 0) {
            if (bannerPager != null) {
                bannerPager.a0();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        messageRedPoint.refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The banner is stopped only if it was started and has more than one page, because a
        // single page never auto-scrolls.
        if (bannerStarted && bannerCount > 1) {
            bannerPager.b0();
            bannerStarted = false;
        }
    }

    /**
     * Reads the channel adverts from the cache and binds them only when ReturnCode is 0 and at
     * least one advert was parsed. A missing "Data" or "advertises" key throws JSONException,
     * which is caught.
     */
    public void loadChannelAdvertises() {
        String cachedData = getCachedHomeData(DBCacheType.HOME.getCode(), DBCacheSubType.HOME_CHANNEL.getCode());
        if (cachedData != null) {
            try {
                JSONObject root = new JSONObject(cachedData);
                if (root.getInt("ReturnCode") == 0) {
                    JSONObject dataObject = root.getJSONObject("Data");
                    JSONArray advertisesArray = dataObject.getJSONArray("advertises");
                    List channelItems = new ArrayList<>();
                    if (advertisesArray != null && advertisesArray.length() != 0) {
                        for (int i = 0; i < advertisesArray.length(); i++) {
                            channelItems.add(new HomeChannelItemVo((JSONObject) advertisesArray.get(i)));
                        }
                    }
                    if (channelItems.size() > 0) {
                        bindChannelItems(channelItems);
                        bindChannelAdverts(channelItems);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Flattens the grouped departure cities and also keys each group by its index letter.
     * LinkedHashMap keeps the groups in source order, which the pinned headers and alphabet index
     * rely on.
     */
    protected void initCitySortList() {
        List sortList = buildDepartCityGroups();
        List allCities = new ArrayList<>();
        LinkedHashMap groupedMap = new LinkedHashMap<>();
        for (int i = 0; i < sortList.size(); i++) {
            List<HomeDepartCitySortVo> cityList = ((HomeDepartCityListVo) sortList.get(i)).getDepartcitys();
            allCities.addAll(cityList);
            groupedMap.put(((HomeDepartCityListVo) sortList.get(i)).getIndex(), cityList);
        }
        cityListAdapter = new PinnedHeaderListViewAdapter(getActivity(), groupedMap, cityListView, alphabetIndexList);
        // The adapter is also the scroll listener, so the pinned header can follow scrolling.
        cityListView.setOnScrollListener(cityListAdapter);
        cityListView.setAdapter(cityListAdapter);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Clicked items are read back from the list view at the given position, which
                // covers any header offset in the position.
                HomeDepartCitySortVo itemAtPosition = (HomeDepartCitySortVo) getCityListView(CynerixHomeActivity.this).getItemAtPosition(position);
                selectDepartCity(CynerixHomeActivity.this, itemAtPosition, true);
            }
        });
    }

    /**
     * Binds the find messages from the cache only when ReturnCode is 0 and the list is not empty.
     */
    public void loadFindHead() {
        String cachedData = getCachedHomeData(DBCacheType.HOME.getCode(), DBCacheSubType.HOME_FIND_HEAD.getCode());
        if (cachedData != null) {
            try {
                JSONObject root = new JSONObject(cachedData);
                if (root.getInt("ReturnCode") == 0) {
                    MessageFindListVo result = new MessageFindListVo(root);
                    if (result.getMessageList() == null || result.getMessageList().size() <= 0) {
                        return;
                    }
                    bindFindMessages(result.getMessageList());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void loadHotSearch() {
        if (!isAdded()) {
            return;
        }
        // The hosting activity must be a BaseActivity. Otherwise this cast throws.
        baseActivity = (BaseActivity) getActivity();
        // Old hot search data is cleared first, so the search page never gets a stale first item
        // while a load is running.
        hotSearchData = null;
        new HotSearchLoader().load(baseActivity, AppUtils.getSubStationId(getActivity()), new ResultCallback() {
            public void handleSearchResult(HotSearchDataVo result) {
                // This callback can run after the fragment is detached, so every view update
                // checks isAdded. A blank first keyword falls back to the default hot text without
                // storing the result.
                if (result != null && result.gethotSearchDataItemVoList().size() != 0) {
                    String keyWord = ((HotSearchDataItemVo) result.gethotSearchDataItemVoList().get(0)).getKeyWordName();
                    if (!TextUtils.isEmpty(keyWord)) {
                        setHotSearchData(CynerixHomeActivity.this, result);
                        if (isAdded()) {
                            getHotTagView(CynerixHomeActivity.this).setText(keyWord);
                        }
                    } else if (isAdded()) {
                        getHotTagView(CynerixHomeActivity.this).setText(getResources().getString(R.string.text_hot_default));
                    }
                } else if (isAdded()) {
                    getHotTagView(CynerixHomeActivity.this).setText(getResources().getString(R.string.text_hot_default));
                }
            }

            @Override
            public void callback(Object result) {
                handleSearchResult((HotSearchDataVo) result);
            }
        });
    }

    /**
     * Reloads every home section from its own cache entry, in this order. Each loader handles a
     * missing or empty entry by itself.
     */
    public void refreshHomeData() {
        loadHotSearch();
        loadChannelAdvertises();
        loadVisaSection();
        loadRecommendProducts();
        loadFindHead();
        loadImgTxtSection();
        loadSelectedLocalSection();
    }

    /**
     * Hides the recommend section when there is no cache entry, when ReturnCode is not 0, or when
     * the product list is empty. The titles are set before the empty check.
     */
    public void loadRecommendProducts() {
        String cachedData = getCachedHomeData(DBCacheType.HOME.getCode(), DBCacheSubType.HOME_RECOMMEND.getCode());
        if (cachedData == null) {
            searchHeaderGroup.setVisibility(View.GONE);
            return;
        }
        try {
            searchHeaderGroup.setVisibility(View.VISIBLE);
            JSONObject root = new JSONObject(cachedData);
            if (root.getInt("ReturnCode") == 0) {
                JSONObject dataObject = root.getJSONObject("Data");
                HomeProductRecommendListVo result = new HomeProductRecommendListVo(dataObject);
                depsTitleText.setText(result.getRecommendTitle());
                bannerHintView.setText(result.getRecommendSubTitle());
                if (result.getProductList() == null || result.getProductList().size() <= 0) {
                    searchHeaderGroup.setVisibility(View.GONE);
                    return;
                }
                // A new adapter is built on each load, and bannerItems points at the same product
                // list that was bound to it.
                productRecommendAdapter = new HomeProductRecommendAdapter(getActivity(), new ArrayList<>());
                productRecommendAdapter.setList(result.getProductList());
                bannerItems = result.getProductList();
                departCityList.setAdapter(productRecommendAdapter);
            } else {
                searchHeaderGroup.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
