/*
 * Stores the response's BounsInfoVo in bounsInfoVo, whatever its returnCode is.
 */
package com.cynerix.android.network

import com.cynerix.android.model.bouns.BounsInfoVo
import com.cynerix.lib_base.data.bean.ApiResponse

fun HomeViewModel.handleBounsInfo(response:ApiResponse<BounsInfoVo>) {
    bounsInfoVo.value = response.data
}
