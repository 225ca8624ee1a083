/*
 * Suspending DataRepository extension that accepts a nullable memberID and passes even null on to
 * service.getMemberSimpleSecret.
 */
package com.cynerix.android.network

suspend fun DataRepository.getMemberSimpleSecret(memberID: String?)=service.getMemberSimpleSecret(memberID)
