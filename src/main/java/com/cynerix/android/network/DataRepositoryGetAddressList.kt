/*
 * Fetches a member's service address list through the shared repository service; both the list and
 * its entries may be null.
 */
package com.cynerix.android.network

import com.cynerix.android.model.myaoyou.passenger.AddressInfo
import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * 获取服务地址列表
 */
internal suspend fun getAddressList(memberID: String): ApiResponse<List<AddressInfo?>?> {
    return DataRepository.service.getAddressList(memberID)
}
