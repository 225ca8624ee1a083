/*
 * Stores the HistoryProductVo list from the response in historyProductListBean, ignoring
 * returnCode.
 */
package com.cynerix.android.network

import com.cynerix.android.model.HistoryProductVo
import com.cynerix.lib_base.data.bean.ApiResponse

fun HomeViewModel.handleHistoryProduct(response:ApiResponse<List<HistoryProductVo>>) {
    historyProductListBean.value = response.data
}
