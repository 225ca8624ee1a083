/*
 * Turns password-change response data into a Result for updatePasswordBean.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.Result
import com.google.gson.Gson

/**
 * 更换密码
 */
internal fun HomeViewModel.handleUpdatePassWord (response: ApiResponse<Any>){
	// Empty-string data leaves updatePasswordBean unchanged.
	if (response.data != "") {
		updatePasswordBean.value = Gson().fromJson(Gson().toJson(response.data), Result::class.java)
	}
}
