/*
 * Suspending DataRepository call that passes a city id and channel type id straight to service and
 * returns its list.
 */
package com.cynerix.android.network

import com.cynerix.android.model.destination.DestinationCategory
import com.cynerix.lib_base.data.bean.ApiResponse

//父级频道
suspend fun DataRepository.getParentSpace(
    cityId: Int,
    channelTypeid: String
): ApiResponse<List<DestinationCategory>> {
    return service.getParentSpace(cityId, channelTypeid)
}
