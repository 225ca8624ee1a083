/*
 * Forwards memberID unchanged to DataRepository.service.getUserInfo as a suspend call.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.User

suspend fun getUserInfo(memberID: String): ApiResponse<User> =
    DataRepository.service.getUserInfo(memberID)
