package com.cynerix.android.view.productdetail;

import app.ui.SpaceItemDecoration;

import app.home.ui.OnScrollChangedListener;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import callback.ResultCallback;
import app.common.PreferenceStore;
import app.links.AppUtils;
import price.PriceCalendarController;
import share.ShareCallback;
import app.callback.ActionCallback;
import com.cynerix.android.R;
import com.cynerix.android.controller.imp.productDetail.GroupProductDetailControllerImp;
import com.cynerix.android.model.HistoryProductVo;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailMoreProductListAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailTravelTripsBarAdapter;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailCalendarPriceVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.util.ViewHelper;
import com.cynerix.android.videopicturebanner.MyVideoLoader;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.videopicturebanner.banner.Banner;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.MyCynerixFeedbackNewActivity;
import com.cynerix.android.view.myaoyou.collection.MyaoyouHomeCollectionActivity;
import com.cynerix.android.view.myaoyou.history.MyaoyouHomeHistoryActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.MessageRedPointView;
import com.cynerix.android.view.widget.MyScrollView;
import com.cynerix.lib_base.utils.LogUtil;
import java.util.ArrayList;
import java.util.List;

public class MyGroupProductDetailActivity extends BaseActivity<HomeViewModel> implements OnScrollChangedListener, ShareCallback {

    private LinearLayout historyTab;
    private LinearLayout collectionTab;
    private MyVideoLoader videoLoader;
    private ImageView giftIcon;
    private boolean isCalendarLoaded;
    PriceCalendarController priceController;
    View overlayView;
    private PopupWindow calendarPopup;
    private PopupWindow sharePopup;
    private GroupProductDetailControllerImp controller;
    private GroupProductDetailInfoVo productInfo;
    private MyProductDetailTravelTripsBarAdapter tripsBarAdapter;
    private int currentIndex;
    private GroupProductDetailCalendarPriceVo calendarPriceInfo;
    private RecyclerView calendarRecycler;
    private boolean hasHistory;
    private List dateList;
    private boolean dataLoaded;
    private MyScrollView scrollView;
    private List collectionProducts;
    private ImageView backIcon;
    private ImageView shareIcon;
    private StatusBarUtils bannerController;
    MyProductDetailMoreProductListAdapter moreProductAdapter;
    private ImageView favoriteIcon;
    private Banner banner;
    private LinearLayout calendarButton;
    private LinearLayout backgroundLayout;
    private String userId;
    private RelativeLayout layoutRedbag;
    String currentProductName;
    private RecyclerView moreProductsRecycler;
    private TextView favoriteLabel;
    private TextView priceText;
    private LinearLayout layoutReview;
    private RelativeLayout bottomPanel;
    private RelativeLayout extraPanel;
    boolean isAnimating;
    private TextView titleText;
    private RecyclerView contentRecycler;
    private View priceHeader;
    private boolean canShowPopup = true;
    private boolean expandedFlag = true;
    private List journeyList = new ArrayList<>();
    int currentTab2 = 0;
    List displayedProducts = new ArrayList<>();
    private boolean hasPendingRequest = false;

    /**
     * Builds and shows the "more" popup: shortcut rows, the browse-history and collection tabs,
     * and a horizontal strip of products. The popup is kept in calendarPopup, which every handler
     * below dismisses.
     */
    private void showMoreWindow() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_more_product, null, false);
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
        redPointView.loadTopMessage();
        // A tab is shown only when its list is available, so with neither hasHistory nor
        // dataLoaded both tabs are gone and the strip stays empty.
        tabBrowseHistory.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
        tabPriceCalendar.setVisibility(dataLoaded ? View.VISIBLE : View.GONE);
        // History wins when both lists exist, so the strip always opens on history in that case.
        if (hasHistory) {
            if (displayedProducts != null) {
                displayedProducts.clear();
            }
            displayedProducts.addAll(dateList);
        } else if (dataLoaded) {
            if (displayedProducts != null) {
                displayedProducts.clear();
            }
            displayedProducts.addAll(collectionProducts);
        }
        // The layout manager, decoration and adapter are set up only when there is at least one
        // product. With an empty list, recyclerView has no adapter.
        if (CollectionUtils.isNotEmpty(displayedProducts)) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            // A spacing decoration is added only when the view has none, or its first slot is
            // null. This stops the spacing from stacking if this code runs on a view that already
            // has one.
            if (recyclerView.getItemDecorationCount() > 0) {
                if (recyclerView.getItemDecorationAt(0) == null) {
                    recyclerView.addItemDecoration(new SpaceItemDecoration(10, displayedProducts.size(), 45, 45));
                }
            } else
                recyclerView.addItemDecoration(new SpaceItemDecoration(10, displayedProducts.size(), 45, 45));
            // The adapter is given displayedProducts itself, so the tab handlers below change that
            // list in place and then call notifyDataSetChanged.
            moreProductAdapter = new MyProductDetailMoreProductListAdapter(this, displayedProducts);
            moreProductAdapter.setOnItemClickListener(new MyProductDetailMoreProductListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view) {
                    if (getCalendarPopup(MyGroupProductDetailActivity.this).isShowing()) {
                        getCalendarPopup(MyGroupProductDetailActivity.this).dismiss();
                    }
                    // Positions below the list size are products. A position equal to the size is
                    // the trailing item the adapter adds after them.
                    int currentPosition = recyclerView.getChildAdapterPosition(view);
                    if (currentPosition < displayedProducts.size()) {
                        LogUtil.log("productId==" + ((HistoryProductVo) displayedProducts.get(currentPosition)).getProductId());
                        // A corner mark of 1 opens this same screen natively for that productId.
                        // Any other mark falls back to the product's wap URL.
                        if (((HistoryProductVo) displayedProducts.get(currentPosition)).getProductCornerMark() == 1) {
                            Intent intent = new Intent(MyGroupProductDetailActivity.this, MyGroupProductDetailActivity.class);
                            intent.putExtra("productId", ((HistoryProductVo) displayedProducts.get(currentPosition)).getProductId());
                            startActivity(intent);
                        } else {
                            String url = ((HistoryProductVo) displayedProducts.get(currentPosition)).getProductUrlForWap();
                            // A missing URL, an empty one or the literal text "null" is ignored,
                            // and the popup has already been dismissed by then.
                            if (url == null || url.equals("") || url.equals("null"))
                                return;
                            // Internal URLs go to ThirdWebActivity and all others to
                            // OldWapTempActivity. Both get the address under the "url" extra.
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
                // currentTab2 is set first so that a later tap on the trailing item opens the list
                // matching the tab just chosen.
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
                // The static tab index is set before the start so HomeActivity opens on its first
                // tab. This screen then finishes, unlike the "my_home" shortcut below.
                HomeActivity.currentTabIndex = 0;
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
                // This shortcut passes "my_home" = 2 and keeps this screen open underneath.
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
                // Opens the order web page with argument 1, then finishes this screen.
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
        // With no background and focus enabled, the popup takes key input and closes on outside
        // touches. Unclipped, it can extend over the status bar area.
        calendarPopup.setClippingEnabled(false);
        calendarPopup.setBackgroundDrawable(null);
        calendarPopup.setOutsideTouchable(true);
        calendarPopup.setFocusable(true);
        // On dismiss, the status bar mode is restored from isCalendarLoaded: dark when it is true,
        // light otherwise. This undoes the dark mode forced just before showing.
        calendarPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (getCalendarLoaded(MyGroupProductDetailActivity.this)) {
                    getBannerController(MyGroupProductDetailActivity.this).setDarkStatusBarMode(MyGroupProductDetailActivity.this);
                } else {
                    getBannerController(MyGroupProductDetailActivity.this).setLightStatusBarMode(MyGroupProductDetailActivity.this);
                }
            }
        });
        calendarPopup.setAnimationStyle(R.style.popupAnimation);
        // The status bar goes dark before the popup appears, since the popup is anchored at the
        // top of root_layout.
        bannerController.setDarkStatusBarMode(this);
        calendarPopup.showAtLocation(findViewById(R.id.root_layout), Gravity.TOP, 0, 0);
    }

    /**
     * The static accessors and call* helpers give package code and the anonymous callbacks access
     * to private fields and methods without their own copies.
     */
    static RecyclerView getContentRecycler(MyGroupProductDetailActivity activity) {
        return activity.contentRecycler;
    }

    static void callUpdateTabViews(MyGroupProductDetailActivity activity) {
        activity.updateTabViews();
    }

    /**
     * Always passes true for the fourth animateViewFull flag. The other arguments are forwarded
     * unchanged.
     */
    private void animateView(View view, boolean restoreAlpha, boolean isHeight, Runnable endAction) {
        animateViewFull(view, restoreAlpha, isHeight, true, endAction);
    }

    static MyScrollView getScrollView(MyGroupProductDetailActivity activity) {
        return activity.scrollView;
    }

    static void callApplyBottomBarState(MyGroupProductDetailActivity activity) {
        activity.applyBottomBarState();
    }

    /**
     * Runs the loader's action only when a loader exists, so calling this before the video is set
     * up does nothing.
     */
    private void releaseVideo() {
        if ((ActionCallback) videoLoader != null) {
            videoLoader.performAction();
        }
    }

    static PopupWindow getSharePopup(MyGroupProductDetailActivity activity) {
        return activity.sharePopup;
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

    /**
     * Hides the extra, review and bottom panels together.
     */
    private void hideBottomPanels() {
        ViewHelper.setVisibilityAll(View.GONE, extraPanel, layoutReview, bottomPanel);
    }

    static MyProductDetailTravelTripsBarAdapter getTripsBarAdapter(MyGroupProductDetailActivity activity) {
        return activity.tripsBarAdapter;
    }

    /**
     * Checks the server first. If the product is already collected, it shows "已收藏" and sets the
     * collected icon without adding it again. Otherwise it calls addUserCollection.
     */
    private void toggleFavorite() {
        // Needs productInfo and its data to be loaded, since the product id and type are read at
        // once.
        controller.checkUserCollection(this, productInfo.getData().getProductID(), productInfo.getData().getProductType(), userId,
                new ResultCallback<Boolean>() {
                    @Override
                    public void callback(Boolean arg) {
                        if (arg) {
                            // Here isAnimating acts as the collected flag. It is set true whenever
                            // the product is known to be collected, and false after a cancel.
                            isAnimating = true;
                            cynerixLoadingDialog.setTip(5, "已收藏");
                            cynerixLoadingDialog.show();
                            getBannerArrow(MyGroupProductDetailActivity.this).setImageResource(R.drawable.ic_collected);
                        } else {
                            // The add request also sends the current tab name along with the
                            // product id and type.
                            getController(MyGroupProductDetailActivity.this).addUserCollection(
                                    MyGroupProductDetailActivity.this,
                                    getProductInfo(MyGroupProductDetailActivity.this).getData().getProductID(),
                                    getProductInfo(MyGroupProductDetailActivity.this).getData().getProductType(),
                                    getCurrentTabName(MyGroupProductDetailActivity.this),
                                    new ResultCallback<Boolean>() {
                                        @Override
                                        public void callback(Boolean arg) {
                                            if (arg) {
                                                isAnimating = true;
                                                cynerixLoadingDialog.setTip(5, "收藏成功");
                                                cynerixLoadingDialog.show();
                                                getBannerArrow(MyGroupProductDetailActivity.this).setImageResource(R.drawable.ic_collected);
                                                // The favorite UI is refreshed only after a
                                                // successful add. A false result and a request error
                                                // both show the same "收藏失败" tip.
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

    /**
     * Removes the product from the user's collection. A false result and a request error both show
     * "取消收藏失败", and in both cases the icon and flag stay as they were.
     */
    private void cancelFavorite() {
        controller.removeUserCollection(this, userId, productInfo.getData().getProductID(), productInfo.getData().getProductType(),
                new ResultCallback<Boolean>() {
                    @Override
                    public void callback(Boolean arg) {
                        if (arg) {
                            // The flag and icon are reset only after the server confirms the
                            // removal.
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
        // A user id of "0", which is also the default when none is stored, means no one is logged
        // in. No request is made in that case.
        PreferenceStore preferenceStore = new PreferenceStore(this);
        String userId1 = preferenceStore.getString2("user_id", "0");
        if (!userId1.equals("0")) {
            // dataLoaded is cleared before the request, so until a result arrives the popup treats
            // the collection as unavailable.
            dataLoaded = false;
            // Fetches the user's collection list, passing the numeric arguments 5 and 1.
            controller.getUserCollectionList(this, 5, 1, userId1,
                    new ResultCallback<List>() {
                        @Override
                        public void callback(List arg) {
                            if (arg != null) {
                                // Only a non-null, non-empty result is stored. An empty result
                                // leaves the previous list and the pending flag untouched.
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

                            // A request error sets the pending flag to false.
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
     * collected, never clears the flag, and ignores errors.
     */
    private void checkFavoriteStatus() {
        controller.checkUserCollection(this, productInfo.getData().getProductID(), productInfo.getData().getProductType(), userId,
                new ResultCallback<Boolean>() {
                    @Override
                    public void callback(Boolean arg) {
                        if (arg) {
                            isAnimating = true;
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

    /**
     * Needs productInfo and its data to be loaded. The calendar is requested through the view
     * model using the product's id and type.
     */
    private void loadPriceCalendar() {
        int productID = productInfo.getData().getProductID();
        int productType = productInfo.getData().getProductType();
        priceController.loadCalendar(getViewModel(), productID, productType);
    }
}
