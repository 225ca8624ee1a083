package com.cynerix.android.view.productdetail;

import app.home.ui.OnScrollChangedListener;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailBookingDateAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailCharacteristicPictureAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailCharacteristicTextAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailCostExplainAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailMoreProductListAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailTravelDetailAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailTravelTripsBarAdapter;
import com.cynerix.android.model.groupProductDetail.GroupDatePriceDiscountParamVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.util.DateUtils2;
import com.cynerix.android.util.ViewHelper;
import com.cynerix.android.util.ViewUtils;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.widget.MyScrollView;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.lib_base.utils.LogUtil;
import app.links.HtmlTextHelper;
import share.ShareCallback;
import java.util.ArrayList;
import java.util.List;

public class MyGroupProductDetailActivity extends BaseActivity<HomeViewModel> implements OnScrollChangedListener, ShareCallback {

    private RecyclerView recyclerViewTrips;
    private View terminationDivider;
    private LinearLayout characteristicLayout;
    private RelativeLayout characteristicTabContainer;
    private RecyclerView characteristicRecycler;
    private View expenseView;
    private LinearLayout layoutTopBar;
    private RelativeLayout photoTabContainer;
    private ImageView favoriteIcon;
    private RelativeLayout bookingPolicyLayout;
    private RelativeLayout terminationLayout;
    MyProductDetailTravelDetailAdapter travelDetailAdapter;
    View overlayView;
    private LinearLayout cancelTab;
    //预定须知
    View bookingNoticeView;
    private View bookingPolicyDivider;
    private LinearLayout characteristicTopTab;
    private boolean isScrolling;
    private TextView durationText;
    private int scrollOffset;
    private int characteristicHeight;
    private TextView priceText;
    private int contentTop;
    private GroupProductDetailInfoVo productInfo;
    private MyProductDetailTravelTripsBarAdapter tripsBarAdapter;
    private int currentIndex;
    private ImageView arrowUp;
    private ImageView imageViewShare;
    private boolean pageLoaded;
    private MyScrollView scrollView;
    private List bookingDateNoList;
    private RelativeLayout headerLayout;
    private ImageView backImage;
    MyProductDetailMoreProductListAdapter moreProductAdapter;
    private LinearLayout bannerLayout;
    private LinearLayout layoutThird;
    private RelativeLayout journeyTabLayout;
    private RelativeLayout featureTabLayout;
    private RecyclerView bookingDateList;
    private LinearLayout layoutFourth;
    private RelativeLayout feeTabLayout;
    private RecyclerView characteristicTextList;
    private RecyclerView characteristicPictureList;
    private RelativeLayout noticeTabLayout;
    MyProductDetailCharacteristicPictureAdapter characteristicPictureAdapter;
    private ImageView imgPriceCalendar;
    /**
     * Chooses between the expanded and collapsed characteristic icon.
     */
    private boolean expandedFlag = true;
    /**
     * Chooses between the expanded and collapsed travel icon.
     */
    private boolean canShowPopup = true;
    //当前选中的tab名字
    private String currentTab = "characteristic";
    /**
     * Fade distance for the title overlay, 120dp converted to pixels.
     */
    private int headerThreshold = Math.round(120.0f * displayDensity);
    private List<GroupProductDetailInfoVo.DataBean.JourneyListBean> journeyList = new ArrayList<>();
    /**
     * Set once journey content has been bound from the scroll handler, so binding is not repeated.
     */
    boolean isFavorite = false;
    /**
     * While true, the header returns to its expanded state at the top of the page.
     */
    private boolean hasPendingRequest = false;

    /**
     * Static accessors let anonymous listener classes read and call this activity's private
     * members.
     */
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
        // The overlay height is how tall the title bar covering the content is.
        int tabHeight = overlayView.getMeasuredHeight();
        // The extra pixel lands the scroll one pixel past the boundary. The scroll handler tests
        // positions with >= against the same tops, so the target section, rather than the one
        // above it, counts as current.
        int targetY = view.getTop() - tabHeight + 1;
        // Targets above the content are clamped to 0 so the scroll never goes negative.
        if (targetY < 0) {
            targetY = 0;
        }
        if (smooth) {
            scrollView.smoothScrollTo(0, targetY);
        } else {
            scrollView.scrollTo(0, targetY);
        }
        // When a runnable is passed, the header is not updated directly, and the runnable is never
        // run here. With no runnable, the header is refreshed for the target position straight
        // away, so a jump that fires no scroll callback still updates the tabs.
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

    private void bindJourneyContent() {
        // Everything below reads journeyList at currentIndex, so currentIndex must be a valid
        // index into both productInfo's journey list and journeyList, and productInfo must be
        // non-null; an out-of-range index throws here.
        durationText.setText(productInfo.getData().getJourneyList().get(currentIndex).getProductJourneyList().size() + "日行程");
        if (journeyList.get(currentIndex).getProductText() != null && journeyList.get(currentIndex).getProductText().getTermination() != null &&
                !journeyList.get(currentIndex).getProductText().getTermination().isEmpty()) {
            // The termination section shows only when the termination text is non-empty.
            ViewHelper.setVisibilityAll(View.VISIBLE, terminationLayout, terminationDivider);
        } else {
            ViewHelper.setVisibilityAll(View.GONE, terminationLayout, terminationDivider);
        }
        //预定政策
        if (journeyList.get(currentIndex).getProductText() != null && journeyList.get(currentIndex).getProductText().getBookingPolicy() != null &&
                journeyList.get(currentIndex).getProductText().getBookingPolicy().size() > 0) {
            // The booking policy layout, its tab and its divider show or hide together.
            ViewHelper.setVisibilityAll(View.VISIBLE, bookingPolicyLayout, cancelTab, bookingPolicyDivider);
        } else {
            ViewHelper.setVisibilityAll(View.GONE, bookingPolicyLayout, cancelTab, bookingPolicyDivider);
        }
        if (journeyList.get(currentIndex).getJourneyDepartDateList()!= null && !journeyList.get(currentIndex).getJourneyDepartDateList().isEmpty()) {
            List<GroupProductDetailInfoVo.DataBean.JourneyListBean.JourneyDepartDateListBean> journeyDepartDateList = new ArrayList<>();
            for (int i = 0; i < journeyList.get(currentIndex).getJourneyDepartDateList().size(); i++) {
                // Only the first eight departure dates are shown in the horizontal date strip.
                // Positions in the strip still match the full list, because both start at index 0.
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
                    // The position comes from the strip, and the checks below make sure it is
                    // non-negative and within the current journey's date list before that list is
                    // indexed.
                    int position = accessBookingDateList(MyGroupProductDetailActivity.this).getChildAdapterPosition(view);
                    if (accessProductInfo(MyGroupProductDetailActivity.this) != null
                            && accessProductInfo(MyGroupProductDetailActivity.this).getData() != null
                            && accessJourneyList(MyGroupProductDetailActivity.this) != null
                            && accessJourneyList(MyGroupProductDetailActivity.this).size() > accessCurrentIndex(MyGroupProductDetailActivity.this)) {

                        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) accessJourneyList(MyGroupProductDetailActivity.this)
                                .get(accessCurrentIndex(MyGroupProductDetailActivity.this))).getJourneyDepartDateList() != null
                                && ((GroupProductDetailInfoVo.DataBean.JourneyListBean) accessJourneyList(MyGroupProductDetailActivity.this)
                                .get(accessCurrentIndex(MyGroupProductDetailActivity.this))).getJourneyDepartDateList().size() > position
                                && position >= 0) {
                            Intent intent = accessTripsIntent(MyGroupProductDetailActivity.this);
                            intent.putExtra("telNum", accessProductInfo(MyGroupProductDetailActivity.this).getData().getServiceTel());
                            intent.putExtra("productId", accessProductId(MyGroupProductDetailActivity.this));
                            intent.putExtra("picUrl", accessPictureUrl(MyGroupProductDetailActivity.this));
                            intent.putExtra("productType", accessProductInfo(MyGroupProductDetailActivity.this).getData().getProductType());
                            intent.putExtra("priceDate", DateUtils2.convertDateFormat(
                                    ((GroupProductDetailInfoVo.DataBean.JourneyListBean.JourneyDepartDateListBean) ((GroupProductDetailInfoVo.DataBean.JourneyListBean) accessJourneyList(MyGroupProductDetailActivity.this)
                                            .get(accessCurrentIndex(MyGroupProductDetailActivity.this)))
                                            .getJourneyDepartDateList().get(position)).getDepartDate(), "yyyy-MM-dd"));
                            intent.putExtra("travelTipsCode", ((GroupProductDetailInfoVo.DataBean.JourneyListBean) accessJourneyList(MyGroupProductDetailActivity.this)
                                    .get(accessCurrentIndex(MyGroupProductDetailActivity.this))).getJourneyCode());
                            intent.putExtra("discountParam", accessDiscountParam(MyGroupProductDetailActivity.this));
                            intent.putExtra("destination_city", accessProductInfo(MyGroupProductDetailActivity.this).getData().getDestinationCityText());
                            intent.putExtra("start_city", accessProductInfo(MyGroupProductDetailActivity.this).getData().getDepartCityText());
                            intent.putExtra("productTitle", accessProductInfo(MyGroupProductDetailActivity.this).getData().getMainTitle());
                            // Request code 2 identifies this launch when the result comes back.
                            MyGroupProductDetailActivity.this.startActivityForResult(intent, 2);
                        }

                    }
                }
            });
        }
        //产品特色
        if (journeyList.get(currentIndex).getProductText() != null && journeyList.get(currentIndex).getProductText().getProductFeature() != null &&
                journeyList.get(currentIndex).getProductText().getProductFeature().size() > 0) {
            List<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.ProductFeatureBean> productFeature = journeyList.get(currentIndex).getProductText().getProductFeature();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            characteristicTextList.setLayoutManager(layoutManager);
            MyProductDetailCharacteristicTextAdapter characteristicTextAdapter = new MyProductDetailCharacteristicTextAdapter(this, productFeature);
            characteristicTextList.setAdapter(characteristicTextAdapter);

        }
        //otherInfo 产品特色
        if (journeyList.get(currentIndex).getProductText() != null && journeyList.get(currentIndex).getProductText().getOtherInfo() != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            characteristicPictureList.setLayoutManager(layoutManager);
            // Only image URLs are taken from the otherInfo HTML; any other markup is not shown in
            // this list.
            List<String> imagesDetail = HtmlTextHelper.extractImageUrls(journeyList.get(currentIndex).getProductText().getOtherInfo());

            characteristicPictureAdapter = new MyProductDetailCharacteristicPictureAdapter(this, imagesDetail);
            characteristicPictureList.setAdapter(characteristicPictureAdapter);
        }

        if (journeyList.get(currentIndex).getProductJourneyList() != null && journeyList.get(currentIndex).getProductJourneyList().size() > 0) {
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
            layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewTrips.setLayoutManager(layoutManager2);
            // The outer condition already guarantees at least one journey day, so this test always
            // passes. Each call adds another divider decoration, so binding the same RecyclerView
            // twice stacks dividers.
            if (journeyList.get(currentIndex).getProductJourneyList().size() > 0) {
                DividerItemDecoration dividerItemDecoration2 = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                dividerItemDecoration2.setDrawable(ContextCompat.getDrawable(this, ResourceIds.travelDivider));
                recyclerViewTrips.addItemDecoration(dividerItemDecoration2);
            }
            travelDetailAdapter = new MyProductDetailTravelDetailAdapter(this, journeyList.get(currentIndex).getProductJourneyList());
            travelDetailAdapter.setDetailTravel(true);
            recyclerViewTrips.setAdapter(travelDetailAdapter);
        }
        //费用说明
        List<String> tabNameList = new ArrayList<>();
        // Fee tabs are added only for non-empty lists, so tabNameList can hold zero, one or two
        // names. Both fee lists are passed to the adapter even when null or empty.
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
        // The own-expense section and its tab show when either own-expense items or shopping info
        // is non-empty, and hide otherwise.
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

    private GroupDatePriceDiscountParamVo buildDiscountParam() {
        GroupDatePriceDiscountParamVo param = new GroupDatePriceDiscountParamVo();
        // With no product info loaded, an empty parameter object is returned instead of null.
        if (productInfo != null) {
            // Appending "" turns the numeric product ID into the string the parameter expects. The
            // price is copied from the displayed text, so it reflects whatever priceText shows at
            // call time.
            param.setProductID(productInfo.getData().getProductID() + "");
            param.setProductType(productInfo.getData().getProductType());
            param.setInterFlag(productInfo.getData().getInterFlag());
            param.setLeaveCityID(productInfo.getData().getDepartCity());
            param.setArriveCityID(productInfo.getData().getDestinationCity());
            param.setProductDeptCode(productInfo.getData().getProductDept());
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
        int tabHeight = overlayView.getMeasuredHeight();
        // scrollOffset doubles as a "measured yet" marker, so the header and status bar heights
        // are read on the first call only. If the header measures 0, they are read again on every
        // call.
        if (scrollOffset == 0) {
            scrollOffset = headerLayout.getMeasuredHeight();
            characteristicHeight = StatusBarUtils.getStatusBarHeight(getContext());
        }
        contentTop = characteristicTopTab.getTop();
        // At or above the top, the solid title-bar colour and expanded state are restored only
        // while a request is pending. With no pending request, scrollY <= 0 changes nothing here.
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
            // Past the threshold the overlay is fully opaque and video is released. The arrow-up
            // button shows once the scroll reaches a full screen height.
            releaseVideo();
            overlayView.setBackgroundColor(Color.WHITE);
            // The screen height is the threshold for showing the arrow-up button.
            boolean isBottom = scrollY >= ViewUtils.getScreenHeight(this);
            arrowUp.setVisibility(isBottom ? View.VISIBLE : View.GONE);
            // Every section test adds the overlay height to scrollY, so a section counts as
            // reached when its top passes under the title bar, not the screen top.
            boolean isCharVisible = (scrollY + tabHeight) >= layoutThird.getTop();
            boolean isCostVisible = (scrollY + tabHeight) >= layoutThird.getBottom();
            if (isCharVisible && !isCostVisible) {
                bannerLayout.setVisibility(View.VISIBLE);


            } else if ((scrollY + tabHeight) < layoutThird.getTop()) {
                bannerLayout.setVisibility(View.GONE);
            } else {
                bannerLayout.setVisibility(View.VISIBLE);

                if ((scrollY + tabHeight) >= contentTop) {

                    boolean isInRecommend = (scrollY + tabHeight) >= layoutFourth.getTop();
                    boolean isPastNotice = (scrollY + tabHeight) >= cancelTab.getTop();

                    // Before layoutFourth is reached, only the second tab group is shown and the
                    // share icon and photo tabs are hidden.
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
                        // In the characteristic part the icon reflects expandedFlag. Elsewhere in
                        // this band, currentTab becomes "travelTrips"; the branches below may
                        // override this and the icon.
                        if (isInCharacteristic) {
                            currentTab = "characteristic";
                            ViewUtils.setImageRes(getContext(), imageViewShare, expandedFlag ? ResourceIds.characteristicIconExpanded : ResourceIds.characteristicIconCollapsed);
                            imageViewShare.setVisibility(View.VISIBLE);
                        } else {
                            currentTab = "travelTrips";
                            imageViewShare.setVisibility(View.GONE);

                        }
                        photoTabContainer.setVisibility(View.VISIBLE);
                        applyTabVisibility(false, false, true, false);

                        // The highlight checks run in page order (characteristic top, trips bar,
                        // booking notice), so the first boundary not yet reached picks the
                        // highlighted tab.
                        if ((scrollY + tabHeight) < characteristicLayout.getTop()) {
                            LogUtil.f("在产品特色范围内");
                            applyTabHighlight(true, false, false, false);
                        } else if (isInTravel) {
                            LogUtil.f("在8日行程范围内");
                            applyTabHighlight(false, true, false, false);
                            currentTab = "travelTrips";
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
                        LogUtil.f("产品特色之上，或预订须知之下");
                        // Inside this else, isInRecommend false would have matched the first
                        // branch above, so in practice only the recommendation branch runs.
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
                    // Above contentTop the default first tab group stays visible.
                    applyTabVisibility(true, false, false, false);
                }
            }
        }
        // Bind the journey content once, after scrolling past 1000px
        if (!isFavorite) {
            // This runs at most once per activity: isFavorite is set true before binding, so later
            // scroll events past 1000px skip it. If journeyList is still empty the flag stays
            // false and a later scroll retries.
            if (scrollY > 1000) {
                if (CollectionUtils.isNotEmpty(journeyList)) {
                    isFavorite = true;
                    bindJourneyContent();
                }
            }
        }
    }
}
