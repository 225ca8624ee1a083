/*
 * When invoked as a ResultCallback, closes the loading and network-error popups and passes the
 * product list captured at construction to the fragment's handleProductList, using the search
 * parameters, activity and click handler held by the given SearchList4ProductListCallback; it does
 * nothing once that fragment has started a newer search.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;

import java.util.List;

class AirportSelectFailureCallback
        implements scrollContainer.ResultCallback
{
    final SearchList4ProductListCallback callback;
    final ProductListResultVo productListResult;

    AirportSelectFailureCallback(SearchList4ProductListCallback callback, ProductListResultVo productListResult)
    {
        this.callback = callback;
        this.productListResult = productListResult;
    }

    @Override
    public void callback(Object result) {
        onAirportSelectFailed((String)result);
    }

    public void onAirportSelectFailed(String result)
    {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (callback.requestList != callback.fragment.productList)
        {
            return;
        }
        callback.activity.dismissLoadingPopup();
        callback.activity.dismissNetworkErrorPopup();
        List<ProductView> products = productListResult.getProductList();
        // The string passed to callback is not read; the page shown is the one in
        // productListResult, so an empty list here goes through handleProductList's empty-page
        // branches.
        callback.fragment.handleProductList(callback.searchParam, products, callback.clickHandler);
    }
}
