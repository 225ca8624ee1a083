/*
 * Shows a paged product search in a LoadMoreRecyclerView hosted by a TabLayoutActivity.
 * showProducts starts each search with a fresh list attached to the shared ListStateHelper. It
 * then either seeds the list with preloaded products or sends a first request through
 * ProductSearchApi. Later pages come from the load-more listener, which bumps the page index and
 * rolls it back on failure. A click cuts a screenshot of the decor view into three slices around
 * the tapped row and slides the outer two apart, then opens the product page. onResume slides them
 * back and hides the loading overlay. onActivityCreated must run before any click, since it
 * supplies the decor view and the two layouts these steps use.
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

import callback.ResultCallback;
import app.links.AppUtils;
import app.links.ItemClickListener;
import app.adapter.ProductListAdapter2;
import app.adapter.ProductListState;
import listadapter.ProductViewCallback;
import app.productlist.request.ProductSearchApi;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.AttrIds;
import com.cynerix.android.LayoutIds;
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

public class SearchListFragment5 extends Fragment implements SearchListContract {
    private LoadMoreRecyclerView recyclerView;


    private ProductListAdapter2 adapter;

    //是否初次加载
    private boolean isFirst = true;
    /**
     * The click listener reads this field when a click happens, so it always indexes the list of
     * the latest showProducts call.
     */
    private List<ProductView> productList = new ArrayList<>();
    /**
     * Created once and re-attached to each new productList in showProducts; the answers of
     * earlier requests, asked for another list, are dropped.
     */
    final ListStateHelper resultCallback =  new ListStateHelper();

    /**
     * Built on the first getFilterItems call and returned unchanged afterwards, so the context's
     * resources are read only once.
     */
    private List filterItems;
    /**
     * Decor view whose drawing cache is the screenshot cropped into slices on a click.
     */
    private View dv;
    /**
     * Created anew on each click; playEntryAnimation only animates imgLeft and imgRight once a
     * click has set them.
     */
    private ImageView imgLeft;
    private ImageView imgMiddle;
    private ImageView imgRight;

    private LinearLayout layoutDialog;
    private RelativeLayout layoutLoading;

    /**
     * Milliseconds: duration1 for the split-out on click, duration2 for the slide-back on resume.
     */
    private int duration1 = 350;
    private int duration2 = 400;

    /**
     * Distances the left and right slices moved on the last click, used as start offsets when
     * sliding them back.
     */
    private int downHeight1 = 0;
    private int downHeight2 = 0;

    /**
     * True from the start of the split-out until the product page is opened; while set, the
     * back-key listener swallows the back release.
     */
    private boolean inAnimation = false;

    @Override
    public void showProducts(int page, SearchProductParamVo condition, FilterVo filter, TabLayoutActivity.ClickHandler clickHandler, ProductViewCallback callback, List initProducts) {
        //fragment已销毁防止异步回调导致崩溃
        if(!isAdded()) {
            return;
        }
        productList = new ArrayList<>();

        // The cast holds because productList was just created as an ArrayList. Attaching must come
        // before any request, because ProductSearchCallback captures the helper's current list in
        // its constructor.
        resultCallback.attach((ArrayList<ProductView>)productList, recyclerView);
        // Read by the load-more listener, so only a preloaded list first offers the next page to
        // the activity.
        resultCallback.setPreloaded(initProducts != null && initProducts.size() > 0);
        adapter = new ProductListAdapter2(getActivity(), productList, new ItemClickListener() {

            @Override
            public void onItemClick(int position, ImageView imageView, View v) {
                ProductView item = productList.get(position);
                // The animation starts before the callback hears of the click; the page itself
                // opens only when the animation ends, or at once if no screenshot is available.
                animateProductExpand(imageView, v, callback, item);
                if (callback != null) {
                    callback.onProductClicked(productList.get(position));
                }
            }
        });

        // Load-more stays off until a page is known to have more; the preloaded branch below
        // switches it on.
        recyclerView.setAutoLoadMoreEnable(false);
        recyclerView.setAdapter(adapter);

        if (initProducts != null && !initProducts.isEmpty() && getActivity() instanceof TabLayoutActivity) {
            TabLayoutActivity activity = (TabLayoutActivity) getActivity();
            activity.updateCustomHeader(recyclerView, adapter);
        }
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                boolean has = true;

                // With preloaded data the activity gets the first try: if tryLoadMore returns true
                // it has served the page, and no server request is sent.
                if (resultCallback.isPreloaded()) {
                    if (getActivity() instanceof TabLayoutActivity) {
                        TabLayoutActivity activity = (TabLayoutActivity) getActivity();
                        if (activity.tryLoadMore(resultCallback) == has) {
                            return;
                        }
                    }
                }

                // The index is raised before the request; the failure callback lowers it again, so
                // a failed page 3 leaves the index at 2 and the next scroll asks for 3 again.
                condition.setPageIndex(condition.getPageIndex()+1);
                SearchListFragment5.this.requestProducts(page, condition, filter, clickHandler);
            }
        });

        if (initProducts != null && !initProducts.isEmpty()) {
            productList.addAll(initProducts);
            // The activity decides from the preloaded count and the page size whether more pages
            // follow. If so, load-more is armed; if not, the no-more footer is shown and the list
            // is marked as a single page.
            if (getActivity() instanceof TabLayoutActivity
                    && ((TabLayoutActivity) getActivity()).requestPage(resultCallback, initProducts.size(), condition.getRows())) {
                recyclerView.finishLoadMore(true);
                recyclerView.setAutoLoadMoreEnable(true);
            } else {
                ProductListHelper.showNoMoreFooter(recyclerView);
                recyclerView.setmIsOnlyOnePageData(true);
            }
        } else {
            // With nothing preloaded, the first page comes from the server.
            requestProducts(page, condition, filter, clickHandler);
        }
    }


    @Override
    public void loadFirstPage(int index, SearchProductParamVo condition, FilterVo filter, TabLayoutActivity.ClickHandler clickHandler, ProductViewCallback callback) {
        // Passing null forces a server request and leaves the preloaded flag false.
        showProducts(index, condition, filter, clickHandler, callback, null); // 无初始复用数据，需要请求服务器
    }


    private void requestProducts(int index, SearchProductParamVo condition, FilterVo filter, TabLayoutActivity.ClickHandler clickHandler) {
        //fragment已销毁防止异步回调导致崩溃
        if(!isAdded()) {
            return;
        }
        ProductSearchApi api = new ProductSearchApi();
        // The host must be a TabLayoutActivity, or this cast throws ClassCastException.
        TabLayoutActivity activity = (TabLayoutActivity) getActivity();
        activity.clearFirstResumeFlag();
        // isFirst is true only for the fragment's first request. It is cleared right after
        // sending, before any answer, and showProducts never sets it back.
        api.searchProducts((BaseActivity) getActivity(), index, condition, filter, isFirst, new ProductSearchCallback(this, condition, api, activity, clickHandler), new ResultCallback() {
            public void onResult(String message) {
                activity.dismissLoadingPopup();
                activity.refreshOnResume();
                // Only a page above 0 is rolled back, so a failed first request leaves index 0
                // unchanged.
                if (condition.getPageIndex() > 0) {
                    condition.setPageIndex(condition.getPageIndex() - 1);
                    recyclerView.notifyMoreFinish(true);
                }
            }

            @Override
            public void callback(Object o) {
                onResult((String) o);
            }
        });
        isFirst = false;
    }

    @Override
    public List getFilterItems(Context context) {
        if (filterItems != null) {
            return filterItems;
        }

        // Four sort options in a fixed order. The index and total values are passed on as set; the
        // last two share index 0 and differ only in total.
        filterItems = new ArrayList<>();
        ProductListState item = new ProductListState();
        item.setKeyword(context.getResources().getString(AppResourceIds.sortOptionDefault));
        item.setIndex(7);
        item.setTotal(1);
        filterItems.add(item);

        item = new ProductListState();
        item.setKeyword( context.getResources().getString(AppResourceIds.sortOptionPopular));
        item.setIndex(1);
        item.setTotal(1);
        filterItems.add(item);

        item = new ProductListState();
        item.setKeyword(context.getResources().getString(AppResourceIds.sortOptionAscending));
        item.setIndex(0);
        item.setTotal(0);
        filterItems.add(item);

        item = new ProductListState();
        item.setKeyword(context.getResources().getString(AppResourceIds.sortOptionDescending));
        item.setIndex(0);
        item.setTotal(1);
        filterItems.add(item);

        return filterItems;
    }

    @Override
    public SearchProductTypeEnum getSearchType() {
        // This fragment always reports the FREE search type.
        return SearchProductTypeEnum.FREE;
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle args) {
        View v = layoutInflater.inflate(LayoutIds.fragmentSearchList, container, false);
        // The layout's root must itself be a LoadMoreRecyclerView, or this cast throws.
        recyclerView = (LoadMoreRecyclerView) v;

        return recyclerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        TabLayoutActivity activity = (TabLayoutActivity) getActivity();

        dv = activity.getWindow().getDecorView();

        // With the cache enabled, getDrawingCache in animateProductExpand can return a screenshot.
        // It is destroyed after each use and requested again on the next click.
        dv.setDrawingCacheEnabled(true);

        // The dialog layout holds the three slices; the header layout is the overlay shown during
        // the animation and hidden afterwards.
        layoutDialog = activity.getDialogLayout();
        layoutLoading = activity.getHeaderLayout();

    }


    @Override
    public void onResume() {
        super.onResume();

        // The extra thread only posts back to the UI thread, so the entry animation runs after the
        // current resume pass. If the fragment has detached by then, nothing is posted.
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
                        playEntryAnimation();
                    }
                });
            }
        }).start();

    }

    /**
     * 入场动画
     */
    private void playEntryAnimation() {
        View fv = getView();
        if (fv != null) {
            // The view must take focus to receive key events, so that the back listener below can
            // act.
            fv.setFocusableInTouchMode(true);
            fv.requestFocus();
            fv.setOnKeyListener(
                    new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // Only the release of the back key is swallowed during the animation;
                            // the key press and every other key pass through.
                            if (keyCode == KeyEvent.KEYCODE_BACK
                                    && event.getAction() == KeyEvent.ACTION_UP) {
                                if (inAnimation) {
                                    // 禁止返回
                                    return true;
                                } else {
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        }
                    }
            );
        }
        // Under this branch no slide-back is played: the flag is cleared and the overlay hidden at
        // once.
        if (Constants.defaultAdultCount <= 2){
            Constants.isCountryDataReady = false;
            layoutLoading.setVisibility(View.GONE);
        } else {
            // The slide-back needs slices from an earlier click and the flag set; otherwise the
            // overlay is left as it is.
            if (imgLeft != null && imgRight != null && Constants.isCountryDataReady){
                // The left slice starts at downHeight1 and returns to 0. For a row at y 500 it
                // starts at -500, reversing the split-out.
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, downHeight1, Animation.ABSOLUTE, 0);
                translateAnimation.setDuration(duration2);
                translateAnimation.setStartOffset(300);
                translateAnimation.setFillAfter(true);
                translateAnimation.setInterpolator(new DecelerateInterpolator());
                imgLeft.startAnimation(translateAnimation);

                TranslateAnimation translateAnimation2 = new TranslateAnimation(
                        Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, downHeight2, Animation.ABSOLUTE, 0);
                translateAnimation2.setDuration(duration2);
                translateAnimation2.setStartOffset(300);
                translateAnimation2.setFillAfter(true);
                translateAnimation2.setInterpolator(new DecelerateInterpolator());
                imgRight.startAnimation(translateAnimation2);
                // Only the right slice's end hides the overlay, since both slices share the same
                // duration and delay.
                translateAnimation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Constants.isCountryDataReady = false;
                        layoutLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }
    }

    /**
     * 产品详情进场动画
     */
    private void animateProductExpand(ImageView itemResImg, View convertView, ProductViewCallback callback, ProductView view) {
        // Without a usable screenshot the page opens at once, with no overlay and no animation.
        Bitmap bmp = dv.getDrawingCache();
        if (bmp == null || bmp.isRecycled()) {
            openProductPage(view);
            return;
        }

        layoutLoading.setVisibility(View.VISIBLE);
        // Clears the slices left over from an earlier click.
        layoutDialog.removeAllViews();

        int[] location = new int[2];
        convertView.getLocationOnScreen(location);

        int resImgW = convertView.getWidth();
        int resImgH = convertView.getHeight();

        imgLeft = new ImageView(getActivity());

        // The left slice spans from selectedDepartIndex down to the row's top, and only when the
        // row starts below it and that height fits in the bitmap. With index 200 and a top of 500,
        // it is cropped at y 200 with height 300 and the row's width.
        if (location[1] > Constants.selectedDepartIndex && (location[1] - Constants.selectedDepartIndex) <= bmp.getHeight()) {
            Bitmap b2 = BitmapUtils.cropBitmap(bmp, location[0], Constants.selectedDepartIndex, resImgW, location[1] - Constants.selectedDepartIndex);

            if (b2 != null) {
                imgLeft.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imgLeft.setImageBitmap(b2);
            }
        }

        layoutDialog.addView(imgLeft);

        imgMiddle = new ImageView(getActivity());
        int y1 = location[1];
        int height1 = resImgH;
        // A row that starts above selectedDepartIndex is clipped at the top: a top of 150, height
        // 200 and index 200 give y1 200 and height1 150.
        if (y1 <= Constants.selectedDepartIndex && location[1] + resImgH - Constants.selectedDepartIndex > 0) {
            y1 = Constants.selectedDepartIndex;
            height1 = location[1] + resImgH - Constants.selectedDepartIndex;
        }
        // 取屏幕中间一段
        if (y1 + height1 > Constants.selectedArriveIndex) {
            // This works out to selectedArriveIndex - y1. With y1 1700 and index 1800, height1
            // becomes 100.
            height1 = resImgH - (y1 + resImgH - Constants.selectedArriveIndex);
        }
        // A row lying wholly outside the band gives a height of 0 or less, so the middle slice
        // stays empty but is still added.
        if (height1 > 0) {
            Bitmap b = BitmapUtils.cropBitmap(bmp, location[0], y1, resImgW, height1);
            if (b != null) {
                imgMiddle.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imgMiddle.setImageBitmap(b);
            }
        }
        layoutDialog.addView(imgMiddle);

        imgRight = new ImageView(getActivity());
        // The right slice covers the row's bottom down to selectedArriveIndex. A top of 500,
        // height 200 and index 1800 give a slice at y 700, 1100 high, and downHeight2 = 1100.
        // Otherwise downHeight2 keeps its earlier value.
        if (location[1] + resImgH < Constants.selectedArriveIndex) {
            downHeight2 = Constants.selectedArriveIndex - resImgH - location[1];
            Bitmap b = BitmapUtils.cropBitmap(bmp, location[0], location[1] + resImgH, resImgW, Constants.selectedArriveIndex - resImgH - location[1]);
            if (b != null) {
                imgRight.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imgRight.setImageBitmap(b);
            }
        }
        layoutDialog.addView(imgRight);

        // A 1 ms fade to 0 that is kept after it ends makes the middle slice invisible almost at
        // once.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(1);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());

        imgMiddle.startAnimation(alphaAnimation);

        // The left slice moves up by the row's top; recording the negative value lets
        // playEntryAnimation start it from there.
        downHeight1 = -location[1];
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -location[1]
        );
        translateAnimation.setDuration(duration1);
        translateAnimation.setFillAfter(true);
        translateAnimation.setInterpolator(new DecelerateInterpolator());

        imgLeft.startAnimation(translateAnimation);

        // The right slice moves down by the distance from the row's bottom to selectedArriveIndex,
        // the same value stored in downHeight2.
        TranslateAnimation translateAnimation2 = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, Constants.selectedArriveIndex - (location[1] + resImgH));
        translateAnimation2.setDuration(duration1);
        translateAnimation2.setFillAfter(true);
        translateAnimation2.setInterpolator(new DecelerateInterpolator());

        imgRight.startAnimation(translateAnimation2);
        // The cache is dropped once the slices have been cropped from it.
        dv.destroyDrawingCache();

        inAnimation = true;
        translateAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The page opens only after the right slice finishes, and the back key is released
                // again after that.
                openProductPage(view);
                inAnimation = false;
                getActivity().overridePendingTransition(AttrIds.attrIdC, AttrIds.attrIdD);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void openProductPage(ProductView view) {
        // A null product or a detached fragment opens nothing.
        if (view == null || getActivity() == null) {
            return;
        }
        AppUtils appUtils = new AppUtils();
        String url;
        // A non-empty Android link takes precedence and goes to openActivityFromJson; the web URL
        // is used only without it.
        if (view.getProductUrlAndroid() != null && !view.getProductUrlAndroid().equals("")) {
            appUtils.openActivityFromJson(getActivity(), view.getProductUrlAndroid());
        } else {
            url = AppUtils.removeTrailingMarker(view.getProductUrl());
            // After the trailing marker is removed, an empty result or the literal text "null"
            // also counts as no URL.
            if (url != null && !url.equals("") && !url.equals("null")) {
                // Internal URLs open in ThirdWebActivity and all others in OldWapTempActivity;
                // both receive the URL as the "url" extra.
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
                // With no usable link nothing opens, so the overlay is hidden to keep the screen
                // from staying covered.
                layoutLoading.setVisibility(View.GONE);
            }
        }
    }

}
