/*
 * Sends memberID and then couponNo to the service's addCoupon and returns its ApiResponse of
 * AddCouponMesg.Data unchanged.
 */
package com.cynerix.android.network

import com.cynerix.android.model.adapter.myaoyou.AddCouponMesg
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun addCouponRequest(memberID: String, couponNo: String): ApiResponse<AddCouponMesg.Data> =
    DataRepository.service.addCoupon(memberID, couponNo)
