/*
 * Receives a page of search results for ProductSearchListFragment and either appends it or first
 * starts an airport lookup. On the first page of a search with label IDs, it calls
 * loadAirportsByLabelIds and hands the page to AirTicketCallback and ErrorCallback. Otherwise it
 * dismisses the popups and appends the page to the fragment's load callback list.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.view.base.BaseActivity;

import java.util.List;

import app.productlist.request.ProductSearchApi;
import scrollContainer.ResultCallback;

class ProductSearchListCallback implements ResultCallback {
    final ProductSearchApi api;
    final TabLayoutActivity.ClickHandler clickHandler;
    final ProductSearchListFragment fragment;
    final SearchProductParamVo params;
    final TabLayoutActivity activity;
    /** The list this request fills; a new search attaches a new one, which makes this answer late. */
    final List requestList;

    ProductSearchListCallback(ProductSearchListFragment fragment, SearchProductParamVo params, ProductSearchApi api, TabLayoutActivity activity, TabLayoutActivity.ClickHandler clickHandler) {
        this.fragment = fragment;
        this.params = params;
        this.api = api;
        this.activity = activity;
        this.clickHandler = clickHandler;
        // Captured once here and later compared by reference, so a new list object counts as
        // replaced even if it holds the same items.
        this.requestList = fragment.getLoadCallback().getProductList();
    }

    @Override
    public void callback(Object resultVoIn) {
        // The payload must be a ProductListResultVo; any other non-null type throws
        // ClassCastException.
        onProductsLoaded((ProductListResultVo) resultVoIn);
    }

    public void onProductsLoaded(ProductListResultVo resultVo) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (requestList != fragment.getLoadCallback().getProductList()) {
            return;
        }
        // For example, startRow 0 with one label ID goes to the airport lookup, while startRow 20,
        // or a null or empty label list, appends straight away; the else keeps this callback from
        // appending in the lookup case.
        if (params.getStartRow() == 0 && params.getLabelIDList() != null && params.getLabelIDList().size() > 0) {
            api.loadAirportsByLabelIds((BaseActivity) fragment.getActivity(), params.getDepartCityLabelID(), params, new AirTicketCallback(this, resultVo), new ErrorCallback(this, resultVo));
        } else {
            activity.dismissLoadingPopup();
            activity.dismissNetworkErrorPopup();
            List<ProductView> productViewList = resultVo.getProductList();
            ProductListHelper.appendProducts(fragment.getLoadCallback(), activity, params, productViewList, clickHandler);
        }
    }
}
