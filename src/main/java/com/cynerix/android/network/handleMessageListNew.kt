/*
 * When returnCode is 0, sets messageListBeanNew to the unescaped JSON of the whole response, not
 * just its data. Otherwise it sets null.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.ext.toUnescapedJson

suspend fun HomeViewModel.handleMessageListNew(response: ApiResponse<Any>) {
    if (response.returnCode == 0) {
        this.messageListBeanNew.value = toUnescapedJson(response)
    } else {
        this.messageListBeanNew.value = null
    }
}
