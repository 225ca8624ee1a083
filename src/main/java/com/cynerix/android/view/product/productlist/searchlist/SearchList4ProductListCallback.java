/*
 * Receives a page of search results for SearchListFragment4 and either starts an airport lookup or
 * hands the page straight to the fragment's handleProductList. Unlike the other result callbacks,
 * it reads and compares the fragment's productList field directly rather than through a helper.
 * The airport branch passes this callback and the page to SearchList4AirportSelectCallback and
 * AirportSelectFailureCallback.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.view.base.BaseActivity;

import app.productlist.request.ProductSearchApi;

import java.util.List;

class SearchList4ProductListCallback
        implements scrollContainer.ResultCallback
{
    final TabLayoutActivity activity;
    final TabLayoutActivity.ClickHandler clickHandler;
    final SearchProductParamVo searchParam;
    final SearchListFragment4 fragment;
    final ProductSearchApi productSearchApi;
    /** The list this request fills; a new search makes a new one, which makes this answer late. */
    final List requestList;

    SearchList4ProductListCallback(SearchListFragment4 fragment, SearchProductParamVo searchParam, ProductSearchApi productSearchApi, TabLayoutActivity activity, TabLayoutActivity.ClickHandler clickHandler)
    {
        this.fragment = fragment;
        this.searchParam = searchParam;
        this.productSearchApi = productSearchApi;
        this.activity = activity;
        this.clickHandler = clickHandler;
        // Captured at construction and compared by reference in onProductListLoaded, so equal
        // contents in a new list object still count as late.
        this.requestList = fragment.productList;
    }

    @Override
    public void callback(Object result) {
        // A payload that is not a ProductListResultVo throws ClassCastException here.
        onProductListLoaded((ProductListResultVo) result);
    }

    public void onProductListLoaded(ProductListResultVo productListResult)
    {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (requestList != fragment.productList)
        {
            return;
        }
        if ( (searchParam.getStartRow() == 0) &&
                (searchParam.getLabelIDList() != null) && (searchParam.getLabelIDList().size() > 0) )
        {
            // In the airport branch the popups stay up and nothing is handed to the fragment here;
            // the page travels in productListResult to both the success and failure callbacks.
            productSearchApi.loadAirportsByLabelIds((BaseActivity)fragment.getActivity(), searchParam.getDepartCityLabelID(), searchParam, new SearchList4AirportSelectCallback(this, productListResult), new AirportSelectFailureCallback(this, productListResult));
        }
        else
        {
            activity.dismissLoadingPopup();
            activity.dismissNetworkErrorPopup();
            List<ProductView> products = productListResult.getProductList();
            fragment.handleProductList(searchParam, products, clickHandler);
        }
    }
}
