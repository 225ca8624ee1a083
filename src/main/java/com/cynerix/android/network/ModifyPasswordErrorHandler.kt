/*
 * Password-change error handler that ignores both the scope and the response and always returns
 * true to its caller.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.ModifyPassword
import kotlinx.coroutines.CoroutineScope

class ModifyPasswordErrorHandler {

    suspend operator fun invoke(scope: CoroutineScope,
                                response: ApiResponse<ModifyPassword>): Boolean {

        return true

    }

}
