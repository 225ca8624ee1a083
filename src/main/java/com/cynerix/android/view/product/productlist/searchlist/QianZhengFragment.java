/*
 * Shows visa search results in a load-more list and, when a row is tapped, plays a split-screen
 * animation built from a snapshot of the window before opening the product page. search() creates
 * a new backing list and adapter and asks for the first page. getData() then adds each page it
 * receives to listData, and a reply that arrives after a newer search has replaced the list is
 * ignored. onActivityCreated must run before any tap, because it fetches decorView, llContent and
 * rlPicTag from the host TabLayoutActivity, which startAnim uses. startAnim leaves upperSlice,
 * lowerSlice and the tagHeight offsets behind, and backAnim, called on every resume, uses them to
 * slide the strips back and hide rlPicTag.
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

public class QianZhengFragment extends Fragment implements IProductListFragment
{
    private LoadMoreRecyclerView mRecyclerView;
    private LinearLayout llContent;
    private QianZhengAdapter qianZhengAdapter;
    private RelativeLayout rlPicTag;
    /**
     * Passed to searchProductList and set to false once a request has been sent, so only the first
     * request this fragment makes sends true.
     */
    private boolean isFirst = true;
    private List<SortListItem> listItems;
    /**
     * Backing list of the current adapter. search() replaces it with a new object, and getData
     * compares that object's identity to detect replies that are out of date.
     */
    private List<ProductView> listData = new ArrayList<>();
    //第一次开始动画
    private  int animTime = 350;
    /**
     * endAinmTime sets how long backAnim slides the strips back, while animTime sets how long
     * startAnim slides them out.
     */
    private  int endAinmTime = 400;
    /**
     * Screenshot strips of the area above the tapped row, the row itself and the area below it,
     * added to llContent in that order.
     */
    private  ImageView upperSlice;
    private  ImageView itemSlice;
    private  ImageView lowerSlice;
    /**
     * Start offsets for backAnim. tagHeightshang is minus the row's screen top, and tagHeightxia
     * is the gap from the row's bottom to Constants.sHeigth. For example, a top of 300, a height
     * of 150 and an sHeigth of 1900 give -300 and 1450. tagHeightxia keeps its previous value when
     * the row reaches sHeigth.
     */
    private int tagHeightshang = 0;
    private int tagHeightxia = 0;
    private View decorView;
    /**
     * True from the start of the slide-out until it ends. The key listener in backAnim reads it to
     * decide whether Back is consumed.
     */
    private boolean isStartAinm = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The cast needs a LoadMoreRecyclerView at the root of list_fragment, otherwise it throws
        // ClassCastException.
        mRecyclerView = (LoadMoreRecyclerView) inflater.inflate(
                R.layout.list_fragment, parent, false);

        return mRecyclerView;
    }

    @Override
    public SearchProductTypeEnum getSearchType() {
        return SearchProductTypeEnum.VISA;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        // This cast ties the fragment to TabLayoutActivity. llContent and rlPicTag are the host's
        // views, which startAnim fills and shows.
        TabLayoutActivity activity= (TabLayoutActivity) getActivity();
        decorView= activity.getWindow().getDecorView();
        // With the cache enabled, startAnim can crop its strips from decorView.getDrawingCache().
        decorView.setDrawingCacheEnabled(true);
        llContent=activity.getLlContent();
        rlPicTag=activity.getRlPicTag();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The worker thread only posts backAnim to the UI thread. getActivity() is read inside the
        // thread, and nothing is posted if the fragment is no longer attached at that moment.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if (null == activity) {
                    return;
                }
                //在主线程中更新界面
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //更新界面
                        backAnim();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Installs the Back-key listener on the fragment's view, then either skips the effect on
     * low-RAM devices or slides any strips left by startAnim back into place and hides rlPicTag
     * when they finish.
     */
    private void backAnim() {
        View view = getView();
        if (null != view) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Back is swallowed only while the opening
                    // animation runs.
                    return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && isStartAinm;
                }
            });

        }
        // When Constants.totalRam is at most 2, the flag is cleared and rlPicTag is hidden at
        // once, with no animation.
        if(Constants.totalRam<=2){
            Constants.isWebResault=false;
            rlPicTag.setVisibility(View.GONE);
            return;
        }
        // Needs both strips from an earlier startAnim plus Constants.isWebResault. If either is
        // missing, nothing moves and rlPicTag keeps its current visibility.
        if(null!=upperSlice&&null!=lowerSlice&& Constants.isWebResault){
            // Moves the upper strip from (0, tagHeightshang) to where it rests. With
            // tagHeightshang at -300, it starts 300 px higher and slides down.
            TranslateAnimation animation=new TranslateAnimation(Animation.ABSOLUTE, 0,Animation.ABSOLUTE, 0,Animation.ABSOLUTE, tagHeightshang,Animation.ABSOLUTE, 0);
            animation.setDuration(endAinmTime);
            TextLabelHelper.applyStartOffset(animation,300,true);
            upperSlice.startAnimation(animation);

            TranslateAnimation animation2=new TranslateAnimation(Animation.ABSOLUTE, 0,Animation.ABSOLUTE, 0,Animation.ABSOLUTE, tagHeightxia,Animation.ABSOLUTE, 0);
            animation2.setDuration(endAinmTime);
            TextLabelHelper.applyStartOffset(animation2,300,true);
            lowerSlice.startAnimation(animation2);

            // Only the lower strip has a listener. Both strips get the same duration and the same
            // applyStartOffset arguments, and when this one ends the flag is cleared and rlPicTag
            // is hidden.
            animation2.setAnimationListener(new Animation.AnimationListener() {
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

    /**
     * Crops the window snapshot into three strips around the tapped row v, hides the row strip,
     * slides the upper strip up and the lower strip down, and opens the product page when the
     * slide ends.
     */
    private void startAnim(final ImageView http_v, final View v, IOnItemSelected iOnItemSelected,final ProductView productView) {
        // The snapshot is read before rlPicTag is made visible and before llContent is cleared.
        Bitmap bmp =decorView.getDrawingCache();
        rlPicTag.setVisibility(View.VISIBLE);
        llContent.removeAllViews();
        int[] location= new int[2];
        // location receives the row's top-left corner in screen coordinates. Its x is the left
        // edge of the crop for all three strips, so each strip is as wide as the row.
        v.getLocationOnScreen(location);
        int height=  v.getHeight();// view的高
        int width= v.getWidth();// view的宽
        Bitmap bmp1 ;
        upperSlice=new ImageView(getActivity());
        // The upper strip runs from the bottom of the status bar down to the row's top. For
        // example, with a top of 300 and statusBarHeight1 of 60, the crop starts at y=60 and is
        // 240 high.
        if(location[1]>Constants.statusBarHeight1){
            // Guarded so createBitmap gets a height inside the snapshot. If the row starts at or
            // above the status bar, upperSlice stays empty but is still added to keep the
            // three-slot order.
            if(location[1]-Constants.statusBarHeight1<=bmp.getHeight()){
                bmp1 = Bitmap.createBitmap(bmp, location[0], Constants.statusBarHeight1, width, (location[1]-Constants.statusBarHeight1));
                upperSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
                upperSlice.setImageBitmap(bmp1);//显示裁剪图片
            }

        }
        llContent.addView(upperSlice);

        itemSlice=new ImageView(getActivity());
        int tem;
        int tem1;
        // A row partly under the status bar is cropped from the status bar down. For example, with
        // location[1]=20, statusBarHeight1=60 and height=150, the crop is y=60 with height 110.
        if(location[1]>Constants.statusBarHeight1||location[1]+height-Constants.statusBarHeight1<=0){
            // This branch covers a row that starts below the status bar and also a row that lies
            // wholly above it. In both cases the crop uses the raw top and height.
            tem=location[1];
            tem1=height;
        }else{
            tem=Constants.statusBarHeight1;
            tem1=location[1]+height-Constants.statusBarHeight1;
        }
        // Trims the crop so it ends at sHeigth. For example, with tem=1800, tem1=150 and
        // sHeigth=1900, tem1 becomes 100.
        if(tem+tem1>Constants.sHeigth){
            tem1=tem1-(tem+tem1-Constants.sHeigth);

        }
        // A zero or negative height leaves itemSlice without an image, but the strip is still
        // added.
        if (!(tem1<=0)) {
            bmp1 = Bitmap.createBitmap(bmp, location[0], tem, width, tem1);
            //bmp1 是裁剪后的图片
            itemSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
            itemSlice.setImageBitmap(bmp1);//显示裁剪图片
        }
        llContent.addView(itemSlice);
        lowerSlice=new ImageView(getActivity());
        // The lower strip runs from the row's bottom to sHeigth. A top of 300 with a height of 150
        // on an sHeigth of 1900 gives a strip 1450 high, which is also stored as tagHeightxia.
        if((location[1]+height)<Constants.sHeigth){
            tagHeightxia=Constants.sHeigth-height-location[1];
            bmp1 = Bitmap.createBitmap(bmp, location[0], location[1]+height, width, Constants.sHeigth-height-location[1]);
            lowerSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
            lowerSlice.setImageBitmap(bmp1);//显示裁剪图片
        }

        llContent.addView(lowerSlice);

        // A 1 ms fade to zero with fillAfter hides the row strip almost at once and keeps it
        // hidden, so a gap opens between the two moving strips.
        Animation animation1 = new AlphaAnimation(1.0f, 0.0f);
        animation1.setDuration(1);//设置动画持续时间
        animation1.setFillAfter(true);
        animation1.setInterpolator(new DecelerateInterpolator());
        itemSlice.startAnimation(animation1);

        //上方截图向上移出，下方截图向下移出
        tagHeightshang = -location[1];
        // Moves the upper strip up by exactly the row's screen top. A top of 300 moves it up 300
        // px.
        TranslateAnimation animation=new TranslateAnimation(Animation.ABSOLUTE, 0,Animation.ABSOLUTE, 0,Animation.ABSOLUTE, 0,Animation.ABSOLUTE, -location[1]);
        TextLabelHelper.applyDuration(animation,animTime,true);
        upperSlice.startAnimation(animation);

        // Moves the lower strip down by the distance from the row's bottom to sHeigth, which
        // equals tagHeightxia whenever that value was just set.
        TranslateAnimation animation2=new TranslateAnimation(Animation.ABSOLUTE, 0,Animation.ABSOLUTE, 0,Animation.ABSOLUTE, 0,Animation.ABSOLUTE, Constants.sHeigth-(location[1]+height));
        TextLabelHelper.applyDuration(animation2,animTime,true);
        lowerSlice.startAnimation(animation2);


        // Runs only after all three crops have been made, so the next tap's getDrawingCache builds
        // a new snapshot.
        decorView.destroyDrawingCache();
        isStartAinm=true;
        //动画结束后打开产品页面
        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                CommonTool commonTool =new CommonTool();
                // A non-empty Android URL wins. Otherwise the formatted product URL opens
                // ThirdWebActivity or OldWapTempActivity, depending on isThirdUrlLoad. With no
                // usable URL, rlPicTag is hidden and nothing opens.
                if(productView.getProductUrlAndroid() !=null && !productView.getProductUrlAndroid().equals("")){
                    commonTool.redirectIntent(getActivity(), productView.getProductUrlAndroid());
                }else {
                    String url = CommonTool.formatProductDetailUrl(productView.getProductUrl());
                    if( null != url && !url.equals("") && !url.equals("null")){
                        if (CommonTool.isThirdUrlLoad(url)){
                            Intent intent = new Intent(getActivity(), ThirdWebActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(getActivity(), OldWapTempActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                    } else {
                        rlPicTag.setVisibility(View.GONE);
                    }
                }
                // Runs after every branch, so Back works again and the fade transition applies to
                // whatever was started.
                isStartAinm = false;
                getActivity().overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out );
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @Override
    public void clearSortList() {
        this.listItems =null;
    }

    /**
     * Built once and cached, in this order: sales descending, price ascending, price descending.
     * Each fill writes into the model that addAndCreateItem returns, and the last item is added
     * directly.
     */
    @Override
    public List<SortListItem> getSortList(Context context) {
        if(null!=this.listItems){
            return this.listItems;
        }
        this.listItems =new ArrayList<>();

        SortListItem model =new SortListItem();
        TextLabelHelper.fillSortItem(context.getResources(),R.string.sale_desc_sort,model,
                1,1);
        model=TextLabelHelper.addAndCreateItem(listItems,model);
        TextLabelHelper.fillSortItem(context.getResources(),R.string.price_asc_sort,model,
                0,0);
        model=TextLabelHelper.addAndCreateItem(listItems,model);
        TextLabelHelper.fillSortItem(context.getResources(),R.string.price_desc_sort,model,
                0,1);
        listItems.add(model);

        return this.listItems;
    }

    /**列表页签证搜索方法*/
    @Override
    public void search(final int labelQueryType, final SearchProductParamVo searchProductParamVo, final FilterVo filterVo,
                       final TabLayoutActivity.Empty empty, final IOnItemSelected iOnItemSelected){
        // When the fragment is not attached, the call does nothing: no list, no adapter, no
        // request.
        if(!this.isAdded()){
            return ;
        }

        // A new list object makes any reply still pending from an earlier search fail the
        // requestList check in getData.
        this.listData =new ArrayList<>();
        this.qianZhengAdapter=new QianZhengAdapter(this.getActivity(), listData, new IRecyclerOnItemClick() {
            @Override
            public void onItemClick(int postion,ImageView imag,View v ) {
                ProductView productView =listData.get(postion);
                // The animation is started before itemSelected is called. The product page opens
                // later, when the slide-out ends.
                startAnim(imag,v,iOnItemSelected,productView);

                if(null!=iOnItemSelected){
                    iOnItemSelected.itemSelected(productView);
                }
            }
        });

        // Auto load-more stays off until a non-empty page arrives, and getData turns it back on
        // then.
        this.mRecyclerView.setAutoLoadMoreEnable(false);
        this.mRecyclerView.setAdapter(qianZhengAdapter);
        this.mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView. LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page index is raised before the request is made. The error callback lowers
                // it again for pages above 0, so a retry asks for the same page.
                searchProductParamVo.setPageIndex(searchProductParamVo.getPageIndex()+1);
                getData(labelQueryType,searchProductParamVo,filterVo,empty);
            }
        });

        getData(labelQueryType,searchProductParamVo,filterVo,empty);

    }

    /**
     * Shows the loading state, asks the controller for one page and adds the results to the list
     * the request was started for. Replies for a list that has since been replaced are dropped.
     */
    private void getData(final int labelQueryType, final SearchProductParamVo searchProductParamVo ,  final FilterVo filterVo  ,  final TabLayoutActivity.Empty empty){

        if(!this.isAdded()){
            return ;
        }
        // the list this request fills: a new search (a new list) makes its answer late
        final List<ProductView> requestList = listData;
        final ProductListControllerImp controller = new ProductListControllerImp();
        final TabLayoutActivity tabLayoutActivity= (TabLayoutActivity) getActivity();
        // Both the success path and the error path close this loading state.
        tabLayoutActivity.showSearchLoading();
        controller.searchProductList((BaseActivity) QianZhengFragment.this.getActivity(), labelQueryType, searchProductParamVo, filterVo, this.isFirst, new IControllerCallback<ProductListResultVo>() {
            @Override
            public void callback(final ProductListResultVo resultVo) {
                // Stops here if a newer search has replaced listData since this request was sent.
                if (requestList != listData) {
                    return;
                }
                // When the first row is requested and labels are present, an air-ticket query is
                // chained. Its two callbacks then handle the product page, and the return below
                // skips the usual handling.
                if(searchProductParamVo.getStartRow()==0&&null!=searchProductParamVo.getLabelIDList()&&searchProductParamVo.getLabelIDList().size()>0){
                    controller.searchAirTicketQuery((BaseActivity)QianZhengFragment.this.getActivity(), searchProductParamVo.getDepartCityLabelID(),
                            searchProductParamVo, new ISearchAirTickControllerCallback() {
                                @Override
                                public void callback(AirportBeanVo departCityLabel, AirportBeanVo arriveCityLabel, List<AirportBeanVo> adapterList) {
                                    if (requestList != listData) {
                                        return;
                                    }
                                    tabLayoutActivity.closeSearchLoading();
                                    tabLayoutActivity.closeNetWorkError();
                                    List<ProductView> resultList = resultVo.getProductList();
                                    // Air details are attached only to the first product whose
                                    // isCanShowAir is true. The break stops after that one.
                                    if (null != adapterList && adapterList.size() > 0 && null != resultList) {
                                        for (int i = 0; i < resultList.size(); i++) {
                                            ProductView productView = resultList.get(i);
                                            if (productView.isCanShowAir()) {
                                                SearchAirTickVo searchAirTickVo = new SearchAirTickVo();
                                                searchAirTickVo.setFromCityName(departCityLabel.getCityName());
                                                searchAirTickVo.setFromCityCode(departCityLabel.getCityCode());
                                                searchAirTickVo.setToCityName(arriveCityLabel.getCityName());
                                                searchAirTickVo.setToCityCode(arriveCityLabel.getCityCode());
                                                // Marked national (1) when either the departure city
                                                // or the arrival city has the flag set to 1.
                                                if(departCityLabel.getIsNationalAir()==1 || arriveCityLabel.getIsNationalAir()==1){
                                                    searchAirTickVo.setIsNationalAir(1);
                                                }else{
                                                    searchAirTickVo.setIsNationalAir(0);
                                                }

                                                productView.setAirportBeanVo(searchAirTickVo);
                                                productView.setList(adapterList);
                                                break;
                                            }
                                        }
                                    }

                                    // Since && binds tighter than ||, this reads "page 0 and (null
                                    // or empty)". In that case redirectNothing is called and
                                    // nothing is added.
                                    if (searchProductParamVo.getPageIndex() == 0 && null == resultList || searchProductParamVo.getPageIndex() == 0 && resultList.size() == 0) {
                                        empty.redirectNothing();
                                        return;
                                    }
                                    if (searchProductParamVo.getPageIndex() > 0 && null == resultList || searchProductParamVo.getPageIndex() > 0 && resultList.size() == 0) {
                                        mRecyclerView.setFooterTxt("没有更多产品");
                                    }
                                    if (null != resultList && resultList.size() > 0) {

                                        // A first page shorter than getRows(), such as 12 results
                                        // out of 20, shows the footer and marks the list as having
                                        // only one page.
                                        if (searchProductParamVo.getPageIndex() == 0 && resultList.size() < searchProductParamVo.getRows()) {
                                            mRecyclerView.setFooterTxt("没有更多产品");
                                            mRecyclerView.setmIsOnlyOnePageData(true);
                                        }

                                        // Adds to the same list the adapter was built on.
                                        listData.addAll(resultList);

                                        mRecyclerView.notifyMoreFinish(true);
                                        mRecyclerView.setAutoLoadMoreEnable(true);
                                    }
                                }

                            }, new IControllerCallback<String>() {
                                // If the air-ticket query fails, the product page is still handled
                                // with the same page rules, just without air details.
                                @Override
                                public void callback(String string) {
                                    if (requestList != listData) {
                                        return;
                                    }
                                    tabLayoutActivity.closeSearchLoading();
                                    tabLayoutActivity.closeNetWorkError();
                                    List<ProductView> resultList = resultVo.getProductList();
                                    if (searchProductParamVo.getPageIndex() == 0 && null == resultList || searchProductParamVo.getPageIndex() == 0 && resultList.size() == 0) {
                                        empty.redirectNothing();
                                        return;
                                    }
                                    if (searchProductParamVo.getPageIndex() > 0 && null == resultList || searchProductParamVo.getPageIndex() > 0 && resultList.size() == 0) {
                                        mRecyclerView.setFooterTxt("没有更多产品");
                                    }
                                    if (null != resultList && resultList.size() > 0) {

                                        if (searchProductParamVo.getPageIndex() == 0 && resultList.size() < searchProductParamVo.getRows()) {
                                            mRecyclerView.setFooterTxt("没有更多产品");
                                            mRecyclerView.setmIsOnlyOnePageData(true);
                                        }

                                        listData.addAll(resultList);

                                        mRecyclerView.notifyMoreFinish(true);
                                        mRecyclerView.setAutoLoadMoreEnable(true);
                                    }
                                }

                            }
                    );
                    return;
                }
                tabLayoutActivity.closeSearchLoading();
                tabLayoutActivity.closeNetWorkError();

                List<ProductView> resultList=resultVo.getProductList();
                // Same page rules as in the air-ticket callbacks: an empty first page is called
                // nothing found, an empty later page shows the footer, and non-empty pages are
                // added.
                if(searchProductParamVo.getPageIndex()==0&&null==resultList||searchProductParamVo.getPageIndex()==0&&resultList.size()==0){
                    empty.redirectNothing();
                    return ;
                }
                if(searchProductParamVo.getPageIndex()>0&& null==resultList||searchProductParamVo.getPageIndex()>0&& resultList.size()==0){
                    mRecyclerView.setFooterTxt("没有更多产品");
                }
                if(null!=resultList&&resultList.size()>0){

                    if(searchProductParamVo.getPageIndex()==0&&resultList.size()<searchProductParamVo.getRows()){
                        mRecyclerView.setFooterTxt("没有更多产品");
                        mRecyclerView.setmIsOnlyOnePageData(true);
                    }

                    listData.addAll(resultList);

                    mRecyclerView.notifyMoreFinish(true);
                    mRecyclerView.setAutoLoadMoreEnable(true);
                }
            }
        }, new IControllerCallback<String>() {
            // The loading state is closed and the network error is shown. For load-more pages, the
            // index is rolled back and the load-more state is finished so paging can run again.
            @Override
            public void callback(String string) {
                tabLayoutActivity.closeSearchLoading();
                tabLayoutActivity.showNetWorkError();
                if (searchProductParamVo.getPageIndex() > 0) {
                    searchProductParamVo.setPageIndex(searchProductParamVo.getPageIndex() - 1);
                    mRecyclerView.notifyMoreFinish(true);
                }
            }
        });
        // Runs as soon as the request is issued, not when its reply arrives.
        this.isFirst=false;
    }


}
