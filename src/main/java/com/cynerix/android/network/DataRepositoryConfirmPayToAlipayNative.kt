/*
 * Starts an Alipay payment by passing the order id, the amounts, the bank details and the
 * balance-use amount unchanged to the shared repository service.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * 发起支付宝支付请求
 * @param payID 订单Id
 */
internal suspend fun confirmPayToAlipayNative(
    payID: Int,
    payMoney: Int,
    travelMoney: Int,
    bankID: Int,
    bankName: String?,
    oldBargain: Int,
    prePayMoney: Int
): ApiResponse<String> {
    // Arguments go positionally in the declared order, and most are Int, so reordering either list
    // would still compile but send mismatched amounts.
    return DataRepository.service.confirmPayToAlipayNative(
        payID,
        payMoney,
        travelMoney,
        bankID,
        bankName,
        oldBargain,
        prePayMoney
    )
}
