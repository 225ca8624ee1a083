package com.cynerix.android.view.home;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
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
import com.nostra13.universalimageloader.core.c_2;
import database.DepartCityDao;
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

// Home screen: banners, holiday tabs, departure city selection and the animated channel images.
public class CynerixHomeActivity extends BaseFragment<HomeViewModel> implements NetBroadcastReceiver.NetworkChangeListener, View.OnClickListener {
    private static final float screenDensity = Resources.getSystem().getDisplayMetrics().density;
    IndexHolidayAdapter holidayAdapter;
    private ViewUtils presenterSecond;
    private RelativeLayout rightEntryLayout;
    private RelativeLayout thirdStickyBar;
    c_2 imageOptions;
    private ResultCallback departResultCallback;
    private TextView channelName0;
    private List imgTxtItems;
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
    private final int delayMillis;
    private CityVo yxcityVo;
    final int maxTabs;
    final int animationStyleRes;
    final int defaultTabCount;
    private int scrollThreshold;
    private boolean bannerStarted;
    private int bannerCount;
    boolean firstVisible;
    int bannerIndex;
    int holidayGroupIndex;
    boolean cityChanged;
    private boolean showingHolidayTabs;
    private boolean isLoadingData;
    private AppUtils homeStatusHelper;
    private boolean hasLoadedCity;
    private HotSearchDataVo hotSearchData;
    private boolean hasLoadedHotSearch;
    private Dialog advertDialog;
    private int lastSelectedIndex;
    private int lastLoadedTab;
    private int scrollOffset;
    private Handler handler;
    private boolean firstLoad;

    public CynerixHomeActivity() {
        delayMillis = 1000;
        yxcityVo = null;
        maxTabs = 5;
        animationStyleRes = 6;
        defaultTabCount = 101;
        // 120 dp converted to pixels with the system display density. At a density of 3.0 this
        // gives 360 px.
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
        // A value of -1 in these three fields means no channel image is showing in that slot.
        lastSelectedIndex = -1;
        lastLoadedTab = -1;
        scrollOffset = -1;
        // Messages on this handler: 2 advances the ticker, 5 and 6 hide the menu and show the city
        // arrow, 100 shows a city name from a CityVo in msg.obj, and 101 refreshes the content. It
        // is created in the constructor, so it binds to the looper of the constructing thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2:
                        // Advance the message ticker to the next title
                        if (bannerList != null && bannerList.size() > 0) {
                            // prepareSwitch is called before setText so that the switch to the new
                            // title is animated.
                            messageTicker.prepareSwitch();
                            bannerIndex++;
                            messageTicker
                                    .setText(((MessageFindItemVo) bannerList.get(bannerIndex % bannerList.size())).getTitle());
                        }
                        break;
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
                    case 100:
                        // msg.obj must be a CityVo for this case; any other object throws
                        // ClassCastException.
                        setCityName(((CityVo) msg.obj).getCityName());
                        break;
                    case 101:
                        refreshContent(CynerixHomeActivity.this);
                        break;
                }
            }
        };
        firstLoad = true;
    }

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
     * This method plays the refresh animation on the background image and starts the message
     * ticker at the same time. When the animation ends, it reloads the image-and-text section and
     * turns the search state off on the UI thread.
     */
    private void startBackgroundAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), AnimIds.refreshAnimation);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The thread only posts straight back to the UI thread. If the fragment has been
                // detached, getActivity() returns null and run() throws.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().runOnUiThread(new Runnable() {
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
                // The banner status is refreshed when the animation starts, not when it ends, so
                // it updates while the animation is still playing.
                refreshBannerStatus();
            }
        });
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
        // The bar must be removed from its current parent before addView. Adding a view that still
        // has a parent throws IllegalStateException.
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
        // The float container is hidden before the bar is added, and nothing depends on that
        // order. The removeView call must still come before addView.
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
     * A position of -1 means no icon slot, so nothing is loaded. The image is loaded as a bitmap
     * and then slid into the category icon for that position.
     */
    private void loadChannelImage(String imageUrl, final int position, final int actionType) {
        if (position != -1) {
            final ImageView categoryIcon = getCategoryIcon(position);
            Glide.with(getActivity()).i().P0(imageUrl).E0(new ImageTarget() {
                @Override
                public void onResourceReady(Object resource, ImageTransition transition) {
                    applyBitmap((Bitmap) resource, transition);
                }

                public void applyBitmap(Bitmap bmp, ImageTransition transition) {
                    // A null bitmap is ignored, so the icon stays in its current state.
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
        int fromXDelta;
        // Positions 0 to 2 start 119 dp to the right. Any other position starts at half of the
        // screen width minus 151 dp. For example, a screen 1080 px wide at density 3 gives (1080 -
        // 453) / 2 = 313 px.
        if (position == 0 || position == 1 || position == 2) {
            fromXDelta = dpToPx(getActivity(), 119F);
        } else {
            fromXDelta = (Constants.screenWidth - dpToPx(getActivity(), 151F)) / 2;
        }

        // The same distance is used for the exit, so the image slides back out to the exact point
        // it came in from.
        final int offset = fromXDelta;
        TranslateAnimation transAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, fromXDelta,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_SELF, 0);

        transAnimation.setDuration(1000);
        // fillAfter keeps the image at the end position after each animation. Without it, the
        // image would snap back between the two slides.
        transAnimation.setFillAfter(true);
        imageView.startAnimation(transAnimation);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(bitmap);
        if (actionType == 1) {
            lastSelectedIndex = position;
        } else if (actionType == 2) {
            lastLoadedTab = position;
        }

        final TranslateAnimation anima2 = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, offset,
                Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_SELF, 0);
        anima2.setDuration(1000);
        // The start offset counts from the moment anima2 is started in the first listener. That is
        // why the image stays still for 5 s after it arrives.
        anima2.setStartOffset(5000);
        anima2.setFillAfter(true);
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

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

            public void onAnimationEnd(Animation animation) {
                // The image is hidden only after the exit slide, so it never disappears while it
                // is still visible on screen.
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

    private void saveDepartCity(HomeDepartCitySortVo cityVo, boolean addToHistory) {
        setCityName(cityVo.getCityName());
        sharePreferenceHelper.putString("depart_city_name", cityVo.getCityName());
        sharePreferenceHelper.putInt("sub_station_id", cityVo.getSubStationId());
        sharePreferenceHelper.putString("sub_phone_info", cityVo.getPhone());
        // The travel update index is reset to 0 for every city change, so content for the new city
        // starts from the first item.
        sharePreferenceHelper.putInt("home_travel_update_index", 0);
        if (addToHistory) {
            // Only choices with addToHistory set are written to history. A new DAO is created each
            // time instead of reusing the departCityDao field.
            DepartCityDao dao = new DepartCityDao(getActivity());
            dao.saveHistoryCity(cityVo);
        }
        // The content refresh is posted to the handler and runs after this call returns, which is
        // after the popup has been dismissed.
        handler.sendEmptyMessage(101);
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    static int getBannerCurrentIndex(CynerixHomeActivity activity) {
        return activity.bannerCurrentIndex;
    }

    /**
     * The cache is cleared and the city selection rebuilt before the sub-station id is read. The
     * depart and arrive callbacks then receive that id. yxcityVo must be non-null here, or
     * getCityID throws.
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
     * index must be valid for holidayGroups, or get throws. The adapter is created on the first
     * call and reused on later calls, which also scroll the list back to the top.
     */
    private void showHolidayGroup(int index) {
        if (holidayAdapter == null) {
            holidayGroupIndex = index;
            holidayAdapter = new IndexHolidayAdapter(getActivity(),
                    ((HomeHolidayWLAndTitle) holidayGroups.get(index)).getProduct());
            holidayListView.setAdapter(holidayAdapter);
        } else {
            holidayGroupIndex = index;
            holidayAdapter.setList(((HomeHolidayWLAndTitle) holidayGroups.get(index)).getProduct());
            // The scroll is started before notifyDataSetChanged, so the scroll starts before the
            // new data is shown.
            holidayListView.smoothScrollToPosition(0);
            holidayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null or empty list leaves the existing banners in place.
     */
    private void setupBanners(List imageUrls) {
        if (CollectionUtils.isNotEmpty(imageUrls)) {
            if (bannerAdapter != null) {
                bannerAdapter = null;
            }

            // All pages are kept offscreen, so swiping never reloads a banner image.
            bannerPager.setOffscreenPageLimit(imageUrls.size());
            bannerAdapter = new BannerImageAdapter(getActivity(), imageUrls, 1);
            bannerPager.setAdapter(bannerAdapter);
            bannerPager.setInterval(4000);
            bannerPager.setScrollDurationFactor(3.0D);
            // Auto-scrolling starts only when there is more than one banner.
            if (imageUrls.size() > 1) {
                bannerPager.a0();
            }

            bannerPager.setCurrentItem(0);
            bannerCount = imageUrls.size();
            bannerStarted = true;
            // bannerTitles is built only on the first successful call. Later calls keep the tag
            // views from the first load.
            if (!bannerLoaded) {
                bannerLoaded = true;
                bannerTitles = createTagViews(imageUrls);
            }

            // A new set of tag views is made on every call, and only these views are updated by
            // the page listener.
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
                            // currentItem is taken modulo the view count so it maps onto a tag
                            // view. For example, with 4 tags, page 6 highlights tag 2.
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
}
