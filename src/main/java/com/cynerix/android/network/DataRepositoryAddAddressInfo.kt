/*
 * Suspends while forwarding an AddressInfo to DataRepository.service and returns its Boolean
 * ApiResponse unchanged.
 */
package com.cynerix.android.network

import com.cynerix.android.model.myaoyou.passenger.AddressInfo
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun addAddressInfoRequest(addressInfo: AddressInfo): ApiResponse<Boolean> =
    DataRepository.service.addAddressInfo(addressInfo)
