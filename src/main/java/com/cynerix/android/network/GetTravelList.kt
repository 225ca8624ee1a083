/*
 * Forwards the member ID to the service's getTravelList inside executeResponse and returns that
 * result.
 */
package com.cynerix.android.network

suspend fun DataRepository.getTravelList(memberID: String) =
    executeResponse { DataRepository.service.getTravelList(memberID) }
