/*
 * Shows one tab of product search results in a load-more list and animates a tapped item opening
 * before its detail page starts. showResults builds a fresh list and adapter, reattaches the
 * shared state helper, and either fills the list from preloaded results or calls loadProducts,
 * whose ProductResultCallback appends each page. The load-more listener either lets the activity
 * supply more or raises the page index and loads again. A tap crops the cached window image into
 * top, middle and bottom strips and slides the outer two apart, then opens the detail; on a later
 * resume playEntranceAnimation slides them back. onCreateView and onActivityCreated must run
 * first, since they set the list, decor view, container and mask.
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

import java.util.ArrayList;
import java.util.List;

public class SearchListFragment2 extends Fragment implements SearchListView {

    /**
     * True only for the first loadProducts call of the fragment's life; passed to searchProducts
     * and then cleared.
     */
    private boolean firstLoad = true;
    /**
     * Replaced, not cleared, by each showResults call, so callbacks holding an older list can tell
     * their answer is late.
     */
    private List productList = new ArrayList();
    private LoadMoreRecyclerView recyclerView;

    private ProductListAdapter2 adapter;
    /**
     * Built by getFilterTabs on its first call; later calls return this same list unchanged.
     */
    private List filterTabs;

    /**
     * One state helper lives for the life of the fragment; each showResults call reattaches it to
     * a fresh list, and the answers of older requests, asked for another list, are dropped.
     */
    private final ListStateHelper resultCallback = new ListStateHelper();
    private View decorView;
    private LinearLayout container;
    private ImageView topImage;
    private ImageView middleImage;
    private RelativeLayout maskLayout;

    /**
     * Expand slides the strips apart after a tap; collapse slides them back on resume, after a 300
     * ms start offset.
     */
    private int expandDuration = 350;
    private int collapseDuration = 400;
    /**
     * Starting Y offsets for the slide-back, set by animateToDetail: topOffset is minus the item's
     * screen Y, bottomOffset the gap from the item's bottom to selectedArriveIndex, set only when
     * that gap is positive.
     */
    private int topOffset = 0;
    private ImageView bottomImage;
    private int bottomOffset = 0;

    /**
     * True from the start of a tap animation to its end; while set, the back key's ACTION_UP is
     * consumed.
     */
    private boolean animating = false;


    /**
     * Package-level access for the result callbacks, which compare list identity to spot late
     * answers.
     */
    static ListStateHelper getResultCallback(SearchListFragment2 fragment) {
        return fragment.resultCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is the list itself, so the fragment's view and recyclerView are the
        // same object.
        recyclerView = (LoadMoreRecyclerView) inflater.inflate(ResourceIdsMain.fragmentSearchList, container, false);
        return recyclerView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        TabLayoutActivity activity = (TabLayoutActivity) getActivity();
        decorView = activity.getWindow().getDecorView();
        // The drawing cache lets animateToDetail take a bitmap of the whole window to crop into
        // strips.
        decorView.setDrawingCacheEnabled(true);
        container = activity.getAnimationContainer();
        maskLayout = activity.getHeaderLayout();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The helper thread only posts back to the UI thread, so the animation runs after the
        // current resume work; if the fragment is detached by then, getActivity() returns null and
        // nothing is posted.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playEntranceAnimation();
                    }
                });
            }
        }).start();
    }

    /**
     * 入场图片的动画
     */
    private void playEntranceAnimation() {

        View view = getView();
        if (view != null) {
            // Focus plus the key listener make back presses reach this view; only the back
            // ACTION_UP is consumed, and only while a tap animation runs.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_UP
                            && animating;
                }
            });
        }

        // With defaultAdultCount at 2 or less the slide-back is skipped: the flag is cleared and
        // the mask hidden at once.
        if (Constants.defaultAdultCount <= 2) {
            Constants.isCountryDataReady = false;
            maskLayout.setVisibility(View.GONE);
            return;
        }
        // No strips yet, meaning no tap since creation, or the flag not set means there is nothing
        // to reverse, and the mask is left as it is.
        if (topImage == null || bottomImage == null || !Constants.isCountryDataReady)
            return;

        // Reverses the expand: an item at screen Y 500 gave topOffset -500, so the top strip
        // starts 500 px up and slides back to 0.
        TranslateAnimation topAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, topOffset, Animation.ABSOLUTE, 0);
        topAnimation.setDuration(collapseDuration);
        topAnimation.setStartOffset(300);
        topAnimation.setFillAfter(true);
        topAnimation.setInterpolator(new DecelerateInterpolator());
        topImage.startAnimation(topAnimation);

        TranslateAnimation bottomAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, bottomOffset, Animation.ABSOLUTE, 0);
        bottomAnimation.setDuration(collapseDuration);
        bottomAnimation.setStartOffset(300);
        bottomAnimation.setFillAfter(true);
        bottomAnimation.setInterpolator(new DecelerateInterpolator());
        bottomImage.startAnimation(bottomAnimation);
        // When the bottom strip lands, the mask is hidden and the flag cleared, so the next resume
        // does not replay the slide-back.
        bottomAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {

                Constants.isCountryDataReady = false;
                maskLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
    }


    private void loadProducts(int pageIndex, final SearchProductParamVo params,
                              FilterVo filter, final TabLayoutActivity.ClickHandler clickHandler) {
        // A detached fragment has no activity for the request or its callbacks.
        if (!isAdded()) {
            return;
        }

        ProductSearchApi api = new ProductSearchApi();

        final TabLayoutActivity activity = (TabLayoutActivity) getActivity();
        activity.clearFirstResumeFlag();
        api.searchProducts(
                (BaseActivity) getActivity(),
                pageIndex,
                params,
                filter,
                firstLoad,
                new ProductResultCallback(this, params, api, activity, clickHandler),
                new scrollContainer.ResultCallback() {
                    @Override
                    public void callback(Object result) {
                        onError((String) result);
                    }

                    public void onError(String e) {
                        activity.dismissLoadingPopup();
                        activity.refreshOnResume();
                        // A failed page past the first undoes the increment made in onLoadMore, so
                        // the next load-more retries the same page.
                        if (params.getPageIndex() > 0) {
                            params.setPageIndex(params.getPageIndex() - 1);
                            recyclerView.notifyMoreFinish(true);
                        }
                    }
                });
        // Cleared right after the request is sent rather than on its answer, so only the first
        // call passes true.
        firstLoad = false;
    }

    private void openProductDetail(ProductView product) {
        if (product == null || getActivity() == null) {
            return;
        }

        AppUtils appUtils = new AppUtils();
        // A non-empty Android URL wins and goes to openActivityFromJson; the web URL is used only
        // otherwise.
        if (product.getProductUrlAndroid() != null && !product.getProductUrlAndroid().equals("")) {
            appUtils.openActivityFromJson(getActivity(), product.getProductUrlAndroid());
            return;
        }

        String productUrl = AppUtils.removeTrailingMarker(product.getProductUrl());
        // Empty, null or the text "null" means there is no page to open; the mask raised by
        // animateToDetail is hidden so the list is usable again.
        if (productUrl == null || productUrl.equals("") || productUrl.equals("null")) {
            maskLayout.setVisibility(View.GONE);
            return;
        }

        // Internal URLs open in ThirdWebActivity, all others in OldWapTempActivity, both receiving
        // the URL under the extra "url".
        if (AppUtils.isInternalUrl(productUrl)) {
            Intent intent = new Intent(getActivity(), ThirdWebActivity.class);
            intent.putExtra("url", productUrl);
            startActivity(intent);
        }else{
            Intent intent = new Intent(getActivity(), OldWapTempActivity.class);
            intent.putExtra("url",productUrl);
            startActivity(intent);
        }
    }

    /**
     *  运行点击条目图片的动画
     *
     */
    private void animateToDetail(
            ImageView view,
            View productItemView,
            final ProductClickListener listener,
            final ProductView product
    ) {
        Bitmap bitmap = decorView.getDrawingCache();
        // Without a usable window image there is nothing to crop, so the detail opens at once with
        // no animation and no mask.
        if (bitmap == null || bitmap.isRecycled()) {
            openProductDetail(product);
            return;
        } else {
            maskLayout.setVisibility(View.VISIBLE);

            // Strips from an earlier tap are removed first, so the container holds only the three
            // views added below.
            container.removeAllViews();
            int[] location = new int[2];
            productItemView.getLocationOnScreen(location);
            int width = productItemView.getWidth();
            int height = productItemView.getHeight();

            // 入场动画
            topImage = new ImageView(getActivity());
            // The top strip spans from selectedDepartIndex down to the item's top; for example
            // item Y 500 and index 200 crop a 300 px strip at Y 200. If the item starts at or
            // above the index, or the strip would be taller than the bitmap, the strip stays
            // empty.
            if(location[1] > Constants.selectedDepartIndex) {
                int cropH = location[1] - Constants.selectedDepartIndex;
                if(cropH <= bitmap.getHeight()) {
                    Bitmap cropped = BitmapUtils.cropBitmap(bitmap, location[0], Constants.selectedDepartIndex, width, cropH);
                    if (cropped != null) {
                        topImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        topImage.setImageBitmap(cropped);
                    }
                }
            }
            container.addView(topImage);

            middleImage = new ImageView(getActivity());
            int middleTop = location[1];
    int middleheight = height;
            // An item partly above selectedDepartIndex is clipped there: Y 150, height 200 and
            // index 200 give middleTop 200 and height 150.
            if(middleTop <= Constants.selectedDepartIndex
               && (location[1] + height - Constants.selectedDepartIndex) > 0 ) {
                middleTop = Constants.selectedDepartIndex;
middleheight = location[1] + height - Constants.selectedDepartIndex;
            }
            // A strip reaching past selectedArriveIndex is cut to end there; the height works out
            // to selectedArriveIndex minus middleTop, for example 900 - 800 = 100.
            if((middleTop + middleheight)  > Constants.selectedArriveIndex){
             middleheight = height - (middleTop + height - Constants.selectedArriveIndex);
            }
            // A zero or negative height, such as an item wholly outside the band, leaves the
            // middle strip empty.
            if(middleheight > 0) {
                Bitmap cropped = BitmapUtils.cropBitmap(bitmap, location[0], middleTop, width, middleheight);
                if (cropped != null) {
                    middleImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    middleImage.setImageBitmap(cropped);
                }
            }

            container.addView(middleImage);

            bottomImage = new ImageView(getActivity());
            // The bottom strip runs from the item's bottom to selectedArriveIndex; when the bottom
            // is at or past that index the strip stays empty and bottomOffset keeps its earlier
            // value.
            if(location[1] + height < Constants.selectedArriveIndex) {
                bottomOffset = Constants.selectedArriveIndex - height -location[1];
                Bitmap cropped = BitmapUtils.cropBitmap(bitmap, location[0], (location[1] + height), width,  Constants.selectedArriveIndex - height -location[1]);
                if (cropped != null) {
                    bottomImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    bottomImage.setImageBitmap(cropped);
                }
            }

            container.addView(bottomImage);

            // A 1 ms fade to zero, kept by fillAfter, hides the middle strip at once and leaves a
            // gap where the item was.
            AlphaAnimation alphaAnim = new AlphaAnimation(1f, 0.0f);
            alphaAnim.setDuration(1);
            alphaAnim.setFillAfter(true);
            alphaAnim.setInterpolator(new DecelerateInterpolator());
            middleImage.startAnimation(alphaAnim);

            // The top strip slides up by the item's screen Y, for example -500 for Y 500, and
            // topOffset keeps it for the slide-back.
            topOffset = -location[1];
            TranslateAnimation topAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -location[1]);
            topAnimation.setDuration(expandDuration);
            topAnimation.setFillAfter(true);
            topAnimation.setInterpolator(new DecelerateInterpolator());
            topImage.startAnimation(topAnimation);

            // The bottom strip slides down by the same gap its crop spans, so its top ends at
            // selectedArriveIndex.
            TranslateAnimation bottomAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, Constants.selectedArriveIndex -(location[1] + height));
            bottomAnimation.setDuration(expandDuration);
            bottomAnimation.setFillAfter(true);
            bottomAnimation.setInterpolator(new DecelerateInterpolator());
            bottomImage.startAnimation(bottomAnimation);

            // All crops are taken by this point, so the window image is released before the
            // animation runs.
            decorView.destroyDrawingCache();
            animating = true;
            // Only the bottom strip's end opens the detail; both slides share expandDuration, and
            // the transition is set right after startActivity so it applies to that launch.
            bottomAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    openProductDetail(product);
                    animating = false;
                    getActivity().overridePendingTransition(AttrIds.enterAnim, AttrIds.exitAnim);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    @Override
    public List getFilterTabs(Context ctx) {
        if (filterTabs != null) {
            return filterTabs;
        }

        filterTabs = new ArrayList();
        if (!isAdded()) {
            return filterTabs;
        }
        // Three sort tabs in fixed order: default with index 1 and total 1, ascending with 0 and
        // 0, descending with 0 and 1.
        ProductListState tab1 = new ProductListState();
        tab1.setKeyword(ctx.getResources().getString(AppResourceIds.sortTabDefault));
        tab1.setIndex(1);
        tab1.setTotal(1);
        filterTabs.add(tab1);
        ProductListState tab2 = new ProductListState();
        tab2.setKeyword(ctx.getResources().getString(AppResourceIds.sortTabAscending));
        tab2.setIndex(0);
        tab2.setTotal(0);
        filterTabs.add(tab2);
        ProductListState tab3 = new ProductListState();
        tab3.setKeyword(ctx.getResources().getString(AppResourceIds.sortTabDescending));
        tab3.setIndex(0);
        tab3.setTotal(1);
        filterTabs.add(tab3);
        return filterTabs;
    }

    @Override
    public SearchProductTypeEnum getProductType() {
        return SearchProductTypeEnum.TICKET;
    }

    @Override
    public void showInitialResults(int inputTab, final SearchProductParamVo params,
                                   FilterVo filter, final TabLayoutActivity.ClickHandler clickHandler, ProductClickListener listener) {
        showResults(inputTab, params, filter, clickHandler, listener, null);
    }

    @Override
    public void showResults(final int inputTab, final SearchProductParamVo params,
                            final FilterVo filter, final TabLayoutActivity.ClickHandler clickHandler,
                            final ProductClickListener listener,
                            final List results) {
        if (!isAdded()) {
            return;
        }

        // A new list rather than clear(): callbacks built for the old list compare by identity and
        // drop their answers.
        productList = new ArrayList();

        resultCallback.attach((ArrayList) productList, recyclerView);
        // Preloaded means the caller supplied results; onLoadMore then asks the activity before
        // fetching.
        resultCallback.setPreloaded(results != null && !results.isEmpty());

        adapter = new ProductListAdapter2(getActivity(), productList, new ItemClickListener(){
            @Override
            public void onItemClick(int position, ImageView view, View productItemView) {
                final ProductView product = (ProductView) productList.get(position);
                // The animation opens the detail later, while the listener is told about the click
                // at once.
                animateToDetail(view, productItemView, listener, product);
                if (listener != null) {
                    listener.onProductClick(product);
                }
            }
        });

        // Auto load-more is off here; the preloaded branch below turns it on only when requestPage
        // allows another page.
        recyclerView.setAutoLoadMoreEnable(false);
        recyclerView.setAdapter(adapter);
        if (results != null && !results.isEmpty() && getActivity() instanceof TabLayoutActivity) {
            TabLayoutActivity activity = (TabLayoutActivity) getActivity();
            activity.updateCustomHeader(recyclerView, adapter);
        }
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // tryLoadMore is consulted only for preloaded lists in a TabLayoutActivity; when
                // it returns true the activity handles the page, otherwise the next page is
                // fetched here.
                boolean loadMoreAllTabs = resultCallback.isPreloaded()
                        && getActivity() instanceof TabLayoutActivity
                        && ((TabLayoutActivity) getActivity()).tryLoadMore(resultCallback);

                if (loadMoreAllTabs) {
                    return;
                }

                // The index is raised before the request; the error callback in loadProducts
                // lowers it again on failure.
                params.setPageIndex(params.getPageIndex() + 1);
                loadProducts(inputTab, params, filter, clickHandler);
            }
        });

        if (results != null && !results.isEmpty()) {
            productList.addAll(results);

            if (getActivity() instanceof TabLayoutActivity
                    && ((TabLayoutActivity) getActivity()).requestPage(resultCallback, results.size(), params.getRows())) {
                recyclerView.finishLoadMore(true);
                recyclerView.setAutoLoadMoreEnable(true);
            } else {
                ProductListHelper.showNoMoreFooter(recyclerView);

                recyclerView.setmIsOnlyOnePageData(true);
            }
            // Preloaded results need no request.
            return;
        }

        // With no preloaded results the first page is fetched, and ProductResultCallback appends
        // it to the list built above.
        loadProducts(inputTab, params, filter, clickHandler);
    }
}
