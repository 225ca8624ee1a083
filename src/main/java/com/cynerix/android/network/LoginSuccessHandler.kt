/*
 * Writes a successful login response's data into the view model's loginBean, the same field
 * GeTuiLoginSuccessHandler sets, overwriting whatever it held.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.LoginBean
import kotlinx.coroutines.CoroutineScope

class LoginSuccessHandler(private val viewModel: HomeViewModel) {

    suspend operator fun invoke(scope: CoroutineScope,
                                response: ApiResponse<LoginBean>) {

        viewModel.loginBean.value = response.data

    }

}
