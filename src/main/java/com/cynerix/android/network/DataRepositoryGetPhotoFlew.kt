/*
 * Suspending DataRepository call that fetches a page of photo items from service.
 */
package com.cynerix.android.network

import com.cynerix.android.model.home.PhotoFlewVo
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun DataRepository.getPhotoFlew(
    departCity: Int,
    pageIndex: Int,
    pageSize: Int,
    spaceId: Int
): ApiResponse<List<PhotoFlewVo>> {
    // All four arguments are Int, so swapping any two would still compile.
    return service.getPhotoFlew(departCity, pageIndex, pageSize, spaceId)
}
