package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.ext.toUnescapedJson

/**
 * Only a zero returnCode updates qiangProduct, stored as the whole response serialized by toUnescapedJson.
 */
fun HomeViewModel.handleDiscountContent(response:ApiResponse<Any>) {
    if (response.returnCode == 0) {
        qiangProduct.value = toUnescapedJson(response)
    }
}
