/*
 * Registers a new account by forwarding the mobile number and four verification strings unchanged
 * to DataRepository.service, which returns a RegistResult response.
 */
package com.cynerix.lib_base.data.bean

import com.cynerix.android.network.DataRepository

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.RegistResult

suspend fun registNew(mobile: String,verifyCode: String,inputCode: String,yidunCode: String,validateCodeId: String):ApiResponse<RegistResult> {
    return DataRepository.service.registNew(mobile,verifyCode,inputCode,yidunCode,validateCodeId)
}
