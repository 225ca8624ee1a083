/*
 * Stores the LoginBean payload of a login response, as it arrives, in the view model's loginBean
 * value.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.LoginBean

class FreeLoginHandler(private val model: HomeViewModel) {
    suspend operator fun invoke(response: ApiResponse<LoginBean>) {
        model.loginBean.value = response.data
    }
}
