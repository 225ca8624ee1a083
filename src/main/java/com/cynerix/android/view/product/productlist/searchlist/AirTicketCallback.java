/*
 * Handles the airport answer that arrives after a product search. When the answer still belongs to
 * the list on screen, it attaches the chosen departure and arrival airports and the ticket list to
 * the first product that can show flights. It then appends the search's products through
 * ProductListHelper. The owning ProductSearchListCallback supplies the fragment, activity, request
 * parameters and click handler, and its requestList is what tells a current answer from a stale
 * one.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.view.airticket.AirportBeanVo;
import com.cynerix.android.view.airticket.SearchAirTickVo;

import java.util.List;

import scrollContainer.AirportCallback;

class AirTicketCallback implements AirportCallback {
    final ProductListResultVo resultVo;
    final ProductSearchListCallback productListCallback;

    AirTicketCallback(ProductSearchListCallback productListCallback, ProductListResultVo resultVo) {
        this.productListCallback = productListCallback;
        this.resultVo = resultVo;
    }

    @Override
    public void onAirportSelected(AirportBeanVo departAirport, AirportBeanVo arriveAirport, List searchAirTickList) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (productListCallback.requestList != productListCallback.fragment.getLoadCallback().getProductList()) {
            return;
        }
        productListCallback.activity.dismissLoadingPopup();
        productListCallback.activity.dismissNetworkErrorPopup();
        List<ProductView> productViewList = resultVo.getProductList();
        // With no ticket list, or an empty one, no product gets flight data, but the products are
        // still appended below.
        if (productViewList != null && searchAirTickList != null && searchAirTickList.size() > 0) {
            for (int i = 0; i < productViewList.size(); i++) {
                ProductView productView = productViewList.get(i);
                if (productView.isCanShowAir()) {
                    SearchAirTickVo searchAirVo = new SearchAirTickVo();
                    searchAirVo.setDepartName(departAirport.getName());
                    searchAirVo.setDepartCode(departAirport.getCode());
                    searchAirVo.setArriveName(arriveAirport.getName());
                    searchAirVo.setArriveCode(arriveAirport.getCode());
                    // Trip type is 1 when either airport has type 1 and 0 otherwise; for example,
                    // depart type 0 with arrive type 1 gives 1.
                    if (departAirport.getType() == 1 || arriveAirport.getType() == 1) {
                        searchAirVo.setTripType(1);
                    } else {
                        searchAirVo.setTripType(0);
                    }
                    productView.setAirportBeanVo(searchAirVo);
                    productView.setList(searchAirTickList);
                    // Only the first product whose isCanShowAir is true receives the flight data;
                    // any later ones are left untouched.
                    break;
                }
            }
        }
        ProductListHelper.appendProducts(productListCallback.fragment.getLoadCallback(), productListCallback.activity, productListCallback.params, productViewList, productListCallback.clickHandler);

    }
}
