/*
 * When returnCode is 0, sets messageListBean to the unescaped JSON of the whole response rather
 * than only its data. On any other code it sets null.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.ext.toUnescapedJson

suspend fun HomeViewModel.handleMessageList(response: ApiResponse<Any>) {
    if (response.returnCode == 0) {
        this.messageListBean.value = toUnescapedJson(response)
    } else {
        this.messageListBean.value = null
    }
}
