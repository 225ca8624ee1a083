/*
 * Forwards member id, type, order, used, both paging values and the rangeType list unchanged, in
 * the same order, to DataRepository.service.getCouponSampleInfo.
 */
package com.cynerix.android.network

import com.cynerix.android.model.adapter.myaoyou.MyCynerixCounponBean
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun getCouponSampleInfo(
    memberId: String,
    type: Int,
    order: Int,
    used: Int,
    pageIndex: Int,
    pageSize: Int,
    rangeType: MutableList<Int>
): ApiResponse<MyCynerixCounponBean.DataBean> = DataRepository.service.getCouponSampleInfo(memberId, type, order, used, pageIndex, pageSize, rangeType)
