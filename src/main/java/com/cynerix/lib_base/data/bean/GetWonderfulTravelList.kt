/*
 * Requests one page of the travel list, passing the page index and page size straight to
 * DataRepository.service without checking or adjusting them.
 */
package com.cynerix.lib_base.data.bean

import com.cynerix.android.network.DataRepository

import com.cynerix.android.model.video.WonderfulTravelList
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun getWonderfulTravelList(pageIndex:Int,pageSize:Int):ApiResponse<WonderfulTravelList> {
    return DataRepository.service.getWonderfulTravelList(pageIndex,pageSize)
}
