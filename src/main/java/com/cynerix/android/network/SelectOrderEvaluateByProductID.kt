package com.cynerix.android.network

import com.cynerix.android.model.groupProductDetail.GroupProductDetailEvaluateVoInfo
import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * @param productID 意愿产品ID
 * @param page 第几页
 * @param takeCount 每页条数
 * @return 根据意愿产品ID筛选评论集合（分页）
 */
suspend fun selectOrderEvaluateByProductID(
    productID: String,
    page: Int,
    takeCount: Int
): ApiResponse<GroupProductDetailEvaluateVoInfo.DataBean> =
    DataRepository.service.selectOrderEvaluateByProductID(productID, page, takeCount)
