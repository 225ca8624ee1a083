/*
 * Forwards the member ID to the service's getProudictList inside executeResponse and returns its
 * result.
 */
package com.cynerix.android.network

suspend fun DataRepository.getProudictList(memberID: String) =
    executeResponse { DataRepository.service.getProudictList(memberID) }
