/*
 * Passes all seven arguments positionally, in declared order, to DataRepository.service, whose
 * ApiResponse is returned unchanged.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * Six parameters are Strings, so swapping two at a call site still compiles.
 */
suspend fun sendMemberMobileValidateVerifyCode(
    mobile: String ,
    verifyCodeType: Int,
    verifyMode: String,
    validateCodeId: String,
    captchaId: String,
    yidunCode: String,
    InputCode: String,
): ApiResponse<Any>
= DataRepository.service.sendMemberMobileValidateVerifyCode(
mobile,
verifyCodeType,
verifyMode,
validateCodeId,
captchaId,
yidunCode,
InputCode
)
