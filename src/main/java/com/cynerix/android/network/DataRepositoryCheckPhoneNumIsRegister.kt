/*
 * Suspends on the service's checkPhoneNumIsRegister for one mobile number and returns its String
 * ApiResponse.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun checkPhoneNumIsRegisterRequest(mobile: String): ApiResponse<String> =
    DataRepository.service.checkPhoneNumIsRegister(mobile)
