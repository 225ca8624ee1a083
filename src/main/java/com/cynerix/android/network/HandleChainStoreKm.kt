/*
 * Puts the StoreCityInfo list from the response into storeCityList, ignoring returnCode.
 */
package com.cynerix.android.network

import com.cynerix.android.model.chainstore.StoreCityInfo
import com.cynerix.lib_base.data.bean.ApiResponse

fun HomeViewModel.handleChainStoreKm(response: ApiResponse<List<StoreCityInfo>>) {
    storeCityList.value = response.data
}
