/*
 * Forwards memberID and mobile to DataRepository.service, returning its Boolean ApiResponse.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun upUserDataPhone(memberID: String,mobile: String): ApiResponse<Boolean> = DataRepository.service.upUserDataPhone(memberID,mobile)
