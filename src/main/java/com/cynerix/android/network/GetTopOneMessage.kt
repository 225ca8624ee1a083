/*
 * Takes no arguments; wraps the service's getTopOneMessage call in executeResponse and returns the
 * result.
 */
package com.cynerix.android.network

suspend fun DataRepository.getTopOneMessage() = executeResponse { DataRepository.service.getTopOneMessage() }
