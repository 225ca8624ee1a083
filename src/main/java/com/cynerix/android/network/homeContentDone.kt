/*
 * Ignores the response and always returns true, whatever its content.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun HomeViewModel.homeContentDone(response: ApiResponse<Any>): Boolean {
    return true
}
