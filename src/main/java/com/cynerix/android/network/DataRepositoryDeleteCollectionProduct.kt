/*
 * Removes a favorited product by sending the whole CheckProductCollection object to the shared
 * repository service and returns its Boolean result as received.
 */
package com.cynerix.android.network

import com.cynerix.android.model.groupProductDetail.CheckProductCollection
import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * 删除收藏产品
 */
internal suspend fun deleteCollectionProduct(checkProductCollection: CheckProductCollection): ApiResponse<Boolean?> {
    return DataRepository.service.deleteCollectionProduct(checkProductCollection)
}
