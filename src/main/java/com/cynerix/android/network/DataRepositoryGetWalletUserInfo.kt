/*
 * Suspend wrapper that forwards memberId to the service and returns its WalletCustIndfoVo response
 * unchanged.
 */
package com.cynerix.android.network

import com.cynerix.android.model.wallet.WalletCustIndfoVo
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun  getWalletUserInfo(memberId: String): ApiResponse<WalletCustIndfoVo> =DataRepository.service.getWalletUserInfo(memberId)
