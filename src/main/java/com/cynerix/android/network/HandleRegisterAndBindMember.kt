/*
 * Maps a register-and-bind response to a status number in registerAndBindMember.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import org.json.JSONObject

/**
 * 注册并绑定会员：-1 请求失败或无数据，1 成功，0 失败
 */
internal fun HomeViewModel.handleRegisterAndBindMember(response: ApiResponse<String>) {
	if (response.returnCode == 0) {
		if (response.data == null)  registerAndBindMember.value = -1
		else {
			val result = JSONObject(response.data)
			// The data string is parsed as a JSON object, and its isSuccess field picks 1 or 0.
			if (result.getBoolean("isSuccess")) registerAndBindMember.value = 1 else registerAndBindMember.value = 0
		}
	} else registerAndBindMember.value = -1
}
