/*
 * Turns edit-mobile verify-code response data into SendVerifyCodeVo.
 */
package com.cynerix.android.network

import com.cynerix.android.model.booking.SendVerifyCodeVo
import com.cynerix.lib_base.data.bean.ApiResponse
import com.google.gson.Gson

/**
 * 发送修改手机号验证码
 */
internal fun HomeViewModel.handleSendVerifyCodeForEditMobile(response: ApiResponse<Any>) {
	if (response.data != "") {
		// Handing results to sendMemberMobileVerifyCode, also set by
		// handleSendMemberMobileVerifyCode, means the last caller wins.
		sendMemberMobileVerifyCode.value = Gson().fromJson(Gson().toJson(response.data), SendVerifyCodeVo::class.java)
	}
}
