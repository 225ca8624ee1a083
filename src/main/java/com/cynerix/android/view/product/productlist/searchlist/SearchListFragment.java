/*
 * Shows a list of search results and plays a "split" transition when a row is tapped. showResults
 * either fetches the first page through fetchProducts or shows items it was given, and it wires
 * paging so later pages come from the host activity or a new request. A tap copies the window
 * snapshot into top, middle and bottom slices laid over the screen. The top slice slides up and
 * the bottom slice slides down before the product opens. On resume the slices slide back using the
 * offsets saved during the split, then the overlay is hidden. The host activity must be a
 * TabLayoutActivity, because several methods cast to it.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ProductClickListener;
import app.adapter.ProductListAdapter2;
import app.adapter.ProductListState;
import app.links.AppUtils;
import app.links.ItemClickListener;
import app.productlist.request.ProductSearchApi;

import com.cynerix.android.AttrIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.StringIds;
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

import java.util.ArrayList;
import java.util.List;

public class SearchListFragment extends Fragment implements SearchListView {
    /**
     * Replaced by a new list on each showResults call; the adapter and resultCallback are both
     * pointed at that same instance, so items added here show up in the list.
     */
    private List products = new ArrayList();
    private LoadMoreRecyclerView recyclerView;
    private ProductListAdapter2 adapter;
    /**
     * Passed to the search request so the first fetch can differ from later ones; set to false
     * after the first request is sent.
     */
    private boolean firstLoad = true;
    private final ListStateHelper resultCallback = new ListStateHelper();
    private ImageView topImage;
    private ImageView middleImage;
    private ImageView bottomImage;
    private LinearLayout imageContainer;
    private RelativeLayout overlayLayout;
    private View decorView;
    /**
     * Duration in milliseconds of the outward split; the return slide uses animationDuration plus
     * a 300 ms start delay.
     */
    private int splitDuration = 350;
    private int animationDuration = 400;
    /**
     * Y distances saved by splitImageAndOpen and used as start points when playEnterAnimation
     * slides the slices back to rest.
     */
    private int topOffset = 0;
    private int bottomOffset = 0;
    /**
     * True from the start of the split until its bottom slide ends; while it is true the back-key
     * listener consumes the release event.
     */
    private boolean animating = false;

    ListStateHelper getResultCallback() {
        return resultCallback;
    }

    private void playEnterAnimation() {
        View v = getView();
        if (v != null) {
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            // 屏蔽返回事件
            v.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Returning true consumes only the back key's release, and only while a split
                    // is running, so the user cannot leave halfway through the transition.
                    return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && animating;
                }
            });
        }
        // pageDepth 不大于 2 时不播放动画，直接隐藏覆盖层
        if (Constants.pageDepth <= 2) {
            Constants.showSplitAnimation = false;
            overlayLayout.setVisibility(View.GONE);
        } else {
            // The slices exist only after a tap has run splitImageAndOpen; without them, or with
            // the flag cleared, the overlay stays as it is.
            if (topImage != null && bottomImage != null && Constants.showSplitAnimation) {
                // Reverses the split: the top slice starts at topOffset, which is minus the row's
                // screen Y, and moves back to 0.
                Animation anim1 = new TranslateAnimation(
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, topOffset,
                        Animation.ABSOLUTE, 0);
                anim1.setDuration(animationDuration);
                anim1.setStartOffset(300);
                anim1.setFillAfter(true);
                anim1.setInterpolator(new DecelerateInterpolator());
                topImage.startAnimation(anim1);

                Animation anim2 = new TranslateAnimation(
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, bottomOffset,
                        Animation.ABSOLUTE, 0);
                anim2.setDuration(animationDuration);
                anim2.setStartOffset(300);
                anim2.setFillAfter(true);
                anim2.setInterpolator(new DecelerateInterpolator());
                bottomImage.startAnimation(anim2);

                // Hides the overlay and clears the flag only when the bottom slide ends, which is
                // the same moment the top slide ends because both share duration and delay.
                anim2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Constants.showSplitAnimation = false;
                        overlayLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
    }

    private void fetchProducts(int n, SearchProductParamVo searchProductParamVo, FilterVo currentFilter, TabLayoutActivity.ClickHandler clickHandler) {
        // Stops here once the fragment is detached, so a late load-more cannot reach a missing
        // activity.
        if (!isAdded()) return;
        ProductSearchApi request = new ProductSearchApi();
        TabLayoutActivity activity = (TabLayoutActivity) getActivity();
        // Casts without a check, so a host that is not a TabLayoutActivity throws here.
        activity.clearFirstResumeFlag();
        request.searchProducts((BaseActivity) getActivity(), n, searchProductParamVo, currentFilter, firstLoad,
                new SearchListResultCallback(this, searchProductParamVo, request, activity, clickHandler),
                new scrollContainer.ResultCallback() {
                    public void onError(String s) {
                        activity.dismissLoadingPopup();
                        activity.refreshOnResume();
                        // Undoes the page increment made in onLoadMore so a retry asks for the
                        // same page again; page 0 is left alone and does not finish the load-more
                        // footer.
                        if (searchProductParamVo.getPageIndex() > 0) {
                            searchProductParamVo.setPageIndex(searchProductParamVo.getPageIndex() - 1);
                            recyclerView.notifyMoreFinish(true);
                        }
                    }

                    @Override
                    public void callback(Object o) {
                        // Any result passed to this callback is treated as an error message and
                        // cast to String.
                        onError((String) o);
                    }
                });
        firstLoad = false;
    }

    private void openProductUrl(ProductView pv) {
        if (pv != null && getActivity() != null) {
            FragmentActivity activity = getActivity();
            AppUtils appUtils = new AppUtils();
            // A product with an Android-specific link opens through openActivityFromJson;
            // otherwise the generic URL is used, with its trailing marker removed.
            if (pv.getProductUrlAndroid() == null || pv.getProductUrlAndroid().equals("")) {
                String strUrl = AppUtils.removeTrailingMarker(pv.getProductUrl());
                // The literal text "null" counts as no URL, just like null or empty; in that case
                // nothing opens and the overlay is hidden so the split slices do not stay on
                // screen.
                if (strUrl != null && !strUrl.equals("") && !strUrl.equals("null")) {
                    if (AppUtils.isInternalUrl(strUrl)) {
                        Intent intent = new Intent(activity, ThirdWebActivity.class);
                        intent.putExtra("url", strUrl);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, OldWapTempActivity.class);
                        intent.putExtra("url", strUrl);
                        startActivity(intent);
                    }
                } else {
                    overlayLayout.setVisibility(View.GONE);
                }
            } else {
                appUtils.openActivityFromJson(activity, pv.getProductUrlAndroid());
            }
        }
    }

    private void splitImageAndOpen(ImageView image, View itemView, final @Nullable ProductClickListener listCallback, final ProductView productView) {
        // Snapshot of the whole window, available because onActivityCreated turned on the decor
        // view's drawing cache.
        Bitmap rotate = decorView.getDrawingCache();

        // 没有可用的截图时直接打开产品
        if (rotate == null || rotate.isRecycled()) {
            openProductUrl(productView);
            return;
        }
        // 把消失的图片控件覆盖上去
        overlayLayout.setVisibility(View.VISIBLE);
        // remove previous image
        imageContainer.removeAllViews();
        int[] location = new int[2];

        // location holds the row's on-screen X and Y, so every crop below is in window
        // coordinates, bounded by Constants.contentTop and contentBottom.
        itemView.getLocationOnScreen(location);
        int x = itemView.getWidth();
        int y = itemView.getHeight();

        // Create the top image:
        topImage = new ImageView(getActivity());
        // Top slice covers contentTop down to the row's top. Example: contentTop 200, row Y 500,
        // so a 300-pixel strip is cropped starting at Y 200. A row that starts at or above
        // contentTop gets an empty top slice.
        if (location[1] > Constants.contentTop && (location[1] - Constants.contentTop) <= rotate.getHeight()) {
            int topImageHeight = location[1] - Constants.contentTop;
            Bitmap sub1 = BitmapUtils.cropBitmap(rotate, location[0], Constants.contentTop, x, topImageHeight);
            if (sub1 != null) {
                topImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                topImage.setImageBitmap(sub1);
            }
        }
        imageContainer.addView(topImage);

        //Create the middle image:
        middleImage = new ImageView(getActivity());
        int middleImageStartY = location[1];
        int middleImageHeight = y;
        // A row cut off by the top edge is clipped. Example: Y 100, height 300, contentTop 200
        // gives a middle slice of 200 pixels starting at Y 200.
        if (location[1] <= Constants.contentTop && (location[1] + y - Constants.contentTop) > 0) {
            middleImageHeight = location[1] + y - Constants.contentTop;
            middleImageStartY = Constants.contentTop;
        }
        // Clips at the bottom edge: the height becomes contentBottom minus the row's Y (the start
        // point is the unchanged Y when no top clip was applied). Example: Y 1700, height 300,
        // contentBottom 1800 gives 100.
        if ((middleImageStartY + middleImageHeight) > Constants.contentBottom) {
            middleImageHeight = y - (middleImageStartY + y - Constants.contentBottom);
        }

        if (middleImageHeight > 0) {
            Bitmap sub = BitmapUtils.cropBitmap(rotate, location[0], middleImageStartY, x, middleImageHeight);
            if (sub != null) {
                middleImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                middleImage.setImageBitmap(sub);
            }
        }
        imageContainer.addView(middleImage);

        // Create the bottom image:
        bottomImage = new ImageView(getActivity());
        // Bottom slice spans from the row's lower edge to contentBottom. Example: Y 500, height
        // 300, bottom 1800 gives 1000 pixels, also saved as bottomOffset for the return slide.
        if (location[1] + y < Constants.contentBottom) {
            bottomOffset = Constants.contentBottom - y - location[1];
            int bottomImageHeight = Constants.contentBottom - y - location[1];
            Bitmap sub2 = BitmapUtils.cropBitmap(rotate, location[0], location[1] + y, x, bottomImageHeight);
            if (sub2 != null) {
                bottomImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                bottomImage.setImageBitmap(sub2);
            }
        }
        imageContainer.addView(bottomImage);

        // Animation
        Animation anima = new AlphaAnimation(1.0f, 0.0f);
        anima.setDuration(1);
        anima.setFillAfter(true);
        anima.setInterpolator(new DecelerateInterpolator());
        middleImage.startAnimation(anima);

        // The top slice moves up by the row's Y, so its lower edge ends at the top of the screen;
        // the negative value is kept for the reverse slide.
        topOffset = -location[1];
        Animation anim1 = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -location[1]);
        anim1.setDuration(splitDuration);
        anim1.setFillAfter(true);
        anim1.setInterpolator(new DecelerateInterpolator());
        topImage.startAnimation(anim1);

        Animation anim2 = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, (Constants.contentBottom - (location[1] + y)));
        anim2.setDuration(splitDuration);
        anim2.setFillAfter(true);
        anim2.setInterpolator(new DecelerateInterpolator());
        bottomImage.startAnimation(anim2);

        // Drops the cached snapshot so the next tap captures the screen as it is then, not this
        // frame.
        decorView.destroyDrawingCache();

        animating = true;
        anim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The product opens only after the bottom slide ends; the custom transition is set
                // right after startActivity so it applies to that launch.
                openProductUrl(productView);
                animating = false;
                getActivity().overridePendingTransition(AttrIds.transitionEnter, AttrIds.transitionExit);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void showResults(final int index, final SearchProductParamVo params,
                            final FilterVo currentFilter, final TabLayoutActivity.ClickHandler handler, final ProductClickListener listener,
                            final List newItems) {
        // 在 request 期间 activity 已销毁的情况下防止发生 crash
        if (!isAdded()) return;
        // A fresh list each call, so results from an earlier search or filter are not mixed in.
        products = new ArrayList();
        resultCallback.attach((ArrayList) products, recyclerView);
        // Preloaded means the items came from the caller, not from a server request; onLoadMore
        // then asks the activity first.
        resultCallback.setPreloaded(newItems != null && !newItems.isEmpty());
        adapter = new ProductListAdapter2(getActivity(), products, new ItemClickListener() {
            @Override
            public void onItemClick(int position, ImageView image, View itemView) {
                final ProductView productView = (ProductView) products.get(position);
                // The split starts before the listener is told, so the listener runs right away
                // rather than after the animation.
                splitImageAndOpen(image, itemView, listener, productView);
                if (listener != null) {
                    listener.onProductClick(productView);
                }
            }
        });
        // Auto load-more stays off until the first page is in place, so the empty list cannot
        // trigger a page fetch.
        recyclerView.setAutoLoadMoreEnable(false);
        recyclerView.setAdapter(adapter);

        if (newItems != null && !newItems.isEmpty()) {
            if (getActivity() instanceof TabLayoutActivity) {
                ((TabLayoutActivity) getActivity()).updateCustomHeader(recyclerView, adapter);
            }
        }

        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The activity may serve the next page itself; only when tryLoadMore returns false
                // is the page index raised and a request sent.
                if (resultCallback.isPreloaded() && getActivity() instanceof TabLayoutActivity) {
                    if (((TabLayoutActivity) getActivity()).tryLoadMore(resultCallback)) return;
                }
                // fetch next page
                params.setPageIndex(params.getPageIndex() + 1);
                fetchProducts(index, params, currentFilter, handler);
            }
        });

        // With no items given, the first page is requested and this method ends; paging is turned
        // on later by the result callback, not here.
        if (newItems == null || newItems.isEmpty()) {
            // 没有新的的产品数据服务器请求新产品数据
            fetchProducts(index, params, currentFilter, handler);
            return;
        }
        // 有新的产品数据在界面展示
        products.addAll(newItems);
        // requestPage decides from the item count and page size whether more pages may exist; if
        // not, the no-more footer is shown and the list is marked as a single page.
        if (getActivity() instanceof TabLayoutActivity &&
                ((TabLayoutActivity) getActivity()).requestPage(resultCallback, newItems.size(), params.getRows())) {
            recyclerView.finishLoadMore(true);
            recyclerView.setAutoLoadMoreEnable(true);
        } else {
            ProductListHelper.showNoMoreFooter(recyclerView);
            recyclerView.setmIsOnlyOnePageData(true);
        }
    }

    @Override
    public void showInitialResults(final int index, final SearchProductParamVo params,
                                   final FilterVo currentFilter, final TabLayoutActivity.ClickHandler handler,
                                   final ProductClickListener listener) {
        // Passing null items forces the fetch path in showResults.
        showResults(index, params, currentFilter, handler, listener, null);
    }

    private List<ProductListState> filterItems;

    @Override
    public List getFilterItems(Context context) {
        // Built once and cached, so the context and strings from the first call are used for every
        // later call.
        if (filterItems != null) return filterItems;
        filterItems = new ArrayList<ProductListState>();
        ProductListState plIntent = new ProductListState();
        plIntent.setKeyword(context.getResources().getString(StringIds.filter_default));
        // Default entry uses index 1 and total 1, the inland entry 0 and 0, and the self-tour
        // entry 0 and 1.
        plIntent.setIndex(1);
        plIntent.setTotal(1);
        filterItems.add(plIntent);
        ProductListState plInland = new ProductListState();
        plInland.setKeyword(context.getResources().getString(StringIds.filter_inland));
        plInland.setIndex(0);
        plInland.setTotal(0);
        filterItems.add(plInland);
        ProductListState plSelfTour = new ProductListState();
        plSelfTour.setKeyword(context.getResources().getString(StringIds.filter_self_tour));
        plSelfTour.setIndex(0);
        plSelfTour.setTotal(1);
        filterItems.add(plSelfTour);

        return filterItems;
    }

    @Override
    public SearchProductTypeEnum getSearchType() {
        // Always reports the hotel search type, whatever the filter choice is.
        return SearchProductTypeEnum.HOTEL;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        // 初始化动画相关的变量
        TabLayoutActivity currentActivity = (TabLayoutActivity) getActivity();

        decorView = currentActivity.getWindow().getDecorView();
        // Without the drawing cache turned on, getDrawingCache in splitImageAndOpen would not give
        // a snapshot, and taps would open products with no split.
        decorView.setDrawingCacheEnabled(true);

        // The overlay and image container belong to the activity, so the slices stay above this
        // fragment's list.
        imageContainer = currentActivity.getImageContainer();

        overlayLayout = currentActivity.getHeaderLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is the recycler view itself, which is why it is both stored and
        // returned.
        recyclerView = (LoadMoreRecyclerView) inflater.inflate(ResourceIdsMain.fragment_search_list, container, false);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The background thread only posts back to the UI thread, so playEnterAnimation runs in a
        // later UI-thread message after onResume returns; if the activity is gone by then, nothing
        // runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        playEnterAnimation();
                    }
                });
            }
        }).start();
    }
}
