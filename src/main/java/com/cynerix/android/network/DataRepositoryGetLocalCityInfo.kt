/*
 * Suspending DataRepository extension passing longitude then latitude to service.getLocalCityInfo.
 */
package com.cynerix.android.network

suspend fun DataRepository.getLocalCityInfo(longitude: Double, latitude: Double)=service.getLocalCityInfo(longitude,latitude)
