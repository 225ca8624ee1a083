/*
 * Receives the answer of a product search for SearchListFragment5 and decides how to show it. At
 * construction it records the list the fragment's ListStateHelper holds, so every answer can be
 * checked against the list shown now. A first page of a label-filtered search sends a second
 * request through the same api. That request gets an air-ticket callback and a FallbackCallback,
 * both holding this object and the result. Any other page is appended to the list directly.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import callback.ResultCallback;
import app.productlist.request.ProductSearchApi;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.view.base.BaseActivity;

import java.util.List;

/**
 * 产品检索结果回调
 */
class ProductSearchCallback implements ResultCallback {
    final TabLayoutActivity.ClickHandler clickHandler;
    final ProductSearchApi api;
    final SearchListFragment5 fragment;
    final TabLayoutActivity activity;
    final SearchProductParamVo params;
    /** The list this request fills; a new search attaches a new one, which makes this answer late. */
    final List requestList;

    ProductSearchCallback(SearchListFragment5 fragment, SearchProductParamVo params, ProductSearchApi api, TabLayoutActivity activity, TabLayoutActivity.ClickHandler clickHandler) {
        this.fragment = fragment;
        this.params = params;
        this.api = api;
        this.activity = activity;
        this.clickHandler = clickHandler;
        this.requestList = fragment.resultCallback.getProductList();
    }

    public void onResult(ProductListResultVo result) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (this.requestList != this.fragment.resultCallback.getProductList()) {
            return;
        }
        // Only the first page (start row 0) with a non-empty label list takes the follow-up path;
        // start row 20, or a null or empty label list, appends at once. On the follow-up path the
        // popups are not dismissed here.
        if (params.getStartRow() == 0 && params.getLabelIDList() != null && params.getLabelIDList().size() > 0) {
            this.api.loadAirportsByLabelIds((BaseActivity) this.fragment.getActivity(), this.params.getDepartCityLabelID(), this.params, new ProductSearchAirTicketCallback(this, result), new FallbackCallback(this, result));
        } else {
            this.activity.dismissLoadingPopup();
            this.activity.dismissNetworkErrorPopup();

            List<ProductView> products = result.getProductList();
            ProductListHelper.appendProducts(this.fragment.resultCallback, this.activity, this.params, products, this.clickHandler);
        }
    }

    @Override
    public void callback(Object o) {
        // The api hands the answer over as Object, so any other type throws ClassCastException
        // here.
        onResult((ProductListResultVo) o);
    }
}
