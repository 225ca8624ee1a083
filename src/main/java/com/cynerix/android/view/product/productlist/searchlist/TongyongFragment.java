/*
 * Shows one tab of product search results as a paged list and plays a split-screen transition when
 * an item is opened. search() starts a new list and wires the adapter and load-more; getData()
 * requests a page through ProductListControllerImp and appends it, first running an air-ticket
 * query when the request starts at row 0 with label IDs. Answers for a list that a newer search
 * replaced are dropped by list identity. startAnim() slices the captured window around the tapped
 * item and opens the product after the slide; backAnim(), posted from onResume(), slides the
 * slices back when Constants.isWebResault is set.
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
import com.cynerix.android.util.ALog;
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

/**
 * Holds state shared across calls: listData is the list that responses append to and whose
 * identity marks the current search, and the slice views and offsets written by startAnim are read
 * again by backAnim.
 */
public class TongyongFragment extends Fragment implements IProductListFragment {
    private LoadMoreRecyclerView mRecyclerView;
    /**
     * Replaced with a new list on each search; getData captures the instance current at request
     * time so answers for an older search can be recognised and dropped.
     */
    private List<ProductView> listData = new ArrayList<>();
    /**
     * Cached sort options; null means getSortList builds them again on its next call.
     */
    private List<SortListItem> listItems;
    private QuanBuAdapter jiuDianAdapter;
    /**
     * True only until the first getData call of this fragment instance, whatever that request's
     * outcome; the current value is passed to the controller with each request.
     */
    private boolean isFirst = true;

    private LinearLayout llContent;
    private RelativeLayout rlPicTag;
    private View decorView;
    /**
     * Passed to prepareStartAnimation for the opening slide, while endAinmTime is set directly as
     * the millisecond duration of each return slide in backAnim.
     */
    private int animTime = 350;
    private int endAinmTime = 400;
    /**
     * Vertical offsets at which the upper and lower slices end after startAnim, where backAnim
     * starts its return slides. tagHeightxia is only updated when a lower slice is captured, so
     * otherwise it keeps its previous value.
     */
    private int tagHeightshang = 0;
    private int tagHeightxia = 0;
    private ImageView upperSlice;
    private ImageView itemSlice;
    private ImageView lowerSlice;
    /**
     * True from the start of the opening slide until its end handler runs; while set, the key
     * listener installed by backAnim swallows the back key.
     */
    private boolean isStartAinm = false;

    @Override
    public SearchProductTypeEnum getSearchType() {
        return SearchProductTypeEnum.TONGYONG;
    }

    @Override
    public void clearSortList() {
        listItems = null;
    }

    @Override
    public List<SortListItem> getSortList(Context context) {
        // Built once and reused until clearSortList resets the cache.
        if (listItems != null) {
            return listItems;
        }

        listItems = new ArrayList<>();
        // Each item is configured and then handed to addSortItem, whose returned item is the next
        // one configured; the final item is appended to listItems directly.
        SortListItem mRenQi = new SortListItem();
        TextLabelHelper.setupSortItem(context.getResources(), R.string.sale_desc_sort, mRenQi, 1, 1);
        SortListItem mJiageLow = TextLabelHelper.addSortItem(listItems, mRenQi);

        TextLabelHelper.setupSortItem(context.getResources(), R.string.price_asc_sort, mJiageLow, 0, 0);
        SortListItem mJiageTop = TextLabelHelper.addSortItem(listItems, mJiageLow);

        TextLabelHelper.setupSortItem(context.getResources(), R.string.price_desc_sort, mJiageTop, 0, 1);

        listItems.add(mJiageTop);
        return listItems;
    }

    @Override
    public void search(int labelQueryType, SearchProductParamVo searchProductParamVo, FilterVo filterVo, final TabLayoutActivity.Empty empty, final IOnItemSelected iOnItemSelected) {
        // Ignored while the fragment is not attached, since getData needs the host activity.
        if (!this.isAdded()) return;

        // A fresh list marks a new search, so pending answers for the old list are discarded in
        // getData.
        listData = new ArrayList<>();

        getData(labelQueryType, searchProductParamVo, filterVo, empty);

        // The click handler reads the fragment's current listData by position and starts the
        // transition before notifying the listener.
        jiuDianAdapter = new QuanBuAdapter(getActivity(), listData, new IRecyclerOnItemClick() {
            @Override
            public void onItemClick(int position, ImageView imageView, View view) {
                final ProductView productView = listData.get(position);
                startAnim(imageView, view, iOnItemSelected, productView);
                if (iOnItemSelected != null) {
                    iOnItemSelected.itemSelected(productView);
                }
            }
        });
        // Load-more stays off until a non-empty page arrives; each result handler turns it back on
        // after appending.
        mRecyclerView.setAutoLoadMoreEnable(false);
        mRecyclerView.setAdapter(jiuDianAdapter);
        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page on the shared parameter object before requesting; the error
                // handler steps it back so the same page is asked for again.
                searchProductParamVo.setPageIndex(searchProductParamVo.getPageIndex() + 1);
                getData(labelQueryType, searchProductParamVo, filterVo, empty);
            }
        });

    }

    /**
     * Sends one page request and shows the host's loading indicator; the host activity must be a
     * TabLayoutActivity, and it is also cast to BaseActivity for the controller.
     */
    private void getData(int labelQueryType, final SearchProductParamVo searchProductParamVo, FilterVo filterVo, final TabLayoutActivity.Empty empty) {
        if (!isAdded()) return;

        // the list this request fills: a new search (a new list) makes its answer late
        final List<ProductView> requestList = listData;
        ProductListControllerImp productListController = new ProductListControllerImp();
        final TabLayoutActivity tabLayoutActivity = ((TabLayoutActivity) getActivity());


        tabLayoutActivity.showSearchLoading();
        // isFirst is passed as it stands now and cleared once the request is sent, so only this
        // fragment's first request carries true.
        productListController.searchProductList(((BaseActivity) getActivity()), labelQueryType, searchProductParamVo, filterVo, isFirst, new IControllerCallback<ProductListResultVo>() {
            @Override
            public void callback(final ProductListResultVo resultVo) {
                if (requestList != TongyongFragment.this.listData) {
                    return;
                }
                // The air-ticket lookup runs only for a request starting at row 0 that carries at
                // least one label ID; the page is then handled inside its callbacks, and the
                // return below skips the plain handling.
                if (searchProductParamVo.getStartRow() == 0 && searchProductParamVo.getLabelIDList()!=null && searchProductParamVo.getLabelIDList().size() >0){
                    // 加载产品关联的特价机票信息
                    productListController.searchAirTicketQuery((BaseActivity) getActivity(), searchProductParamVo.getDepartCityLabelID(), searchProductParamVo, new ISearchAirTickControllerCallback() {
                        @Override
                        public void callback(AirportBeanVo beanVo1, AirportBeanVo beanVo2, List<AirportBeanVo> result) {
                            if (requestList != TongyongFragment.this.listData) {
                                return;
                            }
                            tabLayoutActivity.closeSearchLoading();
                            tabLayoutActivity.closeNetWorkError();
                            // Shadows the fragment's field: this is the page just received, which
                            // is appended to the field further down.
                            List<ProductView> listData = resultVo.getProductList();

                            // Only the first product that allows air info receives the route and
                            // fare list; the loop stops there.
                            if (result != null && result.size() > 0 && listData != null) {
                                for (int i=0; i < listData.size(); i++) {
                                    ProductView productView = listData.get(i);
                                    if (productView.isCanShowAir()) {
                                        // The route is marked domestic when either endpoint
                                        // reports IsNationalAir of 1: for example 1 and 0 gives 1,
                                        // while 0 and 0 gives 0.
                                        SearchAirTickVo searchAirInfoBeanVo = new SearchAirTickVo();
                                        searchAirInfoBeanVo.setFromCityName(beanVo1.getCityName());
                                        searchAirInfoBeanVo.setFromCityCode(beanVo1.getCityCode());
                                        searchAirInfoBeanVo.setToCityName(beanVo2.getCityName());
                                        searchAirInfoBeanVo.setToCityCode(beanVo2.getCityCode());
                                        //国内机票
                                        if(beanVo1.getIsNationalAir()==1||beanVo2.getIsNationalAir()==1)
                                            searchAirInfoBeanVo.setIsNationalAir(1);
                                        else
                                            searchAirInfoBeanVo.setIsNationalAir(0);

                                        productView.setAirportBeanVo(searchAirInfoBeanVo);
                                        productView.setList(result);
                                        break;
                                    }
                                }
                            }

                            // First page empty: the host shows its nothing-found state, and the
                            // footer and load-more are left untouched.
                            if (searchProductParamVo.getPageIndex() == 0 && (listData == null || listData.size() == 0)) {
                                empty.redirectNothing();
                                return;
                            }

                            // A later page that came back empty ends paging with the
                            // no-more-products footer, and load-more is not re-enabled.
                            if (searchProductParamVo.getPageIndex() > 0 && (listData == null || listData.size() == 0)) {
                                mRecyclerView.setFooterTxt("没有更多产品");
                            }

                            if (listData != null && listData.size() > 0) {
                                if (searchProductParamVo.getPageIndex() == 0) {
                                    // A short first page means nothing follows: with rows 20 and
                                    // 12 products returned, the footer is shown and the list is
                                    // flagged as a single page.
                                    if (listData.size() < searchProductParamVo.getRows()) {
                                        mRecyclerView.setFooterTxt("没有更多产品");
                                        mRecyclerView.setmIsOnlyOnePageData(true);
                                    }
                                }

                                // Appends to the fragment's current list, which the check above
                                // proved is the list this request was made for.
                                TongyongFragment.this.listData.addAll(listData);
                                mRecyclerView.notifyMoreFinish(true);
                                mRecyclerView.setAutoLoadMoreEnable(true);
                            }
                        }

                    }, new IControllerCallback<String>() {
                        @Override
                        public void callback(String result) {
                            if (requestList != TongyongFragment.this.listData) {
                                return;
                            }
                            tabLayoutActivity.closeSearchLoading();
                            tabLayoutActivity.closeNetWorkError();
                            // When the air-ticket query fails, the product page is still shown,
                            // handled as on the plain path but without fares.
                            List<ProductView> listData = resultVo.getProductList();

                            if (searchProductParamVo.getPageIndex() == 0 && (listData == null || listData.size() == 0)) {
                                empty.redirectNothing();
                                return;
                            }

                            if (searchProductParamVo.getPageIndex() > 0 && (listData == null || listData.size() == 0)) {
                                mRecyclerView.setFooterTxt("没有更多产品");
                            }

                            if (listData != null && listData.size() > 0) {
                                if (searchProductParamVo.getPageIndex() == 0) {
                                    if (listData.size() < searchProductParamVo.getRows()) {
                                        mRecyclerView.setFooterTxt("没有更多产品");
                                        mRecyclerView.setmIsOnlyOnePageData(true);
                                    }
                                }

                                TongyongFragment.this.listData.addAll(listData);
                                mRecyclerView.notifyMoreFinish(true);
                                mRecyclerView.setAutoLoadMoreEnable(true);
                            }
                        }
                    });
                    return;
                }

                // Plain path: requests that do not start at row 0 or carry no label IDs go
                // straight to page handling.
                tabLayoutActivity.closeSearchLoading();
                tabLayoutActivity.closeNetWorkError();
                List<ProductView> listData = resultVo.getProductList();

                if (searchProductParamVo.getPageIndex() == 0 && (listData == null || listData.size() == 0)) {
                    empty.redirectNothing();
                    return;
                }

                if (searchProductParamVo.getPageIndex() > 0 && (listData == null || listData.size() == 0)) {
                    mRecyclerView.setFooterTxt("没有更多产品");
                }

                if (listData != null && listData.size() > 0) {
                    if (searchProductParamVo.getPageIndex() == 0) {
                        if (listData.size() < searchProductParamVo.getRows()) {
                            mRecyclerView.setFooterTxt("没有更多产品");
                            mRecyclerView.setmIsOnlyOnePageData(true);
                        }
                    }

                    TongyongFragment.this.listData.addAll(listData);
                    mRecyclerView.notifyMoreFinish(true);
                    mRecyclerView.setAutoLoadMoreEnable(true);
                }
            }
        }, new IControllerCallback<String>() {
            @Override
            public void callback(String result) {
                // A failed product request shows the network error; for page 1 or later the index
                // is stepped back and loading is finished, so load-more can ask for the same page
                // again.
                tabLayoutActivity.closeSearchLoading();
                tabLayoutActivity.showNetWorkError();
                if (searchProductParamVo.getPageIndex() > 0) {
                    searchProductParamVo.setPageIndex(searchProductParamVo.getPageIndex() - 1);
                    mRecyclerView.notifyMoreFinish(true);
                }
            }
        });
        isFirst = false;
    }

    /**
     * Arms the back-key guard on the fragment root, then either hides the overlay outright when
     * Constants.totalRam is at most 2 or, when Constants.isWebResault is set, slides the slices
     * kept by startAnim back from their end offsets to rest.
     */
    private void backAnim() {
        View view = getView();
        if (view != null) {
            // The root must be focusable in touch mode and focused to receive key events through
            // the listener.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the back-key release is consumed, and only while the opening slide is
                    // running; all other keys pass on.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        // 图片动画还没播放完成时拦截返回键
                        if (isStartAinm) {
                            return true;
                        }


                    }
                    return false;
                }
            });
        }

        if(Constants.totalRam<=2){
            Constants.isWebResault=false;
            rlPicTag.setVisibility(View.GONE);
            return;
        }
        //从详情返回时播放动画
        if (upperSlice!= null && lowerSlice!=null) {
            if(Constants.isWebResault) {
                // The upper slice returns from tagHeightshang to 0; for an item that was at y=500
                // it starts at -500.
                TranslateAnimation anim0 = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, tagHeightshang, Animation.ABSOLUTE, 0);
                anim0.setDuration(endAinmTime);
                TextLabelHelper.prepareBackAnimation(anim0, 300L, true);
                upperSlice.startAnimation(anim0);

                TranslateAnimation anim1 = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, tagHeightxia, Animation.ABSOLUTE, 0);
                anim1.setDuration(endAinmTime);
                TextLabelHelper.prepareBackAnimation(anim1, 300L, true);
                lowerSlice.startAnimation(anim1);
                // The listener is set on the lower slice's animation only, so its end alone clears
                // the flag and hides the overlay.
                anim1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Constants.isWebResault=false;
                        rlPicTag.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout's root is the list itself, so it is returned as the fragment view
        // and must be a LoadMoreRecyclerView.
        mRecyclerView = (LoadMoreRecyclerView) inflater.inflate(R.layout.list_fragment, container, false);
        ALog.e("TongyongFragment---onCreateView");

        return mRecyclerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so mRecyclerView is set; the host must be a TabLayoutActivity
        // that provides the overlay container and tag views.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        TabLayoutActivity tabLayoutActivity = (TabLayoutActivity) getActivity();
        decorView = tabLayoutActivity.getWindow().getDecorView();
        // Enabling the window's drawing cache lets startAnim read a bitmap of the whole screen
        // through getDrawingCache.
        decorView.setDrawingCacheEnabled(true);
        llContent = tabLayoutActivity.getLlContent();
        rlPicTag = tabLayoutActivity.getRlPicTag();
    }

    @Override
    public void onResume() {
        super.onResume();

        //点击item后 在从详情回列表时触发动画
           new Thread(new Runnable() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // backAnim touches views, so it is posted to the UI thread; if the fragment is
                    // detached by the time the thread runs, nothing is scheduled.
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
     * Splits the captured window around the tapped item into three slices in the overlay, hides
     * the item slice, slides the others apart and opens the product when the lower slide ends.
     * With status bar 60, screen height 1920 and an item at y=500 that is 200 tall, the slices
     * span 60–500, 500–700 and 700–1920; the upper moves by -500 and the lower by 1220.
     */
    private void startAnim(final ImageView biaoqian,final View bgView, final IOnItemSelected iOnItemSelected,final ProductView productView) {
        final Bitmap bmp = decorView.getDrawingCache();
        rlPicTag.setVisibility(View.VISIBLE);
        // The overlay is refilled from scratch on each click, with slices added in the order
        // upper, item, lower.
        llContent.removeAllViews();

        int loc[] = new int[2];
        bgView.getLocationOnScreen(loc);
        final int width = bgView.getWidth();
        final int height = bgView.getHeight();

        final int statusBarHeight = Constants.statusBarHeight1;

        upperSlice = new ImageView(getActivity());
        // 截取被点击item上方的屏幕区域
        if (loc[1] > statusBarHeight) {
            if ((loc[1] - statusBarHeight) <= bmp.getHeight()) {
                // Crops from the bottom of the status bar to the item's top, and only when that
                // span fits within the captured bitmap's height.
                Bitmap bitmap = Bitmap.createBitmap(bmp, loc[0], statusBarHeight, width, (loc[1] - statusBarHeight));
                upperSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
                upperSlice.setImageBitmap(bitmap);
            }
        }
        llContent.addView(upperSlice);

        itemSlice = new ImageView(getActivity());
        //loc[1]是item距离屏幕顶部的位置（包含了系统状态栏的高度）
        //item顶部被状态栏遮住时只截取可见部分
        int h = height;
        int newy = loc[1];
        // If the item's top is hidden under the status bar, the capture starts at the status bar
        // and is shortened by the hidden part. For example, with loc[1]=30, status bar 60 and height
        // 200, the slice starts at y=60 and is 170 tall.
        if (loc[1] <= statusBarHeight) {
            h = height - (statusBarHeight - loc[1]);
            newy = statusBarHeight;
        }
        //item底部超出屏幕时只截取屏幕内的部分
        final int sHeigth = Constants.sHeigth;
        // Trims the part below the screen: with newy 1800, h 200 and screen 1920, newH is 80 and
        // the slice is 120 tall.
        if ((newy + h) > sHeigth) {
            int newH = h + newy - sHeigth;
            h = h - newH;
        }

        // A zero or negative height, such as for an item wholly under the status bar, leaves the
        // slice empty, since createBitmap rejects such sizes.
        if (h > 0) {
            Bitmap bitmap = Bitmap.createBitmap(bmp, loc[0], newy, width, h);
            itemSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
            itemSlice.setImageBitmap(bitmap);
        }
        llContent.addView(itemSlice);

        lowerSlice = new ImageView(getActivity());
        // The lower slice runs from the item's bottom to Constants.sHeigth, and its height is also
        // stored in tagHeightxia for the return slide.
        if (loc[1] + height < Constants.sHeigth) {
            tagHeightxia = Constants.sHeigth-height-loc[1];
            Bitmap bitmap = Bitmap.createBitmap(bmp, loc[0], (loc[1] + height), width, (Constants.sHeigth - height - loc[1]));

            lowerSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
            lowerSlice.setImageBitmap(bitmap);
        }
        llContent.addView(lowerSlice);

        // A 1 ms fade to 0 that is kept after it ends hides the item slice at once, leaving a gap
        // between the moving slices.
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(1);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        itemSlice.startAnimation(alphaAnimation);

        // The upper slice travels up by the item's screen y, so its bottom edge ends at the top of
        // the screen.
        tagHeightshang = -loc[1];
        TranslateAnimation anim0 = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, tagHeightshang);
        TextLabelHelper.prepareStartAnimation(anim0, animTime, true);
        upperSlice.startAnimation(anim0);

        // The lower slice travels down by the height below the item, its own captured height,
        // ending below the screen.
        TranslateAnimation anim1 = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, Constants.sHeigth - (height + loc[1]));
        TextLabelHelper.prepareStartAnimation(anim1, animTime, true);
        lowerSlice.startAnimation(anim1);

        // The cached bitmap is released only after all three slices are cut from it.
        decorView.destroyDrawingCache();
        // Set after both slides start; the back key is swallowed until the end handler clears it.
        isStartAinm = true;

        anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                    CommonTool tool = new CommonTool();
                    // A non-empty Android URL is preferred and handed to redirectIntent; otherwise
                    // the formatted product URL opens ThirdWebActivity when isThirdUrlLoad says
                    // so, else OldWapTempActivity.
                    if (productView.getProductUrlAndroid() != null && !productView.getProductUrlAndroid().equals("")) {
                        tool.redirectIntent(getActivity(), productView.getProductUrlAndroid());
                    } else {
                        String urlStr = CommonTool.formatProductDetailUrl(productView.getProductUrl());
                        // Empty and literal "null" URLs open nothing, and the overlay is hidden so
                        // the split screen does not stay up.
                        if (urlStr != null && !urlStr.equals("") && !urlStr.equals("null")) {
                            if (CommonTool.isThirdUrlLoad(urlStr)) {
                                Intent i = new Intent(getActivity(), ThirdWebActivity.class);
                                i.putExtra("url", urlStr);
                                TongyongFragment.this.startActivity(i);
                            } else {
                                Intent i = new Intent(getActivity(), OldWapTempActivity.class);
                                i.putExtra("url", urlStr);
                                TongyongFragment.this.startActivity(i);
                            }
                        } else {
                            rlPicTag.setVisibility(View.GONE);
                        }
                    }

                isStartAinm = false;
                // Called on every path, including when nothing was opened, so a started page
                // appears with the fade transition.
                getActivity().overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
