/*
 * Turns bind-phone response data into SendVerifyCodeVo for sendBindPhoneNumVerifyCode.
 */
package com.cynerix.android.network

import com.cynerix.android.model.booking.SendVerifyCodeVo
import com.cynerix.lib_base.data.bean.ApiResponse
import com.google.gson.Gson

/**
 * 绑定手机号
 */
internal fun HomeViewModel.handleSendBindPhoneNumVerifyCode(response: ApiResponse<Any>) {
	if (response.data != "") {
		// Gson serializes the untyped data and then parses it into the typed class.
		sendBindPhoneNumVerifyCode.value = Gson().fromJson(Gson().toJson(response.data), SendVerifyCodeVo::class.java)
	}
}
