/*
 * Forwards a CheckMemberDeviceCode to the service and returns ApiResponse<Any>, so callers must
 * cast or ignore the payload themselves.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.CheckMemberDeviceCode

suspend fun checkMemberDeviceCodeRequest(checkMemberDeviceCode: CheckMemberDeviceCode): ApiResponse<Any> =
    DataRepository.service.checkMemberDeviceCode(checkMemberDeviceCode)
