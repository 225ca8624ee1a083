/*
 * Finishes a product search page once its airport pair and flight tickets arrive. If the request
 * is still the current one, it closes the loading and network-error popups and attaches the
 * tickets to one product. It then appends the page's products through ProductListHelper. The
 * activity, parameters, session and request list all come from the QuanBuProductListCallback it
 * was built with.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.view.airticket.AirportBeanVo;
import com.cynerix.android.view.airticket.SearchAirTickVo;

import java.util.List;

class AirportResultHandler implements scrollContainer.AirportCallback {

    final QuanBuProductListCallback parent;
    final ProductListResultVo resultVo;

    AirportResultHandler(QuanBuProductListCallback parent, ProductListResultVo resultVo) {
        this.parent = parent;
        this.resultVo = resultVo;
    }

    @Override
    public void onAirportPair(AirportBeanVo departPort, AirportBeanVo arrivePort, List airTicketList) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (parent.requestList != QuanBuFragment.getLoadMoreHelper(parent.fragment).getProductList()) {
            return;
        }
        parent.activity.dismissLoadingPopup();
        parent.activity.dismissNetworkErrorPopup();
        List<ProductView> productList = resultVo.getProductList();
        // Tickets are attached only when the ticket list is non-empty and the result has products;
        // otherwise the products are appended unchanged.
        if (airTicketList != null && airTicketList.size() > 0 && productList != null) {
            // 只给第一个 canShowAir 的产品赋机票数据
            for (int i = 0; i < productList.size(); i++) {
                ProductView pv = productList.get(i);
                if (pv.isCanShowAir()) {
                    SearchAirTickVo airTickBean = new SearchAirTickVo();
                    airTickBean.setDepartName(departPort.getName());
                    airTickBean.setDepartCode(departPort.getCode());
                    airTickBean.setArriveName(arrivePort.getName());
                    airTickBean.setArriveCode(arrivePort.getCode());
                    // A pair gets air type 1 if either end has type 1; for example, departure type
                    // 0 with arrival type 1 gives 1.
                    if ((departPort.getType() == 1) || (arrivePort.getType() == 1)) {
                        airTickBean.setAirType(1);
                    } else {
                        airTickBean.setAirType(0);
                    }
                    pv.setAirportBeanVo(airTickBean);
                    pv.setList(airTicketList);
                    break;
                }
            }
        }
        // 追加产品
        ProductListHelper.appendProducts(QuanBuFragment.getLoadMoreHelper(parent.fragment), parent.activity, parent.param, productList, parent.session);
    }
}
