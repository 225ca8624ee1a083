package com.cynerix.android.view.product.productlist.searchlist;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.view.base.BaseActivity;

import java.util.List;

import app.productlist.request.ProductSearchApi;

/**
 * Handles a loaded product page; for the first page with labels it first loads airports, which
 * delays appending the products.
 */
class SearchListResultCallback implements scrollContainer.ResultCallback {

    final SearchListFragment fragment;
    final SearchProductParamVo params;
    final ProductSearchApi api;
    final TabLayoutActivity activity;
    final TabLayoutActivity.ClickHandler handler;
    /** The list this request fills; a new search attaches a new one, which makes this answer late. */
    final List requestList;

    SearchListResultCallback(SearchListFragment f_, SearchProductParamVo p_,
                         ProductSearchApi a_, TabLayoutActivity act, TabLayoutActivity.ClickHandler t_) {
        fragment = f_;
        params = p_;
        api = a_;
        activity = act;
        handler = t_;
        requestList = f_.getResultCallback().getProductList();
    }

    public void onResult(ProductListResultVo productListResultVo) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (requestList != fragment.getResultCallback().getProductList()) {
            return;
        }
        // Only the first page (start row 0) with at least one label loads airports.
        if (params.getStartRow() == 0 && params.getLabelIDList() != null
                && params.getLabelIDList().size() > 0) {

            // 加载机票
            BaseActivity baseActivity = (BaseActivity) fragment.getActivity();
            int cityId = params.getDepartCityLabelID();
            api.loadAirportsByLabelIds(baseActivity, cityId, params,
                    new SearchListAirTicketCallback(SearchListResultCallback.this, productListResultVo),
                    new SearchListErrorCallback(SearchListResultCallback.this, productListResultVo));
            // Popups and appending are left to SearchListAirTicketCallback or SearchListErrorCallback, so the page is
            // not appended twice.
            return;
        }
        activity.dismissLoadingPopup();
        activity.dismissNetworkErrorPopup();
        List<ProductView> pvs = productListResultVo.getProductList();
        ProductListHelper.appendProducts(fragment.getResultCallback(), activity, params, pvs, handler);
    }

    @Override
    public void callback(Object o) {
        onResult((ProductListResultVo) o);
    }
}
