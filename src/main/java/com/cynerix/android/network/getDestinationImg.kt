/*
 * Forwards city id, type, channel type id and space to DataRepository.service.getDestinationImg
 * and returns its SubDestination response.
 */
package com.cynerix.android.network

import com.cynerix.android.model.destination.SubDestination
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun getDestinationImg(cityId: Int, type: Int, channelTypeid: Int, space: String): ApiResponse<SubDestination> =
    DataRepository.service.getDestinationImg(cityId, type, channelTypeid, space)
