/*
 * Suspending DataRepository call that passes coupon filters and paging values to service.
 */
package com.cynerix.android.network

import com.cynerix.android.model.adapter.myaoyou.MyCynerixCounponBean
import com.cynerix.lib_base.data.bean.ApiResponse

//获取优惠券基本信息
suspend fun DataRepository.getPaymentCouponSampleInfo(
    memberId: String,
    type: Int,
    order: Int,
    used: Int,
    pageIndex: Int,
    pageSize: Int,
    paramForCoupons: String
): ApiResponse<MyCynerixCounponBean.DataBean> {
    // All seven arguments go through in declaration order, and five are Int, so reordering them
    // would still compile but silently swap values.
    return service.getPaymentCouponSampleInfo(
        memberId,
        type,
        order,
        used,
        pageIndex,
        pageSize,
        paramForCoupons
    )
}
