package com.cynerix.android.network

import com.cynerix.android.model.newsaerch.SearchInputAssociation
import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * 搜索自动联想
 */
suspend fun searchProductByInputMsg(
    keyword: String,
    pageIndex: Int,
    pageSize: Int,
    departCityID: Int
): ApiResponse<SearchInputAssociation> =
    DataRepository.service.searchProductByInputMsg(
        keyword,
        pageIndex,
        pageSize,
        departCityID
    )
