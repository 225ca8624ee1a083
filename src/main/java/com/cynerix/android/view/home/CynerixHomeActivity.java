/*
 * Drives the app's home tab as a fragment. findViews looks up the views, initData wires the
 * listeners, and each home block (channel grid, visa grid, recommendations, image-text list,
 * message ticker and others) is drawn from JSON kept in a local database cache. loadHomeData draws
 * the cache first, then sends one request per block; each success callback saves the response and
 * redraws that block from the cache. Picking a departure city stores it in shared preferences and
 * posts handler message 101, which redraws the cached blocks. A scroll listener fades the header
 * and moves the header, holiday tabs and filter bar between the content and floating containers,
 * using positions recorded before each draw.
 */
package com.cynerix.android.view.home;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import com.cynerix.android.AnimIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.HomeHolidayWLAndTitle;
import com.cynerix.android.model.adapter.BannerImageAdapter;
import com.cynerix.android.model.adapter.IndexHolidayAdapter;
import com.cynerix.android.model.adapter.home.HomeProductRecommendAdapter;
import com.cynerix.android.model.adapter.home.HomeSelectedLocalAdapter;
import com.cynerix.android.model.adapter.home.HomeVisaListAdapter;
import com.cynerix.android.model.adapter.home.PinnedHeaderListViewAdapter;
import com.cynerix.android.model.home.HomeDepartCitySortVo;
import com.cynerix.android.model.message.MessageFindItemVo;
import com.cynerix.android.model.search.HotSearchDataVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.receiver.NetBroadcastReceiver;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.widget.GridViewInScroll;
import com.cynerix.android.view.widget.MessageRedPointView;
import com.cynerix.aoyouframework.widget.AlphabetListView;
import com.cynerix.aoyouframework.widget.AutoTextViewParallel;
import com.cynerix.aoyouframework.widget.MyListView;
import com.cynerix.aoyouframework.widget.PinnedHeaderListView;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.AoyouPullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import app.home.db.DepartCityDao;
import app.ui.dialog.ConfirmDialog;
import home.ResultCallback;
import java.util.List;
import app.links.AppUtils;
import app.home.HomeDataLoader;
import app.helper.CityLocator;
import location.LocationResult;
import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;
import app.helper.HomeDataPresenter;
import target.ImageTarget;
import app.home.timeattack.TimeAttackCard;
import tracking.PageTracker;
import transition.ImageTransition;
import views.ViewUtils;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextSwitcher;
import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
import com.cynerix.android.model.home.HomeChannelItemVo;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.myaoyou.login.MyQRCodeLoginActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.lib_base.utils.ToastUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.cache.DBCacheEntry;
import city.DepartCityLoader;
import callback.JsonCallback;
import tool.CommonTool;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import com.cynerix.android.CynerixApplication;
import com.cynerix.android.common.Settings;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.DrawableIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.ViewIds;
import com.cynerix.android.model.adapter.home.HomeDepartCityGridViewAdapter;
import com.cynerix.android.model.adapter.home.HomeDepartCitySearchAdapter;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import analytics.UmengEvents;
import controller.HomeController;
import dialog.CommonDialog;
import homepage.HomeHelper;
import state.HomeState;
import widget.HomeWidgetHelper;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import citydata.CityDao;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.model.adapter.imgtxtlist.ImgTxtProductListAdapter;
import com.cynerix.android.model.home.HomeSelectedLocalListItemVo;
import com.cynerix.android.model.home.HomeSelectedLocalVo;
import com.cynerix.android.model.home.HomeVisaVo;
import com.cynerix.android.model.homeImgTxtList.ImgTxtDataListVo;
import com.cynerix.android.util.CustomerServiceHelper;
import com.cynerix.android.util.GlideImageLoader;
import com.cynerix.android.util.LocationUtils;
import android.util.DisplayMetrics;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.PopupWindow.OnDismissListener;
import city.CityCacheHelper;
import com.cynerix.android.R;
import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.model.BaseProductVo;
import com.cynerix.android.model.HomeHolidayWeekOrLong;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.home.HomeProductRecommendVo;
import com.cynerix.android.model.home.HomeVisaItemVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.android.view.message.MessageHomePageActivity;
import com.cynerix.android.view.myaoyou.chainstore.MyCynerixChainStoreActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import app.helper.ApkUpdater;
import storage.CacheManager;
import android.view.ViewTreeObserver;
import com.cynerix.android.view.home.zxing.app.CaptureActivity;
import com.cynerix.lib_base.utils.LogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import display.DensityUtils;
import presenter.HomePresenter;
import hotsearch.HotSearchLoader;
import app.cache.DbCacheManager;
import app.member.MemberApiClient;
import com.cynerix.android.util.DeviceIdUtils;
import android.app.Activity;
import android.os.Environment;
import android.view.WindowManager;
import com.cynerix.android.model.home.HomeDepartCityListVo;
import com.cynerix.android.model.home.HomeProductRecommendListVo;
import com.cynerix.android.model.message.MessageFindListVo;
import com.cynerix.android.view.common.CommonSearchNewActivity;
import com.cynerix.android.view.myaoyou.MyCynerixTravelAdviserActivity;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedHashMap;

// Home screen: banners, holiday tabs, departure city selection and the animated channel images.
public class CynerixHomeActivity extends BaseFragment<HomeViewModel> implements NetBroadcastReceiver.NetworkChangeListener, View.OnClickListener {
    /** 首页当前展示的 banner 序号（banner 点击统计用） */
    public static int BANNER_INDEX;
    /**
     * Read from the system resources once, when the class loads, so it follows the device density
     * and not any activity configuration. The constructor multiplies it by 120 to get
     * scrollThreshold.
     */
    private static final float screenDensity = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Created on the first showHolidayGroup call and reused after that. Later calls only swap its
     * list, so it stays the adapter bound to holidayListView.
     */
    IndexHolidayAdapter holidayAdapter;
    private ViewUtils presenterSecond;
    private RelativeLayout rightEntryLayout;
    private RelativeLayout thirdStickyBar;
    DisplayImageOptions imageOptions;
    private ResultCallback departResultCallback;
    private TextView channelName0;
    /**
     * Image-and-text products that loadImgTxtSection parses from the cached list. A null or empty
     * value hides that block.
     */
    private List imgTxtItems;
    /**
     * One HomeHolidayWLAndTitle per holiday tab, in tab order. The loadHolidayTabs callback sets
     * it and, for signed-in users, edits it in place. refreshHolidayTabs, showHolidayGroup, the
     * holiday item click handler and the scroll listener all read it.
     */
    List holidayGroups;
    private ResultCallback arriveResultCallback;
    private TextView channelName1;
    private LinearLayout imgTxtLayout;
    private int selectedChannel;
    private ImageView backgroundImage;
    private PinnedHeaderListView cityPinnedListView;
    private TextView channelName2;
    private View imgTxtDivider;
    BannerImageAdapter bannerAdapter;
    private RelativeLayout departCityPanel;
    private TextView channelName3;
    private HomeDataPresenter dataPresenter;
    private EditText citySearchInput;
    private TextView channelName4;
    private CityLocator cityLocator;
    private RelativeLayout citySearchResultLayout;
    private TextView channelName5;
    private String searchKeyword;
    private LocationResult locationResult;
    private ListView departCityList;
    private TextView channelName6;
    private String defaultSearchWord;
    private ImageView messageIcon;
    private PinnedHeaderListViewAdapter cityListAdapter;
    private TextView channelName7;
    private String defaultSearchUrl;
    /**
     * Becomes true on the first setupBanners call that has a non-empty list, so bannerTitles is
     * built only that first time.
     */
    private boolean bannerLoaded;
    protected AlphabetListView alphabetListView;
    private TextView channelName8;
    private List bannerTitles;
    private LinearLayout cityPickerLayout;
    private TextView channelName9;
    private RelativeLayout titleBarLayout;
    private LinearLayout hotCityLayout;
    private TextView channelName10;
    private ImageView scanIcon;
    private GridView hotCityGrid;
    private TextView channelName11;
    private LinearLayout hotSearchContainer;
    private ImageView searchIcon;
    private GridView historyCityGrid;
    private TextView channelName12;
    private LinearLayout hotSearchContent;
    AoyouPullToRefreshScrollView pullRefreshScroll;
    private ImageView cityPickerClose;
    private TextView channelName13;
    private RelativeLayout hotSearchLayout;
    private RelativeLayout secondStickyFloat;
    private TextView currentCityText;
    private ImageView categoryBadge0;
    private TextView hotSearchTitle;
    private RelativeLayout secondStickySlot;
    private View cityPickerHeader;
    private ImageView categoryBadge1;
    private TextView hotSearchMore;
    private RelativeLayout searchLayout;
    private Button locateButton;
    private ImageView categoryBadge2;
    private ImageView hotSearchIcon;
    private RelativeLayout scanLayout;
    private DepartCityDao departCityDao;
    private ImageView categoryBadge3;
    private GridViewInScroll hotSearchGrid;
    private int tickerPosition;
    private LinearLayout historyCityLayout;
    private ImageView categoryBadge4;
    private RelativeLayout hotTagLayout;
    /**
     * The current banner page reduced modulo bannerCount by refreshBannerStatus. Read through
     * getBannerCurrentIndex and getBannerIndex.
     */
    private int bannerCurrentIndex;
    private HomeDataLoader dataLoader;
    private ImageView categoryBadge5;
    private TextView hotTagText;
    private int tabIndex;
    private TimeAttackCard timeAttackCard;
    private ImageView categoryBadge6;
    private int listPosition;
    private TabLayout holidayTabLayout;
    private ImageView categoryBadge7;
    private ViewGroup contentContainer;
    private RelativeLayout firstStickySlot;
    private List channelList;
    private ImageView categoryBadge8;
    private LinearLayout bannerGroup;
    private List bannerItems;
    private ImageView categoryBadge9;
    private List visaItems;
    private ImageView categoryBadge10;
    private BaseActivity baseActivity;
    private List localItems;
    private ImageView categoryBadge11;
    private LinearLayout quickEntryLayout;
    private ImageView categoryBadge12;
    private TextView quickEntryText0;
    private ImageView categoryBadge13;
    private AutoScrollViewPager bannerPager;
    private RelativeLayout secondStickyBar;
    private TextView quickEntryText1;
    private ImageView categoryBadge14;
    private RelativeLayout firstStickyFloat;
    private TextView quickEntryText2;
    private LinearLayout tipBarLayout;
    private RelativeLayout messageLayout;
    private TextView quickEntryText3;
    private TextView footerTextOne;
    private RelativeLayout tipLayout;
    private TextView quickEntryText4;
    private View dividerView;
    private RelativeLayout promoLayout;
    TextView titleLabel;
    private MessageRedPointView messageRedPoint;
    private ImageView categoryIcon0;
    private PullScrollView pullScrollView;
    private TextView cityView;
    private LinearLayout messageGroup;
    private ImageView categoryIcon1;
    private ImageView cityArrowIcon;
    /**
     * A single slot shared by the city picker and the call-service popup. showCallPopup dismisses
     * whatever it holds before replacing it, and saveDepartCity dismisses and clears it once a
     * city is picked.
     */
    private PopupWindow popupWindow;
    private LinearLayout firstStickyBar;
    private ImageView categoryIcon2;
    private ImageView navArrowIcon;
    private RelativeLayout rootLayout;
    private ConfirmDialog confirmDialog;
    private ImageView categoryIcon3;
    private LinearLayout menuLayout;
    private LinearLayout cityLayout;
    private GridViewInScroll visaGrid;
    private ImageView categoryIcon4;
    private RelativeLayout footerLayout;
    private ImageView bannerIcon;
    private HomeVisaListAdapter visaAdapter;
    private ImageView categoryIcon5;
    private ImageView cityIconImage;
    private MyListView holidayListView;
    private HomeSelectedLocalAdapter selectedLocalAdapter;
    private ImageView categoryIcon6;
    private TextView hintText;
    private LinearLayout visaLayout;
    private ImageView categoryIcon7;
    private RelativeLayout bottomBarLayout;
    private LinearLayout localLayout;
    private ImageView categoryIcon8;
    private TextView footerTextTwo;
    private TextView localTitleText;
    private ImageView categoryIcon9;
    AutoTextViewParallel messageTicker;
    private TextView localMoreText;
    private ImageView categoryIcon10;
    private TextView hotTagsTitle;
    private ImageView menuIcon;
    private ImageView localMoreIcon;
    private ImageView categoryIcon11;
    private TextView hotTagsSubtitle;
    private LinearLayout productLayout;
    private ImageView categoryIcon12;
    private LinearLayout recommendLayout;
    private ListView productListView;
    private ImageView categoryIcon13;
    private RelativeLayout accountBannerLayout;
    private ImageView tickerIcon;
    private TextView productTitleText;
    private ImageView categoryIcon14;
    private MyListView footerListView;
    private PageTracker pageTracker;
    private TextView productMoreText;
    private RelativeLayout leftEntryLayout;
    private RelativeLayout thirdStickySlot;
    List bannerList;
    private HomeProductRecommendAdapter productRecommendAdapter;
    private RelativeLayout middleEntryLayout;
    private RelativeLayout thirdStickyFloat;
    /**
     * Fixed at 1000 ms by the constructor. startMessageTicker uses it as the delay before the
     * first ticker step.
     */
    private final int delayMillis;
    private CityVo yxcityVo;
    final int maxTabs;
    final int animationStyleRes;
    final int defaultTabCount;
    /**
     * The header fade distance in pixels: 120 dp converted with screenDensity. The scroll listener
     * ramps the header alpha from 0 to 255 over this many pixels.
     */
    private int scrollThreshold;
    /**
     * Tracks whether the banner pager counts as auto-scrolling. setupBanners and syncLocatedCity
     * set it, onStop clears it after stopping the pager, and refreshBannerStatus recomputes it
     * from the pager's visibility.
     */
    private boolean bannerStarted;
    /**
     * Number of banner pages from the last setupBanners call. syncLocatedCity and onStop act only
     * when it exceeds one, and refreshBannerStatus uses it as the modulus.
     */
    private int bannerCount;
    boolean firstVisible;
    int bannerIndex;
    /**
     * Index into holidayGroups of the tab whose products holidayListView shows. The item click
     * handler reads products from this group, so it has to match the list on screen.
     */
    int holidayGroupIndex;
    boolean cityChanged;
    /**
     * Cleared when onHiddenChanged dismisses an open popup, and read back through
     * isShowingHolidayTabs.
     */
    private boolean showingHolidayTabs;
    /**
     * A shared busy flag. The scan entry sets it before launching the capture screen and ignores
     * taps while it is true. onActivityResult for request code 1 clears it, and so do
     * onImgTxtListRefreshed, resetHomeState and the end of the background animation.
     */
    private boolean isLoadingData;
    /**
     * The AppUtils instance the click handlers use to open pages described by JSON link strings
     * and to start the search screen with a transition.
     */
    private AppUtils homeStatusHelper;
    private boolean hasLoadedCity;
    private HotSearchDataVo hotSearchData;
    private boolean hasLoadedHotSearch;
    private Dialog advertDialog;
    /**
     * The channel slot (0 to 14) of the first channel advert, or -1 for none. showChannelAdImage
     * and showAnimatedImage set it, and it returns to -1 once the image slides out. The channel
     * click handlers read it through getPrimaryType.
     */
    private int lastSelectedIndex;
    /**
     * Same role as lastSelectedIndex for the second channel advert, read through getSecondaryType.
     * requestTravelAdviser also resets it to -1, and onActivityResult tests it for 3 after a home
     * login.
     */
    private int lastLoadedTab;
    /**
     * The last value handed to the scroll listener's a(int) callback; -1 until the first call.
     */
    private int scrollOffset;
    /**
     * Main-thread hub keyed by message id. 2 steps the message ticker, 5 and 6 restore the city
     * arrow and hide the menu, 100 sets the city label from a CityVo, and 101 redraws the cached
     * blocks. onDestroy clears its queue.
     */
    private Handler handler;
    private boolean firstLoad;

    /**
     * Sets the fixed values and flags before any view exists. Views are assigned later in
     * findViews, so the handler body below touches them only when a message arrives.
     */
    public CynerixHomeActivity() {
        delayMillis = 1000;
        yxcityVo = null;
        maxTabs = 5;
        animationStyleRes = 6;
        defaultTabCount = 101;
        // Converts 120 dp to pixels with rounding. A density of 2.75 gives 330 px and a density of
        // 3.0 gives 360 px.
        scrollThreshold = Math.round(screenDensity * 120.0F);
        bannerStarted = false;
        bannerCount = 0;
        firstVisible = true;
        bannerIndex = 0;
        holidayGroupIndex = 0;
        cityChanged = true;
        showingHolidayTabs = false;
        isLoadingData = false;
        homeStatusHelper = new AppUtils();
        hasLoadedCity = true;
        hotSearchData = null;
        hasLoadedHotSearch = false;
        advertDialog = null;
        lastSelectedIndex = -1;
        lastLoadedTab = -1;
        scrollOffset = -1;
        // The no-argument Handler binds to the Looper of the thread running this constructor.
        // handleMessage runs on that thread, so the view updates below happen there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // messageIndex only grows, and taking it modulo the list size picks the title:
                    // with 3 messages, index 4 shows entry 1. showFindMessages and the ticker
                    // click handler use the same modulo, so the title shown and the link opened
                    // agree.
                    case 2:
                        // Advance the message ticker to the next title
                        if (messageList != null && messageList.size() > 0) {
                            autoTextView.prepareSwitch();
                            messageIndex++;
                            autoTextView
                                    .setText(((MessageFindItemVo) messageList.get(messageIndex % messageList.size())).getTitle());
                        }
                        break;
                    // Message 5 is sent after the departure cities finish loading. Message 6 comes
                    // from the failure callbacks in loadHomeData and loadChannelAds. Both restore
                    // the city arrow, hide the menu layout and call e() on the pull scroll view.
                    case 5:
                        cityArrowIcon.setVisibility(View.VISIBLE);
                        menuLayout.setVisibility(View.GONE);
                        getPullScrollView(CynerixHomeActivity.this).e();
                        break;
                    case 6:
                        cityArrowIcon.setVisibility(View.VISIBLE);
                        menuLayout.setVisibility(View.GONE);
                        getPullScrollView(CynerixHomeActivity.this).e();
                        break;
                    // msg.obj must be a CityVo. A message 100 carrying anything else fails here
                    // with a ClassCastException or a NullPointerException.
                    case 100:
                        setCityName(((CityVo) msg.obj).getCityName());
                        break;
                    // saveDepartCity sends this after writing the new city. refreshContent then
                    // redraws the cached blocks and asks the network again for the hot keyword.
                    case 101:
                        refreshContent(CynerixHomeActivity.this);
                        break;
                }
            }
        };
        firstLoad = true;
    }

    /**
     * Static bridges such as this one give the anonymous listeners and callbacks a plain way to
     * read, write or call private members. Each one forwards to a single field or method.
     */
    static List getImgTxtItems(CynerixHomeActivity activity) {
        return activity.imgTxtItems;
    }

    static View invokeCreateCityPickerView(CynerixHomeActivity activity) {
        return activity.createCityPickerView();
    }

    static RelativeLayout getSecondStickyBar(CynerixHomeActivity activity) {
        return activity.secondStickyBar;
    }

    static void invokeUpdateHolidayTabs(CynerixHomeActivity activity) {
        activity.updateHolidayTabs();
    }

    /**
     * Plays refreshAnimation on backgroundImage with a linear interpolator. When the animation
     * starts, the banner status is recomputed. When it ends, the image-text section is redrawn
     * from the cache and the busy flag is cleared.
     */
    private void startBackgroundAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), AnimIds.refreshAnimation);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The thread only posts straight back to the UI thread. If the fragment has been
                // detached, getActivity() returns null and nothing is posted.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                loadImgTxtSection();
                                setSearchActive(CynerixHomeActivity.this, false);
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                refreshBannerStatus();
            }
        });
        // The ticker starts right after the animation begins, not when it ends. startMessageTicker
        // ignores the call if a loop is already running.
        backgroundImage.startAnimation(animation);
        startMessageTicker();
    }

    static LinearLayout getFirstStickyBar(CynerixHomeActivity activity) {
        return activity.firstStickyBar;
    }

    static void invokeLoadSelectedLocalSection(CynerixHomeActivity activity) {
        activity.loadSelectedLocalSection();
    }

    static RelativeLayout getFirstStickySlot(CynerixHomeActivity activity) {
        return activity.firstStickySlot;
    }

    static void invokeStartBackgroundAnimation(CynerixHomeActivity activity) {
        activity.startBackgroundAnimation();
    }

    static RelativeLayout getFirstStickyFloat(CynerixHomeActivity activity) {
        return activity.firstStickyFloat;
    }

    static void invokeDockFirstStickyBar(CynerixHomeActivity activity) {
        activity.dockFirstStickyBar();
    }

    static RelativeLayout getDepartCityPanel(CynerixHomeActivity activity) {
        return activity.departCityPanel;
    }

    static void invokeDockSecondStickyBar(CynerixHomeActivity activity) {
        activity.dockSecondStickyBar();
    }

    static LinearLayout getCityLayout(CynerixHomeActivity activity) {
        return activity.cityLayout;
    }

    static void invokeDockThirdStickyBar(CynerixHomeActivity activity) {
        activity.dockThirdStickyBar();
    }

    // Moves the first sticky bar from its floating container back into the scroll content
    private void dockFirstStickyBar() {
        // A view can have only one parent. It must leave the floating container before addView,
        // which would otherwise throw IllegalStateException.
        firstStickyFloat.removeView(firstStickyBar);
        firstStickySlot.addView(firstStickyBar);
        firstStickyFloat.setVisibility(View.GONE);
    }

    static boolean isLoadingData(CynerixHomeActivity activity) {
        return activity.isLoadingData;
    }

    static void invokeLoadChannelImage(CynerixHomeActivity activity, String imageUrl, int position, int actionType) {
        activity.loadChannelImage(imageUrl, position, actionType);
    }

    // Moves the second sticky bar from its floating container back into the scroll content
    private void dockSecondStickyBar() {
        // Same remove-before-add order as dockFirstStickyBar, for the same single-parent reason.
        secondStickyFloat.removeView(secondStickyBar);
        secondStickyFloat.setVisibility(View.GONE);
        secondStickySlot.addView(secondStickyBar);
    }

    static String getDefaultSearchWord(CynerixHomeActivity activity) {
        return activity.defaultSearchWord;
    }

    static void invokeShowAnimatedImage(CynerixHomeActivity activity, ImageView imageView, Bitmap bitmap, int position, int actionType) {
        activity.showAnimatedImage(imageView, bitmap, position, actionType);
    }

    // Moves the third sticky bar from its floating container back into the scroll content
    private void dockThirdStickyBar() {
        thirdStickyFloat.removeView(thirdStickyBar);
        thirdStickyFloat.setVisibility(View.GONE);
        thirdStickySlot.addView(thirdStickyBar);
    }

    static String getDefaultSearchUrl(CynerixHomeActivity activity) {
        return activity.defaultSearchUrl;
    }

    static void invokeSaveDepartCity(CynerixHomeActivity activity, HomeDepartCitySortVo cityVo, boolean addToHistory) {
        activity.saveDepartCity(cityVo, addToHistory);
    }

    /**
     * Loads the advert picture as a Bitmap through Glide into the category icon at position, then
     * hands it to showAnimatedImage with the same position and actionType.
     */
    private void loadChannelImage(String imageUrl, final int position, final int actionType) {
        // position is -1 when loadChannelAds found no channel whose name matches the advert name.
        // In that case nothing is loaded.
        if (position != -1) {
            // getCategoryIcon maps slots 0 to 14 onto the fifteen category icon fields.
            final ImageView categoryIcon = getCategoryIcon(position);
            Glide.with(getActivity()).asBitmap().load(imageUrl).into(new ImageTarget() {
                @Override
                public void onResourceReady(Object resource, ImageTransition transition) {
                    applyBitmap((Bitmap) resource, transition);
                }

                public void applyBitmap(Bitmap bmp, ImageTransition transition) {
                    // A null bitmap skips the animation, so the icon keeps whatever it showed
                    // before.
                    if (bmp != null) {
                        showAnimatedImage(categoryIcon, bmp, position, actionType);
                    }
                }
            });
        }
    }

    static boolean isShowingHolidayTabs(CynerixHomeActivity activity) {
        return activity.showingHolidayTabs;
    }

    static void invokeSetupBanners(CynerixHomeActivity activity, List imageUrls) {
        activity.setupBanners(imageUrls);
    }

    // Slides the image in, then slides it back out after five seconds
    private void showAnimatedImage(final ImageView imageView, Bitmap bitmap, final int position, final int actionType) {
        // The slide distance depends on the slot. Slots 0 to 2 slide by 119 dp. Other slots slide
        // by half the width left after 151 dp: if dpToPx(151) gives 453 px on a 1080 px screen,
        // that is (1080 - 453) / 2 = 313 px, with integer division dropping the half pixel.
        int fromXDelta;
        if (position == 0 || position == 1 || position == 2) {
            fromXDelta = dpToPx(getActivity(), 119);
        } else {
            fromXDelta = (Constants.screenWidth - dpToPx(getActivity(), 151)) / 2;
        }

        final int offset = fromXDelta;
        // Slides in from offset pixels right of the icon's resting place to the place itself, with
        // no vertical movement. fillAfter keeps the icon at the end position after the 1000 ms
        // run.
        TranslateAnimation transAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, fromXDelta,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_SELF, 0);

        transAnimation.setDuration(1000);
        transAnimation.setFillAfter(true);
        imageView.startAnimation(transAnimation);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(bitmap);
        // Records the slot again, matching what showChannelAdImage stored before the load. While
        // the image is up, taps on that channel go to the advert link.
        if (actionType == 1) {
            lastSelectedIndex = position;
        } else if (actionType == 2) {
            lastLoadedTab = position;
        }

        // The reverse slide, back out to offset. setStartOffset(5000) holds the icon still for
        // five seconds before the 1000 ms slide, so the advert is on screen for about seven
        // seconds from the start of the first animation.
        final TranslateAnimation anima2 = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, offset,
                Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_SELF, 0);
        anima2.setDuration(1000);
        anima2.setStartOffset(5000);
        anima2.setFillAfter(true);
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // Chaining through the first animation's end callback is what starts the slide-out.
            // Without it the icon would stay in place.
            public void onAnimationEnd(Animation animation) {
                imageView.startAnimation(anima2);
            }
        };
        transAnimation.setAnimationListener(listener);
        Animation.AnimationListener listener2 = new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // After sliding out, the icon is hidden and its slot reset to -1 through the static
            // setters, so channel taps fall back to the channel's own link.
            public void onAnimationEnd(Animation animation) {
                imageView.setVisibility(View.INVISIBLE);
                if (actionType == 1) {
                    setLastSelectedIndex(CynerixHomeActivity.this, -1);
                } else if (actionType == 2) {
                    setLastLoadedTab(CynerixHomeActivity.this, -1);
                }

            }
        };
        anima2.setAnimationListener(listener2);
    }

    static ImageView getCityPickerClose(CynerixHomeActivity activity) {
        return activity.cityPickerClose;
    }

    static void invokeShowHolidayGroup(CynerixHomeActivity activity, int index) {
        activity.showHolidayGroup(index);
    }

    static ImageView getCityArrowIcon(CynerixHomeActivity activity) {
        return activity.cityArrowIcon;
    }

    static void invokeRefreshBannerStatus(CynerixHomeActivity activity) {
        activity.refreshBannerStatus();
    }

    /**
     * Applies a picked departure city. It updates the label, stores the city name, sub station id
     * and phone in shared preferences, and resets the image-text paging index to 0 so the next
     * list request starts from the beginning.
     */
    private void saveDepartCity(HomeDepartCitySortVo cityVo, boolean addToHistory) {
        setCityName(cityVo.getCityName());
        sharePreferenceHelper.putString("depart_city_name", cityVo.getCityName());
        sharePreferenceHelper.putInt("sub_station_id", cityVo.getSubStationId());
        sharePreferenceHelper.putString("sub_phone_info", cityVo.getPhone());
        sharePreferenceHelper.putInt("home_travel_update_index", 0);
        // The history grid passes false here, so picking a city already in history does not save
        // it again. The other picker lists pass true.
        if (addToHistory) {
            DepartCityDao dao = new DepartCityDao(getActivity());
            dao.saveHistoryCity(cityVo);
        }
        // Message 101 redraws the cached blocks through refreshHomeData on the handler's thread,
        // after this method returns.
        handler.sendEmptyMessage(101);
        // Closes the city picker and clears the field, so later code does not act on a dismissed
        // window.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    static int getBannerCurrentIndex(CynerixHomeActivity activity) {
        return activity.bannerCurrentIndex;
    }

    /**
     * Resets the remembered city, shows the stored departure city name, passes the current sub
     * station id to both result callbacks, and reloads the holiday tabs for the city id held in
     * yxcityVo.
     */
    private void reloadCityState() {
        clearCityCache();
        initCitySelection();
        int subStationId = AppUtils.getSubStationId(getActivity());
        departResultCallback.onResult(subStationId);
        arriveResultCallback.onResult(subStationId);
        int currentCityId = yxcityVo.getCityID();
        loadHolidayTabs(currentCityId);
    }

    static LinearLayout getMenuLayout(CynerixHomeActivity activity) {
        return activity.menuLayout;
    }

    static RelativeLayout getThirdStickyBar(CynerixHomeActivity activity) {
        return activity.thirdStickyBar;
    }

    /**
     * Shows the products of holidayGroups at index. index must be a valid position in
     * holidayGroups, or get throws IndexOutOfBoundsException.
     */
    private void showHolidayGroup(int index) {
        if (holidayAdapter == null) {
            holidayGroupIndex = index;
            holidayAdapter = new IndexHolidayAdapter(getActivity(),
                    ((HomeHolidayWLAndTitle) holidayGroups.get(index)).getProduct());
            holidayListView.setAdapter(holidayAdapter);
        } else {
            // holidayGroupIndex is updated before the list swap, so a tap right after reads the
            // same group the list now shows.
            holidayGroupIndex = index;
            holidayAdapter.setList(((HomeHolidayWLAndTitle) holidayGroups.get(index)).getProduct());
            // Scrolls back to the top, so a newly chosen tab starts at its first product.
            holidayListView.smoothScrollToPosition(0);
            holidayAdapter.notifyDataSetChanged();
        }
    }

    private void setupBanners(List imageUrls) {
        // A null or empty list leaves the pager, its adapter and the indicator dots untouched.
        if (CollectionUtils.isNotEmpty(imageUrls)) {
            if (bannerAdapter != null) {
                bannerAdapter = null;
            }

            // Keeps every banner page alive instead of recreating pages during swipes. With 5
            // images the limit is 5 pages on each side, which covers them all.
            bannerPager.setOffscreenPageLimit(imageUrls.size());
            bannerAdapter = new BannerImageAdapter(getActivity(), imageUrls, 1);
            bannerPager.setAdapter(bannerAdapter);
            // Auto-scroll runs every 4000 ms, with the page change animation slowed by a factor of
            // 3. This method starts auto-scroll only when there is more than one image.
            bannerPager.setInterval(4000);
            bannerPager.setScrollDurationFactor(3.0D);
            if (imageUrls.size() > 1) {
                bannerPager.startAutoScroll();
            }

            bannerPager.setCurrentItem(0);
            bannerCount = imageUrls.size();
            bannerStarted = true;
            // bannerTitles is created only on the first non-empty call. The page listener below
            // uses titleViews, which is rebuilt on every call.
            if (!bannerLoaded) {
                bannerLoaded = true;
                bannerTitles = createTagViews(imageUrls);
            }

            // createTagViews clears bannerLinearLayout before adding dots. These views therefore
            // replace any dots added earlier, including the ones bannerTitles got on the first
            // call.
            final List titleViews = createTagViews(imageUrls);
            bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int arg0) {
                    // Highlight the indicator of the current page
                    int currentItem = getBannerPager(CynerixHomeActivity.this).getCurrentItem();
                    if (titleViews != null && titleViews.size() > 0) {
                        for (int i = 0; i < titleViews.size(); ++i) {
                            TextView bannerText = (TextView) titleViews.get(i);
                            // Maps the pager item to a dot by modulo: with 3 dots, item 7
                            // highlights dot 1. Every other dot goes back to the normal
                            // background.
                            if (i == currentItem % titleViews.size()) {
                                bannerText.setBackgroundResource(ResourceIds.indicatorSelected);
                            } else {
                                bannerText.setBackgroundResource(ResourceIds.indicatorNormal);
                            }
                        }
                    }

                }
            });
        }

    }

    static PinnedHeaderListView getCityPinnedListView(CynerixHomeActivity activity) {
        return activity.cityPinnedListView;
    }

    static ListView getDepartCityList(CynerixHomeActivity activity) {
        return activity.departCityList;
    }

    private RelativeLayout filterBarLayout;
    private TextView lowerTextThree;
    private LinearLayout footerGroup;
    private RelativeLayout searchContainer;
    private TextView lowerTextFive;
    private ImageView clearSearchButton;
    private RelativeLayout searchTopContainer;
    private TextView headerTitle;
    private RelativeLayout searchLayoutParent;
    private View lowerView;
    private Button gpsCityButton;
    private ImageView footerIconThree;
    private DepartCityDao cityDao;
    private GridViewInScroll selectedLocalGrid;
    private LinearLayout gpsCityGroup;
    private HomeDataLoader homeDataLoader;
    /**
     * Source of the departure city data. loadDepartCityFromCache asks it for all cities, and the
     * city bar opens the picker only while its getData() list is non-empty.
     */
    private DepartCityLoader cityViewModel = new DepartCityLoader();
    private ImageView channelBadge6;
    private int currentTabIndex;
    private TabLayout categoryTabLayout;
    private RelativeLayout holidayTabsPanel;
    private ImageView channelBadge8;
    private ImageView channelBadge9;
    private List tabList;
    private List recommendList;
    private LinearLayout selectedLocalGroup;
    private ImageView channelBadge10;
    private TextView footerTextThree;
    private ImageView channelBadge12;
    private TextView channel10Text;
    private ImageView channelBadge13;
    private RelativeLayout holidayTabsTopContainer;
    private TextView channel7Text;
    private LinearLayout hotTagsGroup;
    private TextView selectedLocalDoc;
    private RelativeLayout chainStoreLayout;
    private TextView searchEmptyText;
    private View searchResultDivider;
    private LinearLayout recommendGroup;
    private LinearLayout holidayTabsGroup;
    private ImageView channelBadge14;
    private LinearLayout visaGroup;
    private RelativeLayout bannerContainer;
    private TextView noMessageText;
    private TextView departCityView;
    AutoTextViewParallel autoTextView;
    private TextView searchResultEmptyText;
    private TextView cityLabel;
    private RelativeLayout filterBarParent;
    List messageList;
    private RelativeLayout filterBarTopContainer;
    private CityVo currentCity;
    /**
     * 发现头条是否在轮播
     */
    boolean isMessageLooping;
    /**
     * The background loop started by showFindMessages. A new one starts only when this is null or
     * finished, so that method runs at most one loop at a time.
     */
    private AsyncTask messageLoopTask;
    /**
     * Counts ticker steps without a bound. Every reader takes it modulo the message list size.
     */
    int messageIndex;
    /**
     * CommonTool helper used to show or hide the no-network banner and to open pages from JSON
     * link strings.
     */
    private CommonTool cityFilter = new CommonTool();
    private int itemWidth;
    private int itemHeight;
    /**
     * 频道角标广告只请求一次
     */
    private boolean needLoadChannelAds;

    /**
     * 请求首页各区块数据，成功后写入本地缓存再刷新界面。
     */
    private void loadHomeData() {
        // baseActivity is refreshed only while the fragment is attached. Every request below goes
        // through its volleyHelper.
        if (isAdded()) {
            baseActivity = (BaseActivity) getActivity();
        }
        // Draws every block from the existing cache first, so the screen shows the last saved data
        // while the requests are pending.
        loadFromCache();
        // Each request body names the city, the home channel, an element type and a fixed space
        // id. A JSONException from put is only logged, and the request is still sent with whatever
        // keys were added.
        JSONObject object = new JSONObject();
        try {
            object.put("cityId", CommonTool.getCityId(getActivity()));
            object.put("channelTypeid", SpaceElementChannel.HOME);
            object.put("type", SpaceElementType.SPACE_TYPE_ADS);
            object.put("space", "c5623994-11a3-40a7-9cd8-84382cb7c8f7");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        baseActivity.volleyHelper.run("/api40/element/GetElementSpace", object, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                DBCacheEntry entry = new DBCacheEntry();
                entry.setCacheType(DBCacheType.HOME.getValue());
                entry.setCacheSubType(DBCacheSubType.HOME_CHANNEL.getValue());
                entry.setJsonData(response.toString());
                // Each success callback saves the raw response under the HOME cache type and the
                // block's subtype, then redraws the block by reading that cache back. Drawing
                // therefore goes through the cache, not the response object.
                CynerixHomeActivity.this.baseActivity.dbCacheHelper.save(entry);
                // showHomeChannel redraws the channel grid and also triggers loadChannelAds. Among
                // the callbacks here, only this one hides the no-network banner.
                CynerixHomeActivity.this.showHomeChannel();
                CynerixHomeActivity.this.cityFilter.hideNoNetworkBanner(CynerixHomeActivity.this.getActivity());
            }

            @Override
            public void errorMeg(String message) {
                // A failed block keeps its cached drawing. Message 6 resets the city arrow and the
                // menu layout.
                CynerixHomeActivity.this.handler.sendEmptyMessage(6);
            }
        });
        JSONObject visaObject = new JSONObject();
        try {
            visaObject.put("cityId", CommonTool.getCityId(getActivity()));
            visaObject.put("channelTypeid", SpaceElementChannel.HOME);
            visaObject.put("type", SpaceElementType.KEY_WORD);
            visaObject.put("space", "37DDCE4A-5493-4043-AB21-9B0087E261A6");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        baseActivity.volleyHelper.run("/api40/element/GetVisa", visaObject, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                DBCacheEntry entry = new DBCacheEntry();
                entry.setCacheType(DBCacheType.HOME.getValue());
                entry.setCacheSubType(DBCacheSubType.HOME_VISA.getValue());
                entry.setJsonData(response.toString());
                CynerixHomeActivity.this.baseActivity.dbCacheHelper.save(entry);
                CynerixHomeActivity.this.showHomeVisa();
            }

            @Override
            public void errorMeg(String message) {
                CynerixHomeActivity.this.handler.sendEmptyMessage(6);
            }
        });
        JSONObject selectedLocalObject = new JSONObject();
        try {
            selectedLocalObject.put("cityId", CommonTool.getCityId(getActivity()));
            selectedLocalObject.put("channelTypeid", SpaceElementChannel.HOME);
            selectedLocalObject.put("type", SpaceElementType.PRODUCT);
            selectedLocalObject.put("space", "d07bc7e1-4fee-4b76-adae-e4f643b8302e");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        baseActivity.volleyHelper.run("/api40/element/GetElementSpace", selectedLocalObject, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                DBCacheEntry entry = new DBCacheEntry();
                entry.setCacheType(DBCacheType.HOME.getValue());
                entry.setCacheSubType(DBCacheSubType.HOME_SELECTED_LOCAL.getValue());
                entry.setJsonData(response.toString());
                CynerixHomeActivity.this.baseActivity.dbCacheHelper.save(entry);
                CynerixHomeActivity.this.showSelectedLocal();
            }

            @Override
            public void errorMeg(String message) {
                CynerixHomeActivity.this.handler.sendEmptyMessage(6);
            }
        });
        JSONObject recommendObject = new JSONObject();
        try {
            recommendObject.put("cityId", CommonTool.getCityId(getActivity()));
            recommendObject.put("channelTypeid", SpaceElementChannel.HOME);
            recommendObject.put("type", SpaceElementType.PRODUCT);
            recommendObject.put("space", "8FCE44A3-7B55-4F8A-BF66-17432979AA8D");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        baseActivity.volleyHelper.run("/api40/element/GetProductBySpaceGuid", recommendObject, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                DBCacheEntry entry = new DBCacheEntry();
                entry.setCacheType(DBCacheType.HOME.getValue());
                entry.setCacheSubType(DBCacheSubType.HOME_RECOMMEND.getValue());
                entry.setJsonData(response.toString());
                CynerixHomeActivity.this.baseActivity.dbCacheHelper.save(entry);
                CynerixHomeActivity.this.showHomeRecommend();
            }

            @Override
            public void errorMeg(String message) {
                CynerixHomeActivity.this.handler.sendEmptyMessage(6);
            }
        });
        // The image-text list needs a paging index, so it is requested through loadImgTxtList and
        // not inline.
        loadImgTxtList();
        // The message request asks for page 1, with a page size of 3 and message type 151. Its
        // result feeds the ticker through showFindHead.
        JSONObject messageObject = new JSONObject();
        try {
            messageObject.put("pagesize", 3);
            messageObject.put("pagenum", 1);
            messageObject.put("messageType", 151);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        baseActivity.volleyHelper.run("/api40/Message/GetMessageList", messageObject, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                DBCacheEntry entry = new DBCacheEntry();
                entry.setCacheType(DBCacheType.HOME.getValue());
                entry.setCacheSubType(DBCacheSubType.HOME_FIND_HEAD.getValue());
                entry.setJsonData(response.toString());
                CynerixHomeActivity.this.baseActivity.dbCacheHelper.save(entry);
                CynerixHomeActivity.this.showFindHead();
            }

            @Override
            public void errorMeg(String message) {
                CynerixHomeActivity.this.handler.sendEmptyMessage(6);
            }
        });
    }

    /**
     * 请求图文列表，写入缓存后刷新。
     */
    private void loadImgTxtList() {
        if (isAdded()) {
            baseActivity = (BaseActivity) getActivity();
        }
        JSONObject object = new JSONObject();
        try {
            // The paging index comes from shared preferences. loadImgTxtSection stores the
            // server's next index after each draw, and saveDepartCity resets it to 0, so repeated
            // requests step through the list. For example, a reply to index 0 that carries a next
            // index of 6 makes the following request send 6.
            int spaceIndex = sharePreferenceHelper.getInt("home_travel_update_index", 0);
            object.put("cityId", CommonTool.getCityId(getActivity()));
            object.put("type", SpaceElementType.PRODUCT.getValue());
            object.put("channelTypeid", SpaceElementChannel.HOME.getValue());
            object.put("space", "5E411997-4F82-49CF-82CF-C87EA1A90EA0");
            object.put("spaceIndex", spaceIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        baseActivity.volleyHelper.run("/api40/element/GetProductBySpaceGuid", object, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                String json = response.toString();
                DBCacheEntry entry = new DBCacheEntry();
                entry.setCacheType(DBCacheType.HOME.getValue());
                entry.setCacheSubType(DBCacheSubType.IMG_TXT_LIST.getValue());
                entry.setJsonData(json);
                CynerixHomeActivity.this.baseActivity.dbCacheHelper.save(entry);
                CynerixHomeActivity.this.showImgTxtList();
            }

            // Failures are ignored here. The cached list stays on screen and the paging index is
            // unchanged.
            @Override
            public void errorMeg(String message) {}
        });
    }

    /**
     * 重新请求图文列表，结果通过 onImgTxtListRefreshed 回传。
     */
    private void refreshImgTxtList() {
        // Same request as loadImgTxtList; only the handling of the result differs.
        if (isAdded()) {
            baseActivity = (BaseActivity) getActivity();
        }
        JSONObject object = new JSONObject();
        try {
            int spaceIndex = sharePreferenceHelper.getInt("home_travel_update_index", 0);
            object.put("cityId", CommonTool.getCityId(getActivity()));
            object.put("type", SpaceElementType.PRODUCT.getValue());
            object.put("channelTypeid", SpaceElementChannel.HOME.getValue());
            object.put("space", "5E411997-4F82-49CF-82CF-C87EA1A90EA0");
            object.put("spaceIndex", spaceIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        baseActivity.volleyHelper.run("/api40/element/GetProductBySpaceGuid", object, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                String json = response.toString();
                DBCacheEntry entry = new DBCacheEntry();
                entry.setCacheType(DBCacheType.HOME.getValue());
                entry.setCacheSubType(DBCacheSubType.IMG_TXT_LIST.getValue());
                entry.setJsonData(json);
                CynerixHomeActivity.this.baseActivity.dbCacheHelper.save(entry);
                // onImgTxtListRefreshed clears the busy flag in both outcomes but redraws only on
                // success.
                CynerixHomeActivity.this.onImgTxtListRefreshed(true);
            }

            @Override
            public void errorMeg(String message) {
                CynerixHomeActivity.this.onImgTxtListRefreshed(false);
            }
        });
    }

    /**
     * 展示发现头条，多于一条时每 3 秒轮播一次。
     */
    private void showFindMessages(List list) {
        // The list is stored before the null check, so an empty result also replaces the list that
        // the ticker and its click handler read.
        messageList = list;
        if (list != null && list.size() > 0) {
            noMessageText.setVisibility(View.GONE);
            TextSwitcher switcher = autoTextView;
            List messages = messageList;
            // Shows the title at messageIndex modulo the size, continuing from the current step
            // instead of restarting at the first message.
            switcher.setText(((MessageFindItemVo) messages.get(messageIndex % messages.size())).getTitle());
            // A loop starts only for two or more messages and only when no earlier loop task is
            // still running. With one message, its title shows without rotating.
            if (messageList.size() > 1 && (messageLoopTask == null || messageLoopTask.getStatus() == AsyncTask.Status.FINISHED)) {
                isMessageLooping = true;
                // The task runs on THREAD_POOL_EXECUTOR, so its endless sleep loop does not occupy
                // the serial AsyncTask executor that other tasks share.
                messageLoopTask = new AsyncTask() {
                    protected Void loopMessages(Void... voids) {
                        while (CynerixHomeActivity.this.isMessageLooping) {
                            try {
                                // Sleeps 3 seconds and checks the flag again before posting.
                                // Clearing isMessageLooping in onDestroy therefore ends the loop
                                // after at most one more sleep.
                                Thread.sleep(3000L);
                                if (CynerixHomeActivity.this.isMessageLooping) {
                                    CynerixHomeActivity.this.handler.sendEmptyMessage(2);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }

                    @Override
                    protected Object doInBackground(Object[] params) {
                        return loopMessages((Void[]) params);
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
            return;
        }
        // For an empty or null list, the ticker is hidden and the no-message text is shown.
        autoTextView.setVisibility(View.GONE);
        noMessageText.setVisibility(View.VISIBLE);
    }

    /**
     * 请求频道角标广告，按广告名匹配频道后显示图片。
     */
    private void loadChannelAds(List channels) {
        // Proceeds only while needLoadChannelAds is true and at least one channel exists. The flag
        // is cleared before the request, so repeat calls from later channel draws do nothing.
        if (channels != null && channels.size() > 0 && needLoadChannelAds) {
            needLoadChannelAds = false;
            JSONObject object = new JSONObject();
            try {
                object.put("cityId", CommonTool.getCityId(getActivity()));
                object.put("channelTypeid", SpaceElementChannel.HOME);
                object.put("type", SpaceElementType.SPACE_TYPE_ADS);
                object.put("space", "c0eae8e4-f6be-4eba-a38e-2253c6f4a5bb");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            baseActivity.volleyHelper.run("/api40/element/GetElementSpace", object, new JsonCallback() {
                @Override
                public void callback(JSONObject response) {
                    // Only ReturnCode 0 is handled. Other codes and null responses leave the
                    // channel icons as they are.
                    if (response != null && response.optInt("ReturnCode") == 0) {
                        JSONArray advertises = response.optJSONObject("Data").optJSONArray("advertises");
                        if (advertises != null && advertises.length() > 0) {
                            int length = advertises.length();
                            int secondIndex = -1;
                            int i = 0;
                            if (length >= 1) {
                                JSONObject ad = advertises.optJSONObject(0);
                                // Advert and channel names are compared after trimming both. The
                                // first matching channel's list index becomes the slot, or -1 when
                                // none matches: for channels named A, B and C, an advert named B
                                // lands on slot 1.
                                String adName = ad.optString("adName").trim();
                                String picUrl = ad.optString("picUrl");
                                CynerixHomeActivity.this.setFirstChannelAdUrl(ad.optString("androidUrl"));
                                int index = 0;
                                while (true) {
                                    if (index >= channels.size()) {
                                        index = -1;
                                        break;
                                    }
                                    if (((HomeChannelItemVo) channels.get(index)).getChannelName().trim().equals(adName)) {
                                        break;
                                    }
                                    index++;
                                }
                                int firstChannelIndex = index;
                                // The image appears 500 ms later through the handler, so
                                // onDestroy's removeCallbacksAndMessages also cancels one that is
                                // still pending.
                                CynerixHomeActivity.this.handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CynerixHomeActivity.this.showChannelAdImage(picUrl, firstChannelIndex, 1);
                                    }
                                }, 500L);
                            }
                            // The second advert is matched the same way, with a fresh search from
                            // the first channel. Its link is stored through setSecondChannelAdUrl
                            // and its image uses actionType 2. Adverts after the second are not
                            // read.
                            if (length >= 2) {
                                JSONObject ad = advertises.optJSONObject(1);
                                String adName = ad.optString("adName").trim();
                                String picUrl = ad.optString("picUrl");
                                CynerixHomeActivity.this.setSecondChannelAdUrl(ad.optString("androidUrl"));
                                for (; i < channels.size(); i++) {
                                    if (((HomeChannelItemVo) channels.get(i)).getChannelName().trim().equals(adName)) {
                                        secondIndex = i;
                                        break;
                                    }
                                }
                                int secondChannelIndex = secondIndex;
                                CynerixHomeActivity.this.handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CynerixHomeActivity.this.showChannelAdImage(picUrl, secondChannelIndex, 2);
                                    }
                                }, 500L);
                                return;
                            }
                        }
                    }
                }

                @Override
                public void errorMeg(String message) {
                    CynerixHomeActivity.this.handler.sendEmptyMessage(6);
                }
            });
        }
    }

    /**
     * 处理扫码结果：链接、PC 扫码登录等。
     */
    private void handleScanResult(String result) {
        // Links are recognised by containing http: or https:. Other non-empty text is acted on
        // only when it contains pclogin.
        if (!TextUtils.isEmpty(result) && (result.contains("http:") || result.contains("https:"))) {
            // One fixed link opens through an ACTION_VIEW intent, leaving it to whichever app
            // handles that URL.
            if (result.equals("http://activity.travel.example/m_phone/download/app_android.apk")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(result));
                startActivity(intent);
            } else if (CommonTool.isNewPageUrl(result)) {
                if (!result.equals("http://weixin.qq.com/r/RUy7ox3EsEDPrVnA9xlX")
                        && !result.equals("https://weixin.qq.com/r/RUy7ox3EsEDPrVnA9xlX")) {
                    openWebUrl(result);
                } else {
                    // This branch only shows a toast and opens nothing.
                    ToastUtil.showTextToast(getActivity(), "\u65e0\u6cd5\u6253\u5f00\u5fae\u4fe1\u516c\u4f17\u53f7");
                }
            } else {
                Intent intent = new Intent(getActivity(), OldWapTempActivity.class);
                intent.putExtra("url", result);
                startActivity(intent);
            }
        } else if (TextUtils.isEmpty(result)) {
            // Empty scan text only shows a toast.
            ToastUtil.showTextToast(getActivity(), "\u672a\u80fd\u8bc6\u522b\u51fa\u56fe\u7247\u4e2d\u7684\u4e8c\u7ef4\u7801");
        } else if (result.contains("pclogin")) {
            // user_id defaults to "0", and that value sends the user to the login screen instead
            // of passing the scanned code on.
            String userId = sharePreferenceHelper.getString("user_id", "0");
            if ("0".equals(userId)) {
                Intent intent = new Intent(getActivity(), MyCynerixLoginActivity.class);
                // Fragment.startActivity throws IllegalStateException when the fragment is
                // detached, hence the isAdded check before the call.
                if (!isAdded()) {
                    return;
                }
                startActivity(intent);
            } else {
                // Quotes are stripped from the scanned text before it is passed on as the login
                // code, together with the stored user id.
                String loginCode = result.replace("\"", "");
                Intent intent = new Intent(getActivity(), MyQRCodeLoginActivity.class);
                intent.putExtra("pclogin", loginCode);
                intent.putExtra("userID", userId);
                startActivity(intent);
            }
        }
        sharePreferenceHelper.getString("user_id", "0");
    }

    /**
     * getInt throws JSONException when ReturnCode is missing or not numeric, so callers need a try
     * block.
     */
    private boolean isSuccess(JSONObject object) throws JSONException {
        return object.getInt("ReturnCode") == 0;
    }

    /**
     * 把假期标签栏移到顶部悬浮容器。
     */
    private void pinHolidayTabs() {
        // Removes the tab group from its panel before adding it to the top container, since a view
        // can have only one parent. The scroll listener calls this only when the group is not
        // already pinned.
        holidayTabsPanel.removeView(holidayTabsGroup);
        holidayTabsTopContainer.setVisibility(View.VISIBLE);
        holidayTabsTopContainer.addView(holidayTabsGroup);
    }

    /**
     * 把搜索栏移到顶部悬浮容器。
     */
    private void pinSearchLayout() {
        // Same move for the search bar. The container is made visible before the view arrives.
        searchLayoutParent.removeView(searchLayout);
        searchTopContainer.setVisibility(View.VISIBLE);
        searchTopContainer.addView(searchLayout);
    }

    /**
     * 把筛选栏移到顶部悬浮容器。
     */
    private void pinFilterBar() {
        // Same move for the filter bar. The scroll listener calls this only when the bar is not
        // already in the top container.
        filterBarParent.removeView(filterBarLayout);
        filterBarTopContainer.setVisibility(View.VISIBLE);
        filterBarTopContainer.addView(filterBarLayout);
    }

    /**
     * 加载城市列表。
     */
    private void loadDepartCityFromCache() {
        // Asks DepartCityLoader for all departure cities. The answer arrives through
        // callback(Object), which casts it to a List and forwards it to onCitiesLoaded.
        if (isAdded()) {
            baseActivity = (BaseActivity) getActivity();
        }
        cityViewModel.getAllDepartCities(baseActivity, new callback.ResultCallback() {
            public void onCitiesLoaded(List list) {
                if (list != null) {
                    // An empty list means the request worked but returned no cities. The banner
                    // pager and the city list group hide, and the logo shows.
                    if (list.size() == 0) {
                        CynerixHomeActivity.this.bannerPager.setVisibility(View.GONE);
                        CynerixHomeActivity.this.cityFilter.hideNoNetworkBanner(CynerixHomeActivity.this.getActivity());
                        CynerixHomeActivity.this.logoImage.setVisibility(View.VISIBLE);
                        CynerixHomeActivity.this.cityListGroup.setVisibility(View.GONE);
                    } else {
                        CynerixHomeActivity.this.cityListGroup.setVisibility(View.VISIBLE);
                        CynerixHomeActivity.this.cityFilter.hideNoNetworkBanner(CynerixHomeActivity.this.getActivity());
                        CynerixHomeActivity.this.bannerPager.setVisibility(View.VISIBLE);
                        CynerixHomeActivity.this.logoImage.setVisibility(View.GONE);
                        CynerixHomeActivity.this.cityListGroup.setVisibility(View.VISIBLE);
                        // showCityList rebuilds the picker list from the local DAO, not from this
                        // list.
                        CynerixHomeActivity.this.showCityList(list);
                    }
                } else {
                    // A null list is treated as a network failure. The no-network banner is bound,
                    // but only while the fragment is attached.
                    CynerixHomeActivity.this.bannerPager.setVisibility(View.GONE);
                    if (CynerixHomeActivity.this.isAdded()) {
                        CynerixHomeActivity.this.cityFilter.bindNoNetworkBanner(CynerixHomeActivity.this.getActivity());
                    }
                    CynerixHomeActivity.this.logoImage.setVisibility(View.VISIBLE);
                    CynerixHomeActivity.this.cityListGroup.setVisibility(View.GONE);
                }
                // Every branch ends with message 5, which restores the city arrow and hides the
                // menu layout.
                CynerixHomeActivity.this.handler.sendEmptyMessage(5);
            }

            @Override
            public void callback(Object result) {
                onCitiesLoaded((List) result);
            }
        });
    }

    /**
     * Cities grouped by first letter, read straight from the local DAO. initCitySortList turns
     * these groups into the sectioned list.
     */
    private List queryDepartCities() {
        return new DepartCityDao(getActivity()).getCitiesGroupedByLetter();
    }

    private TextView messageCountText;
    private int listScrollY;
    /**
     * The pinned-header list inside the city picker. Reassigned each time createCityPickerView
     * builds a new popup.
     */
    private PinnedHeaderListView cityListView;
    private RelativeLayout popupAnchorLayout;
    private HomeHelper homeHelper;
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
    private RelativeLayout searchBarLayout;
    private RelativeLayout topBarLayout;
    private RelativeLayout headerLayout;
    private Button visaButton;
    private int headerHeight;
    private int titleBarHeight;
    private List channelItems;
    private TextView depsTitleText;
    private TextView footerText;
    private LinearLayout hotDestinationsGroup;
    private ImageView logoImage;
    private ImageView headerImage;
    private HomeController homeController;
    private LinearLayout cheapTicketGroup;
    private LinearLayout bannerLinearLayout;
    private GridViewInScroll destinationGrid;
    private HomeVisaListAdapter visaListAdapter;
    private LinearLayout hotProductsGroup;
    private RelativeLayout departCityTitleBar;
    private LinearLayout holidayListGroup;
    private TextView visaTitle;
    private TextView holidayTitle;
    private ImageView holidayTabIcon;
    private LinearLayout cityListGroup;
    private ListView hotTagList;
    int minTabs;
    int pageSize;
    private HomeState homeState;

    /**
     * Builds a new city picker view for each popup. It holds a close button, a search box with
     * live results, the GPS, history and hot-city header, and the letter-sectioned list.
     */
    private View createCityPickerView() {
        View view = View.inflate(getActivity(), ResourceIdsMain.cityPickerLayout, null);

        ((ImageView) view.findViewById(ViewIds.cityPickerClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the accessor, then clears the field so saveDepartCity and
                // onHiddenChanged no longer see this window.
                if (CynerixHomeActivity.getPopupWindow(CynerixHomeActivity.this) != null) {
                    CynerixHomeActivity.getPopupWindow(CynerixHomeActivity.this).dismiss();
                    popupWindow = null;
                }
            }
        });

        // These fields are overwritten on every popup build, so they refer to the most recently
        // built picker.
        cityListView = (PinnedHeaderListView) view.findViewById(ViewIds.cityListView);
        citySearchInput = (EditText) view.findViewById(ViewIds.citySearchInput);
        searchResultContainer = (RelativeLayout) view.findViewById(ViewIds.searchResultContainer);
        departureListView = (ListView) view.findViewById(ViewIds.searchResultList);
        clearSearchButton = (ImageView) view.findViewById(ViewIds.clearSearchButton);
        searchEmptyText = (TextView) view.findViewById(ViewIds.searchEmptyText);
        searchResultDivider = view.findViewById(ViewIds.searchResultDivider);

        // Clearing the text also fires the TextWatcher, whose empty branch hides the same views.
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
                // Null and empty text are treated alike. Only non-empty text queries the database.
                if (citySearchInput.getText() != null && !citySearchInput.getText().toString().equals("") && citySearchInput.getText().toString().length() != 0) {
                    CynerixHomeActivity.getClearSearchButton(CynerixHomeActivity.this).setVisibility(View.VISIBLE);
                    CynerixHomeActivity.getSearchResultContainer(CynerixHomeActivity.this).setVisibility(View.VISIBLE);
                    DepartCityDao dao = new DepartCityDao(getActivity());
                    // A synchronous DAO query runs on every text change, using the full current
                    // text.
                    List cities = dao.searchCities(citySearchInput.getText().toString());
                    // Matches get a new adapter each time. No match clears the adapter and shows
                    // the empty text and divider in place of the list.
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

        // Picking a search result saves the city and adds it to history.
        departureListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                HomeDepartCitySortVo city = (HomeDepartCitySortVo) CynerixHomeActivity.getDepartureListView(CynerixHomeActivity.this).getItemAtPosition(position);
                CynerixHomeActivity.selectDepartCity(CynerixHomeActivity.this, city, true);
            }
        });

        // The alphabet index must be found before initCitySortList runs, because that method
        // passes it to the list adapter.
        alphabetIndexList = (AlphabetListView) view.findViewById(ViewIds.alphabetListView);
        // The header is added before initCitySortList calls setAdapter. Older ListView versions
        // reject addHeaderView once an adapter is set.
        addDepartCityHeader();
        initCitySortList();
        // The picker fills its container.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Builds the picker header with three optional groups: the GPS city button, recently picked
     * cities and hot cities. Each group hides when it has nothing to show.
     */
    private View createDepartCityHeader() {
        DepartCityDao dao = new DepartCityDao(getActivity());
        View header = View.inflate(getActivity(), ResourceIdsMain.departCityHeaderLayout, null);

        // Field names and view ids are crossed here. hotCityGroup holds the history group,
        // featureGrid the history grid, visaButton the GPS button, and popularCityGroup the hot
        // group.
        hotCityGroup = (LinearLayout) header.findViewById(ViewIds.historyCityGroup);
        popularCityGroup = (LinearLayout) header.findViewById(ViewIds.hotCityGroup);
        featureGrid = (GridView) header.findViewById(ViewIds.historyCityGrid);
        visaButton = (Button) header.findViewById(ViewIds.gpsCityButton);
        gpsCityGroup = (LinearLayout) header.findViewById(ViewIds.gpsCityGroup);

        // Three states from shared preferences. If gps_city_iscan_find is true, the button is
        // enabled with the GPS city name. Otherwise, if gps_city_province_find is true, the group
        // is hidden. If both are false, a disabled button shows a fixed text.
        if (sharePreferenceHelper.getBoolean("gps_city_iscan_find", true)) {
            visaButton.setEnabled(true);
            gpsCityGroup.setVisibility(View.VISIBLE);
            String gpsCityName = sharePreferenceHelper.getString("gps_city_name", "\u5317\u4eac");
            visaButton.setText(gpsCityName);
            // The GPS button is marked selected when the GPS city name equals the stored departure
            // city name. Both fall back to the same fixed default name when nothing is stored.
            String findValue = sharePreferenceHelper.getString("depart_city_name", "\u5317\u4eac");
            if (gpsCityName.equals(findValue)) {
                visaButton.setSelected(true);
            }
            visaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the city up by the stored GPS city id, falling back to
                    // Settings.DEFAULT_DEPARTURE_CITY_ID, and applies it with history.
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

        // getHistoryCities(3) supplies the history grid. A null or empty result hides the group.
        List history = dao.getHistoryCities(3);
        if (CollectionUtils.isNotEmpty(history)) {
            hotCityGroup.setVisibility(View.VISIBLE);
            HomeDepartCityGridViewAdapter adapter = new HomeDepartCityGridViewAdapter(getActivity(), history);
            featureGrid.setAdapter(adapter);
            featureGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View v, int position, long id) {
                    HomeDepartCitySortVo city = (HomeDepartCitySortVo) featureGrid.getItemAtPosition(position);
                    // History picks pass false, so they are not written to history again.
                    CynerixHomeActivity.selectDepartCity(CynerixHomeActivity.this, city, false);
                }
            });
        } else {
            hotCityGroup.setVisibility(View.GONE);
        }

        popularCityGrid = (GridView) header.findViewById(ViewIds.hotCityGrid);
        // getHotCities(1) supplies the hot grid. Picks from this grid are added to history.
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

    /**
     * Adds the picker header and gives the list its pinned section header view.
     */
    private void addDepartCityHeader() {
        View header = createDepartCityHeader();
        cityListView.addHeaderView(header);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflates with cityListView as the parent so that layout params resolve, but with
        // attachToRoot false: the view goes to setPinnedHeaderView instead of being added as a
        // child of the list.
        View sectionView = inflater.inflate(ResourceIdsMain.departCityPinnedHeader, cityListView, false);
        cityListView.setPinnedHeaderView(sectionView);
    }

    // Builds one page indicator dot per item; the first one starts selected
    private List createTagViews(List items) {
        // A detached fragment gets null, since the resource and activity calls below need an
        // attached host.
        if (isAdded()) {
            if (CollectionUtils.isNotEmpty(items)) {
                bannerLinearLayout.removeAllViews();
                List tagViews = new ArrayList();
                for (int i = 0; i < items.size(); i++) {
                    TextView tagText = new TextView(getActivity());
                    // getDimension returns pixels as a float, and the cast truncates: 6.6 px
                    // becomes 6.
                    int width = (int) getResources().getDimension(DrawableIds.indicatorWidth);
                    int height = (int) getResources().getDimension(DrawableIds.indicatorHeight);
                    int margin = (int) getResources().getDimension(DrawableIds.indicatorMargin);
                    tagText.setWidth(width);
                    tagText.setHeight(height);
                    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Each dot gets only a left margin, so the first dot is also offset from the
                    // start of the row.
                    params.setMargins(margin, 0, 0, 0);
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
            // An empty list hides the row with INVISIBLE, which keeps its space in the layout, and
            // returns null.
            bannerLinearLayout.setVisibility(View.INVISIBLE);
        }
        return null;
    }

    private void refreshHolidayTabs() {
        // Tabs show only for two or more groups. With one group or none, the whole holiday
        // section, its list and scanLayout are hidden.
        if (holidayGroups != null && holidayGroups.size() > 1) {
            holidayTabsPanel.setVisibility(View.VISIBLE);
            holidayTabsGroup.setVisibility(View.VISIBLE);
            holidayListView.setVisibility(View.VISIBLE);
            // Tabs are rebuilt from scratch, one per group title, in list order.
            categoryTabLayout.removeAllTabs();
            for (int i = 0; i < holidayGroups.size(); i++) {
                categoryTabLayout.addTab(categoryTabLayout.newTab().setText(((HomeHolidayWLAndTitle) holidayGroups.get(i)).getTitle()));
            }
            // The first tab is selected and its products shown before the listener is set, so this
            // initial selection is not reported to analytics.
            selectHolidayTab(0);
            // setOnTabSelectedListener replaces the listener left by the previous refresh, so
            // repeated refreshes do not stack handlers.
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
                        // The event map holds the tab title, an escaped text followed by the
                        // 1-based position, the stored departure city name, and the name from
                        // getDepartCityName. For tab index 2 the position part is 3.
                        analyticsData.put("\u6807\u7b7e\u540d\u79f0", ((HomeHolidayWLAndTitle) holidayGroups.get(position)).getTitle());
                        analyticsData.put("\u6807\u7b7e\u4f4d\u7f6e", "\u6807\u7b7e\u4f4d\u7f6e" + (position + 1));
                        analyticsData.put("\u51fa\u53d1\u57ce\u5e02", sharePreferenceHelper.getString("depart_city_name", "\u5317\u4eac"));
                        analyticsData.put("\u7ad9\u70b9", getDepartCityName());
                        // Each of the first four positions reports its own MobclickAgent event
                        // constant.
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
        // The argument is a city id in every call here, and it is forwarded unchanged to
        // loadHomeRecommend.
        if (isAdded()) {
            baseActivity = (BaseActivity) getActivity();
        }
        homeDataLoader.loadHomeRecommend(baseActivity, pageIndex, new callback.ResultCallback() {
            public void onResult(List holidayWLAndTitles) {
                // Stored first. For a signed-in user, the second request then edits this same list
                // in place.
                holidayGroups = holidayWLAndTitles;
                // "0" is the stored default for a missing user id, and it skips the personal tab.
                String userIdVal = sharePreferenceHelper.getString("user_id", "0");
                // Logged-in users get a personal recommendation tab in front
                if (!"0".equals(userIdVal)) {
                    // Requests the personal group for the user id with the argument 4. The result
                    // arrives through callback(Object), cast to HomeHolidayWLAndTitle.
                    CynerixHomeActivity.getHomeDataLoader(CynerixHomeActivity.this).loadRecommendProducts(baseActivity, userIdVal, 4, new callback.ResultCallback() {

                        public void onResult(HomeHolidayWLAndTitle recommendItem) {
                            if (holidayGroups != null && holidayGroups.size() > 0) {
                                if (recommendItem != null) {
                                    // A first group that carries one fixed title is replaced
                                    // rather than duplicated, and the list is trimmed to four
                                    // groups. With four groups and no such title, the insert makes
                                    // five and the last is dropped. With that title first, the
                                    // removal leaves three, the insert makes four, and nothing is
                                    // dropped.
                                    if (((HomeHolidayWLAndTitle) holidayGroups.get(0)).getTitle().equals("\u731c\u60a8\u559c\u6b22")) {
                                        holidayGroups.remove(0);
                                    }
                                    holidayGroups.add(0, recommendItem);
                                    if (holidayGroups.size() > 4) {
                                        int lastIdx = holidayGroups.size() - 1;
                                        holidayGroups.remove(lastIdx);
                                    }
                                }
                            } else {
                                CynerixHomeActivity.onHolidayTabsLoaded(CynerixHomeActivity.this);
                            }
                            // The tab bar is rebuilt from the final list in either case.
                            CynerixHomeActivity.onHolidayTabsLoaded(CynerixHomeActivity.this);
                        }

                        @Override
                        public void callback(Object result) {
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
     * Maps a channel slot to its category icon for the advert slide-in. Slots outside 0 to 14 give
     * null.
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
     * Only the url reaches OldWapTempActivity; the title argument is not put on the intent.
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
        // The first listener belongs to the cancel button and does nothing. The second opens the
        // link in ThirdWebActivity.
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

	private LinearLayout navLayoutOne;
	private List selectedChannelFlag;
	private TextView searchCityText;
	private List visaListItems;
	private HomeDataLoader bannerAdapter2;
	private TextView bannerHintView;
	private RelativeLayout bannerLayout;
	private LinearLayout channelMoreContainer;
	private RelativeLayout footerLayoutThree;
	private RelativeLayout footerLayoutFour;
	private RelativeLayout footerLayoutFive;

	private TextView selectedLocalTitle;

	private CityDao cityDataDao = new CityDao();

	private RelativeLayout channel2Layout;
	private TextView channel15Text;
	private ImageView channelBadge0, channelBadge1, channelBadge2, channelBadge3, channelBadge4, channelBadge5, channelBadge7, channelBadge11;
	private TextView channel4Text, channel5Text, channel6Text, channel8Text, channel9Text, channel11Text, channel12Text, channel13Text, channel14Text, channelName15;

	/**
	 * Empty hook. The channel click handlers call it with the slot number plus one after opening a
	 * channel's own link.
	 */
	public void onBannerSelected(int index) {
	}

	/**
	 * 定位城市与当前城市不同时切换城市，并在需要时启动轮播
	 */
	private void syncLocatedCity() {
		// Compares the located city's name with the label text, not its id, so a city whose name
		// is already shown is not reloaded.
		int locatedCityId = LocationUtils.getDefaultInstance(getContext()).getCityId();
		CityVo locatedCity = cityDataDao.getCityById(locatedCityId);
		if (locatedCity != null && !locatedCity.getCityName().equals(cityView.getText().toString())) {
			currentCity = locatedCity;
			setCityName(currentCity.getCityName());
			// loadCityData reloads the holiday tabs for the new city and redraws the cached
			// blocks.
			loadCityData(currentCity.getCityID());
			cityChanged = true;
		}
		AutoScrollViewPager pager = bannerPager;
		// Starts auto-scroll only when it is not already marked as started and there is more than
		// one banner.
		if (pager != null && !bannerStarted && bannerCount > 1) {
			pager.startAutoScroll();
			bannerStarted = true;
		}
	}

	/**
	 * 获取出发城市名称
	 */
	public String getDepartCityName() {
		HomeDepartCitySortVo departCityVo;
		DepartCityDao departCityDao = new DepartCityDao(getActivity());
		// The stored sub station id is used as the key for the city lookup. If the DAO finds no
		// city, or only an empty name, the stored name is used instead, with a fixed default when
		// nothing is stored.
		int cityId = sharePreferenceHelper.getInt("sub_station_id", Settings.DEFAULT_DEPARTURE_CITY_ID);
		departCityVo = departCityDao.getCityById(cityId);
		if (departCityVo != null && departCityVo.getCityName() != null && !departCityVo.getCityName().equals("")) {
			return departCityVo.getCityName();
		} else {
			return sharePreferenceHelper.getString("depart_city_name", "北京");
		}
	}

	void setCityName(String cityName) {
		// cityView is assigned in findViews. Calling this before then throws a
		// NullPointerException.
		cityView.setText(cityName);
	}

	/**
	 * 绑定首页频道入口
	 */
	public void bindChannelItems(List channelItems) {
		// Places each item by its sortNumber, not its list position, so list order does not
		// matter. Items sharing a sortNumber overwrite each other, and sortNumbers outside 0 to 15
		// are ignored.
		this.channelItems = channelItems;


		// Fewer than 16 items hides the more entry and switches to the no-more backgrounds, but an
		// item with sortNumber 15 shows the entry again. Slots that no item's sortNumber reaches
		// keep their previous text.
		if(this.channelItems.size() < 16){
			channelMoreContainer.setVisibility(View.GONE);
			channel2Layout.setBackground(getResources().getDrawable(ResourceIds.channelBgNoMore));
			channel15Text.setBackground(getResources().getDrawable(ResourceIds.channelLastItemBg));
		}
		for (int i = 0; i < this.channelItems.size(); i++) {
			switch (((HomeChannelItemVo)this.channelItems.get(i)).getSortNumber()) {
			case 0:
				this.channelName0.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				// A non-empty remark2 is treated as a badge image URL and loaded at 25 by 12 dp.
				// getRemark2 must not return null, or isEmpty throws.
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge0.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge0);
				}else {

					channelBadge0.setVisibility(View.GONE);
				}
				break;
			case 1:
				this.channelName1.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge1.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge1);
				}else {

					channelBadge1.setVisibility(View.GONE);
				}
				break;
			case 2:
				// Slot 2 turns a literal backslash-n in the server name into a line break, so that
				// channel can show two lines.
				this.channelName2.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim().replace("\\n", "\n"));
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge2.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge2);
				}else {

					channelBadge2.setVisibility(View.GONE);
				}
				break;
			case 3:
				// From slot 3 on, the label fields are numbered one higher than the slot:
				// sortNumber 3 fills channel4Text, up to sortNumber 14 in channel15Text.
				this.channel4Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge3.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge3);
				}else {

					channelBadge3.setVisibility(View.GONE);
				}
				break;
			case 4:
				this.channel5Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge4.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge4);
				}else {

					channelBadge4.setVisibility(View.GONE);
				}
				break;
			case 5:
				this.channel6Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge5.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge5);
				}else {

					channelBadge5.setVisibility(View.GONE);
				}
				break;
			case 6:
				this.channel7Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge6.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge6);
				}else {

					channelBadge6.setVisibility(View.GONE);
				}
				break;
			case 7:
				this.channel8Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge7.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge7);
				}else {

					channelBadge7.setVisibility(View.GONE);
				}
				break;
			case 8:
				this.channel9Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge8.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge8);
				}else {

					channelBadge8.setVisibility(View.GONE);
				}

				break;
			case 9:
				this.channel10Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge9.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge9);
				}else {

					channelBadge9.setVisibility(View.GONE);
				}
				break;
			case 10:
				this.channel11Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge10.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge10);
				}else {

					channelBadge10.setVisibility(View.GONE);
				}
				break;
			case 11:
				this.channel12Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge11.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge11);
				}else {

					channelBadge11.setVisibility(View.GONE);
				}

				break;
			case 12:
				this.channel13Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge12.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge12);
				}else {

					channelBadge12.setVisibility(View.GONE);
				}

				break;
			case 13:
				this.channel14Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge13.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge13);
				}else {

					channelBadge13.setVisibility(View.GONE);
				}

				break;
			case 14:
				this.channel15Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge14.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge14);
				}else {

					channelBadge14.setVisibility(View.GONE);
				}

				break;
			case 15:
				// Slot 15 is the more entry. It becomes visible, and the with-more background plus
				// a fixed colour on channel15Text replace the no-more styling.
				this.channelMoreContainer.setVisibility(View.VISIBLE);
				this.channelName15.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());


				channel2Layout.setBackground(getResources().getDrawable(ResourceIds.channelBgWithMore));
				channel15Text.setBackgroundColor(Color.parseColor("#F5AE26"));

				break;
			}
		}
	}

	private void loadSelectedLocalSection() {
		// Draws the selected-local block from the cache alone. loadHomeData calls this again after
		// saving a fresh response.
		String selectedLocationStr = getCachedHomeData(DBCacheType.HOME.getCode(), DBCacheSubType.HOME_SELECTED_LOCAL.getCode());
		if (selectedLocationStr == null) {
			this.navLayoutOne.setVisibility(View.GONE);
			return;
		} else {
			try {
				// The block is made visible before parsing, so a JSONException leaves it visible
				// with whatever it showed before.
				this.navLayoutOne.setVisibility(View.VISIBLE);
				JSONObject selectedLocalJo = new JSONObject(selectedLocationStr);
				if (selectedLocalJo.getInt("ReturnCode") == 0) {
					final HomeSelectedLocalVo selectedLocalVo = new HomeSelectedLocalVo(selectedLocalJo.getJSONObject("Data"));
					selectedLocalTitle.setText(selectedLocalVo.getSpaceName());
					selectedLocalDoc.setText(selectedLocalVo.getSpaceDoc());
					List<HomeSelectedLocalListItemVo> products = selectedLocalVo.getProducts();
					// The product list is kept in selectedChannelFlag because the grid click
					// handler reads items from it by position.
					selectedChannelFlag = products;
					if (selectedChannelFlag == null || selectedChannelFlag.size() <= 0){
						navLayoutOne.setVisibility(View.GONE);
					}
					else {
						selectedLocalAdapter = new HomeSelectedLocalAdapter(getActivity(), selectedChannelFlag);
						selectedLocalGrid.setAdapter(selectedLocalAdapter);
					}

					// The block header opens the space's Android link when one is set. A null or
					// empty link makes the tap do nothing.
					bannerLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String spaceUrlStr = selectedLocalVo.getSpaceUrLAndroid();
							if (spaceUrlStr != null && !spaceUrlStr.equals("")) {

								getCityFilter(CynerixHomeActivity.this).openActivityFromJson(getActivity(), spaceUrlStr);
							}

						}
					});
				} else {
					this.navLayoutOne.setVisibility(View.GONE);
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void loadImgTxtSection() {
		String cachedData = getCachedHomeData(
				DBCacheType.HOME.getCode(),
				DBCacheSubType.IMG_TXT_LIST.getCode()
		);

		// With no cache entry, the whole image-text group is hidden.
		if (cachedData == null) {
			bannerGroup.setVisibility(View.GONE);
			return;
		}

		try {
			JSONObject jo = new JSONObject(cachedData);
			if (!isSuccessResponse(jo)) {
				bannerGroup.setVisibility(View.GONE);
				return;
			}

			JSONObject dataObj = jo.getJSONObject("Data");
			// getJSONObject throws rather than return null when Data is missing. An empty Data
			// object returns early and leaves visibility as it was.
			if (dataObj == null || dataObj.length() == 0) {
				return;
			}

			ImgTxtDataListVo vo = new ImgTxtDataListVo(dataObj);
			searchCityText.setText(vo.getSpaceName());
			footerTextThree.setText(vo.getSpaceDoc());
			// The next paging index is saved before the empty check, so even an empty page moves
			// the index used by the next request.
			imgTxtItems = vo.getImgTxtListItemVoList();

			// 更新下次拉取游标
			sharePreferenceHelper.putInt("home_travel_update_index", vo.getSpaceNextIndex());
			if (imgTxtItems == null || imgTxtItems.size() == 0) {
				footerLayoutThree.setVisibility(View.GONE);
				bannerGroup.setVisibility(View.GONE);
				return;
			}
			footerLayoutThree.setVisibility(View.VISIBLE);
			bannerGroup.setVisibility(View.VISIBLE);
			// A new adapter is created on each draw instead of updating the old one.
			ImgTxtProductListAdapter adapter = new ImgTxtProductListAdapter(imgTxtItems, getActivity());
			footerListView.setAdapter(adapter);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 加载签证区域数据
	 */
	public void loadVisaSection() {
		// Draws the visa block from the cache. Null hides bannerLinearLayout, the same row that
		// createTagViews fills with banner dots.
		String visaStr = getCachedHomeData(DBCacheType.HOME.getCode(), DBCacheSubType.HOME_VISA.getCode());
		if (visaStr == null) {
			this.bannerLinearLayout.setVisibility(View.GONE);
			return;
		} else {
			try {
				this.bannerLinearLayout.setVisibility(View.VISIBLE);
				JSONObject visaJo = new JSONObject(visaStr);
				if (visaJo.getInt("ReturnCode") == 0) {
					final HomeVisaVo visaVo = new HomeVisaVo(visaJo.getJSONObject("Data"));
					hotTagText.setText(visaVo.getVisaTitle());
					footerTextTwo.setText(visaVo.getVisaSubTitle());
					if (visaVo.getVisaItemList() == null || visaVo.getVisaItemList().size() <= 0){
						bannerLinearLayout.setVisibility(View.GONE);
					}
					else {
						// visaListItems keeps the list for the grid click handler, which reads
						// items by position.
						visaListItems = visaVo.getVisaItemList();
						visaAdapter = new HomeVisaListAdapter(getActivity(), visaVo.getVisaItemList());
						visaGrid.setAdapter(visaAdapter);
					}

					// The footer opens the visa space's Android link when one is set.
					footerLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String visaUrl = visaVo.getSpaceUrLAndroid();
							if (visaUrl != null && !visaUrl.equals("")) {

								getCityFilter(CynerixHomeActivity.this).openActivityFromJson(getActivity(), visaUrl);
							}

						}
					});

				} else {
					this.bannerLinearLayout.setVisibility(View.GONE);
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Shows the customer-service popup over the whole window, with the window alpha at half and
	 * the dim flag set. Its dismiss listener restores full alpha however the popup closes.
	 */
	public void showCallPopup(){
		setWindowAlphaWithFlag(0.5f);
		LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popLayout = layoutInflater.inflate(ResourceIdsMain.popupCallService, null);

		View closeIv = popLayout.findViewById(com.cynerix.android.ResourceIds2.popupClose);
		// popupWindow holds only one popup, so an open one, whether city picker or an earlier call
		// popup, is closed first.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		// true makes the popup focusable. The
		// background drawable set next lets a touch outside the popup close it.
		popupWindow = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		closeIv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (CynerixHomeActivity.this.popupWindow != null) {
					CynerixHomeActivity.this.popupWindow.dismiss();
				}
			}
		});
		TextView subPhone =  (TextView) popLayout.findViewById(com.cynerix.android.ResourceIds2.popupPhoneText);
		// The number shown is the station phone that saveDepartCity stored, with a fixed fallback.
		subPhone.setText(sharePreferenceHelper.getString("sub_phone_info", "400-000-0000"));
		this.popupWindow.setAnimationStyle(ExtraResourceIds.popupAnimation);
		RelativeLayout callOnline =  (RelativeLayout) popLayout.findViewById(com.cynerix.android.ResourceIds2.popupOnlineService);
		callOnline.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (CynerixHomeActivity.this.popupWindow != null) {
					CynerixHomeActivity.this.popupWindow.dismiss();
					CustomerServiceHelper.getInstance().openOnlineService(getContext());
				}
			}
		});
		RelativeLayout callPhone =  (RelativeLayout) popLayout.findViewById(com.cynerix.android.ResourceIds2.popupCallPhone);

		callPhone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (CynerixHomeActivity.this.popupWindow != null) {
					CynerixHomeActivity.this.popupWindow.dismiss();
					String callPhoneNoStr = sharePreferenceHelper.getString("sub_phone_info", "400-000-0000");
					// Each occurrence of the marker character becomes two commas, the dial-string
					// pause characters, so the digits after it are dialled after a pause.
					if (callPhoneNoStr != null && callPhoneNoStr.length() != 0 && callPhoneNoStr.contains("转")){
						callPhoneNoStr = callPhoneNoStr.replace("转", ",,");
					}
					// ACTION_DIAL only opens the dialer with the number filled in, so no call
					// permission is needed.
					Intent intent = new Intent(Intent.ACTION_DIAL);
					Uri data = Uri.parse("tel:" + callPhoneNoStr);
					intent.setData(data);
					startActivity(intent);
				}
			}
		});
		LinearLayout btnCancel =  (LinearLayout) popLayout.findViewById(com.cynerix.android.ResourceIds2.popupCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (CynerixHomeActivity.this.popupWindow != null) {
					CynerixHomeActivity.this.popupWindow.dismiss();
				}
			}
		});
		// The popup is centred in the window.
		this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Shown centred over rootLayout's window. The dismiss listener is set afterwards but still
		// fires on the first dismiss.
		this.popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
		this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				CynerixHomeActivity.this.setWindowAlphaWithFlag(1.0f);
			}
		});
	}

	/**
	 * Returns bannerAdapter2, the HomeDataLoader built in createView.
	 */
	static HomeDataLoader getBannerAdapter(CynerixHomeActivity mHomeActivity) {
		return mHomeActivity.bannerAdapter2;
	}

	/**
	 * loadChannelSection pins the filter bar to its top container.
	 */
	static void refreshChannelSection(CynerixHomeActivity mHomeActivity) {
		mHomeActivity.loadChannelSection();
	}

	static List getBannerItems(CynerixHomeActivity mHomeActivity) {
		return mHomeActivity.bannerItems;
	}

	static int getBannerIndex(CynerixHomeActivity mHomeActivity) {
		return mHomeActivity.bannerCurrentIndex;
	}

	/**
	 * loadMoreTabs pins the holiday tab group to its top container.
	 */
	static void refreshSelectedLocalSection(CynerixHomeActivity mHomeActivity) {
		mHomeActivity.loadMoreTabs();
	}

	/**
	 * loadFooterSection pins the search bar to its top container.
	 */
	static void refreshFooterSection(CynerixHomeActivity mHomeActivity) {
		mHomeActivity.loadFooterSection();
	}
    private ResultCallback locationHelper;
    private CacheManager cacheManager;
    private HomeDataPresenter accountHelper;
    private CityLocator statisticsHelper;
    private ImageView loginButton;
    private CityCacheHelper cityCacheHelper;
    private ViewGroup footerParent;
    private List productRecommendList;
    private List visaList;
    private LinearLayout brandLayout;
    private TextView cityTipView;
    private TextView gpsCityLabel;
    private RelativeLayout locationItem;
    private ImageView marqueeIcon;
    private ImageView loginIcon;
    private PopupWindow cityPopupWindow;
    private RelativeLayout keyWordItem;
    private ImageView selectIcon;
    private ListView recommendListView;
    private ConfirmDialog loadingDialog;
    private TextView selectLocalCity;
    private RelativeLayout channel0Layout;
    private HomeProductRecommendAdapter productRecommendAdapter2;
    private RelativeLayout channel1Layout;
    private RelativeLayout selectedLayout;
    int tabCount;
    boolean isLoggedInCheck;

    /**
     * Inflates the home layout, prepares the helpers and registers for network changes before
     * setupViews finishes the view. The container is kept in footerParent for the presenters that
     * findViews renders.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // dividerView holds the inflated root only briefly; findViews later points it at another
        // view.
        dividerView = inflater.inflate(R.layout.activity_cynerix_home, container, false);
        this.rootLayout = dividerView.findViewById(R.id.home_root_layout);
        footerParent = container;
        cityCacheHelper = new CityCacheHelper(getActivity());
        accountHelper = new HomeDataPresenter(getActivity());
        bannerAdapter2 = new HomeDataLoader(getActivity());
        statisticsHelper = new CityLocator(this.getActivity());
        new ApkUpdater(this.getActivity());
        this.cacheManager = CacheManager.getInstance(this.getActivity());
        this.cityDao = new DepartCityDao(this.getActivity());
        // The contains check keeps the fragment registered once, even if createView runs again.
        // onDestroy removes it.
        if (!NetBroadcastReceiver.listeners.contains(this)) {
            NetBroadcastReceiver.listeners.add(this);
        }
        // If the fragment is offline at creation, the service-call dialog opens and the banner
        // pager gives way to its placeholder icon. The null checks cover views that are not
        // assigned yet.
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
     * Offers a call to a fixed service number; cancel does nothing. The dialog is kept in
     * loadingDialog so that dismissLoadingDialog and onDestroy can close it.
     */
    public void showServiceCallDialog() {
        this.loadingDialog = new ConfirmDialog(getActivity(),
                getResources().getString(R.string.network_error_title),
                getResources().getString(R.string.network_error_message),
                getResources().getString(R.string.dialog_cancel),
                getResources().getString(R.string.dialog_call_service),
                new ConfirmDialog.Callback() {
                    @Override
                    public void onCancel(String text) {
                    }

                    @Override
                    public void onConfirm(String text) {
                        SystemUtils.callPhone(CynerixHomeActivity.this.getActivity(), "4000000000");
                    }
                });
        this.loadingDialog.show();
    }

    /**
     * Wires the click handlers and resolves the starting city, then draws the cached data, starts
     * the network loads and sets the city label.
     */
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
        // Fresh empty lists replace the channel, banner and recommend lists before any draw fills
        // them.
        this.channelItems = new ArrayList();
        this.bannerItems = new ArrayList();
        this.productRecommendList = new ArrayList();
        // Sets a global flag in Constants that is read elsewhere.
        Constants.isHttps = true;
        // Image options: reset the view before loading, wait one second, cache in memory and on
        // disk, and decode as RGB_565, which uses 2 bytes per pixel instead of the 4 of ARGB_8888.
        this.imageOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(1_000)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .handler(new Handler())
                .build();
        // Raises the header above its siblings so the scroll content does not draw over it.
        this.headerLayout.bringToFront();
        this.cityLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Opens the picker only when none is showing and the city loader has data.
                // Otherwise the tap is ignored.
                if (!CynerixHomeActivity.isCityPopupShowing(CynerixHomeActivity.this)) {
                    if (CollectionUtils.isNotEmpty(CynerixHomeActivity.getCitySelectListener(CynerixHomeActivity.this).getData())) {
                        CynerixHomeActivity.setCityPopupShowing(CynerixHomeActivity.this, true);
                        CynerixHomeActivity.getBackgroundImage(CynerixHomeActivity.this).setImageResource(R.drawable.home_city_arrow);
                        int windowWidth = CynerixHomeActivity.this.getActivity().getWindowManager().getDefaultDisplay().getWidth();
                        int windowHeight = CynerixHomeActivity.this.getActivity().getWindowManager().getDefaultDisplay().getHeight();
                        CynerixHomeActivity.this.setWindowAlpha(0.5F);
                        DisplayMetrics dm = new DisplayMetrics();
                        CynerixHomeActivity.this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int screenWidth = dm.widthPixels;
                        int screenHeight = dm.heightPixels;
                        // The popup height is the screen height minus the status bar, which is
                        // read from the system status_bar_height dimension, or 0 when that
                        // resource is missing. A 2340 px screen with an 84 px status bar gives
                        // 2256 px.
                        int result = 0;
                        int resourceId = CynerixHomeActivity.this.getResources().getIdentifier("status_bar_height", "dimen", "android");
                        if (resourceId > 0) {
                            result = CynerixHomeActivity.this.getResources().getDimensionPixelSize(resourceId);
                        }
                        // Focusable, with a background drawable so that touches outside dismiss
                        // it. A new picker view is built each time.
                        CynerixHomeActivity.setPopupWindow(CynerixHomeActivity.this, new PopupWindow(CynerixHomeActivity.getPopupContentView(CynerixHomeActivity.this), screenWidth, screenHeight - result, true));
                        CynerixHomeActivity.getPopupWindow(CynerixHomeActivity.this).setBackgroundDrawable(new BitmapDrawable());
                        CynerixHomeActivity.getPopupWindow(CynerixHomeActivity.this).setAnimationStyle(R.style.popup_animation);
                        // The popup resizes when the keyboard
                        // appears.
                        CynerixHomeActivity.getPopupWindow(CynerixHomeActivity.this).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        // Anchored to the window of the given view.
                        CynerixHomeActivity.getPopupWindow(CynerixHomeActivity.this).showAtLocation(CynerixHomeActivity.getPopupAnchor(CynerixHomeActivity.this), Gravity.BOTTOM, 0, 0);
                        // The dismiss listener clears the showing flag, resets the arrow image and
                        // restores full alpha, so the city bar can open the picker again.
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
                // Reads the product from the group the list currently shows (holidayGroupIndex),
                // at the tapped row.
                if (holidayGroups != null && holidayGroups.size() > 0) {
                    BaseProductVo baseProductVo = new ProductVo();
                    HomeHolidayWeekOrLong homeHolidayWeekOrLong = ((HomeHolidayWLAndTitle) holidayGroups.get(holidayGroupIndex)).getProduct().get(i);
                    // Product id and subtype go through Integer.parseInt, so a non-numeric value
                    // throws NumberFormatException here.
                    baseProductVo.setProductId(Integer.parseInt(homeHolidayWeekOrLong.getERPProductID()));
                    baseProductVo.setProductType(homeHolidayWeekOrLong.getProductType());
                    String nowPricePre = "";
                    String oldpricePre = "";
                    oldpricePre = "" + homeHolidayWeekOrLong.getMultipleShopPrice();
                    // The original price is the shop price, and the current price is the shop
                    // price minus the online-pay price: 3000 and 200 give 2800 before the
                    // conversion to text.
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

                    // A non-empty Android link opens through openActivityFromJson. Otherwise the
                    // product's web URL opens.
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
                if (messageList != null && messageList.size() > 0) {
                    // Uses the same modulo as the ticker, so the tap opens the link of the title
                    // on screen.
                    MessageFindItemVo messageFindItemVo = (MessageFindItemVo) messageList.get(messageIndex % messageList.size());
                    String goUrl = messageFindItemVo.getGoUrl();
                    // Empty links and the literal text null are skipped. Links that isInternalUrl
                    // accepts open in ThirdWebActivity, and the rest in OldWapTempActivity.
                    if (goUrl != null && !goUrl.equals("") && !goUrl.equals("null")) {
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
                // Rows map by position to visaListItems, the list the visa grid adapter was built
                // from.
                HomeVisaItemVo homeVisaItemVo = ((HomeVisaItemVo) CynerixHomeActivity.getVisaList(CynerixHomeActivity.this).get(i));
                SearchProductParamVo searchProductParamVo = new SearchProductParamVo();
                searchProductParamVo.getLabelIDList().add(Integer.valueOf(homeVisaItemVo.getVisaId()));
                searchProductParamVo.setSearchProductType(SearchProductTypeEnum.VISA.getCode());
                String url = ((HomeVisaItemVo) CynerixHomeActivity.getVisaList(CynerixHomeActivity.this).get(i)).getSpaceUrlAndroid();
                // Only a non-empty Android link opens anything.
                if (url != null && !url.equals("")) {
                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(CynerixHomeActivity.this.getActivity(), url);
                }
            }
        });

        this.selectedLocalGrid.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                HomeSelectedLocalListItemVo homeSelectedLocalListItemVo = ((HomeSelectedLocalListItemVo) CynerixHomeActivity.getSelectedLocalList(CynerixHomeActivity.this).get(i));
                // The Android link comes first. Otherwise the web URL opens, in ThirdWebActivity
                // when isInternalUrl accepts it and in OldWapTempActivity when it does not.
                if (homeSelectedLocalListItemVo.getProductUrlAndroid() != null && !homeSelectedLocalListItemVo.getProductUrlAndroid().equals("")) {

                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(getActivity(), homeSelectedLocalListItemVo.getProductUrlAndroid());
                } else {
                    String url = homeSelectedLocalListItemVo.getProductUrl();
                    if (AppUtils.isInternalUrl(url)) {
                        Intent webIntent = new Intent(getActivity(), ThirdWebActivity.class);
                        webIntent.putExtra("url", url);
                        startActivity(webIntent);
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
                    int channelCount = CynerixHomeActivity.getChannelItems(CynerixHomeActivity.this).size();
                }

                // Recommendations are read from the recommend product list, indexed by the tapped row.
                if (((HomeProductRecommendVo) CynerixHomeActivity.getBannerItems(CynerixHomeActivity.this).get(i)).getProductUrlAndroid() != null && !((HomeProductRecommendVo) CynerixHomeActivity.getBannerItems(CynerixHomeActivity.this).get(i)).getProductUrlAndroid().equals("")) {

                    CynerixHomeActivity.getAppUtils(CynerixHomeActivity.this).openActivityFromJson(getActivity(), ((HomeProductRecommendVo) CynerixHomeActivity.getBannerItems(CynerixHomeActivity.this).get(i)).getProductUrlAndroid());
                } else {
                    // Without an Android link, the product's web URL opens through
                    // AppUtils.openWebUrl.
                    AppUtils.openWebUrl(getActivity(), ((HomeProductRecommendVo) CynerixHomeActivity.getBannerItems(CynerixHomeActivity.this).get(i)).getProductUrl());
                }
            }
        });
        // The starting city is the custom city id from LocationUtils, looked up in the departure
        // city DAO. A missing city falls back to the default departure id and a fixed default
        // name.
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
        // An empty name from the DAO also falls back to the default name.
        if (this.currentCity.getCityName() != null && !this.currentCity.getCityName().isEmpty()) {
            this.setCityName(this.currentCity.getCityName());
        } else {
            this.setCityName("北京");
        }
        // Holiday tabs are requested for this city id before the cached blocks are drawn below.
        this.loadHolidayTabs(this.currentCity.getCityID());
        this.isLoggedInCheck = false;
        this.cityChanged = true;
        this.loginButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // A user agent id of "0" counts as signed out, and the login screen opens for a
                // result. Otherwise the order page opens with argument 1.
                if ("0".equals(CynerixHomeActivity.this.cynerixApplication.getUserAgent().getUserId())) {
                    Intent intent = new Intent(CynerixApplication.getMContext(), MyCynerixLoginActivity.class);
                    CynerixHomeActivity.this.startActivityForResult(intent, RequestCodeEnum.NEED_LOGIN.getCode());
                    return;
                }
                AppUtils.openOrderWeb(CynerixHomeActivity.this.getActivity(), 1);
            }
        });
        // A channel tap goes through three steps. First comes the first advert's link, if its slot
        // (getPrimaryType) is this slot. Next comes the second advert's link under the same test.
        // Last comes the Android link of channelItems at the same list index, followed by
        // onBannerSelected with the slot plus one. channelItems is indexed by list position here,
        // while bindChannelItems places labels by sortNumber.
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
                    CynerixHomeActivity.this.onBannerSelected(1);
                }
            }
        });
        // Slot 1. The fallback needs at least two channel items.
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
        // Slot 2. The fallback needs at least three channel items.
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
        // channel4Text is slot 3, the label bindChannelItems fills for sortNumber 3. The same
        // one-higher naming holds for the handlers below.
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

        // channel15Text is slot 14.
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

        // The more entry is slot 15, and its fallback needs sixteen channel items.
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
        // Cached blocks are drawn first. loadHomeData then draws the cache again and sends the
        // network requests.
        this.refreshHomeData();
        this.initHomeSections();
        // Sets the label to the stored departure city name, replacing the custom city name set
        // above.
        this.updateCurrentCity();
    }
    private RelativeLayout channelLayout3;
    private ResultCallback presenterFirst;
    private TextView channelText1;
    private TextView channelText2;
    private TextView channelText3;
    private TextView channelText4;
    private TextView channelText5;
    private TextView channelText6;
    private TextView channelText7;
    private TextView channelText8;
    private TextView channelText9;
    private TextView channelText10;
    private TextView channelText11;
    private TextView channelText12;
    private TextView channelText13;
    private TextView channelText14;
    private LinearLayout navLayoutTwo;
    private TextView channelText15;
    private RelativeLayout mainRootLayout;
    private RelativeLayout departCityLayout;
    private Button confirmButton;
    private LinearLayout contentLayout;
    private TextView footerTextFour;
    private HomePresenter homePresenter;
    private LinearLayout quickLinkGroup;
    private TextView quickLinkText1;
    private TextView quickLinkText2;
    private ImageView channelBadge15;
    private TextView quickLinkText3;
    private RelativeLayout messageEntryLayout;
    private TextView quickLinkText4;
    private TextView channelText16;
    private RelativeLayout scanLayoutTop;
    private TextView quickLinkText5;
    private View headerView;
    private RelativeLayout quickLinkMoreLayout;
    private ImageView bannerPlaceholder;
    private RelativeLayout hotRelativeLayout;
    private TimeAttackCard selectedLocalPresenter;
    private GridViewInScroll recommendGrid;
    private RelativeLayout hiddenRelativeLayout;
    private ImageView backgroundImage2;
    private LinearLayout recommendHeaderLayout;
    private TextView recommendTitle;
    private TextView recommendSubtitle;
    private ImageView recommendIcon;
    private LinearLayout footerLayoutTwo;
    private TextView productTitle;
    private ImageView categoryIcon15;
    private TextView productSubtitle;
    private RelativeLayout channelLayout1;
    private RelativeLayout channelLayout2;
    private int currentPosition;

    /**
     * Looks up the views, sets the starting visibility, hooks the pull and scroll listeners behind
     * the sticky header, and records section positions before each draw.
     */
    @Override
    public void findViews(View view) {
        navLayoutOne = view.findViewById(R.id.ly_nav_one);
        navLayoutTwo = view.findViewById(R.id.ly_nav_two);
        bannerLayout = view.findViewById(R.id.homeBannerBar);
        selectedLocalTitle = view.findViewById(R.id.tabtab01);
        selectedLocalDoc = view.findViewById(R.id.tabtab02);
        footerIconThree = view.findViewById(R.id.tabtab031);
        selectedLocalGrid = view.findViewById(R.id.justwantgogo);
        categoryTabLayout = view.findViewById(R.id.tabLayout);
        pullScrollView = view.findViewById(R.id.scrollView);
        cityArrowIcon = view.findViewById(R.id.homeCityArrow);
        bannerPlaceholder = view.findViewById(R.id.homeMainImg);
        footerGroup = view.findViewById(R.id.ll_head_sel_days_select);
        hiddenRelativeLayout = view.findViewById(R.id.tabRl);
        // The city arrow starts visible and the day-select group hidden.
        cityArrowIcon.setVisibility(View.VISIBLE);
        footerGroup.setVisibility(View.GONE);
        loginButton = view.findViewById(R.id.loginImg);
        pullRefreshScroll = view.findViewById(R.id.homeVertContainer);
        // The outer pull-to-refresh is disabled. The refresh work sits in the pullScrollView
        // listener below.
        pullRefreshScroll.setMode(PullToRefreshBase.Mode.DISABLED);
        messageEntryLayout = view.findViewById(R.id.rl_home_title_1);
        scanLayoutTop = view.findViewById(R.id.homeScanImgRl);
        messageRedPoint = view.findViewById(R.id.hmPointImg);
        footerTextTwo = view.findViewById(R.id.tabtab022);
        footerTextThree = view.findViewById(R.id.tabtab032);
        footerLayoutTwo = view.findViewById(R.id.ll_head_sel_days_select_two);
        footerLayoutThree = view.findViewById(R.id.tabRl02);
        footerListView = view.findViewById(R.id.homeListView);
        footerLayoutFour = view.findViewById(R.id.tne_txt_book_now_ly);
        footerLayoutFive = view.findViewById(R.id.tne_ly_grxx_ly);
        accountBannerLayout = view.findViewById(R.id.preference_banner);
        cityPickerLayout = view.findViewById(R.id.homeCityLayout);
        backgroundImage = view.findViewById(R.id.div_bg_1);
        dividerView = view.findViewById(R.id.myViewFlipper);
        cityIconImage = view.findViewById(R.id.ivBack);
        chainStoreLayout = view.findViewById(R.id.homeIvIm1Rl);
        footerTextFour = view.findViewById(R.id.tabList0);

        // The back icon is hidden on devices that are not tablets.
        if (!DensityUtils.isTablet()) {
            cityIconImage.setVisibility(View.GONE);
        }

        // Forwards to cityLayout's click handler. cityLayout is assigned further down, which works
        // because it is read only when the tap happens.
        cityPickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CynerixHomeActivity.openCityPicker(CynerixHomeActivity.this);
            }
        });

        initHeaderViews();

        // Both presenters are built only while attached, because they need the activity. Each
        // renders into a header container, then receives onFailed followed by onResult with the
        // sub station id.
        if (isAdded()) {
            int subStationId = AppUtils.getSubStationId(getActivity());
            LinearLayout timeAttackContainer = headerView.findViewById(R.id.tabList1);
            selectedLocalPresenter = new TimeAttackCard(this, getActivity());
            selectedLocalPresenter.render(timeAttackContainer, footerParent);
            presenterFirst = selectedLocalPresenter;
            presenterFirst.onFailed();
            presenterFirst.onResult(subStationId);

            LinearLayout sectionContainer = headerView.findViewById(R.id.AOtabList2);
            presenterSecond = new ViewUtils(this, getActivity());
            presenterSecond.render(sectionContainer, footerParent);
            locationHelper = presenterSecond;
            locationHelper.onFailed();
            locationHelper.onResult(subStationId);
        }


        pullScrollView.setOnRefreshListener(new PullScrollView.a_2() {
            @Override
            public void a() {
            }

            @Override
            public void b(int l, int t) {
                // Resets the title colour on every call. While |l| is below t, the alpha then
                // drops linearly with |l|: for l = 51 it is 1 - 51/255 = 0.8.
                CynerixHomeActivity.getTitleBackground(CynerixHomeActivity.this)
                        .setBackgroundColor(getResources().getColor(ColorOrDimenIds.titleBackground));
                if (Math.abs(l) < t) {
                    float alpha = 1 - (Math.abs(l) / 255f);
                    CynerixHomeActivity.getTitleBackground(CynerixHomeActivity.this).setAlpha(alpha);
                }

            }

            @Override
            public void refresh() {
                // Swaps in the refreshed layout. After 1500 ms it swaps back and refreshes the red
                // point, and after 2000 ms it redraws the cached blocks if still attached. Both
                // runnables go through the handler, so onDestroy drops any that are still pending.
                CynerixHomeActivity.getLoadingLayout(CynerixHomeActivity.this).setVisibility(View.GONE);
                CynerixHomeActivity.getRefreshedLayout(CynerixHomeActivity.this).setVisibility(View.VISIBLE);
                CynerixHomeActivity.getUiHandler(CynerixHomeActivity.this).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            CynerixHomeActivity.refreshContent(CynerixHomeActivity.this);
                            CynerixHomeActivity.setHasLoadedCity(CynerixHomeActivity.this, true);
                        } else return;
                    }
                }, 2000);
                CynerixHomeActivity.getUiHandler(CynerixHomeActivity.this).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CynerixHomeActivity.getLoadingLayout(CynerixHomeActivity.this).setVisibility(View.VISIBLE);
                        CynerixHomeActivity.getRefreshedLayout(CynerixHomeActivity.this).setVisibility(View.GONE);
                        CynerixHomeActivity.getSearchPresenter(CynerixHomeActivity.this).refresh();
                    }
                }, 1500);
            }
        });
        cityLayout = view.findViewById(R.id.hotelLayOut);
        searchLayout = view.findViewById(R.id.searchRl);
        titleLabel = view.findViewById(R.id.titleLabel);
        hotRelativeLayout = view.findViewById(R.id.hotRlRl);
        cityView = view.findViewById(R.id.Hotelcity);
        bannerLinearLayout = view.findViewById(R.id.bannerLinearLayout2);
        backgroundImage2 = view.findViewById(R.id.backimg);
        autoTextView = view.findViewById(R.id.autoTextView);
        marqueeIcon = view.findViewById(R.id.marqueeIcon);
        bannerPager = view.findViewById(R.id.bannerPager);
        bannerIcon = view.findViewById(R.id.iv_icon_vp_hotel);
        searchLayout.setFocusable(true);
        searchLayout.setFocusableInTouchMode(true);
        searchLayout.requestFocus();
        holidayListView = view.findViewById(R.id.lv_advert_display);
        holidayTabsGroup = view.findViewById(R.id.hotel_city_jg);
        cityLabel = view.findViewById(R.id.cityTag);
        searchIcon = view.findViewById(R.id.sareach);
        menuIcon = view.findViewById(R.id.iv_back_more);
        mainRootLayout = view.findViewById(R.id.fl_search_bar_container);
        departCityLayout = view.findViewById(R.id.fl_depart_bar_container);
        departCityPanel = view.findViewById(R.id.fl_depart_bar);
        messageLayout = view.findViewById(R.id.rl_home_title_headLabel);
        footerTextOne = view.findViewById(R.id.txView);
        holidayTabsPanel = view.findViewById(R.id.hotel_city);
        cityListGroup = view.findViewById(R.id.ll_history_date);
        scanLayout = view.findViewById(R.id.swiperefreshlayout);
        ((com.handmark.pulltorefresh.library.a_2) pullRefreshScroll.getRefreshableView())
                .setOnScrollListener(new com.handmark.pulltorefresh.library.a_2.b_2() {
            @Override
            public void a(int velocityY) {
                // Stores the value in scrollOffset and logs it next to the search bar's top.
                CynerixHomeActivity.setTabPosition(CynerixHomeActivity.this, velocityY);

                LogUtil.j(CynerixHomeActivity.this, "CynerixCustomScrollViewControl-searchLayoutTop:"
                        + CynerixHomeActivity.getSearchLayoutTop(CynerixHomeActivity.this) + "velocityY:" + velocityY);


            }

            @Override
            public void onScroll(int scrollY) {
                // 滚动时改变标题栏背景透明度
                if (scrollY <= 0) {
                    CynerixHomeActivity.getHeaderLayout(CynerixHomeActivity.this)
                            .setBackgroundColor(Color.argb(0, 0xFF, 0x55, 0x23));
                } else if (scrollY > 0 && scrollY <= scrollThreshold) {
                    // Header alpha ramps linearly from 0 to 255 across the first scrollThreshold
                    // pixels of scroll. For example, with a threshold of 200 and scrollY 100,
                    // scale is 0.5 and alpha is 127. The branch needs scrollY > 0 and scrollY <=
                    // scrollThreshold, so the divisor here is always positive.
                    float scale = (float) scrollY / scrollThreshold;
                    float aphla = (255 * scale);
                    CynerixHomeActivity.getHeaderLayout(CynerixHomeActivity.this)
                            .setBackgroundColor(Color.argb((int) aphla, 0xFF, 0x55, 0x23));
                } else {
                    CynerixHomeActivity.getHeaderLayout(CynerixHomeActivity.this)
                            .setBackgroundColor(Color.argb(255, 0xFF, 0x55, 0x23));
                }
                // 根据滚动位置把标题栏和吸顶区块移到对应的容器中
                if (scrollY > 0) {
                    // Any downward scroll lifts the header onto mainRootLayout and remembers its
                    // old parent. At the top, the header goes back to that parent.
                    if (CynerixHomeActivity.getHeaderLayout(CynerixHomeActivity.this).getParent()
                            != CynerixHomeActivity.getMainRootLayout(CynerixHomeActivity.this)) {
                        CynerixHomeActivity.attachHeaderToMainRoot(CynerixHomeActivity.this);
                    }
                } else {
                    if (CynerixHomeActivity.getHeaderLayout(CynerixHomeActivity.this).getParent()
                            != CynerixHomeActivity.getSearchResultPanel(CynerixHomeActivity.this)) {
                        CynerixHomeActivity.restoreHeaderLayout(CynerixHomeActivity.this);
                    }
                }

                // The holiday tabs pin while header height plus scroll lies between the depart
                // bar's bottom and the filter bar parent's top, both recorded each frame by the
                // pre-draw listener. Example: with a 150 px header, depart bottom 800 and filter
                // top 1400, scrollY 700 gives 850 and pins the tabs; scrollY 1300 gives 1450 and
                // unpins them.
                if (CynerixHomeActivity.getHeaderLayout(CynerixHomeActivity.this).getHeight() + scrollY
                        >= CynerixHomeActivity.getHeaderTopThreshold(CynerixHomeActivity.this)
                        && CynerixHomeActivity.getHeaderLayout(CynerixHomeActivity.this).getHeight() + scrollY
                        < CynerixHomeActivity.getHeaderBottomThreshold(CynerixHomeActivity.this)) {
                    // Pins only when the tabs are not pinned already and at least one holiday
                    // group exists.
                    if (CynerixHomeActivity.getSelectedLocalLayout(CynerixHomeActivity.this).getParent()
                            != CynerixHomeActivity.getSelectedLocalParent(CynerixHomeActivity.this)
                            && CynerixHomeActivity.getHolidayGroups(CynerixHomeActivity.this) != null
                            && CynerixHomeActivity.getHolidayGroups(CynerixHomeActivity.this).size() > 0) {
                        CynerixHomeActivity.refreshSelectedLocalSection(CynerixHomeActivity.this);
                    }
                } else if (CynerixHomeActivity.getHeaderLayout(CynerixHomeActivity.this).getHeight() + scrollY
                        >= CynerixHomeActivity.getHeaderBottomThreshold(CynerixHomeActivity.this)) {
                    // Beyond the range, and before it in the branch below, the tabs go back to
                    // their panel unless they are already there.
                    if (CynerixHomeActivity.getSelectedLocalLayout(CynerixHomeActivity.this).getParent()
                            != CynerixHomeActivity.getNavContainer(CynerixHomeActivity.this)) {
                        CynerixHomeActivity.attachSearchIconToHeader(CynerixHomeActivity.this);
                    }

                } else {
                    if (CynerixHomeActivity.getSelectedLocalLayout(CynerixHomeActivity.this).getParent()
                            != CynerixHomeActivity.getNavContainer(CynerixHomeActivity.this)) {
                        CynerixHomeActivity.attachSearchIconToHeader(CynerixHomeActivity.this);
                    }

                }


                // The filter bar pins once header height plus scroll reaches the top of the
                // holiday tab panel, and only when there are two or more holiday groups. Otherwise
                // it returns to its own parent.
                if ((scrollY + CynerixHomeActivity.getHeaderLayout(CynerixHomeActivity.this).getHeight()
                        >= CynerixHomeActivity.getChannelTopThreshold(CynerixHomeActivity.this))) {
                    if (CynerixHomeActivity.getNavLayout(CynerixHomeActivity.this).getParent()
                            != CynerixHomeActivity.getNavParent(CynerixHomeActivity.this)) {
                        List list = CynerixHomeActivity.this.holidayGroups;
                        if (list != null && list.size() > 1) {
                            CynerixHomeActivity.refreshChannelSection(CynerixHomeActivity.this);
                        }
                    }
                } else {
                    if (CynerixHomeActivity.getNavLayout(CynerixHomeActivity.this).getParent()
                            != CynerixHomeActivity.getScrollPanel(CynerixHomeActivity.this)) {
                        CynerixHomeActivity.attachNavLayout(CynerixHomeActivity.this);
                    }

                }
            }
        });

        // Tapping the list group opens the customer-service popup.
        cityListGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallPopup();
            }
        });
        // onPreDraw runs before every frame, so the thresholds the scroll listener uses follow
        // layout changes. Returning true lets the frame draw.
        final ViewTreeObserver viewTreeObserver = pullRefreshScroll.getViewTreeObserver();
        // 每次绘制前记录各区块的位置，供滚动时判断吸顶
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                CynerixHomeActivity activity = CynerixHomeActivity.this;
                // The top bound is the depart bar's bottom, the bottom bound is the filter bar
                // parent's top, the filter-pin threshold is the tab panel's top, and the lower
                // view's top is stored as well.
                CynerixHomeActivity.setTabIndex(activity, CynerixHomeActivity.getDepartCityPanel(activity).getBottom());
                CynerixHomeActivity.setPagerPosition(activity, CynerixHomeActivity.getScrollPanel(activity).getTop());
                CynerixHomeActivity.setNavTop(activity, CynerixHomeActivity.getNavContainer(activity).getTop());
                CynerixHomeActivity.setLowerTop(activity, CynerixHomeActivity.getLowerView(activity).getTop());
                return true;
            }
        });

        // 点击事件
        messageEntryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入消息页
                Intent intent = new Intent(getActivity(), MessageHomePageActivity.class);
                startActivity(intent);
            }
        });

        scanLayoutTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The busy flag blocks a second capture screen while one is open. Request code 1
                // sends the result to handleScanResult in onActivityResult, which clears the flag.
                if (!CynerixHomeActivity.isScanInProgress(CynerixHomeActivity.this)) {
                    CynerixHomeActivity.setLoadingData(CynerixHomeActivity.this, true);
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });
        promoLayout = view.findViewById(R.id.home_promo_layout);
        recommendGrid = view.findViewById(R.id.home_recommend_grid);
        recommendLayout = view.findViewById(R.id.home_recommend_layout);
        recommendHeaderLayout = view.findViewById(R.id.home_recommend_header);
        recommendTitle = view.findViewById(R.id.home_recommend_title);
        recommendSubtitle = view.findViewById(R.id.home_recommend_subtitle);
        recommendIcon = view.findViewById(R.id.home_recommend_icon);
        recommendListView = view.findViewById(R.id.home_recommend_list);
        productLayout = view.findViewById(R.id.home_product_layout);
        productTitle = view.findViewById(R.id.home_product_title);
        productSubtitle = view.findViewById(R.id.home_product_subtitle);
        channelLayout1 = view.findViewById(R.id.home_channel_layout_1);
        channelLayout2 = view.findViewById(R.id.home_channel_layout_2);
        channelLayout3 = view.findViewById(R.id.home_channel_layout_3);
        channelText4 = view.findViewById(R.id.home_channel_text_4);
        channelText5 = view.findViewById(R.id.home_channel_text_5);
        channelText6 = view.findViewById(R.id.home_channel_text_6);
        channelText7 = view.findViewById(R.id.home_channel_text_7);
        channelText8 = view.findViewById(R.id.home_channel_text_8);
        channelText9 = view.findViewById(R.id.home_channel_text_9);
        channelText10 = view.findViewById(R.id.home_channel_text_10);
        channelText11 = view.findViewById(R.id.home_channel_text_11);
        channelText12 = view.findViewById(R.id.home_channel_text_12);
        channelText13 = view.findViewById(R.id.home_channel_text_13);
        channelText14 = view.findViewById(R.id.home_channel_text_14);
        channelText15 = view.findViewById(R.id.home_channel_text_15);
        channelBadge1 = view.findViewById(R.id.home_channel_badge_1);
        channelBadge2 = view.findViewById(R.id.home_channel_badge_2);
        channelBadge3 = view.findViewById(R.id.home_channel_badge_3);
        channelBadge4 = view.findViewById(R.id.home_channel_badge_4);
        channelBadge5 = view.findViewById(R.id.home_channel_badge_5);
        channelBadge6 = view.findViewById(R.id.home_channel_badge_6);
        channelBadge7 = view.findViewById(R.id.home_channel_badge_7);
        channelBadge8 = view.findViewById(R.id.home_channel_badge_8);
        channelBadge9 = view.findViewById(R.id.home_channel_badge_9);
        channelBadge10 = view.findViewById(R.id.home_channel_badge_10);
        channelBadge11 = view.findViewById(R.id.home_channel_badge_11);
        channelBadge12 = view.findViewById(R.id.home_channel_badge_12);
        channelBadge13 = view.findViewById(R.id.home_channel_badge_13);
        channelBadge14 = view.findViewById(R.id.home_channel_badge_14);
        channelBadge15 = view.findViewById(R.id.home_channel_badge_15);
        channelMoreContainer = view.findViewById(R.id.home_channel_more);
        channelText16 = view.findViewById(R.id.home_channel_text_16);
        channelText1 = view.findViewById(R.id.home_channel_text_1);
        channelText2 = view.findViewById(R.id.home_channel_text_2);
        channelText3 = view.findViewById(R.id.home_channel_text_3);
        categoryIcon1 = view.findViewById(R.id.home_category_icon_1);
        categoryIcon2 = view.findViewById(R.id.home_category_icon_2);
        categoryIcon3 = view.findViewById(R.id.home_category_icon_3);
        categoryIcon4 = view.findViewById(R.id.home_category_icon_4);
        categoryIcon5 = view.findViewById(R.id.home_category_icon_5);
        categoryIcon6 = view.findViewById(R.id.home_category_icon_6);
        categoryIcon7 = view.findViewById(R.id.home_category_icon_7);
        categoryIcon8 = view.findViewById(R.id.home_category_icon_8);
        categoryIcon9 = view.findViewById(R.id.home_category_icon_9);
        categoryIcon10 = view.findViewById(R.id.home_category_icon_10);
        categoryIcon11 = view.findViewById(R.id.home_category_icon_11);
        categoryIcon12 = view.findViewById(R.id.home_category_icon_12);
        categoryIcon13 = view.findViewById(R.id.home_category_icon_13);
        categoryIcon14 = view.findViewById(R.id.home_category_icon_14);
        categoryIcon15 = view.findViewById(R.id.home_category_icon_15);
        quickLinkGroup = view.findViewById(R.id.home_quick_link_group);
        quickLinkText1 = view.findViewById(R.id.home_quick_link_1);
        quickLinkText2 = view.findViewById(R.id.home_quick_link_2);
        quickLinkText3 = view.findViewById(R.id.home_quick_link_3);
        quickLinkText4 = view.findViewById(R.id.home_quick_link_4);
        quickLinkText5 = view.findViewById(R.id.home_quick_link_5);
        quickLinkMoreLayout = view.findViewById(R.id.home_quick_link_more);
        // Quick links go to this fragment's onClick(View).
        quickLinkText1.setOnClickListener(this);
        quickLinkText2.setOnClickListener(this);
        quickLinkText3.setOnClickListener(this);
        quickLinkText4.setOnClickListener(this);
        quickLinkText5.setOnClickListener(this);
        quickLinkMoreLayout.setOnClickListener(this);
    }
    private String advertFileName;
    private TextView hotTagsTextView;
    private LinearLayout searchHeaderGroup;

    public void setWindowAlpha(float alpha) {
        // Changes to the returned attributes take effect only after setAttributes below.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = alpha;
        getActivity().getWindow().setAttributes(params);
    }

    public void setWindowAlphaWithFlag(float alpha) {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = alpha;
        // Exact float comparison: only 1.0 clears the dim flag, so callers pass 1.0f to restore.
        // Any other value also dims what lies behind the window.
        if (alpha == 1.0F) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(params);
    }

    /**
     * Shows the loading dialog and sends the user id and device code to
     * MemberApiClient.checkDeviceCode. The answer arrives through callback(Object).
     */
    public void requestTravelAdviser() {
        String userId = sharePreferenceHelper.getString("user_id", "");
        String deviceCode = DeviceIdUtils.getDeviceId(getActivity());
        try {
            cynerixLoadingDialog.setStatus(0, "");
            cynerixLoadingDialog.show();
            new MemberApiClient(getActivity()).checkDeviceCode(userId, deviceCode, new callback.ResultCallback() {
                public void handleResult(MemberApiClient.TravelAdviserInfo info) {
                    // A null answer leaves the dialog showing with status 3 instead of dismissing
                    // it.
                    if (info == null) {
                        cynerixLoadingDialog.setStatus(3, "");
                        return;
                    }
                    cynerixLoadingDialog.dismissDialog();
                    // ReturnCode 0 opens the adviser page with the returned data and message.
                    // Other codes show the message as a toast.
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
        // The transition and the slot reset run right after the request is sent, without waiting
        // for the answer.
        getActivity().overridePendingTransition(R.anim.page_enter, R.anim.page_exit);
        lastLoadedTab = -1;
    }

    public void deleteAdvertFile(Context context, String fileName) {
        // Works only while external storage is mounted. The advert file lives in advdatastorage at
        // the storage root.
        if (Environment.getExternalStorageState().equals("mounted")) {
            File file = null;
            try {
                // If the canonical path throws, file stays null. new File(null, name) then
                // resolves fileName on its own, relative to the working directory.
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

    /**
     * Closes the offline dialog when it is showing. A null or already closed dialog is left alone.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onNetworkChanged() {
        // Acts only when attached and the network check passes. It closes the offline dialog,
        // resets the load flags, and reloads the starting city and its holiday tabs the way
        // initData does.
        if (isAdded() && checkNetwork(getActivity(), lowerView)) {
            dismissLoadingDialog();
            resetHomeState();
            int cityId = LocationUtils.getDefaultInstance(getContext()).getCustomCityId();
            HomeDepartCitySortVo cityVo = cityDao.getCityById(cityId);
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
            isLoggedInCheck = false;
            cityChanged = true;
        }
    }

    public String getCachedHomeData(int dcpType, int subType) {
        // Creates a new DbCacheManager per call. A null return means nothing is cached for that
        // type pair, which most of the draw methods handle by hiding their block.
        DbCacheManager dbManager = new DbCacheManager(getActivity());
        return dbManager.getCacheData(dcpType, subType);
    }

    public void onSearchClick(View view) {
        // Sets the global search source to 1 before opening search.
        Settings.searchSource = 1;
        Intent intent = new Intent(getActivity(), CommonSearchNewActivity.class);
        intent.putExtra("umeng_search_tag", "首页");
        intent.putExtra("depart_city", currentCity);
        // The first hot keyword, when one exists, is passed to the search screen as a Serializable
        // extra.
        if (hotSearchData != null && hotSearchData.gethotSearchDataItemVoList() != null && hotSearchData.gethotSearchDataItemVoList().size() > 0) {
            intent.putExtra("home_search_activity", (Serializable) hotSearchData.gethotSearchDataItemVoList().get(0));
        }
        homeStatusHelper.startActivityWithAnim(baseActivity, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 with RESULT_OK starts the intent that the finished activity returned.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            startActivity(data);
        }
        if (requestCode == 1) {
            // The scan busy flag is cleared for any result, cancel included, so the scan entry
            // works again.
            isLoadingData = false;
            // RESULT_OK and the custom code 300 both carry SCAN_RESULT.
            if (resultCode == Activity.RESULT_OK || resultCode == 300) {
                String scanResult = data.getStringExtra("SCAN_RESULT");
                handleScanResult(scanResult);
            }
        } else if (requestCode == RequestCodeEnum.NEED_HOME_LOGIN.getCode()) {
            // After a home login, if the second advert slot is 3 and the user is signed in, the
            // travel adviser check follows.
            if (lastLoadedTab == 3 && !sharePreferenceHelper.getString("user_id", "0").equals("0")) {
                requestTravelAdviser();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Compares the tapped view by identity with the footer views. Each one opens a fixed page
        // in OldWapTempActivity.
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
            // bannerContainer opens its fixed page in ThirdWebActivity instead.
            Intent intent = new Intent(getActivity(), ThirdWebActivity.class);
            intent.putExtra("url", "http://www.beian.gov.cn/portal/registerSystemInfo?recordcode=00000000000000");
            startActivity(intent);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the flag first stops the ticker loop from posting more messages.
        isMessageLooping = false;
        NetBroadcastReceiver.listeners.remove(this);
        if (handler != null) {
            // Clearing the queue removes ticker messages and the delayed advert and refresh
            // runnables, so none of them touches views after destroy.
            handler.removeCallbacksAndMessages(null);
        }
        // Open dialogs are dismissed so they do not outlive the fragment's views.
        if (advertDialog != null && advertDialog.isShowing()) {
            advertDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, the fragment stops auto-scroll, closes any popup and drops a shown advert.
        // When shown again, it restarts auto-scroll, refreshes the red point and resets the city
        // label.
        if (hidden) {
            if (bannerPager != null) {
                bannerPager.stopAutoScroll();
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                showingHolidayTabs = false;
            }

            if (advertDialog != null) {
                // forget the shown advert and remove its cached file
                int subStationId = AppUtils.getSubStationId(getActivity());
                // The advert record is stored per sub station, under home_adv_record followed by
                // the id: for station 12 the key is home_adv_record12.
                String recordKey = "home_adv_record" + subStationId;
                String recordValue = sharePreferenceHelper.getString(recordKey, "");
                if (!TextUtils.isEmpty(advertFileName)) {
                    // The file name in the record is swapped for a fixed placeholder, and the
                    // cached file is deleted.
                    if (!TextUtils.isEmpty(recordValue) && recordValue.contains(advertFileName)) {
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
            bannerPager.startAutoScroll();
        }
        messageRedPoint.refresh();
        updateCurrentCity();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerPager != null) {
            bannerPager.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll resumes only when the global Settings.fragmentTag is 0.
        if (Settings.fragmentTag == 0) {
            if (bannerPager != null) {
                bannerPager.startAutoScroll();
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
        // Stops only a pager marked as started with more than one banner, then clears the flag so
        // syncLocatedCity can start it again.
        if (bannerStarted && bannerCount > 1) {
            bannerPager.stopAutoScroll();
            bannerStarted = false;
        }
    }

    /**
     * Rebuilds the channel grid from the cached channel response, then sends the channel advert
     * request.
     */
    public void loadChannelAdvertises() {
        String cachedData = getCachedHomeData(DBCacheType.HOME.getCode(), DBCacheSubType.HOME_CHANNEL.getCode());
        if (cachedData != null) {
            try {
                JSONObject root = new JSONObject(cachedData);
                if (root.getInt("ReturnCode") == 0) {
                    JSONObject dataObject = root.getJSONObject("Data");
                    // getJSONArray throws when advertises is missing, which ends in the catch
                    // below with nothing bound.
                    JSONArray advertisesArray = dataObject.getJSONArray("advertises");
                    List channelItems = new ArrayList<>();
                    if (advertisesArray != null && advertisesArray.length() != 0) {
                        for (int i = 0; i < advertisesArray.length(); i++) {
                            // Each element must be a JSONObject. Any other value makes the cast
                            // throw ClassCastException, which the JSONException catch does not
                            // handle.
                            channelItems.add(new HomeChannelItemVo((JSONObject) advertisesArray.get(i)));
                        }
                    }
                    // An empty array binds nothing, so the labels keep the text they had.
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

    protected void initCitySortList() {
        List sortList = buildDepartCityGroups();
        List allCities = new ArrayList<>();
        // LinkedHashMap keeps the letter groups in the order the DAO returned them.
        LinkedHashMap groupedMap = new LinkedHashMap<>();
        for (int i = 0; i < sortList.size(); i++) {
            List<HomeDepartCitySortVo> cityList = ((HomeDepartCityListVo) sortList.get(i)).getDepartcitys();
            allCities.addAll(cityList);
            groupedMap.put(((HomeDepartCityListVo) sortList.get(i)).getIndex(), cityList);
        }
        cityListAdapter = new PinnedHeaderListViewAdapter(getActivity(), groupedMap, cityListView, alphabetIndexList);
        // The adapter, built with the list and the alphabet index, also serves as the scroll
        // listener.
        cityListView.setOnScrollListener(cityListAdapter);
        cityListView.setAdapter(cityListAdapter);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // getItemAtPosition counts the picker header row, so the tapped position matches
                // the list with the header in place.
                HomeDepartCitySortVo itemAtPosition = (HomeDepartCitySortVo) getCityListView(CynerixHomeActivity.this).getItemAtPosition(position);
                selectDepartCity(CynerixHomeActivity.this, itemAtPosition, true);
            }
        });
    }

    public void loadFindHead() {
        String cachedData = getCachedHomeData(DBCacheType.HOME.getCode(), DBCacheSubType.HOME_FIND_HEAD.getCode());
        if (cachedData != null) {
            try {
                JSONObject root = new JSONObject(cachedData);
                if (root.getInt("ReturnCode") == 0) {
                    MessageFindListVo result = new MessageFindListVo(root);
                    // An empty message list returns early and leaves the ticker as it was.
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
        baseActivity = (BaseActivity) getActivity();
        // Cleared before the request, so a search opened in the meantime carries no stale keyword.
        hotSearchData = null;
        new HotSearchLoader().load(baseActivity, AppUtils.getSubStationId(getActivity()), new callback.ResultCallback() {
            public void handleSearchResult(HotSearchDataVo result) {
                // Expects the returned item list to be non-null. The first keyword shows when it
                // is non-empty; otherwise the default hot text shows.
                if (result != null && result.gethotSearchDataItemVoList().size() != 0) {
                    String keyWord = result.gethotSearchDataItemVoList().get(0).getKeyWordName();
                    if (!TextUtils.isEmpty(keyWord)) {
                        setHotSearchData(CynerixHomeActivity.this, result);
                        // isAdded guards the view and resource calls, because the answer can
                        // arrive after the fragment detaches.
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

    public void refreshHomeData() {
        // Everything after loadHotSearch reads only the local cache, so this call costs little to
        // repeat. Only the hot keyword comes from the network.
        loadHotSearch();
        loadChannelAdvertises();
        loadVisaSection();
        loadRecommendProducts();
        loadFindHead();
        loadImgTxtSection();
        loadSelectedLocalSection();
    }

    public void loadRecommendProducts() {
        String cachedData = getCachedHomeData(DBCacheType.HOME.getCode(), DBCacheSubType.HOME_RECOMMEND.getCode());
        // With no cache entry, the recommend group is hidden.
        if (cachedData == null) {
            searchHeaderGroup.setVisibility(View.GONE);
            return;
        }
        try {
            // Made visible before parsing, so a parse error leaves it visible.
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
                // The adapter starts empty and receives the list through setList.
                productRecommendAdapter = new HomeProductRecommendAdapter(getActivity(), new ArrayList<>());
                productRecommendAdapter.setList(result.getProductList());
                // bannerItems holds the recommend products because the recommend list click
                // handler reads its rows from it.
                bannerItems = result.getProductList();
                recommendListView.setAdapter(productRecommendAdapter);
            } else {
                searchHeaderGroup.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // ---- State read by the accessors below that had no field of its own ----
    private String firstChannelAdUrl;
    /**
     * Android link of the second channel advert, stored by loadChannelAds and read through
     * getSecondaryUrl.
     */
    private String secondChannelAdUrl;
    /**
     * True while the city picker is open; the picker's dismiss listener clears it.
     */
    private boolean cityPopupShowing;
    /**
     * Top of filterBarParent, recorded by the pre-draw listener; the bottom bound for pinning the
     * holiday tabs.
     */
    private int pagerPosition;
    /**
     * Top of holidayTabsPanel, recorded by the pre-draw listener; the threshold for pinning the
     * filter bar.
     */
    private int navTop;
    private int lowerTop;
    /**
     * The parent the header had before being lifted onto mainRootLayout, used to put it back.
     */
    private ViewGroup headerOriginalParent;

    // ---- Accessors for the listeners and callbacks above ----
    static PullScrollView getPullScrollView(CynerixHomeActivity activity) {
        return activity.pullScrollView;
    }

    /**
     * Redraws the cached blocks. Used by handler message 101 and by the pull refresh.
     */
    static void refreshContent(CynerixHomeActivity activity) {
        activity.refreshHomeData();
    }

    /**
     * Writes the shared busy flag that the scan entry also reads.
     */
    static void setSearchActive(CynerixHomeActivity activity, boolean active) {
        activity.isLoadingData = active;
    }

    static void setLastSelectedIndex(CynerixHomeActivity activity, int index) {
        activity.lastSelectedIndex = index;
    }

    static PopupWindow getPopupWindow(CynerixHomeActivity activity) {
        return activity.popupWindow;
    }

    static ImageView getClearSearchButton(CynerixHomeActivity activity) {
        return activity.clearSearchButton;
    }

    static RelativeLayout getSearchResultContainer(CynerixHomeActivity activity) {
        return activity.searchResultContainer;
    }

    static ListView getDepartureListView(CynerixHomeActivity activity) {
        return activity.departureListView;
    }

    static TextView getSearchEmptyText(CynerixHomeActivity activity) {
        return activity.searchEmptyText;
    }

    static View getSearchResultDivider(CynerixHomeActivity activity) {
        return activity.searchResultDivider;
    }

    /**
     * Every picker list calls saveDepartCity through here.
     */
    static void selectDepartCity(CynerixHomeActivity activity, HomeDepartCitySortVo city, boolean addToHistory) {
        activity.saveDepartCity(city, addToHistory);
    }

    static void switchHolidayTab(CynerixHomeActivity activity, int position) {
        activity.showHolidayGroup(position);
    }

    static void onHolidayTabsLoaded(CynerixHomeActivity activity) {
        activity.refreshHolidayTabs();
    }

    static HomeDataLoader getHomeDataLoader(CynerixHomeActivity activity) {
        return activity.homeDataLoader;
    }

    static CommonTool getCityFilter(CynerixHomeActivity activity) {
        return activity.cityFilter;
    }

    static boolean isCityPopupShowing(CynerixHomeActivity activity) {
        return activity.cityPopupShowing;
    }

    static void setCityPopupShowing(CynerixHomeActivity activity, boolean showing) {
        activity.cityPopupShowing = showing;
    }

    static DepartCityLoader getCitySelectListener(CynerixHomeActivity activity) {
        return activity.cityViewModel;
    }

    static ImageView getBackgroundImage(CynerixHomeActivity activity) {
        return activity.backgroundImage;
    }

    /**
     * Builds a new picker view each time the popup opens.
     */
    static View getPopupContentView(CynerixHomeActivity activity) {
        return activity.createCityPickerView();
    }

    /**
     * rootLayout is the anchor whose window the popups attach to.
     */
    static View getPopupAnchor(CynerixHomeActivity activity) {
        return activity.rootLayout;
    }

    static AppUtils getAppUtils(CynerixHomeActivity activity) {
        return activity.homeStatusHelper;
    }

    static List getVisaList(CynerixHomeActivity activity) {
        return activity.visaListItems;
    }

    static List getSelectedLocalList(CynerixHomeActivity activity) {
        return activity.selectedChannelFlag;
    }

    /** Channel slot of the first channel advert (-1: none). */
    static int getPrimaryType(CynerixHomeActivity activity) {
        return activity.lastSelectedIndex;
    }

    static String getPrimaryUrl(CynerixHomeActivity activity) {
        return activity.firstChannelAdUrl;
    }

    /** Channel slot of the second channel advert (-1: none). */
    static int getSecondaryType(CynerixHomeActivity activity) {
        return activity.lastLoadedTab;
    }

    static String getSecondaryUrl(CynerixHomeActivity activity) {
        return activity.secondChannelAdUrl;
    }

    /**
     * channelItems in list order, as stored by bindChannelItems.
     */
    static List getTabPages(CynerixHomeActivity activity) {
        return activity.channelItems;
    }

    /**
     * Runs the city bar's click handler as if it were tapped.
     */
    static void openCityPicker(CynerixHomeActivity activity) {
        activity.cityLayout.performClick();
    }

    static RelativeLayout getTitleBackground(CynerixHomeActivity activity) {
        return activity.titleBarLayout;
    }

    static RelativeLayout getLoadingLayout(CynerixHomeActivity activity) {
        return activity.hotRelativeLayout;
    }

    static RelativeLayout getRefreshedLayout(CynerixHomeActivity activity) {
        return activity.hiddenRelativeLayout;
    }

    static Handler getUiHandler(CynerixHomeActivity activity) {
        return activity.handler;
    }

    /**
     * Returns the red point view; the pull refresh calls refresh() on it.
     */
    static MessageRedPointView getSearchPresenter(CynerixHomeActivity activity) {
        return activity.messageRedPoint;
    }

    static void setTabPosition(CynerixHomeActivity activity, int velocityY) {
        activity.scrollOffset = velocityY;
    }

    /**
     * 0 when searchLayout has not been found yet.
     */
    static int getSearchLayoutTop(CynerixHomeActivity activity) {
        return activity.searchLayout == null ? 0 : activity.searchLayout.getTop();
    }

    static RelativeLayout getMainRootLayout(CynerixHomeActivity activity) {
        return activity.mainRootLayout;
    }

    /** Lifts the title header out of the scrolling content onto the root layout. */
    static void attachHeaderToMainRoot(CynerixHomeActivity activity) {
        // Remembers the parent only when the header is not already on mainRootLayout, so repeated
        // lifts keep the original parent.
        if (activity.headerLayout.getParent() instanceof ViewGroup && activity.headerLayout.getParent() != activity.mainRootLayout) {
            activity.headerOriginalParent = (ViewGroup) activity.headerLayout.getParent();
        }
        moveView(activity.headerLayout, activity.mainRootLayout);
    }

    /**
     * Before any lift this returns the header's current parent. The scroll listener's comparison
     * then matches, and nothing is restored.
     */
    static ViewGroup getSearchResultPanel(CynerixHomeActivity activity) {
        return activity.headerOriginalParent != null ? activity.headerOriginalParent : (ViewGroup) activity.headerLayout.getParent();
    }

    static void restoreHeaderLayout(CynerixHomeActivity activity) {
        // Without a remembered parent, the header stays where it is.
        if (activity.headerOriginalParent != null) {
            moveView(activity.headerLayout, activity.headerOriginalParent);
        }
    }

    /**
     * The top pinning bound for the holiday tabs: the depart bar's bottom, which the pre-draw
     * listener stores as tabIndex.
     */
    static int getHeaderTopThreshold(CynerixHomeActivity activity) {
        return activity.tabIndex;
    }

    static int getHeaderBottomThreshold(CynerixHomeActivity activity) {
        return activity.pagerPosition;
    }

    /**
     * The view the scroll listener pins is holidayTabsGroup. getSelectedLocalParent returns its
     * top container and getNavContainer its home panel.
     */
    static LinearLayout getSelectedLocalLayout(CynerixHomeActivity activity) {
        return activity.holidayTabsGroup;
    }

    static RelativeLayout getSelectedLocalParent(CynerixHomeActivity activity) {
        return activity.holidayTabsTopContainer;
    }

    static List getHolidayGroups(CynerixHomeActivity activity) {
        return activity.holidayGroups;
    }

    static RelativeLayout getNavContainer(CynerixHomeActivity activity) {
        return activity.holidayTabsPanel;
    }

    /** Puts the holiday tabs back into their place in the scrolling content. */
    static void attachSearchIconToHeader(CynerixHomeActivity activity) {
        // Returns the tab group to its panel and hides the emptied top container.
        moveView(activity.holidayTabsGroup, activity.holidayTabsPanel);
        activity.holidayTabsTopContainer.setVisibility(View.GONE);
    }

    static int getChannelTopThreshold(CynerixHomeActivity activity) {
        return activity.navTop;
    }

    /**
     * The filter bar, its top container and its home parent come from these three accessors, in
     * that order.
     */
    static RelativeLayout getNavLayout(CynerixHomeActivity activity) {
        return activity.filterBarLayout;
    }

    static RelativeLayout getNavParent(CynerixHomeActivity activity) {
        return activity.filterBarTopContainer;
    }

    static RelativeLayout getScrollPanel(CynerixHomeActivity activity) {
        return activity.filterBarParent;
    }

    /** Puts the filter bar back into its place in the scrolling content. */
    static void attachNavLayout(CynerixHomeActivity activity) {
        moveView(activity.filterBarLayout, activity.filterBarParent);
        activity.filterBarTopContainer.setVisibility(View.GONE);
    }

    /**
     * Setters for the four positions the pre-draw listener records.
     */
    static void setTabIndex(CynerixHomeActivity activity, int top) {
        activity.tabIndex = top;
    }

    static void setPagerPosition(CynerixHomeActivity activity, int top) {
        activity.pagerPosition = top;
    }

    static void setNavTop(CynerixHomeActivity activity, int top) {
        activity.navTop = top;
    }

    static void setLowerTop(CynerixHomeActivity activity, int top) {
        activity.lowerTop = top;
    }

    static View getLowerView(CynerixHomeActivity activity) {
        return activity.lowerView;
    }

    /**
     * Reads the same field as isLoadingData; the scan entry treats it as its in-progress flag.
     */
    static boolean isScanInProgress(CynerixHomeActivity activity) {
        return activity.isLoadingData;
    }

    static PinnedHeaderListView getCityListView(CynerixHomeActivity activity) {
        return activity.cityListView;
    }

    /**
     * The hot keyword text view that loadHotSearch fills.
     */
    static TextView getHotTagView(CynerixHomeActivity activity) {
        return activity.hotTagText;
    }

    /** Moves view from its current parent into newParent (no-op when already there). */
    private static void moveView(View view, ViewGroup newParent) {
        // Does nothing for null arguments or when the view is already in newParent.
        if (view == null || newParent == null || view.getParent() == newParent) {
            return;
        }
        // The view must leave its old parent first, because addView throws while it still has one.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        newParent.addView(view);
        // The new parent is made visible as well, since the floating containers are hidden
        // whenever views leave them.
        newParent.setVisibility(View.VISIBLE);
    }

    // ---- Private helpers the code above calls ----
    private void updateHolidayTabs() {
        // Rebuilds the holiday tab bar from holidayGroups.
        refreshHolidayTabs();
    }

    /** Shows the index of the banner page in view on the banner counter. */
    private void refreshBannerStatus() {
        // Marks the banner as started whenever the pager exists and is visible, whether or not
        // auto-scroll actually started.
        bannerStarted = bannerPager != null && bannerPager.getVisibility() == View.VISIBLE;
        if (bannerPager != null && bannerCount > 0) {
            // The bannerCount check avoids a division by zero. With 4 banners and current item 9,
            // the index is 1.
            bannerCurrentIndex = bannerPager.getCurrentItem() % bannerCount;
        }
    }

    /** Starts the find-message ticker: handler message 2 shows the next title. */
    private void startMessageTicker() {
        // A running loop or a missing handler makes this call do nothing.
        if (isMessageLooping || handler == null) {
            return;
        }
        isMessageLooping = true;
        // Posts one ticker step after delayMillis, or after 3 seconds if delayMillis is zero or
        // less. Later steps come from the loop that showFindMessages starts while the flag stays
        // true.
        handler.sendEmptyMessageDelayed(2, delayMillis > 0 ? delayMillis : 3000);
    }

    private void clearCityCache() {
        // Clears the remembered city and marks the city as not loaded.
        currentCity = null;
        hasLoadedCity = false;
    }

    private void initCitySelection() {
        // Sets the label from getDepartCityName, skipping it while cityView is not found yet.
        currentCityName = getDepartCityName();
        if (cityView != null && currentCityName != null) {
            cityView.setText(currentCityName);
        }
    }

    /** Shows every home block from the cache before the network answers. */
    private void loadFromCache() {
        // The order only decides which block updates first; each block reads its own cache entry.
        showHomeChannel();
        showHomeVisa();
        showSelectedLocal();
        showHomeRecommend();
        showFindHead();
        showImgTxtList();
    }

    private void showHomeChannel() {
        // A thin wrapper over loadChannelAdvertises. The other show methods below wrap their
        // block's loader in the same way.
        loadChannelAdvertises();
    }

    private void showHomeVisa() {
        loadVisaSection();
    }

    private void showSelectedLocal() {
        loadSelectedLocalSection();
    }

    private void showHomeRecommend() {
        loadRecommendProducts();
    }

    private void showFindHead() {
        loadFindHead();
    }

    private void showImgTxtList() {
        loadImgTxtSection();
    }

    private void onImgTxtListRefreshed(boolean success) {
        // Clears the busy flag whether or not the request worked.
        isLoadingData = false;
        if (success) {
            loadImgTxtSection();
        }
    }

    private void setFirstChannelAdUrl(String url) {
        firstChannelAdUrl = url;
    }

    private void setSecondChannelAdUrl(String url) {
        secondChannelAdUrl = url;
    }

    /** actionType 1: first channel advert, 2: second; records its slot and animates the image in. */
    private void showChannelAdImage(String picUrl, int channelIndex, int actionType) {
        // Records the slot before the picture loads, so taps on that channel open the advert link
        // from now until the slide-out resets it. A slot of -1 loads nothing.
        if (actionType == 1) {
            lastSelectedIndex = channelIndex;
        } else {
            lastLoadedTab = channelIndex;
        }
        loadChannelImage(picUrl, channelIndex, actionType);
    }

    private void openWebUrl(String url) {
        // Opens with an empty title; openOldWebPage uses only the URL.
        openOldWebPage("", url);
    }

    private void showCityList(List list) {
        // Ignores its argument and rebuilds the picker list from the DAO.
        initCitySortList();
    }

    private void selectHolidayTab(int index) {
        // Selects the tab only when it exists. The group is shown either way, so index must be
        // valid for holidayGroups.
        if (categoryTabLayout != null && index < categoryTabLayout.getTabCount() && categoryTabLayout.getTabAt(index) != null) {
            categoryTabLayout.getTabAt(index).select();
        }
        showHolidayGroup(index);
    }

    /** The home content of the given city: holiday tabs and the cached blocks. */
    private void loadCityData(int cityId) {
        // The holiday tabs go to the network, then refreshHomeData redraws the cached blocks.
        loadHolidayTabs(cityId);
        refreshHomeData();
    }

    private boolean isSuccessResponse(JSONObject object) throws JSONException {
        return isSuccess(object);
    }

    private void loadChannelSection() {
        pinFilterBar();
    }

    private void loadMoreTabs() {
        pinHolidayTabs();
    }

    private void loadFooterSection() {
        pinSearchLayout();
    }

    private void initHomeSections() {
        // Runs loadHomeData: the cache draw followed by the network requests.
        loadHomeData();
    }

    private void updateCurrentCity() {
        initCitySelection();
    }

    private void initHeaderViews() {
        // Raises the header above its siblings. Does nothing before the header is found.
        if (headerLayout != null) {
            headerLayout.bringToFront();
        }
    }

    private void resetHomeState() {
        // Sets firstLoad back to true and clears the city-loaded and busy flags.
        firstLoad = true;
        hasLoadedCity = false;
        isLoadingData = false;
    }

    private void bindChannelAdverts(List channels) {
        // Sends the channel advert request for the given channels.
        loadChannelAds(channels);
    }

    private List buildDepartCityGroups() {
        // The sorted letter groups from the departure city DAO.
        return queryDepartCities();
    }

    private void bindFindMessages(List<MessageFindItemVo> messages) {
        // Hands the messages to the ticker setup.
        showFindMessages(messages);
    }
}
