package com.cynerix.android.view.productdetail.localplay;

import app.home.ui.OnScrollChangedListener;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import callback.ShareCallback;
import com.cynerix.android.AttrIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.videopicturebanner.MyVideoLoader;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.videopicturebanner.banner.Banner;
import com.cynerix.android.view.PhoneViewActivity;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.widget.MyScrollView;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.hybrid.share.ShareBar;
import video.VideoController;

import java.util.ArrayList;
import java.util.List;

/**
 * Product detail screen whose title bar, floating tab bar and sub-tab bar follow the scroll
 * position of one scroll view; section bounds are read from live layout positions on each event,
 * so they are only meaningful after layout.
 */
public class MyLocalPlayProductDetailActivity extends BaseActivity<HomeViewModel> implements OnScrollChangedListener, ShareCallback {
    /**
     * Read from the system resources at class load, not from this activity's own configuration.
     */
    private static final float displayDensity = Resources.getSystem().getDisplayMetrics().density;
    private RecyclerView noticeRecycler;
    private TextView ratingText;
    private LinearLayout feeSectionLayout;
    private MyVideoLoader videoLoader;
    private RelativeLayout subTabBarLayout;
    private int backToTopThreshold;
    private RelativeLayout serviceLayout;
    private LinearLayout detailContentLayout;
    private boolean titleBarTransparent;
    private TextView serviceText;
    private RelativeLayout infoLayout;
    private ImageView collectIcon;
    private LinearLayout noticeSectionLayout;
    private LinearLayout collectLayout;
    private View tabDivider;
    private TextView collectText;
    private LinearLayout productIntroSectionLayout;
    private RelativeLayout consultButtonLayout;
    private RelativeLayout phoneButtonLayout;
    private TextView characteristicSubTabText;
    private TextView travelTripsSubTabText;
    private TextView feeSubTabText;
    private ShareBar shareBar;
    private TextView noticeSubTabText;
    private TextView productTitleText;
    private LinearLayout departureLayout;
    private TextView productTabText;
    private TextView productSubtitleText;
    private LinearLayout reviewLayout;
    private TextView introTabText;
    private ImageView reviewIcon;
    private TextView itineraryTabText;
    private GroupProductDetailInfoVo productDetail;
    private TextView reviewText;
    private View productTabIndicator;
    private LinearLayout featureLayout;
    private View introTabIndicator;
    private View featureDivider;
    private View itineraryTabIndicator;
    private LinearLayout explainLayout;
    private ImageView backToTopButton;
    private TextView explainText;
    private ImageView subTabArrow;
    private LinearLayout tagLayout1;
    private View recommendDivider;
    private LinearLayout bookLayout;
    private TextView tagText1;
    private LinearLayout recommendLayout;
    private LinearLayout tagLayout2;
    private TextView recommendTitleText;
    private TextView tagText2;
    private View recommendLine;
    private RelativeLayout titleBarLayout;
    private LinearLayout tagLayout3;
    private TextView priceText;
    private TextView tagText3;
    private TextView priceUnitText;
    private StatusBarUtils statusBarHelper;
    private LinearLayout tagLayout4;
    private TextView priceLabelText;
    private TextView tagText4;
    private TextView departureCityText;
    private ImageView tagIcon1;
    private TextView departureDateText;
    private ImageView tagIcon2;
    private View departureDivider;
    private Banner banner;
    private ImageView tagIcon3;
    private LinearLayout departureInfoLayout;
    private LinearLayout floatingTabBar;
    private ImageView tagIcon4;
    private boolean scrollHandlingDisabled;
    private MyScrollView scrollView;
    private RelativeLayout titleBarContentLayout;
    private ArrayList imageList;
    private ImageView backIcon;
    private RelativeLayout scheduleLayout;
    private RecyclerView travelTripsRecycler;
    private String lastStartTarget;
    private ImageView homeIcon;
    private RelativeLayout calendarLayout;
    private TextView tripDaysText;
    private long lastStartTime;
    private ImageView shareIcon;
    private RelativeLayout dateLayout;
    private TextView tripNightsText;
    private ImageView moreIcon;
    private View dateDivider;
    private LinearLayout titleTabLayout;
    private TextView dateText;
    private RecyclerView hotelRecycler;
    private LinearLayout titleTextLayout;
    private TextView titleText;
    private TextView dateWeekText;
    private RecyclerView characteristicRecycler;
    private TextView datePriceText;
    private RelativeLayout moreDatesLayout;
    private LinearLayout contentTabBar;
    private ImageView videoCoverImage;
    private RecyclerView scheduleRecycler;
    private RecyclerView feeRecycler;
    private RecyclerView bookingNoticeRecycler;
    private TextView couponTitleText;
    private RecyclerView travelTipsRecycler;
    private LinearLayout couponLayout;
    private LinearLayout itinerarySectionLayout;
    private RelativeLayout couponContainer;
    private LinearLayout hotelLayout;
    private RelativeLayout guideLayout;
    private LinearLayout couponListLayout;
    private ImageView hotelIcon;
    private View guideDivider;
    private TextView couponText1;
    private TextView guideText;
    private TextView couponText2;
    private RelativeLayout trafficLayout;
    private ImageView guideIcon;
    private TextView couponText3;
    private View trafficDivider;
    private TextView couponText4;
    private LinearLayout trafficContentLayout;
    private RecyclerView reviewRecycler;
    private TextView couponText5;
    private LinearLayout travelTripsSectionLayout;
    private ImageView couponArrow;
    /**
     * Read by the scroll handler only to choose between the expanded and collapsed arrow images.
     */
    private boolean characteristicExpanded = true;
    private boolean travelTripsExpanded = true;
    /**
     * Updated by the scroll handler to the sub-section group currently under the sub-tab bar.
     */
    private String currentSubSection = "characteristic";
    /**
     * Computed once from the system display density: 120 dp in pixels, rounded.
     */
    private int titleFadeDistance = Math.round(MyLocalPlayProductDetailActivity.displayDensity * 120.0F);
    private List recommendList = new ArrayList<>();
    /**
     * Set once the recommend list has been shown so it is not shown again on later scrolls.
     */
    boolean recommendShown = false;

    @Override
    public void onScrollChanged(MyScrollView view, int x, int y, int oldX, int oldY) {
        // While this flag is set, scroll events change nothing, including the recommend-list
        // trigger.
        if (!scrollHandlingDisabled) {
            // At or above the top the bar is fully transparent with light icons over the banner,
            // and the title tabs and text are hidden but keep their space (visibility 4 is
            // INVISIBLE).
            if (y <= 0) {
                titleBarLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
                statusBarHelper.setTransparentStyle(this);
                titleBarTransparent = true;
                backIcon.setImageDrawable(getResources().getDrawable(ResourceIds2.backIconLight));
                shareIcon.setImageDrawable(getResources().getDrawable(ResourceIds2.shareIconLight));
                moreIcon.setImageDrawable(getResources().getDrawable(ResourceIds2.moreIconLight));
                titleTabLayout.setVisibility(4);
                titleTextLayout.setVisibility(4);
            } else if (y > 0 && y <= titleFadeDistance) {
                statusBarHelper.setOpaqueStyle(this);
                titleBarTransparent = false;
                backIcon.setImageDrawable(getResources().getDrawable(ResourceIds2.backIconDark));
                shareIcon.setImageDrawable(getResources().getDrawable(ResourceIds2.shareIconDark));
                moreIcon.setImageDrawable(getResources().getDrawable(ResourceIds2.moreIconDark));
                titleTabLayout.setVisibility(0);
                titleTextLayout.setVisibility(0);
                // title bar fades in over the first part of the scroll
                float alpha = (float) y / titleFadeDistance * 255.0F;
                titleBarLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            } else {
                // Past the fade distance any playing banner video is stopped; this runs on every
                // scroll event in that range, so stop must tolerate repeated calls.
                VideoController loader = videoLoader;
                if (loader != null) {
                    loader.stop();
                }
                statusBarHelper.setOpaqueStyle(this);
                titleBarTransparent = false;
                backIcon.setImageDrawable(getResources().getDrawable(ResourceIds2.backIconDark));
                shareIcon.setImageDrawable(getResources().getDrawable(ResourceIds2.shareIconDark));
                moreIcon.setImageDrawable(getResources().getDrawable(ResourceIds2.moreIconDark));
                titleTabLayout.setVisibility(0);
                titleTextLayout.setVisibility(0);
                titleBarLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                // The back-to-top button is shown only once the offset reaches backToTopThreshold;
                // it is never changed in the two upper ranges, so it keeps whatever state it had.
                if (y >= backToTopThreshold) {
                    backToTopButton.setVisibility(0);
                } else {
                    // 8 is GONE, which removes the view from layout as well as hiding it.
                    backToTopButton.setVisibility(8);
                }
                // The floating tab bar shows while the bottom edge of the title bar, in content
                // coordinates (bar height plus scroll offset), lies within the in-page tab bar;
                // above it the floating bar hides, and below it the tab highlight follows the
                // section under the bars.
                if (titleBarLayout.getHeight() + y >= contentTabBar.getTop() && titleBarLayout.getHeight() + y <= contentTabBar.getBottom()) {
                    floatingTabBar.setVisibility(0);
                } else if (titleBarLayout.getHeight() + y < contentTabBar.getTop()) {
                    floatingTabBar.setVisibility(8);
                } else if (titleBarLayout.getHeight() + y + contentTabBar.getHeight() >= productIntroSectionLayout.getTop()) {
                    selectTab(ResourceIds.introTabText);
                    if (titleBarLayout.getHeight() + y + contentTabBar.getHeight() >= itinerarySectionLayout.getTop()
                            && titleBarLayout.getHeight() + y + contentTabBar.getHeight() <= noticeSectionLayout.getTop()) {
                        // Adding the sub-tab bar height pushes the probe below the sub-tab strip;
                        // up to the end of the travel-trips section the arrow belongs to the
                        // characteristic group, after that it is hidden.
                        if (titleBarLayout.getHeight() + y + contentTabBar.getHeight() + subTabBarLayout.getHeight() <= travelTripsSectionLayout.getBottom()) {
                            currentSubSection = "characteristic";
                            if (characteristicExpanded) {
                                subTabArrow.setImageDrawable(getResources().getDrawable(ResourceIds2.characteristicArrowExpanded));
                            } else {
                                subTabArrow.setImageDrawable(getResources().getDrawable(ResourceIds2.characteristicArrowCollapsed));
                            }
                            subTabArrow.setVisibility(0);
                        } else {
                            currentSubSection = "travelTrips";
                            subTabArrow.setVisibility(8);
                        }
                        subTabBarLayout.setVisibility(0);
                        // The itinerary tab is selected after the intro tab above, so inside the
                        // itinerary range the later call wins and the intro selection only remains
                        // outside it.
                        selectTab(ResourceIds.itineraryTabText);
                        // Sub-tab ranges are checked top to bottom and the first match wins; a
                        // probe falling in a gap between sections selects no sub-tab and leaves
                        // the previous one highlighted.
                        if (titleBarLayout.getHeight() + y + contentTabBar.getHeight() + subTabBarLayout.getHeight() <= travelTripsSectionLayout.getTop()) {
                            selectSubTab(ResourceIds.characteristicSubTabText);
                        } else if (titleBarLayout.getHeight() + y + contentTabBar.getHeight() + subTabBarLayout.getHeight() > travelTripsSectionLayout.getTop()
                                && titleBarLayout.getHeight() + y + contentTabBar.getHeight() + subTabBarLayout.getHeight() <= travelTripsSectionLayout.getBottom()) {
                            selectSubTab(ResourceIds.travelTripsSubTabText);
                            currentSubSection = "travelTrips";
                            if (travelTripsExpanded) {
                                subTabArrow.setImageDrawable(getResources().getDrawable(ResourceIds2.travelTripsArrowExpanded));
                            } else {
                                subTabArrow.setImageDrawable(getResources().getDrawable(ResourceIds2.travelTripsArrowCollapsed));
                            }
                        } else if (titleBarLayout.getHeight() + y + contentTabBar.getHeight() + subTabBarLayout.getHeight() >= feeSectionLayout.getTop()
                                && titleBarLayout.getHeight() + y + contentTabBar.getHeight() + subTabBarLayout.getHeight() <= feeSectionLayout.getBottom()) {
                            selectSubTab(ResourceIds.feeSubTabText);
                        } else if (titleBarLayout.getHeight() + y + contentTabBar.getHeight() + subTabBarLayout.getHeight() >= noticeSectionLayout.getTop() - 100
                                && titleBarLayout.getHeight() + y + contentTabBar.getHeight() + subTabBarLayout.getHeight() <= noticeSectionLayout.getBottom()) {
                            selectSubTab(ResourceIds.noticeSubTabText);
                        }
                    } else if (titleBarLayout.getHeight() + y + contentTabBar.getHeight() + subTabBarLayout.getHeight() < itinerarySectionLayout.getTop()) {
                        currentSubSection = "characteristic";
                        subTabArrow.setVisibility(8);
                        subTabBarLayout.setVisibility(8);
                        selectTab(ResourceIds.introTabText);
                    } else if (titleBarLayout.getHeight() + y + contentTabBar.getHeight() + subTabBarLayout.getHeight() > noticeSectionLayout.getBottom()) {
                        subTabBarLayout.setVisibility(8);
                        selectTab(ResourceIds.bookingTabText);
                    }
                } else {
                    selectTab(ResourceIds.productTabText);
                }
            }
            // the recommend list is shown once, after scrolling far enough
            if (y > 1000 && !recommendShown) {
                List list = recommendList;
                if (list != null && list.size() > 0) {
                    recommendShown = true;
                    showRecommendList();
                }
            }
        }
    }

    public void goLogin(View view) {
        // The login result comes back with the NEED_LOGIN request code through onActivityResult.
        startActivityForResult(new Intent(this, MyCynerixLoginActivity.class), RequestCodeEnum.NEED_LOGIN.getCode());
        overridePendingTransition(AttrIds.enterAnim, AttrIds.attrIdF);
    }

    @Override
    public void initViews() {
        (statusBarHelper = new StatusBarUtils()).init(this);
        (scrollView = (MyScrollView) findViewById(ResourceIds.scrollView)).setScrollViewListener(this);
        titleBarLayout = (RelativeLayout) findViewById(ResourceIds.titleBarLayout);
        banner = (Banner) findViewById(ResourceIds.banner);
        backIcon = (ImageView) findViewById(ResourceIds.backIcon);
        homeIcon = (ImageView) findViewById(ResourceIds.homeIcon);
        shareIcon = (ImageView) findViewById(ResourceIds.shareIcon);
        moreIcon = (ImageView) findViewById(ResourceIds.moreIcon);
        titleTabLayout = (LinearLayout) findViewById(ResourceIds.titleTabLayout);
        titleTextLayout = (LinearLayout) findViewById(ResourceIds.titleTextLayout);
        titleText = (TextView) findViewById(ResourceIds.titleText);
        characteristicRecycler = (RecyclerView) findViewById(ResourceIds.characteristicRecycler);
        scheduleRecycler = (RecyclerView) findViewById(ResourceIds.scheduleRecycler);
        bookingNoticeRecycler = (RecyclerView) findViewById(ResourceIds.bookingNoticeRecycler);
        videoCoverImage = (ImageView) findViewById(ResourceIds.videoCoverImage);
        feeRecycler = (RecyclerView) findViewById(ResourceIds.feeRecycler);
        travelTipsRecycler = (RecyclerView) findViewById(ResourceIds.travelTipsRecycler);
        guideLayout = (RelativeLayout) findViewById(ResourceIds.guideLayout);
        guideDivider = findViewById(ResourceIds.guideDivider);
        guideText = (TextView) findViewById(ResourceIds.guideText);
        guideIcon = (ImageView) findViewById(ResourceIds.guideIcon);
        reviewRecycler = (RecyclerView) findViewById(ResourceIds.reviewRecycler);
        noticeRecycler = (RecyclerView) findViewById(ResourceIds.noticeRecycler);
        detailContentLayout = (LinearLayout) findViewById(ResourceIds.detailContentLayout);
        contentTabBar = (LinearLayout) findViewById(ResourceIds.contentTabBar);
        floatingTabBar = (LinearLayout) findViewById(ResourceIds.floatingTabBar);
        subTabBarLayout = (RelativeLayout) findViewById(ResourceIds.subTabBarLayout);
        itinerarySectionLayout = (LinearLayout) findViewById(ResourceIds.itinerarySectionLayout);
        infoLayout = (RelativeLayout) findViewById(ResourceIds.infoLayout);
        noticeSectionLayout = (LinearLayout) findViewById(ResourceIds.noticeSectionLayout);
        tabDivider = findViewById(ResourceIds.tabDivider);
        characteristicSubTabText = (TextView) findViewById(ResourceIds.characteristicSubTabText);
        travelTripsSubTabText = (TextView) findViewById(ResourceIds.travelTripsSubTabText);
        feeSubTabText = (TextView) findViewById(ResourceIds.feeSubTabText);
        noticeSubTabText = (TextView) findViewById(ResourceIds.noticeSubTabText);
        travelTripsSectionLayout = (LinearLayout) findViewById(ResourceIds.travelTripsSectionLayout);
        feeSectionLayout = (LinearLayout) findViewById(ResourceIds.feeSectionLayout);
        productTabText = (TextView) findViewById(ResourceIds.productTabText);
        introTabText = (TextView) findViewById(ResourceIds.introTabText);
        itineraryTabText = (TextView) findViewById(ResourceIds.itineraryTabText);
        productTabIndicator = findViewById(ResourceIds.productTabIndicator);
        introTabIndicator = findViewById(ResourceIds.introTabIndicator);
        itineraryTabIndicator = findViewById(ResourceIds.itineraryTabIndicator);
        productIntroSectionLayout = (LinearLayout) findViewById(ResourceIds.productIntroSectionLayout);
        backToTopButton = (ImageView) findViewById(ResourceIds.backToTopButton);
        subTabArrow = (ImageView) findViewById(ResourceIds.subTabArrow);
        bookLayout = (LinearLayout) findViewById(ResourceIds.bookLayout);
        titleBarContentLayout = (RelativeLayout) findViewById(ResourceIds.titleBarContentLayout);
        scheduleLayout = (RelativeLayout) findViewById(ResourceIds.scheduleLayout);
        calendarLayout = (RelativeLayout) findViewById(ResourceIds.calendarLayout);
        dateLayout = (RelativeLayout) findViewById(ResourceIds.dateLayout);
        dateDivider = findViewById(ResourceIds.dateDivider);
        dateText = (TextView) findViewById(ResourceIds.dateText);
        dateWeekText = (TextView) findViewById(ResourceIds.dateWeekText);
        datePriceText = (TextView) findViewById(ResourceIds.datePriceText);
        moreDatesLayout = (RelativeLayout) findViewById(ResourceIds.moreDatesLayout);
        ratingText = (TextView) findViewById(ResourceIds.ratingText);
        shareBar = (ShareBar) findViewById(ResourceIds.shareBar);
        productTitleText = (TextView) findViewById(ResourceIds.productTitleText);
        productSubtitleText = (TextView) findViewById(ResourceIds.productSubtitleText);
        tagLayout1 = (LinearLayout) findViewById(ResourceIds.tagLayout1);
        tagText1 = (TextView) findViewById(ResourceIds.tagText1);
        tagLayout2 = (LinearLayout) findViewById(ResourceIds.tagLayout2);
        tagText2 = (TextView) findViewById(ResourceIds.tagText2);
        tagLayout3 = (LinearLayout) findViewById(ResourceIds.tagLayout3);
        tagText3 = (TextView) findViewById(ResourceIds.tagText3);
        tagLayout4 = (LinearLayout) findViewById(ResourceIds.tagLayout4);
        tagText4 = (TextView) findViewById(ResourceIds.tagText4);
        tagIcon1 = (ImageView) findViewById(ResourceIds.tagIcon1);
        tagIcon2 = (ImageView) findViewById(ResourceIds.tagIcon2);
        tagIcon3 = (ImageView) findViewById(ResourceIds.tagIcon3);
        tagIcon4 = (ImageView) findViewById(ResourceIds.tagIcon4);
        travelTripsRecycler = (RecyclerView) findViewById(ResourceIds.travelTripsRecycler);
        tripDaysText = (TextView) findViewById(ResourceIds.tripDaysText);
        tripNightsText = (TextView) findViewById(ResourceIds.tripNightsText);
        couponTitleText = (TextView) findViewById(ResourceIds.couponTitleText);
        couponLayout = (LinearLayout) findViewById(ResourceIds.couponLayout);
        couponContainer = (RelativeLayout) findViewById(ResourceIds.couponContainer);
        couponListLayout = (LinearLayout) findViewById(ResourceIds.couponListLayout);
        couponText1 = (TextView) findViewById(ResourceIds.couponText1);
        couponText2 = (TextView) findViewById(ResourceIds.couponText2);
        couponText3 = (TextView) findViewById(ResourceIds.couponText3);
        couponText4 = (TextView) findViewById(ResourceIds.couponText4);
        couponText5 = (TextView) findViewById(ResourceIds.couponText5);
        couponArrow = (ImageView) findViewById(ResourceIds.couponArrow);
        hotelRecycler = (RecyclerView) findViewById(ResourceIds.hotelRecycler);
        hotelLayout = (LinearLayout) findViewById(ResourceIds.hotelLayout);
        hotelIcon = (ImageView) findViewById(ResourceIds.hotelIcon);
        trafficLayout = (RelativeLayout) findViewById(ResourceIds.trafficLayout);
        trafficDivider = findViewById(ResourceIds.trafficDivider);
        serviceLayout = (RelativeLayout) findViewById(ResourceIds.serviceLayout);
        serviceText = (TextView) findViewById(ResourceIds.serviceText);
        trafficContentLayout = (LinearLayout) findViewById(ResourceIds.trafficContentLayout);
        collectIcon = (ImageView) findViewById(ResourceIds.collectIcon);
        collectLayout = (LinearLayout) findViewById(ResourceIds.collectLayout);
        collectText = (TextView) findViewById(ResourceIds.collectText);
        consultButtonLayout = (RelativeLayout) findViewById(ResourceIds.consultButtonLayout);
        phoneButtonLayout = (RelativeLayout) findViewById(ResourceIds.phoneButtonLayout);
        departureLayout = (LinearLayout) findViewById(ResourceIds.departureLayout);
        reviewLayout = (LinearLayout) findViewById(ResourceIds.reviewLayout);
        reviewIcon = (ImageView) findViewById(ResourceIds.reviewIcon);
        reviewText = (TextView) findViewById(ResourceIds.reviewText);
        featureLayout = (LinearLayout) findViewById(ResourceIds.featureLayout);
        featureDivider = findViewById(ResourceIds.featureDivider);
        explainLayout = (LinearLayout) findViewById(ResourceIds.explainLayout);
        explainText = (TextView) findViewById(ResourceIds.explainText);
        recommendDivider = findViewById(ResourceIds.recommendDivider);
        recommendLayout = (LinearLayout) findViewById(ResourceIds.recommendLayout);
        recommendTitleText = (TextView) findViewById(ResourceIds.recommendTitleText);
        recommendLine = findViewById(ResourceIds.recommendLine);
        priceText = (TextView) findViewById(ResourceIds.priceText);
        priceUnitText = (TextView) findViewById(ResourceIds.priceUnitText);
        priceLabelText = (TextView) findViewById(ResourceIds.priceLabelText);
        departureDateText = (TextView) findViewById(ResourceIds.departureDateText);
        departureCityText = (TextView) findViewById(ResourceIds.departureCityText);
        departureDivider = findViewById(ResourceIds.departureDivider);
        departureInfoLayout = (LinearLayout) findViewById(ResourceIds.departureInfoLayout);
    }

    @Override
    public void onItemClick(int position) {
        ArrayList list = new ArrayList<>();
        // A null or empty picture list sends an empty list, while the position is still passed
        // unchanged.
        if (productDetail.getData().getPictureList() != null && productDetail.getData().getPictureList().size() > 0) {
            for (int index = 0; index < productDetail.getData().getPictureList().size(); index++) {
                list.add((String) ((GroupProductDetailInfoVo.DataBean.PictureListBean) productDetail.getData().getPictureList()
                        .get(index)).getPicUrlList().get(0));
            }
        }
        Intent intent = new Intent(this, PhoneViewActivity.class);
        intent.putExtra("mImages", list);
        intent.putExtra("selecter", position);
        startActivity(intent);
    }

    // Returns false when the same target was started less than 500 ms ago.
    protected boolean isStartAllowed(Intent intent) {
        // The key is the target class name when the intent is explicit, else its action string;
        // the two share one slot, so an action equal to a class name counts as the same target.
        ComponentName component = intent.getComponent();
        boolean allowed = true;
        String className;
        if (component != null) {
            className = intent.getComponent().getClassName();
        } else {
            // An intent with neither a component nor an action has no key to compare, so it is
            // always allowed and leaves the last target and time untouched.
            if (intent.getAction() == null) {
                return allowed;
            }
            className = intent.getAction();
        }
        // A repeat of the same class name or action within 500 ms of the last accepted or rejected
        // start is refused; because the time is refreshed even on a refusal, repeated taps every
        // 400 ms keep being refused until a 500 ms gap occurs.
        if (className.equals(lastStartTarget) && lastStartTime >= SystemClock.uptimeMillis() - 500L) {
            allowed = false;
        }
        // Recorded on every call, allowed or not, so the window always measures from the most
        // recent attempt rather than the most recent successful start.
        lastStartTarget = className;
        lastStartTime = SystemClock.uptimeMillis();
        return allowed;
    }
}
