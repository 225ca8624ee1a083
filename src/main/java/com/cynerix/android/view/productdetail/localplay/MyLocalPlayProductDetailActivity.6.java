package com.cynerix.android.view.productdetail.localplay;

import callback.ResultCallback;
import app.home.ui.OnScrollChangedListener;
import share.ShareCallback;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.controller.imp.productDetail.ProductDetailApi;
import com.cynerix.android.model.adapter.productdetail.MyLocalPlayProductDetailSellingPointsAdapter;
import com.cynerix.android.model.adapter.productdetail.MyLocalPlayProductDetailTravelTripsAdapter;
import com.cynerix.android.model.adapter.productdetail.MyLocalPlayProductDetailTravelTripsBarAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailEvaluatePictureAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailMoreProductListAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailProductMarkAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailServiceLabelAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailTravelTripsAdapter;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailDiscountListVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailReviewVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.DateUtils2;
import com.cynerix.android.util.GlideImageLoader2;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyLocalPlayProductDetailActivity extends BaseActivity<HomeViewModel> implements OnScrollChangedListener, ShareCallback {

    public static List sharedList = new ArrayList<>();
    String evaluateSource;
    private RelativeLayout mainLayout;
    private TextView dateText;
    private ImageView backButton;
    private LinearLayout tagLayout;
    private TextView addTripText;
    boolean isDataLoaded;
    private ProductDetailApi productDetailController;
    private ImageView backgroundImage;
    private TextView titleText;
    private LinearLayout bottomLayout;
    private View topDivider;
    private TextView priceText;
    private View middleDivider;
    private LinearLayout sectionLayout;
    private TextView scoreText;
    private View bottomDivider;
    private TextView countText;
    private StatusBarUtils bannerController;
    private TextView subtitleText;
    private ImageView shareImage;
    private boolean isFavorite;
    private ImageView leftImage;
    private String lastNavigationClass;
    private ImageView rightImage;
    private long lastClickTime;
    private ImageView arrowImage;
    private TextView labelText;
    private LinearLayout headerLayout;
    private TextView tipText;
    private List priceList;
    private RecyclerView bookingDateRecycler;
    MyProductDetailMoreProductListAdapter moreProductListAdapter;
    private RelativeLayout bookingDateLayout;
    private LinearLayout footerLayout;
    int currentIndex = 0;
    private final Runnable refreshRunnable;

    // Spacing between items, with separate insets before the first and after the last item
    class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        private int itemCount;
        private int firstLeft;
        private int lastRight;

        /**
         * Callers pass itemCount as the size of the list they are about to show. With itemCount 0
         * no position equals -1, so every item gets the shared spacing on its right.
         */
        public ItemSpacingDecoration(int spacing, int itemCount, int firstLeft, int lastRight) {
            this.spacing = spacing;
            this.itemCount = itemCount;
            this.firstLeft = firstLeft;
            this.lastRight = lastRight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Position 0 gets firstLeft instead of the shared spacing, so the first item can be
            // indented from the list edge while gaps between items stay uniform. For spacing 15
            // and firstLeft 45, the first item has 45 px on its left and every later item has 15
            // px.
            if (parent.getChildPosition(view) == 0) {
                outRect.left = firstLeft;
            } else {
                outRect.left = spacing;
            }
            // The last-item test uses the itemCount passed to the constructor, not the adapter's
            // current count. If the list grows or shrinks after the decoration is attached, the
            // trailing inset lands on the wrong item or on none.
            if (parent.getChildPosition(view) == itemCount - 1) {
                outRect.right = lastRight;
                return;
            }
            outRect.right = spacing;
        }
    }

    /**
     * Starts three independent loads for one product: detail info, reviews and discounts. Each has
     * its own success and error callback. Their results can arrive in any order, and each touches
     * only its own part of the screen, except for the price layout's clickability, which both the
     * info and review callbacks set.
     */
    private void requestProductDetail(String productId) {
        // The cover and the light status bar are applied before any request goes out, so the page
        // looks the same while the data is still loading.
        showCoverImage();

        bannerController.setLightStatusBarMode(this);

        // The info callback decides whether booking is possible. Only product status 30 enables
        // the booking button. Any other status shows the sold-out state.
        productDetailController.loadProductInfo(this, productId, new ResultCallback() {
            public void onSuccess(GroupProductDetailInfoVo result) {
                setProductInfo(MyLocalPlayProductDetailActivity.this, result);

                if (getProductInfo(MyLocalPlayProductDetailActivity.this) != null && getProductInfo(MyLocalPlayProductDetailActivity.this).getData() != null) {
                    // Any status other than 30, including unknown values, is treated as not
                    // bookable. The button stays unclickable, the price layout is hidden and the
                    // right image is shown instead.
                    if (getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getProductStatus() != 30) {
                        getContentLayout(MyLocalPlayProductDetailActivity.this).setClickable(false);
                        getDiscountLabel(MyLocalPlayProductDetailActivity.this).setText("已售罄");
                        getContentLayout(MyLocalPlayProductDetailActivity.this).setBackground(getResources().getDrawable(ResourceIds.bg_book_disabled));
                        getPriceLayout(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
                        getRightImage(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                    } else {
                        getPriceLayout(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                        getRightImage(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
                        getDiscountLabel(MyLocalPlayProductDetailActivity.this).setText("立即预订");
                        getContentLayout(MyLocalPlayProductDetailActivity.this).setClickable(true);
                        getContentLayout(MyLocalPlayProductDetailActivity.this).setBackground(getResources().getDrawable(ResourceIds.bg_book_enabled));
                    }

                    refreshContent(MyLocalPlayProductDetailActivity.this);
                    refreshBottomBar(MyLocalPlayProductDetailActivity.this);

                    // The JSON object is built and then discarded. Building it still reads every
                    // detail field, so the only failure it can raise is the JSONException caught
                    // here.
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
                    invokeShowLoadFailed(MyLocalPlayProductDetailActivity.this);
                    getContentLayout(MyLocalPlayProductDetailActivity.this).setBackground(getResources().getDrawable(ResourceIds.bg_book_disabled));
                    getContentLayout(MyLocalPlayProductDetailActivity.this).setClickable(false);
                }

                // This step and the steps after it run even when the branch above reported a load
                // failure because the data was null. Each of them dereferences getData(), so a
                // null response reaches this point with no guard.
                invokeApplyProductInfo(MyLocalPlayProductDetailActivity.this, getProductInfo(MyLocalPlayProductDetailActivity.this));

                // The spannable is built twice, once to test for null and once to display, with
                // the same title and grade. The grade is cut down to an int, so a grade of 4.8 is
                // passed as 4.
                if (invokeBuildSpannable(MyLocalPlayProductDetailActivity.this, getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getMainTitle(), new Double(getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getProductGrade()).intValue(),
                        ResourceIds.icon_grade) != null) {
                    getAddressText(MyLocalPlayProductDetailActivity.this).setText(invokeBuildSpannable(MyLocalPlayProductDetailActivity.this, getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getMainTitle(), new Double(getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getProductGrade()).intValue(),
                            ResourceIds.icon_grade));

                } else {
                    getAddressText(MyLocalPlayProductDetailActivity.this).setText("");
                }

                getAddTripText(MyLocalPlayProductDetailActivity.this).setText(getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getSaleStat() + "出游");
                // The subtitle row is shown only for a non-null, non-empty subtitle. Otherwise it
                // is removed from layout with GONE, not just made invisible.
                if (getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getSubTitle() != null && !getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getSubTitle().equals("")) {
                    getDateText(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                    getDateText(MyLocalPlayProductDetailActivity.this).setText(getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getSubTitle());
                } else {
                    getDateText(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
                }

                // At most three tag chips are shown: up to the first two ZT labels and then the
                // first TS label. For example, 5 ZT labels and 2 TS labels give 3 chips, and 1 ZT
                // label with no TS labels gives 1 chip.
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
                    // A decoration is added only when the view has none. If slot 0 already holds
                    // one, nothing is added. Because getItemDecorationAt does not return null for
                    // a valid index, a repeat load keeps the first decoration and its original
                    // itemCount.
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

                // The BZ label row uses the same single-decoration rule. Its itemCount is the BZ
                // list size read at the time the decoration is first attached.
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

                // When there are no manager recommendations, both the bottom divider and the tag
                // layout are hidden. When there are some, only the divider is set visible, so the
                // tag layout keeps whatever visibility it had before.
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

                // The journey row is horizontal with 45 px outer insets and 15 px gaps. The
                // decoration is added before setLayoutManager, which is harmless because
                // decorations do not depend on the layout manager.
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
                    // Journeys are appended to the shared selection list, not swapped in. Loading
                    // the same product twice would list each journey twice.
                    getSelectedItems(MyLocalPlayProductDetailActivity.this).addAll(getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getJourneyList());
                    setTripsAdapter(MyLocalPlayProductDetailActivity.this, new MyLocalPlayProductDetailTravelTripsAdapter(MyLocalPlayProductDetailActivity.this, getSelectedItems(MyLocalPlayProductDetailActivity.this)));
                    getPhotoRecycler(MyLocalPlayProductDetailActivity.this).setAdapter(getTripsAdapter(MyLocalPlayProductDetailActivity.this));
                    // The first price-range request uses the journey at the current selected
                    // index. That index must already be within the list just filled, or get()
                    // throws.
                    invokeShowPriceRange(MyLocalPlayProductDetailActivity.this, productId, ((GroupProductDetailInfoVo.DataBean.JourneyListBean) getSelectedItems(MyLocalPlayProductDetailActivity.this).get(getSelectedIndex(MyLocalPlayProductDetailActivity.this))).getWeaveCode(), getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getConfirmType());

                    getTripsAdapter(MyLocalPlayProductDetailActivity.this).setOnTravelTipsItemClickListener(new MyLocalPlayProductDetailTravelTripsAdapter.OnTravelTipsItemClickListener() {
                        @Override
                        public void OnItemClickListener(View v) {

                            // getChildAdapterPosition returns -1 (NO_POSITION) for a view that is
                            // no longer bound. The check that follows skips the update in that
                            // case so a stale click cannot select position -1.
                            setSelectedTabIndex(MyLocalPlayProductDetailActivity.this, getPhotoRecycler(MyLocalPlayProductDetailActivity.this).getChildAdapterPosition(v));

                            if(getSelectedIndex(MyLocalPlayProductDetailActivity.this)!=-1){
                                getTripsAdapter(MyLocalPlayProductDetailActivity.this).setSelectPosition(getSelectedIndex(MyLocalPlayProductDetailActivity.this));
                                getTripsAdapter(MyLocalPlayProductDetailActivity.this).notifyDataSetChanged();

                                // The card list and the bar list show the same journeys. A click
                                // on either one updates the selected position in both, so they
                                // stay in step. Prices are refreshed only after both adapters have
                                // been updated.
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

                // The bar is built from the same selection list as the journey cards. It appears
                // only when that list is non-empty, which covers both this load and anything
                // already in the list.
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
                            // Unlike the card click above, this path does not check for -1. A
                            // click on an unbound view passes -1 straight to setSelectPosition.
                            setSelectedTabIndex(MyLocalPlayProductDetailActivity.this, getCommentRecycler(MyLocalPlayProductDetailActivity.this).getChildAdapterPosition(v));

                            getTripsBarAdapter(MyLocalPlayProductDetailActivity.this).setSelectPosition(getSelectedIndex(MyLocalPlayProductDetailActivity.this));
                            getTripsBarAdapter(MyLocalPlayProductDetailActivity.this).notifyDataSetChanged();
                            if (getTripsAdapter(MyLocalPlayProductDetailActivity.this) != null) {
                                getTripsAdapter(MyLocalPlayProductDetailActivity.this).setSelectPosition(getSelectedIndex(MyLocalPlayProductDetailActivity.this));
                                getTripsAdapter(MyLocalPlayProductDetailActivity.this).notifyDataSetChanged();
                                invokeRefreshPrices(MyLocalPlayProductDetailActivity.this);
                            }
                        }
                    });

                    // Prices are refreshed once up front so the bar has values before the user
                    // taps anything. This runs in addition to the price-range request issued for
                    // the first journey.
                    invokeRefreshPrices(MyLocalPlayProductDetailActivity.this);
                }

                refreshTabs(MyLocalPlayProductDetailActivity.this);

                // Loading is marked finished only after every section has been set up. It does not
                // wait for the review or discount requests.
                getPageController(MyLocalPlayProductDetailActivity.this).finishLoading(MyLocalPlayProductDetailActivity.this);

            }

            @Override
            public void callback(Object result) {
                onSuccess((GroupProductDetailInfoVo) result);
            }
        }, new ResultCallback() {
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

        productDetailController.loadReviews(this, productId, new ResultCallback() {
            // A review success shows the review block and makes the price and recommend areas
            // clickable. This can override what the info callback set for the price layout,
            // depending on which one arrives last.
            public void onSuccess(GroupProductDetailReviewVo result) {
                getLoadingLayout(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                getReloadLayout(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);

                getHistoryTabLayout(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                getTitleView(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                getRecommendLayout(MyLocalPlayProductDetailActivity.this).setClickable(true);
                getPriceLayout(MyLocalPlayProductDetailActivity.this).setClickable(true);

                getPriceLabel(MyLocalPlayProductDetailActivity.this).setText(result.getData().getScore() + "分");
                evaluateSource = result.getData().getScore();
                getMinPriceView(MyLocalPlayProductDetailActivity.this).setText("评分" + result.getData().getScore() + "/5");
                getTitleView(MyLocalPlayProductDetailActivity.this).setText("好评率" + result.getData().getGoodRate() + "%");
                // The total count is cut to an int for display, so 12.0 is shown as 12.
                getDurationText(MyLocalPlayProductDetailActivity.this).setText("共" + new Double(result.getData().getTotalCount()).intValue() + "条");
                if (result.getData().getFirstReview() != null) {

                    // The avatar always uses the bundled default image. The customer id is shown
                    // where a name would go.
                    GlideImageLoader2.loadCircleRes(MyLocalPlayProductDetailActivity.this.getApplicationContext(), ResourceIds.default_avatar, getBannerImage(MyLocalPlayProductDetailActivity.this));
                    getSubtitleView(MyLocalPlayProductDetailActivity.this).setText(result.getData().getFirstReview().getCustomerId());
                    getDurationView(MyLocalPlayProductDetailActivity.this).setText(DateUtils2.convertDateFormat(result.getData().getFirstReview().getEvaluateTime(),"yyyy-MM-dd"));
                    getOriginalPriceView(MyLocalPlayProductDetailActivity.this).setText(result.getData().getFirstReview().getContent());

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
                        // Hiding the photo row when there are no photos only happens when a first
                        // review exists. If there is no first review, the row keeps its previous
                        // state.
                        getProductRecyclerView(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void callback(Object result) {
                onSuccess((GroupProductDetailReviewVo) result);
            }
        }, new ResultCallback() {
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

        productDetailController.loadDiscountList(this, productId, new ResultCallback() {
            public void onSuccess(GroupProductDetailDiscountListVo result) {
                // Only the first discount decides the title and name shown. The total count
                // reflects every entry, so 3 discounts show "共3个" and only the first one's name.
                if (result.getData().size() > 0) {
                    // The banner list is replaced with a fresh list before filling, so repeated
                    // loads do not pile up old discounts.
                    setDataList(MyLocalPlayProductDetailActivity.this, new ArrayList<>());
                    getBannerItems(MyLocalPlayProductDetailActivity.this).addAll(result.getData());
                    getServiceLayout(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                    getMenuView(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                    getOriginalPriceText(MyLocalPlayProductDetailActivity.this).setText("共" + result.getData().size()+"个");
                    // Type ids 1 to 4 set a title. Any other id leaves whatever title text was
                    // there before.
                    if (result.getData().get(0).getPreTypeId() == 1) {
                        getTitleText(MyLocalPlayProductDetailActivity.this).setText("早鸟优惠");
                    } else if (result.getData().get(0).getPreTypeId() == 2) {
                        getTitleText(MyLocalPlayProductDetailActivity.this).setText("满减优惠");
                    } else if (result.getData().get(0).getPreTypeId() == 3) {
                        getTitleText(MyLocalPlayProductDetailActivity.this).setText("银行优惠");
                    } else if (result.getData().get(0).getPreTypeId() == 4) {
                        getTitleText(MyLocalPlayProductDetailActivity.this).setText("其他优惠");
                    }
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
        }, new ResultCallback() {
            public void onError(String error) {
                getServiceLayout(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
                getMenuView(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void callback(Object result) {
                onError((String) result);
            }
        });

        // This runs right after the three requests are sent, not after they complete, so it never
        // sees their results.
        onFavoriteStateChanged();
    }

}
