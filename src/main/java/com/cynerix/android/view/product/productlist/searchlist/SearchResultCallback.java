/*
 * First layer of the answer chain that LocalFragment.requestProducts starts. It drops answers
 * whose list is no longer bound in the fragment's listState. For a labelled first page it asks
 * ProductSearchApi for airports and passes the page on to SearchAirportCallback or
 * SearchErrorCallback; otherwise it closes the popups and appends the products at once. The
 * second-layer callbacks read its fields.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.view.base.BaseActivity;

import app.productlist.request.ProductSearchApi;
import callback.ResultCallback;

import java.util.List;

/**
 * 第一层：处理搜索结果返回。
 * 首页且带标签 ID 时先加载机场信息，否则直接追加产品。
 */
class SearchResultCallback implements ResultCallback {
    /**
     * These fields are shared with the second-layer callbacks, which read them through parent.
     */
    final LocalFragment fragment;
    final SearchProductParamVo param;
    final ProductSearchApi productApi;
    final TabLayoutActivity activity;
    final TabLayoutActivity.ClickHandler clickHandler;
    /** The list this request fills; a new search attaches a new one, which makes this answer late. */
    final List requestList;

    SearchResultCallback(LocalFragment fragment, SearchProductParamVo param,
            ProductSearchApi productApi, TabLayoutActivity activity,
            TabLayoutActivity.ClickHandler clickHandler) {
        this.fragment = fragment;
        this.param = param;
        this.productApi = productApi;
        this.activity = activity;
        this.clickHandler = clickHandler;
        // Taken when requestProducts builds the request, after showSearchResults has bound the
        // list; load-more requests of the same search share it.
        this.requestList = fragment.listState.getProductList();
    }

    public void onSuccess(ProductListResultVo resVo) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (requestList != fragment.listState.getProductList()) {
            // The check compares by identity, so nothing is appended and the popups are left as
            // they are.
            return;
        }
        // Only the first page (startRow 0) with at least one label ID takes the airport step, and
        // its popups close in the second layer; load-more pages and unlabelled searches append
        // directly.
        if (param.getStartRow() == 0 && param.getLabelIDList() != null && param.getLabelIDList().size() > 0) {
            // 首页且带标签 ID，请求机场信息
            productApi.loadAirportsByLabelIds((BaseActivity) fragment.getActivity(),
                    param.getDepartCityLabelID(), param, new SearchAirportCallback(this, resVo), new SearchErrorCallback(this, resVo));
        } else {
            activity.dismissLoadingPopup();
            activity.dismissNetworkErrorPopup();
            List<ProductView> naturalList = resVo.getProductList();
            ProductListHelper.appendProducts(fragment.listState, activity, param, naturalList, clickHandler);
        }
    }

    @Override
    public void callback(Object o) {
        // The object must be a ProductListResultVo.
        onSuccess((ProductListResultVo) o);
    }
}
