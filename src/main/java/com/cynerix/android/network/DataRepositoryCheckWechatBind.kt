/*
 * Forwards a phone number and type code to the shared repository service's WeChat binding check.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * 检查是否绑定微信
 */
internal suspend fun checkWechatBind(phone: String, typeCode: Int): ApiResponse<String?> {
    return DataRepository.service.checkWechatBind(phone, typeCode)
}
