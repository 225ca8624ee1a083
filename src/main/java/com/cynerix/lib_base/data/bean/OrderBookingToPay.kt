/*
 * Submits a booking for payment by passing a JSONObject body straight to DataRepository.service,
 * which returns an OrderBookingResultVo response.
 */
package com.cynerix.lib_base.data.bean

import com.cynerix.android.network.DataRepository

import com.cynerix.android.model.booking.OrderBookingResultVo
import com.cynerix.lib_base.data.bean.ApiResponse
import org.json.JSONObject

suspend fun orderBookingToPay(jsonObject: JSONObject):ApiResponse<OrderBookingResultVo> {
    return DataRepository.service.orderBookingToPay(jsonObject)
}
