/*
 * Always returns true for the new message-list response, without reading it.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun HomeViewModel.messageListNewDone(response: ApiResponse<Any>): Boolean {
    return true
}
