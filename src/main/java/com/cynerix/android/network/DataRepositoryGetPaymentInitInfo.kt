/*
 * Suspending DataRepository call that forwards a member id, pay id, main order id and bank code
 * list to service.
 */
package com.cynerix.android.network

import com.cynerix.android.model.Payment.PaymentInitInfo
import com.cynerix.lib_base.data.bean.ApiResponse

/*获取支付通道列表和基础数据*/
suspend fun DataRepository.getPaymentInitInfo(
    memberId: String,
    payId: Int,
    mainOrderId: Int,
    bankCode: List<Int>
): ApiResponse<PaymentInitInfo> {
    return service.getPaymentInitInfo(memberId, payId, mainOrderId, bankCode)
}
