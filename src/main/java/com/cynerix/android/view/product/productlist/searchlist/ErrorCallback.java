/*
 * Receives a failure reported after a product search and still shows the products that search
 * already returned. The error text arrives through callback as an Object and is cast to String, so
 * a non-String value fails with ClassCastException.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;

import java.util.List;

import scrollContainer.ResultCallback;

class ErrorCallback implements ResultCallback {
    final ProductListResultVo resultVo;
    final ProductSearchListCallback productListCallback;

    ErrorCallback(ProductSearchListCallback productListCallback, ProductListResultVo resultVo) {
        this.productListCallback = productListCallback;
        this.resultVo = resultVo;
    }

    @Override
    public void callback(Object data) {
        onError((String) data);
    }

    public void onError(String errorMsg) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (productListCallback.requestList != productListCallback.fragment.getLoadCallback().getProductList()) {
            return;
        }
        productListCallback.activity.dismissLoadingPopup();
        productListCallback.activity.dismissNetworkErrorPopup();
        // The error message itself is not shown; the search's own products are appended just as on
        // success.
        List<ProductView> productViewList = resultVo.getProductList();
        ProductListHelper.appendProducts(productListCallback.fragment.getLoadCallback(), productListCallback.activity, productListCallback.params, productViewList, productListCallback.clickHandler);
    }
}
