/*
 * Deletes one frequent-traveler entry by id via the shared repository service, passing a null id
 * through.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * 删除常用游客信息
 */
internal suspend fun delePassengerInfo(memberGuestID: String?): ApiResponse<Boolean?> {
    return DataRepository.service.delePassengerInfo(memberGuestID)
}
