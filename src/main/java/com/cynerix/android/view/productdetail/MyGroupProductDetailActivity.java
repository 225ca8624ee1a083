package com.cynerix.android.view.productdetail;

import app.home.ui.OnScrollChangedListener;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import callback.ShareCallback;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.DrawableIds;
import com.cynerix.android.controller.imp.productDetail.GroupProductDetailControllerImp;
import com.cynerix.android.ResourceIdsExtra;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailCharacteristicPictureAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailMoreProductListAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailTravelDetailAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailTravelTripsAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailTravelTripsBarAdapter;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailCalendarPriceVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.util.ViewUtils;
import com.cynerix.android.util.ViewHelper;
import com.cynerix.android.videopicturebanner.GlideImageLoader;
import com.cynerix.android.videopicturebanner.MyVideoLoader;
import com.cynerix.android.videopicturebanner.VideoPictureHelper;
import com.cynerix.android.videopicturebanner.banner.Banner;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.widget.GridViewInScroll;
import com.cynerix.android.view.widget.MyScrollView;
import com.cynerix.hybrid.share.ShareBar;
import detail.DetailHelper;
import image.ImageUrlBuilder;
import java.util.ArrayList;
import java.util.List;

public class MyGroupProductDetailActivity extends BaseActivity<HomeViewModel> implements OnScrollChangedListener, ShareCallback {
    /**
     * Static, so it is shared by every instance of this activity and outlives it; setupBanner
     * replaces it with a new list on each call.
     */
    public static List productImageUrls;
    /**
     * Read once, from the system resources rather than this activity's, when the class loads;
     * every instance shares it.
     */
    private static final float displayDensity = Resources.getSystem().getDisplayMetrics().density;
    public static List sharedList = new ArrayList<>();
    private RecyclerView featureRecycler;
    private TextView departDateText;
    private View bottomDivider;
    private LinearLayout travelTripsSection;
    private RelativeLayout priceLayout;
    private LinearLayout bottomBar;
    private RecyclerView travelTripsRecycler;
    private View priceDivider;
    private LinearLayout collectionLayout;
    private LinearLayout feeSection;
    private RelativeLayout discountLayout;
    private ImageView collectionIcon;
    private GridViewInScroll pictureGrid;
    private TextView discountText;
    private LinearLayout customerServiceLayout;
    private RelativeLayout expandToggleLayout;
    private MyVideoLoader videoLoader;
    private RelativeLayout bookingLayout;
    private LinearLayout tabBarLayout;
    private int lastScrollY;
    private ImageView floatingTopButton;
    private RelativeLayout headerLayout;
    private boolean tabBarPinned;
    DetailHelper detailHelper;
    private RelativeLayout titleBarLayout;
    MyProductDetailTravelDetailAdapter travelDetailAdapter;
    View tabAnchorView;
    private LinearLayout productTabLayout;
    private PopupWindow sharePopup;
    View noticeSection;
    private View moreProductSection;
    private PopupWindow calendarPopup;
    private LinearLayout commentSection;
    private PopupWindow tripsPopup;
    private boolean bannerStopped;
    private TextView productTabText;
    private PopupWindow servicePopup;
    private TextView commentTabText;
    private ShareBar shareBar;
    private int statusBarHeight;
    private TextView detailTabText;
    private TextView minPriceText;
    private int tabBarTop;
    private TextView moreProductTabText;
    private TextView priceUnitText;
    private int detailTop;
    private TextView characteristicTabText;
    private GroupProductDetailControllerImp controller;
    private TextView travelTripsTabText;
    private GroupProductDetailInfoVo productInfo;
    private TextView feeTabText;
    private MyProductDetailTravelTripsAdapter travelTripsAdapter;
    private TextView noticeTabText;
    private View productTabIndicator;
    private MyProductDetailTravelTripsBarAdapter tripsBarAdapter;
    private int selectedJourneyIndex;
    private View commentTabIndicator;
    private ArrayList selectedTripsList;
    private View detailTabIndicator;
    private View moreProductTabIndicator;
    private RecyclerView tripsBarRecycler;
    private ImageView backIcon;
    private TextView dateHintText;
    private ImageView expandToggleIcon;
    private TextView stockText;
    private GroupProductDetailCalendarPriceVo calendarPriceVo;
    private RecyclerView calendarRecycler;
    private boolean calendarLoaded;
    private LinearLayout sellingPointLayout;
    private List priceDayList;
    private boolean dataLoaded;
    private MyScrollView scrollView;
    private List dateList;
    private ImageView shareIcon;
    private RelativeLayout bannerLayout;
    private ImageView favoriteIcon;
    private ImageView serviceIcon;
    private VideoPictureHelper videoHelper;
    MyProductDetailMoreProductListAdapter moreProductAdapter;
    private ImageView homeIcon;
    private Banner banner;
    private LinearLayout couponLayout;
    private LinearLayout titleLayout;
    private LinearLayout tagLayout;
    private ImageView couponArrow;
    private LinearLayout productNameLayout;
    private RelativeLayout scheduleLayout;
    private String productCode;
    private TextView productNameText;
    private ImageView scheduleArrow;
    private LinearLayout brandLayout;
    private RecyclerView tagRecycler;
    private RelativeLayout reviewLayout;
    private String shareTitle;
    private LinearLayout highlightLayout;
    private RelativeLayout visaLayout;
    String sourceTag;
    private RecyclerView highlightRecycler;
    private TextView scheduleText;
    private RelativeLayout groupInfoLayout;
    private RecyclerView serviceRecycler;
    private TextView reviewScoreText;
    private TextView groupInfoText;
    private RecyclerView discountRecycler;
    private TextView reviewCountText;
    private ImageView groupInfoArrow;
    private LinearLayout characteristicSection;
    private RelativeLayout insuranceLayout;
    private LinearLayout consultContainer;
    private RecyclerView characteristicRecycler;
    private ImageView insuranceArrow;
    private TextView consultText;
    private RecyclerView characteristicPictureRecycler;
    private RecyclerView insuranceRecycler;
    private RelativeLayout consultLayout;
    private RelativeLayout detailHeaderLayout;
    private TextView visaText;
    private RelativeLayout bookLayout;
    private View headerDivider;
    private LinearLayout visaContainer;
    boolean isFavorite;
    private TextView characteristicTitleText;
    private RelativeLayout moreProductLayout;
    MyProductDetailCharacteristicPictureAdapter characteristicPictureAdapter;
    private ImageView characteristicArrow;
    private RecyclerView moreProductRecycler;
    private TextView groupCountText;
    private View bottomShadow;
    private boolean characteristicExpanded = true;
    private boolean tripsExpanded = true;
    private String currentTab = "characteristic";
    /**
     * 120dp converted to pixels with the system density and rounded; at a density of 3.0 this
     * gives 360 px, at 2.75 it gives 330 px.
     */
    private int scrollThreshold = Math.round(MyGroupProductDetailActivity.displayDensity * 120.0F);
    private List journeyList = new ArrayList<>();
    int currentPage = 0;
    List moreProductList = new ArrayList<>();
    boolean isLoadingMore = false;
    private boolean bannerInitialized = false;
    private final Runnable delayedTask;

    public MyGroupProductDetailActivity() {
        // One Runnable instance is created per activity, so every use of delayedTask refers to the
        // same object.
        delayedTask = () -> runDelayedTask();
    }

    /**
     * Static accessors like this one read and write private state on behalf of classes working
     * with this activity. They do no checks, so values may be null before loading.
     */
    static boolean isCharacteristicExpanded(MyGroupProductDetailActivity activity) {
        return activity.characteristicExpanded;
    }

    static TextView getReviewScoreText(MyGroupProductDetailActivity activity) {
        return activity.reviewScoreText;
    }

    // Intent for the price/date picker, carrying the fee explanations of the selected journey
    private Intent buildPriceDateSelectIntent() {
        Intent intent = new Intent(this, MyGroupProductPriceDateSelectActivity.class);
        List list = journeyList;
        if (list != null) {
            int size = list.size();
            int index = selectedJourneyIndex;
            // Checks the index against the list size before reading the selected journey. An index
            // past the end leaves the intent without fee extras.
            if (size > index && journeyList.get(index) != null
                    && ((GroupProductDetailInfoVo.DataBean.JourneyListBean) journeyList.get(selectedJourneyIndex)).getProductText() != null) {
                GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean productText = ((GroupProductDetailInfoVo.DataBean.JourneyListBean) journeyList.get(selectedJourneyIndex))
                        .getProductText();
                ArrayList<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.FeeContainBean> feeContain = productText.getFeeContain();
                ArrayList<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.FeeNotContainBean> feeNotContain = productText.getFeeNotContain();
                // Titles are added in the same order as their extras, included part first and then
                // the excluded part. The picker can pair the titles with the extras by position.
                ArrayList<String> titles = new ArrayList<>();
                // A null or empty fee list adds neither its title nor its extra.
                if (feeContain != null && feeContain.size() > 0) {
                    titles.add("\u8d39\u7528\u5305\u542b");
                    intent.putParcelableArrayListExtra("feeContain", feeContain);
                }
                if (feeNotContain != null && feeNotContain.size() > 0) {
                    titles.add("\u8d39\u7528\u81ea\u7406");
                    intent.putParcelableArrayListExtra("feeNotContain", feeNotContain);
                }
                // With no fee lists at all, "costExplainTitles" is left out rather than sent
                // empty.
                if (titles.size() > 0) {
                    intent.putStringArrayListExtra("costExplainTitles", titles);
                }
            }
        }
        return intent;
    }

    static List getDateList(MyGroupProductDetailActivity activity) {
        return activity.dateList;
    }

    static TextView getScheduleText(MyGroupProductDetailActivity activity) {
        return activity.scheduleText;
    }

    // First picture of the product, or a default share image
    private String getShareImageUrl() {
        GroupProductDetailInfoVo vo = productInfo;
        if (vo != null && vo.getData() != null) {
            List<GroupProductDetailInfoVo.DataBean.PictureListBean> pictureList = productInfo.getData().getPictureList();
            // Falls back to the default image when there is no data, no picture group, a null
            // first group, or an empty URL list.
            if (!CollectionUtils.isEmpty(pictureList) && pictureList.get(0) != null) {
                List<String> picUrlList = pictureList.get(0).getPicUrlList();
                if (CollectionUtils.isEmpty(picUrlList)) {
                    return "http://images1.travel.example/share/hotelchannel.png";
                }
                return picUrlList.get(0);
            }
        }
        return "http://images1.travel.example/share/hotelchannel.png";
    }

    static GroupProductDetailControllerImp getController(MyGroupProductDetailActivity activity) {
        return activity.controller;
    }

    static TextView getPriceUnitText(MyGroupProductDetailActivity activity) {
        return activity.priceUnitText;
    }

    // Counts the "image" placeholders in the text
    private int countImageTags(String text) {
        // split drops trailing empty pieces, so the count depends on text following the last
        // "image". For example, "Title[image1][image2]" splits into "Title[", "1][" and "2]",
        // giving 3 - 1 = 2. A string with no "image" gives 1 - 1 = 0.
        return text.split("image").length - 1;
    }

    static PopupWindow getCalendarPopup(MyGroupProductDetailActivity activity) {
        return activity.calendarPopup;
    }

    static TextView getMinPriceText(MyGroupProductDetailActivity activity) {
        return activity.minPriceText;
    }

    // Title with a level badge in front, or with the given icon repeated after it
    private SpannableString buildTitleWithIcons(String title, int starLevel, int iconRes) {
        Drawable drawable = getResources().getDrawable(iconRes);
        StringBuilder builder = new StringBuilder();
        // Needs productInfo and its data to be non-null. Only product type 1, not an agent
        // (isAgent 2), with a level above 2 gets a single level badge. In this branch interFlag 2
        // picks the DrawableIds badges.
        if (productInfo.getData().getProductType() == 1 && productInfo.getData().getInterFlag() == 2 && productInfo.getData().getIsAgent() == 2
                && starLevel > 2) {
            // Levels 3, 4 and 5 each pick their own badge. Any higher level keeps the drawable
            // loaded from iconRes.
            if (starLevel != 3) {
                if (starLevel != 4) {
                    if (starLevel == 5) {
                        drawable = getResources().getDrawable(DrawableIds.levelFiveIcon);
                    }
                } else {
                    drawable = getResources().getDrawable(DrawableIds.levelFourIcon);
                }
            } else {
                drawable = getResources().getDrawable(DrawableIds.levelThreeIcon);
            }
            // The six leading spaces are placeholders for the badge. The span below covers exactly
            // characters 0 to 6, so the count of spaces and the span end must change together.
            StringBuilder prefixed = builder.append("      ").append(title);
            SpannableString string = new SpannableString(prefixed.toString());
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Alignment 2 is ImageSpan.ALIGN_CENTER. Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
            string.setSpan(new ImageSpan(drawable, 2), 0, 6, 17);
            return string;
        }
        // Same rule as above for interFlag 1, with badges taken from ResourceIdsExtra instead.
        if (productInfo.getData().getProductType() == 1 && productInfo.getData().getInterFlag() == 1 && productInfo.getData().getIsAgent() == 2
                && starLevel > 2) {
            if (starLevel != 3) {
                if (starLevel != 4) {
                    if (starLevel == 5) {
                        drawable = getResources().getDrawable(ResourceIdsExtra.levelFiveIcon);
                    }
                } else {
                    drawable = getResources().getDrawable(ResourceIdsExtra.levelFourIcon);
                }
            } else {
                drawable = getResources().getDrawable(ResourceIdsExtra.levelThreeIcon);
            }
            StringBuilder prefixed = builder.append("      ").append(title);
            SpannableString string = new SpannableString(prefixed.toString());
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            string.setSpan(new ImageSpan(drawable, 2), 0, 6, 17);
            return string;
        }
        // Fallback for every other case: the icon is appended starLevel times as numbered
        // "[imageN]" tags, each later covered by an image span. A level of 0 or less adds no tags.
        builder.append(title);
        if (starLevel != 0) {
            int count = 0;
            while (count < starLevel) {
                count++;
                builder.append("[image" + count + "]");
            }
        }
        SpannableString string = new SpannableString(builder.toString());
        int tagCount = countImageTags(builder.toString());
        // tagCount comes from countImageTags. If the title itself contains "image", the count
        // rises, and indexOf finds no "[imageN]" tag for the extra numbers.
        for (int tag = 1; tag <= tagCount; tag++) {
            Drawable icon = getResources().getDrawable(iconRes);
            // The bounds are shifted 20 px down, which lowers each star against the text. Each tag
            // gets its own Drawable instance.
            icon.setBounds(0, 20, icon.getIntrinsicWidth(), icon.getIntrinsicHeight() + 20);
            // Alignment 1 is ImageSpan.ALIGN_BASELINE.
            ImageSpan span = new ImageSpan(icon, 1);
            int indexOf = builder.toString().indexOf("[image" + tag + "]");
            // The span covers the whole "[imageN]" tag, so the tag text is replaced by the icon.
            string.setSpan(span, indexOf, ("[image" + tag + "]").length() + indexOf, 17);
        }
        return string;
    }

    static ArrayList getSelectedTripsList(MyGroupProductDetailActivity activity) {
        return activity.selectedTripsList;
    }

    static TextView getProductNameText(MyGroupProductDetailActivity activity) {
        return activity.productNameText;
    }

    static ShareBar getShareBar(MyGroupProductDetailActivity activity) {
        return activity.shareBar;
    }

    static TextView getDepartDateText(MyGroupProductDetailActivity activity) {
        return activity.departDateText;
    }

    static GroupProductDetailInfoVo getProductInfo(MyGroupProductDetailActivity activity) {
        return activity.productInfo;
    }

    static TextView getVisaText(MyGroupProductDetailActivity activity) {
        return activity.visaText;
    }

    // Fills the banner with the product videos and the first picture of each picture group
    private void setupBanner(GroupProductDetailInfoVo vo) {
        // The return value is ignored, so this call only reads the field.
        vo.getData().getSuperscriptName();
        String iconName = vo.getData().getIconName();
        StringBuilder builder = new StringBuilder();
        String productId = "" + vo.getData().getProductID();
        // The depart-city prefix is added only for a non-empty city text. Otherwise the banner
        // gets an empty string.
        if (vo.getData().getDepartCityText() != null && !vo.getData().getDepartCityText().equals("")) {
            builder.append(vo.getData().getDepartCityText());
            builder.append("\u51fa\u53d1\u2000");
        }
        // The banner order is all product videos first, then the first URL of each picture group.
        // Groups with a null or empty URL list are skipped, so a position does not map one-to-one
        // to a picture group.
        productImageUrls = new ArrayList<>();
        if (vo.getData().getProductVideoUrlList() != null && !vo.getData().getProductVideoUrlList().equals("")) {
            productImageUrls.addAll(vo.getData().getProductVideoUrlList());
        }
        if (vo.getData().getPictureList() != null && !vo.getData().getPictureList().isEmpty()) {
            for (int index = 0; index < vo.getData().getPictureList().size(); index++) {
                if (((GroupProductDetailInfoVo.DataBean.PictureListBean) vo.getData().getPictureList().get(index))
                        .getPicUrlList() != null && !((GroupProductDetailInfoVo.DataBean.PictureListBean) vo.getData()
                        .getPictureList().get(index)).getPicUrlList().isEmpty()) {
                    productImageUrls.add((String) ((GroupProductDetailInfoVo.DataBean.PictureListBean) vo.getData().getPictureList()
                            .get(index)).getPicUrlList().get(0));
                }
            }
        }
        // The video cover is requested at 375 by 259 dp, converted to pixels.
        String videoCoverUrl = new ImageUrlBuilder().buildSizedUrl(vo.getData().getVidioPictureUrl(), dpToPx(375), dpToPx(259));
        videoLoader = new MyVideoLoader();
        // Slides advance every 3500 ms. This activity is registered as the banner listener.
        banner.setData(productImageUrls, videoCoverUrl).setProductInfo(iconName, builder.toString(), productId, vo.getData().getIconID())
                .setImageLoader(new GlideImageLoader()).setListener(this)
                .setDelayTime(3500).setVideoLoader(videoLoader).start();
    }

    static GridViewInScroll getPictureGrid(MyGroupProductDetailActivity activity) {
        return activity.pictureGrid;
    }

    static TextView getGroupCountText(MyGroupProductDetailActivity activity) {
        return activity.groupCountText;
    }

    // Tab styling helpers
    private void setTabTextStyle(TextView tab, boolean selected) {
        // The selected state is shown both by colour and by fake bold on the same paint.
        tab.setTextColor(ViewUtils.getColor(this, selected ? ColorOrDimenIds.tabTextSelected : ColorOrDimenIds.tabTextNormal));
        tab.getPaint().setFakeBoldText(selected);
    }

    static List getPriceDayList(MyGroupProductDetailActivity activity) {
        return activity.priceDayList;
    }

    static TextView getDateHintText(MyGroupProductDetailActivity activity) {
        return activity.dateHintText;
    }

    private void setBarTabStyle(TextView tab, View indicator, boolean selected) {
        tab.setTextColor(ViewUtils.getColor(this, selected ? ColorOrDimenIds.barTabTextSelected : ColorOrDimenIds.barTabTextNormal));
        // 0 is View.VISIBLE and 4 is View.INVISIBLE. A hidden indicator still takes up its space,
        // so the tab row does not shift.
        indicator.setVisibility(selected ? 0 : 4);
        tab.getPaint().setFakeBoldText(selected);
    }

    static ImageView getCharacteristicArrow(MyGroupProductDetailActivity activity) {
        return activity.characteristicArrow;
    }

    static TextView getStockText(MyGroupProductDetailActivity activity) {
        return activity.stockText;
    }

    private void onProductTabClick(View view) {
        selectMainTab(true, false, false, false);
        // Brings the scroll view back to its top edge, since the product tab covers the head of
        // the page.
        scrollView.fullScroll(0);
    }

    static ImageView getCouponArrow(MyGroupProductDetailActivity activity) {
        return activity.couponArrow;
    }

    static View getHeaderDivider(MyGroupProductDetailActivity activity) {
        return activity.headerDivider;
    }

    private void showCommentTab() {
        selectMainTab(false, true, false, false);
        // 8 is View.GONE. The expand toggle belongs only to the characteristic and trips sections,
        // so it is removed for comments.
        ViewHelper.setVisibility(8, expandToggleIcon, expandToggleLayout);
    }

    static ImageView getExpandToggleIcon(MyGroupProductDetailActivity activity) {
        return activity.expandToggleIcon;
    }

    static View getBottomShadow(MyGroupProductDetailActivity activity) {
        return activity.bottomShadow;
    }

    private void onTravelTripsTabClick(View view) {
        // The tab state is set in the callback passed to scrollToSection.
        scrollToSection(travelTripsSection, true, true, () -> showTravelTripsTab());
    }

    static ImageView getCollectionIcon(MyGroupProductDetailActivity activity) {
        return activity.collectionIcon;
    }

    static void setCalendarPriceVo(MyGroupProductDetailActivity activity, GroupProductDetailCalendarPriceVo calendarPriceVo) {
        activity.calendarPriceVo = calendarPriceVo;
    }

    private void showFeeTab() {
        selectMainTab(false, false, true, false);
        // The fee tab and the notice tab both light the third main tab. They are told apart only
        // by the detail-bar tab.
        selectDetailTab(false, false, true, false);
        expandToggleIcon.setVisibility(8);
    }

    static LinearLayout getCharacteristicSection(MyGroupProductDetailActivity activity) {
        return activity.characteristicSection;
    }

    static void setCharacteristicExpanded(MyGroupProductDetailActivity activity, boolean expanded) {
        activity.characteristicExpanded = expanded;
    }

    private void onFeeTabClick(View view) {
        scrollToSection(feeSection, true, true, () -> showFeeTab());
    }

    static LinearLayout getTravelTripsSection(MyGroupProductDetailActivity activity) {
        return activity.travelTripsSection;
    }

    static void setDateList(MyGroupProductDetailActivity activity, List list) {
        activity.dateList = list;
    }

    private void showNoticeTab() {
        selectMainTab(false, false, true, false);
        selectDetailTab(false, false, false, true);
        expandToggleIcon.setVisibility(8);
    }

    static LinearLayout getCommentSection(MyGroupProductDetailActivity activity) {
        return activity.commentSection;
    }

    static void setSelectedTripsList(MyGroupProductDetailActivity activity, ArrayList list) {
        activity.selectedTripsList = list;
    }

    private void onNoticeTabClick(View view) {
        scrollToSection(noticeSection, true, true, () -> showNoticeTab());
    }

    static LinearLayout getCollectionLayout(MyGroupProductDetailActivity activity) {
        return activity.collectionLayout;
    }

    static void setProductInfo(MyGroupProductDetailActivity activity, GroupProductDetailInfoVo vo) {
        activity.productInfo = vo;
    }

    private void onCommentTabClick(View view) {
        // Unlike the detail tabs, the comment and more-product tabs pass false as the third
        // argument to scrollToSection.
        scrollToSection(commentSection, true, false, () -> showCommentTab());
    }

    static LinearLayout getVisaContainer(MyGroupProductDetailActivity activity) {
        return activity.visaContainer;
    }

    static void setPriceDayList(MyGroupProductDetailActivity activity, List list) {
        activity.priceDayList = list;
    }

    private void showCharacteristicTab() {
        selectMainTab(false, false, true, false);
        selectDetailTab(true, false, false, false);
        currentTab = "characteristic";
        // The toggle icon reflects characteristicExpanded. Toggling that flag without calling this
        // again leaves a stale icon.
        expandToggleIcon.setVisibility(0);
        ViewUtils.loadImage(getActivityContext(), expandToggleIcon,
                characteristicExpanded ? DrawableIds.characteristicExpandedIcon : DrawableIds.characteristicCollapsedIcon);
    }

    static LinearLayout getCustomerServiceLayout(MyGroupProductDetailActivity activity) {
        return activity.customerServiceLayout;
    }

    static void setDataLoaded(MyGroupProductDetailActivity activity, boolean loaded) {
        activity.dataLoaded = loaded;
    }

    private void onCharacteristicTabClick(View view) {
        scrollToSection(characteristicSection, true, true, () -> showCharacteristicTab());
    }

    static String getProductCode(MyGroupProductDetailActivity activity) {
        return activity.productCode;
    }

    static void setCalendarLoaded(MyGroupProductDetailActivity activity, boolean loaded) {
        activity.calendarLoaded = loaded;
    }

    private void showMoreProductTab() {
        selectMainTab(false, false, false, true);
        ViewHelper.setVisibility(8, expandToggleIcon, expandToggleLayout);
    }

    static PopupWindow getSharePopup(MyGroupProductDetailActivity activity) {
        return activity.sharePopup;
    }

    static void setTravelTripsAdapter(MyGroupProductDetailActivity activity, MyProductDetailTravelTripsAdapter adapter) {
        activity.travelTripsAdapter = adapter;
    }

    private void onMoreProductTabClick(View view) {
        scrollToSection(moreProductSection, true, false, () -> showMoreProductTab());
    }

    static MyProductDetailTravelTripsAdapter getTravelTripsAdapter(MyGroupProductDetailActivity activity) {
        return activity.travelTripsAdapter;
    }

    static void setCurrentTab(MyGroupProductDetailActivity activity, String tab) {
        activity.currentTab = tab;
    }

    /**
     * Does the same steps as showCharacteristicTab. A change to one should be made to both.
     */
    private void showCharacteristicSection() {
        selectMainTab(false, false, true, false);
        selectDetailTab(true, false, false, false);
        currentTab = "characteristic";
        expandToggleIcon.setVisibility(0);
        ViewUtils.loadImage(getActivityContext(), expandToggleIcon,
                characteristicExpanded ? DrawableIds.characteristicExpandedIcon : DrawableIds.characteristicCollapsedIcon);
    }

    static PopupWindow getTripsPopup(MyGroupProductDetailActivity activity) {
        return activity.tripsPopup;
    }

    static void setTripsExpanded(MyGroupProductDetailActivity activity, boolean expanded) {
        activity.tripsExpanded = expanded;
    }

    private void onCharacteristicSectionClick(View view) {
        scrollToSection(characteristicSection, true, true, () -> showCharacteristicSection());
    }

    static String getCurrentTab(MyGroupProductDetailActivity activity) {
        return activity.currentTab;
    }

    static void setSelectedJourneyIndex(MyGroupProductDetailActivity activity, int index) {
        activity.selectedJourneyIndex = index;
    }

    private void showTravelTripsTab() {
        selectMainTab(false, false, true, false);
        selectDetailTab(false, true, false, false);
        currentTab = "travelTrips";
        // The icon follows tripsExpanded, so the trips section keeps its own expanded state apart
        // from the characteristic section.
        expandToggleIcon.setVisibility(0);
        ViewUtils.loadImage(getActivityContext(), expandToggleIcon,
                tripsExpanded ? DrawableIds.tripsExpandedIcon : DrawableIds.tripsCollapsedIcon);
    }

    static String getShareTitle(MyGroupProductDetailActivity activity) {
        return activity.shareTitle;
    }
}
