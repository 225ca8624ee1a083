/*
 * Shows the LOCAL product search results in a load-more RecyclerView hosted by a
 * TabLayoutActivity. showSearchResults binds a fresh list into listState, then either appends the
 * items handed in and asks the activity whether more pages exist, or calls requestProducts, whose
 * SearchResultCallback chain appends the page through ProductListHelper. Tapping a card cuts a
 * window screenshot into three strips, slides the outer two apart and then opens the detail
 * screen; on return, onResume slides them back and hides the overlay. onCreateView must run before
 * onActivityCreated, which needs the recycler view.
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

import com.cynerix.android.AnimResourceIds;
import com.cynerix.android.AppResourceIds;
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

import app.productlist.request.ProductSearchApi;
import callback.ResultCallback;
import app.links.AppUtils;
import app.links.ItemClickListener;
import app.adapter.ProductListAdapter2;
import app.adapter.ProductListState;
import listadapter.ProductViewCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * LOCAL 类型的产品搜索列表 fragment
 */
public class LocalFragment extends Fragment implements SearchListView {
    // ==================== 常量 ====================
    private int collapseDuration = 350; // 收缩动画时长（毫秒）
    /**
     * Both values are in milliseconds: collapseDuration drives the outward slides after a tap, and
     * this one drives the slides back on return, which also wait 300 ms before they start.
     */
    private int expandDuration   = 400; // 展开动画时长（毫秒）

    // ==================== 共享状态 ====================
    final ListStateHelper listState = new ListStateHelper();

    // ==================== 私有状态 ====================
    private LoadMoreRecyclerView recyclerView;
    private ProductListAdapter2  adapter;
    /**
     * Replaced on each showSearchResults call; the same instance goes both to the adapter
     * constructor and to listState.bind.
     */
    private List                 productList   = new ArrayList<>();
    private List                 filterStates;
    /**
     * True only for the first request this fragment sends; requestProducts sets it to false after
     * each call.
     */
    private boolean              firstLoad     = true;
    /**
     * Set just before a load-more request and consumed and cleared by requestProducts, so only
     * that request steps the page index back on failure.
     */
    private boolean              loadMorePending = false;
    /**
     * The window root whose drawing cache is the screenshot cut into strips; onActivityCreated
     * switches the cache on.
     */
    private View                 decorView;
    /**
     * The three cover strips are rebuilt on each tap and are null before the first tap, which
     * setupEntryAnimation checks for.
     */
    private ImageView            leftCover;
    private ImageView            middleCover;
    private ImageView            rightCover;
    private LinearLayout         coverLayout;
    private RelativeLayout       overlayLayout;
    /**
     * These are the distances the strips moved on the last tap (negative means up, positive means
     * down); setupEntryAnimation slides the strips from these values back to 0.
     */
    private int                  leftOffset    = 0;
    private int                  rightOffset   = 0;
    /**
     * True from the start of the outward slides until the detail opens; the key listener swallows
     * the back key while it is set.
     */
    private boolean              animating     = false;

    // ==================== Fragment 生命周期 ====================

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // recyclerView already exists because onCreateView runs before this callback.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        // The cast is unchecked: the host must be a TabLayoutActivity, since it provides the strip
        // container and the overlay.
        TabLayoutActivity activity = (TabLayoutActivity) getActivity();
        decorView = activity.getWindow().getDecorView();
        // Keeps a drawing cache so that animateProductOpen can read a screenshot with
        // getDrawingCache.
        decorView.setDrawingCacheEnabled(true);
        coverLayout = activity.getBottomLayout();
        overlayLayout = activity.getHeaderLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the LoadMoreRecyclerView itself, so it is the fragment's whole
        // view.
        recyclerView = (LoadMoreRecyclerView) inflater.inflate(
                ResourceIdsMain.localSearchList, container, false);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The worker thread only posts setupEntryAnimation back to the UI thread, so the animation
        // starts in a later main-thread pass instead of inside onResume; it stops if the fragment
        // is no longer attached.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setupEntryAnimation();
                    }
                });
            }
        }).start();
    }

    // ==================== 进出动画 ====================

    /**
     * 返回列表时的复位动画：上下遮罩移回原位后隐藏遮罩层
     */
    private void setupEntryAnimation() {
        View rootView = getView();
        if (rootView != null) {
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            // Returning true consumes the key: only the release of the back key is swallowed, and
            // only while animating is true; every other key passes on.
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // 动画执行中，拦截返回键
                    return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && animating;
                }
            });
        }
        // When the shared Constants.defaultAdultCount is 2 or less, the strips are not slid back;
        // the flag is cleared and the overlay is hidden at once.
        if (Constants.defaultAdultCount <= 2) {
            // 不执行复位动画，直接隐藏遮罩层
            Constants.isCountryDataReady = false;
            overlayLayout.setVisibility(View.GONE);
            return;
        }
        // There is nothing to slide back until a tap has built the strips, and the slide runs only
        // while the shared flag is set.
        if (leftCover == null || rightCover == null || !Constants.isCountryDataReady) {
            return;
        }
        // 上方遮罩复位
        Animation leftAnim = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, leftOffset,
                TranslateAnimation.ABSOLUTE, 0);
        // Both slides run from the stored offset back to 0 after a 300 ms delay; for a card whose
        // top is at y=600, the upper strip starts at -600 and ends in place.
        leftAnim.setDuration(expandDuration);
        leftAnim.setStartOffset(300);
        leftAnim.setFillAfter(true);
        leftAnim.setInterpolator(new DecelerateInterpolator());
        leftCover.startAnimation(leftAnim);

        // 下方遮罩复位
        Animation rightAnim = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, rightOffset,
                TranslateAnimation.ABSOLUTE, 0);
        rightAnim.setDuration(expandDuration);
        rightAnim.setStartOffset(300);
        rightAnim.setFillAfter(true);
        rightAnim.setInterpolator(new DecelerateInterpolator());
        rightCover.startAnimation(rightAnim);
        // The end of the lower slide clears the flag and hides the overlay, so the next resume
        // skips the slide because of the earlier check.
        rightAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                Constants.isCountryDataReady = false;
                overlayLayout.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    // ==================== 网络请求 ====================

    /**
     * 发起产品搜索请求并注册回调链。
     */
    private void requestProducts(int productType, SearchProductParamVo searchParam,
            FilterVo filtersVo, final TabLayoutActivity.ClickHandler clickHandler) {
        if (!isAdded()) {
            return;
        }
        ProductSearchApi productSearchApi = new ProductSearchApi();
        TabLayoutActivity activity = (TabLayoutActivity) getActivity();
        activity.clearFirstResumeFlag();
        // The flag is captured before it is cleared, so the failure handler knows whether this
        // request moved the page index; for example, a load-more from page 3 sets index 4, and if
        // it fails the index goes back to 3 and the footer is told that the load finished.
        final boolean rollbackOnError = loadMorePending;
        loadMorePending = false;
        productSearchApi.searchProducts(
                (BaseActivity) getActivity(), productType, searchParam, filtersVo, firstLoad,
                new SearchResultCallback(this, searchParam, productSearchApi, activity, clickHandler),
                new ResultCallback() {
                    // Also reached from callback, which hands the error over as an Object that
                    // must be a String.
                    public void onFailure(String errorMsg) {
                        if (rollbackOnError) {
                            searchParam.setPageIndex(searchParam.getPageIndex() - 1);
                            recyclerView.notifyMoreFinish(true);
                        }
                        activity.dismissLoadingPopup();
                        activity.refreshOnResume();
                    }

                    @Override
                    public void callback(Object o) {
                        onFailure((String) o);
                    }
                });
        // Cleared after the call, so only the first request goes out with firstLoad true.
        firstLoad = false;
    }

    // ==================== 点击详情 + 展开动画 ====================

    private void openProductDetail(ProductView probj) {
        if (probj == null || getActivity() == null) {
            return;
        }
        AppUtils aUtils = new AppUtils();
        // A non-empty Android link is passed to AppUtils.openActivityFromJson, and the web URL is
        // then not used.
        if (probj.getProductUrlAndroid() != null && !probj.getProductUrlAndroid().equals("")) {
            aUtils.openActivityFromJson(getActivity(), probj.getProductUrlAndroid());
        } else {
            String url = AppUtils.removeTrailingMarker(probj.getProductUrl());
            // An empty URL, or the literal text "null", opens nothing; the overlay is hidden so
            // the list shows again.
            if (url == null || url.equals("") || url.equals("null")) {
                overlayLayout.setVisibility(View.GONE);
                return;
            }
            // isInternalUrl picks the screen: true opens ThirdWebActivity and false opens
            // OldWapTempActivity, and both get the URL under the extra key "url".
            if (AppUtils.isInternalUrl(url)) {
                Intent intent = new Intent(getActivity(), ThirdWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), OldWapTempActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }
    }

    /**
     * 点击产品卡片后的展开动画：截图 → 分3块 → 收缩动画 → 打开详情。
     */
    private void animateProductOpen(ImageView iv, View rootView,
            ProductViewCallback callback, ProductView probj) {
        // When no screenshot is available, the detail opens at once without the animation.
        Bitmap bitmap = decorView.getDrawingCache();
        if (bitmap == null || bitmap.isRecycled()) {
            openProductDetail(probj);
            return;
        }

        // The overlay covers the list while coverLayout takes the three new strips for this tap.
        overlayLayout.setVisibility(View.VISIBLE);
        coverLayout.removeAllViews();

        int[] location = new int[2];
        // location[0] and location[1] are the card's left and top on screen, and the crops use
        // them as x and y.
        rootView.getLocationOnScreen(location);
        int cardWidth = rootView.getWidth();
        int cardHeight = rootView.getHeight();

        // 卡片上方截图块
        leftCover = new ImageView(getActivity());
        // The upper strip runs from Constants.selectedDepartIndex down to the card's top: a card
        // at y=600 with an index of 200 gives a 400-row strip starting at 200. A card at or above
        // the index, or a strip taller than the screenshot, leaves the strip empty.
        if (location[1] > Constants.selectedDepartIndex) {
            int leftH = location[1] - Constants.selectedDepartIndex;
            if (leftH <= bitmap.getHeight()) {
                Bitmap cropped = BitmapUtils.cropBitmap(bitmap, location[0], Constants.selectedDepartIndex, cardWidth, leftH);
                if (cropped != null) {
                    leftCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    leftCover.setImageBitmap(cropped);
                }
            }
        }
        // The strips are added in order above, card, below, even when a strip is empty.
        coverLayout.addView(leftCover);

        // 卡片本身截图块
        middleCover = new ImageView(getActivity());
        // If the card starts at or above the index, the crop begins at the index and loses the
        // pixels hidden above it. With y=150, height 400 and index 200, this gives top 200 and height 350.
        int cropTop = location[1] <= Constants.selectedDepartIndex && cardHeight - (Constants.selectedDepartIndex - location[1]) > 0 ? Constants.selectedDepartIndex : location[1];
        int cropH = cardHeight;
        if (location[1] <= Constants.selectedDepartIndex && cardHeight - (Constants.selectedDepartIndex - location[1]) > 0) {
            cropH = cardHeight - (Constants.selectedDepartIndex - location[1]);
        }
        // This clips at the lower bound selectedArriveIndex: a card at 500 with height 400 and an
        // index of 800 gives 400 - (900 - 800) = 300 rows.
        if (cropTop + cropH > Constants.selectedArriveIndex) {
            cropH = cardHeight - ((cropTop + cardHeight) - Constants.selectedArriveIndex);
        }
        // A card whose top is at or below selectedArriveIndex gets no positive height, so no crop
        // is taken.
        if (cropH > 0) {
            Bitmap cropped = BitmapUtils.cropBitmap(bitmap, location[0], cropTop, cardWidth, cropH);
            if (cropped != null) {
                middleCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
                middleCover.setImageBitmap(cropped);
            }
        }
        coverLayout.addView(middleCover);

        // 卡片下方截图块
        rightCover = new ImageView(getActivity());
        // The lower strip runs from the card's bottom down to selectedArriveIndex, and its height
        // is kept in rightOffset for the slide back; a card at 500 with height 200 and an index of
        // 900 gives 200 rows starting at y=700.
        if (location[1] + cardHeight < Constants.selectedArriveIndex) {
            rightOffset = Constants.selectedArriveIndex - cardHeight - location[1];
            int rightH = Constants.selectedArriveIndex - cardHeight - location[1];
            Bitmap cropped = BitmapUtils.cropBitmap(bitmap, location[0], location[1] + cardHeight, cardWidth, rightH);
            if (cropped != null) {
                rightCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
                rightCover.setImageBitmap(cropped);
            }
        }
        coverLayout.addView(rightCover);

        // 中间块淡出
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        // A 1 ms fade that is kept by fillAfter hides the card strip almost at once.
        alphaAnim.setDuration(1);
        alphaAnim.setFillAfter(true);
        alphaAnim.setInterpolator(new DecelerateInterpolator());
        middleCover.startAnimation(alphaAnim);

        // 上方块向上移出
        leftOffset = -location[1];
        TranslateAnimation leftTrans = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, -location[1]);
        leftTrans.setDuration(collapseDuration);
        leftTrans.setFillAfter(true);
        leftTrans.setInterpolator(new DecelerateInterpolator());
        leftCover.startAnimation(leftTrans);

        // 下方块向下移出
        TranslateAnimation rightTrans = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, Constants.selectedArriveIndex - (location[1] + cardHeight));
        // The lower strip moves down by the distance from the card's bottom to
        // selectedArriveIndex, which equals its own height, so 200 px in the example above.
        rightTrans.setDuration(collapseDuration);
        rightTrans.setFillAfter(true);
        rightTrans.setInterpolator(new DecelerateInterpolator());
        rightCover.startAnimation(rightTrans);

        // Released once the three crops have been taken; the next getDrawingCache call builds a
        // new screenshot.
        decorView.destroyDrawingCache();

        // 下方块动画结束 → 打开详情
        animating = true;
        // animating is set right after the slides start, so the back key is swallowed for the
        // whole slide.
        rightTrans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                // The detail opens only when the lower slide ends, and overridePendingTransition
                // then applies to the activity that was just started.
                openProductDetail(probj);
                animating = false;
                getActivity().overridePendingTransition(AnimResourceIds.enterAnim, AnimResourceIds.exitAnim);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    // ==================== SearchListView ====================

    @Override
    public void showSearchResults(final int productType, SearchProductParamVo searchParam,
            FilterVo filtersVo, final TabLayoutActivity.ClickHandler clickHandler,
            final ProductViewCallback callback, List productViews) {
        if (!isAdded()) {
            return;
        }
        // A new list for each call: callbacks of earlier requests still hold the old list, see
        // that listState no longer has it bound, and drop their answer.
        productList = new ArrayList();
        listState.bind(productList, recyclerView);
        // Items handed in count as page 1; without them the state starts at page 0.
        listState.reset(productViews != null && !productViews.isEmpty());
        adapter = new ProductListAdapter2(getActivity(), productList, new ItemClickListener() {
            @Override
            public void onItemClick(int position, ImageView iv, View rootView) {
                // The item is read from productList at click time, so position must fall inside
                // the current list.
                ProductView probj = (ProductView) productList.get(position);
                // The strip animation starts before the caller's callback hears about the click.
                animateProductOpen(iv, rootView, callback, probj);
                if (callback != null) {
                    callback.onProductClick(probj);
                }
            }
        });
        // Auto load-more stays off until the first page shows that more pages may follow.
        recyclerView.setAutoLoadMoreEnable(false);
        recyclerView.setAdapter(adapter);
        // The activity adjusts its header here only when items were handed in.
        if (productViews != null && !productViews.isEmpty() && getActivity() instanceof TabLayoutActivity) {
            ((TabLayoutActivity) getActivity()).updateCustomHeader(recyclerView, adapter);
        }
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // While listState's loading flag (returned by canLoadMore) is set, the activity
                // may take over; a true result from tryLoadMore means it handled the page and no
                // request goes out.
                if (listState.canLoadMore() && getActivity() instanceof TabLayoutActivity) {
                    if (((TabLayoutActivity) getActivity()).tryLoadMore(listState)) {
                        return;
                    }
                }
                // Otherwise the page index moves forward first, and loadMorePending marks the
                // request so that a failure undoes the step.
                searchParam.setPageIndex(searchParam.getPageIndex() + 1);
                loadMorePending = true;
                requestProducts(productType, searchParam, filtersVo, clickHandler);
            }
        });
        // With no items handed in, the first page comes from the server and the result callbacks
        // append it.
        if (productViews == null || productViews.isEmpty()) {
            requestProducts(productType, searchParam, filtersVo, clickHandler);
        } else {
            productList.addAll(productViews);
            // The activity's requestPage decides from listState, the item count and the page size
            // whether another page may exist; true turns auto load-more on, and false shows the
            // no-more footer and marks the list as a single page.
            if (getActivity() instanceof TabLayoutActivity && ((TabLayoutActivity) getActivity()).requestPage(listState, productViews.size(), searchParam.getRows())) {
                recyclerView.finishLoadMore(true);
                recyclerView.setAutoLoadMoreEnable(true);
            } else {
                ProductListHelper.showNoMoreFooter(recyclerView);
                recyclerView.setmIsOnlyOnePageData(true);
            }
        }
    }

    @Override
    public void loadInitialResults(int productType, SearchProductParamVo searchParam,
            FilterVo filtersVo, final TabLayoutActivity.ClickHandler clickHandler,
            final ProductViewCallback callback) {
        // Passing null items makes showSearchResults fetch the first page from the server.
        showSearchResults(productType, searchParam, filtersVo, clickHandler, callback, null);
    }

    @Override
    public List getFilterStates(Context context) {
        // Built once and then returned as it is, so the context matters only on the first call and
        // every caller gets the same list instance.
        if (filterStates != null) {
            return filterStates;
        }
        filterStates = new ArrayList();
        // There are three entries in fixed order (primary, secondary and tertiary title), each
        // with its own index and total.
        ProductListState pls1 = new ProductListState();
        pls1.setKeyword(context.getResources().getString(AppResourceIds.filterTitlePrimary));
        pls1.setIndex(1);
        pls1.setTotal(1);
        filterStates.add(pls1);
        ProductListState pls2 = new ProductListState();
        pls2.setKeyword(context.getResources().getString(AppResourceIds.filterTitleSecondary));
        pls2.setIndex(0);
        pls2.setTotal(0);
        filterStates.add(pls2);
        ProductListState pls3 = new ProductListState();
        pls3.setKeyword(context.getResources().getString(AppResourceIds.filterTitleTertiary));
        pls3.setIndex(0);
        pls3.setTotal(1);
        filterStates.add(pls3);
        return filterStates;
    }

    @Override
    public SearchProductTypeEnum getSearchType() {
        // This is also what getProductType returns, through the SearchListView defaults.
        return SearchProductTypeEnum.LOCAL;
    }
}
