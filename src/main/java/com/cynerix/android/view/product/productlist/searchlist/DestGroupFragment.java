/*
 * Shows destination-group search results in a LoadMoreRecyclerView and plays a split-screen
 * transition when a product is opened. showProducts binds a new list to productCache and either
 * shows the given first page or loads one. Pages are loaded through ProductSearchApi: results go
 * to DestGroupProductListCallback, and failures go to an inline ResultCallback that can roll back
 * the page index. Those callbacks read productCache through getCallback to drop answers for a list
 * that has been replaced. A click cuts a screenshot into strips above, on and below the item and
 * slides them apart before opening the product. onResume slides the strips back using the offsets
 * saved during that click.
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

import app.adapter.ProductClickListener;
import app.adapter.ProductListAdapter2;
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

import scrollContainer.ResultCallback;

/**
 * 目的地组
 */
public class DestGroupFragment extends Fragment implements SearchListContract {

    private LoadMoreRecyclerView recyclerView;
    private ProductListAdapter2 adapter;
    /**
     * Replaced by a new list on every showProducts call, so its identity marks which request is
     * current.
     */
    private List productList = new ArrayList();
    /**
     * Built on the first getFilterItems call and reused after that.
     */
    private List filterItems;
    private ImageView topImage, middleImage, bottomImage;
    //用于展示动画的容器
    private LinearLayout animContainer;
    private RelativeLayout overlayLayout;
    private View decorView;
    /**
     * Bound to the current productList and handed to the async callbacks through getCallback.
     */
    private final ListStateHelper productCache = new ListStateHelper();
    /**
     * Durations in milliseconds: slideDuration is used when opening a product, fadeDuration when
     * restoring on resume.
     */
    private int slideDuration = 350;
    private int fadeDuration = 400;

    //顶部截图的偏移量
    private int offsetTop = 0;
    //底部截图的偏移量
    private int offsetBottom = 0;
    //是否在动画中
    private boolean animating = false;
    //是否第一次加载数据
    private boolean firstLoad = true;
    /**
     * Set only by the load-more listener and read once by the next loadProducts call, which
     * decides whether a failure rolls back the page index.
     */
    private boolean loadMorePending = false;

    @Override
    public void showProducts(
            final int type,
            final SearchProductParamVo param,
            final FilterVo filterVo,
            final TabLayoutActivity.ClickHandler session,
            final ProductClickListener clickListener,
            final List proList
    ) {
        if (!isAdded()) {
            return;
        }

        // A fresh list means callbacks still holding the previous list fail their staleness check
        // and do nothing.
        productList = new ArrayList<>();
        productCache.bindList((ArrayList) productList, recyclerView);
        productCache.setHasInitialData(proList != null && !proList.isEmpty());
        // The click starts the split animation and calls clickListener right away, so the listener
        // does not wait for the animation to end.
        adapter = new ProductListAdapter2(getActivity(), productList, new ItemClickListener() {
            @Override
            public void onItemClick(int position, ImageView imageView, View view) {
                final ProductView item = (ProductView) productList.get(position);
                //进行闪图动画
                splitAndAnimateProduct(imageView, view, clickListener, item);

                if (clickListener != null) {
                    clickListener.onProductClick((ProductView) productList.get(position));
                }
            }
        });
        // Auto load-more stays off until the first page shows whether another page can exist.
        recyclerView.setAutoLoadMoreEnable(false);
        recyclerView.setAdapter(adapter);
        if (proList != null && !proList.isEmpty() && getActivity() instanceof TabLayoutActivity) {
            ((TabLayoutActivity) getActivity()).updateCustomHeader(recyclerView, adapter);
        }
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // When the list can still load more and the activity's tryLoadMore takes the
                // request, no search is sent from here.
                if (productCache.canLoadMore() && getActivity() instanceof TabLayoutActivity
                        && ((TabLayoutActivity) getActivity()).tryLoadMore(productCache)) {
                    return;
                }
                //继续请求新数据
                param.setPageIndex(param.getPageIndex() + 1);
                loadMorePending = true;
                loadProducts(type, param, filterVo, session);
            }
        });

        if (proList != null && !proList.isEmpty()) {
            //当前是有数据的，直接拼接展示页面
            productList.addAll(proList);

            // requestPage decides from the page size and the row count whether more pages may
            // follow. If it says no, the footer reads no-more and scrolling is held to this one
            // page.
            if (getActivity() instanceof TabLayoutActivity
                    && ((TabLayoutActivity) getActivity()).requestPage(
                    productCache,
                    proList.size(),
                    param.getRows())) {
                recyclerView.finishLoadMore(true);
                recyclerView.setAutoLoadMoreEnable(true);
            } else {
                ProductListHelper.showNoMoreFooter(recyclerView);
                // 设置屏幕只能滚动一页数据
                recyclerView.setmIsOnlyOnePageData(true);
            }
        } else {
            // With no initial data, the first page is requested from the server and shown by
            // DestGroupProductListCallback.
            loadProducts(type, param, filterVo, session);
        }
    }

    /**
     * 不带初始数据重新展示产品
     *
     * @param type          产品类型
     * @param param         产品列表请求参数
     * @param filterVo      产品过滤条件
     * @param clickListener 产品点击事件
     */
    @Override
    public void refreshProducts(
            final int type,
            final SearchProductParamVo param,
            final FilterVo filterVo,
            final TabLayoutActivity.ClickHandler session,
            final ProductClickListener clickListener
    ) {
        // Passing a null list always takes the loading branch of showProducts, so the list is
        // cleared and fetched again.
        showProducts(type, param, filterVo, session, clickListener, null);
    }

    @Override
    public List getFilterItems(final Context context) {
        // The cached list is returned even when a different context is passed; the context is only
        // used on the first call.
        if (filterItems != null) {
            return filterItems;
        }

        filterItems = new ArrayList();

        // Three states are built in a fixed order, with index/total values of 1/1, 0/0 and 0/1.
        ProductListState state = new ProductListState();
        state.setKeyword(context.getResources().getString(AppResourceIds.destGroupFilterMain));
        state.setIndex(1);
        state.setTotal(1);
        filterItems.add(state);

        state = new ProductListState();
        state.setKeyword(context.getResources().getString(AppResourceIds.destGroupFilterAlt));
        state.setIndex(0);
        state.setTotal(0);
        filterItems.add(state);

        state = new ProductListState();
        state.setKeyword(context.getResources().getString(AppResourceIds.destGroupFilterExtra));
        state.setIndex(0);
        state.setTotal(1);
        filterItems.add(state);

        return filterItems;
    }

    private void loadProducts(
            final int type,
            final SearchProductParamVo param,
            final FilterVo filterVo,
            final TabLayoutActivity.ClickHandler session
    ) {
        //fragment加载产品数据
        if (!isAdded()) {
            return;
        }
        final ProductSearchApi productSearchApi = new ProductSearchApi();
        // The host is assumed to be a TabLayoutActivity; the same cast is used in
        // onActivityCreated.
        final TabLayoutActivity activity = (TabLayoutActivity) getActivity();
        activity.clearFirstResumeFlag();
        // The flag is captured and cleared before sending, so only a request started by load-more
        // rolls back on failure.
        final boolean rollbackOnError = loadMorePending;
        loadMorePending = false;
        // firstLoad is true only for the first request this fragment sends; it is cleared right
        // after the call, whatever the outcome.
        productSearchApi.searchProducts(
                (BaseActivity) getActivity(),
                type,
                param,
                filterVo,
                firstLoad,
                new DestGroupProductListCallback(this, param, productSearchApi, activity, session),
                new ResultCallback() {
                    @Override
                    public void callback(Object msg) {
                        onError((String) msg);
                    }

                    public void onError(String msg) {
                        // Rolling back keeps the index on the page that failed, for example 2 back
                        // to 1, so the next load-more asks for the same page again.
                        if (rollbackOnError) {
                            param.setPageIndex(param.getPageIndex() - 1);
                            recyclerView.notifyMoreFinish(true);
                        }
                        activity.dismissLoadingPopup();
                        activity.refreshOnResume();
                    }
                });
        firstLoad = false;
    }

    @Override
    public SearchProductTypeEnum getProductType() {
        return SearchProductTypeEnum.DESTGROUP;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // recyclerView was assigned in onCreateView, which runs before this callback.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        final TabLayoutActivity activity = (TabLayoutActivity) getActivity();
        decorView = activity.getWindow().getDecorView();
        // Drawing cache is enabled here so that getDrawingCache in splitAndAnimateProduct can
        // return a screenshot of the whole window.
        decorView.setDrawingCacheEnabled(true);
        // The strip container and the overlay are owned by the activity; this fragment only fills
        // and shows them.
        animContainer = activity.getLayoutFilterList();
        overlayLayout = activity.getHeaderLayout();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The layout root must be a LoadMoreRecyclerView, because the inflated view is cast to one
        // and kept as recyclerView.
        return recyclerView = (LoadMoreRecyclerView) inflater.inflate(ResourceIdsMain.fragmentDestGroupList, container, false);
    }

    //回到页面时，进行动画恢复
    @Override
    public void onResume() {
        super.onResume();
        // The background thread only reads the activity and queues restoreListLayout on the UI
        // thread, so the restore runs after the UI work already waiting there; without an attached
        // activity it does nothing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final FragmentActivity hostActivity = getActivity();
                if (hostActivity == null) {
                    return;
                }
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        restoreListLayout();
                    }
                });
            }
        }).start();
    }


    private void restoreListLayout() {
        View view = getView();
        if (view != null) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            // Back key releases are consumed while the open animation runs; otherwise the key is
            // passed on.
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        if (animating) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        }

        // When Constants.defaultAdultCount is 2 or less, the overlay is hidden at once and no
        // strips are animated.
        if (Constants.defaultAdultCount <= 2) {
            Constants.isCountryDataReady = false;
            overlayLayout.setVisibility(View.GONE);
            return;
        }

        // The strips exist only after a product click has run splitAndAnimateProduct in this
        // fragment.
        if (topImage != null && bottomImage != null) {

            // 列表元素，动画回到之前 imageView 的位置
            if (Constants.isCountryDataReady) {
                // This reverses the open slide: an item at y = 600 left offsetTop = -600, so the
                // top strip starts 600 px up and returns to its place.
                Animation topAnimation = new TranslateAnimation(
                        Animation.ABSOLUTE, //fromXType: 起始X轴位置类型（绝对值）
                        0,                  //fromXDelta: 起始X位置 = 0
                        Animation.ABSOLUTE, //toXType: 结束X轴位置类型
                        0,                  //toXDelta: 结束X位置 = 0（不移动）
                        Animation.ABSOLUTE, //fromYType: 起始Y轴位置类型
                        offsetTop,          //fromYDelta: 起始Y位置 = offsetTop
                        Animation.ABSOLUTE, //toYType: 结束Y轴位置类型
                        0);                 //toYDelta: 结束Y位置 = 0

                topAnimation.setDuration(fadeDuration); //动画持续时间（fadeDuration 毫秒）
                topAnimation.setStartOffset(300);       //动画开始前延迟 300ms
                topAnimation.setFillAfter(true);        //动画结束后保持结束状态（防止视图跳回原位）
                topAnimation.setInterpolator(new DecelerateInterpolator()); //减速插值器：开始快，结束慢

                topImage.startAnimation(topAnimation); //开始播放动画

                Animation bottomAnimation = new TranslateAnimation(
                        Animation.ABSOLUTE,
                        0,
                        Animation.ABSOLUTE,
                        0,
                        Animation.ABSOLUTE,
                        offsetBottom,
                        Animation.ABSOLUTE,
                        0);

                bottomAnimation.setDuration(fadeDuration);
                bottomAnimation.setStartOffset(300);
                bottomAnimation.setFillAfter(true);
                bottomAnimation.setInterpolator(new DecelerateInterpolator());

                bottomImage.startAnimation(bottomAnimation);

                // Both strips share the same duration and 300 ms delay, so the end of the bottom
                // strip is used to hide the overlay for both.
                bottomAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    /**
                     * 底部动画结束时调用：隐藏覆盖层
                     * @param animation
                     */
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Constants.isCountryDataReady = false;
                        overlayLayout.setVisibility(View.GONE); //隐藏闪图，恢复到原位置
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

        }
    }

    /**
     * Tries the Android target first and then the web URL. If neither opens anything, the overlay
     * from the click animation is hidden.
     */
    private void openProductPage(ProductView item) {
        if (item == null) return;
        //跳转到产品详情
        if (getActivity() != null) {
            AppUtils appUtils = new AppUtils();
            if (item.getProductUrlAndroid() != null && !item.getProductUrlAndroid().equals("")) {
                appUtils.openActivityFromJson(getActivity(), item.getProductUrlAndroid());
            } else {
                // The string "null" counts as no URL, the same as null or an empty string.
                String gotoURL = AppUtils.removeTrailingMarker(item.getProductUrl());
                if (gotoURL != null && !gotoURL.equals("") && !gotoURL.equals("null")) {
                    // Internal URLs open in ThirdWebActivity and all others open in
                    // OldWapTempActivity, both with the URL under the key "url".
                    if (AppUtils.isInternalUrl(gotoURL)) {
                        Intent productWebviewIntent = new Intent(getActivity(), ThirdWebActivity.class);
                        productWebviewIntent.putExtra("url", gotoURL);
                        startActivity(productWebviewIntent);
                    } else {
                        Intent intent = new Intent(getActivity(), OldWapTempActivity.class);
                        intent.putExtra("url", gotoURL);
                        startActivity(intent);
                    }
                } else {
                    overlayLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    //点击列表项后把屏幕截图切成三段分别做动画，动画结束后打开产品页
    private void splitAndAnimateProduct(
            ImageView imageView,
            View view,
            ProductClickListener clickListener,
            ProductView item
    ) {
        // 1、获取decorView的截屏
        Bitmap bitmap = decorView.getDrawingCache();
        // Without a usable screenshot the product opens at once, with no animation.
        if (bitmap == null || bitmap.isRecycled()) {
            //防止空
            openProductPage(item);
            return;
        }

        // Strips from an earlier click are removed so the container holds only this click's three
        // images.
        overlayLayout.setVisibility(View.VISIBLE);
        animContainer.removeAllViews();

        // Screen coordinates are used because the screenshot covers the whole window from its
        // top-left corner.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int width = view.getWidth();
        int height = view.getHeight();

        topImage = new ImageView(getActivity());
        // The top strip runs from Constants.selectedDepartIndex down to the item's top. For
        // example, an index of 200 and an item at y = 600 give a crop starting at y 200, 400 px
        // high, as wide as the item.
        if (location[1] > Constants.selectedDepartIndex) {
            int cropHeight = location[1] - Constants.selectedDepartIndex;
            if (cropHeight <= bitmap.getHeight()) {
                Bitmap bitmapCrop = BitmapUtils.cropBitmap(
                        bitmap,
                        location[0],
                        Constants.selectedDepartIndex,
                        width,
                        cropHeight
                );
                if (bitmapCrop != null) {
                    topImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    topImage.setImageBitmap(bitmapCrop);
                }
            }
        }
        // Each strip is added even when nothing was cropped, so the container always holds top,
        // middle and bottom in that order.
        animContainer.addView(topImage);


        middleImage = new ImageView(getActivity());
        int middleTop = location[1];
        int middleHeight;
        // An item that starts above selectedDepartIndex but reaches below it is clipped to that
        // line. For example, top 150, height 300 and index 200 give a strip starting at 200, 250
        // px high.
        if (middleTop <= Constants.selectedDepartIndex && middleTop + height - Constants.selectedDepartIndex > 0) {
            middleHeight = middleTop + height - Constants.selectedDepartIndex;
            middleTop = Constants.selectedDepartIndex;
        } else {
            middleHeight = height;
        }

        int viewBottom = middleTop + middleHeight;
        // The height becomes selectedArriveIndex minus the strip's top. For example, top 900 with
        // the index at 1000 leaves 100 px.
        if (viewBottom > Constants.selectedArriveIndex) {
            middleHeight = height - (middleTop + height - Constants.selectedArriveIndex);
        }

        // Nothing is cropped when the item lies wholly outside the band between the two indexes.
        if (middleHeight > 0) {
            Bitmap bitmapCrop = BitmapUtils.cropBitmap(
                    bitmap,
                    location[0],
                    middleTop,
                    width,
                    middleHeight
            );
            if (bitmapCrop != null) {
                middleImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                middleImage.setImageBitmap(bitmapCrop);
            }
        }
        animContainer.addView(middleImage);


        bottomImage = new ImageView(getActivity());
        // The bottom strip runs from the item's bottom to selectedArriveIndex. For example, an
        // item at 600 with height 300 and the index at 1500 gives 600 px, which is also stored in
        // offsetBottom for the restore.
        if (location[1] + height < Constants.selectedArriveIndex) {
            offsetBottom = Constants.selectedArriveIndex - height - location[1];
            Bitmap bitmapCrop = BitmapUtils.cropBitmap(
                    bitmap,
                    location[0],
                    location[1] + height,
                    width,
                    Constants.selectedArriveIndex - height - location[1]
            );
            if (bitmapCrop != null) {
                bottomImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                bottomImage.setImageBitmap(bitmapCrop);
            }
        }
        animContainer.addView(bottomImage);


        //中间截图立即变为透明
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        // One millisecond with fill-after hides the item's own strip almost at once and keeps it
        // hidden.
        alphaAnimation.setDuration(1);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        middleImage.startAnimation(alphaAnimation);


        // Saved for onResume, which slides the top strip back from this offset.
        offsetTop = -location[1];

        //1.顶部截图向上平移
        Animation topAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -location[1]);
        topAnimation.setDuration(slideDuration);   //动画播放的持续时间单位毫秒
        topAnimation.setFillAfter(true);           //设置为true：动画结束后，将使视图保留的最后一帧图像（启用）。
        topAnimation.setInterpolator(new DecelerateInterpolator());
        topImage.startAnimation(topAnimation);

        //2.底部截图向下平移
        Animation bottomAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, Constants.selectedArriveIndex - (location[1] + height));
        bottomAnimation.setDuration(slideDuration);
        bottomAnimation.setFillAfter(true);
        bottomAnimation.setInterpolator(new DecelerateInterpolator());
        bottomImage.startAnimation(bottomAnimation);


        //销毁屏幕截图，释放内存
        decorView.destroyDrawingCache();
        // Cleared when the bottom slide ends; until then the back-key listener from
        // restoreListLayout swallows Back.
        animating = true;


        bottomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //跳转到产品详情
                openProductPage(item);
                animating = false;
                // The custom transition is applied after openProductPage has started the next
                // activity.
                getActivity().overridePendingTransition(AttrIds.enterAnim, AttrIds.exitAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * The parameter is the fragment, despite its name. Same-package callbacks use this to compare
     * their request list with the current one.
     */
    static ListStateHelper getCallback(final DestGroupFragment activity) {
        return activity.productCache;
    }
}
