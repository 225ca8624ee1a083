/*
 * Passes a CheckProductCollection straight to DataRepository.service.addCollectionProduct and
 * returns the Boolean ApiResponse; nothing is caught here, so any exception reaches the caller.
 */
package com.cynerix.android.network

import com.cynerix.android.model.groupProductDetail.CheckProductCollection
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun addCollectionProductRequest(checkProductCollection: CheckProductCollection): ApiResponse<Boolean> =
    DataRepository.service.addCollectionProduct(checkProductCollection)
