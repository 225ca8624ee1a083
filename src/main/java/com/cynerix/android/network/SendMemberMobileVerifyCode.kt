/*
 * Hands the four arguments in declared order to DataRepository.service; with no try/catch here,
 * any exception from that call reaches the caller.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun sendMemberMobileVerifyCode(
    mobile: String,
    verifyCodeType:Int,
    yidunCode: String,
    InputCode: String
): ApiResponse<Any> = DataRepository.service.sendMemberMobileVerifyCode(mobile, verifyCodeType, yidunCode, InputCode)
