/*
 * Turns the mobile-and-code match response into a Result for sendMemberMobileValidateVerifyCode.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.Result
import com.google.gson.Gson

/**
 * 验证手机号码和短信验证码是否匹配
 */
internal fun HomeViewModel.handleSendMemberMobileValidateVerifyCode(response: ApiResponse<Any>) {
	// Data equal to an empty string leaves the value unchanged.
	if (response.data != "") {
		sendMemberMobileValidateVerifyCode.value = Gson().fromJson(Gson().toJson(response.data), Result::class.java)
	}
}
