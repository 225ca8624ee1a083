package com.cynerix.android.view.home;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.R;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.adapter.home.HomeProductRecommendAdapter;
import com.cynerix.android.model.adapter.home.HomeSelectedLocalAdapter;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.receiver.NetBroadcastReceiver;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.home.zxing.app.CaptureActivity;
import com.cynerix.android.view.message.MessageHomePageActivity;
import com.cynerix.android.view.widget.GridViewInScroll;
import com.cynerix.android.view.widget.MessageRedPointView;
import com.cynerix.aoyouframework.widget.AutoTextViewParallel;
import com.cynerix.aoyouframework.widget.MyListView;
import com.cynerix.aoyouframework.widget.PinnedHeaderListView;
import com.cynerix.lib_base.utils.LogUtil;
import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.AoyouPullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import java.util.List;

import base.DensityUtils;

import controller.HomeController;

import home.ResultCallback;

import app.links.AppUtils;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

import presenter.HomePresenter;

import app.home.timeattack.TimeAttackCard;

import views.ViewUtils;

/**
 * Home screen fragment. It binds the home layout, runs the header cards, and moves the title bar,
 * the selected-local block and the nav block between containers as the page scrolls, so each one
 * sticks to the top once scrolled past.
 */
public class CynerixHomeActivity extends BaseFragment<HomeViewModel> implements NetBroadcastReceiver.NetworkChangeListener,
        View.OnClickListener {
    private ViewUtils presenterSecond;
    private RelativeLayout channelLayout3;
    private RelativeLayout accountBannerLayout;
    private ResultCallback presenterFirst;
    private TextView channelText1;
    List holidayGroups;
    private ResultCallback locationHelper;
    private TextView channelText2;
    private LinearLayout cityPickerLayout;
    private int scrollThreshold;
    private TextView channelText3;
    private ImageView backgroundImage;
    private PinnedHeaderListView cityListView;
    private TextView channelText4;
    private View dividerView;
    private TextView channelText5;
    private TextView channelText6;
    private RelativeLayout titleBarLayout;
    private TextView channelText7;
    private TextView channelText8;
    private ImageView loginButton;
    private TextView channelText9;
    private TextView channelText10;
    private TextView channelText11;
    private TextView channelText12;
    private ImageView searchIcon;
    private GridView hotCityGrid;
    private TextView channelText13;
    private LinearLayout navLayoutOne;
    private ImageView menuIcon;
    private GridView popularCityGrid;
    private TextView channelText14;
    private LinearLayout navLayoutTwo;
    AoyouPullToRefreshScrollView pullRefreshScroll;
    private ImageView headerImage;
    private TextView channelText15;
    private RelativeLayout bannerLayout;
    private RelativeLayout mainRootLayout;
    private ImageView channelBadge1;
    private TextView selectedLocalTitle;
    private RelativeLayout departCityLayout;
    private ImageView channelBadge2;
    private TextView selectedLocalDoc;
    private RelativeLayout departCityPanel;
    private Button confirmButton;
    private ImageView channelBadge3;
    private ImageView footerIconThree;
    private RelativeLayout messageLayout;
    private ImageView channelBadge4;
    private GridViewInScroll selectedLocalGrid;
    private LinearLayout contentLayout;
    private ImageView channelBadge5;
    private RelativeLayout chainStoreLayout;
    private HomeController homeController;
    private ImageView channelBadge6;
    private TextView footerTextFour;
    private HomePresenter homePresenter;
    private ImageView channelBadge7;
    private TabLayout categoryTabLayout;
    private ImageView channelBadge8;
    private ViewGroup footerParent;
    private RelativeLayout holidayTabsPanel;
    private ImageView channelBadge9;
    private LinearLayout cityLayout;
    private ImageView channelBadge10;
    private ImageView channelBadge11;
    private BaseActivity baseActivity;
    private ImageView channelBadge12;
    private LinearLayout quickLinkGroup;
    private ImageView channelBadge13;
    private TextView quickLinkText1;
    private ImageView channelBadge14;
    private AutoScrollViewPager bannerPager;
    private RelativeLayout searchLayout;
    private TextView quickLinkText2;
    private ImageView channelBadge15;
    private RelativeLayout scanLayout;
    private TextView quickLinkText3;
    private LinearLayout channelMoreContainer;
    private RelativeLayout messageEntryLayout;
    private TextView quickLinkText4;
    private TextView channelText16;
    private RelativeLayout scanLayoutTop;
    private TextView quickLinkText5;
    private View headerView;
    private RelativeLayout quickLinkMoreLayout;
    TextView titleLabel;
    private MessageRedPointView messageRedPoint;
    private ImageView categoryIcon1;
    private PullScrollView pullScrollView;
    private TextView cityView;
    private LinearLayout cityListGroup;
    private ImageView categoryIcon2;
    private ImageView cityArrowIcon;
    private LinearLayout holidayTabsGroup;
    private ImageView categoryIcon3;
    private ImageView bannerPlaceholder;
    private RelativeLayout hotRelativeLayout;
    private TimeAttackCard selectedLocalPresenter;
    private ImageView categoryIcon4;
    private LinearLayout footerGroup;
    private LinearLayout bannerLinearLayout;
    private GridViewInScroll recommendGrid;
    private ImageView categoryIcon5;
    private RelativeLayout hiddenRelativeLayout;
    private ImageView backgroundImage2;
    private ImageView categoryIcon6;
    private ImageView cityIconImage;
    private MyListView holidayListView;
    private HomeSelectedLocalAdapter selectedLocalAdapter;
    private ImageView categoryIcon7;
    private TextView cityLabel;
    private LinearLayout recommendLayout;
    private ImageView categoryIcon8;
    private RelativeLayout promoLayout;
    private LinearLayout recommendHeaderLayout;
    private ImageView categoryIcon9;
    private TextView footerTextOne;
    private TextView recommendTitle;
    private ImageView categoryIcon10;
    AutoTextViewParallel autoTextView;
    private TextView recommendSubtitle;
    private ImageView categoryIcon11;
    private TextView footerTextTwo;
    private ImageView marqueeIcon;
    private ImageView recommendIcon;
    private ImageView categoryIcon12;
    private TextView footerTextThree;
    private LinearLayout productLayout;
    private ImageView categoryIcon13;
    private LinearLayout footerLayoutTwo;
    private ListView recommendListView;
    private ImageView categoryIcon14;
    private RelativeLayout footerLayoutThree;
    private ImageView bannerIcon;
    private TextView productTitle;
    private ImageView categoryIcon15;
    private MyListView footerListView;
    private TextView productSubtitle;
    private RelativeLayout channelLayout1;
    private RelativeLayout footerLayoutFour;
    private HomeProductRecommendAdapter productRecommendAdapter;
    private RelativeLayout channelLayout2;
    private RelativeLayout footerLayoutFive;
    private final int pageSize;
    private CityVo currentCity;
    private int currentPosition;
    private boolean isLoadingData;
    private AppUtils homeStatusHelper;

    /**
     * Binds every view and wires the scroll, refresh and click handling. The pre-draw listener and
     * both scroll listeners read fields bound here, so every lookup must finish before the first
     * frame is drawn.
     */
    @Override
    public void setupViews(View view) {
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
        // The city arrow starts visible and the days selector starts hidden, whatever the layout
        // file says.
        cityArrowIcon.setVisibility(View.VISIBLE);
        footerGroup.setVisibility(View.GONE);
        loginButton = view.findViewById(R.id.loginImg);
        pullRefreshScroll = view.findViewById(R.id.homeVertContainer);
        // The outer pull-to-refresh container is disabled. Pull-to-refresh on this page goes
        // through pullScrollView's listener.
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

        // The city icon is kept only on tablets.
        if (!DensityUtils.isTablet()) {
            cityIconImage.setVisibility(View.GONE);
        }

        cityPickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CynerixHomeActivity.openCityPicker(CynerixHomeActivity.this);
            }
        });

        initHeaderViews();

        // getActivity can be null while the fragment is not added, so both header cards are built
        // only when it is attached. Both cards get the same sub-station id.
        if (isAdded()) {
            int subStationId = AppUtils.getSubStationId(getActivity());
            // headerView is read here, so initHeaderViews must run first to set it.
            LinearLayout timeAttackContainer = headerView.findViewById(R.id.tabList1);
            selectedLocalPresenter = new TimeAttackCard(this, getActivity());
            selectedLocalPresenter.render(timeAttackContainer, footerParent);
            // Each card is driven through its ResultCallback view. onFailed is called before
            // onResult with the sub-station id, so the card starts in its failed state until a
            // result arrives.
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
                // The colour is set on every callback before the alpha, so the title background
                // always has its base colour when the fade is applied.
                CynerixHomeActivity.getTitleBackground(CynerixHomeActivity.this)
                        .setBackgroundColor(getResources().getColor(ColorOrDimenIds.titleBackground));
                if (Math.abs(l) < t) {
                    // The title background fades while the pull offset stays below t. For example,
                    // an offset of 51 gives alpha 1 - 51/255 = 0.8.
                    float alpha = 1 - (Math.abs(l) / 255f);
                    CynerixHomeActivity.getTitleBackground(CynerixHomeActivity.this).setAlpha(alpha);
                }

            }

            @Override
            public void refresh() {
                // The refreshed indicator is shown straight away. After 1500 ms the loading
                // indicator comes back and the search presenter refreshes. After 2000 ms the
                // content reloads. So the indicator resets before the content reload starts.
                CynerixHomeActivity.getLoadingLayout(CynerixHomeActivity.this).setVisibility(View.GONE);
                CynerixHomeActivity.getRefreshedLayout(CynerixHomeActivity.this).setVisibility(View.VISIBLE);
                CynerixHomeActivity.getUiHandler(CynerixHomeActivity.this).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been detached during the 2000 ms delay, so the
                        // content reload and the city-loaded flag are skipped if it is no longer
                        // added.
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
        // The search bar takes the initial focus, so no other view in the layout gets it first.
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
                // The tab position follows the fling velocity from the scroll view. The log line
                // records it together with the search layout top.
                CynerixHomeActivity.setTabPosition(CynerixHomeActivity.this, velocityY);

                LogUtil.j(CynerixHomeActivity.this, "CynerixCustomScrollViewControl-searchLayoutTop:"
                        + CynerixHomeActivity.getSearchLayoutTop(CynerixHomeActivity.this) + "velocityY:" + velocityY);


            }

            @Override
            public void onScroll(int scrollY) {
                // 滚动时改变标题栏背景透明度
                if (scrollY <= 0) {
                    // At the top of the page the header keeps its colour channels but gets zero
                    // alpha, so it shows fully transparent over the banner.
                    CynerixHomeActivity.getHeaderLayout(CynerixHomeActivity.this)
                            .setBackgroundColor(Color.argb(0, 0xFF, 0x55, 0x23));
                } else if (scrollY > 0 && scrollY <= CynerixHomeActivity.getBannerIndex(CynerixHomeActivity.this)) {
                    // Header alpha ramps linearly from 0 to 255 across the first getBannerIndex
                    // pixels of scroll. For example, with a banner index of 200 and scrollY 100,
                    // scale is 0.5 and alpha is 127. The branch needs scrollY > 0 and scrollY <=
                    // getBannerIndex, so the divisor here is always positive.
                    float scale = (float) scrollY / CynerixHomeActivity.getBannerIndex(CynerixHomeActivity.this);
                    float aphla = (255 * scale);
                    CynerixHomeActivity.getHeaderLayout(CynerixHomeActivity.this)
                            .setBackgroundColor(Color.argb((int) aphla, 0xFF, 0x55, 0x23));
                } else {
                    // Past the banner the header is fully opaque. Without this branch it would
                    // keep whatever alpha the last in-range scroll event set.
                    CynerixHomeActivity.getHeaderLayout(CynerixHomeActivity.this)
                            .setBackgroundColor(Color.argb(255, 0xFF, 0x55, 0x23));
                }
                // 根据滚动位置把标题栏和吸顶区块移到对应的容器中
                if (scrollY > 0) {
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

                // The header's bottom edge is height + scrollY. Between the top and bottom
                // thresholds the selected-local block is refreshed into its own parent. At or past
                // the bottom threshold, and also below the top threshold, it is moved back under
                // the nav container.
                if (CynerixHomeActivity.getHeaderLayout(CynerixHomeActivity.this).getHeight() + scrollY
                        >= CynerixHomeActivity.getHeaderTopThreshold(CynerixHomeActivity.this)
                        && CynerixHomeActivity.getHeaderLayout(CynerixHomeActivity.this).getHeight() + scrollY
                        < CynerixHomeActivity.getHeaderBottomThreshold(CynerixHomeActivity.this)) {
                    // The selected-local refresh runs only when holidayGroups holds at least one
                    // entry. With a null or empty list the block is left where it is.
                    if (CynerixHomeActivity.getSelectedLocalLayout(CynerixHomeActivity.this).getParent()
                            != CynerixHomeActivity.getSelectedLocalParent(CynerixHomeActivity.this)
                            && CynerixHomeActivity.getHolidayGroups(CynerixHomeActivity.this) != null
                            && CynerixHomeActivity.getHolidayGroups(CynerixHomeActivity.this).size() > 0) {
                        CynerixHomeActivity.refreshSelectedLocalSection(CynerixHomeActivity.this);
                    }
                } else if (CynerixHomeActivity.getHeaderLayout(CynerixHomeActivity.this).getHeight() + scrollY
                        >= CynerixHomeActivity.getHeaderBottomThreshold(CynerixHomeActivity.this)) {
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


                // Once the header's bottom edge reaches the channel threshold, the nav block
                // should sit in its nav parent. Below that threshold it is put back into the
                // scroll panel.
                if ((scrollY + CynerixHomeActivity.getHeaderLayout(CynerixHomeActivity.this).getHeight()
                        >= CynerixHomeActivity.getChannelTopThreshold(CynerixHomeActivity.this))) {
                    if (CynerixHomeActivity.getNavLayout(CynerixHomeActivity.this).getParent()
                            != CynerixHomeActivity.getNavParent(CynerixHomeActivity.this)) {
                        List list = CynerixHomeActivity.this.holidayGroups;
                        // This needs more than one holiday group, a stricter check than the
                        // selected-local block above, which needs only one. With a single group
                        // the nav block is not moved here.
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

        cityListGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallPopup();
            }
        });
        final ViewTreeObserver viewTreeObserver = pullRefreshScroll.getViewTreeObserver();
        // 每次绘制前记录各区块的位置，供滚动时判断吸顶
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                CynerixHomeActivity activity = CynerixHomeActivity.this;
                // These read getBottom and getTop relative to each view's parent, so the threshold
                // values depend on how the layout is nested.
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
                // The flag is set before starting the capture screen, which blocks a second launch
                // from a repeated tap until the flag is cleared. The capture result comes back
                // with request code 1.
                if (!CynerixHomeActivity.isScanInProgress(CynerixHomeActivity.this)) {
                    CynerixHomeActivity.setLoadingData(CynerixHomeActivity.this, true);
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivityForResult(intent, 1);
                    // user_id is written as "0" each time a scan starts.
                    sharePreferenceHelper.putString("user_id", "0");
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
        // The quick links and the "more" entry share this fragment's onClick, which tells them
        // apart by view.
        quickLinkText1.setOnClickListener(this);
        quickLinkText2.setOnClickListener(this);
        quickLinkText3.setOnClickListener(this);
        quickLinkText4.setOnClickListener(this);
        quickLinkText5.setOnClickListener(this);
        quickLinkMoreLayout.setOnClickListener(this);
    }

}
