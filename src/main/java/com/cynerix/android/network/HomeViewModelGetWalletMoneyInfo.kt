/*
 * Converts untyped wallet data into a WalletMoneyVo, or clears walletMoneyVo when no data came
 * back.
 */
package com.cynerix.android.network

import com.cynerix.android.model.myaoyou.WalletMoneyVo
import com.cynerix.lib_base.data.bean.ApiResponse
import com.google.gson.Gson

internal fun HomeViewModel.handleWalletMoneyInfo(response: ApiResponse<*>) {
    // Null, the empty string and the literal text "null" all count as no data. Anything else is
    // serialized by Gson and read back as WalletMoneyVo.
    if (response.data != null && (response.data != "" && response.data != "null")) {
        walletMoneyVo.value = Gson().fromJson(Gson().toJson(response.data), WalletMoneyVo::class.java)
    }else{
        // Setting null explicitly means observers see an empty wallet instead of an earlier value.
        walletMoneyVo.value  = null
    }
}
