/*
 * Assigns the MoneyExchangeOrderListVo list from a response to moneyExchangeOrderListBean, without
 * checking returnCode.
 */
package com.cynerix.android.network

import com.cynerix.android.model.moneychange.MoneyExchangeOrderListVo
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun HomeViewModel.handleMoneyExchangeOrderList(response: ApiResponse<List<MoneyExchangeOrderListVo>>) {
    this.moneyExchangeOrderListBean.value = response.data

}
