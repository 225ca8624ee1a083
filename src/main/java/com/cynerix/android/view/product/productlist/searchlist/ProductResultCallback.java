/*
 * Handles the answer for one product search page. If a newer search has replaced the shown list,
 * the answer is dropped. Otherwise the products are appended at once or, for the first page of a
 * search with label IDs, the API is first asked for airports, and AirportResultCallback or
 * ProductResultErrorCallback finishes with the same result. The list to compare against is the one
 * current when this object is built in loadProducts.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.view.base.BaseActivity;

import app.productlist.request.ProductSearchApi;

import java.util.List;

class ProductResultCallback implements scrollContainer.ResultCallback {
    final SearchListFragment2 fragment;
    final SearchProductParamVo params;
    /**
     * Kept so the follow-up airport request goes through the same API object that ran the search.
     */
    final ProductSearchApi api;
    final TabLayoutActivity activity;
    final TabLayoutActivity.ClickHandler clickHandler;
    /** The list this request fills; a new search attaches a new one, which makes this answer late. */
    final List requestList;

    ProductResultCallback(SearchListFragment2 fragment, SearchProductParamVo params, ProductSearchApi api, TabLayoutActivity activity, TabLayoutActivity.ClickHandler clickHandler) {
        this.fragment = fragment;
        this.params = params;
        this.api = api;
        this.activity = activity;
        this.clickHandler = clickHandler;
        this.requestList = SearchListFragment2.getResultCallback(fragment).getProductList();
    }

    public void onResult(ProductListResultVo result) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (requestList != SearchListFragment2.getResultCallback(fragment).getProductList()) {
            return;
        }
        // 需要重新调接口获取机票信息
        if (params.getStartRow() == 0 && params.getLabelIDList() != null && params.getLabelIDList().size() > 0) {
            api.loadAirportsByLabelIds(
                    (BaseActivity) fragment.getActivity(),
                    params.getDepartCityLabelID(),
                    params,
                    new AirportResultCallback(this, result),
                    new ProductResultErrorCallback(this, result));
            // Returning here leaves the popups up; the airport callbacks dismiss them and append
            // the products.
            return;
        }

        activity.dismissLoadingPopup();
        activity.dismissNetworkErrorPopup();
        List<ProductView> productList = result.getProductList();
        ProductListHelper.appendProducts(
                SearchListFragment2.getResultCallback(fragment),
                activity,
                params,
                productList,
                clickHandler);
    }

    @Override
    public void callback(Object r) {
        onResult((ProductListResultVo) r);
    }
}
