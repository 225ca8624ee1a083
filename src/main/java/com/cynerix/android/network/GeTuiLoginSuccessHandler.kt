/*
 * Stores the login data from a successful response in the view model's loginBean, which
 * LoginSuccessHandler also writes, so whichever runs last wins.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.LoginBean
import kotlinx.coroutines.CoroutineScope

class GeTuiLoginSuccessHandler(private val viewModel: HomeViewModel) {

    suspend operator fun invoke(scope: CoroutineScope,
                                response: ApiResponse<LoginBean>) {

        viewModel.loginBean.value = response.data

    }

}
