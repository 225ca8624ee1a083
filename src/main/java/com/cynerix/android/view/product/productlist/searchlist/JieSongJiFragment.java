/*
 * Shows a paged product list in a LoadMoreRecyclerView hosted by TabLayoutActivity, and on an item
 * click plays a split-screen animation cut from a window screenshot before opening that product's
 * page. search() creates a fresh list and adapter, then getData() asks ProductListControllerImp
 * for pages; first-row requests with label ids also run an air-ticket query whose airports are
 * attached to one product before the page is appended. startAnim() slices the decor view's drawing
 * cache into three ImageViews inside the activity's llContent and slides the outer two off screen,
 * then navigates when the slide ends. backAnim(), run from onResume, slides them back using the
 * offsets startAnim stored. onActivityCreated must run before search or a click, because it
 * fetches decorView, llContent and rlPicTag from the activity.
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

import com.cynerix.android.R;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.controller.callback.ISearchAirTickControllerCallback;
import com.cynerix.android.controller.imp.productlist.ProductListControllerImp;
import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.view.airticket.AirportBeanVo;
import com.cynerix.android.view.airticket.SearchAirTickVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.common.IRecyclerOnItemClick;
import com.cynerix.android.view.moneychange.TextLabelHelper;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.custom_recyclerview.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class JieSongJiFragment extends Fragment implements IProductListFragment {
    /**
     * The fragment's whole root view, as inflated in onCreateView; each search replaces its
     * adapter and load-more listener.
     */
    private LoadMoreRecyclerView mRecyclerView;

    /**
     * Window decor view whose drawing cache is enabled in onActivityCreated; startAnim uses that
     * cache as the screenshot and destroys it afterwards.
     */
    private View decorView;

    /**
     * Container owned by the activity; startAnim clears it and stacks the three slices in it, top
     * to bottom.
     */
    private LinearLayout llContent;

    /**
     * Each slice is recreated on every click, so they are null until the first click, which is why
     * backAnim checks upperSlice and lowerSlice first.
     */
    private ImageView upperSlice;

    private ImageView itemSlice;

    private ImageView lowerSlice;

    /**
     * Overlay from the activity: shown by startAnim and hidden when the return slide ends, on low
     * RAM, or when no product URL can be opened.
     */
    private RelativeLayout rlPicTag;

    /**
     * Passed to the controller as true only by the first getData call of this fragment instance,
     * later calls pass false.
     */
    private boolean isFirst = true;

    private QuanBuAdapter genTuanAdapter;

    /**
     * The list the current adapter shows. search() swaps in a new object, and getData callbacks
     * compare their captured reference with it to drop results of an older search.
     */
    private List<ProductView> listData = new ArrayList<>();

    /**
     * Opening slide time handed to applyTranslateParams in startAnim; endAinmTime below is the
     * return slide's duration in backAnim, in milliseconds.
     */
    private int animTime = 350;

    private int endAinmTime=400;

    /**
     * Start offset of upperSlice for the return slide: minus the clicked item's screen y. Example:
     * an item at y 500 stores -500.
     */
    private int tagHeightshang = 0;

    /**
     * Start offset of lowerSlice for the return slide: sHeigth minus the item's bottom. Example:
     * sHeigth 1920, item at y 500 of height 300 gives 1120. It is only updated when the item ends
     * above sHeigth, otherwise the previous value stays.
     */
    private int tagHeightxia = 0;

    /**
     * True from the start of the opening slide until navigation begins in its end callback; the
     * key listener in backAnim returns it.
     */
    private boolean isStartAinm = false;

    /**
     * Sort options built once by getSortList and cached until clearSortList sets this to null.
     */
    private List<SortListItem> listItems;

    @Override
    public void onResume() {
        super.onResume();
        // backAnim is posted back to the UI thread from a new thread. It therefore runs after the
        // current onResume work rather than inside it. getActivity() is read once on that thread
        // and nothing is posted when it is null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        backAnim();
                    }
                });


            }
        }).start();

    }

    /**
     * Installs a back-key listener on the root view, then, unless RAM is low, reverses the opening
     * slide when Constants.isWebResault is set. Both slices move from their saved offsets back to
     * 0, and when the lower one ends, the flag is cleared and the overlay hidden.
     */
    private void backAnim() {
        View fr = getView();
        // The root view must be focusable and focused to receive key events, otherwise the
        // listener below would never fire.
        if (fr != null) {
            fr.setFocusableInTouchMode(true);
            fr.requestFocus();
            fr.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Swallow the back key while the open animation is running
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {

                        return isStartAinm;
                    } else {
                        // Back key-down events and every other key are passed on.
                        return false;
                    }
                }
            });
        }
        //低内存先不用动画
        if (Constants.totalRam <= 2) {

            // The flag and overlay are reset here just as the end of the return slide would do, so
            // the screenshot overlay is not left over the list.
            Constants.isWebResault = false;
            rlPicTag.setVisibility(View.GONE);

            return;
        }



        if (upperSlice != null) {
            if (lowerSlice != null) {

                if (Constants.isWebResault) {

                    // Reverse of startAnim's upward slide: from tagHeightshang, the negative item
                    // y, back to 0.
                    TranslateAnimation anim01 = new TranslateAnimation(Animation.ABSOLUTE,
                            0, Animation.ABSOLUTE, 0,

                            Animation.ABSOLUTE, tagHeightshang,

                            Animation.ABSOLUTE, 0.0f);

                    anim01.setDuration(endAinmTime);
                    TextLabelHelper.applyAnimParams(anim01, 300, true);
                    upperSlice.startAnimation(anim01);

                    // Reverse of the downward slide: from tagHeightxia back to 0.
                    TranslateAnimation anim03 = new TranslateAnimation(Animation.ABSOLUTE,
                            0, Animation.ABSOLUTE, 0,

                            Animation.ABSOLUTE, tagHeightxia,

                            Animation.ABSOLUTE, 0.0f);

                    anim03.setDuration(endAinmTime);
                    TextLabelHelper.applyAnimParams(anim03, 300, true);
                    lowerSlice.startAnimation(anim03);
                    // Both slides get the same duration and parameters, so the lower slice's end
                    // stands for both.
                    anim03.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Constants.isWebResault = false;
                            rlPicTag.setVisibility(View.GONE);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                }
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast relies on list_fragment's root element being a LoadMoreRecyclerView; any other
        // root throws ClassCastException.
        mRecyclerView = (LoadMoreRecyclerView) inflater.inflate(
                R.layout.list_fragment, container, false);
        return mRecyclerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(
                mRecyclerView.getContext()));

        // The host is assumed to be TabLayoutActivity. Enabling the drawing cache here is what
        // lets startAnim obtain a screenshot bitmap on click.
        TabLayoutActivity activity = (TabLayoutActivity) getActivity();
        decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        llContent = activity.getLlContent();
        rlPicTag = activity.getRlPicTag();
    }

    @Override
    public List<SortListItem> getSortList(Context mContext) {
        if (listItems != null) {
            return listItems;
        }
        listItems = new ArrayList<SortListItem>();
        SortListItem listItem = new SortListItem();

        TextLabelHelper.initSortItem(mContext.getResources(),
                R.string.sale_desc_sort, listItem, 1, 1);

        SortListItem listItem3 = TextLabelHelper.getSortItem(listItems,
                listItem);

        TextLabelHelper.initSortItem(mContext.getResources(),
                R.string.price_asc_sort, listItem3, 0, 0);

        SortListItem listItem4 = TextLabelHelper.getSortItem(listItems,
                listItem3);

        TextLabelHelper.initSortItem(mContext.getResources(),
                R.string.price_desc_sort, listItem4, 0, 1);

        listItems.add(listItem4);
        return listItems;
    }

    @Override
    public void clearSortList() {
        // Forces the next getSortList call to rebuild the items.
        listItems = null;
    }

    @Override
    public SearchProductTypeEnum getSearchType() {
        return SearchProductTypeEnum.TRANSFER;
    }

    @Override
    public void search(final int adMessageQueryType,
                       final SearchProductParamVo searchProductParamVo,
                       final FilterVo filterVo,
                       final TabLayoutActivity.Empty empty,
                       final IOnItemSelected iOnItemSelected) {

        if (!isAdded()) {
            return;
        }

        listData = new ArrayList<>();

        genTuanAdapter = new QuanBuAdapter(getActivity(), listData, new IRecyclerOnItemClick() {

            @Override
            public void onItemClick(final int position, final ImageView v, final View itemview) {

                // The item is read once so startAnim and the listener get the same product.
                final ProductView item = listData.get(position);

                // The animation starts before the listener is told, and navigation waits for the
                // animation's end.
                startAnim(v, itemview, iOnItemSelected, item);
                if (iOnItemSelected != null) {
                    iOnItemSelected.itemSelected(listData.get(position));
                }
            }
        });
        mRecyclerView.setAutoLoadMoreEnable(false);
        mRecyclerView.setAdapter(genTuanAdapter);
        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Paging mutates the shared searchProductParamVo in place. If the request fails,
                // getData's error callback steps the index back, so the next load-more asks for
                // the same page again. Example: page 2 fails, the index returns to 1, and the
                // retry requests 2.
                int pageIndex = searchProductParamVo.getPageIndex();
                pageIndex = pageIndex + 1;
                searchProductParamVo.setPageIndex(pageIndex);
                getData(adMessageQueryType, searchProductParamVo, filterVo, empty);

            }
        });
        getData(adMessageQueryType, searchProductParamVo, filterVo, empty);


    }

    /**
     * Shows the search loading state and requests the page described by searchProductParamVo.
     * Results go through the air-ticket branch or directly to the shared page handling, and end
     * with products appended to listData.
     */
    private void getData(final int adMessageQueryType,
                         final SearchProductParamVo searchProductParamVo,
                         final FilterVo filterVo,
                         final TabLayoutActivity.Empty empty) {
        if (!isAdded()) {
            return;
        }
        // Captures the list that was current when this request started; each callback returns
        // early when listData has been replaced since.
        final List<ProductView> requestList = listData;
        final ProductListControllerImp productListControllerImp = new ProductListControllerImp();
        final TabLayoutActivity tabLayoutActivity = (TabLayoutActivity) getActivity();
        tabLayoutActivity.showSearchLoading();
        productListControllerImp.searchProductList(
                (BaseActivity) getActivity(),
                adMessageQueryType,
                searchProductParamVo,
                filterVo, isFirst, new IControllerCallback<ProductListResultVo>() {

                    @Override
                    public void callback(ProductListResultVo result) {
                        if (requestList != listData) {
                            return;
                        }
                        // Only a request starting at row 0 with at least one label id also queries
                        // air tickets; other requests handle the product result immediately.
                        if (searchProductParamVo.getStartRow() == 0 && searchProductParamVo.getLabelIDList() != null && searchProductParamVo.getLabelIDList().size() > 0) {
                            // Both callbacks of the air query go on to show the product result
                            // captured by the outer callback; only the success one attaches
                            // airport data.
                            productListControllerImp.searchAirTicketQuery((BaseActivity) getActivity(),
                                    searchProductParamVo.getDepartCityLabelID(), searchProductParamVo,
                                    new ISearchAirTickControllerCallback() {

                                        @Override
                                        public void callback(AirportBeanVo from,
                                                             AirportBeanVo to,
                                                             List<AirportBeanVo> fromAirportBeanVos) {
                                            if (requestList != listData) {
                                                return;
                                            }
                                            tabLayoutActivity.closeSearchLoading();
                                            tabLayoutActivity.closeNetWorkError();
                                            List<ProductView> products = result.getProductList();
                                            // Airport data goes to the first product whose
                                            // isCanShowAir is true; the break means at most one
                                            // product gets it. Example: if products 0 and 2
                                            // qualify, only product 0 is changed.
                                            if (products != null && fromAirportBeanVos != null && fromAirportBeanVos.size() > 0) {
                                                for (int i = 0; i < products.size(); i++) {
                                                    ProductView productView = products.get(i);
                                                    if (productView.isCanShowAir()) {

                                                        SearchAirTickVo bean = new SearchAirTickVo();
                                                        bean.setFromCityName(from.getCityName());
                                                        bean.setFromCityCode(from.getCityCode());
                                                        bean.setToCityName(to.getCityName());
                                                        bean.setToCityCode(to.getCityCode());
                                                        // The pair is marked national when either endpoint
                                                        // has isNationalAir 1.
                                                        if (from.getIsNationalAir() == 1 || to.getIsNationalAir() == 1) {
                                                            bean.setIsNationalAir(1);
                                                        } else {
                                                            bean.setIsNationalAir(0);
                                                        }
                                                        productView.setAirportBeanVo(bean);
                                                        productView.setList(fromAirportBeanVos);
                                                        break;
                                                    }
                                                }
                                            }
                                            // An empty first page sends the activity to its empty
                                            // state and nothing is appended.
                                            if ((searchProductParamVo
                                                    .getPageIndex() == 0)
                                                    && ((products == null) || (products
                                                    .size() == 0))) {
                                                empty.redirectNothing();
                                                return;

                                            }
                                            // An empty later page only changes the footer text;
                                            // notifyMoreFinish is not called and nothing is
                                            // appended.
                                            if ((searchProductParamVo
                                                    .getPageIndex() > 0)
                                                    && ((products == null) || (products
                                                    .size() == 0))) {
                                                mRecyclerView.setFooterTxt("没有更多产品");
                                            }
                                            if ((products != null) && (products.size() > 0)) {
                                                // A first page shorter than the requested rows means
                                                // there is no second page. Example: rows 20 with 12
                                                // products returned sets the footer and the
                                                // only-one-page flag.
                                                if ((searchProductParamVo
                                                        .getPageIndex() == 0) && (products.size() < searchProductParamVo
                                                        .getRows())) {
                                                    mRecyclerView.setFooterTxt("没有更多产品");
                                                    mRecyclerView.setmIsOnlyOnePageData(true);
                                                }
                                                // Appending to listData is what feeds the adapter;
                                                // load-more is then finished and auto load-more
                                                // enabled.
                                                listData.addAll(products);
                                                mRecyclerView.notifyMoreFinish(true);
                                                mRecyclerView.setAutoLoadMoreEnable(true);
                                            }
                                        }
                                    }, new IControllerCallback<String>() {
                                        @Override
                                        public void callback(String message) {
                                            if (requestList != listData) {
                                                return;
                                            }
                                            tabLayoutActivity.closeSearchLoading();
                                            tabLayoutActivity.closeNetWorkError();
                                            List<ProductView> products = result.getProductList();
                                            if ((searchProductParamVo
                                                    .getPageIndex() == 0)
                                                    && ((products == null) || (products
                                                    .size() == 0))) {
                                                empty.redirectNothing();
                                                return;

                                            }
                                            if ((searchProductParamVo
                                                    .getPageIndex() > 0)
                                                    && ((products == null) || (products
                                                    .size() == 0))) {
                                                mRecyclerView.setFooterTxt("没有更多产品");
                                            }
                                            if ((products != null) && (products.size() > 0)) {
                                                if ((searchProductParamVo
                                                        .getPageIndex() == 0) && (products.size() < searchProductParamVo
                                                        .getRows())) {
                                                    mRecyclerView.setFooterTxt("没有更多产品");
                                                    mRecyclerView.setmIsOnlyOnePageData(true);
                                                }
                                                listData.addAll(products);
                                                mRecyclerView.notifyMoreFinish(true);
                                                mRecyclerView.setAutoLoadMoreEnable(true);
                                            }
                                        }
                                    });
                        } else {
                            // No air query for this request, so the page is handled at once.
                            tabLayoutActivity.closeSearchLoading();
                            tabLayoutActivity.closeNetWorkError();
                            List<ProductView> products = result.getProductList();
                            if ((searchProductParamVo.getPageIndex() == 0)
                                    && (products == null || products.size() == 0)) {
                                empty.redirectNothing();
                                return;

                            }
                            if ((searchProductParamVo.getPageIndex() > 0)
                                    && (products == null || products.size() == 0)) {
                                mRecyclerView.setFooterTxt("没有更多产品");
                            }
                            if ((products != null)
                                    && (products.size() > 0)) {
                                if ((searchProductParamVo.getPageIndex() == 0)
                                        && (products.size() < searchProductParamVo.getRows())) {
                                    mRecyclerView.setFooterTxt("没有更多产品");
                                    mRecyclerView.setmIsOnlyOnePageData(true);
                                }
                                listData.addAll(products);
                                mRecyclerView.notifyMoreFinish(true);
                                mRecyclerView.setAutoLoadMoreEnable(true);
                            }

                        }
                    }
                }, new IControllerCallback<String>() {
                    @Override
                    public void callback(String result) {
                        tabLayoutActivity.closeSearchLoading();
                        tabLayoutActivity.showNetWorkError();
                        if (searchProductParamVo.getPageIndex() > 0) {
                            searchProductParamVo.setPageIndex(searchProductParamVo.getPageIndex() - 1);
                            mRecyclerView.notifyMoreFinish(true);
                        }
                    }
                });

        // Set as soon as the first request is sent, whatever its outcome, so every later call,
        // including a new search, passes false.
        isFirst = false;
    }

    /**
     * Cuts the current screenshot into slices above, at and below the clicked item, stacks them in
     * llContent and slides the outer ones away. When the lower slide ends, the product page is
     * opened.
     */
    private void startAnim(final ImageView v, final View itemview, final IOnItemSelected iOnItemSelected, final ProductView item) {
        Bitmap bitmap = decorView.getDrawingCache();
        rlPicTag.setVisibility(View.VISIBLE);

        llContent.removeAllViews();

        int[] location = new int[2];

        // Screen coordinates of the item; the cached bitmap is cut at these positions.
        itemview.getLocationOnScreen(location);

        int width = itemview.getWidth();
        int height = itemview.getHeight();

        // Screenshot slice above the clicked item
        upperSlice = new ImageView(getActivity());
        // A slice above exists only when the item top is below the status bar and within the
        // cached bitmap. Otherwise upperSlice stays empty but is still added, so the slices keep
        // their order in llContent.
        if (location[1] > Constants.statusBarHeight1 && location[1] - Constants.statusBarHeight1 <= bitmap.getHeight()) {

            // The upper slice runs from the status bar down to the item's top, at the item's x and
            // width.
            Bitmap bitmap0 = Bitmap.createBitmap(bitmap,
                    location[0],
                    Constants.statusBarHeight1,
                    width,
                    location[1] - Constants.statusBarHeight1);
            upperSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
            upperSlice.setImageBitmap(bitmap0);

        }
        llContent.addView(upperSlice);


        // Screenshot slice of the clicked item itself, clipped to the visible area
        itemSlice = new ImageView(getActivity());


        int bitmapX = location[0];

        int bitmapY;

        int bitmapH;

        // If the item is partly hidden under the status bar, the slice starts at the status bar.
        // Its height then drops by how far the item is covered. Example: status bar 60 and an
        // item at y 20 of height 300 give a slice of 260 starting at y 60.
        if (location[1] <= Constants.statusBarHeight1 && itemview.getHeight() + location[1] - Constants.statusBarHeight1 > 0) {
            bitmapH = itemview.getHeight() + location[1] - Constants.statusBarHeight1;
            bitmapY = Constants.statusBarHeight1;
        } else {
            bitmapH = itemview.getHeight();
            bitmapY = location[1];

        }

        // Clips the slice at sHeigth. Example: sHeigth 1920, bitmapY 1800 and item height 300 give
        // 300 - (2100 - 1920) = 120.
        if (bitmapY + bitmapH > Constants.sHeigth) {
            bitmapH = itemview.getHeight() - ((bitmapY + itemview.getHeight()) - Constants.sHeigth);
        }

        // createBitmap needs a positive height. When nothing of the item is visible, itemSlice is
        // added with no image.
        if (bitmapH > 0) {
            Bitmap bitmap1 = Bitmap.createBitmap(bitmap,
                    bitmapX,
                    bitmapY,
                    itemview.getWidth(),
                    bitmapH);
            itemSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
            itemSlice.setImageBitmap(bitmap1);

        }

        llContent.addView(itemSlice);


        // Screenshot slice below the clicked item
        lowerSlice = new ImageView(getActivity());
        // The lower slice runs from the item's bottom to sHeigth, and that height is saved for
        // backAnim's return slide.
        if (location[1] + itemview.getHeight() < Constants.sHeigth) {
            tagHeightxia = Constants.sHeigth - itemview.getHeight() - location[1];
            Bitmap bitmap2 = Bitmap.createBitmap(bitmap,
                    location[0],
                    location[1] + itemview.getHeight(),
                    width,
                    Constants.sHeigth - itemview.getHeight() - location[1]);
            lowerSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
            lowerSlice.setImageBitmap(bitmap2);

        }
        llContent.addView(lowerSlice);


        // A 1 ms fade to 0 kept after it ends hides the item slice at once, leaving a gap between
        // the sliding slices.
        Animation anim001 = new AlphaAnimation(1.0f, 0.0f);
        anim001.setDuration(1);
        anim001.setFillAfter(true);
        anim001.setInterpolator(new DecelerateInterpolator());
        itemSlice.startAnimation(anim001);


        // The upper slice moves up by the item's y, so for an item at y 500 it travels 500 pixels;
        // the stored negative value is the return start.
        tagHeightshang = 0 - location[1];
        TranslateAnimation anim01 = new TranslateAnimation(Animation.ABSOLUTE,
                0, Animation.ABSOLUTE, 0,

                Animation.ABSOLUTE, 0.0f,

                Animation.ABSOLUTE, 0 - location[1]
        );
        TextLabelHelper.applyTranslateParams(anim01, animTime, true);
        upperSlice.startAnimation(anim01);


        // The lower slice moves down by the distance from the item's bottom to sHeigth, 1120 for
        // an item at y 500 of height 300 with sHeigth 1920.
        TranslateAnimation anim03 = new TranslateAnimation(Animation.ABSOLUTE,
                0, Animation.ABSOLUTE, 0,

                Animation.ABSOLUTE, 0.0f,

                Animation.ABSOLUTE, Constants.sHeigth - (location[1] + height)
        );
        TextLabelHelper.applyTranslateParams(anim03, animTime, true);
        lowerSlice.startAnimation(anim03);


        // The cache is released once all slices are cut; the next getDrawingCache call rebuilds
        // it.
        decorView.destroyDrawingCache();

        // From here the back key-up is consumed by the listener from backAnim until navigation
        // begins.
        isStartAinm = true;
        anim03.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                CommonTool commonTool = new CommonTool();


                // With no Android-specific URL, the web URL is formatted and opened in
                // ThirdWebActivity when isThirdUrlLoad accepts it, or in OldWapTempActivity
                // otherwise, passed as the "url" extra.
                if (item.getProductUrlAndroid() == null || item.getProductUrlAndroid().equals("")) {
                    String jumPath = CommonTool.formatProductDetailUrl(
                            item.getProductUrl());
                    if (jumPath != null && !jumPath.equals("") && !jumPath.equals("null")) {
                        if (CommonTool.isThirdUrlLoad(jumPath)) {
                            Intent i = new Intent(getActivity(), ThirdWebActivity.class);
                            i.putExtra("url", jumPath);
                            startActivity(i);
                        } else {
                            Intent i = new Intent(getActivity(), OldWapTempActivity.class);
                            i.putExtra("url", jumPath);
                            startActivity(i);
                        }

                    } else {
                        // Nothing usable to open, so the overlay is hidden and the list shows
                        // again.
                        rlPicTag.setVisibility(View.GONE);
                    }
                } else {
                    // A non-empty Android URL is handed to CommonTool.redirectIntent instead of a
                    // web page.
                    commonTool.redirectIntent(getActivity(), item.getProductUrlAndroid());
                }

                // The back key is released and the fade transition replaces the default activity
                // transition.
                isStartAinm = false;
                getActivity().overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

}
