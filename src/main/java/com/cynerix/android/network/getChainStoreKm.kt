/*
 * Takes no arguments and returns whatever ApiResponse DataRepository.service.getChainStoreKm
 * yields.
 */
package com.cynerix.android.network

import com.cynerix.android.model.chainstore.StoreCityInfo
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun getChainStoreKm(): ApiResponse<List<StoreCityInfo>> =
    DataRepository.service.getChainStoreKm()
