/*
 * Requests a WeChat payment by handing the order id, the amounts, the device, the IP and the order
 * type fields to the shared repository service, then returns its typed response.
 */
package com.cynerix.android.network

import com.cynerix.android.model.Payment.PaymentWeiXinTnVo
import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * 微信支付
 */
internal suspend fun confirmPayToWeiXin(
    payID: Int,//订单id（非productId!)
    prePayMoney: Int,//使用余额金额
    payMoney: Int,//支付金额
    travelMoney: Int,//旅游币抵扣金额
    deviceInfo: String,//购票设备
    oldBargain: Int,//优惠金额
    spbillCreateIP: String,//ip地址
    orderType: Int,//订单类型
    orderSubType: Int//订单子类型
): ApiResponse<PaymentWeiXinTnVo?> {
    // All nine values are passed positionally, and seven of them are Int, so a swapped pair would
    // still compile but send wrong values.
    return DataRepository.service.confirmPayToWeiXin(payID,prePayMoney,payMoney,travelMoney,deviceInfo,oldBargain,spbillCreateIP,orderType,orderSubType)
}
