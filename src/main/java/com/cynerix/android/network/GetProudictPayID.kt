/*
 * Sends member ID, order ID, order number and order type, in that order, to the service through
 * executeResponse.
 */
package com.cynerix.android.network

suspend fun DataRepository.getProudictPayID(memberID: String, orderID: String, orderNo: String, orderType: Int) =
    executeResponse { DataRepository.service.getProudictPayID(memberID, orderID, orderNo, orderType) }
