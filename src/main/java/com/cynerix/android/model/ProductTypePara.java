/*
 * Wraps a single list of product type IDs, stored and returned as the same list reference.
 */
package com.cynerix.android.model;

import java.util.List;

public class ProductTypePara {
    private List<Integer>  ProductTypeList;

    public List<Integer> getProductTypeList() {
        return ProductTypeList;
    }

    public void setProductTypeList(List<Integer> productTypeList) {
        ProductTypeList = productTypeList;
    }
}
