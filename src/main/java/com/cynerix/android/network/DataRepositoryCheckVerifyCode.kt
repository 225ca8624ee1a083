/*
 * Forwards mobile, verifyCode, validateCodeId and verifyCodeType in that order to checkVerifyCode;
 * the three Strings share a type, so a swapped argument compiles silently.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.Result

suspend fun checkVerifyCodeRequest(
    mobile: String,
    verifyCode: String,
    validateCodeId: String,
    verifyCodeType: Int
): ApiResponse<Result> =
    DataRepository.service.checkVerifyCode(mobile, verifyCode, validateCodeId, verifyCodeType)
