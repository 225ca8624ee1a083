/*
 * Stores the store list from a response into the view model's storeList, whatever the return code.
 */
package com.cynerix.android.network

import com.cynerix.android.model.chainstore.StoreInfo
import com.cynerix.lib_base.data.bean.ApiResponse

class StoreInfoByCityIdHandler(private val viewModel: HomeViewModel) {

    operator fun invoke(response: ApiResponse<List<StoreInfo>>) {
        viewModel.storeList.value = response.data
    }

}
