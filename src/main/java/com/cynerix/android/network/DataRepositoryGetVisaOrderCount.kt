/*
 * Forwards customerId to the service; the payload type is Any, so callers must cast it.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun  getVisaOrderCount(customerId:String): ApiResponse<Any> =DataRepository.service.getVisaOrderCount(customerId)
