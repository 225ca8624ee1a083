package com.cynerix.android.network

import com.cynerix.android.model.myaoyou.passenger.PassengerInfo
import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * 查询成员旅游人信息
 */
suspend fun searchMemberGuestList(
    memberID: String,
    isJingWai: Boolean
): ApiResponse<List<PassengerInfo>> =
    DataRepository.service.searchMemberGuestList(memberID, isJingWai)
