/*
 * Shows one tab of search results as a paged product list and plays a split-screen transition when
 * a product is opened. The host TabLayoutActivity supplies the overlay layout and the loading and
 * error views. search() resets the list and adapter and calls getData, which asks
 * ProductListControllerImp for a page; for the first page of a label search it also asks for air
 * ticket data before appending results. A tap runs startAnim, which cuts a window screenshot into
 * strips above, on and below the row, slides the outer strips away and then opens the product
 * page. On resume, backAnim slides those strips back using offsets startAnim stored and hides the
 * overlay.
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

/**
 * Implements IProductListFragment so the host can ask it to search, supply its sort options and
 * report its search type. It assumes it is hosted by TabLayoutActivity, since both
 * onActivityCreated and getData cast the activity to that type.
 */
public class MuDiDiGenTuanFragment extends Fragment implements IProductListFragment {

    /**
     * Passed to searchProductList with each request. getData sets it to false after issuing a
     * request, so it is true only for the first getData call in the fragment's life; search() does
     * not reset it.
     */
    private boolean isFirst = true;

    /**
     * Backs the adapter and is replaced by a new list on each search. getData's callbacks compare
     * the list they captured with this field to drop responses from an earlier search.
     */
    private List<ProductView> listData = new ArrayList<>();


    private LoadMoreRecyclerView mRecyclerView;

    private QuanBuAdapter genTuanAdapter;

    /**
     * Both come from the host activity: rlPicTag is the overlay shown during transitions, and
     * llContent receives the three strip images in top-to-bottom order.
     */
    private LinearLayout llContent;
    private RelativeLayout rlPicTag;
    /**
     * Its drawing cache, enabled in onActivityCreated, is the screenshot that startAnim slices.
     */
    private View decorView;
    /**
     * startAnim creates all three on every tap. Until the first tap upperSlice and lowerSlice are
     * null, so backAnim has nothing to animate.
     */
    private ImageView upperSlice, itemSlice, lowerSlice;
    private int animTime = 350;//第一次点开动画时间
    private int endAinmTime = 400;// 关闭的动画时间
    /**
     * Start offsets for the return animation, written by startAnim. tagHeightshang is the negated
     * screen y of the tapped row, and tagHeightxia is the distance from the row's bottom to
     * Constants.sHeigth. tagHeightxia is updated only when the row ends above sHeigth; otherwise
     * the previous value stays.
     */
    private int tagHeightshang = 0;
    private int tagHeightxia = 0;
    /**
     * True from the start of the opening animation until its end listener runs. While it is set,
     * the key listener installed by backAnim swallows back presses.
     */
    private boolean isStartAinm = false;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        //动画用的
        TabLayoutActivity activity = (TabLayoutActivity) getActivity();
        // The host must be a TabLayoutActivity, or this cast throws.
        decorView = activity.getWindow().getDecorView();//获取根View
        // Enabled here so that startAnim can read a screenshot from getDrawingCache at tap time.
        decorView.setDrawingCacheEnabled(true);//打开根View的缓存
        llContent = activity.getLlContent();
        rlPicTag = activity.getRlPicTag();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is the LoadMoreRecyclerView itself, so getView() later returns the
        // list.
        mRecyclerView = (LoadMoreRecyclerView) inflater.inflate(R.layout.list_fragment, container, false);
        return mRecyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The background thread only hops back onto the UI thread. Posting backAnim this way runs
        // it after onResume returns rather than inside it. The activity is taken here, while the
        // fragment is attached, so the thread does not depend on it still being attached.
        final FragmentActivity activity = getActivity();
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        backAnim();
                                    }
                                });
                    }
                })
                .start();
    }

    /**
     * 返回动画
     */
    private void backAnim() {
        //重写返回的监听，返回的动画时间内屏蔽返回键
        View view = getView();
        // Runs on every resume. It takes focus on the list and installs a key listener so that key
        // events reach this fragment.
        if (view != null) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the release of the back key is checked. While isStartAinm is set that
                    // release is consumed; any other key or state returns false and is handled as
                    // usual.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event
                            .getAction() == KeyEvent.ACTION_UP) {
                        if (isStartAinm) {
                            return true;//在返回动画的过程中返回键不响应
                        }
                    }
                    return false;
                }
            });
        }

        // When Constants.totalRam is 2 or less the return animation is skipped: the flag is
        // cleared and the overlay hidden at once.
        if (Constants.totalRam <= 2) {
            Constants.isWebResault = false;
            rlPicTag.setVisibility(View.GONE);
            return;
        }

        // No slices exist before the first tap, so there is nothing to slide back.
        if (upperSlice == null || lowerSlice == null) {
            return;
        }
        // 只有点开详情页的时候才执行动画
        if (Constants.isWebResault) {
            // The upper strip starts at tagHeightshang, where startAnim left it, and returns to 0.
            // The lower strip does the same from tagHeightxia. For example, a row tapped at y=500
            // gives the upper strip a start of -500.
            TranslateAnimation tAnimationOut = new TranslateAnimation(
                    Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, tagHeightshang, Animation.ABSOLUTE, 0.0f
            );
            tAnimationOut.setDuration(endAinmTime);
            // Both strips get the same duration and delay arguments, so they move back together.
            TextLabelHelper.applyDelay(tAnimationOut, 300L, true);
            upperSlice.startAnimation(tAnimationOut);

            TranslateAnimation tAnimationOut1 = new TranslateAnimation(
                    Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, tagHeightxia, Animation.ABSOLUTE, 0.0f
            );

            tAnimationOut1.setDuration(endAinmTime);
            TextLabelHelper.applyDelay(tAnimationOut1, 300L, true);
            lowerSlice.startAnimation(tAnimationOut1);
            // The listener sits only on the lower strip, so the flag is cleared and the overlay
            // hidden once per return.
            tAnimationOut1.setAnimationListener(new Animation.AnimationListener() {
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

    @Override
    public SearchProductTypeEnum getSearchType() {
        return SearchProductTypeEnum.DESTGROUP;
    }

    /**
     * Each call starts a new search from the page index already in searchProductParamVo. It
     * rebuilds the adapter and load-more listener around the given objects, so later pages reuse
     * the same params.
     */
    @Override
    public void search(final int labelQueryType, final SearchProductParamVo searchProductParamVo,
                       final FilterVo filterVo, final TabLayoutActivity.Empty empty, final IOnItemSelected iOnItemSelected) {
        // Calls made while the fragment is detached are ignored, since the adapter and the
        // requests need the activity.
        if (!isAdded()) {
            return;
        }
        // A fresh list object marks a new search; getData drops any response still tied to the old
        // list.
        listData = new ArrayList<>();
        genTuanAdapter = new QuanBuAdapter(getActivity(), listData, new IRecyclerOnItemClick() {
            @Override
            public void onItemClick(int index, final ImageView imageView, final View view) {
                final ProductView productView = listData.get(index);
                // The opening animation starts before the listener is told of the selection, and
                // both get the same ProductView.
                startAnim(imageView, view, iOnItemSelected, productView);
                if (iOnItemSelected != null) {
                    iOnItemSelected.itemSelected(listData.get(index));
                }

            }
        });
        // Load-more stays off until getData appends a non-empty page and turns it back on.
        mRecyclerView.setAutoLoadMoreEnable(false);
        mRecyclerView.setAdapter(genTuanAdapter);
        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageIndex is advanced on the shared param object, so the next request and the
                // page checks in getData see the new value.
                searchProductParamVo.setPageIndex(searchProductParamVo.getPageIndex() + 1);
                getData(labelQueryType, searchProductParamVo, filterVo, empty);
            }
        });
        // Fetches the first page of the new search.
        getData(labelQueryType, searchProductParamVo, filterVo, empty);
    }


    /**
     * Cached sort options, built on the first getSortList call and reused until clearSortList
     * drops them.
     */
    private List<SortListItem> listItems;

    @Override
    public void clearSortList() {
        listItems = null;
    }

    @Override
    public List<SortListItem> getSortList(Context context) {
        if (listItems != null) {
            return listItems;
        }
        // Three entries are built in order: sales descending with arguments 1 and 1, price
        // ascending with 0 and 0, and price descending with 0 and 1. Each addAndCreateSortItem
        // call takes the item just set up and returns the object the next entry is set up on. The
        // last entry is added directly.
        listItems = new ArrayList<>();
        SortListItem sortListItem = new SortListItem();
        TextLabelHelper.initSortItem(
                context.getResources(),
                R.string.sale_desc_sort,
                sortListItem,
                1, 1);
        SortListItem sortListItem1 = TextLabelHelper.addAndCreateSortItem(listItems, sortListItem);

        TextLabelHelper.initSortItem(
                context.getResources(),
                R.string.price_asc_sort,
                sortListItem1,
                0, 0);
        SortListItem sortListItem2 = TextLabelHelper.addAndCreateSortItem(listItems, sortListItem1);

        TextLabelHelper.initSortItem(
                context.getResources(),
                R.string.price_desc_sort,
                sortListItem2,
                0, 1);
        listItems.add(sortListItem2);
        return listItems;
    }

    /**
     * 点击产品后的打开动画
     */
    private void startAnim(ImageView imageView, View view, final IOnItemSelected iOnItemSelected, final ProductView productView) {

        // Reads the window screenshot cached in decorView. That cache must have been enabled in
        // onActivityCreated, and it is destroyed at the end of this method.
        Bitmap bitmapSee = decorView.getDrawingCache();//显示根View的缓存
        // The overlay stays visible until backAnim's end listener or an unusable product URL hides
        // it.
        rlPicTag.setVisibility(View.VISIBLE);
        //单张图片效果，一次性移除所有view,防止连续点击造成view的大量叠加
        llContent.removeAllViews();
        int[] location = new int[2];
        // location[1] is the row's top y on screen, and it drives every cut below.
        view.getLocationOnScreen(location);//获取view在全屏的位置

        int width = view.getWidth();
        int height = view.getHeight();

        upperSlice = new ImageView(getActivity());
        int screenlocation = location[1];
        // The screenshot is cut into three strips around the tapped row: above it (upperSlice),
        // the row itself (itemSlice) and below it (lowerSlice). The top strip starts below the
        // status bar, so it only exists when the row's top is lower than the status bar height.
        if (screenlocation > Constants.statusBarHeight1) {
            // Example: a status bar height of 60 and a row top at 500 give a 440-pixel strip taken
            // from y=60. The strip is skipped if it is taller than the screenshot, which leaves an
            // empty ImageView.
            int picHeight = screenlocation - Constants.statusBarHeight1;
            if (picHeight <= bitmapSee.getHeight()) {
                Bitmap imageViewTitleBar = Bitmap
                        .createBitmap(bitmapSee, location[0], Constants.statusBarHeight1, width,
                                picHeight);
                upperSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
                upperSlice.setImageBitmap(imageViewTitleBar);
            }
        }
        // Empty strips are still added, which keeps the order upper, item, lower in llContent.
        llContent.addView(upperSlice);


        itemSlice = new ImageView(getActivity());
        int centerHeight = height;
        // A row partly hidden under the status bar is clipped to start at the status bar line. For
        // example, with a status bar of 60 and a row at y=20 that is 200 tall, the strip starts at
        // 60 and is 160 tall.
        if (screenlocation <= Constants.statusBarHeight1 && (height + screenlocation - Constants.statusBarHeight1) > 0) {
            centerHeight = height + screenlocation - Constants.statusBarHeight1;
            screenlocation = Constants.statusBarHeight1;
        }

        // A strip that would run past Constants.sHeigth is cut at that line. Example: with sHeigth
        // 1920 and a row at 1800 that is 200 tall, hei is 80 and the strip is 120 tall.
        int heights = screenlocation + centerHeight;
        if (heights > Constants.sHeigth) {
            int hei = screenlocation + height - Constants.sHeigth;
            centerHeight = height - hei;
        }
        // A row starting at or below sHeigth gives a centerHeight of zero or less, and then no
        // bitmap is cut.
        if (centerHeight > 0) {
            Bitmap imageViewCenter = Bitmap
                    .createBitmap(bitmapSee, location[0], screenlocation, width, centerHeight);
            itemSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
            itemSlice.setImageBitmap(imageViewCenter);
        }

        llContent.addView(itemSlice);


        lowerSlice = new ImageView(getActivity());
        // The lower strip runs from the row's bottom down to sHeigth, using the unclipped
        // location[1]. Example: with sHeigth 1920 and a row at 500 that is 200 tall, the strip is
        // 1220 pixels from y=700 and tagHeightxia becomes 1220.
        if (location[1] + height < Constants.sHeigth) {
            tagHeightxia = Constants.sHeigth - height - location[1];
            Bitmap imageViewContent = Bitmap
                    .createBitmap(bitmapSee, location[0],
                            location[1] + height, width,
                            Constants.sHeigth - height - location[1]);
            lowerSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
            lowerSlice.setImageBitmap(imageViewContent);
        }

        llContent.addView(lowerSlice);


        //设置动画
        AlphaAnimation alphaAnimIn = new AlphaAnimation(1.0f, 0.0f);
        // A one-unit fade held at its end hides the tapped row's strip at once, leaving a gap
        // between the outer strips.
        alphaAnimIn.setDuration(1);
        alphaAnimIn.setFillAfter(true);//是动画停留在结束位置
        alphaAnimIn.setInterpolator((new DecelerateInterpolator()));
        itemSlice.startAnimation(alphaAnimIn);

        // The upper strip slides up by the row's top y and the lower strip slides down by the
        // distance from the row's bottom to sHeigth, both over animTime. The negated y is kept so
        // that backAnim can reverse the slide.
        tagHeightshang = -location[1];
        TranslateAnimation tAnimationIn = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -location[1]
        );
        TextLabelHelper.applyDuration(tAnimationIn, animTime, true);
        upperSlice.startAnimation(tAnimationIn);


        TranslateAnimation tAnimationIn1 = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                Constants.sHeigth - (location[1] + height)
        );

        TextLabelHelper.applyDuration(tAnimationIn1, animTime, true);
        lowerSlice.startAnimation(tAnimationIn1);

        // Dropping the cache after slicing makes the next tap capture a new frame.
        decorView.destroyDrawingCache();
        // Set once the animations have started, and reset in the lower strip's end listener below.
        isStartAinm = true;

        // Navigation waits for the lower strip to finish sliding; it has the same duration as the
        // upper strip.
        tAnimationIn1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                CommonTool tool = new CommonTool();
                // A non-empty Android URL takes priority and is handed to
                // CommonTool.redirectIntent.
                if (productView.getProductUrlAndroid() != null
                        && !productView.getProductUrlAndroid().equals("")) {
                    tool.redirectIntent(getActivity(), productView.getProductUrlAndroid());
                } else {
                    String newUrl = CommonTool.formatProductDetailUrl(productView.getProductUrl());
                    // If the formatted detail URL is null, empty or the text null, no page opens
                    // and the overlay is hidden. Otherwise CommonTool.isThirdUrlLoad chooses
                    // between ThirdWebActivity and OldWapTempActivity, and both receive the URL
                    // under the url extra.
                    if (newUrl == null || newUrl.equals("") || newUrl.equals("null")) {
                        rlPicTag.setVisibility(View.GONE);
                    } else {
                        if (CommonTool.isThirdUrlLoad(newUrl)) {
                            Intent intent = new Intent(getActivity(), ThirdWebActivity.class);
                            intent.putExtra("url", newUrl);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), OldWapTempActivity.class);
                            intent.putExtra("url", newUrl);
                            startActivity(intent);
                        }
                    }
                }
                // Cleared on every path, including when nothing was opened, so back presses are
                // handled again.
                isStartAinm = false;
                //控制转场后微动画效果
                getActivity().overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 请求数据
     */
    private void getData(final int labelQueryType, final SearchProductParamVo searchProductParamVo, final FilterVo filterVo, final TabLayoutActivity.Empty empty) {
        // Requests one page with the current searchProductParamVo and appends the result to
        // listData through the callbacks. It does nothing if the fragment is detached.
        if (!isAdded()) {
            return;
        }
        // Captures the list at request time. Each success callback returns early if search() has
        // since replaced listData, so a stale page never lands in the new list.
        final List<ProductView> requestList = listData;
        final ProductListControllerImp controllerRef = new ProductListControllerImp();
        final TabLayoutActivity tabLayoutActivity = (TabLayoutActivity) getActivity();
        // Loading is shown here and closed in the callbacks that go on to render.
        tabLayoutActivity.showSearchLoading();
        controllerRef.searchProductList((BaseActivity) getActivity(), labelQueryType, searchProductParamVo, filterVo, isFirst,
                new IControllerCallback<ProductListResultVo>() {
                    @Override
                    public void callback(final ProductListResultVo productListResultVo) {
                        if (requestList != listData) {
                            return;
                        }

                        // When startRow is 0 and label IDs are present, the product page is held
                        // until a second, air ticket query returns. That query's success and
                        // failure callbacks both render the same page, and only the success
                        // callback attaches flight data.
                        if (searchProductParamVo.getStartRow() == 0 && searchProductParamVo.getLabelIDList() != null &&
                                searchProductParamVo.getLabelIDList().size() > 0) {

                            // 独立请求机票接口
                            controllerRef.searchAirTicketQuery((BaseActivity) getActivity(), searchProductParamVo.getDepartCityLabelID(), searchProductParamVo, new ISearchAirTickControllerCallback() {
                                        @Override
                                        public void callback(AirportBeanVo departCity, AirportBeanVo arriveCity, List<AirportBeanVo> airportList) {
                                            if (requestList != listData) {
                                                return;
                                            }
                                            tabLayoutActivity.closeSearchLoading();
                                            tabLayoutActivity.closeNetWorkError();
                                            final List<ProductView> productList = productListResultVo.getProductList();

                                            // 找到可以显示机票的位置
                                            if (productList != null && airportList != null && airportList.size() > 0) {
                                                // Only the first product whose isCanShowAir is true
                                                // gets the route and the airport list; the loop
                                                // breaks after it.
                                                for (int i = 0; i < productList.size(); i++) {
                                                    ProductView productView = productList.get(i);
                                                    if (productView.isCanShowAir()) {
                                                        SearchAirTickVo searchAirTickVo = new SearchAirTickVo();
                                                        searchAirTickVo.setFromCityName(departCity.getCityName());
                                                        searchAirTickVo.setFromCityCode(departCity.getCityCode());
                                                        searchAirTickVo.setToCityName(arriveCity.getCityName());
                                                        searchAirTickVo.setToCityCode(arriveCity.getCityCode());
                                                        // The route counts as national air if either city
                                                        // has isNationalAir equal to 1.
                                                        if (departCity.getIsNationalAir() == 1 || arriveCity.getIsNationalAir() == 1) {
                                                            searchAirTickVo.setIsNationalAir(1);
                                                        } else {
                                                            searchAirTickVo.setIsNationalAir(0);
                                                        }
                                                        productView.setAirportBeanVo(searchAirTickVo);
                                                        productView.setList(airportList);
                                                        break;
                                                    }
                                                }
                                            }
                                            // These rendering rules repeat in each branch. An
                                            // empty first page goes to empty.redirectNothing. An
                                            // empty later page shows the no-more-products footer.
                                            // A non-empty page is appended, the load-more footer
                                            // is finished and auto load-more is enabled.
                                            if (searchProductParamVo.getPageIndex() == 0 && (productList == null || productList.size() == 0)) {
                                                empty.redirectNothing();
                                                return;
                                            }
                                            if (searchProductParamVo.getPageIndex() > 0 && (productList == null || productList.size() == 0)) {
                                                mRecyclerView.setFooterTxt("没有更多产品");
                                            }
                                            if (productList != null && productList.size() > 0) {
                                                // A first page shorter than rows means there is no
                                                // second page. Example: with rows 10 and 7 products
                                                // returned, the footer is shown and the single-page
                                                // flag set before appending.
                                                if (searchProductParamVo.getPageIndex() == 0 &&
                                                        productList.size() < searchProductParamVo.getRows()) {
                                                    //第一页数据少于每页条数
                                                    mRecyclerView.setFooterTxt("没有更多产品");
                                                    mRecyclerView.setmIsOnlyOnePageData(true);
                                                }
                                                listData.addAll(productList);
                                                mRecyclerView.notifyMoreFinish(true);
                                                mRecyclerView.setAutoLoadMoreEnable(true);
                                            }
                                        }
                                    }, new
                                            IControllerCallback<String>() {
                                                @Override
                                                public void callback(String callbackContent) {
                                                    if (requestList != listData) {
                                                        return;
                                                    }
                                                    // When the air ticket query fails, the product page
                                                    // still renders, just without flight data.
                                                    tabLayoutActivity.closeSearchLoading();
                                                    tabLayoutActivity.closeNetWorkError();
                                                    final List<ProductView> productList = productListResultVo.getProductList();
                                                    if (searchProductParamVo.getPageIndex() == 0 && (productList == null || productList.size() == 0)) {
                                                        empty.redirectNothing();
                                                        return;
                                                    }
                                                    if (searchProductParamVo.getPageIndex() > 0 && (productList == null || productList.size() == 0)) {
                                                        mRecyclerView.setFooterTxt("没有更多产品");
                                                    }
                                                    if (productList != null && productList.size() > 0) {
                                                        if (searchProductParamVo.getPageIndex() == 0 &&
                                                                productList.size() < searchProductParamVo.getRows()) {
                                                            //第一页数据少于每页条数
                                                            mRecyclerView.setFooterTxt("没有更多产品");
                                                            mRecyclerView.setmIsOnlyOnePageData(true);
                                                        }
                                                        listData.addAll(productList);
                                                        mRecyclerView.notifyMoreFinish(true);
                                                        mRecyclerView.setAutoLoadMoreEnable(true);
                                                    }
                                                }
                                            });
                        } else {
                            // Without label IDs, or for any page after the first, the page renders
                            // directly.
                            tabLayoutActivity.closeSearchLoading();
                            tabLayoutActivity.closeNetWorkError();
                            final List<ProductView> productList = productListResultVo.getProductList();
                            if (searchProductParamVo.getPageIndex() == 0 && (productList == null || productList.size() == 0)) {
                                empty.redirectNothing();
                                return;
                            }
                            if (searchProductParamVo.getPageIndex() > 0 && (productList == null || productList.size() == 0)) {
                                mRecyclerView.setFooterTxt("没有更多产品");
                            }
                            if (productList != null && productList.size() > 0) {
                                if (searchProductParamVo.getPageIndex() == 0 &&
                                        productList.size() < searchProductParamVo.getRows()) {
                                    //第一页数据少于每页条数
                                    mRecyclerView.setFooterTxt("没有更多产品");
                                    mRecyclerView.setmIsOnlyOnePageData(true);
                                }
                                listData.addAll(productList);
                                mRecyclerView.notifyMoreFinish(true);
                                mRecyclerView.setAutoLoadMoreEnable(true);
                            }
                        }
                    }
                }, new IControllerCallback<String>() {
                    @Override
                    public void callback(String callbackContent) {
                        tabLayoutActivity.closeSearchLoading();
                        // On failure loading is closed and the network error is shown. A failed
                        // load-more steps the page index that onLoadMore advanced back.
                        tabLayoutActivity.showNetWorkError();
                        if (searchProductParamVo.getPageIndex() > 0) {
                            searchProductParamVo.setPageIndex(searchProductParamVo.getPageIndex() - 1);
                            mRecyclerView.notifyMoreFinish(true);
                        }
                    }
                });
        // Cleared right after a request is issued, so every later getData call passes false.
        isFirst = false;
    }
}
