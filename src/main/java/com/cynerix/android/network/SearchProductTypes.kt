package com.cynerix.android.network

import com.cynerix.android.model.newsaerch.SearchTypeRequest
import com.cynerix.android.model.newsaerch.SearchTypeResponse
import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * 产品名称列表
 */
suspend fun searchProductTypes(searchTypeRequest: SearchTypeRequest): ApiResponse<SearchTypeResponse> =
    DataRepository.service.searchProductTypes(searchTypeRequest)
