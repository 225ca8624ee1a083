/*
 * Forwards the member ID to the service's getTotalMoneyInfo inside executeResponse, returning that
 * result.
 */
package com.cynerix.android.network

suspend fun DataRepository.getTotalMoneyInfo(memberId: String) =
    executeResponse { DataRepository.service.getTotalMoneyInfo(memberId) }
