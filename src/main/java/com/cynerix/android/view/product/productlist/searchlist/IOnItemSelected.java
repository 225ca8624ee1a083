/*
 * Callback that receives the ProductView of the list item a user selects.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import com.cynerix.android.model.ProductView;

public interface IOnItemSelected {

    /**
     * 条目选中监听，参数：选中数据
     */
    void itemSelected(ProductView acitvitySearchListSearchListItemVo);
}
