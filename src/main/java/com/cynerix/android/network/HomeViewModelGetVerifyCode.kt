/*
 * Stores a non-empty response string in verificationCode; an empty string leaves the previous
 * value in place.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.google.gson.Gson

internal fun HomeViewModel.handleVerifyCode(response: ApiResponse<String>) {
    if (response.data != "") {
        val gson = Gson()
        verificationCode.value = response.data
    }
}
