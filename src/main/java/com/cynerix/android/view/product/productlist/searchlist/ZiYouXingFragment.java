/*
 * Shows product search results for the FREE search type in a paging list, and opens a product with
 * a split-screen transition. search starts a fresh result list and adapter, then getData asks
 * ProductListControllerImp for a page. On the first page of a search with label IDs, getData also
 * fetches air-ticket data and attaches it to one product before appending. A click screenshots the
 * window, cuts it into strips above, at and below the row inside the host's overlay, slides the
 * outer strips apart and then opens the product page. On resume, backAnim slides the strips back
 * and hides the overlay; the host must be a TabLayoutActivity whose views onActivityCreated
 * fetches before any click.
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
import android.view.Window;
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

public class ZiYouXingFragment extends Fragment implements IProductListFragment {
    private LoadMoreRecyclerView mRecyclerView;
    private QuanBuAdapter ziYouxingAdapter;
    /**
     * Passed to the controller with each request and cleared as soon as the first request is sent,
     * not when its answer arrives.
     */
    private boolean isFirst = true;
    /**
     * Replaced by a new instance on each search; getData's stale-answer checks compare against the
     * current instance by identity.
     */
    private List<ProductView> listData = new ArrayList<>();
    private ImageView upperSlice,itemSlice,lowerSlice;
    private LinearLayout llContent;
    private RelativeLayout rlPicTag;
    private int animTime = 350;// 动画时间
    /**
     * endAinmTime is the return slide's duration in milliseconds in backAnim, while animTime times
     * the opening slide in startAnim.
     */
    private int endAinmTime = 400;
    /**
     * Offsets recorded by startAnim so backAnim can slide each strip back from where it went:
     * tagHeightshang is the negative row top, tagHeightxia the space below the row.
     */
    private int tagHeightshang = 0;
    private int tagHeightxia = 0;
    private View decorView;
    /**
     * True from the start of the opening slide until its end, and read by the back-key listener.
     */
    private boolean isStartAinm = false;
    /**
     * Cached sort entries built by getSortList; null means they must be rebuilt.
     */
    private List<SortListItem> listItems;

    /**
     * These static helpers let other code reach this fragment's private state and methods by
     * passing the instance in.
     */
    public static boolean getStartAinm(ZiYouXingFragment ziYouXingFragment){
        return ziYouXingFragment.isStartAinm;
    }
    public static List<ProductView> getListData(ZiYouXingFragment ziYouXingFragment){
        return ziYouXingFragment.listData;
    }
    /**
     * Reverses the split animation when the fragment comes back. Both strips slide from their
     * stored offsets to zero, and rlPicTag is hidden only when the lower strip ends. If upperSlice
     * or lowerSlice is null, meaning no item was ever clicked, or isWebResault is false, nothing
     * animates.
     */
    private void backAnim(){//返回动画
        // The back key-up is consumed while the opening slide still runs, so the user cannot leave
        // mid-transition; every other key passes through.
        View view = getView();
        if (view != null) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        return getStartAinm(ZiYouXingFragment.this);
                    } else {
                        return false;
                    }
                }
            });
        }
        // When totalRam is 2 or less, the return slide is skipped and the overlay is just hidden.
        if (Constants.totalRam<=2){
            Constants.isWebResault = false;
            rlPicTag.setVisibility(View.GONE);
            return;
        }
        if (upperSlice!=null){
            if (lowerSlice!=null){
                if (Constants.isWebResault){
                    // Slides upperSlice from tagHeightshang, for example -500, back to 0, undoing
                    // the upward move from startAnim.
                    final TranslateAnimation animation = new TranslateAnimation(
                            Animation.ABSOLUTE, 0f,
                            Animation.ABSOLUTE, 0f,
                            Animation.ABSOLUTE, tagHeightshang,
                            Animation.ABSOLUTE, 0f);
                    animation.setDuration(endAinmTime);
                    TextLabelHelper.setAnimationParams(animation,300L,true);
                    upperSlice.startAnimation(animation);
                    final TranslateAnimation animation2 = new TranslateAnimation(
                            Animation.ABSOLUTE, 0f,
                            Animation.ABSOLUTE, 0f,
                            Animation.ABSOLUTE, tagHeightxia,
                            Animation.ABSOLUTE, 0f);
                    animation2.setDuration(endAinmTime);
                    TextLabelHelper.setAnimationParams(animation2,300L,true);
                    lowerSlice.startAnimation(animation2);
                    // Only the lower strip gets a listener; both strips share the same duration
                    // and params, so the overlay is hidden once both have finished.
                    animation2.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) { }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Constants.isWebResault = false;
                            rlPicTag.setVisibility(View.GONE);
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation) { }
                    });
                }
            }
        }
    }
    @Override
    public void clearSortList() {
        // Drops the cached entries so the next getSortList call rebuilds them from resources.
        listItems = null;
    }
    public static LoadMoreRecyclerView getRecyclerView(ZiYouXingFragment ziYouXingFragment){
        return ziYouXingFragment.mRecyclerView;
    }
    public static RelativeLayout getRlPicTag(ZiYouXingFragment ziYouXingFragment){
        return ziYouXingFragment.rlPicTag;
    }
    public static void resetStartAinm(ZiYouXingFragment ziYouXingFragment){
        ziYouXingFragment.isStartAinm = false;
    }
    public static void runBackAnim(ZiYouXingFragment ziYouXingFragment){
        ziYouXingFragment.backAnim();
    }

    /**
     * Requests one page for param and merges the answer into listData, choosing the outcome by
     * page index and size. With rows 20: page 0 with 12 products appends them and marks the only
     * page, page 0 with none calls empty.redirectNothing, and page 3 with none only sets the
     * footer.
     */
    private void getData(final int labelQueryType, final SearchProductParamVo param, final FilterVo filterV,final TabLayoutActivity.Empty empty){
        if(!isAdded()) return;
        // the list this request fills: a new search (a new list) makes its answer late
        final List<ProductView> requestList = listData;
        final ProductListControllerImp productListControllerImp = new ProductListControllerImp();
        // The host must be a TabLayoutActivity; any other activity makes this cast throw.
        final TabLayoutActivity tabLayoutActivity = (TabLayoutActivity) getActivity();
        tabLayoutActivity.showSearchLoading();
        productListControllerImp.searchProductList((BaseActivity) getActivity(),labelQueryType, param, filterV,isFirst,
            new IControllerCallback<ProductListResultVo>(){
                @Override
                public void callback(final ProductListResultVo value) {
                    if (requestList != listData) {
                        return;
                    }
                    // Air data is fetched only for the first rows (startRow 0) of a search that
                    // carries label IDs. The outer callback returns after starting that request,
                    // so the page is handled inside its callbacks instead.
                    if(param.getStartRow() == 0  && param.getLabelIDList()!=null && param.getLabelIDList().size()>0){
                        productListControllerImp.searchAirTicketQuery((BaseActivity) getActivity(), param.getDepartCityLabelID(),
                            param, new ISearchAirTickControllerCallback() {
                                @Override
                                public void callback(AirportBeanVo fromCity, AirportBeanVo toCity, List<AirportBeanVo> list) {
                                    if (requestList != listData) {
                                        return;
                                    }
                                    tabLayoutActivity.closeSearchLoading();
                                    tabLayoutActivity.closeNetWorkError();
                                    List<ProductView> tempProductViews = value.getProductList();
                                    // Only the first product that can show air data gets it; the
                                    // loop breaks after attaching.
                                    if (null != list && list.size() > 0 && null != tempProductViews) {
                                        for (int i = 0; i < tempProductViews.size(); i++) {
                                            ProductView productViewTemp = tempProductViews.get(i);
                                            if (productViewTemp.isCanShowAir()) {
                                                SearchAirTickVo searchAirTickVo = new SearchAirTickVo();
                                                searchAirTickVo.setFromCityName(fromCity.getCityName());
                                                searchAirTickVo.setFromCityCode(fromCity.getCityCode());
                                                searchAirTickVo.setToCityName(toCity.getCityName());
                                                searchAirTickVo.setToCityCode(toCity.getCityCode());
                                                // The flag is set to 1 if either city's
                                                // getIsNationalAir is 1, otherwise 0.
                                                if (fromCity.getIsNationalAir() == 1 || toCity.getIsNationalAir() == 1) {
                                                    searchAirTickVo.setIsNationalAir(1);
                                                } else {
                                                    searchAirTickVo.setIsNationalAir(0);
                                                }
                                                productViewTemp.setAirportBeanVo(searchAirTickVo);
                                                productViewTemp.setList(list);
                                                break;
                                            }
                                        }
                                    }
                                    if (param.getPageIndex() == 0 && (null == tempProductViews || tempProductViews.size() == 0)) {
                                        empty.redirectNothing();
                                        return;
                                    } else if (param.getPageIndex() > 0 && (null == tempProductViews || tempProductViews.size() == 0)) {
                                        // A later page that comes back empty only changes the
                                        // footer; nothing is appended and notifyMoreFinish is not
                                        // called here.
                                        mRecyclerView.setFooterTxt("没有更多产品");
                                    }
                                    if (null != tempProductViews && tempProductViews.size() > 0) {
                                        // A first page shorter than rows means there is no second
                                        // page, so the footer and one-page flag are set before
                                        // appending.
                                        if (param.getPageIndex() == 0 && tempProductViews.size()<param.getRows()){
                                            mRecyclerView.setFooterTxt("没有更多产品");
                                            mRecyclerView.setmIsOnlyOnePageData(true);
                                        }
                                        // Appends to listData, the list handed to the adapter in
                                        // search, then ends the load-more wait and turns paging
                                        // on, which search had turned off.
                                        listData.addAll(tempProductViews);
                                        mRecyclerView.notifyMoreFinish(true);
                                        mRecyclerView.setAutoLoadMoreEnable(true);
                                    }
                                }
                            }, new IControllerCallback<String>() {
                                // If the air query fails, the page is still shown without air
                                // data, following the same steps as the success path.
                                @Override
                                public void callback(String error) {
                                    if (requestList != listData) {
                                        return;
                                    }
                                    tabLayoutActivity.closeSearchLoading();
                                    tabLayoutActivity.closeNetWorkError();
                                    List<ProductView> tempProductViews = value.getProductList();
                                    if (param.getPageIndex() == 0 && (null == tempProductViews || tempProductViews.size() == 0)) {
                                        empty.redirectNothing();
                                        return;
                                    } else if (param.getPageIndex() > 0 && (null == tempProductViews || tempProductViews.size() == 0)) {
                                        mRecyclerView.setFooterTxt("没有更多产品");
                                    }
                                    if (null != tempProductViews && tempProductViews.size() > 0) {
                                        if (param.getPageIndex() == 0 && tempProductViews.size()<param.getRows()){
                                            mRecyclerView.setFooterTxt("没有更多产品");
                                            mRecyclerView.setmIsOnlyOnePageData(true);
                                        }
                                        listData.addAll(tempProductViews);
                                        mRecyclerView.notifyMoreFinish(true);
                                        mRecyclerView.setAutoLoadMoreEnable(true);
                                    }
                                }
                            });
                        return;
                    }
                    // Path without an air lookup, with the same empty, footer and append rules as
                    // above.
                    tabLayoutActivity.closeSearchLoading();
                    tabLayoutActivity.closeNetWorkError();
                    List<ProductView> tempProductViews = value.getProductList();
                    if (param.getPageIndex() == 0 && (null == tempProductViews || tempProductViews.size() == 0)) {
                        empty.redirectNothing();
                        return;
                    } else if (param.getPageIndex() > 0 && (null == tempProductViews || tempProductViews.size() == 0)) {
                        mRecyclerView.setFooterTxt("没有更多产品");
                    }
                    if (null != tempProductViews && tempProductViews.size() > 0) {
                        if (param.getPageIndex() == 0 && tempProductViews.size()<param.getRows()){
                            mRecyclerView.setFooterTxt("没有更多产品");
                            mRecyclerView.setmIsOnlyOnePageData(true);
                        }
                        listData.addAll(tempProductViews);
                        mRecyclerView.notifyMoreFinish(true);
                        mRecyclerView.setAutoLoadMoreEnable(true);
                    }
                }
        }, new IControllerCallback<String>() {
                @Override
                public void callback(String value) {
                    tabLayoutActivity.closeSearchLoading();
                    // A network failure shows the error view and leaves listData as it was; a failed
                    // load-more steps the page index back.
                    tabLayoutActivity.showNetWorkError();
                    // The rollback undoes the increment from onLoadMore, so a retry asks for the
                    // same page; a failed first page keeps index 0.
                    if (param.getPageIndex() > 0) {
                        param.setPageIndex(param.getPageIndex() - 1);
                        mRecyclerView.notifyMoreFinish(true);
                    }
            }
        });
        // Cleared right after sending, so later calls, load-more included, pass false.
        isFirst = false;
    }

    public static void loadData(final ZiYouXingFragment fragment,final SearchProductParamVo param, final int labelQueryType,
                                final FilterVo filterVo, final TabLayoutActivity.Empty empty){
        fragment.getData(labelQueryType, param, filterVo,empty);
    }

    public static void startItemAnim(ZiYouXingFragment ziYouXingFragment, ImageView view, View clickView, IOnItemSelected itemSelectListener,ProductView productView){
        ziYouXingFragment.startAnim(view,clickView, itemSelectListener,productView);
    }
    /**
     * All crops read from one capture of the decor view's drawing cache, which onActivityCreated
     * enabled; llContent and rlPicTag must already be set.
     */
    private void startAnim(ImageView view, View clickView, IOnItemSelected itemSelectListener,ProductView productView){
        // 获得当前窗体界面中的图片 Bitmap
        Bitmap tmpBmp = decorView.getDrawingCache();
        // Shows the overlay and clears the strips left by a previous click.
        rlPicTag.setVisibility(View.VISIBLE);
        llContent.removeAllViews();
        int[] location = new int[2];
        clickView.getLocationOnScreen(location);
        int width = clickView.getWidth();
        int height = clickView.getHeight();
        upperSlice = new ImageView(getActivity());

        // The upper strip runs from the status bar down to the row top. With a status bar of 60
        // and a row top of 500, it crops 440 px starting at y 60; it stays empty when the row
        // starts under the status bar.
        if (location[1] > Constants.statusBarHeight1 && location[1]-Constants.statusBarHeight1<=tmpBmp.getHeight()){// 上面
            // 获取屏幕的画面
            Bitmap temBitmap = Bitmap.createBitmap(tmpBmp,location[0],Constants.statusBarHeight1, width,location[1]-Constants.statusBarHeight1);
            upperSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
            upperSlice.setImageBitmap(temBitmap);
        }
        // Each strip is added even without a bitmap, so the animations below always have views to
        // run on.
        llContent.addView(upperSlice);
        itemSlice = new ImageView(getActivity());
        int h = location[1];
        int t = height;
        if (h<=Constants.statusBarHeight1 && location[1]+height-Constants.statusBarHeight1>0){
            t = location[1]+height-Constants.statusBarHeight1;
            h = Constants.statusBarHeight1;
        }
        if (h+t>Constants.sHeigth){
            t = Constants.sHeigth-h;
        }
        if(t > 0) {
            // Crop the clicked row itself, clamped to the screen: when the row's top sits under
            // the status bar, the crop starts at the status bar and its height shrinks by that
            // amount; when the row runs past sHeigth, the height is cut to fit. Example: sHeigth
            // 1920, top 1800, height 200 gives t = 120. If t ends up zero or less, no bitmap is
            // made and itemSlice stays empty.
            Bitmap temBitmap = Bitmap.createBitmap(tmpBmp,
                    location[0], h, width,t);
            itemSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
            itemSlice.setImageBitmap(temBitmap);
        }
        llContent.addView(itemSlice);
        lowerSlice = new ImageView(getActivity());
        // The lower strip runs from the row bottom to sHeigth. With sHeigth 1920, top 500 and
        // height 200, it crops 1220 px from y 700; tagHeightxia is updated only in this branch.
        if ((location[1]+height)<Constants.sHeigth){// 下面
            // 获取屏幕的画面
            tagHeightxia = Constants.sHeigth-height-location[1];
            Bitmap temBitmap = Bitmap.createBitmap(tmpBmp,location[0],location[1]+height, width,
                    Constants.sHeigth-height-location[1]);
            lowerSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
            lowerSlice.setImageBitmap(temBitmap);
        }
        llContent.addView(lowerSlice);
        // A 1 ms fade to zero, kept after it ends, hides the row strip at once and leaves a gap
        // where the row was.
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        aa.setDuration(1);
        aa.setFillAfter(true);
        aa.setInterpolator(new DecelerateInterpolator());
        itemSlice.startAnimation(aa);
        // A negative offset equal to the row's top lets backAnim slide upperSlice down from where
        // this animation leaves it.
        tagHeightshang = -location[1];
        // The upper strip moves up by the row's top, 500 px in the example.
        final TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, -location[1]);
        TextLabelHelper.setAnimationTiming(animation, animTime, true);
        upperSlice.startAnimation(animation);
        // The lower strip moves down by the space below the row, 1220 px in the example, the same
        // value kept in tagHeightxia.
        final TranslateAnimation animation2 = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, Constants.sHeigth-(location[1]+height));
        TextLabelHelper.setAnimationTiming(animation2, animTime, true);
        lowerSlice.startAnimation(animation2);
        // Freed after all crops are made, so the next click captures the screen anew.
        decorView.destroyDrawingCache();

        // Set before the listener, so the back key stays consumed until the lower slide ends and
        // resetStartAinm clears it.
        isStartAinm = true;
        animation2.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation arg0) { }
            @Override
            public void onAnimationRepeat(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                CommonTool commonTool = new CommonTool();
                // The Android URL is used first. Otherwise the formatted detail URL opens in
                // ThirdWebActivity when isThirdUrlLoad accepts it, and in OldWapTempActivity if
                // not. With no usable URL the overlay is hidden here, since no page will open over
                // it.
                if (null != productView.getProductUrlAndroid() && !productView.getProductUrlAndroid().equals("")) {
                    commonTool.redirectIntent(getActivity(),productView.getProductUrlAndroid());
                } else {
                    String strUrl = CommonTool.formatProductDetailUrl(productView.getProductUrl());
                    if (null != strUrl && !strUrl.equals("") && !strUrl.equals("null")) {
                        if (CommonTool.isThirdUrlLoad(strUrl)) {
                            Intent it = new Intent(getActivity(), ThirdWebActivity.class);
                            it.putExtra("url",strUrl);
                            startActivity(it);
                        }else{
                            Intent it = new Intent(getActivity(), OldWapTempActivity.class);
                            it.putExtra("url",strUrl);
                            startActivity(it);
                        }
                    } else {
                        rlPicTag.setVisibility(View.GONE);
                    }
                }
                resetStartAinm(ZiYouXingFragment.this);
                // Applies a fade to the activity just started; the overlay stays up behind it for
                // backAnim to undo on return.
                getActivity().overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
            }
        });
    }

    /**
     * Builds the four sort entries once and returns the cached list until clearSortList runs; the
     * numeric arguments pass straight to TextLabelHelper.setSortItem.
     */
    @Override
    public List<SortListItem> getSortList(Context context) {
        if (null != listItems) {
            return listItems;
        }
        listItems = new ArrayList<SortListItem>();
        SortListItem sortListItemChushou = new SortListItem();
        TextLabelHelper.setSortItem(context.getResources(), R.string.comprehensive_sort, sortListItemChushou, 7, 1);
        // adds the item to the list and returns a fresh item for the next entry
        SortListItem sortListItemPrice = TextLabelHelper.addSortItem(listItems, sortListItemChushou);

        TextLabelHelper.setSortItem(context.getResources(), R.string.sale_desc_sort, sortListItemPrice, 1, 1);
        SortListItem sortListItemPriceAsc = TextLabelHelper.addSortItem(listItems, sortListItemPrice);
        TextLabelHelper.setSortItem(context.getResources(), R.string.price_asc_sort, sortListItemPriceAsc, 0, 0);
        SortListItem sortListItemPriceDesc = TextLabelHelper.addSortItem(listItems, sortListItemPriceAsc);

        TextLabelHelper.setSortItem(context.getResources(), R.string.price_desc_sort, sortListItemPriceDesc, 0, 1);
        // The last entry is added directly, since no further item is needed.
        listItems.add(sortListItemPriceDesc);

        return listItems;
    }

    @Override
    public SearchProductTypeEnum getSearchType() {
        return SearchProductTypeEnum.FREE;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        final TabLayoutActivity tabLayoutActivity = (TabLayoutActivity) getActivity();
        final Window window = tabLayoutActivity.getWindow();
        // Drawing cache on the decor view lets startAnim screenshot the whole window.
        decorView = window.getDecorView();
        // 允许当前窗口保存缓存信息
        decorView.setDrawingCacheEnabled(true);
        // The overlay views come from the host activity, not from this fragment's layout.
        llContent = tabLayoutActivity.getLlContent();
        rlPicTag = tabLayoutActivity.getRlPicTag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // The inflated root is the recycler itself; onActivityCreated and every list method rely
        // on it being set here.
        mRecyclerView  = (LoadMoreRecyclerView) inflater.inflate(R.layout.list_fragment, container, false);
        return mRecyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts backAnim to the UI thread so it runs after onResume returns. The background thread
        // only hands the work over, and skips it when getActivity is null by then.
        new Thread(new Runnable(){
            public void run() {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runBackAnim(ZiYouXingFragment.this);
                    }
                });
            }
        }).start();
    }

    @Override
    public void search(final int labelQueryType, final SearchProductParamVo param, final FilterVo filterVo,
                       final TabLayoutActivity.Empty empty, final IOnItemSelected itemSelected) {
        // Each search makes a new listData and adapter, which turns any answer still due for the
        // old list stale in getData.
        if(!isAdded()) return;
        listData = new ArrayList<>();
        ziYouxingAdapter = new QuanBuAdapter(getActivity(), listData, new IRecyclerOnItemClick() {
            @Override
            public void onItemClick(int position, ImageView view, View clickView) {
                // The product is read before the animation starts and passed along, so the
                // navigation at its end uses it.
                ProductView productView = listData.get(position);
                startItemAnim(ZiYouXingFragment.this,view,clickView,itemSelected,productView);
                if (null != itemSelected){
                    itemSelected.itemSelected(listData.get(position));
                }
            }
        });
        // Paging stays off until getData appends a non-empty page.
        mRecyclerView.setAutoLoadMoreEnable(false);
        mRecyclerView.setAdapter(ziYouxingAdapter);

        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page index rises before the request, and getData's failure path lowers it
                // again.
                param.setPageIndex(param.getPageIndex() + 1);
                loadData(ZiYouXingFragment.this, param,labelQueryType,filterVo,empty);
            }
        });
        getData(labelQueryType, param, filterVo,empty);
    }
}
