package com.cynerix.android.view.productdetail.localplay;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import callback.ShareCallback;
import com.cynerix.android.controller.imp.productDetail.ProductDetailApi;
import com.cynerix.android.model.adapter.productdetail.MyLocalPlayProductDetailTravelDetailAdapter;
import com.cynerix.android.model.adapter.productdetail.MyLocalPlayProductDetailTravelTripsAdapter;
import com.cynerix.android.model.adapter.productdetail.MyLocalPlayProductDetailTravelTripsBarAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailMoreProductListAdapter;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailCalendarPriceVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.videopicturebanner.GlideImageLoader;
import com.cynerix.android.videopicturebanner.MyVideoLoader;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.videopicturebanner.banner.Banner;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.widget.MyScrollView;
import com.cynerix.hybrid.share.ShareBar;
import app.home.ui.OnScrollChangedListener;
import app.links.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MyLocalPlayProductDetailActivity extends BaseActivity<HomeViewModel> implements OnScrollChangedListener, ShareCallback {
    private static final float displayDensity;
    private ShareBar shareBar;
    public static List discountVoList;
    public static List cachedList = new ArrayList<>();
    private StatusBarUtils bannerController;
    String evaluateSource;
    private boolean firstLoad = true;
    private List priceList;
    private List itemList;
    List calendarDates;
    private TextView tabOne;
    private TextView countText;
    private TextView tabCharacteristic;
    private TextView countText2;
    private View indicatorOne;
    private TextView originPriceText;
    private GroupProductDetailInfoVo productInfo;
    private ProductDetailApi productDetailApi;
    private TextView salePriceText;
    private TextView durationLabel;
    private TextView availableText;
    private LinearLayout introLayout;
    private TextView moreText;
    private RecyclerView commentRecycler2;
    private PopupWindow menuPopup;
    private ArrayList adapterList;
    private GroupProductDetailCalendarPriceVo calendarPrice;
    List calendarPrices;

    private LinearLayout commentLayout;
    private LinearLayout layoutHeaderTags;
    private ImageView cartIcon;
    private TextView addressText2;
    private LinearLayout bottomLayout2;
    private LinearLayout layoutBookBar;
    private ImageView productImage;
    private TextView priceText2;
    private TextView salePriceView;
    private LinearLayout bottomLayout;

    private RecyclerView recyclerView;

    private RecyclerView costExplainRecycler;
    private LinearLayout layoutNoticeBar;
    private LinearLayout layoutTagBar;
    private TextView guideText;
    private LinearLayout footerBar;
    private ImageView favoriteIcon;

    private RecyclerView calendarRecycler;
    private ImageView cartButton;
    private View bottomDivider;

    private LinearLayout footerBar2;
    private TextView salePriceText2;
    private View footerDivider;
    private LinearLayout layoutNoticeSection;
    private TextView ruleText;
    private RelativeLayout couponLayout;
    private LinearLayout exchangeLayout;
    private long lastClickTime;
    private ImageView actionButtonIcon;
    private LinearLayout layoutTagsLine;
    private ImageView backIcon2;
    private RelativeLayout contentLayout;
    private TextView bookText;
    private LinearLayout bottomLayout3;
    private TextView bookingDateText;
    private LinearLayout evaluateRow;
    private RecyclerView recyclerViewFeatures;
    private TextView titleText;
    private boolean isSelectedDate;
    private TextView startDate;
    private TextView startDate2;
    private TextView guaranteeText;
    private TextView priceText;
    private LinearLayout bottomBar;
    private View attentionDivider;
    private int selectedPrice;
    private TextView commentText;
    private TextView calendarText;
    private PopupWindow calendarPopup;
    private TextView locationText;
    private ImageView shareButton2;
    private PopupWindow datePopup;
    private ImageView productAd;
    private LinearLayout scrollContent;
    private ImageView arrowIcon;
    private TextView costExplain;
    private TextView addTripText;
    private TextView cancelText;
    private LinearLayout layoutTagsScrollable;
    private ImageView bigImage;
    private View bookingDateDivider;
    private ImageView backButton;
    private TextView nameText;
    private RecyclerView commentRecycler;
    private TextView addressText;
    private String userId;
    private PopupWindow priceDetailPopup;
    private ImageView expandIcon;
    private TextView  nightCountText;
    private RelativeLayout collectRow;
    private String bannerTitle;
    private TextView selectDate;
    private TextView phoneText;
    private RecyclerView productRecyclerView;
    private boolean expanded2;
    private RelativeLayout characteristicRow;
    MyProductDetailMoreProductListAdapter moreProductAdapter;
    List productList = new ArrayList<>();
    private List dataList = new ArrayList<>();
    int selectedPosition = 0;

    private View dividerView;
    private Banner banner;
    private MyVideoLoader videoLoader;
    private MyScrollView scrollView;
    private ImageView shareIcon;
    private LinearLayout itineraryLayout;
    private boolean autoPlay = true;
    private TextView dayCountText;
    private String currentTabKey = "characteristic";
    private RelativeLayout discountPanel;
    private ImageView arrowIcon2;
    private LinearLayout bottomBarLayout;
    private MyLocalPlayProductDetailTravelTripsAdapter tripsAdapter;
    private LinearLayout faqLayout;
    private ImageView bannerImage;
    private LinearLayout discountLayout;
    private TextView dateText;
    /**
     * Converts 120 dp to pixels with the system density, for example 120 × 3.0 = 360 px on a
     * density-3 screen. This relies on the static block having already set displayDensity.
     */
    private int bannerHeight = Math.round(displayDensity * 120);
    private RecyclerView bookingDateRecycler;
    boolean hasLoadedSections = false;
    private RecyclerView recyclerViewGrid;
    MyLocalPlayProductDetailTravelDetailAdapter travelDetailAdapter;
    private TextView recommendText;
    private TextView tipsText;
    private View bottomView;
    private boolean autoScroll;
    private String itinerarySelectedDate;
    private MyLocalPlayProductDetailTravelTripsBarAdapter tripsBarAdapter;
    private LinearLayout flightLayout;
    private View footerView;
    private LinearLayout guaranteeLayout;
    private RelativeLayout couponLayout2;
    private PopupWindow contactPopup;

    private RelativeLayout bookingBar;
    private View bzLabelDivider;
    private RelativeLayout headerLayout;
    private RelativeLayout discountListRow;
    private RelativeLayout headerLayout2;
    private RelativeLayout topLayout;
    private RelativeLayout middleLayout;
    private RelativeLayout priceRow;
    private boolean isExpanded;
    private LinearLayout attentionLayout;
    private View menuView;
    private View headerView;
    private ImageView closeButton;
    private RelativeLayout bookingNoticeRow;
    private int selectedIndex;
    boolean expanded;
    private LinearLayout bookingLayout;

    /**
     * Posted work that only clears the pending-scroll flag when it runs.
     */
    private final Runnable hideRunnable = () -> {
            clearScrollPending();
    };
    static {
        // 获取系统窗口的密度比例因子。
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        displayDensity = dm.density;
    }
    /**
     * Builds the banner slides from the product detail data. data and data.getData() must be
     * non-null.
     */
    private void showMediaBanner(GroupProductDetailInfoVo data) {
        data.getData().getProductTypeName();
        String  IconName=data.getData().getIconName();
        // The list is static and rebuilt on every call, so another instance of this activity
        // calling this method replaces the list the banner was given earlier.
        discountVoList = new ArrayList<>();
        // The video goes in first, when its URL is non-null and non-empty, so it takes the first
        // banner slot ahead of the pictures.
        if(data.getData().getVidioUrl() !=null && !data.getData().getVidioUrl().equals("")){
            discountVoList.add(data.getData().getVidioUrl());
        }

        if(data.getData().getPictureList() !=null && data.getData().getPictureList().size()>0){
            for (int i=0 ;i<data.getData().getPictureList().size(); i++){
                AppUtils appUtils = new AppUtils();
                // Only the first URL of each picture entry is used, resized to 375 × 235 dp
                // converted to pixels. Each entry must have a non-empty URL list or get(0) throws.
                String url = appUtils.buildResizedImageUrl(data.getData().getPictureList().get(i).getPicUrlList().get(0), dp2px((int) 375), dp2px((int) 235));
                discountVoList.add(url);
            }
        }
        // The video cover image uses the same 375 × 235 dp size as the picture slides.
        String imgUrl = new AppUtils().buildResizedImageUrl(data.getData().getVidioPictureUrl(), dp2px((int) 375), dp2px((int) 235));
        //设置banner样式  
        videoLoader = new MyVideoLoader();
        // The activity registers itself as the banner listener. The slides advance every 3500 ms
        // once start() is called.
        banner.setImages(discountVoList,imgUrl)
                .setIconInfo(IconName, "", bannerTitle,data.getData().getIconID())  
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(this)
                .setDelayTime(3500)  
                .setVideoLoader(videoLoader)
                .start();
    }
    private void clearScrollPending() {
        expanded2 = false;
    }
    private void scrollToView(View currentFocus, View targetView) {
        // 获取headerView的高度
        final int headerHeight = currentFocus.getMeasuredHeight();
        // Subtracting the header height makes the target land just below the header rather than
        // under it; the extra 1 pixel moves the target's top edge past the header boundary. For
        // example, a target at top 800 under a 120-pixel header scrolls to 681.
        int y = targetView.getTop() - headerHeight + 1;
        // Targets near the top of the content would give a negative offset, so the position is
        // clamped to the start of the scroll view.
        if (y<0){
            y = 0;
        }
        scrollView.scrollTo(0, y);
        // Header transparency is driven by the scroll offset, so it is updated with the same
        // clamped y that was just scrolled to.
        updateHeaderAlpha(y);
    }
}
