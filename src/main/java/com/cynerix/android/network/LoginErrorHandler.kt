/*
 * Login error handler that does no work of its own, ignoring the scope and response and always
 * returning true.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.LoginBean
import kotlinx.coroutines.CoroutineScope

class LoginErrorHandler {

    suspend operator fun invoke(scope: CoroutineScope,
                                response: ApiResponse<LoginBean>): Boolean {

        return true

    }

}
