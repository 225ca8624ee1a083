/*
 * Adds a suspending DataRepository call that fetches several second-level sections through
 * service.
 */
package com.cynerix.android.network

import com.cynerix.android.model.SecondLevelBean
import com.cynerix.lib_base.data.bean.ApiResponse

//返回首页全球版二级页面数据
suspend fun DataRepository.getNewMoreMSGList(
    cityId: Int,
    channelTypeID: String,
    channelGuid: String,
    spaceTypeGuidList: List<String>
): ApiResponse<List<SecondLevelBean>> {
    // The whole guid list is sent in a single call, and the response comes back unchanged.
    return service.getNewMoreMSGList(cityId, channelTypeID, channelGuid, spaceTypeGuidList)
}
