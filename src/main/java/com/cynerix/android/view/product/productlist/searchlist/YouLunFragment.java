/*
 * Shows one search tab's product results in a paged list and plays a split-screen transition when
 * a row is tapped. The host activity calls search(), which builds a fresh list and adapter and
 * calls getData() for page 0; later pages come from the recycler's load-more listener. On tap,
 * startAnim() cuts a snapshot of the window into strips above, at and below the row, slides them
 * apart, and then opens the product page. When the fragment resumes, backAnim() slides the strips
 * back and hides the overlay. onCreateView and onActivityCreated must run before search() or
 * startAnim(), since both use the recycler, decor view and overlay views set there.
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
import com.cynerix.android.controller.imp.productlist.ProductListControllerImp;
import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.common.IRecyclerOnItemClick;
import com.cynerix.android.view.moneychange.TextLabelHelper;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.custom_recyclerview.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class YouLunFragment extends Fragment implements IProductListFragment{
    private  LoadMoreRecyclerView mRecyclerView;
    private LinearLayout llContent;
    /**
     * True only until the first getData() call has handed it to the controller, so only the first
     * request of this fragment's life is marked as first.
     */
    private boolean isFirst = true;
    private QuanBuAdapter youLunAdapter;
    /**
     * Replaced by a new list on every search(); getData() compares list identity to spot answers
     * that belong to an older search.
     */
    private List<ProductView> listData = new ArrayList<ProductView>();
    private View decorView ;
    /**
     * Cached sort options; null means getSortList() must rebuild them.
     */
    private List<SortListItem> listItems;
    private ImageView imageViewTop,imageViewMiddle,imageViewBottom;
    private RelativeLayout rlPicTag;
    /**
     * animTime is the duration in ms of the opening slide; endAinmTime is the duration of the
     * return slide in backAnim().
     */
    private  int animTime=350 ;
    private  int endAinmTime=400 ;
    /**
     * Vertical offsets recorded by startAnim() where the top and bottom strips ended, so
     * backAnim() can slide them back from there to 0.
     */
    private int tagHeightshang = 0;
    private int tagHeightxia = 0;
    private boolean isStartAinm = false;//判断动画播放中不能返回
    /**
     * Blocks the back key while a strip animation runs, then plays the return slide if
     * Constants.isWebResault is set. On devices with Constants.totalRam of 2 or less it skips the
     * animation and just clears the flag and hides the overlay.
     */
    private void backAnim(){
        View view = getView();
        if(view != null) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only ACTION_UP of the back key is consumed while isStartAinm is true; every
                    // other key event returns false and takes its normal path.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP ){
                        if(isStartAinm)
                        return true;//说明动画播放中 不能返回
                    }
                    return false;
                }
            });
        }

        if(Constants.totalRam <= 2){
            Constants.isWebResault =false;
            rlPicTag.setVisibility(View.GONE);
        }else {
            // The strips exist only after a tap has run startAnim(); before that there is nothing
            // to slide back.
            if (imageViewTop != null && imageViewBottom != null) {
                if (Constants.isWebResault == true) {
                    // Slides the top strip from tagHeightshang (minus the row's top y, e.g. -400)
                    // back to 0, undoing the opening slide.
                    TranslateAnimation animationTop = new TranslateAnimation(
                            Animation.ABSOLUTE, 0,
                            Animation.ABSOLUTE, 0,
                            Animation.ABSOLUTE, tagHeightshang,
                            Animation.ABSOLUTE, 0);
                    animationTop.setDuration(endAinmTime);//设置动画持续时间
                    TextLabelHelper.setStartOffsetAndFillAfter(animationTop, 300, true);
                    imageViewTop.startAnimation(animationTop);

                    TranslateAnimation animationBottom = new TranslateAnimation(
                            Animation.ABSOLUTE, 0,
                            Animation.ABSOLUTE, 0,
                            Animation.ABSOLUTE, tagHeightxia,
                            Animation.ABSOLUTE, 0);
                    animationBottom.setDuration(endAinmTime);//设置动画持续时间
                    TextLabelHelper.setStartOffsetAndFillAfter(animationBottom, 300, true);
                    imageViewBottom.startAnimation(animationBottom);
                    // The listener sits on the bottom strip only; its end clears the flag and
                    // hides the overlay for both strips.
                    animationBottom.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            Constants.isWebResault =false;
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
    public void onResume() {
        super.onResume();
        // The thread does no work itself; it posts backAnim() to the UI thread, so it runs after
        // onResume() returns and after getView() is available. A detached fragment has no
        // activity, and the post is skipped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Activity activity = getActivity();
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override

                    public void run() {
                        backAnim();
                    }

                });

            }

        }).start();
    }
    @Override
    public void search(final int labelQueryType, final SearchProductParamVo searchProductParamVo,final FilterVo filterVo, final TabLayoutActivity.Empty empty, final IOnItemSelected iOnItemSelected) {
        // Each search starts with a new list and adapter, so rows from a previous search are
        // dropped and their late answers are ignored by getData().
        if(!isAdded())
            return;


        //点击item逻辑
        listData = new ArrayList<ProductView>();
        youLunAdapter = new QuanBuAdapter(getActivity(), listData, new IRecyclerOnItemClick() {
            @Override
            public void onItemClick(int position, ImageView imgAnim, final View viewCurrent) {
                if(!isAdded())
                    return;
                final ProductView productView = listData.get(position);
                // The navigation starts at the end of the animation; itemSelected() is told
                // straight away, before the animation finishes.
                startAnim(imgAnim,viewCurrent,iOnItemSelected,productView);
                if(iOnItemSelected != null){
                    iOnItemSelected.itemSelected(productView);
                }

            }
        });
        // Auto load-more stays off until getData() appends a non-empty page, so an empty or
        // pending first page cannot trigger page 1.
        mRecyclerView.setAutoLoadMoreEnable(false);
        mRecyclerView.setAdapter(youLunAdapter);
        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {

                // The page index is bumped on the shared parameter object before the request; a
                // failed load-more steps it back in the error callback.
                searchProductParamVo.setPageIndex(searchProductParamVo.getPageIndex() + 1);
                getData(labelQueryType, searchProductParamVo, filterVo, empty);

            }
        });
        getData(labelQueryType,searchProductParamVo,filterVo,empty);

    }
    /**
     * Requests one page for the current parameters and appends it to listData. Loading is shown
     * before the request and closed by either callback; the error callback also shows the
     * network-error view.
     */
    private void getData(final int labelQueryType, final SearchProductParamVo searchProductParamVo, final FilterVo filterVo, final TabLayoutActivity.Empty empty ){
        if(!isAdded())
            return;
        // the list this request fills: a new search (a new list) makes its answer late
        final List<ProductView> requestList = listData;
        ProductListControllerImp imp = new ProductListControllerImp();
        // The cast requires the host to be TabLayoutActivity; any other host throws
        // ClassCastException here.
        final TabLayoutActivity tablayout = (TabLayoutActivity) getActivity();
        tablayout.showSearchLoading();
        imp.searchProductList(( BaseActivity)getActivity(), labelQueryType, searchProductParamVo, filterVo, isFirst, new IControllerCallback<ProductListResultVo>() {
            @Override
            public void callback(ProductListResultVo resultVo) {
                // An answer for a list that search() has since replaced is dropped without
                // touching the list or the loading state.
                if (requestList != listData) {
                    return;
                }
                tablayout.closeSearchLoading();
                tablayout.closeNetWorkError();
                List<ProductView> tmpList = resultVo.getProductList();
                // An empty page 0 means the search found nothing, so the empty-result redirect
                // takes over and nothing is appended.
                if(searchProductParamVo.getPageIndex() == 0 && (tmpList == null || tmpList.size() == 0)){
                    empty.redirectNothing();
                    return;
                }
                if(searchProductParamVo.getPageIndex() > 0 && (tmpList == null || tmpList.size() == 0)){
                    mRecyclerView.setFooterTxt("没有更多产品");
                }
                if(tmpList != null && tmpList.size() > 0){

                    // A short first page (e.g. 12 rows when getRows() asks for 20) is the only
                    // page, so the footer reads no more products and the recycler is marked as
                    // single-page.
                    if(searchProductParamVo.getPageIndex() == 0 && tmpList.size() < searchProductParamVo.getRows()){
                        mRecyclerView.setFooterTxt("没有更多产品");
                        mRecyclerView.setmIsOnlyOnePageData(true);
                    }
                    listData.addAll(tmpList);
                    mRecyclerView.notifyMoreFinish(true);
                    mRecyclerView.setAutoLoadMoreEnable(true);
                }
            }
        }, new IControllerCallback<String>() {
            @Override
            public void callback(String s) {
                // Undoes the increment made in onLoadMore: if page 3 fails the index returns to 2,
                // so the next load-more asks for 3 again. A failed page 0 stays at 0.
                if (searchProductParamVo.getPageIndex() > 0) {
                    searchProductParamVo.setPageIndex(searchProductParamVo.getPageIndex() - 1);
                }
                tablayout.closeSearchLoading();
                tablayout.showNetWorkError();
            }
        });

        // Set after the request is issued, so only the very first call passes true.
        isFirst = false;

    }



    private void startAnim(final ImageView imgAnim, final View viewCurrent, final IOnItemSelected iOnItemSelected, final ProductView productView){
        // Relies on onActivityCreated() having enabled the drawing cache on the decor view; the
        // bitmap is a snapshot of the whole window.
        Bitmap bitmap = decorView.getDrawingCache();
        rlPicTag.setVisibility(View.VISIBLE);
        llContent.removeAllViews();
        int[] location = new int[2];
        viewCurrent.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标，注意这个值是要从屏幕顶端算起，也就是包括了通知栏的高度 上边位置
        int widthjk = viewCurrent.getWidth();
        int heightjk = viewCurrent.getHeight();
        // Create the images to animate from the drawing cache of the decor view
        imageViewTop = new ImageView(getActivity());
        // The top strip runs from the bottom of the status bar to the row's top: a row at y=400
        // with a 50px status bar gives a 350px strip from y=50. A row at or above the status bar
        // leaves the top view without an image.
        if(location[1]>Constants.statusBarHeight1){
            int capH = location[1]-Constants.statusBarHeight1;
            if(capH <= bitmap.getHeight()){
                Bitmap image = Bitmap.createBitmap(bitmap, location[0], Constants.statusBarHeight1, widthjk, capH);
                imageViewTop.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageViewTop.setImageBitmap(image);
            }
        }
        llContent.addView(imageViewTop);
        imageViewMiddle = new ImageView(getActivity());
        int topFormM=0;
        int capHeightM=0;
        // A row partly under the status bar is cut from the status bar down, and its height is cut
        // short by the part hidden under the status bar.
        if(location[1]+heightjk-Constants.statusBarHeight1>0 &&location[1]<=Constants.statusBarHeight1){
            topFormM = Constants.statusBarHeight1;
            capHeightM = heightjk- (topFormM - location[1]);
        }else{
            topFormM = location[1];
            capHeightM = heightjk;
        }
        // A row running past the screen height is trimmed: with sHeigth=1920, a row at 1850 and
        // 100 high, subH=30 leaves 70px.
        if( topFormM + capHeightM >Constants.sHeigth){
            int subH = (topFormM + capHeightM) - Constants.sHeigth ;
            int capHeightMReal = capHeightM - subH ;
            capHeightM = capHeightMReal;
        }
        if(capHeightM > 0){
            Bitmap imageM = Bitmap.createBitmap(bitmap, location[0], topFormM, widthjk, capHeightM);
            imageViewMiddle.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageViewMiddle.setImageBitmap(imageM);
        }
        llContent.addView(imageViewMiddle);
        imageViewBottom = new ImageView(getActivity());
        // tagHeightxia is only updated when the row ends above the screen bottom; otherwise it
        // keeps the value from an earlier tap.
        if(location[1] + heightjk<Constants.sHeigth){
            tagHeightxia = Constants.sHeigth-heightjk-location[1];
            Bitmap imageB = Bitmap.createBitmap(bitmap, location[0], location[1]+heightjk, widthjk, Constants.sHeigth-heightjk-location[1]);
            imageViewBottom.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageViewBottom.setImageBitmap(imageB);
        }
        llContent.addView(imageViewBottom);

        // A 1 ms fade kept with fillAfter hides the row strip almost at once, so only the top and
        // bottom strips are seen moving apart.
        AlphaAnimation animationImgAnim = new AlphaAnimation(1.0f, 0.0f);
        animationImgAnim.setDuration(1);//设置动画持续时间
        animationImgAnim.setFillAfter(true);
        animationImgAnim.setInterpolator(new DecelerateInterpolator());
        imageViewMiddle.startAnimation(animationImgAnim);

        // The top strip slides up by the row's y, which puts the row's top at the screen's top
        // edge; backAnim() starts its return from this offset.
        tagHeightshang = -location[1];

        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -location[1]);
        TextLabelHelper.setDurationAndFillAfter(animation, animTime, true);
        imageViewTop.startAnimation(animation);

        TranslateAnimation animationB = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, Constants.sHeigth-(location[1] + heightjk));
        TextLabelHelper.setDurationAndFillAfter(animationB, animTime, true);
        imageViewBottom.startAnimation(animationB);

        // The cache is released once the strips hold their own cropped bitmaps.
        decorView.destroyDrawingCache();
        // isStartAinm stays true until the bottom strip's animation ends, and backAnim()'s key
        // listener blocks back for that whole time.
        isStartAinm = true;
        animationB.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //结束动画逻辑
                CommonTool commonTool = new CommonTool();
                // Priority: a non-empty Android URL goes through CommonTool.redirectIntent;
                // otherwise the formatted product URL opens in ThirdWebActivity or
                // OldWapTempActivity, as isThirdUrlLoad decides.
                if (productView.getProductUrlAndroid() != null && !productView.getProductUrlAndroid().equals("")) {
                    commonTool.redirectIntent(getActivity(), productView.getProductUrlAndroid());
                } else {
                    String productUrl = CommonTool.formatProductDetailUrl(productView.getProductUrl());
                    if (productUrl != null && !productUrl.equals("") && !productUrl.equals("null")) {

                        if (CommonTool.isThirdUrlLoad(productUrl)) {
                            Intent ints = new Intent(getActivity(), ThirdWebActivity.class);
                            ints.putExtra("url", productUrl);
                            startActivity(ints);
                        } else {
                            Intent i = new Intent(getActivity(), OldWapTempActivity.class);
                            i.putExtra("url", productUrl);
                            startActivity(i);
                        }
                    } else {
                        // With no usable URL nothing is opened, so the overlay is hidden here to
                        // uncover the list.
                        rlPicTag.setVisibility(View.GONE);
                    }
                }

                isStartAinm = false;
                getActivity().overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }
    @Override
    public void clearSortList() {
        // Drops the cache so the next getSortList() builds fresh items.
        listItems = null;
    }

    @Override
    public SearchProductTypeEnum getSearchType() {
        return SearchProductTypeEnum.COSTA;
    }

    @Override
    public List<SortListItem> getSortList(Context context) {
          // Built once and then reused until clearSortList().
          if(listItems != null){
              return listItems;
          }

        // Three options in display order: sales descending, price ascending, price descending.
        // Each filled item is handed to addAndCreateNext with the list, which returns the next
        // item to fill; the last one is added with listItems.add.
        listItems = new ArrayList<SortListItem>();
        SortListItem item = new SortListItem();
         TextLabelHelper.initSortItem(context.getResources(), R.string.sale_desc_sort, item, 1, 1);

        SortListItem itemPriceAsc = TextLabelHelper.addAndCreateNext(listItems,item);
        TextLabelHelper.initSortItem(context.getResources(), R.string.price_asc_sort, itemPriceAsc, 0, 0);
        SortListItem itemPriceDesc = TextLabelHelper.addAndCreateNext(listItems, itemPriceAsc);
        TextLabelHelper.initSortItem(context.getResources(), R.string.price_desc_sort, itemPriceDesc, 0, 1);
        listItems.add(itemPriceDesc);
        return listItems;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mRecyclerView is set in onCreateView, which runs before this.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        TabLayoutActivity activity = (TabLayoutActivity) getActivity();
        decorView = activity.getWindow().getDecorView();
        // Turned on so startAnim() can read a snapshot from getDrawingCache() on each tap.
        decorView.setDrawingCacheEnabled(true);
        // The strip container and overlay belong to the host activity and are reused by
        // startAnim() and backAnim().
        llContent = activity.getLlContent();
        rlPicTag = activity.getRlPicTag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout's root is the LoadMoreRecyclerView itself, cast directly and
        // returned as the fragment's view.
        mRecyclerView = (LoadMoreRecyclerView) inflater.inflate(R.layout.list_fragment, container, false);
        return mRecyclerView;
    }
}
