/*
 * Stores a response's TotalMoney payload into the view model's totalMoneyBean, whatever the return
 * code.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.TotalMoney

class TotalMoneyInfoHandler(private val viewModel: HomeViewModel) {

    operator fun invoke(response: ApiResponse<TotalMoney>) {
        viewModel.totalMoneyBean.value = response.data
    }
}
