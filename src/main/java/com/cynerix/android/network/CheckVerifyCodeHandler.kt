/*
 * Passes a verify-code response's already-typed Result payload, unchanged, to the view model's
 * result value.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.Result

class CheckVerifyCodeHandler(private val model: HomeViewModel) {
    suspend operator fun invoke(response: ApiResponse<Result>) {
        model.result.value = response.data
    }
}
