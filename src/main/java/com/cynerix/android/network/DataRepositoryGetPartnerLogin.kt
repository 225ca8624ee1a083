/*
 * Suspending DataRepository call that sends a login name, password and partner type to service.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.Result

suspend fun DataRepository.getPartnerLogin(
    loginName: String,
    password: String,
    partnerType: Int
): ApiResponse<Result> {
    // The password goes through exactly as given; nothing here transforms it.
    return service.getPartnerLogin(loginName, password, partnerType)
}
