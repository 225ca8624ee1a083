package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * The member's visa order count.
 */
suspend fun  getVisaOrderCount(customerId:String): ApiResponse<Int> =DataRepository.service.getVisaOrderCount(customerId)
