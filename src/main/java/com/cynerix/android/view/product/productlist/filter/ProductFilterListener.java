/*
 * Callback receiving the search parameters, the chosen filter and extra label data when a product
 * filter is applied.
 */
package com.cynerix.android.view.product.productlist.filter;

import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;

import java.util.List;

public interface ProductFilterListener {
    void onFilter(SearchProductParamVo productDetailVo, FilterVo filter, List tempLabelData);
}
