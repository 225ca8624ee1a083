/*
 * Forwards memberId to the service's getWalletMoneyInfo; the payload is an untyped Any.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun  getWalletMoneyInfo(memberId: String): ApiResponse<Any> =DataRepository.service.getWalletMoneyInfo(memberId)
