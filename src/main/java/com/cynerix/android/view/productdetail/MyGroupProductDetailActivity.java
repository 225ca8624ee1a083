package com.cynerix.android.view.productdetail;

import app.home.ui.OnScrollChangedListener;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import app.dialog.LoadingDialog;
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
import com.cynerix.android.presenter.user.UserOperaPresenter;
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
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailBookingDateAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailCharacteristicTextAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailCostExplainAdapter;
import com.cynerix.android.model.groupProductDetail.GroupDatePriceDiscountParamVo;
import com.cynerix.android.util.DateUtils2;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.ResourceIds;
import com.cynerix.lib_base.utils.LogUtil;
import app.links.HtmlTextHelper;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.cynerix.android.CynerixApplication;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailServiceGuaranteeAdapter;
import com.cynerix.android.util.CustomerServiceHelper;
import com.cynerix.android.view.myaoyou.chainstore.MyCynerixChainStoreActivity;
import com.cynerix.lib_base.data.bean.AiDeskBean;
import com.cynerix.lib_base.data.bean.CustomField;
import com.cynerix.lib_base.data.bean.QuickOrder;
import com.bumptech.glide.Glide;
import app.ui.SpaceItemDecoration;
import callback.ResultCallback;
import app.common.PreferenceStore;
import app.links.AppUtils;
import price.PriceCalendarController;
import app.callback.ActionCallback;
import com.cynerix.android.R;
import com.cynerix.android.model.HistoryProductVo;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.MyCynerixFeedbackNewActivity;
import com.cynerix.android.view.myaoyou.collection.MyaoyouHomeCollectionActivity;
import com.cynerix.android.view.myaoyou.history.MyaoyouHomeHistoryActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.MessageRedPointView;
import widget.PriceController;
import android.widget.AdapterView;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailProductMarkAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailRecommendProductAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailReviewItemAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailSellingPointsAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailServiceLabelAdapter;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailDiscountListVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailRecommendListVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailReviewVo;
import com.umeng.analytics.MobclickAgent;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.WindowManager;
import shareplatform.ShareData;
import dataLoaded.UmengShareHelper;
import app.share.SocialShare;
import app.listeners.FinishClickListener;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo.DataBean.JourneyListBean;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo.DataBean.JourneyListBean.VisaInfoBean.LstVisaInfoBean;
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.lib_base.utils.ToastUtil;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import android.os.Bundle;
import com.cynerix.android.AttrIds;
import com.cynerix.android.view.PhoneViewActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;

public class MyGroupProductDetailActivity extends BaseActivity<HomeViewModel> implements OnScrollChangedListener, ShareCallback, Banner.OnBannerListener {
    /**
     * Banner media URLs: product videos first, then the first picture of each picture group.
     * setupBanner builds a new list on every detail load and passes it to the banner, so the
     * static field holds whatever the latest screen instance loaded.
     */
    public static List productImageUrls;
    /**
     * Screen density, read once from the system resources when the class is loaded. The pixel
     * thresholds below multiply 120dp by it; at density 3.0 that gives 360 px.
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
    /**
     * Discount entries copied from the getProductDiscountList answer. The list is made only when
     * that answer is non-empty. discountLayout sends these entries to the discount screen and does
     * nothing while the field is null or the list is empty.
     */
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
    /**
     * The member's collected products, set by loadCollectionProducts only when the answer is
     * non-empty. The collection tab of the more-menu popup shows them.
     */
    private List priceDayList;
    /**
     * True once a non-empty collection list has arrived, through setSharePending.
     * loadCollectionProducts clears it before each request. showMoreWindow uses it to decide
     * whether the collection tab appears and, when there is no history, which list to show first.
     */
    private boolean dataLoaded;
    private MyScrollView scrollView;
    /**
     * Browse records from getUserRecordList, set only when non-empty. When hasHistory is true, the
     * popup's history tab shows them.
     */
    private List dateList;
    private ImageView shareIcon;
    private LinearLayout bannerLayout;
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
    /**
     * Gates the one-time journey binding that updateHeaderForScroll does after 1000 px of
     * scrolling. updateFavoriteUi also writes this flag.
     */
    boolean isFavorite;
    private TextView characteristicTitleText;
    private RelativeLayout moreProductLayout;
    MyProductDetailCharacteristicPictureAdapter characteristicPictureAdapter;
    private ImageView characteristicArrow;
    private RecyclerView moreProductRecycler;
    private TextView groupCountText;
    private View bottomShadow;
    /**
     * Chooses between the expanded and collapsed toggle icons in showCharacteristicTab and
     * showCharacteristicSection. It is written only through setCharacteristicExpanded.
     */
    private boolean characteristicExpanded = true;
    /**
     * Whether the travel detail adapter shows the full day entries. The arrowUp listener flips it
     * in step with travelDetailAdapter.setDetailTravel, and showTravelTripsTab uses it to choose
     * its icon.
     */
    private boolean tripsExpanded = true;
    /**
     * The section that the arrowUp toggle acts on: either "characteristic" or "travelTrips". Tab
     * clicks, expandHeader and updateHeaderForScroll set it as the page moves, and any other value
     * makes arrowUp do nothing.
     */
    private String currentTab = "characteristic";
    private int scrollThreshold = Math.round(MyGroupProductDetailActivity.displayDensity * 120.0F);
    /**
     * Journeys of the product. accessJourneyList, getFavoriteList and getJourneys all return this
     * same list object, so the journey request's addAll, the adapters and the booking checks all
     * see the same items.
     */
    private List<GroupProductDetailInfoVo.DataBean.JourneyListBean> journeyList = new ArrayList<>();
    int currentPage = 0;
    List moreProductList = new ArrayList<>();
    boolean isLoadingMore = false;
    private boolean bannerInitialized = false;
    private final Runnable delayedTask;

    public MyGroupProductDetailActivity() {
        // delayedTask wraps runDelayedTask, which applies the header state again for the scroll
        // position at the moment it runs. The lambda is created here because the field is final.
        delayedTask = () -> runDelayedTask();
    }

    static boolean isCharacteristicExpanded(MyGroupProductDetailActivity activity) {
        return activity.characteristicExpanded;
    }

    static TextView getReviewScoreText(MyGroupProductDetailActivity activity) {
        return activity.reviewScoreText;
    }

    // Intent for the price/date picker, carrying the fee explanations of the selected journey
    private Intent buildPriceDateSelectIntent() {
        // Builds the intent for the price/date picker. The fee lists of the selected journey are
        // attached only when currentIndex points at an existing journey with product text;
        // otherwise the intent has no extras yet and the callers add the rest.
        Intent intent = new Intent(this, MyGroupProductPriceDateSelectActivity.class);
        List list = journeyList;
        if (list != null) {
            int size = list.size();
            // The index must be between 0 and size - 1. For example, a list of 2 journeys and
            // currentIndex 2 fails this check, and the picker then opens without any fee sections.
            int index = currentIndex;
            if (index >= 0 && size > index && journeyList.get(index) != null
                    && journeyList.get(index).getProductText() != null) {
                GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean productText = journeyList.get(index)
                        .getProductText();
                ArrayList<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.FeeContainBean> feeContain = productText.getFeeContain();
                ArrayList<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.FeeNotContainBean> feeNotContain = productText.getFeeNotContain();
                ArrayList<String> titles = new ArrayList<>();
                // A title is added only for a non-empty list. titles therefore holds 0, 1 or 2
                // entries, always in the order contain, then not-contain, matching the extras that
                // were put. When both lists are empty, the title list is not put at all.
                if (feeContain != null && feeContain.size() > 0) {
                    titles.add("\u8d39\u7528\u5305\u542b");
                    intent.putParcelableArrayListExtra("feeContain", feeContain);
                }
                if (feeNotContain != null && feeNotContain.size() > 0) {
                    titles.add("\u8d39\u7528\u81ea\u7406");
                    intent.putParcelableArrayListExtra("feeNotContain", feeNotContain);
                }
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
        // Returns the first URL of the first picture group. If there are no pictures, or that
        // group's URL list is empty, it returns the fixed default image, even when later groups
        // have pictures.
        GroupProductDetailInfoVo vo = productInfo;
        if (vo != null && vo.getData() != null) {
            List<GroupProductDetailInfoVo.DataBean.PictureListBean> pictureList = productInfo.getData().getPictureList();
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
        // Counts the pieces produced by splitting on "image", minus one. For example,
        // "X[image1][image2]" splits into "X[", "1][" and "2]", giving 3 - 1 = 2 placeholders for
        // the loop in buildTitleWithIcons.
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
        // iconRes is the default drawable. The badge branches below replace it for levels 3, 4 and
        // 5. A level above 5 in those branches keeps iconRes as the single badge in front of the
        // title.
        Drawable drawable = getResources().getDrawable(iconRes);
        StringBuilder builder = new StringBuilder();
        // Badge layout applies when product type is 1, isAgent is 2 and the level is above 2.
        // interFlag 2 uses the DrawableIds badges here, and interFlag 1 uses the ResourceIdsExtra
        // badges in the next block. Any other combination falls through to the trailing-icon
        // layout.
        if (productInfo.getData().getProductType() == 1 && productInfo.getData().getInterFlag() == 2 && productInfo.getData().getIsAgent() == 2
                && starLevel > 2) {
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
            // Six spaces hold the badge. The ImageSpan covers indexes 0 to 6, so the badge
            // replaces exactly those spaces and the title text starts right after the icon. The
            // icon is centred vertically on the line.
            StringBuilder prefixed = builder.append("      ").append(title);
            SpannableString string = new SpannableString(prefixed.toString());
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            string.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_CENTER), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return string;
        }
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
            string.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_CENTER), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return string;
        }
        // Every other case gets the title followed by one placeholder per level. Level 3 gives
        // "T[image1][image2][image3]", and each placeholder is then drawn as iconRes. A level of 0
        // or less adds none, and the title stays plain.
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
        for (int tag = 1; tag <= tagCount; tag++) {
            // A separate Drawable is loaded for each span, so every placeholder has its own bounds
            // object.
            Drawable icon = getResources().getDrawable(iconRes);
            // The bounds keep the icon's height but move it 20 px down from the top, so the
            // baseline-aligned icon sits lower against the text than its intrinsic position.
            icon.setBounds(0, 20, icon.getIntrinsicWidth(), icon.getIntrinsicHeight() + 20);
            ImageSpan span = new ImageSpan(icon, ImageSpan.ALIGN_BASELINE);
            // Each placeholder is found by its own number including the closing bracket. The span
            // for "[image1]" therefore never lands on "[image10]", which begins with the same
            // characters but continues with "0".
            int indexOf = builder.toString().indexOf("[image" + tag + "]");
            string.setSpan(span, indexOf, ("[image" + tag + "]").length() + indexOf, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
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
        // The info is stored in ProductDetailInfoVo because onBannerClick later converts click
        // positions using its video and picture lists.
        ProductDetailInfoVo = vo;
        vo.getData().getSuperscriptName();
        String iconName = vo.getData().getIconName();
        StringBuilder builder = new StringBuilder();
        String productId = "" + vo.getData().getProductID();
        // If there is a depart city, it is sent to the banner with a fixed suffix, together with
        // the icon name, the product id and the icon id. A null or empty city sends an empty text.
        if (vo.getData().getDepartCityText() != null && !vo.getData().getDepartCityText().equals("")) {
            builder.append(vo.getData().getDepartCityText());
            builder.append("\u51fa\u53d1\u2000");
        }
        // Videos come first, then only the first picture of each picture group; groups with an
        // empty URL list are skipped. For example, 1 video plus 3 groups with one of them empty
        // gives 3 banner entries, and the picture entries start at position 1.
        productImageUrls = new ArrayList<>();
        if (vo.getData().getProductVideoUrlList() != null && !vo.getData().getProductVideoUrlList().equals("")) {
            productImageUrls.addAll(vo.getData().getProductVideoUrlList());
        }
        if (vo.getData().getPictureList() != null && !vo.getData().getPictureList().isEmpty()) {
            for (int index = 0; index < vo.getData().getPictureList().size(); index++) {
                if (vo.getData().getPictureList().get(index)
                        .getPicUrlList() != null && !vo.getData()
                        .getPictureList().get(index).getPicUrlList().isEmpty()) {
                    productImageUrls.add(vo.getData().getPictureList()
                            .get(index).getPicUrlList().get(0));
                }
            }
        }
        // The video cover URL is asked for at 375 × 259 dp, converted to pixels, through
        // ImageUrlBuilder.
        String videoCoverUrl = new ImageUrlBuilder().buildSizedUrl(vo.getData().getVidioPictureUrl(), dpToPx(375), dpToPx(259));
        // Each load creates a new MyVideoLoader and stores it in videoLoader, the object that
        // releaseVideo, onStop and onBackPressed act on.
        videoLoader = new MyVideoLoader();
        // The banner is started with a slide delay of 3500 ms and this activity as its click
        // listener, so taps reach onBannerClick.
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
        // A selected tab gets the selected colour and fake bold; an unselected one gets the normal
        // colour and regular weight. Callers pass one true among four so exactly one tab of a row
        // stands out.
        tab.setTextColor(ViewUtils.getColor(this, selected ? ColorOrDimenIds.tabTextSelected : ColorOrDimenIds.tabTextNormal));
        tab.getPaint().setFakeBoldText(selected);
    }

    static List getPriceDayList(MyGroupProductDetailActivity activity) {
        return activity.priceDayList;
    }

    static TextView getDateHintText(MyGroupProductDetailActivity activity) {
        return activity.dateHintText;
    }

    /**
     * Styles a tab that has an indicator view under it. This is used for the main tab row, and
     * through setTabStyleWithDivider for the floating row with its underlines.
     */
    private void setBarTabStyle(TextView tab, View indicator, boolean selected) {
        tab.setTextColor(ViewUtils.getColor(this, selected ? ColorOrDimenIds.barTabTextSelected : ColorOrDimenIds.barTabTextNormal));
        // An INVISIBLE indicator still takes up its space,
        // so the tab row does not shift.
        indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        tab.getPaint().setFakeBoldText(selected);
    }

    static ImageView getCharacteristicArrow(MyGroupProductDetailActivity activity) {
        return activity.characteristicArrow;
    }

    static TextView getStockText(MyGroupProductDetailActivity activity) {
        return activity.stockText;
    }

    /**
     * Selects the product tab and scrolls to the top directly. Unlike the section tabs, it does
     * not go through showSectionViewWithCallback, so bannerLayout, photoTabLayout and
     * refreshRunnable are left unchanged.
     */
    private void onProductTabClick(View view) {
        selectMainTab(true, false, false, false);
        scrollView.fullScroll(0);
    }

    static ImageView getCouponArrow(MyGroupProductDetailActivity activity) {
        return activity.couponArrow;
    }

    static View getHeaderDivider(MyGroupProductDetailActivity activity) {
        return activity.headerDivider;
    }

    /**
     * Highlights the comment tab of the main row. The scroll helpers run this callback before they
     * post the scroll, so the tab changes before the page moves.
     */
    private void showCommentTab() {
        selectMainTab(false, true, false, false);
        // The expand toggle belongs only to the characteristic and trips sections,
        // so it is removed for comments.
        ViewHelper.setVisibility(View.GONE, expandToggleIcon, expandToggleLayout);
    }

    static ImageView getExpandToggleIcon(MyGroupProductDetailActivity activity) {
        return activity.expandToggleIcon;
    }

    static View getBottomShadow(MyGroupProductDetailActivity activity) {
        return activity.bottomShadow;
    }

    /**
     * Scrolls to the trips section with bannerLayout and its photo tab row shown. The tab styling
     * in showTravelTripsTab runs first, and the jump follows after layout.
     */
    private void onTravelTripsTabClick(View view) {
        scrollToSection(travelTripsSection, true, true, () -> showTravelTripsTab());
    }

    static ImageView getCollectionIcon(MyGroupProductDetailActivity activity) {
        return activity.collectionIcon;
    }

    static void setCalendarPriceVo(MyGroupProductDetailActivity activity, GroupProductDetailCalendarPriceVo calendarPriceVo) {
        activity.calendarPriceVo = calendarPriceVo;
    }

    /**
     * Fee is part of the detail section, so the main row selects its detail tab and the detail row
     * selects fee. Only the toggle icon is hidden; expandToggleLayout stays visible.
     */
    private void showFeeTab() {
        selectMainTab(false, false, true, false);
        selectDetailTab(false, false, true, false);
        expandToggleIcon.setVisibility(View.GONE);
    }

    static LinearLayout getCharacteristicSection(MyGroupProductDetailActivity activity) {
        return activity.characteristicSection;
    }

    static void setCharacteristicExpanded(MyGroupProductDetailActivity activity, boolean expanded) {
        activity.characteristicExpanded = expanded;
    }

    /**
     * Jumps to feeSection with the banner layout and photo tab row shown, after styling the tabs
     * through showFeeTab.
     */
    private void onFeeTabClick(View view) {
        scrollToSection(feeSection, true, true, () -> showFeeTab());
    }

    static LinearLayout getTravelTripsSection(MyGroupProductDetailActivity activity) {
        return activity.travelTripsSection;
    }

    static void setDateList(MyGroupProductDetailActivity activity, List list) {
        activity.dateList = list;
    }

    /**
     * Same as showFeeTab but selects the notice tab of the detail row. currentTab is left as it
     * was, so arrowUp keeps acting on the last characteristic or trips section.
     */
    private void showNoticeTab() {
        selectMainTab(false, false, true, false);
        selectDetailTab(false, false, false, true);
        expandToggleIcon.setVisibility(View.GONE);
    }

    static LinearLayout getCommentSection(MyGroupProductDetailActivity activity) {
        return activity.commentSection;
    }

    static void setSelectedTripsList(MyGroupProductDetailActivity activity, ArrayList list) {
        activity.selectedTripsList = list;
    }

    /**
     * Jumps to noticeSection with both rows shown, after styling the tabs through showNoticeTab.
     */
    private void onNoticeTabClick(View view) {
        scrollToSection(noticeSection, true, true, () -> showNoticeTab());
    }

    static LinearLayout getCollectionLayout(MyGroupProductDetailActivity activity) {
        return activity.collectionLayout;
    }

    static void setProductInfo(MyGroupProductDetailActivity activity, GroupProductDetailInfoVo vo) {
        activity.productInfo = vo;
    }

    /**
     * Scrolls to the comment section. showTab is false here, so photoTabLayout is hidden while
     * bannerLayout shows.
     */
    private void onCommentTabClick(View view) {
        scrollToSection(commentSection, true, false, () -> showCommentTab());
    }

    static LinearLayout getVisaContainer(MyGroupProductDetailActivity activity) {
        return activity.visaContainer;
    }

    static void setPriceDayList(MyGroupProductDetailActivity activity, List list) {
        activity.priceDayList = list;
    }

    /**
     * Makes characteristic the current section so that arrowUp toggles it, and shows the toggle
     * icon in the state that characteristicExpanded holds at this moment.
     */
    private void showCharacteristicTab() {
        selectMainTab(false, false, true, false);
        selectDetailTab(true, false, false, false);
        currentTab = "characteristic";
        expandToggleIcon.setVisibility(View.VISIBLE);
        ViewUtils.loadImage(getActivityContext(), expandToggleIcon,
                characteristicExpanded ? DrawableIds.characteristicExpandedIcon : DrawableIds.characteristicCollapsedIcon);
    }

    static LinearLayout getCustomerServiceLayout(MyGroupProductDetailActivity activity) {
        return activity.customerServiceLayout;
    }

    static void setDataLoaded(MyGroupProductDetailActivity activity, boolean loaded) {
        activity.dataLoaded = loaded;
    }

    /**
     * Jumps to characteristicSection with both rows shown, after showCharacteristicTab has set
     * currentTab and the icon.
     */
    private void onCharacteristicTabClick(View view) {
        scrollToSection(characteristicSection, true, true, () -> showCharacteristicTab());
    }

    static String getProductCode(MyGroupProductDetailActivity activity) {
        return activity.productCode;
    }

    static void setCalendarLoaded(MyGroupProductDetailActivity activity, boolean loaded) {
        activity.calendarLoaded = loaded;
    }

    /**
     * The more-products section does not belong to either toggle section, so both the toggle icon
     * and its layout are hidden.
     */
    private void showMoreProductTab() {
        selectMainTab(false, false, false, true);
        ViewHelper.setVisibility(View.GONE, expandToggleIcon, expandToggleLayout);
    }

    static PopupWindow getSharePopup(MyGroupProductDetailActivity activity) {
        return activity.sharePopup;
    }

    static void setTravelTripsAdapter(MyGroupProductDetailActivity activity, MyProductDetailTravelTripsAdapter adapter) {
        activity.travelTripsAdapter = adapter;
    }

    /**
     * Jumps to moreProductSection with photoTabLayout hidden, like the comment tab.
     */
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
     * Same styling as showCharacteristicTab. It is reached from characteristicPictureTab through
     * onCharacteristicSectionClick.
     */
    private void showCharacteristicSection() {
        selectMainTab(false, false, true, false);
        selectDetailTab(true, false, false, false);
        currentTab = "characteristic";
        expandToggleIcon.setVisibility(View.VISIBLE);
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

    /**
     * Makes travelTrips the current section and shows the trips icon for tripsExpanded. After
     * this, arrowUp switches travelDetailAdapter between detailed and brief days.
     */
    private void showTravelTripsTab() {
        selectMainTab(false, false, true, false);
        selectDetailTab(false, true, false, false);
        currentTab = "travelTrips";
        expandToggleIcon.setVisibility(View.VISIBLE);
        ViewUtils.loadImage(getActivityContext(), expandToggleIcon,
                tripsExpanded ? DrawableIds.tripsExpandedIcon : DrawableIds.tripsCollapsedIcon);
    }

    static String getShareTitle(MyGroupProductDetailActivity activity) {
        return activity.shareTitle;
    }


    private RecyclerView recyclerViewTrips;
    private View terminationDivider;
    private LinearLayout characteristicLayout;
    private RelativeLayout characteristicTabContainer;
    private View expenseView;
    private LinearLayout layoutTopBar;
    private RelativeLayout photoTabContainer;
    private RelativeLayout bookingPolicyLayout;
    private RelativeLayout terminationLayout;
    View overlayView;
    private LinearLayout cancelTab;
    //预定须知
    View bookingNoticeView;
    private View bookingPolicyDivider;
    private LinearLayout characteristicTopTab;
    private boolean isScrolling;
    private TextView durationText;
    /**
     * Header height, taken on the first updateHeaderForScroll call. A value of 0 means it has not
     * been measured yet, and that triggers the one-time measurement.
     */
    private int scrollOffset;
    /**
     * Status bar height, taken together with scrollOffset on the first scroll update.
     */
    private int characteristicHeight;
    private TextView priceText;
    /**
     * Top of characteristicTopTab. It is read again on every scroll update because content loading
     * can move it after the first layout.
     */
    private int contentTop;
    /**
     * Index of the selected journey in journeyList. It starts at 0 and is changed by taps in
     * either trip list and by the journey code the picker returns. bindJourneyContent and the
     * booking extras read it.
     */
    private int currentIndex;
    private ImageView arrowUp;
    private ImageView imageViewShare;
    private boolean pageLoaded;
    private List bookingDateNoList;
    private ImageView backImage;
    private LinearLayout layoutThird;
    private RelativeLayout journeyTabLayout;
    private RelativeLayout featureTabLayout;
    private RecyclerView bookingDateList;
    private LinearLayout layoutFourth;
    private RelativeLayout feeTabLayout;
    private RecyclerView characteristicTextList;
    private RecyclerView characteristicPictureList;
    private RelativeLayout noticeTabLayout;
    private ImageView imgPriceCalendar;
    /**
     * Whether the characteristic content is open. expandHeader and arrowUp flip it, and
     * updateHeaderForScroll uses it to pick the icon next to the characteristic range.
     */
    private boolean expandedFlag = true;
    /**
     * Picks the expanded or collapsed travel icon in updateHeaderForScroll while the floating row
     * is on the trips range.
     */
    private boolean canShowPopup = true;
    /**
     * Fade band for the title bar, 120dp in pixels. For example, density 2.75 gives round(330.0) =
     * 330.
     */
    private int headerThreshold = Math.round(120.0f * displayDensity);
    /**
     * True while the header is in its scrolled state. setExpandedState(false) sets it and
     * setExpandedState(true) clears it. It also picks the status bar mode, the title bar colour id
     * and the transparent-bar answer.
     */
    private boolean hasPendingRequest = false;

    static void accessSetTripsBarAdapter(MyGroupProductDetailActivity activity, MyProductDetailTravelTripsBarAdapter adapter) {
        activity.tripsBarAdapter = adapter;
    }

    private void resetScrolling() {
        isScrolling = false;
    }

    static RelativeLayout accessFeatureTabLayout(MyGroupProductDetailActivity activity) {
        return activity.featureTabLayout;
    }

    static void accessToggleFavorite(MyGroupProductDetailActivity activity) {
        activity.toggleFavorite();
    }

    // Scrolls so that the view's top sits just below the title bar
    private void scrollToView(View view, boolean smooth, Runnable runnable) {
        // The target is the section top minus the title bar height, plus 1. For a top of 1500 and
        // a bar of 150 the target is 1351, so scrollY + bar = 1501. That makes the >= top tests in
        // updateHeaderForScroll count the section as reached. Sections near the top clamp to 0.
        int tabHeight = overlayView.getMeasuredHeight();
        int targetY = view.getTop() - tabHeight + 1;
        if (targetY < 0) {
            targetY = 0;
        }
        // showFL chooses a smooth scroll. The private scrollToSection and the static one called
        // from initData both pass false, so those jumps are immediate.
        if (smooth) {
            scrollView.smoothScrollTo(0, targetY);
        } else {
            scrollView.scrollTo(0, targetY);
        }
        // With no callback the header is updated right away for the target offset. With a
        // callback, the callback has already styled the tabs, and later scroll events update the
        // header.
        if (runnable == null) {
            updateHeaderForScroll(targetY);
        }
    }

    static RelativeLayout accessJourneyTabLayout(MyGroupProductDetailActivity activity) {
        return activity.journeyTabLayout;
    }

    static void accessLoadPriceCalendar(MyGroupProductDetailActivity activity) {
        activity.loadPriceCalendar();
    }

    /**
     * Binds the journey at currentIndex. currentIndex must be a valid index into both journeyList
     * and productInfo's journey list. The journey request sets both from the same answer before it
     * calls this.
     */
    private void bindJourneyContent() {
        // Duration is the number of day entries in the journey followed by a fixed suffix. For
        // example, 8 day entries give the text starting with "8".
        durationText.setText(productInfo.getData().getJourneyList().get(currentIndex).getProductJourneyList().size() + "日行程");
        // The termination row and its divider appear only when the termination text is non-empty.
        // A null or empty text hides both.
        if (journeyList.get(currentIndex).getProductText() != null && journeyList.get(currentIndex).getProductText().getTermination() != null &&
                !journeyList.get(currentIndex).getProductText().getTermination().isEmpty()) {
            ViewHelper.setVisibilityAll(View.VISIBLE, terminationLayout, terminationDivider);
        } else {
            ViewHelper.setVisibilityAll(View.GONE, terminationLayout, terminationDivider);
        }
        //预定政策
        if (journeyList.get(currentIndex).getProductText() != null && journeyList.get(currentIndex).getProductText().getBookingPolicy() != null &&
                journeyList.get(currentIndex).getProductText().getBookingPolicy().size() > 0) {
            // Booking policy row, the cancel tab and the policy divider appear together when the
            // policy list has entries, and are hidden together otherwise.
            ViewHelper.setVisibilityAll(View.VISIBLE, bookingPolicyLayout, cancelTab, bookingPolicyDivider);
        } else {
            ViewHelper.setVisibilityAll(View.GONE, bookingPolicyLayout, cancelTab, bookingPolicyDivider);
        }
        // At most the first 8 depart dates are listed. For a journey with 12 dates, indexes 0 to 7
        // go into the horizontal list and the picker offers the rest.
        if (journeyList.get(currentIndex).getJourneyDepartDateList()!= null && !journeyList.get(currentIndex).getJourneyDepartDateList().isEmpty()) {
            List<GroupProductDetailInfoVo.DataBean.JourneyListBean.JourneyDepartDateListBean> journeyDepartDateList = new ArrayList<>();
            for (int i = 0; i < journeyList.get(currentIndex).getJourneyDepartDateList().size(); i++) {
                if (i < 8) {
                    journeyDepartDateList.add(journeyList.get(currentIndex).getJourneyDepartDateList().get(i));
                }
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            bookingDateList.setLayoutManager(layoutManager);
            MyProductDetailBookingDateAdapter adapter = new MyProductDetailBookingDateAdapter(journeyDepartDateList);
            bookingDateList.setAdapter(adapter);
            adapter.setOnItemClickListener(new MyProductDetailBookingDateAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view) {
                    // Adapter position of the tapped date. The checks below reject NO_POSITION
                    // (-1) and positions beyond a list that changed after binding, so a stale tap
                    // opens nothing.
                    int position = accessBookingDateList(MyGroupProductDetailActivity.this).getChildAdapterPosition(view);
                    if (accessProductInfo(MyGroupProductDetailActivity.this) != null
                            && accessProductInfo(MyGroupProductDetailActivity.this).getData() != null
                            && accessJourneyList(MyGroupProductDetailActivity.this) != null
                            && accessJourneyList(MyGroupProductDetailActivity.this).size() > accessCurrentIndex(MyGroupProductDetailActivity.this)) {

                        if (accessJourneyList(MyGroupProductDetailActivity.this)
                                .get(accessCurrentIndex(MyGroupProductDetailActivity.this)).getJourneyDepartDateList() != null
                                && accessJourneyList(MyGroupProductDetailActivity.this)
                                .get(accessCurrentIndex(MyGroupProductDetailActivity.this)).getJourneyDepartDateList().size() > position
                                && position >= 0) {
                            Intent intent = accessTripsIntent(MyGroupProductDetailActivity.this);
                            intent.putExtra("telNum", accessProductInfo(MyGroupProductDetailActivity.this).getData().getServiceTel());
                            intent.putExtra("productId", accessProductId(MyGroupProductDetailActivity.this));
                            intent.putExtra("picUrl", accessPictureUrl(MyGroupProductDetailActivity.this));
                            intent.putExtra("productType", accessProductInfo(MyGroupProductDetailActivity.this).getData().getProductType());
                            // The tapped depart date is passed reformatted with the yyyy-MM-dd
                            // pattern through DateUtils2. The journey code, discount parameter,
                            // cities and title go with it, so the picker can open at that date.
                            intent.putExtra("priceDate", DateUtils2.convertDateFormat(
                                    accessJourneyList(MyGroupProductDetailActivity.this)
                                            .get(accessCurrentIndex(MyGroupProductDetailActivity.this))
                                            .getJourneyDepartDateList().get(position).getDepartDate(), "yyyy-MM-dd"));
                            intent.putExtra("travelTipsCode", accessJourneyList(MyGroupProductDetailActivity.this)
                                    .get(accessCurrentIndex(MyGroupProductDetailActivity.this)).getJourneyCode());
                            intent.putExtra("discountParam", accessDiscountParam(MyGroupProductDetailActivity.this));
                            intent.putExtra("destination_city", accessProductInfo(MyGroupProductDetailActivity.this).getData().getDestinationCityText());
                            intent.putExtra("start_city", accessProductInfo(MyGroupProductDetailActivity.this).getData().getDepartCityText());
                            intent.putExtra("productTitle", accessProductInfo(MyGroupProductDetailActivity.this).getData().getMainTitle());
                            // Request code 2 marks the picker. onActivityResult looks for a
                            // returned journey code under this code.
                            MyGroupProductDetailActivity.this.startActivityForResult(intent, 2);
                        }

                    }
                }
            });
        }
        //产品特色
        if (journeyList.get(currentIndex).getProductText() != null && journeyList.get(currentIndex).getProductText().getProductFeature() != null &&
                journeyList.get(currentIndex).getProductText().getProductFeature().size() > 0) {
            // The feature list is shown vertically, with one adapter row per feature entry.
            List<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.ProductFeatureBean> productFeature = journeyList.get(currentIndex).getProductText().getProductFeature();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            characteristicTextList.setLayoutManager(layoutManager);
            MyProductDetailCharacteristicTextAdapter characteristicTextAdapter = new MyProductDetailCharacteristicTextAdapter(this, productFeature);
            characteristicTextList.setAdapter(characteristicTextAdapter);

        }
        //otherInfo 产品特色
        if (journeyList.get(currentIndex).getProductText() != null && journeyList.get(currentIndex).getProductText().getOtherInfo() != null) {
            // otherInfo is HTML. Only the image URLs extracted from it are shown, one picture per
            // row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            characteristicPictureList.setLayoutManager(layoutManager);
            List<String> imagesDetail = HtmlTextHelper.extractImageUrls(journeyList.get(currentIndex).getProductText().getOtherInfo());

            // The picture adapter is stored in a field so that other code can reach it after
            // binding.
            characteristicPictureAdapter = new MyProductDetailCharacteristicPictureAdapter(this, imagesDetail);
            characteristicPictureList.setAdapter(characteristicPictureAdapter);
        }

        // Day-by-day trips are bound only when the journey has day entries. Without entries the
        // list keeps its previous adapter, and travelDetailAdapter stays null on a first bind.
        if (journeyList.get(currentIndex).getProductJourneyList() != null && journeyList.get(currentIndex).getProductJourneyList().size() > 0) {
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
            layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewTrips.setLayoutManager(layoutManager2);
            if (journeyList.get(currentIndex).getProductJourneyList().size() > 0) {
                DividerItemDecoration dividerItemDecoration2 = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                dividerItemDecoration2.setDrawable(ContextCompat.getDrawable(this, ResourceIds.travelDivider));
                recyclerViewTrips.addItemDecoration(dividerItemDecoration2);
            }
            // Trips start in detailed mode. arrowUp later switches this same adapter object
            // between detailed and brief.
            travelDetailAdapter = new MyProductDetailTravelDetailAdapter(this, journeyList.get(currentIndex).getProductJourneyList());
            travelDetailAdapter.setDetailTravel(true);
            recyclerViewTrips.setAdapter(travelDetailAdapter);
        }
        //费用说明
        List<String> tabNameList = new ArrayList<>();
        // Fee tab names list only the non-empty fee lists, in the order contain, then not-contain.
        // The names go to one adapter together with both lists, which may be null.
        if (journeyList.get(currentIndex).getProductText() != null) {
            if (journeyList.get(currentIndex).getProductText().getFeeContain() != null && journeyList.get(currentIndex).getProductText().getFeeContain().size() > 0) {
                tabNameList.add("费用包含");
            }
            if (journeyList.get(currentIndex).getProductText().getFeeNotContain() != null && journeyList.get(currentIndex).getProductText().getFeeNotContain().size() > 0) {
                tabNameList.add("费用自理");
            }
            MyProductDetailCostExplainAdapter costAdapter = new MyProductDetailCostExplainAdapter(this, tabNameList, journeyList.get(currentIndex).getProductText().getFeeContain(), journeyList.get(currentIndex).getProductText().getFeeNotContain());
            characteristicRecycler.setAdapter(costAdapter);
        }
        // The own-expense row and its view appear when either the own-expense list or the shopping
        // list is non-empty. Both empty or null hides them.
        if (productInfo.getData().getJourneyList().get(currentIndex).getProductText() != null &&
                ((productInfo.getData().getJourneyList().get(currentIndex).getProductText().getOwnExpense() != null && productInfo.getData().getJourneyList().get(currentIndex).getProductText().getOwnExpense().size() != 0) ||
                (productInfo.getData().getJourneyList().get(currentIndex).getProductText().getShoppingInfo() != null && productInfo.getData().getJourneyList().get(currentIndex).getProductText().getShoppingInfo().size() != 0))) {
            characteristicTabContainer.setVisibility(View.VISIBLE);
            expenseView.setVisibility(View.VISIBLE);

        } else {
            characteristicTabContainer.setVisibility(View.GONE);
            expenseView.setVisibility(View.GONE);
        }


    }

    static RelativeLayout accessFeeTabLayout(MyGroupProductDetailActivity activity) {
        return activity.feeTabLayout;
    }

    static void accessHideBottomPanels(MyGroupProductDetailActivity activity) {
        activity.hideBottomPanels();
    }

    /**
     * Builds the discount query from the product fields. When productInfo is null, the object is
     * returned with nothing set.
     */
    private GroupDatePriceDiscountParamVo buildDiscountParam() {
        GroupDatePriceDiscountParamVo param = new GroupDatePriceDiscountParamVo();
        if (productInfo != null) {
            param.setProductID(productInfo.getData().getProductID() + "");
            param.setProductType(productInfo.getData().getProductType());
            param.setInterFlag(productInfo.getData().getInterFlag());
            param.setLeaveCityID(productInfo.getData().getDepartCity());
            param.setArriveCityID(productInfo.getData().getDestinationCity());
            param.setProductDeptCode(productInfo.getData().getProductDept());
            // The price is read from priceText's current text, whatever that view shows when the
            // parameter is built.
            param.setProductPrice(priceText.getText().toString());
        }
        return param;
    }

    static RelativeLayout accessNoticeTabLayout(MyGroupProductDetailActivity activity) {
        return activity.noticeTabLayout;
    }

    static void accessCheckFavoriteStatus(MyGroupProductDetailActivity activity) {
        activity.checkFavoriteStatus();
    }

    private void updateHeaderForScroll(int scrollY) {
        // tabHeight is the title bar's height. Every section test below compares scrollY +
        // tabHeight, the content position just under the bar, with a section's top or bottom.
        int tabHeight = overlayView.getMeasuredHeight();
        // Header and status bar heights are measured once, on the first call, while scrollOffset
        // is still 0.
        if (scrollOffset == 0) {
            scrollOffset = headerLayout.getMeasuredHeight();
            characteristicHeight = StatusBarUtils.getStatusBarHeight(getContext());
        }
        contentTop = characteristicTopTab.getTop();
        // Back at the top after being in the scrolled state: the title bar colour and the expanded
        // header come back. The flag stops this from running again on every event at offset 0.
        if (scrollY <= 0 && hasPendingRequest) {
            ViewUtils.setBackgroundColor(this, overlayView, ColorOrDimenIds.titleBarBackground);
            applyExpandState(true);
        } else if (scrollY > 0 && scrollY <= headerThreshold) {
            if (!hasPendingRequest) {
                applyExpandState(false);
            }
            // 如果scrollY是正数，设置透明度
            float alpha = (float) scrollY / headerThreshold;

            // Apply the alpha to the overlay view
            int overlayColor = Color.argb((int) (alpha * 255), 255, 255, 255);
            overlayView.setBackgroundColor(overlayColor);

        }else if (scrollY > headerThreshold) {
            releaseVideo();
            overlayView.setBackgroundColor(Color.WHITE);
            boolean isBottom = scrollY >= ViewUtils.getScreenHeight(this);
            arrowUp.setVisibility(isBottom ? View.VISIBLE : View.GONE);
            // With y = scrollY + tabHeight: inside layoutThird (top ≤ y < bottom) bannerLayout
            // shows, above its top it hides, and below its bottom the tab rows are worked out.
            boolean isCharVisible = (scrollY + tabHeight) >= layoutThird.getTop();
            boolean isCostVisible = (scrollY + tabHeight) >= layoutThird.getBottom();
            if (isCharVisible && !isCostVisible) {
                bannerLayout.setVisibility(View.VISIBLE);


            } else if ((scrollY + tabHeight) < layoutThird.getTop()) {
                bannerLayout.setVisibility(View.GONE);
            } else {
                bannerLayout.setVisibility(View.VISIBLE);

                // Once y passes characteristicTopTab's top, the inline row is chosen by section.
                // Above that point only the first inline tab is selected, in the else branch at
                // the end.
                if ((scrollY + tabHeight) >= contentTop) {

                    boolean isInRecommend = (scrollY + tabHeight) >= layoutFourth.getTop();
                    boolean isPastNotice = (scrollY + tabHeight) >= cancelTab.getTop();

                    // Before layoutFourth the second inline tab is selected, and the share icon
                    // and the photo tab row are hidden.
                    if (!isInRecommend) {
                        applyTabVisibility(false, true, false, false);
                        ViewHelper.setVisibilityAll(View.GONE, imageViewShare, photoTabContainer);

                    } else if (isInRecommend && !isPastNotice) {
                        //图文特色
                        boolean isInCharacteristic = (scrollY + tabHeight) < characteristicLayout.getBottom();
                        //行程路线
                        boolean isInTravel = (scrollY + tabHeight) < layoutTopBar.getTop();
                        //费用说明
                        boolean isInCost = (scrollY + tabHeight) < bookingNoticeView.getTop();
                        // Between layoutFourth's top and cancelTab's top, characteristic is
                        // current while y is above characteristicLayout's bottom; below that,
                        // trips is current. The floating row then highlights one of four ranges,
                        // tested in order.
                        if (isInCharacteristic) {
                            currentTab = "characteristic";
                            ViewUtils.setImageRes(getContext(), imageViewShare, expandedFlag ? ResourceIds.characteristicIconExpanded : ResourceIds.characteristicIconCollapsed);
                            imageViewShare.setVisibility(View.VISIBLE);
                        } else {
                            currentTab = "travelTrips";
                            imageViewShare.setVisibility(View.GONE);

                        }
                        // The photo tab row stays visible throughout this range, and the inline
                        // row selects its third tab.
                        photoTabContainer.setVisibility(View.VISIBLE);
                        applyTabVisibility(false, false, true, false);

                        // The ranges are tested from the top down: above characteristicLayout,
                        // above layoutTopBar, above bookingNoticeView, and otherwise the fourth.
                        // So y = 2000 with tops 1800, 2600 and 3400 lands on the second range.
                        if ((scrollY + tabHeight) < characteristicLayout.getTop()) {
                            LogUtil.f("在产品特色范围内");
                            applyTabHighlight(true, false, false, false);
                        } else if (isInTravel) {
                            LogUtil.f("在8日行程范围内");
                            applyTabHighlight(false, true, false, false);
                            currentTab = "travelTrips";
                            // In the trips range arrowUp acts on trips, and canShowPopup picks
                            // which travel icon appears.
                            ViewUtils.setImageRes(getContext(), imageViewShare, canShowPopup ? ResourceIds.travelIconExpanded : ResourceIds.travelIconCollapsed);
                            imageViewShare.setVisibility(View.VISIBLE);
                        }else if (isInCost) {
                            LogUtil.f("在费用说明范围内");
                            applyTabHighlight(false, false, true, false);
                            imageViewShare.setVisibility(View.GONE);
                        } else {
                            LogUtil.f("在预订须知范围内");
                            applyTabHighlight(false, false, false, true);
                            imageViewShare.setVisibility(View.GONE);
                        }
                    }  else {
                        // Reached when y has passed both layoutFourth's top and cancelTab's top.
                        // Here the recommend tab of the inline row is selected and the photo row
                        // is hidden.
                        LogUtil.f("产品特色之上，或预订须知之下");
                        if (!isInRecommend) {
                            LogUtil.f("产品特色之上");
                            currentTab = "characteristic";
                            ViewHelper.setVisibilityAll(View.GONE, imageViewShare, photoTabContainer);
                            applyTabVisibility(true, false, false, false);
                        } else {
                            //预订须知之下 展示推荐
                            LogUtil.f("推荐产品范围内");
                            photoTabContainer.setVisibility(View.GONE);
                            imageViewShare.setVisibility(View.GONE);
                            applyTabVisibility(false, false, false, true);
                        }
                    }
                } else {
                    applyTabVisibility(true, false, false, false);
                }
            }
        }
        // Bind the journey content once, after scrolling past 1000px
        if (!isFavorite) {
            if (scrollY > 1000) {
                if (CollectionUtils.isNotEmpty(journeyList)) {
                    // The flag is set before binding, so later scroll events skip this.
                    // updateFavoriteUi also writes isFavorite, so a confirmed favourite change
                    // affects this gate too.
                    isFavorite = true;
                    bindJourneyContent();
                }
            }
        }
    }

    private RelativeLayout bookingInfoLayout;
    private RelativeLayout costInfoLayout;
    private RelativeLayout photoTabLayout;
    private RelativeLayout noticeInfoLayout;
    private ImageView collectIcon;
    private boolean isCalendarLoaded;
    View testShowRL2;
    private PopupWindow popupWindow;
    private boolean isOpen;
    private TextView routeTabText;
    private TextView featureTabText;
    private TextView costTabText;
    private TextView floatRouteTabText;
    private TextView floatFeatureTabText;
    private TextView floatCostTabText;
    private TextView floatNoticeTabText;
    private View floatRouteTabLine;
    private View floatFeatureTabLine;
    private View floatCostTabLine;
    private View floatNoticeTabLine;
    private RecyclerView moreProductRecyclerView;
    private ImageView questionIcon;
    private GroupProductDetailCalendarPriceVo calendarPriceInfo;
    private RecyclerView calendarRecyclerView;
    private boolean isDataLoaded;
    MyProductDetailMoreProductListAdapter myProductDetailMoreProductListAdapter;
    private ImageView backIcon2;
    private LinearLayout bottomBar2;
    private LinearLayout layoutSecond;
    private RecyclerView scheduleRecyclerView;
    private RelativeLayout featureLayout;
    private RecyclerView featureRecyclerView;
    private RecyclerView costRecyclerView;
    private RecyclerView noticeRecyclerView;
    private ImageView imageViewCoupon;
    private LinearLayout layoutSeventh;
    private TextView cancelBtn;
    private RecyclerView labelRecyclerView;
    private RelativeLayout bottomTab;
    private RelativeLayout extraBottomLayout;
    private Runnable refreshRunnable;

    // 供匿名内部类及其他部分访问的静态方法
    static RelativeLayout accessBookingInfoLayout(MyGroupProductDetailActivity activity) {
        return activity.bookingInfoLayout;
    }

    static void accessUpdateDetailViews(MyGroupProductDetailActivity activity) {
        activity.updateDetailViews();
    }

    /**
     * Styles the inline tab row through setTabTextStyle. Callers pass exactly one true, as
     * updateHeaderForScroll does, so one tab is bold.
     */
    private void setTabSelection(boolean isRouteSelected, boolean isFeatureSelected, boolean isCostSelected, boolean isNoticeSelected) {
        setTabTextStyle(routeTabText, isRouteSelected);
        setTabTextStyle(featureTabText, isFeatureSelected);
        setTabTextStyle(costTabText, isCostSelected);
        setTabTextStyle(noticeTabText, isNoticeSelected);
    }

    static RelativeLayout accessFeatureLayout(MyGroupProductDetailActivity activity) {
        return activity.featureLayout;
    }

    static void accessUpdatePriceViews(MyGroupProductDetailActivity activity) {
        activity.updatePriceViews();
    }

    /**
     * Styles the floating row. Unselected underlines become INVISIBLE rather than GONE, so the
     * texts keep their places as the highlight moves.
     */
    private void setFloatTabSelection(boolean isRouteSelected, boolean isFeatureSelected, boolean isCostSelected, boolean isNoticeSelected) {
        setTabStyleWithDivider(floatRouteTabText, floatRouteTabLine, isRouteSelected);
        setTabStyleWithDivider(floatFeatureTabText, floatFeatureTabLine, isFeatureSelected);
        setTabStyleWithDivider(floatCostTabText, floatCostTabLine, isCostSelected);
        setTabStyleWithDivider(floatNoticeTabText, floatNoticeTabLine, isNoticeSelected);
    }

    static RelativeLayout accessCostInfoLayout(MyGroupProductDetailActivity activity) {
        return activity.costInfoLayout;
    }

    static void accessLoadProductDetail(MyGroupProductDetailActivity activity, String dateText) {
        activity.loadProductDetail(dateText);
    }

    private void setExpandedState(boolean isExpanded) {
        // true means the header is at the top of the page, false means scrolled. hasPendingRequest
        // takes the opposite value and must be set before updateStatusBar reads it: expanded gives
        // light status bar icons, scrolled gives dark ones.
        hasPendingRequest = !isExpanded;
        updateStatusBar();
        // 更新布尔状态
        isCalendarLoaded = isExpanded;
        // 更新图标资源
        ViewUtils.setImageRes(this,
                backIcon,
                isExpanded ? ResourceIds.backIconExpanded : ResourceIds.backIconNormal
        );
        ViewUtils.setImageRes(this,
                backImage,
                isExpanded ? ResourceIds.backImageExpanded : ResourceIds.backImageNormal
        );
        ViewUtils.setImageRes(this,
                backIcon2,
                isExpanded ? ResourceIds.backIcon2Expanded : ResourceIds.backIcon2Normal
        );
        // 更新底部按钮
        int visibility = isExpanded ? View.INVISIBLE : View.VISIBLE;
        // bottomBar2 and layoutSecond are INVISIBLE at the top, not GONE, so they keep their space
        // and the header does not jump when they appear.
        ViewHelper.setVisibilityAll(visibility, bottomBar2, layoutSecond);
    }

    static RelativeLayout accessNoticeInfoLayout(MyGroupProductDetailActivity activity) {
        return activity.noticeInfoLayout;
    }

    static Intent accessBuildDetailIntent(MyGroupProductDetailActivity activity) {
        return activity.buildDetailIntent();
    }

    /**
     * Shows a section without tab styling. With no callback, scrollToView updates the header
     * itself once the scroll is done.
     */
    private void showSectionView(View sectionView, boolean shouldShow, boolean showTab,boolean showFL) {
        showSectionViewWithCallback(sectionView, shouldShow, showTab, showFL, null);
    }

    static RecyclerView accessCostRecyclerView(MyGroupProductDetailActivity activity) {
        return activity.costRecyclerView;
    }

    static String accessShareImageUrl(MyGroupProductDetailActivity activity) {
        return activity.getShareImageUrl();
    }

    private void showSectionViewWithCallback(View sectionView, boolean shouldShow, boolean showTab,boolean showFL, Runnable extraCallback) {
        // Does nothing until the scroll view, the root and the section exist, so a tap made before
        // initViews has bound them is ignored.
        if (sectionView == null || scrollView == null || testShowRL2 == null) return;

        // bannerLayout follows shouldShow. photoTabLayout changes only when the banner layout is
        // shown; a hidden banner layout leaves it as it was.
        bannerLayout.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        if (shouldShow) {
            photoTabLayout.setVisibility(showTab ? View.VISIBLE : View.GONE);
        }

        // The callback does the tab styling before the scroll. Any earlier pending refreshRunnable
        // is removed first, so several fast taps leave one run, 400 ms after the last tap.
        if (extraCallback != null) {
            extraCallback.run();
            isOpen = true;
            scrollView.removeCallbacks(refreshRunnable);
            scrollView.postDelayed(refreshRunnable, 400);
        }

        // The scroll is posted on the root so it runs after any pending layout, when section tops
        // and the bar height are measured.
        testShowRL2.post(() -> scrollToView(sectionView, showFL, extraCallback));
    }

    static RecyclerView accessLabelRecyclerView(MyGroupProductDetailActivity activity) {
        return activity.labelRecyclerView;
    }

    static SpannableString accessCreateSpannableText(MyGroupProductDetailActivity activity, String text, int start, int end) {
        return activity.createSpannableText(text, start, end);
    }

    private void showServicePopup() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView = inflater.inflate( ResourceIdsMain.popupCustomerService, null, false);
        // A new popup is made on every call and stored in popupWindow. The click listeners reach
        // it through accessServicePopup.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout orderLin = popupView.findViewById(ResourceIds2.popupCloseArea);
        RelativeLayout tipsLin = popupView.findViewById(ResourceIds2.phoneLayout);
        TextView phoneTV = popupView.findViewById(ResourceIds2.phoneText);
        RelativeLayout aidesk_btn = popupView.findViewById(ResourceIds2.onlineServiceLayout);
        RelativeLayout storeLayout = popupView.findViewById(ResourceIds2.chainStoreLayout);
        // The phone text falls back to a fixed hotline when product info, its data or the service
        // number is missing or empty.
        phoneTV.setText(productInfo == null || productInfo.getData() == null || productInfo.getData().getServiceTel()==null||productInfo.getData().getServiceTel().equals("")?"400 - 123 - 4567":productInfo.getData().getServiceTel());
        orderLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accessServicePopup(MyGroupProductDetailActivity.this).isShowing()) {
                    accessServicePopup(MyGroupProductDetailActivity.this).dismiss();
                }
            }
        });
        tipsLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accessServicePopup(MyGroupProductDetailActivity.this).isShowing()) {
                    accessServicePopup(MyGroupProductDetailActivity.this).dismiss();
                }
                String phone=phoneTV.getText().toString();
                // An extension marked with 转 becomes two commas, which a dialer reads as pauses
                // before the extension digits. ACTION_DIAL only opens the dialer with the number
                // filled in.
                if (phone != null && phone.length() != 0 && phone.contains("转")) {
                    phone=   phone.replace("转", ",,");
                }
                Intent intent = new Intent(Intent.ACTION_DIAL); // 直接调用拨号界面
                intent.setData(Uri.parse("tel:" + phone)); // 使用data格式
                startActivity(intent);
            }
        });
        aidesk_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accessServicePopup(MyGroupProductDetailActivity.this).isShowing()) {
                    accessServicePopup(MyGroupProductDetailActivity.this).dismiss();
                }
                if (accessServicePopup(MyGroupProductDetailActivity.this).isShowing()) {
                    accessServicePopup(MyGroupProductDetailActivity.this).dismiss();
                }
                // A bean without a quick order is used when product data is missing. With data,
                // the quick order carries the product number, the depart city, the price text with
                // a yuan sign, the title, the share image and a product page URL. The member id is
                // passed in the second slot.
                AiDeskBean bean = new AiDeskBean("order",accessCurrentTabName(MyGroupProductDetailActivity.this),null);
                if (accessProductInfo(MyGroupProductDetailActivity.this)!=null){
                if (accessProductInfo(MyGroupProductDetailActivity.this).getData()!=null) {
                    String img = getShareImageUrl();
                    List<CustomField> customFields =null;
                    customFields = new ArrayList<>();
                    customFields.add(new CustomField("产品编号","" + accessProductInfo(MyGroupProductDetailActivity.this).getData().getProductID()));
                    customFields.add(new CustomField("出发城市",accessProductInfo(MyGroupProductDetailActivity.this).getData().getDepartCityText()));
                    String url="https://m.travel.example/grouptour?pid=" + accessProductInfo(MyGroupProductDetailActivity.this).getData().getProductID();
                    LogUtil.k("productUrl="+url);
                    QuickOrder quickOrder = new QuickOrder(customFields, "￥"+accessPriceTextView(MyGroupProductDetailActivity.this).getText().toString(), accessProductInfo(MyGroupProductDetailActivity.this).getData().getMainTitle(), img,url);
                    LogUtil.k("quickOrder="+quickOrder);
                    bean = new AiDeskBean("order", accessCurrentTabName(MyGroupProductDetailActivity.this), quickOrder);
                }}
                LogUtil.k("aiDeskBean="+bean);
                CustomerServiceHelper.getInstance().openOnlineServiceWithBean(getHostActivity(), bean);
            }

        });
        storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accessServicePopup(MyGroupProductDetailActivity.this).isShowing()) {
                    accessServicePopup(MyGroupProductDetailActivity.this).dismiss();
                }
                Intent intent=new Intent(MyGroupProductDetailActivity.this, MyCynerixChainStoreActivity.class);
                startActivity(intent);
            }
        });
        // Outside touches dismiss the popup, and focusable lets the back key close it. The dismiss
        // listener undoes the dimming that is applied just before showing.
        popupWindow.setClippingEnabled(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        setWindowAlpha(0.5f);
        popupWindow.setAnimationStyle(ExtraResourceIds.popupAnimation);
        // The sheet slides in at the bottom of the root layout with the shared popup animation.
        popupWindow.showAtLocation((View) findViewById(ResourceIds2.rootLayout), Gravity.BOTTOM, 0, 0);
    }

    static RecyclerView accessMoreProductRecyclerView(MyGroupProductDetailActivity activity) {
        return activity.moreProductRecyclerView;
    }

    static void accessBindProductInfo(MyGroupProductDetailActivity activity, GroupProductDetailInfoVo vo) {
        activity.bindProductInfo(vo);
    }

    private void showCouponState() {
        // Shows layoutSeventh with its image inside extraBottomLayout, and hides the retry row
        // bottomTab that bindCancelPolicy uses.
        extraBottomLayout.setVisibility(View.VISIBLE);
        layoutSeventh.setVisibility(View.VISIBLE);
        bottomTab.setVisibility(View.GONE);
        Glide.with(CynerixApplication.getMContext())
                .load(ResourceIds.couponStateImage)
                .into(imageViewCoupon);
    }

    static RecyclerView accessNoticeRecyclerView(MyGroupProductDetailActivity activity) {
        return activity.noticeRecyclerView;
    }

    static void accessUpdateBottomViews(MyGroupProductDetailActivity activity) {
        activity.updateBottomViews();
    }

    private void bindCancelPolicy() {
        // Shows the retry row bottomTab inside extraBottomLayout. Its cancelBtn clears the load
        // flags, hides the row again and reloads the product with the same id.
        extraBottomLayout.setVisibility(View.VISIBLE);
        layoutSeventh.setVisibility(View.GONE);
        bottomTab.setVisibility(View.VISIBLE);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetLoadState(MyGroupProductDetailActivity.this);
                updateTabs(MyGroupProductDetailActivity.this);
                loadProductDetail(accessSelectedDateText(MyGroupProductDetailActivity.this));
            }
        });
    }

    static RecyclerView accessCalendarRecyclerView(MyGroupProductDetailActivity activity) {
        return activity.calendarRecyclerView;
    }

    static GroupDatePriceDiscountParamVo accessBuildDiscountParam(MyGroupProductDetailActivity activity) {
        return activity.buildDiscountParam();
    }

    private void showPricePopup() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView = inflater.inflate( ResourceIdsMain.popupPriceTips, null, false);
        // The popup is stored in tripsPopup because its close button reaches it through
        // accessPricePopup.
        tripsPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout closeBtn = popupView.findViewById(ResourceIds2.closeLayout);
        TextView tripsContent = popupView.findViewById(ResourceIds2.priceTipsText);
        // The text is the calendar's price description. startPriceLayout calls this only after
        // checking that calendarPriceInfo and its data exist.
        String mainText=calendarPriceInfo.getData().getShowPriceDesc();
        tripsContent.setText(mainText);
        // 设置关闭按钮点击事件
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accessPricePopup(MyGroupProductDetailActivity.this).dismiss();
            }
        });
        tripsPopup.setClippingEnabled(false);
        tripsPopup.setBackgroundDrawable(null);
        tripsPopup.setOutsideTouchable(true);
        tripsPopup.setFocusable(true);
        tripsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        setWindowAlpha(0.5f);
        tripsPopup.setAnimationStyle(ExtraResourceIds.popupAnimation);
        tripsPopup.showAtLocation((View) findViewById(ResourceIds2.rootLayout), Gravity.BOTTOM, 0, 0);
    }

    static RecyclerView accessScheduleRecyclerView(MyGroupProductDetailActivity activity) {
        return activity.scheduleRecyclerView;
    }

    static void accessShowSectionView(MyGroupProductDetailActivity activity, View sectionView, boolean shouldShow, boolean showTab, boolean showFL) {
        activity.showSectionView(sectionView, shouldShow, showTab, showFL);
    }

    private void showGuaranteePopup() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView = inflater.inflate( ResourceIdsMain.popupServiceGuarantee, null, false);
        // The guarantee sheet is stored in sharePopup, which its close button reaches through
        // accessGuaranteePopup. It lists productInfo's BZ labels vertically.
        sharePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout closeBtn = popupView.findViewById(ResourceIds2.closeLayout);
        RecyclerView guaranteeList = popupView.findViewById(ResourceIds2.guaranteeRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        guaranteeList.setLayoutManager(manager);
        MyProductDetailServiceGuaranteeAdapter serviceGuaranteeAdapter=new MyProductDetailServiceGuaranteeAdapter(
                MyGroupProductDetailActivity.this, productInfo.getData().getBZLabelList());
        guaranteeList.setAdapter(serviceGuaranteeAdapter);
        // 设置关闭按钮点击事件
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accessGuaranteePopup(MyGroupProductDetailActivity.this).dismiss();
            }
        });
        sharePopup.setClippingEnabled(false);
        sharePopup.setBackgroundDrawable(null);
        sharePopup.setOutsideTouchable(true);
        sharePopup.setFocusable(true);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        setWindowAlpha(0.5f);
        sharePopup.setAnimationStyle(ExtraResourceIds.popupAnimation);
        sharePopup.showAtLocation((View) findViewById(ResourceIds2.rootLayout), Gravity.BOTTOM, 0, 0);
    }

    static RecyclerView accessFeatureRecyclerView(MyGroupProductDetailActivity activity) {
        return activity.featureRecyclerView;
    }

    static void accessShowServicePopup(MyGroupProductDetailActivity activity) {
        activity.showServicePopup();
    }


    private LinearLayout historyTab;
    private LinearLayout collectionTab;
    private ImageView giftIcon;
    PriceCalendarController priceCalendarController = new PriceCalendarController();
    private boolean hasHistory;
    private StatusBarUtils bannerController;
    private LinearLayout calendarButton;
    private LinearLayout backgroundLayout;
    private String userId;
    private RelativeLayout layoutRedbag;
    String currentProductName;
    private RecyclerView moreProductsRecycler;
    private TextView favoriteLabel;
    private LinearLayout layoutReview;
    private RelativeLayout bottomPanel;
    private RelativeLayout extraPanel;
    boolean isAnimating;
    private boolean viewAnimating;
    private TextView titleText;
    private RecyclerView contentRecycler;
    private View priceHeader;
    int currentTab2 = 0;
    List displayedProducts = new ArrayList<>();

    private void showMoreWindow() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_more_product, null, false);
        // A new popup is built each time and stored in calendarPopup. Every item listener reaches
        // it through getCalendarPopup to dismiss it.
        calendarPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView ivClose = popupView.findViewById(R.id.iv_close);
        RelativeLayout rlHome = popupView.findViewById(R.id.rl_home);
        RelativeLayout rlCynerix = popupView.findViewById(R.id.rl_cynerix);
        RelativeLayout rlOrder = popupView.findViewById(R.id.rl_order);
        RelativeLayout rlFeedBack = popupView.findViewById(R.id.rl_feedback);
        // tab切换按钮
        LinearLayout tabBrowseHistory = popupView.findViewById(R.id.tab_history);
        View historyUnderlineView = popupView.findViewById(R.id.history_underline);
        LinearLayout tabPriceCalendar = popupView.findViewById(R.id.tab_collection);
        View priceLineView = popupView.findViewById(R.id.collection_underline);
        RecyclerView recyclerView = popupView.findViewById(R.id.product_recycler);
        MessageRedPointView redPointView = popupView.findViewById(R.id.message_red_point);
        // The message red point is asked to load its latest message each time the popup opens.
        redPointView.loadTopMessage();
        // Each tab appears only when its list loaded: history when browse records arrived,
        // collection when a non-empty collection list arrived.
        tabBrowseHistory.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
        tabPriceCalendar.setVisibility(dataLoaded ? View.VISIBLE : View.GONE);
        // History is shown first when there is any; otherwise the collections are. With neither,
        // displayedProducts stays empty and no adapter is set.
        if (hasHistory) {
            if (displayedProducts != null) {
                displayedProducts.clear();
            }
            displayedProducts.addAll(dateList);
        } else if (dataLoaded) {
            if (displayedProducts != null) {
                displayedProducts.clear();
            }
            displayedProducts.addAll(priceDayList);
        }
        if (CollectionUtils.isNotEmpty(displayedProducts)) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            // One spacing decoration is added only when none is attached (or its first slot is
            // empty), so the 10-px spacing and 45-px edges are not stacked.
            if (recyclerView.getItemDecorationCount() > 0) {
                if (recyclerView.getItemDecorationAt(0) == null) {
                    recyclerView.addItemDecoration(new SpaceItemDecoration(10, displayedProducts.size(), 45, 45));
                }
            } else
                recyclerView.addItemDecoration(new SpaceItemDecoration(10, displayedProducts.size(), 45, 45));
            moreProductAdapter = new MyProductDetailMoreProductListAdapter(this, displayedProducts);
            moreProductAdapter.setOnItemClickListener(new MyProductDetailMoreProductListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view) {
                    if (getCalendarPopup(MyGroupProductDetailActivity.this).isShowing()) {
                        getCalendarPopup(MyGroupProductDetailActivity.this).dismiss();
                    }
                    int currentPosition = recyclerView.getChildAdapterPosition(view);
                    // Positions inside the list open a product. A position equal to the list size
                    // means the item after the last product.
                    if (currentPosition < displayedProducts.size()) {
                        LogUtil.log("productId==" + ((HistoryProductVo) displayedProducts.get(currentPosition)).getProductId());
                        // A corner mark of 1 opens this same screen for that product id. Any other
                        // mark opens its web URL.
                        if (((HistoryProductVo) displayedProducts.get(currentPosition)).getProductCornerMark() == 1) {
                            Intent intent = new Intent(MyGroupProductDetailActivity.this, MyGroupProductDetailActivity.class);
                            intent.putExtra("productId", ((HistoryProductVo) displayedProducts.get(currentPosition)).getProductId());
                            startActivity(intent);
                        } else {
                            String url = ((HistoryProductVo) displayedProducts.get(currentPosition)).getProductUrlForWap();
                            // A null, empty or "null" URL does nothing, and the popup is already
                            // dismissed.
                            if (url == null || url.equals("") || url.equals("null"))
                                return;
                            // Internal URLs open in ThirdWebActivity; all others open in
                            // OldWapTempActivity.
                            if (AppUtils.isInternalUrl(url)) {
                                Intent intent = new Intent(MyGroupProductDetailActivity.this, ThirdWebActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(MyGroupProductDetailActivity.this, OldWapTempActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            }
                        }
                    } else if (currentPosition == displayedProducts.size()) {
                        // The trailing item opens the full history or collection list
                        if (currentTab2 == 0) {
                            startActivity(new Intent(MyGroupProductDetailActivity.this, MyaoyouHomeHistoryActivity.class));
                        } else if (currentTab2 == 1) {
                            startActivity(new Intent(MyGroupProductDetailActivity.this, MyaoyouHomeCollectionActivity.class));
                        }
                    }
                }
            });
            recyclerView.setAdapter(moreProductAdapter);
        }
        tabBrowseHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching tabs refills the same list object the adapter holds, then notifies it,
                // so no new adapter is made.
                currentTab2 = 0;
                if (displayedProducts != null) {
                    displayedProducts.clear();
                }
                displayedProducts.addAll(getDateList(MyGroupProductDetailActivity.this));
                moreProductAdapter.notifyDataSetChanged();
                historyUnderlineView.setVisibility(View.VISIBLE);
                priceLineView.setVisibility(View.INVISIBLE);
            }
        });
        tabPriceCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentTab2 1 makes the trailing item open the full collection screen.
                currentTab2 = 1;
                if (displayedProducts != null) {
                    displayedProducts.clear();
                }
                displayedProducts.addAll(getPriceDayList(MyGroupProductDetailActivity.this));
                moreProductAdapter.notifyDataSetChanged();
                historyUnderlineView.setVisibility(View.INVISIBLE);
                priceLineView.setVisibility(View.VISIBLE);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCalendarPopup(MyGroupProductDetailActivity.this).isShowing()) {
                    getCalendarPopup(MyGroupProductDetailActivity.this).dismiss();
                }
            }
        });

        rlHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyGroupProductDetailActivity.this, HomeActivity.class);
                // The home screen is told to open tab 0, and this screen finishes after the popup
                // closes.
                HomeActivity.pendingHomeTab = 0;
                startActivity(intent);
                if (getCalendarPopup(MyGroupProductDetailActivity.this).isShowing()) {
                    getCalendarPopup(MyGroupProductDetailActivity.this).dismiss();
                }
                finish();
            }
        });

        rlCynerix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyGroupProductDetailActivity.this, HomeActivity.class);
                // Opens the home screen with the "my_home" extra set to 2. This screen stays open.
                intent.putExtra("my_home", 2);
                startActivity(intent);
                if (getCalendarPopup(MyGroupProductDetailActivity.this).isShowing()) {
                    getCalendarPopup(MyGroupProductDetailActivity.this).dismiss();
                }
            }
        });

        rlOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order web page with the argument 1, then finishes this screen.
                AppUtils.openOrderWeb(MyGroupProductDetailActivity.this, 1);
                if (getCalendarPopup(MyGroupProductDetailActivity.this).isShowing()) {
                    getCalendarPopup(MyGroupProductDetailActivity.this).dismiss();
                }
                finish();
            }
        });

        rlFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyGroupProductDetailActivity.this, MyCynerixFeedbackNewActivity.class);
                startActivity(intent);
                if (getCalendarPopup(MyGroupProductDetailActivity.this).isShowing()) {
                    getCalendarPopup(MyGroupProductDetailActivity.this).dismiss();
                }
            }
        });
        calendarPopup.setClippingEnabled(false);
        calendarPopup.setBackgroundDrawable(null);
        calendarPopup.setOutsideTouchable(true);
        calendarPopup.setFocusable(true);
        calendarPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss the status bar mode comes back from isCalendarLoaded: dark when it is
                // true, light when it is false.
                if (getCalendarLoaded(MyGroupProductDetailActivity.this)) {
                    getBannerController(MyGroupProductDetailActivity.this).setDarkStatusBarMode(MyGroupProductDetailActivity.this);
                } else {
                    getBannerController(MyGroupProductDetailActivity.this).setLightStatusBarMode(MyGroupProductDetailActivity.this);
                }
            }
        });
        calendarPopup.setAnimationStyle(R.style.popupAnimation);
        // The popup covers the top of the screen, so dark status bar icons are set while it is
        // open.
        bannerController.setDarkStatusBarMode(this);
        calendarPopup.showAtLocation((View) findViewById(R.id.root_layout), Gravity.TOP, 0, 0);
    }

    static RecyclerView getContentRecycler(MyGroupProductDetailActivity activity) {
        return activity.contentRecycler;
    }

    static void callUpdateTabViews(MyGroupProductDetailActivity activity) {
        activity.updateTabViews();
    }

    private void animateView(View view, boolean restoreAlpha, boolean isHeight, Runnable endAction) {
        // Animates toward shown with the given alpha/height choice; animateViewFull does the work.
        animateViewFull(view, restoreAlpha, isHeight, true, endAction);
    }

    static MyScrollView getScrollView(MyGroupProductDetailActivity activity) {
        return activity.scrollView;
    }

    static void callApplyBottomBarState(MyGroupProductDetailActivity activity) {
        activity.applyBottomBarState();
    }

    private void releaseVideo() {
        // Releases the video only when a loader exists. It is called when scrolling past the fade
        // band and from onStop.
        if ((ActionCallback) videoLoader != null) {
            videoLoader.performAction();
        }
    }

    static void callApplyHeaderState(MyGroupProductDetailActivity activity) {
        activity.applyHeaderState();
    }

    static boolean getCalendarLoaded(MyGroupProductDetailActivity activity) {
        return activity.isCalendarLoaded;
    }

    static void callApplyTopBarState(MyGroupProductDetailActivity activity) {
        activity.applyTopBarState();
    }

    static StatusBarUtils getBannerController(MyGroupProductDetailActivity activity) {
        return activity.bannerController;
    }

    static void callShowMoreWindow(MyGroupProductDetailActivity activity) {
        activity.showMoreWindow();
    }

    static boolean getExpandedFlag(MyGroupProductDetailActivity activity) {
        return activity.expandedFlag;
    }

    static List getJourneyList(MyGroupProductDetailActivity activity) {
        return activity.journeyList;
    }

    static int getCurrentIndex(MyGroupProductDetailActivity activity) {
        return activity.currentIndex;
    }

    private void hideBottomPanels() {
        // Hides the extra panel, the review row and the bottom panel together.
        ViewHelper.setVisibilityAll(View.GONE, extraPanel, layoutReview, bottomPanel);
    }

    static MyProductDetailTravelTripsBarAdapter getTripsBarAdapter(MyGroupProductDetailActivity activity) {
        return activity.tripsBarAdapter;
    }

    private void toggleFavorite() {
        // First asks the server whether the product is already collected for this member. A failed
        // check does nothing.
        controller.checkUserCollection(this, productInfo.getData().getProductID(), productInfo.getData().getProductType(), userId,
                new ResultCallback<Boolean>() {
                    @Override
                    public void callback(Boolean arg) {
                        // Already collected: the collected tip and icon are shown without adding
                        // again. isAnimating records the collected state, but updateFavoriteUi is
                        // not called here.
                        if (arg) {
                            isAnimating = true;
                            cynerixLoadingDialog.setTip(5, "已收藏");
                            cynerixLoadingDialog.show();
                            getBannerArrow(MyGroupProductDetailActivity.this).setImageResource(R.drawable.ic_collected);
                        } else {
                            // Not collected yet: the product is added. getCurrentTabName returns
                            // the member id.
                            getController(MyGroupProductDetailActivity.this).addUserCollection(
                                    MyGroupProductDetailActivity.this,
                                    getProductInfo(MyGroupProductDetailActivity.this).getData().getProductID(),
                                    getProductInfo(MyGroupProductDetailActivity.this).getData().getProductType(),
                                    getCurrentTabName(MyGroupProductDetailActivity.this),
                                    new ResultCallback<Boolean>() {
                                        @Override
                                        public void callback(Boolean arg) {
                                            // On a confirmed add, isAnimating becomes true and
                                            // updateFavoriteUi copies it into isCollected and
                                            // isFavorite, so the next tap on the favourite row
                                            // removes the product.
                                            if (arg) {
                                                isAnimating = true;
                                                cynerixLoadingDialog.setTip(5, "收藏成功");
                                                cynerixLoadingDialog.show();
                                                getBannerArrow(MyGroupProductDetailActivity.this).setImageResource(R.drawable.ic_collected);
                                                updateFavoriteUi(MyGroupProductDetailActivity.this);
                                            } else {
                                                cynerixLoadingDialog.setTip(5, "收藏失败");
                                                cynerixLoadingDialog.show();
                                            }
                                        }
                                    },
                                    new ResultCallback<String>() {
                                        @Override
                                        public void callback(String arg) {
                                            // A request error shows the same failure tip as a
                                            // refused add.
                                            cynerixLoadingDialog.setTip(5, "收藏失败");
                                            cynerixLoadingDialog.show();
                                        }
                                    }
                            );
                        }
                    }
                },
                // 访问接口失败
                new ResultCallback<String>() {
                    @Override
                    public void callback(String arg) {

                    }
                });
    }

    static TextView getFavoriteLabel(MyGroupProductDetailActivity activity) {
        return activity.favoriteLabel;
    }

    private void cancelFavorite() {
        // Removes the product for this member. On success, isAnimating false goes through
        // updateFavoriteUi, so isCollected and isFavorite become false and the next tap adds the
        // product again.
        controller.removeUserCollection(this, userId, productInfo.getData().getProductID(), productInfo.getData().getProductType(),
                new ResultCallback<Boolean>() {
                    @Override
                    public void callback(Boolean arg) {
                        if (arg) {
                            isAnimating = false;
                            cynerixLoadingDialog.setTip(5, "已取消收藏");
                            cynerixLoadingDialog.show();
                            getBannerArrow(MyGroupProductDetailActivity.this).setImageResource(R.drawable.ic_uncollected);
                            updateFavoriteUi(MyGroupProductDetailActivity.this);
                        } else {
                            cynerixLoadingDialog.setTip(5, "取消收藏失败");
                            cynerixLoadingDialog.show();
                        }
                    }
                },
                new ResultCallback<String>() {
                    @Override
                    public void callback(String arg) {
                        cynerixLoadingDialog.setTip(5, "取消收藏失败");
                        cynerixLoadingDialog.show();
                    }
                });
    }

    static TextView getTitleText(MyGroupProductDetailActivity activity) {
        return activity.titleText;
    }

    private void loadCollectionProducts() {
        PreferenceStore preferenceStore = new PreferenceStore(this);
        // Reads the member id with getString2. "0" means nobody is logged in, and the collection
        // tab stays off.
        String userId1 = preferenceStore.getString2("user_id", "0");
        if (!userId1.equals("0")) {
            // dataLoaded is cleared before the request, so the popup hides the collection tab
            // until a non-empty answer sets it again.
            dataLoaded = false;
            controller.getUserCollectionList(this, 5, 1, userId1,
                    new ResultCallback<List>() {
                        @Override
                        public void callback(List arg) {
                            // A null or empty answer leaves dataLoaded false. An error calls
                            // setSharePending(false), which has the same effect.
                            if (arg != null) {
                                if (arg.size() > 0) {
                                    setSharePending(MyGroupProductDetailActivity.this, true);
                                    setPriceDayList(MyGroupProductDetailActivity.this, arg);
                                }
                            }
                        }
                    },
                    new ResultCallback<String>() {
                        @Override
                        public void callback(String arg) {

                            setSharePending(MyGroupProductDetailActivity.this, false);
                        }
                    });

        } else {
            dataLoaded = false;
        }
    }

    static GroupProductDetailCalendarPriceVo getCalendarPriceInfo(MyGroupProductDetailActivity activity) {
        return activity.calendarPriceInfo;
    }

    static TextView getPriceText(MyGroupProductDetailActivity activity) {
        return activity.priceText;
    }

    /**
     * Runs the same check as toggleFavorite, but silently. It only ever marks the product as
     * collected (the flag the 收藏 tap reads too), never clears the flag, and ignores errors.
     */
    private void checkFavoriteStatus() {
        // Uses the same server check as toggleFavorite. A true answer sets both isAnimating and
        // isCollected and switches the icon.
        controller.checkUserCollection(this, productInfo.getData().getProductID(), productInfo.getData().getProductType(), userId,
                new ResultCallback<Boolean>() {
                    @Override
                    public void callback(Boolean arg) {
                        if (arg) {
                            isAnimating = true;
                            isCollected = true;
                            getBannerArrow(MyGroupProductDetailActivity.this).setImageResource(R.drawable.ic_collected);
                        }
                    }
                },
                new ResultCallback<String>() {
                    @Override
                    public void callback(String arg) {

                    }
                });
    }

    private void loadPriceCalendar() {
        // Asks PriceCalendarController to load the calendar through the view model. It needs
        // productInfo data, which is why it runs from loadRelatedContent after the detail has
        // arrived.
        int productID = productInfo.getData().getProductID();
        int productType = productInfo.getData().getProductType();
        priceCalendarController.loadCalendar(getViewModel(), productID, productType);
    }

    public static List dataList;
    public static List itemList = new ArrayList<>();
    private LinearLayout favoriteCard;
    private LinearLayout bottomBarLayout;
    private RelativeLayout loadingLayout;
    private ImageView servicesIcon;
    PriceController priceController;
    private ImageView groupImage;
    private LinearLayout cardLayout;
    private TextView nameText;
    String reviewScore;

    //loading数据
    private void loadProductDetail(String productId) {
        // Clears the load flags and the retry row, sets light status bar icons and shows the
        // loading layer. refreshBottomBar hides the loading layer when the detail answers.
        resetRefreshState();
        bannerController.setLightStatusBarMode(this);
        loadingLayout.setVisibility(View.VISIBLE);
        //通过productId获取跟团产品的详细信息
        controller.getProductDetail(this, productId, new ResultCallback() {
            // Typed handler reached from callback(Object), which casts the answer. A cast failure
            // would come from the controller passing something else.
            public void onSuccess(GroupProductDetailInfoVo result) {
                setProductInfo(MyGroupProductDetailActivity.this, result);

                // No product data: booking stays disabled and the footer is hidden. Nothing
                // further is bound on this path.
                if(getProductInfo(MyGroupProductDetailActivity.this) == null || getProductInfo(MyGroupProductDetailActivity.this).getData() == null) {
                    // This path hides the loading layer and disables the booking tab. No header,
                    // tags, journeys or recommendations are bound.
                    refreshBottomBar(MyGroupProductDetailActivity.this);
                    getTabLayout(MyGroupProductDetailActivity.this).setBackground(getResources().getDrawable(ResourceIds.buttonDisabledBackground));
                    getTabLayout(MyGroupProductDetailActivity.this).setClickable(false);
                    getFooterLayout(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                    getShareDialog(MyGroupProductDetailActivity.this).dismiss(MyGroupProductDetailActivity.this);
                    return;
                } else {
                    // Status 30 enables the booking tab with its book label and the calendar
                    // image. Any other status shows the sold-out label, disables the tab and shows
                    // the travel detail arrow instead.
                    if(getProductInfo(MyGroupProductDetailActivity.this).getData().getProductStatus() == 30) {
                        getPriceCalendarTab(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                        getTravelDetailArrow(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                        getFavoriteLabel(MyGroupProductDetailActivity.this).setText("立即预订");
                        getTabLayout(MyGroupProductDetailActivity.this).setClickable(true);
                        getTabLayout(MyGroupProductDetailActivity.this).setBackground(getResources().getDrawable(ResourceIds.buttonEnabledBackground));
                    } else {
                        getTabLayout(MyGroupProductDetailActivity.this).setClickable(false);
                        getFavoriteLabel(MyGroupProductDetailActivity.this).setText("已售罄");
                        getTabLayout(MyGroupProductDetailActivity.this).setBackground(getResources().getDrawable(ResourceIds.buttonDisabledBackground));
                        getPriceCalendarTab(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                        getTravelDetailArrow(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                    }
                    // This binds the journey only when journeyList already holds journeys, for
                    // example on a reload. On a first load the journey request below does the
                    // binding.
                    refreshProductViews(MyGroupProductDetailActivity.this);
                    // Checks the favourite state and loads the price calendar, both of which need
                    // the product id and type from the detail.
                    loadRelatedContent(MyGroupProductDetailActivity.this);
                    try {
                        new JSONObject()
                                .put("destination_city ", getProductInfo(MyGroupProductDetailActivity.this).getData().getDestinationCityText())
                                .put("start_city ", getProductInfo(MyGroupProductDetailActivity.this).getData().getDepartCityText())
                                .put("product_id", getProductInfo(MyGroupProductDetailActivity.this).getData().getProductID())
                                .put("product_name", getProductInfo(MyGroupProductDetailActivity.this).getData().getMainTitle())
                                .put("product_type", "跟团");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Sends the productDetailPage analytics event with the product id as its page
                    // content.
                    Map<String,Object> productMap = new HashMap<>();
                    productMap.put("pageContent",getProductInfo(MyGroupProductDetailActivity.this).getData().getProductID());
                    MobclickAgent.onEventObject(getActivityContext(),"productDetailPage",productMap);
                    // the member's (or this device's) browsing record
                    new UserOperaPresenter().addProductIntoHistory(MyGroupProductDetailActivity.this,
                            getProductInfo(MyGroupProductDetailActivity.this).getData().getProductID(),
                            getProductInfo(MyGroupProductDetailActivity.this).getData().getProductType());
                }
                //绑定产品
                bindProductHeader(MyGroupProductDetailActivity.this, getProductInfo(MyGroupProductDetailActivity.this));
                // The title with grade icons goes into priceText. The grade is truncated by
                // intValue, so 4.5 becomes level 4.
                if(formatTitle(MyGroupProductDetailActivity.this, getProductInfo(MyGroupProductDetailActivity.this).getData().getMainTitle(), new Double(getProductInfo(MyGroupProductDetailActivity.this).getData().getProductGrade()).intValue(), ResourceIds.gradeIcon) != null) {
                    getPriceText(MyGroupProductDetailActivity.this).setText(formatTitle(MyGroupProductDetailActivity.this, getProductInfo(MyGroupProductDetailActivity.this).getData().getMainTitle(), new Double(getProductInfo(MyGroupProductDetailActivity.this).getData().getProductGrade()).intValue(), ResourceIds.gradeIcon));
                } else {
                    getPriceText(MyGroupProductDetailActivity.this).setText("");
                }
                // roomTypeText shows the sale count followed by a fixed suffix.
                getRoomTypeText(MyGroupProductDetailActivity.this).setText(getProductInfo(MyGroupProductDetailActivity.this).getData().getSaleStat() + "人出游");
                // An empty or null subtitle hides its text view; otherwise the subtitle is shown.
                if(getProductInfo(MyGroupProductDetailActivity.this).getData().getSubTitle() == null || getProductInfo(MyGroupProductDetailActivity.this).getData().getSubTitle().equals("")) {
                    getPriceDetailText(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                } else {
                    getPriceDetailText(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                    getPriceDetailText(MyGroupProductDetailActivity.this).setText(getProductInfo(MyGroupProductDetailActivity.this).getData().getSubTitle());
                }
                // Tags are collected in a fixed order: the self-run tag, all self-support labels,
                // all agent labels, up to 2 ZT labels and the first TS label. Self-run plus 1
                // self-support, 3 ZT and 2 TS labels gives 5 tags.
                List<String> saleStatus = new ArrayList<>();

                if(getProductInfo(MyGroupProductDetailActivity.this).getData().isIsZiying()) {
                    saleStatus.add("星途假期自营");
                }
                if(getProductInfo(MyGroupProductDetailActivity.this).getData().getSelfSupportList() != null && !getProductInfo(MyGroupProductDetailActivity.this).getData().getSelfSupportList().isEmpty()) {
                    for(int i = 0;i < getProductInfo(MyGroupProductDetailActivity.this).getData().getSelfSupportList().size();i ++) {
                        saleStatus.add(getProductInfo(MyGroupProductDetailActivity.this).getData().getSelfSupportList().get(i).getLabelName());
                    }
                }
                if(getProductInfo(MyGroupProductDetailActivity.this).getData().getAgentProductLabelList() != null && !getProductInfo(MyGroupProductDetailActivity.this).getData().getAgentProductLabelList().isEmpty()) {
                    for(int i = 0;i < getProductInfo(MyGroupProductDetailActivity.this).getData().getAgentProductLabelList().size();i ++) {
                        saleStatus.add(getProductInfo(MyGroupProductDetailActivity.this).getData().getAgentProductLabelList().get(i).getLabelName());
                    }
                }
                // Three ZT labels add only the first 2; a single one adds itself.
                if(getProductInfo(MyGroupProductDetailActivity.this).getData().getZTLabelList() != null && !getProductInfo(MyGroupProductDetailActivity.this).getData().getZTLabelList().isEmpty()) {
                    if(getProductInfo(MyGroupProductDetailActivity.this).getData().getZTLabelList().size() >= 2) {
                        for(int i = 0;i < 2;i ++) {
                            saleStatus.add(getProductInfo(MyGroupProductDetailActivity.this).getData().getZTLabelList().get(i).getLabelName());
                        }
                    } else {
                        saleStatus.add(getProductInfo(MyGroupProductDetailActivity.this).getData().getZTLabelList().get(0).getLabelName());
                    }
                }
                if(getProductInfo(MyGroupProductDetailActivity.this).getData().getTSLabelList() != null && !getProductInfo(MyGroupProductDetailActivity.this).getData().getTSLabelList().isEmpty()) {
                    saleStatus.add(getProductInfo(MyGroupProductDetailActivity.this).getData().getTSLabelList().get(0).getLabelName());
                }

                // With no tags the tag list is hidden; otherwise it shows as a horizontal row with
                // 3-px spacing.
                if(saleStatus.size() > 0) {
                    getTagsRecycler(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(MyGroupProductDetailActivity.this);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    getTagsRecycler(MyGroupProductDetailActivity.this).setLayoutManager(layoutManager);
                    // One spacing decoration is added only when none is attached, so a reload does
                    // not stack the spacing.
                    if(getTagsRecycler(MyGroupProductDetailActivity.this).getItemDecorationCount() > 0) {
                        if(getTagsRecycler(MyGroupProductDetailActivity.this).getItemDecorationAt(0) == null) {
                            getTagsRecycler(MyGroupProductDetailActivity.this).addItemDecoration(new SpaceItemDecoration(3, saleStatus.size(), 0, 0));
                        }
                    } else {
                        getTagsRecycler(MyGroupProductDetailActivity.this).addItemDecoration(new SpaceItemDecoration(3, saleStatus.size(), 0, 0));
                    }
                    MyProductDetailProductMarkAdapter gridViewAdapter = new MyProductDetailProductMarkAdapter(MyGroupProductDetailActivity.this, saleStatus);
                    getTagsRecycler(MyGroupProductDetailActivity.this).setAdapter(gridViewAdapter);
                } else {
                    getTagsRecycler(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                }

                // Service labels are shown in a horizontal row with 10-px spacing. Without them
                // the whole label layout is hidden.
                if(getProductInfo(MyGroupProductDetailActivity.this).getData().getBZLabelList() != null && getProductInfo(MyGroupProductDetailActivity.this).getData().getBZLabelList().size() > 0) {
                    getServiceLabelLayout(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyGroupProductDetailActivity.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    getServiceLabelRecycler(MyGroupProductDetailActivity.this).setLayoutManager(linearLayoutManager);
                    if(getServiceLabelRecycler(MyGroupProductDetailActivity.this).getItemDecorationCount() > 0) {
                        if(getServiceLabelRecycler(MyGroupProductDetailActivity.this).getItemDecorationAt(0) == null) {
                            getServiceLabelRecycler(MyGroupProductDetailActivity.this).addItemDecoration(new SpaceItemDecoration(10, getProductInfo(MyGroupProductDetailActivity.this).getData().getBZLabelList().size(), 0, 0));
                        }
                    } else {
                        getServiceLabelRecycler(MyGroupProductDetailActivity.this).addItemDecoration(new SpaceItemDecoration(10, getProductInfo(MyGroupProductDetailActivity.this).getData().getBZLabelList().size(), 0, 0));
                    }
                    MyProductDetailServiceLabelAdapter myProductDetailServiceLabelAdapter = new MyProductDetailServiceLabelAdapter(MyGroupProductDetailActivity.this, getProductInfo(MyGroupProductDetailActivity.this).getData().getBZLabelList());
                    getServiceLabelRecycler(MyGroupProductDetailActivity.this).setAdapter(myProductDetailServiceLabelAdapter);
                } else {
                    getServiceLabelLayout(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                }

                // Manager recommendations fill the selling-point list. Without them
                // photoTabContainer is hidden.
                if(getProductInfo(MyGroupProductDetailActivity.this).getData().getManagerRecommend() !=null && getProductInfo(MyGroupProductDetailActivity.this).getData().getManagerRecommend().size() > 0) {
                    LinearLayoutManager linearLayouting = new LinearLayoutManager(MyGroupProductDetailActivity.this);
                    linearLayouting.setOrientation(LinearLayoutManager.VERTICAL);
                    getSellingPointsRecycler(MyGroupProductDetailActivity.this).setLayoutManager(linearLayouting);
                    MyProductDetailSellingPointsAdapter sellingPointsAdapter=new MyProductDetailSellingPointsAdapter(MyGroupProductDetailActivity.this,getProductInfo(MyGroupProductDetailActivity.this).getData().getManagerRecommend());
                    getSellingPointsRecycler(MyGroupProductDetailActivity.this).setAdapter(sellingPointsAdapter);
                } else {
                    getPhotoTab(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                }

                // The journeys come from their own request for the same product id. Both trip
                // lists and the journey binding depend on its answer.
                getController(MyGroupProductDetailActivity.this).getProductJourneyList(MyGroupProductDetailActivity.this, productId, new ResultCallback() {
                    public void onSuccess(List<GroupProductDetailInfoVo.DataBean.JourneyListBean> result) {
                        // An empty or null answer returns early. The journey header stays visible,
                        // no trip list is set and nothing is bound.
                        if(result == null || result.isEmpty()) {
                            return;
                        }
                        getJourneyHeader(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                        // The answer replaces the journey list on productInfo, which
                        // bindJourneyContent and the listeners read together with journeyList.
                        getProductInfo(MyGroupProductDetailActivity.this).getData().setJourneyList(result);

                        // The visa row (footerLayout) and its divider follow whether the journey
                        // at currentIndex has visa entries. currentIndex is 0 on a first load.
                        if(result.get(getCurrentIndex(MyGroupProductDetailActivity.this)).getVisaInfo() != null && result.get(getCurrentIndex(MyGroupProductDetailActivity.this)).getVisaInfo() != null  && result.get(getCurrentIndex(MyGroupProductDetailActivity.this)).getVisaInfo().getLstVisaInfo() != null && !result.get(getCurrentIndex(MyGroupProductDetailActivity.this)).getVisaInfo().getLstVisaInfo().isEmpty()) {
                            ViewHelper.setVisibilityAll(View.VISIBLE, getFooterLayout(MyGroupProductDetailActivity.this), getStatusDivider(MyGroupProductDetailActivity.this));
                        } else {
                            ViewHelper.setVisibilityAll(View.GONE, getFooterLayout(MyGroupProductDetailActivity.this), getStatusDivider(MyGroupProductDetailActivity.this));
                        }

                        if(getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList() != null &&
                                getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().size() > 0) {
                            getJourneyRecycler(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(MyGroupProductDetailActivity.this);
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            getJourneyRecycler(MyGroupProductDetailActivity.this).setLayoutManager(layoutManager);
                            // Appends the journeys to journeyList, the list that both trip
                            // adapters display and that the booking checks read.
                            getFavoriteList(MyGroupProductDetailActivity.this).addAll(getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList());
                            setTravelTripsAdapter(MyGroupProductDetailActivity.this, new MyProductDetailTravelTripsAdapter(MyGroupProductDetailActivity.this, getFavoriteList(MyGroupProductDetailActivity.this)));
                            getJourneyRecycler(MyGroupProductDetailActivity.this).setAdapter(getTravelTripsAdapter(MyGroupProductDetailActivity.this));
                            getTravelTripsAdapter(MyGroupProductDetailActivity.this).setOnTravelTipsItemClickListener(new MyProductDetailTravelTripsAdapter.OnTravelTipsItemClickListener() {
                                @Override
                                public void OnItemClickListener(View view) {
                                    // currentIndex becomes the tapped position. The -1 check below
                                    // skips the update when the view is no longer bound
                                    // (NO_POSITION).
                                    setSelectedDayIndex(MyGroupProductDetailActivity.this,getJourneyRecycler(MyGroupProductDetailActivity.this).getChildAdapterPosition(view));

                                    if(getCurrentIndex(MyGroupProductDetailActivity.this) != -1) {
                                        getTravelTripsAdapter(MyGroupProductDetailActivity.this).setSelectPosition(getCurrentIndex(MyGroupProductDetailActivity.this));
                                        getTravelTripsAdapter(MyGroupProductDetailActivity.this).notifyDataSetChanged();

                                        // The journey content is bound again only when the trips
                                        // bar adapter exists too. Otherwise only the main list's
                                        // selection changes.
                                        if(getTripsBarAdapter(MyGroupProductDetailActivity.this) != null) {
                                            getTripsBarAdapter(MyGroupProductDetailActivity.this).setSelectPosition(getCurrentIndex(MyGroupProductDetailActivity.this));
                                            getTripsBarAdapter(MyGroupProductDetailActivity.this).notifyDataSetChanged();
                                            refreshTripsSelection(MyGroupProductDetailActivity.this);
                                        }

                                    }
                                }
                            });
                        } else {
                            getJourneyRecycler(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                        }

                        if(getFavoriteList(MyGroupProductDetailActivity.this) != null && getFavoriteList(MyGroupProductDetailActivity.this).size() > 0) {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(MyGroupProductDetailActivity.this);
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            // The trips bar gets 15-px spacing with 45-px edges, added once in the
                            // same way as the other lists.
                            if(getTripsBarRecycler(MyGroupProductDetailActivity.this).getItemDecorationCount() > 0) {
                                if(getTripsBarRecycler(MyGroupProductDetailActivity.this).getItemDecorationAt(0) == null) {
                                    getTripsBarRecycler(MyGroupProductDetailActivity.this).addItemDecoration(new SpaceItemDecoration(15, getFavoriteList(MyGroupProductDetailActivity.this).size(), 45, 45));
                                }
                            } else {
                                getTripsBarRecycler(MyGroupProductDetailActivity.this).addItemDecoration(new SpaceItemDecoration(15, getFavoriteList(MyGroupProductDetailActivity.this).size(), 45, 45));
                            }

                            getTripsBarRecycler(MyGroupProductDetailActivity.this).setLayoutManager(layoutManager);
                            setTripsBarAdapter(MyGroupProductDetailActivity.this, new MyProductDetailTravelTripsBarAdapter(MyGroupProductDetailActivity.this, getFavoriteList(MyGroupProductDetailActivity.this)));
                            getTripsBarRecycler(MyGroupProductDetailActivity.this).setAdapter(getTripsBarAdapter(MyGroupProductDetailActivity.this));
                            getTripsBarAdapter(MyGroupProductDetailActivity.this).setOnTravelTipsItemClickListener(new MyProductDetailTravelTripsAdapter.OnTravelTipsItemClickListener() {
                                @Override
                                public void OnItemClickListener(View view) {
                                    // A tap in the trips bar sets currentIndex and updates the
                                    // bar. The main list and the journey content follow only when
                                    // the main adapter exists.
                                    setSelectedDayIndex(MyGroupProductDetailActivity.this,getTripsBarRecycler(MyGroupProductDetailActivity.this).getChildAdapterPosition(view));

                                    getTripsBarAdapter(MyGroupProductDetailActivity.this).setSelectPosition(getCurrentIndex(MyGroupProductDetailActivity.this));
                                    getTripsBarAdapter(MyGroupProductDetailActivity.this).notifyDataSetChanged();
                                    if(getTravelTripsAdapter(MyGroupProductDetailActivity.this) != null) {
                                        getTravelTripsAdapter(MyGroupProductDetailActivity.this).setSelectPosition(getCurrentIndex(MyGroupProductDetailActivity.this));
                                        getTravelTripsAdapter(MyGroupProductDetailActivity.this).notifyDataSetChanged();
                                        refreshTripsSelection(MyGroupProductDetailActivity.this);
                                    }
                                }
                            });

                            // Binds the journey at currentIndex once both trip lists are set up.
                            refreshTripsSelection(MyGroupProductDetailActivity.this);
                        } else {
                            getCityImage(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void callback(Object result) {
                        onSuccess((List) result);
                    }
                }, new ResultCallback() {
                    public void onError(String error) {
                        // If the journey request fails, the visa row and its divider are hidden
                        // and the rest of the page stays as bound.
                        ViewHelper.setVisibilityAll(View.GONE, getFooterLayout(MyGroupProductDetailActivity.this), getStatusDivider(MyGroupProductDetailActivity.this));
                    }

                    @Override
                    public void callback(Object result) {
                        onError((String) result);
                    }
                });

                // Asks for 4 recommended products, using the product type, the depart city id and
                // the destination city text.
                getController(MyGroupProductDetailActivity.this).getRecommendProductList(MyGroupProductDetailActivity.this, productId, getProductInfo(MyGroupProductDetailActivity.this).getData().getProductType(), getProductInfo(MyGroupProductDetailActivity.this).getData().getDepartCity(),
                        getProductInfo(MyGroupProductDetailActivity.this).getData().getDestinationCityText(), 4, new ResultCallback() {
                            public void onSuccess(GroupProductDetailRecommendListVo result) {
                                getPhotoGrid(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                                MyProductDetailRecommendProductAdapter myProductDetailRecommendProductAdapter = new MyProductDetailRecommendProductAdapter(MyGroupProductDetailActivity.this, result.getData());
                                getPhotoGrid(MyGroupProductDetailActivity.this).setAdapter(myProductDetailRecommendProductAdapter);
                                getPhotoGrid(MyGroupProductDetailActivity.this).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // A recommendation of type 1 opens this same screen with
                                        // its product id. Other types open their product URL in
                                        // the web screen.
                                        if (result.getData().get(position).getProductType() == 1) {//跟团
                                            Intent forYouIntent = new Intent(MyGroupProductDetailActivity.this, MyGroupProductDetailActivity.class);
                                            forYouIntent.putExtra("productId", result.getData().get(position).getProductID());
                                            startActivity(forYouIntent);
                                        } else {
                                            Intent forYouIntent = new Intent(MyGroupProductDetailActivity.this, OldWapTempActivity.class);
                                            forYouIntent.putExtra("url", result.getData().get(position).getProductUrl());
                                            startActivity(forYouIntent);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void callback(Object result) {
                                onSuccess((GroupProductDetailRecommendListVo) result);
                            }
                        }, new ResultCallback() {
                            public void onError(String error) {
                                // If the recommendation request fails, the recommendation grid is
                                // hidden.
                                getPhotoGrid(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                            }

                            @Override
                            public void callback(Object result) {
                                onError((String) result);
                            }
                        });

                // Marks the detail as bound and removes the loading layer, then closes the loading
                // dialog.
                refreshDetailViews(MyGroupProductDetailActivity.this);
                getShareDialog(MyGroupProductDetailActivity.this).dismiss(MyGroupProductDetailActivity.this);
            }

            @Override
            public void callback(Object result) {
                onSuccess((GroupProductDetailInfoVo) result);
            }
        }, new ResultCallback() {
            public void onError(String error) {
                // If the detail request fails, the loading layer is removed and booking is
                // disabled. The other requests still answer on their own.
                refreshBottomBar(MyGroupProductDetailActivity.this);
                getTabLayout(MyGroupProductDetailActivity.this).setBackground(getResources().getDrawable(ResourceIds.buttonDisabledBackground));
                getTabLayout(MyGroupProductDetailActivity.this).setClickable(false);
            }

            @Override
            public void callback(Object result) {
                onError((String) result);
            }
        });

        //获取跟团产品的日历价格
        controller.getPriceCalendar(this, productId, new ResultCallback() {
            public void onSuccess(GroupProductDetailCalendarPriceVo result) {
                // The calendar is stored in both calendarPriceVo and calendarPriceInfo. The
                // minimum price is shown truncated to an integer: 2999.9 becomes "2999".
                setCalendarPriceVo(MyGroupProductDetailActivity.this, result);
                MyGroupProductDetailActivity.this.calendarPriceInfo = result;
                getProductCodeText(MyGroupProductDetailActivity.this).setText(new Double(result.getData().getMinPrice()).intValue() + "");
            }

            @Override
            public void callback(Object result) {
                onSuccess((GroupProductDetailCalendarPriceVo) result);
            }
        }, new ResultCallback() {
            public void onError(String error) {
            }

            @Override
            public void callback(Object result) {
                onError((String) result);
            }
        });

        //获取跟团产品的评论
        controller.getProductReviews(this, productId, new ResultCallback() {
            public void onSuccess(GroupProductDetailReviewVo result) {

                // Starts from the layout for a product with reviews: panel, tab row and rate text
                // visible, both tabs clickable, costLayout hidden.
                getCostLayout(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                ViewHelper.setVisibilityAll(View.VISIBLE,getDetailPanel(MyGroupProductDetailActivity.this),
                        getDetailTabLayout(MyGroupProductDetailActivity.this),getStatusText(MyGroupProductDetailActivity.this));
                getCharacteristicTopTab(MyGroupProductDetailActivity.this).setClickable(true);
                getPriceCalendarTab(MyGroupProductDetailActivity.this).setClickable(true);
                // Score, good rate and count texts are filled. The count is a double truncated by
                // intValue, so 128.0 becomes 128. reviewScore keeps the raw score.
                getHotelNameText(MyGroupProductDetailActivity.this).setText(result.getData().getScore()+"分");
                reviewScore=result.getData().getScore();
                getDiscountText(MyGroupProductDetailActivity.this).setText("评分"+result.getData().getScore()+"/5.0");
                getStatusText(MyGroupProductDetailActivity.this).setText("好评率"+result.getData().getGoodRate()+"%");
                getPriceHintText(MyGroupProductDetailActivity.this).setText("共"+new Double(result.getData().getTotalCount()).intValue()+"条");
                // With no reviews, costLayout shows instead and both tabs become unclickable. The
                // error callback sets the same state.
                if(result.getData().getReviewList()==null||result.getData().getReviewList().isEmpty()){
                    getDetailPanel(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                    getCostLayout(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                    getDetailTabLayout(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                    getCharacteristicTopTab(MyGroupProductDetailActivity.this).setClickable(false);
                    getPriceCalendarTab(MyGroupProductDetailActivity.this).setClickable(false);
                    getStatusText(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                    return;
                }
                // Reviews are listed vertically in moreProductsRecycler.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyGroupProductDetailActivity.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                getMoreProductsRecycler(MyGroupProductDetailActivity.this).setLayoutManager(linearLayoutManager);
                MyProductDetailReviewItemAdapter reviewItemAdapter = new MyProductDetailReviewItemAdapter(MyGroupProductDetailActivity.this, result.getData().getReviewList());
                getMoreProductsRecycler(MyGroupProductDetailActivity.this).setAdapter(reviewItemAdapter);
            }

            @Override
            public void callback(Object result) {
                onSuccess((GroupProductDetailReviewVo) result);
            }
        }, new ResultCallback() {
            public void onError(String error) {
                getDetailPanel(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                getCostLayout(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                getDetailTabLayout(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                getCharacteristicTopTab(MyGroupProductDetailActivity.this).setClickable(false);
                getPriceCalendarTab(MyGroupProductDetailActivity.this).setClickable(false);
                getStatusText(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void callback(Object result) {
                onError((String) result);
            }
        });

        //获取跟团产品的优惠列表
        controller.getProductDiscountList(this, productId, new ResultCallback() {
            public void onSuccess(GroupProductDetailDiscountListVo result) {

                // A non-empty list is copied into a new selectedTripsList for the discount screen,
                // and the coupon row shows the count.
                if(result.getData().size() > 0) {
                    setSelectedTripsList(MyGroupProductDetailActivity.this, new ArrayList<>());
                    getSelectedTripsList(MyGroupProductDetailActivity.this).addAll(result.getData());
                    getTripsLayout(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                    getPriceText2(MyGroupProductDetailActivity.this).setText("共" + result.getData().size() + "个");
                    // The first entry's type sets the label: ids 1 to 4 pick one of four fixed
                    // labels, and any other id leaves the text as it was. dateHintText shows the
                    // first entry's name.
                    if(result.getData().get(0).getPreTypeId() == 1) {
                        getTripDaysText(MyGroupProductDetailActivity.this).setText("早鸟优惠");
                    } else if(result.getData().get(0).getPreTypeId() == 2) {
                        getTripDaysText(MyGroupProductDetailActivity.this).setText("满减优惠");
                    } else if(result.getData().get(0).getPreTypeId() == 3) {
                        getTripDaysText(MyGroupProductDetailActivity.this).setText("银行优惠");
                    }
                    else if(result.getData().get(0).getPreTypeId() == 4) {
                        getTripDaysText(MyGroupProductDetailActivity.this).setText("其他优惠");
                    }

                    getDateHintText(MyGroupProductDetailActivity.this).setText(result.getData().get(0).getPreName());
                }  else {
                    getTripsLayout(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                }
            }

            @Override
            public void callback(Object result) {
                onSuccess((GroupProductDetailDiscountListVo) result);
            }
        }, new ResultCallback() {
            public void onError(String error) {
                // If the discount request fails, the coupon row is hidden, the same as for an
                // empty list.
                getTripsLayout(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void callback(Object result) {
                onError((String) result);
            }
        });

        // Asks for 5 browse records, page 1. A non-empty answer sets hasHistory and the popup's
        // history list; an error clears the flags.
        controller.getUserRecordList(5, 1, this, new ResultCallback() {
            public void onSuccess(List<Object> result) {
                if(result != null && result.size() > 0) {
                    setPriceLoaded(MyGroupProductDetailActivity.this, true);
                    setDateList(MyGroupProductDetailActivity.this, result);
                }
            }

            @Override
            public void callback(Object result) {
                onSuccess((List) result);
            }
        }, new ResultCallback() {
            public void onError(String error) {
                setPriceLoaded(MyGroupProductDetailActivity.this, false);
            }

            @Override
            public void callback(Object result) {
                onError((String) result);
            }
        });

        // The collection list is asked for last. It reads the member id from preferences itself.
        loadCollectionProducts();
    }

    private RelativeLayout tickerRunning;

    protected void initShareHandler(UmengShareHelper umengShareHelper, String productId, String fromPage) {
        // Keeps the share helper in shareUmeng and gives it the content it shares: here the app id
        // that initData passes, plus the page name.
        shareUmeng = umengShareHelper;
        umengShareHelper.setShareContent(productId, fromPage);
    }

    public void setupShareBar() {
        // Needs productInfo data. shareIcon calls this only after checking that, and rebuilds the
        // data on each tap.
        ShareData data = new ShareData();
        data.imageUrl = getShareImageUrl();
        data.shareTitle = productInfo.getData().getMainTitle();
        // A null or empty subtitle is replaced by a fixed slogan as the share text.
        if (productInfo.getData().getSubTitle() == null || productInfo.getData().getSubTitle().equals(""))
        {
            data.shareText = "我在星程网发现好品质旅游，好旅游上星程";
        } else
        {
            data.shareText = productInfo.getData().getSubTitle();
        }
        data.shareUrl = "https://m.xingcheng.example/grouptour?pid="+productInfo.getData().getProductID();
        // Eight channel keys decide which buttons the share bar offers. Each listener method below
        // forwards to the SocialShare object held in shareUmeng.
        data.shareTypes = new String[] {
        		"weixin_share",
        		"qq_friends",
        		"pengy_share",
        		"weixin_collect",
        		"weib_share",
        		"qq_zone",
        		"duanx_share",
                "lianjie_share",
        };
        shareBar.setData(data);
        shareBar.setOnShareClickListener(new ShareBar.OnShareClickListener() {

			@Override
			public void shareWeixin(String title, String content, String logPic,
					String shareUrl) {
				((SocialShare)shareUmeng).shareWeixinWithDefaultImage(MyGroupProductDetailActivity.this, title, content, logPic, shareUrl,false);
			}

			@Override
			public void shareSms(String title, String content, String shareUrl) {
				((SocialShare)shareUmeng).sendSms(title,content,shareUrl);

			}

			@Override
			public void shareQqFriends(String title, String content,
					String logPic, String shareUrl) {
				((SocialShare)shareUmeng).shareToQQ(title, content, logPic, shareUrl);
			}

			@Override
			public void shareQqZone(String title, String content,
					String logPic, String shareUrl) {
				((SocialShare)shareUmeng).shareToQZoneWithImage(title, content, logPic, shareUrl,false);
			}
			
			@Override
			public void shareWeixinMoments(String title, String content,
					String logPic, String shareUrl) {
				((SocialShare)shareUmeng).shareToWeixinCircle(title, content, logPic, shareUrl);
			}

            @Override
            public void shareLink(String title, String content) {
                ((SocialShare)shareUmeng).copyLink(title,content);
            }

			@Override
			public void collectWeixin(String subject, String content,
					String picUrl, String shareUrl) {
				((SocialShare)shareUmeng).shareQrCodeWithFlag(subject, content, picUrl, shareUrl,false);
			}

			@Override
			public void shareWeibo(String title, String content, String shareUrl) {
				((SocialShare)shareUmeng).shareToSina(title, content, shareUrl);
			}});
    }

    @Override
    public void setWindowAlpha(float alpha) {
        // Alpha 1 clears FLAG_DIM_BEHIND and any other value adds it. The popups pass 0.5 before
        // showing and 1 on dismiss, so the window is dimmed only while a sheet is open.
        WindowManager.LayoutParams wnd = getWindow().getAttributes();
        wnd.alpha = alpha;
        if (alpha == 1)
        {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(wnd);
    }

    private View headerView;
    private RelativeLayout ownExpenseLayout;
    private LinearLayout startPriceLayout;
    private LinearLayout commentLayout;
    private TextView customizeEntry;
    private LinearLayout dateSelectLayout;
    private int screenHeight;
    private boolean isTabFixed;
    private TextView characteristicPictureTab;
    private TextView travelTripsTab;
    private int characteristicTop;
    private TextView travelDetailTab;
    private int tripsTop;
    private TextView priceTab;
    private TextView characteristicTab;
    private TextView costDetailTab;
    private TextView noticeDetailTab;
    private ArrayList discountList;
    private ImageView backToTopIcon;
    private boolean isFirstScroll;
    private ImageView closeIcon;
    private StatusBarUtils statusBarUtils;
    private ImageView moreIcon;
    private LinearLayout favoriteLayout;
    private LinearLayout tabLayout;
    private ImageView soldierIcon;
    private LinearLayout bottomBookingLayout;
    private String productId;
    private RecyclerView recyclerView;
    private RelativeLayout expandHeader;
    boolean isCollected;
    private View tabBarView;

    @Override
    public void initData() {
        // Loads the top image into favoriteIcon through Glide with the application context.
        Glide.with(CynerixApplication.getMContext())
                .load(ResourceIds.topImageDrawable)
                .into(favoriteIcon);
        initShareHandler(new SocialShare(this), Settings.weixinAppID, "");
        // The product id arrives as an int extra. A missing extra becomes "0", and that id is used
        // for every request.
        productId = getIntent().getIntExtra("productId", 0) + "";
        Constants.isCountryDataReady = true;
        // userId "0" means nobody is logged in. The favourite row sends such a user to login
        // first.
        userId = new PreferenceStore(this).getString("user_id", "0");
        // The controller must exist before loadProductDetail, which uses it right away.
        // loadProductDetail also reads bannerController and loadingLayout, which initViews sets.
        controller = new GroupProductDetailControllerImp();
        loadProductDetail(productId);
        screenHeight = ViewUtils.getScreenHeight(this);
        expandHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the indicator image is visible, the header toggle makes characteristic the
                // current section.
                if (getTabIndicatorImage(MyGroupProductDetailActivity.this).getVisibility() == View.VISIBLE) {
                    setCurrentTab(MyGroupProductDetailActivity.this, "characteristic");
                }
                // Collapsing first jumps immediately to the characteristic section, then hides the
                // content and shows the tab bar. Expanding keeps the scroll position and makes the
                // tab bar INVISIBLE.
                if (isExpanded(MyGroupProductDetailActivity.this)) {
                    scrollToSection(MyGroupProductDetailActivity.this, getCharacteristicSection(MyGroupProductDetailActivity.this), true, true, false);
                    setExpandedFlag(MyGroupProductDetailActivity.this, false);
                    getExpandedContent(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                    getTabBar(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                    getToggleText(MyGroupProductDetailActivity.this).setText("点击打开");
                    getBackgroundImage(MyGroupProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.toggleCollapsedIcon));
                    getTabIndicatorImage(MyGroupProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.characteristicCollapsedIcon));
                } else {
                    setExpandedFlag(MyGroupProductDetailActivity.this, true);
                    getExpandedContent(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                    getTabBar(MyGroupProductDetailActivity.this).setVisibility(View.INVISIBLE);
                    getToggleText(MyGroupProductDetailActivity.this).setText("点击收起");
                    getTabIndicatorImage(MyGroupProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.characteristicExpandedIcon));
                    getBackgroundImage(MyGroupProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.toggleExpandedIcon));
                }
            }
        });
        arrowUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow acts on the section named by currentTab. Any other value does nothing.
                if (getCurrentTab(MyGroupProductDetailActivity.this).equals("characteristic")) {
                    if (isExpanded(MyGroupProductDetailActivity.this)) {
                        scrollToSection(MyGroupProductDetailActivity.this, getCharacteristicSection(MyGroupProductDetailActivity.this), true, true, false);
                        setExpandedFlag(MyGroupProductDetailActivity.this, false);
                        getExpandedContent(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                        getTabBar(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                        getToggleText(MyGroupProductDetailActivity.this).setText("点击打开");
                        getBackgroundImage(MyGroupProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.toggleCollapsedIcon));
                        getTabIndicatorImage(MyGroupProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.characteristicCollapsedIcon));
                    } else {
                        setExpandedFlag(MyGroupProductDetailActivity.this, true);
                        getExpandedContent(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                        getTabBar(MyGroupProductDetailActivity.this).setVisibility(View.INVISIBLE);
                        getToggleText(MyGroupProductDetailActivity.this).setText("点击收起");
                        getTabIndicatorImage(MyGroupProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.characteristicExpandedIcon));
                        getBackgroundImage(MyGroupProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.toggleExpandedIcon));
                    }
                } else if (getCurrentTab(MyGroupProductDetailActivity.this).equals("travelTrips")) {
                    if (isTripsExpanded(MyGroupProductDetailActivity.this)) {
                        // Collapsing trips jumps to the trips section first. Both branches use
                        // travelDetailAdapter, which bindJourneyContent creates when the journey
                        // has day entries.
                        scrollToSection(MyGroupProductDetailActivity.this, getTripsSection(MyGroupProductDetailActivity.this), true, true, false);
                        setTripsExpanded(MyGroupProductDetailActivity.this, false);
                        travelDetailAdapter.setDetailTravel(false);
                        travelDetailAdapter.notifyDataSetChanged();
                        getTabIndicatorImage(MyGroupProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.tripsCollapsedIcon));
                    } else {
                        setTripsExpanded(MyGroupProductDetailActivity.this, true);
                        travelDetailAdapter.setDetailTravel(true);
                        travelDetailAdapter.notifyDataSetChanged();
                        getTabIndicatorImage(MyGroupProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.tripsExpandedIcon));
                    }
                }
            }
        });
        backToTopIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getScrollView(MyGroupProductDetailActivity.this).fullScroll(0);
            }
        });
        // Tab wiring: each detail-row tab goes through a small alias method to the scroll handler
        // of its section.
        characteristicTopTab.setOnClickListener(this::showTopOfPage);
        characteristicTab.setOnClickListener(this::onCharacteristicTopTabClick);
        costDetailTab.setOnClickListener(this::onPhotoTabClick);
        noticeDetailTab.setOnClickListener(this::onCancelTabClick);
        characteristicPictureTab.setOnClickListener(this::onCharacteristicPictureTabClick);
        // travelTripsTab is the same view as routeTabText, since both are found by the same id.
        travelTripsTab.setOnClickListener(this::onTravelTripsTabClick);
        // The travel detail tab scrolls to the comment section through onCommentTabClick.
        travelDetailTab.setOnClickListener(this::onTravelDetailTabClick);
        priceTab.setOnClickListener(this::onPriceTabClick);
        brandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyGroupProductDetailActivity.this, OldWapTempActivity.class);
                StringBuilder webUrl = new StringBuilder();
                webUrl.append("http://about.travel.example/about.html/brand");
                intent.putExtra("url", webUrl.toString());
                startActivity(intent);
            }
        });

        // Both back and close finish the screen through FinishClickListener.
        backIcon.setOnClickListener(new FinishClickListener(this));

        closeIcon.setOnClickListener(new FinishClickListener(this));
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is offered only once the detail has data, since setupShareBar reads the
                // title and id from it.
                if (getProductInfo(MyGroupProductDetailActivity.this) != null && getProductInfo(MyGroupProductDetailActivity.this).getData() != null) {
                    setupShareBar();
                    getShareBar(MyGroupProductDetailActivity.this).show();
                }

            }
        });
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMorePopup(MyGroupProductDetailActivity.this);
            }
        });
        bottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getProductInfo(MyGroupProductDetailActivity.this) != null && getProductInfo(MyGroupProductDetailActivity.this).getData() != null) {
                    // The bottom bar opens the picker the same way the booking buttons do, but
                    // only after the detail has loaded.
                    handleBottomBarClick(MyGroupProductDetailActivity.this);
                }
            }
        });
        startPriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start-price sheet opens only when the calendar answer has data; otherwise a
                // toast reports that the text is missing.
                if (getStartPriceInfo(MyGroupProductDetailActivity.this) != null && getStartPriceInfo(MyGroupProductDetailActivity.this).getData() != null) {
                    showStartPriceInfo(MyGroupProductDetailActivity.this);
                } else {
                    ToastUtil.showTextToast(MyGroupProductDetailActivity.this, "起价说明为空");
                }
            }
        });
        priceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPriceLayoutClick(MyGroupProductDetailActivity.this);
            }
        });

        discountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The discount screen opens only when the discount list was loaded and is
                // non-empty.
                if (getDiscountList(MyGroupProductDetailActivity.this) != null && getDiscountList(MyGroupProductDetailActivity.this).size() > 0) {
                    Intent intent = new Intent(MyGroupProductDetailActivity.this, MyGroupProductDetailDiscountActivity.class);
                    intent.putExtra("discountVoList", getDiscountList(MyGroupProductDetailActivity.this));
                    startActivity(intent);
                }
            }
        });
        reviewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CynerixApplication.getMContext(), OldWapTempActivity.class);
                StringBuilder webUrl = new StringBuilder();
                webUrl.append("https://m.travel.example/grouptour/review?type=1&pid=");
                // The review page URL ends with the product id taken from the intent.
                webUrl.append(getProductIdText(MyGroupProductDetailActivity.this));
                intent.putExtra("url", webUrl.toString());
                startActivity(intent);
            }
        });
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CynerixApplication.getMContext(), OldWapTempActivity.class);
                StringBuilder webUrl = new StringBuilder();
                webUrl.append("https://m.travel.example/grouptour/review?type=1&pid=");
                webUrl.append(getProductIdText(MyGroupProductDetailActivity.this));
                intent.putExtra("url", webUrl.toString());
                startActivity(intent);

            }
        });

        ownExpenseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every level down to the selected journey's product text must exist. Either list
                // may then be empty, and both are sent to the recommendation screen.
                if (getProductInfo(MyGroupProductDetailActivity.this) != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData() != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList() != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().size() > getCurrentIndex(MyGroupProductDetailActivity.this)
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this)) != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this)).getProductText() != null) {
                    ArrayList shoppingList = new ArrayList<>();
                    if (getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this)).getProductText().getShoppingInfo() != null
                            && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this)).getProductText().getShoppingInfo().size() > 0) {
                        shoppingList.addAll(getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this)).getProductText().getShoppingInfo());
                    }
                    ArrayList ownExpenseList = new ArrayList<>();
                    if (getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this)).getProductText().getOwnExpense() != null
                            && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this)).getProductText().getOwnExpense().size() > 0) {
                        ownExpenseList.addAll(getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this)).getProductText().getOwnExpense());
                    }
                    Intent intent = new Intent(MyGroupProductDetailActivity.this, MyGroupProductDetailOwnCostRecommendActivity.class);
                    intent.putExtra("ownExpense", ownExpenseList);
                    intent.putExtra("shoppingInfo", shoppingList);
                    startActivity(intent);
                }
            }
        });
        visaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // More than one visa entry opens the list screen. Exactly one opens the detail
                // screen with its first detail's person types, and only when that list is
                // non-empty. Missing data shows a toast instead.
                if (getProductInfo(MyGroupProductDetailActivity.this) != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData() != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList() != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().size() > 0
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this)).getVisaInfo() != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this)).getVisaInfo() != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this)).getVisaInfo().getLstVisaInfo() != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this)).getVisaInfo().getLstVisaInfo().size() > 0) {
                    ArrayList lstVisaInfoList = new ArrayList<>();
                    lstVisaInfoList.addAll(getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this)).getVisaInfo().getLstVisaInfo());
                    if (getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this)).getVisaInfo().getLstVisaInfo().size() > 1) {
                        Intent intent = new Intent(MyGroupProductDetailActivity.this, MyGroupProductDetailVisaListActivity.class);
                        intent.putExtra("listVisaInfo", lstVisaInfoList);
                        startActivity(intent);
                    } else {
                        if (((LstVisaInfoBean) lstVisaInfoList.get(0)).getVisaDetailInfoList() != null
                                && ((LstVisaInfoBean) lstVisaInfoList.get(0)).getVisaDetailInfoList().size() > 0
                                && ((LstVisaInfoBean) lstVisaInfoList.get(0)).getVisaDetailInfoList().get(0).getVisaPersonTypeView() != null
                                && ((LstVisaInfoBean) lstVisaInfoList.get(0)).getVisaDetailInfoList().get(0).getVisaPersonTypeView().size() > 0) {
                            Intent intent = new Intent(MyGroupProductDetailActivity.this, MyGroupProductDetailVisaActivity.class);
                            intent.putExtra("visaPersonTypeView", ((LstVisaInfoBean) lstVisaInfoList.get(0)).getVisaDetailInfoList().get(0).getVisaPersonTypeView());
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtil.showTextToast(MyGroupProductDetailActivity.this, "签证数据为空");
                }
            }
        });
        terminationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The termination screen opens only for a non-empty termination text of the
                // selected journey.
                if (getProductInfo(MyGroupProductDetailActivity.this) != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList() != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().size() > 0
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this)).getProductText() != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this)).getProductText().getTermination() != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this)).getProductText().getTermination().length() > 0) {
                    Intent intent = new Intent(MyGroupProductDetailActivity.this, MyGroupProductDetailTerminationActivity.class);
                    intent.putExtra("terminationText", getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this)).getProductText().getTermination());
                    startActivity(intent);
                }
            }
        });
        bookingPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The booking policies are sent under the extra key "shoppingInfo". An empty or
                // missing list shows a toast instead.
                if (getProductInfo(MyGroupProductDetailActivity.this) != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList() != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().size() > 0
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this)).getProductText() != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this)).getProductText().getBookingPolicy() != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this)).getProductText().getBookingPolicy().size() > 0) {
                    Intent intent = new Intent(MyGroupProductDetailActivity.this, MyGroupProductDetailBookingNoticeActivity.class);
                    ArrayList bookingPolicyArrayList = new ArrayList<>();
                    bookingPolicyArrayList.addAll(getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this)).getProductText().getBookingPolicy());
                    intent.putExtra("shoppingInfo", bookingPolicyArrayList);
                    startActivity(intent);
                } else {
                    ToastUtil.showTextToast(MyGroupProductDetailActivity.this, "预定须知及安全提示为空");
                }
            }
        });

        customizeEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyGroupProductDetailActivity.this, OldWapTempActivity.class);
                StringBuilder webUrl = new StringBuilder();
                webUrl.append("https://m.travel.example/custom.html?");
                // The product fields are appended only when the detail has loaded. Without it the
                // page opens with just the base URL.
                if (getProductInfo(MyGroupProductDetailActivity.this) != null && getProductInfo(MyGroupProductDetailActivity.this).getData() != null) {

                    // The title is encoded with Uri.encode; id and type are appended as they are.
                    // The two city names go through URLEncoder.
                    webUrl.append("&ProductName=" + Uri.encode(getProductInfo(MyGroupProductDetailActivity.this).getData().getMainTitle()));
                    webUrl.append("&ProductID=" + getProductInfo(MyGroupProductDetailActivity.this).getData().getProductID());
                    webUrl.append("&ProductType=" + getProductInfo(MyGroupProductDetailActivity.this).getData().getProductType());
                    try {
                        // City names are URL-encoded twice
                        webUrl.append("&DepartCityText=" + URLEncoder.encode(URLEncoder.encode(getProductInfo(MyGroupProductDetailActivity.this).getData().getDepartCityText(), "utf-8"), "utf-8"));
                        webUrl.append("&DestinationCityText=" + URLEncoder.encode(URLEncoder.encode(getProductInfo(MyGroupProductDetailActivity.this).getData().getDestinationCityText(), "utf-8"), "utf-8"));
                    } catch (UnsupportedEncodingException e2) {
                        e2.printStackTrace();
                    }
                    // client=2 is appended only together with the product fields.
                    webUrl.append("&client=2");
                }
                intent.putExtra("url", webUrl.toString());
                startActivity(intent);

            }
        });
        favoriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getProductInfo(MyGroupProductDetailActivity.this) != null && getProductInfo(MyGroupProductDetailActivity.this).getData() != null) {
                    // A logged-in member removes or adds depending on isCollected. Nobody logged
                    // in goes to login, and onActivityResult then continues with adding or
                    // removing.
                    if (!getUserId(MyGroupProductDetailActivity.this).equals("0")) {
                        if (isCollected) {
                            cancelCollection(MyGroupProductDetailActivity.this);
                        } else {
                            addCollection(MyGroupProductDetailActivity.this);
                        }
                    } else {
                        goLogin(v);
                    }
                }
            }
        });
        bookingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Booking needs the detail data and a journey at currentIndex. The picker is
                // started with request code 2 so a changed journey comes back.
                if (getProductInfo(MyGroupProductDetailActivity.this) != null && getProductInfo(MyGroupProductDetailActivity.this).getData() != null && getJourneys(MyGroupProductDetailActivity.this) != null && getJourneys(MyGroupProductDetailActivity.this).size() > getCurrentIndex(MyGroupProductDetailActivity.this)) {
                    Intent intent = createBookingIntent(MyGroupProductDetailActivity.this);
                    intent.putExtra("telNum", getProductInfo(MyGroupProductDetailActivity.this).getData().getServiceTel());
                    intent.putExtra("productId", getProductIdText(MyGroupProductDetailActivity.this));
                    intent.putExtra("productTitle", getProductInfo(MyGroupProductDetailActivity.this).getData().getMainTitle());
                    intent.putExtra("picUrl", getPicUrl(MyGroupProductDetailActivity.this));
                    intent.putExtra("productType", getProductInfo(MyGroupProductDetailActivity.this).getData().getProductType());
                    intent.putExtra("travelTipsCode", ((JourneyListBean) getJourneys(MyGroupProductDetailActivity.this).get(getCurrentIndex(MyGroupProductDetailActivity.this))).getJourneyCode());
                    intent.putExtra("discountParam", getDiscountParam(MyGroupProductDetailActivity.this));
                    startActivityForResult(intent, 2);
                }

            }
        });
        // The bottom bar's customer service opens the service sheet: hotline, online service, stores.
        onlineServiceLayout.setOnClickListener(v -> accessShowServicePopup(MyGroupProductDetailActivity.this));
        bottomBookingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom booking button sends the same extras as bookingLayout, in a different
                // order.
                if (getProductInfo(MyGroupProductDetailActivity.this) != null && getProductInfo(MyGroupProductDetailActivity.this).getData() != null && getJourneys(MyGroupProductDetailActivity.this) != null && getJourneys(MyGroupProductDetailActivity.this).size() > getCurrentIndex(MyGroupProductDetailActivity.this)) {
                    Intent intent = createBookingIntent(MyGroupProductDetailActivity.this);
                    intent.putExtra("productTitle", getProductInfo(MyGroupProductDetailActivity.this).getData().getMainTitle());
                    intent.putExtra("telNum", getProductInfo(MyGroupProductDetailActivity.this).getData().getServiceTel());
                    intent.putExtra("productId", getProductIdText(MyGroupProductDetailActivity.this));
                    intent.putExtra("picUrl", getPicUrl(MyGroupProductDetailActivity.this));
                    intent.putExtra("productType", getProductInfo(MyGroupProductDetailActivity.this).getData().getProductType());
                    intent.putExtra("travelTipsCode", ((JourneyListBean) getJourneys(MyGroupProductDetailActivity.this).get(getCurrentIndex(MyGroupProductDetailActivity.this))).getJourneyCode());
                    intent.putExtra("discountParam", getDiscountParam(MyGroupProductDetailActivity.this));
                    startActivityForResult(intent, 2);
                }

            }
        });
        // The soldier icon shows only for a logged-in user whose stored submit and audit states
        // are both 1. In every other case, including logged out, it is hidden.
        UserSessionManager userSessionManager = UserSessionManager.getInstance(getContext());
        if (userSessionManager.isLoggedIn()) {
            LogUtil.log("soldierSubmitState===" + sharePreferenceHelper.getInt("soldierSubmitState", 0));
            LogUtil.log("soldierAuditState===" + sharePreferenceHelper.getInt("soldierAuditState", 0));
            // The soldier icon shows only when both soldier states are 1
            if (sharePreferenceHelper.getInt("soldierSubmitState", 0) == 1 && sharePreferenceHelper.getInt("soldierAuditState", 0) == 1) {
                soldierIcon.setVisibility(View.VISIBLE);
            } else {
                soldierIcon.setVisibility(View.GONE);
            }
        } else {
            soldierIcon.setVisibility(View.GONE);
        }
    }
    private RecyclerView recyclerViewFourth;
    private TextView bookingHintText;
    private TextView priceTypeText;

    private View footerDivider;
    private RecyclerView recyclerViewRoute;

    private TextView cancelPolicyText;

    private RecyclerView recyclerViewGallery;
    private TextView featureTab, costTab, noticeTab;


    private RecyclerView calendarRecycler2;
    private LinearLayout moreProductsRecycler2Layout;
    private ImageView imageViewHeader;
    private TextView priceText2, priceText3;
    private ImageView imageViewTop;
    private GridViewInScroll gridViewInScroll;
    private TextView priceDetailText;
    private RelativeLayout relativeLayoutHeader, featureContainer, detailTabLayout, costLayout, onlineServiceLayout;
    private View tripsHeaderDivider, priceHeaderDivider;
    private GroupProductDetailInfoVo ProductDetailInfoVo;

    private RelativeLayout bottomPanel2;
    private LinearLayout detailPanel;
    private TextView hotelNameText, statusText, priceHintText, favoriteLabel2;
    private TextView roomTypeText;
    private ImageView backgroundImage, imageViewBanner, bannerArrow;
    private RelativeLayout expenseLayout, floatingLayout;
    private View headerView2;
    boolean isFavorited;

    @Override
    public void onScrollChanged(MyScrollView scrollView, int l, int t, int oldl, int oldt) {
        // t is the new vertical offset. Skipping it during an animation leaves the header as the
        // animation sets it until the next scroll event after viewAnimating clears.
        if (viewAnimating) {
            return;
        }
        updateHeaderForScroll(t);
    }


    @Override
    public void initViews() {
        // bannerController is a StatusBarUtils instance. The loading code and the popup use it to
        // switch status bar modes.
        bannerController = new   StatusBarUtils();
        overlayView = findViewById(ResourceIds2.overlayView);
        // An empty click listener on the overlay makes it consume taps, so touches on the title
        // bar do not reach the content under it.
        overlayView.setOnClickListener(new app.listeners.EmptyClickListener());
        scrollView = (MyScrollView) findViewById(ResourceIds2.scrollView);
        // This activity receives the scroll changes and drives updateHeaderForScroll from them.
        scrollView.setScrollViewListener(this);
        headerLayout = findViewById(ResourceIds2.headerLayout);
        // testShowRL2 is the root layout. showSectionViewWithCallback posts its scroll on it.
        testShowRL2 = findViewById(ResourceIds2.rootLayout);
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
        headerView = findViewById(ResourceIds2.headerView);
        titleText = (TextView) findViewById(ResourceIds2.titleText);
        backgroundImage = (ImageView) findViewById(ResourceIds2.backgroundImage);
        recyclerViewTrips = (RecyclerView) findViewById(ResourceIds2.recyclerViewTrips);
        characteristicRecycler = (RecyclerView) findViewById(ResourceIds2.characteristicRecycler);
        gridViewInScroll = (GridViewInScroll) findViewById(ResourceIds2.gridViewInScroll);
        brandLayout = (LinearLayout) findViewById(ResourceIds2.brandLayout);
        layoutThird = (LinearLayout) findViewById(ResourceIds2.layoutThird);
        moreProductsRecycler2Layout = (LinearLayout) findViewById(ResourceIds2.moreProductsRecycler2Layout);
        photoTabContainer = (RelativeLayout) findViewById(ResourceIds2.photoTabContainer);
        // photoTabContainer and photoTabLayout hold the same view, so the tab-scroll code and the
        // header code change one row.
        photoTabLayout = (RelativeLayout) findViewById(ResourceIds2.photoTabContainer);
        layoutFourth = (LinearLayout) findViewById(ResourceIds2.layoutFourth);
        bookingPolicyLayout = (RelativeLayout) findViewById(ResourceIds2.bookingPolicyLayout);
        terminationLayout = (RelativeLayout) findViewById(ResourceIds2.terminationLayout);
        cancelTab = (LinearLayout) findViewById(ResourceIds2.cancelTab);
        bookingNoticeView = findViewById(ResourceIds2.bookingNoticeView);
        bookingPolicyDivider = findViewById(ResourceIds2.bookingPolicyDivider);
        // the inline tab row's texts that setTabSelection styles as the page scrolls
        routeTabText = (TextView) findViewById(ResourceIds2.travelTripsTab);
        // featureTabText and featureTab are one view, and so are costTabText/costTab and
        // noticeTabText/noticeTab.
        featureTabText = featureTab = (TextView) findViewById(ResourceIds2.featureTab);
        durationText = (TextView) findViewById(ResourceIds2.durationText);
        costTabText = costTab = (TextView) findViewById(ResourceIds2.costTab);
        noticeTabText = noticeTab = (TextView) findViewById(ResourceIds2.noticeTab);
        // the main tab row's texts and indicators that selectMainTab styles
        productTabText = (TextView) findViewById(R.id.productTabText);
        productTabIndicator = findViewById(R.id.productTabIndicator);
        commentTabText = (TextView) findViewById(R.id.commentTabText);
        commentTabIndicator = findViewById(R.id.commentTabIndicator);
        detailTabText = (TextView) findViewById(R.id.detailTabText);
        detailTabIndicator = findViewById(R.id.detailTabIndicator);
        moreProductTabText = (TextView) findViewById(R.id.moreProductTabText);
        moreProductTabIndicator = findViewById(R.id.moreProductTabIndicator);
        // the floating tab row's texts and underlines that setFloatTabSelection styles
        floatRouteTabText = (TextView) findViewById(R.id.floatRouteTabText);
        floatRouteTabLine = findViewById(R.id.floatRouteTabLine);
        floatFeatureTabText = (TextView) findViewById(R.id.floatFeatureTabText);
        floatFeatureTabLine = findViewById(R.id.floatFeatureTabLine);
        floatCostTabText = (TextView) findViewById(R.id.floatCostTabText);
        floatCostTabLine = findViewById(R.id.floatCostTabLine);
        floatNoticeTabText = (TextView) findViewById(R.id.floatNoticeTabText);
        floatNoticeTabLine = findViewById(R.id.floatNoticeTabLine);
        historyTab = (LinearLayout) findViewById(ResourceIds2.historyTab);
        layoutTopBar = (LinearLayout) findViewById(ResourceIds2.layoutTopBar);
        bookingHintText = (TextView) findViewById(ResourceIds2.bookingHintText);
        priceTypeText = (TextView) findViewById(ResourceIds2.priceTypeText);
        costDetailTab = (TextView) findViewById(ResourceIds2.costDetailTab);
        noticeDetailTab = (TextView) findViewById(ResourceIds2.noticeDetailTab);
        headerDivider = findViewById(ResourceIds2.headerDivider);
        footerDivider = findViewById(ResourceIds2.footerDivider);
        priceHeaderDivider = findViewById(ResourceIds2.priceHeaderDivider);
        tripsHeaderDivider = findViewById(ResourceIds2.tripsHeaderDivider);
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
        expenseView=findViewById(ResourceIds2.expenseView);
        priceHeader=findViewById(ResourceIds2.priceHeader);
        headerView2=findViewById(ResourceIds2.headerView2);
        collectionTab = (LinearLayout) findViewById(ResourceIds2.collectionTab);
        layoutSecond = (LinearLayout) findViewById(ResourceIds2.layoutSecond);
        imageViewHeader = (ImageView) findViewById(ResourceIds2.imageViewHeader);
        floatingLayout = (RelativeLayout) findViewById(ResourceIds2.floatingLayout);
        favoriteIcon=(ImageView)findViewById(ResourceIds2.favoriteIcon);
        // Binds the remaining views. The listeners set up in initData rely on them.
        bindAccessorViews();
    }



    @Override
    public void onBannerClick(int position) {
        LogUtil.debug("OnBannerClick---position==" + position);
        // Banner positions count videos first, so the picture index is the position minus the
        // number of videos. For example, 2 videos and a tap on position 3 give picture 1.
        int productAllPic = position - (ProductDetailInfoVo.getData().getProductVideoUrlList() == null ? 0 : ProductDetailInfoVo.getData().getProductVideoUrlList().size());

        ArrayList<String> list = new ArrayList<>();
        if (ProductDetailInfoVo.getData().getPictureList() != null && !ProductDetailInfoVo.getData().getPictureList().isEmpty()) {
            for (int i = 0; i < ProductDetailInfoVo.getData().getPictureList().size(); i++) {

                // Each group's first picture is resized to 305 × 190 dp and has a fixed watermark
                // suffix appended. Every group must have a non-empty URL list here.
                list.add(new AppUtils().buildResizedImageUrl(ProductDetailInfoVo.getData().getPictureList().get(i).getPicUrlList().get(0), (int) common.dpToPx(305), (int) common.dpToPx(190)) + "|watermark/2/text/5Lit6Z2S5peF6YGo5ri4/fontsize/400/fill/I0ZGRkZGRg==");
            }
        }

        Intent intent = new Intent(this, PhoneViewActivity.class);
        intent.putExtra("mImages", list);
        intent.putExtra("selecter", productAllPic);
        intent.putExtra("activity", "MyGroupProductDetailActivity");
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After login the member id is read again. If login succeeded, the pending favourite
        // action continues: remove when isFavorited, add otherwise.
        if (requestCode == RequestCodeEnum.NEED_LOGIN.getCode()) {
            PreferenceStore prefs = new PreferenceStore(this);
            userId = prefs.getString2("user_id", "0");

            if (!userId.equals("0")) {
                if (isFavorited) {
                    cancelFavorite();
                } else {
                    toggleFavorite();
                }
            }
        } else if (requestCode == 2) {
            // Code 2 comes from the price/date picker. A returned non-empty journey code selects
            // that journey again.
            if (null != data) {
                if (null != data.getStringExtra("travelTipsCode")) {
                    if (!data.getStringExtra("travelTipsCode").equals("")) {
                        for (int i = 0; i < journeyList.size(); i++) {
                            // Journeys are matched by code. No match leaves the selection as it
                            // was, and the journey content is bound again only when the trips bar
                            // adapter exists.
                            if (journeyList.get(i).getJourneyCode().equals(data.getStringExtra("travelTipsCode"))) {
                                currentIndex = i;
                                // The main trips adapter exists once the journeys are listed,
                                // while the sidebar adapter is null-checked.
                                travelTripsAdapter.setSelectPosition(i);
                                travelTripsAdapter.notifyDataSetChanged();
                                if (tripsBarAdapter != null) {
                                    tripsBarAdapter.setSelectPosition(currentIndex);
                                    tripsBarAdapter.notifyDataSetChanged();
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
        // The video loader is given its action first, and finish is called when the loader
        // reports itself not enabled. Without a loader the default back handling runs.
        if (videoLoader != null) {
            videoLoader.performAction();
            if (!videoLoader.isEnabled()) {
                finish();
            }

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before init(), which binds views from it.
        setContentView(ResourceIdsMain.activity_detail);
        if(getSupportActionBar() != null){
            getSupportActionBar().hide();
        }


        // The base title bar is hidden. overlayView serves as the bar instead, as getTitleBarId
        // returns its id.
        baseTitleBar.setVisibility(View.GONE);
        priceController=new PriceController();
        init();
    }


    @Override
    protected void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay() ;
    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止轮播
        banner.stopAutoPlay();
        // The video is released together with stopping autoplay while the screen is not visible.
        releaseVideo();
    }
    protected int getLayoutResId() {
        // Returns a colour id, not a layout: the transparent one while hasPendingRequest is true,
        // the default one otherwise.
        if(hasPendingRequest)
        return ColorOrDimenIds.titleBarTransparentColor;
        else
        return ColorOrDimenIds.titleBarDefaultColor;
    }

    protected int getTitleBarId() {
            return ResourceIds2.overlayView;
    }


//点击提示转跳登录页
    public void goLogin(View v) {
        //转跳登录页
        Intent intent = new Intent(this, MyCynerixLoginActivity.class);
        // Login is started for a result so that onActivityResult can finish the favourite action
        // the tap began.
        startActivityForResult(intent, RequestCodeEnum.NEED_LOGIN.getCode());
        overridePendingTransition(AttrIds.loginEnterAnim, AttrIds.loginExitAnim);

    }

    protected boolean isTitleBarTransparent() {
        // The bar counts as transparent while the header is in its scrolled state.
        return hasPendingRequest;
    }

    // ---- Views and state read by the accessors below that had no field of their own ----
    private View footerLayout;
    private View statusDivider;
    private ImageView travelDetailArrow;
    private LinearLayout serviceLabelLayout;
    private View journeyHeader;
    private ImageView cityImage;
    private View expandedContent;
    private View tabBar;
    private TextView toggleText;
    private LinearLayout tripsSection;
    private ImageView tabIndicatorImage;
    private boolean priceLoaded;

    /** Binds the views above; called at the end of initViews. */
    private void bindAccessorViews() {
        // Must run inside initViews, because initData's listeners and loadProductDetail use these
        // views at once.
        footerLayout = findViewById(ResourceIds2.footerLayout);
        statusDivider = findViewById(ResourceIds2.statusDivider);
        travelDetailArrow = findViewById(ResourceIds2.travelDetailArrow);
        serviceLabelLayout = findViewById(ResourceIds2.serviceLabelLayout);
        journeyHeader = findViewById(ResourceIds2.journeyHeader);
        cityImage = findViewById(ResourceIds2.cityImage);
        expandedContent = findViewById(ResourceIds2.expandedContent);
        tabBar = findViewById(ResourceIds2.tabBar);
        toggleText = findViewById(ResourceIds2.toggleText);
        tripsSection = findViewById(ResourceIds2.tripsSection);
        tabIndicatorImage = findViewById(ResourceIds2.tabIndicatorImage);
        loadingLayout = findViewById(ResourceIds2.loadingLayout);
        moreIcon = findViewById(R.id.moreIcon);
        reviewLayout = findViewById(R.id.reviewLayout);
        tabLayout = findViewById(R.id.tabLayout);
        couponLayout = findViewById(R.id.couponLayout);
        travelTripsRecycler = findViewById(R.id.travelTripsRecycler);
        characteristicTab = findViewById(ResourceIds2.characteristicTab);
        closeIcon = findViewById(ResourceIds2.closeIcon);
        travelTripsTab = findViewById(ResourceIds2.travelTripsTab);
        backToTopIcon = findViewById(ResourceIds2.backToTopIcon);
        bookingLayout = findViewById(ResourceIds2.bookingLayout);
        bottomBookingLayout = findViewById(ResourceIds2.bottomBookingLayout);
        characteristicPictureTab = findViewById(ResourceIds2.characteristicPictureTab);
        characteristicSection = findViewById(ResourceIds2.characteristicSection);
        characteristicTabContainer = findViewById(ResourceIds2.characteristicTabContainer);
        characteristicTopTab = findViewById(ResourceIds2.characteristicTopTab);
        commentLayout = findViewById(ResourceIds2.commentLayout);
        expandHeader = findViewById(ResourceIds2.expandHeader);
        highlightRecycler = findViewById(ResourceIds2.highlightRecycler);
        imgPriceCalendar = findViewById(ResourceIds2.imgPriceCalendar);
        minPriceText = findViewById(ResourceIds2.minPriceText);
        ownExpenseLayout = findViewById(ResourceIds2.ownExpenseLayout);
        priceTab = findViewById(ResourceIds2.priceTab);
        serviceRecycler = findViewById(ResourceIds2.serviceRecycler);
        soldierIcon = findViewById(ResourceIds2.soldierIcon);
        startPriceLayout = findViewById(ResourceIds2.startPriceLayout);
        tagRecycler = findViewById(ResourceIds2.tagRecycler);
        travelDetailTab = findViewById(ResourceIds2.travelDetailTab);
        tripsBarRecycler = findViewById(ResourceIds2.tripsBarRecycler);
        visaLayout = findViewById(ResourceIds2.visaLayout);
        terminationDivider = findViewById(ResourceIds2.terminationDivider);
    }

    // ---- Accessors for the listeners and callbacks above ----
    static RecyclerView accessBookingDateList(MyGroupProductDetailActivity activity) {
        return activity.bookingDateList;
    }

    static GroupProductDetailInfoVo accessProductInfo(MyGroupProductDetailActivity activity) {
        return activity.productInfo;
    }

    static List<GroupProductDetailInfoVo.DataBean.JourneyListBean> accessJourneyList(MyGroupProductDetailActivity activity) {
        return activity.journeyList;
    }

    static int accessCurrentIndex(MyGroupProductDetailActivity activity) {
        return activity.currentIndex;
    }

    static Intent accessTripsIntent(MyGroupProductDetailActivity activity) {
        return activity.buildPriceDateSelectIntent();
    }

    static String accessProductId(MyGroupProductDetailActivity activity) {
        return activity.productId;
    }

    static String accessPictureUrl(MyGroupProductDetailActivity activity) {
        return activity.getShareImageUrl();
    }

    static GroupDatePriceDiscountParamVo accessDiscountParam(MyGroupProductDetailActivity activity) {
        return activity.buildDiscountParam();
    }

    static PopupWindow accessServicePopup(MyGroupProductDetailActivity activity) {
        return activity.popupWindow;
    }

    /** The member the online service and the favourites are asked for ("0": nobody logged in). */
    static String accessCurrentTabName(MyGroupProductDetailActivity activity) {
        // getUserId never returns null: a null id becomes "0".
        return getUserId(activity);
    }

    static TextView accessPriceTextView(MyGroupProductDetailActivity activity) {
        return activity.priceText;
    }

    static void resetLoadState(MyGroupProductDetailActivity activity) {
        // Clears isDataLoaded and pageLoaded and hides the retry row before a reload.
        activity.resetRefreshState();
    }

    /** Hides the retry row again before the page reloads. */
    static void updateTabs(MyGroupProductDetailActivity activity) {
        if (activity.bottomTab != null) {
            activity.bottomTab.setVisibility(View.GONE);
        }
    }

    /** loadProductDetail takes the product id, so the reload asks for the same product. */
    static String accessSelectedDateText(MyGroupProductDetailActivity activity) {
        return activity.productId;
    }

    static PopupWindow accessPricePopup(MyGroupProductDetailActivity activity) {
        return activity.tripsPopup;
    }

    static PopupWindow accessGuaranteePopup(MyGroupProductDetailActivity activity) {
        return activity.sharePopup;
    }

    /** After an add or a removal the server confirmed: the favourite state follows the collected flag. */
    static void updateFavoriteUi(MyGroupProductDetailActivity activity) {
        // Both flags take isAnimating. isFavorite is also the gate for updateHeaderForScroll's
        // one-time binding.
        activity.isCollected = activity.isAnimating;
        activity.isFavorite = activity.isAnimating;
    }

    static String getCurrentTabName(MyGroupProductDetailActivity activity) {
        return getUserId(activity);
    }

    static void setSharePending(MyGroupProductDetailActivity activity, boolean pending) {
        // Writes dataLoaded, the flag behind the popup's collection tab.
        activity.dataLoaded = pending;
    }

    /** The detail request has answered: the loading layer goes away. */
    static void refreshBottomBar(MyGroupProductDetailActivity activity) {
        if (activity.loadingLayout != null) {
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }

    static View getFooterLayout(MyGroupProductDetailActivity activity) {
        return activity.footerLayout;
    }

    static ImageView getPriceCalendarTab(MyGroupProductDetailActivity activity) {
        return activity.imgPriceCalendar;
    }

    static ImageView getTravelDetailArrow(MyGroupProductDetailActivity activity) {
        return activity.travelDetailArrow;
    }

    static void refreshProductViews(MyGroupProductDetailActivity activity) {
        // the journeys come in with their own request, which binds them (refreshTripsSelection)
        if (!activity.journeyList.isEmpty()) activity.bindJourneyContent();
    }

    static void loadRelatedContent(MyGroupProductDetailActivity activity) {
        // Both calls need the product id and type, so they run after the detail arrived.
        activity.checkFavoriteStatus();
        activity.loadPriceCalendar();
    }

    static void bindProductHeader(MyGroupProductDetailActivity activity, GroupProductDetailInfoVo vo) {
        // A null info or missing data leaves the title, share title and banner unchanged.
        if (vo != null && vo.getData() != null) {
            activity.shareTitle = vo.getData().getMainTitle();
            activity.setupBanner(vo);
            if (activity.titleText != null) {
                activity.titleText.setText(vo.getData().getMainTitle());
            }
        }
    }

    static SpannableString formatTitle(MyGroupProductDetailActivity activity, String title, int grade, int iconRes) {
        return activity.buildTitleWithIcons(title, grade, iconRes);
    }

    static TextView getRoomTypeText(MyGroupProductDetailActivity activity) {
        return activity.roomTypeText;
    }

    static TextView getPriceDetailText(MyGroupProductDetailActivity activity) {
        return activity.priceDetailText;
    }

    static RecyclerView getTagsRecycler(MyGroupProductDetailActivity activity) {
        return activity.tagRecycler;
    }

    static LinearLayout getServiceLabelLayout(MyGroupProductDetailActivity activity) {
        return activity.serviceLabelLayout;
    }

    static RecyclerView getServiceLabelRecycler(MyGroupProductDetailActivity activity) {
        return activity.serviceRecycler;
    }

    static RecyclerView getSellingPointsRecycler(MyGroupProductDetailActivity activity) {
        return activity.highlightRecycler;
    }

    static RelativeLayout getPhotoTab(MyGroupProductDetailActivity activity) {
        return activity.photoTabContainer;
    }

    static View getJourneyHeader(MyGroupProductDetailActivity activity) {
        return activity.journeyHeader;
    }

    static View getStatusDivider(MyGroupProductDetailActivity activity) {
        return activity.statusDivider;
    }

    static RecyclerView getJourneyRecycler(MyGroupProductDetailActivity activity) {
        return activity.travelTripsRecycler;
    }

    static List getFavoriteList(MyGroupProductDetailActivity activity) {
        return activity.journeyList;
    }

    static void refreshTripsSelection(MyGroupProductDetailActivity activity) {
        activity.bindJourneyContent();
    }

    static RecyclerView getTripsBarRecycler(MyGroupProductDetailActivity activity) {
        return activity.tripsBarRecycler;
    }

    static void setTripsBarAdapter(MyGroupProductDetailActivity activity, MyProductDetailTravelTripsBarAdapter adapter) {
        activity.tripsBarAdapter = adapter;
    }

    static ImageView getCityImage(MyGroupProductDetailActivity activity) {
        return activity.cityImage;
    }

    static GridViewInScroll getPhotoGrid(MyGroupProductDetailActivity activity) {
        return activity.gridViewInScroll;
    }

    static void refreshDetailViews(MyGroupProductDetailActivity activity) {
        // Marks the page as bound and removes the loading layer.
        activity.isDataLoaded = true;
        refreshBottomBar(activity); // the detail is bound: the loading layer goes away
    }

    static LoadingDialog getShareDialog(MyGroupProductDetailActivity activity) {
        return activity.cynerixLoadingDialog;
    }

    static TextView getProductCodeText(MyGroupProductDetailActivity activity) {
        // Returns minPriceText, where the calendar's minimum price is shown.
        return activity.minPriceText;
    }

    static RelativeLayout getCostLayout(MyGroupProductDetailActivity activity) {
        return activity.costLayout;
    }

    static LinearLayout getDetailPanel(MyGroupProductDetailActivity activity) {
        return activity.detailPanel;
    }

    static RelativeLayout getDetailTabLayout(MyGroupProductDetailActivity activity) {
        return activity.detailTabLayout;
    }

    static TextView getStatusText(MyGroupProductDetailActivity activity) {
        return activity.statusText;
    }

    static LinearLayout getCharacteristicTopTab(MyGroupProductDetailActivity activity) {
        return activity.characteristicTopTab;
    }

    static TextView getHotelNameText(MyGroupProductDetailActivity activity) {
        return activity.hotelNameText;
    }

    static TextView getDiscountText(MyGroupProductDetailActivity activity) {
        return activity.discountText;
    }

    static TextView getPriceHintText(MyGroupProductDetailActivity activity) {
        return activity.priceHintText;
    }

    static RecyclerView getMoreProductsRecycler(MyGroupProductDetailActivity activity) {
        return activity.moreProductsRecycler;
    }

    static LinearLayout getTripsLayout(MyGroupProductDetailActivity activity) {
        // Returns couponLayout, the row the discount answer shows or hides.
        return activity.couponLayout;
    }

    static TextView getPriceText2(MyGroupProductDetailActivity activity) {
        return activity.priceText2;
    }

    static TextView getTripDaysText(MyGroupProductDetailActivity activity) {
        // Returns discountText, where the discount type label goes.
        return activity.discountText;
    }

    static void setPriceLoaded(MyGroupProductDetailActivity activity, boolean loaded) {
        // priceLoaded and hasHistory change together. hasHistory decides the popup's history tab.
        activity.priceLoaded = loaded;
        activity.hasHistory = loaded;
    }

    static ImageView getTabIndicatorImage(MyGroupProductDetailActivity activity) {
        return activity.tabIndicatorImage;
    }

    static boolean isExpanded(MyGroupProductDetailActivity activity) {
        return activity.expandedFlag;
    }

    static void scrollToSection(MyGroupProductDetailActivity activity, View section, boolean shouldShow, boolean showTab, boolean showFL) {
        // showFL is passed as the smooth flag; initData passes false, so these jumps are
        // immediate.
        activity.showSectionView(section, shouldShow, showTab, showFL);
    }

    static void setExpandedFlag(MyGroupProductDetailActivity activity, boolean expanded) {
        activity.expandedFlag = expanded;
    }

    static View getExpandedContent(MyGroupProductDetailActivity activity) {
        return activity.expandedContent;
    }

    static View getTabBar(MyGroupProductDetailActivity activity) {
        return activity.tabBar;
    }

    static TextView getToggleText(MyGroupProductDetailActivity activity) {
        return activity.toggleText;
    }

    static ImageView getBackgroundImage(MyGroupProductDetailActivity activity) {
        return activity.backgroundImage;
    }

    static boolean isTripsExpanded(MyGroupProductDetailActivity activity) {
        return activity.tripsExpanded;
    }

    static LinearLayout getTripsSection(MyGroupProductDetailActivity activity) {
        return activity.tripsSection;
    }

    static void showMorePopup(MyGroupProductDetailActivity activity) {
        activity.showMoreWindow();
    }

    /** The bottom bar books like the booking buttons: price/date picker, request code 2. */
    static void handleBottomBarClick(MyGroupProductDetailActivity activity) {
        // Needs productInfo data; the bottom bar listener checks it before calling.
        activity.openPriceDateSelect();
    }

    static GroupProductDetailCalendarPriceVo getStartPriceInfo(MyGroupProductDetailActivity activity) {
        return activity.calendarPriceInfo;
    }

    static void showStartPriceInfo(MyGroupProductDetailActivity activity) {
        activity.showPricePopup();
    }

    static void onPriceLayoutClick(MyGroupProductDetailActivity activity) {
        // Opens the picker only once the detail has data.
        if (activity.productInfo != null && activity.productInfo.getData() != null) {
            activity.openPriceDateSelect();
        }
    }

    /** The product's preferential list as the discount loader keeps it. */
    static ArrayList getDiscountList(MyGroupProductDetailActivity activity) {
        // Returns selectedTripsList, the discount entries.
        return activity.selectedTripsList;
    }

    static String getProductIdText(MyGroupProductDetailActivity activity) {
        return activity.productId;
    }

    static void cancelCollection(MyGroupProductDetailActivity activity) {
        activity.cancelFavorite();
    }

    static void addCollection(MyGroupProductDetailActivity activity) {
        // Adding goes through toggleFavorite, which checks the server state first.
        activity.toggleFavorite();
    }

    static List getJourneys(MyGroupProductDetailActivity activity) {
        return activity.journeyList;
    }

    static Intent createBookingIntent(MyGroupProductDetailActivity activity) {
        return activity.buildPriceDateSelectIntent();
    }

    static String getPicUrl(MyGroupProductDetailActivity activity) {
        return activity.getShareImageUrl();
    }

    static GroupDatePriceDiscountParamVo getDiscountParam(MyGroupProductDetailActivity activity) {
        return activity.buildDiscountParam();
    }

    static String getUserId(MyGroupProductDetailActivity activity) {
        // A null userId is read as "0", the logged-out value.
        return activity.userId == null ? "0" : activity.userId;
    }

    // ---- Private helpers the tab, scroll and load code above calls ----
    private void openPriceDateSelect() {
        // Starts from the fee extras of the selected journey and adds the product fields.
        // travelTipsCode is added only when currentIndex is in range.
        Intent intent = buildPriceDateSelectIntent();
        intent.putExtra("telNum", productInfo.getData().getServiceTel());
        intent.putExtra("productId", productId);
        intent.putExtra("productTitle", productInfo.getData().getMainTitle());
        intent.putExtra("picUrl", getShareImageUrl());
        intent.putExtra("productType", productInfo.getData().getProductType());
        if (journeyList != null && currentIndex >= 0 && currentIndex < journeyList.size()) {
            intent.putExtra("travelTipsCode", journeyList.get(currentIndex).getJourneyCode());
        }
        intent.putExtra("discountParam", buildDiscountParam());
        // Request code 2 lets onActivityResult apply a journey code the picker returns.
        startActivityForResult(intent, 2);
    }

    /** Re-applies the header for the current scroll position once the delay has passed. */
    private void runDelayedTask() {
        // Without a scroll view, for example before initViews, nothing happens.
        if (scrollView != null) {
            updateHeaderForScroll(scrollView.getScrollY());
        }
    }

    /** Main tab row: product, comment, detail, more products; exactly one true. */
    private void selectMainTab(boolean product, boolean comment, boolean detail, boolean moreProduct) {
        // Each row item gets its text style and indicator visibility, so one call restyles the
        // whole main row.
        setBarTabStyle(productTabText, productTabIndicator, product);
        setBarTabStyle(commentTabText, commentTabIndicator, comment);
        setBarTabStyle(detailTabText, detailTabIndicator, detail);
        setBarTabStyle(moreProductTabText, moreProductTabIndicator, moreProduct);
    }

    /** Detail tab row: characteristic, travel trips, fee, notice; exactly one true. */
    private void selectDetailTab(boolean characteristic, boolean travelTrips, boolean fee, boolean notice) {
        // Detail row through setTabTextStyle, which has no indicator views.
        setTabTextStyle(characteristicTabText, characteristic);
        setTabTextStyle(travelTripsTabText, travelTrips);
        setTabTextStyle(feeTabText, fee);
        setTabTextStyle(noticeTabText, notice);
    }

    private void scrollToSection(View section, boolean shouldShow, boolean showTab, Runnable afterScroll) {
        // Tab jumps are never smooth and always run the styling callback first.
        showSectionViewWithCallback(section, shouldShow, showTab, false, afterScroll);
    }

    private void applyExpandState(boolean expanded) {
        // Alias used by updateHeaderForScroll for switching between the expanded and scrolled
        // header.
        setExpandedState(expanded);
    }

    private void applyTabVisibility(boolean route, boolean feature, boolean cost, boolean notice) {
        // Alias for the inline row, named as updateHeaderForScroll calls it.
        setTabSelection(route, feature, cost, notice);
    }

    private void applyTabHighlight(boolean route, boolean feature, boolean cost, boolean notice) {
        // Alias for the floating row, named as updateHeaderForScroll calls it.
        setFloatTabSelection(route, feature, cost, notice);
    }

    private void setTabStyleWithDivider(TextView tab, View divider, boolean selected) {
        // The underline view plays the indicator role in setBarTabStyle.
        setBarTabStyle(tab, divider, selected);
    }

    /** Expanded header (top of page): light icons; scrolled: dark icons on the white bar. */
    private void updateStatusBar() {
        // Scrolled state (flag true) gives dark status bar icons on the white bar; the top of the
        // page gives light icons over the banner.
        if (hasPendingRequest) {
            StatusBarUtils.setDarkStatusBarMode(this);
        } else {
            StatusBarUtils.setLightStatusBarMode(this);
        }
    }

    private void resetRefreshState() {
        // Both load flags are cleared and the retry row is hidden before a request starts.
        isDataLoaded = false;
        pageLoaded = false;
        if (bottomTab != null) {
            bottomTab.setVisibility(View.GONE);
        }
    }

    /** Fades (alpha) or folds (height) the view in or out, then runs endAction. */
    private void animateViewFull(View view, boolean restoreAlpha, boolean isHeight, boolean show, Runnable endAction) {
        // A null view still runs endAction, so callers can chain steps without checking.
        if (view == null) {
            if (endAction != null) endAction.run();
            return;
        }
        // viewAnimating makes onScrollChanged ignore scroll events until the end action clears it.
        viewAnimating = true;
        // Cancels any running animation first, so its end action does not run on top of this one.
        view.animate().cancel();
        if (isHeight) {
            // A height fold scales from the top edge: it starts at 0 or 1 and animates to the
            // other value.
            view.setPivotY(0f);
            view.setScaleY(show ? 0f : 1f);
            view.animate().scaleY(show ? 1f : 0f);
        } else {
            view.setAlpha(show ? 0f : 1f);
            view.animate().alpha(show ? 1f : 0f);
        }
        // The view must be visible for the animation to be seen in either direction. Hiding sets
        // GONE only when the animation ends.
        view.setVisibility(View.VISIBLE);
        view.animate().setDuration(250).withEndAction(() -> {
            viewAnimating = false;
            if (!show) view.setVisibility(View.GONE);
            // restoreAlpha puts both alpha and scale back to 1 after the end, so a hidden view
            // shows at full size when it is made visible again.
            if (restoreAlpha) {
                view.setAlpha(1f);
                view.setScaleY(1f);
            }
            if (endAction != null) endAction.run();
        }).start();
    }

    private void updateTabViews() {
        // The floating row's first tab is highlighted for "travelTrips" and the second for
        // "characteristic"; the other two are cleared.
        setFloatTabSelection("travelTrips".equals(currentTab), "characteristic".equals(currentTab), false, false);
    }

    private void applyBottomBarState() {
        // Visible in the scrolled state, INVISIBLE at the top, matching setExpandedState.
        ViewHelper.setVisibilityAll(hasPendingRequest ? View.VISIBLE : View.INVISIBLE, bottomBar2, layoutSecond);
    }

    private void applyHeaderState() {
        // Passes hasPendingRequest as the expanded value, so each call flips the state: flag true
        // → expanded → flag false.
        setExpandedState(hasPendingRequest);
    }

    private void applyTopBarState() {
        // Transparent bar in the scrolled state, white at the top.
        if (overlayView != null) {
            overlayView.setBackgroundColor(hasPendingRequest ? Color.TRANSPARENT : Color.WHITE);
        }
    }

    private void updateDetailViews() {
        bindJourneyContent();
    }

    private void updatePriceViews() {
        // Shows the minimum price again, truncated to an integer, once the calendar and the view
        // exist.
        if (calendarPriceInfo != null && calendarPriceInfo.getData() != null && minPriceText != null) {
            minPriceText.setText(new Double(calendarPriceInfo.getData().getMinPrice()).intValue() + "");
        }
    }

    private Intent buildDetailIntent() {
        // Same picker intent with the fee extras, without the product extras openPriceDateSelect
        // adds.
        return buildPriceDateSelectIntent();
    }

    private SpannableString createSpannableText(String text, int start, int end) {
        // Null text becomes empty. The range is clamped: for "abcdef", start 4 and end 10 give
        // 4–6, and start 8 gives an empty 6–6 span. The span is orange foreground.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        int from = Math.max(0, Math.min(start, spannable.length()));
        int to = Math.max(from, Math.min(end, spannable.length()));
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6600")), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private void bindProductInfo(GroupProductDetailInfoVo vo) {
        // Replaces the product info and binds the journey at currentIndex from it.
        productInfo = vo;
        bindJourneyContent();
    }

    private void updateBottomViews() {
        // Booking is clickable only when the product has data and status 30.
        boolean bookable = productInfo != null && productInfo.getData() != null && productInfo.getData().getProductStatus() == 30;
        if (tabLayout != null) {
            tabLayout.setClickable(bookable);
        }
    }

    private void showTopOfPage(View view) {
        // The characteristic top tab scrolls to the top and selects the product tab.
        onProductTabClick(view);
    }

    private void onCharacteristicTopTabClick(View view) {
        // The characteristic tab of the detail row goes through this alias.
        onCharacteristicTabClick(view);
    }

    private void onPhotoTabClick(View view) {
        // costDetailTab scrolls to the fee section.
        onFeeTabClick(view);
    }

    private void onCancelTabClick(View view) {
        // noticeDetailTab scrolls to the notice section.
        onNoticeTabClick(view);
    }

    private void onCharacteristicPictureTabClick(View view) {
        // characteristicPictureTab scrolls to the characteristic section through
        // showCharacteristicSection.
        onCharacteristicSectionClick(view);
    }

    private void onTravelDetailTabClick(View view) {
        // The travel detail tab scrolls to the comment section.
        onCommentTabClick(view);
    }

    private void onPriceTabClick(View view) {
        // The price tab opens the price/date picker after the detail has loaded.
        onPriceLayoutClick(this);
    }

    static ImageView getBannerArrow(MyGroupProductDetailActivity activity) {
        return activity.bannerArrow;
    }

    static LinearLayout getTabLayout(MyGroupProductDetailActivity activity) {
        return activity.tabLayout;
    }

    static void setSelectedDayIndex(MyGroupProductDetailActivity activity, int index) {
        // Sets the selected journey index. The trip list listeners pass adapter positions, which
        // can be -1.
        activity.currentIndex = index;
    }

    private HomeViewModel getViewModel() {
        // mViewModel comes from BaseActivity. The price calendar load runs through it.
        return mViewModel;
    }
}
