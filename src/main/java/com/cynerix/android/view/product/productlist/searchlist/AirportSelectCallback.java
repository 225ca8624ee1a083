/*
 * Takes the answer of the airport lookup made for the first page of a group-tour search and
 * attaches it to the first product that can show flights, then adds the whole page to the list.
 * ProductListCallback creates it with the page result it already holds. It uses that callback's
 * fragment, activity, search parameters and click handler, and it drops the answer if the
 * fragment's list was replaced after the request started.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import scrollContainer.AirportCallback;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.view.airticket.AirportBeanVo;
import com.cynerix.android.view.airticket.SearchAirTickVo;

import java.util.List;

class AirportSelectCallback implements  AirportCallback{

    /**
     * The callback that made the airport request; it supplies the late-answer check and everything
     * needed to append the page.
     */
    final  ProductListCallback productListCallback;
    /**
     * The product page that came back before the airport lookup; it is appended whether or not an
     * airport is attached.
     */
    final  ProductListResultVo  result;
    AirportSelectCallback(ProductListCallback  productListCallback, ProductListResultVo  ProductListResultVo) {
        this.productListCallback = productListCallback;
        this.result = ProductListResultVo;
    }
    @Override
    public void onAirportSelected(AirportBeanVo departAirportBeanVo,
                                  AirportBeanVo arriveAirportVo,
                                  List listVoDepartTime) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (productListCallback.requestList != GenTuanFragment.getHelper(productListCallback.fragment).getProductList()) {
            return;
        }
        productListCallback.activity.dismissLoadingPopup();
        productListCallback.activity.dismissNetworkErrorPopup();
        List<ProductView> productViewLs = result.getProductList();
        // Airport data is attached only when the page has products and at least one departure time
        // came back; otherwise the page is appended unchanged.
        if(productViewLs != null && listVoDepartTime != null && listVoDepartTime.size() > 0){
            for(int i = 0;i<productViewLs.size();i++){
                ProductView productView = productViewLs.get(i);
                if(productView.isCanShowAir()){
                    SearchAirTickVo searchAirTickVo = new SearchAirTickVo();
                    searchAirTickVo.setDepartCityName(departAirportBeanVo.getCityName());
                    searchAirTickVo.setDepartAirportCode(departAirportBeanVo.getAirportCode());
                    searchAirTickVo.setArriveCityName(arriveAirportVo.getCityName());
                    searchAirTickVo.setArriveAirportCode(arriveAirportVo.getAirportCode());
                    // Trip type is 1 if either airport has flight type 1, otherwise 0; for example
                    // a depart type of 0 and an arrive type of 1 gives 1.
                    if(departAirportBeanVo.getFlightType()==1 || arriveAirportVo.getFlightType()==1){
                        searchAirTickVo.setTripType(1);
                    }else{
                        searchAirTickVo.setTripType(0);
                    }
                    productView.setAirportBeanVo(searchAirTickVo);
                    productView.setList(listVoDepartTime);
                    // Only the first product that can show flights gets the airport data and
                    // times; the others stay as they are.
                    break;
                }
            }
        }
        ListStateHelper helper = GenTuanFragment.getHelper(productListCallback.fragment);
        // Runs on every path past the late-answer check, so the page is shown even when no product
        // got airport data.
        ProductListHelper.appendProducts(helper, productListCallback.activity, productListCallback.searchParam, productViewLs, productListCallback.clickHandler);
    }
}
