/*
 * Hands the AddressInfo object to DataRepository.service and returns the resulting Boolean
 * ApiResponse.
 */
package com.cynerix.android.network

import com.cynerix.android.model.myaoyou.passenger.AddressInfo
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun updateAddressInfo(addressInfo: AddressInfo): ApiResponse<Boolean> = DataRepository.service.updateAddressInfo(addressInfo)
