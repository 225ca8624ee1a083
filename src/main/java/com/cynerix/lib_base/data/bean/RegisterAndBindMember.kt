/*
 * Registers a member and binds a third-party account in one request; all eight arguments pass
 * unchanged to DataRepository.service, and the payload is a plain String.
 */
package com.cynerix.lib_base.data.bean

import com.cynerix.android.network.DataRepository

import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun registerAndBindMember(mobile: String,password: String,verifyCodeType: Int,validateCodeId: String,verifyCode: String,typecode: Int,thirdpartyID: String,thirdpartyOpenID: String):ApiResponse<String> {
    return DataRepository.service.registerAndBindMember(mobile,password,verifyCodeType,validateCodeId,verifyCode,typecode,thirdpartyID,thirdpartyOpenID)
}
