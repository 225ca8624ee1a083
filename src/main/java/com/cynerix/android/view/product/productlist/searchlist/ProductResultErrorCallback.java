/*
 * Receives a String through callback, ignores it, and still shows the product page it was built
 * with. First it drops the answer if the owning ProductResultCallback's requestList is no longer
 * the list held by SearchListFragment2's result callback. Otherwise it dismisses the loading and
 * network-error popups and appends the page's products through ProductListHelper.appendProducts.
 * The fragment, activity, params and click handler all come from that same owner.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;

import java.util.List;

class ProductResultErrorCallback implements scrollContainer.ResultCallback {
    final ProductResultCallback productCallback;
    final ProductListResultVo result;

    ProductResultErrorCallback(ProductResultCallback productCallback, ProductListResultVo result) {
        this.productCallback = productCallback;
        this.result = result;
    }

    public void onError(String e) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (productCallback.requestList != SearchListFragment2.getResultCallback(productCallback.fragment).getProductList()) {
            return;
        }
        productCallback.activity.dismissLoadingPopup();
        productCallback.activity.dismissNetworkErrorPopup();
        List<ProductView> productList = result.getProductList();
        ListStateHelper resultCallback = SearchListFragment2.getResultCallback(productCallback.fragment);
        ProductListHelper.appendProducts(
                resultCallback,
                productCallback.activity,
                productCallback.params,
                productList,
                productCallback.clickHandler);
    }

    @Override
    public void callback(Object r) {
        // The payload is cast to String, so any other non-null type throws ClassCastException
        // here.
        onError((String) r);
    }
}
