package com.cynerix.android.network

import com.cynerix.android.model.groupProductDetail.GroupPriceDateInfoListVo
import com.cynerix.lib_base.data.bean.ApiResponse

//根据意愿产品ID、选择日期获取该日期下的价格机舱列表（团期表）
suspend fun select_GroupPrice_List_ByProductIDAndDate(
    productID: String, departDate: String
): ApiResponse<GroupPriceDateInfoListVo.DataBean> =
    DataRepository.service.select_GroupPrice_List_ByProductIDAndDate(productID, departDate)
