/*
 * Logs in with a mobile number, a verification code and that code's validation id, forwarding them
 * to the shared repository service.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.LoginBean

/**
 * 验证码登录
 */
internal suspend fun freeLogin(
    /*手机号*/ mobile: String,
    /*验证码*/ verifyCode: String,
    /*手机校验唯一标识ID*/ validateCodeId: String
): ApiResponse<LoginBean?> {
    // No exception handling here, so any failure from the service reaches the suspending caller.
    return DataRepository.service.freeLogin(mobile, verifyCode, validateCodeId)
}
