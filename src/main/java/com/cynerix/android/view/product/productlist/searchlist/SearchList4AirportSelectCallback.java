/*
 * Finishes a SearchListFragment4 first page once airports are loaded. After the stale-answer check
 * against the fragment's productList field, it dismisses the popups. It then attaches a
 * SearchAirTickVo and the airport list to the first product that can show air tickets. Finally it
 * passes the page to the fragment's handleProductList. The parent SearchList4ProductListCallback
 * provides the activity, search parameters, click handler and the requestList captured when it was
 * built.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.view.airticket.AirportBeanVo;
import com.cynerix.android.view.airticket.SearchAirTickVo;

import java.util.List;

class SearchList4AirportSelectCallback
        implements scrollContainer.AirportCallback
{
    final SearchList4ProductListCallback callback;
    final ProductListResultVo productListResult;

    SearchList4AirportSelectCallback(SearchList4ProductListCallback callback, ProductListResultVo productListResult)
    {
        this.callback = callback;
        this.productListResult = productListResult;
    }

    @Override
    public void onAirportsLoaded(AirportBeanVo departAirport, AirportBeanVo arriveAirport, List airports) {
        // A late answer of an earlier search: its list is no longer the one shown.
        if (callback.requestList != callback.fragment.productList) {
            return;
        }
        callback.activity.dismissLoadingPopup();
        callback.activity.dismissNetworkErrorPopup();
        List<ProductView> products = productListResult.getProductList();
        // With null products, or a null or empty airport list, no ticket is attached, but the page
        // still goes to handleProductList.
        if ( (products != null) && (airports != null) && (airports.size() > 0) )
        {
            // Only the first matching product gets the data, because of the break.
            int i = 0; for (int size = products.size(); i < size; i++)
            {
                ProductView productView = products.get(i);
                if (productView.isCanShowAir())
                {
                    SearchAirTickVo v = new SearchAirTickVo();
                    v.setDepartCode(departAirport.getCode());
                    v.setDepartName(departAirport.getName());
                    v.setArriveCode(arriveAirport.getCode());
                    v.setArriveName(arriveAirport.getName());
                    // Type 1 wins if either airport has it; for example, departure 1 and arrival 0
                    // gives 1, and both 0 gives 0.
                    if ((departAirport.getType() == 1) || (arriveAirport.getType() == 1)) {
                        v.setType(1);
                    } else {
                        v.setType(0);
                    }
                    productView.setAirportBeanVo(v);
                    productView.setList(airports);
                    break;
                }
            }
        }
        callback.fragment.handleProductList(callback.searchParam, products, callback.clickHandler);
    }
}
