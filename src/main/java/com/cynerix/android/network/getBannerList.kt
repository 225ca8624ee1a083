/*
 * Suspending pass-through that hands city id, channel type id, type and space unchanged to
 * DataRepository.service.getBannerList and returns its ApiResponse as is.
 */
package com.cynerix.android.network

import com.cynerix.android.model.ElementSpaceBean
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun getBannerList(cityId: Int, channelTypeid: String, type: String, space: String): ApiResponse<List<ElementSpaceBean>> =
    DataRepository.service.getBannerList(cityId, channelTypeid, type, space)
