/*
 * Shows the detail screen for one local day-play product and drives everything on it from the
 * product id in the launching Intent. setListeners reads that id, creates the ProductDetailApi
 * controller and calls requestProductDetail, which sends three independent requests: product info,
 * reviews and the discount list. Their callbacks fill the views that initViews looked up, and the
 * info callback also fills journeyList and binds the journey at selectedIndex through
 * bindJourneyInfo. Journey taps and a journey code returned by the date picker change
 * selectedIndex and bind again. onScrollChanged fades the title bar in and highlights the tab and
 * sub tab for the section under it, while popups for contact, price notes, guarantees, travel tips
 * and a top menu dim or restyle the window as they open and close. The many static accessors let
 * the anonymous listeners reach private members, and several of them return a field whose name
 * differs from their own.
 */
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
import android.content.Intent;
import android.graphics.Rect;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.cynerix.android.R;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.model.adapter.productdetail.MyLocalPlayProductDetailBookingDateAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailCostExplainAdapter;
import com.cynerix.android.util.DateUtils2;
import app.links.HtmlTextHelper;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.groupProductDetail.GroupDatePriceDiscountParamVo;
import com.cynerix.android.util.CustomerServiceHelper;
import com.cynerix.android.view.myaoyou.chainstore.MyCynerixChainStoreActivity;
import com.bumptech.glide.Glide;
import com.cynerix.android.model.HistoryProductVo;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailServiceGuaranteeAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailTravelTipsPopUpAdapter;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.MyCynerixFeedbackNewActivity;
import com.cynerix.android.view.myaoyou.collection.MyaoyouHomeCollectionActivity;
import com.cynerix.android.view.myaoyou.history.MyaoyouHomeHistoryActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.MessageRedPointView;
import android.text.SpannableString;
import callback.ResultCallback;
import com.cynerix.android.model.adapter.productdetail.MyLocalPlayProductDetailSellingPointsAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailEvaluatePictureAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailProductMarkAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailServiceLabelAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailTravelTripsAdapter;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailDiscountListVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailReviewVo;
import com.cynerix.android.util.GlideImageLoader2;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.view.WindowManager;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.view.productdetail.MyGroupProductDetailDiscountActivity;
import com.cynerix.lib_base.utils.ToastUtil;
import app.share.SocialShare;
import app.common.PreferenceStore;
import android.content.ComponentName;
import android.os.SystemClock;
import com.cynerix.android.AttrIds;
import com.cynerix.android.view.PhoneViewActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import video.VideoController;
import android.os.Bundle;
import android.view.KeyEvent;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

/**
 * Serves as the scroll listener that initViews registers on MyScrollView, as the banner click
 * listener that showMediaBanner passes to setOnBannerListener (see onItemClick), and as the
 * ShareCallback. Most state lives in instance fields that the listeners and network callbacks
 * below read through the static accessors. A few lists are static, so every instance of this
 * screen shares them.
 */
public class MyLocalPlayProductDetailActivity extends BaseActivity<HomeViewModel> implements OnScrollChangedListener, ShareCallback, Banner.OnBannerItemClickListener {
    /**
     * The screen density, set once in the static block below. The instance field initializers
     * bannerHeight and titleFadeDistance multiply 120 dp by it. Class initialization finishes
     * before any instance is created, so they always read the set value. Example: a density of 3.0
     * gives 120 × 3.0 = 360 px.
     */
    private static final float displayDensity;
    private ShareBar shareBar;
    /**
     * This field is static, so every open product screen shares it. Each showMediaBanner call
     * replaces it with that screen's banner media list: an optional video URL first, then one
     * resized URL for each picture.
     */
    public static List discountVoList;
    public static List cachedList = new ArrayList<>();
    /**
     * Status bar helper that updateHeaderAlpha, requestProductDetail and the top menu popup switch
     * between dark and light mode. onScrollChanged uses the separate statusBarHelper field, which
     * initViews creates.
     */
    private StatusBarUtils bannerController;
    /**
     * Review score text that the reviews callback saves. Both review rows pass it on as the
     * "evaluateSource" extra when they open the evaluation screen.
     */
    String evaluateSource;
    /**
     * Although named firstLoad, this is the expanded state of the travel-trips details. The
     * characteristicArrow handler collapses the section when it is true and expands it when it is
     * false, reading and writing it through isFirstLoad and setVisibleFlag.
     */
    private boolean firstLoad = true;
    /**
     * The product list that the top menu popup shows when autoScroll is set and isSelectedDate is
     * not.
     */
    private List priceList;
    private List itemList;
    /**
     * Paired by index with calendarPrices. bindJourneyInfo puts each category's text here and its
     * label there. showTravelTipsPopup opens only when this list is non-empty, and it hands both
     * lists to its adapter.
     */
    List calendarDates;
    private TextView tabOne;
    private TextView countText;
    private TextView tabCharacteristic;
    private TextView countText2;
    private View indicatorOne;
    private TextView originPriceText;
    /**
     * The last product info response. The info callback stores it before checking it, so it can
     * hold a response whose getData() is null. Listeners therefore test both the object and its
     * data before reading from it.
     */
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
    /**
     * Category labels for the selected journey (住宿 accommodation, 景点 sights, 交通 transport, 用餐
     * meals), rebuilt by bindJourneyInfo. They line up index by index with calendarDates.
     */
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
    private LinearLayout couponLayout;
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
    /**
     * When set, the top menu shows its first tab and starts its product strip with calendarDays.
     */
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
    /**
     * Id of the logged-in user, read from PreferenceStore with "0" as the default when nobody is
     * logged in. onActivityResult reads it again after a login screen returns.
     */
    private String userId;
    private PopupWindow priceDetailPopup;
    private ImageView expandIcon;
    private TextView  nightCountText;
    private RelativeLayout collectRow;
    /**
     * Title passed to the banner's setIconInfo, and passed along on the retry path from the error
     * layer.
     */
    private String bannerTitle;
    private TextView selectDate;
    private TextView phoneText;
    private RecyclerView productRecyclerView;
    /**
     * Cleared by hideRunnable, which runs 400 ms after the last showOverlay call.
     */
    private boolean expanded2;
    private RelativeLayout characteristicRow;
    MyProductDetailMoreProductListAdapter moreProductAdapter;
    /**
     * The list the top menu shows when its first tab is tapped, read through getGalleryList. In
     * that tab pageIndex is 0, so the trailing item opens the history screen.
     */
    List productList = new ArrayList<>();
    private List dataList = new ArrayList<>();
    int selectedPosition = 0;

    private View dividerView;
    private Banner banner;
    private MyVideoLoader videoLoader;
    private MyScrollView scrollView;
    private ImageView shareIcon;
    private LinearLayout itineraryLayout;
    /**
     * Although named autoPlay, this is whether the characteristic section is expanded. It starts
     * true, and the characteristic row and arrow handlers flip it through isAutoPlay and
     * setVisible.
     */
    private boolean autoPlay = true;
    private TextView dayCountText;
    /**
     * Names the section that characteristicArrow toggles: "characteristic" or "travelTrips".
     * setSelectedTab writes it and getSelectedTab reads it, with null read as "".
     */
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
     * The scroll distance over which updateHeaderAlpha fades the header from clear to opaque: 120
     * dp converted to pixels with displayDensity.
     */
    private int bannerHeight = Math.round(displayDensity * 120);
    private RecyclerView bookingDateRecycler;
    boolean hasLoadedSections = false;
    private RecyclerView recyclerViewGrid;
    MyLocalPlayProductDetailTravelDetailAdapter travelDetailAdapter;
    private TextView recommendText;
    private TextView tipsText;
    private View bottomView;
    /**
     * When set, the top menu shows its second tab and, if isSelectedDate is false, fills its strip
     * from priceList.
     */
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
    /**
     * onActivityResult reads this after a login to choose between removing and adding the
     * favourite. The favourite click handlers read expanded instead.
     */
    private boolean isExpanded;
    private LinearLayout attentionLayout;
    private View menuView;
    private View headerView;
    private ImageView closeButton;
    private RelativeLayout bookingNoticeRow;
    /**
     * Index into journeyList of the selected journey. Journey strip taps and a matching
     * travelTipsCode in onActivityResult set it. bindJourneyInfo reads journeyList at this index
     * without checking bounds, so it must be a valid index whenever that method runs.
     */
    private int selectedIndex;
    /**
     * Whether the product is in the user's favourites, as the favourite callbacks last reported
     * it. The favourite icon and the collect row remove the favourite when it is true and add it
     * when it is false.
     */
    boolean expanded;
    private LinearLayout bookingLayout;

    /**
     * showOverlay removes this runnable and posts it again 400 ms later on every call. Quick
     * repeated calls therefore end in a single run, 400 ms after the last one.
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
     * Builds the banner's media list from the response and starts the banner. It also stores the
     * response in productDetail, which onItemClick reads later for the full-size picture URLs.
     */
    private void showMediaBanner(GroupProductDetailInfoVo data) {
        productDetail = data;
        data.getData().getProductTypeName();
        String  IconName=data.getData().getIconName();
        // Replaces the shared static list. The list is built fresh on every call, so a second
        // product screen does not inherit the first one's media.
        discountVoList = new ArrayList<>();
        // A non-empty video URL is added before the pictures, so the video becomes the banner's
        // first slide.
        if(data.getData().getVidioUrl() !=null && !data.getData().getVidioUrl().equals("")){
            discountVoList.add(data.getData().getVidioUrl());
        }

        if(data.getData().getPictureList() !=null && data.getData().getPictureList().size()>0){
            for (int i=0 ;i<data.getData().getPictureList().size(); i++){
                AppUtils appUtils = new AppUtils();
                // Only the first URL of each picture's URL list is used. AppUtils resizes it to
                // the dp2px values of 375 by 235, and it is added in picture order.
                String url = appUtils.buildResizedImageUrl(data.getData().getPictureList().get(i).getPicUrlList().get(0), dp2px(375), dp2px(235));
                discountVoList.add(url);
            }
        }
        // The video cover picture is resized to the same size and given to setImages alongside the
        // media list.
        String imgUrl = new AppUtils().buildResizedImageUrl(data.getData().getVidioPictureUrl(), dp2px(375), dp2px(235));
        //设置banner样式  
        videoLoader = new MyVideoLoader();
        // Slides advance every 3500 ms. Clicks reach onItemClick because this activity is the
        // banner listener, and the video slide plays through the MyVideoLoader created just above.
        banner.setImages(discountVoList,imgUrl)
                .setIconInfo(IconName, "", bannerTitle,data.getData().getIconID())  
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(this)
                .setDelayTime(3500)  
                .setVideoLoader(videoLoader)
                .start();
    }
    /**
     * Run by hideRunnable after the 400 ms delay. It only resets expanded2.
     */
    private void clearScrollPending() {
        expanded2 = false;
    }
    /**
     * Scrolls so that the top of targetView sits just under currentFocus. showOverlay passes the
     * header's parent as currentFocus. Example: a target top of 900 px and a header height of 160
     * px give y = 900 − 160 + 1 = 741, and a negative result is clamped to 0.
     */
    private void scrollToView(View currentFocus, View targetView) {
        // 获取headerView的高度
        final int headerHeight = currentFocus.getMeasuredHeight();
        int y = targetView.getTop() - headerHeight + 1;
        if (y<0){
            y = 0;
        }
        scrollView.scrollTo(0, y);
        // Restyles the header for the new offset right after the jump, using the same thresholds
        // updateHeaderAlpha applies everywhere.
        updateHeaderAlpha(y);
    }

    private TextView descText;
    private RelativeLayout bookingDateLayout;
    private TextView trafficInfoText;
    private LinearLayout highlightLayout;
    private List journeyList = new ArrayList<>();
    private TextView statText1;
    private TextView journeyCountText;
    private LinearLayout howToUseLayout;
    private LinearLayout highlightTitleLayout;
    private TextView childFeeText;
    private TextView offerText;
    private Runnable delayedTask;

    // Binds the selected journey's details (stats, notices, departure dates, fees,
    // how-to-use and refund text) to the views.
    private void bindJourneyInfo() {
        // Shows the day count of the selected journey. Example: a journey with 3 detail entries
        // shows "3日行程" (3-day itinerary). The count comes from productInfo's journey list, while
        // the rest of the method reads journeyList. The info callback fills journeyList from that
        // same list.
        if (this.journeyList != null && this.journeyList.size() > 0 && this.productInfo.getData().getJourneyList().get(this.selectedIndex).getJourneyDetailList() != null && this.productInfo.getData().getJourneyList().get(this.selectedIndex).getJourneyDetailList().size() > 0) {
            this.journeyCountText.setText(this.productInfo.getData().getJourneyList().get(this.selectedIndex).getJourneyDetailList().size() + "日行程");
        }
        // Fresh lists on every call, so switching journeys does not carry the previous journey's
        // categories into the rows or the travel tips popup.
        this.calendarPrices = new ArrayList();
        this.calendarDates = new ArrayList();
        // All four statistic rows start hidden. The loop below shows only as many rows as there
        // are categories, so a journey with fewer categories than the previous one leaves the
        // extra rows hidden.
        this.layoutBookBar.setVisibility(View.GONE);
        this.highlightLayout.setVisibility(View.GONE);
        this.layoutNoticeBar.setVisibility(View.GONE);
        this.commentLayout.setVisibility(View.GONE);
        // Categories are collected in a fixed order: accommodation, sights, transport, meals. Each
        // one is added only when its text is non-empty, with the label going into calendarPrices
        // and the text into calendarDates at the same index.
        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getHotelStatistics() != null && !((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getHotelStatistics().equals("")) {
            this.calendarPrices.add("住宿");
            this.calendarDates.add(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getHotelStatistics());
        }
        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getScenicStatistics() != null && !((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getScenicStatistics().equals("")) {
            this.calendarPrices.add("景点");
            this.calendarDates.add(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getScenicStatistics());
        }
        // Transport is a list rather than one statistic. Its entries are joined into one block of
        // text before being stored as the transport category.
        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficList() != null && ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficList().size() > 0) {
            StringBuilder sb = new StringBuilder();
            // Joins the traffic entries with newlines and adds no trailing newline. For example,
            // ["A", "B", "C"] becomes "A\nB\nC". The counter is incremented before the read, so
            // get(trafficIndex - 1) runs from 0 to size-1.
            int trafficIndex = 0;
            while (trafficIndex < ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficList().size()) {
                trafficIndex++;
                if (trafficIndex == ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficList().size()) {
                    sb.append(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficList().get(trafficIndex - 1));
                } else {
                    sb.append(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficList().get(trafficIndex - 1) + "\n");
                }
            }
            if (!sb.equals("")) {
                this.calendarPrices.add("交通");
                this.calendarDates.add(sb.toString());
            }
        }
        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getCateringStatistics() != null && !((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getCateringStatistics().equals("")) {
            this.calendarPrices.add("用餐");
            this.calendarDates.add(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getCateringStatistics());
        }
        // Both lists were created at the top of this method. The section is hidden only when no
        // category had text, and it stays visible as soon as one category exists.
        if (this.calendarDates == null || this.calendarDates.size() == 0) {
            this.layoutNoticeSection.setVisibility(View.GONE);
        } else {
            this.layoutNoticeSection.setVisibility(View.VISIBLE);
            // Row k shows category k, with four rows for at most four categories. Example: a
            // journey with only hotel and meal statistics puts the hotel icon and text in row 0
            // and the meal icon and text in row 1, and rows 2 and 3 stay hidden.
            for (int categoryIndex = 0; categoryIndex < this.calendarDates.size(); categoryIndex++) {
                if (categoryIndex == 0) {
                    this.layoutBookBar.setVisibility(View.VISIBLE);
                    // For transport, each row prefers the journey's trafficStatistics summary and
                    // falls back to the joined traffic list when that summary is null or empty.
                    // The other categories show their stored text directly.
                    if (((String) this.calendarPrices.get(categoryIndex)).equals("交通")) {
                        this.backIcon2.setImageResource(ResourceIds.trafficIcon);
                        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics() == null || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics().equals("")) {
                            this.statText1.setText((CharSequence) this.calendarDates.get(categoryIndex));
                        } else {
                            this.statText1.setText(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics());
                        }
                    } else if (((String) this.calendarPrices.get(categoryIndex)).equals("住宿")) {
                        this.backIcon2.setImageResource(ResourceIds.hotelIcon);
                        this.statText1.setText((CharSequence) this.calendarDates.get(categoryIndex));
                    } else if (((String) this.calendarPrices.get(categoryIndex)).equals("用餐")) {
                        this.backIcon2.setImageResource(ResourceIds.cateringIcon);
                        this.statText1.setText((CharSequence) this.calendarDates.get(categoryIndex));
                    } else if (((String) this.calendarPrices.get(categoryIndex)).equals("景点")) {
                        this.backIcon2.setImageResource(ResourceIds.scenicIcon);
                        this.statText1.setText((CharSequence) this.calendarDates.get(categoryIndex));
                    }
                } else if (categoryIndex == 1) {
                    this.highlightLayout.setVisibility(View.VISIBLE);
                    if (((String) this.calendarPrices.get(categoryIndex)).equals("交通")) {
                        this.cartIcon.setImageResource(ResourceIds.trafficIcon);
                        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics() == null || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics().equals("")) {
                            this.guideText.setText((CharSequence) this.calendarDates.get(categoryIndex));
                        } else {
                            this.guideText.setText(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics());
                        }
                    } else if (((String) this.calendarPrices.get(categoryIndex)).equals("住宿")) {
                        this.cartIcon.setImageResource(ResourceIds.hotelIcon);
                        this.guideText.setText((CharSequence) this.calendarDates.get(categoryIndex));
                    } else if (((String) this.calendarPrices.get(categoryIndex)).equals("用餐")) {
                        this.cartIcon.setImageResource(ResourceIds.cateringIcon);
                        this.guideText.setText((CharSequence) this.calendarDates.get(categoryIndex));
                    } else if (((String) this.calendarPrices.get(categoryIndex)).equals("景点")) {
                        this.cartIcon.setImageResource(ResourceIds.scenicIcon);
                        this.guideText.setText((CharSequence) this.calendarDates.get(categoryIndex));
                    }
                } else if (categoryIndex == 2) {
                    this.layoutNoticeBar.setVisibility(View.VISIBLE);
                    if (((String) this.calendarPrices.get(categoryIndex)).equals("交通")) {
                        this.cartButton.setImageResource(ResourceIds.trafficIcon);
                        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics() == null || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics().equals("")) {
                            this.nightCountText.setText((CharSequence) this.calendarDates.get(categoryIndex));
                        } else {
                            this.nightCountText.setText(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics());
                        }
                    } else if (((String) this.calendarPrices.get(categoryIndex)).equals("住宿")) {
                        this.cartButton.setImageResource(ResourceIds.hotelIcon);
                        this.nightCountText.setText((CharSequence) this.calendarDates.get(categoryIndex));
                    } else if (((String) this.calendarPrices.get(categoryIndex)).equals("用餐")) {
                        this.cartButton.setImageResource(ResourceIds.cateringIcon);
                        this.nightCountText.setText((CharSequence) this.calendarDates.get(categoryIndex));
                    } else if (((String) this.calendarPrices.get(categoryIndex)).equals("景点")) {
                        this.cartButton.setImageResource(ResourceIds.scenicIcon);
                        this.nightCountText.setText((CharSequence) this.calendarDates.get(categoryIndex));
                    }
                } else if (categoryIndex == 3) {
                    this.commentLayout.setVisibility(View.VISIBLE);
                    if (((String) this.calendarPrices.get(categoryIndex)).equals("交通")) {
                        this.shareIcon.setImageResource(ResourceIds.trafficIcon);
                        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics() == null || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics().equals("")) {
                            this.ruleText.setText((CharSequence) this.calendarDates.get(categoryIndex));
                        } else {
                            this.ruleText.setText(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics());
                        }
                    } else if (((String) this.calendarPrices.get(categoryIndex)).equals("住宿")) {
                        this.shareIcon.setImageResource(ResourceIds.hotelIcon);
                        this.ruleText.setText((CharSequence) this.calendarDates.get(categoryIndex));
                    } else if (((String) this.calendarPrices.get(categoryIndex)).equals("用餐")) {
                        this.shareIcon.setImageResource(ResourceIds.cateringIcon);
                        this.ruleText.setText((CharSequence) this.calendarDates.get(categoryIndex));
                    } else if (((String) this.calendarPrices.get(categoryIndex)).equals("景点")) {
                        this.shareIcon.setImageResource(ResourceIds.scenicIcon);
                        this.ruleText.setText((CharSequence) this.calendarDates.get(categoryIndex));
                    }
                }
            }
        }
        // The notice row needs both the booking notice and the attention text. If either is null
        // or empty, the row, the attention layout and its divider are all hidden.
        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getBookingNotice() == null || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getBookingNotice().equals("") || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getAttention() == null || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getAttention().equals("")) {
            this.bookingNoticeRow.setVisibility(View.GONE);
            this.attentionLayout.setVisibility(View.GONE);
            this.attentionDivider.setVisibility(View.GONE);
        } else {
            this.bookingNoticeRow.setVisibility(View.VISIBLE);
            this.attentionLayout.setVisibility(View.VISIBLE);
            this.attentionDivider.setVisibility(View.VISIBLE);
        }
        // Departure dates: the block is hidden when the journey has none. Otherwise at most the
        // first ten are shown. Example: 14 dates give a strip of 10 items, and 6 dates are shown
        // as they are.
        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getJourneyDepartDateList() == null || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getJourneyDepartDateList().size() <= 0) {
            this.bookingDateLayout.setVisibility(View.GONE);
            this.bookingDateDivider.setVisibility(View.GONE);
        } else {
            List departDates = new ArrayList();
            if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getJourneyDepartDateList().size() > 10) {
                for (int dateIndex = 0; dateIndex < 10; dateIndex++) {
                    departDates.add(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getJourneyDepartDateList().get(dateIndex));
                }
            } else {
                departDates.addAll(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getJourneyDepartDateList());
            }
            this.bookingDateLayout.setVisibility(View.VISIBLE);
            this.bookingDateDivider.setVisibility(View.VISIBLE);
            // The strip gets a new horizontal layout manager on every bind. The spacing decoration
            // below is not replaced.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            // The dates scroll sideways.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.bookingDateRecycler.setLayoutManager(linearLayoutManager);
            // A spacing decoration is added only when the recycler has none, or when slot 0 holds
            // null. Binding again keeps the existing decoration, so its item count stays the one
            // from the first bind.
            if (this.bookingDateRecycler.getItemDecorationCount() > 0) {
                if (this.bookingDateRecycler.getItemDecorationAt(0) == null) {
                    // Arguments are 15 px between items and 45 px before the first and after the
                    // last item. The count is the number of dates handed to the adapter.
                    this.bookingDateRecycler.addItemDecoration(new ItemSpacingDecoration(15, departDates.size(), 45, 45));
                }
            } else {
                this.bookingDateRecycler.addItemDecoration(new ItemSpacingDecoration(15, departDates.size(), 45, 45));
            }
            // A new adapter is created on every call, so the strip always shows the dates of the
            // journey bound last.
            MyLocalPlayProductDetailBookingDateAdapter myLocalPlayProductDetailBookingDateAdapter = new MyLocalPlayProductDetailBookingDateAdapter(departDates);
            this.bookingDateRecycler.setAdapter(myLocalPlayProductDetailBookingDateAdapter);
            myLocalPlayProductDetailBookingDateAdapter.setOnItemClickListener(new MyLocalPlayProductDetailBookingDateAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view) {
                    // The tapped position indexes the selected journey's full departure list. The
                    // strip holds that list's first ten entries in the same order, so the
                    // positions match.
                    int childAdapterPosition = MyLocalPlayProductDetailActivity.getListRecyclerView(MyLocalPlayProductDetailActivity.this).getChildAdapterPosition(view);
                    // Nothing opens until product data and at least one journey exist. The same
                    // guard protects the date lookup in the intent below.
                    if (MyLocalPlayProductDetailActivity.getProductInfo(MyLocalPlayProductDetailActivity.this) == null || MyLocalPlayProductDetailActivity.getProductInfo(MyLocalPlayProductDetailActivity.this).getData() == null || MyLocalPlayProductDetailActivity.getSelectedItems(MyLocalPlayProductDetailActivity.this) == null || MyLocalPlayProductDetailActivity.getSelectedItems(MyLocalPlayProductDetailActivity.this).size() <= 0) {
                        return;
                    }
                    Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, MyLocalPlayProductPriceDateSelectActivity.class);
                    intent.putExtra("telNum", MyLocalPlayProductDetailActivity.getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getServiceTel());
                    intent.putExtra("productId", MyLocalPlayProductDetailActivity.getProductTitle(MyLocalPlayProductDetailActivity.this));
                    // The tapped date is passed on after DateUtils2 reformats it with the pattern
                    // yyyy-MM-dd.
                    intent.putExtra("priceDate", DateUtils2.convertDateFormat(((GroupProductDetailInfoVo.DataBean.JourneyListBean) MyLocalPlayProductDetailActivity.getSelectedItems(MyLocalPlayProductDetailActivity.this).get(MyLocalPlayProductDetailActivity.getSelectedIndex(MyLocalPlayProductDetailActivity.this))).getJourneyDepartDateList().get(childAdapterPosition).getDepartDate(), "yyyy-MM-dd"));
                    intent.putExtra("discountParam", MyLocalPlayProductDetailActivity.invokeGetDiscountParam(MyLocalPlayProductDetailActivity.this));
                    intent.putExtra("destination_city", MyLocalPlayProductDetailActivity.getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getDestinationCityText());
                    intent.putExtra("start_city", MyLocalPlayProductDetailActivity.getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getDepartCityText());
                    intent.putExtra("productTitle", MyLocalPlayProductDetailActivity.getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getMainTitle());
                    intent.putExtra("confirmType", MyLocalPlayProductDetailActivity.getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getConfirmType());
                    // Request code 2 returns through onActivityResult, where a travelTipsCode sent
                    // back can switch the selected journey.
                    MyLocalPlayProductDetailActivity.this.startActivityForResult(intent, 2);
                }
            });
        }
        // && binds tighter than ||, so each null test pairs with its own emptiness test. The block
        // shows when any one of departure city, traffic info, traffic address or preview is
        // non-empty.
        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getDepartCity() != null && !((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getDepartCity().isEmpty()
                || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrifficInfo() != null && !((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrifficInfo().isEmpty()
                || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrifficAddress() != null && !((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrifficAddress().isEmpty()
                || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getPreview() != null && !((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getPreview().equals("")) {
            this.itineraryLayout.setVisibility(View.VISIBLE);
            this.dayCountText.setText(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getDepartCity());
            this.trafficInfoText.setText(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrifficInfo());
            this.commentText.setText(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrifficAddress());
            // Destination profile and preview are rendered as HTML by HtmlTextHelper. The preview
            // is set only when it is non-empty, so an empty preview leaves moreText showing
            // whatever it held before.
            HtmlTextHelper.setHtmlText(this, this.cancelText, ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getDestinationProfile());
            if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getPreview() != null && !((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getPreview().equals("")) {
                HtmlTextHelper.setHtmlText(this, this.moreText, ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getPreview());
            }
        } else {
            this.itineraryLayout.setVisibility(View.GONE);
        }
        // Journey detail entries go into a vertical list, with the adapter in detail mode. The
        // characteristicArrow handler later switches that mode through travelDetailAdapter.
        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getJourneyDetailList() != null && ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getJourneyDetailList().size() > 0) {
            LinearLayoutManager featuresLayoutManager = new LinearLayoutManager(this);
            featuresLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            this.recyclerViewFeatures.setLayoutManager(featuresLayoutManager);
            // Orientation 1 is DividerItemDecoration.VERTICAL. The divider is added only for two
            // or more entries and only while the recycler has no decoration, so binding again does
            // not add a second divider.
            if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getJourneyDetailList().size() > 1 && this.recyclerViewFeatures.getItemDecorationCount() == 0) {
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 1);
                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, ResourceIds.dividerDrawable));
                this.recyclerViewFeatures.addItemDecoration(dividerItemDecoration);
            }
            // travelDetailAdapter is assigned only in this branch. The arrow handler's
            // travel-trips path uses it, so it exists only after a journey with details has been
            // bound.
            this.travelDetailAdapter = new MyLocalPlayProductDetailTravelDetailAdapter(this, ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getJourneyDetailList());
            this.travelDetailAdapter.setDetailTravel(true);
            this.recyclerViewFeatures.setAdapter(this.travelDetailAdapter);
        }
        // Section headers for the cost list: "费用包含" (fee includes) when feeContain has items, and
        // "费用自理" (at own expense) when feeNotContain has items. Example: a journey with only
        // included fees gets one header, and the adapter still receives both lists.
        ArrayList costSections = new ArrayList();
        if (this.journeyList.get(this.selectedIndex) != null) {
            if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getFeeContain() != null && ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getFeeContain().size() > 0) {
                costSections.add("费用包含");
            }
            if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getFeeNotContain() != null && ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getFeeNotContain().size() > 0) {
                costSections.add("费用自理");
            }
            LinearLayoutManager costLayoutManager = new LinearLayoutManager(this);
            costLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            this.costExplainRecycler.setLayoutManager(costLayoutManager);
            this.costExplainRecycler.setAdapter(new MyProductDetailCostExplainAdapter(this, costSections, ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getFeeContain(), ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getFeeNotContain()));
        }
        if (this.journeyList.get(this.selectedIndex) != null) {
            // Child pricing text: it is shown with its divider when non-empty and hidden with the
            // divider otherwise. The how-to-use and refund blocks below follow the same rule with
            // their own views.
            if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getChildFefinition() == null || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getChildFefinition().equals("")) {
                this.bottomLayout.setVisibility(View.GONE);
                this.bzLabelDivider.setVisibility(View.GONE);
            } else {
                this.bottomLayout.setVisibility(View.VISIBLE);
                this.bzLabelDivider.setVisibility(View.VISIBLE);
                this.childFeeText.setText(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getChildFefinition());
            }
        }
        if (this.journeyList.get(this.selectedIndex) != null) {
            if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getHowToUse() == null || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getHowToUse().equals("")) {
                this.howToUseLayout.setVisibility(View.GONE);
                this.footerDivider.setVisibility(View.GONE);
            } else {
                this.howToUseLayout.setVisibility(View.VISIBLE);
                this.footerDivider.setVisibility(View.VISIBLE);
                this.countText2.setText(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getHowToUse());
            }
        }
        if (this.journeyList.get(this.selectedIndex) != null) {
            // The refund block is the last step, so the early return when the policy is empty
            // skips nothing else.
            if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getRefundPolicy() == null || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getRefundPolicy().equals("")) {
                this.layoutTagBar.setVisibility(View.GONE);
                this.bottomView.setVisibility(View.GONE);
                return;
            }
            this.layoutTagBar.setVisibility(View.VISIBLE);
            this.bottomView.setVisibility(View.VISIBLE);
            this.descText.setText(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getRefundPolicy());
        }
    }

    // Horizontal spacing between items, with separate offsets before the first and after the last item.
    class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * The item count captured at construction. It marks the position that receives
         * lastItemOffset, and it does not change when the adapter's size changes.
         */
        private int count;
        private int firstItemOffset;
        private int lastItemOffset;
        private int spacing;

        public ItemSpacingDecoration(int spacing, int count, int firstItemOffset, int lastItemOffset) {
            this.spacing = spacing;
            this.count = count;
            this.firstItemOffset = firstItemOffset;
            this.lastItemOffset = lastItemOffset;
        }

        /**
         * Offsets are raw pixels, with no dp conversion. Only the left and right sides are set, so
         * vertical offsets stay as RecyclerView provides them.
         */
        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            // Example with spacing 15, count 10 and edges of 45: position 0 gets left 45 and right
            // 15, position 9 gets left 15 and right 45, and every position in between gets 15 on
            // both sides.
            if (recyclerView.getChildPosition(view) == 0) {
                rect.left = this.firstItemOffset;
            } else {
                rect.left = this.spacing;
            }
            // If the adapter later holds more items than count, the item at count − 1 still gets
            // lastItemOffset and the items after it get the normal spacing.
            if (recyclerView.getChildPosition(view) == this.count - 1) {
                rect.right = this.lastItemOffset;
            } else {
                rect.right = this.spacing;
            }
        }
    }
    private RelativeLayout subTabLayout;
    /**
     * The real screen height in pixels, from calculateLayoutColumns. updateHeaderAlpha shows
     * backIcon once the scroll offset reaches it.
     */
    private int scrollThreshold;
    private ImageView loadingImage;
    private LinearLayout loadingLayout;
    private TextView retryText;
    private RelativeLayout errorLayout;
    private RelativeLayout statusLayout;
    private LinearLayout featureLayout;
    private LinearLayout noticeLayout;
    private TextView tabCommentRow;
    private View indicatorThree;
    private ImageView backIcon;
    private ImageView headerImage;
    private boolean isScrolling;
    private ImageView backButton2;
    private TextView tipText;
    private LinearLayout titleTabLayout;
    private LinearLayout titleLineLayout;
    private LinearLayout priceLayout;
    private LinearLayout costLayout;

    static LinearLayout getNoticeLayout(MyLocalPlayProductDetailActivity activity) {
        return activity.noticeLayout;
    }

    static View getIndicatorOne(MyLocalPlayProductDetailActivity activity) {
        return activity.indicatorOne;
    }

    /**
     * Builds the discount parameters that every date picker launch sends as "discountParam".
     * Without product info it returns an empty object instead of null.
     */
    private GroupDatePriceDiscountParamVo buildPriceParam() {
        GroupDatePriceDiscountParamVo dc = new GroupDatePriceDiscountParamVo();
        if (productInfo != null) {
            // The numeric product id becomes text. Example: 1024 becomes "1024".
            dc.setProductID("" + productInfo.getData().getProductID());
            dc.setProductType(productInfo.getData().getProductType());
            dc.setInterFlag(productInfo.getData().getInterFlag());
            dc.setLeaveCityID(productInfo.getData().getDepartCity());
            dc.setArriveCityID(productInfo.getData().getDestinationCity());
            dc.setProductDeptCode(productInfo.getData().getProductDept());
            // The price is whatever countText shows when the method is called, so it depends on
            // what the screen has bound by then.
            dc.setProductPrice(countText.getText().toString());
        }
        return dc;
    }

    static LinearLayout getCostLayout(MyLocalPlayProductDetailActivity activity) {
        return activity.costLayout;
    }

    static View getIndicatorThree(MyLocalPlayProductDetailActivity activity) {
        return activity.indicatorThree;
    }

    /**
     * Styles the three title tabs. The chosen tab gets the selected colour, fake bold and a
     * visible indicator, and the others are reset. headerView is visible only for the second tab.
     */
    private void updateTabSelection(int id) {
        if (id == ResourceIds2.tab_one) {
            tabCharacteristic.setTextColor(getResources().getColor(ColorOrDimenIds.tab_selected_color));
            indicatorOne.setVisibility(View.VISIBLE);
            tabCharacteristic.getPaint().setFakeBoldText(true);
            tabCommentRow.setTextColor(getResources().getColor(ColorOrDimenIds.tab_normal_color));
            headerView.setVisibility(View.INVISIBLE);
            tabCommentRow.getPaint().setFakeBoldText(false);
            addressText.setTextColor(getResources().getColor(ColorOrDimenIds.tab_normal_color));
            indicatorThree.setVisibility(View.INVISIBLE);
            addressText.getPaint().setFakeBoldText(false);
        } else if (id == ResourceIds2.tab_two) {
            tabCharacteristic.setTextColor(getResources().getColor(ColorOrDimenIds.tab_normal_color));
            indicatorOne.setVisibility(View.INVISIBLE);
            tabCharacteristic.getPaint().setFakeBoldText(false);
            tabCommentRow.setTextColor(getResources().getColor(ColorOrDimenIds.tab_selected_color));
            headerView.setVisibility(View.VISIBLE);
            tabCommentRow.getPaint().setFakeBoldText(true);
            addressText.setTextColor(getResources().getColor(ColorOrDimenIds.tab_normal_color));
            indicatorThree.setVisibility(View.INVISIBLE);
            addressText.getPaint().setFakeBoldText(false);
        } else if (id == ResourceIds2.tab_three) {
            tabCharacteristic.setTextColor(getResources().getColor(ColorOrDimenIds.tab_normal_color));
            indicatorOne.setVisibility(View.INVISIBLE);
            tabCharacteristic.getPaint().setFakeBoldText(false);
            tabCommentRow.setTextColor(getResources().getColor(ColorOrDimenIds.tab_normal_color));
            headerView.setVisibility(View.INVISIBLE);
            tabCommentRow.getPaint().setFakeBoldText(false);
            addressText.setTextColor(getResources().getColor(ColorOrDimenIds.tab_selected_color));
            indicatorThree.setVisibility(View.VISIBLE);
            addressText.getPaint().setFakeBoldText(true);
        } else {
            tabCharacteristic.setTextColor(getResources().getColor(ColorOrDimenIds.tab_selected_color));
            indicatorOne.setVisibility(View.VISIBLE);
            tabCharacteristic.getPaint().setFakeBoldText(true);
            tabCommentRow.setTextColor(getResources().getColor(ColorOrDimenIds.tab_normal_color));
            headerView.setVisibility(View.INVISIBLE);
            tabCommentRow.getPaint().setFakeBoldText(false);
            addressText.setTextColor(getResources().getColor(ColorOrDimenIds.tab_normal_color));
            indicatorThree.setVisibility(View.INVISIBLE);
            addressText.getPaint().setFakeBoldText(false);
        }
    }

    static LinearLayout getItineraryLayout(MyLocalPlayProductDetailActivity activity) {
        return activity.itineraryLayout;
    }

    static View getDividerView(MyLocalPlayProductDetailActivity activity) {
        return activity.dividerView;
    }

    /**
     * Same pattern for the four section tabs tabOne, journeyCountText, originPriceText and
     * salePriceText. Only colour and fake bold change here, with no indicators.
     */
    private void updateSectionTabs(int id) {
        if (id == ResourceIds2.section_tab_one) {
            tabOne.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_selected_color));
            tabOne.getPaint().setFakeBoldText(true);
            journeyCountText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            journeyCountText.getPaint().setFakeBoldText(false);
            originPriceText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            originPriceText.getPaint().setFakeBoldText(false);
            salePriceText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            salePriceText.getPaint().setFakeBoldText(false);
        } else if (id == ResourceIds2.section_tab_two) {
            tabOne.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            tabOne.getPaint().setFakeBoldText(false);
            journeyCountText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_selected_color));
            journeyCountText.getPaint().setFakeBoldText(true);
            originPriceText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            originPriceText.getPaint().setFakeBoldText(false);
            salePriceText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            salePriceText.getPaint().setFakeBoldText(false);
        } else if (id == ResourceIds2.section_tab_three) {
            tabOne.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            tabOne.getPaint().setFakeBoldText(false);
            journeyCountText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            journeyCountText.getPaint().setFakeBoldText(false);
            originPriceText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_selected_color));
            originPriceText.getPaint().setFakeBoldText(true);
            salePriceText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            salePriceText.getPaint().setFakeBoldText(false);
        } else if (id == ResourceIds2.section_tab_four) {
            tabOne.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            tabOne.getPaint().setFakeBoldText(false);
            journeyCountText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            journeyCountText.getPaint().setFakeBoldText(false);
            originPriceText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            originPriceText.getPaint().setFakeBoldText(false);
            salePriceText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_selected_color));
            salePriceText.getPaint().setFakeBoldText(true);
        } else {
            tabOne.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_selected_color));
            tabOne.getPaint().setFakeBoldText(true);
            journeyCountText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            journeyCountText.getPaint().setFakeBoldText(false);
            originPriceText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            originPriceText.getPaint().setFakeBoldText(false);
            salePriceText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            salePriceText.getPaint().setFakeBoldText(false);
        }
    }

    static String getUserId(MyLocalPlayProductDetailActivity activity) {
        return activity.userId;
    }

    static void setCalendarPrice(MyLocalPlayProductDetailActivity activity, GroupProductDetailCalendarPriceVo calendarPrice) {
        activity.calendarPrice = calendarPrice;
    }

    /**
     * Header styling based on the scroll offset. At the top or above it, the header is clear, the
     * status bar is dark, the top icon set shows and the title rows are invisible. Below the top,
     * the status bar is light, the scrolled icons show and the background alpha ramps up.
     */
    private void updateHeaderAlpha(int scrollY) {
        if (scrollY <= 0) {
            headerLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
            bannerController.setDarkStatusBarMode(this);
            backButton.setImageDrawable(getResources().getDrawable(ResourceIds.back_button_top));
            backButton2.setImageDrawable(getResources().getDrawable(ResourceIds.back_button2_top));
            favoriteIcon.setImageDrawable(getResources().getDrawable(ResourceIds.favorite_top));
            titleTabLayout.setVisibility(View.INVISIBLE);
            titleLineLayout.setVisibility(View.INVISIBLE);
        } else {
            bannerController.setLightStatusBarMode(this);
            backButton.setImageDrawable(getResources().getDrawable(ResourceIds.back_button_scrolled));
            backButton2.setImageDrawable(getResources().getDrawable(ResourceIds.back_button2_scrolled));
            favoriteIcon.setImageDrawable(getResources().getDrawable(ResourceIds.favorite_scrolled));
            titleTabLayout.setVisibility(View.VISIBLE);
            titleLineLayout.setVisibility(View.VISIBLE);
            // 标题栏背景在滑过 bannerHeight 的距离内逐渐变为不透明
            float alpha = scrollY <= bannerHeight ? (scrollY * 255f) / bannerHeight : 255;
            // Example: with bannerHeight 360, scrollY 180 gives alpha 127.5, cast to 127. Any
            // scrollY above 360 uses 255.
            headerLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            // This method shows backIcon once the offset reaches scrollThreshold, but it does not
            // hide it again.
            if (scrollY >= scrollThreshold) {
                backIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    static PopupWindow getDatePopup(MyLocalPlayProductDetailActivity activity) {
        return activity.datePopup;
    }

    static void setAutoPlay(MyLocalPlayProductDetailActivity activity, boolean autoPlay) {
        activity.autoPlay = autoPlay;
    }

    /**
     * Shows or hides faqLayout. When showing, it also sets subTabLayout from showCollectLayout. It
     * then scrolls target to just under the header. It returns early when the target, the scroll
     * view or the header is missing.
     */
    private void showOverlay(View target, boolean show, boolean showCollectLayout) {
        if (target == null || scrollView == null) return;
        if (headerLayout == null) return;
        // The header's parent is the view whose measured height scrollToView subtracts from the
        // target's top.
        View parent = (View) headerLayout.getParent();
        faqLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            subTabLayout.setVisibility(showCollectLayout ? View.VISIBLE : View.GONE);
        }
        // Restarting the timer: removeCallbacks comes first, so two calls 100 ms apart produce one
        // hideRunnable run, 400 ms after the second call.
        isScrolling = true;
        scrollView.removeCallbacks(hideRunnable);
        scrollView.postDelayed(hideRunnable, 400);
        // The scroll is posted to the parent so that it runs on a later pass of the UI thread,
        // rather than inside the caller's click handling.
        parent.post(() -> scrollToView(parent, target));
    }

    static MyLocalPlayProductDetailTravelTripsAdapter getTripsAdapter(MyLocalPlayProductDetailActivity activity) {
        return activity.tripsAdapter;
    }

    static void setAdapterList(MyLocalPlayProductDetailActivity activity, ArrayList adapterList) {
        activity.adapterList = adapterList;
    }

    /**
     * Bottom sheet with buttons for cancel, dial, online service and stores. It reads the service
     * phone from productInfo, so product data must already be loaded.
     */
    private void showContactPopup() {
        View contentView = LayoutInflater.from(MyLocalPlayProductDetailActivity.this).inflate(
                ResourceIdsMain.popup_contact, null, false);
        // 设置PopupWindow的View
        contactPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout btnCancel = (LinearLayout) contentView.findViewById(ResourceIds2.contact_cancel);
        RelativeLayout t_rlMobile = (RelativeLayout) contentView.findViewById(ResourceIds2.contact_phone);
        TextView t_tv_shop_phone = (TextView) contentView.findViewById(ResourceIds2.contact_phone_text);
        RelativeLayout t_rlOnLine = (RelativeLayout) contentView.findViewById(ResourceIds2.contact_online);
        RelativeLayout t_rlShop = (RelativeLayout) contentView.findViewById(ResourceIds2.contact_store);
        // Fallback number, shown when the product has no service phone.
        String phone = "400 - 600 - 6666";
        if (productInfo.getData().getServiceTel() != null && !productInfo.getData().getServiceTel().equals("")) {
            phone = productInfo.getData().getServiceTel();
        }
        t_tv_shop_phone.setText(phone);
        // 按钮监听
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (getContactPopup(MyLocalPlayProductDetailActivity.this).isShowing()) {
                    getContactPopup(MyLocalPlayProductDetailActivity.this).dismiss();
                }

            }
        });
        t_rlMobile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (getContactPopup(MyLocalPlayProductDetailActivity.this).isShowing()) {
                    getContactPopup(MyLocalPlayProductDetailActivity.this).dismiss();
                }
                String CalledTelCode = t_tv_shop_phone.getText().toString();
                // "转" marks an extension. Each occurrence becomes ",,", two pauses in a dial
                // string, so "1234转56" is dialled as "1234,,56".
                if (CalledTelCode != null && CalledTelCode.length() != 0 && CalledTelCode.contains("转")) {
                    CalledTelCode = CalledTelCode.replace("转", ",,");
                }
                // ACTION_DIAL opens the dialer with the number filled in. It does not place the
                // call and needs no call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + CalledTelCode));
                startActivity(intent);
            }
        });
        t_rlOnLine.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (getContactPopup(MyLocalPlayProductDetailActivity.this).isShowing()) {
                    getContactPopup(MyLocalPlayProductDetailActivity.this).dismiss();
                }
                if (getContactPopup(MyLocalPlayProductDetailActivity.this).isShowing()) {
                    getContactPopup(MyLocalPlayProductDetailActivity.this).dismiss();
                }
                CustomerServiceHelper.getInstance().openOnlineService(MyLocalPlayProductDetailActivity.this.getActivityContext());
            }
        });
        t_rlShop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (getContactPopup(MyLocalPlayProductDetailActivity.this).isShowing()) {
                    getContactPopup(MyLocalPlayProductDetailActivity.this).dismiss();
                }
                Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, MyCynerixChainStoreActivity.class);
                startActivity(intent);
            }
        });
        // Clipping is off so the sheet can reach the screen edges. Outside touch and focus let
        // taps outside or Back close it, and the dismiss listener restores full window alpha.
        contactPopup.setClippingEnabled(false);
        // 设置PopupWindow外部区域是否可触摸
        contactPopup.setOutsideTouchable(true);
        contactPopup.setFocusable(true);
        contactPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        // Half alpha while the sheet is up. The contact, price note, guarantee and travel tips
        // popups all pair 0.5 on show with 1.0 on dismiss.
        setWindowAlpha(0.5f);
        contactPopup.setAnimationStyle(ExtraResourceIds.popup_animation);
        contactPopup.showAtLocation((View) findViewById(ResourceIds2.root_layout), Gravity.BOTTOM, 0, 0);
    }

    static PopupWindow getPriceDetailPopup(MyLocalPlayProductDetailActivity activity) {
        return activity.priceDetailPopup;
    }

    static void setProductInfo(MyLocalPlayProductDetailActivity activity, GroupProductDetailInfoVo productInfo) {
        activity.productInfo = productInfo;
    }

    /**
     * Shows the loading state: the status overlay with the loading animation, and the error view
     * hidden. The image is loaded through this activity, so the request is tied to its lifecycle.
     */
    private void showCoverImage() {
        statusLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        Glide.with(this).load(ResourceIds.loading_image).into(loadingImage);
    }

    static String getCurrentTabKey(MyLocalPlayProductDetailActivity activity) {
        return activity.currentTabKey;
    }

    static void setTripsAdapter(MyLocalPlayProductDetailActivity activity, MyLocalPlayProductDetailTravelTripsAdapter adapter) {
        activity.tripsAdapter = adapter;
    }

    private void showErrorState() {
        statusLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLocalPlayProductDetailActivity.refreshTabs(MyLocalPlayProductDetailActivity.this);
                MyLocalPlayProductDetailActivity.resetState(MyLocalPlayProductDetailActivity.this);
                MyLocalPlayProductDetailActivity activity = MyLocalPlayProductDetailActivity.this;
                MyLocalPlayProductDetailActivity.invokeShowMessage(activity, MyLocalPlayProductDetailActivity.getBannerTitle(activity));
            }
        });
    }

    static String getBannerTitle(MyLocalPlayProductDetailActivity activity) {
        return activity.bannerTitle;
    }

    static void setCurrentTabKey(MyLocalPlayProductDetailActivity activity, String tabKey) {
        activity.currentTabKey = tabKey;
    }

    /**
     * Shows the starting price note from calendarPrice. The bottomBarLayout click checks that
     * calendarPrice and its data exist before it calls here.
     */
    private void showPriceDetailPopup() {
        View contentView = LayoutInflater.from(MyLocalPlayProductDetailActivity.this).inflate(ResourceIdsMain.popup_price_desc, null, false);
        // 设置PopupWindow的View
        priceDetailPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout btnClose = (LinearLayout) contentView.findViewById(ResourceIds2.price_desc_close);
        TextView tvDetail = (TextView) contentView.findViewById(ResourceIds2.price_desc_text);
        tvDetail.setText(calendarPrice.getData().getShowPriceDesc());
        // 按钮监听
        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getPriceDetailPopup(MyLocalPlayProductDetailActivity.this).dismiss();
            }
        });
        // No background drawable is set, so the inflated layout supplies the sheet's look. The
        // remaining settings match the contact popup.
        priceDetailPopup.setClippingEnabled(false);
        priceDetailPopup.setBackgroundDrawable(null);
        // 设置PopupWindow外部区域是否可触摸
        priceDetailPopup.setOutsideTouchable(true);
        priceDetailPopup.setFocusable(true);
        priceDetailPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        setWindowAlpha(0.5f);
        priceDetailPopup.setAnimationStyle(ExtraResourceIds.popup_animation);
        priceDetailPopup.showAtLocation((View) findViewById(ResourceIds2.root_layout), Gravity.BOTTOM, 0, 0);
    }

    private RelativeLayout mainLayout;
    private RelativeLayout anchorLayout;

    private RelativeLayout historyTabLayout;
    private List calendarDays;
    int pageIndex = 0;

    List displayedProducts = new ArrayList<>();
    private TextView countText3;
    private ImageView backgroundImage;
    private RelativeLayout infoLayout;


    static LinearLayout getContentLayout(MyLocalPlayProductDetailActivity activity) {
        return activity.bottomBarLayout;
    }

    static void setVisibleFlag(MyLocalPlayProductDetailActivity activity, boolean flag) {
        activity.firstLoad = flag;
    }

    /**
     * Lists the product's BZ labels in a bottom sheet, and the blank area above the list closes
     * it. The popup is stored in calendarPopup, which getServiceGuaranteePopup returns.
     */
    private void showServiceGuaranteePopup() {

        View inflate = LayoutInflater.from(this).inflate(ResourceIdsMain.my_product_detail_service_guarantee, null, false);
        calendarPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View popBefore = (LinearLayout) inflate.findViewById(ResourceIds2.layout_blank);
        RecyclerView tripsBarRecyclerView = (RecyclerView) inflate.findViewById(ResourceIds2.recycler_my_product_detail_service_guarantee);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tripsBarRecyclerView.setLayoutManager(layoutManager);
        // The adapter reads the labels from productInfo, so the product data must be loaded. The
        // same list fills the label strip in the info callback.
        tripsBarRecyclerView.setAdapter(new MyProductDetailServiceGuaranteeAdapter(this, this.productInfo.getData().getBZLabelList()));
        popBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getServiceGuaranteePopup(MyLocalPlayProductDetailActivity.this).dismiss();
            }
        });

        calendarPopup.setClippingEnabled(false);
        calendarPopup.setBackgroundDrawable(null);
        calendarPopup.setOutsideTouchable(true);
        calendarPopup.setFocusable(true);
        calendarPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                setWindowAlpha(1.0f);

            }
        });

        setWindowAlpha(0.5f);
        calendarPopup.setAnimationStyle(ExtraResourceIds.popup_bottom_animation);
        calendarPopup.showAtLocation((View) findViewById(ResourceIds2.product_detail_root), Gravity.BOTTOM, 0, 0);
    }

    static RelativeLayout getServiceLayout(MyLocalPlayProductDetailActivity activity) {
        return activity.anchorLayout;
    }

    static void setSelectedTabIndex(MyLocalPlayProductDetailActivity activity, int index) {
        activity.selectedIndex = index;
    }

    /**
     * Opens only when bindJourneyInfo found at least one category. Labels and texts are shown side
     * by side, and the popup is stored in menuPopup, which getPricePopup returns.
     */
    private void showTravelTipsPopup() {
        if (calendarDates != null && calendarDates.size() != 0){
            View inflate = LayoutInflater.from(this).inflate(ResourceIdsMain.my_product_detail_price_pup, null, false);
            menuPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View popBefore = (LinearLayout) inflate.findViewById(ResourceIds2.layout_blank);
            RecyclerView tripsBarRecyclerView = (RecyclerView) inflate.findViewById(ResourceIds2.recycler_my_product_detail_travel_tips_pup);
            popBefore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getPricePopup(MyLocalPlayProductDetailActivity.this).dismiss();
                }
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            tripsBarRecyclerView.setLayoutManager(layoutManager);
            // calendarPrices and calendarDates go in together. The adapter receives the current
            // list objects, which bindJourneyInfo replaces on its next run.
            tripsBarRecyclerView.setAdapter(new MyProductDetailTravelTipsPopUpAdapter(this, calendarPrices,calendarDates));

            menuPopup.setClippingEnabled(false);
            menuPopup.setBackgroundDrawable(null);
            menuPopup.setOutsideTouchable(true);
            menuPopup.setFocusable(true);

            menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                    setWindowAlpha(1.0f);

                }
            });

            setWindowAlpha(0.5f);
            menuPopup.setAnimationStyle(ExtraResourceIds.popup_bottom_animation);
            menuPopup.showAtLocation((View) findViewById(ResourceIds2.product_detail_root), Gravity.BOTTOM, 0, 0);

        }

    }

    static RelativeLayout getHistoryTabLayout(MyLocalPlayProductDetailActivity activity) {
        return activity.historyTabLayout;
    }

    static void setTravelTripsBarAdapter(MyLocalPlayProductDetailActivity activity, MyLocalPlayProductDetailTravelTripsBarAdapter adapter) {
        activity.tripsBarAdapter = adapter;
    }


    /**
     * Top sheet with home, my-home, orders and feedback entries, plus a horizontal product strip
     * with two tabs. The popup is stored in datePopup.
     */
    private void showMenuPopup() {
        View inflate = LayoutInflater.from(this).inflate(ResourceIdsMain.activity_product_detail_share_pup, null, false);
        this.datePopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView shareClose = (ImageView) inflate.findViewById(ResourceIds2.share_close);
        RelativeLayout shareHome = (RelativeLayout) inflate.findViewById(ResourceIds2.share_home);
        RelativeLayout shareMyHome = (RelativeLayout) inflate.findViewById(ResourceIds2.share_my_home);
        RelativeLayout shareOrder = (RelativeLayout) inflate.findViewById(ResourceIds2.share_order);
        RelativeLayout shareFeedBack = (RelativeLayout) inflate.findViewById(ResourceIds2.share_feedback);

        LinearLayout mySharecalendartext = (LinearLayout) inflate.findViewById(ResourceIds2.share_history_tab);
        View calendarLine = inflate.findViewById(ResourceIds2.share_history_line);
        LinearLayout myShareHistorytext = (LinearLayout) inflate.findViewById(ResourceIds2.share_collection_tab);
        View hisLine = inflate.findViewById(ResourceIds2.share_collection_line);
        RecyclerView mydocRecyclerView = (RecyclerView) inflate.findViewById(ResourceIds2.share_product_list);

        MessageRedPointView mPointRed = (MessageRedPointView) inflate.findViewById(ResourceIds2.message_red_point);
        // Loads the message badge inside the menu every time the menu is built.
        mPointRed.loadTopMessage();

        // isSelectedDate controls the first tab and autoScroll the second. The strip starts with
        // calendarDays if isSelectedDate is set, otherwise with priceList if autoScroll is set,
        // and otherwise keeps what displayedProducts already held.
        if (isSelectedDate) {
            mySharecalendartext.setVisibility(View.VISIBLE);
        } else {
            mySharecalendartext.setVisibility(View.GONE);
        }

        if (autoScroll) {
            myShareHistorytext.setVisibility(View.VISIBLE);
        } else {
            myShareHistorytext.setVisibility(View.GONE);
        }

        if (isSelectedDate) {
            if (displayedProducts != null) {
                displayedProducts.clear();
            }
            displayedProducts.addAll(calendarDays);
        } else if (autoScroll) {
            if (displayedProducts != null) {
                displayedProducts.clear();
            }
            displayedProducts.addAll(priceList);
        }

        if (displayedProducts != null && displayedProducts.size() > 0) {

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mydocRecyclerView.setLayoutManager(layoutManager);
            // Same spacing rule as the other strips, here with 10 px between items and 45 px at
            // both ends.
            if (mydocRecyclerView.getItemDecorationCount() > 0) {

                if (mydocRecyclerView.getItemDecorationAt(0) == null) {
                    mydocRecyclerView.addItemDecoration(new ItemSpacingDecoration(10, displayedProducts.size(), 45, 45));
                }
            } else {
                mydocRecyclerView.addItemDecoration(new ItemSpacingDecoration(10, displayedProducts.size(), 45, 45));
            }
            // The adapter gets the displayedProducts object itself. That is why the tab handlers
            // can refill the list and only call notifyDataSetChanged.
            moreProductAdapter = new MyProductDetailMoreProductListAdapter(this, displayedProducts);

            moreProductAdapter.setOnItemClickListener(new MyProductDetailMoreProductListAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view) {
                    if (getSharePopup(MyLocalPlayProductDetailActivity.this).isShowing()) {
                        getSharePopup(MyLocalPlayProductDetailActivity.this).dismiss();
                    }


                    // The tapped view's position within the strip decides whether it is a product
                    // or the trailing item.
                    int position = mydocRecyclerView.getChildAdapterPosition(view);

                    if (position < displayedProducts.size()) {
                        // A product with corner mark 1 opens another instance of this screen by
                        // product id. Other products open their mobile web URL, and a null, empty
                        // or literal "null" URL does nothing.
                        if (((HistoryProductVo) displayedProducts.get(position)).getProductCornerMark() == 1) {
                            Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, MyLocalPlayProductDetailActivity.class);
                            intent.putExtra("productId", (((HistoryProductVo) displayedProducts.get(position)).getProductId()) + "");
                            startActivity(intent);
                            return;
                        } else {

                            String productWapUrl = ((HistoryProductVo) displayedProducts.get(position)).getProductUrlForWap();
                            if (productWapUrl == null || productWapUrl.equals("") || productWapUrl.equals("null")) {
                                return;
                            }

                            // AppUtils picks the web container: internal URLs go to
                            // ThirdWebActivity and all others to OldWapTempActivity.
                            if (AppUtils.isInternalUrl(productWapUrl)) {
                                Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, ThirdWebActivity.class);
                                intent.putExtra("url", productWapUrl);
                                startActivity(intent);
                                return;
                            } else {
                                Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, OldWapTempActivity.class);
                                intent.putExtra("url", productWapUrl);
                                startActivity(intent);
                                return;
                            }
                        }

                    } else if (position == displayedProducts.size()) {
                        // A position equal to the list size, one past the last product, opens the
                        // full history screen when pageIndex is 0 and the collection screen when
                        // it is 1.
                        if (pageIndex == 0) {
                            startActivity(new Intent(MyLocalPlayProductDetailActivity.this, MyaoyouHomeHistoryActivity.class));
                            return;
                        }
                        if (pageIndex == 1) {
                            startActivity(new Intent(MyLocalPlayProductDetailActivity.this, MyaoyouHomeCollectionActivity.class));
                            return;
                        }
                    }

                }
            });
            mydocRecyclerView.setAdapter(moreProductAdapter);
        }

        // Tab taps refill displayedProducts in place and notify the adapter. They also move the
        // underline between calendarLine and hisLine.
        mySharecalendartext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pageIndex records the tab, so the trailing item knows which full list to open.
                pageIndex = 0;
                if (displayedProducts != null) {
                    displayedProducts.clear();
                }
                displayedProducts.addAll(getGalleryList(MyLocalPlayProductDetailActivity.this));

                moreProductAdapter.notifyDataSetChanged();
                calendarLine.setVisibility(View.VISIBLE);
                hisLine.setVisibility(View.INVISIBLE);
            }
        });

        myShareHistorytext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageIndex = 1;

                if (displayedProducts != null) {
                    displayedProducts.clear();
                }
                displayedProducts.addAll(getPhotoList(MyLocalPlayProductDetailActivity.this));

                moreProductAdapter.notifyDataSetChanged();
                calendarLine.setVisibility(View.INVISIBLE);
                hisLine.setVisibility(View.VISIBLE);
            }
        });

        shareClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getSharePopup(MyLocalPlayProductDetailActivity.this).isShowing()) {
                    getSharePopup(MyLocalPlayProductDetailActivity.this).dismiss();
                }

            }
        });

        shareHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, HomeActivity.class);
                // The static pendingHomeTab is set to 0 before HomeActivity starts.
                HomeActivity.pendingHomeTab = 0;
                startActivity(intent);

                if (getSharePopup(MyLocalPlayProductDetailActivity.this).isShowing()) {
                    getSharePopup(MyLocalPlayProductDetailActivity.this).dismiss();
                }

                // Home and orders also finish this screen. My-home and feedback leave it on the
                // back stack.
                MyLocalPlayProductDetailActivity.this.finish();
            }

        });

        shareMyHome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, HomeActivity.class);
                intent.putExtra("my_home", 2);
                startActivity(intent);

                if (getSharePopup(MyLocalPlayProductDetailActivity.this).isShowing()) {
                    getSharePopup(MyLocalPlayProductDetailActivity.this).dismiss();
                }
            }
        });

        shareOrder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppUtils.openOrderWeb(MyLocalPlayProductDetailActivity.this, 1);

                if (getSharePopup(MyLocalPlayProductDetailActivity.this).isShowing()) {
                    getSharePopup(MyLocalPlayProductDetailActivity.this).dismiss();
                }
                MyLocalPlayProductDetailActivity.this.finish();
            }
        });

        shareFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, MyCynerixFeedbackNewActivity.class);
                startActivity(intent);
                if (getSharePopup(MyLocalPlayProductDetailActivity.this).isShowing()) {
                    getSharePopup(MyLocalPlayProductDetailActivity.this).dismiss();
                }

            }
        });

        this.datePopup.setClippingEnabled(false);
        this.datePopup.setBackgroundDrawable(null);
        this.datePopup.setOutsideTouchable(true);
        this.datePopup.setFocusable(true);

        // On dismiss the status bar returns to the mode that fits the scroll position: dark when
        // titleBarTransparent is set, which onScrollChanged does at the top of the page, and light
        // otherwise.
        this.datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                if (isPendingRequest(MyLocalPlayProductDetailActivity.this)) {
                    getBannerView(MyLocalPlayProductDetailActivity.this).setDarkStatusBarMode(MyLocalPlayProductDetailActivity.this);

                } else {
                    getBannerView(MyLocalPlayProductDetailActivity.this).setLightStatusBarMode(MyLocalPlayProductDetailActivity.this);

                }
            }
        });

        this.datePopup.setAnimationStyle(ExtraResourceIds.popup_top_animation);
        // Forces dark status bar mode while the top sheet is open. The dismiss listener above
        // undoes it.
        bannerController.setDarkStatusBarMode(this);
        this.datePopup.showAtLocation((View) findViewById(ResourceIds2.product_detail_root), Gravity.TOP, 0, 0);
    }

    static RelativeLayout getMainLayout(MyLocalPlayProductDetailActivity activity) {
        return activity.mainLayout;
    }

    /**
     * Despite its name, this records the product view through checkFavoriteStatus.
     */
    static void refreshContent(MyLocalPlayProductDetailActivity activity) {
        activity.checkFavoriteStatus();
    }

    static RecyclerView getListRecyclerView(MyLocalPlayProductDetailActivity activity) {
        return activity.bookingDateRecycler;
    }

    /**
     * Despite its name, this loads the favourite state for the icon through loadFavoriteIcon.
     */
    static void refreshBottomBar(MyLocalPlayProductDetailActivity activity) {
        activity.loadFavoriteIcon();
    }

    static RecyclerView getProductRecyclerView(MyLocalPlayProductDetailActivity activity) {
        return activity.productRecyclerView;
    }

    /**
     * Despite its name, this hides anchorLayout, bottomBar and collectRow through hideBottomViews.
     */
    static void refreshTabs(MyLocalPlayProductDetailActivity activity) {
        activity.hideBottomViews();
    }

    static RecyclerView getTripsRecyclerView(MyLocalPlayProductDetailActivity activity) {
        return activity.calendarRecycler;
    }

    public static List productListCache;
    public static List selectedProductList = new ArrayList<>();
    /**
     * Set by finishLoading once the info callback has bound the page.
     */
    private boolean detailLoaded;
    private TextView bookingTipText;
    private PopupWindow sharePopup;
    private TextView departureText;
    private TextView returnText;
    private TextView subTitleText;
    private ProductDetailApi productDetailController;
    private MyLocalPlayProductDetailTravelTripsBarAdapter travelTripsBarAdapter;
    private int currentTab;
    private TextView noticeText;
    private View discountDivider;
    private TextView discountText;
    private TextView scoreText;
    private TextView commentCountText;
    private TextView tagText;
    private TextView minPriceText;
    private boolean mapMode;
    private ArrayList bannerItems;
    private String pageSource;
    private ImageView topBackIcon;
    private ImageView topShareIcon;
    private GroupProductDetailCalendarPriceVo calendarPriceInfo;
    private RecyclerView moreProductRecyclerView;
    private LinearLayout tagLayout;
    private List tripList;
    private RecyclerView featureRecyclerView;
    private boolean moreLoaded;
    private List moreProductList;
    private RecyclerView noticeRecyclerView;
    private RecyclerView tripsBarRecyclerView;
    MyProductDetailMoreProductListAdapter moreProductListAdapter;
    private LinearLayout collectLayout;
    private ImageView collectIcon;
    private ImageView coverImage;
    private boolean firstResume = true;
    private List tripBarItems = new ArrayList<>();
    private Runnable scrollTask;

    /**
     * The bridges from here on are plain reads, writes or calls on a private member, with no
     * checks of their own.
     */
    static void accessToggleFavorite(MyLocalPlayProductDetailActivity activity) {
        activity.toggleFavorite();
    }

    static RecyclerView accessTripsBarRecyclerView(MyLocalPlayProductDetailActivity activity) {
        return activity.tripsBarRecyclerView;
    }

    static void accessCancelFavorite(MyLocalPlayProductDetailActivity activity) {
        activity.cancelFavorite();
    }

    static RecyclerView accessMoreProductRecyclerView(MyLocalPlayProductDetailActivity activity) {
        return activity.moreProductRecyclerView;
    }

    static void accessOnFavoriteStateChanged(MyLocalPlayProductDetailActivity activity) {
        activity.onFavoriteStateChanged();
    }

    static RecyclerView accessFeatureRecyclerView(MyLocalPlayProductDetailActivity activity) {
        return activity.featureRecyclerView;
    }

    static void accessOpenUrl(MyLocalPlayProductDetailActivity activity, String url) {
        activity.openUrl(url);
    }

    static RecyclerView accessNoticeRecyclerView(MyLocalPlayProductDetailActivity activity) {
        return activity.noticeRecyclerView;
    }

    static void accessStartBooking(MyLocalPlayProductDetailActivity activity, String first, String second, int value) {
        activity.startBooking(first, second, value);
    }

    static MyScrollView accessScrollView(MyLocalPlayProductDetailActivity activity) {
        return activity.scrollView;
    }

    static SpannableString accessBuildPriceText(MyLocalPlayProductDetailActivity activity, String text, int start, int end) {
        return activity.buildPriceText(text, start, end);
    }

    static PopupWindow accessSharePopup(MyLocalPlayProductDetailActivity activity) {
        return activity.sharePopup;
    }

    static void accessShowProductInfo(MyLocalPlayProductDetailActivity activity, GroupProductDetailInfoVo vo) {
        activity.showProductInfo(vo);
    }

    static boolean accessDetailLoaded(MyLocalPlayProductDetailActivity activity) {
        return activity.detailLoaded;
    }

    static void accessInitProductViews(MyLocalPlayProductDetailActivity activity) {
        activity.initProductViews();
    }

    static StatusBarUtils accessBannerController(MyLocalPlayProductDetailActivity activity) {
        return activity.bannerController;
    }

    static GroupDatePriceDiscountParamVo accessBuildDiscountParam(MyLocalPlayProductDetailActivity activity) {
        return activity.buildDiscountParam();
    }

    static PopupWindow accessPriceDetailPopup(MyLocalPlayProductDetailActivity activity) {
        return activity.priceDetailPopup;
    }

    static void accessScrollToSection(MyLocalPlayProductDetailActivity activity, int index) {
        activity.scrollToSection(index);
    }

    static boolean accessFirstResume(MyLocalPlayProductDetailActivity activity) {
        return activity.firstResume;
    }

    static void accessSelectTab(MyLocalPlayProductDetailActivity activity, int index) {
        activity.selectTab(index);
    }

    static List accessTripBarItems(MyLocalPlayProductDetailActivity activity) {
        return activity.tripBarItems;
    }

    static void accessShowPopup(MyLocalPlayProductDetailActivity activity, View view, boolean first, boolean second) {
        activity.showPopup(view, first, second);
    }

    static int accessCurrentTab(MyLocalPlayProductDetailActivity activity) {
        return activity.currentTab;
    }

    static void accessLoadProductDetail(MyLocalPlayProductDetailActivity activity) {
        activity.loadProductDetail();
    }

    static MyLocalPlayProductDetailTravelTripsBarAdapter accessTravelTripsBarAdapter(MyLocalPlayProductDetailActivity activity) {
        return activity.travelTripsBarAdapter;
    }

    static void accessLoadCalendarPrice(MyLocalPlayProductDetailActivity activity) {
        activity.loadCalendarPrice();
    }

    static TextView accessBookingTipText(MyLocalPlayProductDetailActivity activity) {
        return activity.bookingTipText;
    }

    static void accessLoadMoreProducts(MyLocalPlayProductDetailActivity activity) {
        activity.loadMoreProducts();
    }

    static TextView accessAddressText(MyLocalPlayProductDetailActivity activity) {
        return activity.addressText;
    }

    static void accessLoadComments(MyLocalPlayProductDetailActivity activity) {
        activity.loadComments();
    }

    static TextView accessMinPriceText(MyLocalPlayProductDetailActivity activity) {
        return activity.minPriceText;
    }

    static void accessLoadDiscounts(MyLocalPlayProductDetailActivity activity) {
        activity.loadDiscounts();
    }

    static GroupProductDetailCalendarPriceVo accessCalendarPriceInfo(MyLocalPlayProductDetailActivity activity) {
        return activity.calendarPriceInfo;
    }

    static TextView accessNightCountText(MyLocalPlayProductDetailActivity activity) {
        return activity.nightCountText;
    }

    static void accessShowSharePanel(MyLocalPlayProductDetailActivity activity) {
        activity.showSharePanel();
    }

    static boolean accessFirstLoad(MyLocalPlayProductDetailActivity activity) {
        return activity.firstLoad;
    }

    static TextView accessDayCountText(MyLocalPlayProductDetailActivity activity) {
        return activity.dayCountText;
    }

    static void accessShowBookingPanel(MyLocalPlayProductDetailActivity activity) {
        activity.showBookingPanel();
    }

    static List accessMoreProductList(MyLocalPlayProductDetailActivity activity) {
        return activity.moreProductList;
    }

    static TextView accessDateText(MyLocalPlayProductDetailActivity activity) {
        return activity.dateText;
    }

    // Records the viewed product; the results are ignored.
    private void checkFavoriteStatus() {
        // Called through refreshContent after each successful info load. The product id and type
        // come from productInfo, so its data must be present.
        productDetailController.addUserRecord(this,
                productInfo.getData().getProductID(),
                productInfo.getData().getProductType(),
                new ResultCallback() {
                    public void onSuccess(Boolean success) {
                    }

                    @Override
                    public void callback(Object object) {
                        onSuccess((Boolean) object);
                    }
                },
                new ResultCallback() {
                    public void onFailure(String error) {
                    }

                    @Override
                    public void callback(Object object) {
                        onFailure((String) object);
                    }
                }
        );
    }

    static ProductDetailApi accessProductDetailController(MyLocalPlayProductDetailActivity activity) {
        return activity.productDetailController;
    }

    static TextView accessSubTitleText(MyLocalPlayProductDetailActivity activity) {
        return activity.subTitleText;
    }

    /**
     * Asks whether the product is already collected. If so, it sets expanded and shows the
     * collected icon on characteristicArrow, which getHeaderImage returns. A false answer or a
     * failure leaves both unchanged.
     */
    private void loadFavoriteIcon() {
        productDetailController.checkUserCollection(this,
                productInfo.getData().getProductID(),
                productInfo.getData().getProductType(),
                userId,
                new ResultCallback() {
                    public void onSuccess(Boolean isCollected) {
                        if (isCollected) {
                            expanded = true;
                            getHeaderImage(MyLocalPlayProductDetailActivity.this).setImageResource(ResourceIds.collectedIcon);
                        }
                    }

                    @Override
                    public void callback(Object object) {
                        onSuccess((Boolean) object);
                    }
                },
                new ResultCallback() {
                    public void onFailure(String error) {
                    }

                    @Override
                    public void callback(Object object) {
                        onFailure((String) object);
                    }
                }
        );
    }

    static PopupWindow accessCalendarPopup(MyLocalPlayProductDetailActivity activity) {
        return activity.calendarPopup;
    }

    static TextView accessTitleText(MyLocalPlayProductDetailActivity activity) {
        return activity.titleText;
    }

    static ArrayList accessBannerItems(MyLocalPlayProductDetailActivity activity) {
        return activity.bannerItems;
    }

    static TextView accessPriceText(MyLocalPlayProductDetailActivity activity) {
        return activity.priceText;
    }

    private void hideBottomViews(){    anchorLayout.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        collectRow.setVisibility(View.GONE);}

    static ShareBar accessShareBar(MyLocalPlayProductDetailActivity activity) {
        return activity.shareBar;
    }

    static TextView accessReturnText(MyLocalPlayProductDetailActivity activity) {
        return activity.returnText;
    }

    /**
     * Checks first, then adds. If the product is already collected it shows "已收藏" (already saved)
     * and the collected icon. Otherwise it calls addUserCollection with getProductCode, which is
     * the user id or "0".
     */
    private void toggleFavorite() {
        productDetailController.checkUserCollection(this,
                productInfo.getData().getProductID(),
                productInfo.getData().getProductType(),
                userId,
                new ResultCallback() {
                    public void onSuccess(Boolean isCollected) {
                        if (isCollected) {
                            expanded = true;
                            cynerixLoadingDialog.setMessage(5, "已收藏");
                            cynerixLoadingDialog.show();
                            getHeaderImage(MyLocalPlayProductDetailActivity.this).setImageResource(ResourceIds.collectedIcon);
                        } else {
                            productDetailController.addUserCollection(MyLocalPlayProductDetailActivity.this,
                                    productInfo.getData().getProductID(),
                                    productInfo.getData().getProductType(),
                                    getProductCode(MyLocalPlayProductDetailActivity.this),
                                    new ResultCallback() {
                                        public void onSuccess(Boolean success) {
                                            // A true result sets expanded, shows "收藏成功" (saved)
                                            // and switches the icon. A false result or the failure
                                            // callback shows "收藏失败" (save failed) and leaves
                                            // expanded unchanged.
                                            if (success) {
                                                expanded = true;

                                                cynerixLoadingDialog.setMessage(5, "收藏成功");
                                                cynerixLoadingDialog.show();
                                                getHeaderImage(MyLocalPlayProductDetailActivity.this).setImageResource(ResourceIds.collectedIcon);
                                                onFavoriteStateChanged();

                                            } else {
                                                cynerixLoadingDialog.setMessage(5, "收藏失败");
                                                cynerixLoadingDialog.show();
                                            }
                                        }

                                        @Override
                                        public void callback(Object object) {
                                            onSuccess((Boolean) object);
                                        }
                                    },
                                    // 收藏失败的回调
                                    new ResultCallback() {

                                        public void onFailure(String error) {
                                            cynerixLoadingDialog.setMessage(5, "收藏失败");
                                            cynerixLoadingDialog.show();
                                        }

                                        @Override
                                        public void callback(Object object) {
                                            onFailure((String) object);
                                        }
                                    }
                            );
                        }
                    }

                    @Override
                    public void callback(Object object) {
                        onSuccess((Boolean) object);
                    }
                },
                // 查询收藏状态失败的回调
                new ResultCallback() {

                    // A failed status query shows nothing and adds nothing.
                    public void onFailure(String error) {

                    }

                    @Override
                    public void callback(Object object) {
                        onFailure((String) object);
                    }
                }
        );
    }

    static GroupProductDetailInfoVo accessProductInfo(MyLocalPlayProductDetailActivity activity) {
        return activity.productInfo;
    }

    static TextView accessDepartureText(MyLocalPlayProductDetailActivity activity) {
        return activity.departureText;
    }

    /**
     * Removes the favourite. Here the user id is passed first, before product id and type, unlike
     * checkUserCollection where it comes after them.
     */
    private void cancelFavorite() {
        productDetailController.deleteUserCollection(this,

                userId,
                productInfo.getData().getProductID(),
                productInfo.getData().getProductType(),
                new ResultCallback() {
                    public void onSuccess(Boolean success) {
                        // On success expanded becomes false and the icon switches to uncollected.
                        // Both a false result and the failure callback show "取消收藏失败" (unsave
                        // failed).
                        if (success) {
                            expanded = false;
                            cynerixLoadingDialog.setMessage(5, "已取消收藏");
                            cynerixLoadingDialog.show();
                            getHeaderImage(MyLocalPlayProductDetailActivity.this).setImageResource(ResourceIds.uncollectedIcon);


                            onFavoriteStateChanged();
                        } else {
                            cynerixLoadingDialog.setMessage(5, "取消收藏失败");
                            cynerixLoadingDialog.show();
                        }
                    }

                    @Override
                    public void callback(Object object) {
                        onSuccess((Boolean) object);
                    }
                },
                new ResultCallback() {

                    public void onFailure(String error) {
                        cynerixLoadingDialog.setMessage(5, "取消收藏失败");
                        cynerixLoadingDialog.show();
                    }

                    @Override
                    public void callback(Object object) {
                        onFailure((String) object);
                    }
                }
        );
    }

    static List accessTripList(MyLocalPlayProductDetailActivity activity) {
        return activity.tripList;
    }

    static TextView accessNameText(MyLocalPlayProductDetailActivity activity) {
        return activity.nameText;
    }

    private void onFavoriteStateChanged() {

      }

    static ImageView accessCoverImage(MyLocalPlayProductDetailActivity activity) {
        return activity.coverImage;
    }

    static TextView accessPhoneText(MyLocalPlayProductDetailActivity activity) {
        return activity.phoneText;
    }


    public static List sharedList = new ArrayList<>();
    boolean isDataLoaded;
    private View topDivider;
    private View middleDivider;
    private LinearLayout sectionLayout;
    private TextView subtitleText;
    private ImageView shareImage;
    private boolean isFavorite;
    private ImageView leftImage;
    private String lastNavigationClass;
    private ImageView rightImage;
    private ImageView arrowImage;
    private TextView labelText;
    private LinearLayout footerLayout;
    int currentIndex = 0;
    private Runnable refreshRunnable;

    /**
     * Sends three independent requests for one product: info, reviews and the discount list. Their
     * callbacks can arrive in any order, and only the info callback ends loading through
     * finishLoading. The retry button and loadComments and loadDiscounts all come back here.
     */
    private void requestProductDetail(String productId) {
        // Shows the loading layer before anything is requested, so the screen starts covered.
        showCoverImage();

        bannerController.setLightStatusBarMode(this);

        productDetailController.loadProductInfo(this, productId, new callback.ResultCallback() {
            public void onSuccess(GroupProductDetailInfoVo result) {
                // The response is stored before it is checked, so listeners that test
                // getProductInfo and getData treat a response without data as absent.
                setProductInfo(MyLocalPlayProductDetailActivity.this, result);

                if (getProductInfo(MyLocalPlayProductDetailActivity.this) != null && getProductInfo(MyLocalPlayProductDetailActivity.this).getData() != null) {
                    // Status 30 is the only value that enables booking. Any other value disables
                    // the book button, labels it "已售罄" (sold out), hides the price layout and
                    // shows shareIcon, which getRightImage returns.
                    if (getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getProductStatus() != 30) {
                        getContentLayout(MyLocalPlayProductDetailActivity.this).setClickable(false);
                        getDiscountLabel(MyLocalPlayProductDetailActivity.this).setText("已售罄");
                        getContentLayout(MyLocalPlayProductDetailActivity.this).setBackground(getResources().getDrawable(ResourceIds.bg_book_disabled));
                        getPriceLayout(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
                        getRightImage(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                    } else {
                        getPriceLayout(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                        getRightImage(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
                        // "立即预订" means book now. Only this branch makes the button clickable.
                        getDiscountLabel(MyLocalPlayProductDetailActivity.this).setText("立即预订");
                        getContentLayout(MyLocalPlayProductDetailActivity.this).setClickable(true);
                        getContentLayout(MyLocalPlayProductDetailActivity.this).setBackground(getResources().getDrawable(ResourceIds.bg_book_enabled));
                    }

                    // Records the view and then loads the favourite icon state. Both read
                    // productInfo's data, which this branch has just confirmed.
                    refreshContent(MyLocalPlayProductDetailActivity.this);
                    refreshBottomBar(MyLocalPlayProductDetailActivity.this);

                    try {
                        new JSONObject()
                                .put("destination_city ", getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getDestinationCityText())
                                .put("start_city ", getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getDepartCityText())
                                .put("product_id", getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getProductID())
                                .put("product_name", getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getMainTitle())
                                .put("product_type", "当地玩乐日游");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // A response without data counts as a failed load. The error layer shows, the
                    // book button is disabled, and the rest of the callback is skipped.
                    invokeShowLoadFailed(MyLocalPlayProductDetailActivity.this);
                    getContentLayout(MyLocalPlayProductDetailActivity.this).setBackground(getResources().getDrawable(ResourceIds.bg_book_disabled));
                    getContentLayout(MyLocalPlayProductDetailActivity.this).setClickable(false);
                    return;
                }

                // This step and the steps after it each dereference getData(), so they run only
                // when the branch above found the data present.
                invokeApplyProductInfo(MyLocalPlayProductDetailActivity.this, getProductInfo(MyLocalPlayProductDetailActivity.this));

                // The title gets one grade icon per whole grade point. The grade is truncated, so
                // 4.8 gives 4 icons and 0.9 gives none. The spannable is built twice with the same
                // inputs: once for the test and once for setText.
                if (invokeBuildSpannable(MyLocalPlayProductDetailActivity.this, getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getMainTitle(), new Double(getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getProductGrade()).intValue(),
                        ResourceIds.icon_grade) != null) {
                    getAddressText(MyLocalPlayProductDetailActivity.this).setText(invokeBuildSpannable(MyLocalPlayProductDetailActivity.this, getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getMainTitle(), new Double(getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getProductGrade()).intValue(),
                            ResourceIds.icon_grade));

                } else {
                    getAddressText(MyLocalPlayProductDetailActivity.this).setText("");
                }

                // Example: a saleStat of 1200 shows "1200出游" (1200 trips taken).
                getAddTripText(MyLocalPlayProductDetailActivity.this).setText(getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getSaleStat() + "出游");
                if (getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getSubTitle() != null && !getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getSubTitle().equals("")) {
                    getDateText(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                    getDateText(MyLocalPlayProductDetailActivity.this).setText(getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getSubTitle());
                } else {
                    getDateText(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
                }

                // Up to three labels: the first two ZT labels and the first TS label. Example: 5
                // ZT and 2 TS labels give 3 items, and 1 ZT with no TS gives 1. With none,
                // calendarRecycler, which getTripsRecyclerView returns, is hidden.
                List<String> tripLabels = new ArrayList<>();
                if (getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getZTLabelList() != null && getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getZTLabelList().size() > 0) {
                    if (getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getZTLabelList().size() >= 2) {
                        for (int i = 0; i < 2; i++) {
                            tripLabels.add(getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getZTLabelList().get(i).getLabelName());
                        }
                    } else {
                        tripLabels.add(getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getZTLabelList().get(0).getLabelName());
                    }
                }
                if (getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getTSLabelList() != null && getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getTSLabelList().size() > 0) {
                    tripLabels.add(getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getTSLabelList().get(0).getLabelName());
                }
                if (tripLabels.size() > 0) {
                    getTripsRecyclerView(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                    LinearLayoutManager leftLayoutManager = new LinearLayoutManager(MyLocalPlayProductDetailActivity.this);
                    leftLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    getTripsRecyclerView(MyLocalPlayProductDetailActivity.this).setLayoutManager(leftLayoutManager);
                    // Labels use 10 px spacing with no edge offsets, under the same rule of adding
                    // a decoration only once.
                    if(getTripsRecyclerView(MyLocalPlayProductDetailActivity.this).getItemDecorationCount()>0){
                        if(getTripsRecyclerView(MyLocalPlayProductDetailActivity.this).getItemDecorationAt(0)==null){
                            getTripsRecyclerView(MyLocalPlayProductDetailActivity.this).addItemDecoration(new ItemSpacingDecoration(10,tripLabels.size(),0,0));
                        }
                    }else{
                        getTripsRecyclerView(MyLocalPlayProductDetailActivity.this).addItemDecoration(new ItemSpacingDecoration(10,tripLabels.size(),0,0));
                    }

                    MyProductDetailProductMarkAdapter leftAdapter = new MyProductDetailProductMarkAdapter(MyLocalPlayProductDetailActivity.this, tripLabels);
                    getTripsRecyclerView(MyLocalPlayProductDetailActivity.this).setAdapter(leftAdapter);

                } else {
                    getTripsRecyclerView(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
                }

                // BZ labels fill productListRecycler inside mainLayout, and the service guarantee
                // popup reads the same list.
                if (getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getBZLabelList() != null && getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getBZLabelList().size() > 0) {
                    getMainLayout(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                    LinearLayoutManager leftLayoutManager = new LinearLayoutManager(MyLocalPlayProductDetailActivity.this);
                    leftLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    getProductListRecycler(MyLocalPlayProductDetailActivity.this).setLayoutManager(leftLayoutManager);
                    if(getProductListRecycler(MyLocalPlayProductDetailActivity.this).getItemDecorationCount()>0){
                        if(getProductListRecycler(MyLocalPlayProductDetailActivity.this).getItemDecorationAt(0)==null){
                            getProductListRecycler(MyLocalPlayProductDetailActivity.this).addItemDecoration(new ItemSpacingDecoration(10,getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getBZLabelList().size(),0,0));
                        }
                    }else{
                        getProductListRecycler(MyLocalPlayProductDetailActivity.this).addItemDecoration(new ItemSpacingDecoration(10,getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getBZLabelList().size(),0,0));
                    }
                    MyProductDetailServiceLabelAdapter leftAdapter = new MyProductDetailServiceLabelAdapter(MyLocalPlayProductDetailActivity.this, getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getBZLabelList());
                    getProductListRecycler(MyLocalPlayProductDetailActivity.this).setAdapter(leftAdapter);
                } else {
                    getMainLayout(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
                }

                // Manager recommendations go into recyclerViewTrips, which getTripsRecycler
                // returns, as a vertical list. With none, bottomDivider and tagLayout are hidden.
                if (getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getManagerRecommendList() != null && getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getManagerRecommendList().size() > 0) {
                    getBottomDivider(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                    LinearLayoutManager leftLayoutManager = new LinearLayoutManager(MyLocalPlayProductDetailActivity.this);
                    leftLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    getTripsRecycler(MyLocalPlayProductDetailActivity.this).setLayoutManager(leftLayoutManager);
                    MyLocalPlayProductDetailSellingPointsAdapter leftAdapter = new MyLocalPlayProductDetailSellingPointsAdapter(MyLocalPlayProductDetailActivity.this, getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getManagerRecommendList());
                    getTripsRecycler(MyLocalPlayProductDetailActivity.this).setAdapter(leftAdapter);

                } else {
                    getBottomDivider(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
                    getTagLayout(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
                }

                // Journeys appear as a horizontal strip in recyclerViewTripsBar, which
                // getPhotoRecycler returns. With no journeys the strip is hidden and journeyList
                // is not touched.
                if ((getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getJourneyList()!=null && getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getJourneyList().size()>0)) {
                    getPhotoRecycler(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                    LinearLayoutManager leftLayoutManager = new LinearLayoutManager(MyLocalPlayProductDetailActivity.this);
                    leftLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    if(getPhotoRecycler(MyLocalPlayProductDetailActivity.this).getItemDecorationCount()>0){
                        if(getPhotoRecycler(MyLocalPlayProductDetailActivity.this).getItemDecorationAt(0)==null){
                            getPhotoRecycler(MyLocalPlayProductDetailActivity.this).addItemDecoration(new ItemSpacingDecoration(15,getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getJourneyList().size(),45,45));
                        }
                    }else{
                        getPhotoRecycler(MyLocalPlayProductDetailActivity.this).addItemDecoration(new ItemSpacingDecoration(15,getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getJourneyList().size(),45,45));
                    }
                    getPhotoRecycler(MyLocalPlayProductDetailActivity.this).setLayoutManager(leftLayoutManager);
                    // addAll appends to journeyList, the list that getSelectedItems returns. Both
                    // adapters and bindJourneyInfo read this same object.
                    getSelectedItems(MyLocalPlayProductDetailActivity.this).addAll(getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getJourneyList());
                    setTripsAdapter(MyLocalPlayProductDetailActivity.this, new MyLocalPlayProductDetailTravelTripsAdapter(MyLocalPlayProductDetailActivity.this, getSelectedItems(MyLocalPlayProductDetailActivity.this)));
                    getPhotoRecycler(MyLocalPlayProductDetailActivity.this).setAdapter(getTripsAdapter(MyLocalPlayProductDetailActivity.this));
                    // Requests the price calendar for the journey at selectedIndex, using the
                    // product id, that journey's weave code and the confirm type. The callback
                    // stores the result in calendarPrice and shows the minimum price in
                    // ratingText.
                    invokeShowPriceRange(MyLocalPlayProductDetailActivity.this, productId, ((GroupProductDetailInfoVo.DataBean.JourneyListBean) getSelectedItems(MyLocalPlayProductDetailActivity.this).get(getSelectedIndex(MyLocalPlayProductDetailActivity.this))).getWeaveCode(), getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getConfirmType());

                    getTripsAdapter(MyLocalPlayProductDetailActivity.this).setOnTravelTipsItemClickListener(new MyLocalPlayProductDetailTravelTripsAdapter.OnTravelTipsItemClickListener() {
                        @Override
                        public void OnItemClickListener(View v) {

                            // getChildAdapterPosition returns -1 (NO_POSITION) for a view that is
                            // no longer bound. Such a click is ignored, so a stale click cannot
                            // select position -1.
                            int position = getPhotoRecycler(MyLocalPlayProductDetailActivity.this).getChildAdapterPosition(v);

                            if(position!=-1){
                                // The selection is kept in step across both strips. The details
                                // bind again only when the bar adapter exists, and the next block
                                // creates it whenever journeyList is non-empty.
                                setSelectedTabIndex(MyLocalPlayProductDetailActivity.this, position);
                                getTripsAdapter(MyLocalPlayProductDetailActivity.this).setSelectPosition(getSelectedIndex(MyLocalPlayProductDetailActivity.this));
                                getTripsAdapter(MyLocalPlayProductDetailActivity.this).notifyDataSetChanged();

                                if (getTripsBarAdapter(MyLocalPlayProductDetailActivity.this)!=null){
                                    getTripsBarAdapter(MyLocalPlayProductDetailActivity.this).setSelectPosition(getSelectedIndex(MyLocalPlayProductDetailActivity.this));
                                    getTripsBarAdapter(MyLocalPlayProductDetailActivity.this).notifyDataSetChanged();
                                    invokeRefreshPrices(MyLocalPlayProductDetailActivity.this);
                                }
                            }
                        }
                    });

                } else {
                    getPhotoRecycler(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
                }

                // The second journey strip, in commentRecycler, uses the same journeyList through
                // the bar adapter. Its clicks mirror the first strip's.
                if (getSelectedItems(MyLocalPlayProductDetailActivity.this) != null && getSelectedItems(MyLocalPlayProductDetailActivity.this).size() > 0) {
                    LinearLayoutManager leftLayoutManager = new LinearLayoutManager(MyLocalPlayProductDetailActivity.this);
                    leftLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    if(getCommentRecycler(MyLocalPlayProductDetailActivity.this).getItemDecorationCount()>0){
                        if(getCommentRecycler(MyLocalPlayProductDetailActivity.this).getItemDecorationAt(0)==null){
                            getCommentRecycler(MyLocalPlayProductDetailActivity.this).addItemDecoration(new ItemSpacingDecoration(15,getSelectedItems(MyLocalPlayProductDetailActivity.this).size(),45,45));
                        }
                    }else{
                        getCommentRecycler(MyLocalPlayProductDetailActivity.this).addItemDecoration(new ItemSpacingDecoration(15,getSelectedItems(MyLocalPlayProductDetailActivity.this).size(),45,45));
                    }

                    getCommentRecycler(MyLocalPlayProductDetailActivity.this).setLayoutManager(leftLayoutManager);
                    setTravelTripsBarAdapter(MyLocalPlayProductDetailActivity.this, new MyLocalPlayProductDetailTravelTripsBarAdapter(MyLocalPlayProductDetailActivity.this, getSelectedItems(MyLocalPlayProductDetailActivity.this)));
                    getCommentRecycler(MyLocalPlayProductDetailActivity.this).setAdapter(getTripsBarAdapter(MyLocalPlayProductDetailActivity.this));
                    getTripsBarAdapter(MyLocalPlayProductDetailActivity.this).setOnTravelTipsItemClickListener(new MyProductDetailTravelTripsAdapter.OnTravelTipsItemClickListener() {
                        @Override
                        public void OnItemClickListener(View v) {
                            // A click on an unbound view has position -1 and is ignored, so a
                            // stale click cannot select position -1.
                            int position = getCommentRecycler(MyLocalPlayProductDetailActivity.this).getChildAdapterPosition(v);
                            if (position == -1) {
                                return;
                            }
                            setSelectedTabIndex(MyLocalPlayProductDetailActivity.this, position);

                            getTripsBarAdapter(MyLocalPlayProductDetailActivity.this).setSelectPosition(getSelectedIndex(MyLocalPlayProductDetailActivity.this));
                            getTripsBarAdapter(MyLocalPlayProductDetailActivity.this).notifyDataSetChanged();
                            if (getTripsAdapter(MyLocalPlayProductDetailActivity.this) != null) {
                                getTripsAdapter(MyLocalPlayProductDetailActivity.this).setSelectPosition(getSelectedIndex(MyLocalPlayProductDetailActivity.this));
                                getTripsAdapter(MyLocalPlayProductDetailActivity.this).notifyDataSetChanged();
                                invokeRefreshPrices(MyLocalPlayProductDetailActivity.this);
                            }
                        }
                    });

                    // First bind of the journey at selectedIndex, which is 0 unless something
                    // changed it earlier.
                    invokeRefreshPrices(MyLocalPlayProductDetailActivity.this);
                }

                // Hides the bottom views before loading is declared done. The discount callback
                // can show anchorLayout again, so its final state depends on which callback runs
                // last.
                refreshTabs(MyLocalPlayProductDetailActivity.this);

                // getPageController returns this activity. finishLoading sets detailLoaded and
                // hides the loading and status layers.
                getPageController(MyLocalPlayProductDetailActivity.this).finishLoading(MyLocalPlayProductDetailActivity.this);

            }

            @Override
            public void callback(Object result) {
                onSuccess((GroupProductDetailInfoVo) result);
            }
        }, new callback.ResultCallback() {
            public void onError(String error) {
                invokeShowLoadFailed(MyLocalPlayProductDetailActivity.this);
                getContentLayout(MyLocalPlayProductDetailActivity.this).setBackground(getResources().getDrawable(ResourceIds.bg_book_disabled));
                getContentLayout(MyLocalPlayProductDetailActivity.this).setClickable(false);
            }

            @Override
            public void callback(Object result) {
                onError((String) result);
            }
        });

        // Review summary request: score, good rate, total count, and the first review with its
        // photos.
        productDetailController.loadReviews(this, productId, new callback.ResultCallback() {
            public void onSuccess(GroupProductDetailReviewVo result) {
                getLoadingLayout(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                getReloadLayout(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);

                getHistoryTabLayout(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                getTitleView(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                getRecommendLayout(MyLocalPlayProductDetailActivity.this).setClickable(true);
                getPriceLayout(MyLocalPlayProductDetailActivity.this).setClickable(true);

                // Example: score "4.9" and good rate 98 show "4.9分", "评分4.9/5" (rating 4.9/5) and
                // "好评率98%" (98% positive).
                getPriceLabel(MyLocalPlayProductDetailActivity.this).setText(result.getData().getScore() + "分");
                evaluateSource = result.getData().getScore();
                getMinPriceView(MyLocalPlayProductDetailActivity.this).setText("评分" + result.getData().getScore() + "/5");
                getTitleView(MyLocalPlayProductDetailActivity.this).setText("好评率" + result.getData().getGoodRate() + "%");
                // The count is truncated to an int. Example: 37.0 shows "共37条" (37 in all).
                getDurationText(MyLocalPlayProductDetailActivity.this).setText("共" + new Double(result.getData().getTotalCount()).intValue() + "条");
                // Without a first review, the avatar, name, date, text and photo strip keep their
                // layout defaults.
                if (result.getData().getFirstReview() != null) {

                    // The default avatar is loaded as a circle through GlideImageLoader2, using
                    // the application context.
                    GlideImageLoader2.loadCircleRes(MyLocalPlayProductDetailActivity.this.getApplicationContext(), ResourceIds.default_avatar, getBannerImage(MyLocalPlayProductDetailActivity.this));
                    getSubtitleView(MyLocalPlayProductDetailActivity.this).setText(result.getData().getFirstReview().getCustomerId());
                    // The review time is reformatted with the pattern yyyy-MM-dd.
                    getDurationView(MyLocalPlayProductDetailActivity.this).setText(DateUtils2.convertDateFormat(result.getData().getFirstReview().getEvaluateTime(),"yyyy-MM-dd"));
                    getOriginalPriceView(MyLocalPlayProductDetailActivity.this).setText(result.getData().getFirstReview().getContent());

                    // The photo strip uses 10 px spacing with 45 px ends, under the add-once
                    // decoration rule. A review without photos hides productRecyclerView.
                    if(result.getData().getFirstReview().getPhotePath()!=null && result.getData().getFirstReview().getPhotePath().size()>0){
                        LinearLayoutManager tripsLayoutManager = new LinearLayoutManager(MyLocalPlayProductDetailActivity.this);
                        tripsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        getProductRecyclerView(MyLocalPlayProductDetailActivity.this).setLayoutManager(tripsLayoutManager);

                        if(getProductRecyclerView(MyLocalPlayProductDetailActivity.this).getItemDecorationCount()>0){
                            if(getProductRecyclerView(MyLocalPlayProductDetailActivity.this).getItemDecorationAt(0)==null){
                                getProductRecyclerView(MyLocalPlayProductDetailActivity.this).addItemDecoration(new ItemSpacingDecoration(10,result.getData().getFirstReview().getPhotePath().size(),45,45));
                            }
                        }else{
                            getProductRecyclerView(MyLocalPlayProductDetailActivity.this).addItemDecoration(new ItemSpacingDecoration(10,result.getData().getFirstReview().getPhotePath().size(),45,45));
                        }

                        MyProductDetailEvaluatePictureAdapter tripsAdapter = new MyProductDetailEvaluatePictureAdapter(MyLocalPlayProductDetailActivity.this, result.getData().getFirstReview().getPhotePath());
                        getProductRecyclerView(MyLocalPlayProductDetailActivity.this).setAdapter(tripsAdapter);

                    }else{
                        getProductRecyclerView(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void callback(Object result) {
                onSuccess((GroupProductDetailReviewVo) result);
            }
        }, new callback.ResultCallback() {
            // A failed review request hides the loading layer, shows the reload layer, hides the
            // review header and makes the review and price rows unclickable.
            public void onError(String error) {
                getLoadingLayout(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
                getReloadLayout(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);

                getHistoryTabLayout(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
                getRecommendLayout(MyLocalPlayProductDetailActivity.this).setClickable(false);
                getPriceLayout(MyLocalPlayProductDetailActivity.this).setClickable(false);

                getTitleView(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void callback(Object result) {
                onError((String) result);
            }
        });

        productDetailController.loadDiscountList(this, productId, new callback.ResultCallback() {
            public void onSuccess(GroupProductDetailDiscountListVo result) {
                // An empty discount list takes the else branch and hides both discount views.
                if (result.getData().size() > 0) {
                    // A new list on every successful load, so a repeated load does not keep old
                    // discounts. The discount list screen and the notice section click both read
                    // it.
                    setDataList(MyLocalPlayProductDetailActivity.this, new ArrayList<>());
                    getBannerItems(MyLocalPlayProductDetailActivity.this).addAll(result.getData());
                    getServiceLayout(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                    getMenuView(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                    // Shows the count. Example: 3 discounts show "共3个" (3 in all).
                    getOriginalPriceText(MyLocalPlayProductDetailActivity.this).setText("共" + result.getData().size()+"个");
                    // Type ids 1 to 4 label the first discount: "早鸟优惠" early bird, "满减优惠"
                    // spend-and-save, "银行优惠" bank offer, "其他优惠" other. Any other id leaves
                    // labelText unchanged.
                    if (result.getData().get(0).getPreTypeId() == 1) {
                        getTitleText(MyLocalPlayProductDetailActivity.this).setText("早鸟优惠");
                    } else if (result.getData().get(0).getPreTypeId() == 2) {
                        getTitleText(MyLocalPlayProductDetailActivity.this).setText("满减优惠");
                    } else if (result.getData().get(0).getPreTypeId() == 3) {
                        getTitleText(MyLocalPlayProductDetailActivity.this).setText("银行优惠");
                    } else if (result.getData().get(0).getPreTypeId() == 4) {
                        getTitleText(MyLocalPlayProductDetailActivity.this).setText("其他优惠");
                    }
                    // The first discount's name goes into discountText, which getTotalPriceText
                    // returns.
                    getTotalPriceText(MyLocalPlayProductDetailActivity.this).setText(result.getData().get(0).getPreName());
                } else {
                    getServiceLayout(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
                    getMenuView(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
                }
            }

            @Override
            public void callback(Object result) {
                onSuccess((GroupProductDetailDiscountListVo) result);
            }
        }, new callback.ResultCallback() {
            // A failed discount request hides anchorLayout and menuView, the same views an empty
            // list hides.
            public void onError(String error) {
                getServiceLayout(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
                getMenuView(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void callback(Object result) {
                onError((String) result);
            }
        });

        onFavoriteStateChanged();
    }
    private TextView lowestPriceText;
    private ImageView characteristicArrow;
    private TextView dateText2;
    private TextView durationView;
    private TextView minPriceView;
    private TextView originalPriceView;
    private ImageView expandButton;


    @Override
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        localLayoutParams.alpha = alpha; // 需要设置的窗口透明值
        if (alpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(localLayoutParams);
    }



    /**
     * Returns lowestPriceText. The reviews callback writes the good-rate text into it and toggles
     * its visibility.
     */
    static TextView getTitleView(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.lowestPriceText;
    }

    static TextView getOriginalPriceView(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.originalPriceView;
    }

    /**
     * Returns durationLabel. The reviews callback puts the first reviewer's customer id in it.
     */
    static TextView getSubtitleView(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.durationLabel;
    }

    /**
     * Returns dateText2. The reviews callback puts the score with "分" in it.
     */
    static TextView getPriceLabel(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.dateText2;


    }

    static ImageView getBannerImage(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.bannerImage;
    }

    /**
     * Returns characteristicArrow. The favourite callbacks swap its image between the collected
     * and uncollected icons.
     */
    static ImageView getHeaderImage(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.characteristicArrow;
    }

    static TextView getDurationView(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.durationView;
    }

    static TextView getMinPriceView(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.minPriceView;
    }

    static ImageView getLeftImage(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.backgroundImage;
    }

    /**
     * Returns shareIcon. Product status shows or hides it.
     */
    static ImageView getRightImage(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.shareIcon;
    }

    static LinearLayout getContentLayout2(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.attentionLayout;
    }

    /**
     * Returns itineraryLayout. It is the scroll target for the characteristic row, the price tab
     * and the section tabs.
     */
    static LinearLayout getPriceLayout2(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.itineraryLayout;
    }

   /**
    * Passes its three arguments in order to loadPriceCalendar. The callers hand in the product id,
    * the journey's weave code and the confirm type.
    */
   private void loadCalendarPrice(String fromDate, String toDate , int productSetId) {

        productDetailController.loadPriceCalendar(this ,fromDate , toDate , productSetId , new scrollContainer.ResultCallback() {
            @Override
            public void callback(Object data) {
                GroupProductDetailCalendarPriceVo mGroupProductDetailPriceVo = (GroupProductDetailCalendarPriceVo) data;
                setCalendarPrice(MyLocalPlayProductDetailActivity.this, mGroupProductDetailPriceVo);
                // The minimum price is shown truncated. Example: 299.9 shows "299". The failure
                // callback leaves calendarPrice and the text unchanged.
                getRatingText(MyLocalPlayProductDetailActivity.this).setText(new Double(mGroupProductDetailPriceVo.getData().getMinPrice()).intValue()+"");
            }
        } , new scrollContainer.ResultCallback() {
            @Override
            public void callback(Object data) {
                // 加载失败时不做处理
            }
        });

    }



    /**
     * Counts occurrences of "image" by splitting. Example: "Tour[image1][image2]" splits into
     * "Tour[", "1][" and "2]", which is 3 pieces and so 2 occurrences.
     */
    private int countImagePlaceholders(String input) {
        // 按 "image" 分割字符串
        String[] lines = input.split("image");

        return lines.length - 1;
    }

    /**
     * Appends imageCount placeholders "[image1]" to "[imageN]" to the text and covers each one
     * with the drawable imageId. Example: "Tour" with 2 gives "Tour[image1][image2]", with spans
     * over characters 4 to 12 and 12 to 20.
     */
    private SpannableString buildImageSpan(String text , int imageCount , int imageId ) {
            String temp = text ;

        // A count of 0 adds no placeholders, so the text is returned as a plain SpannableString.
        if (imageCount !=0){
            for(int i = 0 ; i<imageCount; i++){
                temp = temp +  "[image" + (i+1) + "]";
            }
        }
        int numberCount = countImagePlaceholders(temp);

        SpannableString ss = new SpannableString(temp);
        for (int i = 1; i <= numberCount; i++) {
            Drawable drawable = getResources().getDrawable(imageId);
            // The bounds start 20 px down, so each icon is drawn 20 px below its natural position
            // relative to the baseline.
            drawable.setBounds(0, 20, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() + 20);
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            // The closing bracket in each placeholder keeps "[image1]" from matching the start of
            // "[image10]", so each span lands on its own placeholder.
            int index1 = temp.indexOf("[image" + i + "]");
            int end1 = index1 + ("[image" + i + "]").length();
            ss.setSpan(span, index1, end1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

        /**
         * Despite its name, this returns the display's real height in pixels, including system
         * bars, through getRealMetrics. setListeners stores it as scrollThreshold.
         */
        private int calculateLayoutColumns() {
        DisplayMetrics systemMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(systemMetrics);
        return systemMetrics.heightPixels;
    }
    private TextView tailorText;
    /**
     * Product id from the launch intent, always kept as a string. getProductTitle returns it as
     * the "productId" extra for child screens.
     */
    private String productId;
    private RelativeLayout dateSelectRow;
    private LinearLayout brandRow;
    private RelativeLayout bannerPanel;
    private LinearLayout commentRow;
    private LinearLayout discountRow;
    private boolean stateFlag;
    private RecyclerView productListRecycler;
    private TextView originalPriceText;
    List extraDataList;
    List selectedList = new ArrayList<>();
    private Runnable scrollRunnable;

    /**
     * Reads the launch extras, creates the API controller and starts the first load, then wires
     * the listeners. It relies on initViews having looked up every view field it touches.
     */
    @Override
    public void setListeners() {
        // Settings.weixinAppID is passed as the share content, with an empty url.
        setShareUmeng(new SocialShare(this), Settings.weixinAppID, "");
        Intent intent = getIntent();
        // The product id arrives as a String or an int extra and is stored as a string. An absent
        // extra gives "0", and an int extra of 1234 gives "1234".
        productId = intent.getStringExtra("productId") != null ? intent.getStringExtra("productId") : ""+intent.getIntExtra("productId",0) ;
        Constants.isCountryDataReady = true;
        // The default is "0", the not-logged-in value that the favourite handlers test for.
        userId = new PreferenceStore(this).getString2("user_id","0");
        // The controller must exist before the next line, because requestProductDetail calls it
        // straight away.
        this.productDetailController = new ProductDetailApi();
        getProductDetailInfo(productId);
        // Screen height, which updateHeaderAlpha compares with the scroll offset before showing
        // backIcon.
        scrollThreshold = calculateLayoutColumns();

        final List<String> itemList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            itemList.add("1");
        }

        // The characteristic row expands or collapses the characteristic section, using autoPlay
        // as the expanded flag.
        characteristicRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If backgroundImage, returned by getLeftImage, is visible, the row first points
                // the arrow handler at the characteristic section.
                if(getLeftImage(MyLocalPlayProductDetailActivity.this).getVisibility() == View.VISIBLE){
                    setSelectedTab(MyLocalPlayProductDetailActivity.this, "characteristic");
                }
                // When expanded: scroll to itineraryLayout first, then collapse by hiding
                // characteristicRecycler, showing floatingTabBar and setting nameText to "点击打开"
                // (tap to open). Otherwise expand and set it to "点击收起" (tap to collapse).
                if (isAutoPlay(MyLocalPlayProductDetailActivity.this)) {
                    setViewState(MyLocalPlayProductDetailActivity.this, getPriceLayout2(MyLocalPlayProductDetailActivity.this), true, true);

                    setVisible(MyLocalPlayProductDetailActivity.this, false);
                    getPeriodText(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
                    getTabIndicator(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                    getNameText(MyLocalPlayProductDetailActivity.this).setText("点击打开");

                    getFavoriteIcon(MyLocalPlayProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.collapsedStateIcon));
                    getLeftImage(MyLocalPlayProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.collapsedStateArrow));
                } else {
                    setVisible(MyLocalPlayProductDetailActivity.this, true);
                    getPeriodText(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                    getTabIndicator(MyLocalPlayProductDetailActivity.this).setVisibility(View.INVISIBLE);
                    getNameText(MyLocalPlayProductDetailActivity.this).setText("点击收起");
                    getLeftImage(MyLocalPlayProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.expandedStateArrow));
                    getFavoriteIcon(MyLocalPlayProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.expandedStateIcon));
                }
            }
        });


        characteristicArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow acts on whichever section currentTabKey names. Any other key does
                // nothing.
                if(getSelectedTab(MyLocalPlayProductDetailActivity.this).equals("characteristic")){
                    if (isAutoPlay(MyLocalPlayProductDetailActivity.this)) {
                        setViewState(MyLocalPlayProductDetailActivity.this, getPriceLayout2(MyLocalPlayProductDetailActivity.this), true, true);

                        setVisible(MyLocalPlayProductDetailActivity.this, false);
                        getPeriodText(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
                        getTabIndicator(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                        getNameText(MyLocalPlayProductDetailActivity.this).setText("点击打开");

                        getFavoriteIcon(MyLocalPlayProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.collapsedStateIcon));
                        getLeftImage(MyLocalPlayProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.collapsedStateArrow));
                    } else {
                        setVisible(MyLocalPlayProductDetailActivity.this, true);
                        getPeriodText(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                        getTabIndicator(MyLocalPlayProductDetailActivity.this).setVisibility(View.INVISIBLE);
                        getNameText(MyLocalPlayProductDetailActivity.this).setText("点击收起");
                        getLeftImage(MyLocalPlayProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.expandedStateArrow));
                        getFavoriteIcon(MyLocalPlayProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.expandedStateIcon));
                    }
                }else if(getSelectedTab(MyLocalPlayProductDetailActivity.this).equals("travelTrips")){
                    // For travel trips, firstLoad is the expanded flag. Collapsing scrolls to
                    // exchangeLayout and takes the detail adapter out of detail mode, and
                    // expanding puts it back. travelDetailAdapter exists only after
                    // bindJourneyInfo found journey details.
                    if (isFirstLoad(MyLocalPlayProductDetailActivity.this)) {//收起
                        setViewState(MyLocalPlayProductDetailActivity.this, getExchangeLayout(MyLocalPlayProductDetailActivity.this), true, true);
                        setVisibleFlag(MyLocalPlayProductDetailActivity.this, false);
                        travelDetailAdapter.setDetailTravel(false);
                        travelDetailAdapter.notifyDataSetChanged();
                        getLeftImage(MyLocalPlayProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.tripsCollapsedArrow));
                    }else{//展开

                        setVisibleFlag(MyLocalPlayProductDetailActivity.this, true);
                        travelDetailAdapter.setDetailTravel(true);
                        travelDetailAdapter.notifyDataSetChanged();
                        getLeftImage(MyLocalPlayProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.tripsExpandedArrow));
                    }
                }
            }
        });

        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getScrollView(MyLocalPlayProductDetailActivity.this).fullScroll(0);
            }
        });

        // The three title tabs restyle themselves here, then scroll: characteristic to the page
        // start, intro to travelTripsSectionLayout without the sub tab layout, and price to
        // itineraryLayout.
        tabCharacteristic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDescriptionText(MyLocalPlayProductDetailActivity.this).setTextColor(getResources().getColor(ColorOrDimenIds.tabSelectedColor));
                getDescriptionText(MyLocalPlayProductDetailActivity.this).getPaint().setFakeBoldText(true);
                getIndicatorOne(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                getSubtitleText(MyLocalPlayProductDetailActivity.this).setTextColor(getResources().getColor(ColorOrDimenIds.tabNormalColor));
                getSubtitleText(MyLocalPlayProductDetailActivity.this).getPaint().setFakeBoldText(false);
                getIndicatorTwo(MyLocalPlayProductDetailActivity.this).setVisibility(View.INVISIBLE);
                getPriceText(MyLocalPlayProductDetailActivity.this).setTextColor(getResources().getColor(ColorOrDimenIds.tabNormalColor));
                getPriceText(MyLocalPlayProductDetailActivity.this).getPaint().setFakeBoldText(false);
                getIndicatorThree(MyLocalPlayProductDetailActivity.this).setVisibility(View.INVISIBLE);
                getScrollView(MyLocalPlayProductDetailActivity.this).fullScroll(0);

            }
        });

        addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDescriptionText(MyLocalPlayProductDetailActivity.this).setTextColor(getResources().getColor(ColorOrDimenIds.tabNormalColor));
                getIndicatorOne(MyLocalPlayProductDetailActivity.this).setVisibility(View.INVISIBLE);
                getDescriptionText(MyLocalPlayProductDetailActivity.this).getPaint().setFakeBoldText(false);
                getSubtitleText(MyLocalPlayProductDetailActivity.this).setTextColor(getResources().getColor(ColorOrDimenIds.tabSelectedColor));
                getIndicatorTwo(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                getSubtitleText(MyLocalPlayProductDetailActivity.this).getPaint().setFakeBoldText(true);
                getPriceText(MyLocalPlayProductDetailActivity.this).setTextColor(getResources().getColor(ColorOrDimenIds.tabNormalColor));
                getIndicatorThree(MyLocalPlayProductDetailActivity.this).setVisibility(View.INVISIBLE);
                getPriceText(MyLocalPlayProductDetailActivity.this).getPaint().setFakeBoldText(false);
                // Scrolls to the travel-trips section and leaves subTabLayout unchanged, because
                // showCollectLayout is false.
                setViewState(MyLocalPlayProductDetailActivity.this, getBannerItemsView(MyLocalPlayProductDetailActivity.this), true, false);
            }
        });

        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDescriptionText(MyLocalPlayProductDetailActivity.this).setTextColor(getResources().getColor(ColorOrDimenIds.tabNormalColor));
                getIndicatorOne(MyLocalPlayProductDetailActivity.this).setVisibility(View.INVISIBLE);
                getDescriptionText(MyLocalPlayProductDetailActivity.this).getPaint().setFakeBoldText(false);
                getSubtitleText(MyLocalPlayProductDetailActivity.this).setTextColor(getResources().getColor(ColorOrDimenIds.tabNormalColor));
                getIndicatorTwo(MyLocalPlayProductDetailActivity.this).setVisibility(View.INVISIBLE);
                getSubtitleText(MyLocalPlayProductDetailActivity.this).getPaint().setFakeBoldText(false);
                getPriceText(MyLocalPlayProductDetailActivity.this).setTextColor(getResources().getColor(ColorOrDimenIds.tabSelectedColor));
                getIndicatorThree(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                getPriceText(MyLocalPlayProductDetailActivity.this).getPaint().setFakeBoldText(true);
                // The price tab also restyles the title tabs through updateTabSelection, with the
                // characteristic tab id, before it scrolls.
                updateTab(MyLocalPlayProductDetailActivity.this, ResourceIds2.characteristicTab);
                setViewState(MyLocalPlayProductDetailActivity.this, getPriceLayout2(MyLocalPlayProductDetailActivity.this), true, true);
            }
        });

        // The four section tabs each pass detailTabBar to updateIndex and their own tab id to
        // updateTab. They then scroll to their own target: itineraryLayout, exchangeLayout,
        // headerView or calendarRecycler.
        tabOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateIndex(MyLocalPlayProductDetailActivity.this, ResourceIds2.detailTabBar);
                updateTab(MyLocalPlayProductDetailActivity.this, ResourceIds2.characteristicTab);
                setViewState(MyLocalPlayProductDetailActivity.this, getPriceLayout2(MyLocalPlayProductDetailActivity.this), true, true);
            }
        });

        journeyCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateIndex(MyLocalPlayProductDetailActivity.this, ResourceIds2.detailTabBar);
                updateTab(MyLocalPlayProductDetailActivity.this, ResourceIds2.travelTripsTab);
                setViewState(MyLocalPlayProductDetailActivity.this, getExchangeLayout(MyLocalPlayProductDetailActivity.this), true, true);
            }
        });


        originPriceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateIndex(MyLocalPlayProductDetailActivity.this, ResourceIds2.detailTabBar);
                updateTab(MyLocalPlayProductDetailActivity.this, ResourceIds2.headerTab);
                setViewState(MyLocalPlayProductDetailActivity.this, getHeaderView(MyLocalPlayProductDetailActivity.this), true, true);
            }
        });

        salePriceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateIndex(MyLocalPlayProductDetailActivity.this, ResourceIds2.detailTabBar);
                updateTab(MyLocalPlayProductDetailActivity.this, ResourceIds2.tripsListTab);
                setViewState(MyLocalPlayProductDetailActivity.this, getTripsRecyclerView(MyLocalPlayProductDetailActivity.this), true, true);
            }
        });

        // Opens a fixed brand page in the old web container, whatever the product.
        brandRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, OldWapTempActivity.class);
                String url = "http://mmy.travel.example/about.html/brand";
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        // Both the back button and the close button finish the screen directly, without the video
        // check that onBackPressed makes.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the share bar. initShareBar rebuilds the share data from productInfo each time, so
        // it runs only once data exists.
        backButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getProductInfo(MyLocalPlayProductDetailActivity.this) != null && getProductInfo(MyLocalPlayProductDetailActivity.this).getData() != null) {
                    initShareBar();
                    getShareBar(MyLocalPlayProductDetailActivity.this).show();
                }
            }
        });

        // Favourite icon: handleFavoriteClick sends logged-out users to login, removes the
        // favourite when expanded is set, and adds it otherwise.
        favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleFavoriteClick(MyLocalPlayProductDetailActivity.this);
            }
        });

        discountRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getProductInfo(MyLocalPlayProductDetailActivity.this) != null && getProductInfo(MyLocalPlayProductDetailActivity.this).getData() != null) {
                    showDiscounts(MyLocalPlayProductDetailActivity.this);
                }
            }
        });

        // Opens the starting price note only after the price calendar has loaded. Otherwise a
        // toast says "起价说明为空" (no starting price note).
        bottomBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCalendarPriceInfo(MyLocalPlayProductDetailActivity.this) != null && getCalendarPriceInfo(MyLocalPlayProductDetailActivity.this).getData() != null) {
                    showStartingPriceNote(MyLocalPlayProductDetailActivity.this);
                } else {
                    ToastUtil.showTextToast(MyLocalPlayProductDetailActivity.this, "起价说明为空");
                }
            }
        });

        // discountPanel opens the service guarantee popup and discountListRow opens the discount
        // list screen.
        discountPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDiscountPanel(MyLocalPlayProductDetailActivity.this);
            }
        });

        discountListRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDiscountList(MyLocalPlayProductDetailActivity.this);
            }
        });

        // Opens the discount screen with bannerItems, the list the discount callback filled.
        // Nothing happens before discounts arrive.
        layoutNoticeSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPeriodList(MyLocalPlayProductDetailActivity.this) != null && getPeriodList(MyLocalPlayProductDetailActivity.this).size() > 0) {
                    Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, MyGroupProductDetailDiscountActivity.class);
                    intent.putExtra("discountVoList", getPeriodList(MyLocalPlayProductDetailActivity.this));
                    startActivity(intent);
                }

            }
        });

        // Both review rows open the evaluation screen with the product id and the saved score.
        evaluateRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, MyLocalPlayProductDetailEvaluateActivity.class);
                intent.putExtra("productId", getProductTitle(MyLocalPlayProductDetailActivity.this));
                intent.putExtra("evaluateSource", evaluateSource);
                MyLocalPlayProductDetailActivity.this.startActivity(intent);
            }
        });

        commentRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, MyLocalPlayProductDetailEvaluateActivity.class);
                intent.putExtra("productId", getProductTitle(MyLocalPlayProductDetailActivity.this));
                intent.putExtra("evaluateSource", evaluateSource);
                MyLocalPlayProductDetailActivity.this.startActivity(intent);
            }
        });

        bookingNoticeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the booking notice screen for the selected journey only when that journey
                // has a non-empty notice, and passes the attention text along. Otherwise a toast
                // says "预定须知及安全提示为空" (booking notice and safety tips are empty).
                if (getProductInfo(MyLocalPlayProductDetailActivity.this) != null && getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getJourneyList() != null
                        && getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getJourneyList().size() > 0
                        && getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getJourneyList().get(getSelectedIndex(MyLocalPlayProductDetailActivity.this)).getBookingNotice() != null
                        && !getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getJourneyList().get(getSelectedIndex(MyLocalPlayProductDetailActivity.this)).getBookingNotice().equals("")) {
                    Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, MyLocalPlayDetailBookingNoticeActivity.class);
                    intent.putExtra("bookingPolicyStr", getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getJourneyList().get(getSelectedIndex(MyLocalPlayProductDetailActivity.this)).getBookingNotice());
                    intent.putExtra("attention",getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getJourneyList().get(getSelectedIndex(MyLocalPlayProductDetailActivity.this)).getAttention());
                    MyLocalPlayProductDetailActivity.this.startActivity(intent);
                } else {
                    ToastUtil.showTextToast(MyLocalPlayProductDetailActivity.this, "预定须知及安全提示为空");
                }

            }
        });

        tailorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, OldWapTempActivity.class);
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append("https://m.travel.example/tailor.html?type=1");
                // The query starts with type=1. With product data it appends ProductID,
                // ProductType and client=2. Example: product 123 of type 4 adds
                // "&ProductID=123&ProductType=4&client=2".
                if (getProductInfo(MyLocalPlayProductDetailActivity.this) != null && getProductInfo(MyLocalPlayProductDetailActivity.this).getData() != null) {
                    urlBuilder.append("&ProductID="+getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getProductID());
                    urlBuilder.append("&ProductType="+getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getProductType());
                    urlBuilder.append("&client=2");
                }

                String url = urlBuilder.toString();
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        // The collect row applies the same favourite rules as handleFavoriteClick: login first,
        // then remove or add depending on expanded.
        bottomLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(getProductInfo(MyLocalPlayProductDetailActivity.this) != null && getProductInfo(MyLocalPlayProductDetailActivity.this).getData() != null){
                    // getProductCode is the user id, or "0" when it is null. "0" sends the user to
                    // login instead.
                    if(!getProductCode(MyLocalPlayProductDetailActivity.this).equals("0")){//已登录
                        if(expanded){
                            cancelFavorite(MyLocalPlayProductDetailActivity.this);
                        }else{
                            toggleFavorite(MyLocalPlayProductDetailActivity.this);
                        }
                    }else{
                        goLogin(v);
                    }
                }
            }
        });



        dateSelectRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getProductInfo(MyLocalPlayProductDetailActivity.this) != null && getProductInfo(MyLocalPlayProductDetailActivity.this).getData() != null) {
                    Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, MyLocalPlayProductPriceDateSelectActivity.class);
                    intent.putExtra("telNum", getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getServiceTel());
                    intent.putExtra("productId", getProductTitle(MyLocalPlayProductDetailActivity.this));
                    intent.putExtra("discountParam",getDiscountParam(MyLocalPlayProductDetailActivity.this));
                    intent.putExtra("confirmType",getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getConfirmType());
                    // 0x02 equals 2, the request code that onActivityResult handles for a journey
                    // change.
                    MyLocalPlayProductDetailActivity.this.startActivityForResult(intent, 0x02);
                }

            }
        });

        bottomLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getProductInfo(MyLocalPlayProductDetailActivity.this) != null && getProductInfo(MyLocalPlayProductDetailActivity.this).getData() != null) {
                    // Requires at least one loaded journey. Unlike dateSelectRow, it sends no
                    // preset date.
                    if (getSelectedItems(MyLocalPlayProductDetailActivity.this) == null || getSelectedItems(MyLocalPlayProductDetailActivity.this).size() <= 0) {
                        return;
                    }

                    Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, MyLocalPlayProductPriceDateSelectActivity.class);
                    intent.putExtra("telNum", getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getServiceTel());
                    intent.putExtra("productId", getProductTitle(MyLocalPlayProductDetailActivity.this));
                    intent.putExtra("confirmType",getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getConfirmType());
                    intent.putExtra("discountParam",getDiscountParam(MyLocalPlayProductDetailActivity.this));
                    MyLocalPlayProductDetailActivity.this.startActivityForResult(intent, 0x02);
                }

            }
        });

    }
    private RecyclerView noticeRecycler;
    private TextView ratingText;
    private LinearLayout feeSectionLayout;
    private RelativeLayout subTabBarLayout;
    /**
     * The scroll offset from which onScrollChanged shows the back-to-top button. Below it the
     * button is hidden.
     */
    private int backToTopThreshold;
    private RelativeLayout serviceLayout;
    private LinearLayout detailContentLayout;
    /**
     * True while the page is at the top. The top menu popup reads it on dismiss to restore the
     * status bar mode.
     */
    private boolean titleBarTransparent;
    private TextView serviceText;
    private LinearLayout noticeSectionLayout;
    private View tabDivider;
    private TextView collectText;
    private LinearLayout productIntroSectionLayout;
    private RelativeLayout consultButtonLayout;
    private RelativeLayout phoneButtonLayout;
    private TextView characteristicSubTabText;
    private TextView travelTripsSubTabText;
    private TextView feeSubTabText;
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
    private ImageView tagIcon3;
    private LinearLayout departureInfoLayout;
    private LinearLayout floatingTabBar;
    private ImageView tagIcon4;
    /**
     * When set, onScrollChanged ignores scroll events entirely, including the one-time recommend
     * trigger.
     */
    private boolean scrollHandlingDisabled;
    private RelativeLayout titleBarContentLayout;
    private ArrayList imageList;
    private RelativeLayout scheduleLayout;
    private RecyclerView travelTripsRecycler;
    /**
     * Target of the last start attempt, as a class name or action. lastStartTime is the uptime of
     * that attempt. isStartAllowed compares both for its 500 ms throttle.
     */
    private String lastStartTarget;
    private ImageView homeIcon;
    private RelativeLayout calendarLayout;
    private TextView tripDaysText;
    private long lastStartTime;
    private RelativeLayout dateLayout;
    private TextView tripNightsText;
    private ImageView moreIcon;
    private View dateDivider;
    private RecyclerView hotelRecycler;
    private LinearLayout titleTextLayout;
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
    private LinearLayout itinerarySectionLayout;
    private RelativeLayout couponContainer;
    private LinearLayout hotelLayout;
    private RelativeLayout guideLayout;
    private LinearLayout couponListLayout;
    private ImageView hotelIcon;
    private View guideDivider;
    private TextView couponText1;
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
     * Expanded flags that choose the sub tab arrow icon in onScrollChanged for the characteristic
     * and travel-trips sub sections.
     */
    private boolean characteristicExpanded = true;
    private boolean travelTripsExpanded = true;
    /**
     * The sub section under the line in onScrollChanged, or the last one picked through
     * selectSubTab.
     */
    private String currentSubSection = "characteristic";
    /**
     * 120 dp in pixels, the offset range over which onScrollChanged fades the title bar in.
     * Example: at density 2 it is 240 px.
     */
    private int titleFadeDistance = Math.round(MyLocalPlayProductDetailActivity.displayDensity * 120.0F);
    /**
     * Items for the recommend block. The block opens only when this list is non-empty.
     */
    private List recommendList = new ArrayList<>();
    /**
     * Set once, so the recommend layout is shown at most once per screen instance.
     */
    boolean recommendShown = false;

    /**
     * Three bands by offset y: at the top the title bar is clear; within titleFadeDistance it
     * fades in; beyond that it is opaque, any video stops, and the tab highlight follows the
     * section under the title bar.
     */
    @Override
    public void onScrollChanged(MyScrollView view, int x, int y, int oldX, int oldY) {
        // When scroll handling is disabled, the method does nothing for any offset.
        if (!scrollHandlingDisabled) {
            // At the top the title bar is clear, the status bar is transparent, the light icons
            // show and the title rows are hidden.
            if (y <= 0) {
                titleBarLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
                statusBarHelper.setTransparentStyle(this);
                titleBarTransparent = true;
                backIcon.setImageDrawable(getResources().getDrawable(ResourceIds2.backIconLight));
                shareIcon.setImageDrawable(getResources().getDrawable(ResourceIds2.shareIconLight));
                moreIcon.setImageDrawable(getResources().getDrawable(ResourceIds2.moreIconLight));
                titleTabLayout.setVisibility(View.INVISIBLE);
                titleTextLayout.setVisibility(View.INVISIBLE);
            } else if (y > 0 && y <= titleFadeDistance) {
                // Example: y 90 with titleFadeDistance 240 gives alpha 90 / 240 × 255 = 95.6, cast
                // to 95.
                statusBarHelper.setOpaqueStyle(this);
                titleBarTransparent = false;
                backIcon.setImageDrawable(getResources().getDrawable(ResourceIds2.backIconDark));
                shareIcon.setImageDrawable(getResources().getDrawable(ResourceIds2.shareIconDark));
                moreIcon.setImageDrawable(getResources().getDrawable(ResourceIds2.moreIconDark));
                titleTabLayout.setVisibility(View.VISIBLE);
                titleTextLayout.setVisibility(View.VISIBLE);
                // title bar fades in over the first part of the scroll
                float alpha = (float) y / titleFadeDistance * 255.0F;
                titleBarLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            } else {
                // Past the fade range, any video stops playing.
                VideoController loader = videoLoader;
                if (loader != null) {
                    loader.stop();
                }
                statusBarHelper.setOpaqueStyle(this);
                titleBarTransparent = false;
                backIcon.setImageDrawable(getResources().getDrawable(ResourceIds2.backIconDark));
                shareIcon.setImageDrawable(getResources().getDrawable(ResourceIds2.shareIconDark));
                moreIcon.setImageDrawable(getResources().getDrawable(ResourceIds2.moreIconDark));
                titleTabLayout.setVisibility(View.VISIBLE);
                titleTextLayout.setVisibility(View.VISIBLE);
                titleBarLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                // The back-to-top button follows backToTopThreshold on every scroll event past the
                // fade range.
                if (y >= backToTopThreshold) {
                    backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    // GONE removes the view from layout as well as hiding it.
                    backToTopButton.setVisibility(View.GONE);
                }
                // Title bar height plus y is the page position just under the title bar. While it
                // lies inside contentTabBar the floating tab bar shows, and above it the bar
                // hides. Example: a 150 px title bar, y 700 and a tab bar from 820 to 900 give
                // 850, which shows it.
                if (titleBarLayout.getHeight() + y >= contentTabBar.getTop() && titleBarLayout.getHeight() + y <= contentTabBar.getBottom()) {
                    floatingTabBar.setVisibility(View.VISIBLE);
                } else if (titleBarLayout.getHeight() + y < contentTabBar.getTop()) {
                    floatingTabBar.setVisibility(View.GONE);
                } else if (titleBarLayout.getHeight() + y + contentTabBar.getHeight() >= productIntroSectionLayout.getTop()) {
                    // Adding contentTabBar's height moves the test line under the tab bar.
                    // Reaching the intro section selects tab 1.
                    selectTab(1);
                    // Inside the range from the itinerary section to the notice section, the sub
                    // tab bar shows and tab 2 is selected. The sub tab follows the line under the
                    // title bar, the tab bar and the sub tab bar.
                    if (titleBarLayout.getHeight() + y + contentTabBar.getHeight() >= itinerarySectionLayout.getTop()
                            && titleBarLayout.getHeight() + y + contentTabBar.getHeight() <= noticeSectionLayout.getTop()) {
                        // Above the bottom of the travel-trips section the arrow shows the
                        // characteristic icon that matches characteristicExpanded. Further down
                        // the arrow hides.
                        if (titleBarLayout.getHeight() + y + contentTabBar.getHeight() + subTabBarLayout.getHeight() <= travelTripsSectionLayout.getBottom()) {
                            currentSubSection = "characteristic";
                            if (characteristicExpanded) {
                                subTabArrow.setImageDrawable(getResources().getDrawable(ResourceIds2.characteristicArrowExpanded));
                            } else {
                                subTabArrow.setImageDrawable(getResources().getDrawable(ResourceIds2.characteristicArrowCollapsed));
                            }
                            subTabArrow.setVisibility(View.VISIBLE);
                        } else {
                            currentSubSection = "travelTrips";
                            subTabArrow.setVisibility(View.GONE);
                        }
                        subTabBarLayout.setVisibility(View.VISIBLE);
                        selectTab(2);
                        // The sub tabs are tested in order: characteristic above the travel-trips
                        // section, travel trips inside it, then fee, then notice.
                        if (titleBarLayout.getHeight() + y + contentTabBar.getHeight() + subTabBarLayout.getHeight() <= travelTripsSectionLayout.getTop()) {
                            selectSubTab(0);
                        } else if (titleBarLayout.getHeight() + y + contentTabBar.getHeight() + subTabBarLayout.getHeight() > travelTripsSectionLayout.getTop()
                                && titleBarLayout.getHeight() + y + contentTabBar.getHeight() + subTabBarLayout.getHeight() <= travelTripsSectionLayout.getBottom()) {
                            // Inside the travel-trips section the arrow shows the icon that
                            // matches travelTripsExpanded.
                            selectSubTab(1);
                            currentSubSection = "travelTrips";
                            if (travelTripsExpanded) {
                                subTabArrow.setImageDrawable(getResources().getDrawable(ResourceIds2.travelTripsArrowExpanded));
                            } else {
                                subTabArrow.setImageDrawable(getResources().getDrawable(ResourceIds2.travelTripsArrowCollapsed));
                            }
                        } else if (titleBarLayout.getHeight() + y + contentTabBar.getHeight() + subTabBarLayout.getHeight() >= feeSectionLayout.getTop()
                                && titleBarLayout.getHeight() + y + contentTabBar.getHeight() + subTabBarLayout.getHeight() <= feeSectionLayout.getBottom()) {
                            selectSubTab(2);
                        } else if (titleBarLayout.getHeight() + y + contentTabBar.getHeight() + subTabBarLayout.getHeight() >= noticeSectionLayout.getTop() - 100
                                && titleBarLayout.getHeight() + y + contentTabBar.getHeight() + subTabBarLayout.getHeight() <= noticeSectionLayout.getBottom()) {
                            // The notice sub tab is selected from 100 px before the notice
                            // section's top reaches the line.
                            selectSubTab(3);
                        }
                    } else if (titleBarLayout.getHeight() + y + contentTabBar.getHeight() + subTabBarLayout.getHeight() < itinerarySectionLayout.getTop()) {
                        // Above the itinerary section the sub tab bar and arrow hide, and tab 1
                        // stays selected.
                        currentSubSection = "characteristic";
                        subTabArrow.setVisibility(View.GONE);
                        subTabBarLayout.setVisibility(View.GONE);
                        selectTab(1);
                    } else if (titleBarLayout.getHeight() + y + contentTabBar.getHeight() + subTabBarLayout.getHeight() > noticeSectionLayout.getBottom()) {
                        // Past the notice section the sub tab bar hides.
                        subTabBarLayout.setVisibility(View.GONE);
                        selectTab(ResourceIds.bookingTabText);
                    }
                } else {
                    // Above the intro section the first tab is selected.
                    selectTab(0);
                }
            }
            // the recommend list is shown once, after scrolling far enough
            if (y > 1000 && !recommendShown) {
                // Example: the first event with y 1001 and a non-empty recommendList shows the
                // recommend layout. Later events skip it because recommendShown is set.
                List list = recommendList;
                if (list != null && list.size() > 0) {
                    recommendShown = true;
                    showRecommendList();
                }
            }
        }
    }

    /**
     * Starts the login screen with NEED_LOGIN's code, through the throttled
     * startActivityForResult. onActivityResult then reads the user id again and retries the
     * favourite action. The view argument is not read.
     */
    public void goLogin(View view) {
        startActivityForResult(new Intent(this, MyCynerixLoginActivity.class), RequestCodeEnum.NEED_LOGIN.getCode());
        overridePendingTransition(AttrIds.enterAnim, AttrIds.attrIdF);
    }

    @Override
    public void initViews() {
        (statusBarHelper = new StatusBarUtils()).init(this);
        (scrollView = (MyScrollView) findViewById(ResourceIds.scrollView)).setScrollViewListener(this);
        // Looks up every view field that the listeners, callbacks and scroll tracking use. This
        // must finish before setListeners and requestProductDetail touch them.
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
        tabOne = (TextView) findViewById(ResourceIds2.tabOne);
        countText = (TextView) findViewById(R.id.countText);
        tabCharacteristic = (TextView) findViewById(R.id.tabCharacteristic);
        countText2 = (TextView) findViewById(R.id.countText2);
        indicatorOne = findViewById(R.id.indicatorOne);
        originPriceText = (TextView) findViewById(R.id.originPriceText);
        salePriceText = (TextView) findViewById(R.id.salePriceText);
        durationLabel = (TextView) findViewById(R.id.durationLabel);
        moreText = (TextView) findViewById(R.id.moreText);
        commentLayout = (LinearLayout) findViewById(ResourceIds2.commentLayout);
        cartIcon = (ImageView) findViewById(R.id.cartIcon);
        bottomLayout2 = (LinearLayout) findViewById(R.id.bottomLayout2);
        layoutBookBar = (LinearLayout) findViewById(R.id.layoutBookBar);
        bottomLayout = (LinearLayout) findViewById(ResourceIds2.bottomLayout);
        recyclerView = (RecyclerView) findViewById(ResourceIds2.recyclerView);
        costExplainRecycler = (RecyclerView) findViewById(R.id.costExplainRecycler);
        layoutNoticeBar = (LinearLayout) findViewById(R.id.layoutNoticeBar);
        layoutTagBar = (LinearLayout) findViewById(R.id.layoutTagBar);
        favoriteIcon = (ImageView) findViewById(ResourceIds2.favoriteIcon);
        calendarRecycler = (RecyclerView) findViewById(ResourceIds2.calendarRecycler);
        cartButton = (ImageView) findViewById(R.id.cartButton);
        bottomDivider = findViewById(ResourceIds2.bottomDivider);
        footerDivider = findViewById(ResourceIds2.footerDivider);
        layoutNoticeSection = (LinearLayout) findViewById(R.id.layoutNoticeSection);
        ruleText = (TextView) findViewById(R.id.ruleText);
        exchangeLayout = (LinearLayout) findViewById(R.id.exchangeLayout);
        backIcon2 = (ImageView) findViewById(ResourceIds2.backIcon2);
        bookText = (TextView) findViewById(R.id.bookText);
        bottomLayout3 = (LinearLayout) findViewById(R.id.bottomLayout3);
        evaluateRow = (LinearLayout) findViewById(R.id.evaluateRow);
        recyclerViewFeatures = (RecyclerView) findViewById(R.id.recyclerViewFeatures);
        bottomBar = (LinearLayout) findViewById(ResourceIds2.bottomBar);
        attentionDivider = findViewById(R.id.attentionDivider);
        commentText = (TextView) findViewById(R.id.commentText);
        addTripText = (TextView) findViewById(R.id.addTripText);
        cancelText = (TextView) findViewById(R.id.cancelText);
        bookingDateDivider = findViewById(R.id.bookingDateDivider);
        backButton = (ImageView) findViewById(ResourceIds2.backButton);
        nameText = (TextView) findViewById(ResourceIds2.nameText);
        commentRecycler = (RecyclerView) findViewById(R.id.commentRecycler);
        addressText = (TextView) findViewById(R.id.addressText);
        nightCountText = (TextView) findViewById(R.id.nightCountText);
        collectRow = (RelativeLayout) findViewById(R.id.collectRow);
        phoneText = (TextView) findViewById(ResourceIds2.phoneText);
        productRecyclerView = (RecyclerView) findViewById(ResourceIds2.productRecyclerView);
        characteristicRow = (RelativeLayout) findViewById(R.id.characteristicRow);
        dividerView = findViewById(R.id.dividerView);
        itineraryLayout = (LinearLayout) findViewById(R.id.itineraryLayout);
        dayCountText = (TextView) findViewById(R.id.dayCountText);
        discountPanel = (RelativeLayout) findViewById(R.id.discountPanel);
        bottomBarLayout = (LinearLayout) findViewById(ResourceIds2.bottomBarLayout);
        faqLayout = (LinearLayout) findViewById(R.id.faqLayout);
        bannerImage = (ImageView) findViewById(R.id.bannerImage);
        bookingDateRecycler = (RecyclerView) findViewById(R.id.bookingDateRecycler);
        bottomView = findViewById(R.id.bottomView);
        bzLabelDivider = findViewById(R.id.bzLabelDivider);
        headerLayout = (RelativeLayout) findViewById(ResourceIds2.headerLayout);
        discountListRow = (RelativeLayout) findViewById(R.id.discountListRow);
        attentionLayout = (LinearLayout) findViewById(ResourceIds2.attentionLayout);
        menuView = findViewById(R.id.menuView);
        headerView = findViewById(ResourceIds2.headerView);
        closeButton = (ImageView) findViewById(ResourceIds2.closeButton);
        bookingNoticeRow = (RelativeLayout) findViewById(R.id.bookingNoticeRow);
        descText = (TextView) findViewById(R.id.descText);
        bookingDateLayout = (RelativeLayout) findViewById(R.id.bookingDateLayout);
        trafficInfoText = (TextView) findViewById(R.id.trafficInfoText);
        highlightLayout = (LinearLayout) findViewById(R.id.highlightLayout);
        statText1 = (TextView) findViewById(R.id.statText1);
        journeyCountText = (TextView) findViewById(R.id.journeyCountText);
        howToUseLayout = (LinearLayout) findViewById(R.id.howToUseLayout);
        childFeeText = (TextView) findViewById(R.id.childFeeText);
        subTabLayout = (RelativeLayout) findViewById(R.id.subTabLayout);
        loadingImage = (ImageView) findViewById(ResourceIds2.loadingImage);
        loadingLayout = (LinearLayout) findViewById(ResourceIds2.loadingLayout);
        retryText = (TextView) findViewById(ResourceIds2.retryText);
        errorLayout = (RelativeLayout) findViewById(ResourceIds2.errorLayout);
        statusLayout = (RelativeLayout) findViewById(ResourceIds2.statusLayout);
        noticeLayout = (LinearLayout) findViewById(ResourceIds2.noticeLayout);
        tabCommentRow = (TextView) findViewById(R.id.tabCommentRow);
        indicatorThree = findViewById(R.id.indicatorThree);
        backButton2 = (ImageView) findViewById(R.id.backButton2);
        titleLineLayout = (LinearLayout) findViewById(R.id.titleLineLayout);
        priceLayout = (LinearLayout) findViewById(ResourceIds2.priceLayout);
        costLayout = (LinearLayout) findViewById(ResourceIds2.costLayout);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        anchorLayout = (RelativeLayout) findViewById(R.id.anchorLayout);
        historyTabLayout = (RelativeLayout) findViewById(R.id.historyTabLayout);
        backgroundImage = (ImageView) findViewById(ResourceIds2.backgroundImage);
        bookingTipText = (TextView) findViewById(R.id.bookingTipText);
        departureText = (TextView) findViewById(R.id.departureText);
        returnText = (TextView) findViewById(R.id.returnText);
        subTitleText = (TextView) findViewById(R.id.subTitleText);
        discountText = (TextView) findViewById(ResourceIds2.discountText);
        commentCountText = (TextView) findViewById(R.id.commentCountText);
        minPriceText = (TextView) findViewById(ResourceIds2.minPriceText);
        moreProductRecyclerView = (RecyclerView) findViewById(R.id.moreProductRecyclerView);
        tagLayout = (LinearLayout) findViewById(ResourceIds2.tagLayout);
        featureRecyclerView = (RecyclerView) findViewById(R.id.featureRecyclerView);
        noticeRecyclerView = (RecyclerView) findViewById(R.id.noticeRecyclerView);
        coverImage = (ImageView) findViewById(R.id.coverImage);
        subtitleText = (TextView) findViewById(R.id.subtitleText);
        labelText = (TextView) findViewById(ResourceIds2.labelText);
        lowestPriceText = (TextView) findViewById(R.id.lowestPriceText);
        characteristicArrow = (ImageView) findViewById(R.id.characteristicArrow);
        dateText2 = (TextView) findViewById(R.id.dateText2);
        durationView = (TextView) findViewById(R.id.durationView);
        minPriceView = (TextView) findViewById(R.id.minPriceView);
        originalPriceView = (TextView) findViewById(R.id.originalPriceView);
        expandButton = (ImageView) findViewById(R.id.expandButton);
        tailorText = (TextView) findViewById(R.id.tailorText);
        dateSelectRow = (RelativeLayout) findViewById(R.id.dateSelectRow);
        brandRow = (LinearLayout) findViewById(R.id.brandRow);
        commentRow = (LinearLayout) findViewById(R.id.commentRow);
        discountRow = (LinearLayout) findViewById(R.id.discountRow);
        productListRecycler = (RecyclerView) findViewById(R.id.productListRecycler);
        originalPriceText = (TextView) findViewById(R.id.originalPriceText);
        // The last three lookups fill the fields declared after the overrides below.
        // getTripsRecycler returns recyclerViewTrips and getPhotoRecycler returns
        // recyclerViewTripsBar.
        recyclerViewTrips = (RecyclerView) findViewById(ResourceIds2.recyclerViewTrips);
        recyclerViewTripsBar = (RecyclerView) findViewById(R.id.recyclerViewTripsBar);
        toolbar = findViewById(ResourceIds2.toolbar);
    }

    /**
     * Opens the picture viewer with the first, unresized URL of each product picture, and passes
     * the tapped banner position as "selecter". It reads productDetail, which showMediaBanner
     * sets.
     */
    @Override
    public void onItemClick(int position) {
        ArrayList list = new ArrayList<>();
        // With no pictures the list is empty, and the viewer still opens with that empty list.
        if (productDetail.getData().getPictureList() != null && productDetail.getData().getPictureList().size() > 0) {
            for (int index = 0; index < productDetail.getData().getPictureList().size(); index++) {
                list.add(productDetail.getData().getPictureList()
                        .get(index).getPicUrlList().get(0));
            }
        }
        Intent intent = new Intent(this, PhoneViewActivity.class);
        intent.putExtra("mImages", list);
        intent.putExtra("selecter", position);
        startActivity(intent);
    }

    // Returns false when the same target was started less than 500 ms ago.
    protected boolean isStartAllowed(Intent intent) {
        ComponentName component = intent.getComponent();
        boolean allowed = true;
        String className;
        // The key is the target class name for explicit intents, or the action for implicit ones.
        // An intent with neither is allowed and not recorded.
        if (component != null) {
            className = intent.getComponent().getClassName();
        } else {
            if (intent.getAction() == null) {
                return allowed;
            }
            className = intent.getAction();
        }
        // Example: the same class at 1000 ms and again at 1300 ms is refused, because 1000 ≥ 1300
        // − 500. The record updates even when refused, so a third try at 1700 ms is refused too
        // (1300 ≥ 1200).
        if (className.equals(lastStartTarget) && lastStartTime >= SystemClock.uptimeMillis() - 500L) {
            allowed = false;
        }
        lastStartTarget = className;
        lastStartTime = SystemClock.uptimeMillis();
        return allowed;
    }

    private TextView categoryText;
    private RecyclerView recyclerViewTrips;
    private RecyclerView recyclerViewTripsBar;
    private View toolbar;

    /**
     * Two results matter: the login result, and request code 2 from the price and date picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodeEnum.NEED_LOGIN.getCode()) {
            PreferenceStore mCache = new PreferenceStore(MyLocalPlayProductDetailActivity.this);
            // After login the user id is read again. If it is still "0", the user did not log in
            // and nothing more happens.
            userId = mCache.getString2("user_id", "0");
            if (!userId.equals("0")) {
                // isExpanded chooses removal. Otherwise toggleFavorite checks the current state
                // and adds the product.
                if (isExpanded) {
                    cancelFavorite();
                } else {
                    toggleFavorite();
                }

            }
        } else if (requestCode == 2) {
            // The picker may return a journey code. A missing or empty code leaves the selection
            // unchanged.
            if (data != null && data.getStringExtra("travelTipsCode") != null && !data.getStringExtra("travelTipsCode").equals("")) {
                // Each journey whose code equals travelTipsCode is selected, so if several match,
                // the last one wins. Both strips update, and the details bind again when the bar
                // adapter exists.
                for (int i = 0; i < journeyList.size(); i++) {
                    if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) journeyList.get(i)).getJourneyCode().equals(data.getStringExtra("travelTipsCode"))) {
                        selectedIndex = i;
                        tripsAdapter.setSelectPosition(i);
                        tripsAdapter.notifyDataSetChanged();
                        if (tripsBarAdapter != null) {
                            tripsBarAdapter.setSelectPosition(selectedIndex);
                            tripsBarAdapter.notifyDataSetChanged();
                            bindJourneyInfo();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen when there is no video loader or it is not enabled. While the
        // loader is enabled, the key press is swallowed.
        if (videoLoader == null || !videoLoader.isEnabled()) {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Sets the layout, hides the support action bar if there is one, hides the base class's title
     * bar, then calls initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activity_my_local_play_product_detail);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        baseTitleBar.setVisibility(View.GONE);
        initView();
    }

    /**
     * Passes key events to the base class unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Forwards the start and stop lifecycle to the banner. onStop also calls performAction on the
     * video loader when one exists.
     */
    @Override
    protected void onStart() {
        super.onStart();
        banner.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.onStop();
        if (videoLoader != null) {
            videoLoader.performAction();
        }
    }

    /**
     * Every start through this two-argument overload must pass isStartAllowed. A refused start is
     * dropped without any result or callback.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (shouldNavigate(intent)) {
            super.startActivityForResult(intent, requestCode);
        }
    }
    /**
     * Stores the share helper in the inherited shareUmeng field and gives it the content and url.
     * The share bar listeners cast that field to SocialShare.
     */
    protected void setShareUmeng (dataLoaded.UmengShareHelper shareUmeng, String shareContent, String url) {

        this.shareUmeng = shareUmeng;

        shareUmeng.setShareContent(shareContent,url);


    }

    /**
     * Fills the share bar from productInfo: the first picture or a fallback image, the main title,
     * the subtitle or a default line, and a product page URL built from the product id. It needs
     * productInfo with data.
     */
    public void initShareBar () {
        // 构建分享数据



        shareplatform.ShareData shareData=new shareplatform.ShareData();
        // Uses the first URL of the first picture, unresized.
        if (productInfo.getData().getPictureList()!=null&&productInfo.getData().getPictureList().size()>0){
            shareData.imageUrl=productInfo.getData().getPictureList().get(0).getPicUrlList().get(0);
        }else{
            shareData.imageUrl= "http://images1.travelportal.example/share/hotelchannel.png";
        }
        shareData.shareTitle=productInfo.getData().getMainTitle();
        if(productInfo.getData().getSubTitle() == null || productInfo.getData().getSubTitle().equals("")){
            shareData.shareText = "我在畅行网发现好品质旅游，好旅游上畅行";
        }else{
            shareData.shareText=productInfo.getData().getSubTitle();
        }
        shareData.shareUrl="https://m.travelportal.example/daytour/?pid="+productInfo.getData().getProductID();
        // 配置要显示的按钮及顺序
        shareData.shareTypes = new String[]{
                "weixin_share",
                "qq_friends",
                "pengy_share",
                "weixin_collect",
                "weib_share",
                "qq_zone",
                "duanx_share",
                "lianjie_share"
        };

        shareBar.setData(shareData);
        // Each callback forwards its arguments to the matching SocialShare method through the
        // stored helper. The false flags are passed through as given.
        shareBar.setOnShareClickListener(new ShareBar.OnShareClickListener() {
            @Override
            public void shareWeixin(String title, String description, String targetUrl,String mThumb) {

                ((SocialShare)shareUmeng).shareWeixinImageLink(title,description,targetUrl,mThumb,false);

            }

            @Override
            public void shareSms(String content, String title, String targetUrl) {
                ((SocialShare)shareUmeng).shareSms(content, title, targetUrl);
            }

            @Override
            public void shareQqFriends(String title, String description, String targetUrl, String imageUrl) {
                ((SocialShare)shareUmeng).shareToQQ(title, description, targetUrl, imageUrl);
            }

            @Override
            public void shareQqZone( String title, String description, String targetUrl, String imageUrl) {
                ((SocialShare)shareUmeng).shareToQZoneWithImage(title, description, targetUrl, imageUrl,false );
            }

            @Override
            public void shareWeixinMoments(String title, String description, String targetUrl, String imageUrl) {
                ((SocialShare)shareUmeng).shareToWeixinCircle(title, description, targetUrl, imageUrl);
            }

            @Override
            public void shareLink(String content, String targetUrl) {
                ((SocialShare)shareUmeng).shareLink(content, targetUrl);
            }

            @Override
            public void collectWeixin(String title, String description, String targetUrl, String imageUrl) {
                ((SocialShare)shareUmeng).shareQrCodeWithFlag(title, description, targetUrl, imageUrl,false );
            }

            @Override
            public void shareWeibo(String title, String description, String targetUrl) {
                BaseActivity activity = MyLocalPlayProductDetailActivity.this;
                ((SocialShare)activity.shareUmeng).shareToSinaWeibo(activity,title, description,targetUrl);
            }
        });

    }

    // ---- Accessors for the listeners and callbacks above ----
    static GroupProductDetailInfoVo getProductInfo(MyLocalPlayProductDetailActivity activity) {
        return activity.productInfo;
    }

    /**
     * Returns journeyList, the loaded journeys that the strips and bindJourneyInfo share.
     */
    static List getSelectedItems(MyLocalPlayProductDetailActivity activity) {
        return activity.journeyList;
    }

    /**
     * Returns productId, which child screens receive as the "productId" extra.
     */
    static String getProductTitle(MyLocalPlayProductDetailActivity activity) {
        return activity.productId;
    }

    static int getSelectedIndex(MyLocalPlayProductDetailActivity activity) {
        return activity.selectedIndex;
    }

    /**
     * Both invokeGetDiscountParam and getDiscountParam build a fresh parameter object on each
     * call.
     */
    static GroupDatePriceDiscountParamVo invokeGetDiscountParam(MyLocalPlayProductDetailActivity activity) {
        return activity.buildPriceParam();
    }

    /**
     * The contact popup exists only after showContactPopup has run once.
     */
    static PopupWindow getContactPopup(MyLocalPlayProductDetailActivity activity) {
        return activity.contactPopup;
    }

    /** Retry: the error layer goes away and the loading layer shows again. */
    static void resetState(MyLocalPlayProductDetailActivity activity) {
        activity.errorLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
    }

    /** Retry: requests the product detail again. */
    static void invokeShowMessage(MyLocalPlayProductDetailActivity activity, String title) {
        activity.requestProductDetail(activity.productId);
    }

    /**
     * Returns calendarPopup, which holds the service guarantee sheet.
     */
    static PopupWindow getServiceGuaranteePopup(MyLocalPlayProductDetailActivity activity) {
        return activity.calendarPopup;
    }

    /**
     * Returns menuPopup, which holds the travel tips sheet.
     */
    static PopupWindow getPricePopup(MyLocalPlayProductDetailActivity activity) {
        return activity.menuPopup;
    }

    /**
     * Returns sharePopup. The top menu's handlers test this field, while showMenuPopup stores its
     * sheet in datePopup.
     */
    static PopupWindow getSharePopup(MyLocalPlayProductDetailActivity activity) {
        return activity.sharePopup;
    }

    /**
     * Returns productList, the first tab's list for the top menu.
     */
    static List getGalleryList(MyLocalPlayProductDetailActivity activity) {
        return activity.productList;
    }

    /**
     * Returns the static productListCache, or a new empty list when it is null, so callers can
     * addAll from it directly.
     */
    static List getPhotoList(MyLocalPlayProductDetailActivity activity) {
        return activity.productListCache == null ? new ArrayList() : activity.productListCache;
    }

    /**
     * Returns titleBarTransparent, which is true while the page sits at the top.
     */
    static boolean isPendingRequest(MyLocalPlayProductDetailActivity activity) {
        return activity.titleBarTransparent;
    }

    static StatusBarUtils getBannerView(MyLocalPlayProductDetailActivity activity) {
        return activity.bannerController;
    }

    /** The logged-in user's id, "0" when nobody is logged in. */
    static String getProductCode(MyLocalPlayProductDetailActivity activity) {
        return activity.userId == null ? "0" : activity.userId;
    }

    /**
     * Returns bookText, the book button label that product status sets.
     */
    static TextView getDiscountLabel(MyLocalPlayProductDetailActivity activity) {
        return activity.bookText;
    }

    /**
     * Returns priceLayout. Status hides or shows it, and the review callbacks set whether it is
     * clickable.
     */
    static LinearLayout getPriceLayout(MyLocalPlayProductDetailActivity activity) {
        return activity.priceLayout;
    }

    /**
     * Shows the error layer and sets up the retry click.
     */
    static void invokeShowLoadFailed(MyLocalPlayProductDetailActivity activity) {
        activity.showErrorState();
    }

    static TextView getAddressText(MyLocalPlayProductDetailActivity activity) {
        return activity.addressText;
    }

    static TextView getAddTripText(MyLocalPlayProductDetailActivity activity) {
        return activity.addTripText;
    }

    static TextView getDateText(MyLocalPlayProductDetailActivity activity) {
        return activity.dateText;
    }

    static RecyclerView getProductListRecycler(MyLocalPlayProductDetailActivity activity) {
        return activity.productListRecycler;
    }

    static View getBottomDivider(MyLocalPlayProductDetailActivity activity) {
        return activity.bottomDivider;
    }

    /**
     * Returns recyclerViewTrips, the vertical list of manager recommendations.
     */
    static RecyclerView getTripsRecycler(MyLocalPlayProductDetailActivity activity) {
        return activity.recyclerViewTrips;
    }

    static LinearLayout getTagLayout(MyLocalPlayProductDetailActivity activity) {
        return activity.tagLayout;
    }

    /**
     * Returns recyclerViewTripsBar, the first horizontal journey strip.
     */
    static RecyclerView getPhotoRecycler(MyLocalPlayProductDetailActivity activity) {
        return activity.recyclerViewTripsBar;
    }

    static MyLocalPlayProductDetailTravelTripsBarAdapter getTripsBarAdapter(MyLocalPlayProductDetailActivity activity) {
        return activity.tripsBarAdapter;
    }

    /** Re-binds the selected journey's info (prices, statistics) after the selection changed. */
    static void invokeRefreshPrices(MyLocalPlayProductDetailActivity activity) {
        activity.bindJourneyInfo();
    }

    /**
     * Returns commentRecycler, the second journey strip, which the bar adapter drives.
     */
    static RecyclerView getCommentRecycler(MyLocalPlayProductDetailActivity activity) {
        return activity.commentRecycler;
    }

    /**
     * Returns the activity itself. finishLoading is an instance method called on the result.
     */
    static MyLocalPlayProductDetailActivity getPageController(MyLocalPlayProductDetailActivity activity) {
        return activity;
    }

    /** Loading has finished: the loading and error layers go away. */
    void finishLoading(MyLocalPlayProductDetailActivity activity) {
        // detailLoaded lets accessDetailLoaded report that a load has completed.
        activity.detailLoaded = true;
        activity.loadingLayout.setVisibility(View.GONE);
        activity.statusLayout.setVisibility(View.GONE);
    }

    static LinearLayout getLoadingLayout(MyLocalPlayProductDetailActivity activity) {
        return activity.loadingLayout;
    }

    static RelativeLayout getReloadLayout(MyLocalPlayProductDetailActivity activity) {
        return activity.errorLayout;
    }

    static LinearLayout getRecommendLayout(MyLocalPlayProductDetailActivity activity) {
        return activity.recommendLayout;
    }

    static TextView getDurationText(MyLocalPlayProductDetailActivity activity) {
        return activity.commentCountText;
    }

    /**
     * Replaces bannerItems, which holds the discount list.
     */
    static void setDataList(MyLocalPlayProductDetailActivity activity, ArrayList<Object> list) {
        activity.bannerItems = list;
    }

    static ArrayList getBannerItems(MyLocalPlayProductDetailActivity activity) {
        return activity.bannerItems;
    }

    static View getMenuView(MyLocalPlayProductDetailActivity activity) {
        return activity.menuView;
    }

    static TextView getOriginalPriceText(MyLocalPlayProductDetailActivity activity) {
        return activity.originalPriceText;
    }

    /**
     * Returns discountText, which shows the first discount's name.
     */
    static TextView getTotalPriceText(MyLocalPlayProductDetailActivity activity) {
        return activity.discountText;
    }

    /**
     * Returns labelText, which shows the discount type label.
     */
    static TextView getTitleText(MyLocalPlayProductDetailActivity activity) {
        return activity.labelText;
    }

    /**
     * Returns ratingText, which shows the truncated minimum price.
     */
    static TextView getRatingText(MyLocalPlayProductDetailActivity activity) {
        return activity.ratingText;
    }

    /**
     * setSelectedTab and getSelectedTab read and write currentTabKey, and a null key reads as "".
     */
    static void setSelectedTab(MyLocalPlayProductDetailActivity activity, String tab) {
        activity.currentTabKey = tab;
    }

    static String getSelectedTab(MyLocalPlayProductDetailActivity activity) {
        return activity.currentTabKey == null ? "" : activity.currentTabKey;
    }

    /**
     * isAutoPlay and setVisible read and write autoPlay, the expanded flag of the characteristic
     * section.
     */
    static boolean isAutoPlay(MyLocalPlayProductDetailActivity activity) {
        return activity.autoPlay;
    }

    static void setVisible(MyLocalPlayProductDetailActivity activity, boolean expanded) {
        activity.autoPlay = expanded;
    }

    /**
     * Forwards to showOverlay unchanged.
     */
    static void setViewState(MyLocalPlayProductDetailActivity activity, View target, boolean show, boolean showCollectLayout) {
        activity.showOverlay(target, show, showCollectLayout);
    }

    /**
     * Returns characteristicRecycler, which the characteristic handlers hide and show.
     */
    static RecyclerView getPeriodText(MyLocalPlayProductDetailActivity activity) {
        return activity.characteristicRecycler;
    }

    /**
     * Returns floatingTabBar, which the characteristic handlers and onScrollChanged show and hide.
     */
    static LinearLayout getTabIndicator(MyLocalPlayProductDetailActivity activity) {
        return activity.floatingTabBar;
    }

    static TextView getNameText(MyLocalPlayProductDetailActivity activity) {
        return activity.nameText;
    }

    static ImageView getFavoriteIcon(MyLocalPlayProductDetailActivity activity) {
        return activity.favoriteIcon;
    }

    /**
     * Returns firstLoad, the expanded flag of the travel-trips details.
     */
    static boolean isFirstLoad(MyLocalPlayProductDetailActivity activity) {
        return activity.firstLoad;
    }

    static LinearLayout getExchangeLayout(MyLocalPlayProductDetailActivity activity) {
        return activity.exchangeLayout;
    }

    static MyScrollView getScrollView(MyLocalPlayProductDetailActivity activity) {
        return activity.scrollView;
    }

    /**
     * Returns productTabText, the first title tab.
     */
    static TextView getDescriptionText(MyLocalPlayProductDetailActivity activity) {
        return activity.productTabText;
    }

    /**
     * Returns subtitleText, which the intro tab click styles as the selected tab.
     */
    static TextView getSubtitleText(MyLocalPlayProductDetailActivity activity) {
        return activity.subtitleText;
    }

    static View getIndicatorTwo(MyLocalPlayProductDetailActivity activity) {
        return activity.introTabIndicator;
    }

    static TextView getPriceText(MyLocalPlayProductDetailActivity activity) {
        return activity.priceText;
    }

    /**
     * Returns travelTripsSectionLayout, the scroll target for the intro tab.
     */
    static LinearLayout getBannerItemsView(MyLocalPlayProductDetailActivity activity) {
        return activity.travelTripsSectionLayout;
    }

    /**
     * updateTab calls updateTabSelection and updateIndex calls updateSectionTabs.
     */
    static void updateTab(MyLocalPlayProductDetailActivity activity, int id) {
        activity.updateTabSelection(id);
    }

    static void updateIndex(MyLocalPlayProductDetailActivity activity, int id) {
        activity.updateSectionTabs(id);
    }

    static View getHeaderView(MyLocalPlayProductDetailActivity activity) {
        return activity.headerView;
    }

    static ShareBar getShareBar(MyLocalPlayProductDetailActivity activity) {
        return activity.shareBar;
    }

    /** Not logged in: login; else removes or adds the favourite, as the collect row does. */
    static void handleFavoriteClick(MyLocalPlayProductDetailActivity activity) {
        if (activity.productInfo == null || activity.productInfo.getData() == null) {
            return;
        }
        // A null user id counts as "0" through getProductCode, so it leads to login.
        if (getProductCode(activity).equals("0")) {
            activity.goLogin(activity.favoriteIcon);
        } else if (activity.expanded) {
            activity.cancelFavorite();
        } else {
            activity.toggleFavorite();
        }
    }

    /**
     * Opens the same discount list that openDiscountList does.
     */
    static void showDiscounts(MyLocalPlayProductDetailActivity activity) {
        openDiscountList(activity);
    }

    /**
     * Returns calendarPrice, which stays null until the price calendar callback succeeds.
     */
    static GroupProductDetailCalendarPriceVo getCalendarPriceInfo(MyLocalPlayProductDetailActivity activity) {
        return activity.calendarPrice;
    }

    /**
     * The starting price sheet reads calendarPrice's data.
     */
    static void showStartingPriceNote(MyLocalPlayProductDetailActivity activity) {
        activity.showPriceDetailPopup();
    }

    /**
     * Opens the service guarantee popup.
     */
    static void openDiscountPanel(MyLocalPlayProductDetailActivity activity) {
        activity.showServiceGuaranteePopup();
    }

    /** Opens the discount list screen when discounts were loaded. */
    static void openDiscountList(MyLocalPlayProductDetailActivity activity) {
        // Does nothing until the discount callback has filled bannerItems with at least one entry.
        if (activity.bannerItems != null && activity.bannerItems.size() > 0) {
            Intent intent = new Intent(activity, MyGroupProductDetailDiscountActivity.class);
            intent.putExtra("discountVoList", activity.bannerItems);
            activity.startActivity(intent);
        }
    }

    /**
     * Returns bannerItems, the loaded discounts.
     */
    static ArrayList getPeriodList(MyLocalPlayProductDetailActivity activity) {
        return activity.bannerItems;
    }

    static GroupDatePriceDiscountParamVo getDiscountParam(MyLocalPlayProductDetailActivity activity) {
        return activity.buildPriceParam();
    }

    static void toggleFavorite(MyLocalPlayProductDetailActivity activity) {
        activity.toggleFavorite();
    }

    static void cancelFavorite(MyLocalPlayProductDetailActivity activity) {
        activity.cancelFavorite();
    }

    // ---- Private helpers the accessors and listeners above call ----
    private void openUrl(String url) {
        // Opens the url in OldWapTempActivity through the regular startActivity.
        Intent intent = new Intent(this, OldWapTempActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /** Opens the price/date picker for the selected journey (request code 2). */
    private void startBooking(String productTitle, String priceDate, int productType) {
        // Returns without data, so the intent below can read productInfo's data directly.
        if (productInfo == null || productInfo.getData() == null) {
            return;
        }
        Intent intent = new Intent(this, MyLocalPlayProductPriceDateSelectActivity.class);
        intent.putExtra("telNum", productInfo.getData().getServiceTel());
        intent.putExtra("productId", productId);
        intent.putExtra("productTitle", productTitle);
        // priceDate is optional. showBookingPanel passes null, so no "priceDate" extra is sent.
        if (priceDate != null) {
            intent.putExtra("priceDate", priceDate);
        }
        intent.putExtra("productType", productType);
        // The result comes back with request code 2, the same code the journey date taps use.
        intent.putExtra("discountParam", buildPriceParam());
        startActivityForResult(intent, 2);
    }

    /**
     * Sets text from start to end at 12 dp, after clamping both ends into the string. A null text
     * is treated as "".
     */
    private SpannableString buildPriceText(String text, int start, int end) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // Example: on a 5-character text, start 0 and end 1 cover the first character. Start 5 and
        // end 2 clamp to 5 and 5, an empty range.
        int from = Math.max(0, Math.min(start, spannable.length()));
        int to = Math.max(from, Math.min(end, spannable.length()));
        spannable.setSpan(new android.text.style.AbsoluteSizeSpan(12, true), from, to, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Stores vo even when it is null, and builds the banner only when vo has data.
     */
    private void showProductInfo(GroupProductDetailInfoVo vo) {
        productInfo = vo;
        if (vo != null && vo.getData() != null) {
            showMediaBanner(vo);
        }
    }

    /**
     * Binds the journey at selectedIndex, which must be valid for journeyList.
     */
    private void initProductViews() {
        bindJourneyInfo();
    }

    private GroupDatePriceDiscountParamVo buildDiscountParam() {
        return buildPriceParam();
    }

    /** 0 = product intro, 1 = itinerary section, 2 = notices; scrolls to that section. */
    private void scrollToSection(int index) {
        // Any index other than 0 or 1 scrolls to the notice section.
        View target = index == 0 ? productIntroSectionLayout : index == 1 ? itinerarySectionLayout : noticeSectionLayout;
        if (target != null && scrollView != null) {
            // Smooth scrolling makes onScrollChanged fire throughout the animation, which can
            // change the tab highlight as sections pass the title bar.
            scrollView.smoothScrollTo(0, target.getTop());
        }
        // The same index is passed to selectTab even when target or scrollView is missing.
        selectTab(index);
    }

    /** Highlights tab index (0 product, 1 intro, 2 itinerary) in the title tab row. */
    private void selectTab(int index) {
        currentTab = index;
        // An index outside 0 to 2 leaves all three tabs plain and every indicator hidden.
        TextView[] tabs = {productTabText, introTabText, itineraryTabText};
        View[] indicators = {productTabIndicator, introTabIndicator, itineraryTabIndicator};
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != null) {
                tabs[i].getPaint().setFakeBoldText(i == index);
                // invalidate is needed because setFakeBoldText changes the Paint without
                // requesting a redraw.
                tabs[i].invalidate();
            }
            if (indicators[i] != null) {
                indicators[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /** Sub tab row: 0 characteristic, 1 travel trips, 2 fee, 3 notice. */
    private void selectSubTab(int index) {
        // Only fake bold changes for the sub tabs, and a missing view is skipped.
        TextView[] tabs = {characteristicSubTabText, travelTripsSubTabText, feeSubTabText, noticeSubTabText};
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != null) {
                tabs[i].getPaint().setFakeBoldText(i == index);
                tabs[i].invalidate();
            }
        }
        // Any index of 3 or more maps to "notice".
        currentSubSection = index == 0 ? "characteristic" : index == 1 ? "travelTrips" : index == 2 ? "fee" : "notice";
    }

    /**
     * Shows recommendLayout and sets recommendShown, so onScrollChanged does not trigger it again.
     */
    private void showRecommendList() {
        recommendShown = true;
        if (recommendLayout != null) {
            recommendLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards to showOverlay unchanged.
     */
    private void showPopup(View view, boolean show, boolean showCollectLayout) {
        showOverlay(view, show, showCollectLayout);
    }

    private void loadProductDetail() {
        requestProductDetail(productId);
    }

    /**
     * getProductDetailInfo and loadProductDetail both reload every section through
     * requestProductDetail.
     */
    private void getProductDetailInfo(String id) {
        requestProductDetail(id);
    }

    /** Price calendar of the selected journey, as the journey click handlers request it. */
    private void loadCalendarPrice() {
        // Checks data and index bounds before reading the selected journey's weave code.
        if (productInfo == null || productInfo.getData() == null || journeyList == null
                || selectedIndex < 0 || selectedIndex >= journeyList.size()) {
            return;
        }
        loadCalendarPrice(productId,
                ((GroupProductDetailInfoVo.DataBean.JourneyListBean) journeyList.get(selectedIndex)).getWeaveCode(),
                productInfo.getData().getConfirmType());
    }

    /**
     * Sets moreLoaded and refreshes the top menu's adapter, if one has been created.
     */
    private void loadMoreProducts() {
        moreLoaded = true;
        if (moreProductAdapter != null) {
            moreProductAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends all three requests again, not only the reviews. loadDiscounts below does the same.
     */
    private void loadComments() {
        requestProductDetail(productId);
    }

    private void loadDiscounts() {
        requestProductDetail(productId);
    }

    /**
     * Shows the share bar only when product data and the bar both exist.
     */
    private void showSharePanel() {
        if (productInfo != null && productInfo.getData() != null && shareBar != null) {
            initShareBar();
            shareBar.show();
        }
    }

    /**
     * Opens the date picker for the whole product, with no preset date.
     */
    private void showBookingPanel() {
        if (productInfo != null && productInfo.getData() != null) {
            startBooking(productInfo.getData().getMainTitle(), null, productInfo.getData().getProductType());
        }
    }

    /**
     * Delegates to isStartAllowed's 500 ms throttle.
     */
    private boolean shouldNavigate(Intent intent) {
        return isStartAllowed(intent);
    }

    /**
     * Stores vo and builds the banner when vo has data.
     */
    static void invokeApplyProductInfo(MyLocalPlayProductDetailActivity activity, GroupProductDetailInfoVo vo) {
        activity.showProductInfo(vo);
    }

    /**
     * Builds the title with grade icons through buildImageSpan.
     */
    static SpannableString invokeBuildSpannable(MyLocalPlayProductDetailActivity activity, String text, int imageCount, int imageId) {
        return activity.buildImageSpan(text, imageCount, imageId);
    }

    /** Price calendar request for product id, journey weave code and confirm type. */
    static void invokeShowPriceRange(MyLocalPlayProductDetailActivity activity, String productId, String weaveCode, int confirmType) {
        activity.loadCalendarPrice(productId, weaveCode, confirmType);
    }
}
