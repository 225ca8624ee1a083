package com.cynerix.android.view.productdetail.localplay;

import app.home.ui.OnScrollChangedListener;
import app.links.AppUtils;
import share.ShareCallback;
import android.content.Intent;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.HistoryProductVo;
import com.cynerix.android.model.adapter.productdetail.MyLocalPlayProductDetailTravelTripsBarAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailMoreProductListAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailServiceGuaranteeAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailTravelTipsPopUpAdapter;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.MyCynerixFeedbackNewActivity;
import com.cynerix.android.view.myaoyou.collection.MyaoyouHomeCollectionActivity;
import com.cynerix.android.view.myaoyou.history.MyaoyouHomeHistoryActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.MessageRedPointView;
import com.cynerix.android.videopicturebanner.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class MyLocalPlayProductDetailActivity extends BaseActivity<HomeViewModel> implements OnScrollChangedListener, ShareCallback {
    private View menuView;
    private ImageView backButton;
    private RelativeLayout couponLayout;

    private LinearLayout howToUseLayout;
    private TextView childFeeText;
    private LinearLayout bottomLayout;
    private LinearLayout bottomLayout2;

    private GroupProductDetailInfoVo productInfo;

    private RelativeLayout discountPanel;

    private RelativeLayout mainLayout;

    List calendarPrices;
    List calendarDates;
    private PopupWindow calendarPopup;
    private PopupWindow menuPopup;
    private PopupWindow datePopup;
    private RelativeLayout bottomBarLayout;
    private RelativeLayout anchorLayout;

    private RelativeLayout historyTabLayout;

    private RecyclerView bookingDateRecycler;
    private RecyclerView calendarRecycler;
    private RecyclerView productRecyclerView;

    MyProductDetailMoreProductListAdapter moreProductAdapter;

    private int selectedIndex;

    private boolean isSelectedDate;
    private List calendarDays;
    private List priceList;
    int pageIndex = 0;

    List displayedProducts = new ArrayList<>();

    private MyLocalPlayProductDetailTravelTripsBarAdapter tripsBarAdapter;
    private TextView cancelText;
    private TextView commentText;
    private ImageView shareIcon;
    private TextView countText2;
    private TextView countText3;
    private StatusBarUtils bannerController;
    private ImageView backgroundImage;
    private ImageView closeButton;
    private boolean autoScroll;
    private View bzLabelDivider;
    private View footerDivider;
    private View bottomDivider;
    private LinearLayout infoLayout;

    private boolean firstLoad = true;

    /**
     * 120 dp converted to pixels and rounded. At DENSITY 3.0 this gives 360 px.
     */
    private int bannerHeight = Math.round((float)120 * DENSITY);


    /**
     * The static accessors below give outside code and anonymous listeners access to private
     * fields and methods, taking the activity as an explicit argument.
     */
    static RelativeLayout getContentLayout(MyLocalPlayProductDetailActivity activity) {
        return activity.bottomBarLayout;
    }

    /**
     * Writes firstLoad directly. This is the only writer of that field shown here apart from its
     * initial true.
     */
    static void setVisibleFlag(MyLocalPlayProductDetailActivity activity, boolean flag) {
        activity.firstLoad = flag;
    }

    /**
     * Shows the service-guarantee list from the product's BZ label list in a bottom sheet.
     * productInfo and its data must already be loaded.
     */
    private void showServiceGuaranteePopup() {

        View inflate = LayoutInflater.from(this).inflate(ResourceIdsMain.my_product_detail_service_guarantee, null, false);
        // -1 and -2 are the MATCH_PARENT width and WRAP_CONTENT height of the popup.
        calendarPopup = new PopupWindow(inflate, -1, -2);
        View popBefore = (LinearLayout) inflate.findViewById(ResourceIds2.layout_blank);
        RecyclerView tripsBarRecyclerView = (RecyclerView) inflate.findViewById(ResourceIds2.recycler_my_product_detail_service_guarantee);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tripsBarRecyclerView.setLayoutManager(layoutManager);
        tripsBarRecyclerView.setAdapter(new MyProductDetailServiceGuaranteeAdapter(this, this.productInfo.getData().getBZLabelList()));
        // The blank area above the sheet dismisses it, which covers taps that fall inside the
        // popup's own window.
        popBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getServiceGuaranteePopup(MyLocalPlayProductDetailActivity.this).dismiss();
            }
        });

        // With focusable and outside-touchable both set, back presses and taps outside also
        // dismiss the popup.
        calendarPopup.setClippingEnabled(false);
        calendarPopup.setBackgroundDrawable(null);
        calendarPopup.setOutsideTouchable(true);
        calendarPopup.setFocusable(true);
        // Every path that closes the popup restores full window alpha, undoing the 0.5 dim applied
        // just before showing.
        calendarPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                setWindowAlpha(1.0f);

            }
        });

        setWindowAlpha(0.5f);
        calendarPopup.setAnimationStyle(ExtraResourceIds.popup_bottom_animation);
        calendarPopup.showAtLocation(findViewById(ResourceIds2.product_detail_root), Gravity.BOTTOM, 0, 0);
    }

    static RelativeLayout getServiceLayout(MyLocalPlayProductDetailActivity activity) {
        return activity.anchorLayout;
    }

    static void setSelectedTabIndex(MyLocalPlayProductDetailActivity activity, int index) {
        activity.selectedIndex = index;
    }

    /**
     * Shows the price tips sheet only when calendarDates has entries. An empty or null list shows
     * nothing and leaves the window undimmed.
     */
    private void showTravelTipsPopup() {
        if (calendarDates != null && calendarDates.size() != 0){
            View inflate = LayoutInflater.from(this).inflate(ResourceIdsMain.my_product_detail_price_pup, null, false);
            menuPopup = new PopupWindow(inflate, -1, -2);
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
            // calendarPrices and calendarDates are passed together and are read by the adapter as
            // paired lists.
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
            menuPopup.showAtLocation(findViewById(ResourceIds2.product_detail_root), Gravity.BOTTOM, 0, 0);

        }

    }

    static RelativeLayout getHistoryTabLayout(MyLocalPlayProductDetailActivity activity) {
        return activity.historyTabLayout;
    }

    static void setTravelTripsBarAdapter(MyLocalPlayProductDetailActivity activity, MyLocalPlayProductDetailTravelTripsBarAdapter adapter) {
        activity.tripsBarAdapter = adapter;
    }


    /**
     * Builds the top share and navigation menu in datePopup: shortcuts, the history/collection
     * product strip, and the status-bar handling around it.
     */
    private void showMenuPopup() {
        View inflate = LayoutInflater.from(this).inflate(ResourceIdsMain.activity_product_detail_share_pup, null, false);
        this.datePopup = new PopupWindow(inflate, -1, -2);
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

        // Loads the message badge each time the menu is built, because the view is inflated fresh
        // on every call.
        MessageRedPointView mPointRed = (MessageRedPointView) inflate.findViewById(ResourceIds2.message_red_point);
        mPointRed.loadTopMessage();

        // Each tab header is shown only when its flag is set.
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

        // isSelectedDate takes precedence over autoScroll. If neither flag is set,
        // displayedProducts keeps whatever it held before.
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
            // Adds a decoration only when the list has none, so reopening the menu does not stack
            // spacing on top of spacing.
            if (mydocRecyclerView.getItemDecorationCount() > 0) {

                if (mydocRecyclerView.getItemDecorationAt(0) == null) {
                    mydocRecyclerView.addItemDecoration(new ItemSpacingDecoration(10, displayedProducts.size(), 45, 45));
                }
            } else {
                mydocRecyclerView.addItemDecoration(new ItemSpacingDecoration(10, displayedProducts.size(), 45, 45));
            }
            // The adapter is given displayedProducts itself. The tab handlers therefore clear and
            // refill that same list and call notifyDataSetChanged instead of assigning a new list.
            moreProductAdapter = new MyProductDetailMoreProductListAdapter(this, displayedProducts);

            moreProductAdapter.setOnItemClickListener(new MyProductDetailMoreProductListAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view) {
                    if (getSharePopup(MyLocalPlayProductDetailActivity.this).isShowing()) {
                        getSharePopup(MyLocalPlayProductDetailActivity.this).dismiss();
                    }


                    // Positions below the list size are products. A position equal to the size is
                    // the trailing entry after the last product, which opens the full history or
                    // collection page.
                    int position = mydocRecyclerView.getChildAdapterPosition(view);

                    if (position < displayedProducts.size()) {
                        // Products with corner mark 1 open in this same detail screen. The id is
                        // passed as a String extra under "productId".
                        if (((HistoryProductVo) displayedProducts.get(position)).getProductCornerMark() == 1) {
                            Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, MyLocalPlayProductDetailActivity.class);
                            intent.putExtra("productId", (((HistoryProductVo) displayedProducts.get(position)).getProductId()) + "");
                            startActivity(intent);
                            return;
                        } else {

                            String productWapUrl = ((HistoryProductVo) displayedProducts.get(position)).getProductUrlForWap();
                            // A missing, empty or literal "null" wap URL means there is nothing to
                            // open, so the tap only closes the popup.
                            if (productWapUrl == null || productWapUrl.equals("") || productWapUrl.equals("null")) {
                                return;
                            }

                            // Internal URLs open in ThirdWebActivity and all others in
                            // OldWapTempActivity. Both receive the address under the "url" extra.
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
                        // pageIndex records the active tab (0 history, 1 collection) and is set by
                        // the tab click handlers below.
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

        mySharecalendartext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageIndex = 0;
                if (displayedProducts != null) {
                    displayedProducts.clear();
                }
                // Switching to the first tab refills the shared list and moves the underline to
                // that tab.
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
                // Switching to the second tab refills the shared list and moves the underline to
                // that tab.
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
                // pendingHomeTab is set before startActivity so HomeActivity can read which tab to
                // open. This screen then finishes.
                HomeActivity.pendingHomeTab = 0;
                startActivity(intent);

                if (getSharePopup(MyLocalPlayProductDetailActivity.this).isShowing()) {
                    getSharePopup(MyLocalPlayProductDetailActivity.this).dismiss();
                }

                MyLocalPlayProductDetailActivity.this.finish();
            }

        });

        shareMyHome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, HomeActivity.class);
                // Opens HomeActivity with "my_home" = 2. Unlike the home button, this screen stays
                // in the back stack.
                intent.putExtra("my_home", 2);
                startActivity(intent);

                if (getSharePopup(MyLocalPlayProductDetailActivity.this).isShowing()) {
                    getSharePopup(MyLocalPlayProductDetailActivity.this).dismiss();
                }
            }
        });

        shareOrder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the order web page with argument 1 and finishes this screen.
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

        // On close, the status bar mode is chosen from isPendingRequest, since the dark mode set
        // before showing must not stay once the top menu is gone.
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
        // The menu drops from the top over the status bar, so the status bar is switched to dark
        // mode before the popup appears.
        bannerController.setDarkStatusBarMode(this);
        this.datePopup.showAtLocation(findViewById(ResourceIds2.product_detail_root), Gravity.TOP, 0, 0);
    }

    static RelativeLayout getMainLayout(MyLocalPlayProductDetailActivity activity) {
        return activity.mainLayout;
    }

    static void refreshContent(MyLocalPlayProductDetailActivity activity) {
        activity.checkFavoriteStatus();
    }

    static RecyclerView getListRecyclerView(MyLocalPlayProductDetailActivity activity) {
        return activity.bookingDateRecycler;
    }

    static void refreshBottomBar(MyLocalPlayProductDetailActivity activity) {
        activity.loadFavoriteIcon();
    }

    static RecyclerView getProductRecyclerView(MyLocalPlayProductDetailActivity activity) {
        return activity.productRecyclerView;
    }

    static void refreshTabs(MyLocalPlayProductDetailActivity activity) {
        activity.hideBottomViews();
    }

    static RecyclerView getTripsRecyclerView(MyLocalPlayProductDetailActivity activity) {
        return activity.calendarRecycler;
    }

    /**
     * Pads the horizontal product strip: the first item gets firstItemOffset on its left, the last
     * gets lastItemOffset on its right, and every other edge gets spacing.
     */
    class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int count = 0;
        private int spacing = 0;
        private int firstItemOffset = 0;
        private int lastItemOffset = 0;

        public ItemSpacingDecoration(int spacing, int count, int firstPix, int lastPix) {
            this.spacing = spacing;
            this.count = count;
            this.firstItemOffset = firstPix;
            this.lastItemOffset = lastPix;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // For spacing 10, count 4 and offsets 45/45: item 0 gets left 45 and right 10, items 1
            // and 2 get 10/10, and item 3 gets left 10 and right 45. With count 1 the single item
            // gets 45 on both sides.
            if (parent.getChildPosition(view) == 0) {
                outRect.left = this.firstItemOffset;
            } else {
                outRect.left = spacing;
            }
            // count is fixed when the decoration is built, so the right-edge offset follows the
            // list size at that moment, not the adapter's size after a tab switch.
            if (parent.getChildPosition(view) == count - 1) {
                outRect.right = this.lastItemOffset;
            } else {
                outRect.right = spacing;
            }
        }
    }

}
