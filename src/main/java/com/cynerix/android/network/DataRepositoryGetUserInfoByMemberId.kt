/*
 * Suspend wrapper that passes memberID unchanged to the service and returns its UserInfoVo
 * response as is.
 */
package com.cynerix.android.network

import com.cynerix.android.model.myaoyou.UserInfoVo
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun getUserInfoByMemberID(memberID:String): ApiResponse<UserInfoVo> =
    DataRepository.service.getUserInfoByMemberID(memberID)
