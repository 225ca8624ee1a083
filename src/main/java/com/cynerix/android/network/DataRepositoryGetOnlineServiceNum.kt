/*
 * Suspending DataRepository call that forwards three string arguments to service and returns its
 * ApiResponse unchanged.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun DataRepository.getOnlineServiceNum(deptCode: String,sourceType: String,typeId: String):ApiResponse<String> {
    return service.getOnlineServiceNum(deptCode,sourceType, typeId)
}
