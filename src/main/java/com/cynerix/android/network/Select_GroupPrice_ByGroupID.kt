package com.cynerix.android.network

import com.cynerix.android.model.groupProductDetail.GroupPriceDateInfoVo
import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * 根据价格ID获取价格详情（团期表）接口
 */
suspend fun select_GroupPrice_ByGroupID(groupID: String): ApiResponse<GroupPriceDateInfoVo.DataBean> =
    DataRepository.service.select_GroupPrice_ByGroupID(groupID)
