/*
 * Suspending DataRepository call that asks service for the order counts of one customer id.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.OrderCountInfo

suspend fun DataRepository.getOrderCountInfo(customerId: String): ApiResponse<OrderCountInfo> {
    return service.getOrderCountInfo(customerId)
}
