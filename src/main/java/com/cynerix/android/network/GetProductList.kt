/*
 * Passes all five arguments unchanged and in order to the service's getProductList inside
 * executeResponse, returning whatever type that call infers.
 */
package com.cynerix.android.network

suspend fun DataRepository.getProductList(
    cityId: Int, type: String, channelTypeid: Int, channelGUID: String, space: String
) = executeResponse { DataRepository.service.getProductList(cityId, type, channelTypeid, channelGUID, space) }
