/*
 * Suspending pass-through that hands page number, page rows, mobile and member id unchanged to
 * DataRepository.service.getCouponDetailInfoViewListInfo.
 */
package com.cynerix.android.network

import com.cynerix.android.model.adapter.myaoyou.CouponDetailInfoBean
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun getCouponDetailInfoViewListInfo(pageNumber: Int, pageRows: Int, mobile: String, memberId: String): ApiResponse<CouponDetailInfoBean.Data> = DataRepository.service.getCouponDetailInfoViewListInfo(pageNumber, pageRows, mobile, memberId)
