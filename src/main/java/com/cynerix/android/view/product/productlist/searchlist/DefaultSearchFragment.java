/*
 * A product search list for the general search type, inside a TabLayoutActivity host. bindProducts
 * either shows products the host passes in or requests them through ProductSearchApi, and each
 * load-more raises the page index and requests again. Results reach ProductListCallback; when the
 * first row is asked for and label IDs are set, it first loads airports, and AirTicketCallback or
 * FallbackCallback then appends the page through ProductListHelper. Each callback keeps the
 * products list that was current when its request started and drops the reply if bindProducts has
 * since replaced that list. A row tap cuts the window's cached screenshot into strips above, at
 * and below the row, slides them apart over the host's overlay, and opens the product when the
 * slide ends; onResume can slide the strips back.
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
import com.cynerix.lib_base.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ProductClickListener;
import app.adapter.ProductListAdapter2;
import app.adapter.ProductListState;
import app.links.AppUtils;
import app.links.ItemClickListener;
import app.productlist.request.ProductSearchApi;

/**
 * 通用类型的产品搜索列表Fragment
 */
public class DefaultSearchFragment extends Fragment implements SearchListView {

    /**
     * Passed to searchProducts and cleared after the first request, so only the fragment's first
     * request carries true.
     */
    private boolean isFirstLoad = true;
    private LoadMoreRecyclerView recyclerView;
    private ProductListAdapter2 adapter;
       /**
        * Built on the first getSortItems call and returned as is afterwards.
        */
       private List sortItems;
    /**
     * The list the adapter shows. bindProducts swaps in a new instance, and the callbacks compare
     * references against it to spot replies for an older list.
     */
    private List products = new ArrayList<>();
    /**
     * Rebound to the current products and recyclerView on each bind, then shared with the host
     * (tryLoadMore, requestPage) and with ProductListHelper.appendProducts.
     */
    private final ListStateHelper listHelper = new ListStateHelper();
    /**
     * The strips are created on each row tap; playOpenAnimation reuses topImage and bottomImage
     * from the last tap.
     */
    private ImageView topImage;
    private ImageView middleImage;
    private ImageView bottomImage;
    private LinearLayout imageContainer;
    private RelativeLayout overlayLayout;
    private View decorView;
    /**
     * Milliseconds. openAnimDuration times the slide apart on a tap; closeAnimDuration times the
     * slide back in playOpenAnimation.
     */
    private int openAnimDuration = 350;
    private int closeAnimDuration = 400;
    /**
     * Set by the last tap to how far the strips moved, so the slide back starts there. Example: a
     * row at y=600, 200 high, with selectedArriveIndex 1800 gives topOffset -600 and bottomOffset
     * 1000. bottomOffset keeps its old value when the row reaches past selectedArriveIndex.
     */
    private int topOffset = 0;
    private int bottomOffset = 0;
    /**
     * True from the start of a tap's slide until it ends; while true, the back key on the root
     * view is consumed.
     */
    private boolean isAnimating = false;
    /**
     * Set by the load-more listener just before loadProducts, which reads and clears it, so only
     * that one request undoes the page step on error.
     */
    private boolean loadMorePending = false;


    @Override
    public void initProducts(int startRow, SearchProductParamVo searchParam, FilterVo filterVo, TabLayoutActivity.ClickHandler session, ProductClickListener productClickListener) {
       // No products are passed, so bindProducts always starts a request.
       bindProducts(startRow,searchParam,filterVo,session,productClickListener,null);
    }


    @Override
    public SearchProductTypeEnum getSearchType() {
                return SearchProductTypeEnum.TONGYONG;
    }

    // 绑定产品列表；没有传入数据时发起请求
    @Override
    public void bindProducts(int startRow, SearchProductParamVo searchParam, FilterVo filterDataJsonString,TabLayoutActivity.ClickHandler session, ProductClickListener productClickListener, List productsFromApi) {
        // 基本Fragment状态检查
        if (!isAdded()) {
            // Detached: return at once, because the steps below need the activity and
            // recyclerView.
            return;
        }

            // 清空现有数据并复位UI/分页状态
            products = new ArrayList<>();
            // A fresh list each bind, so callbacks still pending for the old list see a different
            // reference and do nothing.
            listHelper.bind((ArrayList<ProductView>) products, recyclerView);
            // True only when the host handed in a non-empty list.
            listHelper.setHasInitialData(productsFromApi != null && !productsFromApi.isEmpty());

            // 初始化适配器
            adapter = new ProductListAdapter2(getActivity(), products, new ItemClickListener() {
                @Override
                public void onItemClick(final int i, ImageView imageView, View view) {
                    // The position indexes this bind's products list, the same one the adapter and
                    // listHelper were given.
                    ProductView o = (ProductView) products.get(i);
                    // 播放点击动画后打开产品
                    animateItemClick(imageView, view, productClickListener, o);

                    // The listener hears of the tap at once. Opening the product waits for the
                    // slide to end, or runs at once when no screenshot is available.
                    if (productClickListener != null) {
                        productClickListener.onProductClick(o);
                    }
                }
            });

            // 绑定适配器
            recyclerView.setAutoLoadMoreEnable(false);
            // Auto load-more stays off unless the passed-in data branch below turns it back on.
            recyclerView.setAdapter(adapter);
            // 有传入数据时通知宿主更新头部
            if (productsFromApi != null && !productsFromApi.isEmpty() && getActivity() instanceof TabLayoutActivity) {
                ((TabLayoutActivity) getActivity()).updateCustomHeader(recyclerView, adapter);
            }
            // The listener captures this bind's searchParam, filter and session, so each later
            // page reuses them.
            recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // 宿主已处理加载更多时直接返回，否则请求下一页
                    if (listHelper.hasCachedData() && getActivity() instanceof TabLayoutActivity) {
                        TabLayoutActivity hostTmp = (TabLayoutActivity) getActivity();
                        if (hostTmp.tryLoadMore(listHelper)) {
                            return;
                        }
                    }
                    // The page index is advanced before the request and is rolled back on
                    // failure, so a later retry asks for the failed page again.
                    searchParam.setPageIndex(searchParam.getPageIndex() + 1);
                    // Example: pageIndex 2 becomes 3 and the flag is set; if the request fails,
                    // the error callback sets it back to 2.
                    loadMorePending = true;
                    loadProducts(startRow,searchParam,filterDataJsonString,session);
                }
            });

            // Passed-in data path. The host decides from the page size and the rows setting
            // whether more pages exist.
            if (productsFromApi != null && !productsFromApi.isEmpty()) {
                products.addAll(productsFromApi);
                // 由宿主判断是否还有更多页
                if (getActivity() instanceof TabLayoutActivity
                        && ((TabLayoutActivity) getActivity()).requestPage(listHelper, productsFromApi.size(), searchParam.getRows())) {
                    recyclerView.setHasMore(true);
                    recyclerView.setAutoLoadMoreEnable(true);
                } else {
                    // No further pages: show the end footer and mark the list as a single page.
                    ProductListHelper.showNoMoreFooter(recyclerView);
                    recyclerView.setmIsOnlyOnePageData(true);
                }
            } else {
                // Nothing passed in, so request the page.
                loadProducts( startRow,searchParam,filterDataJsonString,session);
            }
    }
    // 请求产品列表
    private void loadProducts(int startRow,SearchProductParamVo searchParam, FilterVo filterVo,TabLayoutActivity.ClickHandler session) {
        if (!isAdded()) {
            return;
        }
        ProductSearchApi api = new ProductSearchApi();
        // The host is assumed to be a TabLayoutActivity; a different host fails this cast.
        TabLayoutActivity host = (TabLayoutActivity) getActivity();
        host.clearFirstResumeFlag();
        // Copied before clearing, so a later load-more's flag cannot leak into this request's
        // error handling.
        final boolean rollbackOnError = loadMorePending;
        loadMorePending = false;
        // ProductListCallback gets the result; the anonymous callback handles errors. Both need
        // the host stored above.
        api.searchProducts((BaseActivity) getActivity(), startRow,searchParam,filterVo, isFirstLoad,new ProductListCallback( this, searchParam, api, host, session),new scrollContainer.ResultCallback() {
            public void handleError(String error) {
                // Only a load-more request rolls back; it then ends the footer's loading state
                // with notifyMoreFinish(true).
                if (rollbackOnError) {
                    searchParam.setPageIndex(searchParam.getPageIndex() - 1);
                    recyclerView.notifyMoreFinish(true);
                }
                // Any error also dismisses the loading popup and calls the host's refreshOnResume.
                host.dismissLoadingPopup();
                host.refreshOnResume();
            }

            @Override
            public void callback(Object o) {
                handleError((String) o);
            }
        });
        // Cleared once the request is sent, whatever its outcome.
        isFirstLoad = false;
    }// 处理Fragment创建完成后的初始化
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so recyclerView is already inflated here.
        super.onActivityCreated(savedInstanceState);
        // 初始化RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // 动画相关初始化（使用从Host获取的图片容器与遮罩）
        TabLayoutActivity host = (TabLayoutActivity) getActivity();
        decorView = host.getWindow().getDecorView();
        // Turns on the window's drawing cache so animateItemClick can read a screenshot from it.
        // The image container and overlay belong to the host.
        decorView.setDrawingCacheEnabled(true);
        imageContainer = host.getImageContainer();
        overlayLayout = host.getHeaderLayout();
    }// 创建Fragment的视图
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 渲染Fragment布局并初始化视图组件
        recyclerView = (LoadMoreRecyclerView)inflater.inflate(ResourceIdsMain.searchListLayout, container, false);
        LogUtil.log("TongyongFragment---onCreateView");
        // The inflated layout root is the LoadMoreRecyclerView itself.
        return recyclerView;    }

    @Override
    public void onResume() {
        super.onResume();
        // 在UI线程中播放进场动画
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

                        playOpenAnimation();
                    }
                });
            }
        }).start();
    }

    // ==================== 动画处理方法 ====================

    /**
     * 播放进场动画
     */
    private void playOpenAnimation() {

        // 动画期间拦截返回键
        View rootView = getView();
        // The root view must be focusable and focused to receive key events at all.
        if (rootView != null) {
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Back key release is swallowed while a tap's slide runs; all other keys pass
                    // through.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        // 如果正在播放动画，拦截返回键
                        return isAnimating;
                    }
                    return false;
                }
            });
        }
        // With Constants.defaultAdultCount at 2 or less, no slide back plays: the ready flag is
        // cleared and the overlay hidden.
        if (Constants.defaultAdultCount<=2){
            Constants.isCountryDataReady=false;
            // 隐藏遮罩
            overlayLayout.setVisibility(View.GONE);
            return;
        }
        // 检查topImage和bottomImage是否存在
        if (topImage != null && bottomImage != null && Constants.isCountryDataReady) {
            final int animationDuration = closeAnimDuration;

            // 启动topImage动画
            Animation topAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, topOffset,
                    Animation.ABSOLUTE, 0);
            topAnimation.setDuration(animationDuration);
            topAnimation.setStartOffset(300);  // 延迟300ms再开始动画
            topAnimation.setFillAfter(true);
            topAnimation.setInterpolator(new DecelerateInterpolator());
            topImage.startAnimation(topAnimation);

            // 启动bottomImage动画
            Animation bottomAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, bottomOffset,
                    Animation.ABSOLUTE, 0);
            bottomAnimation.setDuration(animationDuration);
            bottomAnimation.setStartOffset(300);  // 延迟300ms再开始动画
            bottomAnimation.setFillAfter(true);
            bottomAnimation.setInterpolator(new DecelerateInterpolator());
            bottomImage.startAnimation(bottomAnimation);

            // 监听bottomImage动画结束
            bottomAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Constants.isCountryDataReady = false;
                    // 隐藏遮罩
                    overlayLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    private void animateItemClick(ImageView imageView, View view, ProductClickListener productClickListener, ProductView o) {
        // 使用缓存的decorView截图
        Bitmap bitmap = decorView.getDrawingCache();

        if (bitmap == null || bitmap.isRecycled()) {
            // 截图失败，直接打开产品
            openProductAfterAnimation(o);
            return;
        }

        // 显示遮罩
        overlayLayout.setVisibility(View.VISIBLE);

        // 清空之前的图片
        imageContainer.removeAllViews();

        // The row's screen position and size drive every crop below.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int w = view.getWidth();
        int h = view.getHeight();

        // 裁剪topImage
        topImage = new ImageView(getActivity());
        // The top strip runs from Constants.selectedDepartIndex down to the row's top. Example:
        // row at y=600 and index 200 give a strip from y=200 that is 400 high.
        if (location[1] > Constants.selectedDepartIndex) {
            int topHeight = location[1] - Constants.selectedDepartIndex;
            // Taller than the screenshot: no crop, and topImage stays empty.
            if (topHeight > bitmap.getHeight()) {
                // 数据异常，跳过topImage
            } else {
                Bitmap topBitmap = BitmapUtils.cropBitmap(bitmap, location[0], Constants.selectedDepartIndex, w, topHeight);
                // 裁剪成功，直接设置
                if (topBitmap != null) {
                    topImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    topImage.setImageBitmap(topBitmap);
                }
            }
        }
        // Added even when empty, so the container always holds top, middle and bottom in that
        // order and each has a view to animate.
        imageContainer.addView(topImage);

        // 裁剪middleImage
        middleImage = new ImageView(getActivity());
        int middleY, middleHeight;
        // Whole row when it starts below the index or ends above it; otherwise only the part below
        // the index. Example: y=150, h=200, index 200 give middleY 200 and middleHeight 150.
        if (location[1] > Constants.selectedDepartIndex || location[1] + h - Constants.selectedDepartIndex <= 0) {
            middleY = location[1];
            middleHeight = h;
        } else {
            middleY = Constants.selectedDepartIndex;
            middleHeight = location[1] + h - Constants.selectedDepartIndex;
        }
        // The strip is clipped at selectedArriveIndex; the formula reduces to selectedArriveIndex
        // - middleY. Example: middleY 1700 with index 1800 gives 100.
        if (middleY + middleHeight > Constants.selectedArriveIndex) {
            middleHeight = h - (middleY + h - Constants.selectedArriveIndex);
        }
        // 只有当裁剪区域有效时才裁剪
        if (middleHeight > 0) {
            Bitmap middleBitmap = BitmapUtils.cropBitmap(bitmap, location[0], middleY, w, middleHeight);
            // 裁剪成功，直接设置
            if (middleBitmap != null) {
                middleImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                middleImage.setImageBitmap(middleBitmap);
            }
        }
        imageContainer.addView(middleImage);

        // 裁剪bottomImage
        bottomImage = new ImageView(getActivity());
        // The bottom strip covers the row's bottom down to selectedArriveIndex. Example: y=600,
        // h=200, index 1800 give a crop at 800 that is 1000 high, and bottomOffset 1000.
        int banderHeight = location[1] + h;
        if (banderHeight < Constants.selectedArriveIndex) {
            bottomOffset = Constants.selectedArriveIndex - h - location[1];
            Bitmap bottomBitmap = BitmapUtils.cropBitmap(bitmap, location[0], location[1] + h, w, Constants.selectedArriveIndex - h - location[1]);
            // 裁剪成功，直接设置
            if (bottomBitmap != null) {
                bottomImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                bottomImage.setImageBitmap(bottomBitmap);
            }
        }
        imageContainer.addView(bottomImage);

        // 开始动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        middleImage.startAnimation(alphaAnimation);

        // The top strip moves up by the row's top y, e.g. -600.
        topOffset = -location[1];
        Animation topAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -location[1]);
        topAnimation.setDuration(openAnimDuration);
        topAnimation.setFillAfter(true);
        topAnimation.setInterpolator(new DecelerateInterpolator());
        topImage.startAnimation(topAnimation);

        // The bottom strip moves down by the distance from the row's bottom to
        // selectedArriveIndex, the same value as bottomOffset when that strip was cut.
        Animation bottomAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, Constants.selectedArriveIndex - (location[1] + h));
        bottomAnimation.setDuration(openAnimDuration);
        bottomAnimation.setFillAfter(true);
        bottomAnimation.setInterpolator(new DecelerateInterpolator());
        bottomImage.startAnimation(bottomAnimation);

        // 释放截图
        decorView.destroyDrawingCache();
        isAnimating = true;
        // Only the bottom slide's end opens the product, clears isAnimating and applies the host's
        // transition to the newly started screen.
        bottomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                openProductAfterAnimation(o);
                isAnimating = false; // 动画结束标志
                if (getActivity() != null) {
                    getActivity().overridePendingTransition(AttrIds.transitionEnter, AttrIds.transitionExit);
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * 动画播放完成后打开产品链接
     */
    private void openProductAfterAnimation(ProductView productView) {
        // Nothing is opened for a null product or after detach.
        if (productView == null || getActivity() == null) {
            return;
        }

        AppUtils appUtils = new AppUtils();

        // 检查是否有Android特定链接
        if (productView.getProductUrlAndroid() != null &&
                !productView.getProductUrlAndroid().equals("")) {
            appUtils.openActivityFromJson(this.getActivity(), productView.getProductUrlAndroid());
        } else {
            String s = productView.getProductUrl();
            // After the trailing marker is stripped, null, empty and the literal "null" all count
            // as no link.
            s = AppUtils.removeTrailingMarker(s);

            if (s != null && !s.equals("") && !s.equals("null")) {
                // 根据URL类型选择打开方式
                if (AppUtils.isInternalUrl(s)) {
                    Intent intent = new Intent(getActivity(), ThirdWebActivity.class);
                    intent.putExtra("url", s);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), OldWapTempActivity.class);
                    intent.putExtra("url", s);
                    startActivity(intent);
                }
            } else {
                // No usable link: the overlay is hidden so the screen isn't left covered.
                overlayLayout.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 排序选项列表
     */
    @Override
    public List getSortItems(Context c){
        // Cached after the first build, so later calls ignore their Context.
        if (sortItems != null) {
            return sortItems;
        }
        sortItems = new ArrayList();
        ProductListState item1;
        item1 = new ProductListState();
        // Three entries in order: default (index 1, total 1), ascending (0, 0) and descending (0,
        // 1).
        item1.setKeyword(c.getResources().getString(AppResourceIds.sortLabelDefault));
        item1.setIndex(1);
        item1.setTotal(1);
        sortItems.add(item1);

        item1 = new ProductListState();
        item1.setKeyword(c.getResources().getString(AppResourceIds.sortLabelAscending));
        item1.setIndex(0);
        item1.setTotal(0);
        sortItems.add(item1);

        item1 = new ProductListState();
        item1.setKeyword(c.getResources().getString(AppResourceIds.sortLabelDescending));
        item1.setIndex(0);
        item1.setTotal(1);
        sortItems.add(item1);
        return sortItems;
    }

    // ==================== 回调处理类 ====================

    /**
     * 主列表回调处理类
     */
    private static class ProductListCallback implements scrollContainer.ResultCallback {
        private final DefaultSearchFragment fragment;
        private final SearchProductParamVo searchParam;
        private final ProductSearchApi api;
        private final TabLayoutActivity activity;
        private final TabLayoutActivity.ClickHandler session;
        /**
         * The products list current when the request began; it is compared by reference to detect
         * a rebind.
         */
        private final List requestList;

        ProductListCallback(DefaultSearchFragment fragment,
                            SearchProductParamVo searchParam,
                            ProductSearchApi api,
                            TabLayoutActivity activity,
                            TabLayoutActivity.ClickHandler session) {
            this.fragment = fragment;
            this.searchParam = searchParam;
            this.api = api;
            this.activity = activity;
            this.session = session;
            // This reference is later compared against fragment.products in all three callback
            // types.
            this.requestList = fragment.products;
        }

        public void handleResult(ProductListResultVo result) {
            // A result for a list that has since been replaced is dropped.
            if (requestList != fragment.products) {
                return;
            }
            // 首次加载时加载机票信息
            boolean hasLabels = searchParam.getLabelIDList() != null &&
                               searchParam.getLabelIDList().size() > 0;

            // First row with label IDs set: load airports before showing anything, and pass both
            // callbacks the result so either can append it.
            if (searchParam.getStartRow() == 0 && hasLabels) {
                // 加载机票信息
                api.loadAirportsByLabelIds(
                    (BaseActivity) fragment.getActivity(),
                    searchParam.getDepartCityLabelID(),
                    searchParam,
                    new AirTicketCallback(this, result),
                    new FallbackCallback(this, result)
                );
            } else {
                // 直接显示产品列表
                activity.dismissLoadingPopup();
                activity.dismissNetworkErrorPopup();
                List<ProductView> list = result.getProductList();
                ProductListHelper.appendProducts(fragment.listHelper, activity, searchParam, list, session);
            }
        }

        @Override
        public void callback(Object o) {
            handleResult((ProductListResultVo) o);
        }
    }

    /**
     * 机票回调处理类
     */
    private static class AirTicketCallback implements scrollContainer.AirportCallback {
        private final ProductListCallback callback;
        private final ProductListResultVo result;

        AirTicketCallback(ProductListCallback callback, ProductListResultVo result) {
            this.callback = callback;
            this.result = result;
        }

        @Override
        public void onAirportsLoaded(AirportBeanVo startAirportBeanVo,
                      AirportBeanVo endAirportBeanVo,
                      List airList) {
            // Stale replies are dropped, as in ProductListCallback.
            if (callback.requestList != callback.fragment.products) {
                return;
            }
            callback.activity.dismissLoadingPopup();
            callback.activity.dismissNetworkErrorPopup();

            List<ProductView> list = result.getProductList();
            // Only the first product whose isCanShowAir is true gets the airports and air list;
            // the loop breaks after it.
            if (list != null && airList != null && airList.size() > 0) {
                // 给第一个可显示机票的产品添加机票数据
                for (int i = 0; i < list.size(); i++) {
                    ProductView productView = list.get(i);
                    if (productView.isCanShowAir()) {
                        SearchAirTickVo searchAirTickVo = new SearchAirTickVo();
                        searchAirTickVo.setDepartAirportCode(startAirportBeanVo.getAirportCode());
                        searchAirTickVo.setDepartAirportName(startAirportBeanVo.getAirportName());
                        searchAirTickVo.setArriveAirportCode(endAirportBeanVo.getAirportCode());
                        searchAirTickVo.setArriveAirportName(endAirportBeanVo.getAirportName());

                        // Flight type 1 if either airport has type 1, otherwise 0.
                        if (startAirportBeanVo.getAirportType() == 1 || endAirportBeanVo.getAirportType() == 1) {
                            searchAirTickVo.setFlightType(1);
                        } else {
                            searchAirTickVo.setFlightType(0);
                        }

                        productView.setAirportBeanVo(searchAirTickVo);
                        productView.setList(airList);
                        break;
                    }
                }
            }

            // The page is appended whether or not any product got air data.
            ProductListHelper.appendProducts(callback.fragment.listHelper, callback.activity,
                                            callback.searchParam, list, callback.session);
        }
    }

    /**
     * 兜底处理类
     */
    private static class FallbackCallback implements scrollContainer.ResultCallback {
        private final ProductListCallback callback;
        private final ProductListResultVo result;

        FallbackCallback(ProductListCallback callback, ProductListResultVo result) {
            this.callback = callback;
            this.result = result;
        }

        /**
         * On airport load failure, the products are still appended, without air data.
         */
        public void handleError(String error) {
            if (callback.requestList != callback.fragment.products) {
                return;
            }
            callback.activity.dismissLoadingPopup();
            callback.activity.dismissNetworkErrorPopup();

            List<ProductView> list = result.getProductList();
            ProductListHelper.appendProducts(callback.fragment.listHelper, callback.activity,
                                           callback.searchParam, list, callback.session);
        }

        @Override
        public void callback(Object o) {
            handleError((String) o);
        }
    }
}
