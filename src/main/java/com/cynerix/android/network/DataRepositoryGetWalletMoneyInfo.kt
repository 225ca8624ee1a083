package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.android.model.myaoyou.WalletMoneyVo

/**
 * The wallet amounts of the My tab.
 */
suspend fun  getWalletMoneyInfo(memberId: String): ApiResponse<WalletMoneyVo> =DataRepository.service.getWalletMoneyInfo(memberId)
