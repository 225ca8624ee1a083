/*
 * Deletes one service address by id through the shared repository service, passing a null id
 * through as is.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * 删除服务地址列表数据
 */
internal suspend fun deleAddressInfo(memberAddrId: String?): ApiResponse<Boolean?> {
    return DataRepository.service.deleAddressInfo(memberAddrId)
}
