/*
 * Wallet user info error handler that does no work with its scope or response and always returns
 * true.
 */
package com.cynerix.android.network

import com.cynerix.android.model.wallet.WalletCustIndfoVo
import com.cynerix.lib_base.data.bean.ApiResponse
import kotlinx.coroutines.CoroutineScope

class WalletUserInfoErrorHandler {

    suspend operator fun invoke(scope: CoroutineScope,
                                response: ApiResponse<WalletCustIndfoVo>): Boolean {

        return true

    }

}
