package com.cynerix.android.view.home;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.common.Settings;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.DrawableIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.ViewIds;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.HomeHolidayWLAndTitle;
import com.cynerix.android.model.adapter.BannerImageAdapter;
import com.cynerix.android.model.adapter.home.HomeDepartCityGridViewAdapter;
import com.cynerix.android.model.adapter.home.HomeDepartCitySearchAdapter;
import com.cynerix.android.model.adapter.home.HomeSelectedLocalAdapter;
import com.cynerix.android.model.adapter.home.HomeVisaListAdapter;
import com.cynerix.android.model.home.HomeDepartCitySortVo;
import com.cynerix.android.model.search.HotSearchDataVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.receiver.NetBroadcastReceiver;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.GridViewInScroll;
import com.cynerix.android.view.widget.MessageRedPointView;
import com.cynerix.aoyouframework.widget.AlphabetListView;
import com.cynerix.aoyouframework.widget.MyListView;
import com.cynerix.aoyouframework.widget.PinnedHeaderListView;
import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullScrollView;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.UmengEvents;
import callback.ResultCallback;
import citydb.DepartCityDao;
import controller.HomeController;
import dialog.CommonDialog;
import app.home.HomeDataLoader;
import homepage.HomeHelper;
import state.HomeState;
import widget.HomeWidgetHelper;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public class CynerixHomeActivity extends BaseFragment<HomeViewModel> implements NetBroadcastReceiver.NetworkChangeListener, View.OnClickListener {
    private TextView messageCountText;
    List holidayGroups;
    private int listScrollY;
    private PinnedHeaderListView cityListView;
    BannerImageAdapter bannerAdapter;
    private RelativeLayout popupAnchorLayout;
    private HomeHelper homeHelper;
    private EditText citySearchInput;
    private HomeWidgetHelper widgetHelper;
    private RelativeLayout searchResultContainer;
    private ListView departureListView;
    private String currentCityName;
    private TextView hotSearchText;
    private String currentSiteName;
    protected AlphabetListView alphabetIndexList;
    private LinearLayout hotCityGroup;
    private TextView cityNameText;
    private LinearLayout popularCityGroup;
    private GridView popularCityGrid;
    private TextView searchHintText;
    private GridView featureGrid;
    private ImageView clearSearchButton;
    private RelativeLayout titleBarLayout;
    private RelativeLayout searchBarLayout;
    private TextView searchEmptyText;
    private RelativeLayout topBarLayout;
    private View searchResultDivider;
    private RelativeLayout headerLayout;
    private Button visaButton;
    private DepartCityDao cityDao;
    private int headerHeight;
    private LinearLayout gpsCityGroup;
    private int titleBarHeight;
    private HomeDataLoader homeDataLoader;
    private TabLayout categoryTabLayout;
    private RelativeLayout holidayTabsPanel;
    private List channelItems;
    private BaseActivity baseActivity;
    private LinearLayout hotTagsGroup;
    private TextView headerTitle;
    private AutoScrollViewPager bannerPager;
    private TextView depsTitleText;
    private RelativeLayout scanLayout;
    private TextView footerText;
    private RelativeLayout departCityPanel;
    TextView titleLabel;
    private MessageRedPointView messageRedPoint;
    private ImageView categoryIcon0;
    private PullScrollView pullScrollView;
    private LinearLayout hotDestinationsGroup;
    private ImageView categoryIcon1;
    private ImageView logoImage;
    private PopupWindow popupWindow;
    private LinearLayout holidayTabsGroup;
    private ImageView categoryIcon2;
    private ImageView headerImage;
    private HomeController homeController;
    private ImageView categoryIcon3;
    private LinearLayout cheapTicketGroup;
    private LinearLayout bannerLinearLayout;
    private GridViewInScroll destinationGrid;
    private ImageView categoryIcon4;
    private ImageView searchIcon;
    private HomeVisaListAdapter visaListAdapter;
    private ImageView categoryIcon5;
    private ImageView cityArrowIcon;
    private MyListView holidayListView;
    private HomeSelectedLocalAdapter selectedLocalAdapter;
    private ImageView categoryIcon6;
    private LinearLayout hotProductsGroup;
    private ImageView categoryIcon7;
    private RelativeLayout departCityTitleBar;
    private LinearLayout holidayListGroup;
    private ImageView categoryIcon8;
    private TextView departCityView;
    private TextView visaTitle;
    private ImageView categoryIcon9;
    private TextView holidayTitle;
    private ImageView categoryIcon10;
    private ImageView holidayTabIcon;
    private ImageView categoryIcon11;
    private LinearLayout footerGroup;
    private ImageView categoryIcon12;
    private LinearLayout cityListGroup;
    private ListView hotTagList;
    private ImageView categoryIcon13;
    private ImageView messageIcon;
    private TextView hotTagsTitle;
    private ImageView categoryIcon14;
    private final int defaultTabCount;
    private CityVo currentCity;
    final int maxTabs;
    final int minTabs;
    final int pageSize;
    private boolean hasLoadedCity;
    private boolean hasLoadedHotSearch;
    private HomeState homeState;
    private boolean isLoadingData;
    private HotSearchDataVo hotSearchData;
    private boolean showingHolidayTabs;
    private int scrollOffset;
    private int lastLoadedTab;
    private int lastSelectedIndex;
    private Handler handler;

    private View createCityPickerView() {
        View view = View.inflate(getActivity(), ResourceIdsMain.cityPickerLayout, null);

        ((ImageView) view.findViewById(ViewIds.cityPickerClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button may run after the window was already dismissed elsewhere, so it
                // checks for null and clears the field so a later open builds a fresh popup.
                if (CynerixHomeActivity.getPopupWindow(CynerixHomeActivity.this) != null) {
                    CynerixHomeActivity.getPopupWindow(CynerixHomeActivity.this).dismiss();
                    popupWindow = null;
                }
            }
        });

        cityListView = (PinnedHeaderListView) view.findViewById(ViewIds.cityListView);
        citySearchInput = (EditText) view.findViewById(ViewIds.citySearchInput);
        searchResultContainer = (RelativeLayout) view.findViewById(ViewIds.searchResultContainer);
        departureListView = (ListView) view.findViewById(ViewIds.searchResultList);
        clearSearchButton = (ImageView) view.findViewById(ViewIds.clearSearchButton);
        searchEmptyText = (TextView) view.findViewById(ViewIds.searchEmptyText);
        searchResultDivider = view.findViewById(ViewIds.searchResultDivider);

        clearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                citySearchInput.setText("");
                CynerixHomeActivity.getClearSearchButton(CynerixHomeActivity.this).setVisibility(View.GONE);
                CynerixHomeActivity.getSearchResultContainer(CynerixHomeActivity.this).setVisibility(View.GONE);
            }
        });

        // Filters the departure cities while the user types
        citySearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text shows the result panel and clear button; emptying the field
                // hides both again, so the clear button only appears while there is text to clear.
                if (citySearchInput.getText() != null && !citySearchInput.getText().toString().equals("") && citySearchInput.getText().toString().length() != 0) {
                    CynerixHomeActivity.getClearSearchButton(CynerixHomeActivity.this).setVisibility(View.VISIBLE);
                    CynerixHomeActivity.getSearchResultContainer(CynerixHomeActivity.this).setVisibility(View.VISIBLE);
                    // Each keystroke opens a new DAO and queries again; results are not cached
                    // between edits.
                    DepartCityDao dao = new DepartCityDao(getActivity());
                    List cities = dao.searchCities(citySearchInput.getText().toString());
                    // With matches, the list is shown and the "no result" text and divider are
                    // hidden; with none, the adapter is cleared first so stale matches from the
                    // previous query cannot be tapped.
                    if (CollectionUtils.isNotEmpty(cities)) {
                        CynerixHomeActivity.getDepartureListView(CynerixHomeActivity.this).setVisibility(View.VISIBLE);
                        HomeDepartCitySearchAdapter adapter = new HomeDepartCitySearchAdapter(getActivity(), cities);
                        CynerixHomeActivity.getDepartureListView(CynerixHomeActivity.this).setAdapter(adapter);
                        CynerixHomeActivity.getSearchEmptyText(CynerixHomeActivity.this).setVisibility(View.GONE);
                        CynerixHomeActivity.getSearchResultDivider(CynerixHomeActivity.this).setVisibility(View.GONE);
                    } else {
                        CynerixHomeActivity.getDepartureListView(CynerixHomeActivity.this).setAdapter(null);
                        CynerixHomeActivity.getSearchEmptyText(CynerixHomeActivity.this).setVisibility(View.VISIBLE);
                        CynerixHomeActivity.getSearchResultDivider(CynerixHomeActivity.this).setVisibility(View.VISIBLE);
                        CynerixHomeActivity.getDepartureListView(CynerixHomeActivity.this).setVisibility(View.GONE);
                    }
                } else {
                    CynerixHomeActivity.getSearchResultContainer(CynerixHomeActivity.this).setVisibility(View.GONE);
                    CynerixHomeActivity.getClearSearchButton(CynerixHomeActivity.this).setVisibility(View.GONE);
                }
            }
        });

        departureListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                HomeDepartCitySortVo city = (HomeDepartCitySortVo) CynerixHomeActivity.getDepartureListView(CynerixHomeActivity.this).getItemAtPosition(position);
                // Picking a search result passes true, like the GPS and hot-city buttons; only the
                // history grid passes false.
                CynerixHomeActivity.selectDepartCity(CynerixHomeActivity.this, city, true);
            }
        });

        alphabetIndexList = (AlphabetListView) view.findViewById(ViewIds.alphabetListView);
        // The header must be added before initCitySortList sets the list adapter, because ListView
        // header views are normally added before the adapter.
        addDepartCityHeader();
        initCitySortList();
        // Width and height -1 mean MATCH_PARENT, so the picker fills its container.
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        return view;
    }

    private View createDepartCityHeader() {
        DepartCityDao dao = new DepartCityDao(getActivity());
        View header = View.inflate(getActivity(), ResourceIdsMain.departCityHeaderLayout, null);

        hotCityGroup = (LinearLayout) header.findViewById(ViewIds.historyCityGroup);
        popularCityGroup = (LinearLayout) header.findViewById(ViewIds.hotCityGroup);
        featureGrid = (GridView) header.findViewById(ViewIds.historyCityGrid);
        visaButton = (Button) header.findViewById(ViewIds.gpsCityButton);
        gpsCityGroup = (LinearLayout) header.findViewById(ViewIds.gpsCityGroup);

        // Three location states: a GPS city was found and can be chosen, only a province was found
        // and the row is hidden, or location failed and a disabled button shows the failure text.
        if (sharePreferenceHelper.getBoolean("gps_city_iscan_find", true)) {
            visaButton.setEnabled(true);
            gpsCityGroup.setVisibility(View.VISIBLE);
            // Both the GPS city and the departure city default to the same name, so with nothing
            // stored the GPS button starts selected.
            String gpsCityName = sharePreferenceHelper.getString("gps_city_name", "\u5317\u4eac");
            visaButton.setText(gpsCityName);
            String findValue = sharePreferenceHelper.getString("depart_city_name", "\u5317\u4eac");
            if (gpsCityName.equals(findValue)) {
                visaButton.setSelected(true);
            }
            visaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the city up by its stored id at click time rather than by the shown
                    // name, falling back to the default departure city id.
                    int gpsCityId = sharePreferenceHelper.getInt("gps_city_id", Settings.DEFAULT_DEPARTURE_CITY_ID);
                    DepartCityDao currentDao = new DepartCityDao(getActivity());
                    HomeDepartCitySortVo city = currentDao.getCityById(gpsCityId);
                    CynerixHomeActivity.selectDepartCity(CynerixHomeActivity.this, city, true);
                }
            });
        } else if (sharePreferenceHelper.getBoolean("gps_city_province_find", true)) {
            gpsCityGroup.setVisibility(View.GONE);
        } else {
            gpsCityGroup.setVisibility(View.VISIBLE);
            visaButton.setText("\u5b9a\u4f4d\u5931\u8d25");
            visaButton.setEnabled(false);
        }

        // At most three history cities are asked for; the history block is hidden when there are
        // none.
        List history = dao.getHistoryCities(3);
        if (CollectionUtils.isNotEmpty(history)) {
            hotCityGroup.setVisibility(View.VISIBLE);
            HomeDepartCityGridViewAdapter adapter = new HomeDepartCityGridViewAdapter(getActivity(), history);
            featureGrid.setAdapter(adapter);
            featureGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View v, int position, long id) {
                    HomeDepartCitySortVo city = (HomeDepartCitySortVo) featureGrid.getItemAtPosition(position);
                    // History picks pass false, unlike the other city sources, which pass true.
                    CynerixHomeActivity.selectDepartCity(CynerixHomeActivity.this, city, false);
                }
            });
        } else {
            hotCityGroup.setVisibility(View.GONE);
        }

        popularCityGrid = (GridView) header.findViewById(ViewIds.hotCityGrid);
        // Hot cities are fetched with argument 1; the block is hidden when the list is empty.
        List hotCities = dao.getHotCities(1);
        if (CollectionUtils.isNotEmpty(hotCities)) {
            popularCityGroup.setVisibility(View.VISIBLE);
            HomeDepartCityGridViewAdapter hotAdapter = new HomeDepartCityGridViewAdapter(getActivity(), hotCities);
            popularCityGrid.setAdapter(hotAdapter);
            popularCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View v, int position, long id) {
                    HomeDepartCitySortVo city = (HomeDepartCitySortVo) popularCityGrid.getItemAtPosition(position);
                    CynerixHomeActivity.selectDepartCity(CynerixHomeActivity.this, city, true);
                }
            });
        } else {
            popularCityGroup.setVisibility(View.GONE);
        }

        return header;
    }

    private void addDepartCityHeader() {
        View header = createDepartCityHeader();
        cityListView.addHeaderView(header);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The pinned section header is inflated against the list for layout params but not
        // attached, since the list draws it itself.
        View sectionView = inflater.inflate(ResourceIdsMain.departCityPinnedHeader, cityListView, false);
        cityListView.setPinnedHeaderView(sectionView);
    }

    // Builds one page indicator dot per item; the first one starts selected
    private List createTagViews(List items) {
        // Returns null when the fragment is detached or the list is empty; callers must handle
        // null.
        if (isAdded()) {
            if (CollectionUtils.isNotEmpty(items)) {
                // Old dots are removed first so repeated calls do not stack indicators.
                bannerLinearLayout.removeAllViews();
                List tagViews = new ArrayList();
                for (int i = 0; i < items.size(); i++) {
                    TextView tagText = new TextView(getActivity());
                    int width = (int) getResources().getDimension(DrawableIds.indicatorWidth);
                    int height = (int) getResources().getDimension(DrawableIds.indicatorHeight);
                    int margin = (int) getResources().getDimension(DrawableIds.indicatorMargin);
                    tagText.setWidth(width);
                    tagText.setHeight(height);
                    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                    // The margin dimension is passed through dpToPx as well, so it is treated as a
                    // dp count rather than pixels.
                    params.setMargins(BaseFragment.dpToPx(getActivity(), margin), 0, 0, 0);
                    tagText.setLayoutParams(params);
                    if (i == 0) {
                        tagText.setBackgroundResource(ResourceIds.indicatorSelected);
                    } else {
                        tagText.setBackgroundResource(ResourceIds.indicatorNormal);
                    }
                    bannerLinearLayout.addView(tagText);
                    tagViews.add(tagText);
                }
                return tagViews;
            }
            // With no items the indicator row is made INVISIBLE, not GONE, so it keeps its space
            // in the layout.
            bannerLinearLayout.setVisibility(View.INVISIBLE);
        }
        return null;
    }

    private void refreshHolidayTabs() {
        // Tabs are shown only for two or more groups; a single group or none hides the whole tab
        // area, including the scan layout.
        if (holidayGroups != null && holidayGroups.size() > 1) {
            holidayTabsPanel.setVisibility(View.VISIBLE);
            holidayTabsGroup.setVisibility(View.VISIBLE);
            holidayListView.setVisibility(View.VISIBLE);
            categoryTabLayout.removeAllTabs();
            for (int i = 0; i < holidayGroups.size(); i++) {
                categoryTabLayout.addTab(categoryTabLayout.newTab().setText(((HomeHolidayWLAndTitle) holidayGroups.get(i)).getTitle()));
            }
            // The first tab is selected before the listener is set, so the initial selection does
            // not fire a tab analytics event.
            selectHolidayTab(0);
            categoryTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    CynerixHomeActivity.switchHolidayTab(CynerixHomeActivity.this, position);
                    // Only the first four tabs are reported
                    if (position < 4) {
                        Map analyticsData = new HashMap();
                        analyticsData.put("\u6807\u7b7e\u540d\u79f0", ((HomeHolidayWLAndTitle) holidayGroups.get(position)).getTitle());
                        analyticsData.put("\u6807\u7b7e\u4f4d\u7f6e", "\u6807\u7b7e\u4f4d\u7f6e" + (position + 1));
                        analyticsData.put("\u51fa\u53d1\u57ce\u5e02", sharePreferenceHelper.getString("depart_city_name", "\u5317\u4eac"));
                        analyticsData.put("\u7ad9\u70b9", getDepartCityName());
                        if (position == 0) {
                            MobclickAgent.onEventObject(CynerixApplication.getMContext(), UmengEvents.HOLIDAY_TAB_1, analyticsData);
                        } else if (position == 1) {
                            MobclickAgent.onEventObject(CynerixApplication.getMContext(), UmengEvents.HOLIDAY_TAB_2, analyticsData);
                        } else if (position == 2) {
                            MobclickAgent.onEventObject(CynerixApplication.getMContext(), UmengEvents.HOLIDAY_TAB_3, analyticsData);
                        } else if (position == 3) {
                            MobclickAgent.onEventObject(CynerixApplication.getMContext(), UmengEvents.HOLIDAY_TAB_4, analyticsData);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }
            });
            return;
        }
        scanLayout.setVisibility(View.GONE);
        holidayTabsPanel.setVisibility(View.GONE);
        holidayTabsGroup.setVisibility(View.GONE);
        holidayListView.setVisibility(View.GONE);
    }

    private void loadHolidayTabs(int pageIndex) {
        if (isAdded()) {
            // baseActivity keeps its previous value when the fragment is detached, so the loader
            // may get a stale or null activity.
            baseActivity = (BaseActivity) getActivity();
        }
        homeDataLoader.loadHomeRecommend(baseActivity, pageIndex, new ResultCallback() {
            public void onResult(List holidayWLAndTitles) {
                holidayGroups = holidayWLAndTitles;
                // A stored user id of "0" is treated as logged out.
                String userIdVal = sharePreferenceHelper.getString("user_id", "0");
                // Logged-in users get a personal recommendation tab in front
                if (!"0".equals(userIdVal)) {
                    // The recommendation request asks for 4 items, matching the cap of four groups
                    // enforced below.
                    CynerixHomeActivity.getHomeDataLoader(CynerixHomeActivity.this).loadRecommendProducts(baseActivity, userIdVal, 4, new ResultCallback() {

                        public void onResult(HomeHolidayWLAndTitle recommendItem) {
                            if (holidayGroups != null && holidayGroups.size() > 0) {
                                if (recommendItem != null) {
                                    // An existing recommendation tab at the front is replaced
                                    // instead of duplicated, so repeated loads keep one such tab.
                                    if (((HomeHolidayWLAndTitle) holidayGroups.get(0)).getTitle().equals("\u731c\u60a8\u559c\u6b22")) {
                                        holidayGroups.remove(0);
                                    }
                                    holidayGroups.add(0, recommendItem);
                                    // After inserting at the front, the last group is dropped when
                                    // the count exceeds four; for example five groups become four.
                                    if (holidayGroups.size() > 4) {
                                        int lastIdx = holidayGroups.size() - 1;
                                        holidayGroups.remove(lastIdx);
                                    }
                                }
                            } else {
                                // When the group list is empty or null, onHolidayTabsLoaded runs
                                // here and again just below, so it is called twice in that case.
                                CynerixHomeActivity.onHolidayTabsLoaded(CynerixHomeActivity.this);
                            }
                            // Runs after every recommendation result, including a null one, which
                            // leaves the groups unchanged.
                            CynerixHomeActivity.onHolidayTabsLoaded(CynerixHomeActivity.this);
                        }

                        @Override
                        public void callback(Object result) {
                            // Each callback casts its raw result to the type its onResult expects;
                            // a result of another type throws ClassCastException.
                            onResult((HomeHolidayWLAndTitle) result);
                        }
                    });
                } else {
                    CynerixHomeActivity.onHolidayTabsLoaded(CynerixHomeActivity.this);
                }
            }

            @Override
            public void callback(Object result) {
                onResult((List) result);
            }
        });
    }

    static BaseActivity getBaseActivity(CynerixHomeActivity activity) {
        return activity.baseActivity;
    }

    static void setHotSearchData(CynerixHomeActivity activity, HotSearchDataVo vo) {
        activity.hotSearchData = vo;
    }

    /**
     * Maps indices 0 to 14 to the fifteen category icons; any other index gives null.
     */
    private ImageView getCategoryIcon(int index) {
        switch (index) {
            case 0:
                return categoryIcon0;
            case 1:
                return categoryIcon1;
            case 2:
                return categoryIcon2;
            case 3:
                return categoryIcon3;
            case 4:
                return categoryIcon4;
            case 5:
                return categoryIcon5;
            case 6:
                return categoryIcon6;
            case 7:
                return categoryIcon7;
            case 8:
                return categoryIcon8;
            case 9:
                return categoryIcon9;
            case 10:
                return categoryIcon10;
            case 11:
                return categoryIcon11;
            case 12:
                return categoryIcon12;
            case 13:
                return categoryIcon13;
            case 14:
                return categoryIcon14;
            default:
                return null;
        }
    }

    static ImageView getSearchIcon(CynerixHomeActivity activity) {
        return activity.searchIcon;
    }

    static void setLoadingData(CynerixHomeActivity activity, boolean flag) {
        activity.isLoadingData = flag;
    }

    static ImageView getMessageIcon(CynerixHomeActivity activity) {
        return activity.messageIcon;
    }

    static void setHasLoadedHotSearch(CynerixHomeActivity activity, boolean flag) {
        activity.hasLoadedHotSearch = flag;
    }

    /**
     * Only the url is passed on; the title argument is ignored.
     */
    private void openOldWebPage(String title, String url) {
        Intent intent = new Intent(getActivity(), OldWapTempActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    static AutoScrollViewPager getBannerPager(CynerixHomeActivity activity) {
        return activity.bannerPager;
    }

    static void setCurrentCityName(CynerixHomeActivity activity, String name) {
        activity.currentCityName = name;
    }

    // Asks before opening a scanned QR code that points to a third-party page
    private void showThirdPartyLinkDialog(final String url) {
        // Cancel does nothing; only the confirm button opens the scanned url in ThirdWebActivity.
        new CommonDialog(getActivity())
                .showDialog(popupAnchorLayout, "",
                "\u60a8\u626b\u63cf\u7684\u4e8c\u7ef4\u7801\u662f\u7b2c\u4e09\u65b9\u7f51\u9875\uff0c\u662f\u5426\u6253\u5f00\uff1f",
                "", "\u53d6\u6d88", ColorOrDimenIds.dialogCancelText, "\u6253\u5f00", ColorOrDimenIds.dialogConfirmText, null, false, new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClick() {}
        }, new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(CynerixHomeActivity.this.getActivity(), ThirdWebActivity.class);
                intent.putExtra("url", url);
                CynerixHomeActivity.this.startActivity(intent);
            }
        });
    }

    static List getChannelItems(CynerixHomeActivity activity) {
        return activity.channelItems;
    }

    static void setCurrentSiteName(CynerixHomeActivity activity, String name) {
        activity.currentSiteName = name;
    }

    static HomeState getHomeState(CynerixHomeActivity activity) {
        return activity.homeState;
    }

    static void setHasLoadedCity(CynerixHomeActivity activity, boolean flag) {
        activity.hasLoadedCity = flag;
    }

    static RelativeLayout getHeaderLayout(CynerixHomeActivity activity) {
        return activity.headerLayout;
    }

    static void setShowingHolidayTabs(CynerixHomeActivity activity, boolean flag) {
        activity.showingHolidayTabs = flag;
    }

    static RelativeLayout getSearchBarLayout(CynerixHomeActivity activity) {
        return activity.searchBarLayout;
    }

    static void setTitleBarHeight(CynerixHomeActivity activity, int height) {
        activity.titleBarHeight = height;
    }

    static RelativeLayout getTopBarLayout(CynerixHomeActivity activity) {
        return activity.topBarLayout;
    }

    static void setHeaderHeight(CynerixHomeActivity activity, int height) {
        activity.headerHeight = height;
    }

    static HomeHelper getHomeHelper(CynerixHomeActivity activity) {
        return activity.homeHelper;
    }

    static void setScrollOffset(CynerixHomeActivity activity, int offset) {
        activity.scrollOffset = offset;
    }

    static EditText getCitySearchInput(CynerixHomeActivity activity) {
        return activity.citySearchInput;
    }

    static void setLastLoadedTab(CynerixHomeActivity activity, int tab) {
        activity.lastLoadedTab = tab;
    }

    static GridView getFeatureGrid(CynerixHomeActivity activity) {
        return activity.featureGrid;
    }

    static void setListScrollY(CynerixHomeActivity activity, int scrollY) {
        activity.listScrollY = scrollY;
    }

    static GridView getPopularCityGrid(CynerixHomeActivity activity) {
        return activity.popularCityGrid;
    }

    static void setPopupWindow(CynerixHomeActivity activity, PopupWindow window) {
        activity.popupWindow = window;
    }

    static Handler getHandler(CynerixHomeActivity activity) {
        return activity.handler;
    }

    static void requestRefreshHomeData(CynerixHomeActivity activity) {
        activity.refreshHomeData();
    }
}
