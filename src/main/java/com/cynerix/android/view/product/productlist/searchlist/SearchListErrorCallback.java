/*
 * Lets a SearchListResultCallback page still be shown when the airport lookup it started reports
 * an error. The message is ignored, and the held page is appended without ticket data after the
 * stale-answer check and popup dismissal.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;

import java.util.List;

class SearchListErrorCallback implements scrollContainer.ResultCallback {

    final SearchListResultCallback parent;
    final ProductListResultVo response;

    SearchListErrorCallback(SearchListResultCallback f_, ProductListResultVo r_) {
        parent = f_;
        response = r_;
    }

    public void onError(String s) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (parent.requestList != parent.fragment.getResultCallback().getProductList()) {
            return;
        }
        parent.activity.dismissLoadingPopup();
        parent.activity. dismissNetworkErrorPopup();
        List<ProductView> pvs = response.getProductList();

        ProductListHelper.appendProducts(parent.fragment.getResultCallback(), parent.activity, parent.params, pvs, parent.handler);
    }

    @Override
    public void callback(Object o) {
        // Only a String payload reaches onError; any other non-null type throws
        // ClassCastException.
        onError((String) o);
    }
}
