package com.cynerix.android.network

import com.cynerix.android.model.groupProductDetail.GroupProductDetailDiscountListVo
import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * @param productID 意愿产品ID
 * @return 根据意愿产品ID筛选产品的优惠列表，用于显示优惠信息
 */
suspend fun selectProductPreferentialList_ByProductID(productID: String): ApiResponse<GroupProductDetailDiscountListVo.DataBean> =
    DataRepository.service.selectProductPreferentialList_ByProductID(productID)
