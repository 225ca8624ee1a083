package com.cynerix.android.network

import com.cynerix.android.model.groupProductDetail.GroupProductDetailCalendarPriceVo
import com.cynerix.lib_base.data.bean.ApiResponse

/***
 *  根据产品ID（意愿产品ID）获取团期价格和余位信息（日历）
 */
suspend fun selectGroupProductPriceCalendarByProductID(productID: String): ApiResponse<GroupProductDetailCalendarPriceVo.DataBean> =

    DataRepository.service.selectGroupProductPriceCalendarByProductID(productID)
