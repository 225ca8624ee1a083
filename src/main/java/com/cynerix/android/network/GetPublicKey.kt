/*
 * Takes no arguments; runs the service's getPublicKey inside executeResponse and returns what that
 * yields.
 */
package com.cynerix.android.network

suspend fun DataRepository.getPublicKey() = executeResponse {
    DataRepository.service.getPublicKey()
}
