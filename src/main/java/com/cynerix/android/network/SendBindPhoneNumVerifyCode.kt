/*
 * Forwards mobile, verifyCodeType and verifyMode to DataRepository.service in the same order,
 * returning its ApiResponse.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun sendBindPhoneNumVerifyCode(mobile:String , verifyCodeType:Int,verifyMode:Int) : ApiResponse<Any> =
    DataRepository.service.sendBindPhoneNumVerifyCode(mobile, verifyCodeType, verifyMode)
