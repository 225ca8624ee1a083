/*
 * Suspends while DataRepository.service receives the order discounts request, then returns its
 * ApiResponse carrying GroupDetailDatePriceDiscountListVo.DataDTO as is.
 */
package com.cynerix.android.network

import com.cynerix.android.model.groupProductDetail.GroupDetailDatePriceDiscountListVo
import com.cynerix.android.model.groupProductDetail.OrderDiscountsRequest
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun select_OrderPreferential_List(orderDiscountsRequest:OrderDiscountsRequest) : ApiResponse<GroupDetailDatePriceDiscountListVo.DataDTO> =
    DataRepository.service.select_OrderPreferential_List(orderDiscountsRequest)
