/*
 * Shows a paged product search list and plays a split-screen transition when an item is tapped.
 * search builds a fresh list and adapter, then getData fetches pages through
 * ProductListControllerImp and appends them; each load-more raises the page index and calls
 * getData again. A tap cuts a snapshot of the window into three strips inside the host activity's
 * overlay, slides the top and bottom strips apart, then opens the product. On onResume, backAnim
 * slides the strips back and hides the overlay, and the back key is swallowed while the opening
 * slide runs. The host activity must be a TabLayoutActivity.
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

import androidx.annotation.Nullable;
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

public class DangDiFragment extends Fragment implements IProductListFragment{

	/**
	 * Inflated as the fragment's whole root view in onCreateView, so it is null until then.
	 */
	private LoadMoreRecyclerView mRecyclerView;
	/**
	 * Passed to searchProductList and cleared right after the first request is sent, not when its
	 * reply arrives.
	 */
	private boolean isFirst = true;
	/**
	 * search swaps in a new list; getData compares its captured reference against this field so
	 * replies to an older search are dropped.
	 */
	private List<ProductView> listData = new ArrayList<ProductView>();
	private QuanBuAdapter dangdiAdapter;
	/**
	 * Top, center and bottom strips cut from the window snapshot in startAnim; backAnim reuses the
	 * top and bottom ones.
	 */
	private ImageView topImageView;
	private ImageView centerImageView;
	private ImageView bottomImageView;
	/**
	 * Its drawing cache is enabled in onActivityCreated and is read as the source bitmap for the
	 * strips.
	 */
	private View decorView;
	/**
	 * Milliseconds for the opening slide; endAinmTime is used for the closing slide in backAnim.
	 */
	private int animTime = 350;
	private int endAinmTime = 400;
	/**
	 * Set to the negative of the tapped item's top, so backAnim starts the top strip that far up
	 * and slides it back to 0.
	 */
	private int tagHeightshang = 0;//上面图片位移动画结束时y坐标的尺寸
	/**
	 * Only set when the item's bottom lies above Constants.sHeigth; otherwise it keeps the value
	 * from an earlier tap.
	 */
	private int tagHeightxia = 0;//下面图片位移动画结束时y坐标的尺寸
	private RelativeLayout rlPicTag;
	/**
	 * True from the start of the opening slide until its end callback runs clearStartAnim; the
	 * back-key listener checks it.
	 */
	private boolean isStartAinm = false;
	/**
	 * Owned by the host activity; startAnim clears it and adds the three strips in order.
	 */
	private LinearLayout llContent;

    /**
     * Static accessor used by the key listener in backAnim.
     */
    public static boolean isStartAnim(DangDiFragment instance)
    {
        return instance.isStartAinm;
    }

    public static List getListData(DangDiFragment dangDiFragment)
    {
        return dangDiFragment.listData;
    }

    /**
     * Runs after onResume: installs the back-key listener, then either hides the overlay at once
     * or, if Constants.isWebResault is set, reverses the opening slide.
     */
    private void backAnim(){
		View backFragView = getView();
		if (backFragView != null) {
			// The view must be focusable and focused, or its key listener never receives the back
			// key.
			backFragView.setFocusableInTouchMode(true);
			backFragView.requestFocus();
			backFragView.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {

					if (keyCode == KeyEvent.KEYCODE_BACK)//监听android的返回键
					{
						// Only the release of the back key is consumed, and only while the opening
						// slide runs; every other event returns false.
						if (event.getAction() == KeyEvent.ACTION_UP) {
							if(isStartAnim(DangDiFragment.this)) {
								return true;
							}
						}
					}

					return false;

				}
			});
		}
		// When Constants.totalRam is at most 2, no reverse animation is played: the flag is
		// cleared and the overlay is hidden directly.
		if(Constants.totalRam <= 2){
            Constants.isWebResault = false;
            rlPicTag.setVisibility(View.GONE);
			return;
		}
		if(topImageView != null && bottomImageView != null){
			if(Constants.isWebResault){

				// Example: an item tapped at y=600 leaves tagHeightshang at -600, so the top strip
				// starts 600 px up and slides down to its resting place.
				TranslateAnimation am = new TranslateAnimation(
						Animation.ABSOLUTE,0f,Animation.ABSOLUTE,0f,Animation.ABSOLUTE,tagHeightshang,Animation.ABSOLUTE,0);

				am.setDuration(endAinmTime);
                TextLabelHelper.applyStartDelay(am,300,true);

                topImageView.startAnimation(am);


				TranslateAnimation downam = new TranslateAnimation(
						Animation.ABSOLUTE,0f,Animation.ABSOLUTE,0f,Animation.ABSOLUTE,tagHeightxia,Animation.ABSOLUTE,0);
				downam.setDuration(endAinmTime);
                TextLabelHelper.applyStartDelay(downam,300,true);

				bottomImageView.startAnimation(downam);
				// Only the bottom animation has a listener; both use the same duration and the
				// same applyStartDelay arguments, and its end hides the overlay and clears the
				// flag.
				downam.setAnimationListener(new Animation.AnimationListener() {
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

    public static LoadMoreRecyclerView getRecyclerView(DangDiFragment instance)
    {
        return instance.mRecyclerView;
    }

    public static RelativeLayout getRlPicTag(DangDiFragment instance)
    {
        return  instance.rlPicTag;
    }
	@Override
	public void search(int labelQueryType, final SearchProductParamVo param, FilterVo filter, final TabLayoutActivity.Empty empty, final IOnItemSelected iOnItemSelected) {
		if(!isAdded()){//此方法的调用如果是异步方法不能直接添加
			return;
		}
		// A new list object makes replies from any earlier getData fail the requestList check and
		// return.
		listData = new ArrayList<>();
		dangdiAdapter = new QuanBuAdapter(getActivity(), listData, new IRecyclerOnItemClick() {
			@Override
			public void onItemClick(int position, ImageView imgPic, View itemView) {
				// Reads the listData field at click time, which is the list this search filled
				// unless a later search replaced it.
				ProductView pv = listData.get(position);
				// The transition starts before the selection callback, and the callback runs even
				// though the transition is still playing.
				startItemAnim(DangDiFragment.this,imgPic,itemView,iOnItemSelected,pv);
				if(iOnItemSelected != null){
					iOnItemSelected.itemSelected(pv);
				}
			}
		});

		// Auto load-more stays off until getData appends a non-empty page and turns it back on.
		mRecyclerView.setAutoLoadMoreEnable(false);
		mRecyclerView.setAdapter(dangdiAdapter);
		mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				// The index is raised before the fetch; getData's failure callback lowers it again
				// so the same page is retried.
				param.setPageIndex(param.getPageIndex()+1);
				loadData(DangDiFragment.this,param,labelQueryType,filter,empty);
			}
		});
		getData(labelQueryType, param, filter,empty);
	}

    /**
     * Static bridge the load-more listener uses to call the private getData.
     */
    public static void loadData(DangDiFragment instance, SearchProductParamVo param, int labelQueryType, FilterVo filter, TabLayoutActivity.Empty empty)
    {
        instance.getData(labelQueryType, param, filter, empty);
    }

	/**
	 * Fetches one page for param and appends it to listData. On a failed request the
	 * network-error view is shown, nothing is appended, and a load-more page index is stepped back.
	 */
	private void getData(int labelQueryType, final SearchProductParamVo param, FilterVo filter, final TabLayoutActivity.Empty empty){
        if(!isAdded()){//此方法的调用如果是异步方法不能直接添加
            return;
        }
        // Captures the list this request belongs to; every success path returns early if search
        // has since replaced listData.
        final List<ProductView> requestList = listData;
        final ProductListControllerImp productListController = new ProductListControllerImp();
        // The cast requires the host to be a TabLayoutActivity; it supplies the loading and
        // network-error views.
        final TabLayoutActivity tabLayoutActivity = (TabLayoutActivity)getActivity();
        tabLayoutActivity.showSearchLoading();
        productListController.searchProductList((BaseActivity)getActivity(), labelQueryType, param, filter, isFirst, new IControllerCallback<ProductListResultVo>() {
            @Override
            public void callback(final ProductListResultVo productListResultVo) {
                if (requestList != listData) {
                    return;
                }
                // For the first rows of a search with label IDs, an air ticket query runs before
                // the page is shown; both its success and error callbacks then render the same
                // product page.
                if(param.getStartRow() == 0 && param.getLabelIDList()!=null && param.getLabelIDList().size() > 0){
                    productListController.searchAirTicketQuery((BaseActivity)getActivity(), param.getDepartCityLabelID(), param, new ISearchAirTickControllerCallback() {
                        @Override
                        public void callback(AirportBeanVo fromcity, AirportBeanVo tocity, List<AirportBeanVo> toAirCitys) {
                            if (requestList != listData) {
                                return;
                            }
                            tabLayoutActivity.closeSearchLoading();
                            tabLayoutActivity.closeNetWorkError();
                            List<ProductView> modelTempList = productListResultVo.getProductList();
                            // Only the first product whose isCanShowAir is true gets the city pair
                            // and destination list, then the loop breaks.
                            if(modelTempList!=null&&toAirCitys!=null&&toAirCitys.size()>0){
                                for(int i=0;i<modelTempList.size();i++){
                                    ProductView productModel=modelTempList.get(i);
                                    if(productModel.isCanShowAir()){
                                        SearchAirTickVo searchAirTickVo = new SearchAirTickVo();
                                        searchAirTickVo.setFromCityName(fromcity.getCityName());
                                        searchAirTickVo.setFromCityCode(fromcity.getCityCode());
                                        searchAirTickVo.setToCityName(tocity.getCityName());
                                        searchAirTickVo.setToCityCode(tocity.getCityCode());
                                        // The pair counts as national when either city has the
                                        // flag set to 1.
                                        if(fromcity.getIsNationalAir()==1||tocity.getIsNationalAir()==1)
                                            searchAirTickVo.setIsNationalAir(1);
                                        else
                                            searchAirTickVo.setIsNationalAir(0);
                                        productModel.setAirportBeanVo(searchAirTickVo);
                                        productModel.setList(toAirCitys);
                                        break;
                                    }
                                }
                            }

                            //如果返回的产品列表为空，则直接显示无结果页面
                            if (param.getPageIndex() == 0 && (modelTempList == null || modelTempList.size() == 0)) {
                                empty.redirectNothing();
                                return;
                            }else if(param.getPageIndex() > 0 && ( modelTempList == null || modelTempList.size() == 0)){
                                mRecyclerView.setFooterTxt("没有更多产品");
                            }
                            if(modelTempList!=null&&modelTempList.size()>0){
                                // Example: rows=20 and the first page returns 12 products, so the
                                // footer is shown and the list is marked as having a single page.
                                if(param.getPageIndex() == 0 &&modelTempList.size() < param.getRows()){
                                    mRecyclerView.setFooterTxt("没有更多产品");
                                        mRecyclerView.setmIsOnlyOnePageData(true);
                                }
                                // listData is still requestList here, so the page lands in the
                                // list the adapter shows; notifyMoreFinish(true) ends the
                                // load-more state.
                                listData.addAll(modelTempList);
                                mRecyclerView.notifyMoreFinish(true);
                                mRecyclerView.setAutoLoadMoreEnable(true);
                            }

                        }
                    }, new IControllerCallback<String>() {
                        @Override
                        public void callback(String s) {
                            if (requestList != listData) {
                                return;
                            }
                            tabLayoutActivity.closeSearchLoading();
                            tabLayoutActivity.closeNetWorkError();
                            List<ProductView> modelTempList = productListResultVo.getProductList();
                            //如果返回的产品列表为空，则直接显示无结果页面
                            if (param.getPageIndex() == 0 && (modelTempList == null || modelTempList.size() == 0)) {
                                empty.redirectNothing();
                                return;
                            }else if(param.getPageIndex() > 0 && ( modelTempList == null || modelTempList.size() == 0)){
                                mRecyclerView.setFooterTxt("没有更多产品");
                            }
                            if(modelTempList!=null&&modelTempList.size()>0){
                                if(param.getPageIndex() == 0 &&modelTempList.size() < param.getRows()){
                                    mRecyclerView.setFooterTxt("没有更多产品");
                                    mRecyclerView.setmIsOnlyOnePageData(true);
                                }
                                listData.addAll(modelTempList);
                                mRecyclerView.notifyMoreFinish(true);
                                mRecyclerView.setAutoLoadMoreEnable(true);
                            }
                        }
                    });
                }else{
                    // Later pages, or searches without label IDs, render straight away with no air
                    // ticket query.
                    tabLayoutActivity.closeSearchLoading();
                    tabLayoutActivity.closeNetWorkError();
                    List<ProductView> modelTempList = productListResultVo.getProductList();
                    //如果返回的产品列表为空，则直接显示无结果页面
                    if (param.getPageIndex() == 0 && (modelTempList == null || modelTempList.size() == 0)) {
                        empty.redirectNothing();
                        return;
                    }else if(param.getPageIndex() > 0 && ( modelTempList == null || modelTempList.size() == 0)){
                        mRecyclerView.setFooterTxt("没有更多产品");
                    }
                    if(modelTempList!=null&&modelTempList.size()>0){
                        if(param.getPageIndex() == 0 &&modelTempList.size() < param.getRows()){
                            mRecyclerView.setFooterTxt("没有更多产品");
                            mRecyclerView.setmIsOnlyOnePageData(true);
                        }
                        listData.addAll(modelTempList);
                        mRecyclerView.notifyMoreFinish(true);
                        mRecyclerView.setAutoLoadMoreEnable(true);
                    }
                }
            }
        }, new IControllerCallback<String>() {
            @Override
            public void callback(String s) {
                // Unlike the success paths, this does not compare requestList with listData.
                tabLayoutActivity.closeSearchLoading();
                tabLayoutActivity.showNetWorkError();
                // Page 0 keeps its index; later pages step back so the next load-more asks for the
                // same page again. Example: load-more raised the index to 3, the fetch fails, the
                // index returns to 2.
                if(param.getPageIndex() > 0){
                    param.setPageIndex(param.getPageIndex()-1);
                    mRecyclerView.notifyMoreFinish(true);
                }
            }
        });
        isFirst = false;
	}

    //item点击时的过渡动画
    public static void startItemAnim(DangDiFragment instance, ImageView imgPic, View itemView, IOnItemSelected iOnItemSelected, ProductView pv)
    {
        instance.startAnim(imgPic,itemView,iOnItemSelected,pv);
    }

	/**
	 * Splits the current screen into the area above the tapped item, the item itself and the area
	 * below it, then slides the outer strips apart before opening the product.
	 */
	private void startAnim(ImageView imgPic,View itemView, final IOnItemSelected iOnItemSelected, final ProductView pv) {
        // Cache enabled in onActivityCreated; it is destroyed once all three strips have been cut
        // from it.
        Bitmap bitmap2 = decorView.getDrawingCache();

        // The overlay is shown and strips from the previous tap are removed before new ones are
        // added.
        rlPicTag.setVisibility(View.VISIBLE);
        llContent.removeAllViews();
        //1.计算出itemView的上中下三块宽高尺寸
        int[] location = new int[2] ;
        // 获取在整个屏幕内的绝对坐标
        itemView.getLocationOnScreen(location);

		int midleX=itemView.getWidth();
		int midleY=itemView.getHeight();

        //2.根据设置三块图片，添加三张图片的宽高尺寸并且宽高尺寸要在屏幕内
        topImageView =new ImageView(getActivity());
        // The top strip runs from the bottom of the status bar to the item's top. Example:
        // statusBarHeight1=50 and item top 400 give a strip at y=50 with height 350.
        if(location[1] > Constants.statusBarHeight1){
            if(location[1] - Constants.statusBarHeight1 <= bitmap2.getHeight()){
                Bitmap bitmap = Bitmap.createBitmap(bitmap2,location[0],Constants.statusBarHeight1,midleX,location[1] - Constants.statusBarHeight1);
                topImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                topImageView.setImageBitmap(bitmap);
            }
        }
        llContent.addView(topImageView);



        centerImageView =new ImageView(getActivity());

        int sy = location[1];
        int sh = midleY;
        // An item partly under the status bar is cut from the status bar down. Example: top 30,
        // height 200, bar 50 give sy=50 and sh=180.
        if(location[1] <= Constants.statusBarHeight1){
            if(midleY + location[1] - Constants.statusBarHeight1 > 0){
                sh = midleY + location[1] - Constants.statusBarHeight1;
                sy = Constants.statusBarHeight1;
            }
        }

        // The strip is clipped to the screen height, so sh becomes sHeigth - sy. Example: sy=1700
        // and sHeigth=1920 give sh=220.
        if((sy + sh) > Constants.sHeigth){
            sh = midleY - (sy + midleY  - Constants.sHeigth);
        }

        if(sh > 0){
            Bitmap bitmap = Bitmap.createBitmap(bitmap2,location[0],sy,midleX,sh);
            centerImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            centerImageView.setImageBitmap(bitmap);
        }
        llContent.addView(centerImageView);

		bottomImageView =new ImageView(getActivity());
        // The bottom strip runs from the item's bottom to Constants.sHeigth; its height is stored
        // for backAnim.
        if((location[1] + midleY) < Constants.sHeigth){
            tagHeightxia = Constants.sHeigth - midleY - location[1];

            Bitmap bitmap = Bitmap.createBitmap(bitmap2,location[0],location[1] + midleY,midleX,Constants.sHeigth - midleY - location[1]);
            bottomImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            bottomImageView.setImageBitmap(bitmap);
        }
        llContent.addView(bottomImageView);

        // A 1 ms fade kept after it ends hides the center strip at once, so the item's area looks
        // empty while the strips part.
        AlphaAnimation alphaAm = new AlphaAnimation(1f, 0f);
        alphaAm.setDuration(1);
        alphaAm.setFillAfter(true);
        alphaAm.setInterpolator(new DecelerateInterpolator());
        centerImageView.startAnimation(alphaAm);

		//3.计算移动的偏距高度,扩大图缩小到0时
        tagHeightshang = -location[1];

		// The top strip moves up by the item's top and the bottom strip moves down by the space
		// below the item, so both clear the screen.
		TranslateAnimation am = new TranslateAnimation(
				Animation.ABSOLUTE,0,Animation.ABSOLUTE,0,
                Animation.ABSOLUTE,0,
                Animation.ABSOLUTE,-location[1]);
        TextLabelHelper.applyDuration(am,animTime,true);
		topImageView.startAnimation(am);


		TranslateAnimation downam = new TranslateAnimation(
				Animation.ABSOLUTE,0,Animation.ABSOLUTE,0,
                Animation.ABSOLUTE,0,Animation.ABSOLUTE,
                Constants.sHeigth - (location[1]+midleY));
        TextLabelHelper.applyDuration(downam,animTime,true);

		bottomImageView.startAnimation(downam);
		decorView.destroyDrawingCache();

        // Set before the listener is attached; backAnim's key listener swallows back-key releases
        // until the end callback clears it.
        isStartAinm = true;
		downam.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				final CommonTool tool = new CommonTool();

				if(pv.getProductUrlAndroid() != null && !pv.getProductUrlAndroid().equals(""))
				{
					tool.redirectIntent(getActivity(), pv.getProductUrlAndroid());
				}
				else
				{
					String productUrl = CommonTool.formatProductDetailUrl(pv.getProductUrl());
					// Empty, null or the text "null" counts as no URL; then no page opens and the
					// overlay is hidden here instead of in backAnim.
					if (productUrl != null && !productUrl.equals("") && !productUrl.equals("null")) {
						if(CommonTool.isThirdUrlLoad(productUrl)){
							Intent intent = new Intent(getActivity(),ThirdWebActivity.class);
							intent.putExtra("url",productUrl);
							startActivity(intent);
						}else{
							Intent intent=new Intent(getActivity(), OldWapTempActivity.class);
							intent.putExtra("url",productUrl);
							startActivity(intent);
						}
					} else {
						rlPicTag.setVisibility(View.GONE);
					}
				}
                clearStartAnim(DangDiFragment.this);
                // The fade transition and the flag reset happen whichever branch ran.
                getActivity().overridePendingTransition(R.anim.activity_fade_in,R.anim.activity_fade_out);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

    /**
     * Static bridge the end callback uses to clear the running-animation flag.
     */
    public static void clearStartAnim(DangDiFragment instance)
    {
        instance.isStartAinm = false;
    }


	/**
	 * Cached sort options; built once by getSortList and dropped by clearSortList.
	 */
	private List<SortListItem> listItems;

	@Override
	public SearchProductTypeEnum getSearchType() {
		return SearchProductTypeEnum.LOCAL;
	}

	@Override
	public List<SortListItem> getSortList(Context context) {
		if(listItems != null){
			return listItems;
		}
		listItems = new ArrayList<>();

		// The three options are sales descending, price ascending and price descending; the last
		// item is added with listItems.add, not through createSortItem.
		SortListItem item = new SortListItem();
		TextLabelHelper.initSortItem(context.getResources(), R.string.sale_desc_sort, item, 1, 1);
		item = TextLabelHelper.createSortItem(listItems, item);
		TextLabelHelper.initSortItem(context.getResources(),R.string.price_asc_sort,item,0,0);
		item = TextLabelHelper.createSortItem(listItems,item);

		TextLabelHelper.initSortItem(context.getResources(),R.string.price_desc_sort,item,0,1);
		listItems.add(item);
		return listItems;
	}

	@Override
	public void clearSortList() {
		listItems = null;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
		TabLayoutActivity activity = (TabLayoutActivity)getActivity();
		decorView = activity.getWindow().getDecorView();
		decorView.setDrawingCacheEnabled(true);
        llContent = activity.getLlContent();
        rlPicTag = activity.getRlPicTag();
	}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated layout is cast straight to LoadMoreRecyclerView, so its root must be that
        // view.
        mRecyclerView = (LoadMoreRecyclerView)inflater.inflate(R.layout.list_fragment, container, false);
        return mRecyclerView;
    }

	@Override
	public void onResume() {
		super.onResume();
		// The worker thread only posts back to the UI thread, so backAnim runs after onResume
		// returns, once the view hierarchy is attached. The activity is captured here, while the
		// fragment is still attached.
		final FragmentActivity activity = getActivity();
		Thread myThread1 = new Thread(new Runnable() {// 创建子线程
			@Override
			public void run() {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Static bridge that starts backAnim on the UI thread.
						runBackAnim(DangDiFragment.this);
					}
				});
			}
		});
		myThread1.start();// 启动线程

	}
    //回动画
    public static void runBackAnim(final DangDiFragment instance)
    {
        instance.backAnim();
    }

}
