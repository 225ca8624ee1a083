/*
 * Shows the ticket search results in a load-more list, and plays a split-screen transition before
 * opening a tapped product. search() makes a fresh list and adapter, then getData() asks
 * ProductListControllerImp for a page; the callbacks append the rows, and for a labelled first
 * page they first chain an airport query. A tap captures the window, cuts it into three strips
 * around the row and slides the outer strips apart before navigating. onResume posts backAnim(),
 * which slides the strips back when Constants.isWebResault is set. onActivityCreated must run
 * before any tap, because it supplies decorView, llContent and rlPicTag.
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

/**
 * Must be hosted by TabLayoutActivity, because onActivityCreated and getData cast getActivity() to
 * that type and a different host throws ClassCastException.
 */
public class MenPiaoFragment extends Fragment implements IProductListFragment {
    /**
     * The whole root view of the fragment, inflated in onCreateView and given its layout manager
     * in onActivityCreated.
     */
    private LoadMoreRecyclerView mRecyclerView;
    private QuanBuAdapter menPiaoAdapter;
    /**
     * Passed to searchProductList, so only the first getData call in the fragment's lifetime sends
     * true; search() never resets it.
     */
    private boolean isFirst = true;
    /**
     * Replaced by a new list on each search(). The adapter holds the same list, and getData
     * callbacks compare the list they captured with this field to drop replies from an earlier
     * search.
     */
    private List<ProductView> listData = new ArrayList<ProductView>();
    /**
     * Cached sort items, built once by getSortList and dropped by clearSortList.
     */
    private List<SortListItem> listItems;
    private LinearLayout llContent;
    private View decorView;
    /**
     * The strips above the tapped row, of the row itself and below it; they are kept in fields so
     * backAnim can move the upper and lower strips back.
     */
    private ImageView upperSlice, itemSlice, lowerSlice;
    private RelativeLayout rlPicTag;
    private int animTime = 350;//动画展示的时间
    private int endAinmTime = 400;//动画展示的时间
    /**
     * Start offsets for the return animation: the negative of the row's top y, and the height of
     * the strip below the row.
     */
    private int tagHeightshang = 0;
    private int tagHeightxia = 0;
    /**
     * True from the start of the outgoing transition until its end listener runs; while true,
     * backAnim's key listener swallows the back key.
     */
    private boolean isStartAinm = false;//是否第一屏点击了列表数据

    @Override
    public SearchProductTypeEnum getSearchType() {
        return SearchProductTypeEnum.TICKET;
    }

    /**
     * 设置排序列表
     */
    @Override
    public List<SortListItem> getSortList(Context context) {
        // Repeated calls return the same cached objects until clearSortList runs.
        if (listItems != null) {
            return listItems;
        }
        // The list is cached before the isAdded check, so a call while detached leaves an empty
        // list cached until clearSortList is called.
        listItems = new ArrayList<SortListItem>();
        //防止activity被回收崩
        if (!isAdded()) {
            return listItems;
        }
        // Each initSortItem call fills the item passed to it with a string resource and two ints.
        // The item returned by addAndCreateSortItem is the next one configured, and the last item
        // is appended with listItems.add.
        SortListItem recommendItem = new SortListItem();
        TextLabelHelper.initSortItem(context.getResources(), 
                R.string.sale_desc_sort, recommendItem, 1, 1);
        SortListItem saleDescSortItem = TextLabelHelper.addAndCreateSortItem(listItems, recommendItem);
        TextLabelHelper.initSortItem(context.getResources(), 
                R.string.price_asc_sort, saleDescSortItem, 0, 0);
        SortListItem priceAscSortItem = TextLabelHelper.addAndCreateSortItem(listItems, saleDescSortItem);
        TextLabelHelper.initSortItem(context.getResources(), 
                R.string.price_desc_sort, priceAscSortItem, 0, 1);
        listItems.add(priceAscSortItem);
        return listItems;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here rather than in onCreateView, using the context of the view inflated there.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));

        // The cast assumes TabLayoutActivity; the host's decor view, llContent and rlPicTag are
        // then stored for startItemAnim.
        TabLayoutActivity tab = (TabLayoutActivity) getActivity();
        decorView = tab.getWindow().getDecorView();        
        // Enables the drawing cache so startItemAnim can read the window as a bitmap with
        // getDrawingCache.
        decorView.setDrawingCacheEnabled(true);
        llContent = tab.getLlContent();
        rlPicTag=tab.getRlPicTag();
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is cast directly, so R.layout.list_fragment must have a
        // LoadMoreRecyclerView as its root.
        mRecyclerView = (LoadMoreRecyclerView) inflater.inflate(R.layout.list_fragment, container, false);
        return mRecyclerView;
    }

    @Override
    public void clearSortList() {
        // The next getSortList call builds a new list.
        listItems = null;
    }

    /**
     *
     * 功能描述：执行搜索功能
     *
     * @param empty                 : 为空回调
     *
     */
    @Override
    public void search(final int labelQueryType, final SearchProductParamVo searchProductParamVo, final FilterVo filterVo,
                       final TabLayoutActivity.Empty empty, final IOnItemSelected iOnItemSelected) {
        if (!isAdded()) return;//防止activity被回收崩
        // A new list object makes replies still pending from the previous search fail the
        // requestList != listData check, so they are ignored.
        listData = new ArrayList<ProductView>();
        menPiaoAdapter = new QuanBuAdapter(getActivity(), listData, new IRecyclerOnItemClick() {

            @Override
            public void onItemClick(int position, ImageView mIvs, View rlResultRecyclerView) {
                // The product is read from listData by adapter position. The transition starts
                // before itemSelected is called, and navigation waits for the animation to end.
                ProductView mPv = listData.get(position);
                startItemAnim(mIvs, rlResultRecyclerView, iOnItemSelected, mPv);
                if (null != iOnItemSelected)
                    iOnItemSelected.itemSelected(mPv);

            }
        });
        // Load-more stays off until a non-empty page arrives; the success paths in getData turn it
        // back on.
        mRecyclerView.setAutoLoadMoreEnable(false);
        mRecyclerView.setAdapter(menPiaoAdapter);
        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page index is raised in the shared parameter object before fetching; the
                // failure callback lowers it again.
                searchProductParamVo.setPageIndex(searchProductParamVo.getPageIndex() + 1);
                getData(labelQueryType, searchProductParamVo, filterVo, empty);
            }
        });
        // Fetches the first page with whatever page index the caller set.
        getData(labelQueryType, searchProductParamVo, filterVo, empty);
    }
    
    /**
     * 功能描述：点击列表项后拆分屏幕截图并执行展开动画，动画结束后跳转详情
     * @param productView: 产品数据
     */
    private void startItemAnim(ImageView iv, View view, final IOnItemSelected iOnItemSelected, final  ProductView productView) {
        // The capture built from the cache enabled in onActivityCreated. destroyDrawingCache near
        // the end of this method makes the next tap build a new capture.
        Bitmap bitmap = decorView.getDrawingCache();
        // The overlay is shown and cleared, so llContent holds exactly the three new strips, in
        // the order upper, row, lower.
        rlPicTag.setVisibility(View.VISIBLE);
        llContent.removeAllViews();


        // 获取listitemView的宽和高还有距离像素最顶部的距离
        int location[] = new int[2];
        // location[0] and location[1] are the row's x and y on screen, and are used as crop
        // origins in the screen-sized capture.
        view.getLocationOnScreen(location);
        int alipayLayoutWidth = view.getWidth();
        int alipayLayoutHeight = view.getHeight();
        int oneScreenHeight = 0; // 第一屏的显示屏幕数据高度
        int twoScreenHeight = 0; // 第二屏的显示屏幕数据高度
        int threeScreenHeight = 0; // 第三屏的显示屏幕数据高度

        upperSlice = new ImageView(getActivity());
        // Top strip covers the screen from below the status bar down to the clicked row. If the
        // row starts at or above the status bar line there is nothing above it, and upperSlice is
        // still added empty so the three children keep their order.
        if (location[1] > Constants.statusBarHeight1) {
            // Example: a row at y = 500 with a 60 px status bar gives a 440 px strip taken from y
            // = 60. A strip taller than the capture is not cropped, and upperSlice stays empty.
            oneScreenHeight = location[1] - Constants.statusBarHeight1;
            if (oneScreenHeight <= bitmap.getHeight()) {
                Bitmap finalBitmap = Bitmap.createBitmap(
                        bitmap, location[0], Constants.statusBarHeight1,
                        alipayLayoutWidth, oneScreenHeight);
                upperSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
                upperSlice.setImageBitmap(finalBitmap);
            }
        }
        llContent.addView(upperSlice);

        itemSlice = new ImageView(getActivity());
        // By default the row strip is the row's full height, starting at its screen y.
        twoScreenHeight = alipayLayoutHeight;
        int twoScreenY = location[1];
        // A row that starts under the status bar is clipped so its strip starts at the status bar
        // line; for example a 300 px row at y = 20 with a 60 px bar becomes a 260 px strip
        // starting at y = 60.
        if (location[1] <= Constants.statusBarHeight1 && (alipayLayoutHeight + location[1] - Constants.statusBarHeight1 > 0)) {
            twoScreenHeight = alipayLayoutHeight + location[1] - Constants.statusBarHeight1;
            twoScreenY = Constants.statusBarHeight1;
        }

        // Clips the strip at Constants.sHeigth. Example: sHeigth 1920 and a 300 px row at y = 1800
        // give 300 - (1800 + 300 - 1920) = 120 px.
        if ((twoScreenHeight + twoScreenY) > Constants.sHeigth) {
            twoScreenHeight = alipayLayoutHeight - (twoScreenY + alipayLayoutHeight - Constants.sHeigth);
        }

        // A height of zero or less is not cropped, because Bitmap.createBitmap rejects such a
        // size; itemSlice then stays empty.
        if (twoScreenHeight > 0) {
            Bitmap finalBitmap = Bitmap.createBitmap(
                    bitmap, location[0], twoScreenY, alipayLayoutWidth, twoScreenHeight);
            itemSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
            itemSlice.setImageBitmap(finalBitmap);
        }

        llContent.addView(itemSlice);
        lowerSlice = new ImageView(getActivity());

        // Only a row that ends above sHeigth has anything below it. Example: a 300 px row at y =
        // 500 with sHeigth 1920 gives a 1120 px strip from y = 800, also stored in tagHeightxia
        // for backAnim.
        if (location[1] + alipayLayoutHeight < Constants.sHeigth) {
            twoScreenY = location[1];

            threeScreenHeight = Constants.sHeigth - alipayLayoutHeight - twoScreenY;
            tagHeightxia = threeScreenHeight;
            Bitmap finalBitmap = Bitmap.createBitmap(
                    bitmap, location[0], location[1] + alipayLayoutHeight, alipayLayoutWidth, Constants.sHeigth - alipayLayoutHeight - location[1]);

            lowerSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
            lowerSlice.setImageBitmap(finalBitmap);
        }

        llContent.addView(lowerSlice);
        // A 1 ms fade to 0 with fillAfter hides the row strip almost at once and keeps it hidden,
        // so the row area shows through as the outer strips part.
        Animation zoomAnimation = new AlphaAnimation(1, 0);
        zoomAnimation.setDuration(1);
        zoomAnimation.setFillAfter(true);
        zoomAnimation.setInterpolator(new DecelerateInterpolator());
        itemSlice.startAnimation(zoomAnimation);

        // Over animTime the upper strip slides up by the row's top y, and the lower strip slides
        // down by the gap from the row's bottom to sHeigth. With the example above, that is up 500
        // and down 1120.
        tagHeightshang = -location[1];
        TranslateAnimation translateAnimation0 = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -location[1]);
        TextLabelHelper.setDurationAndFillAfter(translateAnimation0, animTime, true);
        upperSlice.startAnimation(translateAnimation0);
        TranslateAnimation translateAnimation2 = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
                Constants.sHeigth - (location[1] + alipayLayoutHeight));
        TextLabelHelper.setDurationAndFillAfter(translateAnimation2, animTime, true);
        lowerSlice.startAnimation(translateAnimation2);

        // Frees the capture; the strips already hold their own cropped bitmaps.
        decorView.destroyDrawingCache();
        isStartAinm = true;

        // Only the lower animation has a listener. Both use animTime, so navigation starts when
        // both strips finish.
        translateAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                CommonTool tool = new CommonTool();
                // A non-empty productUrlAndroid is handled by redirectIntent. Otherwise the
                // formatted productUrl opens ThirdWebActivity or OldWapTempActivity, depending on
                // isThirdUrlLoad. A null, empty or "null" URL opens nothing and only hides the
                // overlay.
                if (productView.getProductUrlAndroid() != null && !productView.getProductUrlAndroid().equals("")) {
                    tool.redirectIntent(getActivity(), productView.getProductUrlAndroid());
                } else {
                    String productUrl = productView.getProductUrl();
                    productUrl = CommonTool.formatProductDetailUrl(productUrl);
                    if (productUrl != null && !productUrl.equals("") && !productUrl.equals("null")) {
                                //判断是否为三方页面
                                if (CommonTool.isThirdUrlLoad(productUrl)) {
                                    Intent intent = new Intent(getActivity(), ThirdWebActivity.class);
                                    intent.putExtra("url", productUrl);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), OldWapTempActivity.class);
                                    intent.putExtra("url", productUrl);
                                    startActivity(intent);
                                }
                            } else {
                                rlPicTag.setVisibility(View.GONE);
                            }
                        }
                        // Runs on every branch, so the back key is freed even when nothing was
                        // opened; the fade pair then replaces the default activity transition.
                        clearAnimStarted();//如果中间down了回来之后将这个值设置为false
                        getActivity().overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
                    }

                });
    }

    /**
     * Runs on the UI thread after each onResume. It installs the back-key guard, then either hides
     * the overlay at once or plays the outgoing strip animation in reverse.
     */
    private void backAnim() {
        View v = getView();
        if (v != null) {
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            // Consumes only the BACK key-up event, and only while isStartAinm is true; all other
            // keys pass through.
            v.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        if (isAnimStarted()) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
        // When Constants.totalRam is 2 or less the return animation is skipped: the flag is
        // cleared and the overlay is hidden at once.
        if (Constants.totalRam <= 2) {
            Constants.isWebResault = false;
            rlPicTag.setVisibility(View.GONE);
            return;
        }
        // The strips are null until the first tap, so nothing animates before any transition has
        // run.
        if (upperSlice != null && lowerSlice != null) {
            if (Constants.isWebResault) {//如果是从三方页面返回的进行动画
                // Both strips move from their stored offsets back to 0 over endAinmTime after a
                // 300 ms delay. With the earlier example, the upper strip starts at -500 and the
                // lower at 1120.
                TranslateAnimation translateAnimation0 = new TranslateAnimation(
                        Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, tagHeightshang, Animation.ABSOLUTE, 0);
                translateAnimation0.setDuration(endAinmTime);
                TextLabelHelper.setStartOffsetAndFillAfter(translateAnimation0, 300, true);
                upperSlice.startAnimation(translateAnimation0);

                TranslateAnimation translateAnimation2 = new TranslateAnimation(
                        Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, tagHeightxia, Animation.ABSOLUTE, 0);
                translateAnimation2.setDuration(endAinmTime);
                TextLabelHelper.setStartOffsetAndFillAfter(translateAnimation2, 300, true);
                lowerSlice.startAnimation(translateAnimation2);

                translateAnimation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Cleared when the lower strip lands, so later resumes do not replay the
                        // animation unless the flag is set again.
                        Constants.isWebResault = false;
                        rlPicTag.setVisibility(View.GONE);
                    }

                });
            }
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
           // The background thread only posts backAnim to the UI thread, so it runs after onResume
           // returns. The thread returns without posting if the fragment has no activity by then.
           Thread thread = new Thread(new Runnable() {          
             @Override
             public void run() {          
                 Activity activity = getActivity();
                 if (activity == null) return;
                 activity.runOnUiThread(new Runnable() {        
                     @Override
                     public void run() {         
                         backAnim();
                     }
                 });        
             }
         });
         thread.start();
    }
    
    
    /**
     * 
     * 功能描述：是否第一屏中被点击
     * @return boolean
     */
    public boolean isAnimStarted() {
        return isStartAinm;
    }
    
    /**
     * Called when the outgoing transition ends.
     */
    public void clearAnimStarted() {
        isStartAinm = false;
    }
    
    /**
     * Requests one page with the current parameters. Results are appended to listData only if no
     * newer search has replaced that list.
     */
    private void getData(final int labelQueryType, final SearchProductParamVo searchProductParamVo, final FilterVo filterVo, final TabLayoutActivity.Empty empty) {
        if (!isAdded()) return;//防止activity被回收崩
        // Each callback compares this captured list with listData and returns early on a mismatch,
        // so a stale reply neither adds rows nor closes the loading view.
        final List<ProductView> requestList = listData;
        ProductListControllerImp productListControllerImp = new ProductListControllerImp();

        final TabLayoutActivity tabLayoutActivity = (TabLayoutActivity) getActivity();
        // Loading is shown here and closed by each callback that gets past the stale check.
        tabLayoutActivity.showSearchLoading();

                productListControllerImp.searchProductList((BaseActivity) getActivity(), labelQueryType, searchProductParamVo,
                filterVo, isFirst, new IControllerCallback<ProductListResultVo>() {

                    @Override
                    public void callback(final ProductListResultVo productListResultVo) {
                        if (requestList != listData) {
                            return;
                        }
                        // 首页且带标签时，先查询机票信息再展示列表
                        if (
                                (!(searchProductParamVo.getStartRow() != 0)) && searchProductParamVo.getLabelIDList() != null && searchProductParamVo.getLabelIDList().size() > 0
                                ) {
                            productListControllerImp.searchAirTicketQuery((BaseActivity) getActivity(),
                                    searchProductParamVo.getDepartCityLabelID(), searchProductParamVo, new ISearchAirTickControllerCallback() {
                                        @Override
                                        public void callback(AirportBeanVo fromAirport, AirportBeanVo toAirport, List<AirportBeanVo> list) {
                                            if (requestList != listData) {
                                                return;
                                            }
                                            tabLayoutActivity.closeSearchLoading();
                                            tabLayoutActivity.closeNetWorkError();
                                            List<ProductView> getlist = productListResultVo.getProductList();
                                            // Attaches the route and the airport list only to the
                                            // first product whose isCanShowAir is true; break
                                            // stops after one. The route is flagged 1 if either
                                            // airport's isNationalAir is 1, otherwise 0.
                                            if (getlist != null && list != null && list.size() > 0) {
                                                for(int i=0;i<getlist.size();i++){
                                                    ProductView pv=getlist.get(i);
                                                    if(pv.isCanShowAir()){
                                                        SearchAirTickVo vo = new SearchAirTickVo();
                                                        vo.setFromCityName(fromAirport.getCityName());
                                                        vo.setFromCityCode(fromAirport.getCityCode());
                                                        vo.setToCityName(toAirport.getCityName());
                                                        vo.setToCityCode(toAirport.getCityCode());
                                                        if (fromAirport.getIsNationalAir() == 1 || toAirport.getIsNationalAir() == 1) {
                                                            vo.setIsNationalAir(1);
                                                        } else {
                                                            vo.setIsNationalAir(0);
                                                        }
                                                        pv.setAirportBeanVo(vo);
                                                        pv.setList(list);
                                                        break;
                                                    }
                                                }
                                            }
                                            // An empty first page calls redirectNothing and adds
                                            // no rows.
                                            if (searchProductParamVo.getPageIndex() == 0 && (getlist == null || getlist.size() == 0)) {
                                                empty.redirectNothing();
                                                return;
                                            }
                                            // An empty later page only changes the footer text.
                                            if (searchProductParamVo.getPageIndex() > 0 && (getlist == null || getlist.size() == 0)) {
                                                //无更多产品
                                                getRecyclerView().setFooterTxt("没有更多产品");
                                            }
                                            if (getlist != null && getlist.size() > 0) {
                                                // A first page shorter than getRows marks the list
                                                // as one page. Example: 20 rows requested and 12
                                                // returned.
                                                if(searchProductParamVo.getPageIndex()==0 && getlist.size() < searchProductParamVo.getRows()){
                                                    getRecyclerView().setFooterTxt("没有更多产品");
                                                    getRecyclerView().setmIsOnlyOnePageData(true);
                                                }
                                                // Rows go into listData, which the adapter shares;
                                                // notifyMoreFinish follows, and load-more is turned
                                                // on again.
                                                getListData().addAll(getlist);
                                                getRecyclerView().notifyMoreFinish(true);
                                                getRecyclerView().setAutoLoadMoreEnable(true);
                                            }
                                        }
                                    }, new IControllerCallback<String>() {
                                        @Override
                                        public void callback(String errorString) {
                                            // When the airport query fails, the product page
                                            // already received is still shown, without route data,
                                            // using the same rules as the success path.
                                            if (requestList != listData) {
                                                return;
                                            }
                                            tabLayoutActivity.closeSearchLoading();
                                            tabLayoutActivity.closeNetWorkError();
                                            List<ProductView> getlist = productListResultVo.getProductList();
                                            if (searchProductParamVo.getPageIndex() == 0 && (getlist == null || getlist.size() == 0)) {
                                                empty.redirectNothing();
                                                return;
                                            }
                                            if (searchProductParamVo.getPageIndex() > 0 && (getlist == null || getlist.size() == 0)) {
                                                //无更多产品
                                                getRecyclerView().setFooterTxt("没有更多产品");
                                            }
                                            if (getlist != null && getlist.size() > 0) {
                                                if(searchProductParamVo.getPageIndex()==0 && getlist.size() < searchProductParamVo.getRows()){
                                                    getRecyclerView().setFooterTxt("没有更多产品");
                                                    getRecyclerView().setmIsOnlyOnePageData(true);
                                                }
                                                getListData().addAll(getlist);
                                                getRecyclerView().notifyMoreFinish(true);
                                                getRecyclerView().setAutoLoadMoreEnable(true);
                                            }
                                        }
                                    });
                            return;
                        }
                        // Pages without labels, or past the first, use the same empty, footer and
                        // append rules directly.
                        tabLayoutActivity.closeSearchLoading();
                        tabLayoutActivity.closeNetWorkError();
                        List<ProductView> getlist = productListResultVo.getProductList();
                        if (searchProductParamVo.getPageIndex() == 0 && (getlist == null || getlist.size() == 0)) {
                            empty.redirectNothing();
                            return;
                        }
                        if (searchProductParamVo.getPageIndex() > 0 && (getlist == null || getlist.size() == 0)) {
                            //无更多产品
                            getRecyclerView().setFooterTxt("没有更多产品");
                        }
                        if (getlist != null && getlist.size() > 0) {
                            if(searchProductParamVo.getPageIndex()==0 && getlist.size() < searchProductParamVo.getRows()){
                                getRecyclerView().setFooterTxt("没有更多产品");
                                getRecyclerView().setmIsOnlyOnePageData(true);
                            }
                            getListData().addAll(getlist);
                            getRecyclerView().notifyMoreFinish(true);
                            getRecyclerView().setAutoLoadMoreEnable(true);
                        }
                    }
                }, new IControllerCallback<String>() {
                    @Override
                    public void callback(String errorString) {
                        // On failure the loading state is closed and the network error view is
                        // shown. No rows are added; a failed load-more steps the page index back.
                        tabLayoutActivity.closeSearchLoading();
                        tabLayoutActivity.showNetWorkError();
                        // A failed later page lowers the index that onLoadMore raised, so the next
                        // load-more asks for the same page again. A failed first page shows only
                        // the error view.
                        if (searchProductParamVo.getPageIndex() > 0) {
                            searchProductParamVo.setPageIndex(searchProductParamVo.getPageIndex() - 1);
                            getRecyclerView().notifyMoreFinish(true);
                        }
                    }
                });
        // Cleared as soon as the request is issued, not when it returns.
        isFirst = false;
    }

    public LoadMoreRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public List getListData() {
        return listData;
    }

    /**
     * Gives access to the host overlay that this fragment shows and hides during the transition.
     */
    public RelativeLayout getRlPicTag() {
        return rlPicTag;
    }
}
