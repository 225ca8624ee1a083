/*
 * Shows the hotel search results as a paged list and plays a split-screen transition when a row is
 * tapped. search() replaces listData and the adapter, wires load-more, and calls getData for each
 * page. getData asks ProductListControllerImp for products. On the first page with label IDs it
 * also runs an air-ticket query and attaches its airports to one product before appending. A tap
 * runs startAnim, which cuts a window snapshot into three strips in the parent's overlay, slides
 * the outer strips away, then opens the product page. onResume runs backAnim, which slides the
 * strips back using the offsets startAnim stored in tagHeightshang and tagHeightxia.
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

public class JiuDianFragment extends Fragment implements IProductListFragment {

    /**
     * Inflated in onCreateView as the fragment's whole root view, so it exists before
     * onActivityCreated and search() use it.
     */
    private LoadMoreRecyclerView mRecyclerView;

    /**
     * Rebuilt on every search() so that it is bound to the fresh listData list.
     */
    private QuanBuAdapter jiuDianAdapter;

    /**
     * Strips created anew by each startAnim call; they stay null until the first tap, which is why
     * backAnim checks the outer two.
     */
    private ImageView upperSlice, itemSlice, lowerSlice;

    /**
     * Set in onActivityCreated with its drawing cache enabled, so startAnim can take a bitmap of
     * the whole window from it.
     */
    private View decorView;

    /**
     * Container owned by the parent TabLayoutActivity; startAnim clears it and adds the three
     * strips in order, top to bottom.
     */
    private LinearLayout llContent;

    /**
     * Overlay owned by the parent; shown when a row is tapped and hidden again by backAnim or when
     * no detail URL is found.
     */
    private RelativeLayout rlPicTag;

    /**
     * Slide-out duration in milliseconds for startAnim; endAinmTime is the slide-back duration
     * used by backAnim.
     */
    private int animTime = 350;
    private int endAinmTime = 400;

    /**
     * Start offsets for backAnim. Example: row top at 600, height 200, Constants.sHeigth 1920
     * gives tagHeightshang -600 and tagHeightxia 1120. tagHeightxia keeps its old value when the
     * row reaches the screen bottom.
     */
    private int tagHeightshang = 0, tagHeightxia = 0;

    /**
     * True from the start of the slide-out until its end listener runs; while true the back key is
     * swallowed.
     */
    private boolean isStartAinm = false;

    /**
     * Also acts as a request token: search() swaps in a new list, and callbacks that captured the
     * old one drop their results.
     */
    private List<ProductView> listData = new ArrayList<ProductView>();
    /**
     * Cached sort entries, built lazily by getSortList and dropped by clearSortList.
     */
    private List<SortListItem> listItems;
    /**
     * Sent to the controller only on the first getData call; it is cleared right after the request
     * is issued, not when it answers.
     */
    private boolean isFirst = true;

    private void backAnim() {

        // The root view must be focusable and focused, or its key listener never receives the back
        // key.
        View v = this.getView();

        if (v != null) {
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            v.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // 动画进行中时拦截返回键
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {

                        if (isStartAinm) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        }

        // On devices where Constants.totalRam is 2 or less, the slide-back is skipped and the
        // overlay is hidden at once.
        if(Constants.totalRam<=2) {
            Constants.isWebResault = false;

            rlPicTag.setVisibility(View.GONE);
            return;
        }
        // Both strips are null before the first tap, so there is nothing to slide back.
        if (upperSlice != null && lowerSlice != null) {

            // Runs only while the shared Constants.isWebResault flag is set; the flag is cleared
            // again when the slide-back ends.
            if (Constants.isWebResault) {


                // Moves the upper strip from its off-screen offset (negative, above the top) back
                // to its resting place.
                TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, 0,

                        TranslateAnimation.ABSOLUTE, tagHeightshang, TranslateAnimation.ABSOLUTE, 0);

                animation.setDuration(endAinmTime);
                TextLabelHelper.setOffsetAndFill(animation, 300, true);
                upperSlice.startAnimation(animation);


                // Moves the lower strip from tagHeightxia pixels below back to its resting place.
                TranslateAnimation animation2 = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, 0,

                        TranslateAnimation.ABSOLUTE, tagHeightxia, TranslateAnimation.ABSOLUTE, 0);

                animation2.setDuration(endAinmTime);
                TextLabelHelper.setOffsetAndFill(animation2, 300, true);
                lowerSlice.startAnimation(animation2);


                // Both strips use the same duration, so the lower strip's end marks the end of the
                // whole slide-back.
                animation2.setAnimationListener(new Animation.AnimationListener() {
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

    /**
     * Returns at once if the fragment is not attached. Otherwise it shows the parent's loading
     * state and asks the controller for one page. The callbacks remove loading and error states,
     * may attach air-ticket data, and either report an empty result or append to listData. Page
     * state lives in the shared searchProductParamVo.
     */
    private void getData(int queryType, final SearchProductParamVo searchProductParamVo, FilterVo filterVo, final TabLayoutActivity.Empty empty) {

        if (!isAdded())
        {
            return;
        }

        // Captures the current list so callbacks can tell whether a newer search() has replaced it
        // in the meantime.
        final List<ProductView> requestList = listData;
        final ProductListControllerImp productListController = new ProductListControllerImp();

        // Assumes the host activity is a TabLayoutActivity; the callbacks below use it to show and
        // hide loading and error states.
        final TabLayoutActivity tabLayoutActivity = (TabLayoutActivity) getActivity();
        tabLayoutActivity.showSearchLoading();

        productListController.searchProductList((BaseActivity) getActivity(), queryType, searchProductParamVo, filterVo, isFirst, new IControllerCallback<ProductListResultVo>() {
            @Override
            public void callback(final ProductListResultVo productListResultVo) {
                // A newer search() swapped listData, so this page belongs to an old query and is
                // ignored.
                if (requestList != listData) {
                    return;
                }
                // 第一页且带有标签时，查询机票
                if(   searchProductParamVo.getStartRow()==0 &&
                        (searchProductParamVo.getLabelIDList()!=null && searchProductParamVo.getLabelIDList().size()>0) ) {
                    productListController.searchAirTicketQuery((BaseActivity) getActivity(), searchProductParamVo
                            .getDepartCityLabelID(), searchProductParamVo, new ISearchAirTickControllerCallback() {

                        @Override
                        public void callback(AirportBeanVo prevAirportBean, AirportBeanVo afterAirportBean, List<AirportBeanVo> airportBeanList) {
                            if (requestList != listData) {
                                return;
                            }
                            tabLayoutActivity.closeSearchLoading();
                            tabLayoutActivity.closeNetWorkError();
                            List<ProductView> groupProductList = productListResultVo.getProductList();

                            // Only the first product whose isCanShowAir is true gets the airport
                            // data; the loop stops there.
                            if(groupProductList!=null && airportBeanList!=null && airportBeanList.size() > 0) {
                                for (int i = 0; i < groupProductList.size(); i++) {
                                    ProductView product = groupProductList.get(i);
                                    boolean isCanShowAir = product.isCanShowAir();
                                    if (isCanShowAir) {

                                        SearchAirTickVo airTickVo = new SearchAirTickVo();
                                        airTickVo.setFromCityName(prevAirportBean.getCityName());
                                        airTickVo.setFromCityCode(prevAirportBean.getCityCode());
                                        airTickVo.setToCityName(afterAirportBean.getCityName());
                                        airTickVo.setToCityCode(afterAirportBean.getCityCode());
                                        // The ticket is marked national (1) if either end airport
                                        // is national; otherwise it is 0.
                                        if ((prevAirportBean.getIsNationalAir() == 1) ||
                                                (afterAirportBean.getIsNationalAir() == 1))
                                            airTickVo.setIsNationalAir(1);
                                        else
                                            airTickVo.setIsNationalAir(0);

                                        product.setAirportBeanVo(airTickVo);
                                        product.setList(airportBeanList);
                                        break;
                                    }
                                }
                            }
                            // An empty first page sends the parent to its nothing-found state and
                            // leaves the list alone. An empty later page only sets the footer text
                            // and does not call notifyMoreFinish.
                            if (searchProductParamVo.getPageIndex() == 0 && (groupProductList == null || groupProductList.size() == 0)) {
                                empty.redirectNothing();
                                return;
                            } else if (searchProductParamVo.getPageIndex() > 0 && (groupProductList == null || groupProductList.size() == 0)) {

                                mRecyclerView.setFooterTxt("没有更多产品");
                            }

                            if(groupProductList!=null && groupProductList.size() > 0) {
                                // A first page shorter than the page size means there is no second
                                // page. Example: rows 10 and 7 returned sets the footer and the
                                // single-page flag.
                                if (searchProductParamVo.getPageIndex() == 0 && groupProductList.size() < searchProductParamVo.getRows()) {
                                    mRecyclerView.setFooterTxt("没有更多产品");
                                    mRecyclerView.setmIsOnlyOnePageData(true);
                                }

                                // Appends the page, then ends the load-more state and turns
                                // auto-loading back on (search() had turned it off).
                                listData.addAll(groupProductList);
                                mRecyclerView.notifyMoreFinish(true);
                                mRecyclerView.setAutoLoadMoreEnable(true);
                            }
                        }












                    }, new IControllerCallback<String>() {
                        // If the air-ticket query fails, the product page is still shown, just
                        // without airport data, using the result captured from the outer callback.
                        @Override
                        public void callback(String s) {
                            if (requestList != listData) {
                                return;
                            }
                            tabLayoutActivity.closeSearchLoading();
                            tabLayoutActivity.closeNetWorkError();
                            List<ProductView> groupProductList = productListResultVo.getProductList();
                            if (searchProductParamVo.getPageIndex() == 0 && (groupProductList == null || groupProductList.size() == 0)) {
                                empty.redirectNothing();
                                return;
                            } else if (searchProductParamVo.getPageIndex() > 0 && (groupProductList == null || groupProductList.size() == 0)) {

                                mRecyclerView.setFooterTxt("没有更多产品");
                            }

                            if (groupProductList != null && groupProductList.size() > 0) {
                                if (searchProductParamVo.getPageIndex() == 0 && groupProductList.size() < searchProductParamVo.getRows()) {
                                    mRecyclerView.setFooterTxt("没有更多产品");
                                    mRecyclerView.setmIsOnlyOnePageData(true);
                                }

                                listData.addAll(groupProductList);
                                mRecyclerView.notifyMoreFinish(true);
                                mRecyclerView.setAutoLoadMoreEnable(true);
                            }
                        }
                    });
                }


                else {
                    // No air-ticket query is needed here, so the page is handled directly with the
                    // same empty and append rules.
                    tabLayoutActivity.closeSearchLoading();
                    tabLayoutActivity.closeNetWorkError();
                    List<ProductView> groupProductList = productListResultVo.getProductList();
                    if (searchProductParamVo.getPageIndex() == 0 && (groupProductList == null || groupProductList.size() == 0)) {
                        empty.redirectNothing();
                        return;
                    } else if (searchProductParamVo.getPageIndex() > 0 && (groupProductList == null || groupProductList.size() == 0)) {

                        mRecyclerView.setFooterTxt("没有更多产品");
                    }

                    if (groupProductList != null && groupProductList.size() > 0) {
                        if (searchProductParamVo.getPageIndex() == 0 && groupProductList.size() < searchProductParamVo.getRows()) {
                            mRecyclerView.setFooterTxt("没有更多产品");
                            mRecyclerView.setmIsOnlyOnePageData(true);
                        }
                        listData.addAll(groupProductList);
                        mRecyclerView.notifyMoreFinish(true);
                        mRecyclerView.setAutoLoadMoreEnable(true);
                    }

                }
            }












        }, new IControllerCallback<String>() {
            // On failure the network error view is shown and the page index is rolled back.
            // Example: page 3 fails, the index returns to 2, and the next load-more asks for page
            // 3 again.
            @Override
            public void callback(String s) {
                tabLayoutActivity.closeSearchLoading();
                tabLayoutActivity.showNetWorkError();
                if (searchProductParamVo.getPageIndex() > 0) {
                    searchProductParamVo.setPageIndex(searchProductParamVo.getPageIndex() - 1);
                    mRecyclerView.notifyMoreFinish(true);
                }
            }
        });
        // The flag is cleared synchronously, so a request that fails still counts as the first
        // one.
        this.isFirst = false;
	}

    /**
     * Starts a new query: a fresh list makes any pending callbacks stale, and auto-loading stays
     * off until the first page is appended.
     */
    @Override
    public void search(final int queryType, final SearchProductParamVo searchProductParamVo, final FilterVo filterVo, final TabLayoutActivity.Empty empty, final IOnItemSelected iOnItemSelected) {
        if (!isAdded()) {
            return;
        }
        listData = new ArrayList<ProductView>();
        jiuDianAdapter = new QuanBuAdapter(getActivity(), listData, new IRecyclerOnItemClick() {
            @Override
            public void onItemClick(int position, ImageView mTagImg, View view) {

                // Positions index listData, the same list instance the adapter was built with.
                ProductView productView = listData.get(position);

                // The transition starts before the selection listener is told about the product.
                startAnim(mTagImg, view, iOnItemSelected, productView);
                if (iOnItemSelected != null) {
                    iOnItemSelected.itemSelected(productView);
                }

            }
        });
        mRecyclerView.setAutoLoadMoreEnable(false);
        mRecyclerView.setAdapter(jiuDianAdapter);
        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 当滑动到底部,自动触发这个方法
                searchProductParamVo.setPageIndex(searchProductParamVo.getPageIndex() + 1);
                getData(queryType, searchProductParamVo, filterVo, empty);
            }
        });

        getData(queryType, searchProductParamVo, filterVo, empty);
    }

    @Override
	public void clearSortList() {
		// The next getSortList call will rebuild the entries from resources.
		this.listItems = null;
	}

	@Override
	public SearchProductTypeEnum getSearchType() {
		// Identifies this fragment's list as the hotel search type.
		return  SearchProductTypeEnum.HOTEL;
	}

	@Override
	public List<SortListItem> getSortList(Context context) {
        // The built entries are reused until clearSortList runs, so a different Context after the
        // first call has no effect.
        if(null!=listItems){
            return listItems;
        }
        this.listItems = new ArrayList<SortListItem>();

        // Fills three entries from string resources (sale descending, price ascending, price
        // descending); the last one is added here directly.
        SortListItem items = new SortListItem();
        TextLabelHelper.fillSortItem(context.getResources(), R.string.sale_desc_sort, items,1,1);
        items =  TextLabelHelper.addAndCreateNext(listItems, items);
        TextLabelHelper.fillSortItem(context.getResources(), R.string.price_asc_sort, items,0,0);
        items =  TextLabelHelper.addAndCreateNext(listItems, items);
        TextLabelHelper.fillSortItem(context.getResources(), R.string.price_desc_sort, items,0,1);
        listItems.add(items);
        return listItems;
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		// The layout manager is set here because the list view from onCreateView already exists at
		// this point.
		LinearLayoutManager layoutManager = new LinearLayoutManager(mRecyclerView.getContext());

		mRecyclerView.setLayoutManager(layoutManager);

		TabLayoutActivity parent = (TabLayoutActivity) getActivity();

		decorView = parent.getWindow().getDecorView();

		// Enables the drawing cache so startAnim's getDrawingCache can return a snapshot of the
		// window.
		decorView.setDrawingCacheEnabled(true);

		llContent = parent.getLlContent();
		rlPicTag = parent.getRlPicTag();
		
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout's root is cast to LoadMoreRecyclerView; it is not attached to the
        // container, because the fragment manager adds the returned view itself.
        mRecyclerView = (LoadMoreRecyclerView) inflater.inflate(R.layout.list_fragment, container, false);
        return mRecyclerView;
    }

	@Override
	public void onResume() {
		super.onResume();

		// backAnim is posted to the UI thread from a short-lived thread. If the fragment is
		// already detached (no activity), the thread returns without running it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Activity activity = getActivity();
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
     * Splits the window snapshot at the tapped row into three strips: above the row (upperSlice),
     * the row itself (itemSlice) and below it (lowerSlice). The outer two then slide off screen.
     */
    private void startAnim(ImageView mTagImg, final View view, final IOnItemSelected iOnItemSelected, final ProductView productView) {

        // Snapshot of the whole window. All three strips are cut from it at the row's on-screen x
        // position, each as wide as the row.
        Bitmap catched = decorView.getDrawingCache();

        rlPicTag.setVisibility(View.VISIBLE);

        // Clears the strips from any previous tap before adding new ones.
        llContent.removeAllViews();

        int[] location = new int[2];

        view.getLocationOnScreen(location);

        int width = view.getWidth();
        int height = view.getHeight();


        upperSlice = new ImageView(getActivity());
        // The upper strip spans from the status bar bottom to the row top. Example: status bar 60
        // and row top 600 gives a 540-pixel strip starting at y 60.
        if ((location[1] > Constants.statusBarHeight1)
                && ((location[1] - Constants.statusBarHeight1) <= (catched.getHeight()))) {
            int heightTag0 = location[1] - Constants.statusBarHeight1;
            Bitmap bm = Bitmap.createBitmap(catched, location[0], Constants.statusBarHeight1, width, heightTag0);

            upperSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
            upperSlice.setImageBitmap(bm);

        }
        llContent.addView(upperSlice);


        itemSlice = new ImageView(getActivity());
        int heightTag1 = height;
        int top = location[1];
        // A row partly under the status bar is clipped. Example: top 20, height 200, status bar 60
        // gives a 160-pixel strip starting at 60.
        if ((location[1] <= Constants.statusBarHeight1) && ((height + location[1] - Constants.statusBarHeight1) > 0)) {
            heightTag1 = height + location[1] - Constants.statusBarHeight1;
            top = Constants.statusBarHeight1;
        }

        // A row running past Constants.sHeigth is cut at that height. Example: top 1800, height
        // 200, sHeigth 1920 gives 120.
        if ((top+ heightTag1) > Constants.sHeigth) {
            heightTag1 = height - (top + height - Constants.sHeigth);
        }

        if (heightTag1 > 0) {
            Bitmap bitmap1 = Bitmap.createBitmap(catched, location[0], top, width, heightTag1);

            itemSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
            itemSlice.setImageBitmap(bitmap1);
        }
        llContent.addView(itemSlice);


        lowerSlice = new ImageView(getActivity());

        // The lower strip exists only when the row ends above Constants.sHeigth; its height is the
        // gap down to that line.
        if (((location[1] + height) < Constants.sHeigth)) {
            tagHeightxia = (Constants.sHeigth - height - location[1]);

            Bitmap bitmap2 = Bitmap.createBitmap(catched, location[0], (location[1] + height), width, (Constants.sHeigth - height - location[1]));
            lowerSlice.setScaleType(ImageView.ScaleType.FIT_CENTER);
            lowerSlice.setImageBitmap(bitmap2);
        }
        llContent.addView(lowerSlice);

        // Hides the middle strip almost at once (1 ms) and keeps it hidden by filling after.
        AlphaAnimation ap = new AlphaAnimation(1, 0);

        ap.setDuration(1);
        ap.setFillAfter(true);
        ap.setInterpolator(new DecelerateInterpolator());
        itemSlice.startAnimation(ap);

        // Stored so backAnim can start the upper strip from where this slide leaves it.
        tagHeightshang = -location[1];

        // The upper strip moves up by the row's top coordinate, taking it off the top.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,

                TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, -location[1]);

        TextLabelHelper.setDurationAndFill(animation, animTime, true);
        upperSlice.startAnimation(animation);

        // The lower strip moves down by the gap below the row, the same distance stored in
        // tagHeightxia.
        TranslateAnimation animation2 = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,

                TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE,
                Constants.sHeigth - (location[1] + height));

        TextLabelHelper.setDurationAndFill(animation2, animTime, true);
        lowerSlice.startAnimation(animation2);

        // The strips already hold their own bitmaps, so the window cache is released here.
        decorView.destroyDrawingCache();

        isStartAinm = true;
        // Navigation is chosen in this order. A non-empty Android URL goes through redirectIntent.
        // Otherwise a formatted product URL that is not empty and not the text "null" opens
        // ThirdWebActivity or OldWapTempActivity, depending on isThirdUrlLoad. Otherwise the
        // overlay is just hidden.
        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                String productURL = CommonTool.formatProductDetailUrl(productView.getProductUrl());
                CommonTool commonTool = new CommonTool();
                if((productView.getProductUrlAndroid()!=null) && (!productView.getProductUrlAndroid().equals("")))
                {
                    commonTool.redirectIntent(getActivity(),productView.getProductUrlAndroid());
                } else
                {

                    productURL = CommonTool.formatProductDetailUrl(productView.getProductUrl());
                    if ((productURL != null) && (!productURL.equals(""))&& (!productURL.equals("null"))) {
                        if(CommonTool.isThirdUrlLoad(productURL))
                        {
                            Intent intent = new Intent(getActivity(), ThirdWebActivity.class);
                            intent.putExtra("url",productURL);
                            startActivity(intent);
                        }
                        else
                        {
                            Intent intent = new Intent(getActivity(), OldWapTempActivity.class);
                            intent.putExtra("url",productURL);
                            startActivity(intent);
                        }

                    } else {
                        rlPicTag.setVisibility(View.GONE);
                    }
                }
                // Clearing the flag lets the back key through again.
                isStartAinm = false;

                // Replaces the default transition of the activity just started with fade
                // resources.
                getActivity().overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

}
