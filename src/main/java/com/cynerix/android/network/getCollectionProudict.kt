/*
 * Forwards user guid, rows, page and member id, in that order, to
 * DataRepository.service.getCollectionProudict and returns its ApiResponse.
 */
package com.cynerix.android.network

import com.cynerix.android.model.newsaerch.CollectionProudict
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun getCollectionProudict(userGuid: String, rows: Int, page: Int, memberId: String): ApiResponse<CollectionProudict> =
    DataRepository.service.getCollectionProudict(userGuid, rows, page, memberId)
