/*
 * Builds a flight-search home screen: a pager of three trip-type fragments switched by two tab
 * rows, an advert banner with page dots, a rotating message headline, a grid of special fares, and
 * two overlays that the fragments open through public methods, a cabin-class menu and a
 * full-screen city picker. Server replies arrive in callbacks that fill fields and adapters:
 * domestic fares are requested first, and their callback issues the international request, so both
 * append to one list that the grid and its click handler share. City picks go back through the
 * callback passed to showCityPopup and cabin picks through the one passed to showCabinSelector;
 * for trip types 1 and 3 the cabin name is also kept in static fields. initData relies on the
 * views that findViews looks up, and apiClient must exist before setupFlightList sends its
 * request.
 */
package com.cynerix.android.view.airticket;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.cynerix.android.ColorIds;
import com.cynerix.android.DimenIds;
import com.cynerix.android.DrawableIds;
import com.cynerix.android.LayoutIds;
import com.cynerix.android.StringIds;
import com.cynerix.android.StyleIds;
import com.cynerix.android.ViewIds;
import com.cynerix.android.model.adapter.flyticket.FLyPinnedHeaderListViewAdapter;
import com.cynerix.android.model.adapter.flyticket.FlyDepartCityGridViewAdapter;
import com.cynerix.android.model.adapter.flyticket.FlyDepartCitySearchAdapter;
import com.cynerix.android.model.adapter.flyticket.IFlyDepartCitySelectCallBack;
import com.cynerix.android.model.flyticket.AirTicketInterDiscountVo;
import com.cynerix.android.model.flyticket.FlyDepartCityListVo;
import com.cynerix.android.model.flyticket.FlyDepartCitySortVo;
import com.cynerix.android.model.message.MessageFindItemVo;
import com.cynerix.android.model.message.MessageFindListVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.AnimUtils;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.util.DateFormatUtils;
import com.cynerix.android.util.ViewUtils;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.view.airticket.airfragments.GoAndBackFlyFragment;
import com.cynerix.android.view.airticket.airfragments.MultipassFlyFragment;
import com.cynerix.android.view.airticket.airfragments.SingleFlyFragment;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixScrollView;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.aoyouframework.widget.AlphabetListView;
import com.cynerix.aoyouframework.widget.CynerixFlyViewPager;
import com.cynerix.aoyouframework.widget.AutoTextViewParallel;
import com.cynerix.aoyouframework.widget.PinnedHeaderListView;

import airticket.AdvertisePagerAdapter;
import airticket.AdvertiseVo;
import airticket.FlightTicketAdapter;
import airticket.FlightTicketVo;
import airticket.TabFragmentAdapter;
import api.ApiRequestClient;
import callback.CabinSelectCallback;
import callback.JsonCallback;
import departcity.DepartCityDao;
import app.links.AppUtils;
import textutil.StringUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * Screen state lives partly in three static fields that onCreate resets each time it runs, so a
 * new instance does not start with the tab or cabin choice of an earlier one.
 */
public class AirTicketActivity extends BaseActivity<HomeViewModel> {
	
	/**
	 * Index of the trip-type page last selected: 0 is SingleFlyFragment, 1 GoAndBackFlyFragment, 2
	 * MultipassFlyFragment, matching the order setupTabs adds them. Written by
	 * TabPageChangeListener and read by setupTabs for the first page.
	 */
	public static int selectedTab = 0;
	/**
	 * Cabin names from the cabin menu: saveTripInfo writes type 1 choices here and type 3 choices
	 * into multiTripInfo, and stores nothing for type 2. Public and static, so they can be read
	 * without an instance.
	 */
	public static String singleTripInfo = "";
	public static String multiTripInfo = "";
	private RelativeLayout topBarLayout;
	private LinearLayout floatingTabLayout;
	private GridView hotCityGrid;
	private GridView recentCityGrid;
    private Fragment singleFragment;
    private Fragment goBackFragment;
    private Fragment multiFragment;
    private AutoScrollViewPager adPager;
    private AdvertisePagerAdapter adAdapter;
	private MyCynerixScrollView scrollView;
	/**
	 * True while the floating tab row is shown in place of the top bar; the scroll listener fades
	 * the two rows only when this flag flips, not on every scroll event.
	 */
	private boolean scrolledPastTabs = false;
    private LinearLayout hotCityLayout;
    private LinearLayout recentCityLayout;
	private ImageView headerBackButton;   
    private ImageView backButton;
    private RelativeLayout rootLayout;
    private FlyDepartCitySortVo searchDestCity;
    private FlyDepartCitySortVo currentCity;
    /**
     * Set and read only through setSelectedDate and getSelectedDate; 0 until set.
     */
    private long selectedDate;
    private SearchAirTickVo searchParams;
	private CynerixFlyViewPager tabViewPager;
	private ImageView tabIndicator;
	/**
	 * Special-fare entries. FlightItemClickListener reads the entry at the clicked grid position
	 * from this list, so the grid's item order has to match it.
	 */
	private List flightList;
	private GridView flightListView;
    private RelativeLayout flightSection;
	/**
	 * Width of the tab indicator image in pixels, used as the distance between tab slots; it reads
	 * 0 before layout, and TabClickListener reads it again on click while it is still 0.
	 */
	private int indicatorOffset = 0;
    /**
     * Current horizontal translation of the indicator and the start point of its next animation;
     * with a 120 px offset, going from tab 2 back to tab 0 animates from 240 to 0.
     */
    private float indicatorX = 0;
    private PopupWindow cityPopupWindow;
    private PinnedHeaderListView cityListView;
    private EditText etSearch;
    private RelativeLayout searchLayout;
    private ListView lvSearchResult;
    private ImageView ivClearSearch;
    private TextView tvNoResult;
    private View noDataView;
	protected AlphabetListView alphabetIndex;
    private FLyPinnedHeaderListViewAdapter cityListAdapter;
	/**
	 * Chooses which side's cities the DepartCityDao queries return: false for the departure tab,
	 * true for the arrival tab of the city picker. showCityPopup sets it back to false before
	 * building the picker.
	 */
	private boolean returnTrip = false;
	private LinearLayout bannerDotsLayout;
	/**
	 * Dot views in advert order; assigned only when adverts exist and read by
	 * BannerPageChangeListener on each page change.
	 */
	private List bannerDots;
	private TextView messageDefaultText;
	private RelativeLayout loadingLayout;
	private FlightTicketAdapter flightAdapter;

	private AutoTextViewParallel messageSwitcher;
	private IFlyDepartCitySelectCallBack selectCallback;

	private FlyDepartCitySortVo departureCity = null;
	private FlyDepartCitySortVo arrivalCity = null;
	
	/**
	 * Counter advanced once per headline rotation; the title shown is the message at messageIndex
	 * modulo the list size, and MessageClickListener uses the same formula so a click opens the
	 * headline on screen.
	 */
	private int messageIndex = 0;
	/**
	 * Runs MessageRotateTask on a background thread; cancelled in onDestroy, after which a Timer
	 * accepts no more tasks.
	 */
	private Timer messageTimer = new Timer();
	
	private ApiRequestClient apiClient;
	
	/**
	 * Trip type given by whoever opened the city picker; types 1 and 2 show departure and arrival
	 * tabs, type 3 hides them. It is also passed to the hot-city query.
	 */
	private int tripType = 1;
	
	private TextView singleTabText;
	private TextView goBackTabText;
	private TextView multiTabText;
    private View statusBarPlaceholder;
	private TextView singleTabTitle;
	private TextView goBackTabTitle;
	private TextView multiTabTitle;
	private ArrayList fragmentList;
	private TextView toastView;
    private View overlayView;
    private LinearLayout cabinMenuLayout;
    private LinearLayout firstClassLayout, businessClassLayout, economyClassLayout, lowestClassLayout;
    private TextView tvFirst, tvBusiness, tvEconomy, tvLowest;
    private ImageView ivFirstCheck,ivBusinessCheck,ivEconmonyCheck, ivLowestCheck;
    private ImageView adImg;
    private LinearLayout bottomBarLayout;
	private TextView headerTextView;
    private RelativeLayout departureTabLayout;
    private TextView departureTabText;
    private View departureIndicator;
    private RelativeLayout arrivalTabLayout;
    private TextView arrivalTabText;
    private View arrivalIndicator;
    private LinearLayout tabsLayout;
    /**
     * 1 when the launching intent carries type "1", 2 for any other non-empty value, and left at 2
     * when the extra is absent or empty.
     */
    private int searchType=2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

        // The destination extra may be absent, which leaves searchDestCity null for
        // getSearchDestCity callers.
        Intent intent = getIntent();
        searchDestCity = (FlyDepartCitySortVo) intent.getSerializableExtra("SEARCH_DEST_CITY_NAME");
        String type = intent.getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
        	if (type.equals("1")) {
        		searchType = 1;
        	} else {
        		searchType = 2;
        	}
        }
        
        // These fields are static and outlive the previous instance, so they are cleared before
        // the layout and fragments are built.
        selectedTab = 0;
        singleTripInfo = "";
        multiTripInfo = "";
        
        // The base class's title bar is hidden; this layout supplies its own header and status-bar
        // spacer.
        setContentView(LayoutIds.activity_air_ticket);
        baseTitleBar.setVisibility(View.GONE);
        initialize();
    }
	
	@Override
    protected void onDestroy(){
    	// Clears the page views held by the custom pager, then dismisses any dialog still showing
    	// so its window is not left attached to a destroyed activity.
    	tabViewPager.pageViews.clear();
    	if (infoDialog != null && infoDialog.isShowing()) {
			infoDialog.dismiss();
		}
		if (childrenDialog != null && childrenDialog.isShowing()) {
			childrenDialog.dismiss();
		}
		// Stops the headline rotation; otherwise the timer thread would keep posting switches to
		// this activity after it is gone.
		messageTimer.cancel();
    	super.onDestroy();
    }
	
	@Override
	protected void onPause() {
		super.onPause();
        // Banner auto-scroll stops while the screen is hidden and resumes in onResume.
        if (adPager != null) {
            adPager.stopAutoScroll();
        }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
        StatusBarUtils.disableLightStatusBar(this);
        // adAdapter stays null until the advert reply is parsed, so a resume before that starts
        // nothing.
        if (adPager != null && adAdapter != null && adAdapter.getCount() > 1) {
            adPager.startAutoScroll();
        } 
	}
	/**
	 * Kept as fields so onDestroy can dismiss whichever dialog is still open; each show call
	 * replaces the reference with a new dialog.
	 */
	private Dialog infoDialog, childrenDialog;
	public int getSearchType() {
		return searchType;
	}
	
	public SearchAirTickVo getSearchParams() {
		return searchParams;
	}
	// status bar placeholder of this screen (no base method to override)
	protected int getTitleBarId() {
		return ViewIds.status_bar_placeholder;
	}
	/**
	 * Fades a view out over 300 ms; setFillAfter keeps it transparent afterwards, and GONE is
	 * applied only when the animation ends, so from then on the view takes no space and no
	 * touches.
	 */
	private void fadeOutView(final View view) {
		AlphaAnimation aa = new AlphaAnimation(1.0f,0.0f);
        aa.setDuration(300);
        aa.setFillAfter(true);
        view.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationRepeat(Animation animation) {
                
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }
            
            @Override
            public void onAnimationStart(Animation animation) {
                
            }
        });
	}

	/**
	 * Fades a view in over 300 ms; its visibility becomes VISIBLE only in onAnimationEnd, so the
	 * value of floatingTabLayout.getVisibility(), which TabClickListener checks, changes only at
	 * the end of a fade.
	 */
	private void fadeInView(final View view) {
		AlphaAnimation aa = new AlphaAnimation(0.0f,1.0f);
        aa.setDuration(300);
        aa.setFillAfter(true);
        view.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationRepeat(Animation animation) {
                
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
            
            @Override
            public void onAnimationStart(Animation animation) {
                
            }
        });
	}
	
    /**
     * Fills the advert banner from a reply shaped as ReturnCode, Data and Data.advertises. A
     * non-zero or missing ReturnCode, or a missing Data or advertises, leaves the placeholder
     * image. Each advert needs picUrl and androidUrl; if either is missing, getString throws, the
     * catch below ends the whole parse and no banner is built. adName falls back to an empty
     * string through optString.
     */
    private void parseAdvertises(JSONObject jsonObject) {
 try {
            if (!jsonObject.isNull("ReturnCode") && jsonObject.getInt("ReturnCode") == 0) {
                JSONObject dataJson;

                if (jsonObject.isNull("Data")) {
                    dataJson = null;
                } else {
                    dataJson = jsonObject.getJSONObject("Data");
                }
                if (dataJson != null) {
                    JSONArray array;
                    if (dataJson.isNull("advertises")) {
                        array = null;
                    } else {
                        array = dataJson.getJSONArray("advertises");
                    }
                    
                    List advertiseVoList = new ArrayList();
                    
                    // The null check sits in the loop condition, so a missing advertises array
                    // yields an empty list and the block below is skipped.
                    for (int i = 0; array != null && i < array.length(); i++) {
                    	AdvertiseVo vo = new AdvertiseVo();
                    	vo.setPicUrl(array.getJSONObject(i).getString("picUrl"));
                    	vo.setAndroidUrl(array.getJSONObject(i).getString("androidUrl"));
                    	vo.setAdName(array.getJSONObject(i).optString("adName"));
                    	advertiseVoList.add(vo);
                    }

                    if (advertiseVoList.size() > 0) {
                        // Swaps the placeholder image for the pager. The offscreen limit equals
                        // the advert count, so every page stays built; pages change every 4000 ms
                        // with a scroll duration factor of 3.
                        adImg.setVisibility(View.GONE);
                    	adPager.setOffscreenPageLimit(advertiseVoList.size());
                    	adAdapter = new AdvertisePagerAdapter(this, advertiseVoList);
                        adPager.setAdapter(adAdapter);
            			adPager.setInterval(4000);
            			adPager.setScrollDurationFactor(3d);
            			// With a single ad, auto-scroll is never started, here or in onResume.
            			if (advertiseVoList.size() > 1) {
            				adPager.startAutoScroll();
            			}
            			adPager.setCurrentItem(0);
            			
            			// The dots must exist before the page listener is attached, because
            			// BannerPageChangeListener reads bannerDots on every page change.
            			bannerDots = buildBannerDots(advertiseVoList);
                    	adPager.setOnPageChangeListener(new BannerPageChangeListener());
                    }
                    
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}

	@Override
	public void findViews() {
        adPager = (AutoScrollViewPager) findViewById(ViewIds.ad_pager);
		singleTabText = (TextView) findViewById(ViewIds.single_tab_text);
		goBackTabText = (TextView) findViewById(ViewIds.go_back_tab_text);
		multiTabText = (TextView) findViewById(ViewIds.multi_tab_text);

		singleTabTitle = (TextView) findViewById(ViewIds.single_tab_title);
		goBackTabTitle = (TextView) findViewById(ViewIds.go_back_tab_title);
		multiTabTitle = (TextView) findViewById(ViewIds.multi_tab_title);

		tabViewPager = (CynerixFlyViewPager) findViewById(ViewIds.tab_view_pager);

		tabIndicator = (ImageView) findViewById(ViewIds.tab_indicator);
		bannerDotsLayout = (LinearLayout) findViewById(ViewIds.banner_dots_layout);
        rootLayout = (RelativeLayout) findViewById(ViewIds.root_layout);
		messageSwitcher = (AutoTextViewParallel) findViewById(ViewIds.message_switcher);
		messageDefaultText = (TextView) findViewById(ViewIds.message_default_text);
		flightListView = (GridView) findViewById(ViewIds.flight_grid);
        flightSection = (RelativeLayout) findViewById(ViewIds.flight_section);
		scrollView = (MyCynerixScrollView) findViewById(ViewIds.scroll_view);
		topBarLayout = (RelativeLayout) findViewById(ViewIds.top_bar_layout);
		floatingTabLayout = (LinearLayout) findViewById(ViewIds.floating_tab_layout);
		headerBackButton = (ImageView) findViewById(ViewIds.header_back_button);
		backButton = (ImageView) findViewById(ViewIds.back_button);
		adImg = (ImageView) findViewById(ViewIds.ad_image);
        overlayView = findViewById(ViewIds.overlay_view);
        firstClassLayout = (LinearLayout) findViewById(ViewIds.first_class_layout);
        businessClassLayout = (LinearLayout) findViewById(ViewIds.business_class_layout);
        economyClassLayout = (LinearLayout) findViewById(ViewIds.economy_class_layout);
        lowestClassLayout = (LinearLayout) findViewById(ViewIds.lowest_class_layout);
        tvFirst = (TextView) findViewById(ViewIds.first_class_text);
        tvBusiness = (TextView) findViewById(ViewIds.business_class_text);
        tvEconomy = (TextView) findViewById(ViewIds.economy_class_text);
        tvLowest = (TextView) findViewById(ViewIds.lowest_class_text);
        ivFirstCheck = (ImageView) findViewById(ViewIds.first_class_check);
        ivBusinessCheck = (ImageView) findViewById(ViewIds.business_class_check);
        ivEconmonyCheck = (ImageView) findViewById(ViewIds.economy_class_check);
        ivLowestCheck = (ImageView) findViewById(ViewIds.lowest_class_check);
        cabinMenuLayout = (LinearLayout) findViewById(ViewIds.cabin_menu_layout);
        bottomBarLayout = (LinearLayout) findViewById(ViewIds.bottom_bar_layout);
	    toastView = (TextView) findViewById(ViewIds.toast_text);
	    headerTextView = (TextView) findViewById(ViewIds.header_text);
		loadingLayout = (RelativeLayout) findViewById(ViewIds.loading_layout);

		searchParams = (SearchAirTickVo) getIntent().getSerializableExtra("MoneyExchangeCurrencyVo");

        statusBarPlaceholder = findViewById(ViewIds.status_bar_placeholder);
        // The spacer is as tall as the status bar plus 44 dp converted by ViewUtils.dp2px; for
        // example, a 72 px status bar at density 3 gives 72 + 132 = 204 px.
        ViewGroup.LayoutParams layoutParams = statusBarPlaceholder.getLayoutParams();  
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this) + ViewUtils.dp2px(this, 44);
        statusBarPlaceholder.setLayoutParams(layoutParams);
    }
	
	@Override
	public void initData() {
        String singleTripInfo = sharePreferenceHelper.getString("AIR_TICKET_DEFAULT_INFO_SINGLE", "");
        String goAndBackTripInfo = sharePreferenceHelper.getString("AIR_TICKET_DEFAULT_INFO_GO_BACK", "");
        String moreTripInfo = sharePreferenceHelper.getString("AIR_TICKET_DEFAULT_INFO_MULTI", "");
        if (StringUtils.isEmpty(singleTripInfo)) {
            sharePreferenceHelper.putString("AIR_TICKET_DEFAULT_INFO_SINGLE", "{\"oneWay\": \"单程\",\"isCheck\": 1,\"fristCityName\": \"北京\",\"fristCityCode\": \"BJS\",\"fristTime\": \"\",\"fristcabinName\": \"不限舱位\",\"secondCityName\": \"上海\",\"secondCityCode\": \"SHA\",\"secondTime\": \"\",\"secondcabinName\": \"\",\"thirdCityName\": \"\",\"thirdCityCode\": \"\",\"thirdTime\": \"\",\"thirdCabinName\": \"\",\"isChildren\": \"0\",\"voyage\": \"R1\"}");
        }
        if (StringUtils.isEmpty(goAndBackTripInfo)) {
            sharePreferenceHelper.putString("AIR_TICKET_DEFAULT_INFO_GO_BACK", "{\"oneWay\": \"往返\",\"isCheck\": 0,\"fristCityName\": \"北京\",\"fristCityCode\": \"BJS\",\"fristTime\": \"\",\"fristcabinName\": \"不限舱位\",\"secondCityName\": \"上海\",\"secondCityCode\": \"SHA\",\"secondTime\": \"\",\"secondcabinName\": \"\",\"thirdCityName\": \"\",\"thirdCityCode\": \"\",\"thirdTime\": \"\",\"thirdCabinName\": \"\",\"isChildren\": \"0\",\"voyage\": \"R2\"}");
        }
        if (StringUtils.isEmpty(moreTripInfo)) {
            sharePreferenceHelper.putString("AIR_TICKET_DEFAULT_INFO_MULTI", "{\"oneWay\": \"多程\",\"isCheck\": 0,\"fristCityName\": \"北京\",\"fristCityCode\": \"BJS\",\"fristTime\": \"\",\"fristcabinName\": \"不限舱位\",\"secondCityName\": \"上海\",\"secondCityCode\": \"SHA\",\"secondTime\": \"\",\"secondcabinName\": \"不限制舱位\",\"thirdCityName\": \"城市名称\",\"thirdCityCode\": \"\",\"thirdTime\": \"\",\"thirdCabinName\": \"不限制舱位\",\"fourthCityName\": \"城市名称\",\"fourthCityCode\": \"\",\"isChildren\": \"0\",\"voyage\": \"R3\"}");
        }

        flightList = new ArrayList();
        // Focus goes to the back button on entry, so no other focusable view starts with it.
        backButton.setFocusable(true);
        backButton.setFocusableInTouchMode(true);
        backButton.requestFocus();
        backButton.requestFocusFromTouch();
        // Placeholder advert image, shown until parseAdvertises hides it.
        SoftReference croppedPic = new SoftReference(getResources().getDrawable(DrawableIds.ad_default));
        adImg.setBackground((Drawable)croppedPic.get());
        scrollView.setOnScrollListener(new MyCynerixScrollView.ScrollListener() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
            }
            
            @Override
            public void onScrollStateChanged(MyCynerixScrollView scrollView, int scrollState) {
                // Compares the top bar's on-screen Y with its own height. With a 150 px bar at y =
                // 140, 140 <= 150, so the floating tab row fades in and the top bar fades out; at
                // y = 300 the reverse happens, but only if the floating row is currently shown.
                int[] location = new int[2];
                topBarLayout.getLocationOnScreen(location);
                if (location[1] <= topBarLayout.getMeasuredHeight()) {
                    if (!scrolledPastTabs) {
                        scrolledPastTabs = true;
                        fadeInView(floatingTabLayout);
                        fadeOutView(topBarLayout);
                    }
                } else {
                    if (scrolledPastTabs) {
                        scrolledPastTabs = false;
                        fadeInView(topBarLayout);
                        fadeOutView(floatingTabLayout);
                    }
                }
            }

            @Override
            public void onReachBottom() {
            }
        });
        
        // Both back buttons share the behavior defined in BackToHomeClickListener.
        backButton.setOnClickListener(new BackToHomeClickListener());
        headerBackButton.setOnClickListener(new BackToHomeClickListener());

        flightListView.setOnItemClickListener(new FlightItemClickListener());

        // Order matters: initApiClient creates apiClient, which setupFlightList and loadNotice
        // use, and createFragments must come before setupTabs puts the fragments into the pager
        // adapter.
        initApiClient();
        createFragments();
        bindTabClicks();
        // Runs during initialization, when the indicator may not be laid out yet and may report
        // width 0; TabClickListener reads it again in that case.
        measureIndicatorWidth();
        setupTabs();
        setupFlightList();
        loadNotice();

		// Hidden as soon as the requests are sent, not when their replies arrive.
		loadingLayout.setVisibility(View.GONE);
    }

	/**
	 * Finishes this screen. When OldWapTempActivity.instance is set, it also finishes that
	 * activity, clears the static reference and opens HomeActivity with my_home 0; with no
	 * instance set, only this screen closes.
	 */
	class BackToHomeClickListener implements View.OnClickListener {
        
        @Override
        public void onClick(View v) {

        	AirTicketActivity.this.finish();
			if(OldWapTempActivity.instance != null ) {
				OldWapTempActivity.instance.finish();
				OldWapTempActivity.instance = null;
				Intent intent = new Intent(AirTicketActivity.this, HomeActivity.class);
				intent.putExtra("my_home", 0);
				AirTicketActivity.this.startActivity(intent);
			}
        }
    }

    /**
     * Each fragment is given the tab pager; setupTabs later places them in the adapter in this
     * order.
     */
    private void createFragments() {
        singleFragment = new SingleFlyFragment(tabViewPager);
        goBackFragment = new GoAndBackFlyFragment(tabViewPager);
        multiFragment = new MultipassFlyFragment(tabViewPager);
    }
    
    /**
     * Builds one dot per advert and removes old dots first, so repeated calls do not stack them;
     * the first dot starts selected. For an empty list it hides the dot row and returns null;
     * parseAdvertises calls it only after checking that adverts exist.
     */
    private List buildBannerDots(List list) {
	    if (CollectionUtils.isNotEmpty(list)) {
            bannerDotsLayout.removeAllViews();
            List dots = new ArrayList();

            for (int i = 0; i < list.size(); i++) {
                TextView img = new TextView(this);
                int width = (int) getResources().getDimension(DimenIds.banner_dot_width);
                int height = (int) getResources().getDimension(DimenIds.banner_dot_height);
                int margin = (int) getResources().getDimension(DimenIds.banner_dot_margin);
                img.setWidth(width);
                img.setHeight(height);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
    	                LinearLayout.LayoutParams.WRAP_CONTENT);
                // The dimension is already in pixels and is used as is.
                params.setMargins(margin, 0, 0, 0);
    	        img.setLayoutParams(params);
    	        
                if (i == 0) {
                	img.setBackgroundResource(DrawableIds.banner_dot_selected);
                } else {
                	img.setBackgroundResource(DrawableIds.banner_dot_normal);
                }
                
                bannerDotsLayout.addView(img);
                dots.add(img);
                
            }

	        return dots;
        } else {
            bannerDotsLayout.setVisibility(View.INVISIBLE);
            return null;
        }
    }

    /**
     * List order sets page indices 0, 1 and 2, which TabClickListener, updateTabColors and
     * selectedTab all use. Only tab 0's text highlight is applied here.
     */
    private void setupTabs() {
        fragmentList = new ArrayList();
        fragmentList.add(singleFragment);
        fragmentList.add(goBackFragment);
        fragmentList.add(multiFragment);
        tabViewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragmentList));
        tabViewPager.setCurrentItem(selectedTab);
        if (selectedTab == 0) {
        	singleTabText.setTextColor(getResources().getColor(ColorIds.highlight));
        }
        tabViewPager.setOnPageChangeListener(new TabPageChangeListener());
    }
    
    /**
     * Starts the advert and message requests together; each reply is handled by its own callback,
     * in whatever order they return.
     */
    private void initApiClient() {
        apiClient = new ApiRequestClient(this);
        apiClient.requestAdvertises(new AdvertiseCallback());
        requestMessages();
    }
    
    /**
     * Sends the domestic fare request; its callback then sends the international one.
     */
    public void setupFlightList() {
    	flightAdapter = new FlightTicketAdapter(this, flightList);
        flightListView.setAdapter(flightAdapter);
        apiClient.requestSpecialFlights(new CityListCallback());
    }
    
    /**
     * Shows the info dialog only when Data.UrlStatus is true, using Data.Content as the text; a
     * false or missing UrlStatus shows nothing.
     */
    private void loadNotice() {
	    apiClient.requestNotice(new JsonCallback() {
            @Override
            public void callback(JSONObject json) {
            	// The dialog is shown only while the activity is alive. A reply without a Data
            	// object shows nothing, as a failed one does.
            	if (json.optInt("ReturnCode") == 0 && !isFinishing() && json.optJSONObject("Data") != null) {
            		JSONObject data = json.optJSONObject("Data");
            		boolean urlStatus = data.optBoolean("UrlStatus");
        	        data.optDouble("cityInfoVersion");
        	        if (urlStatus) {
        	        	String content = data.optString("Content");
            			showInfoDialog(content);
        	        }
            	}
            }

            @Override
            public void errorMeg(String msg) {

            }
        });
	}
    
    private void measureIndicatorWidth() {
        indicatorOffset = tabIndicator.getWidth();
    }
    
    /** 搜索条件不完整等提示，由各机票 Fragment 调用 */
    public void showMessage(String msg) {
        android.widget.Toast.makeText(this, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the chosen cabin name by trip type: type 1 into singleTripInfo and type 3 into
     * multiTripInfo; any other type, 2 included, stores nothing.
     */
    private void saveTripInfo(int tripType, String cabinName) {
        if (tripType == 3) {
            multiTripInfo = cabinName;
        } else if (tripType == 1) {
            singleTripInfo = cabinName;
        }
    }
    
    /**
     * Highlights one of the three tab texts and resets the other two; an index outside 0 to 2
     * changes nothing.
     */
    private void updateTabColors(int tabIndex) {
        if (tabIndex == 0) {
            singleTabText.setTextColor(getResources().getColor(ColorIds.highlight));
            goBackTabText.setTextColor(getResources().getColor(ColorIds.tab_text_normal));
            multiTabText.setTextColor(getResources().getColor(ColorIds.tab_text_normal));
        } else if (tabIndex == 1) {
            singleTabText.setTextColor(getResources().getColor(ColorIds.tab_text_normal));
            goBackTabText.setTextColor(getResources().getColor(ColorIds.highlight));
            multiTabText.setTextColor(getResources().getColor(ColorIds.tab_text_normal));
        } else if (tabIndex == 2) {
            singleTabText.setTextColor(getResources().getColor(ColorIds.tab_text_normal));
            goBackTabText.setTextColor(getResources().getColor(ColorIds.tab_text_normal));
            multiTabText.setTextColor(getResources().getColor(ColorIds.highlight));
        }
    }
    
    /**
     * Builds a new info dialog on each call. Touches outside do not close it, but the close button
     * or any other dismissal fires the dismiss listener below; it is not shown at all if the
     * activity is already finishing.
     */
    private void showInfoDialog(String content) {
        infoDialog = new Dialog(this, StyleIds.dialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogContentView = inflater.inflate(LayoutIds.info_dialog, null);
        TextView infoContent = (TextView) dialogContentView.findViewById(ViewIds.info_dialog_content);
        TextView close = (TextView) dialogContentView.findViewById(ViewIds.info_dialog_close);
        // Empty content keeps the layout's own text.
        if (!TextUtils.isEmpty(content)) {
            infoContent.setText(content);
        }
        infoDialog.setCanceledOnTouchOutside(false);
        infoDialog.setContentView(dialogContentView);
        if (!isFinishing()) {
            infoDialog.show();
        }
        close.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	infoDialog.dismiss();
            }
        });
        // Closing the notice leaves the screen
        infoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            
            @Override
            public void onDismiss(DialogInterface dialog) {
                AirTicketActivity.this.finish();
            }
        });
    }

	/**
	 * Two rows carry the same three tabs with the same indices; TabClickListener decides which row
	 * is live.
	 */
	private void bindTabClicks() {
        singleTabText.setOnClickListener(new TabClickListener(0));
        goBackTabText.setOnClickListener(new TabClickListener(1));
        multiTabText.setOnClickListener(new TabClickListener(2));
        singleTabTitle.setOnClickListener(new TabClickListener(0));
        goBackTabTitle.setOnClickListener(new TabClickListener(1));
        multiTabTitle.setOnClickListener(new TabClickListener(2));
    }

	public class TabClickListener implements View.OnClickListener {
        
        private int tabIndex;
        
        public TabClickListener(int index) {
            tabIndex = index;
        }
        
        @Override
        public void onClick(View v) {
        	
        	// Only the tab row that is currently shown reacts to clicks
        	if (((v != singleTabText) && (v != multiTabText) && (v != goBackTabText)) && floatingTabLayout.getVisibility() == View.GONE) {
        		return;
        	}
        	
        	// The text row is live only while floatingTabLayout is not VISIBLE, and the title row
        	// only while it is not GONE; because fades change visibility only at their end, this
        	// also holds during a fade.
        	if (((v == singleTabText) || (v == multiTabText) || (v == goBackTabText)) && floatingTabLayout.getVisibility() == View.VISIBLE) {
        		return;
        	}
            // Changing the page also fires TabPageChangeListener.onPageSelected when the page
            // differs, which updates selectedTab.
            tabViewPager.setCurrentItem(tabIndex);
            updateTabColors(tabIndex);
            
            // A width read before layout is 0; it is read again here so the indicator animation
            // has a distance.
            if (indicatorOffset == 0) {
                indicatorOffset = tabIndicator.getWidth();
            }

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            if (tabIndex == 0) {
                singleTabTitle.setBackground(getResources().getDrawable(DrawableIds.single_tab_selected));
                singleTabTitle.setTextColor(getResources().getColor(ColorIds.tab_title_selected));

                goBackTabTitle.setBackground(getResources().getDrawable(DrawableIds.go_back_tab_normal));
                goBackTabTitle.setTextColor(getResources().getColor(ColorIds.tab_title_normal));

                multiTabTitle.setBackground(getResources().getDrawable(DrawableIds.multi_tab_normal));
                multiTabTitle.setTextColor(getResources().getColor(ColorIds.tab_title_normal));

                tabIndicator.setImageDrawable(getResources().getDrawable(DrawableIds.indicator_single));

                // Moves the indicator from its current offset to the slot at index times
                // indicatorOffset; with a 120 px offset the slots are 0, 120 and 240. setFillAfter
                // keeps it there, and indicatorX records the end point for the next move.
                Animation animation = new TranslateAnimation(indicatorX, 0, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(200);
                tabIndicator.startAnimation(animation);
                indicatorX = 0;
               
                // The three fragments are shown and hidden in one transaction, which is committed
                // after the branch.
                transaction.hide(goBackFragment);
                transaction.hide(multiFragment);
                transaction.show(singleFragment);

                ((SingleFlyFragment) singleFragment).restoreFromActivity();

            } else if (tabIndex == 1) {
                tabIndicator.setImageDrawable(getResources().getDrawable(DrawableIds.indicator_go_back));

                singleTabTitle.setBackground(getResources().getDrawable(DrawableIds.single_tab_normal));
                singleTabTitle.setTextColor(getResources().getColor(ColorIds.tab_title_normal));

                goBackTabTitle.setBackground(getResources().getDrawable(DrawableIds.go_back_tab_selected));
                goBackTabTitle.setTextColor(getResources().getColor(ColorIds.tab_title_selected));

                multiTabTitle.setBackground(getResources().getDrawable(DrawableIds.multi_tab_normal));
                multiTabTitle.setTextColor(getResources().getColor(ColorIds.tab_title_normal));

                Animation animation = new TranslateAnimation(indicatorX, indicatorOffset, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(200);
                tabIndicator.startAnimation(animation);
                indicatorX = indicatorOffset;
                
                transaction.show(goBackFragment);
                transaction.hide(multiFragment);
                transaction.hide(singleFragment);
                
                ((GoAndBackFlyFragment) goBackFragment).loadCitiesFromActivity();

            } else if (tabIndex == 2) {
                tabIndicator.setImageDrawable(getResources().getDrawable(DrawableIds.indicator_multi));

                singleTabTitle.setBackground(getResources().getDrawable(DrawableIds.single_tab_normal));
                singleTabTitle.setTextColor(getResources().getColor(ColorIds.tab_title_normal));

                goBackTabTitle.setBackground(getResources().getDrawable(DrawableIds.go_back_tab_normal));
                goBackTabTitle.setTextColor(getResources().getColor(ColorIds.tab_title_normal));

                multiTabTitle.setBackground(getResources().getDrawable(DrawableIds.multi_tab_selected));
                multiTabTitle.setTextColor(getResources().getColor(ColorIds.tab_title_selected));

                Animation animation = new TranslateAnimation(indicatorX, indicatorOffset * 2, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(200);
                tabIndicator.startAnimation(animation);
                indicatorX = indicatorOffset * 2;
                
                transaction.hide(goBackFragment);
                transaction.show(multiFragment);
                transaction.hide(singleFragment);
                
            }
            
            transaction.commit();
            
        }
    }
	
	 /**
	  * Handles both swipes and programmatic page changes: it recomputes the pager height for the
	  * page, records selectedTab and sets the text colors. The title row backgrounds and the
	  * indicator change only in TabClickListener.
	  */
	 public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i2) {
        	
        }
        
        @Override
        public void onPageSelected(int i) {
            tabViewPager.resetHeight(i);
            selectedTab = i;
            updateTabColors(i);
            
        }
        
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
    
    class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i2) {
        	
        }
        
        @Override
        public void onPageSelected(int position) {
    	    // The dot is chosen by the pager's current item modulo the dot count; with 3 dots,
    	    // item 4 lights dot 1.
    	    int adIndex = adPager.getCurrentItem();
    	    for(int i = 0; i < bannerDots.size(); i++) {
				TextView image = (TextView) bannerDots.get(i);
    	    	if (i == adIndex % bannerDots.size()) {
    	    		image.setBackgroundResource(DrawableIds.banner_dot_selected);
    	    	} else {
    	    		image.setBackgroundResource(DrawableIds.banner_dot_normal);
    	    	}
    	    }

        }
        
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

	/**
	 * Opens the cabin menu over a visible overlay and marks the option whose label equals the
	 * trimmed cabinClass; an empty or unmatched value marks none. Listeners are bound again on
	 * each call, so every option writes to the latest targetCabinText, type and callback. Choosing
	 * an option hides the menu, sets the label text, stores it through saveTripInfo, and passes F,
	 * C, Y or L to the callback when one is given.
	 */
	public void showCabinSelector(final String cabinClass, final TextView targetCabinText, final int type, final CabinSelectCallback callback) {
        String cClass = cabinClass.trim();
        
        overlayView.setVisibility(View.VISIBLE);
        cabinMenuLayout.setVisibility(View.VISIBLE);
        cabinMenuLayout.startAnimation(AnimUtils.getShowAnimation());
        
        // All checks and colors are reset first because the same views serve every call.
        ivFirstCheck.setVisibility(View.INVISIBLE);
        ivBusinessCheck.setVisibility(View.INVISIBLE);
        ivEconmonyCheck.setVisibility(View.INVISIBLE);
        ivLowestCheck.setVisibility(View.INVISIBLE);
        tvFirst.setTextColor(getResources().getColor(ColorIds.text_normal));
        tvBusiness.setTextColor(getResources().getColor(ColorIds.text_normal));
        tvEconomy.setTextColor(getResources().getColor(ColorIds.text_normal));
        tvLowest.setTextColor(getResources().getColor(ColorIds.text_normal));
        
        if (!TextUtils.isEmpty(cClass) && cClass.equals(getResources().getString(StringIds.cabin_first))) {
            tvFirst.setTextColor(getResources().getColor(ColorIds.highlight));
            ivFirstCheck.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(cClass) && cClass.equals(getResources().getString(StringIds.cabin_business))) {
            tvBusiness.setTextColor(getResources().getColor(ColorIds.highlight));
            ivBusinessCheck.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(cClass) && cClass.equals(getResources().getString(StringIds.cabin_economy))) {
            tvEconomy.setTextColor(getResources().getColor(ColorIds.highlight));
            ivEconmonyCheck.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(cClass) && cClass.equals(getResources().getString(StringIds.cabin_lowest))) {
            tvLowest.setTextColor(getResources().getColor(ColorIds.highlight));
            ivLowestCheck.setVisibility(View.VISIBLE);
        }
        
        firstClassLayout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                cabinMenuLayout.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);
                cabinMenuLayout.startAnimation(AnimUtils.getHideAnimation());
                targetCabinText.setText(getResources().getString(StringIds.cabin_first));
                saveTripInfo(type, getResources().getString(StringIds.cabin_first));
                if (callback != null) {
                    callback.onCabinSelected("F");
                }
            }
        });
        
        businessClassLayout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                cabinMenuLayout.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);
                cabinMenuLayout.startAnimation(AnimUtils.getHideAnimation());
                targetCabinText.setText(getResources().getString(StringIds.cabin_business));
                saveTripInfo(type, getResources().getString(StringIds.cabin_business));
                if (callback != null) {
                    callback.onCabinSelected("C");
                }
            }
        });
        
        economyClassLayout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(1.0f);
                cabinMenuLayout.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);
                cabinMenuLayout.startAnimation(AnimUtils.getHideAnimation());
                targetCabinText.setText(getResources().getString(StringIds.cabin_economy));
                saveTripInfo(type, getResources().getString(StringIds.cabin_economy));
                if (callback != null) {
                    callback.onCabinSelected("Y");
                }
            }
        });
        
        lowestClassLayout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(1.0f);
                cabinMenuLayout.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);
                cabinMenuLayout.startAnimation(AnimUtils.getHideAnimation());
                targetCabinText.setText(getResources().getString(StringIds.cabin_lowest));
                saveTripInfo(type, getResources().getString(StringIds.cabin_lowest));
                if (callback != null) {
                    callback.onCabinSelected("L");
                }
            }
        });
        
        // Tapping the overlay closes the menu without changing the label or calling back.
        overlayView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	overlayView.setVisibility(View.INVISIBLE);
                cabinMenuLayout.setVisibility(View.GONE);
                cabinMenuLayout.startAnimation(AnimUtils.getHideAnimation());
            }
        });
    }
    
    /**
     * Builds the picker header: a hot-city grid from dao.getHotCities(3, tripType) and a
     * recent-city grid for the current side. Each grid is shown only when its list has items. Hot
     * picks go to selectCity without being saved, and recent picks are saved as recent again.
     */
    private View createCityHeaderView() {
        final DepartCityDao dao = new DepartCityDao(this);
        View v = View.inflate(this, LayoutIds.city_popup_header, null);
        hotCityLayout = (LinearLayout) v.findViewById(ViewIds.hot_city_layout);
        recentCityLayout = (LinearLayout) v.findViewById(ViewIds.recent_city_layout);
        hotCityGrid = (GridView) v.findViewById(ViewIds.hot_city_grid);
        List hotCityList = dao.getHotCities(3, this.tripType);
        if (CollectionUtils.isNotEmpty(hotCityList)) {
            hotCityLayout.setVisibility(View.VISIBLE);
            FlyDepartCityGridViewAdapter adapter = new FlyDepartCityGridViewAdapter(this, hotCityList, currentCity);
            hotCityGrid.setAdapter(adapter);
            hotCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FlyDepartCitySortVo city = (FlyDepartCitySortVo) hotCityGrid.getItemAtPosition(position);
                    selectCity(city, false);
                }
            });
        } else {
            hotCityLayout.setVisibility(View.GONE);
        }
        recentCityGrid = (GridView) v.findViewById(ViewIds.recent_city_grid);
        List recentCityList = dao.getRecentCities(1, returnTrip);
        if (CollectionUtils.isNotEmpty(recentCityList)) {
            recentCityLayout.setVisibility(View.VISIBLE);
            FlyDepartCityGridViewAdapter adapter = new FlyDepartCityGridViewAdapter(this, recentCityList, currentCity);
            recentCityGrid.setAdapter(adapter);
            recentCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FlyDepartCitySortVo city = (FlyDepartCitySortVo) recentCityGrid.getItemAtPosition(position);
                    selectCity(city, true);
                }
            });
        } else {
            recentCityLayout.setVisibility(View.GONE);
        }
        return v;
    }
    
    /**
     * Adds the header before bindCityList sets the adapter; setupCityList keeps that order.
     */
    private void addCityHeader() {
        View v = createCityHeaderView();
        cityListView.addHeaderView(v);
        cityListView.setPinnedHeaderView(getLayoutInflater().inflate(LayoutIds.city_pinned_header,
                cityListView, false));
    }

    private void setupCityList() {
        addCityHeader();
        bindCityList();
    }
    
    /**
     * Reloads the recent grid and the alphabetic list for the side in returnTrip after a tab
     * switch; the hot-city grid is left as it was built. The index is hidden first and shown again
     * by bindCityList only when the DAO returns groups.
     */
    private void refreshCityLists() {
	    alphabetIndex.setVisibility(View.INVISIBLE);
        DepartCityDao dao = new DepartCityDao(this);
        List recentCityList = dao.getRecentCities(1, returnTrip);
        if (CollectionUtils.isNotEmpty(recentCityList)) {
            recentCityLayout.setVisibility(View.VISIBLE);
            FlyDepartCityGridViewAdapter adapter = new FlyDepartCityGridViewAdapter(this, recentCityList, currentCity);
            recentCityGrid.setAdapter(adapter);
            recentCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FlyDepartCitySortVo city = (FlyDepartCitySortVo) recentCityGrid.getItemAtPosition(position);
                    selectCity(city, true);
                    
                }
            });
        } else {
            recentCityLayout.setVisibility(View.GONE);
        }
        bindCityList();
    }

    /**
     * Stores the caller's trip type, current city and callback, then returns early if a picker is
     * already open, so those fields are replaced even in that case. The popup spans the screen
     * width and the height minus the status bar, for example 1920 - 72 = 1848 px, and is anchored
     * to the bottom of rootLayout.
     */
    public void showCityPopup(FlyDepartCitySortVo currentselectCity, IFlyDepartCitySelectCallBack callBack, final int tripType) {
        this.tripType = tripType;
        returnTrip = false;
        this.selectCallback = callBack;
        currentCity = currentselectCity;
        
        if (popupShowing) {
    	    return;
        } else {
    	    popupShowing = true;
        }
        setBackgroundAlpha(0.5f);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // Looks up the platform's status_bar_height dimension; if it is absent the id is 0 and the
        // full screen height is used.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");

        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // createPopupView builds the lists with returnTrip false; the block below then chooses the
        // tab.
        final View currentPopupView = createPopupView(tripType);
        cityPopupWindow = new PopupWindow(currentPopupView, width, height - statusBarHeight, true);

        // For trip types 1 and 2, a current city with order number 1 opens on the arrival tab with
        // returnTrip true, and any other city opens on the departure tab; both rebuild the lists.
        // Type 3 keeps the departure lists built above.
        if (tripType == 1 || tripType == 2) {
            if (currentselectCity.getOrderNum() == 1) {
                departureTabText.setTextColor(getResources().getColor(ColorIds.text_normal));
                arrivalTabText.setTextColor(getResources().getColor(ColorIds.highlight));
                departureIndicator.setVisibility(View.INVISIBLE);
                arrivalIndicator.setVisibility(View.VISIBLE);
                this.returnTrip = true;
                refreshCityLists();
            } else {
                departureTabText.setTextColor(getResources().getColor(ColorIds.highlight));
                arrivalTabText.setTextColor(getResources().getColor(ColorIds.text_normal));
                departureIndicator.setVisibility(View.VISIBLE);
                arrivalIndicator.setVisibility(View.INVISIBLE);
                this.returnTrip = false;
                refreshCityLists();
            }
        }
        // A background drawable lets the focusable popup close on outside touches and the back
        // key.
        cityPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        cityPopupWindow.setAnimationStyle(StyleIds.popup_animation);
        cityPopupWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        // Dismissal by any route clears popupShowing, so the next showCityPopup call is accepted,
        // and returns the background alpha from 0.5 to 1.0.
        cityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            popupShowing = false;
            setBackgroundAlpha(1.0f);

        }
        });
    }
    
    private void requestMessages() {
	    // The message request is sent with an empty JSON body.
	    JSONObject json = new JSONObject();
	    apiClient.requestMessages(json, new MessageCallback());
	}
    /**
     * Inflates the picker and binds its controls into fields, because showCityPopup and
     * refreshCityLists use them after this returns. The tab clicks set returnTrip and rebuild the
     * lists for that side.
     */
    private View createPopupView(final int tripType) {
        View v = View.inflate(this, LayoutIds.city_popup, null);
        ImageView back = (ImageView) v.findViewById(ViewIds.city_popup_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nulling the field keeps selectCity from dismissing a popup that is already
                // closed.
                if (null != cityPopupWindow) {
                    cityPopupWindow.dismiss();
                    cityPopupWindow = null;
                }
            }
        });
        this.tabsLayout = (LinearLayout) v.findViewById(ViewIds.city_tabs_layout);
        this.departureTabLayout = (RelativeLayout) v.findViewById(ViewIds.departure_tab_layout);
        this.departureTabText = (TextView) v.findViewById(ViewIds.departure_tab_text);
        this.departureIndicator = v.findViewById(ViewIds.departure_indicator);
        this.arrivalTabLayout = (RelativeLayout) v.findViewById(ViewIds.arrival_tab_layout);
        this.arrivalTabText = (TextView) v.findViewById(ViewIds.arrival_tab_text);
        this.arrivalIndicator = v.findViewById(ViewIds.arrival_indicator);
        departureTabLayout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                departureTabText.setTextColor(getResources().getColor(ColorIds.highlight));
                arrivalTabText.setTextColor(getResources().getColor(ColorIds.text_normal));
                departureIndicator.setVisibility(View.VISIBLE);
                arrivalIndicator.setVisibility(View.INVISIBLE);
                returnTrip = false;
                refreshCityLists();
            }
        });
        arrivalTabLayout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                departureTabText.setTextColor(getResources().getColor(ColorIds.text_normal));
                arrivalTabText.setTextColor(getResources().getColor(ColorIds.highlight));
                departureIndicator.setVisibility(View.INVISIBLE);
                arrivalIndicator.setVisibility(View.VISIBLE);
                returnTrip = true;
                refreshCityLists();
            }
        });
        
        // Multi-trip pickers have no departure and arrival tabs, so returnTrip stays false for
        // them.
        if (tripType == 3) {
            tabsLayout.setVisibility(View.GONE);
        } else {
            tabsLayout.setVisibility(View.VISIBLE);
        }
        
        cityListView = (PinnedHeaderListView) v.findViewById(ViewIds.city_list);
        etSearch = (EditText) v.findViewById(ViewIds.city_search_input);
        searchLayout = (RelativeLayout) v.findViewById(ViewIds.search_result_layout);
        lvSearchResult = (ListView) v.findViewById(ViewIds.search_result_list);
        ivClearSearch = (ImageView) v.findViewById(ViewIds.clear_search);
        tvNoResult = (TextView) v.findViewById(ViewIds.no_result_text);
        noDataView = v.findViewById(ViewIds.no_result_view);

        ivClearSearch.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                etSearch.setText("");
                ivClearSearch.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                
                // An empty query hides the results and the clear button. Otherwise the DAO is
                // searched on each change for the current side, and an empty result shows the
                // no-result views instead of the list.
                if (etSearch.getText() == null || etSearch.getText().toString().equals("") || etSearch.getText().toString().length() == 0) {
                    searchLayout.setVisibility(View.GONE);
                    ivClearSearch.setVisibility(View.GONE);
                    return;
                } else {
                    ivClearSearch.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.VISIBLE);
                    DepartCityDao dao = new DepartCityDao(AirTicketActivity.this);
                    List resultList = dao.searchCities(etSearch.getText().toString(), returnTrip);
                    if (CollectionUtils.isNotEmpty(resultList)) {
                        lvSearchResult.setVisibility(View.VISIBLE);
                        FlyDepartCitySearchAdapter adapter = new FlyDepartCitySearchAdapter(AirTicketActivity.this, resultList, returnTrip);
                        lvSearchResult.setAdapter(adapter);
                        tvNoResult.setVisibility(View.GONE);
                        noDataView.setVisibility(View.GONE);
                    } else {
                        lvSearchResult.setAdapter(null);
                        tvNoResult.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.VISIBLE);
                        lvSearchResult.setVisibility(View.GONE);
                    }
                }
            }
        });

        lvSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FlyDepartCitySortVo city = (FlyDepartCitySortVo) lvSearchResult.getItemAtPosition(position);
                // Search picks are saved as recent cities.
                selectCity(city, true);
            }
        });
        
        alphabetIndex = (AlphabetListView) v.findViewById(ViewIds.alphabet_index);
        setupCityList();
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return v;
    }
	
    /**
     * Saves the city as recent when isClickRecent is true, which is the case for list, recent-grid
     * and search picks but not for hot-grid picks. The callback runs before the popup is
     * dismissed, and dismissal resets popupShowing through its listener.
     */
    private void selectCity(FlyDepartCitySortVo city, boolean isClickRecent) {
        if (isClickRecent) {
            DepartCityDao dao = new DepartCityDao(this);
            dao.saveRecentCity(city);
        }

        if (selectCallback != null) {
            selectCallback.selectedCity(city);
        }
        
        if (cityPopupWindow != null) {
            cityPopupWindow.dismiss();
            cityPopupWindow = null;
        }
    }
    /**
     * Groups come from the DAO in its order; the LinkedHashMap keeps that order, so section
     * indices and pinned headers follow it. The adapter also serves as the list's scroll listener
     * for the pinned header.
     */
    protected void bindCityList() {
        List departCityList = loadFlightCities();
        List departlist = new ArrayList();
        LinkedHashMap tempMap = new LinkedHashMap();
        for (int i = 0; i < departCityList.size(); i++) {
            List departcitys = ((FlyDepartCityListVo) departCityList.get(i)).getDepartcitys();
            departlist.addAll(departcitys);
            tempMap.put(((FlyDepartCityListVo) departCityList.get(i)).getIndex(), departcitys);
        }
        if (departCityList.size() > 0) {
            alphabetIndex.setVisibility(View.VISIBLE);
        }
        cityListAdapter = new FLyPinnedHeaderListViewAdapter(this, tempMap, cityListView,
                alphabetIndex);
        cityListView.setOnScrollListener(cityListAdapter);
        cityListView.setAdapter(cityListAdapter);

        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions include the header view; getItemAtPosition resolves them through the
                // list's wrapped adapter.
                FlyDepartCitySortVo city = (FlyDepartCitySortVo) cityListView.getItemAtPosition(position);
                selectCity(city, true);
            }
        });
    }

    private List loadFlightCities() {
        DepartCityDao dao = new DepartCityDao(this);
        return dao.groupByEcityName(returnTrip);

    }

    /**
     * Keeps showCityPopup from opening a second picker; cleared by the popup's dismiss listener.
     */
    private boolean popupShowing = false;
    
    /**
     * Opens the fare page for the clicked special fare. It builds one segment (num 1, city codes
     * and names, date, no children, and the same unrestricted cabin text used in the seeded
     * defaults) under searchfilterinfo, plus a URL whose page is chosen by the international flag.
     */
    class FlightItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            FlightTicketVo fvo = (FlightTicketVo) flightList.get(position);
            JSONArray segarray = new JSONArray();
            JSONObject data = new JSONObject();
            JSONObject muldata = new JSONObject();
            try {
                data.put("num",1);
                data.put("depcode",fvo.getDepartCityCode());
                data.put("arrcode",fvo.getArriveCityCode());
                data.put("depName",fvo.getDepartCityName());
                data.put("arrName",fvo.getArriveCityName());
                data.put("depdate",fvo.getDepartDate());
                data.put("isChildren",false);
                data.put("cabinType","不限舱位");
                segarray.put(data);
                muldata.put("searchfilterinfo",segarray);

                String url;
                if (fvo.getInternationalFlag() == 1) {
                    url = "http://m.travel.example/flight/internationlist.html";
                } else {
                    url = "http://m.travel.example/flight/list.html";
                }
                // For a domestic fare from BJS to SHA the query is
                // ?BJS-SHA&depdate=D&fromtype=1&airType=0, where D is the fare date. An
                // international one-way fare instead ends in &CabinCode=L&Special=1, and an
                // international round trip inserts &arrivedate=R&airType=1 between those two.
                StringBuffer specialFlightUrl = new StringBuffer(url);
                specialFlightUrl.append("?" + fvo.getDepartCityCode() + "-" + fvo.getArriveCityCode());
                specialFlightUrl.append("&depdate=" + fvo.getDepartDate());
                specialFlightUrl.append("&fromtype=1");
                if (fvo.getInternationalFlag() == 0) {
                    // 区分国内特价机票和国际特价机票
                    specialFlightUrl.append("&airType=0");
                } else {
                    specialFlightUrl.append("&CabinCode=" + "L");
                    if (fvo.getTripType() == 2) {
                        specialFlightUrl.append("&arrivedate=" + fvo.getReturnDate());
                        specialFlightUrl.append("&airType=1");
                    }
                }
                // 只有国际特价机票跳转需要传"Special"参数
                if (fvo.getInternationalFlag() == 1) {
                    specialFlightUrl.append("&Special=1");
                }

                // The segment JSON, the URL and a source label travel as extras to
                // OldWapTempActivity.
                Intent intent = new Intent(AirTicketActivity.this, OldWapTempActivity.class);
                intent.putExtra("air_ticket_data",muldata.toString());
                intent.putExtra("url", specialFlightUrl.toString());
                intent.putExtra("source", "机票");
                startActivity(intent);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Advert reply handler; an error leaves the placeholder image in place.
     */
    class AdvertiseCallback implements JsonCallback {

        @Override
        public void callback(JSONObject json) {
    	    parseAdvertises(json);
        }

        @Override
        public void errorMeg(String msg) {

        }
    }
    
    /**
     * Handles domestic special fares. The international request is sent before this reply is
     * checked, so it goes out even when this reply is null or has failed.
     */
    class CityListCallback implements JsonCallback {

        @Override
        public void callback(JSONObject json) {

            apiClient.requestInterDiscounts(new InterDiscountCallback());
            try {

                JSONObject successJson = json;
                if (successJson == null) {
                    return;
                }
                if (!successJson.isNull("ReturnCode")
                        && successJson.getInt("ReturnCode") == 0) {
                    JSONArray dataJsonArray;
                    if (successJson.isNull("Data")) {
                        dataJsonArray = null;
                    } else {
                        dataJsonArray = successJson.getJSONArray("Data");
                    }
                    if (dataJsonArray == null) {
                        return;
                    }
                    // The section appears as soon as Data is an array, even an empty one.
                    flightSection.setVisibility(View.VISIBLE);
                    for (int i = 0; i < dataJsonArray.length(); i++) {
                        JSONObject subDataJson = dataJsonArray.getJSONObject(i);
                        FlightTicketVo fvo = new FlightTicketVo();
                        // Keys are read exactly as the reply spells them; a null value becomes an
                        // empty string.
                        fvo.setArriveCityCode(subDataJson.isNull("ArriveCiytCode") ? ""
                                : subDataJson.getString("ArriveCiytCode"));
                        fvo.setArriveCityName(subDataJson.isNull("ArriveCiytName") ? ""
                                : subDataJson.getString("ArriveCiytName"));
                        fvo.setClassCode(subDataJson.isNull("ClassCode") ? "" : subDataJson
                                .getString("ClassCode"));
                        fvo.setDepartDate(subDataJson.isNull("FlightDate") ? "" : subDataJson
                                .getString("FlightDate"));
                        fvo.setFlightNo(subDataJson.isNull("FlightNo") ? "" : subDataJson
                                .getString("FlightNo"));
                        fvo.setDepartCityCode(subDataJson.isNull("FromCiytCode") ? ""
                                : subDataJson.getString("FromCiytCode"));
                        fvo.setDepartCityName(subDataJson.isNull("FromCiytName") ? ""
                                : subDataJson.getString("FromCiytName"));

                        fvo.setPrice(subDataJson.isNull("Price") ? "" : String.valueOf(subDataJson.getInt("Price")));

                        // Flag 0 sends clicks on these entries to the domestic page with
                        // airType=0.
                        fvo.setInternationalFlag(0);

                        flightList.add(fvo);
                        // Caps domestic entries at eight: the break comes after index 7 is added,
                        // so a 12-item reply adds items 0 to 7.
                        if (i == 7) {
                            break;
                        }
                    }

                }
            } catch (JSONException e) {
                // A malformed entry ends the loop; entries added before it stay, and the adapter
                // is notified below. The early returns above skip the notify, having added
                // nothing.
                e.printStackTrace();
            }
            flightAdapter.notifyDataSetChanged();
        }

        @Override
        public void errorMeg(String msg) {

        }
    }

    /**
     * Appends international special fares after whatever is already in the list, with no count
     * limit. Data must be an object holding a non-empty InternationalSpecialPriceFlightList;
     * otherwise nothing is added.
     */
    class InterDiscountCallback implements JsonCallback {

        @Override
        public void callback(JSONObject json) {
    	    try {
    	        
                JSONObject successJson = json;
                if (successJson != null) {

                    if (!successJson.isNull("ReturnCode")
                            && successJson.getInt("ReturnCode") == 0) {
                        JSONArray dataJsonArray;
                        JSONObject dataJson;

                        if (successJson.isNull("Data")) {
                            dataJson = null;
                        } else {
                            dataJson = successJson.optJSONObject("Data");
                        }
                        if (dataJson == null) {
                            return;
                        }
                        dataJsonArray = dataJson.optJSONArray("InternationalSpecialPriceFlightList");
                        if (dataJsonArray == null || dataJsonArray.length() == 0) {
                            return;
                        }
                        flightSection.setVisibility(View.VISIBLE);
                        for (int i = 0; i < dataJsonArray.length(); i++) {
                            JSONObject subDataJson = dataJsonArray.getJSONObject(i);
                            FlightTicketVo fvo = new FlightTicketVo();
                            AirTicketInterDiscountVo specialPriceVo = new AirTicketInterDiscountVo(
                                    subDataJson);

                            fvo.setArriveCityCode(specialPriceVo.getArriveCityCode());
                            fvo.setArriveCityName(specialPriceVo.getArriveCityName());
                            
                            // Dates are converted to yyyy-MM-dd only when present; an entry
                            // without a return date gets trip type 1 and one with a return date
                            // gets type 2.
                            if (!StringUtils.isEmpty(specialPriceVo.getDepartDate())) {
                                fvo.setDepartDate(DateFormatUtils.convertDateFormat(specialPriceVo.getDepartDate(), "yyyy-MM-dd"));
                            } 
                            fvo.setDepartCityCode(specialPriceVo.getBeginCityCode());
                            fvo.setDepartCityName(specialPriceVo.getBeginCityName());
                            fvo.setPrice(specialPriceVo.getTotalFare());
                            
                            if (!StringUtils.isEmpty(specialPriceVo.getReturnDate())) {
                                fvo.setReturnDate(DateFormatUtils.convertDateFormat(specialPriceVo.getReturnDate(), "yyyy-MM-dd"));
                            }
                            
                            if (StringUtils.isEmpty(specialPriceVo.getReturnDate())) {
                                fvo.setTripType(1);
                            } else {
                                fvo.setTripType(2);
                            }
                            // Flag 1 makes FlightItemClickListener pick the international page and
                            // add CabinCode and Special to the query.
                            fvo.setInternationalFlag(1);

                            flightList.add(fvo);

                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

    	    if (json != null) {
    	        flightAdapter.notifyDataSetChanged();
    	    }
		
        }

        @Override
        public void errorMeg(String msg) {

            // If the international request fails, the domestic entries already listed stay as
            // they are; nothing is requested again.
        }
    }

    /**
     * The departure and arrival cities are stored and read only through these accessors; nothing
     * else in this class uses them.
     */
    public FlyDepartCitySortVo getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(FlyDepartCitySortVo departCity) {
        this.departureCity = departCity;
    }

    public FlyDepartCitySortVo getArrivalCity() {
        return arrivalCity;
    }

    public void setArrivalCity(FlyDepartCitySortVo arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public FlyDepartCitySortVo getSearchDestCity() {
        return searchDestCity;
    }
    
    /**
     * Takes a View visibility constant.
     */
    public void setBottomBarVisibility(int visibility) {
        bottomBarLayout.setVisibility(visibility);
    }

	/**
	 * Showing fades the toast from alpha 0 to 1 over 300 ms. Any other value applies that
	 * visibility at alpha 0 at once, so the 300 ms animation to 0 has no visible effect and hiding
	 * is immediate.
	 */
	public void animateToastVisibility(int visibility) {
		if (visibility == View.VISIBLE) {
			toastView.setAlpha(0f);
			toastView.setVisibility(visibility);
			toastView.animate().alpha(1f).setDuration(300);
		} else {
			toastView.setAlpha(0f);
			toastView.setVisibility(visibility);
			toastView.animate().alpha(0f).setDuration(300);
		}
	}
 
	/**
	 * Created with the activity on the main thread, so the delayed hide runs there.
	 */
	private final Handler hideHandler = new Handler();

	public void showToast(String message) {
	    toastView.setText(message);
	    // An empty message hides the toast right away. Otherwise it hides after 3 s; a newer
	    // message cancels the earlier hide and gets its own 3 s.
	    if (message.equals("")) {
	    	animateToastVisibility(View.GONE);
	        return;
	    }
	    animateToastVisibility(View.VISIBLE);
	    // Only hide runnables are posted to this handler, so clearing it cancels an earlier
	    // pending hide and nothing else.
	    hideHandler.removeCallbacksAndMessages(null);
	    hideHandler.postDelayed(new Runnable() {
	        
	        @Override
	        public void run() {
	        	animateToastVisibility(View.GONE);
	        }
	    }, 3000);

	}
	
	public long getSelectedDate() {
	    return selectedDate;
	}
	
    public void setSelectedDate(long selectedDate) {
        this.selectedDate = selectedDate;
    }
    
    /**
     * Creates a new dialog on each call, replacing childrenDialog. Its text comes from the
     * AIR_TICKET_CHILDREN_INFO preference, and the layout's text stays when that is empty. Both
     * buttons only dismiss; unlike the info dialog, closing this one does not finish the screen.
     */
    public void showChildrenDialog() {
        childrenDialog = new Dialog(this, StyleIds.dialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogContentView = inflater.inflate(LayoutIds.children_dialog, null);
        LinearLayout confirm = (LinearLayout) dialogContentView.findViewById(ViewIds.children_dialog_confirm);
        TextView infoContent = (TextView) dialogContentView.findViewById(ViewIds.children_dialog_content);
        TextView close = (TextView) dialogContentView.findViewById(ViewIds.children_dialog_close);
		String content = sharePreferenceHelper.getString("AIR_TICKET_CHILDREN_INFO", "");
        if (!TextUtils.isEmpty(content)) {
            infoContent.setText(content);
        }
        childrenDialog.setContentView(dialogContentView);
        childrenDialog.show();
        confirm.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	childrenDialog.dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	childrenDialog.dismiss();
            }
        });
    }
    
    /**
     * Runs on the Timer's thread, where views may not be touched, so each tick is handed to the UI
     * thread as a MessageSwitchTask.
     */
    class MessageRotateTask extends TimerTask {
		final AirTicketActivity activity;
		final List messageList;

		MessageRotateTask(AirTicketActivity activity, List messageList) {
			this.activity = activity;
			this.messageList = messageList;
		}

		@Override
		public void run() {
			activity.pendingSwitchTask = new MessageSwitchTask(this);
			activity.runOnUiThread(activity.pendingSwitchTask);
		}
	}
	
	static Runnable pendingSwitchTask;

	/**
	 * Runs on the UI thread: it advances the switcher, increments messageIndex and shows the title
	 * at messageIndex modulo the list size. With 3 messages starting at index 0, the first tick
	 * shows message 1, the third shows message 0 and the fourth shows message 1 again.
	 */
	class MessageSwitchTask implements Runnable {
        final MessageRotateTask rotateTask;
        
        MessageSwitchTask(MessageRotateTask task) {
            rotateTask = task;
        }
        
        @Override
        public void run() {
        	AirTicketActivity activity = rotateTask.activity;
            activity.messageSwitcher.next();
            activity.messageIndex++;
            activity.messageSwitcher
                    .setText(((MessageFindItemVo) rotateTask.messageList
                            .get(activity.messageIndex % rotateTask.messageList.size())).getTitle());
        }
    }
    
    /**
     * Handles the message reply. A missing ReturnCode throws and is caught, so nothing is shown; a
     * non-zero code changes nothing. A non-empty list hides the default text, shows the current
     * title, binds clicks and starts rotation every 3000 ms after a 3000 ms delay; an empty or
     * null list shows the default text.
     */
    class MessageCallback implements JsonCallback {

        @Override
	    public void callback(JSONObject jsonObject) {
            try {
                if (jsonObject != null) {
                    int rc = jsonObject.getInt("ReturnCode");
                    if (rc == 0) {
                        MessageFindListVo messageListVo = new MessageFindListVo(jsonObject);
                        List messageList = messageListVo.getMessageList();
                        if (messageList != null && messageList.size() > 0) {
                            messageDefaultText.setVisibility(View.GONE);
                            messageSwitcher.setText(((MessageFindItemVo) messageList.get(messageIndex % messageList.size())).getTitle());
                            messageSwitcher.setOnClickListener(new MessageClickListener(messageList));
                            messageTimer.schedule(new MessageRotateTask(AirTicketActivity.this, messageList), 3000L, 3000L);
                        } else {
                            messageDefaultText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
    	}

        @Override
        public void errorMeg(String msg) {

        }

    }
    
    /**
     * Opens the message currently on display, read at click time through messageIndex. A null,
     * empty or literal "null" URL does nothing; otherwise ThirdWebActivity opens when
     * AppUtils.isInternalUrl returns true and OldWapTempActivity when it returns false.
     */
    class MessageClickListener implements View.OnClickListener {
        
        private List messageList;
        
        public MessageClickListener(List messageList) {
            this.messageList = messageList;
        }
        
        @Override
        public void onClick(View v) {
            if (messageList != null && messageList.size() > 0) {
                String url = ((MessageFindItemVo) messageList.get(messageIndex % messageList.size())).getGoUrl();
                if (url != null && !url.equals("") && !url.equals("null")) {
					if(AppUtils.isInternalUrl(url)) {
						Intent intent = new Intent(AirTicketActivity.this,
								ThirdWebActivity.class);
						intent.putExtra("url", url);
						startActivity(intent);
					} else {
						Intent intent = new Intent(AirTicketActivity.this,
								OldWapTempActivity.class);
						intent.putExtra("url", url);
						startActivity(intent);
					}
                }
            }
        }
        
    }
}
