/*
 * For a zero returnCode, serializes the whole response with toUnescapedJson and parses that text
 * into a JSONObject for homeContentBean.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.ext.toUnescapedJson
import org.json.JSONObject

fun HomeViewModel.handleHomeContent(response:ApiResponse<Any>) {
    if (response.returnCode == 0) {
        homeContentBean.value = JSONObject(toUnescapedJson(response))
    }
}
