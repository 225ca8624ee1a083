/*
 * Copies the registration response's data, even null, into HomeViewModel's registResult,
 * unchecked.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.RegistResult

/**
 * 注册返回参数处理
 */
internal fun HomeViewModel.handleRegistNew(response: ApiResponse<RegistResult>) {
	registResult.value = response.data
}
