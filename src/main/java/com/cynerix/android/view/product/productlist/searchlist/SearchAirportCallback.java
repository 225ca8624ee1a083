/*
 * Finishes the airport step of a labelled first-page search. When the airports arrive and the
 * answer is still current, the first product allowed to show airfare gets the departure and
 * arrival and the labels. The whole page is then appended through ProductListHelper, using the
 * fragment, activity, params and click handler of the SearchResultCallback that created this
 * object.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.view.airticket.AirportBeanVo;
import com.cynerix.android.view.airticket.SearchAirTickVo;

import scrollContainer.AirportCallback;

import java.util.List;

/**
 * 第二层：处理机场加载结果。
 * 将机场信息绑定到第一个可显示机票的产品，再追加到列表状态。
 */
class SearchAirportCallback implements AirportCallback {
    /**
     * Supplies the request's list, fragment, activity, search params and click handler.
     */
    final SearchResultCallback parent;
    /**
     * The search page that is held until the airports are known.
     */
    final ProductListResultVo result;

    SearchAirportCallback(SearchResultCallback parent, ProductListResultVo result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onAirportsLoaded(AirportBeanVo self, AirportBeanVo goal, List airLabels) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (parent.requestList != parent.fragment.listState.getProductList()) {
            return;
        }
        // The loading and network-error popups close only for an answer that is still current.
        parent.activity.dismissLoadingPopup();
        parent.activity.dismissNetworkErrorPopup();

        List<ProductView> elems = result.getProductList();
        // When there are no products or no labels, the page is appended unchanged.
        if (elems != null && airLabels != null && airLabels.size() > 0) {
            for (int i = 0; i < elems.size(); i++) {
                ProductView productView = elems.get(i);
                if (productView.isCanShowAir()) {
                    SearchAirTickVo mSearchAirVo = new SearchAirTickVo();
                    mSearchAirVo.setDepartCode(self.getCode());
                    mSearchAirVo.setDepartName(self.getName());
                    mSearchAirVo.setArriveCode(goal.getCode());
                    mSearchAirVo.setArriveName(goal.getName());
                    // The type is 1 when either airport has type 1, and 0 otherwise.
                    if (self.getType() == 1 || goal.getType() == 1) {
                        mSearchAirVo.setType(1);
                    } else {
                        mSearchAirVo.setType(0);
                    }
                    productView.setAirportBeanVo(mSearchAirVo);
                    productView.setList(airLabels);
                    // Only the first matching product gets the airport data; the rest stay as they
                    // arrived.
                    break;
                }
            }
        }
        // This also runs for a null product list; appendProducts receives whatever the result
        // held.
        ProductListHelper.appendProducts(parent.fragment.listState, parent.activity, parent.param, elems, parent.clickHandler);
    }
}
