/*
 * Forwards mobile, verifyCodeType and the String verifyMode to DataRepository.service and returns
 * its ApiResponse unchanged.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun sendMemberMobileVoiceCode(
    mobile: String,
    verifyCodeType:Int,
    verifyMode: String
): ApiResponse<Any> = DataRepository.service.sendMemberMobileVoiceCode(mobile, verifyCodeType, verifyMode)
