/*
 * Copies a response's ProductOrderItemsVo into the view model's prouductList, whatever the return
 * code.
 */
package com.cynerix.android.network

import com.cynerix.android.model.myaoyou.ProductOrderItemsVo
import com.cynerix.lib_base.data.bean.ApiResponse

class ProductListHandler(private val viewModel: HomeViewModel) {

    operator fun invoke(response: ApiResponse<ProductOrderItemsVo>) {
        viewModel.prouductList.value = response.data
    }

}
