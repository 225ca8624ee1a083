package com.cynerix.android.network

import com.cynerix.android.model.newsaerch.SearchProductRequest
import com.cynerix.android.model.newsaerch.SearchProductResponse
import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * 搜索产品
 */
suspend fun searchProductList(searchProductRequest: SearchProductRequest): ApiResponse<SearchProductResponse> =
    DataRepository.service.searchProductList(searchProductRequest)
