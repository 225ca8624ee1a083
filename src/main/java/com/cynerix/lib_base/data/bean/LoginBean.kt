package com.cynerix.lib_base.data.bean

/**
 * @description:短信验证码（支持语音验证码）
 */
data class LoginBean(
        val fullName: String,
        val isSuccess: Boolean,
        val memberID: String,
        val mobile: String,
        val resultCode: Int,
        val resultDesc: String,
        val verifyCodeId: String
)
