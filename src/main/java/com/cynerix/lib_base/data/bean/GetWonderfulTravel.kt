/*
 * Fetches one travel's video details by id, passing the id unchanged to the shared DataRepository
 * service and returning its ApiResponse as is.
 */
package com.cynerix.lib_base.data.bean

import com.cynerix.android.network.DataRepository

import com.cynerix.android.model.video.WonderfulVideoInfo
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun getWonderfulTravel(travelId:Int):ApiResponse<WonderfulVideoInfo> {
    return DataRepository.service.getWonderfulTravel(travelId)
}
