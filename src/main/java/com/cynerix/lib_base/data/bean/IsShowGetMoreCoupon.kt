/*
 * Forwards the member id to DataRepository.service and returns its ApiResponse, which carries a
 * Boolean flag.
 */
package com.cynerix.lib_base.data.bean

import com.cynerix.android.network.DataRepository

import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun isShowGetMoreCoupon(memberId:String):ApiResponse<Boolean> {
    return DataRepository.service.isShowGetMoreCoupon(memberId)
}
