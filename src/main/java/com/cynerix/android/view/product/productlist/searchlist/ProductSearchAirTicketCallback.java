/*
 * Attaches airport ticket data to a product page once airports are loaded, then appends the page.
 * The owning ProductSearchCallback supplies the fragment, activity, params and click handler. It
 * also supplies the requestList that drops answers for a replaced list. result holds the page
 * whose products are changed in place before ProductListHelper.appendProducts shows them.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import scrollContainer.AirportCallback;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.view.airticket.AirportBeanVo;
import com.cynerix.android.view.airticket.SearchAirTickVo;

import java.util.List;

class ProductSearchAirTicketCallback implements AirportCallback {
    final ProductListResultVo result;
    final ProductSearchCallback callback;

    ProductSearchAirTicketCallback(ProductSearchCallback callback, ProductListResultVo result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void onAirportsLoaded(AirportBeanVo startAirport, AirportBeanVo endAirport, List airTicList) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (this.callback.requestList != this.callback.fragment.resultCallback.getProductList()) {
            return;
        }
        this.callback.activity.dismissLoadingPopup();
        this.callback.activity.dismissNetworkErrorPopup();

        List<ProductView> products = this.result.getProductList();
        // Tickets are attached only when there are products and a non-empty ticket list; otherwise
        // the page is still appended unchanged.
        if (products != null && airTicList != null && airTicList.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                ProductView product = products.get(i);
                if (product.isCanShowAir()) {
                    SearchAirTickVo tick = new SearchAirTickVo();
                    tick.setDepartCode(startAirport.getCode());
                    tick.setDepartName(startAirport.getName());
                    tick.setArriveCode(endAirport.getCode());
                    tick.setArriveName(endAirport.getName());
                    // The ticket's area type is 1 when either end has area type 1, else 0; for
                    // example, a start of 0 and an end of 1 gives 1.
                    if (startAirport.getAreaType() == 1 || endAirport.getAreaType() == 1) {
                        tick.setAreaType(1);
                    } else {
                        tick.setAreaType(0);
                    }

                    product.setAirportBeanVo(tick);
                    product.setList(airTicList);
                    // Stops at the first product that can show air tickets, so at most one product
                    // per page gets the airports and ticket list.
                    break;
                }
            }
        }

        ProductListHelper.appendProducts(this.callback.fragment.resultCallback, this.callback.activity, this.callback.params, products, this.callback.clickHandler);
    }
}
