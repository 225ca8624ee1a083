/*
 * Removes a liked item, identified by member id, like type and business id, through the shared
 * repository service.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * 删除喜欢的产品
 */
internal suspend fun deleteUserLikeRecord(memberId: String, likeType: Int, bizId: Int): ApiResponse<Boolean?> {
    return DataRepository.service.deleteUserLikeRecord(memberId,likeType,bizId)
}
