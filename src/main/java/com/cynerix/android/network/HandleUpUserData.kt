package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.Result

/**
 * 更换用户数据
 */
internal fun HomeViewModel.handleUpUserData(response: ApiResponse<Any>) {
	// Any non-empty data is read as Boolean (false when it is not one), and the return code fills failCount.
	if (response.data != "") {
		upUserDataBean.value = Result(
			isSuccess = response.data as? Boolean ?: false,
			message = response.message,
			failCount = response.returnCode
		)
	}
}
