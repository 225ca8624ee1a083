/*
 * Forwards the city ID to the service's getStoreInfoByCityId inside executeResponse and returns
 * its result.
 */
package com.cynerix.android.network

suspend fun DataRepository.getStoreInfoByCityId(cityId: Int) =
    executeResponse { DataRepository.service.getStoreInfoByCityId(cityId) }
