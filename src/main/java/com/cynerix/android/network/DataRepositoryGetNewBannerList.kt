/*
 * Adds a suspending DataRepository call that passes a banner query straight to service.
 */
package com.cynerix.android.network

import com.cynerix.android.model.SecondLevelBean
import com.cynerix.lib_base.data.bean.ApiResponse

//首页全球版banner
suspend fun DataRepository.getNewBannerList(
    cityId: Int,
    channelTypeID: String,
    channelGuid: String,
    spaceTypeGuid: String
): ApiResponse<SecondLevelBean> {
    // Whatever ApiResponse service returns is handed back as is, with no error handling here.
    return service.getNewBannerList(cityId, channelTypeID, channelGuid, spaceTypeGuid)
}
