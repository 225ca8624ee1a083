/*
 * Logs the member-mobile verify-code response as JSON, then publishes it as SendVerifyCodeVo in
 * sendMemberMobileVerifyCode.
 */
package com.cynerix.android.network

import com.cynerix.android.model.booking.SendVerifyCodeVo
import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.utils.LogUtil
import com.google.gson.Gson

internal fun HomeViewModel.handleSendMemberMobileVerifyCode(response: ApiResponse<Any>) {
	if (response.data != "") {
		LogUtil.l("SendVerifyCodeVo==", Gson().toJson(response.data))
		// Parses the same JSON text that was logged into the typed class.
		sendMemberMobileVerifyCode.value = Gson().fromJson(Gson().toJson(response.data), SendVerifyCodeVo::class.java)

	}

}
