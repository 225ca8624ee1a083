/*
 * Handles a page of product results for QuanBuFragment. It uses the list from
 * QuanBuFragment.getLoadMoreHelper both for the stale-answer check and as the target of
 * ProductListHelper.appendProducts. On the first page with label IDs, it starts an airport lookup
 * and leaves the page to AirportResultHandler or ResultFailureHandler. Otherwise it dismisses the
 * loading and network-error popups and appends the page itself.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import app.productlist.request.ProductSearchApi;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.view.base.BaseActivity;

import java.util.List;

class QuanBuProductListCallback implements scrollContainer.ResultCallback<ProductListResultVo> {

    final QuanBuFragment fragment;
    final SearchProductParamVo param;
    final ProductSearchApi api;
    final TabLayoutActivity activity;

    /**
     * session is the click handler passed on to appendProducts.
     */
    final TabLayoutActivity.ClickHandler session;
    /** The list this request fills; a new search attaches a new one, which makes this answer late. */
    final List requestList;

    QuanBuProductListCallback(QuanBuFragment fragment, SearchProductParamVo param,
                        ProductSearchApi api, TabLayoutActivity activity,
                        TabLayoutActivity.ClickHandler session) {
        this.fragment = fragment;
        this.param = param;
        this.api = api;
        this.activity = activity;
        this.session = session;
        // Read once at construction, so it marks the list that was current when this callback was
        // made; callback compares it by reference.
        this.requestList = QuanBuFragment.getLoadMoreHelper(fragment).getProductList();
    }

    @Override
    public void callback(ProductListResultVo vo) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (requestList != QuanBuFragment.getLoadMoreHelper(fragment).getProductList()) {
            return;
        }
        if (param.getStartRow() == 0 && param.getLabelIDList() != null && param.getLabelIDList().size() > 0) {
            // 机票标签逻辑
            api.loadAirportsByLabelIds((BaseActivity) fragment.getActivity(), param.getDepartCityLabelID(), param,
                    new AirportResultHandler(this, vo),
                    new ResultFailureHandler(this, vo));
        } else {
            activity.dismissLoadingPopup();
            activity.dismissNetworkErrorPopup();
            List<ProductView> productList = vo.getProductList();
            ProductListHelper.appendProducts(QuanBuFragment.getLoadMoreHelper(fragment), activity, param, productList, session);
        }
    }
}
