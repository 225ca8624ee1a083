/*
 * Shows one visa search's results as a paged list in a LoadMoreRecyclerView and opens a clicked
 * product with a split-screen transition. showProducts builds a fresh list and adapter, then
 * loadProducts asks ProductSearchApi for a page with a per-request success callback and an inline
 * failure callback; handleProductList takes a returned page and appends it. A click crops a
 * capture of the window into three bands, slides the outer two apart and then opens the product;
 * on a later resume playEntryAnimation slides them back from the offsets stored at click time.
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
import app.adapter.ProductListAdapter;
import app.adapter.ProductListState;
import app.links.AppUtils;
import app.links.ItemClickListener;
import app.productlist.request.ProductSearchApi;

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

import java.util.ArrayList;
import java.util.List;

//签证
public class SearchListFragment4 extends Fragment implements SearchListView {

    private LoadMoreRecyclerView recyclerView;
    /**
     * Sent to searchProducts as true only on the first request this fragment makes; loadProducts
     * clears it after that call and nothing sets it back, so later searches started by
     * showProducts also send false.
     */
    private boolean firstLoad = true;
    private ProductListAdapter adapter;
    /**
     * Package-private so AirportSelectFailureCallback can compare it by reference with the list a
     * request was made for; showProducts swaps in a new list per search, so an answer for an older
     * search no longer matches and is dropped.
     */
    List productList = new ArrayList();
    /**
     * Built once by getFilterItems and returned as is afterwards.
     */
    private List filterItems;

    /**
     * Recreated on each click by animateProductDetail; until the first click leftImageView and
     * rightImageView are null, which makes playEntryAnimation stop early.
     */
    private ImageView leftImageView;
    private ImageView middleImageView;
    private ImageView rightImageView;
    private LinearLayout imageContainer;
    private RelativeLayout bottomLayout;
    private View decorView;

    /**
     * In milliseconds: slideDuration times the outward slide on click, fadeDuration the slide back
     * on resume.
     */
    private int slideDuration = 350;
    private int fadeDuration = 400;
    /**
     * Start offsets for the slide back, stored by animateProductDetail: leftOffset is the negated
     * screen y of the clicked row, rightOffset the height of the band below it.
     */
    private int leftOffset = 0;
    private int rightOffset = 0;

    /**
     * True from the start of the outward slide until it ends; meanwhile the view's key listener
     * swallows the back key release.
     */
    private boolean animating = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        recyclerView = (LoadMoreRecyclerView) inflater.inflate(ResourceIdsMain.searchListRecycler, container, false);
        return recyclerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        final TabLayoutActivity activity = (TabLayoutActivity) getActivity();
        decorView = activity.getWindow().getDecorView();
        // Enabling the cache here lets getDrawingCache in animateProductDetail return a capture of
        // the whole window at click time.
        decorView.setDrawingCacheEnabled(true);
        // The overlay container and layout belong to the hosting TabLayoutActivity; the cast above
        // fails for any other host.
        imageContainer = activity.getImageContainer();
        bottomLayout = activity.getHeaderLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The thread only posts back to the UI thread, so playEntryAnimation runs after onResume
        // has returned rather than inside it; a fragment already detached by then skips it.
        new Thread(new Runnable() {
            public void run() {
                final Activity activity = getActivity();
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
     * 底部数据入场动画
     */
    private void playEntryAnimation() {

        View v = getView();
        if (v != null) {
            // Taking focus lets the key listener receive the back key.
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            v.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v1, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && animating) {
                        return true;
                    }
                    return false;
                }
            });
        }
        // When Constants.defaultAdultCount is at most 2 the slide back is skipped: the ready flag
        // is cleared and the overlay hidden at once.
        if (Constants.defaultAdultCount <= 2) {
            Constants.isCountryDataReady = false;
            bottomLayout.setVisibility(View.GONE);
            return;
        }
        // Nothing to undo unless a click has built the pieces and Constants.isCountryDataReady is
        // set.
        if (leftImageView == null || rightImageView == null || !Constants.isCountryDataReady) {
            return;
        }
        // Moves the upper piece from leftOffset back to its resting place after a 300 ms delay; a
        // leftOffset of -600 starts it 600 px higher.
        TranslateAnimation leftImageViewAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, leftOffset,
                Animation.ABSOLUTE, 0f);
        leftImageViewAnim.setDuration(fadeDuration);
        leftImageViewAnim.setStartOffset(300);
        leftImageViewAnim.setFillAfter(true);
        leftImageViewAnim.setInterpolator(new DecelerateInterpolator());
        leftImageView.startAnimation(leftImageViewAnim);

        TranslateAnimation rightImageViewAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, rightOffset,
                Animation.ABSOLUTE, 0f);
        rightImageViewAnim.setDuration(fadeDuration);
        rightImageViewAnim.setStartOffset(300);
        rightImageViewAnim.setFillAfter(true);
        rightImageViewAnim.setInterpolator(new DecelerateInterpolator());
        rightImageView.startAnimation(rightImageViewAnim);
        // Only the lower piece's end is watched; both pieces share duration and delay, so it marks
        // the end of the slide back, when the flag is cleared and the overlay hidden.
        rightImageViewAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Constants.isCountryDataReady = false;
                bottomLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void loadProducts(int pageIndex, SearchProductParamVo searchParam,
                              FilterVo filter,
                              TabLayoutActivity.ClickHandler clickHandler) {
        // Requests made after the fragment left its activity are dropped, so the TabLayoutActivity
        // cast and calls below run only while attached.
        if (!isAdded()) {
            return;
        }

        ProductSearchApi productSearchApi = new ProductSearchApi();
        final TabLayoutActivity activity = (TabLayoutActivity) getActivity();
        activity.clearFirstResumeFlag();
        // A new ProductSearchApi and success callback are made per request, each holding this
        // request's searchParam, activity and clickHandler.
        productSearchApi.searchProducts((BaseActivity) getActivity(), pageIndex, searchParam, filter,
                this.firstLoad,
                new SearchList4ProductListCallback(this,
                        searchParam,
                        productSearchApi,
                        activity,
                        clickHandler),
                new scrollContainer.ResultCallback() {
                    @Override
                    public void callback(Object result) {
                        onFailure((String)result);
                    }

                    // A failed page load undoes the increment made by onLoadMore, so the next
                    // load-more asks for the same page: a failure at page 3 leaves the index at 2
                    // and scrolling retries 3. A failed first page (index 0) is left as is.
                    public void onFailure(String result) {
                        activity.dismissLoadingPopup();
                        activity.refreshOnResume();
                        if (searchParam.getPageIndex() > 0) {
                            searchParam.setPageIndex(searchParam.getPageIndex() - 1);
                            recyclerView.notifyMoreFinish(true);
                        }
                    }
                });

        // Cleared after the first request whatever its outcome.
        this.firstLoad = false;
    }

    /**
     * 将查询结果追加到列表，并更新加载更多的状态
     * */
    void handleProductList(SearchProductParamVo searchParam, List productList, TabLayoutActivity.ClickHandler clickHandler){
        // An empty first page calls the click handler's applyFilterAndRefresh instead of showing
        // anything; without a handler it falls through to the plain empty return below.
        if(searchParam.getPageIndex() == 0 && (productList == null || productList.isEmpty())) {

            if(clickHandler != null) {

                clickHandler.applyFilterAndRefresh();
                return ;
            }
        }
        // An empty later page means the end of the results: the no-more-products footer text is
        // set and shown, and nothing is appended.
        if (searchParam.getPageIndex() > 0 && (productList == null || productList .isEmpty())) {
            recyclerView.setFooterTxt("没有更多产品");
            ProductListHelper.showNoMoreFooter(recyclerView);
            return ;
        }
        if (productList == null || productList.isEmpty()) {

            return ;
        }

        // A first page shorter than the requested rows is the only page, e.g. rows 10 with 7
        // results: the footer text is set and the list marked one-page, yet the 7 items are still
        // appended below.
        if (searchParam.getPageIndex() == 0 && productList.size() < searchParam.getRows()) {

            recyclerView.setFooterTxt("没有更多产品");
            recyclerView.setmIsOnlyOnePageData(true);
        }

        this.productList.addAll(productList);
        recyclerView.finishLoadMore(true);
        // Auto load-more, switched off by showProducts, comes on only once a non-empty page has
        // been appended.
        recyclerView.setAutoLoadMoreEnable(true);
    }


    @Override
    public void showProductsFirstPage(final int pageIndex, final SearchProductParamVo searchParam, final FilterVo filter, final TabLayoutActivity.ClickHandler clickHandler, final ProductClickListener listener) {
        this.showProducts(pageIndex, searchParam, filter, clickHandler, listener, null);
    }

    private void openProductDetail(ProductView p){
        if(p!=null && getActivity()!=null){
            AppUtils appUtils = new AppUtils();
            // Choice order: a non-empty Android link opens through openActivityFromJson; otherwise
            // productUrl, passed through removeTrailingMarker, is used if it is not null, empty or
            // the text "null".
            if(p.getProductUrlAndroid()!=null && !p.getProductUrlAndroid().equals("")){
                appUtils.openActivityFromJson(getActivity(), p.getProductUrlAndroid());
            } else {
                String productUrl = AppUtils.removeTrailingMarker(p.getProductUrl());
                if(productUrl != null && !productUrl.equals("") && !productUrl.equals("null")) {
                    // Internal URLs go to ThirdWebActivity and others to OldWapTempActivity, both
                    // with the URL in the "url" extra.
                    if (AppUtils.isInternalUrl(productUrl)) {
                        Intent intent = new Intent(getActivity(), ThirdWebActivity.class);
                        intent.putExtra("url", productUrl);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), OldWapTempActivity.class);
                        intent.putExtra("url", productUrl);
                        startActivity(intent);
                    }
                } else {
                    // With nothing to open, the overlay shown by animateProductDetail is hidden so
                    // it does not stay over the list.
                    bottomLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Splits the window capture at the clicked row into three bands in the activity's image
     * container, hides the row band, slides the band above up and the band below down, and opens
     * the product when the slide ends.
     */
    private void animateProductDetail(final ImageView imageView, View v, final ProductClickListener clickListener, final ProductView p) {
        Bitmap screenShot = decorView.getDrawingCache();
        // Without a usable capture the product opens at once with no transition.
        if (screenShot == null || screenShot.isRecycled()) {
            openProductDetail(p);
            return;
        }
        bottomLayout.setVisibility(View.VISIBLE);
        imageContainer.removeAllViews();
        //左图
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int width = v.getWidth();
        int height = v.getHeight();
        leftImageView = new ImageView(getActivity());
        // Band above the row, from Constants.selectedDepartIndex down to the row's top, made only
        // when the row starts below that line and the band fits in the capture; otherwise the view
        // stays empty but is still added, so the container holds three children in order.
        if (location[1] > Constants.selectedDepartIndex) {
            int leftHeight = location[1] - Constants.selectedDepartIndex;
            if (leftHeight <= screenShot.getHeight()) {
                Bitmap leftImg = BitmapUtils.cropBitmap(screenShot, location[0], Constants.selectedDepartIndex, width, leftHeight);
                if (null != leftImg) {
                    leftImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    leftImageView.setImageBitmap(leftImg);
                }
            }
        }
        imageContainer.addView(leftImageView);
        //中图
        middleImageView = new ImageView(getActivity());
        int middleTop = location[1];
        int middleHeight = height;
        // The row band is clipped to the selectedDepartIndex..selectedArriveIndex range: depart
        // 200, row top 150, height 150 gives top 200, height 100; the next check yields
        // selectedArriveIndex minus middleTop, e.g. arrive 1800, top 1750 gives 50.
        if (location[1] <= Constants.selectedDepartIndex && (location[1] + height - Constants.selectedDepartIndex) > 0) {
            middleTop = Constants.selectedDepartIndex;
            middleHeight = location[1] + height - Constants.selectedDepartIndex;
        }
        if ((middleTop + middleHeight) > Constants.selectedArriveIndex) {
            middleHeight = height - (middleTop + height - Constants.selectedArriveIndex);
        }
        if (middleHeight > 0) {
            Bitmap middleImg = BitmapUtils.cropBitmap(screenShot, location[0], middleTop, width, middleHeight);
            if (null != middleImg) {
                middleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                middleImageView.setImageBitmap(middleImg);
            }
        }
        imageContainer.addView(middleImageView);
        //右图
        rightImageView = new ImageView(getActivity());
        // Band below the row down to selectedArriveIndex: row top 600, height 150, arrive 1800
        // gives a 1050 px band and rightOffset 1050; rightOffset changes only when this band
        // exists.
        if (location[1] + height < Constants.selectedArriveIndex) {
            int rightHeight = Constants.selectedArriveIndex - (location[1] + height);
            rightOffset = rightHeight;
            Bitmap midRightImg = BitmapUtils.cropBitmap(
                    screenShot, location[0], location[1] + height, width,
                    Constants.selectedArriveIndex - (location[1] + height));
            if (null != midRightImg) {
                rightImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                rightImageView.setImageBitmap(midRightImg);
            }
        }
        imageContainer.addView(rightImageView);
        //
        AlphaAnimation imageFade = new AlphaAnimation(1.0f, 0.0f);
        // A 1 ms fade kept with fill-after hides the row piece at once, leaving only the outer
        // pieces visible.
        imageFade.setDuration(1);
        imageFade.setFillAfter(true);
        imageFade.setInterpolator(new DecelerateInterpolator());
        middleImageView.startAnimation(imageFade);
        //
        leftOffset = -location[1];
        TranslateAnimation leftAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, -location[1]);

        leftAnim.setDuration(slideDuration);
        leftAnim.setFillAfter(true);
        leftAnim.setInterpolator(new DecelerateInterpolator());
        leftImageView.startAnimation(leftAnim);
        //
        TranslateAnimation rightAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, Constants.selectedArriveIndex - (location[1] + height));
        // The lower piece drops by its own band height, the same distance stored in rightOffset.
        rightAnim.setDuration(slideDuration);
        rightAnim.setFillAfter(true);
        rightAnim.setInterpolator(new DecelerateInterpolator());
        rightImageView.startAnimation(rightAnim);
        // The capture is freed once the crops exist, so the next click builds a fresh one.
        decorView.destroyDrawingCache();
        animating = true;
        rightAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The product opens only after the slide; overridePendingTransition then applies
                // AttrIds.pageEnterAnim and pageExitAnim to the transition.
                openProductDetail(p);
                animating = false;
                getActivity().overridePendingTransition(AttrIds.pageEnterAnim, AttrIds.pageExitAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void showProducts(final int pageIndex, final SearchProductParamVo searchParam, final FilterVo filter, final TabLayoutActivity.ClickHandler clickHandler, final ProductClickListener clickListener, List productIndex) {
        if (!isAdded()) {
            return ;
        }

        // Each search gets a new list object; the adapter is built over it and
        // AirportSelectFailureCallback checks answers against this reference.
        this.productList = new ArrayList();
        adapter = new ProductListAdapter(getActivity(), productList, new ItemClickListener()
        {
            @Override
            public void onItemClick(int position, ImageView imageView, View targetView)
            {

                // Looked up in the current productList by adapter position; the transition starts
                // before clickListener hears of the click.
                ProductView productView = (ProductView) productList.get(position);


                animateProductDetail(imageView, targetView, clickListener, productView);//跳转慢动画打开页面

                if (clickListener != null) {
                    clickListener.onProductClick(productView);
                }
            }
        });


        // Auto load-more stays off until handleProductList appends a non-empty page.
        recyclerView.setAutoLoadMoreEnable(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page index lives in searchParam and is advanced before each load-more
                // request; the failure path in loadProducts rolls it back.
                searchParam.setPageIndex(searchParam.getPageIndex() + 1);
                loadProducts(pageIndex, searchParam,  filter, clickHandler);
            }
        });

        loadProducts(pageIndex, searchParam,  filter, clickHandler);
    }

    @Override
    public List getFilterItems(Context context) {
        // Built on the first call and cached, so a context passed later is not used.
        if(filterItems != null) {

            return filterItems;
        }

        // Three entries with keywords from resources; their index/total pairs are 1/1, 0/0 and
        // 0/1.
        filterItems = new ArrayList();
        ProductListState firstItem = new ProductListState();
        firstItem.setKeyword(context.getResources().getString(AppResourceIds.searchFilterFirst));
        firstItem.setIndex(1);
        firstItem.setTotal(1);
        filterItems.add(firstItem);
        ProductListState secondItem = new ProductListState();
        secondItem.setKeyword(context.getResources().getString(AppResourceIds.searchFilterSecond));
        secondItem.setIndex(0);
        secondItem.setTotal(0);
        filterItems.add(secondItem);
        ProductListState thirdItem = new ProductListState();
        thirdItem.setKeyword(context.getResources().getString(AppResourceIds.searchFilterThird));
        thirdItem.setIndex(0);
        thirdItem.setTotal(1);
        filterItems.add(thirdItem);

        return filterItems;
    }

    @Override
    public SearchProductTypeEnum getProductType() {
        return SearchProductTypeEnum.VISA;
    }
}
