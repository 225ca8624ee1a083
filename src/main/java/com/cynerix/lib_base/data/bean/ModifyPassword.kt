/*
 * Submits a password change: the six strings go unchanged to DataRepository.service, and Gson
 * parses the reply into the ModifyPassword data class below. Each property maps to its JSON key
 * through SerializedName, so a property can be renamed safely, but changing an annotation string
 * breaks parsing.
 */
package com.cynerix.lib_base.data.bean

import com.cynerix.android.network.DataRepository
import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.ModifyPassword
import com.google.gson.annotations.SerializedName

/**
 * All six parameters are Strings, so swapped arguments still compile; keep this order aligned with
 * the service method.
 */
suspend fun modifyPassword(mobile: String,pwd: String,verifyCode: String,validateCodeId: String,InputCode: String,yidunCode: String):ApiResponse<ModifyPassword> {
    return DataRepository.service.modifyPassword(mobile,pwd,verifyCode,validateCodeId,InputCode,yidunCode)
}

/**
 * @description: 用户输入旧密码，通过网站API调用接口验证旧密码
 */
data class ModifyPassword(
        @SerializedName("isSuccess")
        var isSuccess: Boolean, // 成功或失败
        @SerializedName("resultCode")
        var resultCode: String, // 状态码
        @SerializedName("resultDesc")
        var resultDesc: String, // 描述
        @SerializedName("verifyCodeId")
        var verifyCodeId: String, // 验证合格的ID
        @SerializedName("verifyCodeType")
        var verifyCodeType: Int // 验证码类型，0短信 1语音
)
