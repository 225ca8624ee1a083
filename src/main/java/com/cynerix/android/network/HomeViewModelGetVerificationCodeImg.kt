/*
 * Stores a non-empty response string in verificationCodeImg; an empty string leaves the previous
 * value in place.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.google.gson.Gson

internal fun HomeViewModel.handleVerificationCodeImg(response: ApiResponse<String>) {
    if (response.data != "") {
        val gson = Gson()
        verificationCodeImg.value = response.data
    }
}
