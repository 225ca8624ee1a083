/*
 * Shows a paged product search list inside a TabLayoutActivity host and plays a split-screen
 * transition when a row is tapped. search installs a fresh list, adapter and load-more listener,
 * then calls getData. getData asks ProductListControllerImp for one page, may attach air-ticket
 * data to it, and appends it to the list the adapter was built on. Tapping a row screenshots the
 * window, cuts it into the parts above, on and below the row, slides the outer parts apart and
 * then opens the product page; on resume backAnim slides them back and hides the overlay.
 * isStartAinm ties the opening animation to a key listener that swallows Back while it runs.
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

public class BanZiZhuFragment extends Fragment implements IProductListFragment {

    /**
     * Inflated as the fragment's whole view in onCreateView; null before that, so search and
     * getData must not run earlier.
     */
    private LoadMoreRecyclerView mRecyclerView;
    /**
     * Replaced by a new list on each search; the old instance then acts as a stale marker for
     * callbacks still in flight.
     */
    private List<ProductView> listData = new ArrayList<>();
    /**
     * The host window's decor view; onActivityCreated enables its drawing cache so startAnim can
     * screenshot it.
     */
    private View decorView;
    private BanZiZhuAdapter banZiZhuAdapter;
    private LinearLayout llContent;
    private ImageView itemSlice;
    private ImageView upperSlice;
    private ImageView lowerSlice;
    /**
     * Passed to the controller with the first request only; getData clears it as soon as that
     * request has been issued.
     */
    private boolean isFirst = true;
    /**
     * Duration in milliseconds of the opening slide in startAnim; endAinmTime (400) is used for
     * the return slide in backAnim.
     */
    private int animTime = 350;
    private int endAinmTime = 400;
    private RelativeLayout rlPicTag;
    /**
     * Start offsets for the return slide, saved by startAnim: tagHeightshang is minus the row's
     * top on screen, and tagHeightxia is the height below the row. tagHeightxia keeps its old
     * value when the row reaches the screen bottom.
     */
    private int tagHeightshang = 0;
    private int tagHeightxia = 0;
    /**
     * True from the start of the opening slide until its end handler has navigated; the Back key
     * listener consumes Back key-ups while it is set.
     */
    private boolean isStartAinm = false;


    /**
     * Static pass-throughs to private state and methods, used by the anonymous callbacks and
     * listeners below.
     */
    public static boolean isStartAnim(BanZiZhuFragment fragment) {
        return fragment.isStartAinm;
    }

    public static List getListData(BanZiZhuFragment fragment) {
        return fragment.listData;
    }

    public static LoadMoreRecyclerView getRecyclerView(BanZiZhuFragment fragment) {
        return fragment.mRecyclerView;
    }

    public static RelativeLayout getRlPicTag(BanZiZhuFragment banZiZhuFragment) {
        return banZiZhuFragment.rlPicTag;
    }

    public static void clearStartAnim(BanZiZhuFragment fragment) {
        fragment.isStartAinm = false;
    }

    public static void runBackAnim(BanZiZhuFragment fragment) {
        fragment.backAnim();
    }

    public static void fetchData(BanZiZhuFragment fragment, final SearchProductParamVo searchProductParamVo, int labelQueryType, FilterVo filterVo, TabLayoutActivity.Empty empty) {
        fragment.getData(labelQueryType, searchProductParamVo, filterVo, empty);
    }

    public static void startItemAnim(BanZiZhuFragment fragment, ImageView loadingIm, View v, IOnItemSelected onItemSelected, ProductView data) {
        fragment.startAnim(loadingIm, v, onItemSelected, data);
    }

    /**
     * Requests the page described by searchProductParamVo and merges the result into listData.
     * Returns early when the fragment is not attached, because the host activity is needed for the
     * loading UI and the request.
     */
    private void getData(final int labelQueryType, final SearchProductParamVo searchProductParamVo, final FilterVo filterVo, final TabLayoutActivity.Empty empty) {
        if (!this.isAdded()) {
            return;
        }

        // Captures the list in use at call time; each callback compares it by identity with
        // listData and drops the result if a newer search has replaced the list.
        final List<ProductView> requestList = listData;
        final ProductListControllerImp productListControllerImp = new ProductListControllerImp();
        // The host must be a TabLayoutActivity; this cast fails for any other activity.
        final TabLayoutActivity tabLayoutActivity = (TabLayoutActivity) getActivity();
        tabLayoutActivity.showSearchLoading();

        productListControllerImp.searchProductList((BaseActivity) getActivity(), labelQueryType, searchProductParamVo, filterVo,
                isFirst, new IControllerCallback<ProductListResultVo>() {
                    @Override
                    public void callback(final ProductListResultVo productListResultVo) {
                        if (requestList != listData) {
                            return;
                        }
                        // Only for the first page (start row 0) with at least one label ID is a
                        // second air-ticket query chained; its success and failure handlers each
                        // finish the page themselves, hence the return below.
                        if (searchProductParamVo.getStartRow() == 0 && searchProductParamVo.getLabelIDList() != null && searchProductParamVo.getLabelIDList().size() > 0) {
                            productListControllerImp.searchAirTicketQuery((BaseActivity) getActivity(), searchProductParamVo.getDepartCityLabelID(), searchProductParamVo, new ISearchAirTickControllerCallback() {
                                @Override
                                public void callback(AirportBeanVo fromCity, AirportBeanVo toCity, List<AirportBeanVo> airportBeanVos) {
                                    if (requestList != listData) {
                                        return;
                                    }

                                    tabLayoutActivity.closeSearchLoading();
                                    tabLayoutActivity.closeNetWorkError();

                                    List<ProductView> onePageList = productListResultVo.getProductList();

                                    // Only the first product that reports isCanShowAir gets the
                                    // route and airport list; the break stops the loop there. The
                                    // route counts as national if either city's flag is 1.
                                    if (airportBeanVos != null && airportBeanVos.size() > 0 && onePageList != null) {
                                        for (int i = 0, tempLen = onePageList.size(); i < tempLen; i++) {

                                            ProductView view = onePageList.get(i);

                                            if (view.isCanShowAir()) {
                                                SearchAirTickVo searchAirTickVo = new SearchAirTickVo();

                                                searchAirTickVo.setFromCityName(fromCity.getCityName());
                                                searchAirTickVo.setFromCityCode(fromCity.getCityCode());
                                                searchAirTickVo.setToCityName(toCity.getCityName());
                                                searchAirTickVo.setToCityCode(toCity.getCityCode());
                                                if (fromCity.getIsNationalAir() == 1 || toCity.getIsNationalAir() == 1) {
                                                    searchAirTickVo.setIsNationalAir(1);
                                                } else {
                                                    searchAirTickVo.setIsNationalAir(0);
                                                }
                                                view.setAirportBeanVo(searchAirTickVo);
                                                view.setList(airportBeanVos);
                                                break;
                                            }
                                        }
                                    }

                                    // An empty first page sends the host to its no-results state
                                    // and adds nothing.
                                    if (searchProductParamVo.getPageIndex() == 0 && (onePageList == null || onePageList.size() == 0)) {
                                        empty.redirectNothing();
                                        return;
                                    }
                                    //最后页，没有更多
                                    if (searchProductParamVo.getPageIndex() > 0 && (onePageList == null || onePageList.size() == 0)) {
                                        getRecyclerView(BanZiZhuFragment.this).setFooterTxt("没有更多产品");
                                    }
                                    if (onePageList != null && onePageList.size() > 0) {
                                        //第一页小于一页，标识只有一页
                                        if (searchProductParamVo.getPageIndex() == 0 && onePageList.size() < searchProductParamVo.getRows()) {
                                            getRecyclerView(BanZiZhuFragment.this).setFooterTxt("没有更多产品");
                                            getRecyclerView(BanZiZhuFragment.this).setmIsOnlyOnePageData(true);
                                        }
                                        // listData is the list handed to the adapter in search, so
                                        // appending here is what feeds the rows.
                                        BanZiZhuFragment.this.getListData(BanZiZhuFragment.this).addAll(onePageList);
                                        BanZiZhuFragment.this.getRecyclerView(BanZiZhuFragment.this).notifyMoreFinish(true);
                                        // Re-enables auto load-more, which search switches off
                                        // until the first non-empty page arrives.
                                        BanZiZhuFragment.this.getRecyclerView(BanZiZhuFragment.this).setAutoLoadMoreEnable(true);
                                    }
                                }
                            }, new IControllerCallback<String>() {
                                // When the air-ticket query fails, the product page is handled as
                                // usual, just without air-ticket data attached.
                                @Override
                                public void callback(String msg) {
                                    if (requestList != listData) {
                                        return;
                                    }
                                    tabLayoutActivity.closeSearchLoading();
                                    tabLayoutActivity.closeNetWorkError();

                                    List<ProductView> onePageList = productListResultVo.getProductList();
                                    if (searchProductParamVo.getPageIndex() == 0 && (onePageList == null || onePageList.size() == 0)) {
                                        empty.redirectNothing();
                                        return;
                                    }
                                    //最后页，没有更多
                                    if (searchProductParamVo.getPageIndex() > 0 && (onePageList == null || onePageList.size() == 0)) {
                                        getRecyclerView(BanZiZhuFragment.this).setFooterTxt("没有更多产品");
                                    }
                                    if (onePageList != null && onePageList.size() > 0) {
                                        //第一页小于一页，标识只有一页
                                        if (searchProductParamVo.getPageIndex() == 0 && onePageList.size() < searchProductParamVo.getRows()) {
                                            getRecyclerView(BanZiZhuFragment.this).setFooterTxt("没有更多产品");
                                            getRecyclerView(BanZiZhuFragment.this).setmIsOnlyOnePageData(true);
                                        }
                                        BanZiZhuFragment.this.getListData(BanZiZhuFragment.this).addAll(onePageList);
                                        BanZiZhuFragment.this.getRecyclerView(BanZiZhuFragment.this).notifyMoreFinish(true);
                                        BanZiZhuFragment.this.getRecyclerView(BanZiZhuFragment.this).setAutoLoadMoreEnable(true);
                                    }
                                }
                            });
                            return;
                        }

                        // Path without the air-ticket query: used for later pages, or when no
                        // label IDs were given.
                        tabLayoutActivity.closeSearchLoading();
                        tabLayoutActivity.closeNetWorkError();

                        List<ProductView> onePageList = productListResultVo.getProductList();

                        if (searchProductParamVo.getPageIndex() == 0 && (onePageList == null || onePageList.size() == 0)) {
                            empty.redirectNothing();
                            return;
                        }
                        //最后页，没有更多
                        if (searchProductParamVo.getPageIndex() > 0 && (onePageList == null || onePageList.size() == 0)) {
                            getRecyclerView(BanZiZhuFragment.this).setFooterTxt("没有更多产品");
                        }
                        if (onePageList != null && onePageList.size() > 0) {
                            //第一页小于一页，标识只有一页
                            if (searchProductParamVo.getPageIndex() == 0 && onePageList.size() < searchProductParamVo.getRows()) {
                                getRecyclerView(BanZiZhuFragment.this).setFooterTxt("没有更多产品");
                                getRecyclerView(BanZiZhuFragment.this).setmIsOnlyOnePageData(true);
                            }
                            BanZiZhuFragment.this.getListData(BanZiZhuFragment.this).addAll(onePageList);
                            BanZiZhuFragment.this.getRecyclerView(BanZiZhuFragment.this).notifyMoreFinish(true);
                            BanZiZhuFragment.this.getRecyclerView(BanZiZhuFragment.this).setAutoLoadMoreEnable(true);
                        }
                    }
                }, new IControllerCallback<String>() {
                    // Request failure: shows the network error state. For a later page it undoes
                    // the page increment made in onLoadMore, so the next load-more asks for the
                    // same page again.
                    @Override
                    public void callback(String msg) {
                        tabLayoutActivity.closeSearchLoading();
                        tabLayoutActivity.showNetWorkError();
                        if (searchProductParamVo.getPageIndex() > 0) {
                            searchProductParamVo.setPageIndex(searchProductParamVo.getPageIndex() - 1);
                            mRecyclerView.notifyMoreFinish(true);
                        }
                    }
                });
        // Set right after the request is issued, not when it answers, so every later call sends
        // false.
        isFirst = false;
    }

    /**
     * Installs the Back key guard and, when a product page was opened from this list, slides the
     * saved slices back into place.
     */
    private void backAnim() {
        View view = getView();
        if (view != null) {
            // The fragment view must be focusable and focused to receive key events through the
            // OnKeyListener.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Returning true consumes Back only while the opening animation runs; other
                    // keys and key-down events pass through.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        return isStartAnim(BanZiZhuFragment.this) ? true : false;
                    }
                    return false;
                }
            });
        }
        // On low-RAM devices (totalRam of 2 or less) the return slide is skipped; the flag is
        // reset and the overlay hidden at once.
        if (Constants.totalRam <= 2) {
            //半自助取消反向动画处理
            Constants.isWebResault = false;
            rlPicTag.setVisibility(View.GONE);
            return;
        }
        //列表返回动画
        if (upperSlice != null && lowerSlice != null && Constants.isWebResault) {
            // Moves the upper slice from tagHeightshang (above its place) down to 0. Example: a
            // row whose top was at 500 starts the slice 500 px up.
            TranslateAnimation translateAnima1 = new TranslateAnimation(
                    TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE,
                    0, TranslateAnimation.ABSOLUTE, tagHeightshang,
                    TranslateAnimation.ABSOLUTE, 0);
            translateAnima1.setDuration(endAinmTime);
            TextLabelHelper.prepareReturnAnimation(translateAnima1, 300L, true);
            upperSlice.startAnimation(translateAnima1);

            TranslateAnimation translateAnima2 = new TranslateAnimation(
                    TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE,
                    0, TranslateAnimation.ABSOLUTE, tagHeightxia,
                    TranslateAnimation.ABSOLUTE, 0);
            translateAnima2.setDuration(endAinmTime);
            TextLabelHelper.prepareReturnAnimation(translateAnima2, 300L, true);
            lowerSlice.startAnimation(translateAnima2);


            // Only the lower slice's end clears the flag and hides the overlay; both slices run
            // for the same 400 ms, so they end together.
            translateAnima2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation arg0) {
                    Constants.isWebResault = false;
                    rlPicTag.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationStart(Animation arg0) {

                }
            });
        }
    }

    /**
     * Builds the opening transition for a tapped row v from the decor view's drawing cache. The
     * slices are laid out in llContent over the rlPicTag overlay, and navigation happens when the
     * lower slide ends.
     */
    private void startAnim(ImageView loadingIm, View v, final IOnItemSelected onItemSelected, final ProductView data) {
        // Needs the drawing cache enabled in onActivityCreated; the cache is destroyed further
        // down once all slices are cut.
        Bitmap bitmap = decorView.getDrawingCache();
        Bitmap bitmap1;
        Bitmap bitmap2;
        Bitmap bitmap3;

        rlPicTag.setVisibility(View.VISIBLE);
        llContent.removeAllViews();

        int[] location = new int[2];
        // Screen coordinates of the row; the cuts below use them directly as bitmap coordinates in
        // the full-window capture.
        v.getLocationOnScreen(location);
        int listViewWidth = v.getWidth();
        int listViewHeight = v.getHeight();

        //扣去图片的部分图片截图
        upperSlice = new ImageView(getActivity());
        // Upper slice spans from the status bar down to the row's top. Example: status bar 60, row
        // top 500, width 1080 gives a 1080 x 440 bitmap starting at y 60.
        if (location[1] > Constants.statusBarHeight1) {
            if ((location[1] - Constants.statusBarHeight1) <= bitmap.getHeight()) {
                bitmap1 = Bitmap.createBitmap(bitmap, location[0], Constants.statusBarHeight1,
                        listViewWidth, location[1] - Constants.statusBarHeight1);

                upperSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
                upperSlice.setImageBitmap(bitmap1);
            }

        }
        // upperSlice is added even when no bitmap was cut, so llContent always holds exactly three
        // children in top, row, bottom order.
        llContent.addView(upperSlice);


        //显示扣去图片部分的截图
        itemSlice = new ImageView(getActivity());
        bitmap2 = null;
        int tempTop = location[1];
        int tempListViewHeight = listViewHeight;
        // When the row starts under the status bar, the cut starts at the status bar and its
        // height shrinks by the part hidden under the bar.
        if (location[1] <= Constants.statusBarHeight1 && listViewHeight + location[1] - Constants.statusBarHeight1 > 0) {
            tempTop = Constants.statusBarHeight1;
            tempListViewHeight = listViewHeight + location[1] - Constants.statusBarHeight1;
        }

        // Keeps the item slice inside the screen height. Example: sHeigth 1920, top 1800, height
        // 200 trims the height to 120.
        if (tempTop + tempListViewHeight <= Constants.sHeigth) {

        } else {
            tempListViewHeight = tempListViewHeight - (tempTop + tempListViewHeight - Constants.sHeigth);
        }

        // The height can end up zero or negative after clamping; no bitmap is cut then, and
        // itemSlice stays empty.
        if (tempListViewHeight > 0) {
            bitmap2 = Bitmap.createBitmap(bitmap, location[0], tempTop,
                    listViewWidth, tempListViewHeight);
            itemSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
            itemSlice.setImageBitmap(bitmap2);
        }
        llContent.addView(itemSlice);


        //扣去图片的部分部分截图
        lowerSlice = new ImageView(getActivity());
        // Lower slice spans from the row's bottom to sHeigth. A row that reaches the bottom gets
        // an empty lower slice, and tagHeightxia is not updated.
        if (location[1] + listViewHeight < Constants.sHeigth) {
            tagHeightxia = (Constants.sHeigth - listViewHeight - location[1]);
            bitmap3 = Bitmap.createBitmap(bitmap, location[0], location[1] + listViewHeight,
                    listViewWidth, Constants.sHeigth - listViewHeight - location[1]);
            lowerSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
            lowerSlice.setImageBitmap(bitmap3);
        }
        llContent.addView(lowerSlice);


        //隐藏扣去图片部分的截图
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        // A 1 ms fade to 0 with fillAfter keeps the row slice invisible, so a gap opens between
        // the outer slices as they move apart.
        alpha.setDuration(1);
        alpha.setFillAfter(true);
        alpha.setInterpolator(new DecelerateInterpolator());
        itemSlice.startAnimation(alpha);

        // Saved so backAnim can start the upper slice from the same offset it slides to here.
        tagHeightshang = (-location[1]);
        //上半部分背景显示动画
        TranslateAnimation translateAnima1 = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE,
                0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, -location[1]);

        TextLabelHelper.prepareOpenAnimation(translateAnima1, animTime, true);
        upperSlice.startAnimation(translateAnima1);

        // Slides the lower slice down by the height below the row, to the screen's bottom edge.
        TranslateAnimation translateAnima2 = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE,
                0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, Constants.sHeigth - (location[1] + listViewHeight));
        TextLabelHelper.prepareOpenAnimation(translateAnima2, animTime, true);

        lowerSlice.startAnimation(translateAnima2);

        decorView.destroyDrawingCache();

        // From here until the lower slide's end handler runs, the Back key is swallowed by the
        // listener from backAnim.
        this.isStartAinm = true;

        translateAnima2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {


                CommonTool commonTool = new CommonTool();

                // A non-empty Android-specific URL is handed to CommonTool.redirectIntent.
                // Otherwise the formatted product URL opens in ThirdWebActivity or
                // OldWapTempActivity, depending on isThirdUrlLoad.
                if (data.getProductUrlAndroid() != null && !data.getProductUrlAndroid().equals("")) {
                    commonTool.redirectIntent(getActivity(), data.getProductUrlAndroid());
                } else {
                    String url = CommonTool.formatProductDetailUrl(data.getProductUrl());
                    // A formatted URL that is null, empty or the text "null" opens nothing, so the
                    // overlay is hidden to show the list again.
                    if (url != null && !url.equals("") && !url.equals("null")) {
                        boolean isAppWeb = CommonTool.isThirdUrlLoad(url);
                        if (isAppWeb) {
                            Intent oldWapTempActivity = new Intent(getActivity(), ThirdWebActivity.class);
                            oldWapTempActivity.putExtra("url", url);
                            startActivity(oldWapTempActivity);
                        } else {
                            Intent oldWapTempActivity = new Intent(getActivity(), OldWapTempActivity.class);
                            oldWapTempActivity.putExtra("url", url);
                            startActivity(oldWapTempActivity);
                        }
                    } else {
                        rlPicTag.setVisibility(View.GONE);
                    }

                }

                // Cleared after navigation is started, so Back stays blocked until then.
                clearStartAnim(BanZiZhuFragment.this);
                // Replaces the activity transition with a fade, so the slice animation stays the
                // visible transition.
                getActivity().overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationStart(Animation arg0) {

            }
        });
    }

    /**
     * Cached sort options, built once by getSortList and dropped by clearSortList.
     */
    private List<SortListItem> listItems;

    @Override
    public void clearSortList() {
        listItems = null;
    }

    @Override
    public SearchProductTypeEnum getSearchType() {
        return SearchProductTypeEnum.HalfSelfHelp;
    }

    /**
     * Returns the cached list when present, otherwise builds four entries in display order:
     * comprehensive, sales descending, price ascending, price descending. Each gets the two
     * numeric arguments passed to fillSortItem.
     */
    @Override
    public List<SortListItem> getSortList(Context context) {
        if (listItems != null) {
            return listItems;
        }
        listItems = new ArrayList<>();

        SortListItem lastItem = new SortListItem();
        TextLabelHelper.fillSortItem(context.getResources(), R.string.comprehensive_sort, lastItem, 7, 1);
        lastItem = TextLabelHelper.appendAndCreateNext(listItems, lastItem);

        TextLabelHelper.fillSortItem(context.getResources(), R.string.sale_desc_sort, lastItem, 1, 1);
        lastItem = TextLabelHelper.appendAndCreateNext(listItems, lastItem);

        TextLabelHelper.fillSortItem(context.getResources(), R.string.price_asc_sort, lastItem, 0, 0);
        lastItem = TextLabelHelper.appendAndCreateNext(listItems, lastItem);

        // The last item is added directly, since no further item has to be created after it.
        TextLabelHelper.fillSortItem(context.getResources(), R.string.price_desc_sort, lastItem, 0, 1);

        listItems.add(lastItem);
        return listItems;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mRecyclerView is already inflated here.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        TabLayoutActivity tabLayoutActivity = (TabLayoutActivity) getActivity();
        // The decor view, llContent and rlPicTag all come from the host TabLayoutActivity;
        // startAnim and backAnim rely on them being set here.
        decorView = tabLayoutActivity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        llContent = tabLayoutActivity.getLlContent();
        rlPicTag = tabLayoutActivity.getRlPicTag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout's root is the LoadMoreRecyclerView itself, and it becomes the fragment view.
        mRecyclerView = (LoadMoreRecyclerView) inflater.inflate(
                R.layout.list_fragment, container, false);

        return mRecyclerView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The return animation is posted from a short-lived thread back onto the UI thread; if the
        // fragment is already detached, nothing is posted.
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {

                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        runBackAnim(BanZiZhuFragment.this);
                    }
                });
            }
        });
        t.start();
    }


    @Override
    public void search(final int labelQueryType, final SearchProductParamVo searchProductParamVo, final FilterVo filterVo, final TabLayoutActivity.Empty empty, final IOnItemSelected onItemSelected) {
        if (!this.isAdded()) {
            return;
        }

        // The new list instance makes any callback from the previous search fail the identity
        // check in getData.
        listData = new ArrayList<>();
        banZiZhuAdapter = new BanZiZhuAdapter(getActivity(), listData, new IRecyclerOnItemClick() {
            @Override
            public void onItemClick(int postion, ImageView loadingIm, View v) {
                //开始动画
                final ProductView productView = (ProductView) BanZiZhuFragment.this.getListData(BanZiZhuFragment.this).get(postion);
                // The click starts the opening animation first, then reports the selected product
                // to the caller's listener if one is given.
                BanZiZhuFragment.this.startItemAnim(BanZiZhuFragment.this, loadingIm, v, onItemSelected,
                        productView);
                if (onItemSelected != null) {
                    onItemSelected.itemSelected(productView);
                }
            }
        });

        // Kept off until getData receives a non-empty page, so load-more cannot fire on an empty
        // list.
        mRecyclerView.setAutoLoadMoreEnable(false);
        mRecyclerView.setAdapter(banZiZhuAdapter);
        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page index on the shared parameter object; getData's failure
                // handler steps it back if that page fails.
                searchProductParamVo.setPageIndex(searchProductParamVo.getPageIndex() + 1);
                BanZiZhuFragment.this.fetchData(BanZiZhuFragment.this, searchProductParamVo, labelQueryType, filterVo, empty);
            }
        });

        getData(labelQueryType, searchProductParamVo, filterVo, empty);
    }

}
