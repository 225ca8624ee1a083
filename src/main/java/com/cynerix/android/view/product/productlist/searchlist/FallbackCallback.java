/*
 * Handles the failure of the label-based airport lookup that ProductSearchCallback starts for a
 * first page. The error text is ignored. After the same late-answer check, the products of the
 * search result captured at construction are still appended, so a failed lookup does not lose the
 * first page.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import callback.ResultCallback;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;

import java.util.List;

class FallbackCallback implements ResultCallback {
    final ProductListResultVo result;
    final ProductSearchCallback callback;

    FallbackCallback(ProductSearchCallback callback, ProductListResultVo result) {
        this.callback = callback;
        this.result = result;
    }

    public void onResult(String r) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (this.callback.requestList != this.callback.fragment.resultCallback.getProductList()) {
            return;
        }
        this.callback.activity.dismissLoadingPopup();
        this.callback.activity.dismissNetworkErrorPopup();

        // The products come from the captured search result, not from the string argument.
        List<ProductView> products = this.result.getProductList();
        ProductListHelper.appendProducts(this.callback.fragment.resultCallback, this.callback.activity, this.callback.params, products, this.callback.clickHandler);
    }

    @Override
    public void callback(Object o) {
        onResult((String) o);
    }
}
