/*
 * On a failed airport lookup, the search page still reaches the screen: if the list the request
 * was made for is still current, the popups are closed and the stored result is appended through
 * ProductListHelper with no airport data attached.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;

import java.util.List;

import scrollContainer.ResultCallback;

final class ProductLoadErrorCallback implements ResultCallback {

    final DestGroupProductListCallback listCallback;
    final ProductListResultVo result;

    ProductLoadErrorCallback(
            final DestGroupProductListCallback listCallback,
            final ProductListResultVo result
    ) {
        this.listCallback = listCallback;
        this.result = result;
    }

    @Override
    public void callback(final Object msg) {
        // The message is cast to String, so a non-String message throws ClassCastException here.
        onError((String) msg);
    }

    public void onError(final String msg) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (listCallback.requestList != DestGroupFragment.getCallback(listCallback.fragment).getProductList()) {
            return;
        }
        listCallback.activity.dismissLoadingPopup();
        listCallback.activity.dismissNetworkErrorPopup();
        final List<ProductView> resultProductList = result.getProductList();
        final ListStateHelper cache = DestGroupFragment.getCallback(listCallback.fragment);
        // The same merge as AirportResolveCallback's success path, with no air-ticket data
        // attached to any product.
        ProductListHelper.appendProducts(cache, listCallback.activity, listCallback.param, resultProductList, listCallback.session);
    }
}
