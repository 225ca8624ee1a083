/*
 * Takes the airport lookup that follows a first-page search with labels. It attaches the departure
 * and arrival airports and the ticket list to the first product allowed to show air tickets, then
 * hands every product to ProductListHelper.appendProducts. It is built by
 * ProductResultCallback.onResult and reads that callback's fragment, activity, parameters and
 * click handler. It keeps the same late-answer check, acting only while the fragment's state
 * helper still holds the list the request was made for.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.view.airticket.AirportBeanVo;
import com.cynerix.android.view.airticket.SearchAirTickVo;

import java.util.List;

class AirportResultCallback implements scrollContainer.AirportCallback {
    final ProductResultCallback productCallback;
    /**
     * The search answer held back until the airports arrive; its products are appended whether or
     * not airport data gets attached.
     */
    final ProductListResultVo result;

    AirportResultCallback(ProductResultCallback productCallback, ProductListResultVo result) {
        this.productCallback = productCallback;
        this.result = result;
    }

    @Override
    public void onAirportSelected(AirportBeanVo from, AirportBeanVo to, List ticketList) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (productCallback.requestList != SearchListFragment2.getResultCallback(productCallback.fragment).getProductList()) {
            return;
        }
        productCallback.activity.dismissLoadingPopup();
        productCallback.activity.dismissNetworkErrorPopup();
        List<ProductView> productList = result.getProductList();
        // With no products, or a null or empty ticket list, nothing is attached, but the products
        // are still appended below so the page is not lost.
        if (productList != null && ticketList != null && ticketList.size() > 0) {
            for (int i = 0; i < productList.size(); i++) {
                ProductView product = productList.get(i);
                if (product.isCanShowAir()) {
                    SearchAirTickVo airTickVo = new SearchAirTickVo();
                    airTickVo.setDepartName(from.getName());
                    airTickVo.setDepartCode(from.getCode());
                    airTickVo.setArriveName(to.getName());
                    airTickVo.setArriveCode(to.getCode());
                    // Ticket type is 1 when either end has type 1, else 0; for example from type 0
                    // and to type 1 gives 1.
                    if (from.getType() == 1 || to.getType() == 1) {
                        airTickVo.setTicketType(1);
                    } else {
                        airTickVo.setTicketType(0);
                    }
                    product.setAirportBeanVo(airTickVo);
                    product.setList(ticketList);
                    // Only the first product with isCanShowAir gets the airports and tickets;
                    // later products are left unchanged.
                    break;
                }
            }
        }
        ListStateHelper resultCallback = SearchListFragment2.getResultCallback(productCallback.fragment);
        ProductListHelper.appendProducts(
                resultCallback,
                productCallback.activity,
                productCallback.params,
                productList,
                productCallback.clickHandler);
    }
}
