/*
 * Copies a message list response's data into cynerixMessageListBean, but only for a zero
 * returnCode.
 */
package com.cynerix.android.network

import com.cynerix.android.model.message.CyneRixMessageVo
import com.cynerix.lib_base.data.bean.ApiResponse

fun HomeViewModel.handleCyneRixMessageList(response:ApiResponse<CyneRixMessageVo>) {
    // Any non-zero returnCode skips the assignment, so cynerixMessageListBean keeps its earlier
    // value.
    if (response.returnCode == 0) {
        cynerixMessageListBean.value = response.data
    }
}
