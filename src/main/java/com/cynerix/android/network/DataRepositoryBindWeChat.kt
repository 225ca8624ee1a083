/*
 * Passes all five arguments to the service's bindWeChat in declared order; four are Strings, so a
 * swapped argument still compiles and must be checked by hand.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun bindWeChatRequest(
    memberId: String,
    thirdpartyOpenID: String,
    typeCode: Int,
    thirdpartyID: String,
    mobile: String
): ApiResponse<String> =
    DataRepository.service.bindWeChat(
        memberId,
        thirdpartyOpenID,
        typeCode,
        thirdpartyID,
        mobile
    )
