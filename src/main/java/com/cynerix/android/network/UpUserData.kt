/*
 * Passes memberID and the string map straight to DataRepository.service.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun upUserData(memberID: String,map: Map<String, String>): ApiResponse<Any> = DataRepository.service.upUserData(memberID,map)
