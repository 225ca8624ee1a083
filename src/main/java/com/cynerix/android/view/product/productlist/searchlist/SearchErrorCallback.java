/*
 * Keeps the search page when the airport step fails: unless a newer search has bound another list,
 * the popups close and the products of the saved result are appended without airport data, and the
 * error text is not used.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;

import callback.ResultCallback;

import java.util.List;

/**
 * 第二层错误处理：机场加载失败时仍然追加产品（无机场信息）。
 */
class SearchErrorCallback implements ResultCallback {
    final SearchResultCallback parent;
    final ProductListResultVo result;

    SearchErrorCallback(SearchResultCallback parent, ProductListResultVo result) {
        this.parent = parent;
        this.result = result;
    }

    public void onFailure(String errorMsg) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (parent.requestList != parent.fragment.listState.getProductList()) {
            return;
        }
        parent.activity.dismissLoadingPopup();
        parent.activity.dismissNetworkErrorPopup();
        List<ProductView> naturalList = result.getProductList();
        ProductListHelper.appendProducts(parent.fragment.listState, parent.activity, parent.param, naturalList, parent.clickHandler);
    }

    @Override
    public void callback(Object o) {
        // The error arrives as an Object that must be a String.
        onFailure((String) o);
    }
}
