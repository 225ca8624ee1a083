package com.cynerix.android.view.productdetail;

import app.home.ui.OnScrollChangedListener;
import share.ShareCallback;
import callback.ResultCallback;
import app.ui.SpaceItemDecoration;
import widget.PriceController;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.controller.imp.productDetail.GroupProductDetailControllerImp;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailMoreProductListAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailProductMarkAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailRecommendProductAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailReviewItemAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailSellingPointsAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailServiceLabelAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailTravelTripsAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailTravelTripsBarAdapter;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailCalendarPriceVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailDiscountListVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailRecommendListVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailReviewVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.ViewHelper;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product detail screen for a group tour. One product id fans out into several independent
 * requests: detail, price calendar, reviews, discounts and user records. Each request fills or
 * hides its own part of the page when its callback arrives.
 */
public class MyGroupProductDetailActivity extends BaseActivity<HomeViewModel> implements OnScrollChangedListener, ShareCallback {
    /**
     * Static, so this list is shared by every instance of this screen, including ones opened from
     * the recommendation grid.
     */
    public static List dataList;
    /**
     * Read once from the system resources when the class loads, not from this activity's own
     * configuration.
     */
    private static final float displayDensity = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Static and created once, so its contents outlive a single screen instance.
     */
    public static List itemList = new ArrayList<>();
    private LinearLayout favoriteCard;
    private LinearLayout bottomBarLayout;
    private RelativeLayout loadingLayout;
    private ImageView servicesIcon;
    PriceController priceController;
    private int currentIndex;
    private GroupProductDetailControllerImp controller;
    private boolean dataLoaded;
    private ImageView backIcon;
    private ImageView backImage;
    private ImageView shareIcon;
    private StatusBarUtils bannerController;
    MyProductDetailMoreProductListAdapter moreProductAdapter;
    private ImageView groupImage;
    private LinearLayout cardLayout;
    private LinearLayout bannerLayout;
    private TextView nameText;
    String reviewScore;
    private RecyclerView moreProductsRecycler;
    private final Runnable refreshRunnable;

    //loading数据
    private void loadProductDetail(String productId) {
        // Clears refresh state before new requests go out, so the loading and refresh views start
        // from a known state.
        resetRefreshState();
        bannerController.setLightStatusBarMode(this);
        // Shown before any request is issued, so the page does not appear empty while responses
        // are pending.
        loadingLayout.setVisibility(View.VISIBLE);
        //通过productId获取跟团产品的详细信息
        controller.getProductDetail(this, productId, new ResultCallback() {
            public void onSuccess(GroupProductDetailInfoVo result) {
                setProductInfo(MyGroupProductDetailActivity.this, result);

                // No product data: booking stays disabled and the footer is hidden. The header
                // binding below still runs on this path.
                if(getProductInfo(MyGroupProductDetailActivity.this) == null || getProductInfo(MyGroupProductDetailActivity.this).getData() == null) {
                    refreshBottomBar(MyGroupProductDetailActivity.this);
                    getTabLayout(MyGroupProductDetailActivity.this).setBackground(getResources().getDrawable(ResourceIds.buttonDisabledBackground));
                    getTabLayout(MyGroupProductDetailActivity.this).setClickable(false);
                    getFooterLayout(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                } else {
                    // Only status 30 makes the product bookable. It shows the price calendar tab
                    // and enables the button with the book label. Every other status shows the
                    // sold-out label and a disabled button.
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
                    // Runs for both status branches, after the button state is set.
                    refreshProductViews(MyGroupProductDetailActivity.this);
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
                    // The analytics event carries only the product id, under the key
                    // "pageContent".
                    Map<String,Object> productMap = new HashMap<>();
                    productMap.put("pageContent",getProductInfo(MyGroupProductDetailActivity.this).getData().getProductID());
                    MobclickAgent.onEventObject(getActivityContext(),"productDetailPage",productMap);
                }
                //绑定产品
                bindProductHeader(MyGroupProductDetailActivity.this, getProductInfo(MyGroupProductDetailActivity.this));
                // The grade is truncated toward zero before formatting, so 4.7 becomes 4. When
                // formatting returns null, the text is cleared rather than left from a previous
                // load.
                if(formatTitle(MyGroupProductDetailActivity.this, getProductInfo(MyGroupProductDetailActivity.this).getData().getMainTitle(), new Double(getProductInfo(MyGroupProductDetailActivity.this).getData().getProductGrade()).intValue(), ResourceIds.gradeIcon) != null) {
                    getPriceText(MyGroupProductDetailActivity.this).setText(formatTitle(MyGroupProductDetailActivity.this, getProductInfo(MyGroupProductDetailActivity.this).getData().getMainTitle(), new Double(getProductInfo(MyGroupProductDetailActivity.this).getData().getProductGrade()).intValue(), ResourceIds.gradeIcon));
                } else {
                    getPriceText(MyGroupProductDetailActivity.this).setText("");
                }
                // The sale count is joined directly with the suffix. A count of 128 shows
                // "128人出游".
                getRoomTypeText(MyGroupProductDetailActivity.this).setText(getProductInfo(MyGroupProductDetailActivity.this).getData().getSaleStat() + "人出游");
                // Both a null subtitle and an empty one hide the subtitle view. It is shown only
                // when there is text.
                if(getProductInfo(MyGroupProductDetailActivity.this).getData().getSubTitle() == null || getProductInfo(MyGroupProductDetailActivity.this).getData().getSubTitle().equals("")) {
                    getPriceDetailText(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                } else {
                    getPriceDetailText(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                    getPriceDetailText(MyGroupProductDetailActivity.this).setText(getProductInfo(MyGroupProductDetailActivity.this).getData().getSubTitle());
                }
                // Tag order on screen follows insertion order. That is the self-run tag, then
                // every self-support label, every agent label, at most two ZT labels, then at most
                // one TS label.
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
                if(getProductInfo(MyGroupProductDetailActivity.this).getData().getZTLabelList() != null && !getProductInfo(MyGroupProductDetailActivity.this).getData().getZTLabelList().isEmpty()) {
                    // Only the first two ZT labels are used. With five labels, the ones at index 0
                    // and 1 are added and the rest are dropped. With exactly one, only index 0 is
                    // added.
                    if(getProductInfo(MyGroupProductDetailActivity.this).getData().getZTLabelList().size() >= 2) {
                        for(int i = 0;i < 2;i ++) {
                            saleStatus.add(getProductInfo(MyGroupProductDetailActivity.this).getData().getZTLabelList().get(i).getLabelName());
                        }
                    } else {
                        saleStatus.add(getProductInfo(MyGroupProductDetailActivity.this).getData().getZTLabelList().get(0).getLabelName());
                    }
                }
                // Only the first TS label is shown, however many there are.
                if(getProductInfo(MyGroupProductDetailActivity.this).getData().getTSLabelList() != null && !getProductInfo(MyGroupProductDetailActivity.this).getData().getTSLabelList().isEmpty()) {
                    saleStatus.add(getProductInfo(MyGroupProductDetailActivity.this).getData().getTSLabelList().get(0).getLabelName());
                }

                // When no tag was collected, the whole tag row is hidden instead of showing an
                // empty strip.
                if(saleStatus.size() > 0) {
                    getTagsRecycler(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(MyGroupProductDetailActivity.this);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    getTagsRecycler(MyGroupProductDetailActivity.this).setLayoutManager(layoutManager);
                    // A spacing decoration is added only when the recycler has none, or when slot
                    // 0 is null. This keeps repeated loads from stacking extra spacing onto the
                    // same view. The item count is captured when the decoration is first added.
                    if(getTagsRecycler(MyGroupProductDetailActivity.this).getItemDecorationCount() > 0) {
                        if(getTagsRecycler(MyGroupProductDetailActivity.this).getItemDecorationAt(0) == null) {
                            // Spacing of 3 between tags, with no extra space at the start or end.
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

                // Service labels use a wider spacing of 10. Their section is hidden when the list
                // is null or empty.
                if(getProductInfo(MyGroupProductDetailActivity.this).getData().getBZLabelList() != null && getProductInfo(MyGroupProductDetailActivity.this).getData().getBZLabelList().size() > 0) {
                    getServiceLabelLayout(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyGroupProductDetailActivity.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    getServiceLabelRecycler(MyGroupProductDetailActivity.this).setLayoutManager(linearLayoutManager);
                    if(getServiceLabelRecycler(MyGroupProductDetailActivity.this).getItemDecorationCount() > 0) {
                        if(getServiceLabelRecycler(MyGroupProductDetailActivity.this).getItemDecorationAt(0) == null) {
                            // The same add-once rule as the tag row, so the spacing count reflects
                            // the label list from the first load.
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

                // Selling points are listed vertically. With none, the photo tab is hidden, not
                // the selling points recycler.
                if(getProductInfo(MyGroupProductDetailActivity.this).getData().getManagerRecommend() !=null && getProductInfo(MyGroupProductDetailActivity.this).getData().getManagerRecommend().size() > 0) {
                    LinearLayoutManager linearLayouting = new LinearLayoutManager(MyGroupProductDetailActivity.this);
                    linearLayouting.setOrientation(LinearLayoutManager.VERTICAL);
                    getSellingPointsRecycler(MyGroupProductDetailActivity.this).setLayoutManager(linearLayouting);
                    MyProductDetailSellingPointsAdapter sellingPointsAdapter=new MyProductDetailSellingPointsAdapter(MyGroupProductDetailActivity.this,getProductInfo(MyGroupProductDetailActivity.this).getData().getManagerRecommend());
                    getSellingPointsRecycler(MyGroupProductDetailActivity.this).setAdapter(sellingPointsAdapter);
                } else {
                    getPhotoTab(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                }

                // Requested only after a successful detail response. Its success handler writes
                // into that response's data.
                getController(MyGroupProductDetailActivity.this).getProductJourneyList(MyGroupProductDetailActivity.this, productId, new ResultCallback() {
                    public void onSuccess(List<GroupProductDetailInfoVo.DataBean.JourneyListBean> result) {
                        // A null or empty journey list returns early. The journey header, footer
                        // and day bars keep whatever state they already had.
                        if(result == null || result.isEmpty()) {
                            return;
                        }
                        getJourneyHeader(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                        // The fetched journey replaces the list held in the detail data. Later
                        // reads of getJourneyList see this result.
                        getProductInfo(MyGroupProductDetailActivity.this).getData().setJourneyList(result);

                        // Visa info is read at the current day index. That index must be a valid
                        // position in the result. When the day has a non-empty visa list, the
                        // footer and divider are shown; otherwise both are hidden.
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
                            // addAll appends to the existing list. It does not replace it. Both
                            // day adapters below are built on this same list.
                            getFavoriteList(MyGroupProductDetailActivity.this).addAll(getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList());
                            setTravelTripsAdapter(MyGroupProductDetailActivity.this, new MyProductDetailTravelTripsAdapter(MyGroupProductDetailActivity.this, getFavoriteList(MyGroupProductDetailActivity.this)));
                            getJourneyRecycler(MyGroupProductDetailActivity.this).setAdapter(getTravelTripsAdapter(MyGroupProductDetailActivity.this));
                            getTravelTripsAdapter(MyGroupProductDetailActivity.this).setOnTravelTipsItemClickListener(new MyProductDetailTravelTripsAdapter.OnTravelTipsItemClickListener() {
                                @Override
                                public void OnItemClickListener(View view) {
                                    // getChildAdapterPosition returns -1 for a view no longer
                                    // bound to an adapter position. The check below skips the
                                    // update in that case.
                                    setSelectedDayIndex(MyGroupProductDetailActivity.this,getJourneyRecycler(MyGroupProductDetailActivity.this).getChildAdapterPosition(view));

                                    // When either list is tapped, the top day list and the bar
                                    // list are updated to the same selected day. This keeps the
                                    // two in step.
                                    if(getCurrentIndex(MyGroupProductDetailActivity.this) != -1) {
                                        getTravelTripsAdapter(MyGroupProductDetailActivity.this).setSelectPosition(getCurrentIndex(MyGroupProductDetailActivity.this));
                                        getTravelTripsAdapter(MyGroupProductDetailActivity.this).notifyDataSetChanged();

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

                        // The bar shares the list of days with the top journey list. With no days,
                        // the city image is hidden instead.
                        if(getFavoriteList(MyGroupProductDetailActivity.this) != null && getFavoriteList(MyGroupProductDetailActivity.this).size() > 0) {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(MyGroupProductDetailActivity.this);
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            if(getTripsBarRecycler(MyGroupProductDetailActivity.this).getItemDecorationCount() > 0) {
                                if(getTripsBarRecycler(MyGroupProductDetailActivity.this).getItemDecorationAt(0) == null) {
                                    // Spacing of 15 between days, with 45 at each end. The same
                                    // add-once rule prevents stacked spacing on reload.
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
                                    setSelectedDayIndex(MyGroupProductDetailActivity.this,getTripsBarRecycler(MyGroupProductDetailActivity.this).getChildAdapterPosition(view));

                                    // Tapping the bar moves the top day list to the same index,
                                    // then refreshes the selected day content.
                                    getTripsBarAdapter(MyGroupProductDetailActivity.this).setSelectPosition(getCurrentIndex(MyGroupProductDetailActivity.this));
                                    getTripsBarAdapter(MyGroupProductDetailActivity.this).notifyDataSetChanged();
                                    if(getTravelTripsAdapter(MyGroupProductDetailActivity.this) != null) {
                                        getTravelTripsAdapter(MyGroupProductDetailActivity.this).setSelectPosition(getCurrentIndex(MyGroupProductDetailActivity.this));
                                        getTravelTripsAdapter(MyGroupProductDetailActivity.this).notifyDataSetChanged();
                                        refreshTripsSelection(MyGroupProductDetailActivity.this);
                                    }
                                }
                            });

                            // Initial sync, so the selected day content is shown before any tap.
                            refreshTripsSelection(MyGroupProductDetailActivity.this);
                        } else {
                            getCityImage(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void callback(Object result) {
                        // The callback receives an untyped result and hands it to the typed
                        // handler. A result of another type fails at the cast.
                        onSuccess((List) result);
                    }
                }, new ResultCallback() {
                    public void onError(String error) {
                        ViewHelper.setVisibilityAll(View.GONE, getFooterLayout(MyGroupProductDetailActivity.this), getStatusDivider(MyGroupProductDetailActivity.this));
                    }

                    @Override
                    public void callback(Object result) {
                        onError((String) result);
                    }
                });

                // Requests up to 4 related products for the same product type, departure city and
                // destination text.
                getController(MyGroupProductDetailActivity.this).getRecommendProductList(MyGroupProductDetailActivity.this, productId, getProductInfo(MyGroupProductDetailActivity.this).getData().getProductType(), getProductInfo(MyGroupProductDetailActivity.this).getData().getDepartCity(),
                        getProductInfo(MyGroupProductDetailActivity.this).getData().getDestinationCityText(), 4, new ResultCallback() {
                            public void onSuccess(GroupProductDetailRecommendListVo result) {
                                getPhotoGrid(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                                MyProductDetailRecommendProductAdapter myProductDetailRecommendProductAdapter = new MyProductDetailRecommendProductAdapter(MyGroupProductDetailActivity.this, result.getData());
                                getPhotoGrid(MyGroupProductDetailActivity.this).setAdapter(myProductDetailRecommendProductAdapter);
                                getPhotoGrid(MyGroupProductDetailActivity.this).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Type 1 opens a new instance of this screen for that
                                        // product id. Every other type opens the product's web
                                        // page by url in a separate web activity.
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
                                // A failed recommendation request hides the whole grid.
                                getPhotoGrid(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                            }

                            @Override
                            public void callback(Object result) {
                                onError((String) result);
                            }
                        });

                // Runs after the two nested requests are issued, not after they complete.
                refreshDetailViews(MyGroupProductDetailActivity.this);
                getShareDialog(MyGroupProductDetailActivity.this).dismiss(MyGroupProductDetailActivity.this);
            }

            @Override
            public void callback(Object result) {
                onSuccess((GroupProductDetailInfoVo) result);
            }
        }, new ResultCallback() {
            // A failed detail request only disables booking. The sections filled by other requests
            // stay as their own callbacks leave them.
            public void onError(String error) {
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
            // The calendar result is stored for later use. The minimum price is shown truncated
            // toward zero, so 2999.9 shows "2999".
            public void onSuccess(GroupProductDetailCalendarPriceVo result) {
                setCalendarPriceVo(MyGroupProductDetailActivity.this, result);
                getProductCodeText(MyGroupProductDetailActivity.this).setText(new Double(result.getData().getMinPrice()).intValue() + "");
            }

            @Override
            public void callback(Object result) {
                onSuccess((GroupProductDetailCalendarPriceVo) result);
            }
        }, new ResultCallback() {
            // Calendar errors are ignored. The price text keeps its previous value.
            public void onError(String error) {
            }

            @Override
            public void callback(Object result) {
                onError((String) result);
            }
        });

        //获取跟团产品的评论
        controller.getProductReviews(this, productId, new ResultCallback() {
            // Reviews fill the score texts first. An empty review list then hides the list part
            // and disables the tabs that lead to it.
            public void onSuccess(GroupProductDetailReviewVo result) {

                // The empty-state layout is hidden by default and shown again only on the empty or
                // error paths.
                getCostLayout(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                ViewHelper.setVisibilityAll(View.VISIBLE,getDetailPanel(MyGroupProductDetailActivity.this),
                        getDetailTabLayout(MyGroupProductDetailActivity.this),getStatusText(MyGroupProductDetailActivity.this));
                getCharacteristicTopTab(MyGroupProductDetailActivity.this).setClickable(true);
                getPriceCalendarTab(MyGroupProductDetailActivity.this).setClickable(true);
                getHotelNameText(MyGroupProductDetailActivity.this).setText(result.getData().getScore()+"分");
                reviewScore=result.getData().getScore();
                // A score of "4.8" shows as "评分4.8/5.0".
                getDiscountText(MyGroupProductDetailActivity.this).setText("评分"+result.getData().getScore()+"/5.0");
                getStatusText(MyGroupProductDetailActivity.this).setText("好评率"+result.getData().getGoodRate()+"%");
                // The total is truncated to an int before display, so 120.0 shows "共120条".
                getPriceHintText(MyGroupProductDetailActivity.this).setText("共"+new Double(result.getData().getTotalCount()).intValue()+"条");
                // Null and empty lists are handled alike. The score texts set above remain, while
                // the panel and its tabs are hidden and made unclickable.
                if(result.getData().getReviewList()==null||result.getData().getReviewList().isEmpty()){
                    getDetailPanel(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                    getCostLayout(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                    getDetailTabLayout(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                    getCharacteristicTopTab(MyGroupProductDetailActivity.this).setClickable(false);
                    getPriceCalendarTab(MyGroupProductDetailActivity.this).setClickable(false);
                    getStatusText(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                    // Returns before an adapter is set, so the review recycler keeps any earlier
                    // content.
                    return;
                }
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
            // An error produces the same visible state as an empty review list.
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

                // Each success replaces the held discount list with a fresh copy of the result.
                if(result.getData().size() > 0) {
                    setSelectedTripsList(MyGroupProductDetailActivity.this, new ArrayList<>());
                    getSelectedTripsList(MyGroupProductDetailActivity.this).addAll(result.getData());
                    getTripsLayout(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                    // The count shows the number of discounts, so three items show "共3个".
                    getPriceText2(MyGroupProductDetailActivity.this).setText("共" + result.getData().size() + "个");
                    // The label comes from the first discount's type only. Ids 1 to 4 map to
                    // early-bird, spend-threshold, bank and other. Any other id leaves the label
                    // text unchanged.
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

                    // The name shown is also taken from the first discount only.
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
                getTripsLayout(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void callback(Object result) {
                onError((String) result);
            }
        });

        controller.getUserRecordList(5, 1, this, new ResultCallback() {
            public void onSuccess(List<Object> result) {
                // Only a non-empty result sets the loaded flag and stores the list. An empty or
                // null result leaves both as they were, while an error clears the flag.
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

        // Collection products load last, independently of all the requests above.
        loadCollectionProducts();
    }
}
