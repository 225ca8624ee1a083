/*
 * Shows product search results in a load-more list hosted by a TabLayoutActivity, and plays a
 * split-screen slide when a product is opened. showSearchResults builds a fresh list and adapter
 * each time, then either shows preloaded products or asks ProductSearchApi for a page;
 * fetchProducts appends results through ProductListHelper and drops answers meant for a list that
 * has since been replaced. A click crops the window's drawing cache into strips above, at and
 * below the item, slides them apart, then opens the product's link. On resume,
 * playEntranceAnimation slides the strips back using the offsets saved by the click.
 * onActivityCreated must run before any click, since it supplies the decor view, strip container
 * and header bar.
 */
package com.cynerix.android.view.product.productlist.searchlist;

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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.custom_recyclerview.LoadMoreRecyclerView;

import app.adapter.ProductClickListener;
import app.adapter.ProductListAdapter2;
import app.adapter.ProductListState;
import app.links.AppUtils;
import app.links.ItemClickListener;
import app.productlist.request.ProductSearchApi;
import scrollContainer.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The host is cast to TabLayoutActivity in several places, so the fragment only works inside that
 * activity.
 */
public class ProductListFragment extends Fragment implements SearchListContract {
    private LoadMoreRecyclerView recyclerView;
    /**
     * Replaced by a new instance on every showSearchResults call; fetchProducts compares this
     * reference to spot stale responses.
     */
    private List productList = new ArrayList();
    private ProductListAdapter2 adapter;
    /**
     * Attached to the current list and RecyclerView in showSearchResults, then handed to the
     * host's paging checks and to ProductListHelper when results arrive.
     */
    private final ListStateHelper resultState = new ListStateHelper();
    /**
     * Sent with the request and cleared once the first request is issued; showSearchResults does
     * not reset it, so only the fragment's first fetch sends true.
     */
    private boolean firstLoad = true;
    /**
     * Set by the load-more listener just before fetchProducts, which reads and clears it so only
     * that request undoes its page increment on error.
     */
    private boolean loadMorePending = false;
    /**
     * Built on the first getFilterItems call and reused afterwards.
     */
    private List filterItems;
    /**
     * Milliseconds: the short one drives the split slide on click, the long one the slide back on
     * resume.
     */
    private int shortAnimDuration = 350;
    private int longAnimDuration = 400;
    /**
     * Distances saved by animateProductTransition; playEntranceAnimation starts each strip at
     * these offsets and moves it back to zero.
     */
    private int topOffset = 0;
    private int bottomOffset = 0;
    private ImageView topImage;
    private ImageView middleImage;
    private ImageView bottomImage;
    private LinearLayout imageContainer;
    private RelativeLayout bottomBar;
    private View decorView;
    /**
     * True from the start of the split slide until it ends; a released back key is swallowed while
     * it is true.
     */
    private boolean overlayShown = false;

    private void playEntranceAnimation() {
        View view = getView();
        if (view != null) {
            // Focus is taken so the key listener below receives the back key.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
                        return overlayShown;
                    }
                    return false;
                }
            });
        }
        // With Constants.defaultAdultCount at most 2, no slide back plays: the shared flag is
        // cleared and the header bar hidden at once.
        if (Constants.defaultAdultCount <= 2){
            Constants.isCountryDataReady = false;
            bottomBar.setVisibility(View.GONE);
            return;
        }
        // The strips exist only after a product click has built them, and the shared flag must
        // also be set for the slide back to run.
        if (topImage != null && bottomImage != null && Constants.isCountryDataReady) {

            // Moves the top strip vertically from topOffset back to 0; after a click on an item at
            // y=500, topOffset is -500, so the strip comes down 500 pixels into place.
            TranslateAnimation topXAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, topOffset,
                    Animation.ABSOLUTE, 0f
            );
            topXAnimation.setDuration(longAnimDuration);
            // Both strips wait 300 ms, then move for the same time, so they finish together.
            topXAnimation.setStartOffset(300);
            // Keeps each strip at its end position instead of jumping back when the animation
            // stops.
            topXAnimation.setFillAfter(true);
            topXAnimation.setInterpolator(new DecelerateInterpolator());
            topImage.startAnimation(topXAnimation);

            TranslateAnimation bottomXAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, bottomOffset,
                    Animation.ABSOLUTE, 0f
            );
            bottomXAnimation.setDuration(longAnimDuration);
            bottomXAnimation.setStartOffset(300);
            bottomXAnimation.setFillAfter(true);
            bottomXAnimation.setInterpolator(new DecelerateInterpolator());
            bottomImage.startAnimation(bottomXAnimation);

            // Only the bottom strip's end is watched; since both timings match, this marks the end
            // of the whole slide back.
            bottomXAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Constants.isCountryDataReady = false;
                    bottomBar.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }
    private void fetchProducts(int index, SearchProductParamVo searchParam, FilterVo filterState, TabLayoutActivity.ClickHandler searchSessionId) {
        if (!isAdded()) {
            return;
        }
        ProductSearchApi apiManager = new ProductSearchApi();
        TabLayoutActivity activity = (TabLayoutActivity) getActivity();
        activity.clearFirstResumeFlag();
        // Captured and reset before the call, so a later first-page fetch is not treated as a
        // load-more. Example: a failed request for page 3 puts the index back to 2, and the next
        // scroll asks for page 3 again.
        final boolean rollbackOnError = loadMorePending;
        loadMorePending = false;
        // The list this request belongs to; compared by reference, not by contents, when the
        // answer arrives.
        final List requestList = productList;
        apiManager.searchProducts((BaseActivity) getActivity(), index, searchParam, filterState, firstLoad, new ResultCallback() {
            public void handleResult(ProductListResultVo productListResult) {
                if (requestList != productList) {
                    return;
                }
                activity.dismissLoadingPopup();
                activity.dismissNetworkErrorPopup();
                List<ProductView> productViewList = productListResult.getProductList();
                // Results are added to the shared cache along with the session. An answer for a
                // list that a newer search has replaced is dropped above.
                ProductListHelper.appendProducts(resultState, activity, searchParam, productViewList, searchSessionId);
            }

            @Override
            public void callback(Object result) {
                // The API hands back a plain Object, which is cast to the result type here.
                handleResult((ProductListResultVo) result);
            }
        }, new ResultCallback() {
            public void handleError(String errorMessage) {
                // Only a load-more request rolls back its page index and ends the footer's loading
                // state.
                if (rollbackOnError) {
                    searchParam.setPageIndex(searchParam.getPageIndex() - 1);
                    recyclerView.notifyMoreFinish(true);
                }
                activity.dismissLoadingPopup();
                // Popups are dismissed and the host refreshes on error whether or not this was a
                // load-more.
                activity.refreshOnResume();
            }

            @Override
            public void callback(Object result) {
                handleError((String) result);
            }
        });
        // Cleared after the request has already gone out with the old value.
        firstLoad = false;
    }
    /**
     * Prefers the Android-specific link, opened through AppUtils; otherwise uses the web link with
     * its trailing marker removed, rejecting null, empty and the literal text "null". Internal
     * links open in ThirdWebActivity, others in OldWapTempActivity.
     */
    private void openProductUrl(ProductView product) {
        if (product == null || getActivity() == null) {
            return;
        }
        AppUtils appUtils = new AppUtils();
        if (product.getProductUrlAndroid() != null && !product.getProductUrlAndroid().equals("")) {
            appUtils.openActivityFromJson(getActivity(), product.getProductUrlAndroid());
            return;
        }
        String url = AppUtils.removeTrailingMarker(product.getProductUrl());
        if (url != null && !url.equals("") && !url.equals("null")) {
            if (AppUtils.isInternalUrl(url)) {
                Intent intent = new Intent(getActivity(), ThirdWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), OldWapTempActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        } else {
            // Nothing to open, so the header bar a click may have shown is hidden again.
            bottomBar.setVisibility(View.GONE);
        }
    }
    private void animateProductTransition(ImageView itemImage, View itemView, ProductClickListener productClickListener, ProductView product) {
        // The window's drawing cache serves as a screenshot; without one the product opens with no
        // animation.
        final Bitmap screenshotBitmap = decorView.getDrawingCache();
        if (screenshotBitmap == null || screenshotBitmap.isRecycled()){
            openProductUrl(product);
            return;
        }
        bottomBar.setVisibility(View.VISIBLE);
        imageContainer.removeAllViews();
        // Split the screenshot into the parts above, at and below the clicked item
        int[] locationOnScreen = new int[2];
        itemView.getLocationOnScreen(locationOnScreen);
        int itemWidth = itemView.getWidth();
        int itemHeight = itemView.getHeight();
        topImage = new ImageView(getActivity());
        if (locationOnScreen[1] > Constants.selectedDepartIndex) {
            int cropHeight = locationOnScreen[1] - Constants.selectedDepartIndex;
            if (cropHeight <= screenshotBitmap.getHeight()) {
                Bitmap croppedTopImage = BitmapUtils.cropBitmap(screenshotBitmap, locationOnScreen[0], Constants.selectedDepartIndex, itemWidth, cropHeight);
                if (croppedTopImage != null) {
                    topImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    topImage.setImageBitmap(croppedTopImage);
                }
            }
        }
        imageContainer.addView(topImage);
        middleImage = new ImageView(getActivity());
        int middleY = locationOnScreen[1];
        int middleH = itemHeight;
        // When the item starts above selectedDepartIndex, the middle strip starts at that index.
        // The part of the item above it is cut off, so the item's height shrinks by the index
        // minus the item's y.
        if (locationOnScreen[1] <= Constants.selectedDepartIndex && itemHeight - (Constants.selectedDepartIndex - locationOnScreen[1]) > 0) {
            middleY = Constants.selectedDepartIndex;
            middleH = itemHeight - (Constants.selectedDepartIndex - locationOnScreen[1]);
        }
        // Trims the part below Constants.selectedArriveIndex, measured from itemHeight. Example:
        // arrive 1800, item y 1700, height 200 give 1900 > 1800, so the height becomes 200 - 100 =
        // 100.
        if (middleY + middleH > Constants.selectedArriveIndex) {
            middleH = itemHeight - ((middleY + itemHeight) - Constants.selectedArriveIndex);
        }
        if (middleH > 0) {
            Bitmap croppedMiddleImage = BitmapUtils.cropBitmap(screenshotBitmap, locationOnScreen[0], middleY, itemWidth, middleH);
            if (croppedMiddleImage != null) {
                middleImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                middleImage.setImageBitmap(croppedMiddleImage);
            }
        }
        imageContainer.addView(middleImage);
        bottomImage = new ImageView(getActivity());
        // The bottom strip runs from the item's bottom to Constants.selectedArriveIndex. Example:
        // item y 500, height 200, arrive 1800 give a crop from y 700, 1100 pixels high, saved as
        // bottomOffset for the slide back.
        int itemBottomY = locationOnScreen[1] + itemHeight;
        if (itemBottomY < Constants.selectedArriveIndex) {
            int bottomHeight = Constants.selectedArriveIndex - itemHeight - locationOnScreen[1];
            bottomOffset = bottomHeight;
            Bitmap croppedBottomImage = BitmapUtils.cropBitmap(screenshotBitmap, locationOnScreen[0], itemBottomY, itemWidth, Constants.selectedArriveIndex - itemHeight - locationOnScreen[1]);
            if (croppedBottomImage != null) {
                bottomImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                bottomImage.setImageBitmap(croppedBottomImage);
            }
        }
        imageContainer.addView(bottomImage);
        // A 1 ms fade with fill-after hides the clicked item's strip, leaving a gap between the
        // two moving strips.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        alphaAnimation.setDuration(1L);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        middleImage.startAnimation(alphaAnimation);
        // The top strip moves up by the item's y, e.g. 500 pixels; the bottom strip moves down by
        // the arrive index minus the item's bottom, e.g. 1100 pixels.
        topOffset = -locationOnScreen[1];
        TranslateAnimation topAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, -locationOnScreen[1]);
        topAnimation.setDuration((long)shortAnimDuration);
        topAnimation.setFillAfter(true);
        topAnimation.setInterpolator(new DecelerateInterpolator());
        topImage.startAnimation(topAnimation);
        TranslateAnimation bottomAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, Constants.selectedArriveIndex-(locationOnScreen[1] + itemHeight));
        bottomAnimation.setDuration((long)shortAnimDuration);
        bottomAnimation.setFillAfter(true);
        bottomAnimation.setInterpolator(new DecelerateInterpolator());
        bottomImage.startAnimation(bottomAnimation);
        // Dropped once all crops are made, so the next click rebuilds the cache from the current
        // screen.
        decorView.destroyDrawingCache();
        overlayShown = true;
        bottomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                openProductUrl(product);
                overlayShown = false;
                getActivity().overridePendingTransition(AttrIds.transitionEnter, AttrIds.transitionExit);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    @Override
    public void showSearchResults(final int index, final SearchProductParamVo searchParam, final FilterVo filterState, final TabLayoutActivity.ClickHandler searchSessionId, final ProductClickListener productClickListener, List productList) {
        if (!isAdded()) {
            return;
        }
        this.productList = new ArrayList();
        resultState.attach(this.productList, recyclerView);
        resultState.setPreloaded(productList != null && !productList.isEmpty());
        adapter = new ProductListAdapter2(getActivity(), this.productList, new ItemClickListener() {
            @Override
            public void onItemClick(int index, ImageView itemImage, View itemView) {
                if (!isAdded()) {
                    return;
                }
                ProductView product = (ProductView)ProductListFragment.this.productList.get(index);
                animateProductTransition(itemImage, itemView, productClickListener, product);
                if (productClickListener != null) {
                    productClickListener.onProductClick(product);
                }
            }

        });
        // Auto loading stays off until the first page shows whether more pages exist.
        recyclerView.setAutoLoadMoreEnable(false);
        recyclerView.setAdapter(adapter);
        if (productList != null && !productList.isEmpty() && getActivity() instanceof TabLayoutActivity) {
            ((TabLayoutActivity)getActivity()).updateCustomHeader(recyclerView, adapter);
        }
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With preloaded data the host may serve the next products itself; when
                // tryLoadMore returns true no network request is made.
                if (resultState.isPreloaded() && getActivity() instanceof TabLayoutActivity) {
                    TabLayoutActivity activity = (TabLayoutActivity)getActivity();
                    boolean hasMoreProducts = activity.tryLoadMore(resultState);
                    if (hasMoreProducts) {
                        return;
                    }
                }
                // The page index is raised before the request; an error lowers it again through
                // loadMorePending.
                searchParam.setPageIndex(searchParam.getPageIndex() + 1);
                loadMorePending = true;
                fetchProducts(index, searchParam, filterState, searchSessionId);
            }
        });
        if (productList != null && !productList.isEmpty()) {
            this.productList.addAll(productList);
            // The host decides from the preloaded count and page size whether more pages exist; a
            // host of another type always gets the no-more footer.
            boolean needsMorePages = getActivity() instanceof TabLayoutActivity
                    && ((TabLayoutActivity)getActivity()).requestPage(resultState, productList.size(), searchParam.getRows());
            if (needsMorePages) {
                recyclerView.finishLoadMore(true);
                recyclerView.setAutoLoadMoreEnable(true);
            } else {
                ProductListHelper.showNoMoreFooter(recyclerView);
                recyclerView.setmIsOnlyOnePageData(true);
            }
        } else {
            // No preloaded products, so the first page comes from the network.
            fetchProducts(index, searchParam, filterState, searchSessionId);
        }
    }
    @Override
    public void showInitialResults(int index, SearchProductParamVo searchParam, FilterVo filterState, TabLayoutActivity.ClickHandler searchSessionId, ProductClickListener productClickListener) {
        // Passes no preloaded list, so showSearchResults always fetches from the network.
        this.showSearchResults(index, searchParam, filterState, searchSessionId, productClickListener, (List)null);
    }
    @Override
    public List getFilterItems(Context context) {
        if (filterItems != null) {
            return filterItems;
        } else {
            filterItems = new ArrayList();
            ProductListState filterItem1 = new ProductListState();
            filterItem1.setKeyword(context.getResources().getString(AppResourceIds.firstFilterTitle));
            filterItem1.setIndex(1);
            filterItem1.setTotal(1);
            filterItems.add(filterItem1);
            ProductListState filterItem2 = new ProductListState();
            filterItem2.setKeyword(context.getResources().getString(AppResourceIds.secondFilterTitle));
            filterItem2.setIndex(0);
            filterItem2.setTotal(0);
            filterItems.add(filterItem2);
            ProductListState filterItem3 = new ProductListState();
            filterItem3.setKeyword(context.getResources().getString(AppResourceIds.thirdFilterTitle));
            filterItem3.setIndex(0);
            filterItem3.setTotal(1);
            filterItems.add(filterItem3);
            return filterItems;
        }
    }
    @Override
    public SearchProductTypeEnum getSearchProductType() {
        return SearchProductTypeEnum.COSTA;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Enabling the decor view's drawing cache here lets a later click read the screen as a
        // bitmap; the strip container and header bar also come from the host.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        TabLayoutActivity activity = (TabLayoutActivity)getActivity();
        decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        imageContainer = activity.getTransitionContainer();
        bottomBar = activity.getHeaderLayout();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated RecyclerView is the fragment's whole view, not attached to the container
        // here.
        recyclerView = (LoadMoreRecyclerView)inflater.inflate(ResourceIdsMain.productListRecyclerView, container, false);
        return recyclerView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The background thread does nothing itself but post playEntranceAnimation back to the UI
        // thread, skipping it when the fragment has no activity.
        Thread delayThread = new Thread(new Runnable() {
            @Override
            public void run(){
                FragmentActivity hostActivity = getActivity();
                if (hostActivity == null) {
                    return;
                }
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playEntranceAnimation();
                    }
                });
            }
        });
        delayThread.start();
    }
}
