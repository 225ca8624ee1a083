/*
 * Turns voice verify-code response data into SendVerifyCodeVo for sendMemberMobileVoiceCode.
 */
package com.cynerix.android.network

import com.cynerix.android.model.booking.SendVerifyCodeVo
import com.cynerix.lib_base.data.bean.ApiResponse
import com.google.gson.Gson

/**
 * 发送语音验证码
 */
internal fun HomeViewModel.handleSendMemberMobileVoiceCode(response: ApiResponse<Any>) {
	// An empty-string payload skips the update and leaves the last value in place.
	if (response.data != "") {
		sendMemberMobileVoiceCode.value = Gson().fromJson(Gson().toJson(response.data), SendVerifyCodeVo::class.java)
	}
}
