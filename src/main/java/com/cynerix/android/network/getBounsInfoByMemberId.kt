/*
 * Forwards the member id to DataRepository.service.getBounsInfoByMemberId and returns the
 * resulting ApiResponse untouched.
 */
package com.cynerix.android.network

import com.cynerix.android.model.bouns.BounsInfoVo
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun getBounsInfoByMemberId(memberId: String): ApiResponse<BounsInfoVo> =
    DataRepository.service.getBounsInfoByMemberId(memberId)
