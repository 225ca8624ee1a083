/*
 * Shows a paged product list for the half self-help search type and plays a split-screen
 * transition when a product is opened. showProductList builds a fresh list and adapter and
 * registers them with a ListStateHelper. It then either shows the items it was given or fetches
 * page one through loadPage, and the load-more listener steps the page index and calls loadPage
 * again. Each request keeps the list it started with and ignores its answer once a newer list
 * replaces it. A click cuts a window snapshot into three sliding slices before the detail opens,
 * and onResume slides them back via restoreLayout.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ProductClickListener;
import app.adapter.ProductListAdapter2;
import app.adapter.ProductListState;
import app.productlist.request.ProductSearchApi;
import scrollContainer.AirportCallback;
import callback.ResultCallback;
import app.links.AppUtils;
import app.links.ItemClickListener;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.AttrIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.util.BitmapUtils;
import com.cynerix.android.view.airticket.AirportBeanVo;
import com.cynerix.android.view.airticket.SearchAirTickVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.custom_recyclerview.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HalfSelfHelpFragment extends Fragment implements SearchListView {
    /**
     * Created by onCreateView; onActivityCreated and showProductList dereference it without a null
     * check, so they depend on onCreateView having run.
     */
    private LoadMoreRecyclerView recyclerView;
    private ProductListAdapter2 adapter;
    /**
     * Replaced rather than cleared by each showProductList, so an older request still holds the
     * old list and fails the identity check.
     */
    private List products = new ArrayList();
    /**
     * Milliseconds for the opening slide in animateProductOpen; slideDuration below is used for
     * the closing slide in restoreLayout.
     */
    private int shrinkDuration = 350;
    private int slideDuration = 400;
    /**
     * Both offsets are written by animateProductOpen as the distance each slice moved and read by
     * restoreLayout as the start of the reverse slide.
     */
    private int topOffset = 0;
    private int bottomOffset = 0;
    private ImageView topSlice;
    private ImageView middleSlice;
    private ImageView bottomSlice;
    private LinearLayout overlayContainer;
    private RelativeLayout headerLayout;
    /**
     * Its drawing cache, enabled in onActivityCreated, is the snapshot the slices are cut from.
     */
    private View decorView;
    /**
     * Built once by getFilterItems and reused afterwards.
     */
    private List filterItems;
    /**
     * True only until the first loadPage call has sent its request; the value is passed to
     * searchProducts.
     */
    private boolean firstLoad = true;
    /**
     * Set by the load-more listener just before loadPage, which consumes and clears it.
     */
    private boolean loadMorePending = false;
    private final ListStateHelper listState = new ListStateHelper();
    /**
     * True from the start of the opening slide until its end; restoreLayout's key listener
     * swallows back releases while it is set.
     */
    private boolean animating = false;

    // Slides the screen slices back together after returning from a product detail.
    private void restoreLayout() {
        View fragmentView = getView();
        if (fragmentView != null) {
            fragmentView.setFocusableInTouchMode(true);
            fragmentView.requestFocus();
            fragmentView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    // A back key release is swallowed while the
                    // open animation runs so the user cannot leave mid-transition.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && animating) {
                        return true;
                    }
                    return false;
                }
            });
        }
        // With defaultAdultCount at 2 or less no slide is played: the flag is cleared and the
        // header overlay hidden at once.
        if (Constants.defaultAdultCount <= 2) {
            Constants.isCountryDataReady = false;
            headerLayout.setVisibility(View.GONE);
        } else if (topSlice != null && bottomSlice != null && (Constants.isCountryDataReady)) {
            TranslateAnimation topTranslate = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, topOffset, Animation.ABSOLUTE, 0);
            topTranslate.setDuration(slideDuration);
            topTranslate.setStartOffset(300);
            topTranslate.setFillAfter(true);
            topTranslate.setInterpolator(new DecelerateInterpolator());
            topSlice.startAnimation(topTranslate);
            TranslateAnimation bottomTranslate = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, bottomOffset, Animation.ABSOLUTE, 0);
            bottomTranslate.setDuration(slideDuration);
            bottomTranslate.setStartOffset(300);
            bottomTranslate.setFillAfter(true);
            bottomTranslate.setInterpolator(new DecelerateInterpolator());
            bottomSlice.startAnimation(bottomTranslate);
            // Only the bottom slide's end clears the flag and hides the header, so the overlay
            // stays up until both slices have returned.
            bottomTranslate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    Constants.isCountryDataReady = false;
                    headerLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation animation) {

                }
            });
        }
    }

    private void loadPage(final int requestType, final SearchProductParamVo vo, final FilterVo filter, final TabLayoutActivity.ClickHandler handler) {
        // A detached fragment has no activity to cast below, so the request is skipped.
        if (!this.isAdded()) {
            return;
        }
        final ProductSearchApi api = new ProductSearchApi();
        final TabLayoutActivity tabActivity = (TabLayoutActivity) getActivity();
        tabActivity.clearFirstResumeFlag();
        // Capturing and clearing the flag means only the request started by onLoadMore steps its
        // page index back on failure; a first-page failure leaves it as is.
        final boolean rollbackOnError = loadMorePending;
        loadMorePending = false;
        // The list identity this request belongs to; every success path below returns early once
        // products points at a newer list.
        final List requestList = products;
        api.searchProducts((BaseActivity) HalfSelfHelpFragment.this.getActivity(), requestType, vo, filter, firstLoad, new ResultCallback<ProductListResultVo>() {
            @Override
            public void callback(final ProductListResultVo result) {
                if (requestList != products) {
                    return;
                }
                // Same rule as elsewhere: only the first page with label IDs waits for an airport
                // lookup before appending.
                if (vo.getStartRow() == 0 && vo.getLabelIDList() != null && vo.getLabelIDList().size() > 0) {
                    api.loadAirportsByLabelIds((BaseActivity) HalfSelfHelpFragment.this.getActivity(), vo.getDepartCityLabelID(), vo, new AirportCallback() {
                        @Override
                        public void onAirportResult(AirportBeanVo departAirport, AirportBeanVo arriveAirport, List airportList) {
                            if (requestList != products) {
                                return;
                            }
                            tabActivity.dismissLoadingPopup();
                            tabActivity.dismissNetworkErrorPopup();
                            List productlist = result.getProductList();
                            // Only the first product whose isCanShowAir is true receives the route
                            // and the airport list, because the loop breaks after it; a null
                            // product list or an empty airport list skips this step.
                            if (productlist != null && airportList != null && airportList.size() > 0) {
                                for (int i = 0; i < productlist.size(); ++i) {
                                    ProductView productView = (ProductView) productlist.get(i);
                                    if (productView.isCanShowAir()) {
                                        SearchAirTickVo searchAirTickVo = new SearchAirTickVo();
                                        searchAirTickVo.setDepartName(departAirport.getName());
                                        searchAirTickVo.setDepartCode(departAirport.getCode());
                                        searchAirTickVo.setArriveName(arriveAirport.getName());
                                        searchAirTickVo.setArriveCode(arriveAirport.getCode());
                                        // Type 1 on either airport marks the route domestic (flag
                                        // 1); otherwise the flag is 0.
                                        if ((departAirport.getType() == 1 || arriveAirport.getType() == 1)) {
                                            searchAirTickVo.setDomesticFlag(1);
                                        } else {
                                            searchAirTickVo.setDomesticFlag(0);
                                        }
                                        productView.setAirportBeanVo(searchAirTickVo);
                                        productView.setList(airportList);
                                        break;
                                    }
                                }
                            }

                            // Appending goes through listState, which showProductList attached to
                            // the current products list and recycler.
                            ProductListHelper.appendProducts(listState, tabActivity, vo, productlist, handler);
                        }
                    }, new ResultCallback<String>() {
                        @Override
                        public void callback(String message) {
                            if (requestList != products) {
                                return;
                            }
                            tabActivity.dismissLoadingPopup();
                            tabActivity.dismissNetworkErrorPopup();
                            List productList = result.getProductList();
                            ProductListHelper.appendProducts(listState, tabActivity, vo, productList, handler);
                        }
                    });
                } else {
                    tabActivity.dismissLoadingPopup();
                    tabActivity.dismissNetworkErrorPopup();
                    List productList = result.getProductList();
                    ProductListHelper.appendProducts(listState, tabActivity, vo, productList, handler);
                }

            }
        }, new ResultCallback<String>() {
            @Override
            public void callback(String message) {
                // On failure nothing is appended, a load-more page index is stepped back, and the
                // activity is asked to refresh when it resumes.
                if (rollbackOnError) {
                    // The listener raised the index before the request, so lowering it here lets
                    // the next load-more ask for the same page again.
                    vo.setPageIndex(vo.getPageIndex() - 1);
                    recyclerView.notifyMoreFinish(true);
                }
                tabActivity.dismissLoadingPopup();
                tabActivity.refreshOnResume();
            }
        });
        // Cleared as soon as the request is sent, not when it answers, so any later call passes
        // false.
        this.firstLoad = false;

    }

    private void openProductDetail(ProductView product) {
        // A non-empty Android link wins and is opened through openActivityFromJson; otherwise the
        // plain URL is used.
        if (product != null && this.getActivity() != null) {
            AppUtils appUtils = new AppUtils();
            if (product.getProductUrlAndroid() != null && !product.getProductUrlAndroid().equals("")) {
                appUtils.openActivityFromJson(this.getActivity(), product.getProductUrlAndroid());
            } else {
                String url = AppUtils.removeTrailingMarker(product.getProductUrl());
                // An empty URL or the literal text "null" counts as no link: no screen is opened
                // and only the header overlay is hidden.
                if (url != null && !url.equals("") && !url.equals("null")) {
                    // Internal URLs open in ThirdWebActivity, all others in OldWapTempActivity,
                    // both given the URL as the "url" extra.
                    if (AppUtils.isInternalUrl(url)) {
                        Intent intent = new Intent(this.getActivity(), ThirdWebActivity.class);
                        intent.putExtra("url", url);
                        this.startActivity(intent);
                    } else {
                        Intent intent = new Intent(this.getActivity(), OldWapTempActivity.class);
                        intent.putExtra("url", url);
                        this.startActivity(intent);
                    }
                } else {
                    headerLayout.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void showProductList(final int requestType, final SearchProductParamVo vo, final FilterVo fliter, final TabLayoutActivity.ClickHandler handler, final ProductClickListener listener, final List initialProducts) {
        if (!this.isAdded()) {
            return;
        }
        // A new list object, so answers to requests sent for the previous list are dropped by
        // their identity checks.
        this.products = new ArrayList();
        listState.attachProducts((ArrayList) this.products, recyclerView);
        // Tells the list state whether preset items exist; the load-more decisions below read it
        // through canLoadMore and requestPage.
        listState.setHasProducts(initialProducts != null && !initialProducts.isEmpty());
        this.adapter = new ProductListAdapter2(this.getActivity(), this.products, new ItemClickListener() {
            @Override
            public void onItemClick(int position, ImageView imageView, View itemView) {
                // The click runs the animation and the listener together, so the listener is
                // notified before the detail screen opens.
                final ProductView product = (ProductView) HalfSelfHelpFragment.this.products.get(position);
                animateProductOpen(imageView, itemView, listener, product);
                if (listener != null) {
                    listener.onProductClick(product);
                }

            }
        });
        // Auto load-more stays off until it is known that more pages exist.
        this.recyclerView.setAutoLoadMoreEnable(false);
        this.recyclerView.setAdapter(this.adapter);
        if (initialProducts != null && !initialProducts.isEmpty() && this.getActivity() instanceof TabLayoutActivity) {
            ((TabLayoutActivity) this.getActivity()).updateCustomHeader(this.recyclerView, this.adapter);
        }

        this.recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // When tryLoadMore reports that it handled the request, no page is fetched here.
                if (listState.canLoadMore() && HalfSelfHelpFragment.this.getActivity() instanceof TabLayoutActivity && ((TabLayoutActivity) HalfSelfHelpFragment.this.getActivity()).tryLoadMore(listState)) {
                    return;
                }
                // The index is raised before the request; loadPage's failure callback lowers it
                // again via loadMorePending.
                vo.setPageIndex(vo.getPageIndex() + 1);
                loadMorePending = true;
                loadPage(requestType, vo, fliter, handler);
            }
        });
        if (initialProducts != null && !initialProducts.isEmpty()) {
            this.products.addAll(initialProducts);
            // requestPage decides from the preset count and page size whether more pages may
            // follow; if so, auto load-more is enabled, otherwise a no-more footer is shown and
            // the list is marked single-page.
            if (this.getActivity() instanceof TabLayoutActivity && ((TabLayoutActivity) this.getActivity()).requestPage(listState, initialProducts.size(), vo.getRows())) {
                this.recyclerView.finishLoadMore(true);
                this.recyclerView.setAutoLoadMoreEnable(true);
            } else {
                ProductListHelper.showNoMoreFooter(recyclerView);
                recyclerView.setmIsOnlyOnePageData(true);
            }
        } else {
            // With no preset items, the first page is fetched.
            this.loadPage(requestType, vo, fliter, handler);
        }

    }


    @Override
    public void showProducts(final int requestType, final SearchProductParamVo vo, final FilterVo fliter, final TabLayoutActivity.ClickHandler handler, final ProductClickListener listener) {
        // Passing null as the preset list means the first page is always fetched.
        showProductList(requestType, vo, fliter, handler, listener, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host is cast to TabLayoutActivity, so this fragment only works inside one.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        TabLayoutActivity activityBase = (TabLayoutActivity) this.getActivity();
        decorView = activityBase.getWindow().getDecorView();
        // Enabling the cache here is what lets animateProductOpen take a snapshot with
        // getDrawingCache.
        decorView.setDrawingCacheEnabled(true);
        overlayContainer = activityBase.getOverlayContainer();
        headerLayout = activityBase.getHeaderLayout();
    }



    // Cuts the screen snapshot into slices above, at and below the clicked item and slides them apart.
    private void animateProductOpen(ImageView imageView, View itemView, final ProductClickListener listener, final ProductView product) {
        Bitmap snapshot = decorView.getDrawingCache();
        // With no usable snapshot, the product opens directly without animation.
        if (snapshot != null && !snapshot.isRecycled()) {
            headerLayout.setVisibility(View.VISIBLE);
            overlayContainer.removeAllViews();
            int[] location = new int[2];
            itemView.getLocationOnScreen(location);
            int itemWidth = itemView.getWidth();
            int itemHeight = itemView.getHeight();
            int sliceTop;
            Bitmap slice;
            HalfSelfHelpFragment.this.topSlice = new ImageView(HalfSelfHelpFragment.this.getActivity());
            // The top slice covers the strip from selectedDepartIndex down to the item's top, e.g.
            // an item at y 600 with selectedDepartIndex 200 gives 400; it is cut only when that is
            // positive and no taller than the snapshot.
            sliceTop = location[1] - Constants.selectedDepartIndex;
            if (sliceTop > 0 && sliceTop <= snapshot.getHeight()) {
                slice = BitmapUtils.cropBitmap(snapshot, location[0], Constants.selectedDepartIndex, itemWidth, sliceTop);

                if (slice != null) {
                    topSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    topSlice.setImageBitmap(slice);
                }

            }
            // Each slice view is added even when no bitmap was cut, so the container always holds
            // top, middle and bottom in that order.
            overlayContainer.addView(topSlice);

            int sliceHeight;
            HalfSelfHelpFragment.this.middleSlice = new ImageView(HalfSelfHelpFragment.this.getActivity());
            sliceTop = location[1];

            // When the item starts at or above selectedDepartIndex, the middle slice is clipped to
            // begin at selectedDepartIndex and shortened by the part hidden above it.
            if (sliceTop <= Constants.selectedDepartIndex && itemHeight - (Constants.selectedDepartIndex - sliceTop) > 0) {
                sliceHeight = itemHeight - (Constants.selectedDepartIndex - sliceTop);
                sliceTop = Constants.selectedDepartIndex;
            } else {
                sliceHeight = itemHeight;
            }

            // A slice running past selectedArriveIndex is cut off there, e.g. sliceTop 900, item
            // height 200 and selectedArriveIndex 1000 give 200 - (900 + 200 - 1000) = 100.
            if (sliceTop + sliceHeight > Constants.selectedArriveIndex) {
                sliceHeight = itemHeight - (sliceTop + itemHeight - Constants.selectedArriveIndex);
            }

            // A zero or negative height leaves the middle view without an image.
            if (sliceHeight > 0) {
                slice = BitmapUtils.cropBitmap(snapshot, location[0], sliceTop, itemWidth, sliceHeight);
                if (slice != null) {
                    middleSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    middleSlice.setImageBitmap(slice);
                }

            }
            overlayContainer.addView(middleSlice);

            bottomSlice = new ImageView(getActivity());
            sliceTop = location[1] + itemHeight;
            // The bottom slice spans from the item's bottom to selectedArriveIndex; bottomOffset
            // is only updated here, so otherwise it keeps the value from an earlier open.
            if (sliceTop < Constants.selectedArriveIndex) {
                bottomOffset = Constants.selectedArriveIndex - sliceTop;
                slice = BitmapUtils.cropBitmap(snapshot, location[0], sliceTop, itemWidth, Constants.selectedArriveIndex - sliceTop);
                if (slice != null) {
                    bottomSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    bottomSlice.setImageBitmap(slice);
                }
            }
            overlayContainer.addView(bottomSlice);

            AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
            // A 1 ms fade kept by fillAfter hides the middle slice almost at once, leaving a gap
            // between the sliding slices.
            fadeOut.setDuration(1);
            fadeOut.setFillAfter(true);
            fadeOut.setInterpolator(new DecelerateInterpolator());
            this.middleSlice.startAnimation(fadeOut);

            // The top slice moves up by the item's screen y, and the bottom slice moves down by
            // the same distance as bottomOffset.
            this.topOffset = -location[1];
            TranslateAnimation topTranslate = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, -location[1]);
            topTranslate.setDuration(HalfSelfHelpFragment.this.shrinkDuration);
            topTranslate.setFillAfter(true);
            topTranslate.setInterpolator(new DecelerateInterpolator());
            topSlice.startAnimation(topTranslate);

            TranslateAnimation bottomTranslate = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, Constants.selectedArriveIndex - (location[1] + itemHeight));
            bottomTranslate.setDuration(shrinkDuration);
            bottomTranslate.setFillAfter(true);
            bottomTranslate.setInterpolator(new DecelerateInterpolator());
            bottomSlice.startAnimation(bottomTranslate);

            // Dropping the cache makes the next click's getDrawingCache build a fresh snapshot.
            decorView.destroyDrawingCache();
            this.animating = true;
            bottomTranslate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The detail opens only when the bottom slide ends, and the transition
                    // override is applied right after that start.
                    HalfSelfHelpFragment.this.openProductDetail(product);
                    HalfSelfHelpFragment.this.animating = false;
                    HalfSelfHelpFragment.this.getActivity().overridePendingTransition(AttrIds.attrIdC, AttrIds.attrIdD);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation animation) {

                }
            });
        } else {
            openProductDetail(product);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is the recycler itself, and it is not attached to the container here.
        recyclerView = (LoadMoreRecyclerView) inflater.inflate(ResourceIdsMain.searchListLayout, container, false);

        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();

        (new Thread(new Runnable() {
            @Override
            public void run() {
                Activity activity = HalfSelfHelpFragment.this.getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HalfSelfHelpFragment.this.restoreLayout();
                    }
                });
            }
        })).start();
    }

    @Override
    public SearchProductTypeEnum getSearchType() {
        return SearchProductTypeEnum.HalfSelfHelp;
    }

    @Override
    public List getFilterItems(Context context) {
        // Built on the first call and then reused, so later calls ignore their context argument.
        if (this.filterItems != null) {
            return this.filterItems;
        } else {
            this.filterItems = new ArrayList();
            // Four entries in a fixed order (sort, first attribute, range, second attribute) with
            // index/total pairs 7/1, 1/1, 0/0 and 0/1.
            ProductListState sortFilter = new ProductListState();
            sortFilter.setKeyword(context.getResources().getString(AppResourceIds.sortFilterLabel));
            sortFilter.setIndex(7);
            sortFilter.setTotal(1);
            this.filterItems.add(sortFilter);
            ProductListState attributeFilter1 = new ProductListState();
            attributeFilter1.setKeyword(context.getResources().getString(AppResourceIds.firstAttributeFilterLabel));
            attributeFilter1.setIndex(1);
            attributeFilter1.setTotal(1);
            this.filterItems.add(attributeFilter1);
            ProductListState rangeFilter = new ProductListState();
            rangeFilter.setKeyword(context.getResources().getString(AppResourceIds.rangeFilterLabel));
            rangeFilter.setIndex(0);
            rangeFilter.setTotal(0);
            this.filterItems.add(rangeFilter);
            ProductListState attributeFilter2 = new ProductListState();
            attributeFilter2.setKeyword(context.getResources().getString(AppResourceIds.secondAttributeFilterLabel));
            attributeFilter2.setIndex(0);
            attributeFilter2.setTotal(1);
            this.filterItems.add(attributeFilter2);
            return this.filterItems;
        }
    }
}
