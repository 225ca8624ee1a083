/*
 * Stores the phone-change response's Boolean data, possibly null, in upUserDataPhoneBean.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * 更换用户手机号
 */
internal fun HomeViewModel.handleUpUserDataPhone(response: ApiResponse<Boolean>) {
	upUserDataPhoneBean.value = response.data
}
