package com.cynerix.android.view.productdetail;

import app.home.ui.OnScrollChangedListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.cynerix.android.AttrIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailTravelTripsAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailTravelTripsBarAdapter;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.videopicturebanner.MyVideoLoader;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.videopicturebanner.banner.Banner;
import com.cynerix.android.view.PhoneViewActivity;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.widget.GridViewInScroll;
import com.cynerix.android.view.widget.MyScrollView;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.hybrid.share.ShareBar;
import com.cynerix.lib_base.utils.LogUtil;
import detail.PriceController;
import app.common.PreferenceStore;
import app.links.AppUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Group tour product detail screen. It drives the header from scroll position, opens the picture
 * viewer from the banner, and returns to a pending favorite action or a chosen itinerary day when
 * child screens finish.
 */
public class MyGroupProductDetailActivity extends BaseActivity<HomeViewModel> implements OnScrollChangedListener, titleTextView.ShareCallback {
    private View headerView;
    private TextView discountText;
    private RecyclerView recyclerViewFourth, moreProductsRecycler;
    private TextView bookingHintText;
    private TextView priceTypeText;
    private TextView costDetailTab;

    private View footerDivider;
    private RecyclerView recyclerViewRoute;

    private TextView cancelPolicyText;

    private RecyclerView recyclerViewGallery,recyclerViewTrips;
    private TextView featureTab, costTab, noticeTab, noticeDetailTab;
    private LinearLayout historyTab;


    private LinearLayout brandLayout, bottomBar;


    private RecyclerView featureRecycler, calendarRecycler, bookingDateList,calendarRecycler2;
    private MyScrollView scrollView;
    private ImageView backImage;
    private TextView durationText;
    private ImageView shareIcon;
    private RecyclerView characteristicRecycler, characteristicTextList, characteristicPictureList;
    private LinearLayout layoutTopBar, layoutThird,moreProductsRecycler2Layout, layoutFourth, layoutSecond;
    private ImageView backIcon, imageViewHeader;
    private LinearLayout collectionTab;
    private LinearLayout cancelTab;
    int currentTab2 = 0;
    private TextView titleText,priceText,priceText2,priceText3;
    private LinearLayout bottomBar2;
    private ImageView backIcon2,imageViewShare,imageViewCoupon,imageViewTop;
    private GridViewInScroll gridViewInScroll;
    private LinearLayout bannerLayout, bottomBarLayout,layoutReview;
    private MyVideoLoader videoLoader;
    private TextView priceDetailText;
    private RelativeLayout relativeLayoutHeader, priceLayout, featureContainer,
            photoTabContainer, terminationLayout,
            bookingPolicyLayout, discountLayout,bottomPanel,detailTabLayout,costLayout,onlineServiceLayout;
    private View tripsHeaderDivider, expenseView, priceHeaderDivider, headerDivider, bookingPolicyDivider, priceHeader;
    View overlayView, bookingNoticeView;
    private GroupProductDetailInfoVo ProductDetailInfoVo;
    private MyProductDetailTravelTripsAdapter dailyTripsAdapter;
    /**
     * Raw list whose items are cast to JourneyListBean when matching a returned itinerary code, so
     * only that type may be stored here.
     */
    private List journeyList = new ArrayList();
    private MyProductDetailTravelTripsBarAdapter dailyTripsSidebarAdapter;
    private boolean dataLoaded;
    private Banner banner;

    private RelativeLayout bottomPanel2;
    private LinearLayout detailPanel;
    private TextView hotelNameText,dateHintText,favoriteLabel,statusText,priceHintText,favoriteLabel2;
    private TextView roomTypeText;
    private ArrayList discountList;
    /**
     * Index of the selected itinerary day, kept in step with the selection in both trip adapters.
     */
    private int currentIndex;
    private StatusBarUtils bannerController;
    private RelativeLayout headerLayout;
    private ImageView backgroundImage, arrowUp, imageViewBanner, bannerArrow, favoriteIcon;
    private LinearLayout characteristicLayout, favoriteLayout, dateSelectLayout;
    private RelativeLayout extraPanel, expenseLayout, floatingLayout;
    private TextView customizeEntry;
    private ShareBar shareBar;
    private View headerView2;
    PriceController priceController;
    /**
     * While true, scroll events do not update the header, so an animation in progress is not
     * overridden by scroll-driven changes.
     */
    private boolean isAnimating;
    private String userId;
    boolean isFavorited;
    /**
     * Controls both the title bar color from getLayoutResId and isTitleBarTransparent, so the two
     * always agree.
     */
    private boolean hasPendingRequest = false;

    @Override
    public void onScrollChanged(MyScrollView scrollView, int l, int t, int oldl, int oldt) {
        // t is the new vertical offset. Skipping it during an animation leaves the header as the
        // animation sets it until the next scroll event after isAnimating clears.
        if (isAnimating) {
            return;
        }
        updateHeaderForScroll(t);
    }


    @Override
    public void initViews() {
        bannerController = new   StatusBarUtils();
        overlayView = findViewById(ResourceIds2.overlayView);
        // A click listener makes the overlay clickable, so taps on it are consumed and do not
        // reach views underneath.
        overlayView.setOnClickListener(new ChannelRepository.EmptyClickListener());
        scrollView = (MyScrollView) findViewById(ResourceIds2.scrollView);
        // Registers this activity so onScrollChanged receives every scroll of this view.
        scrollView.setScrollViewListener(this);
        headerLayout = findViewById(ResourceIds2.headerLayout);
        banner=(Banner) findViewById(ResourceIds2.banner);
        backIcon = (ImageView) findViewById(ResourceIds2.backIcon);
        shareIcon = (ImageView) findViewById(ResourceIds2.shareIcon);
        backImage = (ImageView) findViewById(ResourceIds2.backImage);
        backIcon2 = (ImageView) findViewById(ResourceIds2.backIcon2);
        bottomBar2 = (LinearLayout) findViewById(ResourceIds2.bottomBar2);
        bannerLayout = (LinearLayout) findViewById(ResourceIds2.bannerLayout);
        priceText2 = (TextView) findViewById(ResourceIds2.priceText2);
        featureRecycler = (RecyclerView) findViewById(ResourceIds2.featureRecycler);
        calendarRecycler2 = (RecyclerView) findViewById(ResourceIds2.calendarRecycler2);
        bookingDateList = (RecyclerView) findViewById(ResourceIds2.bookingDateList);
        imageViewTop = (ImageView) findViewById(ResourceIds2.imageViewTop);
        recyclerViewGallery = (RecyclerView) findViewById(ResourceIds2.recyclerViewGallery);
        bottomBarLayout = (LinearLayout) findViewById(ResourceIds2.bottomBarLayout);
        recyclerViewFourth = (RecyclerView) findViewById(ResourceIds2.recyclerViewFourth);
        characteristicTextList = (RecyclerView) findViewById(ResourceIds2.characteristicTextList);
        characteristicPictureList = (RecyclerView) findViewById(ResourceIds2.characteristicPictureList);

        relativeLayoutHeader = (RelativeLayout) findViewById(ResourceIds2.relativeLayoutHeader);
        headerView = (View) findViewById(ResourceIds2.headerView);
        titleText = (TextView) findViewById(ResourceIds2.titleText);
        backgroundImage = (ImageView) findViewById(ResourceIds2.backgroundImage);
        recyclerViewTrips = (RecyclerView) findViewById(ResourceIds2.recyclerViewTrips);
        characteristicRecycler = (RecyclerView) findViewById(ResourceIds2.characteristicRecycler);
        gridViewInScroll = (GridViewInScroll) findViewById(ResourceIds2.gridViewInScroll);
        brandLayout = (LinearLayout) findViewById(ResourceIds2.brandLayout);
        layoutThird = (LinearLayout) findViewById(ResourceIds2.layoutThird);
        moreProductsRecycler2Layout = (LinearLayout) findViewById(ResourceIds2.moreProductsRecycler2Layout);
        photoTabContainer = (RelativeLayout) findViewById(ResourceIds2.photoTabContainer);
        layoutFourth = (LinearLayout) findViewById(ResourceIds2.layoutFourth);
        bookingPolicyLayout = (RelativeLayout) findViewById(ResourceIds2.bookingPolicyLayout);
        terminationLayout = (RelativeLayout) findViewById(ResourceIds2.terminationLayout);
        cancelTab = (LinearLayout) findViewById(ResourceIds2.cancelTab);
        bookingNoticeView = (View) findViewById(ResourceIds2.bookingNoticeView);
        bookingPolicyDivider = (View) findViewById(ResourceIds2.bookingPolicyDivider);
        featureTab = (TextView) findViewById(ResourceIds2.featureTab);
        durationText = (TextView) findViewById(ResourceIds2.durationText);
        costTab = (TextView) findViewById(ResourceIds2.costTab);
        noticeTab = (TextView) findViewById(ResourceIds2.noticeTab);
        historyTab = (LinearLayout) findViewById(ResourceIds2.historyTab);
        layoutTopBar = (LinearLayout) findViewById(ResourceIds2.layoutTopBar);
        bookingHintText = (TextView) findViewById(ResourceIds2.bookingHintText);
        priceTypeText = (TextView) findViewById(ResourceIds2.priceTypeText);
        costDetailTab = (TextView) findViewById(ResourceIds2.costDetailTab);
        noticeDetailTab = (TextView) findViewById(ResourceIds2.noticeDetailTab);
        headerDivider = (View) findViewById(ResourceIds2.headerDivider);
        footerDivider = (View) findViewById(ResourceIds2.footerDivider);
        priceHeaderDivider = (View) findViewById(ResourceIds2.priceHeaderDivider);
        tripsHeaderDivider = (View) findViewById(ResourceIds2.tripsHeaderDivider);
        characteristicLayout = (LinearLayout) findViewById(ResourceIds2.characteristicLayout);
        arrowUp=(ImageView) findViewById(ResourceIds2.arrowUp);
                imageViewShare=(ImageView) findViewById(ResourceIds2.imageViewShare);
        bottomBar=(LinearLayout) findViewById(ResourceIds2.bottomBar);
        priceLayout=(RelativeLayout) findViewById(ResourceIds2.priceLayout);
        imageViewBanner=(ImageView) findViewById(ResourceIds2.imageViewBanner);
        featureContainer=(RelativeLayout)findViewById(ResourceIds2.featureContainer);
        discountLayout=(RelativeLayout)findViewById(ResourceIds2.discountLayout);
        priceText=(TextView)findViewById(ResourceIds2.priceText);
        hotelNameText=(TextView)findViewById(ResourceIds2.hotelNameText);
        roomTypeText=(TextView)findViewById(ResourceIds2.roomTypeText);
        detailTabLayout=(RelativeLayout)findViewById(ResourceIds2.detailTabLayout);
        costLayout=(RelativeLayout)findViewById(ResourceIds2.costLayout);
        extraPanel=(RelativeLayout)findViewById(ResourceIds2.extraPanel);
        customizeEntry=(TextView)findViewById(ResourceIds2.customizeEntry);
        shareBar=(ShareBar)findViewById(ResourceIds2.shareBar);
        priceDetailText=(TextView)findViewById(ResourceIds2.priceDetailText);
        priceText3=(TextView)findViewById(ResourceIds2.priceText3);
        recyclerViewRoute = (RecyclerView) findViewById(ResourceIds2.recyclerViewRoute);
        dateHintText=(TextView) findViewById(ResourceIds2.dateHintText);
        favoriteLabel=(TextView) findViewById(ResourceIds2.favoriteLabel);
        discountText=(TextView) findViewById(ResourceIds2.discountText);
        detailPanel=(LinearLayout) findViewById(ResourceIds2.detailPanel);
        expenseLayout=(RelativeLayout) findViewById(ResourceIds2.expenseLayout);
        moreProductsRecycler=(RecyclerView) findViewById(ResourceIds2.moreProductsRecycler);
        statusText=(TextView) findViewById(ResourceIds2.statusText);
        priceHintText=(TextView) findViewById(ResourceIds2.priceHintText);
        calendarRecycler=(RecyclerView)findViewById(ResourceIds2.calendarRecycler);
        favoriteLayout=(LinearLayout)findViewById(ResourceIds2.favoriteLayout);
        bannerArrow=(ImageView)findViewById(ResourceIds2.bannerArrow);
        onlineServiceLayout=(RelativeLayout)findViewById(ResourceIds2.onlineServiceLayout);
        favoriteLabel2=(TextView) findViewById(ResourceIds2.favoriteLabel2);
        dateSelectLayout=(LinearLayout)findViewById(ResourceIds2.dateSelectLayout);
        imageViewCoupon=(ImageView)findViewById(ResourceIds2.imageViewCoupon);
        layoutReview=(LinearLayout)findViewById(ResourceIds2.layoutReview);
        cancelPolicyText=(TextView)findViewById(ResourceIds2.cancelPolicyText);
        bottomPanel=(RelativeLayout)findViewById(ResourceIds2.bottomPanel);
        bottomPanel2=(RelativeLayout)findViewById(ResourceIds2.bottomPanel2);
        expenseView=(View)findViewById(ResourceIds2.expenseView);
        priceHeader=(View)findViewById(ResourceIds2.priceHeader);
        headerView2=(View)findViewById(ResourceIds2.headerView2);
        collectionTab = (LinearLayout) findViewById(ResourceIds2.collectionTab);
        layoutSecond = (LinearLayout) findViewById(ResourceIds2.layoutSecond);
        imageViewHeader = (ImageView) findViewById(ResourceIds2.imageViewHeader);
        floatingLayout = (RelativeLayout) findViewById(ResourceIds2.floatingLayout);
        favoriteIcon=(ImageView)findViewById(ResourceIds2.favoriteIcon);
    }



    @Override
    public void onBannerClick(int position) {
        LogUtil.debug("OnBannerClick---position==" + position);
        // Banner positions list the videos first and then the pictures, so subtracting the video
        // count gives the picture index. For example, with 2 videos, position 3 opens picture 1. A
        // tap on a video gives a negative index.
        int productAllPic = position - ProductDetailInfoVo.getData().getProductVideoUrlList().size();

        ArrayList<String> list = new ArrayList<>();
        // With a null or empty picture list, the viewer is still started, with an empty list.
        if (ProductDetailInfoVo.getData().getPictureList() != null && !ProductDetailInfoVo.getData().getPictureList().isEmpty()) {
            for (int i = 0; i < ProductDetailInfoVo.getData().getPictureList().size(); i++) {

                // Only the first URL of each picture is used, resized to 305 by 190 dp converted
                // to pixels, with a fixed watermark suffix appended. Each picture must have at
                // least one URL, or get(0) throws.
                list.add(new AppUtils().buildResizedImageUrl(ProductDetailInfoVo.getData().getPictureList().get(i).getPicUrlList().get(0), common.dpToPx(305), common.dpToPx(190)) + "|watermark/2/text/5Lit6Z2S5peF6YGo5ri4/fontsize/400/fill/I0ZGRkZGRg==");
            }
        }

        Intent intent = new Intent(this, PhoneViewActivity.class);
        intent.putExtra("mImages", list);
        // Picture index computed above, passed under the key the viewer reads.
        intent.putExtra("selecter", productAllPic);
        intent.putExtra("activity", "MyGroupProductDetailActivity");
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the login page started by goLogin. The stored id defaults to "0" when no
        // user is saved, and "0" is treated as still logged out, so the favorite action is
        // repeated only after a real login.
        if (requestCode == RequestCodeEnum.NEED_LOGIN.getCode()) {
            PreferenceStore prefs = new PreferenceStore(this);
            userId = prefs.getString2("user_id", "0");

            if (!userId.equals("0")) {
                // Repeats the action the user tried before being sent to log in: removing the
                // favorite if it was set, adding it otherwise.
                if (isFavorited) {
                    cancelFavorite();
                } else {
                    toggleFavorite();
                }
            }
        } else if (requestCode == 2) {
            if (null != data) {
                if (null != data.getStringExtra("travelTipsCode")) {
                    if (!data.getStringExtra("travelTipsCode").equals("")) {
                        // The loop does not stop at a match, so if codes repeat, the last matching
                        // day wins. A journey code that is null throws on equals.
                        for (int i = 0; i < journeyList.size(); i++) {
                            if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) journeyList.get(i)).getJourneyCode().equals(data.getStringExtra("travelTipsCode"))) {
                                currentIndex = i;
                                // The main trips adapter is assumed to exist here, while the
                                // sidebar adapter is null-checked.
                                dailyTripsAdapter.setSelectPosition(i);
                                dailyTripsAdapter.notifyDataSetChanged();
                                if (dailyTripsSidebarAdapter != null) {
                                    dailyTripsSidebarAdapter.setSelectPosition(currentIndex);
                                    dailyTripsSidebarAdapter.notifyDataSetChanged();
                                    // The day content is rebound only when the sidebar adapter
                                    // exists. Without it, only the main list selection changes.
                                    bindJourneyContent();
                                }
                            }
                        }
                    }
                }

            }

        }
    }

    @Override
    public void onBackPressed(){
        // The default back handling runs first. The video loader is then given its action, and
        // finish is called when the loader reports itself not enabled.
        super.onBackPressed();
        if (videoLoader != null) {
            videoLoader.performAction();
            if (!videoLoader.isEnabled()) {
                finish();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, which looks up views from it.
        setContentView(ResourceIdsMain.activity_detail);
        if(getSupportActionBar() != null){
            getSupportActionBar().k();
        }


        // The base title bar is hidden. This screen uses its own header views, driven by scroll.
        baseTitleBar.setVisibility(View.GONE);
        priceController=new PriceController();
        init();
    }


    @Override
    protected void onStart() {
        // Auto-play starts here and stops in onStop, so the banner only rotates while the screen
        // is visible.
        super.onStart();
        //开始轮播
        banner.startAutoPlay() ;
    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止轮播
        banner.stopAutoPlay();
        // Video playback is released whenever the screen leaves view, not only on destroy.
        releaseVideo();
    }
    @Override
    protected int getLayoutResId() {
        // Chooses the title bar color by hasPendingRequest: transparent when it is set, default
        // otherwise.
        if(hasPendingRequest)
        return ColorOrDimenIds.titleBarTransparentColor;
        else
        return ColorOrDimenIds.titleBarDefaultColor;
    }

    @Override
    protected int getTitleBarId() {
            // The overlay view serves as the title bar for the base class.
            return ResourceIds2.overlayView;
    }


//点击提示转跳登录页
    public void goLogin(View v) {
        //转跳登录页
        Intent intent = new Intent(this, MyCynerixLoginActivity.class);
        // The request code must match the NEED_LOGIN branch in onActivityResult, or the favorite
        // action is not repeated after login.
        startActivityForResult(intent, RequestCodeEnum.NEED_LOGIN.getCode());
        // Must follow the start call to apply the login enter and exit animations to this
        // transition.
        overridePendingTransition(AttrIds.loginEnterAnim, AttrIds.loginExitAnim);

    }

    @Override
    protected boolean isTitleBarTransparent() {
        // Kept consistent with the color chosen in getLayoutResId.
        return hasPendingRequest;
    }

}
