/*
 * Wallet money error handler that ignores both the scope and the response and always returns true.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import kotlinx.coroutines.CoroutineScope

class WalletMoneyInfoErrorHandler {

    suspend operator fun invoke(scope: CoroutineScope,
                                response: ApiResponse<Any>): Boolean {

        return true

    }

}
