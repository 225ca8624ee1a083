/*
 * Works only with the SearchListResultCallback that built it. Its requestList guards against
 * answers for a replaced list. Its fragment's getResultCallback provides the list that the page is
 * appended to through ProductListHelper.appendProducts. Before appending, the popups are dismissed
 * and ticket data is attached to at most one product of the page in response.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.view.airticket.AirportBeanVo;
import com.cynerix.android.view.airticket.SearchAirTickVo;

import java.util.List;

/**
 * Handles the airport lookup started by SearchListResultCallback on the first page, attaching tickets
 * to a product before the page is appended.
 */
class SearchListAirTicketCallback implements scrollContainer.AirportCallback {

    final SearchListResultCallback parent;
    final ProductListResultVo response;

    SearchListAirTicketCallback(SearchListResultCallback f_, ProductListResultVo r_) {
        parent = f_;
        response = r_;
    }

    @Override
    public void onAirportsLoaded(AirportBeanVo selectedDepart, AirportBeanVo selectedDest,
                  List tickets) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (parent.requestList != parent.fragment.getResultCallback().getProductList()) {
            return;
        }
        parent.activity.dismissLoadingPopup();
        parent.activity. dismissNetworkErrorPopup();
        List<ProductView> pvs = response.getProductList();
        // Ticket data needs products and at least one ticket; otherwise the page is appended
        // without it.
        if (pvs != null && tickets != null && tickets.size() > 0) {
            for (int loop = 0; loop < pvs.size(); loop++) {
                ProductView pView = pvs.get(loop);
                if (pView.isCanShowAir()) {
                    SearchAirTickVo tick = new SearchAirTickVo();
                    tick.setDepartName(selectedDepart.getName());
                    tick.setDepartCode(selectedDepart.getCode());
                    tick.setArriveName(selectedDest.getName());
                    tick.setArriveCode(selectedDest.getCode());
                    // Air type 1 on either end makes the ticket type 1, else 0; for example, 0 and
                    // 1 gives 1.
                    if (selectedDepart.getAirType() == 1
                            || selectedDest.getAirType() == 1) {
                        tick.setAirType(1);
                    } else {
                        tick.setAirType(0);
                    }
                    pView.setAirportBeanVo(tick);
                    pView.setList(tickets);
                    // The loop ends at the first product that can show air tickets, so later such
                    // products get no ticket data.
                    break;
                }
            }
        }
        ProductListHelper.appendProducts(parent.fragment.getResultCallback(), parent.activity, parent.params, pvs, parent.handler);
    }
}
