/*
 * Shows search results in a LoadMoreRecyclerView and opens a tapped product with a split-screen
 * transition. showProductList gives the ListStateHelper a fresh list and builds the adapter, then
 * either fills it from a given list or starts a network load through loadPage. Results of older
 * loads are dropped by comparing their list with the helper's current one. On a tap,
 * showItemSplitAnimation cuts a window snapshot into strips that slide apart before the product
 * opens, and collapsePanels later slides them back using the stored offsets. onCreateView must run
 * before onActivityCreated and showProductList, because both use mRecyclerView.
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
import com.cynerix.lib_base.utils.LogUtil;
import com.evernote.android.state.State;

import java.util.ArrayList;
import java.util.List;

public class QuanBuFragment extends Fragment implements SearchListView {

    private View decorView;
    private LinearLayout container;
    private ImageView topImageView;
    private ImageView middleImageView;
    private ImageView bottomImageView;

    private RelativeLayout overlayLayout;
    private AppUtils urlHelper = new AppUtils();

    @State
    private ProductListAdapter2 quanBuAdapter;

    /**
     * Sent with each search request; it is true only for the first loadPage call on this instance.
     */
    private boolean firstLoad = true;

    @State
    private LoadMoreRecyclerView mRecyclerView;

    @State
    private List<ProductView> listData = new ArrayList<>();

    private List tabItems;

    /**
     * Shared with the result handlers through getLoadMoreHelper; each showProductList gives it a
     * new list, so late callbacks can tell they are stale.
     */
    private final ListStateHelper loadMoreHelper = new ListStateHelper();

    /**
     * Animation durations in milliseconds: the split takes 350 and the closing animation takes
     * 400.
     */
    private int collapseDuration = 350;
    private int expandDuration = 400;

    /**
     * Written by showItemSplitAnimation and read by collapsePanels, so the strips slide back from
     * where they stopped; an item at y=500 gives topOffset -500.
     */
    private int topOffset = 0;
    private int bottomOffset = 0;

    /**
     * Set when the split starts and cleared when it ends; while it is true, a back key release is
     * swallowed.
     */
    private boolean animating = false;

    static ListStateHelper getLoadMoreHelper(QuanBuFragment fragment) {
        return fragment.loadMoreHelper;
    }

    /**
     * Runs on each resume; the root view takes focus so that its key listener receives the back
     * key.
     */
    private void collapsePanels() {
        View rootView = QuanBuFragment.this.getView(); // 获取 Fragment 的根视图
        if (rootView != null) {
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        if(animating){
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
        // With Constants.pageCount at 2 or less, no animation runs: the flag is cleared and the
        // overlay hidden at once.
        if(Constants.pageCount<=2){
            //不执行动画
            Constants.pendingSplitRestore = false;
            overlayLayout.setVisibility(View.GONE);
            return;
        }
        // Strips exist only after a split, and nothing runs unless Constants.pendingSplitRestore
        // is set.
        if(topImageView!=null && bottomImageView!=null){
            if(!Constants.pendingSplitRestore){
                return;
            }
            // Reverses the split: each strip moves from its stored offset back to 0, after a 300
            // ms delay.
            Animation topTranslate = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
                    topOffset, Animation.ABSOLUTE, 0);
            topTranslate.setStartOffset(300);
            topTranslate.setDuration(expandDuration);
            topTranslate.setFillAfter(true);
            topTranslate.setInterpolator(new DecelerateInterpolator());
            topImageView.startAnimation(topTranslate);

            Animation bottomTranslate = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
                    bottomOffset, Animation.ABSOLUTE, 0);
            bottomTranslate.setDuration(expandDuration);
            bottomTranslate.setStartOffset(300);
            bottomTranslate.setFillAfter(true);
            bottomTranslate.setInterpolator(new DecelerateInterpolator());
            bottomImageView.startAnimation(bottomTranslate);

            // Both strips share the same delay and duration, so the bottom strip's end marks the
            // end of the whole animation.
            bottomTranslate.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Constants.pendingSplitRestore = false;
                    overlayLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }


    }

    /**
     * Does nothing if the fragment is detached; otherwise it asks ProductSearchApi for one page,
     * with a QuanBuProductListCallback for results and an inline callback for failures.
     */
    private void loadPage(final int pageIndex, final SearchProductParamVo param,
                          final FilterVo filterVo, final TabLayoutActivity.ClickHandler session) {
        if (!isAdded()) {
            return;
        }

        ProductSearchApi productSearchApi = new ProductSearchApi();
        final TabLayoutActivity activity = (TabLayoutActivity) getActivity();
        activity.clearFirstResumeFlag();
        productSearchApi.searchProducts((BaseActivity) getActivity(),
                pageIndex, param, filterVo, firstLoad,
                new QuanBuProductListCallback(this, param, productSearchApi, activity, session),
                new scrollContainer.ResultCallback<String>() {
                    // Failure path: it rolls the page index back so the next load-more asks for
                    // the same page again; page 3 failing returns it to 2. Page 0 is never
                    // decremented.
                    @Override
                    public void callback(String obj) {
                        activity.dismissLoadingPopup();
                        activity.refreshOnResume();
                        if (param.getPageIndex() > 0) {
                            param.setPageIndex(param.getPageIndex() - 1);
                            mRecyclerView.notifyMoreFinish(true);
                        }
                    }
                });
        firstLoad = false;
    }

    /**
     * An Android URL is tried first and handed to openActivityFromJson. Otherwise the web URL,
     * after removeTrailingMarker, goes to ThirdWebActivity if AppUtils.isInternalUrl accepts it,
     * or else to OldWapTempActivity.
     */
    private void openProductDetail(ProductView pv) {
        if (pv == null || getActivity() == null) return;
        AppUtils urlHelper = new AppUtils();
        if (pv.getProductUrlAndroid() != null && !pv.getProductUrlAndroid().equals("")) {
            String strProductAndroidUrl = pv.getProductUrlAndroid();
            urlHelper.openActivityFromJson(getActivity(), strProductAndroidUrl);
        } else {
            String strProductUrl = AppUtils.removeTrailingMarker(pv.getProductUrl());
            // The literal text "null" counts as empty here; nothing opens and the overlay is
            // hidden.
            if (strProductUrl == null || strProductUrl.equals("") || strProductUrl.equals("null")) {
                overlayLayout.setVisibility(View.GONE);
                return;
            } else if (AppUtils.isInternalUrl(strProductUrl)) {
                Intent intent = new Intent(getActivity(), ThirdWebActivity.class);
                intent.putExtra("url", strProductUrl);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), OldWapTempActivity.class);
                intent.putExtra("url", strProductUrl);
                startActivity(intent);
            }
        }
    }

    /**
     * Crops the window snapshot into three strips around the tapped row: above it, the row itself,
     * and below it. The outer strips slide off while the middle one is hidden, and the product
     * opens when they finish.
     */
    private void showItemSplitAnimation(ImageView targetView, View itemView,
                                        final ProductClickListener clickListener,
                                        final ProductView pv) {
        Bitmap orgImage = decorView.getDrawingCache();
        // The snapshot comes from the decor drawing cache enabled in onActivityCreated; if it is
        // missing or recycled, the product opens with no animation.
        if (null == orgImage || orgImage.isRecycled()) {
            openProductDetail(pv);
            return;
        }

        overlayLayout.setVisibility(View.VISIBLE);
        container.removeAllViews();

        int[] coordinate = new int[2];
        itemView.getLocationOnScreen(coordinate);

        int viewWidth = itemView.getWidth();
        int viewHeight = itemView.getHeight();

        topImageView = new ImageView(getActivity());
        Bitmap topBitmap = null;
        // The top strip runs from Constants.splitTop down to the row; for example, splitTop 200
        // and row y=500 give a 300 px strip starting at y=200.
        if(coordinate[1] > Constants.splitTop && (coordinate[1]-Constants.splitTop)<=orgImage.getHeight()){
            int topHeight = coordinate[1] - Constants.splitTop;
            topBitmap = BitmapUtils.cropBitmap(orgImage, coordinate[0], Constants.splitTop, viewWidth, topHeight);
            if (null != topBitmap) {
                topImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                topImageView.setImageBitmap(topBitmap);
            }
        }
        container.addView(topImageView);

        middleImageView = new ImageView(getActivity());
        Bitmap middleBitmap = null;

        int startY = coordinate[1];
        int middleHeight = viewHeight;
        // A row that starts above splitTop is clipped to it; for example, y=150 with height 200
        // and splitTop 200 gives a 150 px slice starting at 200.
        if(startY <= Constants.splitTop && (startY + viewHeight - Constants.splitTop > 0)){
            middleHeight = startY + viewHeight - Constants.splitTop;
            startY = Constants.splitTop;
        }

        // A row that runs past splitBottom is cut short; for example, y=1700 with height 200 and
        // splitBottom 1800 gives over=100 and middleHeight=100.
        if((startY + middleHeight) > Constants.splitBottom){
            int over = (startY + viewHeight)-Constants.splitBottom;
            middleHeight = viewHeight - over;
        }
        if(middleHeight > 0){
            middleBitmap = BitmapUtils.cropBitmap(orgImage, coordinate[0], startY, viewWidth, middleHeight);
            if (null != middleBitmap) {
                middleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                middleImageView.setImageBitmap(middleBitmap);
            }
        }
        container.addView(middleImageView);

        bottomImageView = new ImageView(getActivity());
        Bitmap bottomBitmap = null;
        // The bottom strip fills the space from the row's bottom edge to splitBottom, and its
        // height is also stored for the closing animation.
        if((coordinate[1] + viewHeight) < Constants.splitBottom){
            bottomOffset = Constants.splitBottom - viewHeight - coordinate[1];
            int bottomHeight = Constants.splitBottom - viewHeight - coordinate[1];
            int bottomTop = coordinate[1] + viewHeight;
            bottomBitmap = BitmapUtils.cropBitmap(orgImage, coordinate[0], bottomTop, viewWidth, bottomHeight);
            if (null != bottomBitmap) {
                bottomImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                bottomImageView.setImageBitmap(bottomBitmap);
            }
        }
        container.addView(bottomImageView);

        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        // A 1 ms fade with fill-after hides the row's own strip at once, leaving a gap where the
        // outer strips part.
        middleImageView.startAnimation(alphaAnimation);

        topOffset = -coordinate[1];
        // The top strip moves up by the row's y, which brings the row's top edge to the screen
        // top.
        Animation topTranslate = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -coordinate[1]);
        topTranslate.setDuration(collapseDuration);
        topTranslate.setFillAfter(true);
        topTranslate.setInterpolator(new DecelerateInterpolator());
        topImageView.startAnimation(topTranslate);

        int lastY = coordinate[1] + viewHeight;
        int lastOffset = Constants.splitBottom - lastY;
        // The bottom strip moves down by the distance from the row's bottom to splitBottom; for
        // example, y=500, height 200 and splitBottom 1800 give 1100.
        Animation bottomTranslate = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, lastOffset);
        bottomTranslate.setDuration(collapseDuration);
        bottomTranslate.setFillAfter(true);
        bottomTranslate.setInterpolator(new DecelerateInterpolator());
        bottomImageView.startAnimation(bottomTranslate);

        // Dropping the cache makes the next getDrawingCache call build a new snapshot, so later
        // taps show the current screen.
        decorView.destroyDrawingCache();
        animating = true;

        bottomTranslate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // overridePendingTransition must follow the startActivity inside openProductDetail
                // to affect that transition, so the order matters.
                openProductDetail(pv);
                animating = false;
                QuanBuFragment.this.getActivity().overridePendingTransition(AttrIds.enterAnim,
                        AttrIds.exitAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Resets the list for a new search: it creates an adapter and a load-more listener. It then
     * shows the given first page, or loads one from the network when the list is null or empty.
     */
    @Override
    public void showProductList(final int pageIndex, final SearchProductParamVo param,
                                final FilterVo filterVo, final TabLayoutActivity.ClickHandler session,
                                final ProductClickListener clickListener,
                                final List list) {
        LogUtil.log("QuanBuFragment--isAdded():" + isAdded() + "  getActivity():" + getActivity());
        if (!this.isAdded() || (this.getActivity()) == null) {
            return;
        }
        // A new list object means callbacks from earlier loads no longer match the helper's list
        // and drop their results.
        listData = new ArrayList<>();
        loadMoreHelper.bind((ArrayList) listData, mRecyclerView);
        loadMoreHelper.setHasData(list != null && !list.isEmpty());

        quanBuAdapter = new ProductListAdapter2(getActivity(), listData,
                new ItemClickListener() {
                    @Override
                    public void onItemClick(int position, ImageView view, View itemView) {
                        ProductView pv = listData.get(position);
                        showItemSplitAnimation(view, itemView, clickListener, pv);
                        if (clickListener != null) {
                            clickListener.onProductClick(pv);
                        }
                    }
                });
        // Auto load-more stays off until a first page is shown and TabLayoutActivity.requestPage
        // reports that more can follow.
        mRecyclerView.setAutoLoadMoreEnable(false);
        mRecyclerView.setAdapter(quanBuAdapter);
        if (list != null && !list.isEmpty()) {
            if (getActivity() instanceof TabLayoutActivity) {
                ((TabLayoutActivity) getActivity()).updateCustomHeader(mRecyclerView, quanBuAdapter);
            }
        }

        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Local paging is tried first; a true result from tryLoadMore means the activity
                // handled it, so no request is sent.
                if (loadMoreHelper.isLocalPaging()) {
                    if (getActivity() instanceof TabLayoutActivity) {
                        TabLayoutActivity tabActivity = (TabLayoutActivity) getActivity();
                        if (tabActivity.tryLoadMore(loadMoreHelper)) {
                            return;
                        }
                    }
                }
                param.setPageIndex(param.getPageIndex() + 1);
                loadPage(pageIndex, param, filterVo, session);
            }
        });

        // With no given data, the first page is fetched using the current param and the method
        // stops here.
        if (list == null || list.isEmpty()) {
            loadPage(pageIndex, param, filterVo, session);
            return;
        }

        listData.addAll(list);

        // When requestPage returns true, load-more is finished and auto-load enabled; otherwise
        // the list is marked as a single page with a no-more footer.
        if (getActivity() instanceof TabLayoutActivity) {
            if (((TabLayoutActivity) getActivity()).requestPage(loadMoreHelper,
                    list.size(), param.getRows())) {
                mRecyclerView.finishLoadMore(true);
                mRecyclerView.setAutoLoadMoreEnable(true);
                return;
            }
        }
        ProductListHelper.showNoMoreFooter(mRecyclerView);
        mRecyclerView.setmIsOnlyOnePageData(true);
    }

    /**
     * Always takes the network path, because it passes no list.
     */
    @Override
    public void showProducts(int pageIndex, SearchProductParamVo param, FilterVo filterVo,
                             TabLayoutActivity.ClickHandler session, final ProductClickListener clickListener) {
        showProductList(pageIndex, param, filterVo, session, clickListener, null);
    }

    /**
     * Built once and cached, so the context is read only on the first call. Four sort tabs are
     * created, with index/total pairs (7,1), (1,1), (0,0) and (0,1).
     */
    @Override
    public List getTabItems(Context context) {
        if (tabItems != null) {
            return tabItems;
        }
        tabItems = new ArrayList<>();
        ProductListState state1 = new ProductListState();
        state1.setKeyword(context.getResources().getString(AppResourceIds.sortDefaultTitle));
        state1.setIndex(7);
        state1.setTotal(1);
        tabItems.add(state1);

        ProductListState state2 = new ProductListState();
        state2.setKeyword(context.getResources().getString(AppResourceIds.sortAlternateTitle));
        state2.setIndex(1);
        state2.setTotal(1);
        tabItems.add(state2);

        ProductListState state3 = new ProductListState();
        state3.setKeyword(context.getResources().getString(AppResourceIds.sortAscendingTitle));
        state3.setIndex(0);
        state3.setTotal(0);
        tabItems.add(state3);

        ProductListState state4 = new ProductListState();
        state4.setKeyword(context.getResources().getString(AppResourceIds.sortDescendingTitle));
        state4.setIndex(0);
        state4.setTotal(1);
        tabItems.add(state4);

        return tabItems;
    }

    @Override
    public SearchProductTypeEnum getProductType() {
        return SearchProductTypeEnum.ALL;
    }

    /**
     * Needs a TabLayoutActivity, because the cast fails otherwise. Enabling the decor drawing
     * cache is what lets showItemSplitAnimation capture a snapshot.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));

        TabLayoutActivity activity = (TabLayoutActivity) getActivity();
        decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        container = activity.getSplitContainer();
        overlayLayout = activity.getHeaderLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);

    }

    /**
     * The recycler is the whole view; clipChildren is off so children can draw outside their
     * bounds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRecyclerView = (LoadMoreRecyclerView) inflater.inflate(ResourceIdsMain.searchListRecycler, container, false);
        mRecyclerView.setClipChildren(false);
        LogUtil.log("QuanBuFragment---onCreateView");
        return mRecyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A background thread posts collapsePanels to the main thread's queue, so it runs after
        // onResume has returned rather than inside it.
        final Activity activity = getActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        collapsePanels();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
