/*
 * Routes one product search answer into a DestGroupFragment's list. The constructor records which
 * list the fragment's callback held when it was built, and onProductListResult drops any answer
 * whose list has since been replaced. A first-page answer whose params carry label IDs is held
 * while airports are loaded, and this callback and the result go to the airport and error
 * callbacks. Any other answer closes the loading and network error popups and is appended through
 * ProductListHelper.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.view.base.BaseActivity;

import app.productlist.request.ProductSearchApi;

import java.util.List;

import scrollContainer.ResultCallback;

final class DestGroupProductListCallback implements ResultCallback {

    final DestGroupFragment fragment;
    final SearchProductParamVo param;
    final ProductSearchApi productSearchApi;
    final TabLayoutActivity activity;
    final TabLayoutActivity.ClickHandler session;
    /** The list this request fills; a new search attaches a new one, which makes this answer late. */
    final List requestList;

    DestGroupProductListCallback(
            final DestGroupFragment fragment,
            final SearchProductParamVo param,
            final ProductSearchApi productSearchApi,
            final TabLayoutActivity activity,
            final TabLayoutActivity.ClickHandler session
    ) {
        this.fragment = fragment;
        this.param = param;
        this.productSearchApi = productSearchApi;
        this.activity = activity;
        this.session = session;
        // Read once here, so the identity check later compares against the list that was current
        // when this callback was built.
        this.requestList = DestGroupFragment.getCallback(fragment).getProductList();
    }

    @Override
    public void callback(final Object msg) {
        // The cast expects the search to deliver a ProductListResultVo; any other type throws
        // ClassCastException.
        onProductListResult((ProductListResultVo) msg);
    }

    public void onProductListResult(final ProductListResultVo productListResultVo) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (requestList != DestGroupFragment.getCallback(fragment).getProductList()) {
            return;
        }
        // Only the first page (start row 0) with at least one label ID takes the airport path;
        // later pages and null or empty label lists go straight to appending.
        if (param.getStartRow() == 0
                && param.getLabelIDList() != null
                && param.getLabelIDList().size() > 0) {
            productSearchApi.loadAirportsByLabelIds(
                    (BaseActivity) fragment.getActivity(),
                    param.getDepartCityLabelID(),
                    param,
                    new AirportResolveCallback(this, productListResultVo),
                    new ProductLoadErrorCallback(this, productListResultVo)
            );
            // Returning here leaves popup dismissal and appending to the airport and error
            // callbacks.
            return;
        }
        activity.dismissLoadingPopup();
        activity.dismissNetworkErrorPopup();
        final List<ProductView> resultProductList = productListResultVo.getProductList();
        ProductListHelper.appendProducts(DestGroupFragment.getCallback(fragment), activity, param, resultProductList, session);
    }
}
