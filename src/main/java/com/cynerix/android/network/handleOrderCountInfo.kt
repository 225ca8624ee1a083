/*
 * Copies the OrderCountInfo payload of a response into orderCountInfoBean, ignoring returnCode.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.OrderCountInfo

suspend fun HomeViewModel.handleOrderCountInfo(response: ApiResponse<OrderCountInfo>) {

    this.orderCountInfoBean.value = response.data
}
