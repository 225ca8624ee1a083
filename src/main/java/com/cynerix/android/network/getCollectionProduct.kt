/*
 * Sends the given CheckProductCollection object to DataRepository.service.getCollectionProduct and
 * returns its Boolean ApiResponse, with no checks made here.
 */
package com.cynerix.android.network

import com.cynerix.android.model.groupProductDetail.CheckProductCollection
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun getCollectionProduct(checkProductCollection: CheckProductCollection): ApiResponse<Boolean> =
    DataRepository.service.getCollectionProduct(checkProductCollection)
