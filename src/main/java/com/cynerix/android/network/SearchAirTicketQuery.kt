package com.cynerix.android.network

import com.cynerix.android.model.newsaerch.SearchAirTicket
import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * 搜索机票产品推荐
 */
suspend fun searchAirTicketQuery(labelIds: List<Int>): ApiResponse<List<SearchAirTicket>> =
    DataRepository.service.searchAirTicketQuery(labelIds)
