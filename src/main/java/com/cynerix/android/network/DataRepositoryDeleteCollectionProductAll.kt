/*
 * Asks the shared repository service to clear the favorited products for the given member id.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * 清空收藏产品
 */
internal suspend fun deleteCollectionProductAll(memberID: String): ApiResponse<Boolean?> {
    return DataRepository.service.deleteCollectionProductAll(memberID)
}
