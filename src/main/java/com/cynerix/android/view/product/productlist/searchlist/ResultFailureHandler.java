/*
 * Handles the failure result of a product search page. If the request is still current, it closes
 * both popups and appends whatever products the result object already holds, through the same
 * ProductListHelper path the airport handler uses.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;

import java.util.List;

class ResultFailureHandler implements scrollContainer.ResultCallback<String> {

    final QuanBuProductListCallback parent;
    final ProductListResultVo resultVo;

    ResultFailureHandler(QuanBuProductListCallback parent, ProductListResultVo resultVo) {
        this.parent = parent;
        this.resultVo = resultVo;
    }

    public void onFailure(String obj) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (parent.requestList != QuanBuFragment.getLoadMoreHelper(parent.fragment).getProductList()) {
            return;
        }
        parent.activity.dismissLoadingPopup();
        parent.activity.dismissNetworkErrorPopup();
        List<ProductView> productList = resultVo.getProductList();
        ProductListHelper.appendProducts(QuanBuFragment.getLoadMoreHelper(parent.fragment), parent.activity, parent.param, productList, parent.session);
    }

    /**
     * The ResultCallback entry point, which hands its String argument on to onFailure; onFailure
     * never reads it.
     */
    @Override
    public void callback(String obj) {
        onFailure(obj);
    }
}
