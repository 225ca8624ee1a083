/*
 * Lists group-tour products in a load-more RecyclerView hosted by TabLayoutActivity, and when a
 * product is tapped it plays a split-screen animation cut from a snapshot of the window before
 * opening the product. showProducts resets the list held by a ListStateHelper and either fills it
 * from a first page it was given or requests one; ProductListCallback then appends the answer
 * through that helper. When the user scrolls for more, the activity may serve the next page
 * itself, otherwise the page index goes up and a new request is sent. onActivityCreated must run
 * before any tap, because it sets the decor view, container and header layout that the animation
 * uses.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ProductClickListener;
import app.adapter.ProductListAdapter2;
import app.adapter.ProductListState;
import callback.ResultCallback;
import app.links.AppUtils;
import app.links.ItemClickListener;
import app.productlist.request.ProductSearchApi;

import com.cynerix.android.R;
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
import com.cynerix.lib_base.utils.LogUtil;
import com.evernote.android.state.State;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 跟团游
 */
public class GenTuanFragment extends Fragment implements SearchListView {

    @State
    private LoadMoreRecyclerView mRecyclerView;

    private List cachedTabs;

    /**
     * Passed to searchProducts; it is true only for the fragment's first request and is cleared
     * right after that call.
     */
    private boolean firstLoad = true;
    /**
     * Set by the load-more listener just before it requests a page, so requestProducts knows a
     * failure must undo the page-index increment.
     */
    private boolean loadMorePending = false;
    @State
    private ProductListAdapter2 genTuanAdapter;
    @State
    private List<ProductView> listData = new ArrayList<>();
    /**
     * Created once and kept for the fragment's life; the callback classes reach it through
     * getHelper to append pages and to spot late answers.
     */
    private final ListStateHelper helper = new ListStateHelper();

    // ====== 上部分的动画对象，分3个部分 ======
    private LinearLayout container;// 承载上部分的容器
    private ImageView topImage;  // 上面部分
    private ImageView middleImage;  // 中间部分
    private ImageView bottomImage; // 底部部分

    private RelativeLayout rootLayout;

    /**
     * Durations in milliseconds: moveDuration for the exit slide when a product is tapped,
     * slideDuration for the slide back in startEntryAnimation.
     */
    private int moveDuration = 350;
    private int slideDuration = 400;
    /**
     * Set in animateThenOpen to the distances the top and bottom strips moved away, so
     * startEntryAnimation can slide them back from there to zero.
     */
    private int topOffset = 0;
    private int bottomOffset = 0;

    private View decorView;

    /**
     * True from the start of the tap animation until the product has been opened; while it is true
     * the back key is swallowed.
     */
    private boolean animating = false;

    @Override
    public void showProducts(final int page, final SearchProductParamVo searchParam, final FilterVo filter, final TabLayoutActivity.ClickHandler clickHandler, final ProductClickListener clickListener, final List list) {
        LogUtil.debug("GenTuanFragment--isAdded():" + isAdded());

        if (!isAdded()) return;

        listData = new ArrayList<>();
        helper.bindList((ArrayList) listData, mRecyclerView);
        // True only when a non-empty first page was passed in; loadProducts passes null, so it
        // starts out false.
        helper.setHasData(list != null && !list.isEmpty());

        genTuanAdapter = new ProductListAdapter2(getActivity(), listData, new ItemClickListener() {
            @Override
            public void onImageBound(int i, ImageView imageView, View view) {
                ProductView productView1 = listData.get(i);

                // Starts the split animation, which opens the product when it ends, and notifies
                // the listener at once without waiting for the animation.
                animateThenOpen(imageView, view, clickListener, productView1);

                if (clickListener != null) {
                    clickListener.onProductClick(listData.get(i));
                }
            }
        });

        // Auto load-more stays off until a first page is known to be followed by more pages (see
        // the requestPage branch below).
        mRecyclerView.setAutoLoadMoreEnable(false);
        mRecyclerView.setAdapter(genTuanAdapter);

        if (list != null && !list.isEmpty()) {
            if (getActivity() instanceof TabLayoutActivity) {
                ((TabLayoutActivity) getActivity()).updateCustomHeader(mRecyclerView, genTuanAdapter);
            }
        }

        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // If the helper allows it and the activity's tryLoadMore takes the request, the
                // activity loads the page. Otherwise the page index goes up, for example from 2 to
                // 3, and loadMorePending makes a failure set it back to 2.
                if (helper.canLoadMore()) {
                    if (getActivity() instanceof TabLayoutActivity) {
                        if (((TabLayoutActivity) getActivity()).tryLoadMore(helper)) {
                            return;
                        }
                    }
                }
                int lastIndex = searchParam.getPageIndex();
                searchParam.setPageIndex(lastIndex + 1);
                loadMorePending = true;
                requestProducts(page, searchParam, filter, clickHandler);
            }
        });

        if (null != list && !list.isEmpty()) {
            listData.addAll(list);
            if (getActivity() instanceof TabLayoutActivity) {
                // requestPage judges from the page size and the rows per page whether more pages
                // follow; if so, the loading footer is finished and auto load-more is turned on,
                // otherwise the no-more footer is shown.
                if (((TabLayoutActivity) getActivity()).requestPage(helper, list.size(), searchParam.getRows())) {
                    mRecyclerView.finishLoadMore(true);
                    mRecyclerView.setAutoLoadMoreEnable(true);
                    return;
                }
            }
            ProductListHelper.showNoMoreFooter(mRecyclerView);
            mRecyclerView.setmIsOnlyOnePageData(true);
        } else {
            // No first page was given, so the list starts empty and the first page is fetched.
            requestProducts(page, searchParam, filter, clickHandler);
        }
    }

    @Override
    public void loadProducts(final int page, final SearchProductParamVo searchParam, final FilterVo filter, final TabLayoutActivity.ClickHandler clickHandler, final ProductClickListener clickListener) {
        // Always starts with no first page, so each call sends a request, as long as the fragment
        // is added.
        showProducts(page, searchParam, filter, clickHandler, clickListener, null);
    }

    @Override
    public List getTabs(Context context) {
        // Built once and then reused, so the strings come from the context of the first call; four
        // tabs are returned.
        if (null!=cachedTabs){return cachedTabs;};
        cachedTabs =new ArrayList<>();
        ProductListState productListState1 = new ProductListState();
        productListState1.setKeyword(context.getResources().getString(R.string.label16));
        productListState1.setIndex(7);
        productListState1.setTotal(1);
        cachedTabs.add(productListState1);
        ProductListState productListState2 = new ProductListState();
        productListState2.setKeyword(context.getResources().getString(R.string.label946));
        productListState2.setIndex(1);
        productListState2.setTotal(1);
        cachedTabs.add(productListState2);
        ProductListState productListState3 = new ProductListState();
        productListState3.setKeyword(context.getResources().getString(R.string.label908));
        productListState3.setIndex(0);
        productListState3.setTotal(0);
        cachedTabs.add(productListState3);
        ProductListState productListState4 = new ProductListState();
        productListState4.setKeyword(context.getResources().getString(R.string.label909));
        productListState4.setIndex(0);
        productListState4.setTotal(1);
        cachedTabs.add(productListState4);
        return cachedTabs;
    }

    @Override
    public SearchProductTypeEnum getSearchType() {
        return SearchProductTypeEnum.GROUP;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host is cast to TabLayoutActivity, so any other activity throws here. Enabling the
        // decor view's drawing cache is what lets animateThenOpen get a snapshot of the screen.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));

        TabLayoutActivity activity = (TabLayoutActivity) getActivity();

        // 将当前的Activity的界面保存到bitmap中
        decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        container = activity.getFilterContainer();
        rootLayout = activity.getHeaderLayout();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its fields, such as the helper and cached tabs, when the
        // activity is recreated for a configuration change.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.debug("GenTuanFragment---onCreateView");

        mRecyclerView = (LoadMoreRecyclerView) inflater.inflate(R.layout.template_listview, container, false);

        return mRecyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The worker thread only posts startEntryAnimation back to the UI thread; if the fragment
        // has already been detached by then, nothing runs.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startEntryAnimation();
                    }
                });
            }
        });

        thread.start();
    }




    /**
     * Runs on each resume. It swallows the back key while the tap animation plays and, when coming
     * back from a product, either hides the header at once or slides the strips back before hiding
     * it.
     */
    private void startEntryAnimation() {
        View view = getView();
        if (view != null) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_UP) {
                        if (animating) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        }

        // 隐藏上部分或者头部
        if (Constants.defaultAdultCount <= 2) {
            Constants.isCountryDataReady = false;
            rootLayout.setVisibility(View.GONE);
            return;
        }

        // Slides back only if animateThenOpen created the strips earlier and
        // Constants.isCountryDataReady is set.
        if (null != topImage && null != bottomImage
                && Constants.isCountryDataReady) {

            // This reverses the exit slide: the top strip moves from topOffset (for example -900)
            // back to 0 after a 300 ms delay, and the bottom strip does the same from
            // bottomOffset.
            final Animation upAnimation = new TranslateAnimation(
                    TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE,
                    0, TranslateAnimation.ABSOLUTE, topOffset,
                    TranslateAnimation.ABSOLUTE, 0);
            upAnimation.setDuration(slideDuration);
            upAnimation.setStartOffset(300);
            upAnimation.setFillAfter(true);
            upAnimation.setInterpolator(new DecelerateInterpolator());
            topImage.startAnimation(upAnimation);

            final Animation downAnimation = new TranslateAnimation(
                    TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE,
                    0, TranslateAnimation.ABSOLUTE, bottomOffset,
                    TranslateAnimation.ABSOLUTE, 0);
            downAnimation.setDuration(slideDuration);
            downAnimation.setStartOffset(300);
            downAnimation.setFillAfter(true);
            downAnimation.setInterpolator(new DecelerateInterpolator());
            bottomImage.startAnimation(downAnimation);

            downAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing the flag when the bottom slide ends stops later resumes from
                    // replaying the slide.
                    Constants.isCountryDataReady = false;
                    rootLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Sends one page request. Success goes to a new ProductListCallback, and failure rolls the
     * page index back if the request came from load-more. It returns early if the fragment is not
     * added.
     */
    private void requestProducts(final int page, final SearchProductParamVo searchParam, final FilterVo filter, final TabLayoutActivity.ClickHandler clickHandler) {
        if (!isAdded()) return;
        ProductSearchApi searchApi = new ProductSearchApi();
        TabLayoutActivity activity = ((TabLayoutActivity) getActivity());
        activity.clearFirstResumeFlag();
        // The pending flag is taken and cleared right away, so only this request rolls back on
        // failure and later ones do not.
        final boolean rollbackOnError = loadMorePending;
        loadMorePending = false;
        searchApi.searchProducts((BaseActivity) getActivity(), page, searchParam, filter, firstLoad, new ProductListCallback(this, searchParam, searchApi, activity, clickHandler), new ResultCallback() {

            // Takes back the page increment (for example 3 back to 2) and ends the load-more
            // footer, then dismisses the loading popup and asks the activity to refresh on resume.
            public void onFailure(String reason) {
                if (rollbackOnError) {
                    searchParam.setPageIndex(searchParam.getPageIndex() - 1);
                    mRecyclerView.notifyMoreFinish(true);
                }
                activity.dismissLoadingPopup();
                activity.refreshOnResume();
            }

            @Override
            public void callback(Object result) {
                // Every callback result is treated as a failure reason and must be a String.
                onFailure((String) result);
            }
        });
        // Cleared right after the request is sent, before any answer comes back.
        firstLoad = false;
    }

    /**
     * Opens a product. An Android link is used first; if there is none, the web URL is used after
     * its trailing marker is removed. An empty URL or the text "null" only hides the header. An
     * internal URL opens in ThirdWebActivity and any other URL opens in OldWapTempActivity.
     */
    private void jumpToProduct(ProductView product) {
        if (product == null || getActivity() == null) {
            return;
        }

        AppUtils appUtils = new AppUtils();
        if (product.getProductUrlAndroid() != null && !product.getProductUrlAndroid().equals("")) {
            appUtils.openActivityFromJson(getActivity(), product.getProductUrlAndroid());
        } else {
            String productUrl = AppUtils.removeTrailingMarker(product.getProductUrl());
            if (productUrl == null || productUrl.equals("") || productUrl.equals("null")) {
                rootLayout.setVisibility(View.GONE);
                return;
            }
            if (AppUtils.isInternalUrl(productUrl)) {
                Intent intent = new Intent(getActivity(), ThirdWebActivity.class);
                intent.putExtra("url", productUrl);
                startActivity(intent);
                return;
            }

            Intent wapIntent = new Intent(getActivity(), OldWapTempActivity.class);
            wapIntent.putExtra("url", productUrl);
            startActivity(wapIntent);
        }
    }

    /**
     * The container parameter is the tapped item view and hides the field of the same name;
     * this.container is the activity's filter container that receives the three strips. With no
     * usable snapshot the product opens at once.
     */
    private void animateThenOpen(ImageView clickedImage, View container, final ProductClickListener clickListener, final ProductView product) {
        Bitmap orgBitmap = decorView.getDrawingCache();
        if (orgBitmap == null || orgBitmap.isRecycled()) {
            jumpToProduct(product);
            return;
        }

        rootLayout.setVisibility(View.VISIBLE);
        this.container.removeAllViews();

        int[] location = new int[2];
        container.getLocationOnScreen(location);

        int imageHeightOrg = container.getHeight();
        int imageWidthOrg = container.getWidth();

        topImage = new ImageView(getActivity());

        // Top strip: the snapshot from Y = Constants.selectedDepartIndex down to the item's top,
        // for example from 200 to 900, which gives a height of 700. It is cut only if that height
        // fits inside the bitmap.
        if (location[1] > Constants.selectedDepartIndex) {
            int imageHeight = location[1] - Constants.selectedDepartIndex;
            if (imageHeight <= orgBitmap.getHeight()) {
                Bitmap bitmap = BitmapUtils.cropBitmap(orgBitmap, location[0],
                        Constants.selectedDepartIndex, imageWidthOrg, imageHeight);
                if (bitmap != null) {
                    topImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    topImage.setImageBitmap(bitmap);
                }
            }
        }

        this.container.addView(topImage);

        middleImage = new ImageView(getActivity());
        int starty = location[1];
        int endy = container.getHeight();
        // Middle strip: the item itself, with its top clipped to selectedDepartIndex. For example,
        // an item at 150 with height 300 and a bound of 200 gives a start of 200 and a height
        // (endy) of 250.
        if (location[1] <= Constants.selectedDepartIndex) {
            if (location[1] + container.getHeight() - Constants.selectedDepartIndex > 0) {
                starty = Constants.selectedDepartIndex;
                endy = location[1] + container.getHeight()
                        - Constants.selectedDepartIndex;
            }
        }
        // Clips the bottom to selectedArriveIndex. For example, a start of 1700, a height of 300
        // and a bound of 1800 gives endy = 300 - (1700 + 300 - 1800) = 100.
        if (starty + endy > Constants.selectedArriveIndex) {
            endy = container.getHeight()
                    - (starty + container.getHeight() - Constants.selectedArriveIndex);
        }
        if (endy > 0) {
            Bitmap bitmap = BitmapUtils.cropBitmap(orgBitmap, location[0],
                    starty, imageWidthOrg, endy);
            if (bitmap != null) {
                middleImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                middleImage.setImageBitmap(bitmap);
            }
        }
        this.container.addView(middleImage);

        bottomImage = new ImageView(getActivity());
        // Bottom strip: from the item's bottom down to selectedArriveIndex. For example, top 900,
        // height 300 and a bound of 1800 give a 600 px strip and a bottomOffset of 600.
        if (location[1] + imageHeightOrg < Constants.selectedArriveIndex) {
            bottomOffset = Constants.selectedArriveIndex - imageHeightOrg
                    - location[1];
            Bitmap smallBitmap = BitmapUtils.cropBitmap(orgBitmap, location[0],
                    location[1] + imageHeightOrg, imageWidthOrg,
                    Constants.selectedArriveIndex - imageHeightOrg
                            - location[1]);
            if (smallBitmap != null) {
                bottomImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                bottomImage.setImageBitmap(smallBitmap);
            }
        }
        this.container.addView(bottomImage);

        // Hides the middle strip in 1 ms and keeps it hidden, so the tapped item vanishes while
        // the outer strips move apart.
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(1);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        middleImage.startAnimation(alphaAnimation);

        // The top strip slides up by the item's screen Y, for example 900 px; that value is kept
        // for the slide back.
        topOffset = -location[1];
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, -location[1]);
        translateAnimation.setDuration(moveDuration);
        translateAnimation.setFillAfter(true);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        topImage.startAnimation(translateAnimation);

        // The bottom strip slides down by the distance from the item's bottom to
        // selectedArriveIndex, which matches bottomOffset when a bottom strip was cut.
        TranslateAnimation downAnimation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, Constants.selectedArriveIndex
                - (location[1] + imageHeightOrg));
        downAnimation.setDuration(moveDuration);
        downAnimation.setFillAfter(true);
        downAnimation.setInterpolator(new DecelerateInterpolator());
        bottomImage.startAnimation(downAnimation);

        // The snapshot has already been cut into strips; dropping it means the next tap takes a
        // fresh one of the screen as it is then.
        decorView.destroyDrawingCache();

        animating = true;
        // Only the bottom slide has a listener, so the product opens when that slide ends,
        // followed by a fade transition.
        downAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                jumpToProduct(product);
                animating = false;
                getActivity().overridePendingTransition(R.anim.anni_alpha_in, R.anim.anni_alpha_out);
            }
        });
    }

    /**
     * Gives the callback classes in this package access to the fragment's list state.
     */
    static ListStateHelper getHelper(GenTuanFragment fragment) {
        return fragment.helper;
    }
}
