package com.cynerix.android.network

import com.cynerix.android.model.groupProductDetail.GroupProductDetailReviewVo
import com.cynerix.lib_base.data.bean.ApiResponse

/***
 * 	获取评价和顾问信息接口
 */
suspend fun selectReviewByProductID(productID: String): ApiResponse<GroupProductDetailReviewVo.DataBean> =
    DataRepository.service.selectReviewByProductID(productID)
