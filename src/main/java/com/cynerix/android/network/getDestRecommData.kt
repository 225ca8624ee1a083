/*
 * Hands the label id list, source and take count to DataRepository.service.getDestRecommData,
 * returning a list of RankRecommDataVo text-info entries.
 */
package com.cynerix.android.network

import com.cynerix.android.model.search.RankRecommDataVo
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun getDestRecommData(labelIDList: List<Int>, sourceFrom: String, takeNumber: Int): ApiResponse<List<RankRecommDataVo.RankLstBean.TextInfoBean>> =
    DataRepository.service.getDestRecommData(labelIDList, sourceFrom, takeNumber)
