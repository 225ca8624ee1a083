/*
 * When the airport lookup fails, the product page that came back earlier is appended without
 * airport data, so the products still show. It uses the outer callback's late-answer check and
 * dismisses the loading and network-error popups first.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import callback.ResultCallback;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;

import java.util.List;

class ProductListFailCallback implements ResultCallback{

    final ProductListCallback productListCallback;
    final ProductListResultVo result ;

    ProductListFailCallback(ProductListCallback productListCallback,ProductListResultVo result){
        this.productListCallback=productListCallback;
        this.result=result;
    }
    @Override
    public void callback(Object result1) {
        // The failure result must be a String, and the page is appended whatever the reason says.
        onFailure((String) result1);
    }

    public void onFailure(String reason) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (productListCallback.requestList != GenTuanFragment.getHelper(productListCallback.fragment).getProductList()) {
            return;
        }
        productListCallback.activity.dismissLoadingPopup();
        productListCallback.activity.dismissNetworkErrorPopup();
        List<ProductView> productViewLs = result.getProductList();
        ListStateHelper helper=GenTuanFragment.getHelper(productListCallback.fragment);
        ProductListHelper.appendProducts(helper, productListCallback.activity, productListCallback.searchParam, productViewLs, productListCallback.clickHandler);
    }
}
