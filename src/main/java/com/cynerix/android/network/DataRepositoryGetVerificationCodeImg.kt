/*
 * Passes code unchanged to the service's getVerificationCodeImg and returns its String payload.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun  getVerificationCodeImg(code:String): ApiResponse<String> =DataRepository.service.getVerificationCodeImg(code)
