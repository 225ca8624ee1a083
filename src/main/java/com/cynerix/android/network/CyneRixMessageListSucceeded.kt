package com.cynerix.android.network

import com.cynerix.android.model.message.CyneRixMessageVo
import com.cynerix.lib_base.data.bean.ApiResponse

// Accepts every message list response regardless of its content.
fun HomeViewModel.cyneRixMessageListSucceeded(response: ApiResponse<CyneRixMessageVo>): Boolean {
    // Always true, so every message list response counts as succeeded whatever its return code.
    return true
}
