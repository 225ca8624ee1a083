/*
 * Handles a successful product search answer for GenTuanFragment. It records the helper's current
 * list when it is created and ignores any answer that arrives after that list has been replaced.
 * On the first rows (start row 0) of a search that has label ids, it first loads airports and
 * passes the page to AirportSelectCallback, or to ProductListFailCallback on failure, and each of
 * those appends it later. Otherwise it dismisses the popups and appends the products at once.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import callback.ResultCallback;
import app.productlist.request.ProductSearchApi;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.view.base.BaseActivity;

import java.util.List;

class ProductListCallback implements ResultCallback {

    final GenTuanFragment fragment;
    final SearchProductParamVo searchParam;
    final ProductSearchApi searchApi;
    final TabLayoutActivity activity;
    final TabLayoutActivity.ClickHandler clickHandler;
    /** The list this request fills; a new search attaches a new one, which makes this answer late. */
    final List requestList;

    ProductListCallback(GenTuanFragment fragment, SearchProductParamVo searchParam, ProductSearchApi searchApi, TabLayoutActivity activity, TabLayoutActivity.ClickHandler clickHandler){
        this.fragment=fragment;
        this.searchParam=searchParam;
        this.searchApi=searchApi;
        this.activity=activity;
        this.clickHandler=clickHandler;
        // Captured when requestProducts creates this callback, which is after showProducts has
        // bound the list for the current search.
        this.requestList=GenTuanFragment.getHelper(fragment).getProductList();
    }

    @Override
    public void callback(Object result1) {
        // Any result that is not a ProductListResultVo throws ClassCastException here.
        onResult((ProductListResultVo) result1);
    }

    public void onResult(ProductListResultVo result) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (requestList != GenTuanFragment.getHelper(fragment).getProductList()) {
            return;
        }
        //获取跟团游的机场列表
        if(searchParam.getStartRow() == 0 && searchParam.getLabelIDList() != null && searchParam.getLabelIDList().size() > 0){
            // The loading popup stays until one of the two airport callbacks dismisses it, and the
            // page appears only then.
            searchApi.loadAirportsByLabelIds((BaseActivity) fragment.getActivity(),
                    searchParam.getDepartCityLabelID(),searchParam,
                    new AirportSelectCallback(this, result)
                    , new ProductListFailCallback(this, result));
        }else{
            activity.dismissLoadingPopup();
            activity.dismissNetworkErrorPopup();
            List<ProductView> productViewLs = result.getProductList();
            ListStateHelper helper=GenTuanFragment.getHelper(fragment);
            ProductListHelper.appendProducts( helper, activity, searchParam, productViewLs, clickHandler);
        }
    }

}
