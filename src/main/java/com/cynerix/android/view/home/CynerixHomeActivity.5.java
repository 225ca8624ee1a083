package com.cynerix.android.view.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import city.CityCacheHelper;
import com.cynerix.android.CynerixApplication;
import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.model.BaseProductVo;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.HomeHolidayWLAndTitle;
import com.cynerix.android.model.HomeHolidayWeekOrLong;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.adapter.home.HomeProductRecommendAdapter;
import com.cynerix.android.model.adapter.home.HomeSelectedLocalAdapter;
import com.cynerix.android.model.adapter.home.HomeVisaListAdapter;
import com.cynerix.android.model.adapter.home.PinnedHeaderListViewAdapter;
import com.cynerix.android.model.home.HomeChannelItemVo;
import com.cynerix.android.model.home.HomeDepartCitySortVo;
import com.cynerix.android.model.home.HomeProductRecommendVo;
import com.cynerix.android.model.home.HomeSelectedLocalListItemVo;
import com.cynerix.android.model.home.HomeVisaItemVo;
import com.cynerix.android.model.message.MessageFindItemVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.model.search.HotSearchDataVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.receiver.NetBroadcastReceiver;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.message.MessageHomePageActivity;
import com.cynerix.android.view.myaoyou.chainstore.MyCynerixChainStoreActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.GridViewInScroll;
import com.cynerix.android.view.widget.MessageRedPointView;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.aoyouframework.widget.AlphabetListView;
import com.cynerix.aoyouframework.widget.AutoTextViewParallel;
import com.cynerix.aoyouframework.widget.MyListView;
import com.handmark.pulltorefresh.library.AoyouPullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import db.DepartCityDao;
import app.ui.dialog.ConfirmDialog;
import app.helper.ApkUpdater;
import app.helper.CityLocator;
import app.helper.HomeDataPresenter;
import home.ResultCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.links.AppUtils;
import app.home.HomeDataLoader;
import storage.CacheManager;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * Home screen fragment, despite the Activity name. It registers itself as a network-change
 * listener and wires every home section's click routing in initData.
 */
public class CynerixHomeActivity extends BaseFragment<HomeViewModel> implements NetBroadcastReceiver.NetworkChangeListener, OnClickListener {
    private RelativeLayout channel2Layout;
    DisplayImageOptions imageOptions;
    List holidayGroups;
    private ResultCallback locationHelper;
    private TextView channel4Text;
    private View lowerView;
    private RelativeLayout popupAnchorLayout;
    private TextView channel5Text;
    private CacheManager cacheManager;
    private TextView channel6Text;
    private HomeDataPresenter accountHelper;
    private TextView channel7Text;
    private CityLocator statisticsHelper;
    private ListView departCityList;
    private ImageView loginButton;
    private PinnedHeaderListViewAdapter cityListAdapter;
    private TextView channel8Text;
    private TextView channel9Text;
    protected AlphabetListView alphabetIndexList;
    private TextView channel10Text;
    private TextView channel11Text;
    private RelativeLayout rootLayout;
    private TextView channel12Text;
    private TextView channel13Text;
    private ImageView cityArrowIcon;
    private TextView channel14Text;
    private LinearLayout cityListGroup;
    AoyouPullToRefreshScrollView pullRefreshScroll;
    private TextView channel15Text;
    private TextView selectedLocalTitle;
    private TextView selectedLocalDoc;
    private Button gpsCityButton;
    private RelativeLayout hotSearchLayout;
    private DepartCityDao cityDao;
    private GridViewInScroll selectedLocalGrid;
    private ImageView menuIcon;
    private RelativeLayout chainStoreLayout;
    private CityCacheHelper cityCacheHelper;
    private HomeDataLoader bannerAdapter2;
    private ViewGroup footerParent;
    private RelativeLayout bannerContainer;
    private List channelItems;
    private LinearLayout cityLayout;
    private List productRecommendAdapter;
    private List visaList;
    private BaseActivity baseActivity;
    private List bannerItems;
    private LinearLayout brandLayout;
    private AutoScrollViewPager bannerPager;
    private RelativeLayout headerLayout;
    private TextView cityLabel;
    private TextView cityTipView;
    private LinearLayout channelMoreContainer;
    private TextView gpsCityLabel;
    private View dividerView;
    private RelativeLayout locationItem;
    private MessageRedPointView messageRedPoint;
    private ImageView marqueeIcon;
    private LinearLayout hotTagsGroup;
    private ImageView loginIcon;
    private PopupWindow cityPopupWindow;
    private GridViewInScroll visaGrid;
    private RelativeLayout keyWordItem;
    private HomeVisaListAdapter visaAdapter;
    private ImageView selectIcon;
    private MyListView holidayListView;
    private HomeSelectedLocalAdapter selectedLocalAdapter;
    private TextView headerTitle;
    private TextView hotTagText;
    AutoTextViewParallel autoTextView;
    private ImageView messageIcon;
    private ImageView categoryIcon0;
    private ImageView categoryIcon5;
    private ListView recommendListView;
    private RelativeLayout promoLayout;
    private ImageView bannerIcon;
    private ImageView categoryIcon12;
    private MyListView footerListView;
    private ConfirmDialog loadingDialog;
    private TextView selectLocalCity;
    private RelativeLayout channel0Layout;
    List bannerList;
    private HomeProductRecommendAdapter productRecommendAdapter2;
    private RelativeLayout channel1Layout;
    private RelativeLayout selectedLayout;
    private CityVo currentCity;
    final int tabCount;
    boolean isLoggedInCheck;
    int bannerIndex;
    int holidayGroupIndex;
    boolean cityChanged;
    private HotSearchDataVo hotSearchData;
    private int lastLoadedTab;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        dividerView = inflater.inflate(R.layout.activity_cynerix_home, container, false);
        this.rootLayout = dividerView.findViewById(R.id.home_root_layout);
        footerParent = container;
        cityCacheHelper = new CityCacheHelper(getActivity());
        accountHelper = new HomeDataPresenter(getActivity());
        bannerAdapter2 = new HomeDataLoader(getActivity());
        statisticsHelper = new CityLocator(this.getActivity());
        // Constructed only for its constructor's effects; no reference is kept.
        new ApkUpdater(this.getActivity());
        this.cacheManager = CacheManager.getInstance(this.getActivity());
        this.cityDao = new DepartCityDao(this.getActivity());
        // The listener list is static, so this fragment keeps receiving network callbacks for as
        // long as it stays in that list.
        NetBroadcastReceiver.listeners.add(this);
        // Offline start shows the service-call dialog and swaps the banner pager for a static
        // image. setupViews runs only after this block, so both views may still be unbound here,
        // and the null checks cover that case.
        if (!this.checkNetwork(this.getActivity(), dividerView)) {
            this.showServiceCallDialog();
            if (this.bannerPager != null) {
                this.bannerPager.setVisibility(View.GONE);
            }
            if (this.bannerIcon != null) {
                this.bannerIcon.setVisibility(View.VISIBLE);
            }
        }
        setNeedKillWhenProxy(true);
        return this.setupViews(dividerView);

    }

    /**
     * Network-error dialog. Only the right button acts, and it dials the service number; the left
     * button's handler is empty.
     */
    public void showServiceCallDialog() {
        this.loadingDialog = new ConfirmDialog(getActivity(),
                getResources().getString(R.string.network_error_title),
                getResources().getString(R.string.network_error_message),
                getResources().getString(R.string.dialog_cancel),
                getResources().getString(R.string.dialog_call_service),
                new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClick(String text) {
                    }

                    @Override
                    public void onRightClick(String text) {
                        SystemUtils.callPhone(CynerixHomeActivity.this.getActivity(), "4000000000");
                    }
                });
        this.loadingDialog.show();
    }

    @Override
    public void initData() {
        this.hotSearchLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                CynerixHomeActivity.this.onSearchClick(view);
            }
        });
        this.categoryIcon0.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {

            }
        });
        this.brandLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent mIntent = new Intent(CynerixHomeActivity.this.getActivity(), OldWapTempActivity.class);
                mIntent.putExtra("url", "http://m.travel.example/about.html/brand");
                CynerixHomeActivity.this.startActivity(mIntent);
            }
        });
        this.channelItems = new ArrayList();
        this.bannerItems = new ArrayList();
        this.productRecommendAdapter = new ArrayList();
        // This is a global flag on Constants, so it affects every reader, not only this screen.
        Constants.isHttps = true;
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888. A 1000x500 banner then takes
        // about 1 MB instead of 2 MB.
        this.imageOptions = new DisplayImageOptions.Builder()
                .D(true)
                .z(1_000)
                .v(true)
                .w(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .handler(new Handler())
                .build();
        // Keeps the header drawn above the scrolling content beneath it.
        this.headerLayout.bringToFront();
        this.cityLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The showing flag stops a second popup from opening while one is up. Only the
                // dismiss listener sets it back to false.
                if (!CynerixHomeActivity.isCityPopupShowing(CynerixHomeActivity.this)) {
                    CynerixHomeActivity.setCityPopupShowing(CynerixHomeActivity.this, true);
                    // The popup is built only when the city list has data. An empty list opens
                    // nothing.
                    if (CollectionUtils.isNotEmpty(CynerixHomeActivity.getCitySelectListener(CynerixHomeActivity.this).getData())) {
                        CynerixHomeActivity.getBackgroundImage(CynerixHomeActivity.this).setImageResource(R.drawable.home_city_arrow);
                        int windowWidth = CynerixHomeActivity.this.getActivity().getWindowManager().getDefaultDisplay().getWidth();
                        int windowHeight = CynerixHomeActivity.this.getActivity().getWindowManager().getDefaultDisplay().getHeight();
                        // Dims the window behind the popup. The dismiss listener restores alpha
                        // 1.0.
                        CynerixHomeActivity.this.setWindowAlpha(0.5F);
                        DisplayMetrics dm = new DisplayMetrics();
                        CynerixHomeActivity.this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int screenWidth = dm.widthPixels;
                        int screenHeight = dm.heightPixels;
                        // Stays 0 when the platform has no status_bar_height resource, so the
                        // popup then takes the full screen height.
                        int result = 0;
                        int resourceId = CynerixHomeActivity.this.getResources().getIdentifier("status_bar_height", "dimen", "android");
                        if (resourceId > 0) {
                            result = CynerixHomeActivity.this.getResources().getDimensionPixelSize(resourceId);
                        }
                        // The popup fills the screen minus the status bar, e.g. 1920 - 63 = 1857
                        // px high. The final true makes it focusable.
                        CynerixHomeActivity.setPopupWindow(CynerixHomeActivity.this, new PopupWindow(CynerixHomeActivity.getPopupContentView(CynerixHomeActivity.this), screenWidth, screenHeight - result, true));
                        // A non-null background lets PopupWindow close on outside touches and the
                        // back key.
                        CynerixHomeActivity.getPopupWindow(CynerixHomeActivity.this).setBackgroundDrawable(new BitmapDrawable());
                        CynerixHomeActivity.getPopupWindow(CynerixHomeActivity.this).setAnimationStyle(R.style.popup_animation);
                        // 16 is SOFT_INPUT_ADJUST_RESIZE, so the popup resizes when the keyboard
                        // appears.
                        CynerixHomeActivity.getPopupWindow(CynerixHomeActivity.this).setSoftInputMode(16);
                        // Gravity 80 is BOTTOM, anchored to the window of the given view.
                        CynerixHomeActivity.getPopupWindow(CynerixHomeActivity.this).showAtLocation(CynerixHomeActivity.getPopupAnchor(CynerixHomeActivity.this), 80, 0, 0);
                        CynerixHomeActivity.getPopupWindow(CynerixHomeActivity.this).setOnDismissListener(new OnDismissListener() {
                            public void onDismiss() {
                                CynerixHomeActivity.setCityPopupShowing(CynerixHomeActivity.this, false);
                                CynerixHomeActivity.getBackgroundImage(CynerixHomeActivity.this).setImageResource(R.drawable.home_city_arrow);
                                CynerixHomeActivity.this.setWindowAlpha(1.0F);

                            }
                        });
                    }
                }
            }
        });
        this.holidayListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Items come from the currently selected holiday group (holidayGroupIndex); i
                // indexes that group's product list. Nothing happens when no groups are loaded.
                if (holidayGroups != null && holidayGroups.size() > 0) {
                    BaseProductVo baseProductVo = new ProductVo();
                    HomeHolidayWeekOrLong homeHolidayWeekOrLong = (HomeHolidayWeekOrLong) ((HomeHolidayWLAndTitle) holidayGroups.get(holidayGroupIndex)).getProduct().get(i);
                    // parseInt throws NumberFormatException when the ERP id or sub type is not
                    // numeric.
                    baseProductVo.setProductId(Integer.parseInt(homeHolidayWeekOrLong.getERPProductID()));
                    baseProductVo.setProductType(homeHolidayWeekOrLong.getProductType());
                    String nowPricePre = "";
                    String oldpricePre = "";
                    oldpricePre = "" + homeHolidayWeekOrLong.getMultipleShopPrice();
                    // Current price is shop price minus online-pay price, e.g. 3000 - 200 gives
                    // "2800". Both prices are stored as strings.
                    nowPricePre = "" + (homeHolidayWeekOrLong.getMultipleShopPrice() - homeHolidayWeekOrLong.getOnLinePayPrice());
                    baseProductVo.setOriginalPrice(oldpricePre);
                    baseProductVo.setProductName(homeHolidayWeekOrLong.getProductName());
                    baseProductVo.setCurrentPrice(nowPricePre);
                    baseProductVo.setProductSubType(Integer.parseInt(homeHolidayWeekOrLong.getProductSubType()));
                    List<String> imageList = new ArrayList<String>();
                    if (homeHolidayWeekOrLong.getPicSmallURL() != null) {
                        imageList.add(homeHolidayWeekOrLong.getPicSmallURL());
                    }
                    baseProductVo.setImageUrlList(imageList);

                    // A non-empty Android link wins; otherwise the web product URL opens.
                    if (homeHolidayWeekOrLong.getProductUrlAndroid() != null && !homeHolidayWeekOrLong.getProductUrlAndroid().equals("")) {

                        CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(getActivity(), homeHolidayWeekOrLong.getProductUrlAndroid());
                    } else {
                        AppUtils.openWebUrl(getActivity(), homeHolidayWeekOrLong.getProductUrl());
                    }


                }
            }
        });
        this.messageIcon.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MessageHomePageActivity.class);
                startActivity(intent);
            }
        });

        this.chainStoreLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), MyCynerixChainStoreActivity.class);
                startActivity(intent);

            }
        });

        this.autoTextView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (bannerList != null && bannerList.size() > 0) {
                    // The modulo keeps the rotating index inside the list, e.g. index 7 with 3
                    // items picks item 1.
                    MessageFindItemVo messageFindItemVo = (MessageFindItemVo) bannerList.get(bannerIndex % bannerList.size());
                    String goUrl = messageFindItemVo.getGoUrl();
                    // The literal text "null" counts as no link, as do null and the empty string.
                    if (goUrl != null && !goUrl.equals("") && !goUrl.equals("null")) {
                        // Internal URLs open in ThirdWebActivity and return early; all others open
                        // in OldWapTempActivity.
                        if (AppUtils.isInternalUrl(goUrl)) {
                            Intent i = new Intent(getActivity(), ThirdWebActivity.class);
                            i.putExtra("url", goUrl);
                            startActivity(i);
                            return;
                        }
                        Intent mIntent = new Intent(getActivity(), OldWapTempActivity.class);
                        mIntent.putExtra("url", goUrl);
                        startActivity(mIntent);
                    }
                }
            }
        });
        this.visaGrid.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                HomeVisaItemVo homeVisaItemVo = ((HomeVisaItemVo) CynerixHomeActivity.getVisaList(CynerixHomeActivity.this).get(i));
                SearchProductParamVo searchProductParamVo = new SearchProductParamVo();
                // The search parameters are built here, but only the Android link below is opened.
                // Items without such a link do nothing on tap.
                searchProductParamVo.getLabelIDList().add(Integer.valueOf(homeVisaItemVo.getVisaId()));
                searchProductParamVo.setSearchProductType(SearchProductTypeEnum.VISA.getCode());
                String url = ((HomeVisaItemVo) CynerixHomeActivity.getVisaList(CynerixHomeActivity.this).get(i)).getSpaceUrlAndroid();
                if (url != null && !url.equals("")) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), url);
                }
            }
        });

        this.selectedLocalGrid.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Same routing as the banner text: Android link first, then internal versus
                // external web page.
                HomeSelectedLocalListItemVo homeSelectedLocalListItemVo = ((HomeSelectedLocalListItemVo) CynerixHomeActivity.getSelectedLocalList(CynerixHomeActivity.this).get(i));
                if (homeSelectedLocalListItemVo.getProductUrlAndroid() != null && !homeSelectedLocalListItemVo.getProductUrlAndroid().equals("")) {

                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(getActivity(), homeSelectedLocalListItemVo.getProductUrlAndroid());
                } else {
                    String url = homeSelectedLocalListItemVo.getProductUrl();
                    if (AppUtils.isInternalUrl(url)) {
                        Intent i1 = new Intent(getActivity(), ThirdWebActivity.class);
                        i1.putExtra("url", url);
                        startActivity(i1);
                        return;
                    }
                    Intent mIntent = new Intent(getActivity(), OldWapTempActivity.class);
                    mIntent.putExtra("url", url);
                    startActivity(mIntent);
                }
            }
        });

        this.recommendListView.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Map<String, Object> eventValues = new HashMap();
                if (CynerixHomeActivity.getChannelItems(CynerixHomeActivity.this) != null) {
                    int i2 = CynerixHomeActivity.getChannelItems(CynerixHomeActivity.this).size();
                }

                // Recommendations are read from the channel item list, indexed by the tapped row.
                if (((HomeProductRecommendVo) CynerixHomeActivity.getChannelItems(CynerixHomeActivity.this).get(i)).getProductUrlAndroid() != null && !((HomeProductRecommendVo) CynerixHomeActivity.getChannelItems(CynerixHomeActivity.this).get(i)).getProductUrlAndroid().equals("")) {

                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(getActivity(), ((HomeProductRecommendVo) CynerixHomeActivity.getChannelItems(CynerixHomeActivity.this).get(i)).getProductUrlAndroid());
                } else {
                    AppUtils.openWebUrl(getActivity(), ((HomeProductRecommendVo) CynerixHomeActivity.getChannelItems(CynerixHomeActivity.this).get(i)).getProductUrl());
                }
            }
        });
        // The saved custom city is looked up in the local city table. When no record matches, the
        // default departure city and a fixed name are used.
        int cityId = LocationUtils.getDefaultInstance(this.getContext()).getCustomCityId();
        HomeDepartCitySortVo homeDepartCitySortVo = this.cityDao.getCityById(cityId);
        if (homeDepartCitySortVo != null) {
            this.currentCity = new CityVo();
            this.currentCity.setCityID(homeDepartCitySortVo.getCityId());
            this.currentCity.setCityName(homeDepartCitySortVo.getCityName());
        } else {
            this.currentCity = new CityVo();
            this.currentCity.setCityID(Settings.DEFAULT_DEPARTURE_CITY_ID);
            this.currentCity.setCityName("北京");
        }
        // A second fallback covers a city record whose name is null or empty.
        if (this.currentCity.getCityName() != null && !this.currentCity.getCityName().isEmpty()) {
            this.setCityName(this.currentCity.getCityName());
        } else {
            this.setCityName("北京");
        }
        // Holiday tabs always load for the resolved city id, including the default.
        this.loadHolidayTabs(this.currentCity.getCityID());
        this.isLoggedInCheck = false;
        // Marks the city as changed so later refreshes treat this first load as a new city.
        this.cityChanged = true;
        this.loginButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // A user id of "0" is treated as logged out and leads to login with the NEED_LOGIN
                // request code. Any other id opens the order page.
                if ("0".equals(CynerixHomeActivity.this.cynerixApplication.getUserAgent().getUserId())) {
                    Intent intent = new Intent(CynerixApplication.getMContext(), MyCynerixLoginActivity.class);
                    CynerixHomeActivity.this.startActivityForResult(intent, RequestCodeEnum.NEED_LOGIN.getCode());
                    return;
                }
                AppUtils.openOrderWeb(CynerixHomeActivity.this.getActivity(), 1);
            }
        });
        // Each channel slot n (0-based) resolves in this order: the primary link if the primary
        // type equals n, then the secondary link if the secondary type equals n, then tab page n's
        // Android URL. onBannerSelected receives n + 1, so slots are 1-based there.
        this.channel0Layout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (CynerixHomeActivity.getPrimaryType(CynerixHomeActivity.this) == 0 && !TextUtils.isEmpty(CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this));
                } else if (CynerixHomeActivity.getSecondaryType(CynerixHomeActivity.this) == 0 && !TextUtils.isEmpty(CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this));
                } else if (!(CynerixHomeActivity.getTabPages(CynerixHomeActivity.this) == null || CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).size() == 0)) {
                    if (!(((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(0)).getAndroidUrl() == null || ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(0)).getAndroidUrl().equals(""))) {
                        CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(0)).getAndroidUrl());
                    }
                    // Runs whenever tab page n exists, even when its Android URL is empty and
                    // nothing was opened.
                    CynerixHomeActivity.this.onBannerSelected(1);
                }
            }
        });
        this.channel1Layout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (CynerixHomeActivity.getPrimaryType(CynerixHomeActivity.this) == 1 && !TextUtils.isEmpty(CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this));
                } else if (CynerixHomeActivity.getSecondaryType(CynerixHomeActivity.this) == 1 && !TextUtils.isEmpty(CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this));
                } else if (!(CynerixHomeActivity.getTabPages(CynerixHomeActivity.this) == null || CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).size() <= 1)) {
                    if (!(((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(1)).getAndroidUrl() == null || ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(1)).getAndroidUrl().equals(""))) {
                        CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(1)).getAndroidUrl());
                    }
                    CynerixHomeActivity.this.onBannerSelected(2);
                }
            }
        });
        this.channel2Layout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (CynerixHomeActivity.getPrimaryType(CynerixHomeActivity.this) == 2 && !TextUtils.isEmpty(CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this));
                } else if (CynerixHomeActivity.getSecondaryType(CynerixHomeActivity.this) == 2 && !TextUtils.isEmpty(CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this));
                } else if (!(CynerixHomeActivity.getTabPages(CynerixHomeActivity.this) == null || CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).size() <= 2)) {
                    if (!(((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(2)).getAndroidUrl() == null || ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(2)).getAndroidUrl().equals(""))) {
                        CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(2)).getAndroidUrl());
                    }
                    CynerixHomeActivity.this.onBannerSelected(3);
                }
            }
        });
        // channel4Text serves slot 3; view names run one ahead of slot indices from here on.
        this.channel4Text.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (CynerixHomeActivity.getPrimaryType(CynerixHomeActivity.this) == 3 && !TextUtils.isEmpty(CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this));
                } else if (CynerixHomeActivity.getSecondaryType(CynerixHomeActivity.this) == 3 && !TextUtils.isEmpty(CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this));
                } else if (!(CynerixHomeActivity.getTabPages(CynerixHomeActivity.this) == null || CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).size() <= 3)) {
                    if (!(((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(3)).getAndroidUrl() == null || ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(3)).getAndroidUrl().equals(""))) {
                        CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(3)).getAndroidUrl());
                    }
                    CynerixHomeActivity.this.onBannerSelected(4);
                }
            }
        });
        this.channel5Text.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (CynerixHomeActivity.getPrimaryType(CynerixHomeActivity.this) == 4 && !TextUtils.isEmpty(CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this));
                } else if (CynerixHomeActivity.getSecondaryType(CynerixHomeActivity.this) == 4 && !TextUtils.isEmpty(CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this));
                } else if (!(CynerixHomeActivity.getTabPages(CynerixHomeActivity.this) == null || CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).size() <= 4)) {
                    if (!(((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(4)).getAndroidUrl() == null || ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(4)).getAndroidUrl().equals(""))) {
                        CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(4)).getAndroidUrl());
                    }
                    CynerixHomeActivity.this.onBannerSelected(5);
                }
            }
        });
        this.channel6Text.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (CynerixHomeActivity.getPrimaryType(CynerixHomeActivity.this) == 5 && !TextUtils.isEmpty(CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this));
                } else if (CynerixHomeActivity.getSecondaryType(CynerixHomeActivity.this) == 5 && !TextUtils.isEmpty(CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this));
                } else if (!(CynerixHomeActivity.getTabPages(CynerixHomeActivity.this) == null || CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).size() <= 5)) {
                    if (!(((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(5)).getAndroidUrl() == null || ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(5)).getAndroidUrl().equals(""))) {
                        CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(5)).getAndroidUrl());
                    }
                    CynerixHomeActivity.this.onBannerSelected(6);
                }
            }
        });
        this.channel7Text.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (CynerixHomeActivity.getPrimaryType(CynerixHomeActivity.this) == 6 && !TextUtils.isEmpty(CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this));
                } else if (CynerixHomeActivity.getSecondaryType(CynerixHomeActivity.this) == 6 && !TextUtils.isEmpty(CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this));
                } else if (!(CynerixHomeActivity.getTabPages(CynerixHomeActivity.this) == null || CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).size() <= 6)) {
                    if (!(((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(6)).getAndroidUrl() == null || ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(6)).getAndroidUrl().equals(""))) {
                        CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(6)).getAndroidUrl());
                    }
                    CynerixHomeActivity.this.onBannerSelected(7);
                }
            }
        });
        this.channel8Text.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (CynerixHomeActivity.getPrimaryType(CynerixHomeActivity.this) == 7 && !TextUtils.isEmpty(CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this));
                } else if (CynerixHomeActivity.getSecondaryType(CynerixHomeActivity.this) == 7 && !TextUtils.isEmpty(CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this));
                } else if (!(CynerixHomeActivity.getTabPages(CynerixHomeActivity.this) == null || CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).size() <= 7)) {
                    if (!(((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(7)).getAndroidUrl() == null || ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(7)).getAndroidUrl().equals(""))) {
                        CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(7)).getAndroidUrl());
                    }
                    CynerixHomeActivity.this.onBannerSelected(8);
                }
            }
        });
        this.channel9Text.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (CynerixHomeActivity.getPrimaryType(CynerixHomeActivity.this) == 8 && !TextUtils.isEmpty(CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this));
                } else if (CynerixHomeActivity.getSecondaryType(CynerixHomeActivity.this) == 8 && !TextUtils.isEmpty(CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this));
                } else if (!(CynerixHomeActivity.getTabPages(CynerixHomeActivity.this) == null || CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).size() <= 8)) {
                    if (!(((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(8)).getAndroidUrl() == null || ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(8)).getAndroidUrl().equals(""))) {
                        CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(8)).getAndroidUrl());
                    }
                    CynerixHomeActivity.this.onBannerSelected(9);
                }
            }
        });
        this.channel10Text.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (CynerixHomeActivity.getPrimaryType(CynerixHomeActivity.this) == 9 && !TextUtils.isEmpty(CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this));
                } else if (CynerixHomeActivity.getSecondaryType(CynerixHomeActivity.this) == 9 && !TextUtils.isEmpty(CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this));
                } else if (!(CynerixHomeActivity.getTabPages(CynerixHomeActivity.this) == null || CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).size() <= 9)) {
                    if (!(((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(9)).getAndroidUrl() == null || ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(9)).getAndroidUrl().equals(""))) {
                        CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(9)).getAndroidUrl());
                    }
                    CynerixHomeActivity.this.onBannerSelected(10);
                }
            }
        });
        this.channel11Text.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (CynerixHomeActivity.getPrimaryType(CynerixHomeActivity.this) == 10 && !TextUtils.isEmpty(CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this));
                } else if (CynerixHomeActivity.getSecondaryType(CynerixHomeActivity.this) == 10 && !TextUtils.isEmpty(CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this));
                } else if (!(CynerixHomeActivity.getTabPages(CynerixHomeActivity.this) == null || CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).size() <= 10)) {
                    if (!(((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(10)).getAndroidUrl() == null || ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(10)).getAndroidUrl().equals(""))) {
                        CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(10)).getAndroidUrl());
                    }
                    CynerixHomeActivity.this.onBannerSelected(11);
                }
            }
        });
        this.channel12Text.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (CynerixHomeActivity.getPrimaryType(CynerixHomeActivity.this) == 11 && !TextUtils.isEmpty(CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this));
                } else if (CynerixHomeActivity.getSecondaryType(CynerixHomeActivity.this) == 11 && !TextUtils.isEmpty(CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this));
                } else if (!(CynerixHomeActivity.getTabPages(CynerixHomeActivity.this) == null || CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).size() <= 11)) {
                    if (!(((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(11)).getAndroidUrl() == null || ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(11)).getAndroidUrl().equals(""))) {
                        CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(11)).getAndroidUrl());
                    }
                    CynerixHomeActivity.this.onBannerSelected(12);
                }
            }
        });

        this.channel13Text.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (CynerixHomeActivity.getPrimaryType(CynerixHomeActivity.this) == 12 && !TextUtils.isEmpty(CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this));
                } else if (CynerixHomeActivity.getSecondaryType(CynerixHomeActivity.this) == 12 && !TextUtils.isEmpty(CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this));
                } else if (!(CynerixHomeActivity.getTabPages(CynerixHomeActivity.this) == null || CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).size() <= 12)) {
                    if (!(((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(12)).getAndroidUrl() == null || ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(12)).getAndroidUrl().equals(""))) {
                        CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(12)).getAndroidUrl());
                    }
                    CynerixHomeActivity.this.onBannerSelected(13);
                }
            }
        });

        this.channel14Text.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (CynerixHomeActivity.getPrimaryType(CynerixHomeActivity.this) == 13 && !TextUtils.isEmpty(CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this));
                } else if (CynerixHomeActivity.getSecondaryType(CynerixHomeActivity.this) == 13 && !TextUtils.isEmpty(CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this));
                } else if (!(CynerixHomeActivity.getTabPages(CynerixHomeActivity.this) == null || CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).size() <= 13)) {
                    if (!(((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(13)).getAndroidUrl() == null || ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(13)).getAndroidUrl().equals(""))) {
                        CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(13)).getAndroidUrl());
                    }
                    CynerixHomeActivity.this.onBannerSelected(14);
                }
            }
        });

        this.channel15Text.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (CynerixHomeActivity.getPrimaryType(CynerixHomeActivity.this) == 14 && !TextUtils.isEmpty(CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this));
                } else if (CynerixHomeActivity.getSecondaryType(CynerixHomeActivity.this) == 14 && !TextUtils.isEmpty(CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this));
                } else if (!(CynerixHomeActivity.getTabPages(CynerixHomeActivity.this) == null || CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).size() <= 14)) {
                    if (!(((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(14)).getAndroidUrl() == null || ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(14)).getAndroidUrl().equals(""))) {
                        CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(14)).getAndroidUrl());
                    }
                    CynerixHomeActivity.this.onBannerSelected(15);
                }
            }
        });

        // The "more" container is slot 15 and reports 16 to onBannerSelected.
        this.channelMoreContainer.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (CynerixHomeActivity.getPrimaryType(CynerixHomeActivity.this) == 15 && !TextUtils.isEmpty(CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getPrimaryUrl(CynerixHomeActivity.this));
                } else if (CynerixHomeActivity.getSecondaryType(CynerixHomeActivity.this) == 15 && !TextUtils.isEmpty(CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this))) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), CynerixHomeActivity.getSecondaryUrl(CynerixHomeActivity.this));
                } else if (!(CynerixHomeActivity.getTabPages(CynerixHomeActivity.this) == null || CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).size() <= 15)) {
                    if (!(((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(15)).getAndroidUrl() == null || ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(15)).getAndroidUrl().equals(""))) {
                        CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), ((HomeChannelItemVo) CynerixHomeActivity.getTabPages(CynerixHomeActivity.this).get(15)).getAndroidUrl());
                    }
                    CynerixHomeActivity.this.onBannerSelected(16);
                }
            }
        });
        // Data refresh runs first, then section setup, then the city update, after all listeners
        // above are attached.
        this.refreshHomeData();
        this.initHomeSections();
        this.updateCurrentCity();
    }

}
