/*
 * Copies the WalletCustIndfoVo payload from a successful response into the view model's
 * walletCustIndfoVo field, overwriting any earlier value; the scope argument goes unused.
 */
package com.cynerix.android.network

import com.cynerix.android.model.wallet.WalletCustIndfoVo
import com.cynerix.lib_base.data.bean.ApiResponse
import kotlinx.coroutines.CoroutineScope

class WalletUserInfoSuccessHandler(private val viewModel: HomeViewModel) {

    suspend operator fun invoke(scope: CoroutineScope,
                                response: ApiResponse<WalletCustIndfoVo>) {

        viewModel.walletCustIndfoVo.value = response.data

    }

}
