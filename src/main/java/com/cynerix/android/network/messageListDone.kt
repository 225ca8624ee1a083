/*
 * Ignores the message-list response it is given and always returns true.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun HomeViewModel.messageListDone(response: ApiResponse<Any>): Boolean {
    return true
}
