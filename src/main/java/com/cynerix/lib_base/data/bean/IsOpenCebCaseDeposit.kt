/*
 * Makes a request with no arguments through DataRepository.service; the payload is typed Any, so
 * callers must check or cast it.
 */
package com.cynerix.lib_base.data.bean

import com.cynerix.android.network.DataRepository

import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun isOpenCebCaseDeposit():ApiResponse<Any> {
    return DataRepository.service.isOpenCebCaseDeposit()
}
