/*
 * Suspends while DataRepository.service receives the four arguments in the same order; its
 * ApiResponse is returned without checks.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun sendVerifyCodeForEditMobile(
    mobile: String,
    verifyCodeType:Int,
    yidunCode: String,
    InputCode: String
): ApiResponse<Any> = DataRepository.service.sendVerifyCodeForEditMobile(mobile,verifyCodeType, yidunCode,InputCode)
