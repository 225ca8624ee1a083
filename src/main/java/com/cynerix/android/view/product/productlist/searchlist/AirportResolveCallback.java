/*
 * Runs when airports for a finished product search are resolved, and merges that search page into
 * the list on screen. It first drops the answer if the fragment's ListStateHelper has since been
 * bound to a newer list. It then attaches a SearchAirTickVo built from the two airports, plus the
 * airport list, to the first product that may show air tickets. Finally it hands the page to
 * ProductListHelper.appendProducts, using the request fields it shares through listCallback.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.view.airticket.AirportBeanVo;
import com.cynerix.android.view.airticket.SearchAirTickVo;

import java.util.List;

import scrollContainer.AirportCallback;

final class AirportResolveCallback implements AirportCallback {

    final DestGroupProductListCallback listCallback;
    final ProductListResultVo result;

    AirportResolveCallback(
            final DestGroupProductListCallback listCallback,
            final ProductListResultVo result
    ) {
        this.listCallback = listCallback;
        this.result = result;
    }

    @Override
    public void onAirportsResolved(
            final AirportBeanVo departAirport,
            final AirportBeanVo arriveAirport,
            final List airList
    ) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (listCallback.requestList != DestGroupFragment.getCallback(listCallback.fragment).getProductList()) {
            return;
        }
        listCallback.activity.dismissLoadingPopup();
        listCallback.activity.dismissNetworkErrorPopup();
        final List<ProductView> resultProductList = result.getProductList();
        // Air data is attached only when the page and the airport list both have items; otherwise
        // the page is appended as it came.
        if (resultProductList != null && airList != null && airList.size() > 0) {
            for (int i = 0; i < resultProductList.size(); i++) {
                final ProductView productView = resultProductList.get(i);
                if (productView.isCanShowAir()) {
                    final SearchAirTickVo searchAirTickVo = new SearchAirTickVo();
                    searchAirTickVo.setDepartCode(departAirport.getAirportCode());
                    searchAirTickVo.setDepartName(departAirport.getAirportName());
                    searchAirTickVo.setArriveCode(arriveAirport.getAirportCode());
                    searchAirTickVo.setArriveName(arriveAirport.getAirportName());
                    // The ticket is type 1 when either end is type 1, so a depart of 1 and an
                    // arrive of 0 still give 1.
                    if (departAirport.getAirportType() == 1 || arriveAirport.getAirportType() == 1) {
                        searchAirTickVo.setAirportType(1);
                    } else {
                        searchAirTickVo.setAirportType(0);
                    }
                    productView.setAirportBeanVo(searchAirTickVo);
                    productView.setList(airList);
                    // Only the first product with isCanShowAir gets the airports; later eligible
                    // products are left unchanged.
                    break;
                }
            }
        }

        final ListStateHelper cache = DestGroupFragment.getCallback(listCallback.fragment);
        // This runs whether or not air data was attached; appendProducts accepts a null page list.
        ProductListHelper.appendProducts(cache, listCallback.activity, listCallback.param, resultProductList, listCallback.session);
    }
}
