/*
 * Suspending DataRepository extension returning service.getHotCityList's result directly, with no
 * added logic.
 */
package com.cynerix.android.network

suspend fun DataRepository.getHotCityList()=service.getHotCityList()
