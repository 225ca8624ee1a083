/*
 * Drives the app's home tab. It renders the home page from one JSON payload, first from the local
 * DB cache and then from the network, and keeps a paged two-column product feed ("flew") below it.
 * Network results arrive through HomeViewModel LiveData streams observed in initObserve. The
 * home-content, find-head and Qiang handlers write the raw payload to the DB cache before
 * rendering, and renderHomeContent, createDiscountPage, onPhotoFlewLoaded and the store and
 * location handlers fill the views looked up in findViews. Shared state ties the parts together:
 * currentLocation supplies city ids to every request, teJiaFlags collects bits from two
 * independent loads before checkTeJiaOrientation picks a layout, and flewType plus the page and
 * count fields route and gate feed paging. A scroll listener moves the tab strips between content
 * and sticky containers and asks for the next feed page.
 */
package com.cynerix.android.view.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.R;
import com.cynerix.android.activity.SelectCityActivity;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
import com.cynerix.android.common.settings.PageRouter;
import com.cynerix.android.databinding.FragmentCynerixHomeBinding;
import com.cynerix.android.dialog.MessageDialog;
import com.cynerix.android.model.adapter.home.FeaturedThemeTourAdapter;
import com.cynerix.android.model.adapter.home.TravelAdapter;
import com.cynerix.android.model.chainstore.StoreCityInfo;
import com.cynerix.android.model.chainstore.StoreInfo;
import com.cynerix.android.model.home.AdvBottomNavsListVo;
import com.cynerix.android.model.home.AdvChannelNavsVo;
import com.cynerix.android.model.home.AdvMiddleNavsListVo;
import com.cynerix.android.model.home.AdvRotationAdvertListVo;
import com.cynerix.android.model.home.AdvSearchTxtListVo;
import com.cynerix.android.model.home.AdvTopNavsVo;
import com.cynerix.android.model.home.AdvVo;
import com.cynerix.android.model.home.BottomNavsListVo;
import com.cynerix.android.model.home.BottomNavsVo;
import com.cynerix.android.model.home.ChannelTopNavListVo;
import com.cynerix.android.model.home.CityDest;
import com.cynerix.android.model.home.ContentAdvertListVo;
import com.cynerix.android.model.home.DestinationRecommondListVo;
import com.cynerix.android.model.home.DestinationRecommondVo;
import com.cynerix.android.model.home.DistinctBannerListVo;
import com.cynerix.android.model.home.FourColumn;
import com.cynerix.android.model.home.HomeTopNavsListVo;
import com.cynerix.android.model.home.HomeTopNavsVo;
import com.cynerix.android.model.home.HomepageCommonAdvertListVo;
import com.cynerix.android.model.home.HomepageCommonCityDestListVo;
import com.cynerix.android.model.home.HomepageCommonProductListVo;
import com.cynerix.android.model.home.LocationCityInfo;
import com.cynerix.android.model.home.MainAdvListVo;
import com.cynerix.android.model.home.PhotoFlewVo;
import com.cynerix.android.model.home.TopRotationAdvert;
import com.cynerix.android.model.message.MessageFindItemVo;
import com.cynerix.android.model.message.MessageFindListVo;
import com.cynerix.android.model.search.HotSearchDataItemVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.receiver.NetBroadcastReceiver;
import com.cynerix.android.util.ClickGuard;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.util.ConfirmDialogs;
import com.cynerix.android.util.CustomerServiceHelper;
import com.cynerix.android.util.GlideImageLoader2;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.util.StringUtils;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.android.util.ViewHelper;
import com.cynerix.android.util.ViewUtils;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.common.CommonSearchNewActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.home.zxing.app.CaptureActivity;
import com.cynerix.android.view.message.CyneRixMessageListActivity;
import com.cynerix.android.view.myaoyou.chainstore.MyCynerixChainStoreActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.myaoyou.login.MyQRCodeLoginActivity;
import com.cynerix.android.view.myaoyou.regist.MyCynerixRegistActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity;
import com.cynerix.android.view.qiang.QiangMainActivity;
import com.cynerix.android.view.video.ExcitingOutingsListActivity;
import com.cynerix.android.view.widget.CarouselBanner;
import com.cynerix.android.view.widget.FlexBoxLayout;
import com.cynerix.android.view.widget.MessageRedPointView;
import com.cynerix.android.view.widget.SettingItemLayout;
import com.cynerix.aoyouframework.widget.AutoTextViewParallel;
import com.cynerix.aoyouframework.widget.FilletImageView;
import com.cynerix.lib_base.data.bean.PublicKeyBean;
import com.cynerix.lib_base.utils.CoroutineHelper;
import com.cynerix.lib_base.utils.DistanceUtils;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.evernote.android.state.State;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.common.PreferenceStore;
import app.common.UiHelper;
import kotlin.coroutines.Continuation;
import app.cache.DBCacheEntry;
import app.cache.DbCacheManager;
import home.ChannelNavAdapter;
import home.ProductAdapter;
import app.home.ui.AdvChannelBannerAdapter;
import app.home.ui.DoubleBannerAdapter;
import app.home.ui.DistinctBannerAdapter;
import app.home.ui.PhotoFlewBannerAdapter;
import app.home.ui.ImageListAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.links.AppUtils;
import app.links.CityInfo;
import links.PublicKeyStore;
import links.RsaUtils;
import app.listeners.DismissClickListener;
import app.listeners.EmptyClickListener;
import app.ui.dialog.ConfirmDialog;
import app.ui.ranking.HotRankingAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import callback.JsonCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 首页模块
 */

public class CynerixHomeFragment extends BaseFragment<HomeViewModel> implements NetBroadcastReceiver.NetworkChangeListener, View.OnClickListener{
    /**
     * Static, so every instance in the process shares it. While it is true, onResume may offer the
     * city-changed prompt. A SELECT_CITY result sets it to false, and nothing in this class sets
     * it back to true.
     */
    private static boolean isFirstEntry = true;
    final int INIT_NUM = 5;
    final int MAX_NUM = 6;

    private LinearLayout headerContainer;
    private RecyclerView singleFlewRecycler;
    private TextView distanceText;
    private ConstraintLayout serviceLayout;
    private AutoTextViewParallel searchMessageSwitcher;
    /**
     * Message titles rotated in searchMessageSwitcher. setMessageList assigns the list;
     * messageHandler and the QR-result branch index it with messageIndex modulo its size.
     */
    private List messageList;
    private TextView messageEmptyText;
    /**
     * Rotation adverts from the last rendered home content. onStart, onHiddenChanged and
     * initRotationBanner rebuild adBanner from this list, and the banner click handlers index it
     * by banner position.
     */
    private List rotationAdvList;
    private LinearLayout flewContainer;
    /**
     * Rebuilt from rotationAdvList each time adBanner is set up; the banner is not resumed with an
     * old adapter.
     */
    private AdvChannelBannerAdapter contentBannerAdapter;
    private LinearLayout flewHeaderContainer;
    private LinearLayout flewTabsBox;
    private LinearLayout fixedTabContainer;
    /**
     * Timer behind startSearchTextRotation. renderHomeContent cancels it before starting a new
     * one, so that only one schedule writes to searchHintText.
     */
    private Timer searchTextTimer;
    private RelativeLayout stickyTabBar;
    private LinearLayout photoTabContainer;
    /**
     * The two top advert images, filled by initTopDelivery and laid side by side by
     * checkTeJiaOrientation when bit 4 applies.
     */
    private FilletImageView topAdLeftImage, topAdRightImage;
    SettingItemLayout qiangEntry;
    private LinearLayout destinationListContainer;
    SettingItemLayout destinationSettingItem;
    private LinearLayout destinationSection;
    private LinearLayout teJiaSection;
    private LinearLayout destinationGridContainer;
    private LinearLayout navTabContainer;
    private HorizontalScrollView navTabScroll;
    private LinearLayout navTabStickyContainer;
    private LinearLayout bottomNavContainer;
    /**
     * City id from getErpCityId that is sent with the home-content request. initHomePage sets it,
     * and so does onLocationCityLoaded when city selection is ignored.
     */
    private int currentCityId;
    private RelativeLayout messageEntry;
    /**
     * Depart city id from the location lookup, also saved to preferences under depart_city_id.
     */
    private int departCityId;
    private TextView photoEmptyHint;
    /**
     * Last parsed discount content. Its list is kept in discountBannerList so onStart and
     * onHiddenChanged can rebuild the discount banner.
     */
    private DistinctBannerListVo discountListVo;
    private List discountBannerList;
    private LinearLayout reserveLayout;
    private FragmentCynerixHomeBinding binding;
    private View rootView;
    /**
     * The no-network dialog. It is kept so that onNetworkChanged can dismiss it once connectivity
     * returns.
     */
    private ConfirmDialog permissionDialog;
    private RefreshLayout refreshLayout;
    /**
     * Id, as a string, of the advert last shown by showAdDialog. onHiddenChanged uses it to remove
     * that id from the stored record and to delete its cached image.
     */
    private String lastAdId;
    /**
     * Tells onPhotoFlewLoaded which feed the next result belongs to. loadMainFlewPage writes
     * initPhotoFlew and loadSingleFlewPage writes initPhotoSingleFlew just before they request.
     * Both requests feed one LiveData, so a result is routed by whichever kind was requested last.
     */
    @State
    private String flewType;
    private MessageRedPointView messageRedPoint;
    private BaseActivity hostActivity;
    private LinearLayout scanEntry;
    private TextView cityNameText;
    private LinearLayout topNavContainer;
    private LinearLayout channelNavContainer;
    private GridView middleNavGrid;
    private LinearLayout adListContainer;
    private RelativeLayout qrCodeEntry;
    private TextView searchHintText;
    private ViewGroup topRotationContainer;
    private CarouselBanner topRotationBanner;
    private Banner adBanner, contentBanner;
    private HomeActivity homeActivity;
    private RectangleIndicator bannerIndicator;
    /**
     * City info loaded lazily by ensureLocationCity. It is null until a context can supply it, and
     * refreshAfterCitySelect resets it to null so the newly saved city is read again. Feed loads
     * and the home-content request skip their work while it is null.
     */
    private CityInfo currentLocation;
    private CarouselBanner discountBanner;
    private ImageView photoMoreIcon;
    private ConstraintLayout chainStoreEntry;
    private RecyclerView photoFlewRecycler;
    private RelativeLayout phoneMenuEntry;
    /**
     * The phone menu popup. showPhoneMenu replaces it, and the hide, refresh and row handlers
     * dismiss it.
     */
    private PopupWindow phoneMenuPopup;

    // 首页四格入口
    private ImageView fourColumnImage1, fourColumnImage2, fourColumnImage3, fourColumnImage4;
    private TextView fourColumnTitle1, fourColumnTitle2, fourColumnTitle3, fourColumnTitle4;
    private ViewGroup fourColumnSection, fourColumnItem1, fourColumnItem2, fourColumnItem3, fourColumnItem4;

    /**
     * initHomePage returns at once while this is true. onHomeContentLoaded clears it after
     * rendering.
     */
    private boolean isHomeLoading = false;
    /**
     * Set when the QR capture screen opens and cleared on its result, so repeated taps on the QR
     * entry start only one scan.
     */
    private boolean isScanning = false;
    /**
     * Autoplay delay in milliseconds, passed to the discount and top rotation CarouselBanners.
     */
    private int bannerIntervalMs = 5000;
    private AppUtils urlJumper = new AppUtils();
    /**
     * Starting space id for both feeds. selectedSpaceId is reset to it after a city change.
     */
    private int defaultSpaceId = 349;
    /**
     * 1-based page numbers of the main and single feeds. resetFlewState and the tab clicks reset
     * them to 1, and the scroll-bottom detector increments them.
     */
    private int mainFlewPage = 1;
    private int singleFlewPage = 1;
    /**
     * False while a spaceType 2 top tab's single feed waits for its first page. While false, the
     * scroll listener keeps the flew tabs in content and scrolls back from the bottom state.
     * showMainFlew and a received single page set it back to true.
     */
    private boolean canLoadMoreFlew = true;
    /**
     * True after a main-feed request and false after a single-feed request. The nav strip is
     * pinned only while this is true.
     */
    private boolean isMainFlewActive = true;
    /**
     * Size of the last page received for each feed. A value of 20 (the request size) means more
     * may follow. A smaller value makes the next load show the no-more-data hint instead of
     * sending a request.
     */
    private int mainFlewCount = 20;
    private int singleFlewCount = 20;
    /**
     * Position in the search-hint rotation list. The timer thread advances it and wraps it to 0.
     */
    private int adIndex = 0;
    private String userId = "";
    /**
     * Handles what == 2, posted by messageRollTask every cycle, by showing the next message title.
     * Other codes are ignored, and so is a tick when the list is null or empty.
     */
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2 && messageList != null && messageList.size() > 0) {
                searchMessageSwitcher.prepareNext();
                // messageIndex only grows, and the modulo maps it into the list. For example,
                // index 5 with 3 titles shows title 2.
                messageIndex = messageIndex + 1;
                searchMessageSwitcher.setText(((MessageFindItemVo) messageList.get(messageIndex % messageList.size())).getTitle());
            }
        }
    };
    /**
     * Page size sent with page 1 in initHomePage's getHomeContent call.
     */
    private int homeContentPageSize = 4;
    /**
     * Bottom edge (scrollY + height) at the last page load. A new load fires only when the bottom
     * is reached at a different offset, so repeated scroll callbacks at one resting position do
     * not request the same point twice.
     */
    private int lastBottomOffset = 0;
    private int scrollState = 0;//0:默认 1:置顶 2:置底
    /**
     * Space id of the single feed, set from a spaceType 2 top tab. selectedSpaceId belongs to the
     * main feed and is set from the first flew tab and from flew tab clicks.
     */
    private int singleFlewSpaceId = defaultSpaceId;
    private int selectedSpaceId = defaultSpaceId;
    private int messageIndex = 0;
    /**
     * Loop condition of messageRollTask. onDestroy clears it so the background loop exits after
     * its current sleep.
     */
    private boolean isMessageRolling = false;
    /**
     * The running roll task. setMessageList starts a new one only when this is null or FINISHED,
     * so repeated lists do not stack loops.
     */
    private AsyncTask messageRollTask;
    // 特价区域各部分的加载状态位
    private int teJiaFlags = 0;
    /**
     * Index of the last clicked top nav tab. Pull-to-refresh reloads only while it is 0, and a
     * city selection resets it.
     */
    private int scrollTabIndex = 0;
    /**
     * Accumulated items of the main feed (and below, the single feed). onPhotoFlewLoaded appends
     * each page, and resetFlewState empties both lists.
     */
    private List photoFlewList = new ArrayList<>();
    private List singleFlewList = new ArrayList<>();
    /**
     * Created once by showAdDialog and reused afterwards. onHiddenChanged checks only whether it
     * is non-null, not whether it is showing.
     */
    private Dialog adDialog = null;
    /**
     * Register prompt dialog, created once by showRegisterPrompt. While it is showing, a second
     * prompt is not opened, and checkBounceAd skips the bounce-ad request for logged-out users.
     */
    private Dialog bounceDialog = null;

    public CynerixHomeFragment(){
    }

    /**
     * Wires the listeners, renders any cached home content at once, and finally requests fresh
     * data. The page therefore shows the cached copy until the network result replaces it through
     * onHomeContentLoaded.
     */
    @Override
    public void bindViews() {
        LogUtil.info("CynerixHomeFragment--bindViews");
        // Loads currentLocation before the cached render and the refresh below need its city ids.
        ensureLocationCity();
        Glide.with(getContext()).load(R.drawable.kuang).into(photoMoreIcon);
        // CityPickClickListener gets this fragment. onLocationPermitted is its way back into
        // checkLocationPermission.
        scanEntry.setOnClickListener(new CityPickClickListener(this));
        chainStoreEntry.setOnClickListener(v -> {
                    Intent ChainStoreIntent = new Intent(getActivity(), MyCynerixChainStoreActivity.class);
                    startActivity(ChainStoreIntent);
                }
        );
        serviceLayout.setOnClickListener(v -> {
            Intent intent1 = new Intent();
            CustomerServiceHelper.getInstance().open(getContext());
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A non-first top tab shows its own content instead of the home feed, so refresh
                // only ends the spinner after one second and does not reload.
                if (scrollTabIndex != 0) {
                    refreshLayout.finishRefresh(1000);
                    return;
                }
                // finishRefresh(2000) ends the spinner after two seconds, whether or not the
                // reload has returned by then.
                refreshLayout.finishRefresh(2000);
                LogUtil.info("CynerixHomeFragment--refreshHomeData--bindViews--ScrollView");
                refreshHomeData();
            }
        });
        //api<23 不监听滚动
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.setOnScrollChangeListener needs API 23. The screen height read here is the
            // threshold that separates bottom-icon state 1 from state 2.
            DisplayMetrics dm = new DisplayMetrics();
            ((BaseActivity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
            final int screenHeight = dm.heightPixels;
            binding.homeScrollview.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // Scrolling more than one screen height gives state 2, otherwise state 1. The
                    // host's bottom icon follows this state, and scrollToTopIfNeeded acts only in
                    // state 2.
                    if (scrollY > screenHeight) {
                        scrollState = 2;
                        homeActivity.updateBottomIcon(scrollState);
                    } else {
                        scrollState = 1;
                        homeActivity.updateBottomIcon(scrollState);
                    }
                    // The flew tab strip moves into flewHeaderContainer whenever the page is
                    // scrolled and loading is allowed. It goes back to stickyTabBar at the top, or
                    // while a single feed is pending, which also scrolls back up from state 2.
                    if (scrollY > 0 && canLoadMoreFlew) {
                        moveFlewTabsToHeader();
                    } else {
                        moveFlewTabsToContent();
                        if (!canLoadMoreFlew) {
                            scrollToTopIfNeeded();
                        }
                    }
                    // The nav strip is pinned only for the main feed, once the scroll passes the
                    // strip's original top. While the single feed is visible it always stays in
                    // content.
                    int navTabY = navTabContainer.getTop();
                    if (singleFlewRecycler.getVisibility() == View.GONE) {
                        if (scrollY > navTabY && isMainFlewActive) {
                            moveNavTabToSticky();
                        } else {
                            moveNavTabToContent();
                        }
                    } else {
                        moveNavTabToContent();
                    }
                    // 上拉加载更多
                    View contentView = binding.homeScrollview.getChildAt(0);
                    int currentBottom = binding.homeScrollview.getScrollY() + binding.homeScrollview.getHeight();
                    // The bottom is reached when the child's measured height equals scrollY plus
                    // the viewport height, for example 3000 = 2200 + 800. Both page counters
                    // advance, but each load method returns early when its RecyclerView is GONE,
                    // so only the visible feed sends a request.
                    if (contentView != null && contentView.getMeasuredHeight() == (binding.homeScrollview.getScrollY() + binding.homeScrollview.getHeight())
                            && lastBottomOffset != currentBottom) {
                        lastBottomOffset = currentBottom;
                        mainFlewPage++;
                        loadMainFlewPage(mainFlewPage, selectedSpaceId);
                        singleFlewPage++;
                        loadSingleFlewPage(singleFlewPage, singleFlewSpaceId);
                    }
            });
        }

        // Logs a skip event, then switches the host activity to tab 2.
        messageEntry.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("pageContent","");
            MobclickAgent.onEventObject(getActivity(), "skip", map);
            homeActivity.selectTab(2);
        });
        // Logs a skip event, then opens the phone menu popup over the page.
        phoneMenuEntry.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("pageContent","");
            MobclickAgent.onEventObject(getActivity(), "skip", map);
            showPhoneMenu();
        });
        // Cached home content is rendered before the network refresh. A malformed cache entry is
        // only logged, and the refresh below still runs.
        try {
            String homeContentFromDB = readDbCache(DBCacheType.HOME.getCode(), DBCacheSubType.HOME_CONTENT.getCode());
            if(homeContentFromDB != null)
            {
                renderHomeContent(new JSONObject(homeContentFromDB));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.info("CynerixHomeFragment--refreshHomeData--bindViews");
        refreshHomeData();
    }

    /**
     * Acts only in state 2 (more than one screen down). Posting the scroll defers it until the
     * current scroll callback has finished.
     */
    public void scrollToTopIfNeeded() {
        if (scrollState == 2) {
            View homeScrollview = binding.homeScrollview;
            if (homeScrollview != null) {
                homeScrollview.post(() -> scrollToTop());
            }
        }
    }

    private void scrollToTop() {
        binding.homeScrollview.smoothScrollTo(0, 0);
    }

    /**
     * Dims the whole activity window. Any alpha other than exactly 1.0 adds FLAG_DIM_BEHIND, and
     * 1.0 clears it. showPhoneMenu passes 0.5, and the popup's dismiss listener restores 1.0
     * through restoreWindowAlpha.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1.0F){
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Inflates the data-bound layout and joins NetBroadcastReceiver's static listener list once.
     * The contains check stops duplicates when the view is recreated, and onDestroy removes the
     * entry. When offline it shows the network dialog, then returns what setupViews builds from
     * the root.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        LogUtil.info("CynerixHomeFragment--createView");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cynerix_home, container, false);
        rootView = binding.getRoot();
        if (!NetBroadcastReceiver.listeners.contains(this)) {
            NetBroadcastReceiver.listeners.add(this);
        }
        if (!checkNetwork(getActivity(), rootView)) {
            showNetworkDialog();
        }
        // setNeedKillWhenProxy is BaseFragment behaviour, switched on for this screen.
        setNeedKillWhenProxy(true);
        return setupViews(rootView);
    }

    /**
     * Looks up every view that the other methods use. The fields stay null until this runs, so
     * bindViews, the render methods and the lifecycle callbacks all depend on it having run first.
     */
    @Override
    public void findViews(View view) {
        LogUtil.info("CynerixHomeFragment--findViews");
        cityNameText = (TextView) view.findViewById(R.id.tv_depart_city);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        messageRedPoint = (MessageRedPointView) view.findViewById(R.id.live_broadcast_msg_red_point);
        scanEntry = (LinearLayout) view.findViewById(R.id.layout_scan_entry);

        //Top导航
        topNavContainer = (LinearLayout) view.findViewById(R.id.ll_top_nav_container);
        channelNavContainer = (LinearLayout) view.findViewById(R.id.ll_channel_nav);
        middleNavGrid = (GridView) view.findViewById(R.id.bottom_nav_gridview_name);
        adListContainer = (LinearLayout) view.findViewById(R.id.ll_adv_cmn_txt_title);

        //二维码
        qrCodeEntry = (RelativeLayout) view.findViewById(R.id.rl_qr_code);
        searchHintText = (TextView) view.findViewById(R.id.tv_search_keyword);

        //轮播图
        topRotationContainer = (ViewGroup) view.findViewById(R.id.adv_rotation_delivery_view);
        topRotationBanner = (CarouselBanner) view.findViewById(R.id.home_fragment_adv_banner);
        adBanner = (Banner) view.findViewById(R.id.banner);

        discountBanner = (CarouselBanner) view.findViewById(R.id.distinct_banner_homepage);
        headerContainer = (LinearLayout) view.findViewById(R.id.ll_recv_scrollview);
        navTabContainer = (LinearLayout) view.findViewById(R.id.rl_main_layout);
        chainStoreEntry = (ConstraintLayout) view.findViewById(R.id.home_page_cons_chain_store);
        distanceText = (TextView) view.findViewById(R.id.textView_km);
        searchMessageSwitcher = (AutoTextViewParallel) view.findViewById(R.id.home_tab_scroll_switch_text);
        messageEmptyText = (TextView) view.findViewById(R.id.tv_home_head_message_empty_text);
        //信息流
        flewContainer = (LinearLayout) view.findViewById(R.id.ll_all_rl_no_loading);
        flewHeaderContainer = (LinearLayout) view.findViewById(R.id.rl_main_layout_header);
        flewTabsBox = (LinearLayout) view.findViewById(R.id.rl_flew_head_tab);
        fixedTabContainer = (LinearLayout) view.findViewById(R.id.ll_recv_fix_title);
        stickyTabBar = (RelativeLayout) view.findViewById(R.id.rl_tab_header);
        // An EmptyClickListener on the sticky bar consumes taps so they do not reach the content
        // scrolled underneath.
        stickyTabBar.setOnClickListener(new EmptyClickListener());

        //Status bar
        View statusBarSpace = view.findViewById(R.id.status_bar_space);
        ViewGroup.LayoutParams statusBarLp = statusBarSpace.getLayoutParams();
        // The status bar spacer and the floating flew header both take the status bar height, so
        // their content starts below the bar.
        statusBarLp.height = StatusBarUtils.getStatusBarHeight(getActivity());
        statusBarSpace.setLayoutParams(statusBarLp);
        flewHeaderContainer.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);

        photoTabContainer = (LinearLayout) view.findViewById(R.id.rl_tab_quick_entrance);
        topAdLeftImage = (FilletImageView) view.findViewById(R.id.iv_top_delivery_left);
        topAdRightImage = (FilletImageView) view.findViewById(R.id.iv_top_delivery_right);

        //目的地
        destinationListContainer = (LinearLayout) view.findViewById(R.id.ll_home_destination_deliver);
        destinationSection = (LinearLayout) view.findViewById(R.id.destination_list_ll);
        teJiaSection = (LinearLayout) view.findViewById(R.id.tj_entrance_title_layout);
        destinationGridContainer = (LinearLayout) view.findViewById(R.id.tj_entrance_ll);

        //导航栏
        navTabScroll = (HorizontalScrollView) view.findViewById(R.id.recv_main_list_category_nav_bar);
        navTabStickyContainer = (LinearLayout) view.findViewById(R.id.ll_recv_fix_nav);
        bottomNavContainer = (LinearLayout) view.findViewById(R.id.ll_recv_fix_nav_itemview);
        messageEntry = (RelativeLayout) view.findViewById(R.id.home_tab_message);
        phoneMenuEntry = (RelativeLayout) view.findViewById(R.id.header_servcie_tips);
        photoEmptyHint = (TextView) view.findViewById(R.id.page_home_product_product_textview);
        reserveLayout = (LinearLayout) view.findViewById(R.id.actionbar_buttons_layout);
        photoMoreIcon = (ImageView) view.findViewById(R.id.page_home_product_icon);
        photoFlewRecycler = (RecyclerView) view.findViewById(R.id.main_page_fragment_home_flew_listview);
        singleFlewRecycler = (RecyclerView) view.findViewById(R.id.main_list_second_rv);
        serviceLayout = (ConstraintLayout) view.findViewById(R.id.home_page_cons_aoyoufly_logo);

        //抢
        qiangEntry = (SettingItemLayout) view.findViewById(R.id.home_layout_rush_to);
        qiangEntry.setOnClickListener(this);
        //目的地
        destinationSettingItem = (SettingItemLayout) view.findViewById(R.id.home_layout_destination);
        destinationSettingItem.setOnClickListener(this);

        // The host references are cast only while attached. The host must be a HomeActivity, or
        // the cast throws.
        if(isAdded())
        {
            homeActivity = (HomeActivity) getActivity();
            hostActivity = (BaseActivity) getActivity();
        }
        // 帮助
        view.findViewById(R.id.ll_help).setOnClickListener(v -> onHelpClick(v));

        fourColumnImage1 = (ImageView) view.findViewById(R.id.iv_home_nav_deliver_left_up);
        fourColumnImage2 = (ImageView) view.findViewById(R.id.iv_home_nav_deliver_right_up);
        fourColumnImage3 = (ImageView) view.findViewById(R.id.iv_home_nav_deliver_left_down);
        fourColumnImage4 = (ImageView) view.findViewById(R.id.iv_home_nav_deliver_right_down);
        fourColumnTitle1 = (TextView) view.findViewById(R.id.tv_home_nav_deliver_left_up_title);
        fourColumnTitle2 = (TextView) view.findViewById(R.id.tv_home_nav_deliver_right_up_title);
        fourColumnTitle3 = (TextView) view.findViewById(R.id.tv_home_nav_deliver_left_down_title);
        fourColumnTitle4 = (TextView) view.findViewById(R.id.tv_home_nav_deliver_right_down_title);
        fourColumnSection = (ViewGroup) view.findViewById(R.id.rl_home_nav_deliver_layout);
        fourColumnItem1 = (ViewGroup) view.findViewById(R.id.rl_left_up_deliver_layout);
        fourColumnItem2 = (ViewGroup) view.findViewById(R.id.rl_right_up_deliver_layout);
        fourColumnItem3 = (ViewGroup) view.findViewById(R.id.rl_left_down_deliver_layout);
        fourColumnItem4 = (ViewGroup) view.findViewById(R.id.rl_right_down_deliver_layout);

        //轮播图及其指示器
        contentBanner = (Banner) view.findViewById(R.id.banner_deliver);
        bannerIndicator = (RectangleIndicator) view.findViewById(R.id.banner_indicator_deliver);

        // Grid managers with scrolling disabled let the four-column travel grids lay out every
        // item inside the outer scroll view instead of scrolling on their own. The same setup
        // repeats for the outbound and theme grids.
        GridLayoutManager adapter = new GridLayoutManager(getContext(), 4){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.rvDomesticTravel.setLayoutManager(adapter);

        GridLayoutManager outboundAdapter = new GridLayoutManager(getContext(), 4){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.rvOutboundTravel.setLayoutManager(outboundAdapter);

        GridLayoutManager themeAdapter = new GridLayoutManager(getContext(), 4){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.rvFeaturedThemeTravel.setLayoutManager(themeAdapter);
    }

    private void onHelpClick(View v){
        OldWapTempActivity.launch(getActivity(), "");
    }

    /**
     * Registers the location callback, runs initData, then observes each ViewModel stream with
     * this fragment as lifecycle owner. Each observer casts the raw value to the type its handler
     * expects, so a stream that emits another type throws ClassCastException there.
     */
    @Override
    public void initObserve() {
        super.initObserve();
        // replaceCallback installs this fragment's handler. New coordinates start a local-city
        // lookup only while the fragment is attached.
        LocationUtils.replaceCallback((latitude, longitude) -> onLocationChanged(latitude, longitude));
        initData();
        mViewModel.getMessageListBeanNew().observe(this, result -> saveFindHeadCache((String) result));
        mViewModel.getQiangProduct().observe(this, result -> onQiangProductLoaded((String) result));
        mViewModel.getPhotoFlewBean().observe(this, result -> onPhotoFlewLoaded((List) result));
        mViewModel.getHomeContentBean().observe(this, result -> onHomeContentLoaded((JSONObject) result));
        mViewModel.getStoreCityList().observe(this, result -> onStoreCityListLoaded((List) result));
        mViewModel.getStoreList().observe(this, result -> onStoreListLoaded((List) result));
        mViewModel.getLocationCityInfo().observe(this, result -> onLocationCityLoaded((LocationCityInfo) result));
        mViewModel.getMyPublicKey().observe(this, result -> onPublicKeyLoaded((PublicKeyBean) result));
    }

    private void onLocationChanged(double latitude, double longitude) {
        if (isAdded()) {
            loadLocalCityInfo(longitude, latitude);
        }
    }

    /**
     * Asks the ViewModel for chain store data. The distance label is filled later by the
     * store-list observers.
     */
    public void loadChainStoreKm() {
        mViewModel.getChainStoreKm();
    }

    /**
     * Reads the find-head payload back from the DB cache rather than taking it from the network
     * result, so saveFindHeadCache must store it first. Only ReturnCode 0 with a non-empty message
     * list replaces the switcher's list. Any other payload keeps the current list, and a JSON
     * error is logged.
     */
    public void loadMessageFind() {
        String findHeadFromDB = readDbCache(DBCacheType.HOME.getCode(), DBCacheSubType.HOME_FIND_HEAD.getCode());
        if(findHeadFromDB != null)
        {
            try {
                JSONObject jsonObject = new JSONObject(findHeadFromDB);
                if(jsonObject.getInt("ReturnCode") == 0)
                {
                    MessageFindListVo messageFindListVo = new MessageFindListVo(jsonObject);
                    if (messageFindListVo.getMessageList() != null && messageFindListVo.getMessageList().size() > 0) {
                        setMessageList(messageFindListVo.getMessageList());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * NetBroadcastReceiver calls this on connectivity changes. A reload happens only while
     * attached and when checkNetwork passes, and the no-network dialog is closed first.
     */
    @Override
    public void onNetworkChanged() {
        if (isAdded() && checkNetwork(getActivity(), rootView)) {
            ViewUtils.dismissDialog(permissionDialog);
            LogUtil.info("CynerixHomeFragment--refreshHomeData--onNetChange");
            refreshHomeData();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.info("CynerixHomeFragment--onCreate");
    }
    /**
     * Hiding stops the discount carousel and closes the phone popup, the ad dialog and the
     * register prompt. Showing restores the status bar style and rebuilds the advert and discount
     * banners from the last data, because their adapters are recreated rather than resumed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.info("CynerixHomeFragment--onHiddenChanged");
        if(hidden){
            stopCarousel();
            ViewHelper.dismissPopup(phoneMenuPopup);
            if(adDialog != null)
            {
                // The advert record key is per city: home_adv_record followed by the custom city
                // id, the same key checkBounceAd and saveAdRecord use.
                int cityId = LocationUtils.getDefaultInstance(getActivity()).getCustomCityId();
                String lastQue = sharePreferenceHelper.getString2("home_adv_record" + cityId, "");
                if (!TextUtils.isEmpty(lastAdId))
                {
                    // Replacing the id with the literal aaa inside the record makes later contains
                    // checks for that id fail. checkBounceAd can then offer that advert again, and
                    // its cached image is deleted as well.
                    if (!TextUtils.isEmpty(lastQue) && lastQue.contains(lastAdId)) {
                        sharePreferenceHelper.putString("home_adv_record" + cityId, lastQue.replace(lastAdId, "aaa"));
                    }
                    deleteAdImageCache(getActivity(), lastAdId);
                }
                adDialog.dismiss();
            }
            dismissBounceDialog();
            return;
        }
        StatusBarUtils.applyStatusBarStyle(getActivity());
        // Skipped when no home content has been rendered yet, since rotationAdvList is still null
        // then.
        if (adBanner != null && rotationAdvList != null) {
            contentBannerAdapter = new AdvChannelBannerAdapter(rotationAdvList);
            adBanner.setAdapter(contentBannerAdapter).addBannerLifecycleObserver(this).
                    setIndicator(new RectangleIndicator(getActivity())).
                    setIndicatorSelectedColor(getResources().getColor(R.color.banner_indicator_selected)).
                    setIndicatorGravity(IndicatorConfig.Direction.RIGHT).
                    setIndicatorNormalWidth(new UiHelper(getContext()).dpToPxInt(4)).
                    setIndicatorSelectedWidth(new UiHelper(getContext()).dpToPxInt(15)).
                    setIndicatorHeight(new UiHelper(getContext()).dpToPxInt(4)).
                    setIndicatorRadius(new UiHelper(getContext()).dpToPxInt(4)).setBannerRound(new UiHelper(getContext()).dpToPxInt(7));
            adBanner.setOnBannerListener((data, position) -> onAdBannerClickOther(data, position));
        }
        if (discountBanner != null && discountBannerList != null) {
            DistinctBannerAdapter adapter = new DistinctBannerAdapter(getContext(), discountBannerList);
            discountBanner.setAdapter(adapter);
            discountBanner.startAutoPlay(bannerIntervalMs);
        }
        // Refreshes the message red point after the fragment becomes visible again.
        messageRedPoint.loadTopMessage();
        messageRedPoint.loadTopMessage();
    }
    @Override
    public void onPause() {
        LogUtil.info("CynerixHomeFragment--onPause");
        super.onPause();
        // Paired with onPageStart in onResume for page-duration analytics.
        MobclickAgent.onPageEnd("");
    }
    /**
     * Each resume may show the register prompt, limited to once per process by showAdPopupOnce.
     * Until a city is picked or the prompt is ignored, it also shows the city-changed confirmation
     * for the located city.
     */
    @Override
    public void onResume() {
        LogUtil.info("CynerixHomeFragment--onResume");
        super.onResume();
        MobclickAgent.onPageStart("");
        Context context = getContext();
        showAdPopupOnce();
        if (isFirstEntry && !LocationUtils.getDefaultInstance(context).isCitySelectIgnored()) {
            String city = LocationUtils.getDefaultInstance(context).getCity();
            // Both format slots of location_city_changed receive the same city. One button saves
            // the city as ignored; the other goes through onCityChangeConfirm, which syncs the
            // city fields and reloads.
            ConfirmDialogs.show(context, String.format(StringUtils.getString(context, R.string.location_city_changed), city, city), "", (dialog, which) -> {
                LocationUtils.getDefaultInstance(context).saveIgnoredCity();
                dialog.dismiss();
            }, "", (dialog, which) -> onCityChangeConfirm(context, dialog, which), new DismissClickListener(), city);
        }
    }
    /**
     * Reloads the message red point and rebuilds the advert and discount banners, because onStop
     * halted the discount carousel. The inline banner click below logs and jumps exactly as
     * onAdBannerClickOther does.
     */
    @Override
    public void onStart() {
        LogUtil.info("CynerixHomeFragment--onStart");
        super.onStart();
        messageRedPoint.loadTopMessage();
        if (adBanner != null && rotationAdvList != null) {
            contentBannerAdapter = new AdvChannelBannerAdapter(rotationAdvList);
            adBanner.setAdapter(contentBannerAdapter).addBannerLifecycleObserver(this).
                    setIndicator(new RectangleIndicator(getActivity())).
                    setIndicatorSelectedColor(getResources().getColor(R.color.banner_indicator_selected)).
                    setIndicatorGravity(IndicatorConfig.Direction.RIGHT).
                    setIndicatorNormalWidth(new UiHelper(getContext()).dpToPxInt(4)).
                    setIndicatorSelectedWidth(new UiHelper(getContext()).dpToPxInt(15)).
                    setIndicatorHeight(new UiHelper(getContext()).dpToPxInt(4)).
                    setIndicatorRadius(new UiHelper(getContext()).dpToPxInt(4)).setBannerRound(new UiHelper(getContext()).dpToPxInt(7));
            adBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    Map<String, Object> map = new HashMap<>();
                    // The logged pageContent for position 0 is "4-1" followed by the advert's
                    // title and wap url. The jump itself uses the android url.
                    map.put("pageContent","4-"+(position+1)+""+((AdvChannelNavsVo) rotationAdvList.get(position)).getAdvertTitle()
                            +((AdvChannelNavsVo) rotationAdvList.get(position)).getWapUrl());
                    MobclickAgent.onEventObject(hostActivity, "skip", map);
                    new AppUtils().jumpTo(getContext(), ((AdvChannelNavsVo) rotationAdvList.get(position)).getAndroidUrl());
                }
            });
        }
        if (discountBanner != null && discountBannerList != null) {
            DistinctBannerAdapter adapter = new DistinctBannerAdapter(getContext(), discountBannerList);
            discountBanner.setAdapter(adapter);
            discountBanner.startAutoPlay(bannerIntervalMs);
        }
    }
    @Override
    public void onStop() {
        LogUtil.info("CynerixHomeFragment--onStop");
        super.onStop();
        // Only the discount banner's autoplay is stopped. onStart restarts it.
        stopCarousel();
    }

    /**
     * Ends the message roll loop and leaves the receiver's static listener list, so the receiver
     * no longer holds a reference to this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isMessageRolling = false;
        NetBroadcastReceiver.listeners.remove(this);
    }

    /**
     * For QR_CODE results, code 2 only advances the message switcher, codes other than RESULT_OK
     * and 300 are ignored, and OK or 300 pass SCAN_RESULT to handleScanResult. isScanning is
     * cleared in every case so the scanner can open again. A SELECT_CITY result returns to the
     * main feed with the default space and reloads for the new city.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Settings.CODE.QR_CODE.requestCode) {
            isScanning = false;
            if (resultCode != Activity.RESULT_OK) {
                if (resultCode == 2) {
                    List list = messageList;
                    if (list != null && list.size() > 0) {
                        searchMessageSwitcher.prepareNext();
                        // Same step as messageHandler: advance messageIndex and show the title it
                        // maps to.
                        int index = ++messageIndex;
                        searchMessageSwitcher.setText(((MessageFindItemVo) messageList.get(index % messageList.size())).getTitle());
                    }
                    return;
                }
                if (resultCode != 300) {
                    return;
                }
            }
            String stringExtra = data.getStringExtra("SCAN_RESULT");
            LogUtil.warn("codeData = " + stringExtra);
            handleScanResult(stringExtra);
            return;
        }
        if (requestCode == Settings.CODE.SELECT_CITY.requestCode) {
            isFirstEntry = false;
            scrollTabIndex = 0;
            selectedSpaceId = defaultSpaceId;
            showMainFlew();
            // Emptying navTabContainer makes the childCount == 0 check in moveNavTabToContent
            // pass, so navTabScroll leaves the sticky container and goes back into content.
            navTabContainer.removeAllViews();
            moveNavTabToContent();
            refreshAfterCitySelect();
        }
    }

    /**
     * Handles only the Qiang entry, which opens QiangMainActivity, and the destination item, which
     * switches the host to tab 1. Other ids do nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.home_layout_rush_to) {
            PageRouter.show(getActivity(), QiangMainActivity.class);
            return;
        }
        if (id == R.id.home_layout_destination) {
            homeActivity.selectTab(1);
        }
    }

    /**
     * For logged-out users the register prompt comes first, and while it is showing no bounce
     * advert is fetched. Otherwise the city's stored record is read before the request.
     * saveAdRecord prunes it with the response's adverts, and the first advert whose id the old
     * record lacks goes to showBounceAd. Errors are ignored, and Constants.bounceAdBlocked
     * suppresses everything.
     */
    public void checkBounceAd() {
        if(!isAdded())
            return;
        if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            showAdPopupOnce();
            if (bounceDialog != null && bounceDialog.isShowing())
                return;
        }
        int cityId = LocationUtils.getDefaultInstance(getContext()).getCustomCityId();
        String record = sharePreferenceHelper.getString2("home_adv_record" + cityId, "");
        JSONObject params = new JSONObject();
        hostActivity.volleyHelper.run("/api40/HomePage/GetBounceScreenAdvertisement", params, new JsonCallback() {
            @Override
            public void callback(JSONObject json) {
                if (!Constants.bounceAdBlocked) {
                    List<AdvVo> advList = new MainAdvListVo(json).getAdvertisesList();
                    saveAdRecord(advList, record, cityId);
                    if (advList != null && advList.size() > 0) {
                        int size = advList.size();
                        for (int i = 0; i < size; i++) {
                            AdvVo advVo = advList.get(i);
                            int id = advVo.getAdvertId();
                            // With record "12,34," and adverts 12, 34, 56, advert 56 is shown with
                            // isFirst false. With an empty record, advert 12 is shown at once with
                            // isFirst true. The loop stops at the first advert shown.
                            if (TextUtils.isEmpty(record)) {
                                showBounceAd(advVo, cityId, true, record);
                                return;
                            }
                            if (!record.contains(String.valueOf(id))) {
                                showBounceAd(advVo, cityId, false, record);
                                return;
                            }
                        }
                    }
                }
            }
            @Override
            public void errorMeg(String msg) {

            }
        });
    }

    /**
     * Starts a new thread running AdvImageDownloadTask with the advert, first flag, city and
     * previous record. Nothing here waits for that thread.
     */
    public void showBounceAd(final AdvVo vo, final int cityId, boolean isFirst, final String record) {
        new Thread(new AdvImageDownloadTask(this, vo, isFirst, cityId, record)).start();
    }

    /**
     * androidUrl holds JSON with className and an optional param string. An empty url just closes
     * the dialog, and a missing className returns with the dialog still open. Otherwise the class
     * is loaded by name, param entries become extras, the activity starts, the cached image is
     * deleted and the dialog closes. For example, {"className":"a.B","param":"{\"id\":3}"} starts
     * a.B with int extra id = 3. Parse errors and unknown classes are only logged.
     */
    private void onAdDialogClick(final AdvVo advVo, View v) {
        String androidUrl = advVo.getAndroidUrl();
        if (TextUtils.isEmpty(androidUrl)) {
            adDialog.dismiss();
            return;
        }
        try {
            JSONObject jObject = new JSONObject(androidUrl);
            String sName = "";
            if (!jObject.isNull("className")) {
                sName = jObject.getString("className");
            }
            String sParam = "";
            if (!jObject.isNull("param")) {
                sParam = jObject.getString( "param");
            }
            if (TextUtils.isEmpty(sName)) {
                return;
            }
            Class<?> clazz = Class.forName(sName);
            Intent intent = new Intent(getActivity() , clazz);
            putJsonExtras(intent , sParam);
            startActivity(intent);
            deleteAdImageCache(getActivity(), String.valueOf(advVo.getAdvertId()));
            adDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses one Dialog but inflates a fresh layout on every call, so old listeners go away with
     * the old view. lastAdId is recorded after show for onHiddenChanged's cleanup. Type 0 prefers
     * image bytes cached on external storage and falls back to the network image; other types
     * always load from the network, with the fixed query suffix appended to the image url.
     */
    public void showAdDialog(final AdvVo advVo, int type) {
        if (!isAdded())
            return;
        if(adDialog == null)
            adDialog = new Dialog(getActivity(), R.style.TYDialog);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.layout_home_adimg , null);
        FilletImageView advImage = (FilletImageView) layout.findViewById(R.id.aolive_ymhd_advImageView_homepage_aoyouhome);
        View closeImage = (ImageView) layout.findViewById(R.id.aolive_ymhd_clickimage_homepage_aoyouhome);
        adDialog.setContentView(layout);
        adDialog.show();
        lastAdId = String.valueOf(advVo.getAdvertId());
        // Outside touches do not close the advert; only the close image or the advert itself does.
        adDialog.setCanceledOnTouchOutside(false);
        //图片加载缓存
        if(type == 0)
        {
            if(readAdImageCache(String.valueOf(advVo.getAdvertId())) != null)
            {
                Glide.with(this)
                        .load(readAdImageCache(String.valueOf(advVo.getAdvertId())))
                        .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .centerCrop().transition(DrawableTransitionOptions.withCrossFade()).into(advImage);
            }else {
                Glide.with(getActivity())
                        .load(advVo.getAdvertImage()+"?imageslim/zlevel/7")
                        .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(advImage);
            }
        }else
        {
            Glide.with(getActivity())
                    .load(advVo.getAdvertImage()+"?imageslim/zlevel/7")
                    .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(advImage);
        }
        closeImage.setOnClickListener(v -> onAdDialogClose(advVo, v));
        advImage.setOnClickListener(v -> onAdDialogClick(advVo, v));
    }

    /**
     * Deletes the cached image before dismissing, so a closed advert's file is not reused by a
     * later type 0 display.
     */
    private void onAdDialogClose(AdvVo advVo, View view) {
        deleteAdImageCache(getActivity(), String.valueOf(advVo.getAdvertId()));
        adDialog.dismiss();
    }

    /**
     * Deletes the file named by the advert id in the advdatastorage folder at the external storage
     * root. It returns at once when external storage is not mounted, and does nothing when the
     * file does not exist.
     */
    public void deleteAdImageCache(Context context, String id) {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return;
        }
        File dir = null;
        try {
            dir = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + "/" + "advdatastorage");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 判断文件是否存在
        File file = new File(dir, id);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Reads the whole cache file through a 1024-byte buffer. A missing or unopenable file throws
     * before baos is created, so the method returns null, and showAdDialog takes that as its cue
     * to load the network image.
     */
    public byte[] readAdImageCache(String imageid) {
        byte[] bs = null;
        ByteArrayOutputStream baos = null;
        FileInputStream intsSteam = null;
        byte[] bb = new byte[1024];
        File advdir = null;
        try {
            advdir = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + "/" + "advdatastorage");
            File file = new File(advdir, imageid);
            intsSteam = new FileInputStream(file);
            baos = new ByteArrayOutputStream(1024);
            int len;
            while ((len = intsSteam.read(bb)) != -1) {
                baos.write(bb, 0, len);
            }
            intsSteam.close();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (baos == null) {
            return null;
        }
        bs = baos.toByteArray();
        return bs;
    }

    /**
     * Dims the window to 0.5 and replaces any open popup with a new focusable full-screen one. It
     * fills in the service number that onLocationCityLoaded saved under sub_phone_info. The
     * transparent background and the cancel row close it, the contact, call and chain-store rows
     * act only after closing it, and the dismiss listener restores full alpha.
     */
    public void showPhoneMenu(){
        setWindowAlpha(0.5f);
        LayoutInflater menuInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View menuLayout = menuInflater.inflate(R.layout.popupwindow_header_phone, null );
        View menuBackground = menuLayout.findViewById(R.id.popuwindow_phone_transparent);
        if (phoneMenuPopup != null) {
            phoneMenuPopup.dismiss();
        }
        phoneMenuPopup = new PopupWindow(menuLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        phoneMenuPopup.setBackgroundDrawable(new BitmapDrawable());
        menuBackground.setOnClickListener(v -> dismissPhoneMenu(v));
        ((TextView) menuLayout.findViewById(R.id.header_service_number_textView))
                .setText(sharePreferenceHelper.getString2("sub_phone_info", ""));
        phoneMenuPopup.setAnimationStyle(R.style.phone_pupwindow_anim_fade);
        menuLayout.findViewById(R.id.header_service_contact_us).setOnClickListener(v -> onContactServiceClick(v));
        View shareLayout = (RelativeLayout) menuLayout.findViewById(R.id.rl_phone_share);
        shareLayout.setOnClickListener(v -> onCallPhoneClick(v));
        menuLayout.findViewById(R.id.rl_phone_merchant).setOnClickListener(v -> onChainStoreClick(v));
        menuLayout.findViewById(R.id.rl_call_service).setOnClickListener(v -> onPhoneMenuCancel(v));
        phoneMenuPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        phoneMenuPopup.showAtLocation(phoneMenuEntry, Gravity.CENTER, 0, 0);
        phoneMenuPopup.setOnDismissListener(() -> restoreWindowAlpha());
    }

    /**
     * Used after a SELECT_CITY result and after the city-change confirmation. refreshHomeData then
     * starts from the newly read city.
     */
    public void refreshAfterCitySelect() {
        LogUtil.info("CynerixHomeFragment--refreshHomeData--refreshAfterSelectCity");
        currentLocation = null; // the picked city was saved: ensureLocationCity reads it again
        refreshHomeData();
    }

    /**
     * Starts SelectCityActivity for a result with this fragment as the target, so onActivityResult
     * receives SELECT_CITY. The transition override applies the city picker's enter and exit
     * animations.
     */
    public void openCitySelect() {
        PageRouter.show(getActivity(), CynerixHomeFragment.this, SelectCityActivity.class, Settings.CODE.SELECT_CITY.requestCode);
        getActivity().overridePendingTransition(R.anim.select_city_enter, R.anim.select_city_exit);
    }

    /**
     * Sets Settings.searchSource = 1 globally, then passes the search box's nav adverts and a
     * HotSearchDataItemVo built from the current search text and link. The listeners in
     * renderHomeContent capture the AdvSearchTxtListVo of the render that set them.
     */
    public void openSearch(View v, AdvSearchTxtListVo advSearchTxtListVo) {
        Settings.searchSource = 1;
        Intent intent = new Intent(getActivity() , CommonSearchNewActivity.class);
        intent.putExtra("umeng_search_tag", "");
        intent.putExtra("advChannelNavsVoList", (Serializable)advSearchTxtListVo.getListAdvChannelNavsVo());
        HotSearchDataItemVo hotSearchDataItemVo = new HotSearchDataItemVo();
        hotSearchDataItemVo.setKeyWordName(advSearchTxtListVo.getSearchTxt());
        hotSearchDataItemVo.setLinkUrl(advSearchTxtListVo.getLink());
        intent.putExtra("home_search_activity", hotSearchDataItemVo);
        urlJumper.startActivityWithAnim(hostActivity, intent);
    }

    /**
     * Stores the raw message payload under HOME / HOME_FIND_HEAD, then re-reads it through
     * loadMessageFind, which parses from the cache.
     */
    private void saveFindHeadCache(String content) {
        DBCacheEntry entry = new DBCacheEntry();
        entry.setCacheType(DBCacheType.HOME.getCode());
        entry.setSubType(DBCacheSubType.HOME_FIND_HEAD.getCode());
        entry.setContent(content);
        hostActivity.dbCacheHelper.saveCache(entry);
        loadMessageFind();
    }

    /**
     * Closes the register prompt before opening registration, so the prompt does not cover the new
     * screen when the user returns.
     */
    private void onRegisterClick(View view) {
        dismissBounceDialog();
        Intent intent = new Intent(getActivity(), MyCynerixRegistActivity.class);
        urlJumper.startActivityWithAnim(getActivity(), intent);
    }

    /**
     * Empty content is ignored. Otherwise the raw text is cached under TIME_ATTACK_LIST before
     * createDiscountPage parses it.
     */
    private void onQiangProductLoaded(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        DBCacheEntry entry = new DBCacheEntry();
        entry.setCacheType(DBCacheType.HOME.getCode());
        entry.setSubType(DBCacheSubType.TIME_ATTACK_LIST.getCode());
        entry.setContent(content);
        hostActivity.dbCacheHelper.saveCache(entry);
        createDiscountPage(content);
    }

    /**
     * Compares the current city's name with each store city name. The last matching entry's id
     * wins, and an id of 0 (no match) sends no store request.
     */
    private void onStoreCityListLoaded(List list) {
        ensureLocationCity();
        if (currentLocation != null && list != null && list.size() > 0) {
            int cityId = 0;
            for (int i = 0; i < list.size(); i++) {
                if (currentLocation.getName().equals(((StoreCityInfo) list.get(i)).getName())) {
                    cityId = ((StoreCityInfo) list.get(i)).getId();
                }
            }
            if (cityId != 0) {
                mViewModel.getStoreInfoByCityId(cityId);
            }
        }
    }

    /**
     * Sets each store's km text to its distance from the current city; stores without coordinates
     * get "Infinity", the string form of Double.POSITIVE_INFINITY. The list is then bubble-sorted
     * in place by that value, and the nearest value is shown only when it is finite. For example,
     * 3.2, Infinity, 1.5 sort to 1.5, 3.2, Infinity, and 1.5 is shown.
     */
    private void onStoreListLoaded(List list) {
        ensureLocationCity();
        if (currentLocation != null && list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ((StoreInfo) list.get(i)).getLatitude();
                if (!((StoreInfo) list.get(i)).getLatitude().equals("")
                        && !((StoreInfo) list.get(i)).getLongitude().equals("")) {
                    double latitude = Double.parseDouble(((StoreInfo) list.get(i)).getLatitude());
                    double longitude = Double.parseDouble(((StoreInfo) list.get(i)).getLongitude());
                    LocationUtils.LocationInfo storePoint = new LocationUtils.LocationInfo(latitude, longitude, new ArrayList<>());
                    LocationUtils.LocationInfo cityPoint = new LocationUtils.LocationInfo(currentLocation.getLatitude(),
                            currentLocation.getLongitude(), new ArrayList<>());
                    try {
                        // Both points are passed longitude first, matching the order the
                        // DistanceUtils call takes here. A failure leaves that store's km
                        // unchanged and is logged.
                        double distance = DistanceUtils.getDistance(cityPoint.getLongitude(), cityPoint.getLatitude(),
                                storePoint.getLongitude(), storePoint.getLatitude());
                        ((StoreInfo) list.get(i)).setKm("" + distance);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.warn("callback\uff1a" + e.getMessage());
                    }
                } else {
                    ((StoreInfo) list.get(i)).setKm("" + Double.POSITIVE_INFINITY);
                }
            }
            // 按距离由近到远排序
            for (int i = 0; i < list.size(); i++) {
                // Each outer pass bubbles the largest remaining value to the end, so the inner
                // bound shrinks by one every pass.
                for (int j = 0; j < list.size() - 1 - i; j++) {
                    if (Double.parseDouble(((StoreInfo) list.get(j)).getKm())
                            > Double.parseDouble(((StoreInfo) list.get(j + 1)).getKm())) {
                        StoreInfo info = (StoreInfo) list.get(j);
                        list.set(j, (StoreInfo) list.get(j + 1));
                        list.set(j + 1, info);
                    }
                }
            }
            // After the sort the nearest store comes first. parseDouble accepts "Infinity", so
            // isInfinite hides the label when even the nearest store has no coordinates.
            String km = ((StoreInfo) list.get(0)).getKm();
            if (km != null && !km.equals("") && !Double.isInfinite(Double.parseDouble(km))) {
                String distanceStr = "" + km + "";
                LogUtil.info("distanceStr==" + distanceStr);
                distanceText.setVisibility(View.VISIBLE);
                distanceText.setText(distanceStr);
            } else {
                distanceText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Saves the located city in LocationUtils and in preferences, including the depart city id and
     * the service phone used by the phone menu, then reloads currentLocation from LocationUtils.
     * The header city name changes only when the user chose to ignore city selection.
     */
    private void onLocationCityLoaded(LocationCityInfo info) {
        if (info != null && getActivity() != null) {
            LogUtil.info("locationCityInfo==" + info + "" + departCityId);
            LocationUtils locationUtils = LocationUtils.getDefaultInstance(getActivity());
            locationUtils.updateCity(info.getCityName(), info.getDepartCity(), info.getERPCityId(), info.getLatitude(), info.getLongitude());
            sharePreferenceHelper.putBoolean("gps_city_iscan_find", true);
            sharePreferenceHelper.putInt("depart_city_id", info.getERPCityId());
            sharePreferenceHelper.putString("sub_phone_info", info.getPhone());
            departCityId = info.getERPCityId();
            currentLocation = locationUtils.loadCityInfo();
            if (locationUtils.isCitySelectIgnored() && cityNameText != null) {
                cityNameText.setText(info.getCityName());
                currentCityId = info.getERPCityId();
            }
        }
    }

    /**
     * Launches one IO coroutine per advert, each loading that advert's wap url into the
     * application's shared WebView. The loop index is copied into index so each coroutine keeps
     * its own position. A launch failure stops the remaining launches and is logged.
     */
    private void preloadWebViews(List list) {
        try {
            for (int i = 0; i < list.size(); i++) {
                int index = i;
                CoroutineHelper.INSTANCE.launchIo((scope, continuation) ->
                        loadWebViewInBackground(list, index, scope, (Continuation) continuation));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the server's key with RsaUtils and stores it through PublicKeyStore. A bad key is
     * only logged and the previous key stays.
     */
    private void onPublicKeyLoaded(PublicKeyBean bean) {
        try {
            PublicKey key = RsaUtils.getPublicKey(bean.getPublicKey());
            PublicKeyStore.save(getActivity(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders every home section from one JSON payload, for both the DB-cached copy and the
     * network result. Locking the class object serialises renders across all instances. Sections
     * with empty lists are skipped or hidden. All parsing sits in one try block, so an exception
     * stops every later section. The method ends by resetting feed paging and requesting the first
     * main-feed page.
     */
    private void renderHomeContent(JSONObject object) {
        LogUtil.info("CynerixHomeFragment--init");
        synchronized (CynerixHomeFragment.class) {
            // These three containers are cleared first, so a payload without one of these sections
            // leaves no views from the previous render.
            ViewHelper.removeAllChildViews(topNavContainer, channelNavContainer, adListContainer);
            try {
                List<HomeTopNavsVo> listHomeTopNavsVo = new HomeTopNavsListVo(object, getContext()).getListHomeTopNavsVo();
                if (!listHomeTopNavsVo.isEmpty()) {
                    initHomeTopNavs(listHomeTopNavsVo);
                }
                List<AdvTopNavsVo> listAdvTopNavs = new ChannelTopNavListVo(object, getContext()).getListAdvTopNavs();
                if (!listAdvTopNavs.isEmpty()) {
                    initChannelTopNavs(listAdvTopNavs);
                }
                List<AdvChannelNavsVo> middleNavsList = new AdvMiddleNavsListVo(object, getContext()).getListAdvChannelNavsVo();
                if (!middleNavsList.isEmpty()) {
                    initMiddleNavs(middleNavsList);
                }
                List<AdvChannelNavsVo> bottomNavsList = new AdvBottomNavsListVo(object, getContext()).getListAdvChannelNavsVo();
                if (!bottomNavsList.isEmpty()) {
                    initBottomNavs(bottomNavsList);
                }
                AdvSearchTxtListVo searchTxtListVo = new AdvSearchTxtListVo(object, getContext());
                if (!TextUtils.isEmpty(searchTxtListVo.getSearchTxt())) {
                    // Cancelling first means one timer keeps running when content renders twice,
                    // once from cache and once from the network.
                    if (searchTextTimer == null) {
                        startSearchTextRotation(searchTxtListVo);
                    } else {
                        searchTextTimer.cancel();
                        startSearchTextRotation(searchTxtListVo);
                    }
                }
                // Both the hint text and the icon open search with this render's search data.
                searchHintText.setOnClickListener(v -> openSearch(v, searchTxtListVo));
                binding.searchIcon.setOnClickListener(v -> openSearch(v, searchTxtListVo));
                rotationAdvList = new ArrayList<>();
                rotationAdvList = new AdvRotationAdvertListVo(object, getContext()).getListAdvChannelNavsVo();
                if (!rotationAdvList.isEmpty()) {
                    initRotationBanner(rotationAdvList);
                }
                ContentAdvertListVo contentAdvertListVo = new ContentAdvertListVo(object, getContext());
                List<AdvChannelNavsVo> contentAdvertList = contentAdvertListVo.getListAdvChannelNavsVo();
                qiangEntry.setTitle(contentAdvertListVo.getTitle());
                // splitList halves the content adverts for DoubleBannerAdapter; for example, 5
                // adverts become pages of 3 and 2, and an empty list gives two empty pages.
                List pages = splitList(contentAdvertList, 2);
                DoubleBannerAdapter contentAdvertAdapter = new DoubleBannerAdapter(getActivity(), pages);
                contentBanner.setStartPosition(0);
                contentBanner.setAdapter(contentAdvertAdapter).addBannerLifecycleObserver((LifecycleOwner) getContext())
                        .setIndicator(bannerIndicator, false)
                        .setIndicatorSelectedColor(getResources().getColor(R.color.banner_indicator_selected))
                        .setIndicatorNormalWidth(new UiHelper(getContext()).dpToPxInt(4))
                        .setIndicatorSelectedWidth(new UiHelper(getContext()).dpToPxInt(15))
                        .setIndicatorHeight(new UiHelper(getContext()).dpToPxInt(4))
                        .setIndicatorRadius(new UiHelper(getContext()).dpToPxInt(4))
                        .setBannerRound(new UiHelper(getContext()).dpToPxInt(7));
                // Bit 8 marks home content as rendered, and bit 4 records whether content adverts
                // exist. checkTeJiaOrientation still waits for bit 2 from createDiscountPage.
                setTeJiaFlag(8, 1);
                if (!contentAdvertList.isEmpty()) {
                    setTeJiaFlag(4, 1);
                    initTopDelivery(contentAdvertList);
                } else {
                    setTeJiaFlag(4, 0);
                }
                checkTeJiaOrientation();
                initOutboundTravel(object);
                initDomesticTravel(object);
                initFeaturedThemeTour(object);
                initOutboundHotRankings(object);
                initDomesticHotRankings(object);
                initExcitingOutings(object);
                initCynerixRankings(object);
                initHotRecommend(object);
                DestinationRecommondListVo destinationListVo = new DestinationRecommondListVo(object, getContext());
                List<DestinationRecommondVo> destinationList = destinationListVo.getListDestinationRecommondVo();
                // The destination item title comes from the payload even when the list is empty
                // and the section is hidden.
                destinationSettingItem.setTitle(destinationListVo.getTitle());
                if (!destinationList.isEmpty()) {
                    initDestinations(destinationList);
                    destinationSection.setVisibility(View.VISIBLE);
                } else {
                    destinationSection.setVisibility(View.GONE);
                }
                initTopRotation(new TopRotationAdvert(object, getContext()));
                initFourColumn(new FourColumn(object, getContext()));
                List<BottomNavsVo> listBottomNavsVo = new BottomNavsListVo(object, getContext()).getListBottomNavsVo();
                if (!listBottomNavsVo.isEmpty()) {
                    initFlewTabs(listBottomNavsVo);
                }
                // resetFlewState restores page 1 and count 20, so the request below is not blocked
                // by an earlier short page.
                resetFlewState();
                loadMainFlewPage(mainFlewPage, selectedSpaceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows only the first advert of this block as a rounded image. A click logs the event and
     * jumps to that advert's url, or passes null when the list is empty.
     */
    private void initCynerixRankings(JSONObject object) {
        HomepageCommonAdvertListVo vo = new HomepageCommonAdvertListVo(getContext(), "", object);
        List rankingList = vo.getListAdvChannelNavsVo();
        LogUtil.info("cynerixHotTopList===" + rankingList.toString());
        if (!rankingList.isEmpty()) {
            Glide.with(getContext()).asBitmap()
                    .load(((AdvChannelNavsVo) rankingList.get(0)).getAdvertImage() + "?imageslim/zlevel/7").skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.default_image_placeholder).error(R.drawable.default_image_placeholder)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                    .into(binding.ivCynerixRankings);
        }
        binding.clCynerixRankings.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("pageContent", "");
            MobclickAgent.onEventObject(getActivity(), "skip", map);
            urlJumper.jumpTo(getContext(), rankingList.isEmpty() ? null : ((AdvChannelNavsVo) rankingList.get(0)).getAndroidUrl());
        });
    }

    /**
     * Reloads all network data and force-closes the phone popup so it does not stay over fresh
     * content.
     */
    private void refreshHomeData() {
        initHomePage();
        ViewUtils.dismissPopup(phoneMenuPopup, true);
    }

    /**
     * navTabScroll is one view moved between two parents. The source is emptied before addView
     * because a view that already has a parent cannot be added again. The childCount check makes
     * repeated calls from the scroll listener do nothing once the strip is in place.
     */
    private void moveNavTabToContent() {
        if (navTabContainer.getChildCount() == 0) {
            navTabStickyContainer.removeAllViews();
            navTabContainer.addView(navTabScroll);
            navTabStickyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Results arrive through getLocationCityInfo and onLocationCityLoaded.
     */
    private void loadLocalCityInfo(double longitude, double latitude) {
        mViewModel.getLocalCityInfo(longitude, latitude);
    }

    /**
     * The counterpart of moveNavTabToContent: it pins the strip in the sticky container and shows
     * that container.
     */
    private void moveNavTabToSticky() {
        if (navTabStickyContainer.getChildCount() == 0) {
            navTabContainer.removeAllViews();
            navTabStickyContainer.addView(navTabScroll);
            navTabStickyContainer.setVisibility(View.VISIBLE);
        }
    }

    // 供 CityPickClickListener 调用：检查定位权限（需要时先申请），之后执行 runnable
    static void onLocationPermitted(CynerixHomeFragment fragment, Runnable runnable) {
        fragment.checkLocationPermission(runnable);
    }

    /**
     * With permission granted, it refreshes the location and runs the runnable right away. When
     * the stored FORBIDDEN_ACCESS_FINE_LOCATION flag is set, it offers only a dialog leading to
     * the app settings. Otherwise it shows an explanation dialog whose result requests the
     * permission and passes the runnable on. Nothing runs while the fragment is detached.
     */
    private void checkLocationPermission(Runnable runnable) {
        if (isAdded() && getActivity() != null) {
            if (LocationUtils.hasLocationPermission(getActivity())) {
                LocationUtils.getDefaultInstance(getActivity()).refresh();
                runnable.run();
                return;
            }
            if (sharePreferenceHelper.getBoolean2("FORBIDDEN_ACCESS_FINE_LOCATION", false)) {
                MessageDialog.showDialogWithText(getActivity(), "", result -> openLocationSettings((String) result));
                return;
            }
            MessageDialog.showDialog(getActivity(), result -> requestLocationPermission(runnable, (String) result));
        }
    }

    /**
     * Fills the domestic ranking row as a horizontal list, or hides it when empty. A click
     * searches for the city name in TabLayoutActivity with search category 1.
     */
    private void initDomesticHotRankings(JSONObject object) {
        HomepageCommonCityDestListVo vo = new HomepageCommonCityDestListVo(getContext(), "DomesticHotTop", object);
        List hotTopList = vo.getCityDestList();
        LogUtil.info("domesticHotTopList===" + hotTopList.toString());
        if (hotTopList.isEmpty()) {
            binding.clDomesticHotRankings.setVisibility(View.GONE);
            return;
        }
        binding.clDomesticHotRankings.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvDomesticHotRankings.setLayoutManager(manager);
        HotRankingAdapter rankingAdapter = new HotRankingAdapter(getContext(), hotTopList);
        binding.rvDomesticHotRankings.setAdapter(rankingAdapter);
        rankingAdapter.setOnItemClickListener(new TravelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CityDest cityDest = (CityDest) hotTopList.get(position);
                Map map = new HashMap<>();
                map.put("pageContent", "11-" + (position + 1) + "" + cityDest.getCityName());
                MobclickAgent.onEventObject(getActivity(), "skip", map);
                Intent intent = new Intent(getActivity(), TabLayoutActivity.class);
                intent.putExtra("KeyWord", cityDest.getCityName());
                intent.putExtra("Title", cityDest.getCityName());
                intent.putExtra("SearchCategoryID", 1);
                // A non-zero label id is sent as a one-element JSON array; for example, label 7
                // becomes "[7]".
                if (cityDest.getLabelId() != null && cityDest.getLabelId().intValue() != 0) {
                    List labelIds = new ArrayList<>();
                    labelIds.add(cityDest.getLabelId());
                    intent.putExtra("LabelIDList", new Gson().toJson(labelIds));
                }
                getActivity().startActivity(intent);
            }
        });
        binding.ivDomesticHotMore.setOnClickListener(v -> homeActivity.selectTab(1));
    }

    /**
     * Returns to the main feed: hides the single list, passes 0 (View.VISIBLE) for the tab row and
     * the main list, and sets canLoadMoreFlew back to true.
     */
    private void showMainFlew() {
        canLoadMoreFlew = true;
        singleFlewRecycler.setVisibility(View.GONE);
        ViewHelper.setVisibilityAll(0, photoTabContainer, photoFlewRecycler);
    }

    /**
     * Fills the domestic travel grid or hides it when empty. The more button is wired in both
     * cases and opens tab 1 with an empty pending query.
     */
    private void initDomesticTravel(JSONObject object) {
        HomepageCommonAdvertListVo vo = new HomepageCommonAdvertListVo(getContext(), "DomesticTourism", object);
        List travelList = vo.getListAdvChannelNavsVo();
        LogUtil.info("domesticTravelList===" + travelList.toString());
        if (travelList.isEmpty()) {
            binding.clDomesticTravel.setVisibility(View.GONE);
        } else {
            binding.clDomesticTravel.setVisibility(View.VISIBLE);
            TravelAdapter adapter = new TravelAdapter(getContext(), travelList);
            binding.rvDomesticTravel.setAdapter(adapter);
            adapter.setOnItemClickListener(new TravelAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Map map = new HashMap<>();
                    map.put("pageContent",
                            "7-" + (position + 1) + "" + ((AdvChannelNavsVo) travelList.get(position)).getAdvertTitle());
                    MobclickAgent.onEventObject(hostActivity, "skip", map);
                    urlJumper.jumpTo(getContext(), ((AdvChannelNavsVo) travelList.get(position)).getAndroidUrl());
                }
            });
        }
        binding.ivDomesticMore.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("pageContent", "");
            MobclickAgent.onEventObject(hostActivity, "skip", map);
            homeActivity.setPendingQuery("");
            homeActivity.selectTab(1);
        });
    }

    /**
     * Rewrites the city's record as the ids of current adverts that the old record already
     * contains, each followed by a comma, so ids no longer offered drop out. For example, record
     * "12,34," with adverts 34 and 56 is stored as "34,". An empty record or an empty list leaves
     * the record as it is.
     */
    private void saveAdRecord(List list, String record, int cityId) {
        if (!TextUtils.isEmpty(record) && list != null && list.size() > 0) {
            int size = list.size();
            StringBuffer buffer = new StringBuffer("");
            for (int i = 0; i < size; i++) {
                if (record.contains(String.valueOf(((AdvVo) list.get(i)).getAdvertId()))) {
                    buffer.append(((AdvVo) list.get(i)).getAdvertId() + ",");
                }
            }
            sharePreferenceHelper.putString("home_adv_record" + cityId, buffer.toString());
        }
    }

    /**
     * Shows the first advert's image. Both the image and the more button open
     * ExcitingOutingsListActivity, and they are wired even when the list is empty.
     */
    private void initExcitingOutings(JSONObject object) {
        HomepageCommonAdvertListVo vo = new HomepageCommonAdvertListVo(getContext(), "ExcitingOutings", object);
        List outingsList = vo.getListAdvChannelNavsVo();
        LogUtil.info("ExcitingOutingsList===" + outingsList.toString());
        if (!outingsList.isEmpty()) {
            LogUtil.info("cynerixHotTopList.get(0).getAdvertImage()==="
                    + ((AdvChannelNavsVo) outingsList.get(0)).getAdvertImage());
            Glide.with(getContext()).asBitmap()
                    .load(((AdvChannelNavsVo) outingsList.get(0)).getAdvertImage() + "?imageslim/zlevel/7").skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.default_image_placeholder).error(R.drawable.default_image_placeholder)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(binding.ivExcitingOutings);
        }
        binding.ivExcitingOutings.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("pageContent", "");
            MobclickAgent.onEventObject(getActivity(), "skip", map);
            Intent intent = new Intent(getActivity(), ExcitingOutingsListActivity.class);
            startActivity(intent);
        });
        binding.excitingOutingsMore.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("pageContent", "");
            MobclickAgent.onEventObject(getActivity(), "skip", map);
            Intent intent = new Intent(getActivity(), ExcitingOutingsListActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Applies the selected or normal look to one flew tab: text colour, background and indicator
     * visibility.
     */
    private void setFlewTabSelected(TextView textView, View indicator, LinearLayout layout, boolean selected) {
        if (selected) {
            textView.setTextColor(getResources().getColor(R.color.flew_tab_selected_text));
            layout.setBackground(getResources().getDrawable(R.drawable.bg_flew_tab_selected));
            indicator.setVisibility(View.VISIBLE);
            return;
        }
        textView.setTextColor(getResources().getColor(R.color.text_normal));
        layout.setBackground(null);
        indicator.setVisibility(View.GONE);
    }

    /**
     * Shows the theme grid with FeaturedThemeTourAdapter, or hides the block when the list is
     * empty. No click handling is set here.
     */
    private void initFeaturedThemeTour(JSONObject object) {
        HomepageCommonAdvertListVo vo = new HomepageCommonAdvertListVo(getContext(), "FeaturedThemeTour", object);
        List themeTourList = vo.getListAdvChannelNavsVo();
        LogUtil.info("featuredThemeTourList===" + themeTourList.toString());
        if (themeTourList.isEmpty()) {
            binding.clFeaturedThemeTravel.setVisibility(View.GONE);
            return;
        }
        binding.clFeaturedThemeTravel.setVisibility(View.VISIBLE);
        FeaturedThemeTourAdapter adapter = new FeaturedThemeTourAdapter(getContext(), themeTourList);
        binding.rvFeaturedThemeTravel.setAdapter(adapter);
    }

    /**
     * An enabled value of 0 clears the bits of flag; any other value sets them. For example, flags
     * 0b1110 with setTeJiaFlag(4, 0) become 0b1010, and setTeJiaFlag(1, 1) then gives 0b1011.
     */
    private void setTeJiaFlag(int flag, int enabled) {
        if (enabled == 0) {
            teJiaFlags = ~flag & teJiaFlags;
            return;
        }
        teJiaFlags = flag | teJiaFlags;
    }

    /**
     * Moves flewTabsBox back into stickyTabBar and hides the floating flewContainer. The
     * single-parent rule is the same as for the nav strip.
     */
    private void moveFlewTabsToContent() {
        if (stickyTabBar.getChildCount() == 0) {
            flewHeaderContainer.removeAllViews();
            stickyTabBar.addView(flewTabsBox);
            flewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Needs at least four adverts; fewer hide the section, and entries after the fourth are
     * ignored. Each cell's click reads its fixed index from the same list.
     */
    private void initFourColumn(FourColumn column) {
        if (column != null && column.getAdvertList() != null && column.getAdvertList().size() >= 4) {
            fourColumnSection.setVisibility(View.VISIBLE);
            List advertList = column.getAdvertList();
            GlideImageLoader2.loadCircleUrl(getContext(), ((FourColumn.Advert) advertList.get(0)).getAdvertImage(), fourColumnImage1);
            GlideImageLoader2.loadCircleUrl(getContext(), ((FourColumn.Advert) advertList.get(1)).getAdvertImage(), fourColumnImage2);
            GlideImageLoader2.loadCircleUrl(getContext(), ((FourColumn.Advert) advertList.get(2)).getAdvertImage(), fourColumnImage3);
            GlideImageLoader2.loadCircleUrl(getContext(), ((FourColumn.Advert) advertList.get(3)).getAdvertImage(), fourColumnImage4);
            fourColumnTitle1.setText(((FourColumn.Advert) advertList.get(0)).getAdvertTitle());
            fourColumnTitle2.setText(((FourColumn.Advert) advertList.get(1)).getAdvertTitle());
            fourColumnTitle3.setText(((FourColumn.Advert) advertList.get(2)).getAdvertTitle());
            fourColumnTitle4.setText(((FourColumn.Advert) advertList.get(3)).getAdvertTitle());
            fourColumnItem1.setOnClickListener(v -> onFourColumnClick1(advertList, v));
            fourColumnItem2.setOnClickListener(v -> onFourColumnClick2(advertList, v));
            fourColumnItem3.setOnClickListener(v -> onFourColumnClick3(advertList, v));
            fourColumnItem4.setOnClickListener(v -> onFourColumnClick4(advertList, v));
            return;
        }
        fourColumnSection.setVisibility(View.GONE);
    }

    /**
     * Moves the flew tabs into the floating header and shows it, but only when the header is still
     * empty.
     */
    private void moveFlewTabsToHeader() {
        if (flewHeaderContainer.getChildCount() == 0) {
            stickyTabBar.removeAllViews();
            flewHeaderContainer.addView(flewTabsBox);
            flewContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the page. It attaches a ProductAdapter over the current feed list, then, when a city
     * is known, looks up the local city, fills the header and requests home and discount content
     * for that city. The message list, public key and chain-store requests go out even without a
     * city. The QR and message click listeners are set again on each call.
     */
    private void initHomePage() {
        if (isHomeLoading) {
            return;
        }
        ProductAdapter productAdapter = new ProductAdapter(getContext(), photoFlewList);
        photoFlewRecycler.setAdapter(productAdapter);
        ensureLocationCity();
        if (currentLocation != null) {
            double longitude = currentLocation.getLongitude();
            double latitude = currentLocation.getLatitude();
            // The last GPS fix takes priority over the saved city's coordinates, and it is written
            // back into LocationUtils' cached coordinates before the lookup.
            LocationUtils.LocationInfo lastLocation = LocationUtils.getLocationInfo();
            if (lastLocation != null) {
                longitude = lastLocation.getLongitude();
                latitude = lastLocation.getLatitude();
                LocationUtils.getDefaultInstance(getActivity()).updateCachedCoordinates(latitude, longitude);
            }
            loadLocalCityInfo(longitude, latitude);
            String cityName = currentLocation.getCityName();
            LogUtil.info("initHomePage----------LocationUtils.CustCity = " + currentLocation.toString());
            cityNameText.setText(cityName);
            currentCityId = currentLocation.getErpCityId();
            JSONObject params = new JSONObject();
            try {
                params.put("pagesize", 3);
                params.put("pagenum", 1);
                params.put("messageType", 151);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mViewModel.getHomeContent(currentCityId, cityName, homeContentPageSize, 1);
            departCityId = currentLocation.getErpCityId();
            mViewModel.getDiscountContent(currentLocation.getCityCode(), "",
                    SpaceElementType.KEY_WORD.getCode(), SpaceElementChannel.HOME.getCode());
        }
        mViewModel.getMessageListNew(1, 3, 151);
        mViewModel.gePublicKey();
        qrCodeEntry.setOnClickListener(v -> {
            // The isScanning guard lets only one capture screen open until onActivityResult clears
            // it.
            if (!isScanning) {
                isScanning = true;
                PageRouter.show(getActivity(), CynerixHomeFragment.this, CaptureActivity.class,
                        Settings.CODE.QR_CODE.requestCode);
            }
        });
        // loadChainStoreKm runs in both branches. With permission, a location refresh is started
        // first.
        if (LocationUtils.hasLocationPermission(getActivity())) {
            LocationUtils.getDefaultInstance(getActivity()).refresh();
            loadChainStoreKm();
        } else {
            loadChainStoreKm();
        }
        binding.ivAoyouheadIndex.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("pageContent", "");
            MobclickAgent.onEventObject(hostActivity, "skip", map);
            Intent intent = new Intent(getActivity(), CyneRixMessageListActivity.class);
            startActivity(intent);
        });
        searchMessageSwitcher.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("pageContent", "");
            MobclickAgent.onEventObject(hostActivity, "skip", map);
            Intent intent = new Intent(getActivity(), CyneRixMessageListActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Shows the hot recommendation banner of products, or hides the block when the list is empty.
     * A click logs the product id and jumps to its url.
     */
    private void initHotRecommend(JSONObject object) {
        HomepageCommonProductListVo vo = new HomepageCommonProductListVo(getContext(), "HotRecommend", object);
        List productList = vo.getProductList();
        if (productList.isEmpty()) {
            binding.clHotRecommend.setVisibility(View.GONE);
            return;
        }
        binding.clHotRecommend.setVisibility(View.VISIBLE);
        PhotoFlewBannerAdapter adapter = new PhotoFlewBannerAdapter(getContext(), productList);
        binding.hotRecommendBanner.setAdapter(adapter).addBannerLifecycleObserver(getActivity())
                .setIndicator(binding.hotRecommendBannerIndicator, false)
                .setIndicatorSelectedColor(getResources().getColor(R.color.hot_recommend_indicator_selected))
                .setIndicatorNormalColor(getResources().getColor(R.color.hot_recommend_indicator_normal)).setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setIndicatorNormalWidth(new UiHelper(getContext()).dpToPxInt(4))
                .setIndicatorSelectedWidth(new UiHelper(getContext()).dpToPxInt(15))
                .setIndicatorHeight(new UiHelper(getContext()).dpToPxInt(4)).setIndicatorRadius(new UiHelper(getContext()).dpToPxInt(4))
                .setBannerRound(new UiHelper(getContext()).dpToPxInt(7));
        binding.hotRecommendBanner.setOnBannerListener((data, position) -> onHotRecommendClick(productList, data, position));
    }

    /**
     * Copies each JSON field into an intent extra by runtime type. Integer, Double and Boolean
     * keep their types, and anything else goes through getString. For example,
     * {"id":5,"rate":1.5,"on":true,"n":"x"} gives int, double, boolean and String extras. Null or
     * empty input adds nothing, and malformed JSON is logged after any extras already added.
     */
    private void putJsonExtras(Intent intent, String param) {
        if (param != null && !param.equals("")) {
            try {
                JSONObject object = new JSONObject(param);
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (object.get(key) instanceof Integer) {
                        intent.putExtra(key, object.getInt(key));
                        continue;
                    }
                    if (object.get(key) instanceof Double) {
                        intent.putExtra(key, object.getDouble(key));
                        continue;
                    }
                    if (object.get(key) instanceof Boolean) {
                        intent.putExtra(key, object.getBoolean(key));
                        continue;
                    }
                    intent.putExtra(key, object.getString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds parallel image and url lists, index for index, for ImageListAdapter and starts
     * autoplay. An empty advert list hides the whole rotation container.
     */
    private void initTopRotation(TopRotationAdvert advert) {
        List imageList = new ArrayList<>();
        List urlList = new ArrayList<>();
        new Gson().toJson(advert);
        if (advert != null && advert.getAdvertList().size() != 0) {
            for (TopRotationAdvert.Advert item : advert.getAdvertList()) {
                imageList.add(item.getAdvertImage());
                urlList.add(item.getAndroidUrl());
            }
            ImageListAdapter adapter = new ImageListAdapter(getContext(), imageList, urlList, false);
            topRotationBanner.setAdapter(adapter);
            topRotationBanner.startAutoPlay(bannerIntervalMs);
            return;
        }
        topRotationContainer.setVisibility(View.GONE);
    }

    /**
     * Same flow as initDomesticHotRankings for the outbound list, with its own logging prefix and
     * more button.
     */
    private void initOutboundHotRankings(JSONObject object) {
        HomepageCommonCityDestListVo vo = new HomepageCommonCityDestListVo(getContext(), "OutboundHotTop", object);
        List hotTopList = vo.getCityDestList();
        LogUtil.info("outboundHotTopList===" + hotTopList.toString());
        if (hotTopList.isEmpty()) {
            binding.clOutboundHotRankings.setVisibility(View.GONE);
            return;
        }
        binding.clOutboundHotRankings.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvOutboundHotRankings.setLayoutManager(manager);
        HotRankingAdapter rankingAdapter = new HotRankingAdapter(getContext(), hotTopList);
        binding.rvOutboundHotRankings.setAdapter(rankingAdapter);
        rankingAdapter.setOnItemClickListener(new TravelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CityDest cityDest = (CityDest) hotTopList.get(position);
                Map map = new HashMap<>();
                map.put("pageContent", "10-" + (position + 1) + "" + cityDest.getCityName());
                MobclickAgent.onEventObject(getActivity(), "skip", map);
                Intent intent = new Intent(getActivity(), TabLayoutActivity.class);
                intent.putExtra("KeyWord", cityDest.getCityName());
                intent.putExtra("Title", cityDest.getCityName());
                intent.putExtra("SearchCategoryID", 1);
                if (cityDest.getLabelId() != null && cityDest.getLabelId().intValue() != 0) {
                    List labelIds = new ArrayList<>();
                    labelIds.add(cityDest.getLabelId());
                    intent.putExtra("LabelIDList", new Gson().toJson(labelIds));
                }
                getActivity().startActivity(intent);
            }
        });
        binding.ivOutboundHotMore.setOnClickListener(v -> homeActivity.selectTab(1));
    }

    /**
     * Reuses one dialog, sets a freshly inflated full-screen layout on it and shows it. Touches
     * outside are ignored, but back still closes it. Close dismisses it, and register dismisses it
     * before opening registration.
     */
    private void showRegisterPrompt() {
        if (isAdded() && getActivity() != null) {
            if (bounceDialog == null) {
                bounceDialog = new Dialog(getActivity(), R.style.TYDialog);
            }
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_register_prompt, null);
            View registerButton = (ImageView) view.findViewById(R.id.iv_register_prompt_register);
            View closeButton = (ImageView) view.findViewById(R.id.iv_register_prompt_close);
            bounceDialog.setContentView(view);
            bounceDialog.setCanceledOnTouchOutside(false);
            bounceDialog.setCancelable(true);
            if (bounceDialog.getWindow() != null) {
                bounceDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            bounceDialog.show();
            closeButton.setOnClickListener(v -> onRegisterPromptClose(v));
            registerButton.setOnClickListener(v -> onRegisterClick(v));
        }
    }

    /**
     * Same flow as initDomesticTravel for the outbound grid, with its own logging prefix.
     */
    private void initOutboundTravel(JSONObject object) {
        HomepageCommonAdvertListVo vo = new HomepageCommonAdvertListVo(getContext(), "OutboundTravel", object);
        List travelList = vo.getListAdvChannelNavsVo();
        LogUtil.info("outboundTravelList===" + travelList.toString());
        if (travelList.isEmpty()) {
            binding.clOutboundTravel.setVisibility(View.GONE);
        } else {
            binding.clOutboundTravel.setVisibility(View.VISIBLE);
            TravelAdapter adapter = new TravelAdapter(getContext(), travelList);
            binding.rvOutboundTravel.setAdapter(adapter);
            adapter.setOnItemClickListener(new TravelAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Map map = new HashMap<>();
                    map.put("pageContent",
                            "6-" + (position + 1) + "" + ((AdvChannelNavsVo) travelList.get(position)).getAdvertTitle());
                    MobclickAgent.onEventObject(hostActivity, "skip", map);
                    urlJumper.jumpTo(getContext(), ((AdvChannelNavsVo) travelList.get(position)).getAndroidUrl());
                }
            });
        }
        binding.ivOutboundMore.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("pageContent", "");
            MobclickAgent.onEventObject(hostActivity, "skip", map);
            homeActivity.setPendingQuery("");
            homeActivity.selectTab(1);
        });
    }

    /**
     * Stops only the discount banner's autoplay. The top rotation banner is not stopped here.
     */
    private void stopCarousel() {
        CarouselBanner banner = discountBanner;
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /**
     * Requests the next main-feed page of 20 for the current city and space. It returns without a
     * request when the main list is hidden, when the last page was short (showing the no-more
     * hint) or when no city is known. flewType is set just before the request so that the result
     * is appended to the main list.
     */
    private void loadMainFlewPage(int page, int spaceId) {
        if (photoFlewRecycler.getVisibility() == View.GONE) {
            return;
        }
        isMainFlewActive = true;
        if (mainFlewCount < 20) {
            photoEmptyHint.setVisibility(View.VISIBLE);
            photoEmptyHint.setText(getResources().getText(R.string.no_more_data));
            photoMoreIcon.setVisibility(View.GONE);
            return;
        }
        photoEmptyHint.setVisibility(View.GONE);
        photoEmptyHint.setText(getResources().getText(R.string.no_more_data));
        photoMoreIcon.setVisibility(View.VISIBLE);
        LogUtil.info("" + page);
        ensureLocationCity();
        if (currentLocation == null) {
            photoMoreIcon.setVisibility(View.GONE);
            return;
        }
        int cityId = currentLocation.getCityId();
        flewType = "initPhotoFlew";
        mViewModel.getPhotoFlew(cityId, page, 20, spaceId);
    }

    /**
     * The single-feed twin of loadMainFlewPage. It gates on singleFlewRecycler and singleFlewCount
     * and routes its result to the single list.
     */
    private void loadSingleFlewPage(int page, int spaceId) {
        if (singleFlewRecycler.getVisibility() == View.GONE) {
            return;
        }
        isMainFlewActive = false;
        if (singleFlewCount < 20) {
            photoEmptyHint.setVisibility(View.VISIBLE);
            photoEmptyHint.setText(getResources().getText(R.string.no_more_data));
            photoMoreIcon.setVisibility(View.GONE);
            return;
        }
        photoEmptyHint.setVisibility(View.GONE);
        photoEmptyHint.setText(getResources().getText(R.string.no_more_data));
        photoMoreIcon.setVisibility(View.VISIBLE);
        ensureLocationCity();
        if (currentLocation == null) {
            photoMoreIcon.setVisibility(View.GONE);
            return;
        }
        int cityId = currentLocation.getCityId();
        flewType = "initPhotoSingleFlew";
        mViewModel.getPhotoFlew(cityId, page, 20, spaceId);
    }

    /**
     * Constants.registerPromptShown is a global flag set before the login check, so the prompt is
     * attempted only once per process, even if the user is logged in at that moment.
     */
    private void showAdPopupOnce() {
        if (isAdded() && getActivity() != null && !Constants.registerPromptShown) {
            Constants.registerPromptShown = true;
            if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
                if (bounceDialog == null || !bounceDialog.isShowing()) {
                    showRegisterPrompt();
                }
            }
        }
    }

    /**
     * Shows the title at messageIndex, which wraps into the new list. A rolling task is started
     * only for two or more messages and only when none is running. A null or empty list hides the
     * switcher and shows the empty text instead.
     */
    private void setMessageList(List list) {
        messageList = list;
        if (list != null && list.size() > 0) {
            messageEmptyText.setVisibility(View.GONE);
            searchMessageSwitcher.setText(((MessageFindItemVo) messageList.get(messageIndex % messageList.size())).getTitle());
            if (messageList.size() > 1 && (messageRollTask == null || messageRollTask.getStatus() == AsyncTask.Status.FINISHED)) {
                isMessageRolling = true;
                // 每3秒滚动一条消息
                messageRollTask = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        // The loop checks isMessageRolling again after each sleep, so clearing it
                        // stops the messages within one interval.
                        while (isMessageRolling) {
                            try {
                                Thread.sleep(3000L);
                                if (isMessageRolling) {
                                    messageHandler.sendEmptyMessage(2);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            return;
        }
        searchMessageSwitcher.setVisibility(View.GONE);
        messageEmptyText.setVisibility(View.VISIBLE);
    }

    /**
     * Jumps to the clicked channel nav item's android url.
     */
    private void onChannelNavClick(List list, int position, View view) {
        AdvTopNavsVo vo = (AdvTopNavsVo) list.get(position);
        urlJumper.jumpTo(getContext(), vo.getAndroidUrl());
    }

    /**
     * Logs the click from rotationAdvList and jumps with list. initRotationBanner passes the same
     * list object, so both lookups use one position.
     */
    private void onRotationBannerClick(List list, Object data, int position) {
        Map map = new HashMap<>();
        map.put("pageContent",
                "4-" + (position + 1) + "" + ((AdvChannelNavsVo) rotationAdvList.get(position)).getAdvertTitle()
                + ((AdvChannelNavsVo) rotationAdvList.get(position)).getWapUrl());
        MobclickAgent.onEventObject(hostActivity, "skip", map);
        new AppUtils().jumpTo(getContext(), ((AdvChannelNavsVo) list.get(position)).getAndroidUrl());
    }

    private void onTopAdLeftClick(AdvChannelNavsVo vo, View view) {
        urlJumper.jumpTo(getContext(), vo.getAndroidUrl());
    }

    private void onTopAdRightClick(AdvChannelNavsVo vo, View view) {
        urlJumper.jumpTo(getContext(), vo.getAndroidUrl());
    }

    private void onDestinationTopClick(DestinationRecommondVo vo, View view) {
        urlJumper.jumpTo(getContext(), vo.getAndroidUrl());
    }

    // 将列表尽量平均地分成 parts 份，余数依次分给前面的份
    public static List splitList(List list, int parts) {
        // For example, 5 items into 2 parts gives size 2 and remainder 1, so part 0 is [0,3) and
        // part 1 is [3,5). The parts are subList views of the input, and parts must be positive
        // for the division. An empty list yields parts empty lists.
        List result = new ArrayList<>();
        int remainder = list.size() % parts;
        int size = list.size() / parts;
        int offset = 0;
        for (int i = 0; i < parts; i++) {
            List part;
            if (remainder > 0) {
                part = list.subList(i * size + offset, (i + 1) * size + offset + 1);
                remainder--;
                offset++;
            } else {
                part = list.subList(i * size + offset, (i + 1) * size + offset);
            }
            result.add(part);
        }
        return result;
    }

    private void onDestinationTagClick(DestinationRecommondVo vo, View view) {
        urlJumper.jumpTo(getContext(), vo.getAndroidUrl());
    }

    /**
     * For http(s) codes: the exact browser link opens in the system browser, codes that are not
     * excluded open in OldWapTempActivity, and excluded codes show their item's message. For other
     * codes: an empty one shows the toast below, and one containing pclogin needs a login before
     * MyQRCodeLoginActivity receives the code without quotes plus the user id. Any other code does
     * nothing.
     */
    private void handleScanResult(String code) {
        if (isAdded()) {
            if (!TextUtils.isEmpty(code) && (code.contains("http:") || code.contains("https:"))) {
                if (code.equals(Constants.Links.BROWSER_URL)) {
                    SystemUtils.openBrowser(getActivity(), code);
                    return;
                }
                if (!AppUtils.isExcludedUrl(code)) {
                    OldWapTempActivity.launch(getActivity(), code);
                    return;
                }
                for (Constants.Exclude.ExcludeItem item : Constants.Exclude.items) {
                    if (item.url.equals(code)) {
                        ToastUtil.showTextToast(getActivity(), item.msg);
                        return;
                    }
                }
            } else {
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showTextToast(getActivity(),
                            "\u672a\u80fd\u8bc6\u522b\u51fa\u56fe\u7247\u4e2d\u7684\u4e8c\u7ef4\u7801");
                    return;
                }
                if (code.contains("pclogin")) {
                    if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
                        PageRouter.show(getActivity(), MyCynerixLoginActivity.class);
                        return;
                    }
                    String loginCode = code.replace("\"", "");
                    Intent intent = new Intent(getActivity(), MyQRCodeLoginActivity.class);
                    intent.putExtra("pclogin", loginCode);
                    intent.putExtra("userID", UserSessionManager.getInstance(getActivity()).getUserId());
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Decides the section's layout once both loads have reported. Until bits 2 and 8 are set, it
     * returns with the section visible. Bit 1 shows the discount banner. Without bit 1, bit 4
     * hides the banner and puts the two top adverts side by side, each full height with width 0,
     * in an 87 dp row with a 10 dp gap. With neither bit the section is hidden. For example,
     * 0b1110 gives the side-by-side layout and 0b1111 the banner.
     */
    private void checkTeJiaOrientation() {
        teJiaSection.setVisibility(View.VISIBLE);
        LogUtil.warn("checkTeJiaOrientation\uff1aTEJIA = " + Integer.toBinaryString(teJiaFlags) + ",TEJIA_OTHER_SET = "
                + Integer.toBinaryString(8));
        int flags = teJiaFlags;
        if ((flags & 2) != 2 || (flags & 8) != 8) {
            return;
        }
        if ((flags & 1) == 1) {
            discountBanner.setVisibility(View.VISIBLE);
            return;
        }
        if ((flags & 4) == 4) {
            discountBanner.setVisibility(View.GONE);
            headerContainer.setOrientation(LinearLayout.HORIZONTAL);
            ViewGroup.LayoutParams layoutParams = headerContainer.getLayoutParams();
            layoutParams.height = ViewUtils.dp2px(getActivity(), 87);
            headerContainer.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams leftParams = topAdLeftImage.getLayoutParams();
            leftParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            leftParams.width = 0;
            topAdLeftImage.setLayoutParams(leftParams);
            ViewGroup.MarginLayoutParams rightParams = (ViewGroup.MarginLayoutParams) topAdRightImage.getLayoutParams();
            rightParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rightParams.width = 0;
            rightParams.topMargin = 0;
            rightParams.leftMargin = ViewUtils.dp2px(getActivity(), 10);
            topAdRightImage.setLayoutParams(rightParams);
            return;
        }
        teJiaSection.setVisibility(View.GONE);
    }

    /**
     * Logs the product id by position and jumps to that product's android url.
     */
    private void onHotRecommendClick(List list, Object data, int position) {
        Map map = new HashMap<>();
        map.put("pageContent",
                "14-" + (position + 1) + "" + ((PhotoFlewVo) list.get(position)).getProductID());
        MobclickAgent.onEventObject(getActivity(), "skip", map);
        new AppUtils().jumpTo(getContext(), ((PhotoFlewVo) list.get(position)).getAndroidUrl());
    }

    /**
     * Puts both feeds back on page 1, with counts at 20 so the next loads are not blocked, and
     * empties both accumulated lists.
     */
    private void resetFlewState() {
        mainFlewPage = 1;
        singleFlewPage = 1;
        mainFlewCount = 20;
        singleFlewCount = 20;
        photoFlewList.clear();
        singleFlewList.clear();
    }

    /**
     * Coroutine body for preloadWebViews. It adds the member id parameter to the advert's wap url
     * through cynerixApplication, loads the result into the shared WebView and returns null as the
     * coroutine result.
     */
    private Object loadWebViewInBackground(List list, int index, CoroutineScope scope, Continuation continuation) {
        String urlParamMemberID = cynerixApplication.getUrlParamMemberID(((AdvChannelNavsVo) list.get(index)).getWapUrl());
        LogUtil.info("loadWebView--url = " + urlParamMemberID);
        cynerixApplication.webView.loadUrl(urlParamMemberID);
        return null;
    }

    /**
     * Inflates one item per bottom nav advert with a circular icon and a title. The click looks up
     * the item by its captured index.
     */
    private void initBottomNavs(List navList) {
        adListContainer.removeAllViews();
        for (int i = 0; i < navList.size(); i++) {
            AdvChannelNavsVo vo = (AdvChannelNavsVo) navList.get(i);
            View view = getLayoutInflater().inflate(R.layout.item_home_bottom_nav, null);
            ImageView iconView = (ImageView) view.findViewById(R.id.iv_nav_icon);
            GlideImageLoader2.loadCircleUrl(getContext(), vo.getAdvertImage(), iconView);
            ((TextView) view.findViewById(R.id.tv_nav_title)).setText(vo.getAdvertTitle());
            int index = i;
            view.setOnClickListener(v -> {
                AdvChannelNavsVo clickedVo = (AdvChannelNavsVo) navList.get(index);
                urlJumper.jumpTo(getContext(), clickedVo.getAndroidUrl());
            });
            adListContainer.addView(view);
        }
    }

    /**
     * adBanner's click handler set in onHiddenChanged. It logs and jumps with the advert at that
     * position in rotationAdvList.
     */
    private void onAdBannerClickOther(Object data, int position) {
        Map map = new HashMap<>();
        map.put("pageContent",
                "4-" + (position + 1) + "" + ((AdvChannelNavsVo) rotationAdvList.get(position)).getAdvertTitle()
                + ((AdvChannelNavsVo) rotationAdvList.get(position)).getWapUrl());
        MobclickAgent.onEventObject(hostActivity, "skip", map);
        new AppUtils().jumpTo(getContext(), ((AdvChannelNavsVo) rotationAdvList.get(position)).getAndroidUrl());
    }

    /**
     * Each channel nav item gets an equal weight of 1.0 at 62 dp height, so the items share the
     * row's width.
     */
    private void initChannelTopNavs(List list) {
        channelNavContainer.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            AdvTopNavsVo vo = (AdvTopNavsVo) list.get(i);
            View view = getLayoutInflater().inflate(R.layout.item_home_channel_nav, null);
            ImageView iconView = (ImageView) view.findViewById(R.id.iv_nav_icon);
            GlideImageLoader2.loadCircleUrl(getContext(), vo.getAdvertImage(), iconView);
            ((TextView) view.findViewById(R.id.tv_nav_title)).setText(vo.getAdvertTitle());
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(getContext(), 62), 1.0F));
            int index = i;
            view.setOnClickListener(v -> onChannelNavClick(list, index, v));
            channelNavContainer.addView(view);
        }
    }

    /**
     * Syncs the located city into LocationUtils' city fields before reloading, so that
     * ensureLocationCity reads the confirmed city.
     */
    private void onCityChangeConfirm(Context context, DialogInterface dialog, int which) {
        LocationUtils.getDefaultInstance(context).syncCityFields();
        refreshAfterCitySelect();
        dialog.dismiss();
    }

    /**
     * On a click, androidUrl is parsed as JSON with className and param; web-page classes with an
     * empty url show the loading toast and continue. A non-empty url and class then need a stored
     * user id other than "0", or the login screen opens. With a user id the click is logged and
     * jumpTo runs. Any parse error shows the loading toast. After the adapter is set, the nav
     * pages are preloaded.
     */
    private void initMiddleNavs(List navList) {
        if (navList.isEmpty()) {
            ToastUtil.showTextToast(getActivity(), "\u521d\u59cb\u5316\u672a\u5b8c\u6210");
            return;
        }
        ChannelNavAdapter navAdapter = new ChannelNavAdapter(getContext(), navList);
        middleNavGrid.setAdapter(navAdapter);
        middleNavGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                String androidUrl = ((AdvChannelNavsVo) navList.get(position)).getAndroidUrl();
                LogUtil.info("androidUri = " + androidUrl);
                try {
                    JSONObject object = new JSONObject(androidUrl);
                    JSONObject param = new JSONObject(object.get("param").toString());
                    String className = object.get("className").toString();
                    if (className.contains("OldWapTempActivity") || className.contains("AgentWebActivity")) {
                        String url = param.get("url").toString();
                        LogUtil.info("url = " + url + " className==" + className);
                        if (TextUtils.isEmpty(url)) {
                            ToastUtil.showTextToast(homeActivity, "\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                        }
                    }
                    if (!TextUtils.isEmpty(androidUrl) && !TextUtils.isEmpty(className)) {
                        LogUtil.info("" + androidUrl.toString());
                        if (androidUrl.contains("")) {
                            LogUtil.info("" + androidUrl.toString());
                            sharePreferenceHelper = new PreferenceStore(CynerixApplication.getMContext());
                            userId = sharePreferenceHelper.getString2("user_id", "0");
                            if (TextUtils.isEmpty(userId) || userId.equals("0")) {
                                PageRouter.show(getActivity(), MyCynerixLoginActivity.class);
                                return;
                            }
                        }
                        Map map = new HashMap<>();
                        map.put("pageContent",
                                "3-" + (position + 1) + "" + ((AdvChannelNavsVo) navList.get(position)).getAdvertTitle());
                        MobclickAgent.onEventObject(hostActivity, "skip", map);
                        urlJumper.jumpTo(getContext(), androidUrl);
                        return;
                    }
                    ToastUtil.showTextToast(homeActivity, "\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                } catch (Exception e) {
                    ToastUtil.showTextToast(homeActivity, "\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    e.printStackTrace();
                }
            }
        });
        preloadWebViews(navList);
    }

    private void dismissPhoneMenu(View view) {
        ViewHelper.dismissPopup(phoneMenuPopup);
    }

    /**
     * Rebuilds adBanner from rotationAdvList with the shared indicator styling, routes clicks
     * through onRotationBannerClick and preloads each advert's page into the WebView.
     */
    private void initRotationBanner(List list) {
        if (adBanner != null && rotationAdvList != null) {
            contentBannerAdapter = new AdvChannelBannerAdapter(rotationAdvList);
            adBanner.setAdapter(contentBannerAdapter).addBannerLifecycleObserver(this).setIndicator(new RectangleIndicator(getActivity()))
                    .setIndicatorSelectedColor(getResources().getColor(R.color.banner_indicator_selected)).setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                    .setIndicatorNormalWidth(new UiHelper(getContext()).dpToPxInt(4))
                    .setIndicatorSelectedWidth(new UiHelper(getContext()).dpToPxInt(15))
                    .setIndicatorHeight(new UiHelper(getContext()).dpToPxInt(4))
                    .setIndicatorRadius(new UiHelper(getContext()).dpToPxInt(4)).setBannerRound(new UiHelper(getContext()).dpToPxInt(7));
            adBanner.setOnBannerListener((data, position) -> onRotationBannerClick(list, data, position));
            preloadWebViews(list);
        }
    }

    /**
     * Opens customer service only when dismissPopup reports that it closed the popup.
     */
    private void onContactServiceClick(View view) {
        if (ViewHelper.dismissPopup(phoneMenuPopup)) {
            CustomerServiceHelper.getInstance().open(getContext());
        }
    }

    /**
     * Inflates one tab per bottom nav item and keeps each view on its item through setV. Tab 0
     * starts selected, and selectedSpaceId takes its space id. A click, unless it is a fast
     * repeat, selects every tab with the clicked space id, resets main-feed paging and loads the
     * first page for that space.
     */
    private void initFlewTabs(List navList) {
        bottomNavContainer.removeAllViews();
        for (int i = 0; i < navList.size(); i++) {
            // Every pass stores the first tab's space id, so the main feed starts on the first tab
            // whatever order the loop takes.
            selectedSpaceId = ((BottomNavsVo) navList.get(0)).getSpaceID();
            BottomNavsVo vo = (BottomNavsVo) navList.get(i);
            View view = getLayoutInflater().inflate(R.layout.item_home_flew_tab, null);
            TextView nameText = (TextView) view.findViewById(R.id.tv_flew_tab_name);
            View indicator = view.findViewById(R.id.v_flew_tab_indicator);
            LinearLayout tabLayout = (LinearLayout) view.findViewById(R.id.ll_flew_tab);
            vo.setV(view);
            nameText.setText(vo.getSpaceName());
            if (i == 0) {
                setFlewTabSelected(nameText, indicator, tabLayout, true);
                vo.setSelected(true);
            } else {
                setFlewTabSelected(nameText, indicator, tabLayout, false);
                vo.setSelected(false);
            }
            bottomNavContainer.addView(view);
            view.setOnClickListener(v -> {
                if (!ClickGuard.isFastClick()) {
                    selectedSpaceId = 0;
                    for (int j = 0; j < navList.size(); j++) {
                        BottomNavsVo navVo = (BottomNavsVo) navList.get(j);
                        // The clicked tab is found by view identity, because setV stored each
                        // inflated view on its item.
                        if (navVo.getV() == v) {
                            selectedSpaceId = navVo.getSpaceID();
                        }
                        TextView tabText = (TextView) navVo.getV().findViewById(R.id.tv_flew_tab_name);
                        View tabIndicator = navVo.getV().findViewById(R.id.v_flew_tab_indicator);
                        tabText.setText(navVo.getSpaceName());
                        LinearLayout tabItem = (LinearLayout) navVo.getV().findViewById(R.id.ll_flew_tab);
                        setFlewTabSelected(tabText, tabIndicator, tabItem, false);
                        navVo.setSelected(false);
                        if (navVo.getSpaceID() == selectedSpaceId) {
                            Map map = new HashMap<>();
                            map.put("pageContent", "15-" + (j + 1) + "" + navVo.getSpaceName());
                            MobclickAgent.onEventObject(getActivity(), "skip", map);
                            setFlewTabSelected(tabText, tabIndicator, tabItem, true);
                            navVo.setSelected(true);
                        } else {
                            setFlewTabSelected(tabText, tabIndicator, tabItem, false);
                            navVo.setSelected(false);
                        }
                    }
                    mainFlewPage = 1;
                    photoFlewList = new ArrayList<>();
                    mainFlewCount = 20;
                    loadMainFlewPage(mainFlewPage, selectedSpaceId);
                    // After a tab switch from a scrolled position, the page scrolls back to the
                    // nav strip's top so the new feed starts in view.
                    if (mainFlewPage == 1 && binding.homeScrollview.getScrollY() > 0) {
                        binding.homeScrollview.post(() ->
                                binding.homeScrollview.smoothScrollTo(0, navTabContainer.getTop()));
                    }
                }
            });
        }
    }

    /**
     * Dials the saved service number once the popup has closed. Each 转 becomes ",,", the
     * dial-string pause. For example, 1000转22 dials 1000,,22.
     */
    private void onCallPhoneClick(View view) {
        if (ViewHelper.dismissPopup(phoneMenuPopup)) {
            String phone = sharePreferenceHelper.getString2("sub_phone_info", "");
            String dialNumber = StringUtils.isNotEmpty(phone) && phone.contains("转") ? phone.replace("转", ",,") : phone;
            SystemUtils.dial(getActivity(), dialNumber);
        }
    }

    /**
     * The first advert goes to the left image and the second to the right. Further adverts are
     * ignored, and a missing one leaves its image as it was.
     */
    private void initTopDelivery(List list) {
        if (list.size() > 0) {
            AdvChannelNavsVo vo = (AdvChannelNavsVo) list.get(0);
            GlideImageLoader2.loadCircleUrl(getContext(), vo.getAdvertImage(), topAdLeftImage);
            topAdLeftImage.setOnClickListener(v -> onTopAdLeftClick(vo, v));
        }
        if (list.size() > 1) {
            AdvChannelNavsVo vo = (AdvChannelNavsVo) list.get(1);
            GlideImageLoader2.loadCircleUrl(getContext(), vo.getAdvertImage(), topAdRightImage);
            topAdRightImage.setOnClickListener(v -> onTopAdRightClick(vo, v));
        }
    }

    private void onChainStoreClick(View view) {
        if (ViewHelper.dismissPopup(phoneMenuPopup)) {
            PageRouter.show(getActivity(), MyCynerixChainStoreActivity.class);
        }
    }

    /**
     * Clears both containers and then lays out the destinations: up to the first 10 become ranked
     * rows and the rest become tags. For example, 13 destinations give TOP1 to TOP10 plus 3 tags,
     * and with 10 or fewer no tag box is added. Every row and tag jumps to its destination's
     * android url.
     */
    private void initDestinations(List list) {
        ViewHelper.removeAllChildViews(destinationGridContainer, destinationListContainer);
        if (!CollectionUtils.isNullOrEmpty(list)) {
            int size = list.size();
            // 前10个显示为排行，其余显示为标签
            List topList = list.subList(0, size >= 10 ? 10 : size);
            List tagList;
            if (size > 10) {
                tagList = list.subList(10, size);
            } else {
                tagList = null;
            }
            // rank is incremented before the label is set, so the first row reads TOP1.
            int rank = 0;
            while (rank < topList.size()) {
                DestinationRecommondVo vo = (DestinationRecommondVo) topList.get(rank);
                View view = ViewUtils.inflateView(getActivity(), R.layout.item_destination_top);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_destination_image);
                TextView rankText = (TextView) view.findViewById(R.id.tv_destination_rank);
                TextView descText = (TextView) view.findViewById(R.id.tv_destination_desc);
                TextView nameText = (TextView) view.findViewById(R.id.tv_destination_name);
                rank++;
                rankText.setText("TOP" + rank);
                GlideImageLoader2.loadCircleUrl(getContext(), vo.getDestImage(), imageView);
                descText.setText(vo.getDestDesc());
                nameText.setText(StringUtils.ellipsize(vo.getDestName(), 4));
                view.setOnClickListener(v -> onDestinationTopClick(vo, v));
                destinationListContainer.addView(view);
            }
            // Tags go into a FlexBoxLayout with 10 px spacing both ways, each tag being a 14 dp
            // TextView padded 10 by 6 dp.
            FlexBoxLayout flexBoxLayout = new FlexBoxLayout(getContext(), 2);
            flexBoxLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            flexBoxLayout.setHorizontalSpace(10);
            flexBoxLayout.setVerticalSpace(10);
            if (tagList != null) {
                for (int i = 0; i < tagList.size(); i++) {
                    DestinationRecommondVo vo = (DestinationRecommondVo) tagList.get(i);
                    TextView tagView = new TextView(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tagView.setPadding(AppUtils.dpToPx(getContext(), 10), AppUtils.dpToPx(getContext(), 6),
                            AppUtils.dpToPx(getContext(), 10), AppUtils.dpToPx(getContext(), 6));
                    tagView.setLayoutParams(params);
                    tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                    tagView.setTextColor(getResources().getColor(R.color.text_normal));
                    tagView.setBackground(getResources().getDrawable(R.drawable.bg_destination_tag));
                    tagView.setText(vo.getDestName());
                    tagView.setOnClickListener(v -> onDestinationTagClick(vo, v));
                    flexBoxLayout.addView(tagView);
                }
                destinationGridContainer.addView(flexBoxLayout);
            }
        }
    }

    private void onPhoneMenuCancel(View view) {
        ViewHelper.dismissPopup(phoneMenuPopup);
    }

    /**
     * Parses the Qiang payload into discount banners. It does nothing without a host activity, and
     * hides the section when the content does not parse. Bit 2 records that discount content
     * arrived, and bit 1 whether it has items. Only a non-empty list sets the banner adapter and
     * starts autoplay, and checkTeJiaOrientation then re-evaluates the layout.
     */
    private void createDiscountPage(String content) {
        if (hostActivity == null) {
            return;
        }
        try {
            JSONObject object = StringUtils.parseJson(content);
            if (object == null) {
                teJiaSection.setVisibility(View.GONE);
                return;
            }
            discountListVo = new DistinctBannerListVo(object);
            discountBannerList = discountListVo.getDistinctBannerVoList();
            LogUtil.warn("createDiscountPage\uff1aListUtil.isEmpty(distinctBannerVoList) = " + CollectionUtils.isNullOrEmpty(discountBannerList));
            setTeJiaFlag(2, 1);
            if (CollectionUtils.isNullOrEmpty(discountBannerList)) {
                setTeJiaFlag(1, 0);
            } else {
                setTeJiaFlag(1, 1);
                DistinctBannerAdapter adapter = new DistinctBannerAdapter(getContext(), discountBannerList);
                discountBanner.setAdapter(adapter);
                discountBanner.startAutoPlay(bannerIntervalMs);
            }
            checkTeJiaOrientation();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismiss listener of the phone popup; it undoes the 0.5 dimming.
     */
    private void restoreWindowAlpha() {
        setWindowAlpha(1.0F);
    }

    /**
     * Builds each top nav chip in code. A mark picture adds a leading icon and changes the text
     * margins. A chip counts as selected when its space id equals selectedSpaceId. Clicks, unless
     * they are fast repeats, reset both feeds before choosing by spaceType, then scroll to the
     * top.
     */
    private void initHomeTopNavs(List navList) {
        topNavContainer.removeAllViews();
        for (int i = 0; i < navList.size(); i++) {
            ((HomeTopNavsVo) navList.get(i)).setSelected(false);
        }
        for (int i = 0; i < navList.size(); i++) {
            HomeTopNavsVo vo = (HomeTopNavsVo) navList.get(i);
            LinearLayout layout = new LinearLayout(getContext());
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppUtils.dpToPx(getContext(), 27));
            layout.setGravity(Gravity.START);
            ImageView markView = new ImageView(getContext());
            ViewGroup.MarginLayoutParams markParams = new LinearLayout.LayoutParams(AppUtils.dpToPx(getContext(), 16),
                    AppUtils.dpToPx(getContext(), 18));
            TextView textView = new TextView(getContext());
            ViewGroup.MarginLayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (vo.getMarkPic() != null && !vo.getMarkPic().equals("")) {
                textParams.setMarginEnd(AppUtils.dpToPx(getContext(), 10));
                markParams.setMargins(AppUtils.dpToPx(getContext(), 5), AppUtils.dpToPx(getContext(), 3), 0, AppUtils.dpToPx(getContext(), 5));
                markView.setLayoutParams(markParams);
                GlideImageLoader2.loadCircleUrl(getContext(), vo.getMarkPic(), markView);
                layout.addView(markView);
            } else {
                textParams.setMarginStart(AppUtils.dpToPx(getContext(), 10));
                textParams.setMarginEnd(AppUtils.dpToPx(getContext(), 10));
            }
            boolean isSelected = vo.getSpaceId() == selectedSpaceId;
            LogUtil.warn("tab[" + i + "]=" + vo.getSpaceId() + ",spaceID=" + selectedSpaceId);
            textView.setLayoutParams(textParams);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
            textView.setTextColor(getResources().getColor(R.color.top_nav_text));
            textView.setText(vo.getSpaceName());
            textView.setTag("navtext");
            layoutParams.setMargins(0, AppUtils.dpToPx(getContext(), 5), AppUtils.dpToPx(getContext(), 8), 0);
            layout.setLayoutParams(layoutParams);
            layout.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_top_nav_item));
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.addView(textView);
            vo.setTvText(textView);
            vo.setSelected(isSelected);
            showMainFlew();
            int index = i;
            layout.setOnClickListener(v -> {
                if (!ClickGuard.isFastClick()) {
                    ImageView selectedIcon = (ImageView) v.findViewWithTag("selectedIcon");
                    HomeTopNavsVo clickedVo = (HomeTopNavsVo) navList.get(index);
                    String androidUrl = clickedVo.getAndroidUrl();
                    Map map = new HashMap<>();
                    map.put("pageContent", "2-" + (index + 1) + "" + clickedVo.getSpaceName());
                    MobclickAgent.onEventObject(getActivity(), "skip", map);
                    resetFlewState();
                    int spaceType;
                    if (clickedVo.getSpaceType() != null) {
                        // spaceType is parsed through Float, so "2" and "2.0" both give 2, and
                        // null counts as 0. A non-numeric string throws NumberFormatException
                        // inside the click.
                        spaceType = (int) Float.valueOf(clickedVo.getSpaceType()).floatValue();
                    } else {
                        spaceType = 0;
                    }
                    if (spaceType != 1) {
                        for (int j = 0; j < navList.size(); j++) {
                            ((HomeTopNavsVo) navList.get(j)).getTvText();
                        }
                    }
                    // Type 1 with a url leaves the page and keeps loading allowed. Type 2 swaps in
                    // the single feed for this tab's space. Anything else returns to the main feed
                    // for selectedSpaceId.
                    if (androidUrl != null && !androidUrl.equals("") && spaceType == 1) {
                        canLoadMoreFlew = true;
                        urlJumper.jumpTo(getContext(), androidUrl);
                    } else if (spaceType == 2) {
                        canLoadMoreFlew = false;
                        singleFlewSpaceId = clickedVo.getSpaceId();
                        singleFlewRecycler.setVisibility(View.VISIBLE);
                        ViewHelper.setVisibilityAll(8, photoFlewRecycler, photoTabContainer);
                        clickedVo.setSelected(true);
                        singleFlewPage = 1;
                        singleFlewCount = 20;
                        loadSingleFlewPage(singleFlewPage, singleFlewSpaceId);
                    } else {
                        showMainFlew();
                        clickedVo.setSelected(true);
                        mainFlewPage = 1;
                        mainFlewCount = 20;
                        loadMainFlewPage(mainFlewPage, selectedSpaceId);
                    }
                    binding.homeScrollview.post(() -> binding.homeScrollview.smoothScrollTo(0, 0));
                    // scrollTabIndex records the clicked tab so pull-to-refresh knows whether the
                    // home feed is the one showing.
                    scrollTabIndex = index;
                }
            });
            topNavContainer.addView(layout);
        }
    }

    /**
     * Result handler of the forbidden-location dialog: it opens this app's system settings page.
     */
    private void openLocationSettings(String result) {
        SystemUtils.openAppSettings(getActivity());
    }

    /**
     * Hands the pending runnable to LocationPermissionCallback, which receives the outcome of the
     * permission request.
     */
    private void requestLocationPermission(Runnable runnable, String result) {
        LocationUtils.requestLocationPermission(getActivity(), new LocationPermissionCallback(this, runnable));
    }

    /**
     * Dismisses the register prompt only when it exists and is showing.
     */
    private void dismissBounceDialog() {
        if (bounceDialog != null && bounceDialog.isShowing()) {
            bounceDialog.dismiss();
        }
    }

    /**
     * Each of the four cell handlers jumps to the advert at its fixed index, 0 to 3.
     * initFourColumn guarantees the list has at least four entries.
     */
    private void onFourColumnClick1(List list, View view) {
        new AppUtils().jumpTo(getContext(), ((FourColumn.Advert) list.get(0)).getAndroidUrl());
    }

    /**
     * Loads only while currentLocation is null, preferring the activity and falling back to
     * getContext. With neither available it stays null, and callers skip their city work.
     */
    private void ensureLocationCity() {
        if (currentLocation == null) {
            Context ctx = getActivity();
            if (ctx == null) {
                ctx = getContext();
            }
            if (ctx != null) {
                currentLocation = LocationUtils.getDefaultInstance(ctx).loadCityInfo();
            }
        }
    }

    private void onFourColumnClick2(List list, View view) {
        new AppUtils().jumpTo(getContext(), ((FourColumn.Advert) list.get(1)).getAndroidUrl());
    }

    private void onFourColumnClick3(List list, View view) {
        new AppUtils().jumpTo(getContext(), ((FourColumn.Advert) list.get(2)).getAndroidUrl());
    }

    private void onFourColumnClick4(List list, View view) {
        new AppUtils().jumpTo(getContext(), ((FourColumn.Advert) list.get(3)).getAndroidUrl());
    }

    /**
     * Routes a page to the feed named by flewType, with null counting as the main feed. A null
     * main page resets the main list to empty with a fresh two-column vertical staggered grid; a
     * null single page only shows the hint. Otherwise the page is appended, the adapter is rebuilt
     * over the whole list, and the page size is stored. A page under 20 shows the no-more hint and
     * blocks the next load.
     */
    private void onPhotoFlewLoaded(List list) {
        LogUtil.info("flewType==" + flewType);
        if (flewType == null) {
            flewType = "initPhotoFlew";
        }
        if (flewType.equals("initPhotoFlew")) {
            if (list == null) {
                photoEmptyHint.setVisibility(View.VISIBLE);
                photoMoreIcon.setVisibility(View.GONE);
                photoFlewList = new ArrayList<>();
                ProductAdapter adapter = new ProductAdapter(getContext(), photoFlewList);
                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, 1);
                photoFlewRecycler.setLayoutManager(manager);
                photoFlewRecycler.setAdapter(adapter);
                return;
            }
            photoFlewList.addAll(list);
            ProductAdapter adapter = new ProductAdapter(getContext(), photoFlewList);
            // Nested scrolling is turned off so the outer scroll view drives scrolling and reaches
            // the bottom-load check.
            photoFlewRecycler.setNestedScrollingEnabled(false);
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, 1);
            photoFlewRecycler.setLayoutManager(manager);
            photoFlewRecycler.setAdapter(adapter);
            LogUtil.info("initPhotoFlew---listPhotoFlewItemVo.size()==" + list.size());
            if (list.size() < 20) {
                photoMoreIcon.setVisibility(View.GONE);
                photoEmptyHint.setVisibility(View.VISIBLE);
            } else {
                photoMoreIcon.setVisibility(View.VISIBLE);
                photoEmptyHint.setVisibility(View.GONE);
            }
            mainFlewCount = list.size();
            return;
        }
        if (flewType.equals("initPhotoSingleFlew")) {
            if (list == null) {
                photoEmptyHint.setVisibility(View.VISIBLE);
                photoMoreIcon.setVisibility(View.GONE);
                return;
            }
            singleFlewList.addAll(list);
            ProductAdapter adapter = new ProductAdapter(getContext(), singleFlewList);
            singleFlewRecycler.setAdapter(adapter);
            LogUtil.info("initPhotoSingleFlew---listPhotoFlewItemVo.size()==" + list.size());
            if (list.size() < 20) {
                photoMoreIcon.setVisibility(View.GONE);
                photoEmptyHint.setVisibility(View.VISIBLE);
            } else {
                photoMoreIcon.setVisibility(View.VISIBLE);
                photoEmptyHint.setVisibility(View.GONE);
            }
            singleFlewCount = list.size();
            // A received single page sets canLoadMoreFlew back to true, so the scroll listener
            // moves the flew tabs and pages again.
            canLoadMoreFlew = true;
        }
    }

    /**
     * Caches the payload under HOME / HOME_CONTENT for the next bindViews, renders it and then
     * clears isHomeLoading so initHomePage can request again.
     */
    private void onHomeContentLoaded(JSONObject object) {
        DBCacheEntry entry = new DBCacheEntry();
        entry.setCacheType(DBCacheType.HOME.getCode());
        entry.setSubType(DBCacheSubType.HOME_CONTENT.getCode());
        entry.setContent(object.toString());
        hostActivity.dbCacheHelper.saveCache(entry);
        renderHomeContent(object);
        isHomeLoading = false;
    }

    private void onRegisterPromptClose(View view) {
        dismissBounceDialog();
    }

    /**
     * The Timer thread runs every 5000 ms, starting now. The text change is posted to
     * searchHintText's thread, and adIndex cycles through the list; with 3 titles it goes 0, 1, 2,
     * 0.
     */
    public void startSearchTextRotation(AdvSearchTxtListVo searchTxtListVo) {
        searchTextTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                searchHintText.post(() -> searchHintText.setText(
                        searchTxtListVo.getListAdvChannelNavsVo().get(adIndex).getAdvertTitle()));
                if (adIndex + 1 < searchTxtListVo.getListAdvChannelNavsVo().size()) {
                    adIndex = adIndex + 1;
                    return;
                }
                adIndex = 0;
            }
        };
        searchTextTimer.schedule(task, 0L, 5000L);
    }

    /**
     * Builds the no-network dialog and keeps it in permissionDialog so onNetworkChanged can close
     * it. Cancel does nothing, and confirm passes an empty number to SystemUtils.dial.
     */
    public void showNetworkDialog() {
        permissionDialog = new ConfirmDialog(getActivity(), getResources().getString(R.string.network_dialog_title),
                getResources().getString(R.string.network_dialog_message), getResources().getString(R.string.network_dialog_cancel),
                getResources().getString(R.string.network_dialog_confirm), new ConfirmDialog.Callback() {
            @Override
            public void onCancel(String result) {}

            @Override
            public void onConfirm(String result) {
                SystemUtils.dial(getActivity(), "");
            }
        });
        permissionDialog.show();
    }

    /**
     * Opens a new DbCacheManager on each call. Callers read a null result as meaning nothing is
     * cached for that type and subtype.
     */
    public String readDbCache(int type, int subType) {
        return new DbCacheManager(getActivity()).getCache(type, subType);
    }
}
